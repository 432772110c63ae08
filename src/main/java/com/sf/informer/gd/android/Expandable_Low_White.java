/*
 * Runs as a background service that gathers battery, memory, storage, signal and network details,
 * stores them as strings in the default shared preferences, and posts one ongoing status
 * notification built from those strings. Sticky battery broadcasts drive the flow:
 * mBatInfoReceiver writes the readings and schedules showNotification a second later, while the
 * receiver from batteryLevel2 tracks whether charge is rising or falling and has time_usb, time_ac
 * or time_battery write a time estimate. showNotification refreshes the carrier label, may
 * register the low or full battery alert receiver, resets call minutes on the chosen day, then
 * picks icons and text slots from preferences. These steps pass values to each other through
 * preference keys, so each reader depends on an earlier writer having stored a value in the
 * expected form. A repeating alarm restarts the service every minute after cancelling the alarms
 * of the sibling notification services.
 */
package com.sf.informer.gd.android;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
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
import android.content.pm.ResolveInfo;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Offers no binding interface, so other components reach it only by starting it; its live state is
 * the receivers, timer and phone listener registered in onCreate or later and released in
 * onDestroy, plus the preference keys it reads and writes.
 */
public class Expandable_Low_White extends Service{

	private static final String APP_PNAME2 = "com.noti_free.sf.notification";// Pacage
	private final int ID_NOT2 = 1;
	
	private static final int HELLO_ID = 1;

	/**
	 * Obtained in onCreate and used for every notify call with HELLO_ID, so each post replaces the
	 * previous notification in place instead of adding another one.
	 */
	private NotificationManager notMan;

	NetworkInfo ni;

	/**
	 * Created and registered by batteryLevel2 during onCreate and unregistered in onDestroy; it
	 * feeds the charge-direction flags and the time estimates.
	 */
	BroadcastReceiver batteryLevelReceiver;
	/**
	 * Holds the receiver most recently registered by hours_ok_so_show so that the next call, or
	 * onDestroy through release_quiet_receiver, can remove it; null when no receiver is held.
	 */
	BroadcastReceiver quietReceiver;
	
	/**
	 * Seconds counted since incrementCounter started the timer; it is a boxed Long updated from
	 * the Timer's own background thread.
	 */
	private Long counter = 0L;
	private Timer timer = new Timer();

	WifiManager wifi;
	TelephonyManager Tel;
	TelephonyManager Tel2;
	/**
	 * Stays null until the first battery broadcast reaches mBatInfoReceiver; that null check is
	 * what keeps the signal listener from being attached more than once per service instance.
	 */
	PhoneStateListener MyListener;
	
	/**
	 * Set near the end of onCreate; the alert receivers use it later, and because broadcasts are
	 * delivered on the main thread only after onCreate returns, they see it already assigned.
	 */
	private Vibrator vibrator;
	
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind; the service works only in started mode, driven
		// by startService calls such as the minute alarm set below.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Written first so that other components reading is_noti_running see this service as
		// active; onDestroy writes "no" back to the same key.
		SavePreferences("is_noti_running", "yes");
		// Cancels the sibling services' alarms and schedules this service's own restart every
		// minute, so only this variant keeps being restarted.
		set_alarm_for_noti();
		String A_verion = Build.VERSION.RELEASE;
	    PackageInfo pInfo = null;
		try {
			// Looks up this app's own package to read its versionName for the display strings
			// stored below.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    String version = pInfo.versionName;
		// Three ready-made display strings are stored: A_Email combines the Android release and
		// the app version, and the other two keys label each value on its own.
		SavePreferences("A_Email", "Running: " + A_verion + " ver: "  + version);
		SavePreferences("App_version", "Application version: " + version);
		SavePreferences("Android_version", "Your device is running Android: " + A_verion);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery state promptly and the first notification follows without waiting for the
		// battery to change.
		registerReceiver(mBatInfoReceiver, new IntentFilter(

				Intent.ACTION_BATTERY_CHANGED));
		
		// Starts the one-second counter timer; shutdownCounter in onDestroy cancels it.
		incrementCounter();
		notMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		
		// The connectivity receiver registered here schedules one delayed refresh and then
		// unregisters itself, so it runs at most once for each service instance.
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkStateReceiver, filter);  
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Registers a second battery receiver that compares levels between broadcasts and writes
		// the time estimate and charge-rate state that the notification shows.
		batteryLevel2();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Marks the service stopped before releasing anything, matching the "yes" written at the
		// start of onCreate.
		SavePreferences("is_noti_running", "no");
		// The network receiver releases itself after its first broadcast and is not unregistered
		// here.
		unregisterReceiver(batteryLevelReceiver);
		// Both battery receivers from onCreate must be unregistered here, otherwise the system
		// reports a leaked receiver when the service is destroyed.
		unregisterReceiver(mBatInfoReceiver);
		// Removes the quiet-hours alert receiver if one is still held; the helper tolerates a
		// receiver that already unregistered itself after alerting.
		release_quiet_receiver();
		// Tel and MyListener are assigned only on the first battery broadcast, so both can still
		// be null if the service stops before that broadcast arrives.
		if (Tel != null && MyListener != null) {
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		// Stops the counter timer last; a cancelled Timer accepts no new tasks.
		shutdownCounter();
	}
	
	private void incrementCounter() { 
		// A delay of 0 and a period of 1000 ms run the first increment at once and then one
		// increment per second, all on the Timer's background thread rather than the main thread.
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				counter++;
			}
		}, 0, 1000);
	}

	/** Cancel the timer used to update the counter. */
	private void shutdownCounter() { 
		// After cancel the same Timer instance cannot be scheduled again, so incrementCounter must
		// not run after this without a new Timer.
		if (timer != null) timer.cancel();
	}
	
	/**
	 * Reacts to the first connectivity broadcast only: it schedules a notification refresh three
	 * seconds later and then removes itself.
	 */
	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	Log.w("Network Listener", "Network Type Changed");
	        // The refresh is posted rather than run here, so showNotification executes three
	        // seconds later on the main thread's looper instead of inside this broadcast.
	        delay_update2();
	        // Unregistering from inside onReceive is allowed, and it is what limits this receiver
	        // to a single delivery per service instance.
	        unregisterReceiver(networkStateReceiver);       
	    }
	};

	// Collects battery, memory and storage details and stores them for the notification.
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		// Runs on the main thread for each battery broadcast, turning the extras and the memory
		// and storage queries into about a dozen preference strings before scheduling a refresh.
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// The listener is attached on the first battery broadcast only; signal updates land in
			// "my_signal" through MyPhoneStateListener.
			if (MyListener == null) {
				MyListener = new MyPhoneStateListener();
				Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
			// level is the raw level extra, defaulting to 0, and is stored as a percentage as it
			// stands; batteryLevel2 instead divides by the scale extra.
			int level = intent.getIntExtra("level", 0);
			intent.getIntExtra("activity", 0);
			intent.getStringExtra("technology");
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			intent.getIntExtra("plugged", 0);
			String.valueOf(temperature);
			String s1 = String.valueOf(temperature);
			// Battery temperature arrives in tenths of a degree; dividing by ten gives whole
			// degrees, e.g. 312 becomes "31", and a one-digit value becomes "0".
			s1 = String.valueOf(temperature / 10);
			// The voltage extra is split for display: for 4123, first2 becomes its first digit "4"
			// and usethis its last three digits "123", giving "4.123v" below; for a voltage of 0
			// both parts are "0", giving "0.0v".
			String first2 = String.valueOf(voltage);
			first2 = first2.substring(0, 1);
			String two = first2;
			two.substring(Math.max(0, two.length() - 2));
			String first = String.valueOf(voltage);
			String usethis = first.substring(Math.max(0, first.length() - 3));
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// Free space on the data partition in MiB: available blocks times block size, widened
			// to long before multiplying so large partitions do not overflow int, then divided by
			// 1048576; e.g. 500000 blocks of 4096 bytes give 2048000000 bytes, which is 1953 MiB.
			int Free = (int) ((long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; dividing by 1048576 gives whole MiB, rounded down.
			long availableMegs = mi.availMem / 1048576L;
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Same block arithmetic as the internal figure but for external storage, kept as a
			// long so it is not cast back to int.
			long megAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks() / 1048576L;
			// sdmem ends with "mb)", a closing parenthesis that the raw_sd_mem and my_sd_mem
			// strings below do not have.
			SavePreferences("sdmem", String.valueOf(megAvailable) + "mb)");
			String ram = "Available RAM:  " + String.valueOf(availableMegs) + "mb";
			String the_vol = "Current voltage:  " + first2 + "." + usethis + "v";
			String the_temp = "Battery temperature:  " + s1 + "\u00b0C";
			// temp_forsmart holds only the whole-degree number, with no unit, so showNotification
			// can parse it with parseInt for the smart-mode overheating check.
			SavePreferences("temp_forsmart", s1);
			String persent = "Battery remaining:  " + String.valueOf(level) + "%";
			String internal_mem = "Internal memory:  " + String.valueOf(Free) + "mb";
			String sd_memory = "Available SD memory:  " + String.valueOf(megAvailable) + "mb";
			// raw_ keys hold values with units but no label; raw_persentage in the "NN%" form is
			// what the charge alerts and powersave strip of the percent sign and parse.
			SavePreferences("raw_persentage", String.valueOf(level) + "%");
			SavePreferences("raw_voltage", first2 + "." + usethis + "v");
			SavePreferences("raw_bat_temp", s1 + "\u00b0C");
			SavePreferences("raw_ram", String.valueOf(availableMegs) + "mb");
			SavePreferences("raw_internal_mem", String.valueOf(Free) + "mb");
			SavePreferences("raw_sd_mem", String.valueOf(megAvailable) + "mb");
			// smart_sd_mem and percentage_raw hold bare numbers: showNotification parses the first
			// as an int and matches the second against "1" to "100" to choose the percentage icon.
			SavePreferences("smart_sd_mem", String.valueOf(megAvailable));
			SavePreferences("percentage_raw", String.valueOf(level));
			// my_ keys hold the labelled lines that showNotification reads back as the text
			// sources for the collapsed and expanded views.
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);
			// Every battery broadcast schedules its own refresh one second later, so several
			// broadcasts close together lead to several refreshes.
			delay_update();
		}
	};

	
	private void delay_update2(){
	    // new Handler() binds to the calling thread's looper; this is called from a broadcast
	    // receiver on the main thread, so the Runnable also runs on the main thread.
	    Handler handler = new Handler();
	    Runnable r = new Runnable(){
	        public void run() {
	            showNotification("battery temp!!", false, HELLO_ID);
	        }
	    };
	    handler.postDelayed(r, 3000);
    }
	
	private void delay_update(){
	    // Same pattern as delay_update2 with a one-second delay; it is the path taken after each
	    // battery broadcast.
	    Handler handler = new Handler();
	    Runnable r = new Runnable(){
	        public void run() {
	            showNotification("battery temp!!", false, HELLO_ID);
	        }
	    };
	    handler.postDelayed(r, 1000);
	}
	
	private void SavePreferences(String key, String value){
		// Every call opens the default preferences, puts one string and commits, so
		// mBatInfoReceiver alone makes sixteen separate commits per broadcast.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// commit writes synchronously and returns only after the write finishes, so the next
		// reader in the same flow sees the new value.
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * Order matters here: carrier and gettype rewrite name_3g_wifi and my_signal, and set_alarm
	 * may reset m_mins, all before the preferences are read below, so this refresh shows their
	 * results; lowbat only arms alert receivers.
	 */
	private void showNotification(String text, boolean ongoing, int id) {
		Log.e("show", "noti");
		carrier();
		lowbat();
		//Checks to see if we need to reset the offline usage to 0?
		set_alarm();
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
		// percentage_raw is a bare number string that selects one of a hundred icons below; any
		// other value, such as "0" or a missing key, leaves icon at 0 and image null.
		String per_raw = sharedPreferences.getString("percentage_raw", "");
		String currentDateTimeString = DateFormat.getTimeInstance()
				.format(new Date());
		Bitmap image = null;
		String persentage = sharedPreferences.getString("my_persentage", "");
		String temperature = sharedPreferences.getString("my_bat_temp", "");
		String voltage = sharedPreferences.getString("my_voltage", "");
		String ram = sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString("my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences.getString("my_signal", "");
		String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);
		// Zero means no percentage matched; it is passed as it stands to setSmallIcon and to the
		// pre-Jelly Bean Notification constructor.
		int icon = 0;
		
		// Each check compares against one value from "1" to "100", and a match sets both the large
		// bitmap and the small-icon resource to the same drawable; the values are all distinct, so
		// at most one check matches and their order does not change the result.
		if (per_raw.equals("1")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rone);
			icon = R.drawable.rone;
		}
		
		if (per_raw.equals("2")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwo);
			icon = R.drawable.rtwo;
		}
		
		if (per_raw.equals("3")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthree);
			icon = R.drawable.rthree;
		}
		
		if (per_raw.equals("4")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfour);
			icon = R.drawable.rfour;
		}
		
		if (per_raw.equals("5")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfive);
			icon = R.drawable.rfive;
		}
		
		if (per_raw.equals("6")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsix);
			icon = R.drawable.rsix;
		}
		
		if (per_raw.equals("7")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseven);
			icon = R.drawable.rseven;
		}
		
		if (per_raw.equals("8")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reight);
			icon = R.drawable.reight;
		}
		
		if (per_raw.equals("9")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnine);
			icon = R.drawable.rnine;
		}
		
		if (per_raw.equals("10")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rten);
			icon = R.drawable.rten;
		}
		
		// Values from 1 to 10 use the r-prefixed drawables, and values from 11 to 100 use the
		// w-prefixed ones.
		if (per_raw.equals("11")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weleven);
			icon = R.drawable.weleven;
		}
		
		if (per_raw.equals("12")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtwelve);
			icon = R.drawable.wtwelve;
		}
		
		if (per_raw.equals("13")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirteen);
			icon = R.drawable.wthirteen;
		}
		
		if (per_raw.equals("14")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfourteen);
			icon = R.drawable.wfourteen;
		}
		
		if (per_raw.equals("15")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfifteen);
			icon = R.drawable.wfifteen;
		}
		
		if (per_raw.equals("16")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixteen);
			icon = R.drawable.wsixteen;
		}
		
		if (per_raw.equals("17")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventeen);
			icon = R.drawable.wseventeen;
		}
		
		if (per_raw.equals("18")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weigghteen);
			icon = R.drawable.weigghteen;
		}
		
		if (per_raw.equals("19")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wninteen);
			icon = R.drawable.wninteen;
		}
		
		if (per_raw.equals("20")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtwenty);
			icon = R.drawable.wtwenty;
		}
		
		if (per_raw.equals("21")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtwentyone);
			icon = R.drawable.wtwentyone;
		}
		
		if (per_raw.equals("22")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtentytwo);
			icon = R.drawable.wtentytwo;
		}
		
		if (per_raw.equals("23")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtentythree);
			icon = R.drawable.wtentythree;
		}
		
		if (per_raw.equals("24")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtwentyfour);
			icon = R.drawable.wtwentyfour;
		}
		
		if (per_raw.equals("25")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wwentyfive);
			icon = R.drawable.wwentyfive;
		}
		
		if (per_raw.equals("26")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtwentysix);
			icon = R.drawable.wtwentysix;
		}
		
		if (per_raw.equals("27")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtentyseven);
			icon = R.drawable.wtentyseven;
		}
		
		if (per_raw.equals("28")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtwentyeight);
			icon = R.drawable.wtwentyeight;
		}
		
		if (per_raw.equals("29")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wtwentynine);
			icon = R.drawable.wtwentynine;
		}
		
		if (per_raw.equals("30")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirty);
			icon = R.drawable.wthirty;
		}
		
		if (per_raw.equals("31")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtyone);
			icon = R.drawable.wthirtyone;
		}
		
		if (per_raw.equals("32")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtytwo);
			icon = R.drawable.wthirtytwo;
		}
		
		if (per_raw.equals("33")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtythree);
			icon = R.drawable.wthirtythree;
		}
		
		if (per_raw.equals("34")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtyfour);
			icon = R.drawable.wthirtyfour;
		}
		
		if (per_raw.equals("35")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtyfive);
			icon = R.drawable.wthirtyfive;
		}
		
		if (per_raw.equals("36")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtysix);
			icon = R.drawable.wthirtysix;
		}
		
		if (per_raw.equals("37")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtyseven);
			icon = R.drawable.wthirtyseven;
		}
		
		if (per_raw.equals("38")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtyeight);
			icon = R.drawable.wthirtyeight;
		}
		
		if (per_raw.equals("39")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wthirtynine);
			icon = R.drawable.wthirtynine;
		}
		
		if (per_raw.equals("40")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wforty);
			icon = R.drawable.wforty;
		}
		
		if (per_raw.equals("41")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortyone);
			icon = R.drawable.wfortyone;
		}
		
		if (per_raw.equals("42")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortytwo);
			icon = R.drawable.wfortytwo;
		}
		
		if (per_raw.equals("43")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortythree);
			icon = R.drawable.wfortythree;
		}
		
		if (per_raw.equals("44")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortyfour);
			icon = R.drawable.wfortyfour;
		}
		
		if (per_raw.equals("45")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortyfive);
			icon = R.drawable.wfortyfive;
		}
		
		if (per_raw.equals("46")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortysix);
			icon = R.drawable.wfortysix;
		}
		
		if (per_raw.equals("47")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortyseven);
			icon = R.drawable.wfortyseven;
		}
		
		if (per_raw.equals("48")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortyeight);
			icon = R.drawable.wfortyeight;
		}
		
		if (per_raw.equals("49")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfortynine);
			icon = R.drawable.wfortynine;
		}
		
		if (per_raw.equals("50")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfifty);
			icon = R.drawable.wfifty;
		}
		
		if (per_raw.equals("51")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftyone);
			icon = R.drawable.wfiftyone;
		}
		
		if (per_raw.equals("52")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftytwo);
			icon = R.drawable.wfiftytwo;
		}
		
		if (per_raw.equals("53")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftythree);
			icon = R.drawable.wfiftythree;
		}
		
		if (per_raw.equals("54")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftyfour);
			icon = R.drawable.wfiftyfour;
		}
		
		if (per_raw.equals("55")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftyfive);
			icon = R.drawable.wfiftyfive;
		}
		
		if (per_raw.equals("56")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftysix);
			icon = R.drawable.wfiftysix;
		}
		
		if (per_raw.equals("57")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftyseven);
			icon = R.drawable.wfiftyseven;
		}
		
		if (per_raw.equals("58")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftyeight);
			icon = R.drawable.wfiftyeight;
		}
		
		if (per_raw.equals("59")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wfiftynine);
			icon = R.drawable.wfiftynine;
		}
		
		if (per_raw.equals("60")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixty);
			icon = R.drawable.wsixty;
		}
		
		if (per_raw.equals("61")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtyone);
			icon = R.drawable.wsixtyone;
		}
		
		if (per_raw.equals("62")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtytwo);
			icon = R.drawable.wsixtytwo;
		}
		
		if (per_raw.equals("63")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtythree);
			icon = R.drawable.wsixtythree;
		}
		
		if (per_raw.equals("64")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtyfour);
			icon = R.drawable.wsixtyfour;
		}
		
		if (per_raw.equals("65")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtyfive);
			icon = R.drawable.wsixtyfive;
		}
		
		if (per_raw.equals("66")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtysix);
			icon = R.drawable.wsixtysix;
		}
		
		if (per_raw.equals("67")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtyseven);
			icon = R.drawable.wsixtyseven;
		}
		
		if (per_raw.equals("68")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtyeight);
			icon = R.drawable.wsixtyeight;
		}
		
		if (per_raw.equals("69")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wsixtynine);
			icon = R.drawable.wsixtynine;
		}
		
		if (per_raw.equals("70")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventy);
			icon = R.drawable.wseventy;
		}
		
		if (per_raw.equals("71")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventyone);
			icon = R.drawable.wseventyone;
		}
		
		if (per_raw.equals("72")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventytwo);
			icon = R.drawable.wseventytwo;
		}
		
		if (per_raw.equals("73")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventythree);
			icon = R.drawable.wseventythree;
		}
		
		if (per_raw.equals("74")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventyfour);
			icon = R.drawable.wseventyfour;
		}
		
		if (per_raw.equals("75")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventyfive);
			icon = R.drawable.wseventyfive;
		}
		
		if (per_raw.equals("76")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventysix);
			icon = R.drawable.wseventysix;
		}
		
		if (per_raw.equals("77")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventyseven);
			icon = R.drawable.wseventyseven;
		}
		
		if (per_raw.equals("78")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventyeight);
			icon = R.drawable.wseventyeight;
		}
		
		if (per_raw.equals("79")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wseventynine);
			icon = R.drawable.wseventynine;
		}
		
		if (per_raw.equals("80")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weighty);
			icon = R.drawable.weighty;
		}
		
		if (per_raw.equals("81")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightyone);
			icon = R.drawable.weightyone;
		}
		
		if (per_raw.equals("82")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightytwo);
			icon = R.drawable.weightytwo;
		}
		
		if (per_raw.equals("83")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightythree);
			icon = R.drawable.weightythree;
		}
		
		if (per_raw.equals("84")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightyfour);
			icon = R.drawable.weightyfour;
		}
		
		if (per_raw.equals("85")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightyfive);
			icon = R.drawable.weightyfive;
		}
		
		if (per_raw.equals("86")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightysix);
			icon = R.drawable.weightysix;
		}
		
		if (per_raw.equals("87")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightyseven);
			icon = R.drawable.weightyseven;
		}
		
		if (per_raw.equals("88")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightyeight);
			icon = R.drawable.weightyeight;
		}
		
		if (per_raw.equals("89")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.weightynine);
			icon = R.drawable.weightynine;
		}
		
		if (per_raw.equals("90")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wninty);
			icon = R.drawable.wninty;
		}
		
		if (per_raw.equals("91")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintyone);
			icon = R.drawable.wnintyone;
		}
		
		if (per_raw.equals("92")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintytwo);
			icon = R.drawable.wnintytwo;
		}
		
		if (per_raw.equals("93")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintythree);
			icon = R.drawable.wnintythree;
		}
		
		if (per_raw.equals("94")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintyfour);
			icon = R.drawable.wnintyfour;
		}
		
		if (per_raw.equals("95")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintyfive);
			icon = R.drawable.wnintyfive;
		}
		
		if (per_raw.equals("96")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintysix);
			icon = R.drawable.wnintysix;
		}
		
		if (per_raw.equals("97")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintyseven);
			icon = R.drawable.wnintyseven;
		}
		
		if (per_raw.equals("98")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintyeight);
			icon = R.drawable.wnintyeight;
		}
		
		if (per_raw.equals("99")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.wnintynine);
			icon = R.drawable.wnintynine;
		}
		
		if (per_raw.equals("100")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.whundred);
			icon = R.drawable.whundred;
			// At 100 percent the current time is stored as un_plug_plug, the start point the
			// estimators measure from; it is rewritten on every refresh while the level stays at
			// 100.
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateTimeString2 = sdf2.format(new Date());
			SavePreferences("un_plug_plug", currentDateTimeString2);
		}

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotifyMgr = (NotificationManager) getSystemService(ns);
		
		Intent myIntent= new Intent(this, Expandable_Blue.class);

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
 
		// Retrieve a PackageManager instance to work with the current context.
		PackageManager packageManager = getPackageManager();

		// Send intent to retrieve all the system applications that are marked as
		// LAUNCHER.
		List<ResolveInfo> availableActivities = packageManager.queryIntentActivities(
				mainIntent, 0);

				ActivityManager m_activityManager = (ActivityManager)
	                  getSystemService( Context.ACTIVITY_SERVICE );
	      List<RunningAppProcessInfo> procList =
	                  m_activityManager.getRunningAppProcesses();
	  android.content.pm.PackageManager pm = getPackageManager();
	      
			int toaggle_icon1 = 0;
			int toaggle_icon2 = 0;
			int toaggle_icon3 = 0;
			LocationManager service = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
			
			String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
			String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
			String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android");
			
			Intent i = pm.getLaunchIntentForPackage(one);
			Intent i2 = pm.getLaunchIntentForPackage(two);
			Intent i3 = pm.getLaunchIntentForPackage(three);
			// Tapping the notification launches this app through its own package's launch intent,
			// wrapped in an activity PendingIntent.
			Intent inten = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
			PendingIntent contentIntent  = PendingIntent.getActivity(this, 0, inten, 0);
			
			String toggles = sharedPreferences.getString("key_short_cut", "Toggles");
			
			// The three PendingIntents all use request code 0 but target different service
			// classes; PendingIntent matching compares the intent's component, so each action
			// button keeps its own target.
			Intent a = new Intent(this, B_Buttons_Service.class);
			Intent b = new Intent(this, B_Button_Service_Two.class);
			Intent c = new Intent(this, B_Button_Service_Three.class);
			
			PendingIntent the_one = PendingIntent.getService(this, 0, a, 0);
			PendingIntent the_two = PendingIntent.getService(this, 0, b, 0);
			PendingIntent the_three = PendingIntent.getService(this, 0, c, 0);
			
			// name_one is the label of the first action button; the special values WiFi and BT are
			// replaced by a live state, so "WiFi" becomes "WiFi on" or "WiFi off", while any other
			// text is shown as stored, and "?" when the key is missing.
			String nameone = sharedPreferences.getString("name_one","?");
			if (nameone.equals("WiFi")){
		          wifi = (WifiManager) this.getSystemService( Context.WIFI_SERVICE );
					if (wifi.isWifiEnabled()) {
						nameone ="WiFi on";
						} else {
						// wifi is off
							nameone ="WiFi off";
						}			
					}
			if (nameone.equals("BT")){
				try{
			// getDefaultAdapter returns null on devices without Bluetooth; calling isEnabled then
			// throws, the catch shows a short "no bt" toast, and the label stays "BT".
			BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (!mBluetoothAdapter.isEnabled()) {
			  // Bluetooth is not enabled
				nameone ="BT off";
				} else {
				// Bluetooth enabled
					nameone ="BT on";
					}
				} catch(Exception e){ 
					Toast toast = Toast.makeText(this, "no bt", Toast.LENGTH_SHORT);
					toast.show();}
				}
			// The second button's label gets the same WiFi and BT substitution as the first.
			String nametwo = sharedPreferences.getString("name_two","?");
			if (nametwo.equals("WiFi")){
				 wifi = (WifiManager) this.getSystemService( Context.WIFI_SERVICE );
					if (wifi.isWifiEnabled()) {
						nametwo ="WiFi on";
						} else {
						// wifi is off
							nametwo ="WiFi off";
						}
					}
			if (nametwo.equals("BT")){
				try{
					BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (!mBluetoothAdapter.isEnabled()) {
					  // Bluetooth is not enabled
						nametwo ="BT off";
						} else {
						// Bluetooth enabled
							nametwo ="BT on";
							}
				} catch(Exception e){ 
					Toast toast = Toast.makeText(this, "no bt", Toast.LENGTH_SHORT);
					toast.show();}
				}
			// The third button's label gets the same substitution again; each button reads the
			// radio state separately.
			String namethree = sharedPreferences.getString("name_three","?");
			if (namethree.equals("WiFi")){
		          wifi = (WifiManager) this.getSystemService( Context.WIFI_SERVICE );
					if (wifi.isWifiEnabled()) {
						namethree ="WiFi on";
						} else {
						// wifi is off
							namethree ="WiFi off";
						}			
					}
			if (namethree.equals("BT")){
				try{
					BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (!mBluetoothAdapter.isEnabled()) {
					  // Bluetooth is not enabled
						namethree ="BT off";
						} else {
						// Bluetooth enabled
							namethree ="BT on";
							}
				} catch(Exception e){ 
					Toast toast = Toast.makeText(this, "no bt", Toast.LENGTH_SHORT);
					toast.show();}
					}
			
			// cr and ave are texts written by the estimators; ave is est_time_one_ave, written by
			// time_usb, time_ac or time_battery. m_mins defaults to "00", which gives the line
			// "Outgoing calls: 00 minutes".
			String cr = sharedPreferences.getString("est_time_one_persent_intervels", "calculating...");
			String ave = sharedPreferences.getString("est_time_one_ave", "calculating...");
			String name_3g = sharedPreferences.getString("name_3g_wifi", "");
			String my_mins = sharedPreferences.getString("m_mins", "00");
			String mins = "Outgoing calls: " + my_mins + " minutes";
			
			String exp_title_top = sharedPreferences.getString("my_exp_title", timeplug);
			String line1 = sharedPreferences.getString("my_line_1", persentage);
			String line2 = sharedPreferences.getString("my_line_2", temperature);
			String line3 = sharedPreferences.getString("my_line_3", voltage);
			String line4 = sharedPreferences.getString("my_line_4", ram);
			String line5 = sharedPreferences.getString("my_line_5", internal_mem);
			String line6 = sharedPreferences.getString("my_line_6", sd_mem);
			String line7 = sharedPreferences.getString("my_line_7", signal);
			String exp_title_bottom = sharedPreferences.getString("my_exp_title_bootom", name_3g);
			
			// These keys hold source names rather than display text: each names which reading
			// fills one slot of the expanded view. The defaults give the expanded title the plug
			// time, lines one to seven the percentage, temperature, voltage, RAM, internal memory,
			// SD memory and signal, and the summary the network label.
			String exp_title_top1 = sharedPreferences.getString("my_exp_title1", "timeplug");
			String line11 = sharedPreferences.getString("my_line_11", "persentage");
			String line21 = sharedPreferences.getString("my_line_21", "temperature");
			String line31 = sharedPreferences.getString("my_line_31", "voltage");
			String line41 = sharedPreferences.getString("my_line_41", "ram");
			String line51 = sharedPreferences.getString("my_line_51", "int");
			String line61 = sharedPreferences.getString("my_line_61", "sd");
			String line71 = sharedPreferences.getString("my_line_71", "sig");
			String exp_title_bottom1 = sharedPreferences.getString("my_exp_title_bootom", "net");
			
			// nothing defaults to an empty string, so choosing the "nothing" source for a slot
			// blanks it.
			String nothing = sharedPreferences.getString("nothing", "");
			
			// Source names for the three collapsed fields, namely title, text and sub-text, which
			// default to the plug time, temperature and RAM.
			String con_top_line = sharedPreferences.getString("my_con_top_line", "timeplug");
			String con_line1 = sharedPreferences.getString("my_con_line1", "temperature");
			String con_line2 = sharedPreferences.getString("my_con_line2", "ram");
			// Each slot starts null and stays null if its source name matches none of the thirteen
			// names checked below; the builder then receives null for that field.
			String exp_top1 = null;
			String exp_line11 = null;
			String exp_line21 = null;
			String exp_line31 = null;
			String exp_line41 = null;
			String exp_line51 = null;
			String exp_line61 = null;
			String exp_line71 = null;
			String exp_bottom1 = null;
			String con_top_line1 = null;
			String con_line11 = null;
			String con_line21 = null;
			// Maps the collapsed title's source name to its text; e.g. "bat_av" selects ave, the
			// current time estimate, and "net" selects the carrier label. The same thirteen-way
			// mapping repeats for every slot below.
			if (con_top_line.equals("timeplug")){
				con_top_line1 = timeplug;			
			}
			if (con_top_line.equals("persentage")){
				con_top_line1 = persentage;			
			}
			if (con_top_line.equals("temperature")){
				con_top_line1 = temperature;			
			}
			if (con_top_line.equals("voltage")){
				con_top_line1 = voltage;			
			}
			if (con_top_line.equals("ram")){
				con_top_line1 = ram;			
			}
			if (con_top_line.equals("int")){
				con_top_line1 = internal_mem;			
			}
			if (con_top_line.equals("sd")){
				con_top_line1 = sd_mem;			
			}
			if (con_top_line.equals("sig")){
				con_top_line1 = signal;			
			}
			if (con_top_line.equals("net")){
				con_top_line1 = name_3g;			
			}
			if (con_top_line.equals("nothing")){
				con_top_line1 = nothing;			
			}
			if (con_top_line.equals("bat_cr")){
				con_top_line1 = cr;			
			}
			if (con_top_line.equals("bat_av")){
				con_top_line1 = ave;			
			}
			if (con_top_line.equals("outgoing")){
				con_top_line1 = mins;			
			}
			
			
			// Collapsed text line, chosen with the same mapping.
			if (con_line1.equals("timeplug")){
				con_line11 = timeplug;			
			}
			if (con_line1.equals("persentage")){
				con_line11 = persentage;			
			}
			if (con_line1.equals("temperature")){
				con_line11 = temperature;			
			}
			if (con_line1.equals("voltage")){
				con_line11 = voltage;			
			}
			if (con_line1.equals("ram")){
				con_line11 = ram;			
			}
			if (con_line1.equals("int")){
				con_line11 = internal_mem;			
			}
			if (con_line1.equals("sd")){
				con_line11 = sd_mem;			
			}
			if (con_line1.equals("sig")){
				con_line11 = signal;			
			}
			if (con_line1.equals("net")){
				con_line11 = name_3g;			
			}
			if (con_line1.equals("nothing")){
				con_line11 = nothing;			
			}
			if (con_line1.equals("bat_cr")){
				con_line11 = cr;			
			}
			if (con_line1.equals("bat_av")){
				con_line11 = ave;			
			}
			if (con_line1.equals("outgoing")){
				con_line11 = mins;			
			}
			
			
			
			
			// Collapsed sub-text line, chosen with the same mapping.
			if (con_line2.equals("timeplug")){
				con_line21 = timeplug;			
			}
			if (con_line2.equals("persentage")){
				con_line21 = persentage;			
			}
			if (con_line2.equals("temperature")){
				con_line21 = temperature;			
			}
			if (con_line2.equals("voltage")){
				con_line21 = voltage;			
			}
			if (con_line2.equals("ram")){
				con_line21 = ram;			
			}
			if (con_line2.equals("int")){
				con_line21 = internal_mem;			
			}
			if (con_line2.equals("sd")){
				con_line21 = sd_mem;			
			}
			if (con_line2.equals("sig")){
				con_line21 = signal;			
			}
			if (con_line2.equals("net")){
				con_line21 = name_3g;			
			}
			if (con_line2.equals("nothing")){
				con_line21 = nothing;			
			}
			if (con_line2.equals("bat_cr")){
				con_line21 = cr;			
			}
			if (con_line2.equals("bat_av")){
				con_line21 = ave;			
			}
			if (con_line2.equals("outgoing")){
				con_line21 = mins;			
			}
			
			
			
			//Expand top
			if (exp_title_top1.equals("timeplug")){
				exp_top1 = timeplug;			
			}
			if (exp_title_top1.equals("persentage")){
				exp_top1 = persentage;			
			}
			if (exp_title_top1.equals("temperature")){
				exp_top1 = temperature;			
			}
			if (exp_title_top1.equals("voltage")){
				exp_top1 = voltage;			
			}
			if (exp_title_top1.equals("ram")){
				exp_top1 = ram;			
			}
			if (exp_title_top1.equals("int")){
				exp_top1 = internal_mem;			
			}
			if (exp_title_top1.equals("sd")){
				exp_top1 = sd_mem;			
			}
			if (exp_title_top1.equals("sig")){
				exp_top1 = signal;			
			}
			if (exp_title_top1.equals("net")){
				exp_top1 = name_3g;			
			}
			if (exp_title_top1.equals("nothing")){
				exp_top1 = nothing;			
			}
			if (exp_title_top1.equals("bat_cr")){
				exp_top1 = cr;			
			}
			if (exp_title_top1.equals("bat_av")){
				exp_top1 = ave;			
			}
			if (exp_title_top1.equals("outgoing")){
				exp_top1 = mins;			
			}
			
			
			
			
			// Lines one to seven of the expanded view follow, each chosen the same way from its
			// own source name.
			if (line11.equals("timeplug")){
				exp_line11 = timeplug;			
			}
			if (line11.equals("persentage")){
				exp_line11 = persentage;			
			}
			if (line11.equals("temperature")){
				exp_line11 = temperature;			
			}
			if (line11.equals("voltage")){
				exp_line11 = voltage;			
			}
			if (line11.equals("ram")){
				exp_line11 = ram;			
			}
			if (line11.equals("int")){
				exp_line11 = internal_mem;			
			}
			if (line11.equals("sd")){
				exp_line11 = sd_mem;			
			}
			if (line11.equals("sig")){
				exp_line11 = signal;			
			}
			if (line11.equals("net")){
				exp_line11 = name_3g;			
			}
			if (line11.equals("nothing")){
				exp_line11 = nothing;			
			}
			if (line11.equals("bat_cr")){
				exp_line11 = cr;			
			}
			if (line11.equals("bat_av")){
				exp_line11 = ave;			
			}
			if (line11.equals("outgoing")){
				exp_line11 = mins;			
			}
			
			
			if (line21.equals("timeplug")){
				exp_line21 = timeplug;			
			}
			if (line21.equals("persentage")){
				exp_line21 = persentage;			
			}
			if (line21.equals("temperature")){
				exp_line21 = temperature;			
			}
			if (line21.equals("voltage")){
				exp_line21 = voltage;			
			}
			if (line21.equals("ram")){
				exp_line21 = ram;			
			}
			if (line21.equals("int")){
				exp_line21 = internal_mem;			
			}
			if (line21.equals("sd")){
				exp_line21 = sd_mem;			
			}
			if (line21.equals("sig")){
				exp_line21 = signal;			
			}
			if (line21.equals("net")){
				exp_line21 = name_3g;			
			}
			if (line21.equals("nothing")){
				exp_line21 = nothing;			
			}
			if (line21.equals("bat_cr")){
				exp_line21 = cr;			
			}
			if (line21.equals("bat_av")){
				exp_line21 = ave;			
			}
			if (line21.equals("outgoing")){
				exp_line21 = mins;			
			}
			
			
			if (line31.equals("timeplug")){
				exp_line31 = timeplug;			
			}
			if (line31.equals("persentage")){
				exp_line31 = persentage;			
			}
			if (line31.equals("temperature")){
				exp_line31 = temperature;			
			}
			if (line31.equals("voltage")){
				exp_line31 = voltage;			
			}
			if (line31.equals("ram")){
				exp_line31 = ram;			
			}
			if (line31.equals("int")){
				exp_line31 = internal_mem;			
			}
			if (line31.equals("sd")){
				exp_line31 = sd_mem;			
			}
			if (line31.equals("sig")){
				exp_line31 = signal;			
			}
			if (line31.equals("net")){
				exp_line31 = name_3g;			
			}
			if (line31.equals("nothing")){
				exp_line31 = nothing;			
			}
			if (line31.equals("bat_cr")){
				exp_line31 = cr;			
			}
			if (line31.equals("bat_av")){
				exp_line31 = ave;			
			}
			if (line31.equals("outgoing")){
				exp_line31 = mins;			
			}
			
			
			
			
			
			if (line41.equals("timeplug")){
				exp_line41 = timeplug;			
			}
			if (line41.equals("persentage")){
				exp_line41 = persentage;			
			}
			if (line41.equals("temperature")){
				exp_line41 = temperature;			
			}
			if (line41.equals("voltage")){
				exp_line41 = voltage;			
			}
			if (line41.equals("ram")){
				exp_line41 = ram;			
			}
			if (line41.equals("int")){
				exp_line41 = internal_mem;			
			}
			if (line41.equals("sd")){
				exp_line41 = sd_mem;			
			}
			if (line41.equals("sig")){
				exp_line41 = signal;			
			}
			if (line41.equals("net")){
				exp_line41 = name_3g;			
			}
			if (line41.equals("nothing")){
				exp_line41 = nothing;			
			}
			if (line41.equals("bat_cr")){
				exp_line41 = cr;			
			}
			if (line41.equals("bat_av")){
				exp_line41 = ave;			
			}
			if (line41.equals("outgoing")){
				exp_line41 = mins;			
			}
			
			
			
			if (line51.equals("timeplug")){
				exp_line51 = timeplug;			
			}
			if (line51.equals("persentage")){
				exp_line51 = persentage;			
			}
			if (line51.equals("temperature")){
				exp_line51 = temperature;			
			}
			if (line51.equals("voltage")){
				exp_line51 = voltage;			
			}
			if (line51.equals("ram")){
				exp_line51 = ram;			
			}
			if (line51.equals("int")){
				exp_line51 = internal_mem;			
			}
			if (line51.equals("sd")){
				exp_line51 = sd_mem;			
			}
			if (line51.equals("sig")){
				exp_line51 = signal;			
			}
			if (line51.equals("net")){
				exp_line51 = name_3g;			
			}
			if (line51.equals("nothing")){
				exp_line51 = nothing;			
			}
			if (line51.equals("bat_cr")){
				exp_line51 = cr;			
			}
			if (line51.equals("bat_av")){
				exp_line51 = ave;			
			}
			if (line51.equals("outgoing")){
				exp_line51 = mins;			
			}
			
			
			
			
			
			if (line61.equals("timeplug")){
				exp_line61 = timeplug;			
			}
			if (line61.equals("persentage")){
				exp_line61 = persentage;			
			}
			if (line61.equals("temperature")){
				exp_line61 = temperature;			
			}
			if (line61.equals("voltage")){
				exp_line61 = voltage;			
			}
			if (line61.equals("ram")){
				exp_line61 = ram;			
			}
			if (line61.equals("int")){
				exp_line61 = internal_mem;			
			}
			if (line61.equals("sd")){
				exp_line61 = sd_mem;			
			}
			if (line61.equals("sig")){
				exp_line61 = signal;			
			}
			if (line61.equals("net")){
				exp_line61 = name_3g;			
			}
			if (line61.equals("nothing")){
				exp_line61 = nothing;			
			}
			if (line61.equals("bat_cr")){
				exp_line61 = cr;			
			}
			if (line61.equals("bat_av")){
				exp_line61 = ave;			
			}
			if (line61.equals("outgoing")){
				exp_line61 = mins;			
			}
			
			
			
			
			
			
			if (line71.equals("timeplug")){
				exp_line71 = timeplug;			
			}
			if (line71.equals("persentage")){
				exp_line71 = persentage;			
			}
			if (line71.equals("temperature")){
				exp_line71 = temperature;			
			}
			if (line71.equals("voltage")){
				exp_line71 = voltage;			
			}
			if (line71.equals("ram")){
				exp_line71 = ram;			
			}
			if (line71.equals("int")){
				exp_line71 = internal_mem;			
			}
			if (line71.equals("sd")){
				exp_line71 = sd_mem;			
			}
			if (line71.equals("sig")){
				exp_line71 = signal;			
			}
			if (line71.equals("net")){
				exp_line71 = name_3g;			
			}
			if (line71.equals("nothing")){
				exp_line71 = nothing;			
			}
			if (line71.equals("bat_cr")){
				exp_line71 = cr;			
			}
			if (line71.equals("bat_av")){
				exp_line71 = ave;			
			}
			if (line71.equals("outgoing")){
				exp_line71 = mins;			
			}
			
			
			
			
			// Summary text shown under the expanded list; its source name comes from
			// my_exp_title_bootom, which defaults to "net".
			if (exp_title_bottom1.equals("timeplug")){
				exp_bottom1 = timeplug;			
			}
			if (exp_title_bottom1.equals("persentage")){
				exp_bottom1 = persentage;			
			}
			if (exp_title_bottom1.equals("temperature")){
				exp_bottom1 = temperature;			
			}
			if (exp_title_bottom1.equals("voltage")){
				exp_bottom1 = voltage;			
			}
			if (exp_title_bottom1.equals("ram")){
				exp_bottom1 = ram;			
			}
			if (exp_title_bottom1.equals("int")){
				exp_bottom1 = internal_mem;			
			}
			if (exp_title_bottom1.equals("sd")){
				exp_bottom1 = sd_mem;			
			}
			if (exp_title_bottom1.equals("sig")){
				exp_bottom1 = signal;			
			}
			if (exp_title_bottom1.equals("net")){
				exp_bottom1 = name_3g;			
			}
			if (exp_title_bottom1.equals("nothing")){
				exp_bottom1 = nothing;			
			}
			if (exp_title_bottom1.equals("bat_cr")){
				exp_bottom1 = cr;			
			}
			if (exp_title_bottom1.equals("bat_av")){
				exp_bottom1 = ave;			
			}
			if (exp_title_bottom1.equals("outgoing")){
				exp_bottom1 = mins;			
			}
			
			// DYNAMIC and any unset value give -1, HIGH gives 2 and LOW gives -2; under
			// NotificationCompat these are the low, maximum and minimum priorities.
			int priorty = -1;
			String tv_set = sharedPreferences.getString("update_tv_set_text", "");
			if (tv_set.equals("DYNAMIC")){priorty = -1;}
			if (tv_set.equals("HIGH")){priorty = 2;}
			if (tv_set.equals("LOW")){priorty = -2;}
			
			// Inputs for smart mode; the defaults "1", "10000", "1" and "1000" keep a fresh
			// install below every smart threshold.
			String smart = sharedPreferences.getString("Smart_charge_rate", "");
			String smart_temp = sharedPreferences.getString("temp_forsmart", "1");
			String smart_mins = sharedPreferences.getString("monthly_lim", "10000");
			String smart_mins_used = sharedPreferences.getString("m_mins", "1");
			String smart_sd_mem = sharedPreferences.getString("smart_sd_mem", "1000");
			// Each of these strings must hold a plain integer, because parseInt throws
			// NumberFormatException on anything else, such as "31.5" or an empty string.
			int int_temp = Integer.parseInt(smart_temp);
			int max_min = Integer.parseInt(smart_mins);
			int min_used = Integer.parseInt(smart_mins_used);
			int int_mem = Integer.parseInt(smart_sd_mem);
			Bitmap image_to_use = null;
			
			
			String smart_mode = sharedPreferences.getString("smart_mode_enabled", "no");
			// With smart mode on, an overheating battery above 50 degrees takes precedence over
			// everything else. Otherwise, on battery, the icon warns first of call minutes over
			// the monthly limit, then of SD space under 200 MB, and else shows the percentage
			// image, while the charging states replace it with a charge icon. E.g. 45 degrees,
			// on_bat and 120 of 100 minutes used select lim_r.
			if (smart_mode.equals("yes")){
				if (int_temp > 50){
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_hot);
				} else {
				if (smart.equals("on_bat")){
					if (min_used > max_min){
						image_to_use = BitmapFactory.decodeResource(getResources(),
								R.drawable.lim_r);
					} else {
					if (int_mem < 200){
						image_to_use = BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_popup_disk_full);
					} else {
						image_to_use = image;
					}}}
				// These charging checks sit inside the not-overheating branch, so at 51 degrees
				// the hot icon stays even while charging.
				if (smart.equals("charging_going_down")){
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_charge_slow);
				}
				if (smart.equals("charging_ac")){
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_ac);
				}
				if (smart.equals("charging_usb")){
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_usb);
				}
				if (smart.equals("charging_unknown")){
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_usb);
				}}
			} else {
				// With smart mode off, the large icon is simply the percentage image, which is
				// null when no percentage matched.
				image_to_use = image;				
			}
			
			// key_type_text picks the layout on Jelly Bean and later: EXPANDABLE, the default, or
			// COMPACT; any other value posts nothing on those versions, and the previous
			// notification stays as it was.
			String keyUpdate = sharedPreferences.getString("key_type_text", "EXPANDABLE");
			int currentapiVersion = android.os.Build.VERSION.SDK_INT; 
			if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
				if (keyUpdate.equals("EXPANDABLE")){
					// setOngoing keeps the notification from being swiped away, setOnlyAlertOnce
					// keeps repeated notify calls under HELLO_ID from alerting again, and
					// setUsesChronometer shows the when field as a running chronometer instead of
					// a clock time.
					NotificationCompat.Builder base = new NotificationCompat.Builder(this)
		        .setSmallIcon(icon)
				.setLargeIcon(image_to_use)
		        .setTicker("Notification started")
		        .setContentTitle(con_top_line1)
		        .setContentText(con_line11)
		        .setSubText(con_line21)
		        .setOngoing(true)
		        .setOnlyAlertOnce(true)
		    	.setWhen(0)
		    	.setUsesChronometer(true)
		    	.setPriority(priorty)
		    	.addAction(toaggle_icon1, nameone, the_one)
		    	.addAction(toaggle_icon2, nametwo, the_two)
		    	.addAction(toaggle_icon3, namethree, the_three)
		        .setContentIntent(contentIntent);
					
					// InboxStyle shows the seven lines with their own title and summary only when
					// expanded; when collapsed, the builder's title, text and sub-text are shown
					// instead.
					Notification notification = new NotificationCompat.InboxStyle(base)
				    .addLine(exp_line11)
				    .addLine(exp_line21)
				    .addLine(exp_line31)
				    .addLine(exp_line41)
				    .addLine(exp_line51)
				    .addLine(exp_line61)
				    .addLine(exp_line71)
				    .setBigContentTitle(exp_top1)
				    .setSummaryText(exp_bottom1)
			        .build();
			
					// Posting under HELLO_ID again replaces the earlier notification instead of
					// stacking a new one.
					notMan.notify(HELLO_ID, notification);
				} else if (keyUpdate.equals("COMPACT")){
				
					// The compact layout uses the same collapsed fields and flags but adds no
					// action buttons and no expanded style.
					Notification notification = new NotificationCompat.Builder(this)
		        .setTicker("Notification started")
		        .setContentTitle(con_top_line1)
		        .setContentText(con_line11)
		        .setSmallIcon(icon)
				.setLargeIcon(image_to_use)
		        .setSubText(con_line21)
		        .setOngoing(true)
		        .setOnlyAlertOnce(true)
		        .setPriority(priorty)
		        .setUsesChronometer(true)
		        .setContentIntent(contentIntent)
		        .setWhen(0)
		        .build();
			
						notMan.notify(HELLO_ID, notification);
						
					}
				} else {
				try
				{
				// Below Jelly Bean, a custom RemoteViews layout carries the three collapsed lines
				// and the percentage image; any failure while building or posting it is reported
				// in a long toast, and the service keeps running.
				Notification notification = new Notification(icon, "Notification started", 0);
				final RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.remote);
				Intent notificationIntenteeee = new Intent(this, MainActivity.class); 
				PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0, notificationIntenteeee, 0);
				contentView.setImageViewBitmap(R.id.iv1, image);
				contentView.setTextViewText(R.id.tv1, con_top_line1);
				contentView.setTextViewText(R.id.tv2, con_line11);
				contentView.setTextViewText(R.id.tv3, con_line21);
				notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
				notification.flags |= Notification.FLAG_ONGOING_EVENT;


			// API 11 and later get white and light grey text; older versions get black text and
			// black with 0x77 alpha for the two lower lines.
			if (currentapiVersion >= 11) {
				contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
				contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
				contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));
			} else {
				contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
				contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
				contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));				
			}
				// The pre-Jelly Bean path opens MainActivity on tap rather than the package launch
				// intent used by the builder paths.
				notification.contentIntent = contentIntenteeee;
				notification.contentView = contentView;
				notMan.notify(HELLO_ID, notification);
				}
				catch (Exception e)
				{
					Toast.makeText(this, "Failed to load notification! " + e, Toast.LENGTH_LONG).show();
				}

			
			}
	}
	

	/**
	 * Overwrites name_3g_wifi with the bare operator name on every refresh, so the suffix gettype
	 * appends never accumulates across refreshes; gettype must run after this write.
	 */
	private void carrier(){
		TelephonyManager manager = (TelephonyManager) getSystemService( Context.TELEPHONY_SERVICE );
		String carrierName = manager.getNetworkOperatorName();
		SavePreferences("name_3g_wifi", carrierName);
		Log.e("carrier", "me");
		// The network-type suffix must be added after the bare name is stored, since gettype and
		// its helpers read name_3g_wifi back.
		gettype();
	}

	private void gettype(){
		// Reads the name carrier just stored; each branch below writes name_3g_wifi again with a
		// suffix, or leaves it bare.
		String name_3g = PreferenceManager.getDefaultSharedPreferences(this).getString("name_3g_wifi", "");
		ConnectivityManager conMan = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

		try {
		NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		
		// A mobile connection that is connected or connecting takes priority over Wi-Fi: type then
		// appends a generation tag. Otherwise a Wi-Fi connection appends "   Wi-Fi", and with
		// neither, the bare carrier name stays.
		if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			Log.e("mmmmmmmmmmmmm", "mobile");
			type();
			
			}
			else{
				if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
					Log.e("mmmmmmmmmmmmmv", "wifi");
					SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
						}
		}

	} catch (Exception e) {
		// If either network lookup throws, the Wi-Fi-only check runs instead and the signal line
		// is cleared, so the notification shows no stale signal text.
		check_if_wifi_conected();
		SavePreferences("my_signal", "");
	}
		
	}

	/**
	 * Appends the Wi-Fi tag to the stored name when Wi-Fi is connected or connecting, and
	 * otherwise writes the name back unchanged.
	 */
	private void check_if_wifi_conected(){
		String name_3g = PreferenceManager.getDefaultSharedPreferences(this).getString("name_3g_wifi", "");
		ConnectivityManager conMan = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
		
		
					if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
						Log.e("mmmmmmmmmmmmmf", "wifi");
						SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
							} else {
										
									SavePreferences("name_3g_wifi", ""+ name_3g);
									}
		
		
	}
	
	private void type(){

	 // carrier1 is the bare operator name stored moments earlier by carrier, so exactly one tag is
	 // appended.
	 String carrier1 = PreferenceManager.getDefaultSharedPreferences(this).getString("name_3g_wifi", "");

	  TelephonyManager Tel;
	  
	  Tel = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
	  
	  // Appends a generation tag chosen from TelephonyManager's network-type code; the log label
	  // of each case names the network it handles. E.g. code 13 turns a stored name into that name
	  // followed by " (4g)". The EVDO revisions, eHRPD, iDen and unknown keep the bare name, and a
	  // code outside the listed cases leaves the preference as carrier wrote it.
	  switch (Tel.getNetworkType()) {
      case 7:  
      	Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
      	SavePreferences("name_3g_wifi", carrier1 + " (2g)");
      break;
      case 4:  
      	Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
      	SavePreferences("name_3g_wifi", carrier1 + " (3g)");
      break;
      case 2:  
      	Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
      	SavePreferences("name_3g_wifi", carrier1 + " (2g+)");
      break;
      case 14: 
      	Log.e("mmmmmmmmmmmmm", "type : eHRPD");
      	SavePreferences("name_3g_wifi",  carrier1);
      break;
      case 5:  
      	Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
      	SavePreferences("name_3g_wifi",  carrier1);
      break;
      case 6:  
      	Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
      	SavePreferences("name_3g_wifi",  carrier1);
      break;
      case 12: 
      	Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B ");
      	SavePreferences("name_3g_wifi",  carrier1);  
      break;
      case 1:  
      	Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
      	SavePreferences("name_3g_wifi",  carrier1 + " (2g+)");
      	break;
      case 8:  
      	Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
      	SavePreferences("name_3g_wifi",  carrier1 + " (3g+)");
      	break;
      case 10: 
      	Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
      	SavePreferences("name_3g_wifi",  carrier1 + " (3g+)");
      	break;
      case 15: 
      	Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
      	SavePreferences("name_3g_wifi",  carrier1 + " (3g+)");
      	break;
      case 9:  
      	Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
      	SavePreferences("name_3g_wifi",  carrier1 + " (3g+)");
      	break;
      case 11: 
      	Log.e("mmmmmmmmmmmmm", "type :iDen ");
      	SavePreferences("name_3g_wifi",  carrier1);
      	break;
      case 13: 
      	Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
      	SavePreferences("name_3g_wifi",  carrier1 + " (4g)");
      	break;
      case 3:  
      	Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
      	SavePreferences("name_3g_wifi",  carrier1 + " (3g)");
      	break;
     
      case 0:  
      	Log.e("mmmmmmmmmmmmm", "type :Unknown ");
      	SavePreferences("name_3g_wifi",  carrier1);
      break;
      default:
      	break;
   }
    
}
	/**
	 * With quiet hours enabled through q_hours_key "yes", the alert receiver is registered only
	 * outside the quiet window; otherwise it is registered on every refresh.
	 */
	private void lowbat(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
		//time range
		String k_quiet = sharedPreferences.getString("q_hours_key", "");
		// Any value other than "yes", including a missing key, means quiet hours are off.
		if (k_quiet.equals("yes")){
			low_bat();
		} else {
			hours_ok_so_show();
		}
	}
	
	private void low_bat(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
		//time range
		
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String currentTime = newDateFormat.format(new Date());
		// HH:mm strings are zero-padded, so compareTo orders them as times of day; e.g. "07:00"
		// compares below "23:00", which sends a 23:00 to 07:00 window to the sleep-greater check.
		if (user_wake_time.compareTo(user_sleep_time) >= 0){
			Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so wake is grater");
			check_quiet_hours_wake_grater();
		} else {
			Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so sleep is grater");
			check_quiet_hours_sleep_grater();
		}
	}
	
	/**
	 * Handles a quiet window that crosses midnight, e.g. sleep at 23:00 and wake at 07:00: the
	 * alert receiver is registered only when the current time lies between wake and sleep
	 * inclusive, so 12:00 passes and 02:00 does not.
	 */
	private void check_quiet_hours_sleep_grater(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
		//time range
		
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		
		final String OLD_FORMAT = "HH:mm";
		
		DateFormat newDateFormat = new SimpleDateFormat(OLD_FORMAT);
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

		// All three times are parsed with the same HH:mm format onto the same base date, so
		// comparing getTime values compares times of day only.
		if(myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime() )
		{
		    //within range
			hours_ok_so_show();
		}

	}
	
	
	/**
	 * Handles a quiet window within one day, e.g. sleep at 01:00 and wake at 06:00: the receiver
	 * is registered only strictly before 01:00 or after 06:00, so 03:00 stays quiet. With both at
	 * the default 00:00, every minute except 00:00 itself passes.
	 */
	private void check_quiet_hours_wake_grater(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
		//time range
		
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		
		final String OLD_FORMAT = "HH:mm";
		
		DateFormat newDateFormat = new SimpleDateFormat(OLD_FORMAT);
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

		// Strict comparisons make the sleep and wake minutes themselves part of the quiet window.
		if(myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime() )
		{
		    //within range
			hours_ok_so_show();
		}

	}
	
	
	
	
	/**
	 * Each call replaces the previous receiver with a new sticky battery receiver, which fires at
	 * once with the current state. A receiver also unregisters itself after it alerts.
	 */
	private void hours_ok_so_show(){
		final BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				
				// -1 when the extra is missing; that value, and any plug type other than AC, USB
				// or 0, falls through every branch below and does nothing.
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
				
				//if charging, alert once the battery is full
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC){
					final String full = "100";
					final String noticgarged = "noyichar";
					// Marks that the device has been on a charger, which arms the low-battery
					// alert for the next discharge.
					SavePreferences("notilow", "warn");
					
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					String persentage = sharedPreferences.getString("raw_persentage", "");
					String full_waring = sharedPreferences.getString("warn_full_bat", "no");
					String noti = sharedPreferences.getString("noti", "noyichar");
					// The full alert requires exactly "100%", the user's warn_full_bat opt-in, and
					// noti still at "noyichar", meaning no full alert has fired since the last
					// unplug.
					if (persentage.equals(full + "%") && full_waring.equals("yes") && noticgarged.equals(noti)){
						 vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
						mp.start();
						// Unregistering and setting noti to "dontnoti" keep the full alert from
						// repeating while the device stays full and plugged in, even after later
						// refreshes register new receivers.
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");
					}
					
				} else if (plugged == BatteryManager.BATTERY_PLUGGED_USB){
					SavePreferences("notilow", "warn");
					final String full = "100";
					final String noticgarged = "noyichar";
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					String persentage = sharedPreferences.getString("raw_persentage", "");
					String noti = sharedPreferences.getString("noti", "noyichar");
					String full_waring = sharedPreferences.getString("warn_full_bat", "no");
					if (persentage.equals(full + "%") && full_waring.equals("yes") && noticgarged.equals(noti)){
						 vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
						mp.start();
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");
					}
				} else if (plugged == 0){
					
					// Unplugged: the power-save check runs first, then the full-charge alert is
					// re-armed for the next charge by resetting noti.
					powersave();
					// Because this runs on every unplugged broadcast, the full alert can fire
					// again after any later unplug and replug.
					SavePreferences("noti", "noyichar");
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					String key = "key_low_bat_per";
					String keyLeNum = sharedPreferences.getString(key, "");
					String warn_low_bat = sharedPreferences.getString("warn_low_bat", "");
					String persentage = sharedPreferences.getString("raw_persentage", "");
					String notilow = sharedPreferences.getString("notilow", "");
					String chargelevnoti = sharedPreferences.getString("chargelevnoti", "");
					String c = String.valueOf(persentage);
					String l = String.valueOf(keyLeNum);
					String warn_plugged = sharedPreferences.getString("warn_noti_plugged", "no");
					
					// Both the current level and the user limit must contain "%", e.g. "15%" and
					// "20%"; after stripping they parse to 15 and 20, and since 15 <= 20 the alert
					// fires when warn_low_bat is "yes" and the alert is armed.
					if (c.contains("%")) {
						  c = c.replace("%", "");
						  String cu = c;
						  if (l.contains("%")) {
							  l = l.replace("%", "");
							  String lim = l;		
						
							  int limit = Integer.parseInt( lim.toString() );
							  int current = Integer.parseInt( cu.toString() );
							 
							  if ((limit >= 0) && (current <= limit)  ){
							  if (warn_low_bat.equals("yes")){
								// notilow is "warn" only after the device has been charging;
								// clearing it makes the low alert fire once per discharge.
								if (notilow.equals("warn")){
								 vibrator.vibrate(100);
								 MediaPlayer mp = MediaPlayer.create(context, R.raw.instance);
								 mp.start();
								 SavePreferences("notilow", "");
								 Toast.makeText(Expandable_Low_White.this, "Battery low " + persentage ,Toast. LENGTH_LONG).show();
								 unregisterReceiver(this);
							}
						}
							
					}
						  }
					}
					
				}
			}
		};
		// The previous receiver is released before the new one is stored and registered, so at
		// most one quiet-hours receiver is held at a time, although a new one is registered on
		// each allowed refresh.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		release_quiet_receiver();
		quietReceiver = receiver;
		this.registerReceiver(receiver, filter);
	
	}
	

	private void release_quiet_receiver(){
		// Called from hours_ok_so_show and onDestroy; the held receiver may already have
		// unregistered itself after alerting, which is why IllegalArgumentException is caught.
		if (quietReceiver != null) {
			try {
				unregisterReceiver(quietReceiver);
			} catch (IllegalArgumentException e) {
				// Already unregistered by the receiver itself after it alerted.
			}
			// Clearing the field stops a later call from trying to unregister the same receiver
			// twice.
			quietReceiver = null;
		}
	}

	//Power save mode
		private void powersave(){
			// Starts Turn_On_Power_Save once the unplugged level drops to or below
			// key_low_power_save_per, provided power_save_key and key_notif_Power_save are both
			// "yes".
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			String power = sharedPreferences.getString("power_save_key", "no");
			String persentage = sharedPreferences.getString("raw_persentage", "");
			String low_power_save = "key_low_power_save_per";
			String keyLeNum = sharedPreferences.getString(low_power_save, "");
			String nofi_power_save = sharedPreferences.getString("key_notif_Power_save", "no");
			String c = String.valueOf(persentage);
			String l = String.valueOf(keyLeNum);
			String warn_plugged = sharedPreferences.getString("warn_noti_plugged", "no");
			
			// Same "NN%" parsing rule as the low-battery alert: both strings must contain "%", or
			// nothing happens; e.g. "10%" against "15%" parses to 10 and 15 and passes.
			if (c.contains("%")) {
				  c = c.replace("%", "");
				  String cu = c;
				  if (l.contains("%")) {
					  l = l.replace("%", "");
					  String lim = l;		
				
					  int limit = Integer.parseInt( lim.toString() );
					  int current = Integer.parseInt( cu.toString() );

					  if ((limit >= 0) && (current <= limit) ) {
						if (power.equals("yes")){
							if (nofi_power_save.equals("yes")){
						// Writing key_notif_Power_save "no" right after starting the service
						// disarms the check until that key is set back to "yes".
						startService(new Intent(this, Turn_On_Power_Save.class));
						SavePreferences("key_notif_Power_save", "no");
							}
						}
					  }
				  }
			}

}
		
		
		private void set_alarm() {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
			// Resets the call-minute counters once on the day of the month stored in reset_day.
			// E.g. with reset_day "15", the first refresh on the 15th writes "00" to m_mins and
			// m_sec and sets already_reset, later refreshes that day skip, and the first refresh
			// on any other day clears the flag for next month.
			String reset = sharedPreferences.getString("reset_day", "1");
			Calendar cal = Calendar.getInstance();
			int day = cal.get(Calendar.DAY_OF_MONTH);
			String calDay = String.valueOf(day);
			String have_we_reset_today = sharedPreferences.getString("already_reset", "no");
			// The match is a string comparison with String.valueOf of the day, so reset_day must
			// be stored without a leading zero, e.g. "5" and not "05".
			if (reset.equals(calDay)) {
				if (!have_we_reset_today.equals("yes")) {
					SavePreferences("m_mins", "00");
					SavePreferences("m_sec", "00");
					SavePreferences("already_reset", "yes");
				}
			} else {
				SavePreferences("already_reset", "no");
			}
			}
		
		
		
		private void batteryLevel2() {
	        // Compares each broadcast's level with current_level, the level saved on the previous
	        // broadcast, to tell rising from falling charge, and calls the estimator for the plug
	        // state.
	        batteryLevelReceiver = new BroadcastReceiver() { 
	                public void onReceive(Context context, Intent intent) {
	                        String action = intent.getAction();
	                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_White.this);
	    					String per = sharedPreferences.getString("current_level", "0");
	    					String first = sharedPreferences.getString("going_down_first", "yes");
	    					String just_plugged = sharedPreferences.getString("current_level_ave_c_if_just_plugged", "0");
	                        
	    					SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	    					String currentDateandTime = sdf.format(new Date());
	    					
	    					// current_level and the just-plugged key must hold integers; both
	    					// default to "0".
	    					int int_per = Integer.parseInt(per);
	    					
	    		            int rawlevel = intent.getIntExtra("level", -1);
	    		            int scale = intent.getIntExtra("scale", -1);
	    		            int level = -1;
	    		            // Scales the raw level to a percentage, e.g. raw 45 with scale 50
	    		            // gives 90; a missing or invalid extra leaves level at -1.
	    		            if (rawlevel >= 0 && scale > 0) {
	    		                    level = (rawlevel * 100) / scale;
	    		            }

	    		            
	    					int int_per_av = Integer.parseInt(just_plugged);

	    		            long per_diff;
	    					// per_diff is a gap between the saved level and
	    					// current_level_ave_c_if_just_plugged; only the branch for other plug
	    					// types reads it, requiring a gap above 1 before flagging falling
	    					// charge.
	    					if (level > int_per_av) {
	    						per_diff = int_per - int_per_av;		
	    					} else {
	    						per_diff = int_per_av - int_per; 		
	    					}
	    					
	    		            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
	    				   // On AC, a level below the previous one means the charge is falling
	    				   // despite the charger: the flag is set and the start point, the
	    				   // un_plug_plug time and the current_level_ave level, moves to now, so
	    				   // the next estimate measures the drop from here.
	    				   if (plugged == BatteryManager.BATTERY_PLUGGED_AC){
	    					   if (int_per > level){
	    						   //meaning still going down
	    						   SavePreferences("charging_but_still_going_down", "yes");
	    						   SavePreferences("current_level", String.valueOf(level));
	    						   SavePreferences("un_plug_plug", currentDateandTime);
	    						   SavePreferences("current_level_ave", String.valueOf(level));
			    					SavePreferences("going_down_first", "no");
	    						   time_ac();
	    					   } else if(level > int_per) {
	    						   SavePreferences("charging_but_still_going_down", "no");
	    						   SavePreferences("current_level", String.valueOf(level));
	    						   time_ac();
	    					   } else {
		    						// An unchanged level clears the falling flag only while
		    						// iv_just_been_plugged_so_clear_going_down is "yes", then asks
		    						// for an estimate; the key is set to "no" at that point.
		    						SavePreferences("going_down_first", "yes");
		    						if (int_per == level){
			    						String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");
			    						if (just_been_plugged.equals("yes")){
			    							SavePreferences("charging_but_still_going_down", "no");
			    							SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
			    							time_ac();
			    					    	}
		    						}
	    					   }
	
	    		            } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB){
	    					   if (int_per > level){
		    					    	//meaning still going down
	    						   SavePreferences("charging_but_still_going_down", "yes");
	    						   SavePreferences("current_level", String.valueOf(level));
	    						   SavePreferences("un_plug_plug", currentDateandTime);
	    						   SavePreferences("current_level_ave", String.valueOf(level));
			    					SavePreferences("going_down_first", "no");
	    						   time_usb();
	    					   } else if(level > int_per) {
	    						   SavePreferences("charging_but_still_going_down", "no");
	    						   SavePreferences("current_level", String.valueOf(level));
	    						   time_usb();
	    					   } else {
		    						SavePreferences("going_down_first", "yes");
		    						if (int_per == level){
			    						String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");
			    						if (just_been_plugged.equals("yes")){
			    							SavePreferences("charging_but_still_going_down", "no");
			    							SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
			    							time_usb();
			    					    	}
		    						}
	    					   }
	
	    					   } else if (plugged == 0) {
	    						// Unplugged: time_battery runs before current_level is updated, so
	    						// it measures the drain up to the level saved on the previous
	    						// broadcast.
	    						SavePreferences("going_down_first", "yes");
	    						time_battery();
	    						SavePreferences("current_level", String.valueOf(level));
	    					   } else {
	    						   // Any other plug value, including -1 for a missing extra, is
	    						   // handled like USB: a first drop resets the start point, later
	    						   // drops with per_diff above 1 set the falling flag, and
	    						   // time_usb runs every time.
	    						   if (int_per > level){
	  	    					    	if (first.equals("yes")) {
	  	    					    	SavePreferences("charging_but_still_going_down", "yes");
	  	    					    	   SavePreferences("un_plug_plug", currentDateandTime);
	  	  	    					   	SavePreferences("current_level_ave", String.valueOf(level));
	  	    			    					SavePreferences("going_down_first", "no");
	    	    					    } else {
	    	    					    	if (per_diff > 1){
	    						   SavePreferences("charging_but_still_going_down", "yes");
	    	    					    	}
	    						   }}
	    							
	    						   time_usb();
	    					   			}
	    		            
	            			}
	                        
	                    };
	                     
	            IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	            // ACTION_BATTERY_CHANGED is sticky, so this receiver also fires promptly with the
	            // current state right after registration.
	            registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	    }
		
		private void time_usb(){
			// Estimates times from the rate since un_plug_plug: elapsed seconds divided by the
			// percentage points moved give seconds per point. E.g. 600 s elapsed, current_level 80
			// and current_level_ave 85 give 120 s per point, so time to flat is 120 × 80 = 9600 s
			// = 160 min, shown as 2h 40m, and time to full is 120 × 20 = 2400 s = 40 min.
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
			String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
			String check_if_same_state = sharedPreferences.getString("are_we_on_the_same_plugged", "");
			String per = sharedPreferences.getString("current_level", "0");
			String per_av = sharedPreferences.getString("current_level_ave", "0");
			int int_per = Integer.parseInt(per);
			int int_per_av = Integer.parseInt(per_av);
	
	                long per_diff;
					// The distance is taken in whichever direction is positive, so rising and
					// falling levels both give a non-negative point count.
					if (int_per > int_per_av) {
						per_diff = int_per - int_per_av;		
					} else {
						per_diff = int_per_av - int_per; 		
					}
					// Points still missing before a full charge; e.g. at 80 percent, 20 remain.
					long whats_left_if_charging = 100 - int_per;
					long l = (long)int_per;
			
			String stopdate = sdf.format(new Date());
			try {
				 // un_plug_plug and now pass through the same MM/dd/yyyy HH:mm:ss format, so diff
				 // is a whole number of seconds times 1000; a stored time in another format makes
				 // parse throw, and the catch skips the estimate.
				 Date d1 = sdf.parse(time1);

			     //in milliseconds
			     long diff = sdf.parse(stopdate).getTime() - d1.getTime();

			     long diffSeconds = diff / 1000;
			     long diffMM = 0;

				     // With no movement yet per_diff is 0, diffMM stays 0, and both estimates drop
				     // to their fixed fallbacks below.
				     if (per_diff != 0){
				     diffMM = diffSeconds/per_diff;  
				     }
				     //get estimate battery...
			     //how long until we are out of battery if still going down...
			     long going_down_long = (diffMM * int_per);
				 long going_down1 = going_down_long / 60;
			    long hours_down;
			    long minutes_down;
						// Under 100 minutes, the measured drain is replaced by a fixed 20 minutes
						// per point, e.g. 30 percent gives 600 min, shown as 10h 0m.
						if (going_down1 < 100){
						    going_down1 = (int_per * 20);
					     hours_down = going_down1 / 60;
					     minutes_down = going_down1 % 60;
						} else {
						    hours_down = going_down1 / 60;
						     minutes_down = going_down1 % 60;
						}
					     //how long until we are charged if still charging...
					     long charging_long = (diffMM * whats_left_if_charging);
						 long charging11 = (charging_long/60);
				        long hours_ch;
				        long minutes_ch;
						// Under 100 minutes, the charge time is replaced by 3 minutes per missing
						// point, so the 40 min from the example becomes 20 × 3 = 60 min, shown as
						// 1h 0m.
						if (charging11 < 100){
							charging11 = (whats_left_if_charging * 3);
						     hours_ch = charging11/60;
						     minutes_ch = charging11 % 60;
						} else {
						    hours_ch = charging11/60;
						     minutes_ch = charging11 % 60;
						}
				
//display ave
				String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");
				// The falling flag is used up here: one refresh shows the "Charging too slow"
				// drain estimate and sets the flag back to "no", so later refreshes show charge
				// time unless batteryLevel2 sets the flag again; a missing key counts as "yes".
				if (ch.equals("yes")){
					SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours_down + "h " + minutes_down + "m");
					SavePreferences("charging_but_still_going_down", "no");
					SavePreferences("Smart_charge_rate", "charging_going_down");
				} else {

					SavePreferences("Smart_charge_rate", "charging_usb");
					SavePreferences("est_time_one_ave", "Charged in: " + hours_ch + "h " + minutes_ch + "m");
				}

			} catch (Exception e) {
				e.printStackTrace();
				
			}
			
			// last_time and last_per record when and at which level this estimate ran, whether or
			// not parsing succeeded.
			SavePreferences("last_time", currentDateandTime);
			SavePreferences("last_per", per);
		}
		
		/**
		 * Drain estimate while unplugged, based on the points lost since the start point. E.g.
		 * 1200 s since un_plug_plug with current_level_ave 90 and current_level 80 gives 120 s per
		 * point, and 120 × 80 = 9600 s = 160 min, shown as 2h 40m.
		 */
		private void time_battery(){
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
			String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
			String check_if_same_state = sharedPreferences.getString("are_we_on_the_same_plugged", "");
			String per = sharedPreferences.getString("current_level", "0");
			String per_av = sharedPreferences.getString("current_level_ave", "0");
			long int_per = Long.parseLong(per);
			long int_per_av = Long.parseLong(per_av);

            long per_diff;
				
				// per_diff is current_level_ave minus current_level, the points lost since the
				// start point, taken without making it absolute.
				per_diff = int_per_av - int_per; 		
			
			String stopdate = sdf.format(new Date());
			try {
				 Date d1 = sdf.parse(time1);

			     //in milliseconds
			     long diff = sdf.parse(stopdate).getTime() - d1.getTime();

			     long diffSeconds = diff / 1000;
			     long diffMM = 0;


				     if (per_diff != 0){
				     diffMM = diffSeconds/per_diff;  
				     }
				     
				     long going_down_long = (diffMM * int_per);
					 long going_down1 = (going_down_long/60);
				    long hours_down;
				    long minutes_down;
							// Under 3 minutes, including when no point has been lost yet, a fixed
							// 6 minutes per point is used instead: 50 percent shows 5h 0m.
							if (going_down1 < 3){
								 going_down1 = (int_per * 6);
							     hours_down = going_down1 / 60;
							     minutes_down = going_down1 % 60;
							} else {
							     hours_down = going_down1 / 60;
							     minutes_down = going_down1 % 60;
							}
				
//display ave

					SavePreferences("Smart_charge_rate", "on_bat");
					SavePreferences("est_time_one_ave", "Battery flat in: " + hours_down + "h " + minutes_down + "m");

				 
			} catch (Exception e) {
				e.printStackTrace();
				Toast t = Toast.makeText(this, String.valueOf(" catch , " + e), Toast.LENGTH_LONG );
				t.show();
			}
			
			SavePreferences("last_time", currentDateandTime);
			SavePreferences("last_per", per);
		}

		private void time_ac(){
			Log.d("day", String.valueOf(" timeusb, "));
			// Same calculation as time_usb, but with an AC fallback of 2 minutes per missing point
			// and Smart_charge_rate "charging_ac".
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
			String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
			String check_if_same_state = sharedPreferences.getString("are_we_on_the_same_plugged", "");
			String per = sharedPreferences.getString("current_level", "0");
			String per_av = sharedPreferences.getString("current_level_ave", "0");
			int int_per = Integer.parseInt(per);
			int int_per_av = Integer.parseInt(per_av);
			
	                long per_diff;
					if (int_per > int_per_av) {
						per_diff = int_per - int_per_av;		
					} else {
						per_diff = int_per_av - int_per; 		
					}
					long whats_left_if_charging = 100 - int_per;
					long l = (long)int_per;
			
			String stopdate = sdf.format(new Date());
			try {
				 Date d1 = sdf.parse(time1);

			     //in milliseconds
			     long diff = sdf.parse(stopdate).getTime() - d1.getTime();

			     long diffSeconds = diff / 1000;
			     long diffMM = 0;

				     if (per_diff != 0){
				     diffMM = diffSeconds/per_diff;  
				     }
				     //get estimate battery...
			     //how long until we are out of battery if still going down...
			     long going_down_long = (diffMM * int_per);
				 long going_down1 = (going_down_long/60);
			    long hours_down;
			    long minutes_down;
						if (going_down1 < 100){
							 going_down1 = (int_per * 20);
						     hours_down = going_down1 / 60;
						     minutes_down = going_down1 % 60;
						} else {
						     hours_down = going_down1 / 60;
						     minutes_down = going_down1 % 60;
						}
					     //how long until we are charged if still charging...
					     long charging_long = (diffMM * whats_left_if_charging);
						 long charging11 = (charging_long/60);
				        long hours_ch;
				        long minutes_ch;
						if (charging11 < 100){
							// Fallback for AC: 20 missing points give 40 min, shown as 0h 40m,
							// against 1h 0m for the same level on USB.
							charging11 = (whats_left_if_charging * 2);
						     hours_ch = charging11/60;
						     minutes_ch = charging11 % 60;
						} else {
						    hours_ch = charging11/60;
						     minutes_ch = charging11 % 60;
						}
				
//display ave

				String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");
				if (ch.equals("yes")){
					SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours_down + "h " + minutes_down + "m");
					SavePreferences("charging_but_still_going_down", "no");
					SavePreferences("Smart_charge_rate", "charging_going_down");
				} else {

					SavePreferences("Smart_charge_rate", "charging_ac");
					SavePreferences("est_time_one_ave", "Charged in: " + hours_ch + "h " + minutes_ch + "m");
				}

			} catch (Exception e) {
				e.printStackTrace();
				
			}
			
			SavePreferences("last_time", currentDateandTime);
			SavePreferences("last_per", per);
		}
		
		
		private void set_alarm_for_noti(){
			// Cancels any repeating alarm that targets one of the sibling notification services,
			// then schedules this service. A cancel only matches a PendingIntent equal to the
			// scheduled one; these all use request code 0 and differ by component, so each block
			// reaches only its own class.
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);	
			String icon_set = sharedPreferences.getString("what_icon", "blue");
			String start_noti = sharedPreferences.getString("start_noti_service", "yes");
			Intent iHeartBeatService12 = null;
			PendingIntent piHeartBeatService12 = null;
			AlarmManager alarmManager12 = null;
			
			iHeartBeatService12 = new Intent(this, Expandable_Blue.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			// Cancelling an alarm that was never set has no effect; the try only logs unexpected
			// errors, so one failed cancel does not stop the rest.
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Red.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Green.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Orange.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Yellow.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_White.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Diverse.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Low_Blue.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			

			iHeartBeatService12 = new Intent(this, Expandable_Low_Green.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Low_Yellow.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}
			
			iHeartBeatService12 = new Intent(this, Expandable_Low_Orange.class);                
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try{
			alarmManager12.cancel(piHeartBeatService12);
			} catch (Exception e){
				Log.d("catch", String.valueOf(e));
			}

			// Restart this service every minute
			iHeartBeatService12 = new Intent(this, Expandable_Low_White.class);                
			// FLAG_UPDATE_CURRENT reuses any existing PendingIntent for this component, so
			// scheduling again from each onCreate replaces the earlier alarm rather than adding a
			// second one.
			piHeartBeatService12 = PendingIntent.getService(this, 0,
			                iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
			alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// RTC_WAKEUP starting at the current time fires the first start at once and then every
			// 60000 ms, waking the device; while the service is still running, each start reaches
			// onStartCommand, and onCreate does not run again.
			alarmManager12.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, piHeartBeatService12); 
		}
		
		
		    /**
		     * Registered once from mBatInfoReceiver and removed in onDestroy; each change
		     * overwrites my_signal, which gettype clears when a network lookup fails.
		     */
		    private class MyPhoneStateListener extends PhoneStateListener {
		    	  @Override
		    	  public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		    	      super.onSignalStrengthsChanged(signalStrength);
		    	     // The GSM signal value is stored raw, as the platform reports it, without
		    	     // conversion to dBm or bars.
		    	     SavePreferences("my_signal", "Signal strength:  " + String.valueOf(signalStrength.getGsmSignalStrength()));
		    	  }
		    	}
		
}
