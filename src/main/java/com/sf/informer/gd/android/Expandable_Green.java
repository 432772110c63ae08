/*
 * Gathers battery, memory, storage, signal and network readings into the default SharedPreferences
 * and rebuilds one ongoing status-bar notification from them. onCreate does four things: it marks
 * the service as running, cancels the alarms of the sibling notification services and arms a
 * one-minute alarm that restarts this one, and registers the battery, connectivity and charge-rate
 * receivers. Each battery broadcast stores formatted readings and schedules showNotification a
 * second later. showNotification first runs the carrier, quiet-hours and monthly-reset helpers,
 * then reads the stored strings back, picks a percentage icon and fills each line from a
 * user-chosen key. The preferences are the only state passed between receivers, helpers and the
 * builder, so a key written in one place is read by name somewhere else.
 */
package com.sf.informer.gd.android;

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

public class Expandable_Green extends Service {


	/**
	 * Set in onCreate and used by the alert receivers from hours_ok_so_show; those are registered
	 * only from showNotification, which runs after onCreate.
	 */
	private Vibrator vibrator;
	/**
	 * Incremented once a second by the TimerTask that incrementCounter schedules.
	 */
	private Long counter  =0L; // counter in second
	/**
	 * A single Timer per service instance; shutdownCounter cancels it in onDestroy, and a
	 * cancelled Timer cannot take new tasks, so a later instance of the service gets a fresh one.
	 */
	private Timer timer = new Timer();
	private final int ID_NOT2 = 1;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";// Package Name
	/**
	 * The signal-strength listener attached to telephonyManager; each battery broadcast detaches
	 * it and attaches a new one, so one listener at a time receives callbacks.
	 */
	PhoneStateListener  MyListener;
	/**
	 * The alert receiver most recently registered by hours_ok_so_show, kept so the next rebuild or
	 * onDestroy can remove it; null when none is registered or it has been cleared.
	 */
	private BroadcastReceiver lowBatReceiver;
	/**
	 * Assigned together with MyListener inside mBatInfoReceiver, so whenever MyListener is
	 * non-null this reference is set as well.
	 */
	TelephonyManager telephonyManager, secondTelephonyManager;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();

		// The is_noti_running flag is set to "yes" here and back to "no" in onDestroy, so other
		// code can tell from preferences whether the service is alive.
		SavePreferences("is_noti_running", "yes");
		// Runs on every creation: it cancels the sibling services' alarms and re-arms this
		// service's one-minute restart alarm.
		set_alarm_for_noti();

		String A_verion = Build.VERSION.RELEASE; 
		PackageInfo pInfo = null;
		try {
			// Reads this app's own package info to get its version name for the three status
			// strings below.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		// A_Email joins both versions, for example "Running: 4.4 ver: 2.1"; the other two keys
		// hold the same values as full sentences.
		SavePreferences("A_Email", "Running: " + A_verion+ " ver: "+version);
		SavePreferences("App_version", "Application version: " + version);
		SavePreferences("Android_version", "Your device is running Android: " + A_verion);

		//Register receiver for temperature, plugged and voltage
		this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		//counter and notification manager for network updates from notification
		incrementCounter();
		// notMan must be set before showNotification runs. The battery receiver registered above
		// posts the rebuild with a one-second delay on the main thread, so it runs after onCreate
		// has returned.
		notMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		IntentFilter filter=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);// network listener
		// The receiver unregisters itself on its first broadcast, so it schedules at most one
		// extra rebuild for each service instance.
		registerReceiver(networkStateReceiver, filter);

		// Used for the 100 ms buzz that comes with the full and low battery alerts.
		vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);//vibrator

		// Registers the receiver that maintains the charge-rate estimates. onDestroy unregisters it
		// along with the low-battery receiver.
		batteryLevel2();// battery level and charging time estimates
	}
	@Override
	public void onDestroy() {
		// Teardown mirrors onCreate: receivers, the phone listener and the timer registered there
		// are released here.
		super.onDestroy();

		// Lets other code see through preferences that the notification service has stopped.
		SavePreferences("is_noti_running", "no");
		// Removes the charge-rate receiver that batteryLevel2 registered in onCreate.
		unregisterReceiver(batteryLevelReceiver);
		// Removes the latest alert receiver; that helper tolerates one that already unregistered
		// itself.
		unregisterLowBatReceiver();
		// Passing LISTEN_NONE detaches the listener so telephony stops delivering signal callbacks
		// to a destroyed service.
		if (MyListener != null) {
			telephonyManager.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		// Removes the receiver that gathers readings on each battery change.
		unregisterReceiver(mBatInfoReceiver);
		// Stops the once-a-second counter task.
		shutdownCounter();
	}
	/**
	 * Runs on each ACTION_BATTERY_CHANGED broadcast, including the sticky one delivered when it is
	 * registered. It refreshes the signal listener, converts the battery, RAM and storage readings
	 * to text, commits them under several keys, and schedules a notification rebuild.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// The old listener is detached before a new one is created; otherwise every battery
			// broadcast would add another listener that keeps writing my_signal.
			if (MyListener != null) {
				telephonyManager.listen(MyListener, PhoneStateListener.LISTEN_NONE);
			}
			MyListener   = new MyPhoneStateListener();
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(MyListener ,PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);// listen for signal strength

			//Information from battery receiver
			int level = intent.getIntExtra("level", 0);
			// Read under the extra name "activity"; the value is not used in the strings below.
			int scale = intent.getIntExtra("activity", 0);
			String technology = intent.getStringExtra("technology");
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			int plugged = intent.getIntExtra("plugged", 0);
			String thetemperature = String.valueOf(temperature);
			String the = String.valueOf(temperature);
			String s1 = the;
			// The battery temperature extra is in tenths of a degree, so dividing by ten gives
			// whole degrees. For example, 312 becomes "31". A single-digit value becomes "0".
			String stempLeft = String.valueOf(temperature / 10);
			// The voltage extra is in millivolts and the first digit is taken as the whole volts:
			// 4123 gives "4".
			String c = String.valueOf(voltage);
			String my_voltage = c.substring(0, 1); // volts
			String va = my_voltage;
			va.substring(Math.max(0, va.length() - 2));
			c = String.valueOf(voltage);
			voltage = Integer.valueOf(c);
			String hack = String.valueOf(voltage);
			// The last three digits become the decimals: 4123 gives "123", so the displayed
			// voltage reads "4.123v".
			String usethis = hack.substring(Math.max(0, hack.length() - 3));


			/*
			 * For Android Internal Storage
			 */
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// Available blocks times block size gives free bytes, and dividing by 1048576 (2^20)
			// gives megabytes. The long cast comes before the multiply so the product cannot
			// overflow int: for example 500000 blocks of 4096 bytes is 2048000000 bytes, which
			// gives 1953 MB.
			int Free = (int) ((long) statFs.getAvailableBlocks() * statFs.getBlockSize()/1048576);

			/*
			 * For RAM
			 */
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; the same 2^20 division gives megabytes, so 536870912 bytes
			// shows as 512.
			long availableMegs = mi.availMem / 1048576L;


			/*
			 * For SDCard
			 */
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Same block arithmetic as internal storage, done in long throughout, applied to
			// external storage.
			long bytesAvailable = (long)stat.getBlockSize() *(long) stat.getAvailableBlocks();
			long megAvailable = bytesAvailable / 1048576;

			// The keys fall into three groups. raw_* hold bare values with units, my_* hold
			// labelled lines for the notification, and percentage_raw, smart_sd_mem and
			// temp_forsmart hold plain numbers that showNotification compares or parses.
			SavePreferences("sdmem", megAvailable+"mb)");

			String ram = ("Available RAM:  " + String.valueOf(availableMegs)+ "mb");
			String the_vol= ("Current voltage: "+" "+String .valueOf(my_voltage)+ "."+String.valueOf(usethis)+"v");
			String the_temp= ("Battery temperature: "+" "+String .valueOf(stempLeft)+ "\u00b0C");
			// showNotification parses this with Integer.parseInt for the overheat check, so it
			// must stay a plain integer such as "31".
			SavePreferences("temp_forsmart", stempLeft);
			String persent =("Battery remaining: "+" "+String .valueOf(level)+ "%");
			String internal_mem =  (""+"Internal memory:  " +String.valueOf(Free)+ "mb");
			String sd_memory =  (""+"Available SD memory:  " +String.valueOf(megAvailable)+ "mb");

			// Kept with its "%" sign because the alert receiver in hours_ok_so_show and powersave
			// strip that sign before parsing, and the full-charge check compares against "100%".
			SavePreferences("raw_persentage", String .valueOf(level)+ "%");
			SavePreferences("raw_voltage",String .valueOf(my_voltage)+ "."+String.valueOf(usethis)+"v");
			SavePreferences("raw_bat_temp",String .valueOf(stempLeft)+ "\u00b0C");
			SavePreferences("raw_ram", String.valueOf(availableMegs)+ "mb");
			SavePreferences("raw_internal_mem",String.valueOf(Free)+ "mb");
			SavePreferences("raw_sd_mem", String.valueOf(megAvailable)+"mb");


			// Digits only, because showNotification parses it as an int and compares it with 200
			// MB.
			SavePreferences("smart_sd_mem", String.valueOf(megAvailable));

			/*
			 * Save the percentage for perc. notification
			 */
			SavePreferences("percentage_raw", String.valueOf(level));

			// The labelled lines that the slot keys in showNotification map to, for example
			// "Battery remaining:  57%".
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);




			// Readings have just been committed synchronously, so the rebuild one second later
			// reads the fresh values.
			delay_update();

		}
	};


	/**
	 * Writes the GSM signal strength as a labelled line to my_signal on each change; the next
	 * rebuild shows it when a slot is set to "sig".
	 */
	private class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			// gettype clears this key when it cannot read network state, so the line can be empty
			// even while this listener runs.
			SavePreferences("my_signal", "Signal strength: "+ " "+String.valueOf(signalStrength.getGsmSignalStrength()));
		}
	}

	private static final int HELLO_ID = 1;
	/**
	 * Fixed-rate scheduling from delay 0 at 1000 ms steps adds one to counter per second of
	 * service life.
	 */
	private void incrementCounter() {
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				counter ++;
			}
		}, 0, 1000L);
	}
	/**
	 * Cancelling stops future runs; once cancelled, this Timer cannot be used again.
	 */
	private void shutdownCounter() {
		if (timer != null) {
			timer.cancel();
		}
	}
	/**
	 * Fires on a connectivity change, schedules a rebuild three seconds later and then unregisters
	 * itself, so later changes in this instance reach only the periodic rebuilds.
	 */
	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.w("Network Listener", "Network Type Changed");
			delay_update2();
			unregisterReceiver(networkStateReceiver);
		}	
	};
	NetworkInfo networkInfo;
	private NotificationManager notMan;
	/**
	 * The Handler is created on the calling thread, which for a receiver is the main thread, so
	 * showNotification runs there after 3000 ms.
	 */
	private void delay_update2(){
		Handler handler = new Handler(); 
		Runnable r = new Runnable() {
			@Override
			public void run() { 
				showNotification("battery temp!!", false, HELLO_ID);

			} 
		}; 
		handler.postDelayed(r, 3000);
	}
	/**
	 * Same as delay_update2 but with a 1000 ms delay; each battery broadcast schedules its own
	 * rebuild.
	 */
	private void delay_update(){
		Handler handler = new Handler(); 
		Runnable r = new Runnable() {
			@Override
			public void run() { 
				showNotification("battery temp!!", false, HELLO_ID);

			} 
		}; 
		handler.postDelayed(r, 1000);
	}
	WifiManager wifi;// network manager
	/**
	 * Each call opens an editor for one key and commits it synchronously. The next getString in
	 * this class therefore sees the value, which the write-then-read chains between carrier,
	 * gettype and type depend on.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor preferenceseditor = saveapppreference.edit();
		preferenceseditor.putString(key, value);
		preferenceseditor.commit();
	}
	@SuppressWarnings("deprecation")
	private void showNotification(String text, boolean persistent, int id) {

		Log.e("show", "noti");

		// Order matters: carrier writes name_3g_wifi and set_alarm may reset m_mins before both
		// are read further down.
		carrier();// call carrier
		lowbat();// call for low bat noti
		set_alarm();// resets the monthly call minutes on the reset day
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		// Empty by default, so before the first battery broadcast no icon matches and icon stays 0
		// with a null image.
		String per_raw = saveapppreference.getString("percentage_raw", "");
		String currentDateTimeString1 = DateFormat.getTimeInstance().format(new Date()); 
		String persentage = saveapppreference.getString("my_persentage",""); 
		String temperature = saveapppreference.getString("my_bat_temp",""); 
		String voltage = saveapppreference.getString("my_voltage",""); 
		String ram = saveapppreference.getString("my_ram",""); 
		String internal_mem = saveapppreference.getString("my_internal_mem","");
		String sd_mem = saveapppreference.getString("my_sd_mem",""); 
		String signal = saveapppreference.getString("my_signal","");
		// Without a stored my_timeplug, the plug-time line falls back to the current clock time.
		String timeplug = saveapppreference.getString("my_timeplug", currentDateTimeString1);

		//icons for battery percentage
		Bitmap image = null;
		int icon = 0;
		// Exactly one literal can match, or none. For example "57" selects gfiftyseven for both
		// the small icon and the large bitmap, while "0" or "" leaves icon at 0 and image null.
		if (per_raw.equals("1") ) {  
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gone);
			icon = R.drawable.gone;
		} 
		if (per_raw.equals("2") ) {   
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwo);
			icon = R.drawable.gtwo;
		}
		if (per_raw.equals("3") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthree);
			icon = R.drawable.gthree;
		}
		if (per_raw.equals("4") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfour);
			icon = R.drawable.gfour;
		}
		if (per_raw.equals("5") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfive);
			icon = R.drawable.gfive;
		}
		if (per_raw.equals("6") ) {   
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsix);
			icon = R.drawable.gsix;
		}
		if (per_raw.equals("7") ) {  
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseven);
			icon = R.drawable.gseven;
		}
		if (per_raw.equals("8") ) {    
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geight);
			icon = R.drawable.geight;
		}
		if (per_raw.equals("9") ) {    
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gniine);
			icon = R.drawable.gniine;
		}
		if (per_raw.equals("10") ) {    
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gten);
			icon = R.drawable.gten;
		}
		if (per_raw.equals("11") ) {   
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geleven);
			icon = R.drawable.geleven;
		}
		if (per_raw.equals("12") ) {    
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwelve);
			icon = R.drawable.gtwelve;
		}
		if (per_raw.equals("13") ) {      
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirteen);
			icon = R.drawable.gthirteen;
		}
		if (per_raw.equals("14") ) {    
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gforteen);
			icon = R.drawable.gforteen;
		}
		if (per_raw.equals("15") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gffiteen);
			icon = R.drawable.gffiteen;
		}
		if (per_raw.equals("16") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixteen);
			icon = R.drawable.gsixteen;
		}
		if (per_raw.equals("17") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventeen);
			icon = R.drawable.gseventeen;
		}
		if (per_raw.equals("18") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geighteen);
			icon = R.drawable.geighteen;
		}
		if (per_raw.equals("19") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnineteen);
			icon = R.drawable.gnineteen;
		}
		if (per_raw.equals("20") ) {            
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwenty);
			icon = R.drawable.gtwenty;
		}
		if (per_raw.equals("21") ) {            
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentyone);
			icon = R.drawable.gtwentyone;
		}
		if (per_raw.equals("22") ) {           
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentytwo);
			icon = R.drawable.gtwentytwo;
		}
		if (per_raw.equals("23") ) {           
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentythree);
			icon = R.drawable.gtwentythree;
		}
		if (per_raw.equals("24") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentyfour);
			icon = R.drawable.gtwentyfour;
		}
		if (per_raw.equals("25") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentyfive);
			icon = R.drawable.gtwentyfive;
		}
		if (per_raw.equals("26") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentysix);
			icon = R.drawable.gtwentysix;
		}
		if (per_raw.equals("27") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentyseven);
			icon = R.drawable.gtwentyseven;
		}
		if (per_raw.equals("28") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentyeight);
			icon = R.drawable.gtwentyeight;
		}
		if (per_raw.equals("29") ) {            
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gtwentynine);
			icon = R.drawable.gtwentynine;
		}
		if (per_raw.equals("30") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirty);
			icon = R.drawable.gthirty;
		}
		if (per_raw.equals("31") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtyone);
			icon = R.drawable.gthirtyone;
		}
		if (per_raw.equals("32") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtytwo);
			icon = R.drawable.gthirtytwo;
		}
		if (per_raw.equals("33") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtythree);
			icon = R.drawable.gthirtythree;
		}
		if (per_raw.equals("34") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtyfour);
			icon = R.drawable.gthirtyfour;
		}
		if (per_raw.equals("35") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtyfive);
			icon = R.drawable.gthirtyfive;
		}
		if (per_raw.equals("36") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtysix);
			icon = R.drawable.gthirtysix;
		}
		if (per_raw.equals("37") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtyseven);
			icon = R.drawable.gthirtyseven;
		}
		if (per_raw.equals("38") ) {      
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtyeight);
			icon = R.drawable.gthirtyeight;
		}
		if (per_raw.equals("39") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gthirtynine);
			icon = R.drawable.gthirtynine;
		}
		if (per_raw.equals("40") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gforty);
			icon = R.drawable.gforty;
		}
		if (per_raw.equals("41") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortyone);
			icon = R.drawable.gfortyone;
		}
		if (per_raw.equals("42") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortytwo);
			icon = R.drawable.gfortytwo;
		}
		if (per_raw.equals("43") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortythree);
			icon = R.drawable.gfortythree;
		}
		if (per_raw.equals("44") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortyfour);
			icon = R.drawable.gfortyfour;
		}
		if (per_raw.equals("45") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortyfive);
			icon = R.drawable.gfortyfive;
		}
		if (per_raw.equals("46") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortysix);
			icon = R.drawable.gfortysix;
		}
		if (per_raw.equals("47") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortyseven);
			icon = R.drawable.gfortyseven;
		}
		if (per_raw.equals("48") ) {      
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortyeight);
			icon = R.drawable.gfortyeight;
		}
		if (per_raw.equals("49") ) {      
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfortynine);
			icon = R.drawable.gfortynine;
		}
		if (per_raw.equals("50") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfifty);
			icon = R.drawable.gfifty;
		}
		if (per_raw.equals("51") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyone);
			icon = R.drawable.gfiftyone;
		}
		if (per_raw.equals("52") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftytwo);
			icon = R.drawable.gfiftytwo;
		}
		if (per_raw.equals("53") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftythree);
			icon = R.drawable.gfiftythree;
		}
		if (per_raw.equals("54") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyfour);
			icon = R.drawable.gfiftyfour;
		}
		if (per_raw.equals("55") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyfive);
			icon = R.drawable.gfiftyfive;
		}
		if (per_raw.equals("56") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftysix);
			icon = R.drawable.gfiftysix;
		}
		if (per_raw.equals("57") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyseven);
			icon = R.drawable.gfiftyseven;
		}
		if (per_raw.equals("58") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyeight);
			icon = R.drawable.gfiftyeight;
		}
		if (per_raw.equals("59") ) {      
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftynine);
			icon = R.drawable.gfiftynine;
		}
		if (per_raw.equals("60") ) {            
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixty);
			icon = R.drawable.gsixty;
		}
		if (per_raw.equals("61") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyone);
			icon = R.drawable.gsixtyone;
		}
		if (per_raw.equals("62") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtytwo);
			icon = R.drawable.gsixtytwo;
		}
		if (per_raw.equals("63") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtythree);
			icon = R.drawable.gsixtythree;
		}
		if (per_raw.equals("64") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyfour);
			icon = R.drawable.gsixtyfour;
		}
		if (per_raw.equals("65") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyfive);
			icon = R.drawable.gsixtyfive;
		}
		if (per_raw.equals("66") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtysix);
			icon = R.drawable.gsixtysix;
		}
		if (per_raw.equals("67") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyseven);
			icon = R.drawable.gsixtyseven;
		}
		if (per_raw.equals("68") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyeight);
			icon = R.drawable.gsixtyeight;
		}
		if (per_raw.equals("69") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtynine);
			icon = R.drawable.gsixtynine;
		}
		if (per_raw.equals("70") ) {           
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventy);
			icon = R.drawable.gseventy;
		}
		if (per_raw.equals("71") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyone);
			icon = R.drawable.gseventyone;
		}
		if (per_raw.equals("72") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventytwo);
			icon = R.drawable.gseventytwo;
		}
		if (per_raw.equals("73") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventythree);
			icon = R.drawable.gseventythree;
		}
		if (per_raw.equals("74") ) {           
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseevntyfour);
			icon = R.drawable.gseevntyfour;
		}
		if (per_raw.equals("75") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyfive);
			icon = R.drawable.gseventyfive;
		}
		if (per_raw.equals("76") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventysix);
			icon = R.drawable.gseventysix;
		}
		if (per_raw.equals("77") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyseven);
			icon = R.drawable.gseventyseven;
		}
		if (per_raw.equals("78") ) {      
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyeight);
			icon = R.drawable.gseventyeight;
		}
		if (per_raw.equals("79") ) {          
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventynine);
			icon = R.drawable.gseventynine;
		}
		if (per_raw.equals("80") ) {            
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geighty);
			icon = R.drawable.geighty;
		}
		if (per_raw.equals("81") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyone);
			icon = R.drawable.geightyone;
		}
		if (per_raw.equals("82") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightytwo);
			icon = R.drawable.geightytwo;
		}
		if (per_raw.equals("83") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightythree);
			icon = R.drawable.geightythree;
		}
		if (per_raw.equals("84") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyfour);
			icon = R.drawable.geightyfour;
		}
		if (per_raw.equals("85") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyfive);
			icon = R.drawable.geightyfive;
		}
		if (per_raw.equals("86") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightysix);
			icon = R.drawable.geightysix;
		}
		if (per_raw.equals("87") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyseven);
			icon = R.drawable.geightyseven;
		}
		if (per_raw.equals("88") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyeight);
			icon = R.drawable.geightyeight;
		}
		if (per_raw.equals("89") ) {     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightynine);
			icon = R.drawable.geightynine;
		}
		if (per_raw.equals("90") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gninty);
			icon = R.drawable.gninty;
		}
		if (per_raw.equals("91") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyone);
			icon = R.drawable.gnintyone;
		}
		if (per_raw.equals("92") ) {        
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintytwo);
			icon = R.drawable.gnintytwo;
		}
		if (per_raw.equals("93") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintythree);
			icon = R.drawable.gnintythree;
		}
		if (per_raw.equals("94") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyfour);
			icon = R.drawable.gnintyfour;
		}
		if (per_raw.equals("95") ) {         
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyfive);
			icon = R.drawable.gnintyfive;
		}
		if (per_raw.equals("96") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintysix);
			icon = R.drawable.gnintysix;
		}
		if (per_raw.equals("97") ) {      
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyseven);
			icon = R.drawable.gnintyseven;
		}
		if (per_raw.equals("98") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyeight);
			icon = R.drawable.gnintyeight;
		}
		if (per_raw.equals("99") ) {       
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintynine);
			icon = R.drawable.gnintynine;
		}
		// Besides the icon, a full battery restamps un_plug_plug, the start time from which
		// time_usb, time_ac and time_battery measure elapsed seconds.
		if (per_raw.equals("100") ) { //  icon to use     
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ghundred);
			icon = R.drawable.ghundred;

			// full battery restarts the time measurement
			SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateTimeString2 = sdf1.format(new Date());
			SavePreferences("un_plug_plug", currentDateTimeString2); 
		}


		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		Intent i = new Intent(this, Expandable_Blue.class);


		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager manager = getPackageManager();
		List<ResolveInfo> infos = manager.queryIntentActivities(mainIntent, 0);

		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();

		final PackageManager pm = getPackageManager();

		//toggles
		int toaggle_icon1 = 0;
		int toaggle_icon2 = 0;
		int toaggle_icon3 = 0;

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);	
		String one_intent_pref = saveapppreference.getString("intent1", "com.sf.informer.gd.android");
		String two_intent_pref = saveapppreference.getString("intent2", "com.sf.informer.gd.android");
		String three_intent_pref = saveapppreference.getString("intent3", "com.sf.informer.gd.android");
		final Intent one_Intent = pm.getLaunchIntentForPackage(one_intent_pref);
		final Intent two_Intent = pm.getLaunchIntentForPackage(two_intent_pref);
		final Intent three_Intent = pm.getLaunchIntentForPackage(three_intent_pref);

		// Tapping the notification body on API 16+ launches this app's own launcher activity
		// through contentIntent1.
		Intent inten= pm.getLaunchIntentForPackage("com.sf.informer.gd.android");

		PendingIntent contentIntent1 = PendingIntent.getActivity(this, 0, inten, 0);

		String brodcast_toggle1 = saveapppreference.getString("key_short_cut", "Toggles");

		Intent intent1 = new Intent(this, B_Buttons_Service.class);
		Intent intent2 = new Intent(this, B_Button_Service_Two.class);
		Intent intent3 = new Intent(this, B_Button_Service_Three.class);

		// All three toggle services use request code 0, but their component classes differ, so the
		// three PendingIntents stay distinct rather than collapsing into one.
		PendingIntent contentIntent123 = PendingIntent.getService(this, 0, intent1, 0);
		PendingIntent contentIntent1234 = PendingIntent.getService(this, 0, intent2, 0);
		PendingIntent contentIntent12345 = PendingIntent.getService(this, 0, intent3, 0);

		// Slot labels come from name_one, name_two and name_three (default "?"). "WiFi" and "BT"
		// are replaced with live on/off text, and any other name is shown as stored.
		String nameone = saveapppreference.getString("name_one", "?");
		if (nameone.equals("WiFi")) {

			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			boolean isWifiEnabled = wifi.isWifiEnabled();
			boolean w=  isWifiEnabled;

			if (w) {
				nameone = ("WiFi on");
			}
			else {
				nameone = ("WiFi off");
			}
		}
		if (nameone.equals("BT")) {
			try {
				// getDefaultAdapter returns null on a device without Bluetooth; the exception is
				// caught, a toast is shown and the label stays "BT".
				boolean bt_power = BluetoothAdapter.getDefaultAdapter().isEnabled();
				if (!bt_power) {

					nameone = ("BT off");
				}
				else {
					nameone = ("BT on");
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}

		}


		// Second action label; same WiFi/BT substitution as the first.
		String nametwo = saveapppreference.getString("name_two", "?");
		if (nametwo.equals("WiFi")) {

			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			boolean isWifiEnabled = wifi.isWifiEnabled();
			boolean w=  isWifiEnabled;

			if (w) {
				nametwo = ("WiFi on");
			}
			else {
				nametwo = ("WiFi off");
			}
		}
		if (nametwo.equals("BT")) {
			try {
				boolean bt_power = BluetoothAdapter.getDefaultAdapter().isEnabled();
				if (!bt_power) {

					nametwo = ("BT off");
				}
				else {
					nametwo = ("BT on");
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}

		}

		// Third action label; same WiFi/BT substitution as the first.
		String namethree = saveapppreference.getString("name_three", "?");
		if (namethree.equals("WiFi")) {

			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			boolean isWifiEnabled = wifi.isWifiEnabled();
			boolean w=  isWifiEnabled;

			if (w) {
				namethree = ("WiFi on");
			}
			else {
				namethree = ("WiFi off");
			}
		}
		if (namethree.equals("BT")) {
			try {
				boolean bt_power = BluetoothAdapter.getDefaultAdapter().isEnabled();
				if (!bt_power) {

					namethree = ("BT off");
				}
				else {
					namethree = ("BT on");
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}

		}
		// battery extra
		String bat_charging_rate1 = saveapppreference.getString("est_time_one_persent_intervels", "calculating...");
		String bat_charging_rate_brodcast_aar = saveapppreference.getString("est_time_one_ave", "calculating...");

		// Carrier name plus generation or Wi-Fi suffix, written moments earlier by carrier and its
		// helpers.
		String name_3g = saveapppreference.getString("name_3g_wifi", "");

		//monthly outgoing call minutes
		String my_mins = saveapppreference.getString("m_mins", "00");
		String mins = ("Outgoing calls: "+my_mins+" minutes");  


		String the_title7= saveapppreference.getString("my_exp_title", timeplug); 
		String the_title9= saveapppreference.getString("my_line_1", persentage);  
		String the_title10= saveapppreference.getString("my_line_2", temperature);  
		String the_title11= saveapppreference.getString("my_line_3", voltage);   
		String the_title12= saveapppreference.getString("my_line_4", ram); 
		String the_title13= saveapppreference.getString("my_line_5", internal_mem);  
		String the_title14= saveapppreference.getString("my_line_6", sd_mem); 
		String the_title15= saveapppreference.getString("my_line_7", signal); 
		String the_title16= saveapppreference.getString("my_exp_title_bootom", name_3g);

		// Each of these nine keys names which reading fills one line of the expanded view; the
		// defaults give a fixed layout when the user has chosen nothing.
		String the_title7z= saveapppreference.getString("my_exp_title1", "timeplug"); 
		String the_title9z= saveapppreference.getString("my_line_11", "persentage");  
		String the_title10z= saveapppreference.getString("my_line_21", "temperature");  
		String the_title11z= saveapppreference.getString("my_line_31", "voltage");   
		String the_title12z= saveapppreference.getString("my_line_41", "ram"); 
		String the_title13z= saveapppreference.getString("my_line_51", "int");  
		String the_title14z= saveapppreference.getString("my_line_61", "sd"); 
		String the_title15z= saveapppreference.getString("my_line_71", "sig"); 
		// Reads the same preference key as the_title16 above, but with "net" as its default.
		String the_title16z= saveapppreference.getString("my_exp_title_bootom", "net");

		// Used as the text for the "nothing" slot choice; empty unless a preference named
		// "nothing" exists.
		String the_title17= saveapppreference.getString("nothing", "");

		//content
		String con_top_line= saveapppreference.getString("my_con_top_line", "timeplug");  
		String con_line1= saveapppreference.getString("my_con_line1", "temperature");  
		String con_line2= saveapppreference.getString("my_con_line2", "ram");  

		// Every slot starts null; a key that matches none of the thirteen names below leaves it
		// null.
		String top1 = null;
		String one = null;
		String two = null;
		String three = null;
		String four = null;
		String five = null;
		String six = null;
		String seven = null;
		String bottom = null;
		String mcon_top_line = null;
		String mcon_line1 = null;
		String mcon_line2 = null;

		// Each of these key ladders checks the same thirteen names. For example, a top line set to
		// "ram" shows "Available RAM:  512mb", and "outgoing" shows the minutes sentence.
		if (con_top_line.equals("timeplug")) {
			mcon_top_line = timeplug;
		}
		if (con_top_line.equals("persentage")) { 
			mcon_top_line = persentage;
		}
		if (con_top_line.equals("temperature")) {    
			mcon_top_line = temperature;
		}
		if (con_top_line.equals("voltage")) {    
			mcon_top_line = voltage;
		}
		if (con_top_line.equals("ram")) { 
			mcon_top_line = ram;
		}
		if (con_top_line.equals("int")) {    
			mcon_top_line = internal_mem;
		}
		if (con_top_line.equals("sd")) {  
			mcon_top_line = sd_mem;
		}
		if (con_top_line.equals("sig")) {     
			mcon_top_line = signal;
		}
		if (con_top_line.equals("net")) {    
			mcon_top_line = name_3g;
		}
		if (con_top_line.equals("nothing")) {   
			mcon_top_line = the_title17;
		}
		if (con_top_line.equals("bat_cr")) {
			mcon_top_line = bat_charging_rate1;
		}
		if (con_top_line.equals("bat_av")) {
			mcon_top_line = bat_charging_rate_brodcast_aar;
		}
		if (con_top_line.equals("outgoing")) {
			mcon_top_line = mins;
		}

		// Collapsed content text, chosen from my_con_line1 (default temperature).
		if (con_line1.equals("timeplug")) {
			mcon_line1 = timeplug;
		}
		if (con_line1.equals("persentage")) { 
			mcon_line1 = persentage;
		}
		if (con_line1.equals("temperature")) {    
			mcon_line1 = temperature;
		}
		if (con_line1.equals("voltage")) {    
			mcon_line1 = voltage;
		}
		if (con_line1.equals("ram")) { 
			mcon_line1 = ram;
		}
		if (con_line1.equals("int")) {    
			mcon_line1 = internal_mem;
		}
		if (con_line1.equals("sd")) {  
			mcon_line1 = sd_mem;
		}
		if (con_line1.equals("sig")) {     
			mcon_line1 = signal;
		}
		if (con_line1.equals("net")) {    
			mcon_line1 = name_3g;
		}
		if (con_line1.equals("nothing")) {   
			mcon_line1 = the_title17;
		}
		if (con_line1.equals("bat_cr")) {
			mcon_line1 = bat_charging_rate1;
		}
		if (con_line1.equals("bat_av")) {
			mcon_line1 = bat_charging_rate_brodcast_aar;
		}
		if (con_line1.equals("outgoing")) {
			mcon_line1 = mins;
		}

		// Collapsed subtext, chosen from my_con_line2 (default ram).
		if (con_line2.equals("timeplug")) {
			mcon_line2 = timeplug;
		}
		if (con_line2.equals("persentage")) { 
			mcon_line2 = persentage;
		}
		if (con_line2.equals("temperature")) {    
			mcon_line2 = temperature;
		}
		if (con_line2.equals("voltage")) {    
			mcon_line2 = voltage;
		}
		if (con_line2.equals("ram")) { 
			mcon_line2 = ram;
		}
		if (con_line2.equals("int")) {    
			mcon_line2 = internal_mem;
		}
		if (con_line2.equals("sd")) {  
			mcon_line2 = sd_mem;
		}
		if (con_line2.equals("sig")) {     
			mcon_line2 = signal;
		}
		if (con_line2.equals("net")) {    
			mcon_line2 = name_3g;
		}
		if (con_line2.equals("nothing")) {   
			mcon_line2 = the_title17;
		}
		if (con_line2.equals("bat_cr")) {
			mcon_line2 = bat_charging_rate1;
		}
		if (con_line2.equals("bat_av")) {
			mcon_line2 = bat_charging_rate_brodcast_aar;
		}
		if (con_line2.equals("outgoing")) {
			mcon_line2 = mins;
		}

		// Big title of the expanded view; its default key "timeplug" shows my_timeplug or the
		// current time.
		if (the_title7z.equals("timeplug")) {
			top1 = timeplug;
		}
		if (the_title7z.equals("persentage")) { 
			top1 = persentage;
		}
		if (the_title7z.equals("temperature")) {    
			top1 = temperature;
		}
		if (the_title7z.equals("voltage")) {    
			top1 = voltage;
		}
		if (the_title7z.equals("ram")) { 
			top1 = ram;
		}
		if (the_title7z.equals("int")) {    
			top1 = internal_mem;
		}
		if (the_title7z.equals("sd")) {  
			top1 = sd_mem;
		}
		if (the_title7z.equals("sig")) {     
			top1 = signal;
		}
		if (the_title7z.equals("net")) {    
			top1 = name_3g;
		}
		if (the_title7z.equals("nothing")) {   
			top1 = the_title17;
		}
		if (the_title7z.equals("bat_cr")) {
			top1 = bat_charging_rate1;
		}
		if (the_title7z.equals("bat_av")) {
			top1 = bat_charging_rate_brodcast_aar;
		}
		if (the_title7z.equals("outgoing")) {
			top1 = mins;
		}

		// First inbox line; the default "persentage" gives text such as "Battery remaining:  57%".
		if (the_title9z.equals("timeplug")) {
			one = timeplug;
		}
		if (the_title9z.equals("persentage")) { 
			one = persentage;
		}
		if (the_title9z.equals("temperature")) {    
			one = temperature;
		}
		if (the_title9z.equals("voltage")) {    
			one = voltage;
		}
		if (the_title9z.equals("ram")) { 
			one = ram;
		}
		if (the_title9z.equals("int")) {    
			one = internal_mem;
		}
		if (the_title9z.equals("sd")) {  
			one = sd_mem;
		}
		if (the_title9z.equals("sig")) {     
			one = signal;
		}
		if (the_title9z.equals("net")) {    
			one = name_3g;
		}
		if (the_title9z.equals("nothing")) {   
			one = the_title17;
		}
		if (the_title9z.equals("bat_cr")) {
			one = bat_charging_rate1;
		}
		if (the_title9z.equals("bat_av")) {
			one = bat_charging_rate_brodcast_aar;
		}
		if (the_title9z.equals("outgoing")) {
			one = mins;
		}

		// Second inbox line; default shows battery temperature.
		if (the_title10z.equals("timeplug")) {
			two = timeplug;
		}
		if (the_title10z.equals("persentage")) { 
			two = persentage;
		}
		if (the_title10z.equals("temperature")) {    
			two = temperature;
		}
		if (the_title10z.equals("voltage")) {    
			two = voltage;
		}
		if (the_title10z.equals("ram")) { 
			two = ram;
		}
		if (the_title10z.equals("int")) {    
			two = internal_mem;
		}
		if (the_title10z.equals("sd")) {  
			two = sd_mem;
		}
		if (the_title10z.equals("sig")) {     
			two = signal;
		}
		if (the_title10z.equals("net")) {    
			two = name_3g;
		}
		if (the_title10z.equals("nothing")) {   
			two = the_title17;
		}
		if (the_title10z.equals("bat_cr")) {
			two = bat_charging_rate1;
		}
		if (the_title10z.equals("bat_av")) {
			two = bat_charging_rate_brodcast_aar;
		}
		if (the_title10z.equals("outgoing")) {
			two = mins;
		}

		// Third inbox line; default shows the voltage string built from the millivolt extra.
		if (the_title11z.equals("timeplug")) {
			three = timeplug;
		}
		if (the_title11z.equals("persentage")) { 
			three = persentage;
		}
		if (the_title11z.equals("temperature")) {    
			three = temperature;
		}
		if (the_title11z.equals("voltage")) {    
			three = voltage;
		}
		if (the_title11z.equals("ram")) { 
			three = ram;
		}
		if (the_title11z.equals("int")) {    
			three = internal_mem;
		}
		if (the_title11z.equals("sd")) {  
			three = sd_mem;
		}
		if (the_title11z.equals("sig")) {     
			three = signal;
		}
		if (the_title11z.equals("net")) {    
			three = name_3g;
		}
		if (the_title11z.equals("nothing")) {   
			three = the_title17;
		}
		if (the_title11z.equals("bat_cr")) {
			three = bat_charging_rate1;
		}
		if (the_title11z.equals("bat_av")) {
			three = bat_charging_rate_brodcast_aar;
		}
		if (the_title11z.equals("outgoing")) {
			three = mins;
		}

		// Fourth inbox line; default shows available RAM.
		if (the_title12z.equals("timeplug")) {
			four = timeplug;
		}
		if (the_title12z.equals("persentage")) { 
			four = persentage;
		}
		if (the_title12z.equals("temperature")) {    
			four = temperature;
		}
		if (the_title12z.equals("voltage")) {    
			four = voltage;
		}
		if (the_title12z.equals("ram")) { 
			four = ram;
		}
		if (the_title12z.equals("int")) {    
			four = internal_mem;
		}
		if (the_title12z.equals("sd")) {  
			four = sd_mem;
		}
		if (the_title12z.equals("sig")) {     
			four = signal;
		}
		if (the_title12z.equals("net")) {    
			four = name_3g;
		}
		if (the_title12z.equals("nothing")) {   
			four = the_title17;
		}
		if (the_title12z.equals("bat_cr")) {
			four = bat_charging_rate1;
		}
		if (the_title12z.equals("bat_av")) {
			four = bat_charging_rate_brodcast_aar;
		}
		if (the_title12z.equals("outgoing")) {
			four = mins;
		}

		// Fifth inbox line; default key "int" shows internal free memory.
		if (the_title13z.equals("timeplug")) {
			five = timeplug;
		}
		if (the_title13z.equals("persentage")) { 
			five = persentage;
		}
		if (the_title13z.equals("temperature")) {    
			five = temperature;
		}
		if (the_title13z.equals("voltage")) {    
			five = voltage;
		}
		if (the_title13z.equals("ram")) { 
			five = ram;
		}
		if (the_title13z.equals("int")) {    
			five = internal_mem;
		}
		if (the_title13z.equals("sd")) {  
			five = sd_mem;
		}
		if (the_title13z.equals("sig")) {     
			five = signal;
		}
		if (the_title13z.equals("net")) {    
			five = name_3g;
		}
		if (the_title13z.equals("nothing")) {   
			five = the_title17;
		}
		if (the_title13z.equals("bat_cr")) {
			five = bat_charging_rate1;
		}
		if (the_title13z.equals("bat_av")) {
			five = bat_charging_rate_brodcast_aar;
		}
		if (the_title13z.equals("outgoing")) {
			five = mins;
		}

		// Sixth inbox line; default key "sd" shows external free memory.
		if (the_title14z.equals("timeplug")) {
			six = timeplug;
		}
		if (the_title14z.equals("persentage")) { 
			six = persentage;
		}
		if (the_title14z.equals("temperature")) {    
			six = temperature;
		}
		if (the_title14z.equals("voltage")) {    
			six = voltage;
		}
		if (the_title14z.equals("ram")) { 
			six = ram;
		}
		if (the_title14z.equals("int")) {    
			six = internal_mem;
		}
		if (the_title14z.equals("sd")) {  
			six = sd_mem;
		}
		if (the_title14z.equals("sig")) {     
			six = signal;
		}
		if (the_title14z.equals("net")) {    
			six = name_3g;
		}
		if (the_title14z.equals("nothing")) {   
			six = the_title17;
		}
		if (the_title14z.equals("bat_cr")) {
			six = bat_charging_rate1;
		}
		if (the_title14z.equals("bat_av")) {
			six = bat_charging_rate_brodcast_aar;
		}
		if (the_title14z.equals("outgoing")) {
			six = mins;
		}

		// Seventh inbox line; default key "sig" shows my_signal, which may be empty.
		if (the_title15z.equals("timeplug")) {
			seven = timeplug;
		}
		if (the_title15z.equals("persentage")) { 
			seven = persentage;
		}
		if (the_title15z.equals("temperature")) {    
			seven = temperature;
		}
		if (the_title15z.equals("voltage")) {    
			seven = voltage;
		}
		if (the_title15z.equals("ram")) { 
			seven = ram;
		}
		if (the_title15z.equals("int")) {    
			seven = internal_mem;
		}
		if (the_title15z.equals("sd")) {  
			seven = sd_mem;
		}
		if (the_title15z.equals("sig")) {     
			seven = signal;
		}
		if (the_title15z.equals("net")) {    
			seven = name_3g;
		}
		if (the_title15z.equals("nothing")) {   
			seven = the_title17;
		}
		if (the_title15z.equals("bat_cr")) {
			seven = bat_charging_rate1;
		}
		if (the_title15z.equals("bat_av")) {
			seven = bat_charging_rate_brodcast_aar;
		}
		if (the_title15z.equals("outgoing")) {
			seven = mins;
		}

		// Summary text under the inbox lines; default "net" shows carrier and connection type.
		if (the_title16z.equals("timeplug")) {
			bottom = timeplug;
		}
		if (the_title16z.equals("persentage")) { 
			bottom = persentage;
		}
		if (the_title16z.equals("temperature")) {    
			bottom = temperature;
		}
		if (the_title16z.equals("voltage")) {    
			bottom = voltage;
		}
		if (the_title16z.equals("ram")) { 
			bottom = ram;
		}
		if (the_title16z.equals("int")) {    
			bottom = internal_mem;
		}
		if (the_title16z.equals("sd")) {  
			bottom = sd_mem;
		}
		if (the_title16z.equals("sig")) {     
			bottom = signal;
		}
		if (the_title16z.equals("net")) {    
			bottom = name_3g;
		}
		if (the_title16z.equals("nothing")) {   
			bottom = the_title17;
		}
		if (the_title16z.equals("bat_cr")) {
			bottom = bat_charging_rate1;
		}
		if (the_title16z.equals("bat_av")) {
			bottom = bat_charging_rate_brodcast_aar;
		}
		if (the_title16z.equals("outgoing")) {
			bottom = mins;
		}



		//priority
		String tv_set = saveapppreference.getString("update_tv_set_text", "");
		int priorty = 0;
		if (tv_set.equals("DYNAMIC")) {
			priorty = -1;
		}
		else if (tv_set.equals("HIGH")) {
			priorty = 2;
		}
		else if (tv_set.equals("LOW")) {
			priorty =-2;
		}
		else {
			priorty =-1;
		}
		//smart icon for mode
		String smart = saveapppreference.getString("Smart_charge_rate", "");

		String smart_temp = saveapppreference.getString("temp_forsmart", "1");
		String smart_mins = saveapppreference.getString("monthly_lim", "10000");
		String smart_mins2 = saveapppreference.getString("m_mins", "1");       
		String smart_sd_mem = saveapppreference.getString("smart_sd_mem", "1000");
		int int_temp = Integer.parseInt(smart_temp);
		int max_min = Integer.parseInt(smart_mins);
		int min_used = Integer.parseInt(smart_mins2);
		int int_mem = Integer.parseInt(smart_sd_mem);

		Bitmap image_to_use = null;
		String smart_mode =     saveapppreference.getString("smart_mode_enabled", "no");
		// Checks run in priority order. A temperature above 50 wins outright: 52 shows bat_hot
		// even while charging. Otherwise the charge state written by the time_* helpers picks the
		// image.
		if (smart_mode.equals("yes")) {
			if (int_temp > 50) {
				image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_hot);
			}   
			else {
				// On battery, exceeding the monthly minute limit comes first, then external
				// storage below 200 MB. For example, 120 minutes used against a limit of 100 shows
				// lim_r, and otherwise the percentage image is used.
				if (smart.equals("on_bat")) {
					if (min_used > max_min) {
						image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.lim_r);

					}
					else {
						if (int_mem < 200) {
							image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_popup_disk_full);
						}
						else {
							image_to_use = image;
						}
					}
				}
				// Written by time_usb or time_ac when the level fell while plugged in.
				if (smart.equals("charging_going_down")) {

					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_charge_slow);

				}
				// AC charging image, set by time_ac.
				if (smart.equals("charging_ac")) { 
					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_ac);

				}
				// USB charging image, set by time_usb.
				if (smart.equals("charging_usb")) { 
					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);

				}
				// Shares the USB image.
				if (smart.equals("charging_unknown")) { 
					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);

				}
			}
		}
		else {
			// With smart mode off, the large icon is the same percentage bitmap as the small icon.
			image_to_use = image;
		}


		// EXPANDABLE posts the inbox layout with three actions, COMPACT posts a plain layout, and
		// any other value posts nothing on API 16 and later.
		String keyUpdate = saveapppreference.getString("key_type_text", "EXPANDABLE");// notification type chosen by the user

		// Inbox style and action buttons are built only on API 16+; older devices get the custom
		// RemoteViews layout further down.
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;//get api level
		if (currentapiVersion >= 16){//check min requires building
			// The builder carries the collapsed lines and the three toggle actions, and InboxStyle
			// adds seven lines, a big title and a summary; notifying with id 1 replaces the
			// previous notification instead of adding another.
			if (keyUpdate.equals("EXPANDABLE")) {
				//build a simple notification
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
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
				.addAction(toaggle_icon1, nameone, contentIntent123) 
				.addAction(toaggle_icon2, nametwo, contentIntent1234) 
				.addAction(toaggle_icon3, namethree, contentIntent12345) 
				.setContentIntent(contentIntent1);
				//lines of the expanded notification
				Notification notification = new NotificationCompat.InboxStyle(builder)
				.addLine(one)
				.addLine(two)
				.addLine(three)
				.addLine(four)
				.addLine(five)
				.addLine(six)
				.addLine(seven)
				.setBigContentTitle(top1)
				.setSummaryText(bottom)
				.build();
				//build notification
				notMan.notify(1, notification);

			}  
			else if (keyUpdate.equals("COMPACT")) {

				// Same collapsed content as the expanded form, but without inbox lines or action
				// buttons.
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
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
				.setContentIntent(contentIntent1)
				.setWhen(0);//for custom notification timer
				// Posted under the same id 1, so switching between EXPANDABLE and COMPACT replaces
				// the visible notification.
				Notification notification = builder.build();
				//notify from our notification manager
				notMan.notify(1, notification);
			}

		}
		else {
			// Any failure while building the legacy layout is caught and reported with a long
			// toast carrying the exception text.
			try {
				//Build a notification
				Notification notification = new Notification(icon,"Notification started", 0); 
				// The custom layout holds one image and three text views that receive the
				// collapsed title, text and subtext.
				RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.remote);

				Intent notificationIntenteeee = new Intent(this, MainActivity.class);
				// On this path a tap opens MainActivity instead of the launcher intent used on
				// newer versions.
				PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0, notificationIntenteeee, 0);
				// Uses the plain percentage bitmap, not the smart-mode image.
				contentView.setImageViewBitmap(R.id.iv1, image);
				contentView.setTextViewText(R.id.tv1, mcon_top_line);
				contentView.setTextViewText(R.id.tv2, mcon_line1);		
				contentView.setTextViewText(R.id.tv3, mcon_line2);
				// Ongoing keeps the entry from being swiped away, and alert-once keeps repeat
				// rebuilds silent.
				notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
				notification.flags |= Notification.FLAG_ONGOING_EVENT;

				// From API 11 the layout gets white and light grey text; earlier versions get
				// black and translucent black text.
				if (currentapiVersion>=11) {  
					contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
					contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
					contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));
				}
				else {
					contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));				
					contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));	
					contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));	
				}
				notification.contentIntent = contentIntenteeee;
				notification.contentView = contentView;
				notMan.notify(1, notification);
			}
			catch (Exception e) {
				Toast.makeText(this, "Failed to load notification! "+e, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Stores the operator name alone, then gettype appends a suffix to that same key. Because this
	 * restarts from the bare name on every rebuild, suffixes do not pile up across rebuilds.
	 */
	private void carrier() {
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		String mm = tm.getNetworkOperatorName();
		SavePreferences("name_3g_wifi", mm); // save carrier
		Log.e("carrier", "me");       
		gettype(); // call for type

	}

	/*
	 * Gets data connection type
	 */
	private void gettype() {
		// Reads back the bare carrier name that carrier just committed.
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		String name_3g1 = saveapppreference.getString("name_3g_wifi", "");
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			//NetworkInfo Type : 1 = wifi ,  0 = mobile
			NetworkInfo.State Mobile = conMan.getNetworkInfo(0).getState();  // get mobile 3g
			NetworkInfo.State wifi= conMan.getNetworkInfo(1).getState(); // get wifi

			// Mobile data is checked first, so a device on both mobile and Wi-Fi shows the
			// generation suffix rather than Wi-Fi.
			if (Mobile == NetworkInfo.State.CONNECTED || Mobile== NetworkInfo.State.CONNECTING) { // if connected with this type
				Log.e("mmmmmmmmmmmmm", "mobile");
				type();
			}
			else if (wifi== NetworkInfo.State.CONNECTED || wifi== NetworkInfo.State.CONNECTING) { // if connected to wifi
				Log.e("mmmmmmmmmmmmmv", "wifi");

				// For example, "Carrier" becomes "Carrier   Wi-Fi".
				SavePreferences("name_3g_wifi", name_3g1+"   Wi-Fi");

			}
		}
		catch (Exception e) {
			// getNetworkInfo can return null for a network type the device lacks, which throws
			// here. The fallback then checks Wi-Fi alone and clears the signal line.
			check_if_wifi_conected();// check if wifi connected
			SavePreferences("my_signal","");  
		}
	}
	/**
	 * Checks only the Wi-Fi state. If Wi-Fi is connected or connecting it appends the Wi-Fi
	 * suffix; otherwise it rewrites the stored name unchanged.
	 */
	private void check_if_wifi_conected() {
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		String name_3g1 = saveapppreference.getString("name_3g_wifi", "");
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State wifi= conMan.getNetworkInfo(1).getState(); // get wifi

		if (wifi== NetworkInfo.State.CONNECTED || wifi== NetworkInfo.State.CONNECTING) {
			Log.e("mmmmmmmmmmmmmf", "wifi");
			SavePreferences("name_3g_wifi", name_3g1+"   Wi-Fi"); // save carrier with Wi-Fi
		}
		else {    
			SavePreferences("name_3g_wifi", ""+name_3g1);
		}  
	}

	/*
	 * Gets the data speed using the type magic number to determine the connection type
	 */
	private void type() {
		// Called only when mobile data is connected or connecting. It reads the bare carrier name
		// back and appends a generation label chosen from the telephony network type.
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		String name_3g1 = saveapppreference.getString("name_3g_wifi", "");

		TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int type = teleMan.getNetworkType();
		// For example type 13, logged as LTE, stores "Carrier (4g)". Types 0, 5, 6, 11, 12 and 14
		// rewrite the name without a suffix, and values outside 0 to 15 leave it as it is.
		switch (type) {
		case 0: 
			Log.e("mmmmmmmmmmmmm", "type :"+"Unknown ");
			SavePreferences("name_3g_wifi", name_3g1);// unknown
			break;
		case 1:
			Log.e("mmmmmmmmmmmmm", "type :"+"GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", name_3g1+" (2g+)");
			break;
		case 2:
			Log.e("mmmmmmmmmmmmm", "type : "+"EDGE (2g+)");
			SavePreferences("name_3g_wifi", name_3g1+" (2g+)");
			break;
		case 3:
			Log.e("mmmmmmmmmmmmm", "type : "+"UMTS (3g)");
			SavePreferences("name_3g_wifi", name_3g1+" (3g)");
			break;
		case 4:
			Log.e("mmmmmmmmmmmmm", "type :"+"CDMA (3g)");
			SavePreferences("name_3g_wifi", name_3g1+" (3g)");
			break;
		case 5:
			Log.e("mmmmmmmmmmmmm", "type : "+"EVDO rev. 0");
			SavePreferences("name_3g_wifi", name_3g1);
			break;
		case 6:
			Log.e("mmmmmmmmmmmmm", "type : "+"EVDO rev. A");
			SavePreferences("name_3g_wifi", name_3g1);
			break;
		case 7:
			Log.e("mmmmmmmmmmmmm", "type :"+"1xRTT(2g) ");
			SavePreferences("name_3g_wifi", name_3g1+" (2g)");
			break;
		case 8:
			Log.e("mmmmmmmmmmmmm", "type :"+"HSDPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g1+" (3g+)");
			break;
		case 9:
			Log.e("mmmmmmmmmmmmm", "type :"+"HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", name_3g1+" (3g+)");
			break;
		case 10:
			Log.e("mmmmmmmmmmmmm", "type :"+"HSPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g1+" (3g+)");
			break;
		case 11:
			Log.e("mmmmmmmmmmmmm", "type :"+"iDen ");
			SavePreferences("name_3g_wifi", name_3g1);
			break;
		case 12:
			Log.e("mmmmmmmmmmmmm", "type :"+"EVDO rev. B ");
			SavePreferences("name_3g_wifi", name_3g1);
			break;
		case 13:
			Log.e("mmmmmmmmmmmmm", "type :"+"LTE (4g) ");
			SavePreferences("name_3g_wifi", name_3g1+" (4g)");
			break;
		case 14:
			Log.e("mmmmmmmmmmmmm", "type : "+"eHRPD");
			SavePreferences("name_3g_wifi", name_3g1);
			break;
		case 15:
			Log.e("mmmmmmmmmmmmm", "type : "+"HSPA(3g+)");
			SavePreferences("name_3g_wifi", name_3g1+" (3g+)");
			break;

		default:
			break;

		}
	}
	/**
	 * With quiet hours enabled ("yes"), the time checks decide whether the alert receiver is
	 * registered; otherwise it is registered on every rebuild.
	 */
	private void lowbat() {
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		String key = saveapppreference.getString("q_hours_key", "");
		if (key.equals("yes")) {
			low_bat();  
		}
		else {
			hours_ok_so_show();           
		}
	}
	private void low_bat() {
		/*
		 * See what times are needed to show noti
		 */
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		// Both bounds default to "00:00".
		String user_sleep_time = saveapppreference.getString("quiet_hours_from", "00:00");
		String user_wake_time = saveapppreference.getString("quiet_hours_to", "00:00");

		DateFormat df = new SimpleDateFormat("HH:mm");
		String currentTime = df.format(new Date());

		// Compares "HH:mm" strings directly. Zero-padded 24-hour text sorts in time order, so
		// "07:00" versus "23:00" picks the sleep-greater branch, and equal defaults pick the
		// wake-greater branch.
		if (user_wake_time.compareTo(user_sleep_time) >= 0) {
			//sleep is smaller! check to see if wanting to update!
			Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so wake is grater");
			check_quiet_hours_wake_grater();
		}
		else {
			Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so sleep is grater");
			check_quiet_hours_sleep_grater();
		}
	}
	/*
	 * Check to see if the phone is wanting updates during these hours
	 */
	private void check_quiet_hours_sleep_grater() {
		/*
		 * See what times are needed to show noti
		 */
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		// Handles a quiet period that wraps past midnight, for example from 23:00 to 07:00.
		String user_sleep_time = saveapppreference.getString("quiet_hours_from", "00:00");
		String user_wake_time = saveapppreference.getString("quiet_hours_to", "00:00");

		DateFormat df = new SimpleDateFormat("HH:mm");
		String currentTime = df.format(new Date());

		Date d1 = null; 
		Date d2 = null;
		Date myDate = null;
		try {
			d1 = df.parse(user_sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			d2 = df.parse(user_wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		/*
		 * Current date and/or time
		 */
		try {
			// All three values are parsed with the same "HH:mm" format, so they fall on the same
			// day and their millisecond values compare as times of day.
			myDate = df.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		/*
		 * Show only between wake time and sleep time
		 */
		if (myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime()) {
			hours_ok_so_show();
		}
	}
	/*
	 * Check to see if the phone is wanting updates during these hours
	 */
	private void check_quiet_hours_wake_grater() {
		/*
		 * See what times are needed to show noti
		 */
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		// Handles a quiet period inside one day, for example from 13:00 to 15:00.
		String user_sleep_time = saveapppreference.getString("quiet_hours_from", "00:00");
		String user_wake_time = saveapppreference.getString("quiet_hours_to", "00:00");

		DateFormat df = new SimpleDateFormat("HH:mm");
		String currentTime = df.format(new Date());

		Date d1 = null; 
		Date d2 = null;
		Date myDate = null;
		try {
			d1 = df.parse(user_sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			d2 = df.parse(user_wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		/*
		 * Current date and/or time
		 */
		try {
			myDate = df.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		/*
		 * Compare dates setup
		 */
		if (myDate.getTime() >= d1.getTime() && myDate.getTime() <= d2.getTime()) {
			//do nothing if we are in DND time!
		}
		else {
			hours_ok_so_show();
		}
	}
	/**
	 * Builds a fresh receiver on each call. ACTION_BATTERY_CHANGED is sticky, so registering
	 * delivers the current battery state at once and the checks run right away.
	 */
	private void hours_ok_so_show() {
		// battery noti for user set %!!

		BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				// Defaults to -1 when the extra is missing, which matches none of the branches
				// below.
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

				// Plugged value 1 is AC. While charging, notilow is set back to "warn" so the next
				// discharge can raise a low alert again.
				if (plugged==1) {     
					String full = "100"; 
					SavePreferences("notilow", "warn");  
					SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(context);
					final String percentage_raw = saveapppreference.getString("raw_persentage", "");
					String full_waring = saveapppreference.getString("warn_full_bat", "no"); 
					String noticgarged = "noyichar";
					String noti = saveapppreference.getString("noti","noyichar");

					// A full alert needs "100%", the full-battery option enabled, and noti still
					// at "noyichar". Setting noti to "dontnoti" afterwards stops repeats until
					// unplugging resets it.
					if (percentage_raw.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti)) {
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);  
						mp.start();
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");
					}        
				}
				else if (plugged==2) {
					SavePreferences("notilow", "warn");  
					String full = "100"; 
					String noticgarged = "noyichar";
					SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(context);
					final String percentage_raw = saveapppreference.getString("raw_persentage", "");
					String noti = saveapppreference.getString("noti","noyichar");
					String full_waring = saveapppreference.getString("warn_full_bat", "no"); 
					if (percentage_raw.equals(full+"%") && full_waring.equals("yes") && noticgarged.equals(noti)) {
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);  
						mp.start();
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");
					}       
				}
				else if (plugged==0) {
					/*
					 * Setup battery saver mode
					 */
					powersave();
					SavePreferences("noti", "noyichar");
					SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(context);
					String key_low_bat_per = saveapppreference.getString("key_low_bat_per", "");
					String warn_low_bat = saveapppreference.getString("warn_low_bat", "");
					final String percentage_raw = saveapppreference.getString("raw_persentage", "");
					String notilow = saveapppreference.getString("notilow", "");
					String chargelevnoti = saveapppreference.getString("chargelevnoti", "");
					String s = String.valueOf(percentage_raw);
					String l = String.valueOf(key_low_bat_per);
					String warn_noti_plugged = saveapppreference.getString("warn_noti_plugged", "no");
					// Both the stored level and the limit must carry "%" to be compared. For
					// example "12%" against "15%" gives 12 <= 15, which raises the alert when
					// warn_low_bat is "yes".
					if (s.contains("%")) {
						String removeper = s.replace("%", "");
						s = removeper;
						if (l.contains("%")) {
							l = l.replace("%", "");

							int lim = Integer.parseInt(l.toString());                                       
							int cu = Integer.parseInt(s.toString());
							if (lim>=0 && cu<=lim) {                 
								if (warn_low_bat.equals("yes")) {                             
									// Clearing notilow makes the low alert sound once per
									// discharge; only plugging in sets it back to "warn".
									if (notilow.equals("warn")) {
										vibrator.vibrate(100);
										MediaPlayer mp = MediaPlayer.create(context, R.raw.instance); 
										mp.start();
										SavePreferences("notilow", "");
										Toast.makeText(Expandable_Green.this, "Battery low "+percentage_raw, Toast.LENGTH_LONG).show();
										// The receiver removes itself once the alert sounds;
										// unregisterLowBatReceiver expects this and ignores the
										// resulting exception.
										unregisterReceiver(this);
									}
								}
							}
						}
					}
				}

			}

		};
		IntentFilter batteryLevelFilter1 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Registered on every notification rebuild, replacing the previous one. The receiver
		// also removes itself after sounding an alert.
		unregisterLowBatReceiver();
		lowBatReceiver = mBatInfoReceiver;
		registerReceiver(mBatInfoReceiver, batteryLevelFilter1);
	}
	/**
	 * The null check and the reset to null make repeat calls harmless, as happens when each
	 * rebuild and onDestroy both call it.
	 */
	private void unregisterLowBatReceiver() {
		if (lowBatReceiver != null) {
			try {
				unregisterReceiver(lowBatReceiver);
			} catch (IllegalArgumentException e) {
				// it already removed itself after an alert
			}
			lowBatReceiver = null;
		}
	}
	/**
	 * Starts the power-save service once the level falls to the configured limit. For example, 20%
	 * against "25%" starts Turn_On_Power_Save when both options are "yes", then clears
	 * key_notif_Power_save so it is not started again until that key is set back to "yes".
	 */
	private void powersave() {
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		String power =      saveapppreference.getString("power_save_key", "no");
		final String percentage_raw = saveapppreference.getString("raw_persentage", "");
		String key_low_bat_per = saveapppreference.getString("key_low_power_save_per", "");
		String nofi_power_save = saveapppreference.getString("key_notif_Power_save", "no"); 
		String s = String.valueOf(percentage_raw);
		String l = String.valueOf(key_low_bat_per);
		String warn_noti_plugged = saveapppreference.getString("warn_noti_plugged", "no");
		if (s.contains("%")) {
			String removeper = s.replace("%", "");
			s = removeper;
			if (l.contains("%")) {
				l = l.replace("%", "");

				int lim = Integer.parseInt(l.toString());                                       
				int cu = Integer.parseInt(s.toString());

				if (lim>=0 && cu<=lim) {                 
					if (power.equals("yes")) {                              
						if (nofi_power_save.equals("yes")) {  
							startService(new Intent(this, Turn_On_Power_Save.class)); 
							SavePreferences("key_notif_Power_save", "no");
						}
					}
				}
			}
		}
	}
	/**
	 * Zeroes the monthly call minutes once on the reset day. already_reset stops a second reset
	 * that same day; on any other day it goes back to "no", re-arming the reset for the next
	 * month.
	 */
	private void set_alarm() {
		SharedPreferences saveapppreference = PreferenceManager.getDefaultSharedPreferences(this);
		String reset = saveapppreference.getString("reset_day", "1");
		int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String day = String.valueOf(dayOfMonth);

		String have_we_reset_today = saveapppreference.getString("already_reset", "no");
		// The day of month is compared as text: reset_day "1" matches on the 1st.
		if (reset.equals(day)) { 
			if (!have_we_reset_today.equals("yes")) {
				SavePreferences("m_mins", "00");
				SavePreferences("m_sec", "00");
				SavePreferences("already_reset", "yes");
			}  
		}
		else {
			SavePreferences("already_reset", "no"); 
		}
	}
	/*
	 * 
	 * battery level and times
	 */
	BroadcastReceiver batteryLevelReceiver;
	/**
	 * Registers the receiver behind the charge-rate estimates. It compares each new level with the
	 * last one stored in current_level, records when charging still loses charge, and hands off to
	 * time_ac, time_usb or time_battery depending on the plug state.
	 */
	private void batteryLevel2() {
		batteryLevelReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				SharedPreferences saveapppreference;
				saveapppreference = PreferenceManager.getDefaultSharedPreferences(Expandable_Green.this);
				String per = saveapppreference.getString("current_level", "0");
				String let_it_be = saveapppreference.getString("going_down_first", "yes");
				String current_level_ave_c_if_just_plugged = saveapppreference.getString("current_level_ave_c_if_just_plugged", "0");
				SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				String currentDateTimeString1 = sdf1.format(new Date());
				// Parses the previous level, which defaults to 0 on the first run.
				int int_per = Integer.parseInt(per);
				int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				int level = -1;
				// Scales to a percentage: rawlevel 45 with scale 50 gives 90. If either extra is
				// missing the level stays -1.
				if(rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				int int_per_av = Integer.parseInt(current_level_ave_c_if_just_plugged);
				long per_diff ;
				// A signed gap between the stored level and the just-plugged baseline. Only the
				// plug-type fallback branch uses it, where a gap above 1 flags slow charging.
				if (level>int_per_av) {
					per_diff = int_per-int_per_av;
				}
				else {              
					per_diff = int_per_av-int_per;
				}
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
				// AC. If the level dropped while plugged, the start time and baseline restart at
				// this reading and the slow-charge flag is set. If it rose, only the stored level
				// moves forward.
				if (plugged==1) { 
					if (int_per>level) {
						SavePreferences("charging_but_still_going_down", "yes");
						SavePreferences("current_level", String.valueOf(level));
						SavePreferences("un_plug_plug", currentDateTimeString1);
						SavePreferences("current_level_ave", String.valueOf(level));
						SavePreferences("going_down_first", "no");
						time_ac();      
					}
					else if (level>int_per) {   
						SavePreferences("charging_but_still_going_down", "no");
						SavePreferences("current_level", String.valueOf(level));
						time_ac();
					}
					else {
						SavePreferences("going_down_first", "yes");
						// When the level is unchanged, the slow-charge flag is cleared once, then
						// the just-plugged flag is set to "no" so later equal readings skip this
						// step.
						if (int_per==level) {
							String iv_just_been_plugged_so_clear_going_down = saveapppreference.getString("iv_just_been_plugged_so_clear_going_down", "yes");
							if (iv_just_been_plugged_so_clear_going_down.equals("yes")) {
								SavePreferences("charging_but_still_going_down", "no");
								SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
								time_ac();
							}
						}
					}
				}
				else if (plugged ==2) { // USB
					if (int_per>level) {
						SavePreferences("charging_but_still_going_down", "yes");
						SavePreferences("current_level", String.valueOf(level));
						SavePreferences("un_plug_plug", currentDateTimeString1);
						SavePreferences("current_level_ave", String.valueOf(level));
						SavePreferences("going_down_first", "no");
						time_usb();
					}
					else if (level>int_per) {
						SavePreferences("charging_but_still_going_down", "no");
						SavePreferences("current_level", String.valueOf(level));
						time_usb();
					}
					else {
						SavePreferences("going_down_first", "yes"); 
						if (int_per==level) { 
							String iv_just_been_plugged_so_clear_going_down = saveapppreference.getString("iv_just_been_plugged_so_clear_going_down", "yes");
							if (iv_just_been_plugged_so_clear_going_down.equals("yes")) {
								SavePreferences("charging_but_still_going_down", "no");
								SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
								time_usb();
							}
						}
					}
				}           
				else if (plugged ==0) { // on battery
					SavePreferences("going_down_first", "yes");  
					time_battery();
					SavePreferences("current_level", String.valueOf(level));   
				}
				else {
					if (int_per>level) {
						if (let_it_be.equals("yes")) {
							SavePreferences("charging_but_still_going_down", "yes");
							SavePreferences("un_plug_plug", currentDateTimeString1);
							SavePreferences("current_level_ave", String.valueOf(level));
							SavePreferences("going_down_first", "no");
						}
						else {                  
							if (per_diff>1) {
								SavePreferences("charging_but_still_going_down", "yes");   
							}                                                                           
						}                                       
					}
					time_usb();
				}
			}

		};


		IntentFilter batteryLevelFilter= new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryLevelReceiver, batteryLevelFilter);

	}
	/**
	 * Estimates the USB charge time, or the time left before a slow charger lets the battery go
	 * flat. It takes seconds elapsed since un_plug_plug, divides by the percentage gap between
	 * current_level and current_level_ave to get seconds per percent, and scales that by the level
	 * or the remaining percentage.
	 */
	private  void time_usb() {
		SharedPreferences saveapppreference;
		saveapppreference = PreferenceManager.getDefaultSharedPreferences(Expandable_Green.this);
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateTimeString1 = sdf1.format(new Date());
		String time1 = saveapppreference.getString("un_plug_plug", currentDateTimeString1);
		String are_we_on_the_same_plugged = saveapppreference.getString("are_we_on_the_same_plugged", "");
		String per = saveapppreference.getString("current_level", "0");
		String per_av = saveapppreference.getString("current_level_ave", "0");
		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);
		long per_diff ;
		// The gap is made non-negative; if it is 0, the seconds-per-percent stays 0 and the
		// fallbacks below take over.
		if (int_per>int_per_av) {
			per_diff = int_per-int_per_av;
		}
		else {              
			per_diff = int_per_av-int_per;
		}
		long whats_left_if_charging = 100-int_per;
		long per_int_long = int_per;
		String stopdate= sdf1.format(new Date()); 

		try {   
			long diffSeconds = 0;
			long hours_down = 0;
			long minutes_down = 0;
			long hours_ch = 0;
			long minutes_ch = 0;

			Date d1 = null;
			Date d2 = null;
			// Both timestamps use the same pattern. A parse failure is caught at the end, leaving
			// est_time_one_ave unchanged.
			d1 = sdf1.parse(time1);// start
			d2 = sdf1.parse(stopdate); //  now
			//in milliseconds  
			long diff = d2.getTime() - d1.getTime();
			diffSeconds = (diff / 1000);

			long time11 = diffSeconds;

			long hours_Total_time = 0;
			if (per_diff!=0) {
				hours_Total_time = (time11/per_diff);
			}
			// Seconds per percent times level, divided by 60, gives minutes to flat. For example,
			// 180 s per percent at 60% gives 180 minutes, shown as 3h 0m.
			long going_down = hours_Total_time*int_per/60; 
			// Estimates under 100 minutes are replaced with 20 minutes per percent, so a gap of 0
			// at 60% shows 20h 0m.
			if (going_down<100) { 
				going_down=int_per*20;
				hours_down = going_down/60;
				minutes_down = going_down%60;
			}
			else {
				hours_down = going_down/60;
				minutes_down = going_down%60;
			}  

			// Same rate over the percent still missing. At 180 s per percent and 60%, 40 remaining
			// percent give 120 minutes, or 2h 0m.
			long how_long_if_charging = hours_Total_time*whats_left_if_charging/60;
			// Below 100 minutes it falls back to 3 minutes per missing percent on USB: 40
			// remaining percent gives 2h 0m.
			if (how_long_if_charging<100) {
				how_long_if_charging=whats_left_if_charging*3;
				hours_ch = how_long_if_charging/60;
				minutes_ch = how_long_if_charging%60;
			}
			else {
				hours_ch = how_long_if_charging/60;
				minutes_ch = how_long_if_charging%60;
			}

			// The slow-charge flag is consumed here. Its first use shows the flat-time warning and
			// resets the flag to "no", so the next reading shows the charge time unless the
			// receiver sets the flag again.
			String ch = saveapppreference.getString("charging_but_still_going_down", "yes");
			if (ch.equals("yes")) {
				SavePreferences("est_time_one_ave", ("Charging too slow! flat in "+hours_down+"h "+minutes_down+"m"));
				SavePreferences("charging_but_still_going_down", "no");
				SavePreferences("Smart_charge_rate", "charging_going_down");
			}
			else {
				SavePreferences("Smart_charge_rate", "charging_usb");
				SavePreferences("est_time_one_ave", ("Charged in: "+hours_ch+"h "+minutes_ch+"m"));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Records when and at which level this estimate was made.
		SavePreferences("last_time", currentDateTimeString1);
		SavePreferences("last_per", per);

	}
	/**
	 * Estimates time until flat on battery. It divides seconds since un_plug_plug by the
	 * percentage drop from current_level_ave to current_level, then multiplies by the level now
	 * left.
	 */
	private  void time_battery() {

		SharedPreferences saveapppreference;
		saveapppreference = PreferenceManager.getDefaultSharedPreferences(Expandable_Green.this);
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateTimeString1 = sdf1.format(new Date());
		String time1 = saveapppreference.getString("un_plug_plug", currentDateTimeString1);
		String are_we_on_the_same_plugged = saveapppreference.getString("are_we_on_the_same_plugged", "");
		String per = saveapppreference.getString("current_level", "0");
		String per_av = saveapppreference.getString("current_level_ave", "0");
		long int_per = Long.parseLong(per);

		// Signed drop, positive while discharging: a baseline of 90 and a level of 80 give 10.
		long per_diff = Long.parseLong(per_av)-int_per;
		long hours_Total_time = 0;
		String stopdate= sdf1.format(new Date()); 

		try {   
			long diffSeconds = 0;
			long hours_down = 0;
			long minutes_down = 0;

			Date d1 = null;
			Date d2 = null;
			d1 = sdf1.parse(time1);// start
			d2 = sdf1.parse(stopdate); //  now
			//in milliseconds  
			long diff = d2.getTime() - d1.getTime();
			diffSeconds = (diff / 1000);

			long time11 = diffSeconds;

			if (per_diff!=0) {
				hours_Total_time = (time11/per_diff);
			}
			// For example, 3600 s over a 10-point drop is 360 s per percent, and at 80% that gives
			// 480 minutes, shown as 8h 0m.
			long going_down = hours_Total_time*int_per/60; 
			// Estimates under 3 minutes, including a zero or negative drop, fall back to 6 minutes
			// per percent left: 80% shows 8h 0m.
			if (going_down<3) { 
				going_down=int_per*6;
				hours_down = going_down/60;
				minutes_down = going_down%60;
			}
			else {
				hours_down = going_down/60;
				minutes_down = going_down%60;
			}        
			// on_bat tells the smart icon in showNotification to check call minutes and storage.
			SavePreferences("Smart_charge_rate", "on_bat");
			SavePreferences("est_time_one_ave", ("Battery flat in: "+hours_down+"h "+minutes_down+"m"));
		}
		catch (Exception e) {
			e.printStackTrace();
			// Unlike the charging estimators, a failure here is also shown to the user as a toast.
			Toast.makeText(Expandable_Green.this, String.valueOf(" catch , "+e), Toast.LENGTH_LONG).show();
		}
		SavePreferences("last_time", currentDateTimeString1);
		SavePreferences("last_per", per);

	}
	/**
	 * Same method as time_usb for AC charging. Its fallback is 2 minutes per missing percent, and
	 * it tags the state as charging_ac.
	 */
	private  void time_ac() {
		Log.d("day", String.valueOf(" timeusb, "));
		SharedPreferences saveapppreference;
		saveapppreference = PreferenceManager.getDefaultSharedPreferences(Expandable_Green.this);
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateTimeString1 = sdf1.format(new Date());
		String time1 = saveapppreference.getString("un_plug_plug", currentDateTimeString1);
		String are_we_on_the_same_plugged = saveapppreference.getString("are_we_on_the_same_plugged", "");
		String per = saveapppreference.getString("current_level", "0");
		String per_av = saveapppreference.getString("current_level_ave", "0");
		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);
		long per_diff ;
		if (int_per>int_per_av) {
			per_diff = int_per-int_per_av;
		}
		else {              
			per_diff = int_per_av-int_per;
		}
		long whats_left_if_charging = 100-int_per;
		long per_int_long = int_per;
		String stopdate= sdf1.format(new Date()); 

		try {   
			long diffSeconds = 0;
			long hours_down = 0;
			long minutes_down = 0;
			long hours_ch = 0;
			long minutes_ch = 0;

			Date d1 = null;
			Date d2 = null;
			d1 = sdf1.parse(time1);// start
			d2 = sdf1.parse(stopdate); //  now
			//in milliseconds  
			long diff = d2.getTime() - d1.getTime();
			diffSeconds = (diff / 1000);

			long time11 = diffSeconds;

			long hours_Total_time = 0;
			if (per_diff!=0) {
				hours_Total_time = (time11/per_diff);
			}
			long going_down = hours_Total_time*int_per/60; 
			if (going_down<100) { 
				going_down=int_per*20;
				hours_down = going_down/60;
				minutes_down = going_down%60;
			}
			else {
				hours_down = going_down/60;
				minutes_down = going_down%60;
			}  

			// At 180 s per percent and 60%, the charge estimate is 180 * 40 / 60 = 120 minutes;
			// below 100 minutes it uses 2 minutes per remaining percent instead.
			long how_long_if_charging = hours_Total_time*whats_left_if_charging/60;
			if (how_long_if_charging<100) {
				how_long_if_charging=whats_left_if_charging*2;
				hours_ch = how_long_if_charging/60;
				minutes_ch = how_long_if_charging%60;
			}
			else {
				hours_ch = how_long_if_charging/60;
				minutes_ch = how_long_if_charging%60;
			}

			// As on USB, the slow-charge flag is used once and then reset to "no".
			String ch = saveapppreference.getString("charging_but_still_going_down", "yes");
			if (ch.equals("yes")) {
				SavePreferences("est_time_one_ave", ("Charging too slow! flat in "+hours_down+"h "+minutes_down+"m"));
				SavePreferences("charging_but_still_going_down", "no");
				SavePreferences("Smart_charge_rate", "charging_going_down");
			}
			else {
				SavePreferences("Smart_charge_rate", "charging_ac");
				SavePreferences("est_time_one_ave", ("Charged in: "+hours_ch+"h "+minutes_ch+"m"));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		SavePreferences("last_time", currentDateTimeString1);
		SavePreferences("last_per", per);

	}
	/**
	 * Cancels the repeating alarms of the eleven sibling notification services, then arms this
	 * service's own alarm. Each cancel builds an equal PendingIntent (same component, request code
	 * 0), which is what AlarmManager matches on.
	 */
	private void set_alarm_for_noti() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String init_icon = sp.getString("what_icon", "blue");
		String start_noti_on_boot_ind = sp.getString("start_noti_service","yes");

		// cancel the alarms of the other notification services
		Intent iHeartBeatService12 = new Intent(this, Expandable_Blue.class);
		PendingIntent piHeartBeatService12= PendingIntent.getService(this, 0, iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			// A failure to cancel is logged and the remaining cancels still run.
			alarmManager12.cancel(piHeartBeatService12);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		} 
		Intent iHeartBeatService122 = new Intent(this, Expandable_Red.class);
		PendingIntent piHeartBeatService122= PendingIntent.getService(this, 0, iHeartBeatService122, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager122.cancel(piHeartBeatService122);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService12233 = new Intent(this, Expandable_Orange.class);
		PendingIntent piHeartBeatService12233 = PendingIntent.getService(this, 0, iHeartBeatService12233, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager12233.cancel(piHeartBeatService12233);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService122334 = new Intent(this, Expandable_Yellow.class);
		PendingIntent piHeartBeatService122334 = PendingIntent.getService(this, 0, iHeartBeatService122334, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager122334.cancel(piHeartBeatService122334);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService1223344 = new Intent(this, Expandable_White.class);
		PendingIntent piHeartBeatService1223344 = PendingIntent.getService(this, 0, iHeartBeatService1223344, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223344 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager1223344.cancel(piHeartBeatService1223344);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService12233445 = new Intent(this, Expandable_Diverse.class);
		PendingIntent piHeartBeatService12233445= PendingIntent.getService(this, 0, iHeartBeatService12233445, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager12233445.cancel(piHeartBeatService12233445);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1 = new Intent(this, Expandable_Low_Blue.class);
		PendingIntent piHeartBeatService1 = PendingIntent.getService(this, 0, iHeartBeatService1, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager1.cancel(piHeartBeatService1);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService122334456 = new Intent(this, Expandable_Low_Green.class);
		PendingIntent piHeartBeatService122334456 = PendingIntent.getService(this, 0, iHeartBeatService122334456, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager122334456.cancel(piHeartBeatService122334456);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService1223344567 = new Intent(this, Expandable_Low_Yellow.class);
		PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(this, 0, iHeartBeatService1223344567, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223344567 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager1223344567.cancel(piHeartBeatService1223344567);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService12233445677 = new Intent(this, Expandable_Low_Orange.class);
		PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this, 0, iHeartBeatService12233445677, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445677 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager12233445677.cancel(piHeartBeatService12233445677);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		Intent iHeartBeatService122334456778 = new Intent(this, Expandable_Low_White.class);
		PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this, 0, iHeartBeatService122334456778, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456778 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager122334456778.cancel(piHeartBeatService122334456778);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}



		// Setting a repeating alarm with an equal PendingIntent replaces the earlier one, so
		// repeated onCreate calls keep one alarm. It fires every 60000 ms from now with
		// RTC_WAKEUP, and startService on a running instance does not run onCreate again.
		Intent iHeartBeatService = new Intent(this, Expandable_Green.class);
		PendingIntent piHeartBeatService = PendingIntent.getService(this, 0, iHeartBeatService, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, piHeartBeatService);// every minute
	}

}
