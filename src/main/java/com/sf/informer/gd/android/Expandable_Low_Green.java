/*
 * Runs as a started background service that keeps one ongoing status notification refreshed with
 * battery, memory, storage, signal and network readings. Battery broadcasts reach
 * mBatInfoReceiver, which formats the readings, commits them to the default SharedPreferences and
 * schedules showNotification on the main thread. showNotification reads those strings back, lets
 * stored slot keys choose which reading fills each notification line, and picks a level or status
 * icon. A second battery receiver from batteryLevel2 derives charge and drain estimates through
 * time_usb, time_ac and time_battery, and refreshes re-register a low/full battery alert receiver
 * when quiet hours allow. Preferences are the state all these paths share, and a one-minute
 * repeating alarm restarts the service.
 */
package com.sf.informer.gd.android;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Expandable_Low_Green extends Service {
	/**
	 * Single notification id passed to every notify call, so each refresh replaces the previous
	 * notification rather than adding another; the expandable, compact and custom-layout paths all
	 * post under it.
	 */
	private static final int HELLO_ID = 1;
	private NotificationManager notMan;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";
 	private final int ID_NOT2 = 1;
	/**
	 * Incremented once a second by the task incrementCounter schedules, on the Timer's own thread
	 * rather than the main thread.
	 */
	private Long counter = 0L;
	/**
	 * Created with the instance and cancelled in onDestroy; a cancelled Timer cannot schedule
	 * again, so counting only restarts with a new service instance.
	 */
	private Timer timer = new Timer();
	/**
	 * Assigned in onCreate and used by the full-charge and low-battery alerts inside the receivers
	 * built by hours_ok_so_show.
	 */
	private Vibrator vibrator;
	/**
	 * Holds the charge-rate receiver created by batteryLevel2, which onDestroy unregisters. The
	 * receiver built in hours_ok_so_show is a local variable with the same name and never replaces
	 * this field.
	 */
	BroadcastReceiver batteryLevelReceiver;
	/**
	 * Most recent alert receiver from hours_ok_so_show, or null once unregisterLowBatteryReceiver
	 * has released it.
	 */
	private BroadcastReceiver lowBatteryReceiver;

	/**
	 * Assigned only while building toggle labels, when a stored label is exactly WiFi, to read
	 * whether Wi-Fi is enabled.
	 */
	WifiManager wifi;

	@Override
	public IBinder onBind(Intent i) {
		return null;
	}

	@Override
	public void onCreate() {
		// Receivers registered here get their broadcasts on the main thread after onCreate
		// returns, so notMan and vibrator, assigned further down, are already set when
		// mBatInfoReceiver and the alert receivers first run.
		super.onCreate();
		
		 // Marks the service as running for the rest of the app; onDestroy writes "no".
		 SavePreferences("is_noti_running", "yes"); 
		 // Cancels the restart alarms of the other notification services and arms this service's
		 // own one-minute alarm before any receiver is set up.
		 set_alarm_for_noti();
			String A_verion = android.os.Build.VERSION.RELEASE;
				
		 		PackageInfo pInfo = null;
				// Looks up this app's own package to read its versionName for the stored version
				// strings.
				try {
					pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
				String version = pInfo.versionName;
				
				// A_Email joins the Android release and the app versionName into one line;
				// App_version and Android_version keep them as separate labelled sentences.
				SavePreferences("A_Email", "Running: "+A_verion +" ver: "+version); 
				
				SavePreferences("App_version", "Application version: "+version); 
				SavePreferences("Android_version", "Your device is running Android: "+A_verion); 
 	// register battery level listener
 	    registerReceiver(mBatInfoReceiver, new IntentFilter(
	            Intent.ACTION_BATTERY_CHANGED));
 	    
 	 // Starts the per-second counter that onDestroy stops through shutdownCounter.
 	 incrementCounter();
 	 
 	notMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    
    IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

    // This receiver is one-shot. On its first connectivity broadcast it schedules a refresh three
    // seconds later and unregisters itself.
    registerReceiver(networkStateReceiver, filter);
 	
	
	vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);	
	// Registers the second ACTION_BATTERY_CHANGED receiver, which maintains the charge and drain
	// estimate preferences that showNotification displays.
	batteryLevel2();
	 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		 // Written before any teardown, so the running flag reads "no" even if a later unregister
		 // call throws.
		 SavePreferences("is_noti_running", "no"); 
		
		 unregisterReceiver(batteryLevelReceiver);
		 unregisterLowBatteryReceiver();
		 unregisterReceiver(mBatInfoReceiver);
		 // Tel is assigned in the same step that creates MyListener, so it is non-null whenever
		 // MyListener is; the null check covers a service destroyed before its first battery
		 // broadcast. LISTEN_NONE stops updates to my_signal.
		 if (MyListener != null) Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		 shutdownCounter();
	}

	/**
	 * Can be called any number of times: after the first call the field is null and the method
	 * returns at once. It runs before each new alert receiver is registered and again in
	 * onDestroy.
	 */
	private void unregisterLowBatteryReceiver() {
		if (lowBatteryReceiver == null) return;
		try {
			unregisterReceiver(lowBatteryReceiver);
		} catch (IllegalArgumentException e) {
			// already unregistered by its own onReceive
		}
		// Cleared so the next call returns early instead of unregistering the same object again.
		lowBatteryReceiver = null;
	}
	 /**
     * Increment the counter for every seconds
     */
    private void incrementCounter() {
        // A delay of 0 and a period of 1000 ms make the first increment run immediately, then at a
        // fixed rate about once a second.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                counter++;
            }
        }, 0, 1000);
    }
 
    /**
     * Stop counting 
     */
    private void shutdownCounter() {
        // Stops all future runs of the counting task; the Timer cannot be reused afterwards.
        if (timer != null) timer.cancel();
    }
    
    /**
     * The new Handler binds to the calling thread's looper. The connectivity receiver calls this
     * on the main thread, so showNotification runs there three seconds later.
     */
    private void delay_update2(){
	   	   Handler handler = new Handler(); 
	   	    Runnable r = new Runnable() { 
	   	    public void run() { 
		showNotification("battery temp!!", false, HELLO_ID);
		} 
	 }; 
	 
	 handler.postDelayed(r, 3000); 
	
	}
    
    /**
     * Same as delay_update2 with a one-second delay. mBatInfoReceiver calls it after committing
     * every reading, so the refresh reads the values just stored.
     */
    private void delay_update(){
 	   
  	   Handler handler = new Handler(); 
  	    Runnable r = new Runnable() { 
  	    public void run() { 
  		showNotification("battery temp!!", false, HELLO_ID);   
  		} 
  	 }; 
  	 
  	 handler.postDelayed(r, 1000); 
    	
    }
    
 
 /**
  * Runs on every ACTION_BATTERY_CHANGED broadcast, including the sticky one delivered right after
  * registration, so the notification gets data as soon as the service starts. It turns intent
  * extras and storage and memory queries into bare and labelled strings, commits them, and
  * schedules a refresh.
  */
 private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context arg0, Intent intent) {
    	
 		// One listener is created on the first battery broadcast and registered again on later ones. Signal updates land
 		// in "my_signal" through MyPhoneStateListener.
 		if (MyListener == null) MyListener   = new MyPhoneStateListener();  ///signal strength
 		// Tel is fetched again on every broadcast; onDestroy uses the last one stored to stop the
 		// listener.
 		Tel = (TelephonyManager)getSystemService( Context.TELEPHONY_SERVICE );  
 		Tel.listen(MyListener ,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

	 
      	// The level extra is used directly as the percentage here, without dividing by scale as
      	// batteryLevel2 does.
      	int level = intent.getIntExtra("level", 0);      
      	int plugged = intent.getIntExtra("activity", 0);
      	String tech = intent.getStringExtra("technology");
      	int temperature = intent.getIntExtra("temperature", 0);
    int voltage2 = intent.getIntExtra("voltage", 0);
    int voltage3 = intent.getIntExtra("plugged", 0);
    String tt = String.valueOf(temperature);    
    // EXTRA_TEMPERATURE is in tenths of a degree Celsius. Dividing by ten truncates to whole
    // degrees, so 312 becomes "31", and a value of only one digit gives "0".
    String ttfinal = String.valueOf(temperature / 10);
    String vv = String.valueOf(voltage2);    
    // EXTRA_VOLTAGE is in millivolts. vvfirst keeps only the first digit, so 4123 gives "4", and 0
    // gives "0".
    String vvfirst = vv.substring(0,1);
    String vvsecond = vvfirst.substring(Math.max(0, vvfirst.length() - 2));
    
    String klj = String.valueOf(voltage2);    
    // Keeps the last three digits of the millivolt string, so 4123 gives "123" and the displayed
    // voltage is "4.123v"; a reading of 0 gives "0" and shows "0.0v".
    String usethis = klj.substring(Math.max(0, klj.length() - 3));
    
    // StatFs on the data directory measures internal storage available to apps.
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    // Converts bytes to megabytes (1 MB = 1048576 bytes). The block product is computed as a
    // long before dividing.
    int Free =(int)(((long) statFs.getAvailableBlocks()
            * statFs.getBlockSize())/1048576);
    
  //ram
    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    activityManager.getMemoryInfo(mi);
    // availMem is in bytes, and dividing by 1048576 gives whole megabytes, so 1610612736 bytes
    // shows as 1536mb.
    long availableMegs = mi.availMem / 1048576L;
    
    // sd mem
    StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
    // Both factors are widened to long before multiplying: 2000000 blocks of 4096 bytes make
    // 8192000000 bytes, beyond the int range, which divides down to 7812 MB.
    long megAvailable = ((long)stat.getBlockSize() * (long)stat.getAvailableBlocks())/1048576;
	// sdmem stores the number followed by "mb)".
	SavePreferences("sdmem",""+megAvailable + "mb)");

    
    
    
    // Labelled display strings; the raw_ keys below keep the same values without labels, and the
    // my_ keys keep these labelled forms.
    String ram = "Available RAM:  "+ String.valueOf(availableMegs)+"mb";
    String the_vol = "Current voltage:  "+vvfirst+"."+usethis+"v";
    String the_temp = "Battery temperature:  "+ttfinal+"\u00B0C"; 
    // temp_forsmart holds whole degrees only, such as "31", because showNotification parses it
    // with Integer.parseInt for the overheating check.
    SavePreferences("temp_forsmart",""+ttfinal+""); 
    String persent =  "Battery remaining:  "+String.valueOf(level)+"%"; 
    String internal_mem =  "Internal memory:  "+String.valueOf(Free)+"mb"; 
    String sd_memory = "Available SD memory:  "+String.valueOf(megAvailable)+"mb";
    
   
    
   // raw_persentage keeps the "%" suffix, as in "57%". hours_ok_so_show and powersave strip it
   // before parsing, and the full-charge alert compares it with "100%".
   SavePreferences("raw_persentage", String.valueOf(level)+"%");
    
   SavePreferences("raw_voltage", vvfirst+"."+usethis+"v");
    
    SavePreferences("raw_bat_temp",ttfinal+"\u00B0C");
    
    SavePreferences("raw_ram",String.valueOf(availableMegs)+"mb");
    SavePreferences("raw_internal_mem", String.valueOf(Free)+"mb");
    SavePreferences("raw_sd_mem", String.valueOf(megAvailable)+"mb");
    
    // Bare number for Integer.parseInt in showNotification's smart mode, where less than 200 MB
    // selects the disk-full icon.
    SavePreferences("smart_sd_mem", String.valueOf(megAvailable));  /// for smart saver
  
    // A bare percentage such as "57"; showNotification matches it against "1" to "100" to pick the
    // level icon.
    SavePreferences("percentage_raw",  String.valueOf(level)); 
	   
    
  // These labelled strings are what showNotification puts into notification slots and uses as slot
  // defaults.
  SavePreferences("my_persentage",persent);
  SavePreferences("my_voltage", the_vol);
  SavePreferences("my_bat_temp", the_temp);
  SavePreferences("my_ram",ram);
  SavePreferences("my_internal_mem",internal_mem);
  SavePreferences("my_sd_mem",  sd_memory);
  
    
  // Each battery broadcast therefore ends with a notification refresh one second later.
  delay_update();
    }
    };
    
    
    /**
     * Writes one string into the app's default SharedPreferences with commit, which writes to disk
     * synchronously on the calling thread. Every value shared between the receivers, the refresh
     * and the estimators goes through here, with one commit per key, and a read that follows in
     * the same process sees the new value at once.
     */
    private void SavePreferences(String key, String value){
   	 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor	editor = sharedPreferences.edit();
            editor.putString(key, value);
            editor.commit();
       	 
    }
   
  

    /**
     * Rebuilds and posts the status notification from stored preferences. It first refreshes the
     * network label, possibly re-arms the battery alert receiver, and applies the monthly minutes
     * reset. It then selects the level icon, maps each configurable slot key to a reading, and
     * picks a priority and a large icon. Finally it posts an expandable or compact notification,
     * or below API 16 a custom-layout one, always under HELLO_ID.
     */
    @SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressLint("NewApi")
	private void showNotification(String text, boolean ongoing, int id) {
    
    	Log.e("show","noti");
    	// carrier runs first so that name_3g_wifi and my_signal are current before they are read
    	// below.
    	carrier();
    	// Decides through the quiet-hours settings whether to register a fresh low/full battery
    	// alert receiver on this refresh.
    	lowbat();
    	// Applies the monthly reset of the outgoing-minutes counters before m_mins is read below
    	// for display and for the limit check.
    	set_alarm();
    	
    	 SharedPreferences ssp = PreferenceManager.getDefaultSharedPreferences(this);
         String per_raw = ssp.getString("percentage_raw", ""); 
    	
    	// Current time in the default locale's time format, used only when my_timeplug has never
    	// been stored.
    	String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
    	
    	  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        String persentage = sharedPreferences.getString("my_persentage", "");
        String temperature = sharedPreferences.getString("my_bat_temp", ""); 
        String voltage = sharedPreferences.getString("my_voltage", "");
        String ram= sharedPreferences.getString("my_ram", "");
        String internal_mem = sharedPreferences.getString("my_internal_mem", "");
        String sd_mem = sharedPreferences.getString("my_sd_mem", "");
        String signal = sharedPreferences.getString("my_signal", "");
        String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);
        
        Bitmap image = null;
        int icon = 0;
        
        // percentage_raw selects one drawable for each value from "1" to "100", used for both the
        // small icon and the large bitmap. Any other value, such as "0" or an empty string,
        // matches none of the checks and leaves icon at 0 and image null.
        if(per_raw.equals("1")){
        	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rone);
        	 icon = R.drawable.rone;
        }
        if(per_raw.equals("2")){
       	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rtwo);
       	 icon = R.drawable.rtwo;
       }
        if(per_raw.equals("3")){
       	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rthree);
       	 icon = R.drawable.rthree;
       }
        if(per_raw.equals("4")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rfour);
         	 icon = R.drawable.rfour;
         }
        if(per_raw.equals("5")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rfive);
         	 icon = R.drawable.rfive;
         }
        if(per_raw.equals("6")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rsix);
         	 icon = R.drawable.rsix;
         }
        if(per_raw.equals("7")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rseven);
         	 icon = R.drawable.rseven;
         }
        if(per_raw.equals("8")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.reight);
         	 icon = R.drawable.reight;
         }
        if(per_raw.equals("9")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rnine);
         	icon = R.drawable.rnine;
         }
        if(per_raw.equals("10")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.rten);
         	icon = R.drawable.rten;
         }
        if(per_raw.equals("11")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.yeleven);
         	icon = R.drawable.yeleven;
            }
        
        if(per_raw.equals("12")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.ytwelve);
         	icon = R.drawable.ytwelve;
         }
        if(per_raw.equals("13")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.ythirteen);
         	icon = R.drawable.ythirteen;
         }
        if(per_raw.equals("14")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.yforteen);
         	icon = R.drawable.yforteen;
         }
        if(per_raw.equals("15")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.yfifteen);
         	icon = R.drawable.yfifteen;
         }
        if(per_raw.equals("16")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.ysixteen);
         	icon = R.drawable.ysixteen;
         }
        if(per_raw.equals("17")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.yseventeen);
         	icon = R.drawable.yseventeen;
         }
        if(per_raw.equals("18")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.yeighteen);
         	icon = R.drawable.yeighteen;
         }
        if(per_raw.equals("19")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.ynineteen);
         	icon = R.drawable.ynineteen;
         }
        if(per_raw.equals("20")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.ytwenty);
         	icon = R.drawable.ytwenty;
         }
        if(per_raw.equals("21")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentyone);
         	icon = R.drawable.gtwentyone;
         }
        if(per_raw.equals("22")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentytwo);
         	icon = R.drawable.gtwentytwo;
         }
        if(per_raw.equals("23")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentythree);
         	icon = R.drawable.gtwentythree;
         }
        if(per_raw.equals("24")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentyfour);
         	icon = R.drawable.gtwentyfour;
         }
        if(per_raw.equals("25")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentyfive);
         	icon = R.drawable.gtwentyfive;
         }
        if(per_raw.equals("26")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentysix);
         	icon = R.drawable.gtwentysix;
         }
        if(per_raw.equals("27")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentyseven);
         	icon = R.drawable.gtwentyseven;
         }
        if(per_raw.equals("28")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentyeight);
         	icon = R.drawable.gtwentyeight;
         }
        if(per_raw.equals("29")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gtwentynine);
         	icon = R.drawable.gtwentynine;
         }
        if(per_raw.equals("30")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirty);
         	icon = R.drawable.gthirty;
         }
        if(per_raw.equals("31")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtyone);
         	icon = R.drawable.gthirtyone;
         }
        if(per_raw.equals("32")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtytwo);
         	icon = R.drawable.gthirtytwo;
         }
        if(per_raw.equals("33")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtythree);
         	icon = R.drawable.gthirtythree;
         }
        if(per_raw.equals("34")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtyfour);
         	icon = R.drawable.gthirtyfour;
         }
        if(per_raw.equals("35")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtyfive);
         	icon = R.drawable.gthirtyfive;
         }
        if(per_raw.equals("36")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtysix);
         	icon = R.drawable.gthirtysix;
         }
        if(per_raw.equals("37")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtyseven);
         	icon = R.drawable.gthirtyseven;
         }
        if(per_raw.equals("38")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtyeight);
         	icon = R.drawable.gthirtyeight;
         }
        if(per_raw.equals("39")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gthirtynine);
         	icon = R.drawable.gthirtynine;
         }
        if(per_raw.equals("40")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gforty);
         	icon = R.drawable.gforty;
         }
        if(per_raw.equals("41")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortyone);
         	icon = R.drawable.gfortyone;
         }
        if(per_raw.equals("42")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortytwo);
         	icon = R.drawable.gfortytwo;
         }
        if(per_raw.equals("43")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortythree);
         	icon = R.drawable.gfortythree;
         }
        if(per_raw.equals("44")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortyfour);
         	icon = R.drawable.gfortyfour;
         }
        if(per_raw.equals("45")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortyfive);
         	icon = R.drawable.gfortyfive;
         }
        if(per_raw.equals("46")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortysix);
         	icon = R.drawable.gfortysix;
         }
        if(per_raw.equals("47")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortyseven);
         	icon = R.drawable.gfortyseven;
         }
        if(per_raw.equals("48")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortyeight);
         	icon = R.drawable.gfortyeight;
         }
        if(per_raw.equals("49")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfortynine);
         	icon = R.drawable.gfortynine;
         }
        
        if(per_raw.equals("50")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfifty);
         	icon = R.drawable.gfifty;
         }
        if(per_raw.equals("51")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftyone);
         	icon = R.drawable.gfiftyone;
         }
        if(per_raw.equals("52")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftytwo);
         	icon = R.drawable.gfiftytwo;
         }
        if(per_raw.equals("53")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftythree);
         	icon = R.drawable.gfiftythree;
         }
        if(per_raw.equals("54")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftyfour);
         	icon = R.drawable.gfiftyfour;
         }
        if(per_raw.equals("55")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftyfive);
         	icon = R.drawable.gfiftyfive;
         }
        if(per_raw.equals("56")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftysix);
         	icon = R.drawable.gfiftysix;
         }
        if(per_raw.equals("57")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftyseven);
         	icon = R.drawable.gfiftyseven;
         }
        if(per_raw.equals("58")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftyeight);
         	icon = R.drawable.gfiftyeight;
         }
        if(per_raw.equals("59")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gfiftynine);
         	icon = R.drawable.gfiftynine;
         }
        if(per_raw.equals("60")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixty);
         	icon = R.drawable.gsixty;
         }
        if(per_raw.equals("61")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtyone);
         	icon = R.drawable.gsixtyone;
         }
        if(per_raw.equals("62")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtytwo);
         	icon = R.drawable.gsixtytwo;
         }
        if(per_raw.equals("63")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtythree);
         	icon = R.drawable.gsixtythree;
         }
        if(per_raw.equals("64")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtyfour);
         	icon = R.drawable.gsixtyfour;
         }
        if(per_raw.equals("65")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtyfive);
         	icon = R.drawable.gsixtyfive;
         }
        if(per_raw.equals("66")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtysix);
         	icon = R.drawable.gsixtysix;
         }
        if(per_raw.equals("67")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtyseven);
         	icon = R.drawable.gsixtyseven;
         }
        if(per_raw.equals("68")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtyeight);
         	icon = R.drawable.gsixtyeight;
         }
        if(per_raw.equals("69")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gsixtynine);
         	icon = R.drawable.gsixtynine;
         }
        if(per_raw.equals("70")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventy);
         	icon = R.drawable.gseventy;
         }
        if(per_raw.equals("71")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventyone);
         	icon = R.drawable.gseventyone;
         }
        if(per_raw.equals("72")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventytwo);
         	icon = R.drawable.gseventytwo;
         }
        if(per_raw.equals("73")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventythree);
         	icon = R.drawable.gseventythree;
         }
        if(per_raw.equals("74")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseevntyfour);
         	icon = R.drawable.gseevntyfour;
         }
        if(per_raw.equals("75")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventyfive);
         	icon = R.drawable.gseventyfive;
         }
        if(per_raw.equals("76")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventysix);
         	icon = R.drawable.gseventysix;
         }
        if(per_raw.equals("77")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventyseven);
         	icon = R.drawable.gseventyseven;
         }
        if(per_raw.equals("78")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventyeight);
         	icon = R.drawable.gseventyeight;
         }
        if(per_raw.equals("79")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gseventynine);
         	icon = R.drawable.gseventynine;
         }
        if(per_raw.equals("80")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geighty);
         	icon = R.drawable.geighty;
         }
        if(per_raw.equals("81")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightyone);
         	icon = R.drawable.geightyone;
         }
        if(per_raw.equals("82")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightytwo);
         	icon = R.drawable.geightytwo;
         }
        if(per_raw.equals("83")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightythree);
         	icon = R.drawable.geightythree;
         }
        if(per_raw.equals("84")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightyfour);
         	icon = R.drawable.geightyfour;
         }
        if(per_raw.equals("85")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightyfive);
         	icon = R.drawable.geightyfive;
         }
        if(per_raw.equals("86")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightysix);
         	icon = R.drawable.geightysix;
         }
        if(per_raw.equals("87")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightyseven);
         	icon = R.drawable.geightyseven;
         }
        if(per_raw.equals("88")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightyeight);
         	icon = R.drawable.geightyeight;
         }
        if(per_raw.equals("89")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.geightynine);
         	icon = R.drawable.geightynine;
         }
        if(per_raw.equals("90")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gninty);
         	icon = R.drawable.gninty;
         }
        if(per_raw.equals("91")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintyone);
         	icon = R.drawable.gnintyone;
         }
        if(per_raw.equals("92")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintytwo);
         	icon = R.drawable.gnintytwo;
         }
        if(per_raw.equals("93")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintythree);
         	icon = R.drawable.gnintythree;
         }
        if(per_raw.equals("94")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintyfour);
         	icon = R.drawable.gnintyfour;
         }
        if(per_raw.equals("95")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintyfive);
         	icon = R.drawable.gnintyfive;
         }
        if(per_raw.equals("96")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintysix);
         	icon = R.drawable.gnintysix;
         }
        if(per_raw.equals("97")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintyseven);
         	icon = R.drawable.gnintyseven;
         }
        if(per_raw.equals("98")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintyeight);
         	icon = R.drawable.gnintyeight;
         }
        if(per_raw.equals("99")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.gnintynine);
         	icon = R.drawable.gnintynine;
         }
        if(per_raw.equals("100")){
         	 image = BitmapFactory.decodeResource(getResources(), R.drawable.ghundred);
         	icon = R.drawable.ghundred;
         }
        
        // At 100% the session start time un_plug_plug is reset to now, in the MM/dd/yyyy HH:mm:ss
        // format the estimate methods parse, so their elapsed time is then measured from full.
        if(per_raw.equals("100")){
       	//plug time
             SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateandTime = sdf2.format(new Date());
 
								SavePreferences("un_plug_plug",  currentDateandTime);	
       } 
  	
    	String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager nm = (NotificationManager) getSystemService(ns);
		Intent intent = new Intent(this, Expandable_Blue.class);
	
		
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager manager = getPackageManager();
        @SuppressWarnings("unused")
		List<ResolveInfo> launchables = manager.queryIntentActivities(main, 0);
        
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> taskList = am.getRunningAppProcesses();
      
		  
		  
		    PackageManager pm = this.getPackageManager();
	        Intent in = null;
	        Intent in2 = null;
	        Intent in3 = null;
	        	
			LocationManager service = (LocationManager)
					getSystemService(LOCATION_SERVICE);
			
	        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
	        
	    	String one = sp.getString("intent1", "com.sf.informer.gd.android");
	    	String two = sp.getString("intent2", "com.sf.informer.gd.android");
	    	String three = sp.getString("intent3", "com.sf.informer.gd.android");
	        
	    	 in = pm.getLaunchIntentForPackage(one);
	    	 in2 = pm.getLaunchIntentForPackage(two);
	     	 in3 = pm.getLaunchIntentForPackage(three);
	     	 
	    	 	    	 
	        // Tapping the notification opens this app's own launch activity through its package
	        // launch intent.
	        Intent notificationIntent = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
	        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
	        
	        // buttons Notification Changes
	        String key_short_cut = sp.getString("key_short_cut", "Toggles");
	        
	        // Each of the three action buttons starts a different service. Because the intents
	        // name different components, they yield distinct PendingIntents even though all use
	        // request code 0.
	        Intent buttonOneIntent = new Intent(this, B_Buttons_Service.class);
	        Intent buttonTwoIntent = new Intent(this,   B_Button_Service_Two.class);
	        Intent buttonThreeIntent = new Intent(this,  B_Button_Service_Three.class);
	        
	        PendingIntent the_one = PendingIntent.getService(this, 0, buttonOneIntent, 0);
	        PendingIntent the_two = PendingIntent.getService(this, 0, buttonTwoIntent, 0);
	        PendingIntent the_three = PendingIntent.getService(this, 0, buttonThreeIntent, 0);
	        
	        
	        
	        
	        // no icon on the toggle buttons
	         int toaggle_icon1 = 0;
	         int toaggle_icon2 = 0;
	         int toaggle_icon3 = 0;
	         
	         //names
	         String nameone = sp.getString("name_one", "?");
	         // A label of exactly "WiFi" is replaced by the current state, "WiFi on" or "WiFi
	         // off"; any other stored label, including the default "?", is shown as it is.
	         if(nameone.equals("WiFi")){
	        	 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	  		
	        	  if(wifi.isWifiEnabled()){
	        		  nameone = "WiFi on";
	        	  }else{
	        		  nameone = "WiFi off";
	        	  }
	         }
	         // "BT" becomes "BT on" or "BT off". On a device without Bluetooth, getDefaultAdapter
	         // returns null, the call throws, a short toast appears, and the label stays "BT".
	         if(nameone.equals("BT") ){
				try {  
						if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
							nameone = "BT off"; 
						}else{
							nameone = "BT on"; 
						}  
					}  
						catch (Exception e) { 
								Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
							}		
	         }

	         // The second and third labels go through the same WiFi and BT replacement as the
	         // first.
	         String nametwo = sp.getString("name_two", "?");
	         if(nametwo.equals("WiFi")){
	        	 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	  		
	        	  if(wifi.isWifiEnabled()){
	        		  nametwo = "WiFi on";
	        	  }else{
	        		  nametwo = "WiFi off";	
	        	  }
	         }
	         if(nametwo.equals("BT") ){
					try {  
							if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
								nametwo = "BT off"; 
							}else{
								nametwo = "BT on"; 
							}  
						}  
							catch (Exception e) { 
									Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
								}		
	         }

	         String namethree = sp.getString("name_three", "?");
	         if(namethree.equals("WiFi")){
	        	 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	  		
	        	  if(wifi.isWifiEnabled()){
	        		  namethree = "WiFi on";

	        	  }else{
	        		  namethree = "WiFi off";
	        	  }
	         }
	         if(namethree.equals("BT") ){
					try {  
							if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
								namethree = "BT off"; 
							}else{
								namethree = "BT on"; 
							}  
						}  
							catch (Exception e) { 
									Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
								}		
	         }

	        	// Estimate strings. est_time_one_ave is written by time_usb, time_ac and
	        	// time_battery, and both strings show "calculating..." until a value is stored.
	        	String cr =  sp.getString("est_time_one_persent_intervels",  "calculating...");
	        	String ave =  sp.getString("est_time_one_ave",  "calculating...");
	             	      
	          // carrier
	             	 String name_3g =  sp.getString("name_3g_wifi",  "");
	        	
	        	// m_mins is the outgoing-minutes counter that set_alarm resets to "00" on the
	        	// reset day; it is shown here and compared with monthly_lim in smart mode.
	        	String my_mins =  sp.getString("m_mins",  "00");
	        	  String mins = "Outgoing calls: "+my_mins+" minutes";
	        	  
	        	 String my_exp_title =  sp.getString("my_exp_title",  timeplug); 
	        	 String my_line_1 = sp.getString("my_line_1", persentage);
	        	 String my_line_2 = sp.getString("my_line_2", temperature);
	        	 String my_line_3= sp.getString("my_line_3",  voltage); 
	        	 String my_line_4 = sp.getString("my_line_4",  ram); 
	        	 String my_line_5 = sp.getString("my_line_5",  internal_mem);
	        	 String my_line_6 = sp.getString("my_line_6",  sd_mem);
	        	 String my_line_7 = sp.getString("my_line_7",  signal);  
	        	  String my_exp_title_bottom = sp.getString("my_exp_title_bootom",  name_3g);
	    
	        	  // big
	        	 String exp_title_top1 =  sp.getString("my_exp_title1",  "timeplug"); 
	        	 String line11 = sp.getString("my_line_11", "persentage");
	        	 String line21 = sp.getString("my_line_21", "temperature");
	        	 String line31= sp.getString("my_line_31",  "voltage"); 
	        	 String line41 = sp.getString("my_line_41",  "ram"); 
	        	 String line51 = sp.getString("my_line_51",  "int");
	        	 String line61 = sp.getString("my_line_61",  "sd");
	        	 String line71 = sp.getString("my_line_71",  "sig");  
	        	  String exp_title_bottom1 = sp.getString("my_exp_title_bootom",  "net");
	        	  // The key "nothing" maps to this stored value, empty by default, which blanks a
	        	  // slot.
	        	  String nothing =  sp.getString("nothing",  "");
	        	  // connect item 
					 String con_top_line = sp.getString("my_con_top_line",  "timeplug");			
					    String con_line1 = sp.getString("my_con_line1",  "temperature");
					    String con_line2 = sp.getString("my_con_line2",  "ram");
					      
					    // Each slot starts null and stays null if its key matches none of the
					    // names below, in which case the builder receives a null line.
					    String mcon_top_line = null;
					    String mcon_line1 = null;
					    String mcon_line2  = null;   
		    
					    // Each if tests one name against the slot key. The names are distinct, so
					    // at most one assignment runs; a key of "bat_av", for example, copies the
					    // est_time_one_ave estimate into the title.
					    if(con_top_line.equals("timeplug")){
					    	mcon_top_line = timeplug;
					    }
					    if(con_top_line.equals("persentage")){
					    	mcon_top_line = persentage;
					    }
					    if(con_top_line.equals("temperature")){
					    	mcon_top_line = temperature;
					    }
					    if(con_top_line.equals("voltage")){
					    	mcon_top_line = voltage;
					    }
					    if(con_top_line.equals("ram")){
					    	mcon_top_line = ram;
					    }
					    if(con_top_line.equals("int")){
					    	mcon_top_line = internal_mem;
					    }
					    if(con_top_line.equals("sd")){
					    	mcon_top_line = sd_mem;
					    }
					    if(con_top_line.equals("sig")){
					    	mcon_top_line = signal;
					    }
					    if(con_top_line.equals("net")){
					    	mcon_top_line = name_3g;
					    }
					    if(con_top_line.equals("nothing")){
					    	mcon_top_line = nothing;
					    }
					    
					    if(con_top_line.equals("bat_cr")){
					    	mcon_top_line = cr;
					    }
					    
					    if(con_top_line.equals("bat_av")){
					    	mcon_top_line = ave;
					    }
					    
					    if(con_top_line.equals("outgoing")){
					    	mcon_top_line = mins;
					    }
					    
					    
					    // Same name-to-reading mapping for the collapsed text line.
					    if(con_line1.equals("timeplug")){
					    	mcon_line1 = timeplug;
					    }
					    if(con_line1.equals("persentage")){
					    	mcon_line1 = persentage;
					    }
					    if(con_line1.equals("temperature")){
					    	mcon_line1 = temperature;
					    }
					    if(con_line1.equals("voltage")){
					    	mcon_line1 = voltage;
					    }
					    if(con_line1.equals("ram")){
					    	mcon_line1 = ram;
					    }
					    if(con_line1.equals("int")){
					    	mcon_line1 = internal_mem;
					    }
					    if(con_line1.equals("sd")){
					    	mcon_line1 = sd_mem;
					    }
					    if(con_line1.equals("sig")){
					    	mcon_line1 = signal;
					    }
					    if(con_line1.equals("net")){
					    	mcon_line1 = name_3g;
					    }
					    if(con_line1.equals("nothing")){
					    	mcon_line1 = nothing;
					    }
					    
					    if(con_line1.equals("bat_cr")){
					    	mcon_line1 = cr;
					    }
					    
					    if(con_line1.equals("bat_av")){
					    	mcon_line1 = ave;
					    }
					    
					    if(con_line1.equals("outgoing")){
					    	mcon_line1 = mins;
					    }
				   
					    // Same mapping for the collapsed subtext line.
					    if(con_line2.equals("timeplug")){
					    	mcon_line2 = timeplug;
					    }
					    if(con_line2.equals("persentage")){
					    	mcon_line2 = persentage;
					    }
					    if(con_line2.equals("temperature")){
					    	mcon_line2 = temperature;
					    }
					    if(con_line2.equals("voltage")){
					    	mcon_line2 = voltage;
					    }
					    if(con_line2.equals("ram")){
					    	mcon_line2 = ram;
					    }
					    if(con_line2.equals("int")){
					    	mcon_line2 = internal_mem;
					    }
					    if(con_line2.equals("sd")){
					    	mcon_line2 = sd_mem;
					    }
					    if(con_line2.equals("sig")){
					    	mcon_line2 = signal;
					    }
					    if(con_line2.equals("net")){
					    	mcon_line2 = name_3g;
					    }
					    if(con_line2.equals("nothing")){
					    	mcon_line2 = nothing;
					    }
					    
					    if(con_line2.equals("bat_cr")){
					    	mcon_line2 = cr;
					    }
					    
					    if(con_line2.equals("bat_av")){
					    	mcon_line2 = ave;
					    }
					    
					    if(con_line2.equals("outgoing")){
					    	mcon_line2 = mins;
					    }
					      
	          // big
	        	    String top1 = null;
	        	    // Holders for the expanded title, the seven inbox lines and the summary,
	        	    // filled by the same key mapping as the collapsed slots.
	        	    String one1 = null;
	        	    String two2 = null;
	        	    String three3 = null;
	        	    String four4 = null;
	        	    String five5 = null;
	        	    String six6 = null;
	        	    String seven7 = null;
	        	    String bottom = null;
					    
	        	    // Expanded title, with its key defaulting to "timeplug".
	        	    if(exp_title_top1.equals("timeplug")){
						 top1 = timeplug;				
						}
			        if(exp_title_top1.equals("persentage")){
						 top1 = persentage;				
						}
			        if(exp_title_top1.equals("temperature")){
						 top1 = temperature;				
						}
			        if(exp_title_top1.equals("voltage")){
						 top1 = voltage;				
						}
			        if(exp_title_top1.equals("ram")){
						 top1 = ram;				
						}
			        if(exp_title_top1.equals("int")){
						 top1 = internal_mem;				
						}
			        if(exp_title_top1.equals("sd")){
						 top1 = sd_mem;				
						}
			        if(exp_title_top1.equals("sig")){
						 top1 = signal;				
						}
			        if(exp_title_top1.equals("net")){
						 top1 = name_3g;				
						}
			        if(exp_title_top1.equals("nothing")){
						 top1 = nothing;				
						}
			        
			        if(exp_title_top1.equals("bat_cr")){
						 top1 = cr;				
						}
			        
			        if(exp_title_top1.equals("bat_av")){
						 top1 = ave;				
						}
			        if(exp_title_top1.equals("outgoing")){
						 top1 = mins;				
						}
		        
			        
			        
			        // Inbox lines one to seven follow, each mapping its own key the same way;
			        // unmatched keys leave a null line.
			        if(line11.equals("timeplug")){
						one1 = timeplug;				
						}
			        if(line11.equals("persentage")){
						one1= persentage;				
						}
			        if(line11.equals("temperature")){
						one1 = temperature;				
						}
			        if(line11.equals("voltage")){
						one1 = voltage;				
						}
			        if(line11.equals("ram")){
						one1 = ram;				
						}
			        if(line11.equals("int")){
						one1 = internal_mem;				
						}
			        if(line11.equals("sd")){
						one1 = sd_mem;				
						}
			        if(line11.equals("sig")){
						one1 = signal;				
						}
			        if(line11.equals("net")){
						one1 = name_3g;				
						}
			        if(line11.equals("nothing")){
						one1 = nothing;				
						}
			        
			        if(line11.equals("bat_cr")){
						one1 = cr;				
						}
			        
			        if(line11.equals("bat_av")){
						one1 = ave;				
						}
			        
			        if(line11.equals("outgoing")){
						one1 = mins;				
						}
			        
			        if(line21.equals("timeplug")){
						two2 = timeplug;				
						}
			        if(line21.equals("persentage")){
						two2 = persentage;				
						}
			        if(line21.equals("temperature")){
						two2 = temperature;				
						}
			        if(line21.equals("voltage")){
						two2 = voltage;				
						}
			        if(line21.equals("ram")){
						two2 = ram;				
						}
			        if(line21.equals("int")){
						two2 = internal_mem;				
						}
			        if(line21.equals("sd")){
						two2 = sd_mem;				
						}
			        if(line21.equals("sig")){
						two2 = signal;				
						}
			        if(line21.equals("net")){
						two2 = name_3g;				
						}
			        if(line21.equals("nothing")){
						two2 = nothing;				
						}
			        
			        if(line21.equals("bat_cr")){
						two2 = cr;				
						}
			        
			        if(line21.equals("bat_av")){
						two2 = ave;				
						}
			        
			        if(line21.equals("outgoing")){
						two2 = mins;				
						}
			        
			        if(line31.equals("timeplug")){
						three3 = timeplug;				
						}
			        if(line31.equals("persentage")){
						three3 = persentage;				
						}
			        if(line31.equals("temperature")){
						three3 = temperature;				
						}
			        if(line31.equals("voltage")){
						three3 = voltage;				
						}
			        if(line31.equals("ram")){
						three3 = ram;				
						}
			        if(line31.equals("int")){
						three3 = internal_mem;				
						}
			        if(line31.equals("sd")){
						three3 = sd_mem;				
						}
			        if(line31.equals("sig")){
						three3 = signal;				
						}
			        if(line31.equals("net")){
						three3 = name_3g;				
						}
			        if(line31.equals("nothing")){
						three3 = nothing;				
						}
			        
			        if(line31.equals("bat_cr")){
						three3 = cr;				
						}
			        
			        if(line31.equals("bat_av")){
						three3 = ave;				
						}
			        
			        if(line31.equals("outgoing")){
						three3 = mins;				
						}
			        
			        if(line41.equals("timeplug")){
						four4 = timeplug;				
						}
			        if(line41.equals("persentage")){
						four4 = persentage;				
						}
			        if(line41.equals("temperature")){
						four4 = temperature;				
						}
			        if(line41.equals("voltage")){
						four4 = voltage;				
						}
			        if(line41.equals("ram")){
						four4 = ram;				
						}
			        if(line41.equals("int")){
						four4 = internal_mem;				
						}
			        if(line41.equals("sd")){
						four4 = sd_mem;				
						}
			        if(line41.equals("sig")){
						four4 = signal;				
						}
			        if(line41.equals("net")){
						four4 = name_3g;				
						}
			        if(line41.equals("nothing")){
						four4 = nothing;				
						}
			        
			        if(line41.equals("bat_cr")){
						four4 = cr;				
						}
			        
			        if(line41.equals("bat_av")){
						four4 = ave;				
						}
			        
			        if(line41.equals("outgoing")){
						four4 = mins;				
						}
			        
			        if(line51.equals("timeplug")){
						five5 = timeplug;				
						}
			        if(line51.equals("persentage")){
						five5 = persentage;				
						}
			        if(line51.equals("temperature")){
						five5 = temperature;				
						}
			        if(line51.equals("voltage")){
						five5 = voltage;				
						}
			        if(line51.equals("ram")){
						five5 = ram;				
						}
			        if(line51.equals("int")){
						five5 = internal_mem;				
						}
			        if(line51.equals("sd")){
						five5 = sd_mem;				
						}
			        if(line51.equals("sig")){
						five5 = signal;				
						}
			        if(line51.equals("net")){
						five5 = name_3g;				
						}
			        if(line51.equals("nothing")){
						five5 = nothing;				
						}
			        
			        if(line51.equals("bat_cr")){
						five5 = cr;				
						}
			        
			        if(line51.equals("bat_av")){
						five5 = ave;				
						}
			        
			        if(line51.equals("outgoing")){
						five5 = mins;				
						}
			        
			        if(line61.equals("timeplug")){
						six6 = timeplug;				
						}
			        if(line61.equals("persentage")){
						six6 = persentage;				
						}
			        if(line61.equals("temperature")){
						six6 = temperature;				
						}
			        if(line61.equals("voltage")){
						six6 = voltage;				
						}
			        if(line61.equals("ram")){
						six6 = ram;				
						}
			        if(line61.equals("int")){
						six6 = internal_mem;				
						}
			        if(line61.equals("sd")){
						six6 = sd_mem;				
						}
			        if(line61.equals("sig")){
						six6 = signal;				
						}
			        if(line61.equals("net")){
						six6 = name_3g;				
						}
			        if(line61.equals("nothing")){
						six6 = nothing;				
						}
			        
			        if(line61.equals("bat_cr")){
						six6 = cr;				
						}
			        
			        if(line61.equals("bat_av")){
						six6 = ave;				
						}
			        
			        if(line61.equals("outgoing")){
						six6 = mins;				
						}
			        if(line71.equals("timeplug")){
						seven7 = timeplug;				
						}
			        if(line71.equals("persentage")){
						seven7 = persentage;				
						}
			        if(line71.equals("temperature")){
						seven7= temperature;				
						}
			        if(line71.equals("voltage")){
						seven7 = voltage;				
						}
			        if(line71.equals("ram")){
						seven7 = ram;				
						}
			        if(line71.equals("int")){
						seven7 = internal_mem;				
						}
			        if(line71.equals("sd")){
						seven7 = sd_mem;				
						}
			        if(line71.equals("sig")){
						seven7 = signal;				
						}
			        if(line71.equals("net")){
						seven7 = name_3g;				
						}
			        if(line71.equals("nothing")){
						seven7 = nothing;				
						}
			        
			        if(line71.equals("bat_cr")){
						seven7 = cr;				
						}
			        
			        if(line71.equals("bat_av")){
						seven7 = ave;				
						}
			        
			        if(line71.equals("outgoing")){
						seven7 = mins;				
						}
			        
			        // Summary line under the inbox, with its key defaulting to "net", the carrier
			        // and network label.
			        if(exp_title_bottom1.equals("timeplug")){
						bottom = timeplug;				
						}
			        if(exp_title_bottom1.equals("persentage")){
						 bottom = persentage;				
						}
			        if(exp_title_bottom1.equals("temperature")){
						bottom = temperature;				
						}
			        if(exp_title_bottom1.equals("voltage")){
						bottom = voltage;				
						}
			        if(exp_title_bottom1.equals("ram")){
						bottom= ram;				
						}
			        if(exp_title_bottom1.equals("int")){
						bottom= internal_mem;				
						}
			        if(exp_title_bottom1.equals("sd")){
						bottom= sd_mem;				
						}
			        if(exp_title_bottom1.equals("sig")){
						bottom= signal;				
						}
			        if(exp_title_bottom1.equals("net")){
						bottom= name_3g;				
						}
			        if(exp_title_bottom1.equals("nothing")){
						bottom= nothing;				
						}
			        
			        if(exp_title_bottom1.equals("bat_cr")){
						bottom = cr;				
						}
			        
			        if(exp_title_bottom1.equals("bat_av")){
						bottom = ave;				
						}
			        
			        if(exp_title_bottom1.equals("outgoing")){
						bottom = mins;				
						}
			        
			        
		    // update_tv_set_text sets the priority: HIGH gives PRIORITY_MAX, LOW gives
		    // PRIORITY_MIN, and DYNAMIC or any other value, including an unset one, gives
		    // PRIORITY_LOW. The initial -1 is always overwritten.
		    String tv_set = sp.getString("update_tv_set_text", "");	
			int priorty = -1;
			if(tv_set.equals("DYNAMIC")){
				priorty  =  NotificationCompat.PRIORITY_LOW;
			}else if(tv_set.equals("HIGH")){
				priorty =  NotificationCompat.PRIORITY_MAX;	
			}else if(tv_set.equals("LOW")){
				priorty  =  NotificationCompat.PRIORITY_MIN;
			}else {
				priorty  =  NotificationCompat.PRIORITY_LOW;
			}	
						        
			 // Smart_charge_rate is written by the estimators as on_bat, charging_usb, charging_ac
			 // or charging_going_down.
			 String smart = sp.getString("Smart_charge_rate", "");
			 // The defaults let the parses below succeed before values exist: 1 degree, a
			 // 10000-minute limit, 1 minute used and 1000 MB free, none of which selects a warning
			 // icon.
			 String smart_temp = sp.getString("temp_forsmart","1"); 
			 String smart_mins = sp.getString("monthly_lim","10000");   
			 String smart_mins_used = sp.getString("m_mins","1"); 
			 String smart_sd_mem =  sp.getString("smart_sd_mem","1000");
			 
		// These parse the stored strings directly. A non-numeric value throws
		// NumberFormatException out of showNotification.
		int int_temp = Integer.parseInt(smart_temp);
		int max_min = Integer.parseInt(smart_mins);
		int min_used = Integer.parseInt(smart_mins_used);
		int int_mem = Integer.parseInt(smart_sd_mem);
			 
		Bitmap image_to_use = null;
		String smart_mode = sp.getString("smart_mode_enabled","no");
		// With smart mode on, a temperature above 50 degrees takes precedence over everything
		// else; exactly 50 does not count. On battery, going over the monthly minutes limit comes
		// before low SD space, and otherwise the level icon is kept. For example, 45 degrees,
		// on_bat, and 320 of 300 minutes used shows lim_r.
		if(smart_mode.equals("yes")){	 
		if(int_temp > 50){
			 image_to_use = BitmapFactory.decodeResource(getResources(), R.drawable.bat_hot);
		} else {
			
			 if(smart.equals("on_bat")){
				 if(min_used > max_min){
					 image_to_use  = BitmapFactory.decodeResource(getResources(), R.drawable.lim_r);
				 }else if(int_mem < 200){
					 image_to_use = BitmapFactory.decodeResource(getResources(), R.drawable.ic_popup_disk_full);
				 }else{
					 image_to_use = image; 
				 }
			}
				// Each charging state gets its own large icon, and charging_unknown shares the USB
				// one. A Smart_charge_rate that matches none of these, such as an empty value
				// before any estimate, leaves image_to_use null, and the notification then has no
				// large icon.
				if(smart.equals("charging_going_down")){
					 image_to_use  = BitmapFactory.decodeResource(getResources(), R.drawable.bat_charge_slow);
				}
				if(smart.equals("charging_ac")){
					 image_to_use  = BitmapFactory.decodeResource(getResources(), R.drawable.bat_ac);
				}
				if(smart.equals("charging_usb")){
					 image_to_use  = BitmapFactory.decodeResource(getResources(), R.drawable.bat_usb);
				}
				if(smart.equals("charging_unknown")){
					 image_to_use  = BitmapFactory.decodeResource(getResources(), R.drawable.bat_usb);
				}
				
			} 
			 
		}else{
			// With smart mode off, the large icon is the level bitmap, matching the small icon.
			image_to_use = image; 
		}
	    
			 
				
			
	//// compact
	String keyUpdate = sp.getString("key_type_text", "EXPANDABLE");
	
	// Builder styles are used from API 16 up; older platforms take the RemoteViews path below.
	int currentapiVersion = Build.VERSION.SDK_INT;  	
	if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN){

        	
        // key_type_text picks the layout. EXPANDABLE adds an inbox with seven lines, a title, a
        // summary and three toggle actions; COMPACT shows only the title, text and subtext. Any
        // other value posts nothing on API 16 and up.
        if(keyUpdate.equals("EXPANDABLE")){

        	// setOngoing keeps the user from dismissing the notification, and setOnlyAlertOnce
        	// stops the ticker and alerts from repeating on each refresh, since every refresh
        	// re-posts under the same id.
        	Notification nBuilder = new NotificationCompat.Builder(this)
            .setSmallIcon(icon)
            .setLargeIcon(image_to_use)
            .setTicker("Notification started")
            .setContentTitle(mcon_top_line)
              .setContentText(mcon_line1)
              .setSubText(mcon_line2)
            
              .setOngoing(true)
              .setOnlyAlertOnce(true)
            .setWhen(0)
            .setUsesChronometer(true)
            .setPriority(priorty)
             .addAction(toaggle_icon1, nameone, the_one)
             .addAction(toaggle_icon2, nametwo, the_two)
             .addAction(toaggle_icon3, namethree, the_three)
            .setContentIntent(contentIntent)
            .setStyle(new NotificationCompat.InboxStyle().addLine(one1).addLine(two2).addLine(three3).addLine(four4).addLine(five5).addLine(six6).addLine(seven7)
                     
            				   .setBigContentTitle(top1).setSummaryText(bottom))
            .build();
   
            // Posting under HELLO_ID replaces the notification from the previous refresh.
            notMan.notify(HELLO_ID, nBuilder);
        }else if(keyUpdate.equals("COMPACT")){
        	
        	// The compact form has no style and no action buttons, so the toggle labels built
        	// above are not shown.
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
        	.setContentIntent(contentIntent)
        	.setWhen(0)
        	.build();
        	        notMan.notify(HELLO_ID, notification); 
        }
	
			
        	  
    
		}else{ // below 4.1

			// custom layout
		        try{
		        	// Below API 16 a Notification is built directly with a custom RemoteViews
		        	// layout; its content opens MainActivity rather than the launch intent used
		        	// above.
		        	Notification not = new Notification(icon, "Notification started", 0);
		        	
		        	   RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.remote);
		        	   
		        	    Intent notificationIntenteeee = new Intent(this, MainActivity.class);
		        	   PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0, notificationIntenteeee,0);

		        	   
		               // Uses the level bitmap, not the smart-mode image chosen above.
		               contentView.setImageViewBitmap(R.id.iv1, image);
		              
		               contentView.setTextViewText(R.id.tv1, mcon_top_line);
		               contentView.setTextViewText(R.id.tv2, mcon_line1);
		               contentView.setTextViewText(R.id.tv3, mcon_line2);
		               
		              not.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		              not.flags |= Notification.FLAG_ONGOING_EVENT;
		              // From API 11 the text is drawn light, in white and a pale grey; older
		              // platforms use black and translucent black.
		              if (currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
		            	  contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
				  	               contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
				  	               contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));
		              }else{
		            	  contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
						   contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
						   contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));
		              }	              
	             
		              
		               not.contentIntent = contentIntenteeee;
		      		   not.contentView = contentView;
		        	    notMan.notify(HELLO_ID, not); 	
		    		 
		        }catch(Exception ex){
		        	// Any failure while building or posting shows the exception in a long toast,
		        	// and no notification is posted for this refresh.
		        	Toast.makeText(this, "Failed to load notification! "+ex, Toast.LENGTH_LONG).show(); 
		        	
		        }
		}
        	
  
		}
	

	/**
	 * Overwrites name_3g_wifi with the bare operator name before gettype appends a network suffix.
	 * Because the label is reset here first, each refresh appends the suffix only once instead of
	 * adding another to the stored label.
	 */
	private void carrier() {
		TelephonyManager telephonyManager = ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE));
		String operatorName = telephonyManager.getNetworkOperatorName();
		SavePreferences("name_3g_wifi",  operatorName);  
	
		 Log.e("carrier", "me");
		gettype();
		
	}
	

	/**
	 * Appends the connection kind to the operator name that carrier has just stored.
	 * getNetworkInfo(0) and getNetworkInfo(1) query the mobile and Wi-Fi types. Mobile connected
	 * or connecting is checked first, so with both up the label gets the mobile generation, and
	 * with neither connected the bare operator name stays.
	 */
	private void gettype() {
		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		    // Read after carrier's commit, so this is the bare operator name.
		    String name_3g = sharedPreferences.getString("name_3g_wifi", "");	

		//check if it's mobile
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		try{
			// throws when the device has no mobile network info
			State mobile = conMan.getNetworkInfo(0).getState();

		State wifi = conMan.getNetworkInfo(1).getState(); 
		// CONNECTING counts as connected for both types, so the label can change before the link
		// is fully up.
		if (mobile == State.CONNECTED || mobile == State.CONNECTING) {
			  Log.e("mmmmmmmmmmmmm", "mobile");
			  type();

		}else if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
			   Log.e("mmmmmmmmmmmmmv", "wifi");
			   // Three spaces separate the name from the suffix, so an operator name N becomes "N
			   // Wi-Fi".
			   SavePreferences("name_3g_wifi", name_3g+"   Wi-Fi"); 
		}
		} catch (Exception e) {
            // Taken when the mobile query throws: only Wi-Fi is checked, and the signal line is
            // blanked.
            check_if_wifi_conected();
		    SavePreferences("my_signal", "");
        }
		}
	
	
	/**
	 * Appends "   Wi-Fi" when Wi-Fi is connected or connecting; otherwise it writes the label back
	 * unchanged.
	 */
	private void check_if_wifi_conected() {
		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    String name_3g = sharedPreferences.getString("name_3g_wifi", "");	
		ConnectivityManager conMan =  (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		State wifi = conMan.getNetworkInfo(1).getState(); 
		if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
			   Log.e("mmmmmmmmmmmmmf", "wifi");
				   SavePreferences("name_3g_wifi", name_3g+"   Wi-Fi"); 
		} else {
			     	SavePreferences("name_3g_wifi",  ""+name_3g);  
		}
		
	}
	
	
	/**
	 * Maps getNetworkType codes to a suffix. GPRS and EDGE give " (2g+)", UMTS and CDMA give "
	 * (3g)", HSDPA, HSUPA, HSPA and HSPA+ give " (3g+)", LTE gives " (4g)", and 1xRTT gives "
	 * (2g)"; EVDO, iDEN, eHRPD and unknown keep the bare name. A code with no case here writes
	 * nothing, so the label stays as carrier left it.
	 */
	private void type() {
		
		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		    String name_3g = sharedPreferences.getString("name_3g_wifi", "");	
		    
		TelephonyManager teleMan = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

		int type = teleMan.getNetworkType();

		switch(type){

		    case 1: //android.telephony.NETWORK_TYPE_GPRS:
		        //2.5G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
		    	   SavePreferences("name_3g_wifi", name_3g+" (2g+)");
		        break;

		    case 2: //android.telephony.NETWORK_TYPE_EDGE:
		        //2.75G networks

		    	   Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
		    	   SavePreferences("name_3g_wifi", name_3g+" (2g+)");
		    	break;

		    case 3: //android.telephony.NETWORK_TYPE_UMTS:
		        //3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
		    	   SavePreferences("name_3g_wifi", name_3g+" (3g)");
		        break;

		    case 5: //android.telephony.NETWORK_TYPE_EVDO_0:
		        //3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
		    	   SavePreferences("name_3g_wifi", name_3g);
		    	break;

		    case 6: //android.telephony.NETWORK_TYPE_EVDO_A:
		        ///3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
		    	   SavePreferences("name_3g_wifi", name_3g);
		        break;

		    case 8: //android.telephony.NETWORK_TYPE_HSDPA:     // 8
		        ///3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
		    	   SavePreferences("name_3g_wifi", name_3g+" (3g+)");	
		        break;

		    case 9: //android.telephony.NETWORK_TYPE_HSUPA:
		        //3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
		    	   SavePreferences("name_3g_wifi", name_3g+" (3g+)");	
		        break;

		    case 10: //android.telephony.NETWORK_TYPE_HSPA:     // 10
		        ///3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
		    	   SavePreferences("name_3g_wifi", name_3g+" (3g+)");
		        break;

		    case 4: //android.telephony.NETWORK_TYPE_CDMA: // 4
		        //3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
		    	   SavePreferences("name_3g_wifi", name_3g+" (3g)");
		    	break;

		    case 0: //android.telephony.NETWORK_TYPE_UNKNOWN: // 0
		        //unknown networks

		    	   Log.e("mmmmmmmmmmmmm", "type :Unknown ");
		    	   SavePreferences("name_3g_wifi", name_3g);
		    	break;

		    case 7: //android.telephony.NETWORK_TYPE_1xRTT: // 7
		        //2G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
		    	   SavePreferences("name_3g_wifi", name_3g+" (2g)");
		    	break;

		    case 11: //android.telephony.NETWORK_TYPE_IDEN: // 11
		        //2G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :iDen ");
		    	   SavePreferences("name_3g_wifi", name_3g);	
		        break;

		    case 12: //android.telephony.NETWORK_TYPE_EVDO_B: // 12
		        //3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B ");
		    	   SavePreferences("name_3g_wifi", name_3g);		
		        break;

		    case 13: //android.telephony.NETWORK_TYPE_LTE: // 13
		        //4G networks

		    	   Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
		    	   SavePreferences("name_3g_wifi", name_3g+" (4g)");
		        break;

		    case 14: //android.telephony.NETWORK_TYPE_EHRPD: // 14
		        //3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type : eHRPD");
		    	   SavePreferences("name_3g_wifi", name_3g);
		        break;

		    case 15: //android.telephony.NETWORK_TYPE_HSPAP: // 15
		        //3G networks

		    	   Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
		    	   SavePreferences("name_3g_wifi", name_3g+" (3g+)");
		        break;

		}
		
	}

	
	
	
	/**
	 * With quiet hours on (q_hours_key "yes"), the alert receiver is only re-armed outside the
	 * quiet window; with them off, it is re-armed on every refresh.
	 */
	private void lowbat() {  //// on bat 
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    String hours = sharedPreferences.getString("q_hours_key", "");
	    
	    if(hours.equals("yes")){
	    	////hours on
	    	low_bat();
	    	}else{
	    		//	hours off
	    		hours_ok_so_show();
	    	}
			
	}

	
	  /**
	   * Chooses how to test the window by comparing the HH:mm strings. Zero-padded 24-hour strings
	   * sort in time order, so "07:00" comes before "23:00". When the wake time is earlier than
	   * the sleep time, the window crosses midnight.
	   */
	  private void low_bat(){

		  SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this); 
	    	String user_sleep_time = sharedPreferences2.getString("quiet_hours_from", "00:00");
	    	String user_wake_time = sharedPreferences2.getString("quiet_hours_to", "00:00"); 
	    	DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
	    	String currentTimeStamp = newDateFormat.format(new Date());
	    	
	    	
	    	
	    	// Both times unset default to "00:00"; being equal, they take the wake-greater path.
	    	if (user_wake_time.compareTo (user_sleep_time) >= 0) {
	    		//  user up is grater
	    		Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so wake is grater");
	    		check_quiet_hours_wake_grater();		
	    	} else {
	    	  //user is grater
	    		Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so sleep is grater");
	    		check_quiet_hours_sleep_grater();
	    	}
	    	
	    }


	  /**
	   * Handles a quiet window that crosses midnight, such as sleep at 23:00 and wake at 07:00.
	   * The receiver is re-armed only when the current time lies from wake to sleep inclusive, so
	   * 12:30 re-arms it and 02:00 does not.
	   */
	  private void check_quiet_hours_sleep_grater() {
		
		   SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
	    	String user_sleep_time = sharedPreferences2.getString("quiet_hours_from", "00:00");
	    	String user_wake_time = sharedPreferences2.getString("quiet_hours_to", "00:00"); 
	    	DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
	    	String currentTime = newDateFormat.format(new Date());
	    	
	    	// Each HH:mm string parses to that time on the same base day, so comparing getTime
	    	// values compares only the time of day.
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
				myDate = newDateFormat.parse(currentTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
					
			if (myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime()){
				
				hours_ok_so_show();
			}
	    	
	    	
	}
	  
	/**
	 * Handles a quiet window inside one day, such as sleep at 13:00 and wake at 15:00. The
	 * receiver is re-armed when the time is before 13:00 or after 15:00, so both ends of the
	 * window count as quiet. With both times at the default 00:00, only the minute 00:00 itself is
	 * quiet.
	 */
	private void check_quiet_hours_wake_grater() {
		
		   SharedPreferences sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(this);
	    	String user_sleep_time = sharedPreferences2.getString("quiet_hours_from", "00:00");
	    	String user_wake_time = sharedPreferences2.getString("quiet_hours_to", "00:00"); 
	    	DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
	    	String currentTime = newDateFormat.format(new Date());
	    	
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
				myDate = newDateFormat.parse(currentTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			if (myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime()){
				
					hours_ok_so_show();
				}
	    	
	    	
	}
	
	
	
	
	/**
	 * Registers a new battery receiver on every call, and showNotification calls this on every
	 * refresh. The one from the previous call is unregistered first, and the latest is released at destroy.
	 */
	private void hours_ok_so_show(){
	    	 // Acts on each battery broadcast according to plug state. AC (1) and USB (2) re-arm
	    	 // the low warning and give one full-charge alert per charging session. Unplugged (0)
	    	 // runs powersave, re-arms the full-charge alert, and gives one low-battery alert.
	    	 // Other plug values, such as wireless, do nothing.
	    	 BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
	    		        @Override
	    		        public void onReceive(Context context, Intent intent) {
	    		        	
	    		     	int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	    		     	
	    		     	 if(plugged == 1){
	    		 	     	String noticgarged = "noyichar";
	    		 	     	String full = "100";
	    		 		        
	    		 		        	// Setting notilow to "warn" while charging lets the next drop
	    		 		        	// below the limit on battery warn again.
	    		 		        	SavePreferences("notilow", "warn"); 
	    		 		        	 
	    			    	   	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	    			    	       String persentage = sharedPreferences.getString("raw_persentage", "");
	    			    	       String full_waring = sharedPreferences.getString("warn_full_bat","no");  
	    			    	       String noti =  sharedPreferences.getString("noti","noyichar");
	    			    	       
	    			    	       // Fires only at exactly "100%", with warn_full_bat set to "yes"
	    			    	       // and noti still at its armed value "noyichar". The alert then
	    			    	       // sets noti to "dontnoti", so it cannot repeat until an
	    			    	       // unplugged broadcast resets it.
	    			    	       if (persentage.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti) ){
	    		                      vibrator.vibrate(100);
	    		                      MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
	    		                      mp.start();  
	    		                        	  // Unregistering here leaves lowBatteryReceiver
	    		                        	  // pointing at this receiver;
	    		                        	  // unregisterLowBatteryReceiver catches the
	    		                        	  // IllegalArgumentException that a second unregister
	    		                        	  // raises.
	    		                        	  unregisterReceiver(this);
	    		                        	  SavePreferences("noti", "dontnoti");
	    			    	       	}  
	    		 		       
	    		        
	    	     }else if(plugged == 2){
	    	    	 SavePreferences("notilow", "warn"); 
	 		        	         String full = "100";
	 		        	         String noticgarged = "noyichar";
	    			 	    	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	    			    	       String persentage = sharedPreferences.getString("raw_persentage", "");
	    			    	       String noti =  sharedPreferences.getString("noti","noyichar");
	    			    	       String full_waring = sharedPreferences.getString("warn_full_bat","no");     
	    			    	    		 
	    		                        // USB charging applies the same single full-charge alert
	    		                        // as AC.
	    		                        if (persentage.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti)){    		                        	
	    		                              vibrator.vibrate(100);
	    		                              MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
	    		                              mp.start();
	    		                        	  unregisterReceiver(this);
	    		                        	  SavePreferences("noti", "dontnoti");
	    		                        }  
	    	    	            
	    	     }else if(plugged == 0){
	    	    	
	    	    	     // Power saving is checked on every unplugged broadcast, before the alert
	    	    	     // flags change.
	    	    	     powersave(); ///// power save 	 

	 	     	    	SavePreferences("noti", "noyichar"); /// only notify to electricity when plugged!
	 	    	    	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		    	    	   String keyLeNum = sharedPreferences.getString("key_low_bat_per",""); 
		    	    
		    	    	   String warn_low_bat = sharedPreferences.getString("warn_low_bat", "");
		    	    	   String persentage = sharedPreferences.getString("raw_persentage", "");
		    	    	   String notilow = sharedPreferences.getString("notilow", "");
		    	    	   String chargelevnoti = sharedPreferences.getString("chargelevnoti", ""); 
		    	    	   String c = String.valueOf(persentage);
		    	    	   String l = String.valueOf(keyLeNum);
		    	
		    	    	   String warn_noti_plugged = sharedPreferences.getString("warn_noti_plugged", "no");
		    	    	 	
		    				// Both the stored level and the limit must contain "%", or the check
		    				// is skipped. For example, level "15%" and limit "20%" parse to 15 and
		    				// 20. Since 15 <= 20, with warn_low_bat "yes" and notilow "warn", the
		    				// phone vibrates, plays the sound and shows "Battery low 15%".
		    				if(c.contains("%")){
		    					String cu = c.replace("%", "");
		    						
		    					if(l.contains("%")){
		    						String lim = l.replace("%", "");
		    						    						 
		    						int limit = Integer.parseInt(lim.toString());
		    					    int current =  Integer.parseInt(cu.toString());
		    						    	 
		    						    						
		    						if(limit >= 0 ){	
		    						if(current <= limit) { 
		    							if(warn_low_bat.equals("yes")){
		    								if(notilow.equals("warn")){

		    									      vibrator.vibrate(100);
			    								     
		  		                                     MediaPlayer mp = MediaPlayer.create(context, R.raw.instance);
		  		                                     mp.start();  
		    		       	    	    	
			    									// Clearing notilow makes later broadcasts skip the
			    									// warning until a charging broadcast sets it back to
			    									// "warn".
			    									SavePreferences("notilow", "");
			    									
			    									Toast.makeText(Expandable_Low_Green.this, "Battery low "+persentage, Toast.LENGTH_LONG).show();										
			    									
			    									unregisterReceiver(this);
			    								} //batt warn
		    								} ///check if already notified!
		    							}//////yes
		    							 }
		    						
		    						}

								}
	    	     }
	    		        }
    }; //on receiver


	    unregisterLowBatteryReceiver();
	    lowBatteryReceiver = batteryLevelReceiver;
	    IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    // The previous alert receiver is released before this one is tracked and registered.
	    // ACTION_BATTERY_CHANGED is sticky, so the new receiver gets the current battery state at
	    // once, and its checks run right after each refresh that re-arms it.
	    registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	}
	
	
	
	/**
	 * Starts Turn_On_Power_Save when the level falls to the configured limit or below, with both
	 * stored as "%" strings, as in "10%" against "15%". power_save_key must be "yes".
	 * key_notif_Power_save acts as a one-shot flag: it is set to "no" after the service starts, so
	 * later broadcasts skip the start while it stays "no".
	 */
	private void powersave() {    ////check if enough, then turn on
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String power = sharedPreferences.getString("power_save_key", "no");
		String persentage = sharedPreferences.getString("raw_persentage", "");
		String keyLeNum = sharedPreferences.getString("key_low_power_save_per", "");
		String nofi_power_save = sharedPreferences.getString("key_notif_Power_save", "no");

	
		 String c = String.valueOf(persentage);
	  	 String l = String.valueOf(keyLeNum);
	  	
	  	   String warn_noti_plugged = sharedPreferences.getString("warn_noti_plugged", "no");
	  	 	
				if(c.contains("%")){
					String cu = c.replace("%", "");
						
					if(l.contains("%")){
						String lim = l.replace("%", "");
						    						 
						int limit = Integer.parseInt(lim.toString());
					    int current =  Integer.parseInt(cu.toString());
					    	 
					    						
					
		if(limit >= 0 ){	
		
		if(current <= limit) {  //// go down is true
	
			if(power.equals("yes")){
				if(nofi_power_save.equals("yes")){
					startService(new Intent(Expandable_Low_Green.this, Turn_On_Power_Save.class));
					SavePreferences("key_notif_Power_save", "no");  
				}
				}
				
		
			}                            
		
		}
		}
		}
		
		
	}
	
	
	
	/**
	 * Monthly reset of the outgoing-call counters. On the day of the month matching reset_day
	 * (default "1"), the first call zeroes m_mins and m_sec and sets already_reset to "yes", so
	 * later refreshes that day skip the reset. Any other day sets it back to "no" for the next
	 * month, and a reset_day of "31" never matches in shorter months.
	 */
	private void set_alarm() {
		 
		  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		    	String reset = sharedPreferences.getString("reset_day", "1");  
		   
		    	int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		    	String calDay = String.valueOf(dayOfMonth);
		
		    	String have_we_reset_today = sharedPreferences.getString("already_reset", "no");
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
	     * Registers the estimator receiver. Each broadcast's level is compared with current_level,
	     * the last level stored, to tell rising from falling. The session start time un_plug_plug
	     * and the baseline level current_level_ave are kept in preferences, and the work is handed
	     * to time_ac, time_usb or time_battery by plug type.
	     */
	    private void batteryLevel2() {
	    	
	    	batteryLevelReceiver = new BroadcastReceiver() {
	    	    @Override
	    	    public void onReceive(Context context, Intent intent) {
	    	        String action = intent.getAction();	    	        
	    	        
	    	        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Green.this);
	    	        
	    	        String per = sp.getString("current_level", "0");
	    	        String first = sp.getString("going_down_first", "yes");
	    	        String just_plugged = sp.getString("current_level_ave_c_if_just_plugged", "0");
    				 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    				String currentDateandTime = sdf.format(new Date());
    				
    				// current_level defaults to "0" before the first save; it holds the computed
    				// level, which is -1 when the extras are missing.
    				int int_per = Integer.parseInt(per);
	    			    	        
		            int rawlevel = intent.getIntExtra("level", -1);
		            int scale = intent.getIntExtra("scale", -1);
		            int level = -1;
	    	        if (rawlevel >= 0 && scale > 0) {
	    	            // Scaled to a percentage, so a level of 45 on a scale of 50 gives 90; with
	    	            // a missing level or a non-positive scale it stays -1.
	    	            level = (rawlevel * 100) / scale;
	    	        }
	    	        
	    	        
	    	        // check per differnce
	    	    int int_per_av = Integer.parseInt(just_plugged);	        
	     	// The difference between current_level and current_level_ave_c_if_just_plugged,
	     	// subtracted in the order chosen by whether the new level is above the latter. Only
	     	// the branch for other plug types reads it, and it requires the value to exceed 1.
	     	long per_diff = 0;
	    	     
	    	if(level > int_per_av){
	    	     per_diff = ((long)int_per - int_per_av);
	    	}else
	    	       
	    	    {
	    	    	per_diff = (int_per_av - int_per);  	
	    	    }		
	    	      
	        int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);	
	     
	        // BATTERY_PLUGGED_AC: the three cases below are falling, rising and unchanged levels
	        // compared with the previous broadcast.
	        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
	        	// The level fell while on AC, so the session restarts: un_plug_plug becomes now
	        	// and current_level_ave becomes this level. The going-down flag makes time_ac show
	        	// a drain warning.
	        	if(int_per > level){  
	        		SavePreferences("charging_but_still_going_down", "yes");	
	        		SavePreferences("current_level", String.valueOf(level));	
	        		SavePreferences("un_plug_plug",  currentDateandTime);	 
	        		SavePreferences("current_level_ave", String.valueOf(level));
	        		SavePreferences("going_down_first", "no");
	        		time_ac();
	    	       
	        	}else if( level > int_per){
	        		SavePreferences("charging_but_still_going_down", "no");	
	        		SavePreferences("current_level", String.valueOf(level));	
	   	       
	   	        	time_ac();
	   	        	
	    	     
	        }else {  
	     	SavePreferences("going_down_first", "yes"); 
	        	
	        	if(int_per == level){
	        		
	        			String just_been_plugged = sp.getString("iv_just_been_plugged_so_clear_going_down", "yes");
	        			if(just_been_plugged.equals("yes")){
	        				
	        				SavePreferences("charging_but_still_going_down", "no");	
	    	        		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
	        			
	    	        	time_ac();
	        			
	        		}
	        	}
	        	
	         }
	        	       
	        } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {//first
	        	if (int_per > level){
	        	SavePreferences("charging_but_still_going_down", "yes");
	            SavePreferences("current_level", String.valueOf(level));	
	            SavePreferences("un_plug_plug",  currentDateandTime);	 
        		SavePreferences("current_level_ave", String.valueOf(level));	 
        		SavePreferences("going_down_first", "no");
	            time_usb();
	            
	        	}else if( level > int_per){
	        		SavePreferences("charging_but_still_going_down", "no");
		            SavePreferences("current_level", String.valueOf(level));
	        		time_usb();
	        	}else{
	        		SavePreferences("going_down_first", "yes"); 
	        		
	        		if(int_per == level){
	    	        		
	    	        			String just_been_plugged = sp.getString("iv_just_been_plugged_so_clear_going_down", "yes");
	    	        			if(just_been_plugged.equals("yes")){
	    	        				
	    	        				SavePreferences("charging_but_still_going_down", "no");	
	    	    	        		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");	
	    	    	
	    	    	  time_usb();
	    	
	        	}
	        	  	        	
	        	  }
	        	}
	        } else if (plugged == 0) {
	        	SavePreferences("going_down_first", "yes"); 
	        	time_battery();
	        	SavePreferences("current_level", String.valueOf(level));
	        } else {
	        	
	        	// Any other plug value, such as wireless or a missing extra. A falling level
	        	// restarts the session the first time, and afterwards only sets the going-down
	        	// flag when per_diff exceeds 1. current_level is not updated in this branch, and
	        	// time_usb runs every time.
	        	if(int_per > level){
    	    		 if(first.equals("yes")){
    	    			 
    	    			 SavePreferences("charging_but_still_going_down", "yes");	
     	        		
    	    		 	SavePreferences("un_plug_plug",  currentDateandTime);	 
                		SavePreferences("current_level_ave", String.valueOf(level));	
                		SavePreferences("going_down_first", "no");
                		
    	    		 }else if(per_diff > 1){
    	        		SavePreferences("charging_but_still_going_down", "yes");	
    	        	}
    	        	}
	        	
	        	time_usb();
	        	
	        	  }
	        	  
	   } //end onreceiver
	        	     };

	        	IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	        	         // Registered once per onCreate and released in onDestroy through the
	        	         // field.
	        	         registerReceiver(batteryLevelReceiver, batteryLevelFilter);
			}
	    
	
	/**
	 * Estimates time while charging over USB from the rate since the session start. Elapsed
	 * seconds divided by the percent change give seconds per percent. Multiplying that by the
	 * percent left to 100, then dividing by 60, gives minutes to full; using the current level
	 * instead gives minutes to empty. For example, 50% at 10:00:00 and 60% at 10:30:00 give 1800 /
	 * 10 = 180 s per percent, and 180 * 40 / 60 = 120 minutes, shown as "Charged in: 2h 0m".
	 */
	private void time_usb(){  

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Green.this);    
		  	
    	 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		 String currentDateandTime = sdf.format(new Date());
    	 // un_plug_plug defaults to now, which gives zero elapsed time. It must be in MM/dd/yyyy
    	 // HH:mm:ss form, or parsing throws and the estimate strings are left unchanged.
    	 String time1 = sp.getString("un_plug_plug", currentDateandTime);
    	 
    	 String  are_we_on_the_same_plugged = sp.getString("are_we_on_the_same_plugged", ""); 
    	 
    	  String per = sp.getString("current_level", "0");
    	  String per_av = sp.getString("current_level_ave", "0");
    		int int_per = Integer.parseInt(per);
    		int int_per_av = Integer.parseInt(per_av);
             
             long per_diff = 0;
    	     
             // The percent change is taken as an absolute value, so a rise and a fall of the same
             // size give the same rate.
             if(int_per > int_per_av){
            	  per_diff = (int_per - int_per_av);
             }else
          	 {
         	   	per_diff = (int_per_av - int_per)  ;   	       
        	     
        	}

   		     long whats_left_if_charging  =100 -int_per ;
   		     
  		     long down_dif = int_per ;
   		   
    	  String stopdate = sdf.format(new Date());  
    	
        	try{
        		
        	Date d1 = sdf.parse(time1);
            Date d2 = sdf.parse(stopdate);

            long diff = d2.getTime() - d1.getTime();
            long diffSeconds = diff / 1000;        

             long mdiff = 0;
             // With no change yet, mdiff stays 0, and both estimates fall back to the fixed rates
             // below.
             if(per_diff != 0)
            	 mdiff= (diffSeconds / per_diff);
             
             long nd = ((mdiff *  down_dif  )/60);
           
             long hours_down = 0;
             long minutes_down = 0;
             // Less than 100 minutes to empty falls back to 20 minutes per percent, so 40% gives
             // 800 minutes, shown as "13h 20m".
             if(nd < 100){
            	  nd = (20  *int_per);
            	  hours_down = (nd)/60;
                   minutes_down = (nd)%60;
             }else{
            	  hours_down = (nd)/60;
                  minutes_down = (nd)%60;            	 
             }
             	
        ////// charging ///////////////	
             	  long charging  = ((mdiff *  whats_left_if_charging  )/60);
             	 long hours_ch = 0;
             	 long minutes_ch  = 0;
	             
	             // Less than 100 minutes to full falls back to 3 minutes per remaining percent, so
	             // 80% gives 20 * 3 = 60 minutes, shown as "1h 0m".
	             if(charging < 100){
	 	            charging = ((whats_left_if_charging*3 ));
	 	            hours_ch = (charging)/60;
	 	            minutes_ch = (charging)%60; 
	             }else{
	            	 hours_ch = (charging)/60;
		             minutes_ch = (charging)%60; 
	             }

             	 String ch = sp.getString("charging_but_still_going_down", "yes");  
        // The going-down flag, set by batteryLevel2 when the level fell while plugged in, turns
        // this estimate into a drain warning. The flag is consumed here, so the next estimate is a
        // charging one unless the flag is set again.
        if(ch.equals("yes")){
        	SavePreferences("est_time_one_ave", "Charging too slow! flat in "+hours_down+"h "+minutes_down+"m");
        	SavePreferences("charging_but_still_going_down", "no");
        	SavePreferences("Smart_charge_rate","charging_going_down");
        }else {  
        	SavePreferences("Smart_charge_rate","charging_usb");
        	SavePreferences("est_time_one_ave", "Charged in: "+hours_ch+"h "+minutes_ch+"m");
        		
        }
        	
        	}catch(Exception e){
        		e.printStackTrace();
        	} 
        
        // last_time and last_per are written even when parsing failed.
        SavePreferences("last_time", currentDateandTime);
        SavePreferences("last_per", per);
        
   	}
	
	
	
	
/**
 * Drain estimate on battery. per_diff is the baseline level minus the current level, which is
 * positive while draining. For example, a baseline of 80% at 09:00:00 and 70% at 10:00:00 give
 * 3600 / 10 = 360 s per percent, and 360 * 70 / 60 = 420 minutes, shown as "Battery flat in: 7h
 * 0m".
 */
private void time_battery(){   
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		  	
  	 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		 String currentDateandTime = sdf.format(new Date());
  	 String time1 = sp.getString("un_plug_plug", currentDateandTime);
  	 
  	 String  are_we_on_the_same_plugged = sp.getString("are_we_on_the_same_plugged", ""); 
  	 
  	  String per = sp.getString("current_level", "0");
  	  String per_av = sp.getString("current_level_ave", "0");

  	  
  		long int_per = Long.parseLong(per);
  		long int_per_av = Long.parseLong(per_av);
           
           long per_diff = (int_per_av - int_per);
     	
	  String stopdate = sdf.format(new Date());  

      	try{
      	Date d1 = sdf.parse(time1);
          Date d2 = sdf.parse(stopdate);

          long diff = d2.getTime() - d1.getTime();
         long diffSeconds = diff / 1000;        

             long mdiff = 0;
                 // No change leaves mdiff at 0. A rise since the baseline makes per_diff negative,
                 // and so mdiff and nd become negative too.
                 if(per_diff != 0)
                 mdiff = (diffSeconds / per_diff);   	
 		     long nd = ((mdiff * int_per)/60 );
 		   long hours_down = 0;
 		     long minutes_down = 0;
      	// Any result under 3 minutes, including zero and negative ones, falls back to 6 minutes
      	// per percent, so 50% gives 300 minutes, shown as "5h 0m".
      	if(nd < 3){
        	  nd = (6 *int_per);
        	  hours_down = nd/60;
        	  minutes_down = nd%60;
      	}else{
      		hours_down = (nd)/60;
 		     minutes_down = (nd)%60;
      	}
    	
    	// on_bat makes showNotification's smart mode check the minutes limit and SD space.
    	SavePreferences("Smart_charge_rate","on_bat");
    	SavePreferences("est_time_one_ave", "Battery flat in: "+hours_down+"h "+minutes_down+"m");
      	}catch (Exception e){e.printStackTrace();
      	// Unlike the charging estimators, a failure here shows the exception in a long toast.
      	Toast.makeText(Expandable_Low_Green.this, " catch , "+e, Toast.LENGTH_LONG).show();
      	}
       
        SavePreferences("last_time", currentDateandTime);
        SavePreferences("last_per", per);

   	}



/**
 * Same computation as time_usb, with the same fallback of 20 minutes per percent for draining. The
 * charging fallback here is 2 minutes per remaining percent, and it stores the charging_ac state.
 */
private void time_ac(){  
	
	Log.d("day", String.valueOf(" timeusb, "));
	
	  SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Green.this);
	  	
	 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	 String currentDateandTime = sdf.format(new Date());
	 String time1 = sp.getString("un_plug_plug", currentDateandTime);
	 
	 String  are_we_on_the_same_plugged = sp.getString("are_we_on_the_same_plugged", ""); 
	 
	  String per = sp.getString("current_level", "0");
	  String per_av = sp.getString("current_level_ave", "0");
 		int int_per = Integer.parseInt(per);
 		int int_per_av = Integer.parseInt(per_av);
          
        long per_diff=0;
	   if(int_per > int_per_av){
         
         per_diff = (int_per - int_per_av);
	   }else
	    { 
		     per_diff = (int_per_av - int_per);  
		} 

		     long whats_left_if_charging  =100 -int_per ;
		     
		     long down_dif = int_per ;
	   
	 String stopdate = sdf.format(new Date());  
	
       try{
      	Date d1 = sdf.parse(time1);
        Date d2 = sdf.parse(stopdate);
        long diff = d2.getTime() - d1.getTime();
      long diffSeconds = diff / 1000;        

       long mdiff = 0;
        if(per_diff != 0)
       	 mdiff= (diffSeconds / per_diff);
        
        long nd = ((mdiff *  down_dif  )/60);
      
        long hours_down = 0;
        long minutes_down = 0;
                
        if(nd < 100){
       	  nd = (20  *int_per);
       	  hours_down = (nd)/60;
              minutes_down = (nd)%60;
              
        }else{
       	  hours_down = (nd)/60;
             minutes_down = (nd)%60;            	 
        }
 
 ////// charging ///////////////
      
      	  long charging  = ((mdiff *  whats_left_if_charging  )/60);
 	 long hours_ch = 0;
 	 long minutes_ch  = 0;
      
      // For example, at 70% with no change yet, the fallback gives 30 * 2 = 60 minutes, shown as
      // "Charged in: 1h 0m".
      if(charging < 100){
	            charging = ((whats_left_if_charging*2 ));
	            hours_ch = (charging)/60;
	            minutes_ch = (charging)%60; 
	        }else{
	       	 hours_ch = (charging)/60;
	            minutes_ch = (charging)%60; 
	        }

 	    String ch = sp.getString("charging_but_still_going_down", "yes");  

  if(ch.equals("yes")){
 	    	SavePreferences("est_time_one_ave", "Charging too slow! flat in "+hours_down+"h "+minutes_down+"m");
 	    	SavePreferences("charging_but_still_going_down", "no");
 	    	SavePreferences("Smart_charge_rate","charging_going_down");
  	} else {  
  		SavePreferences("Smart_charge_rate","charging_ac");
  		SavePreferences("est_time_one_ave", "Charged in: "+hours_ch+"h "+minutes_ch+"m");
   		
   }

     	}catch(Exception e){
     		e.printStackTrace();
     	} 
    
  
  SavePreferences("last_time", currentDateandTime);
  SavePreferences("last_per", per);
}	

	
private void set_alarm_for_noti(){ // cancels the other notification services' alarms and repeats this one every minute
	
	
	 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
	   String what_icon =  sp.getString("what_icon",  "blue");  
	   String start_noti_service =  sp.getString("start_noti_service",  "yes");  
	   
			Intent iHeartBeatService12 = new Intent(this, Expandable_Blue.class);
			// AlarmManager.cancel removes any alarm whose intent is equal under
			// Intent.filterEquals, which compares the target component. Each block therefore
			// clears one other service's restart alarm, and the try only logs failures.
			PendingIntent piHeartBeatService12 = PendingIntent.getService(this, 0, iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager12 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager12.cancel(piHeartBeatService12);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		

			Intent iHeartBeatService122 = new Intent(this, Expandable_Red.class);
			PendingIntent piHeartBeatService122 = PendingIntent.getService(this, 0, iHeartBeatService122, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager122 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager122.cancel(piHeartBeatService122);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
			
			Intent iHeartBeatService1223 = new Intent(this, Expandable_Green.class);
			PendingIntent piHeartBeatService1223 = PendingIntent.getService(this, 0, iHeartBeatService1223, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager1223 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager1223.cancel(piHeartBeatService1223);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
			
			
			Intent iHeartBeatService12233 = new Intent(this, Expandable_Orange.class);
			PendingIntent piHeartBeatService12233 = PendingIntent.getService(this, 0, iHeartBeatService12233, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager12233 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager12233.cancel(piHeartBeatService12233);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
			
			Intent iHeartBeatService122334 = new Intent(this, Expandable_Yellow.class);
			PendingIntent piHeartBeatService122334 = PendingIntent.getService(this, 0, iHeartBeatService122334, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager122334 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager122334.cancel(piHeartBeatService122334);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
			
			Intent iHeartBeatService1223344 = new Intent(this, Expandable_White.class);
			PendingIntent piHeartBeatService1223344 = PendingIntent.getService(this, 0, iHeartBeatService1223344, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager1223344 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager1223344.cancel(piHeartBeatService1223344);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
			
			Intent iHeartBeatService12233445 = new Intent(this, Expandable_Diverse.class);
			PendingIntent piHeartBeatService12233445 = PendingIntent.getService(this, 0, iHeartBeatService12233445, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager12233445 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager12233445.cancel(piHeartBeatService12233445);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
			
			Intent iHeartBeatService1 = new Intent(this, Expandable_Low_Blue.class);
			PendingIntent piHeartBeatService1 = PendingIntent.getService(this, 0, iHeartBeatService1, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager1 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager1.cancel(piHeartBeatService1);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
				
			Intent iHeartBeatService1223344567 = new Intent(this, Expandable_Low_Yellow.class);
			PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(this, 0, iHeartBeatService1223344567, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager1223344567 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager1223344567.cancel(piHeartBeatService1223344567);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
				
			
			Intent iHeartBeatService12233445677 = new Intent(this, Expandable_Low_Orange.class);
			PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this, 0, iHeartBeatService12233445677, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager12233445677 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager12233445677.cancel(piHeartBeatService12233445677);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
			Intent iHeartBeatService122334456778 = new Intent(this, Expandable_Low_White.class);
			PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this, 0, iHeartBeatService122334456778, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager122334456778 = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
					 try{
						alarmManager122334456778.cancel(piHeartBeatService122334456778);
			 
					} catch(Exception e){
						Log.d("catch", String.valueOf(e));          	   
					}		
					
					
				Intent iHeartBeatService = new Intent(this, Expandable_Low_Green.class);
				// The PendingIntent is equal on every onCreate, so setting the alarm again
				// replaces the existing repeating alarm instead of adding another.
				PendingIntent piHeartBeatService = PendingIntent.getService(this, 0, iHeartBeatService, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
																																														
						// RTC_WAKEUP fires at wall-clock time and wakes the device. The first
						// firing is immediate, then one follows every 60000 ms. Each firing calls
						// startService: a running instance is not recreated, while a stopped one
						// goes through onCreate again and re-registers its receivers.
						alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 1000*60, piHeartBeatService);    
				
	}


     /**
      * Null until the first battery broadcast, which is why onDestroy checks it before calling
      * Tel.listen.
      */
     PhoneStateListener MyListener ;
     TelephonyManager Tel ,Tel2;  	 
     
     
     // signal strength
     
     private class MyPhoneStateListener extends PhoneStateListener {

  	  @Override
  	  public void onSignalStrengthsChanged(SignalStrength signalStrength){
  	        super.onSignalStrengthsChanged(signalStrength);
		        // getGsmSignalStrength reports ASU, from 0 to 31 with 99 meaning unknown. The raw
		        // number is stored, as in "Signal strength:  18".
		        String asu = String.valueOf( signalStrength.getGsmSignalStrength());
		        
  	  	       SavePreferences("my_signal", "Signal strength:  "+ asu);
  	    }  
   
  }
  
  
  /**
   * Registered in onCreate and reacting to the first connectivity broadcast after registration
   * only.
   */
  BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

	    @Override
	    public void onReceive(Context context, Intent intent) {

	        Log.w("Network Listener", "Network Type Changed");

	        delay_update2();
	    
	          // Unregistering inside onReceive means later network changes are not seen by this
	          // instance until onCreate registers it again.
	          unregisterReceiver(this);
	    }
	};

  
  NetworkInfo ni;
	
}
