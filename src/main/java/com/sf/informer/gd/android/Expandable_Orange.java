/*
 * Runs as an Android background service that gathers battery, memory, storage, signal and network
 * readings into the default shared preferences and rebuilds one ongoing status-bar notification
 * from them. onCreate marks the service as running and cancels the repeating alarms of the sibling
 * notification services. It schedules a one-minute alarm that starts this one, then registers
 * receivers for battery and connectivity broadcasts. Each battery broadcast makes mBatInfoReceiver
 * write formatted readings and post a delayed call to showNotification. That method reads them
 * back, picks an icon from the charge level, maps the user's per-line choices to readings and
 * posts notification id 1. A second battery receiver tracks level changes while plugged or
 * unplugged, and the time_* methods turn them into charge or discharge estimates. Most data moves
 * between these steps through preference keys, so writers and readers must use the same key names
 * and string formats.
 */
package com.sf.informer.gd.android;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A started, unbound service. Its receivers, the delayed Handler posts and the repeating alarm
 * keep it refreshing; the Timer runs on its own thread.
 */
public class Expandable_Orange extends Service {
	

    private static final int HELLO_ID = 1;

    /**
     * Set in onCreate and used for every post. mBatInfoReceiver is registered a few lines before
     * this is assigned, but the resulting notification is posted through a delayed Handler on the
     * same main thread, so onCreate has finished by then.
     */
    private NotificationManager notMan;
    
    /**
     * Obtained in onCreate and used by the full-charge and low-battery alerts inside the receiver
     * built by hours_ok_so_show.
     */
    private Vibrator vibrator;
    /**
     * Fetched again on every battery broadcast in mBatInfoReceiver; onDestroy uses it to stop
     * signal-strength updates.
     */
    TelephonyManager Tel;
    TelephonyManager Tel2;
    
    /**
     * Created once, on the first battery broadcast, and registered for signal strengths; onDestroy
     * passes it with LISTEN_NONE to stop updates.
     */
    PhoneStateListener MyListener;

    /**
     * Reassigned inside showNotification whenever a toggle slot is named "WiFi", to read whether
     * Wi-Fi is on.
     */
    WifiManager wifi;
    
    NetworkInfo ni;
    
    /**
     * Built and registered by batteryLevel2 and unregistered in onDestroy, so batteryLevel2 must
     * have run before the service is destroyed.
     */
    BroadcastReceiver batteryLevelReceiver;
    /**
     * Holds the receiver most recently registered by hours_ok_so_show, so a later call or
     * onDestroy can unregister it before a new one takes its place.
     */
    private BroadcastReceiver lowBatReceiver;
	private final int ID_NOT2 =1;
    private static final String APP_PNAME2 ="com.noti_free.sf.notification";
    /**
     * Increased once a second on the Timer thread that incrementCounter starts.
     */
    private Long counter = 0L;
    /**
     * Created with the service; shutdownCounter cancels it, after which it cannot schedule tasks
     * again.
     */
    private Timer timer = new Timer();

/**
 * Returning null refuses binding, so the service runs only when started, for instance by the alarm
 * set in set_alarm_for_noti.
 */
@Override
    public IBinder onBind(Intent intent) {
        return null;
    }
/**
 * Sets up all long-lived state: preference flags, the alarms, the counter and three receivers. The
 * battery and connectivity receivers produce the first notification, because showNotification is
 * never called directly here.
 */
@Override
public void onCreate() {
	
super.onCreate();


	// Paired with the "no" written in onDestroy, so other code reading this key can tell whether
	// this service is alive.
	SavePreferences("is_noti_running", "yes");
	// Each alarm firing starts this service again. onCreate, and with it this scheduling, only
	// reruns if the service had stopped in between.
	set_alarm_for_noti();
	
    String A_verion = Build.VERSION.RELEASE;
    
	String version = null;
	PackageInfo pInfo = null;
	try {
		pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
	version = pInfo.versionName;
	// These three keys hold display sentences that join the OS release string and the package
	// version name.
	SavePreferences("A_Email", "Running: "+A_verion+" ver: "+version);
	SavePreferences("App_version", "Application version: "+version);
	SavePreferences("Android_version", "Your device is running Android: "+A_verion);
	
	// ACTION_BATTERY_CHANGED is a sticky broadcast, so registration delivers the current battery
	// state at once. That first delivery fills the reading keys and leads to the first
	// notification.
	registerReceiver(mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	
	// Starts the one-second counter that shutdownCounter stops in onDestroy.
	incrementCounter();
	
	notMan = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
	
	// networkStateReceiver handles a single connectivity broadcast and then unregisters itself.
	IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    registerReceiver(networkStateReceiver , filter);
    vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
    
    // Registers the charge-rate receiver, which onDestroy unregisters.
    batteryLevel2();
      
}
/**
 * Undoes onCreate: flags the service as stopped, unregisters the battery receivers, cancels the
 * timer, releases the quiet-hours receiver and detaches the phone listener.
 */
@Override
public void onDestroy() {


	super.onDestroy();
	
	SavePreferences("is_noti_running", "no");
	
	    // Both receivers were registered in onCreate; unregistering them here stops callbacks that
	    // would otherwise arrive for a destroyed service.
	    unregisterReceiver(batteryLevelReceiver);
	    unregisterReceiver(mBatInfoReceiver);
	    shutdownCounter();
	    // Unregistering lowBatReceiver goes through releaseLowBatReceiver because that receiver
	    // may already have unregistered itself after raising its alert.
	    releaseLowBatReceiver();
	    // Tel and MyListener are only set once a battery broadcast has arrived, so a service
	    // destroyed before the first one has nothing to detach.
	    if (Tel != null && MyListener != null) {
	    	Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
	    }

}

/**
 * Schedules an anonymous TimerTask on the shared timer with no initial delay. Each run adds one to
 * counter on the timer's background thread.
 */
private void incrementCounter() {
    // Create new TimerTask
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            // Here we increment the value of our counter:

            counter++;

        }
    };

    // This line starts the timerTask. Effectively, it is incrementing the counter every 1000 milliseconds (1s)
    timer.scheduleAtFixedRate(timerTask, 0, 1000);
}

/**
 * Cancelling discards all tasks scheduled on the timer. Because the timer can't be reused
 * afterwards, incrementCounter must not be called after this.
 */
private void shutdownCounter(){
    if(timer != null) {
        timer.cancel();
    }
}




/**
 * Schedules showNotification three seconds after a network change. new Handler() binds to the
 * looper of the calling thread, which is the main thread when called from networkStateReceiver.
 */
private void delay_update2() {
    Handler handler = new Handler();
    Runnable r = new Runnable() {
        @Override
        public void run() {
           
        	showNotification("battery temp!!",false,1);
        }
    };
    handler.postDelayed(r, 3000);
}

/**
 * Schedules showNotification one second after each battery broadcast, giving one notification
 * rebuild per broadcast from mBatInfoReceiver.
 */
private void delay_update() {
    Handler handler = new Handler();
    Runnable r = new Runnable() {
        @Override
        public void run() {
           
        	showNotification("battery temp!!",false,1);
        }
    };
    handler.postDelayed(r, 1000);
	

}


/**
 * Every call opens its own editor and commits one key. commit writes synchronously, so a burst of
 * calls, such as the dozen per battery broadcast, means a dozen separate writes on the calling
 * thread.
 */
private void SavePreferences(String key, String value){

	
 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
  SharedPreferences.Editor editor = sharedPreferences.edit();
  editor.putString(key, value);
  editor.commit();
}


/**
 * Rebuilds notification id 1 from the stored readings. It first refreshes the network name,
 * applies quiet hours and the monthly minute reset, so the values read afterwards reflect those
 * writes. The icon comes from the percentage, each display line from a user token, and the style
 * from "key_type_text". Posting it again with id 1 replaces the earlier notification.
 */
@SuppressLint("NewApi")
private void showNotification(String text, boolean ongoing, int idd) {
	Log.e("show", "noti");


	carrier();

	// Depending on the quiet-hours settings, this may register a fresh battery receiver that
	// raises the full-charge and low-battery alerts.
	lowbat();
	// On the configured reset day, this may clear "m_mins" before it is read below.
	set_alarm();
	final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Holds the battery level as a bare integer string such as "57", written by mBatInfoReceiver.
    // Before the first broadcast it is empty, no branch below matches, and icon stays 0 and image
    // stays null.
    String per_raw = sharedPreferences.getString("percentage_raw", "");
   	String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
	String persentage = sharedPreferences.getString("my_persentage", "");
   	String temperature = sharedPreferences.getString("my_bat_temp", "");
   	String voltage = sharedPreferences.getString("my_voltage", "");
   	String ram = sharedPreferences.getString("my_ram", "");
   	String internal_mem = sharedPreferences.getString("my_internal_mem", "");
   	String sd_mem = sharedPreferences.getString("my_sd_mem", "");
   	String signal = sharedPreferences.getString("my_signal", "");
   	// Falls back to the current time of day when no plug time has been stored.
   	String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);
Bitmap image = null;
int icon = 0;

// One hundred independent checks. Their values are distinct, so at most one matches. Each match
// loads the bitmap used as the large icon and sets the small icon resource for that percentage. A
// value outside "1" to "100", such as "0", leaves both unset.
if (per_raw.equals("1")){
image=BitmapFactory.decodeResource(getResources(), R.drawable.oone);
icon=R.drawable.oone;
}

if (per_raw.equals("2")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwo);
	icon=R.drawable.otwo;
	}

if (per_raw.equals("3")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othree);
	icon=R.drawable.othree;
	}

if (per_raw.equals("4")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofour);
	icon=R.drawable.ofour;
	}

if (per_raw.equals("5")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofive);
	icon=R.drawable.ofive;
	}
if (per_raw.equals("6")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osix);
	icon=R.drawable.osix;
	}

if (per_raw.equals("7")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseven);
	icon=R.drawable.oseven;
	}
if (per_raw.equals("8")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeight);
	icon=R.drawable.oeight;
	}

if (per_raw.equals("9")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onine);
	icon=R.drawable.onine;
	}
if (per_raw.equals("10")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oten);
	icon=R.drawable.oten;
	}
if (per_raw.equals("11")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeleven);
	icon=R.drawable.oeleven;
	}
if (per_raw.equals("12")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwelve);
	icon=R.drawable.otwelve;
	}
if (per_raw.equals("13")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirteen);
	icon=R.drawable.othirteen;
	}
if (per_raw.equals("14")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oforteen);
	icon=R.drawable.oforteen;
	}
if (per_raw.equals("15")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofifteen);
	icon=R.drawable.ofifteen;
	}
if (per_raw.equals("16")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixteen);
	icon=R.drawable.osixteen;
	}
if (per_raw.equals("17")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventeen);
	icon=R.drawable.oseventeen;
	}
if (per_raw.equals("18")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeighteen);
	icon=R.drawable.oeighteen;
	}
if (per_raw.equals("19")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onineteen);
	icon=R.drawable.onineteen;
	}

if (per_raw.equals("20")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwenty);
	icon=R.drawable.otwenty;
	}

if (per_raw.equals("21")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentyone);
	icon=R.drawable.otwentyone;
	}

if (per_raw.equals("22")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentytwo);
	icon=R.drawable.otwentytwo;
	}

if (per_raw.equals("23")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentythree);
	icon=R.drawable.otwentythree;
	}

if (per_raw.equals("24")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentyfour);
	icon=R.drawable.otwentyfour;
	}
if (per_raw.equals("25")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentyfive);
	icon=R.drawable.otwentyfive;
	}
if (per_raw.equals("26")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentysix);
	icon=R.drawable.otwentysix;
	}
if (per_raw.equals("27")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentyseven);
	icon=R.drawable.otwentyseven;
	}
if (per_raw.equals("28")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentyeight);
	icon=R.drawable.otwentyeight;
	}
if (per_raw.equals("29")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.otwentynine);
	icon=R.drawable.otwentynine;
	
	}
if (per_raw.equals("30")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirty);
	icon=R.drawable.othirty;
	
	}
if (per_raw.equals("31")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtyone);
	icon=R.drawable.othirtyone;
	
	}
if (per_raw.equals("32")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtytwo);
	icon=R.drawable.othirtytwo;
	
	}
if (per_raw.equals("33")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtythree);
	icon=R.drawable.othirtythree;
	
	}
if (per_raw.equals("34")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtyfour);
	icon=R.drawable.othirtyfour;
	
	}
if (per_raw.equals("35")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtyfive);
	icon=R.drawable.othirtyfive;
	
	}
if (per_raw.equals("36")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtysix);
	icon=R.drawable.othirtysix;
	
	}
if (per_raw.equals("37")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtyseven);
	icon=R.drawable.othirtyseven;
	
	}
if (per_raw.equals("38")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtyeight);
	icon=R.drawable.othirtyeight;
	
	}
if (per_raw.equals("39")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.othirtynine);
	icon=R.drawable.othirtynine;
	
	}
if (per_raw.equals("40")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oforty);
	icon=R.drawable.oforty;
	
	}
if (per_raw.equals("41")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortyone);
	icon=R.drawable.ofortyone;
	
	}
if (per_raw.equals("42")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortytwo);
	icon=R.drawable.ofortytwo;
	
	}
if (per_raw.equals("43")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortythree);
	icon=R.drawable.ofortythree;
	
	}
if (per_raw.equals("44")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortyfour);
	icon=R.drawable.ofortyfour;
	
	}
if (per_raw.equals("45")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortyfive);
	icon=R.drawable.ofortyfive;
	
	}
if (per_raw.equals("46")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortysix);
	icon=R.drawable.ofortysix;
	
	}
if (per_raw.equals("47")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortyseven);
	icon=R.drawable.ofortyseven;
	
	}
if (per_raw.equals("48")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortyeight);
	icon=R.drawable.ofortyeight;
	
	}
if (per_raw.equals("49")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofortynine);
	icon=R.drawable.ofortynine;
	
	}
if (per_raw.equals("50")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofifty);
	icon=R.drawable.ofifty;
	
	}
if (per_raw.equals("51")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftyone);
	icon=R.drawable.ofiftyone;
	
	}
if (per_raw.equals("52")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftytwo);
	icon=R.drawable.ofiftytwo;
	
	}
if (per_raw.equals("53")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftythree);
	icon=R.drawable.ofiftythree;
	
	}
if (per_raw.equals("54")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftyfour);
	icon=R.drawable.ofiftyfour;
	
	}
if (per_raw.equals("55")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftyfive);
	icon=R.drawable.ofiftyfive;
	
	}
if (per_raw.equals("56")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftysix);
	icon=R.drawable.ofiftysix;
	
	}
if (per_raw.equals("57")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftyseven);
	icon=R.drawable.ofiftyseven;
	
	}
if (per_raw.equals("58")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftyeight);
	icon=R.drawable.ofiftyeight;
	
	}
if (per_raw.equals("59")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ofiftynine);
	icon=R.drawable.ofiftynine;
	
	}
if (per_raw.equals("60")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixty);
	icon=R.drawable.osixty;
	
	}
if (per_raw.equals("61")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtyone);
	icon=R.drawable.osixtyone;
	
	}
if (per_raw.equals("62")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtytwo);
	icon=R.drawable.osixtytwo;
	
	}
if (per_raw.equals("63")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtythree);
	icon=R.drawable.osixtythree;
	
	}
if (per_raw.equals("64")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtyfour);
	icon=R.drawable.osixtyfour;
	
	}
if (per_raw.equals("65")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtyfive);
	icon=R.drawable.osixtyfive;
	
	}
if (per_raw.equals("66")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtysix);
	icon=R.drawable.osixtysix;
	
	}
if (per_raw.equals("67")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtyseven);
	icon=R.drawable.osixtyseven;
	
	}
if (per_raw.equals("68")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtyeight);
	icon=R.drawable.osixtyeight;
	
	}
if (per_raw.equals("69")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.osixtynine);
	icon=R.drawable.osixtynine;
	
	}
if (per_raw.equals("70")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventy);
	icon=R.drawable.oseventy;
	
	}
if (per_raw.equals("71")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventyone);
	icon=R.drawable.oseventyone;
	
	}
if (per_raw.equals("72")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventytwo);
	icon=R.drawable.oseventytwo;
	
	}
if (per_raw.equals("73")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventythree);
	icon=R.drawable.oseventythree;
	
	}
if (per_raw.equals("74")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventyfour);
	icon=R.drawable.oseventyfour;
	
	}
if (per_raw.equals("75")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventyfive);
	icon=R.drawable.oseventyfive;
	
	}
if (per_raw.equals("76")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventysix);
	icon=R.drawable.oseventysix;
	
	}
if (per_raw.equals("77")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventyseven);
	icon=R.drawable.oseventyseven;
	
	}
if (per_raw.equals("78")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventyeight);
	icon=R.drawable.oseventyeight;
	
	}
if (per_raw.equals("79")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oseventynine);
	icon=R.drawable.oseventynine;
	
	}
if (per_raw.equals("80")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeighty);
	icon=R.drawable.oeighty;
	
	}
if (per_raw.equals("81")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightyone);
	icon=R.drawable.oeightyone;
	
	}
if (per_raw.equals("82")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightytwo);
	icon=R.drawable.oeightytwo;
	
	}
if (per_raw.equals("83")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightythree);
	icon=R.drawable.oeightythree;
	
	}
if (per_raw.equals("84")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightyfour);
	icon=R.drawable.oeightyfour;
	
	}
if (per_raw.equals("85")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightyfive);
	icon=R.drawable.oeightyfive;
	
	}
if (per_raw.equals("86")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightysix);
	icon=R.drawable.oeightysix;
	
	}
if (per_raw.equals("87")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightyseven);
	icon=R.drawable.oeightyseven;
	
	}
if (per_raw.equals("88")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightyeight);
	icon=R.drawable.oeightyeight;
	
	}
if (per_raw.equals("89")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oeightynine);
	icon=R.drawable.oeightynine;
	
	}
if (per_raw.equals("90")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.oninty);
	icon=R.drawable.oninty;
	
	}
if (per_raw.equals("91")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintyone);
	icon=R.drawable.onintyone;
	
	}
if (per_raw.equals("92")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintytwo);
	icon=R.drawable.onintytwo;
	
	}
if (per_raw.equals("93")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintythree);
	icon=R.drawable.onintythree;
	
	}
if (per_raw.equals("94")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintyofour);
	icon=R.drawable.onintyofour;
	
	}
if (per_raw.equals("95")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintyfive);
	icon=R.drawable.onintyfive;
	
	}
if (per_raw.equals("96")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintysix);
	icon=R.drawable.onintysix;
	
	}
if (per_raw.equals("97")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintyseven);
	icon=R.drawable.onintyseven;
	
	}
if (per_raw.equals("98")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintyeight);
	icon=R.drawable.onintyeight;
	
	}
if (per_raw.equals("99")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.onintynine);
	icon=R.drawable.onintynine;
	
	}
// Besides picking the icon, a full battery stores the current time as "un_plug_plug", which the
// time_* methods use as the start of their measuring window. The window therefore restarts on
// every rebuild while the level is 100.
if (per_raw.equals("100")){
	image=BitmapFactory.decodeResource(getResources(), R.drawable.ohundred);
	icon=R.drawable.ohundred;
	
	// This pattern must match the one time_usb, time_ac and time_battery use with sdf.parse. A
	// different layout would make their parse throw, and their catch blocks would skip the
	// estimate.
	SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    String currentDateTimeString2 = sdf2.format(new Date());
    SavePreferences("un_plug_plug",currentDateTimeString2);
	}

	NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

    Intent notificationIntent = new Intent(this, Expandable_Blue.class);
	Intent main = new Intent(Intent.ACTION_MAIN, null);
	 main.addCategory(Intent.CATEGORY_LAUNCHER);
	 final PackageManager pm = getPackageManager();
	 pm.queryIntentActivities( main, 0);
	 ActivityManager am = (ActivityManager)this.getSystemService(ACTIVITY_SERVICE);
	 am.getRunningAppProcesses();
	// The three action buttons use these values as their icon, so they get no icon resource.
	int toaggle_icon1 = 0;
	int toaggle_icon2 = 0;
	int toaggle_icon3 = 0;

	
	LocationManager service = (LocationManager) this.getSystemService(LOCATION_SERVICE);
	
	 String one =sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
	 String two =sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
	 String three =sharedPreferences.getString("intent3", "com.sf.informer.gd.android");
	@SuppressWarnings("unused")
	Intent launchAlarmList = pm.getLaunchIntentForPackage(one);
	@SuppressWarnings("unused")
	Intent launchAlarmList2 = pm.getLaunchIntentForPackage(two);
	@SuppressWarnings("unused")
	Intent launchAlarmList3 = pm.getLaunchIntentForPackage(three);

	
	// Tapping the notification body on Jelly Bean and later fires the launch intent of this
	// package.
	Intent inten = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
    
    PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten, 0);
	 String short_cut =sharedPreferences.getString("key_short_cut", "Toggles");
	 
	// Each toggle button starts its own service. All three use request code 0, but their Intents
	// name different components, so the system keeps them as three distinct PendingIntents.
	final Intent buttonsIntent = new Intent(this, B_Buttons_Service.class);
	final Intent buttonsTwoIntent = new Intent(this, B_Button_Service_Two.class);
	final Intent buttonsThreeIntent = new Intent(this, B_Button_Service_Three.class);
	final PendingIntent the_one = PendingIntent.getService(this, 0, buttonsIntent , 0);
	final PendingIntent the_two = PendingIntent.getService(this, 0, buttonsTwoIntent, 0);
	final PendingIntent the_three = PendingIntent.getService(this, 0, buttonsThreeIntent, 0);
    // A stored name of "WiFi" or "BT" is replaced below with the live on/off state. Any other
    // stored name is shown as is, and "?" is shown when none was saved.
    String nameone = sharedPreferences.getString("name_one", "?");
    
    
 if (nameone.equals("WiFi")){
	 
	 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	 if(wifi.isWifiEnabled())
     {
     nameone = "WiFi on";
     }
     else
     {
     nameone = "WiFi off";
     }

 }
 if (nameone.equals("BT")){
	 try
	    {

	        // getDefaultAdapter returns null on a device without Bluetooth. The resulting
	        // exception is caught, a toast is shown and the label stays "BT".
	        if (BluetoothAdapter.getDefaultAdapter().isEnabled()==false)      
	        {
	        	nameone = "BT off";
	        }else{
	        	nameone = "BT on";	
	        }
	    } 
	    catch(Exception e)
	    {
	        Toast.makeText(Expandable_Orange.this, "no bt",Toast.LENGTH_SHORT).show();
	    }

 }
   // Slot two resolves its label the same way as slot one.
   String nametwo =sharedPreferences.getString("name_two", "?");
   if (nametwo.equals("WiFi")){
		 
		 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		 if(wifi.isWifiEnabled())
	     {
		 nametwo = "WiFi on";
	     }
	     else
	     {
	     nametwo = "WiFi off";
	     }

	 }
	 if (nametwo.equals("BT")){
		 try
		    {

		        if (BluetoothAdapter.getDefaultAdapter().isEnabled()==false)      
		        {
		        	nametwo = "BT off";
		        }else{
		        	nametwo = "BT on";	
		        }
		    } 
		    catch(Exception e)
		    {
		        Toast.makeText(Expandable_Orange.this, "no bt",Toast.LENGTH_SHORT).show();
		    }

	 }
   // Slot three resolves its label the same way as slots one and two.
   String namethree =sharedPreferences.getString("name_three", "?");
   if (namethree.equals("WiFi")){
		 
		 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		 if(wifi.isWifiEnabled())
	     {
		 namethree = "WiFi on";
	     }
	     else
	     {
	     namethree = "WiFi off";
	     }

	 }
	 if (namethree.equals("BT")){
		 try
		    {

		        if (BluetoothAdapter.getDefaultAdapter().isEnabled()==false)      
		        {
		        	namethree = "BT off";
		        }else{
		        	namethree = "BT on";	
		        }
		    } 
		    catch(Exception e)
		    {
		        Toast.makeText(Expandable_Orange.this, "no bt",Toast.LENGTH_SHORT).show();
		    }

	 }
	 
	  
	     
	     // Both texts read "calculating..." until an estimate is stored. "est_time_one_ave" is
	     // written by time_usb, time_ac and time_battery.
	     String cr = 
	  	    		sharedPreferences.getString("est_time_one_persent_intervels", "calculating...");
	  	    String ave = 
	  	    		sharedPreferences.getString("est_time_one_ave", "calculating...");
	  	    String name_3g = 
	  	    		sharedPreferences.getString("name_3g_wifi", "");
	  	    
	  	    
	  	    // Defaults to "00", which set_alarm also writes on reset day, so the line reads
	  	    // "Outgoing calls: 00 minutes".
	  	    String my_mins = 
			    		sharedPreferences.getString("m_mins", "00");
	  	  String mins = "Outgoing calls: "+my_mins+" minutes";
	  	    
			    
			///------------------------------------------------------------------------------------------------------------------------------------------------------------
			//WE GET USER CHOICES FOR THE EXPANDABLE NOTIFICATION CONTENT!!
	  	  	  
			    String title = 
			    		sharedPreferences.getString("my_exp_title", timeplug);
	  	    
			    String set1 = 
			    		sharedPreferences.getString("my_line_1", persentage);
			    
			    String set2 =
			    		sharedPreferences.getString("my_line_2", temperature);
			    
			    String set3 = 
			    		sharedPreferences.getString("my_line_3", voltage);
			    
			    String set4 = 
			    		sharedPreferences.getString("my_line_4", ram);
			    
			    String set5 = 
			    		sharedPreferences.getString("my_line_5", internal_mem);
			    
			    String set6 = 
			    		sharedPreferences.getString("my_line_6", sd_mem);
			    
			    String set7 = 
			    		sharedPreferences.getString("my_line_7", signal);
			    
			    String set_bottom = 
			    		sharedPreferences.getString("my_exp_title_bootom", name_3g);
			 
			  
		

			    // Each of these keys holds a token naming which reading fills one part of the
			    // expanded view. The defaults give a fixed order: plug time as big title, then
			    // percentage, temperature, voltage, RAM, internal memory, SD memory and signal,
			    // with the network name as the summary.
			    String title1 = 
			    		sharedPreferences.getString("my_exp_title1", "timeplug");
			    
			    String set11 = 
			    		sharedPreferences.getString("my_line_11", "persentage");
			    
			    String set21 = 
			    		sharedPreferences.getString("my_line_21", "temperature");
			    
			    String set31 = 
			    		sharedPreferences.getString("my_line_31", "voltage");
			    
			    String set41 = 
			    		sharedPreferences.getString("my_line_41", "ram");
			    
			    String set51 = 
			    		sharedPreferences.getString("my_line_51", "int");
			    
			    String set61 = 
			    		sharedPreferences.getString("my_line_61", "sd");
			    
			    String set71 = 
			    		sharedPreferences.getString("my_line_71", "sig");
			    
			    // This reads the same key as set_bottom, only with the token "net" as the
			    // fallback.
			    String set_bottom1 = 
			    		sharedPreferences.getString("my_exp_title_bootom", "net");
			    
			    // Chosen through the "nothing" token. Since it defaults to the empty string, that
			    // token yields a blank line.
			    String nothing = 
			    		sharedPreferences.getString("nothing", "");
			    
			    
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    //WE GET USER CHOICES FOR THE COMPACT/High priority NOTIFICATION!!
				  	  
			    String con_top_line = 
			    		sharedPreferences.getString("my_con_top_line", "timeplug");
			    
			    String con_line1 = 
			    		sharedPreferences.getString("my_con_line1", "temperature");
			    
			    String con_line2 = 
			    		sharedPreferences.getString("my_con_line2", "ram");

			    // Every slot starts null and stays null when its stored token matches none of the
			    // cases below. Tokens in the list are distinct, so at most one assignment per slot
			    // runs.
			    String mcon_top_line = null;

			    String mcon_line1 = null;

			    String mcon_line2 = null;

			    String top1 = null;

			    String one2 = null;

			    String two1 = null;

			    String three1 = null;

			    String four1 = null;

			    String five1 = null;

			    String six1 = null;

			    String seven1 = null;

			    String bottom = null;
			    
			    
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    //WE DO A CAMPARE TO SEE WHAT ITEM THE USER SET!!
			    
			    if (con_top_line.equals("timeplug")){

			    	// The "timeplug" token selects the plug time read above. The others map as
			    	// follows: "persentage" to the percentage sentence, "int" to internal memory,
			    	// "sd" to SD memory, "sig" to signal, "net" to the network name, "bat_cr" and
			    	// "bat_av" to the two estimates, and "outgoing" to the call-minutes line.
			    	mcon_top_line = timeplug;
			    	
			    } 
			    
			    if (con_top_line.equals("persentage")){

			    	mcon_top_line = persentage;
			    	
			    } 
			    if (con_top_line.equals("temperature")){
			
				mcon_top_line = temperature;
			    	
			    } 
			    if (con_top_line.equals("voltage")){
			
			    	mcon_top_line = voltage;
			    	
			    } 
			    if (con_top_line.equals("ram")){
			
			    	mcon_top_line = ram;
			    	
			    } 
			    if (con_top_line.equals("int")){
			
			    	mcon_top_line = internal_mem;
			    	
			    	}
			    if (con_top_line.equals("sd")){
			
			    	mcon_top_line = sd_mem;
			    	
			    	} 
			    if (con_top_line.equals("sig")){
			
			    	mcon_top_line = signal;
			    	
			    	} 
			    if (con_top_line.equals("net")){
			    	
			    	mcon_top_line = name_3g;
			    	

			    } 
			    if (con_top_line.equals("nothing")){
			    	
			    	mcon_top_line = nothing;

			    }
			    if (con_top_line.equals("bat_cr")){
			    	
			    	mcon_top_line = cr;

			    }
			    if (con_top_line.equals("bat_av")){
			    	
			    	mcon_top_line = ave;

			    }
			    if (con_top_line.equals("outgoing")){
			    	
			    	mcon_top_line = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			   
			    if (con_line1.equals("timeplug")){
			
				mcon_line1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills mcon_line1, the collapsed content text.
			    if (con_line1.equals("persentage")){
			
			    	mcon_line1 = persentage;
			    	
			    } 
			    if (con_line1.equals("temperature")){
			
			    	mcon_line1 = temperature;
			    	
			    } 
			    if (con_line1.equals("voltage")){
			
			    	mcon_line1 = voltage;
			    	
			    } 
			    if (con_line1.equals("ram")){
			
			    	mcon_line1 = ram;
			    	
			    } 
			    if (con_line1.equals("int")){
			
			    	mcon_line1 = internal_mem;
			    	
			    	}
			    if (con_line1.equals("sd")){
			
			    	mcon_line1 = sd_mem;
			    	
			    	} 
			    if (con_line1.equals("sig")){
			
			    	mcon_line1 = signal;
			    	
			    	} 
			    if (con_line1.equals("net")){
			    	
			    	mcon_line1 = name_3g;
			    	

			    } 
			    if (con_line1.equals("nothing")){
			    	
			    	mcon_line1 = nothing;

			    }
			    if (con_line1.equals("bat_cr")){
			    	
			    	mcon_line1 = cr;

			    }
			    if (con_line1.equals("bat_av")){
			    	
			    	mcon_line1 = ave;

			    }
			    if (con_line1.equals("outgoing")){
			    	
			    	mcon_line1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (con_line2.equals("timeplug")){
			
				mcon_line2 = timeplug;
			    	
			    } 
			    
			    // The same token table fills mcon_line2, which becomes the subtext.
			    if (con_line2.equals("persentage")){
			
			    	mcon_line2 = persentage;
			    	
			    } 
			    if (con_line2.equals("temperature")){
			
			    	mcon_line2 = temperature;
			    	
			    } 
			    if (con_line2.equals("voltage")){
			
			    	mcon_line2 = voltage;
			    	
			    } 
			    if (con_line2.equals("ram")){
			
			    	mcon_line2 = ram;
			    	
			    } 
			    if (con_line2.equals("int")){
			
			    	mcon_line2 = internal_mem;
			    	
			    	}
			    if (con_line2.equals("sd")){
			
			    	mcon_line2 = sd_mem;
			    	
			    	} 
			    if (con_line2.equals("sig")){
			
			    	mcon_line2 = signal;
			    	
			    	} 
			    if (con_line2.equals("net")){
			    	

			    	mcon_line2 = name_3g;

			    } 
			    if (con_line2.equals("nothing")){
			    	
			    	mcon_line2 = nothing;

			    }
			    if (con_line2.equals("bat_cr")){
			    	
			    	mcon_line2 = cr;

			    }
			    if (con_line2.equals("bat_av")){
			    	
			    	mcon_line2 = ave;

			    }
			    if (con_line2.equals("outgoing")){
			    	
			    	mcon_line2 = mins;

			    }
			   
			    
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			   
			    if (title1.equals("timeplug")){
			
				top1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills top1, which becomes the InboxStyle big content title.
			    if (title1.equals("persentage")){
			
			    	top1 = persentage;
			    	
			    } 
			    if (title1.equals("temperature")){
			
			    	top1 = temperature;
			    	
			    } 
			    if (title1.equals("voltage")){
			
			    	top1 = voltage;
			    	
			    } 
			    if (title1.equals("ram")){
			
			    	top1 = ram;
			    	
			    } 
			    if (title1.equals("int")){
			
			    	top1 = internal_mem;
			    	
			    	}
			    if (title1.equals("sd")){

			    	top1 = sd_mem;
			    	
			    	} 
			    if (title1.equals("sig")){
			
			    	top1 = signal;
			    	
			    	} 
			    if (title1.equals("net")){
			    	
			    	top1 = name_3g;
				    	
			    	

			    } 
			    if (title1.equals("nothing")){
			    
				    	top1 = nothing;
				    	

			    }
			    if (title1.equals("bat_cr")){
			
				top1 = cr;
				    	
			    }
			    if (title1.equals("bat_av")){
			
				top1 = ave;
				    	
			    }
			    if (title1.equals("outgoing")){
			    	
			    	top1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set11.equals("timeplug")){
			
			    	one2 = timeplug;
			    	
			    } 
			    
			    // The same token table fills one2, the first of seven InboxStyle lines.
			    if (set11.equals("persentage")){
			
			    	one2 = persentage;
			    	
			    } 
			    if (set11.equals("temperature")){
			
			    	one2 = temperature;
			    	
			    } 
			    if (set11.equals("voltage")){
			
			    	one2 = voltage;
			    	
			    } 
			    if (set11.equals("ram")){
			
			    	one2 = ram;
			    	
			    } 
			    if (set11.equals("int")){
			
			    	one2 = internal_mem;
			    	
			    	}
			    if (set11.equals("sd")){
			
			    	one2 = sd_mem;
			    	
			    	} 
			    if (set11.equals("sig")){
			
			    	one2 = signal;
			    	
			    	} 
			   
			    if (set11.equals("net")){
			    	
			    	
			    	
			    		one2 = name_3g;
					    	

			    } 
			    if (set11.equals("nothing")){
			    	
			    	one2 = nothing;
			    

			    }
			    if (set11.equals("bat_cr")){
			    	
			    	one2 = cr;
				    	
			    }
			    if (set11.equals("bat_av")){
			    	
			    	one2 = ave;
				    	
			    }
			    if (set11.equals("outgoing")){
			    	
			    	one2 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set21.equals("timeplug")){
			
			    	two1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills two1, the second InboxStyle line.
			    if (set21.equals("persentage")){
			
			    	two1 = persentage;
			    	
			    } 
			    if (set21.equals("temperature")){
			
			    	two1 = temperature;
			    	
			    } 
			    if (set21.equals("voltage")){
			
			    	two1 = voltage;
			    	
			    } 
			    if (set21.equals("ram")){
			
			    	two1 = ram;
			    	
			    } 
			    if (set21.equals("int")){
			
			    	two1 = internal_mem;
			    	
			    	}
			    if (set21.equals("sd")){

			    	two1 = sd_mem;
			    	
			    	} 
			    if (set21.equals("sig")){
			
			    	two1 = signal;
			    	
			    	} 
	
			    if (set21.equals("net")){
			    	

			    		two1 = name_3g;
					    	

			    } 
			    if (set21.equals("nothing")){
			    	
			    	two1 = nothing;
				    	
			    	

			    }
			    if (set21.equals("bat_cr")){
			    	
			    	two1 = cr;
				    	

			    }
			    if (set21.equals("bat_av")){
			    	
			    	two1 = ave;
				    	
			    }
			    if (set21.equals("outgoing")){
			    	
			    	two1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set31.equals("timeplug")){
			    	
			    	three1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills three1, the third InboxStyle line.
			    if (set31.equals("persentage")){
			    	
			    	three1 = persentage;
			    	
			    } 
			    if (set31.equals("temperature")){
			    	
			    	three1 = temperature;
			    	
			    } 
			    if (set31.equals("voltage")){
			    	
			    	three1 = voltage;
			    	
			    } 
			    if (set31.equals("ram")){
			    	
			    	three1 = ram;
			    	
			    } 
			    if (set31.equals("int")){
			    	
			    	three1 = internal_mem;
			    	
			    	}
			    if (set31.equals("sd")){
			    	
			    	three1 = sd_mem;
			    	
			    	} 
			    if (set31.equals("sig")){
			    	
			    	three1 = signal;
			    	
			    	} 

			    if (set31.equals("net")){

			    		three1 = name_3g;
					    

			    } 
			    if (set31.equals("nothing")){
			    	
			    	three1 = nothing;
			    	

			    }
			    if (set31.equals("bat_cr")){
			    	
			    	three1 = cr;
				    	

			    }
			    if (set31.equals("bat_av")){
			    	
			    	three1 = ave;
				    	

			    }
			    if (set31.equals("outgoing")){
			    	
			    	three1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set41.equals("timeplug")){
			    	
			    	four1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills four1, the fourth InboxStyle line.
			    if (set41.equals("persentage")){
			    	
			    	four1 = persentage;
			    	
			    } 
			    if (set41.equals("temperature")){
			    	
			    	four1 = temperature;
			    	
			    } 
			    if (set41.equals("voltage")){
			    	
			    	four1 = voltage;
			    	
			    } 
			    if (set41.equals("ram")){
			    	
			    	four1 = ram;
			    	
			    } 
			    if (set41.equals("int")){
			    	
			    	four1 = internal_mem;
			    	
			    	}
			    if (set41.equals("sd")){
			    	
			    	four1 = sd_mem;
			    	
			    	} 
			    if (set41.equals("sig")){
			    	
			    	four1 = signal;
			    	
			    	} 

			    if (set41.equals("net")){

			   
			    		four1 = name_3g;

			    } 
			    if (set41.equals("nothing")){
			  
			    	four1 = nothing;

			    }
			    if (set41.equals("bat_cr")){
			    	
			    	four1 = cr;

			    }
			    if (set41.equals("bat_av")){
			    	
			    	four1 = ave;

			    }
			    if (set41.equals("outgoing")){
			    	
			    	four1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set51.equals("timeplug")){
			   
			    	five1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills five1, the fifth InboxStyle line.
			    if (set51.equals("persentage")){
			    	
			    	five1 = persentage;
			  
			    } 
			    if (set51.equals("temperature")){

			    	five1 = temperature;
			    	
			    } 
			    if (set51.equals("voltage")){
			    	
			    	five1 = voltage;
			    	
			    } 
			    if (set51.equals("ram")){
			    	
			    	five1 = ram;
			    	
			    } 
			    if (set51.equals("int")){

			    	five1 = internal_mem;
			    	
			    	}
			    if (set51.equals("sd")){
			    	
			    	five1 = sd_mem;
			    	
			    	} 
			    if (set51.equals("sig")){

			    	five1 = signal;
			    	
			    	} 

			    if (set51.equals("net")){
			   
			    		five1 = name_3g;

			    } 
			    if (set51.equals("nothing")){
			 
			    	five1 = nothing;

			    }
			    if (set51.equals("bat_cr")){
			    	
			    	five1 = cr;

			    }
			    if (set51.equals("bat_av")){
			    	
			    	five1 = ave;

			    }if (set51.equals("outgoing")){
			    	
			    	five1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set61.equals("timeplug")){
			    	
			    	six1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills six1, the sixth InboxStyle line.
			    if (set61.equals("persentage")){
	 
			    	six1 = persentage;
 
			    } 
			    if (set61.equals("temperature")){
			    	
			    	six1 = temperature;
			    	
			    } 
			    if (set61.equals("voltage")){
			    	
			    	six1 = voltage;

			    	
			    } 
			    if (set61.equals("ram")){
			    	
			    	six1 = ram;

			    	
			    } 
			    if (set61.equals("int")){
			    	
			    	six1 = internal_mem;

			    	}
			    if (set61.equals("sd")){
			    	
			    	six1 = sd_mem;
			    	
			    	} 
			    if (set61.equals("sig")){

			    	six1 = signal;
			    	
			    	} 

			    if (set61.equals("net")){
			    	

			    		six1 = name_3g;
					     

			    } 
			    if (set61.equals("nothing")){

			    	six1 = nothing;

			    }
			    if (set61.equals("bat_cr")){
			    	
			    	six1 = cr;

			    }
			    if (set61.equals("bat_av")){
			    	
			    	six1 = ave;

			    }
			    if (set61.equals("outgoing")){
			    	
			    	six1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set71.equals("timeplug")){
			    	
			    	seven1 = timeplug;
			    	
			    } 
			    
			    // The same token table fills seven1, the seventh InboxStyle line.
			    if (set71.equals("persentage")){
			    	
			    	seven1 = persentage;
		
			    } 
			    if (set71.equals("temperature")){
			    	
			    	seven1 = temperature;

			    } 
			    if (set71.equals("voltage")){
			    	
			    	seven1 = voltage;

			    } 
			    if (set71.equals("ram")){
			    	
			    	seven1 = ram;

			    } 
			    if (set71.equals("int")){
			    	
			    	seven1 = internal_mem;

			    	}
			    if (set71.equals("sd")){
			    	
			    	seven1 = sd_mem;
			    	
			    	} 
			    if (set71.equals("sig")){
			    	
			    	seven1 = signal;

			    	} 

			    if (set71.equals("net")){

			    	seven1 = name_3g;
					    	
			    } 
			    if (set71.equals("nothing")){
			    	
			    	seven1 = nothing;
					    	

			    }
			    if (set71.equals("bat_cr")){
			    	
			    	seven1 = cr;
					    	

			    }
			    if (set71.equals("bat_av")){
			    	
			    	seven1 = ave;

			    }
			    if (set71.equals("outgoing")){
			    	
			    	seven1 = mins;

			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    if (set_bottom1.equals("timeplug")){
			    	
			    	bottom = timeplug;
			    	
			    } 
			    
			    // The same token table fills bottom, which becomes the InboxStyle summary text.
			    if (set_bottom1.equals("persentage")){
			    	
			    	bottom = persentage;
			    	
			    } 
			    if (set_bottom1.equals("temperature")){
			    	
			    	bottom = temperature;
			    	
			    } 
			    if (set_bottom1.equals("voltage")){
			    	
			    	bottom = voltage;
			    	
			    } 
			    if (set_bottom1.equals("ram")){
			    
			    	bottom = ram;
			    	
			    } 
			    if (set_bottom1.equals("int")){
			    
			    	bottom = internal_mem;
			    	
			    	}
			    if (set_bottom1.equals("sd")){
			    
			    	bottom = sd_mem;
			    	
			    	} 
			    if (set_bottom1.equals("sig")){
			    	
			    	bottom = signal;
			    	
			    	} 
			    if (set_bottom1.equals("net")){
			    	
			    	
			    		bottom = name_3g;
					    	
			    } 
			    if (set_bottom1.equals("nothing")){
			    	
			    	bottom = nothing;
					    	

			    }
			    if (set_bottom1.equals("bat_cr")){
			    	
			    	bottom = cr;
					    	

			    }
			    if (set_bottom1.equals("bat_av")){
			    	
			    	bottom = ave;

			    }
			    if (set_bottom1.equals("outgoing")){
			    	
			    	bottom = mins;

			    }
				
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    //GET THE PRIORTY FROM THE USER AND COMPARE
			    String tv_set = 
			    		sharedPreferences.getString("update_tv_set_text", "");
			    	    
			    // The values follow the NotificationCompat priority scale from -2 to 2. "HIGH"
			    // gives the maximum (2) and "LOW" the minimum (-2). "DYNAMIC" gives -1, the
			    // library's low level, and so does any other or missing setting.
			    int priorty = -1;
			    if(tv_set.equals("DYNAMIC")){
							    	
			    	priorty = -1;
				
			    }
			    if(tv_set.equals("HIGH")){
							    	
			    	priorty = 2;
							
			    }
			    if(tv_set.equals("LOW")){
							    	
			    	priorty = -2;
							
			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    //THIS IS FOR SMART -----------------------------------------------------------------------------------------------------------------------------------------------
			    // CHANGE ICON.
			   
   			  String smart = 
   					sharedPreferences.getString("Smart_charge_rate", "");
			  // These strings are parsed as integers below. The defaults are chosen so that, with
			  // no saved values, the smart checks pass: temperature 1, limit 10000, used 1, SD
			  // 1000.
			  String smart_temp = 
				      sharedPreferences.getString("temp_forsmart", "1");
			   String smart_mins = 
					      sharedPreferences.getString("monthly_lim", "10000");
			   String smart_mins_used = 
					      sharedPreferences.getString("m_mins", "1");
			   String smart_sd_mem = 
					      sharedPreferences.getString("smart_sd_mem", "1000");

			    
	                // Integer.parseInt throws on a non-numeric string. Such a value in any of
	                // these four keys ends showNotification before a notification is posted. "00"
	                // parses to 0.
	                int int_temp = Integer.parseInt(smart_temp);
	                int max_min = Integer.parseInt(smart_mins);
	                int min_used = Integer.parseInt(smart_mins_used);
	                int int_mem = Integer.parseInt(smart_sd_mem);
			    
			     Bitmap image_to_use = null; 
			    String smart_mode = sharedPreferences.getString("smart_mode_enabled", "no");
			    // In smart mode a large icon is picked by precedence. A temperature over 50 always
			    // shows the hot icon. Otherwise the "Smart_charge_rate" written by the time_*
			    // methods decides. On battery, a monthly minutes limit that is exceeded wins
			    // first, then less than 200 MB of free SD space, and otherwise the percentage
			    // image is used. A rate value not listed leaves image_to_use null.
			    if (smart_mode.equals("yes")){
			    	
			    
			    if (int_temp>50){
			     
			      image_to_use =BitmapFactory.decodeResource(getResources(), R.drawable.bat_hot);
			      
			    } else{
			    if (smart.equals("on_bat")){
			    	
			    	
			    	if (min_used > max_min){
			    		
			    	    image_to_use =BitmapFactory.decodeResource(getResources(), R.drawable.lim_r);
			    	    
			    	} else{
			    	
			    	// int_mem is the free SD space in MiB, stored bare by mBatInfoReceiver. For
			    	// example, 150 selects the disk-full icon, while 200 or more keeps the
			    	// percentage image.
			    	if (int_mem < 200){
					      
					      image_to_use =BitmapFactory.decodeResource(getResources(), R.drawable.ic_popup_disk_full);
					      
					    } else{
			      
			      image_to_use = image;
					    }
			    	}
			    }
			    if (smart.equals("charging_going_down")){
			    	
			    	
			      image_to_use =BitmapFactory.decodeResource(getResources(), R.drawable.bat_charge_slow);
			    }
			    if (smart.equals("charging_ac")){
			      image_to_use =BitmapFactory.decodeResource(getResources(), R.drawable.bat_ac);
			    }
			    if (smart.equals("charging_usb")){
			      image_to_use =BitmapFactory.decodeResource(getResources(), R.drawable.bat_usb);
			    }
			    if (smart.equals("charging_unknown")){
				      image_to_use =BitmapFactory.decodeResource(getResources(), R.drawable.bat_usb);
				    }
			    
			    
			    }
			    }else{
			    	
			    	  image_to_use = image;
			    	
			    }
			    ///------------------------------------------------------------------------------------------------------------------------------------------------------------
			    //WE GET THE KEY ON WHAT NOTIFICATION THE USER WANTS
		String keyUpdate = sharedPreferences.getString("key_type_text", "EXPANDABLE");

    	int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Expandable styles and action buttons are built only from API 16 on. Older releases go to
		// the RemoteViews branch at the end.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){
		
			///------------------------------------------------------------------------------------------------------------------------------------------------------------
			//WE HAVE AN OPTION TO HAVE A COMPACT NOTIFICATION AND WE DETECT THAT HERE!!
			
		    if(keyUpdate.equals("EXPANDABLE")){

    NotificationCompat.Builder base = new	
    		NotificationCompat.Builder(this);                     // this = context
    		// The small icon is the percentage resource chosen above, which is 0 when the level
    		// matched none of the cases.
    		base.setSmallIcon(icon);
    		  base.setLargeIcon(image_to_use);
              base.setTicker("Notification started");
              base.setContentTitle(mcon_top_line);
              base.setContentText(mcon_line1);
              base.setSubText(mcon_line2);
              // An ongoing notification can't be swiped away by the user. Only-alert-once keeps
              // the frequent updates to the same id from repeating any sound or vibration.
              base.setOngoing(true);    // not removable
              base.setOnlyAlertOnce(true);
              base.setWhen(0);
              base.setUsesChronometer(true);
  			  base.setPriority(priorty);
    	      // There are always three buttons. Each label is the resolved name, such as "WiFi
    	      // on", and each button fires its own service PendingIntent.
    	      base.addAction(toaggle_icon1, nameone, the_one);
   	   	      base.addAction(toaggle_icon2, nametwo, the_two);
   	   	      base.addAction(toaggle_icon3, namethree, the_three);
   	   	   	  base.setContentIntent( contentIntent );

   				  
    // The collapsed view shows the builder's title, text and subtext. Expanding it shows the seven
    // token lines under top1, with bottom as the summary.
    Notification notification = new NotificationCompat.InboxStyle(base) 
    		.addLine(one2)  
            .addLine(two1)
            .addLine(three1)
            .addLine(four1)
            .addLine(five1)
            .addLine(six1)
            .addLine(seven1)
            .setBigContentTitle(top1)
            . setSummaryText(bottom)
            .build();

    	// The fixed id means each rebuild replaces the previous notification instead of adding
    	// another.
    	notMan.notify(1, notification);	
    	
    	

		    }
				else if(keyUpdate.equals("COMPACT")){
					
    // The compact variant has the same collapsed content, priority and flags as the expandable
    // one, but no InboxStyle and no action buttons.
    Notification notification = new NotificationCompat.Builder(this)

            
            .setTicker("Notification started")
            .setContentTitle(mcon_top_line)
            .setContentText(mcon_line1)
            .setSmallIcon(icon)
            .setLargeIcon(image_to_use)
            .setSubText(mcon_line2)				
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(priorty)
    		.setUsesChronometer(true)
    .setContentIntent( contentIntent )
            .setWhen(0)
   .build();    		
   
    notMan.notify(1, notification);		
				}
		
		}else{
			
			
			
				// Before Jelly Bean, a custom RemoteViews layout is filled with the percentage
				// bitmap and the three compact lines. Any exception is turned into a long toast
				// instead of escaping the method.
				try {
			Notification notification = new Notification(icon, "Notification started", 0);		
	       RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.remote);
	       // On this older path, tapping opens MainActivity directly rather than the package's
	       // launch intent.
	       Intent notificationIntenteeeee = new Intent(this, MainActivity.class);
	        PendingIntent contentIntenteeeee =
	            PendingIntent.getActivity(this, 0, notificationIntenteeeee, 0);
	        // This path always uses the plain percentage bitmap; the smart icon is not applied
	        // here.
	        contentView.setImageViewBitmap(R.id.iv1, image);
	        contentView.setTextViewText(R.id.tv1, mcon_top_line);
	        contentView.setTextViewText(R.id.tv2, mcon_line1);
	        contentView.setTextViewText(R.id.tv3, mcon_line2);
	        // Flags are OR-ed so the constructor's existing flags stay in place. The two added
	        // flags keep the notification pinned and stop repeated alerts on each rebuild.
	        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
	        notification.flags |= Notification.FLAG_ONGOING_EVENT;
			

			    int currentapiVersion222 = android.os.Build.VERSION.SDK_INT;
			    // Text colours are chosen by whether the device runs Honeycomb or later, with one
			    // set of colours for each case.
			    if (currentapiVersion222 >= android.os.Build.VERSION_CODES.HONEYCOMB){
			    	contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
			    	contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
			    	contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));
			    } else{
			    	contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
			    	contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
			    	contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));
			         
			        }
			      
			      
			        notification.contentIntent = contentIntenteeeee;
			    	notification.contentView = contentView;
			    	notMan.notify(1, notification);
			    }
			    catch (Exception e) {
			        Toast.makeText(Expandable_Orange.this, "Failed to load notification! " + e , Toast.LENGTH_LONG).show();
			    }
			}
  				    
}
/**
 * Handles only the first connectivity broadcast after registration. It schedules a rebuild three
 * seconds later and then unregisters itself, so later network changes reach the notification only
 * through battery-driven rebuilds.
 */
BroadcastReceiver networkStateReceiver = new BroadcastReceiver() { 
    @Override
    public void onReceive(Context context, Intent intent) {

        Log.w("Network Listener", "Network Type Changed");
        delay_update2();
        unregisterReceiver(networkStateReceiver); 

    } 
}; 
/**
 * Stores the bare operator name first, then lets gettype append a connection suffix. Because every
 * call starts from the bare name, suffixes never pile up. For example, an operator "Carrier"
 * becomes "Carrier (4g)" on LTE, or "Carrier   Wi-Fi" on Wi-Fi.
 */
private void carrier(){
	 TelephonyManager carrierNameManager =
             (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
     String name_3g = carrierNameManager.getNetworkOperatorName();
     SavePreferences("name_3g_wifi",name_3g);
     Log.e("carrier", "me");
    
   gettype();
     
}

/**
 * Mobile takes precedence. If mobile data is connected or connecting, type() appends a generation
 * suffix. Otherwise a connected or connecting Wi-Fi appends "   Wi-Fi", and if neither applies the
 * bare name stays.
 */
private void gettype(){
	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	String name_3g =sharedPreferences.getString("name_3g_wifi", "");
	
	
	
	try
	{
		// getNetworkInfo can return null for a network type the device lacks. The resulting
		// exception sends control to the catch block, which falls back to a Wi-Fi-only check and
		// clears the stored signal text.
		ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	
	    //mobile
	    NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
	    
	  //wifi
	    NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	    
	    if(mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
	    	
 		Log.e("mmmmmmmmmmmmm", "mobile");
 		type();
		
	    }
	    else if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING){
	 
	    	Log.e("mmmmmmmmmmmmmv", "wifi");
	    	SavePreferences("name_3g_wifi",name_3g + "   Wi-Fi");
	    }
	}
	    catch(Exception e){
		
		check_if_wifi_conected();
		
		SavePreferences("my_signal", "");
	
}
	 
}

/**
 * Used when the combined check failed. It reads the name again and appends the Wi-Fi marker only
 * if Wi-Fi is connected or connecting; otherwise it writes the name back unchanged.
 */
private void check_if_wifi_conected(){
	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	String name_3g =sharedPreferences.getString("name_3g_wifi", "");
	
	ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	
  //wifi
    NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
    
   if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING){
 
   
    	Log.e("mmmmmmmmmmmmmf", "wifi");
    	SavePreferences("name_3g_wifi",name_3g + "   Wi-Fi");
   }
   else{
    SavePreferences("name_3g_wifi",name_3g + "");
   }
	 
}



/**
 * Appends a generation label to the stored name according to the current mobile network type.
 * 1xRTT gives "(2g)", EDGE and GPRS give "(2g+)", CDMA and UMTS give "(3g)", the HSPA family gives
 * "(3g+)" and LTE gives "(4g)". EVDO, eHRPD, iDEN and unknown keep the bare name, and any other
 * type writes nothing.
 */
private void type(){
	 
	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

	String name_3g =sharedPreferences.getString("name_3g_wifi", "");
	 TelephonyManager teleMan = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
	 int type = teleMan.getNetworkType();
	 switch (type){

	 case TelephonyManager.NETWORK_TYPE_1xRTT: //=7
		
	     Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
	     SavePreferences("name_3g_wifi",name_3g +" (2g)");
	     break;
	 case TelephonyManager.NETWORK_TYPE_CDMA: //=4
		
	     Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
	     SavePreferences("name_3g_wifi",name_3g +" (3g)");
	     break;
	 case TelephonyManager.NETWORK_TYPE_EDGE: //=2
		 
	     Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
	     SavePreferences("name_3g_wifi",name_3g +" (2g+)");
	     break;
	 case TelephonyManager.NETWORK_TYPE_EHRPD: //=14

	     Log.e("mmmmmmmmmmmmm", "type : eHRPD");
	     SavePreferences("name_3g_wifi",name_3g);
	     break;
	 case TelephonyManager.NETWORK_TYPE_EVDO_0: //=5
		 
	     Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
	     SavePreferences("name_3g_wifi",name_3g);
	     break;
	 case TelephonyManager.NETWORK_TYPE_EVDO_A: //=6

	     Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
	     SavePreferences("name_3g_wifi",name_3g);
	     break;
	 case TelephonyManager.NETWORK_TYPE_EVDO_B: //=12

	     Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B ");
	     SavePreferences("name_3g_wifi",name_3g);
	     break;
	 case TelephonyManager.NETWORK_TYPE_GPRS: //=1

	     Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
	     SavePreferences("name_3g_wifi",name_3g + " (2g+)");
	     break;
	 case TelephonyManager.NETWORK_TYPE_HSDPA: //=8

	     Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
	     SavePreferences("name_3g_wifi",name_3g + " (3g+)");
	     break;
	 case TelephonyManager.NETWORK_TYPE_HSPA: //=10

	     Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
	     SavePreferences("name_3g_wifi",name_3g + " (3g+)");
	     break;
	 case TelephonyManager.NETWORK_TYPE_HSPAP: //=15

	     Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
	     SavePreferences("name_3g_wifi",name_3g + " (3g+)");
	     break;
	 case TelephonyManager.NETWORK_TYPE_HSUPA: //=9

	       	Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
	     	SavePreferences("name_3g_wifi",name_3g + " (3g+)");
	     	break;
	 case TelephonyManager.NETWORK_TYPE_IDEN: //=11

       	Log.e("mmmmmmmmmmmmm", "type :iDen ");
       	SavePreferences("name_3g_wifi",name_3g);
       	break;
	 case TelephonyManager.NETWORK_TYPE_LTE: //=13
		 
       	Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
       	SavePreferences("name_3g_wifi",name_3g + " (4g)");
       	break;
	 case TelephonyManager.NETWORK_TYPE_UMTS: //=3

       	Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
       	SavePreferences("name_3g_wifi",name_3g + " (3g)");
       	break;
	 case TelephonyManager.NETWORK_TYPE_UNKNOWN: //=0

      	Log.e("mmmmmmmmmmmmm", "type :Unknown ");
        SavePreferences("name_3g_wifi",name_3g);
        break;
	 default:
		 break;

	 }
	 
}
/**
 * With quiet hours switched on ("q_hours_key" equal to "yes"), the time window decides whether the
 * alert receiver is armed. Otherwise it is armed on every notification rebuild.
 */
private void lowbat(){
	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

	String keyLeNum = sharedPreferences.getString("q_hours_key", "");
    
    if (keyLeNum.equals("yes")){
    	
    	 low_bat();
     
}else{
	
	
	hours_ok_so_show();
	
}
}

/**
 * Chooses how to test quiet hours. Fixed-width "HH:mm" strings compare in time order. For example,
 * "07:30" compared with "23:00" is smaller, so a sleep of 23:00 and a wake of 07:30 take the
 * branch for a window that crosses midnight.
 */
private void low_bat(){


		   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		   String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		   String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		   
		   DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		   
		   String time = newDateFormat.format(new Date());

		   // Quiet hours either lie within one day (wake >= sleep) or cross midnight
		   if (user_wake_time.compareTo(user_sleep_time) >= 0) {
		        Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so wake is grater");
		      
		        check_quiet_hours_wake_grater();
		       

		    } else  {
		        Log.e("time time time",  "sleep time is " +  user_sleep_time +  " and wake time is " +  user_wake_time + " so sleep is grater");
		       
		        
		        check_quiet_hours_sleep_grater();
		       
		       
		    }
		  
}

/**
 * Handles a quiet window that crosses midnight. All three times are parsed with the same "HH:mm"
 * format, so they fall on the same day and getTime compares only the time of day. Alerts are armed
 * only between wake and sleep, inclusive. With sleep 23:00 and wake 07:30, 12:00 arms the receiver
 * and 02:00 does not.
 */
private void check_quiet_hours_sleep_grater(){


	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	   String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
	   String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
	   
	   
	   DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
	   
	   String time = newDateFormat.format(new Date());

		 
		   Date d1 = null;
		try {
			d1 = newDateFormat.parse(user_sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		   Date d2 = null;
		try {
			d2 = newDateFormat.parse(user_wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		   Date myDate = null;
			try {
				myDate = newDateFormat.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		 

		   if (myDate.getTime()>=d2.getTime() && myDate.getTime()<=d1.getTime()) {
	
       hours_ok_so_show();
		    }
	 
}

/**
 * Handles a window inside one day. Alerts are armed only strictly before sleep or after wake. With
 * sleep 13:00 and wake 15:00, 14:00 stays quiet. With both at the default 00:00, only the minute
 * 00:00 itself is quiet.
 */
private void check_quiet_hours_wake_grater(){
	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	   String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
	   String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
	   
	   DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
	   
	   String time = newDateFormat.format(new Date());
	   
	   Date d1 = null;
		try {
			d1 = newDateFormat.parse(user_sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		   Date d2 = null;
		try {
			d2 = newDateFormat.parse(user_wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		   Date myDate = null;
			try {
				myDate = newDateFormat.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
			}

		 

		   if (myDate.getTime()<d1.getTime() || myDate.getTime()>d2.getTime()) {
	
       hours_ok_so_show();
		    }
	 
}
/**
 * Arms one battery receiver that raises two alerts. While plugged, it vibrates and plays a sound
 * once at "100%" if enabled. While unplugged, it alerts once when the level falls to the
 * configured limit. The "noti" and "notilow" keys keep each alert from repeating until the plug
 * state changes.
 */
private void hours_ok_so_show(){
	
	// A new receiver is built on every call and replaces the previous call's receiver.
	// Battery-changed is a sticky broadcast, so each
	// receiver gets the current state as soon as it is registered. Each one unregisters itself
	// only after it raises its alert.
	final BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			
			// AC and USB are handled the same way. Being plugged sets "notilow" to "warn", which
			// re-arms the low-battery alert for the next unplugged period.
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	        if ( plugged == BatteryManager.BATTERY_PLUGGED_AC ) {
	        	
        		SavePreferences("notilow", "warn");
	        	    
	        	   	String noticgarged ="noyichar";
	        	   	String full ="100";
	        	   	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    String persentage = sharedPreferences.getString("raw_persentage", "");
                   
                    String full_waring = sharedPreferences.getString("warn_full_bat", "no");
                    String noti =sharedPreferences.getString("noti", "noyichar");
                   

			          
			          // Fires only when the stored level is exactly "100%", full warnings are
			          // enabled, and "noti" still holds its reset value. Writing "dontnoti"
			          // afterwards blocks repeats until an unplugged broadcast resets it.
			          if (persentage.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti)){
			        	  
			          
			        	  vibrator.vibrate(100);
			        	
			                MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
			                
			                mp.start();
			          
			        	unregisterReceiver(this);
			        	
			        	SavePreferences("noti", "dontnoti");
			       
			       
			          } 
			          }else if(plugged == BatteryManager.BATTERY_PLUGGED_USB){
			        

			        	  SavePreferences("notilow", "warn");
					          
				        	String full ="100";
				        	String noticgarged ="noyichar";
					          
					        		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		                            String persentage = sharedPreferences.getString("raw_persentage", "");
		                           
		                            String noti =sharedPreferences.getString("noti", "noyichar");
		                            String full_waring = sharedPreferences.getString("warn_full_bat", "no");
					          
					          if (persentage.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti)){
					        	  
					        	vibrator.vibrate(100);
					        	
					                MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
					                
					                mp.start();
					               
					          
					        	unregisterReceiver(this);
					        	
					        	SavePreferences("noti", "dontnoti");
					       
					       
					          }
	        	
	        } 
	        
	        else if(plugged == 0){

			  // Runs the power-save check on every unplugged broadcast, then resets "noti" so the
			  // next full charge can alert again.
			  powersave();
	        	
        		SavePreferences("noti", "noyichar");
  				
  			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
  		   String keyLeNum = sharedPreferences.getString("key_low_bat_per", "");
      	   String warn_low_bat = sharedPreferences.getString("warn_low_bat", "");
         String persentage = sharedPreferences.getString("raw_persentage", "");
          
         String notilow =sharedPreferences.getString("notilow", "");
         String chargelevnoti =sharedPreferences.getString("chargelevnoti", "");
         String c = String.valueOf(persentage);
         String l = String.valueOf(keyLeNum);
         String priority_warn =sharedPreferences.getString("warn_noti_plugged", "no");
         
         int limit;
         int current;
         
         // Both settings must carry a "%" sign to be used. For example, "15%" and a limit of "20%"
         // give current 15 and limit 20. Since 15 <= 20, the alert fires if low warnings are on
         // and "notilow" is "warn". It then clears "notilow", so it fires once per unplugged
         // period. A negative limit disables the check.
         if (c.contains("%")){
         	c = c.replace("%", "");
         	String cu = c;
         	if (l.contains("%")){
         		l = l.replace("%", "");
         		String lim = l;
             	 limit = Integer.parseInt(lim.toString());
         		 current = Integer.parseInt(cu.toString());
         	if(limit >=0){
  		  if (current <= limit){

  			  if(warn_low_bat.equals("yes")){
  				  if(notilow.equals("warn")){
  				 
	  			      vibrator.vibrate(100);
	  				
	                    MediaPlayer mp = MediaPlayer.create(context, R.raw.instance);
	                    
	                    mp.start();
	                    SavePreferences("notilow", "");
	                    Toast.makeText(Expandable_Orange.this, "Battery low "+persentage,Toast.LENGTH_LONG).show();
	                    
	              
	            	    // The receiver removes itself after alerting, but lowBatReceiver still
	            	    // points to it. releaseLowBatReceiver tolerates that case.
	            	    unregisterReceiver(this);

 
  				  }
  				   
  			  }
  		  }
  		  }
         	}
}
	        	
      
			
		}
		}
	};

	// Register the broadcast receiver to receive battery changes
	releaseLowBatReceiver();
	// Keeping the reference lets the next call, or onDestroy, remove this receiver before another
	// replaces it.
	lowBatReceiver = receiver;
	registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));


}
/**
 * unregisterReceiver throws IllegalArgumentException for a receiver that is no longer registered.
 * Clearing the field makes a second call do nothing.
 */
private void releaseLowBatReceiver(){
	if (lowBatReceiver != null){
		try {
			unregisterReceiver(lowBatReceiver);
		} catch (IllegalArgumentException e) {
			// already unregistered after its alert
		}
		lowBatReceiver = null;
	}
}
/**
 * Uses the same "%"-stripping comparison as the low-battery alert. When the level is at or below
 * "key_low_power_save_per" and both options are "yes", it starts the power-save service once. It
 * then sets the notify flag to "no", so later broadcasts don't start it again.
 */
private void powersave(){
	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
 

 	   String power = sharedPreferences.getString("power_save_key", "no");
 	   String persentage = sharedPreferences.getString("raw_persentage", "");
       String keyLeNum = sharedPreferences.getString("key_low_power_save_per", "");
       String nofi_power_save = sharedPreferences.getString("key_notif_Power_save", "no");
       String c = String.valueOf(persentage);
       String l = String.valueOf(keyLeNum);
       String priority_warn =sharedPreferences.getString("warn_noti_plugged", "no");
       
       int limit;
       int current;
       
       if (c.contains("%")){
       	c = c.replace("%", "");
       	String cu = c;
       	if (l.contains("%")){
       		l = l.replace("%", "");
       		String lim = l;
           	 limit = Integer.parseInt(lim.toString());
       		 current = Integer.parseInt(cu.toString());
       	if(limit >=0){
		  if (current <= limit){

			  if(power.equals("yes")){
				  if(nofi_power_save.equals("yes")){
				 
				startService(new Intent(Expandable_Orange.this, Turn_On_Power_Save.class));
			SavePreferences("key_notif_Power_save", "no");
			  }
			  
		  }
		  }
		  }
       	
}
	        	      
}
}
/**
 * Runs the monthly minutes reset. On the day of the month stored in "reset_day" it clears the
 * minute and second counters once. "already_reset" blocks repeats within that day and is cleared
 * on any other day. The day is compared as an unpadded number, so a stored "05" never matches day
 * 5.
 */
private void set_alarm(){

 	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

	   String reset = sharedPreferences.getString("reset_day", "1");

	   Calendar cal2 = Calendar.getInstance();
	   int curDayOfMonth = cal2.get(Calendar.DAY_OF_MONTH);

	   String calDay = String.valueOf(curDayOfMonth);

	   String have_we_reset_today =  sharedPreferences.getString("already_reset", "no");
	   
	  
   if(reset.equals(calDay)){
    
     if(have_we_reset_today.equals("yes")){
    	 
     }else{

     SavePreferences("m_mins", "00");
     SavePreferences("m_sec", "00");
     
	  SavePreferences("already_reset", "yes");
     }
   }else{
   	SavePreferences("already_reset", "no");
   }

   }
/**
 * Builds the receiver that tracks level changes per plug state and hands off to time_ac, time_usb
 * or time_battery. It stores "current_level" and, when charging yet dropping, restarts the window
 * by saving the current time and level as its start.
 */
private void batteryLevel2() {
    batteryLevelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Orange.this);
            String per = sharedPreferences.getString("current_level", "0");
            String first = sharedPreferences.getString("going_down_first", "yes");
            String just_plugged = sharedPreferences.getString("current_level_ave_c_if_just_plugged", "0");
            
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            String currentDateandTime = sdf.format(new Date());
            
            // Integer.parseInt on "current_level", "0" by default. The receiver's later writes
            // always store an integer string here.
            int int_per = Integer.parseInt(per); 
            
//check for level
            final int rawlevel = intent.getIntExtra("level", -1);
            final int scale = intent.getIntExtra("scale", -1);
            int level = -1;
            // The level is scaled to a percentage. For example, raw 45 with scale 50 gives
            // 45*100/50 = 90. Missing extras leave level at -1.
            if (rawlevel >= 0 && scale > 0) {
                level = (rawlevel * 100) / scale;
            }
            // per_diff measures how far the stored level has moved from the window's starting
            // level. Only the branch for other plug types reads it.
            long per_diff = 0;
            
            int int_per_av = Integer.parseInt(just_plugged); 
          
            if (level>int_per_av){
            	
            	 per_diff = int_per - int_per_av;
            }else{
            	 per_diff = int_per_av - int_per;
            }
           //check for battery plugged
            
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

            if (plugged == BatteryManager.BATTERY_PLUGGED_AC){

                // A level below the stored one while on AC means charging can't keep up. The
                // window restarts at this level, and time_ac then reports the "too slow" estimate.
                if(int_per>level){

                SavePreferences("charging_but_still_going_down", "yes"); 
                SavePreferences("current_level", String.valueOf(level));
                SavePreferences("un_plug_plug",currentDateandTime);
                SavePreferences("current_level_ave",String.valueOf(level));
                SavePreferences("going_down_first","no");
               time_ac();
                }else if(level>int_per){
            SavePreferences("charging_but_still_going_down", "no"); 

                	SavePreferences("current_level", String.valueOf(level));
            time_ac();
                }else{
                	
                	SavePreferences("going_down_first","yes");
                	// An unchanged level resets "charging_but_still_going_down" only once after
                	// plugging in, guarded by the just-plugged flag. After that, equal readings
                	// call no estimate method.
                	if(int_per==level){
                		
                		
                		String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");
                		
                		if(just_been_plugged.equals("yes")){
                		
                			
                			SavePreferences("charging_but_still_going_down", "no"); 
                		
                		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no"); 
                		
                	 time_ac();
                	}
                		
                		
                	}
                }
                
                
            } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB){
              
                // The USB branch applies the same rules as AC, but calls time_usb for its
                // estimate.
                if(int_per>level){

                	 SavePreferences("charging_but_still_going_down", "yes"); 
                     SavePreferences("current_level", String.valueOf(level));
                     SavePreferences("un_plug_plug",currentDateandTime);
                     SavePreferences("current_level_ave",String.valueOf(level));
                     SavePreferences("going_down_first","no");
                 time_usb();
                     }else if(level>int_per){
                 SavePreferences("charging_but_still_going_down", "no"); 

                     	SavePreferences("current_level", String.valueOf(level));
                 time_usb();
                     }else{
                     	
                     	SavePreferences("going_down_first","yes");
                     	
                     	if(int_per==level){
                     		
                     		
                     		String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");
                     		
                     		if(just_been_plugged.equals("yes")){
                     		
                     			

                     			SavePreferences("charging_but_still_going_down", "no"); 
                     		
                     		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no"); 
                     		
                     	 time_usb();
                     	}
                     		
                     		
                     	}
                     }
                     
            
            }else if (plugged == 0){
                
                
                // time_battery runs before "current_level" is updated, so its estimate uses the
                // level stored by the previous broadcast.
                SavePreferences("going_down_first","yes");
                
                time_battery();
              
               
         	 SavePreferences("current_level", String.valueOf(level));
         	
            }else{

                

                // This branch covers any other plug value, including -1 when the extra is missing.
                // The first drop restarts the window, and later drops of more than one point
                // re-flag charging as too slow. The estimate then uses the USB rules.
                if(int_per>level){

                    
                    if(first.equals("yes")){
                    

                   SavePreferences("charging_but_still_going_down", "yes"); 
                    
                   SavePreferences("un_plug_plug",currentDateandTime);
                   SavePreferences("current_level_ave",String.valueOf(level));
                   SavePreferences("going_down_first","no");
                    }else{
                    	
                    	if(per_diff>1){

       	                 SavePreferences("charging_but_still_going_down", "yes");
                    	}
                    	
                    }
                    	
                }
                time_usb();
            } 

         
        }
    };
    // Battery-changed is sticky, so the receiver runs once right after registration, using the
    // current state.
    IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    registerReceiver(batteryLevelReceiver, batteryLevelFilter);
}
/**
 * Estimates times while charging over USB from the window start in "un_plug_plug" (now, if unset)
 * and the level change since then. With 1800 s elapsed and a 3-point change, each point takes 600
 * s. At 40% that gives 400 min of discharge (6h 40m) and 600 min to full (10h 0m). The "too slow"
 * flag chooses which message is stored.
 */
private void time_usb(){
	
	
	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	
	   SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
       String currentDateandTime = sdf.format(new Date());
	   String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
	   String per_plugged = sharedPreferences.getString("are_we_on_the_same_plugged", "");
	 
	   long per_diff = 0;

	   String per = sharedPreferences.getString("current_level", "0");
	   String per_av = sharedPreferences.getString("current_level_ave", "0");
	   
       int int_per = Integer.parseInt(per); 

       int int_per_av = Integer.parseInt(per_av); 
      
       if (int_per>int_per_av){
       	
       	 per_diff = int_per - int_per_av;
       }else{
       	 per_diff = int_per_av - int_per;
       }
		
		
		long whats_left_if_charging = 100-int_per;
		long per_charged = int_per;
		
		String stopdate = sdf.format(new Date());
		try {
			Date d1 = sdf.parse(time1);
			 // Both dates pass through the same formatter, so whole-second precision is kept and
			 // the difference is in seconds.
			 long diff_in_Seconds = (sdf.parse(stopdate).getTime()-d1.getTime()) / 1000;
			 
			 long minutes = 0;
			 
			 if (per_diff != 0){
				   // Despite its name, this holds seconds per percentage point. With no change
				   // (per_diff 0), it stays 0 and the fallback rates below apply.
				   minutes = (diff_in_Seconds)/per_diff;
				 }
			 
			 long going_down =  (minutes)*(int_per);
			
			 long going_down1 =   (going_down)/60;
			 
			 long hours_down = 0;
			 long minutes_down = 0;
			 
			 // Estimates under 100 minutes are replaced by a flat 20 minutes per remaining point.
			 // For example, 40% gives 800 minutes, which is 13h 20m.
			 if (going_down1 >= 100){

			   hours_down = going_down1/60;
			   minutes_down =   going_down1%60;
			 }else{ 
				 going_down =   (20)*(int_per);
				 hours_down = (going_down)/60;
				 minutes_down =   (going_down)%60;
				 
			 }
			 
			 

			  long charging =  (minutes)*(whats_left_if_charging);
			  long charging11 =  (charging)/60;
			  long hours_ch = 0;
				 long minutes_ch = 0;
				 
				 if (charging11 >= 100){
					 
					 hours_ch = charging11/60;
				  minutes_ch =  charging11%60;
				  
				 }else{
					 // The charging fallback is 3 minutes per missing point. For example, 60
					 // points missing gives 180 minutes, which is 3h 0m.
					 charging =  (3)*(whats_left_if_charging);
					 hours_ch = (charging)/60;
					 minutes_ch =  (charging)%60;
					 
				 }
				 
			     String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");

			   	 // The "too slow" message is shown once and the flag is then cleared, so the next
			   	 // call shows the charging estimate unless batteryLevel2 sets the flag again. A
			   	 // missing flag counts as "yes".
			   	 if (ch.equals("yes")){
			     
			     SavePreferences("est_time_one_ave", "Charging too slow! flat in "+hours_down+"h "+minutes_down+"m");
			     
			     SavePreferences("charging_but_still_going_down", "no");
			     
			     SavePreferences("Smart_charge_rate", "charging_going_down"); 
			     
			     
			     }else {
					
				
			      SavePreferences("Smart_charge_rate", "charging_usb"); 
			      SavePreferences("est_time_one_ave", "Charged in: "+hours_ch+"h "+minutes_ch+"m");
				
				}
			 
		} catch (Exception e) {
			e.printStackTrace();
		}

		 // These run even when parsing failed, so "last_time" and "last_per" always record the
		 // latest call.
		 SavePreferences("last_time",currentDateandTime);
		 SavePreferences("last_per",per);
		
}
/**
 * Estimates time to empty on battery. per_diff is signed: starting level minus current level. With
 * 3600 s elapsed, a 4-point drop and 60% left, each point takes 900 s, giving 54000 s, which is
 * 900 min or 15h 0m. It always sets the smart rate to "on_bat".
 */
private void time_battery(){


	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	
	   SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
       String currentDateandTime = sdf.format(new Date());
	   String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
	   String per_plugged = sharedPreferences.getString("are_we_on_the_same_plugged", "");
     long per_diff = 0;

	   String per = sharedPreferences.getString("current_level", "0");
	   String per_av = sharedPreferences.getString("current_level_ave", "0");

	  long int_per = Long.parseLong(per); 

	  long int_per_av = Long.parseLong(per_av); 
	  
	  per_diff = int_per_av - int_per;
	
	
	long per_charged = int_per;
	
	String stopdate = sdf.format(new Date());
	try {
		Date d1 = sdf.parse(time1);
		 long diff_in_Seconds = (sdf.parse(stopdate).getTime()-d1.getTime()) / 1000;
		 
		 long minutes = 0;
		 
		 if (per_diff != 0){
			   minutes = (diff_in_Seconds)/per_diff;
			 }
		
		 long going_down =  (minutes)*(int_per);
		 long going_down1 = (going_down)/60;

		 long hours_down = 0;
		 long minutes_down = 0;
		 
		 // Any result under 3 minutes, including the negative value when the level rose since the
		 // window start, uses a flat 6 minutes per point. For example, 60% gives 360 minutes,
		 // which is 6h 0m.
		 if (going_down1 >= 3){

			   hours_down = going_down1/60;
			   minutes_down =   going_down1%60;

		 }else{ 
			 going_down =   (6)*(int_per);
			 hours_down = (going_down)/60;
			 minutes_down =   (going_down)%60;
			
		 }
		 
		  SavePreferences("Smart_charge_rate", "on_bat");  
		  
		  SavePreferences("est_time_one_ave", "Battery flat in: "+hours_down+"h "+minutes_down+"m");
		 
	} catch (Exception e) {
		e.printStackTrace();
		  // Unlike the charging variants, a failure here is also shown to the user as a toast.
		  Toast.makeText(Expandable_Orange.this, " catch , "+e,Toast.LENGTH_LONG).show();
	}

	 SavePreferences("last_time",currentDateandTime);
	 SavePreferences("last_per",per);

}
/**
 * Follows the same steps as time_usb, with two differences: the charging fallback is 2 minutes per
 * missing point, and the stored rate is "charging_ac".
 */
private void time_ac(){
	Log.d("day", String.valueOf(" timeusb, "));
	
	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	
	   SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    String currentDateandTime = sdf.format(new Date());
	   String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
	   String per_plugged = sharedPreferences.getString("are_we_on_the_same_plugged", "");
	 
	   long per_diff = 0;

	   String per = sharedPreferences.getString("current_level", "0");
	   String per_av = sharedPreferences.getString("current_level_ave", "0");
	   
    int int_per = Integer.parseInt(per); 

    int int_per_av = Integer.parseInt(per_av); 
   
    if (int_per>int_per_av){
    	
    	 per_diff = int_per - int_per_av;
    }else{
    	 per_diff = int_per_av - int_per;
    }
	
	
	long whats_left_if_charging = 100-int_per;
	long per_charged = int_per;
	
	String stopdate = sdf.format(new Date());
	try {
		Date d1 = sdf.parse(time1);
		 long diff_in_Seconds = (sdf.parse(stopdate).getTime()-d1.getTime()) / 1000;
		 
		 long minutes = 0;
		 
		 if (per_diff != 0){
			   minutes = (diff_in_Seconds)/per_diff;
			 }
		 
		 long going_down =  (minutes)*(int_per);
		
		 long going_down1 =   (going_down)/60;
		 
		 long hours_down = 0;
		 long minutes_down = 0;
		 
		 if (going_down1 >= 100){

		   hours_down = going_down1/60;
		   minutes_down =   going_down1%60;
		 }else{ 
			 going_down =   (20)*(int_per);
			 hours_down = (going_down)/60;
			 minutes_down =   (going_down)%60;
			 
		 }
			 
		  long charging =  (minutes)*(whats_left_if_charging);
		  long charging11 =  (charging)/60;
		  long hours_ch = 0;
			 long minutes_ch = 0;
			 
			 if (charging11 >= 100){
				 
				 hours_ch = charging11/60;
			  minutes_ch =  charging11%60;
			  
			 }else{
				 // The AC fallback is 2 minutes per missing point. For example, 60 points missing
				 // gives 120 minutes, which is 2h 0m.
				 charging =  (2)*(whats_left_if_charging);
				 hours_ch = (charging)/60;
				 minutes_ch =  (charging)%60;
				 
			 }
			 
		     String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");

		   	 if (ch.equals("yes")){
		     
		     SavePreferences("est_time_one_ave", "Charging too slow! flat in "+hours_down+"h "+minutes_down+"m");
		     
		     SavePreferences("charging_but_still_going_down", "no");
		     
		     SavePreferences("Smart_charge_rate", "charging_going_down"); 
		     
		     
		     }else {
				
			
		      SavePreferences("Smart_charge_rate", "charging_ac"); 
		      SavePreferences("est_time_one_ave", "Charged in: "+hours_ch+"h "+minutes_ch+"m");
			
			}
		 
	} catch (Exception e) {
		e.printStackTrace();
	}

	 SavePreferences("last_time",currentDateandTime);
	 SavePreferences("last_per",per);
	
}

 /**
  * Cancels any repeating alarm aimed at eleven sibling notification services, then schedules this
  * service every 60000 ms from now. RTC_WAKEUP wakes the device to fire it. Each cancel matches a
  * PendingIntent with the same component and request code 0, and cancelling where no alarm exists
  * does nothing.
  */
 @SuppressLint("NewApi")
private void set_alarm_for_noti(){

		         SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			 	  String what =sp.getString("what_icon", "blue");
			 	  String start_noti =sp.getString("start_noti_service", "yes");

 Intent iHeartBeatService12 = new Intent(this, Expandable_Blue.class);
 PendingIntent piHeartBeatService12 = PendingIntent.getService(this, 0, iHeartBeatService12, 134217728);
 AlarmManager alarmManager12 = (AlarmManager) getSystemService(ALARM_SERVICE);
 try{
 alarmManager12.cancel(piHeartBeatService12);
 }catch(Exception e){
	 Log.d("catch", String.valueOf(e));
 }
  Intent iHeartBeatService122 = new Intent(this, Expandable_Red.class);
  PendingIntent piHeartBeatService122 = PendingIntent.getService(this, 0, iHeartBeatService122, 134217728);
  AlarmManager alarmManager122 = (AlarmManager) getSystemService(ALARM_SERVICE);
  try{
  alarmManager122.cancel(piHeartBeatService122);
  }catch(Exception e){
 	 Log.d("catch", String.valueOf(e));
  }
   Intent iHeartBeatService1223 = new Intent(this, Expandable_Green.class);
   PendingIntent piHeartBeatService1223 = PendingIntent.getService(this, 0, iHeartBeatService1223, 134217728);
   AlarmManager alarmManager1223 = (AlarmManager) getSystemService(ALARM_SERVICE);
   try{
   alarmManager1223.cancel(piHeartBeatService1223);
   }catch(Exception e){
  	 Log.d("catch", String.valueOf(e));
   }
    Intent iHeartBeatService122334 = new Intent(this, Expandable_Yellow.class);
    PendingIntent piHeartBeatService122334 = PendingIntent.getService(this, 0, iHeartBeatService122334, 134217728);
    AlarmManager alarmManager122334 = (AlarmManager) getSystemService(ALARM_SERVICE);
    try{
    alarmManager122334.cancel(piHeartBeatService122334);
    }catch(Exception e){
   	 Log.d("catch", String.valueOf(e));
    }
     Intent iHeartBeatService1223344 = new Intent(this, Expandable_White.class);
     PendingIntent piHeartBeatService1223344 = PendingIntent.getService(this, 0, iHeartBeatService1223344, 134217728);
     AlarmManager alarmManager1223344 = (AlarmManager) getSystemService(ALARM_SERVICE);
     try{
     alarmManager1223344.cancel(piHeartBeatService1223344);
     }catch(Exception e){
    	 Log.d("catch", String.valueOf(e));
     }
      Intent iHeartBeatService12233445 = new Intent(this, Expandable_Diverse.class);
      PendingIntent piHeartBeatService12233445 = PendingIntent.getService(this, 0, iHeartBeatService12233445, 134217728);
      AlarmManager alarmManager12233445 = (AlarmManager) getSystemService(ALARM_SERVICE);
      try{
      alarmManager12233445.cancel(piHeartBeatService12233445);
      }catch(Exception e){
    	  Log.d("catch", String.valueOf(e));
      }
       Intent iHeartBeatService1 = new Intent(this, Expandable_Low_Blue.class);
       PendingIntent piHeartBeatService1 = PendingIntent.getService(this, 0, iHeartBeatService1, 134217728);
       AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
       try{
       alarmManager1.cancel(piHeartBeatService1);
       }catch(Exception e){
     	  Log.d("catch", String.valueOf(e));
       }
        Intent iHeartBeatService122334456 = new Intent(this, Expandable_Low_Green.class);
        PendingIntent piHeartBeatService122334456 = PendingIntent.getService(this, 0, iHeartBeatService122334456, 134217728);
        AlarmManager alarmManager122334456 = (AlarmManager) getSystemService(ALARM_SERVICE);
        try{
        alarmManager122334456.cancel(piHeartBeatService122334456);
        }catch(Exception e){
      	  Log.d("catch", String.valueOf(e));
        }
         Intent iHeartBeatService1223344567 = new Intent(this, Expandable_Low_Yellow.class);
         PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(this, 0, iHeartBeatService1223344567, 134217728);
         AlarmManager alarmManager1223344567 = (AlarmManager) getSystemService(ALARM_SERVICE);
         try{
         alarmManager1223344567.cancel(piHeartBeatService1223344567);
         }catch(Exception e){
       	  Log.d("catch", String.valueOf(e));
         }
          Intent iHeartBeatService12233445677 = new Intent(this, Expandable_Low_Orange.class);
          PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this, 0, iHeartBeatService12233445677, 134217728);
          AlarmManager alarmManager12233445677 = (AlarmManager) getSystemService(ALARM_SERVICE);
          try{
          alarmManager12233445677.cancel(piHeartBeatService12233445677);
          }catch(Exception e){
        	  Log.d("catch", String.valueOf(e));
          }
           Intent iHeartBeatService122334456778 = new Intent(this, Expandable_Low_White.class);
           PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this, 0, iHeartBeatService122334456778, 134217728);
           AlarmManager alarmManager122334456778 = (AlarmManager) getSystemService(ALARM_SERVICE);
           try{
           alarmManager122334456778.cancel(piHeartBeatService122334456778);
           }catch(Exception e){
         	  Log.d("catch", String.valueOf(e));
           }
		
		Intent iHeartBeatService = new Intent(this, Expandable_Orange.class);
		PendingIntent piHeartBeatService = PendingIntent.getService(this, 0, iHeartBeatService, 134217728);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// setRepeating for a PendingIntent that already has an alarm replaces it, so repeated
		// onCreate calls keep one alarm.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, piHeartBeatService);

}

/**
 * Turns each battery broadcast into display strings and bare values under the keys
 * showNotification reads, then schedules a rebuild one second later. Per broadcast it gathers
 * level, temperature and voltage from the intent, free internal and SD space from StatFs, and
 * available RAM from ActivityManager.
 */
private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context arg0, Intent intent) {
		// One listener is created on the first battery broadcast and registered again on later
		// ones. It writes "my_signal" when the signal strength changes.
		if (MyListener == null) {
			MyListener = new MyPhoneStateListener();
		}

		// The manager is fetched again on each broadcast, and the same listener instance is
		// registered again for signal-strength updates.
		Tel = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);  

		Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

	// The level extra is stored directly as the percentage, with 0 when the extra is absent.
	// batteryLevel2 divides by the scale instead.
	int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
	intent.getIntExtra("activity", 0);
	String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
	int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0);
	int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
	int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
	
	String temp_cv = String.valueOf(temp);
	String sub = null;
	String sub1 = null;
	String sub33 = null;
	// temperature is reported in tenths of a degree, divide by ten
	sub = String.valueOf(temp / 10);
	
	
	String voltage_cv = String.valueOf(voltage);
	
	
	// Voltage is split into its first digit and last three digits. For example, 4123 becomes "4"
	// and "123", giving "4.123v". The Math.max guard keeps short values such as 0 from throwing
	// and gives "0.0v".
	sub1 = voltage_cv.substring(0, 1);
	
	String voltage_cv_use = String.valueOf(voltage);
	sub33 = voltage_cv_use.substring(Math.max(0, voltage_cv_use.length() - 3));
	 
	StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
	// Available blocks times block size, divided into MiB, for the data partition. The result
	// is an int.
	int megAvailable = (int) ((long) stat.getAvailableBlocks() * stat.getBlockSize() / (1024 * 1024));
	
	 ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	   ActivityManager activityManager = (ActivityManager) Expandable_Orange.this.getSystemService(Context.ACTIVITY_SERVICE);
	   activityManager.getMemoryInfo(mi);
	   // availMem is in bytes. Dividing by 1048576 gives MiB, so 1610612736 bytes becomes 1536.
	   long availableMegs = mi.availMem / 1048576L;
	   
	   StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
	      // This works like the internal figure. Casting the block size to long before the
	      // multiply keeps a product above the int range from overflowing.
	      long SDAvailableSize    = (long)statFs.getBlockSize() * statFs.getAvailableBlocks() / (1024 * 1024);
	      
	   SavePreferences("sdmem", SDAvailableSize+"mb)");
	   
	  String ram = "Available RAM:  "+availableMegs+"mb";
	  String the_vol = "Current voltage:  "+sub1+"."+sub33+"v";
	  String the_temp = "Battery temperature:  "+sub+"°C";
	  // The whole-degree string is saved for the smart icon, where Integer.parseInt reads it.
	  SavePreferences("temp_forsmart", sub);
	  String persent = "Battery remaining:  "+level+"%";
	  String internal_mem_mes = "Internal memory:  "+megAvailable+"mb";
	  String sd_memory = "Available SD memory:  "+SDAvailableSize+"mb";
	    
	    SavePreferences("raw_persentage",String.valueOf(level)+"%");
	    
	    SavePreferences("raw_voltage",sub1+"."+sub33+"v");
	    
	    SavePreferences("raw_bat_temp",sub+"°C");
	    
	    SavePreferences("raw_ram",String.valueOf(availableMegs)+"mb");
	    
	    SavePreferences("raw_internal_mem",String.valueOf(megAvailable)+"mb");
	    
	    SavePreferences("raw_sd_mem",String.valueOf(SDAvailableSize)+"mb");
	    
	    // Saved without a unit so showNotification can parse it for the under-200 MB disk-full
	    // check.
	    SavePreferences("smart_sd_mem",String.valueOf(SDAvailableSize));

	    // Saved without a "%" sign so showNotification can match it against "1" to "100" when
	    // choosing the icon. "raw_persentage" keeps the form with "%" that the alert checks
	    // expect.
	    SavePreferences("percentage_raw",String.valueOf(level));
	    
	    SavePreferences("my_persentage",persent);
	    
	    SavePreferences("my_voltage",the_vol);
	    
	    SavePreferences("my_bat_temp",the_temp);
	    
	    SavePreferences("my_ram",ram);
	    
	    SavePreferences("my_internal_mem",internal_mem_mes);
	    
	    SavePreferences("my_sd_mem",sd_memory);

	  delay_update();


	}
};
/**
 * Writes the GSM signal strength reported by each update, as a plain number, into "my_signal". The
 * next notification rebuild shows it.
 */
private class MyPhoneStateListener extends PhoneStateListener { 

	@Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength)  {
    super.onSignalStrengthsChanged(signalStrength);
    
    SavePreferences("my_signal", "Signal strength:  "+String.valueOf(signalStrength.getGsmSignalStrength() ));
   
   
}}
}
