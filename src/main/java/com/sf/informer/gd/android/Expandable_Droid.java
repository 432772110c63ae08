/*
 * Runs as a started background service that keeps one ongoing notification showing battery,
 * memory, storage, signal and network readings, and plays sound and vibration alerts for a full or
 * low battery. Every battery broadcast, and the first connectivity change, starts a refresh:
 * mBatInfoReceiver formats the readings into the default SharedPreferences and then posts
 * showNotification one second later. showNotification first reruns the carrier lookup and the
 * alert setup, then reads those preferences back to build the notification. Preferences are the
 * state the steps share: the signal listener, the carrier lookup and the alert receiver each write
 * keys that the next build reads. ID_NOT2 and HELLO_ID are both 1, so each build replaces the same
 * notification, and onDestroy removes the receivers, the listener and the timer set up in onCreate
 * and during updates.
 */
package com.sf.informer.gd.android;

import android.annotation.TargetApi;
import android.app.ActivityManager;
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
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The service is started, never bound. Tel and MyListener hold the phone-state registration made
 * on each battery broadcast, so the next broadcast and onDestroy can detach it.
 */
public class Expandable_Droid extends Service {

	
	/**
	 * Notification id used by the pre-16 RemoteViews path. It equals ID_NOT2, so both paths post
	 * into the same notification slot.
	 */
	private static final int HELLO_ID = 1;
	/**
	 * The live signal listener. It is replaced on every battery broadcast and detached in
	 * onDestroy.
	 */
	PhoneStateListener MyListener;
	TelephonyManager Tel;
	TelephonyManager Tel2;
	WifiManager wifi;
	NetworkInfo ni;
	
	private NotificationManager notMan;
	private final int ID_NOT2 =1;
	private Long counter = 0L;
	/**
	 * Created with the instance and scheduled once in onCreate. After shutdownCounter cancels it,
	 * Timer rejects new schedules with IllegalStateException, so this instance cannot restart it.
	 */
	private Timer timer = new Timer();

	private Vibrator vibrator;
	/**
	 * The newest receiver registered by hours_ok_so_show. It is null until that method first runs,
	 * and it may already have unregistered itself after an alert, which is why it is removed
	 * through unregisterQuietly.
	 */
	private BroadcastReceiver alertReceiver;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service only runs when it is started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		
		String A_verion = Build.VERSION.RELEASE;
		PackageInfo pInfo = null;
		try {
			// Looks up this app's own package, whose versionName is read below and saved as
			// display text.
			pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
		}
		catch (PackageManager.NameNotFoundException e3) {
			e3.printStackTrace();
		}
		String version = pInfo.versionName;
		// Both values are stored as finished display strings, e.g. "Application version: "
		// followed by the version name.
		SavePreferences("App_version", "Application version: "+version);
		SavePreferences("Android_version", "Your device is running Android: "+A_verion);
		
		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the latest battery intent at
		// once. mBatInfoReceiver therefore builds the first notification without waiting for the
		// battery to change.
		this.registerReceiver(this.mBatInfoReceiver, new IntentFilter( Intent.ACTION_BATTERY_CHANGED));
		incrementCounter();
		// showNotification posts through notMan. It is assigned here in onCreate on the main
		// thread, before any receiver callback or posted runnable can run on that thread.
		notMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
		// Connectivity changes schedule a redraw so the network label is refreshed. The receiver
		// removes itself after its first call.
		this.registerReceiver(this.networkStateReceiver, filter);
		// Used by the alert receiver in hours_ok_so_show for a 100 ms buzz.
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE); 

	}

	/**
	 * Unregisters the receivers, detaches the signal listener and cancels the timer through
	 * shutdownCounter.
	 */
	@Override
	public void onDestroy() {
		unregisterQuietly(mBatInfoReceiver);
		unregisterQuietly(networkStateReceiver);
		unregisterQuietly(alertReceiver);
		// Tel is assigned only together with MyListener in mBatInfoReceiver, so the null check on
		// MyListener also guards Tel.
		if (MyListener != null) Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		shutdownCounter();
		super.onDestroy();
		
	}

	/**
	 * Fixed-rate schedule with an initial delay of 0 and a period of 1000 ms. The task runs on the
	 * Timer's own thread, not the main thread, and replaces the boxed counter with a new Long on
	 * each tick.
	 */
	private void incrementCounter() {
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				counter = counter + 1;
			}
		}, 0, 1000);
	}
	
	/**
	 * Handles the CONNECTIVITY_CHANGE registered in onCreate. It schedules one redraw through
	 * delay_update2 and then unregisters itself, so only the first change delivered after onCreate
	 * triggers a redraw from here. Later network labels are refreshed by the battery-driven
	 * redraws.
	 */
	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	       Log.w("Network Listener", "Network Type Changed");
	       delay_update2();
	       // Unregistering from inside onReceive is allowed. onDestroy later tries again, gets
	       // IllegalArgumentException and ignores it inside unregisterQuietly.
	       unregisterReceiver(networkStateReceiver);
	    }

	
	};	
	
	/**
	 * Timer.cancel discards all scheduled runs of the counter task. A run already in progress
	 * finishes its current tick.
	 */
	private void shutdownCounter() {
		if (timer != null)
			timer.cancel();
	}

	/**
	 * A null receiver is skipped, and IllegalArgumentException, which Android throws for a
	 * receiver that is not registered, is swallowed. Receivers here can unregister themselves, so
	 * a second unregister must not fail onDestroy.
	 */
	private void unregisterQuietly(BroadcastReceiver r) {
		if (r == null) return;
		try {
			unregisterReceiver(r);
		} catch (IllegalArgumentException e) {
			// already unregistered
		}
	}
	
	/**
	 * Runs on every ACTION_BATTERY_CHANGED, including the sticky delivery at registration. It
	 * converts the raw extras into display strings, saves them under both "raw_" and "my_" keys,
	 * and then schedules a notification redraw. Each run also creates a new MyPhoneStateListener
	 * and registers it for signal-strength updates in place of the previous one.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
		
			// Detaches the listener from the previous broadcast before creating a new one. Without
			// this step each battery broadcast would leave one more listener writing my_signal.
			if (MyListener != null) Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
			MyListener = new MyPhoneStateListener();
			Tel = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// Registers for LISTEN_SIGNAL_STRENGTHS, so MyPhoneStateListener writes each later
			// strength change to my_signal, which the next redraw reads.
			Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			// A missing extra defaults to 0, so a broadcast without EXTRA_LEVEL shows "0%".
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int status = intent.getIntExtra("activity", 0);
			String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);  
			// Drops the last digit of the temperature value, e.g. 315 becomes "31". A single-digit
			// value such as 0 becomes an empty string, which shows as the degree sign alone.
			String tem = String.valueOf(temperature);
			String s2 = String.valueOf(temperature);
			s2 = s2.substring(0, tem.length() - 1);
			String thev = String.valueOf(voltage);
			
			// The voltage text is the first digit, a dot, and the last three digits, e.g. 4123
			// gives "4" and "123" and then "4.123v". A value of 0 gives "0" twice, so "0.0v".
			String one = thev.substring(0, 1);
			String two = thev.substring(Math.max(0, one.length() - 2));
			String three = String.valueOf(voltage);
			String four = three.substring(Math.max(0, three.length() - 3));

	        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
	        // Free space on the data partition in whole MiB. 4096-byte blocks times 25600 free
	        // blocks is 104857600 bytes, and 104857600 / 1048576 = 100. The product is a long.
	        int Bsize= sf.getBlockSize(); 
	        int Blocks =sf.getAvailableBlocks();
	        int Free=(int) ((long) Blocks*Bsize/(1024*1024));
			
	        
	        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
	        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	        activityManager.getMemoryInfo(mi);
	        // availMem is in bytes, and dividing by 1048576 gives whole MiB, e.g. 734003200 /
	        // 1048576 = 700.
	        long availableMegs = mi.availMem / 1048576L;
	                
	        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
	        // Both factors are cast to long before multiplying, so large storage cannot overflow
	        // int. For example 4096 × 1000000 blocks is 4096000000 bytes, which is above
	        // Integer.MAX_VALUE, and dividing by 1048576 gives 3906.
	        long bytesAvailable = (long)stat.getBlockSize() *(long)stat.getAvailableBlocks();
	        long megAvailable = bytesAvailable / 1048576;

	        SavePreferences("sdmem", megAvailable+ "mb)");

	        // Each reading is formatted twice. The "my_" strings carry a label for the
	        // notification lines, and the "raw_" strings carry only the value and unit, e.g. level
	        // 57 gives "Battery remaining:  57%" and "57%".
	        String ram = "Available RAM:  "+String.valueOf(availableMegs)  + "mb";
	        String the_vol = "Current voltage:  "+one + "."+four+"v";
	        String the_temp = "Battery temperature:  "+ s2+ "\u00B0C";
	        String persent = "Battery remaining:  "+String.valueOf(level)+ "%";
	        String internal_mem = "Internal memory:  "+String.valueOf(Free) +"mb";
	        String sd_memory = "Available SD memory:  "+String.valueOf(megAvailable)+"mb";
	        
	        // raw_persentage is read back by the alert receiver and by powersave. They compare it
	        // with "100%", or strip the "%" and parse the rest, so its digits-plus-percent form
	        // must stay.
	        String raw_persentage = String.valueOf(level)+ "%";
	        String raw_voltage = one + "."+four+"v";
	        String raw_bat_temp = s2+ "\u00B0C";
	        String raw_ram = String.valueOf(availableMegs)  + "mb";
	        String raw_internal_mem = String.valueOf(Free) +"mb";
	        String raw_sd_mem = String.valueOf(megAvailable)+"mb";
	        
			SavePreferences("raw_persentage", raw_persentage);
	        SavePreferences("raw_voltage", raw_voltage);
	        SavePreferences("raw_bat_temp", raw_bat_temp);
	        SavePreferences("raw_ram", raw_ram);
	        SavePreferences("raw_internal_mem", raw_internal_mem);
	        SavePreferences("raw_sd_mem", raw_sd_mem);
	    
	        // Must remain a bare integer string with no "%". showNotification picks the icon by
	        // exact string comparison against "1" to "100".
	        SavePreferences("percentage_raw", String.valueOf(level));//used for showing bat level icon
	        
	        SavePreferences("my_persentage", persent);
	        SavePreferences("my_voltage", the_vol);
	        SavePreferences("my_bat_temp", the_temp);
	        SavePreferences("my_ram", ram);
	        SavePreferences("my_internal_mem", internal_mem);
	        SavePreferences("my_sd_mem", sd_memory);

			// Defers the redraw by 1000 ms. Every value above was written with a synchronous
			// commit, so the later reads in showNotification see them.
			delay_update();
			Log.e("is it me","me me me");
		}
	};

	
	
	/**
	 * Creates a Handler on the calling thread's Looper, here the main thread because receivers
	 * registered without a handler run there, and posts one showNotification call after 1000 ms.
	 * Each call schedules its own separate redraw.
	 */
	private void delay_update2() {
	    Handler handler = new Handler();
	    Runnable r = new Runnable() {
	        public void run() {
	            showNotification("battery temp!!", false,
	    				HELLO_ID);
	            
	        }
	    };
	    handler.postDelayed(r, 1000);

	}	
	
	/**
	 * Called after each battery broadcast. A burst of broadcasts gives one redraw per broadcast,
	 * each one second after its own trigger, and nothing merges them.
	 */
	private void delay_update() {
	    Handler handler = new Handler();
	    Runnable r = new Runnable() {
	        public void run() {
	            showNotification("battery temp!!", false,
	    				HELLO_ID);
	            
	        }
	    };
	    handler.postDelayed(r, 1000);

	}
	/**
	 * Writes one string to the default SharedPreferences with commit(). commit() persists the
	 * value before returning, so the next read in the same flow sees it.
	 */
	private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }
	/**
	 * Rebuilds the whole notification from preferences. carrier() rewrites name_3g_wifi and
	 * lowbat() re-arms the alert receiver first, so the network label shown comes from this run.
	 * The battery values come from the last mBatInfoReceiver pass, and my_signal comes from the
	 * last signal callback.
	 */
	private void showNotification(String text, boolean ongoing, int id) {
		Log.e("show", "noti");

		carrier();
		// On every redraw this registers a new alert receiver, or none during quiet hours.
		lowbat();

		RemoteViews contentView;
		Notification notification;

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		// The defaults are empty strings. Before the first battery broadcast percentage_raw is ""
		// and matches none of the icon tests below.
		String per_raw = sharedPreferences.getString("percentage_raw", "");
		// Current time in the default locale's time format. It is the fallback for my_timeplug,
		// and that result is the value of the "timeplug" token.
		String currentDateTimeString = DateFormat.getTimeInstance().format(new Date()); 
		String persentage = sharedPreferences.getString("my_persentage", ""); 
		String temperature = sharedPreferences.getString("my_bat_temp","");
		String voltage = sharedPreferences.getString("my_voltage", "");
		String ram= sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString("my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences.getString("my_signal","");
		String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);
	    
		Bitmap image = null;
		int icon = 0;
    	// Picks the drawable for the level by testing each value from "1" to "100" in turn. The
    	// strings all differ, so at most one test matches; any other value, such as "0" or "",
    	// leaves image null and icon 0.
    	if(per_raw.equals("1")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.done);
    		icon = R.drawable.done;
    	}
    	if(per_raw.equals("2")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwo);
    		icon = R.drawable.dtwo;
    	}
    	if(per_raw.equals("3")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthree);
    		icon = R.drawable.dthree;
    	}
    	if(per_raw.equals("4")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfour);
    		icon = R.drawable.dfour;
    	}
    	if(per_raw.equals("5")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfive);
    		icon = R.drawable.dfive;
    	}
    	if(per_raw.equals("6")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsix);
    		icon = R.drawable.dsix;
    	}
    	if(per_raw.equals("7")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseven);
    		icon = R.drawable.dseven;
    	}
    	if(per_raw.equals("8")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deight);
    		icon = R.drawable.deight;
    	}
    	if(per_raw.equals("9")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnine);
    		icon = R.drawable.dnine;
    	}
    	if(per_raw.equals("10")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dten);
    		icon = R.drawable.dten;
    	}
    	
    	if(per_raw.equals("11")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deleven);
    		icon = R.drawable.deleven;
    	}
    	if(per_raw.equals("12")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwelve);
    		icon = R.drawable.dtwelve;
    	}
    	if(per_raw.equals("13")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirteen);
    		icon = R.drawable.dthirteen;
    	}
    	if(per_raw.equals("14")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dforteen);
    		icon = R.drawable.dforteen;
    	}
    	if(per_raw.equals("15")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfifteen);
    		icon = R.drawable.dfifteen;
    	}
    	if(per_raw.equals("16")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixteen);
    		icon = R.drawable.dsixteen;
    	}
    	if(per_raw.equals("17")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventeen);
    		icon = R.drawable.dseventeen;
    	}
    	if(per_raw.equals("18")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deighteen);
    		icon = R.drawable.deighteen;
    	}
    	if(per_raw.equals("19")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dninteen);
    		icon = R.drawable.dninteen;
    	}
    	if(per_raw.equals("20")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwenty);
    		icon = R.drawable.dtwenty;
    	}
    	if(per_raw.equals("21")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentyone);
    		icon = R.drawable.dtwentyone;
    	}
    	if(per_raw.equals("22")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentytwo);
    		icon = R.drawable.dtwentytwo;
    	}
    	if(per_raw.equals("23")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentythree);
    		icon = R.drawable.dtwentythree;
    	}
    	if(per_raw.equals("24")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentyfour);
    		icon = R.drawable.dtwentyfour;
    	}
    	if(per_raw.equals("25")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentyfive);
    		icon = R.drawable.dtwentyfive;
    	}
    	if(per_raw.equals("26")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentysix);
    		icon = R.drawable.dtwentysix;
    	}
    	if(per_raw.equals("27")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentyseven);
    		icon = R.drawable.dtwentyseven;
    	}
    	if(per_raw.equals("28")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentyeight);
    		icon = R.drawable.dtwentyeight;
    	}
    	if(per_raw.equals("29")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dtwentynine);
    		icon = R.drawable.dtwentynine;
    	}
    	if(per_raw.equals("30")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirty);
    		icon = R.drawable.dthirty;
    	}
    	
    	if(per_raw.equals("31")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtyone);
    		icon = R.drawable.dthirtyone;
    	}
    	if(per_raw.equals("32")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtytwo);
    		icon = R.drawable.dthirtytwo;
    	}
    	if(per_raw.equals("33")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtythree);
    		icon = R.drawable.dthirtythree;
    	}
    	if(per_raw.equals("34")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtyfour);
    		icon = R.drawable.dthirtyfour;
    	}
    	if(per_raw.equals("35")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtyfive);
    		icon = R.drawable.dthirtyfive;
    	}
    	if(per_raw.equals("36")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtysix);
    		icon = R.drawable.dthirtysix;
    	}
    	if(per_raw.equals("37")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtyseven);
    		icon = R.drawable.dthirtyseven;
    	}
    	if(per_raw.equals("38")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtyeight);
    		icon = R.drawable.dthirtyeight;
    	}
    	if(per_raw.equals("39")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dthirtynine);
    		icon = R.drawable.dthirtynine;
    	}
    	if(per_raw.equals("40")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dforty);
    		icon = R.drawable.dforty;
    	}
    	
    	if(per_raw.equals("41")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortyone);
    		icon = R.drawable.dfortyone;
    	}
    	if(per_raw.equals("42")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortytwo);
    		icon = R.drawable.dfortytwo;
    	}
    	if(per_raw.equals("43")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortythree);
    		icon = R.drawable.dfortythree;
    	}
    	if(per_raw.equals("44")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortyfour);
    		icon = R.drawable.dfortyfour;
    	}
    	if(per_raw.equals("45")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortyfive);
    		icon = R.drawable.dfortyfive;
    	}
    	if(per_raw.equals("46")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortysix);
    		icon = R.drawable.dfortysix;
    	}
    	if(per_raw.equals("47")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortyseven);
    		icon = R.drawable.dfortyseven;
    	}
    	if(per_raw.equals("48")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortyeight);
    		icon = R.drawable.dfortyeight;
    	}
    	if(per_raw.equals("49")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfortynine);
    		icon = R.drawable.dfortynine;
    	}
    	if(per_raw.equals("50")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfifty);
    		icon = R.drawable.dfifty;
    	}
    	
    	if(per_raw.equals("51")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftyone);
    		icon = R.drawable.dfiftyone;
    	}
    	if(per_raw.equals("52")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftytwo);
    		icon = R.drawable.dfiftytwo;
    	}
    	if(per_raw.equals("53")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftythree);
    		icon = R.drawable.dfiftythree;
    	}
    	if(per_raw.equals("54")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftyfour);
    		icon = R.drawable.dfiftyfour;
    	}
    	if(per_raw.equals("55")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftyfive);
    		icon = R.drawable.dfiftyfive;
    	}
    	if(per_raw.equals("56")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftysix);
    		icon = R.drawable.dfiftysix;
    	}
    	if(per_raw.equals("57")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftyseven);
    		icon = R.drawable.dfiftyseven;
    	}
    	if(per_raw.equals("58")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftyeight);
    		icon = R.drawable.dfiftyeight;
    	}
    	if(per_raw.equals("59")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dfiftynine);
    		icon = R.drawable.dfiftynine;
    	}
    	if(per_raw.equals("60")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixty);
    		icon = R.drawable.dsixty;
    	}
    	
    	if(per_raw.equals("61")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtyone);
    		icon = R.drawable.dsixtyone;
    	}
    	if(per_raw.equals("62")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtytwo);
    		icon = R.drawable.dsixtytwo;
    	}
    	if(per_raw.equals("63")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtythree);
    		icon = R.drawable.dsixtythree;
    	}
    	if(per_raw.equals("64")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtyfour);
    		icon = R.drawable.dsixtyfour;
    	}
    	if(per_raw.equals("65")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtyfive);
    		icon = R.drawable.dsixtyfive;
    	}
    	if(per_raw.equals("66")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtysix);
    		icon = R.drawable.dsixtysix;
    	}
    	if(per_raw.equals("67")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtyseven);
    		icon = R.drawable.dsixtyseven;
    	}
    	if(per_raw.equals("68")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtyeight);
    		icon = R.drawable.dsixtyeight;
    	}
    	if(per_raw.equals("69")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dsixtynine);
    		icon = R.drawable.dsixtynine;
    	}
    	if(per_raw.equals("70")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventy);
    		icon = R.drawable.dseventy;
    	}
    	
    	if(per_raw.equals("71")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventyone);
    		icon = R.drawable.dseventyone;
    	}
    	if(per_raw.equals("72")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventytwo);
    		icon = R.drawable.dseventytwo;
    	}
    	if(per_raw.equals("73")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventythree);
    		icon = R.drawable.dseventythree;
    	}
    	if(per_raw.equals("74")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventyfour);
    		icon = R.drawable.dseventyfour;
    	}
    	if(per_raw.equals("75")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventyfive);
    		icon = R.drawable.dseventyfive;
    	}
    	if(per_raw.equals("76")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventysix);
    		icon = R.drawable.dseventysix;
    	}
    	if(per_raw.equals("77")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventyseven);
    		icon = R.drawable.dseventyseven;
    	}
    	if(per_raw.equals("78")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventyeight);
    		icon = R.drawable.dseventyeight;
    	}
    	if(per_raw.equals("79")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dseventynine);
    		icon = R.drawable.dseventynine;
    	}
    	if(per_raw.equals("80")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deighty);
    		icon = R.drawable.deighty;
    	}
    	
    	if(per_raw.equals("81")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightyone);
    		icon = R.drawable.deightyone;
    	}
    	if(per_raw.equals("82")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightytwo);
    		icon = R.drawable.deightytwo;
    	}
    	if(per_raw.equals("83")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightythree);
    		icon = R.drawable.deightythree;
    	}
    	if(per_raw.equals("84")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightyfour);
    		icon = R.drawable.deightyfour;
    	}
    	if(per_raw.equals("85")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightyfive);
    		icon = R.drawable.deightyfive;
    	}
    	if(per_raw.equals("86")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightysix);
    		icon = R.drawable.deightysix;
    	}
    	if(per_raw.equals("87")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightyseven);
    		icon = R.drawable.deightyseven;
    	}
    	if(per_raw.equals("88")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightyeight);
    		icon = R.drawable.deightyeight;
    	}
    	if(per_raw.equals("89")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.deightynine);
    		icon = R.drawable.deightynine;
    	}
    	if(per_raw.equals("90")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dninty);
    		icon = R.drawable.dninty;
    	}
    	
    	
    	if(per_raw.equals("91")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintyone);
    		icon = R.drawable.dnintyone;
    	}
    	if(per_raw.equals("92")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintytwo);
    		icon = R.drawable.dnintytwo;
    	}
    	if(per_raw.equals("93")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintythree);
    		icon = R.drawable.dnintythree;
    	}
    	if(per_raw.equals("94")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintyfour);
    		icon = R.drawable.dnintyfour;
    	}
    	if(per_raw.equals("95")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintyfive);
    		icon = R.drawable.dnintyfive;
    	}
    	if(per_raw.equals("96")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintysix);
    		icon = R.drawable.dnintysix;
    	}
    	if(per_raw.equals("97")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintyseven);
    		icon = R.drawable.dnintyseven;
    	}
    	if(per_raw.equals("98")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintyeight);
    		icon = R.drawable.dnintyeight;
    	}
    	if(per_raw.equals("99")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dnintynine);
    		icon = R.drawable.dnintynine;
    	}
    	if(per_raw.equals("100")){
    		image = BitmapFactory.decodeResource(getResources(),R.drawable.dhundred);
    		icon = R.drawable.dhundred;
    	}
    	
    	NotificationManager systemService = (NotificationManager) this.getSystemService("notification");

        new Intent(this, Expandable_Blue.class);
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager pm = this.getPackageManager();
		pm.queryIntentActivities(intent, 0);
		((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
		PackageManager pm22 = getPackageManager();
        
		// Three action slots, each with a label, an icon id (left at 0) and a PendingIntent. Which
		// of the three modes below fills them depends on key_short_cut.
		PendingIntent the_one = null; 
		PendingIntent the_two = null;
		PendingIntent the_three = null;
		String nameone = null; 
		String nametwo = null;
		String namethree = null;
		int toaggle_icon1 = 0;
		int toaggle_icon2= 0;
		int toaggle_icon3= 0;
	    LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		
		
		
		
		// Package names chosen for the custom shortcuts. An unset slot defaults to this app's own
		// package.
		String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android" );
		String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android" );
		String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android" );
		
		// getLaunchIntentForPackage returns null for a package that is not installed or has no
		// launcher activity; this app's own launch intent is used then.
		Intent my_one = pm22.getLaunchIntentForPackage(one);
		Intent my_two = pm22.getLaunchIntentForPackage(two);
		Intent my_three = pm22.getLaunchIntentForPackage(three);
		if (my_one == null) my_one = pm22.getLaunchIntentForPackage("com.sf.informer.gd.android");
		if (my_two == null) my_two = pm22.getLaunchIntentForPackage("com.sf.informer.gd.android");
		if (my_three == null) my_three = pm22.getLaunchIntentForPackage("com.sf.informer.gd.android");
		
		Intent inten = pm22.getLaunchIntentForPackage("com.sf.informer.gd.android");
		// Tapping the notification body opens this app's launcher activity. PendingIntents with
		// the same request code and an equal Intent resolve to one shared token, so shortcuts that
		// point at the same package share it.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten, 0);
		
		// key_short_cut picks the action set by prefix: "Custom", "Toggles" (the default) or
		// "System". Matching uses startsWith, so a stored value may carry more text after the
		// prefix.
		String which_one = sharedPreferences.getString("key_short_cut", "Toggles");
		
		
		
		// Custom mode: each action launches its stored package and shows its stored label, or "?"
		// when the label is unset.
		if(which_one.startsWith("Custom")){
			the_one = PendingIntent.getActivity(this, 0, my_one, 0);
	    	nameone = sharedPreferences.getString("name_one", "?");
	    	
	   	 	the_two = PendingIntent.getActivity(this, 0, my_two, 0);
	    	nametwo = sharedPreferences.getString("name_two", "?");
        	
        	the_three = PendingIntent.getActivity(this, 0, my_three, 0);
    		namethree = sharedPreferences.getString("name_three", "?");
		}
		
		
		// Toggles mode: the labels show the Wi-Fi, Bluetooth and GPS state at build time. They
		// change only on the next redraw, not when the state itself changes.
		if(which_one.startsWith("Toggles")){
	    	wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			if(wifi.isWifiEnabled()){
				nameone = "WiFi on";
				
			}else{
				nameone ="WiFi off";
			}
			
			try{    
				// BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth.
				// The resulting NullPointerException is caught, a "no bt" toast is shown, and
				// nametwo stays null.
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
				nametwo = "BT off";
				}
			

			else{
				nametwo = "BT on";
				}
			}
			catch (Exception e) { 
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}	
			
			// Reads whether the GPS provider is enabled in settings, not whether a location fix
			// exists.
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
				namethree = "GPS on";
			}
			else {
				namethree ="GPS off";
			}

	        // the_two and the_one are built with getService and the_three with getActivity, so
	        // T_BT_S and T_WIFI_T must be services and T_GPS_T must be an activity for the taps to
	        // reach them.
	        Intent notificationIntent2 = new Intent(this, T_BT_S.class);
	        the_two = PendingIntent.getService(this, 0, notificationIntent2, 0);
	        
	        Intent notificationIntent3 = new Intent(this, T_WIFI_T.class);
	        the_one = PendingIntent.getService(this, 0, notificationIntent3, 0);

	        Intent notificationIntent4 = new Intent(this, T_GPS_T.class);
	        the_three = PendingIntent.getActivity(this, 0, notificationIntent4, 0);
		}
		
		
		// System mode: the actions open the platform's battery-usage screen, the all-applications
		// settings list and internal storage settings, each with a fixed label.
		if(which_one.startsWith("System")){
	        Intent intent1 = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
	        the_one = PendingIntent.getActivity(this, 0, intent1, 0);
	        nameone = "Bat use";
	        
	        Intent intent11 = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
	        the_two = PendingIntent.getActivity(this, 0, intent11, 0);
	        nametwo = "Running";
	        
	        Intent intent12 = new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
	        the_three = PendingIntent.getActivity(this, 0, intent12, 0);
	        namethree = "Storage";
		}
// RAW VS EXPAND TITLES
String name_3g = sharedPreferences.getString ("name_3g_wifi", "");

String exp_title_top = sharedPreferences.getString("my_exp_title",timeplug);
String line1 = sharedPreferences.getString("my_line_1",persentage);
String line2 = sharedPreferences.getString("my_line_2",temperature);
String line3 = sharedPreferences.getString("my_line_3",voltage);
String line4 = sharedPreferences.getString("my_line_4",ram);
String line5 = sharedPreferences.getString("my_line_5",internal_mem);
String line6 = sharedPreferences.getString("my_line_6",sd_mem);
String line7 = sharedPreferences.getString("my_line_7",signal);
String exp_title_bottom = sharedPreferences.getString("my_exp_title_bootom",name_3g);

// Each layout slot stores a selector token, not the text itself. The blocks below map "timeplug",
// "persentage", "temperature", "voltage", "ram", "int", "sd", "sig", "net" and "nothing" to the
// live value. An unset slot defaults to the token of its usual line.
String exp_title_top1 = sharedPreferences.getString("my_exp_title1","timeplug");
String line11= sharedPreferences.getString("my_line_11","persentage");
String line21 = sharedPreferences.getString("my_line_21","temperature");
String line31 = sharedPreferences.getString("my_line_31","voltage");
String line41 = sharedPreferences.getString("my_line_41","ram");
String line51 = sharedPreferences.getString("my_line_51","int");
String line61 = sharedPreferences.getString("my_line_61", "sd");
String line71 = sharedPreferences.getString("my_line_71","sig");
// Summary-line token. Unset, it defaults to "net", so the summary shows the operator and network
// label.
String exp_title_bottom1 = sharedPreferences.getString("my_exp_title_bootom","net");

// Value for the "nothing" token. When the key is unset it reads "", which blanks that line.
String nothing = sharedPreferences.getString("nothing","" );


// Tokens for the collapsed view's title, text and subtext. They default to time, temperature and
// RAM.
String con_top_line = sharedPreferences.getString("my_con_top_line","timeplug");
String con_line1 = sharedPreferences.getString("my_con_line1","temperature");
String con_line2 = sharedPreferences.getString("my_con_line2","ram");

// Resolved texts for the expanded view. A slot whose stored token matches none of the ten tokens
// stays null.
String top1 = null;
String one1 = null;
String two2 = null;
String three3 = null;
String four4 = null;
String five5 = null;
String six6 = null;
String seven7 = null;
String bottom = null;

	String mcon_top_line = null;
	String mcon_line1=null;
	String mcon_line2=null;
	
	
	
	// Each block below is a chain of separate ifs over one token. The tokens differ, so at most
	// one assignment runs, e.g. con_top_line "sig" sets mcon_top_line to the saved signal text. An
	// unknown token leaves the value null.
	if(con_top_line.equals("timeplug")){
		mcon_top_line = timeplug;
	}
	if(con_top_line.equals("persentage")){
		mcon_top_line = persentage;
	}
	if(con_top_line.equals("temperature")){
		mcon_top_line =  temperature;
	}	
	if(con_top_line.equals("voltage")){
		mcon_top_line =  voltage;
	}
	if(con_top_line.equals("ram")){
		mcon_top_line = ram;
	}
	if(con_top_line.equals("int")){
		mcon_top_line = internal_mem;
	}	
	if(con_top_line.equals("sd")){
		mcon_top_line =  sd_mem;
	}
	if(con_top_line.equals("sig")){
		mcon_top_line = signal;
	}
	// "net" maps to name_3g, which carrier() rewrote earlier in this call, e.g. an operator named
	// "Op" on LTE gives "Op (4g)", and the same operator on Wi-Fi gives "Op   Wi-Fi".
	if(con_top_line.equals("net")){
		mcon_top_line =  name_3g;
	}
	if(con_top_line.equals("nothing")){
		mcon_top_line = nothing;
	}
	
	
	
	// Same token mapping, here for the collapsed view's content text.
	if(con_line1.equals("timeplug")){
		mcon_line1 = timeplug;
	}
	if(con_line1.equals("persentage")){
		mcon_line1 = persentage;
	}
	if(con_line1.equals("temperature")){
		mcon_line1 =  temperature;
	}	
	if(con_line1.equals("voltage")){
		mcon_line1 =  voltage;
	}
	if(con_line1.equals("ram")){
		mcon_line1 = ram;
	}
	if(con_line1.equals("int")){
		mcon_line1 = internal_mem;
	}	
	if(con_line1.equals("sd")){
		mcon_line1 =  sd_mem;
	}
	if(con_line1.equals("sig")){
		mcon_line1 = signal;
	}
	if(con_line1.equals("net")){
		mcon_line1 =  name_3g;
	}
	if(con_line1.equals("nothing")){
		mcon_line1 = nothing;
	}
	
	
	// Same mapping for the collapsed view's subtext.
	if(con_line2.equals("timeplug")){
		mcon_line2 = timeplug;
	}	
	if(con_line2.equals("persentage")){
		mcon_line2 = persentage;
	}	
	if(con_line2.equals("temperature")){
		mcon_line2 =  temperature;
	}
	
	if(con_line2.equals("voltage")){
		mcon_line2 =  voltage;
	}
	
	if(con_line2.equals("ram")){
		mcon_line2 = ram;
	}
	if(con_line2.equals("int")){
		mcon_line2 = internal_mem;
	}	
	if(con_line2.equals("sd")){
		mcon_line2 =  sd_mem;
	}
	if(con_line2.equals("sig")){
		mcon_line2 = signal;
	}
	if(con_line2.equals("net")){
		mcon_line2 =  name_3g;
	}
	if(con_line2.equals("nothing")){
		mcon_line2 = nothing;
	}
	
	// From here the same mapping fills the expanded view: top1 for the big title, one1 to seven7
	// for the seven inbox lines, and bottom for the summary.
	if(exp_title_top1.equals("timeplug")){
		top1 = timeplug;
	}	
	if(exp_title_top1.equals("persentage")){
		top1 = persentage;
	}	
	if(exp_title_top1.equals("temperature")){
		top1 =  temperature;
	}	
	if(exp_title_top1.equals("voltage")){
		top1 =  voltage;
	}
	if(exp_title_top1.equals("ram")){
		top1 = ram;
	}
	if(exp_title_top1.equals("int")){
		top1 = internal_mem;
	}	
	if(exp_title_top1.equals("sd")){
		top1 =  sd_mem;
	}
	if(exp_title_top1.equals("sig")){
		top1 = signal;
	}
	if(exp_title_top1.equals("net")){
		top1 =  name_3g;
	}
	if(exp_title_top1.equals("nothing")){
		top1 = nothing;
	}
	
	if(line11.equals("timeplug")){
		one1 = timeplug;
	}	
	if(line11.equals("persentage")){
		one1 = persentage;
	}	
	if(line11.equals("temperature")){
		one1 =  temperature;
	}	
	if(line11.equals("voltage")){
		one1 =  voltage;
	}
	if(line11.equals("ram")){
		one1 = ram;
	}
	if(line11.equals("int")){
		one1 = internal_mem;
	}	
	if(line11.equals("sd")){
		one1 =  sd_mem;
	}
	if(line11.equals("sig")){
		one1 = signal;
	}
	if(line11.equals("net")){
		one1 =  name_3g;
	}
	if(line11.equals("nothing")){
		one1 = nothing;
	}
	
	if(line21.equals("timeplug")){
		two2 = timeplug;
	}	
	if(line21.equals("persentage")){
		two2 = persentage;
	}	
	if(line21.equals("temperature")){
		two2 =  temperature;
	}	
	if(line21.equals("voltage")){
		two2 =  voltage;
	}
	if(line21.equals("ram")){
		two2 = ram;
	}
	if(line21.equals("int")){
		two2 = internal_mem;
	}	
	if(line21.equals("sd")){
		two2 =  sd_mem;
	}
	if(line21.equals("sig")){
		two2 = signal;
	}
	if(line21.equals("net")){
		two2 =  name_3g;
	}	
	if(line21.equals("nothing")){
		two2 = nothing;
	}
	
	if(line31.equals("timeplug")){
		three3 = timeplug;
	}	
	if(line31.equals("persentage")){
		three3 = persentage;
	}	
	if(line31.equals("temperature")){
		three3 =  temperature;
	}
	if(line31.equals("voltage")){
		three3 =  voltage;
	}
	if(line31.equals("ram")){
		three3 = ram;
	}	
	if(line31.equals("int")){
		three3 = internal_mem;
	}	
	if(line31.equals("sd")){
		three3 =  sd_mem;
	}
	if(line31.equals("sig")){
		three3 = signal;
	}
	if(line31.equals("net")){
		three3 =  name_3g;
	}		
	if(line31.equals("nothing")){
		three3 = nothing;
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
		four4 =  voltage;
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
	
	if(line51.equals("timeplug")){
		five5 = timeplug;
	}	
	if(line51.equals("persentage")){
		five5 = persentage;
	}	
	if(line51.equals("temperature")){
		five5 =  temperature;
	}
	if(line51.equals("voltage")){
		five5 =  voltage;
	}	
	if(line51.equals("ram")){
		five5 = ram;
	}
	if(line51.equals("int")){
		five5 = internal_mem;
	}	
	if(line51.equals("sd")){
		five5 =  sd_mem;
	}
	if(line51.equals("sig")){
		five5 = signal;
	}	
	if(line51.equals("net")){
		five5 =  name_3g;
	}
	if(line51.equals("nothing")){
		five5 = nothing;
	}
	
	
	if(line61.equals("timeplug")){
		six6 = timeplug;
	}	
	if(line61.equals("persentage")){
		six6 = persentage;
	}	
	if(line61.equals("temperature")){
		six6 =  temperature;
	}
	if(line61.equals("voltage")){
		six6 =  voltage;
	}	
	if(line61.equals("ram")){
		six6 = ram;
	}
	if(line61.equals("int")){
		six6 = internal_mem;
	}	
	if(line61.equals("sd")){
		six6 =  sd_mem;
	}
	if(line61.equals("sig")){
		six6 = signal;
	}	
	if(line61.equals("net")){
		six6 =  name_3g;
	}
	if(line61.equals("nothing")){
		six6 = nothing;
	}
	
	if(line71.equals("timeplug")){
		seven7 = timeplug;
	}	
	if(line71.equals("persentage")){
		seven7 = persentage;
	}	
	if(line71.equals("temperature")){
		seven7 =  temperature;
	}
	if(line71.equals("voltage")){
		seven7 =  voltage;
	}

	if(line71.equals("ram")){
		seven7 = ram;
	}
	if(line71.equals("int")){
		seven7 = internal_mem;
	}	
	if(line71.equals("sd")){
		seven7 =  sd_mem;
	}
	if(line71.equals("sig")){
		seven7 = signal;
	}
	if(line71.equals("net")){
		seven7 =  name_3g;
	}
	if(line71.equals("nothing")){
		seven7 = nothing;
	}

	// The summary resolves like every other slot. With the default "net" it shows name_3g.
	if(exp_title_bottom1.equals("timeplug")){
		bottom = timeplug;
	}	
	if(exp_title_bottom1.equals("persentage")){
		bottom = persentage;
	}	
	if(exp_title_bottom1.equals("temperature")){
		bottom =  temperature;
	}
	if(exp_title_bottom1.equals("voltage")){
		bottom =  voltage;
	}	
	if(exp_title_bottom1.equals("ram")){
		bottom = ram;
	}
	if(exp_title_bottom1.equals("int")){
		bottom = internal_mem;
	}	
	if(exp_title_bottom1.equals("sd")){
		bottom =  sd_mem;
	}
	if(exp_title_bottom1.equals("sig")){
		bottom = signal;
	}
	if(exp_title_bottom1.equals("net")){
		bottom =  name_3g;
	}
	if(exp_title_bottom1.equals("nothing")){
		bottom = nothing;
	}
// update_tv_set_text sets the priority. "HIGH" gives 2 (PRIORITY_MAX) and "LOW" gives -2
// (PRIORITY_MIN); "DYNAMIC", empty or any other value gives -1 (PRIORITY_LOW).
String tv_set = sharedPreferences.getString("update_tv_set_text", "");

int priorty;
if (tv_set.equals("DYNAMIC")) priorty = -1;
else if (tv_set.equals("HIGH")) priorty = 2;
else if (tv_set.equals("LOW")) priorty = -2;
else priorty = -1;


// key_type_text picks the layout on API 16 and above: "EXPANDABLE" (the default) or "COMPACT". Any
// other value posts nothing on those versions.
String keyUpdate = sharedPreferences.getString("key_type_text", "EXPANDABLE");
int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// API 16 is the first level with expanded styles and notification actions. Below it the
		// custom RemoteViews branch is used.
		if (currentapiVersion >= 16) {
		if (keyUpdate.equals("EXPANDABLE")) {
			
			// setOngoing keeps the notification from being swiped away. setOnlyAlertOnce stops the
			// ticker from replaying each time the same id is updated.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(icon)
			.setLargeIcon(image)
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
			.setContentIntent(contentIntent);
			
			// InboxStyle wraps the builder, so build() here produces the whole notification. The
			// seven lines, the big title and the summary appear only when it is expanded; the
			// collapsed view keeps the builder's title, text and subtext.
			Notification note = new NotificationCompat.InboxStyle(builder)
					.addLine(one1)
					.addLine(two2)
					.addLine(three3)
					.addLine(four4)
					.addLine(five5)
					.addLine(six6)
					.addLine(seven7)
					.setBigContentTitle(top1)
					.setSummaryText(bottom)				
			
					.build();
			
			// Posting under the fixed ID_NOT2 replaces the previous notification in place instead
			// of adding another.
			notMan.notify(ID_NOT2, note);
		}
		else if (keyUpdate.equals("COMPACT")) {
			
			// COMPACT has no actions and no inbox style, only the three collapsed lines.
			Notification noti = new NotificationCompat.Builder(this)
			.setTicker("Notification started")
			.setContentTitle(mcon_top_line)
	        .setContentText(mcon_line1)
	        .setSmallIcon(icon)
	        .setLargeIcon(image)
	  
	        .setSubText(mcon_line2)
			.setOngoing(true)
			.setOnlyAlertOnce(true)
			.setPriority(priorty)
		    .setUsesChronometer(true)
		    .setContentIntent(contentIntent)
			.setWhen(0)
			.build(); 
			notMan.notify(ID_NOT2, noti);
			}
		
		}
		else {
			try {
				// Pre-16 path: the deprecated constructor with a when of 0, plus a custom
				// RemoteViews from R.layout.remote that holds an image and three text views.
				notification = new Notification(icon, "Notification started", 0);
		        contentView = new RemoteViews(getPackageName(), R.layout.remote);
	            // On this path a tap opens MainActivity, not the launch intent used on API 16 and
	            // above.
	            Intent notificationIntenteeee = new Intent(this, MainActivity.class);
	            PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0, notificationIntenteeee, 0);
		        
	            contentView.setImageViewBitmap(R.id.iv1, image);
		        contentView.setTextViewText(R.id.tv1, mcon_top_line);
		        contentView.setTextViewText(R.id.tv2, mcon_line1);
		        contentView.setTextViewText(R.id.tv3, mcon_line2);

		        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		        notification.flags |= Notification.FLAG_ONGOING_EVENT;
		        

		        // The text colors switch at API 11: white and light grey from 11 on, black and
		        // translucent black ("#77000000", alpha 0x77) below it.
		        if (android.os.Build.VERSION.SDK_INT >= 11) {
		            contentView.setTextColor (R.id.tv1,Color.parseColor("#ffffff"));
		            contentView.setTextColor(R.id.tv2,Color.parseColor("#cdc9c9"));
		            contentView.setTextColor(R.id.tv3,Color.parseColor("#cdc9c9"));
		        }
		        else {
		            contentView.setTextColor (R.id.tv1,Color.parseColor("#000000"));
		            contentView.setTextColor(R.id.tv2,Color.parseColor("#77000000"));
		            contentView.setTextColor(R.id.tv3,Color.parseColor("#77000000"));
		        }
		            
		        notification.contentIntent=contentIntenteeee;
		        notification.contentView=contentView;
		        // HELLO_ID equals ID_NOT2, so this also replaces the single notification slot.
		        notMan.notify(HELLO_ID, notification);
		    }
		    catch (Exception ex) {
		    	// Any failure while building or posting shows as a long toast with the exception
		    	// text, and the service keeps running.
		    	Toast.makeText(this, "Failed to load notification! "+ex, Toast.LENGTH_LONG).show();    	
		    } 
			
	
		}		
	
}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@SuppressWarnings("deprecation")
	private void showbigpic(){
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		PackageManager pm22 = getPackageManager();
	    
		PendingIntent the_one = null; 
		PendingIntent the_two = null;
		PendingIntent the_three = null;
		String nameone = null; 
		String nametwo = null;
		String namethree = null;
		int toaggle_icon1 = 0;
		int toaggle_icon2= 0;
		int toaggle_icon3= 0;
	    LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		
		
		
		
		String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android" );
		String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android" );
		String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android" );
		
		Intent my_one = pm22.getLaunchIntentForPackage(one);
		Intent my_two = pm22.getLaunchIntentForPackage(two);
		Intent my_three = pm22.getLaunchIntentForPackage(three);
		
		Intent inten = pm22.getLaunchIntentForPackage("com.sf.informer.gd.android");
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten, 0);
		
		String which_one = sharedPreferences.getString("key_short_cut", "Toggles");
		
		
		
		if(which_one.startsWith("Custom")){
			the_one = PendingIntent.getActivity(this, 0, my_one, 0);
	    	nameone = sharedPreferences.getString("name_one", "?");
	    	
	   	 	the_two = PendingIntent.getActivity(this, 0, my_two, 0);
	    	nametwo = sharedPreferences.getString("name_two", "?");
        	
        	the_three = PendingIntent.getActivity(this, 0, my_three, 0);
    		namethree = sharedPreferences.getString("name_three", "?");
		}
		
		
		if(which_one.startsWith("Toggles")){
	    	wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			if(wifi.isWifiEnabled()){
				nameone = "WiFi on";
				
			}else{
				nameone ="WiFi off";
			}
			
			try{    
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
				nametwo = "BT off";
				}
			

			else{
				nametwo = "BT on";
				}
			}
			catch (Exception e) { 
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}	
			
			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
				namethree = "GPS on";
			}
			else {
				namethree ="GPS off";
			}

	        Intent notificationIntent2 = new Intent(this, T_BT_S.class);
	        the_two = PendingIntent.getService(this, 0, notificationIntent2, 0);
	        
	        Intent notificationIntent3 = new Intent(this, Toggle_WiFi_Service.class);
	        the_one = PendingIntent.getService(this, 0, notificationIntent3, 0);

	        Intent notificationIntent4 = new Intent(this, T_GPS_T.class);
	        the_three = PendingIntent.getActivity(this, 0, notificationIntent4, 0);
		}



String con_line2 = sharedPreferences.getString("my_con_line2","");
		
		int teee = 1;
		String dwe = "1";
		if(dwe.equals(teee+"")){
		
		Bitmap image = BitmapFactory.decodeResource(getResources(),R.drawable.wone);
		int icon = R.drawable.wone;
		
		Notification noti = new Notification.Builder(this)
		.setContentTitle("bat percentage")
		.setContentText("text bottom?")
		.setSmallIcon(icon)
		.setLargeIcon(image)
		.setStyle(new Notification.BigPictureStyle() .bigPicture(image))

		.addAction(toaggle_icon1, nameone, the_one)
		.addAction(toaggle_icon2, nametwo, the_two)
		.addAction(toaggle_icon3, namethree, the_three)
		.setSubText(con_line2)  	
		 .build();
	 notMan.notify(HELLO_ID, noti);
	
		}
	
	

	}
	
	/**
	 * Resets name_3g_wifi to the bare operator name and then lets gettype append a network suffix.
	 * Each call starts again from the operator name, so suffixes do not pile up across redraws.
	 */
	private void carrier(){
		TelephonyManager Tel2;
		Tel2 = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String NetworkCountryIso = Tel2.getNetworkOperatorName();
		SavePreferences("name_3g_wifi", NetworkCountryIso);
		Log.e("carrier", "me");
		gettype();
		
		
	}
	
	
	/**
	 * Checks mobile first. If network type 0 (TYPE_MOBILE) is connected or connecting, type()
	 * appends the radio class; otherwise a connected or connecting type 1 (TYPE_WIFI) appends "
	 * Wi-Fi". With neither connected, the bare operator name stays.
	 */
	private void gettype(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences .getString("name_3g_wifi", "");
		
		NetworkInfo.State mobile;
        NetworkInfo.State wifi;
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null for a network type the device lacks, such as mobile on a
        // Wi-Fi-only device. The NullPointerException lands in the catch, which repeats the Wi-Fi
        // check alone and clears my_signal because there is no mobile signal to show.
        try{
            //mobile
            mobile = conMan.getNetworkInfo(0).getState();

            //wifi
            wifi = conMan.getNetworkInfo(1).getState();

            // Mobile wins when both are up, so a device on Wi-Fi with mobile data also connected
            // shows the radio class and not Wi-Fi.
            if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
            	Log.e("mmmmmmmmmmmmm", "mobile"); 
            	type();

            } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            	Log.e("mmmmmmmmmmmmmv", "wifi");
					SavePreferences("name_3g_wifi", name_3g+"   Wi-Fi");

        }
      }catch(Exception e){
    	  check_if_wifi_conected();
    	  SavePreferences("my_signal", "");
    }
        
	}
	
	/**
	 * Wi-Fi-only check used when the mobile lookup fails. It calls getNetworkInfo(1) outside any
	 * try, so it requires the Wi-Fi type to exist. With no Wi-Fi connection it writes the name
	 * back unchanged.
	 */
	private void check_if_wifi_conected(){
	
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		
		NetworkInfo.State wifi;
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			wifi = conMan.getNetworkInfo(1).getState();

            if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
            	Log.e("mmmmmmmmmmmmmf", "wifi");
					SavePreferences("name_3g_wifi", name_3g+"   Wi-Fi");

            }
            
            else{
        			SavePreferences("name_3g_wifi", ""+name_3g);
            }
            

	}
	
	
	/**
	 * Maps getNetworkType to a suffix. 1xRTT adds " (2g)", EDGE and GPRS add " (2g+)", CDMA and
	 * UMTS add " (3g)", the HSPA family adds " (3g+)" and LTE adds " (4g)". The EVDO types, eHRPD,
	 * iDEN and unknown keep the bare name, and an unlisted type leaves the preference as carrier()
	 * wrote it.
	 */
	private void type(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences .getString("name_3g_wifi", "");

		TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int networkType = teleMan.getNetworkType();
        
        
        // These values equal TelephonyManager's constants of the same names, so as case labels
        // they match exactly what getNetworkType reports.
        final int NETWORK_TYPE_EHRPD = 14;
        final int NETWORK_TYPE_EVDO_B = 12;
        final int NETWORK_TYPE_HSPAP = 15;
        final int NETWORK_TYPE_IDEN = 11;
        final int NETWORK_TYPE_LTE = 13;
        
        switch (networkType) {

        
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) " );
		SavePreferences("name_3g_wifi", name_3g+" (2g)");

        
         break;
        case TelephonyManager.NETWORK_TYPE_CDMA:
        Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)" );
		SavePreferences("name_3g_wifi", name_3g+" (3g)");

        
        break;
        case TelephonyManager.NETWORK_TYPE_EDGE:
        Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)" );
		SavePreferences("name_3g_wifi", name_3g+" (2g+)");

        break;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0" );
		SavePreferences("name_3g_wifi", name_3g);

        break;
        
        case NETWORK_TYPE_EVDO_B:
        Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B " );
		SavePreferences("name_3g_wifi", name_3g);

        break;
        
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A" );
		SavePreferences("name_3g_wifi", name_3g);

        break;
        case TelephonyManager.NETWORK_TYPE_GPRS:
        Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) " );
		SavePreferences("name_3g_wifi", name_3g+" (2g+)");

        break;
        
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)" );
		SavePreferences("name_3g_wifi", name_3g+" (3g+)");

        break;
        case TelephonyManager.NETWORK_TYPE_HSPA:
        Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)" );
		SavePreferences("name_3g_wifi", name_3g+" (3g+)");

        break;
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) " );
		SavePreferences("name_3g_wifi", name_3g+" (3g+)");

        break;
        case TelephonyManager.NETWORK_TYPE_UMTS:
        Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)" );
		SavePreferences("name_3g_wifi", name_3g+" (3g)");

        break;
        
     
        case NETWORK_TYPE_EHRPD:
        Log.e("mmmmmmmmmmmmm", "type : eHRPD" );
		SavePreferences("name_3g_wifi", name_3g);

        break;
        
        case NETWORK_TYPE_HSPAP:
        Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)" );
		SavePreferences("name_3g_wifi", name_3g+" (3g+)");

        break;
        
        
        case NETWORK_TYPE_IDEN:
        Log.e("mmmmmmmmmmmmm", "type :iDen " );
		SavePreferences("name_3g_wifi", name_3g);

        break;
        
        case NETWORK_TYPE_LTE:
        Log.e("mmmmmmmmmmmmm", "type :LTE (4g) " );
		SavePreferences("name_3g_wifi", name_3g+" (4g)");

        break;
        
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        Log.e("mmmmmmmmmmmmm", "type :Unknown " );
        SavePreferences("name_3g_wifi", name_3g);
        break;

        default:
        break;

        }
	}
	

	
	/**
	 * q_hours_key "yes" turns on quiet hours, and low_bat then decides whether to arm the alert
	 * receiver. Any other value, including unset, arms it on every redraw.
	 */
	private void lowbat(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String time = sharedPreferences.getString("q_hours_key", "" );
		if(time.equals("yes")){
			low_bat();
		}
		else{
			hours_ok_so_show();
		}
		
	}
	private void low_bat(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Both limits are "HH:mm" strings that default to "00:00".
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00" );
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00" );
		 
		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		
		String currentTime = newDateFormat.format(new Date()); 
		
		
		// Compares the strings lexicographically, which matches time order only for zero-padded
		// 24-hour values: "07:00" against "23:00" compares like 7 against 23, but "7:00" would
		// sort after "23:00". Equal times take the first branch.
		if(user_wake_time.compareTo(user_sleep_time) >= 0){
			Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so wake is grater");
			check_quiet_hours_wake_grater();
		}
		else{
			Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so sleep is grater");
			check_quiet_hours_sleep_grater();
		}
		
	}
	
	
	/**
	 * The quiet window crosses midnight, e.g. from 23:00 to 07:00. A new receiver is armed only
	 * when 07:00 <= now <= 23:00, both ends inclusive, so at 02:30 nothing new is registered.
	 */
	private void check_quiet_hours_sleep_grater(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00" );
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00" );
		
		 
		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		
		String currentTime = newDateFormat.format(new Date()); 
		
		Date d1 = null;
		try {
			// SimpleDateFormat.parse puts each time on the same base day in the default time zone,
			// so getTime compares only the time of day.
			d1 = newDateFormat.parse(user_sleep_time);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		Date d2 = null;
		try {
			d2 = newDateFormat.parse(user_wake_time);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		Date myDate = null;
		try {
			// The current time is formatted and parsed again so that it sits on the same base day
			// as the two limits.
			myDate = newDateFormat.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime()){
		hours_ok_so_show();
		}
		

	}
	
	/**
	 * The quiet window lies within one day, e.g. from 01:00 to 07:00. The receiver is armed when
	 * now < 01:00 or now > 07:00, so 00:30 and 07:01 arm it while 03:00 and exactly 07:00 do not.
	 * With both defaults at 00:00 it is armed at every minute except 00:00.
	 */
	private void check_quiet_hours_wake_grater(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00" );
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00" );
		
		
		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		
		String currentTime = newDateFormat.format(new Date()); 
		
		Date d1 = null;
		try {
			d1 = newDateFormat.parse(user_sleep_time);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		Date d2 = null;
		try {
			d2 = newDateFormat.parse(user_wake_time);
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		Date myDate = null;
		try {
			myDate = newDateFormat.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}		
		
		
		if(myDate.getTime() < d1.getTime() || myDate.getTime() >d2.getTime()){
		hours_ok_so_show();
		}
		

	}
	

	
	/**
	 * Registers a new battery receiver on each call. The sticky ACTION_BATTERY_CHANGED is
	 * delivered immediately and again on every later change. The receiver unregisters itself only
	 * after it plays an alert. Each call first removes the receiver left by the previous call.
	 */
	private void hours_ok_so_show(){
		

		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// The default of -1 keeps a missing extra apart from 0, which means running on
				// battery. -1 matches none of the branches.
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					
					// Re-arms the low-battery alert. notilow is cleared when that alert fires and
					// set to "warn" again only while charging, so the low alert fires at most once
					// between charges.
					SavePreferences("notilow", "warn");
					
					String noticgarged = "noyichar";
					String full = "100";
			        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		    		String persentage = sharedPreferences.getString("raw_persentage", "");
		    		String full_waring = sharedPreferences.getString("warn_full_bat", "no");
					String noti = sharedPreferences.getString("noti", "noyichar");

		    		
		    		// The full alert needs raw_persentage to be exactly "100%", warn_full_bat
		    		// "yes" and noti still "noyichar". Firing sets noti to "dontnoti", so it
		    		// sounds once per charge until a broadcast on battery resets noti. The level
		    		// comes from the last mBatInfoReceiver pass, not from this intent.
		    		if(persentage.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti)){
		    			vibrator.vibrate(100);
			    		MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
						mp.start();
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");

		    			
		    		}
		    	} 
				else if(plugged == BatteryManager.BATTERY_PLUGGED_USB){
					// USB charging follows the same rules as AC.
					SavePreferences("notilow", "warn");				
					String full = "100";
					String noticgarged = "noyichar";
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		    		String persentage = sharedPreferences.getString("raw_persentage", "");
					String noti = sharedPreferences.getString("noti", "noyichar");

					String full_waring = sharedPreferences.getString("warn_full_bat", "no");
					if(persentage.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti)){
		    			vibrator.vibrate(100);
			    		MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
						mp.start();
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");
		    		}
		    	}
				else if(plugged == 0){
					
					// On battery, powersave runs first. noti is then reset to "noyichar" so that
					// the next full charge can alert again.
					powersave();
					SavePreferences("noti", "noyichar");
					
		    		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		    		String keyLeNum = sharedPreferences.getString("key_low_bat_per", "");
		    		String warn_low_bat = sharedPreferences.getString("warn_low_bat", "");
		    		String persentage = sharedPreferences.getString("raw_persentage", "");
					String notilow = sharedPreferences.getString("notilow", "");
					String chargelevnoti = sharedPreferences.getString("chargelevnoti","");
					String c = String.valueOf(persentage);
			        String l = String.valueOf(keyLeNum);
			        String unplugged =sharedPreferences.getString("warn_noti_plugged", "no");
		    		// Both values must contain "%", e.g. raw_persentage "14%" and key_low_bat_per
		    		// "15%". The "%" is stripped and the rest is parsed, and Integer.parseInt
		    		// throws NumberFormatException for anything but an optional sign and digits.
		    		// If either value has no "%", no check runs.
		    		if (c.contains("%"))
		    		{
		    		  c= c.replace("%", "");
		    		    String cu = c;

		    		if (l.contains("%")){
		    			
		    			  l= l.replace("%", "");
		    			    String lim = l;
			    		    int limit = Integer.parseInt(lim.toString());

			    		    int current = Integer.parseInt(cu.toString());

			    		// Fires when current <= limit: with a limit of 15, a level of 14 alerts
			    		// and 16 does not. limit >= 0 rules out negative thresholds. After the
			    		// sound and toast, notilow is cleared, so later broadcasts skip the alert
			    		// until charging sets "warn" again.
			    		if(limit >=0 && current <=limit && warn_low_bat.equals("yes") && notilow.equals("warn") ){
			    			vibrator.vibrate(100);
		    				MediaPlayer mp = MediaPlayer.create(context, R.raw.instance);
							mp.start();
							
							SavePreferences("notilow", "");
			    			Toast.makeText(Expandable_Droid.this, "Battery low "+persentage, Toast.LENGTH_LONG).show();

			    			unregisterReceiver(this);
		    			
		    		}
		    		
		    		
		    	}
					}
				}
			}
		};
		// Removes the previous call's receiver before registering, so only one alert receiver is
		// live. Without it each redraw would add another receiver and repeat every alert.
		unregisterQuietly(alertReceiver);
		alertReceiver = receiver;
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(receiver, filter);
		
	}

	/**
	 * Starts Turn_On_Power_Save when power_save_key and key_notif_Power_save are both "yes" and
	 * the level is at or below key_low_power_save_per, e.g. a limit of "20%" with a level of
	 * "18%". Afterwards key_notif_Power_save is set to "no", so later calls skip it until that
	 * preference is "yes" again. Both strings need a "%", as in the low-battery check.
	 */
	private void powersave(){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String power = sharedPreferences.getString("power_save_key", "no");
		String persentage = sharedPreferences.getString("raw_persentage", "");
		String keyLeNum = sharedPreferences.getString("key_low_power_save_per", "");
		String nofi_power_save = sharedPreferences.getString("key_notif_Power_save", "no");
		
		
		
		String c = String.valueOf(persentage);
        String l = String.valueOf(keyLeNum);
        String unplugged =sharedPreferences.getString("warn_noti_plugged", "no");
		if (c.contains("%"))
		{
		  c= c.replace("%", "");
		    String cu = c;

		if (l.contains("%")){
			  l= l.replace("%", "");
			    String lim = l;
    		    int limit = Integer.parseInt(lim.toString());

    		    int current = Integer.parseInt(cu.toString());

    		
    		if(limit >=0 && current <=limit && power.equals("yes") && nofi_power_save.equals("yes")){
				
				Intent turnon_power_save = new Intent(Expandable_Droid.this, Turn_On_Power_Save.class);
				startService(turnon_power_save);
				SavePreferences("key_notif_Power_save", "no");
    		}
					
				}}
	}
	
	
	
	
	/**
	 * A new instance is created and registered on each battery broadcast. It only writes my_signal
	 * and never triggers a redraw itself.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {
		
        
        /*
         * Get the Signal strength from the provider,
         * each time there is an update
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                super.onSignalStrengthsChanged(signalStrength);
            // The GSM reading is saved as a bare number after the label, e.g. 17 gives "Signal
            // strenght:  17"; the next redraw picks it up.
            int GsmSignalStrength = signalStrength.getGsmSignalStrength();
            SavePreferences("my_signal", "Signal strenght:  " + String.valueOf(GsmSignalStrength));
                }
        }

}
