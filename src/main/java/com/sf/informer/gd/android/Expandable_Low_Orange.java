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

@SuppressWarnings("deprecation")
public class Expandable_Low_Orange extends Service {
	/**
	 * Created on the first battery broadcast rather than in onCreate; onDestroy stops it only when
	 * it exists, so a service destroyed before any broadcast skips that step.
	 */
	PhoneStateListener MyListener;
	/**
	 * Assigned together with MyListener; onDestroy uses it only when MyListener is non-null, which
	 * keeps the two in step.
	 */
	TelephonyManager telephonyManager;
	/**
	 * Set in onCreate and used by the alert receivers from hours_ok_so_show. Those receivers are
	 * registered only from showNotification, which runs in a delayed callback after onCreate has
	 * returned, so this is set before any use.
	 */
	private Vibrator vibrator;
	TelephonyManager secondTelephonyManager;
	 /**
	  * Fetched again each time a toggle slot is named "WiFi"; it holds nothing beyond the latest
	  * lookup.
	  */
	 WifiManager wifi;
	 private static final String APP_PNAME2 = "com.noti_free.sf.notification";
	 /**
	  * Every notify call uses this id, so each rebuild replaces the single notification instead of
	  * adding another.
	  */
	 private static final int HELLO_ID = 1;
	 /**
	  * Assigned by batteryLevel2 during onCreate and unregistered in onDestroy.
	  */
	 BroadcastReceiver batteryLevelReceiver;
	 /**
	  * The newest receiver made by hours_ok_so_show, or null before the first one. It may already
	  * have unregistered itself after raising an alert, which is why each unregister of it catches
	  * IllegalArgumentException.
	  */
	 BroadcastReceiver lowBatReceiver;
	 private final int ID_NOT2=1;
	 NetworkInfo networkInfo;
	 /**
	  * Counts seconds since onCreate; the timer task increments it on the timer's own thread, not
	  * the main thread.
	  */
	 private Long counter = 0L;
	 /**
	  * Assigned after the battery receiver is registered; that is enough because the first
	  * notification is posted from a delayed main-thread callback that runs after onCreate
	  * returns.
	  */
	 private NotificationManager notMan;
	 /**
	  * One timer per service instance; onDestroy cancels it, and a cancelled Timer cannot accept
	  * new tasks.
	  */
	 private Timer timer = new Timer();
		
	/**
	 * Returns null, so binding is refused and the service runs only when started, as the alarm
	 * from set_alarm_for_noti does.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate() {
		super.onCreate();
		
		// Marks the service as running; onDestroy writes "no" to the same key.
		SavePreferences("is_noti_running","yes");
		// Scheduling on every creation replaces the earlier schedule instead of adding one,
		// because the PendingIntent built there is equal each time.
		set_alarm_for_noti();
		 final String A_verion= Build.VERSION.RELEASE;
			PackageInfo pInfo = null;
		     try {
				// Looks up this app's own package to read its version name.
				pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		        String version= pInfo.versionName;
			    // With Android release R and version name V the stored text is "Running: R ver:
			    // V".
			    SavePreferences("A_Email","Running: "+A_verion +" ver: "+version);
		  
		  SavePreferences("App_version","Application version: "+version);
		  SavePreferences("Android_version","Your device is running Android: "+A_verion );
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so this receiver gets the current battery
		// state right after registration; that first delivery produces the first readings and, a
		// second later, the first notification.
		registerReceiver(this.mBatInfoReceiver,
				new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// Starts the per-second counter with no initial delay.
		incrementCounter();
		notMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    IntentFilter intentFilter = new IntentFilter();
	    // A connectivity change leads to a rebuild, which re-reads the carrier name and network
	    // type.
	    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	 
	    // The receiver unregisters itself on its first call, so it reacts to one connectivity
	    // broadcast per service instance.
	    this.registerReceiver(networkStateReceiver, intentFilter);
	    // Kept for the short vibration the battery alerts give.
	    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	// This second battery receiver tracks the charge trend and writes the time estimates. onDestroy
	// unregisters it.
	batteryLevel2();
		
	
	}
	@Override
	public void onDestroy(){ 
	    super.onDestroy(); 
	    // Cleared before the receivers are released.
	    SavePreferences("is_noti_running","no");
		 // The receivers, the signal listener and the timer are released here.
		 unregisterReceiver(this.batteryLevelReceiver);
		 // LISTEN_NONE detaches the signal listener so it stops writing my_signal after the
		 // service ends.
		 if (MyListener != null) telephonyManager.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		 if (lowBatReceiver != null) {
		     try { unregisterReceiver(lowBatReceiver); } catch (IllegalArgumentException e) { }
		 }
		 unregisterReceiver(mBatInfoReceiver);
		 // Stops the per-second counter task. The repeating alarm from set_alarm_for_noti is not
		 // cancelled here, so it goes on starting the service each minute.
		 shutdownCounter();
	} 
	
	private void incrementCounter() { 
	    // scheduleAtFixedRate with delay 0 and period 1000 ms runs the first increment at once and
	    // then one per second, catching up if a run is late.
	    timer.scheduleAtFixedRate(new TimerTask() { 
	        @Override 
	        public void run() { 
	            counter++; 
	        } 
	    }, 0, 1000); 
	}
	
	private void shutdownCounter() { 
	    if (timer != null) { 
	        timer.cancel(); 
	    } 
	}
	
	   /**
	    * Schedules a rebuild three seconds after a connectivity change, then unregisters itself so
	    * later changes on this instance are ignored.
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
	 * Receives every battery-changed broadcast, turns its extras and the current memory and
	 * storage figures into strings, stores each in raw and labelled forms, and schedules a rebuild
	 * one second later. Each broadcast schedules its own rebuild, so several quick broadcasts give
	 * several rebuilds.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// A listener is created and registered on the first battery broadcast. It writes
			// "my_signal" when signal strength changes.
			if (MyListener == null) {
			MyListener = new MyPhoneStateListener();
			telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			telephonyManager.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
			// Each extra defaults to 0 when absent, which yields "0%", "0" degrees and "0.0v"
			// further down.
			int level = intent.getIntExtra("level", 0);
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			// temperature comes in tenths of a degree, divide by ten
			String s1 = String.valueOf(temperature);
			// Example: a temperature extra of 312 gives "31". A value with a single digit gives
			// "0".
			s1 = String.valueOf(temperature / 10);
			// voltage comes in millivolts: first digit is volts, last three are the fraction
			String first2 = String.valueOf(voltage);
			// Example: a voltage of 4123 millivolts gives "4" here and "123" below, shown as
			// "4.123v".
			first2 = first2.substring(0, 1);
			String first = String.valueOf(voltage);
			// Math.max keeps the start index at 0 for values shorter than three digits, so
			// substring never gets a negative index.
			String usethis = first.substring(Math.max(0, first.length() - 3));
			// getAvailableBlocks and getBlockSize both return int; casting one to long before
			// multiplying keeps the byte count of a large partition from overflowing int.
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// The free byte count of the data partition is divided by 1048576 to give whole
			// mebibytes, with the remainder dropped.
			int Free = (int) ((long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; integer division by 1048576 gives whole mebibytes, so
			// 734003200 becomes 700.
			long availableMegs = mi.availMem / 1048576L;
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// The long cast binds before the multiplication, so the product of block size and
			// block count is computed in long.
			long megAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks() / 1048576L;
			// Stored with a trailing ")", unlike the other memory keys.
			SavePreferences("sdmem", megAvailable + "mb)");
			String ram = "Available RAM:  " + availableMegs + "mb";
			String the_vol = "Current voltage:  " + first2 + "." + usethis + "v";
			String the_temp = "Battery temperature:  " + s1 + "\u00b0C";
			// Plain whole degrees for smart mode, which parses it as an int and compares it with
			// 50.
			SavePreferences("temp_forsmart", s1);
			String persent = "Battery remaining:  " + level + "%";
			String internal_mem = "Internal memory:  " + Free + "mb";
			String sd_memory = "Available SD memory:  " + megAvailable + "mb";
			// Kept as text like "57%"; the alert code strips the "%" to compare with the user's
			// limit and compares the whole text with "100%".
			SavePreferences("raw_persentage", level + "%");
			SavePreferences("raw_voltage", first2 + "." + usethis + "v");
			SavePreferences("raw_bat_temp", s1 + "\u00b0C");
			SavePreferences("raw_ram", availableMegs + "mb");
			SavePreferences("raw_internal_mem", Free + "mb");
			SavePreferences("raw_sd_mem", megAvailable + "mb");
			// Bare number for smart mode, which parses it and compares it with 200.
			SavePreferences("smart_sd_mem", String.valueOf(megAvailable));
			// Bare level text that showNotification matches against "1" to "100" to choose the
			// icon.
			SavePreferences("percentage_raw", String.valueOf(level));
			// The my_ keys hold the labelled lines that the notification slots can show.
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);
			// Scheduled after every write above has been committed, so the rebuild reads this
			// broadcast's values.
			delay_update();
		}
	};
		   
	    /**
	     * Posts to a Handler on the calling thread; the connectivity receiver runs on the main
	     * thread, so the rebuild runs there three seconds later.
	     */
	    private void delay_update2(){
	    	
			   //Invoke method after 3 seconds.
			   final Handler handler = new Handler();
			   final Runnable r = new Runnable() {
			      public void run() {
			            showNotification("battery temp!!", false, ID_NOT2);
			      }
			   };
			   handler.postDelayed(r,3000);
			
	   }
	    
		   /**
		    * Same as delay_update2 but with a one-second delay, used after each battery broadcast.
		    */
		   private void delay_update(){
			   //Invoke method after 1 second.
			   final Handler handler = new Handler();
			   final Runnable r = new Runnable() {
			      public void run() {
			    	  
			            showNotification("battery temp!!", false, ID_NOT2);
			      }
			   };
			   handler.postDelayed(r,1000);
			
		   }
		   
	    /**
	     * Rebuilds the notification from stored preferences only. It first runs the helpers that
	     * write preferences, then reads everything back, chooses icons, maps each slot's token to
	     * a reading, sets the priority and posts one of three notification forms chosen by API
	     * level and layout setting.
	     */
	    @SuppressWarnings("deprecation")
	    private void showNotification(String text, boolean ongoing, int id){
					
			Log.e("show", "noti");
			// These helpers run first because they write name_3g_wifi, m_mins and the alert state
			// that the reads below depend on; SavePreferences commits each write before returning.
			carrier();
			lowbat();
		    set_alarm();
		    
		    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		    // Empty until the first battery broadcast has been stored; then no icon block matches,
		    // image stays null and icon stays 0.
		    String per_raw=sharedPreferences.getString("percentage_raw","");
		    DateFormat df = DateFormat.getTimeInstance();
		  // Used only as the fallback when my_timeplug has never been written.
		  String currentDateTimeString = df.format(new Date()); 
		  String persentage= sharedPreferences.getString("my_persentage", "");
		  String temperature=sharedPreferences.getString("my_bat_temp", "");
			String voltage=sharedPreferences.getString("my_voltage", "");
			String ram=sharedPreferences.getString("my_ram", "");
			 String internal_mem=sharedPreferences.getString("my_internal_mem", "");
			 String sd_mem=sharedPreferences.getString("my_sd_mem", "");
			 String signal=sharedPreferences.getString("my_signal", "");
			 String timeplug=sharedPreferences.getString("my_timeplug", currentDateTimeString);
			 
		 Bitmap image = null;
		int icon=0;
		
		// Each block below compares the stored level with one exact string, so at most one
		// matches; "0" or any value outside "1" to "100" leaves the defaults.
		if (per_raw.equals("1")) {
			
			// decodeResource gives the large-icon bitmap, and the same drawable id becomes the
			// small icon.
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rone);
		    icon=R.drawable.rone ;

			
			}
		if (per_raw.equals("2")) {
	
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rtwo);
		    icon=R.drawable.rtwo;

			
			}
		if (per_raw.equals("3")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rthree);
		    icon=R.drawable.rthree;

			
			}
		
		if (per_raw.equals("4")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rfour);
		    icon=R.drawable.rfour;

			
			}
		
		
		if (per_raw.equals("5")) {

			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rfive);
		    icon=R.drawable.rfive;

			
			}
		
		if (per_raw.equals("6")) {
			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rsix);
		    icon=R.drawable.rsix;
			
			
			}
		
		if (per_raw.equals("7")) {
		
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rseven);
		    icon=R.drawable.rseven;
			
			
			}
		
		if (per_raw.equals("8")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.reight);
		    icon=R.drawable.reight;
			
			
			}
		
		if (per_raw.equals("9")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rnine);
		    icon=R.drawable.rnine;
			
			
			}
		
		if (per_raw.equals("10")) {
			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rten);
		    icon=R.drawable.rten;
			
			
			}
		
		
		if (per_raw.equals("11")) {
			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeleven);
		    icon=R.drawable.oeleven;
			
			
			}
		
		if (per_raw.equals("12")) {
 
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwelve);
		    icon=R.drawable.otwelve;
			
			
			}
		
		if (per_raw.equals("13")) {
			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirteen);
		    icon=R.drawable.othirteen;
			
			
			}
		
		if (per_raw.equals("14")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oforteen);
		    icon=R.drawable.oforteen;
			
			
			}
		
		if (per_raw.equals("15")) {

			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofifteen);
		    icon=R.drawable.ofifteen;
			
			
			}
		
		if (per_raw.equals("16")) {
			

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixteen);
		    icon=R.drawable.osixteen;
			
			
			}
		
		if (per_raw.equals("17")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventeen);
		    icon=R.drawable.oseventeen;
			
			
			}
		
		if (per_raw.equals("18")) {
		
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeighteen);
		    icon=R.drawable.oeighteen;
			
			
			}
		
		if (per_raw.equals("19")) {
	
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onineteen);
		    icon=R.drawable.onineteen;
			
			
			}
		
		if (per_raw.equals("20")) {
			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwenty);
		    icon=R.drawable.otwenty;

			
			
			}
		
		
		if (per_raw.equals("21")) {
			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentyone);
		    icon=R.drawable.otwentyone;
			
			
			}
		
		if (per_raw.equals("22")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentytwo);
		    icon=R.drawable.otwentytwo;
			
			
			}
		
		if (per_raw.equals("23")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentythree);
		    icon=R.drawable.otwentythree;
			
			
			}
		
		if (per_raw.equals("24")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentyfour);
		    icon=R.drawable.otwentyfour;
			
			
			}
		
		if (per_raw.equals("25")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentyfive);
		    icon=R.drawable.otwentyfive;
			
			
			}
		
		if (per_raw.equals("26")) {

			
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentysix);
		    icon=R.drawable.otwentysix;
			
			
			}
		
		if (per_raw.equals("27")) {
			

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentyseven);
		    icon=R.drawable.otwentyseven;
			
			
			}
		
		if (per_raw.equals("28")) {
		
			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentyeight);
		    icon=R.drawable.otwentyeight;
			
			
			}
		
		if (per_raw.equals("29")) {


			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwentynine);
		    icon=R.drawable.otwentynine;
			
			
			}
		
		if (per_raw.equals("30")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirty);
		    icon=R.drawable.othirty;
			
			
			}
		
		if (per_raw.equals("31")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtyone);
		    icon=R.drawable.othirtyone;
			
			
			}
		
		if (per_raw.equals("32")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtytwo);
		    icon=R.drawable.othirtytwo;
			
			
			}
		
		
		if (per_raw.equals("33")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtythree);
		    icon=R.drawable.othirtythree;
			
			
			}
		if (per_raw.equals("34")) {


			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtyfour);
		    icon=R.drawable.othirtyfour;
			
			
			}
		
		if (per_raw.equals("35")) {
		

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtyfive);
		    icon=R.drawable.othirtyfive;
			
			
			}
		
		if (per_raw.equals("36")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtysix);
		    icon=R.drawable.othirtysix;
			
			
			}
		if (per_raw.equals("37")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtyseven);
		    icon=R.drawable.othirtyseven;
			
			
			}
		if (per_raw.equals("38")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtyeight);
		    icon=R.drawable.othirtyeight;
			
			
			}
		if (per_raw.equals("39")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirtynine);
		    icon=R.drawable.othirtynine;
			
			
			}
		if (per_raw.equals("40")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oforty);
		    icon=R.drawable.oforty;
			
			
			}
		if (per_raw.equals("41")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortyone);
		    icon=R.drawable.ofortyone;
			
			
			}
		if (per_raw.equals("42")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortytwo);
		    icon=R.drawable.ofortytwo;
			
			
			}
		
		if (per_raw.equals("43")) {

	
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortythree);
		    icon=R.drawable.ofortythree;
			
			
			}
		
	
		if (per_raw.equals("44")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortyfour);
		    icon=R.drawable.ofortyfour;
			
			
			}
		
		if (per_raw.equals("45")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortyfive);
		    icon=R.drawable.ofortyfive;
			
			
			}
		
		if (per_raw.equals("46")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortysix);
		    icon=R.drawable.ofortysix;
			
			
			}
		if (per_raw.equals("47")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortyseven);
		    icon=R.drawable.ofortyseven;
			
			
			}
		
		if (per_raw.equals("48")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortyeight);
		    icon=R.drawable.ofortyeight;
			
			
			}
		if (per_raw.equals("49")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofortynine);
		    icon=R.drawable.ofortynine;
			
			
			}
		if (per_raw.equals("50")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofifty);
		    icon=R.drawable.ofifty;
			
			
		}
		if (per_raw.equals("51")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftyone);
		    icon=R.drawable.ofiftyone;
					
			
			}
		
		if (per_raw.equals("52")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftytwo);
		    icon=R.drawable.ofiftytwo;
			
			
			}
		if (per_raw.equals("53")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftythree);
		    icon=R.drawable.ofiftythree;
			
			
			}
		
		if (per_raw.equals("54")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftyfour);
		    icon=R.drawable.ofiftyfour;
			
			
			}
		if (per_raw.equals("55")) {

	
				image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftyfive);
		    icon=R.drawable.ofiftyfive;
			
			
			}
		if (per_raw.equals("56")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftysix);
		    icon=R.drawable.ofiftysix;
			
			
			}
		if (per_raw.equals("57")) {

		
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftyseven);
		    icon=R.drawable.ofiftyseven;
			
			
			}
		if (per_raw.equals("58")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftyeight);
		    icon=R.drawable.ofiftyeight;
			
			
			}
		
		if (per_raw.equals("59")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofiftynine);
		    icon=R.drawable.ofiftynine;
			
			
			}
		
		if (per_raw.equals("60")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixty);
		    icon=R.drawable.osixty;
			
			
			}
		if (per_raw.equals("61")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtyone);
		    icon=R.drawable.osixtyone;
			
			
		}
		if (per_raw.equals("62")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtytwo);
		    icon=R.drawable.osixtytwo;
					
			
			}
		if (per_raw.equals("63")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtythree);
		    icon=R.drawable.osixtythree;
			
			
			}
		
		if (per_raw.equals("64")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtyfour);
		    icon=R.drawable.osixtyfour;
			
			
		}
		if (per_raw.equals("65")) {

		
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtyfive);
		    icon=R.drawable.osixtyfive;
			
			
			}
		if (per_raw.equals("66")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtysix);
		    icon=R.drawable.osixtysix;
			
			
			}
		if (per_raw.equals("67")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtyseven);
		    icon=R.drawable.osixtyseven;
			
			
			}
		
		if (per_raw.equals("68")) {

		
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtyeight);
		    icon=R.drawable.osixtyeight;
			
			
			}
		
		if (per_raw.equals("69")) {

		
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixtynine);
		    icon=R.drawable.osixtynine;
			
			
			}
		
		if (per_raw.equals("70")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventy);
		    icon=R.drawable.oseventy;
			
			
			}
		if (per_raw.equals("71")) {

		
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventyone);
		    icon=R.drawable.oseventyone;
			
			
		}
		if (per_raw.equals("72")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventytwo);
		    icon=R.drawable.oseventytwo;
			
			
			}
		if (per_raw.equals("73")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventythree);
		    icon=R.drawable.oseventythree;
			
			
			}
		
		
		if (per_raw.equals("74")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventyfour);
		    icon=R.drawable.oseventyfour;
			
			
			}
		if (per_raw.equals("75")) {

			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventyfive);
		    icon=R.drawable.oseventyfive;
			
			
			}
		
		if (per_raw.equals("76")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventysix);
		    icon=R.drawable.oseventysix;
			
			
			}
		if (per_raw.equals("77")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventyseven);
		    icon=R.drawable.oseventyseven;
			
			
			}
		
		if (per_raw.equals("78")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventyeight);
		    icon=R.drawable.oseventyeight;
			
			
			}
		if (per_raw.equals("79")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventynine);
		    icon=R.drawable.oseventynine;
			
			
			}
		if (per_raw.equals("80")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeighty);
		    icon=R.drawable.oeighty;
			
			
			}
		
		if (per_raw.equals("81")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightyone);
		    icon=R.drawable.oeightyone;
			
			
		}
		if (per_raw.equals("82")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightytwo);
		    icon=R.drawable.oeightytwo;
			
			
			}
		if (per_raw.equals("83")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightythree);
		    icon=R.drawable.oeightythree;
			
			
		}
		
		if (per_raw.equals("84")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightyfour);
		    icon=R.drawable.oeightyfour;
			
			
			}
		
		
		if (per_raw.equals("85")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightyfive);
		    icon=R.drawable.oeightyfive;
			
			
			}
		if (per_raw.equals("86")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightysix);
		    icon=R.drawable.oeightysix;
			
			
		}
		
		if (per_raw.equals("87")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightyseven);
		    icon=R.drawable.oeightyseven;
			
			
		}
		if (per_raw.equals("88")) {
		

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightyeight);
		    icon=R.drawable.oeightyeight;
			
			
			}
		
		
		if (per_raw.equals("89")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeightynine);
		    icon=R.drawable.oeightynine;
			
			
			}
		
		if (per_raw.equals("90")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oninty);
		    icon=R.drawable.oninty;
			
			
			}
		if (per_raw.equals("91")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintyone);
		    icon=R.drawable.onintyone;
			
			
		}
		
		if (per_raw.equals("92")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintytwo);
		    icon=R.drawable.onintytwo;
			
			
			}
		
		
		
		
		if (per_raw.equals("93")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintythree);
		    icon=R.drawable.onintythree;
			
			
		}
		
		if (per_raw.equals("94")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintyofour);
		    icon=R.drawable.onintyofour;
			
			
			}
		
		if (per_raw.equals("95")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintyfive);
		    icon=R.drawable.onintyfive;
			
			
		}
		
		if (per_raw.equals("96")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintysix);
		    icon=R.drawable.onintysix;
			
			
		}
		
		
		if (per_raw.equals("97")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintyseven);
		    icon=R.drawable.onintyseven;
			
			
			}
		
		
		if (per_raw.equals("98")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintyeight);
		    icon=R.drawable.onintyeight;
			
			
			}
		
		
        if (per_raw.equals("99")) {

			
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onintynine);
		    icon=R.drawable.onintynine;
			
			
			}
		
		
		if (per_raw.equals("100")) {
	

			
			// At 100 the current time is stored as un_plug_plug, which the time_ methods read as
			// the start of their measuring window.
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ohundred);
		    icon=R.drawable.ohundred;
		    // This pattern must match the one the time_ methods use to parse un_plug_plug; a
		    // mismatch makes their parse throw, and the estimate is then not written.
		    SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		    String currentDateTimeString2 = sdf2.format(new Date());
		    	SavePreferences("un_plug_plug", currentDateTimeString2);	
			
			}
		
		
		String ns = Context.NOTIFICATION_SERVICE;
        @SuppressWarnings("unused")
		NotificationManager nManager = (NotificationManager)getSystemService(ns);
        @SuppressWarnings("unused")
		Intent intent = new Intent(this, Expandable_Blue.class);
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> lri = packageManager.queryIntentActivities(mainIntent, 0);
    	ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    	List<ActivityManager.RunningAppProcessInfo> rs = am.getRunningAppProcesses();
    	PackageManager pm = getPackageManager();
    	
		LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		
    	int toaggle_icon1 = 0;
		int toaggle_icon2 = 0;
		int toaggle_icon3 = 0;
		// Package names for three launch intents, each defaulting to this app's own package.
		String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
		String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
		String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android");
			
	    	 // getLaunchIntentForPackage returns null when the package has no launcher activity.
	    	 Intent launchIntent = pm.getLaunchIntentForPackage(one);
	    	 Intent launchIntent2 = pm.getLaunchIntentForPackage(two);
	    	 Intent launchIntent3 = pm.getLaunchIntentForPackage(three);
	    	 Intent inten = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
				// Tapping the notification opens this app's own launcher entry; with flags 0 an
				// existing equal PendingIntent is returned unchanged.
				PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
						inten, 0);
	    	 String key = sharedPreferences.getString("key_short_cut", "Toggles");
				// Each action button starts a different service. All three use request code 0, but
				// the PendingIntents stay distinct because their intents name different
				// components.
				Intent a = new Intent(this,B_Buttons_Service.class);
				Intent b = new Intent(this,B_Button_Service_Two.class);
				Intent c = new Intent(this,B_Button_Service_Three.class);
				PendingIntent the_one = PendingIntent.getService(this, 0, a, 0);
				PendingIntent the_two = PendingIntent.getService(this, 0, b, 0);
				PendingIntent the_three = PendingIntent.getService(this, 0, c, 0);
			    // Labels of the three toggle buttons; "?" until the user picks one.
			    String nameone = sharedPreferences.getString("name_one", "?");
			    String nametwo = sharedPreferences.getString("name_two", "?");
			    String namethree = sharedPreferences.getString("name_three", "?");
				
				// A "WiFi" label is replaced by the live state, so the button reads "WiFi on" or
				// "WiFi off".
				if (nameone.equals("WiFi")) {
					
		    	    wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
					if (wifi.isWifiEnabled()) {
						nameone = "WiFi on";
					}
					else {
						nameone = "WiFi off";
					}
				}
				
				
			
				if (nameone.equals("BT")) {
					// getDefaultAdapter returns null on a device without Bluetooth; the call on it
					// then throws, the catch shows a toast, and the label stays "BT".
					try {
						BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
						if (!mBluetoothAdapter.isEnabled()) {
							nameone = "BT off";
						}
						else {
							nameone = "BT on";
						}
					} catch (Exception e2) {
						Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
					}
			
				}
			
				
					
		    	    // Same live-state rewrite for the second button.
		    	    if (nametwo.equals("WiFi")) {
						
			    	    wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
						if (wifi.isWifiEnabled()) {
							nametwo = "WiFi on";
						}
						else {
							nametwo = "WiFi off";
						}
			    	    }
					
					

				
					if (nametwo.equals("BT")) {
						
						try {
							BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
							if (!mBluetoothAdapter.isEnabled()) {
								nametwo = "BT off";
							}
							else {
								nametwo = "BT on";
							}
						} catch (Exception e2) {
							Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
						}
				
						
					}
					
					
			    	    // Same live-state rewrite for the third button.
			    	    if (namethree.equals("WiFi")) {
					    	    wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
								if (wifi.isWifiEnabled()) {
									namethree = "WiFi on";
								}
								else {
									namethree = "WiFi off";
								}
			    	    }
				

				
				if (namethree.equals("BT")) {

					try {
						BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
						if (!mBluetoothAdapter.isEnabled()) {
							namethree = "BT off";
						}
						else {
							namethree = "BT on";
						}
					} catch (Exception e2) {
						Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
					}
			
					}

					
					// Estimate texts written by the time_ methods; "calculating..." stands until
					// one of them has run.
					String cr =sharedPreferences.getString("est_time_one_persent_intervels","calculating...");
					String ave =sharedPreferences.getString("est_time_one_ave","calculating...");
				
				// Carrier name plus network suffix, just refreshed by carrier().
				String name_3g=sharedPreferences.getString("name_3g_wifi","");
				
				String my_mins=sharedPreferences.getString("m_mins","00");
				// Example: after a monthly reset m_mins is "00", giving "Outgoing calls: 00
				// minutes".
				String mins="Outgoing calls: "+my_mins+" minutes";

				// view titles
				String my_exp_title=sharedPreferences.getString("my_exp_title", timeplug);
				String my_line_1=sharedPreferences.getString("my_line_1", persentage);
				String my_line_2=sharedPreferences.getString("my_line_2", temperature);
				String my_line_3=sharedPreferences.getString("my_line_3", voltage);
				String my_line_4=sharedPreferences.getString("my_line_4", ram);
				String my_line_5=sharedPreferences.getString("my_line_5", internal_mem);
				String my_line_6=sharedPreferences.getString("my_line_6", sd_mem);
				String my_line_7=sharedPreferences.getString("my_line_7", signal);
				String my_exp_title_bootom=sharedPreferences.getString("my_exp_title_bootom", name_3g);
				
				// Each of these keys holds a token naming what a slot of the expanded view shows;
				// the defaults give the time as title, then percentage, temperature, voltage, RAM,
				// internal memory, SD memory and signal as lines, and "net" as the summary.
				String my_exp_title1=sharedPreferences.getString("my_exp_title1", "timeplug");
				String my_line_11=sharedPreferences.getString("my_line_11", "persentage");
				String my_line_21=sharedPreferences.getString("my_line_21", "temperature");
				String my_line_31=sharedPreferences.getString("my_line_31", "voltage");
				String my_line_41=sharedPreferences.getString("my_line_41", "ram");
				String my_line_51=sharedPreferences.getString("my_line_51", "int");
				String my_line_61=sharedPreferences.getString("my_line_61", "sd");
				String my_line_71=sharedPreferences.getString("my_line_71", "sig");
				String my_exp_title_bootom1=sharedPreferences.getString("my_exp_title_bootom", "net");
				// Text for the "nothing" token, empty unless that key was written.
				String nothing=sharedPreferences.getString("nothing","");
				
				// Tokens for the three lines of the collapsed view, defaulting to time,
				// temperature and RAM.
				String my_con_top_line=sharedPreferences.getString("my_con_top_line", "timeplug");
				String my_con_line1=sharedPreferences.getString("my_con_line1", "temperature");
				String my_con_line2=sharedPreferences.getString("my_con_line2", "ram");
				
				
				// Each slot value stays null when its token matches none of the thirteen known
				// tokens.
				String y_exp_title1 = null;
				String y_line_11 = null;
				String y_line_21 = null;
				String y_line_31 = null;
				String y_line_41 = null;
				String y_line_51 = null;
				String y_line_61 = null;
				String y_line_71 = null;
				String y_exp_title_bootom1 = null;
				
				String my_con_cur = null;
				String my_con_lin1 = null;
				String my_con_lin2 = null;
		
				///short
				if (my_con_top_line.equals("timeplug")) {
	        
					my_con_cur=timeplug;
	
				}
				
				if (my_con_top_line.equals("persentage")) {
	        
					my_con_cur=persentage;
	
				}
				
			
				
				if (my_con_top_line.equals("temperature")) {
	        
					my_con_cur=temperature;
	
				}
				
				
			
				
				if (my_con_top_line.equals("voltage")) {
	        
					my_con_cur=voltage;
	
				}
				
				if (my_con_top_line.equals("ram")) {
	        
					my_con_cur=ram;
	
				}
				
				if (my_con_top_line.equals("int")) {
	        
					my_con_cur=internal_mem;
	
				}
				
				if (my_con_top_line.equals("sd")) {
	        
					my_con_cur=sd_mem;
	
				}

				if (my_con_top_line.equals("sig")) {
	        
					my_con_cur=signal;
	
				}
				
				if (my_con_top_line.equals("net")) {
	        
					my_con_cur=name_3g;
	
				}
				
				if (my_con_top_line.equals("nothing")) {
	        
					my_con_cur=nothing;
	
				}
				
				// bat_cr and bat_av both show the estimate texts read above.
				if (my_con_top_line.equals("bat_cr")) {
	        
					my_con_cur=cr;
	
				}
				
				
				if (my_con_top_line.equals("bat_av")) {
	        
					my_con_cur=ave;
	
				}
				
				// outgoing shows the minutes line built from m_mins.
				if (my_con_top_line.equals("outgoing")) {
			        
					my_con_cur=mins;
		
				}
				
				
				
				// Example: the default token "temperature" sets the first collapsed line to the
				// stored "Battery temperature:" text.
				if (my_con_line1.equals("timeplug")) {
	        
					my_con_lin1=timeplug;
	
				}
				
				if (my_con_line1.equals("persentage")) {
	        
					my_con_lin1=persentage;
	
				}
				
			
				
				if (my_con_line1.equals("temperature")) {
	        
					my_con_lin1=temperature;
	
				}
				
				
			
				
				if (my_con_line1.equals("voltage")) {
	        
					my_con_lin1=voltage;
	
				}
				
				if (my_con_line1.equals("ram")) {
	        
					my_con_lin1=ram;
	
				}
				
				if (my_con_line1.equals("int")) {
	        
					my_con_lin1=internal_mem;
	
				}
				
				if (my_con_line1.equals("sd")) {
	        
					my_con_lin1=sd_mem;
	
				}

				if (my_con_line1.equals("sig")) {
	        
					my_con_lin1=signal;
	
				}
				
				if (my_con_line1.equals("net")) {
	        
					my_con_lin1=name_3g;
	
				}
				
				if (my_con_line1.equals("nothing")) {
	        
					my_con_lin1=nothing;
	
				}
				
				if (my_con_line1.equals("bat_cr")) {
	        
					my_con_lin1=cr;
	
				}
				
				
				if (my_con_line1.equals("bat_av")) {
	        
					my_con_lin1=ave;
	
				}
				
				if (my_con_line1.equals("outgoing")) {
					
					my_con_lin1=mins;
						
				}
				
				
				// Second collapsed line; the default token "ram" shows the available RAM text.
				if (my_con_line2.equals("timeplug")) {
	        
					my_con_lin2=timeplug;
	
				}
				
				if (my_con_line2.equals("persentage")) {
	        
					my_con_lin2=persentage;
	
				}
				
			
				
				if (my_con_line2.equals("temperature")) {
	        
					my_con_lin2=temperature;
	
				}
				
				
			
				
				if (my_con_line2.equals("voltage")) {
	        
					my_con_lin2=voltage;
	
				}
				
				if (my_con_line2.equals("ram")) {
	        
					my_con_lin2=ram;
	
				}
				
				if (my_con_line2.equals("int")) {
	        
					my_con_lin2=internal_mem;
	
				}
				
				if (my_con_line2.equals("sd")) {
	        
					my_con_lin2=sd_mem;
	
				}

				if (my_con_line2.equals("sig")) {
	        
					my_con_lin2=signal;
	
				}
				
				if (my_con_line2.equals("net")) {
	        
					my_con_lin2=name_3g;
	
				}
				
				if (my_con_line2.equals("nothing")) {
	        
					my_con_lin2=nothing;
	
				}
				
				if (my_con_line2.equals("bat_cr")) {
	        
					my_con_lin2=cr;
	
				}
				
				
				if (my_con_line2.equals("bat_av")) {
	        
					my_con_lin2=ave;
	
				}
				
				if (my_con_line2.equals("outgoing")) {
			        
					my_con_lin2=mins;
		
				}
				
				
				///2.2
				if (my_exp_title1.equals("timeplug")) {
	        
					y_exp_title1=timeplug;
				}
				
				if (my_exp_title1.equals("persentage")) {
	        
					y_exp_title1=persentage;
				}
				
			
				
				if (my_exp_title1.equals("temperature")) {
	        
					y_exp_title1=temperature;
				}
				
				
			
				
				if (my_exp_title1.equals("voltage")) {
	        
					y_exp_title1=voltage;
				}
				
				if (my_exp_title1.equals("ram")) {
	        
					y_exp_title1=ram;
				}
				
				if (my_exp_title1.equals("int")) {
	        
					y_exp_title1=internal_mem;
				}
				
				if (my_exp_title1.equals("sd")) {
	        
					y_exp_title1=sd_mem;
				}

				if (my_exp_title1.equals("sig")) {
	        
					y_exp_title1=signal;
				}
				
				if (my_exp_title1.equals("net")) {
	        
					y_exp_title1=name_3g;
				}
				
				if (my_exp_title1.equals("nothing")) {
	        
					y_exp_title1=nothing;
				}
				
				if (my_exp_title1.equals("bat_cr")) {
	        
					y_exp_title1=cr;
				}
				
				
				if (my_exp_title1.equals("bat_av")) {
	        
					y_exp_title1=ave;
				}
				
				if (my_exp_title1.equals("outgoing")) {
			        
					y_exp_title1=mins;
				}
				
				
				
				// First expanded line; default token "persentage".
				if (my_line_11.equals("timeplug")) {
	        
					y_line_11=timeplug;
	
				}
				
				if (my_line_11.equals("persentage")) {
	        
					y_line_11=persentage;
	
				}
				
			
				
				if (my_line_11.equals("temperature")) {
	        
					y_line_11=temperature;
	
				}
				
				
			
				
				if (my_line_11.equals("voltage")) {
	        
					y_line_11=voltage;
	
				}
				
				if (my_line_11.equals("ram")) {
	        
					y_line_11=ram;
	
				}
				
				if (my_line_11.equals("int")) {
	        
					y_line_11=internal_mem;
	
				}
				
				if (my_line_11.equals("sd")) {
	        
					y_line_11=sd_mem;
	
				}

				if (my_line_11.equals("sig")) {
	        
					y_line_11=signal;
	
				}
				
				if (my_line_11.equals("net")) {
	        
					y_line_11=name_3g;
	
				}
				
				if (my_line_11.equals("nothing")) {
	        
					y_line_11=nothing;
	
				}
				
				if (my_line_11.equals("bat_cr")) {
	        
					y_line_11=cr;
	
				}
				
				
				if (my_line_11.equals("bat_av")) {
	        
					y_line_11=ave;
	
				}
				
				if (my_line_11.equals("outgoing")) {
			        
					y_line_11=mins;
		
				}
				
				
				// Second expanded line; default token "temperature".
				if (my_line_21.equals("timeplug")) {
	        
					y_line_21=timeplug;
	
				}
				
				if (my_line_21.equals("persentage")) {
	        
					y_line_21=persentage;
	
				}
				
			
				
				if (my_line_21.equals("temperature")) {
	        
					y_line_21=temperature;
	
				}
				
				
			
				
				if (my_line_21.equals("voltage")) {
	        
					y_line_21=voltage;
	
				}
				
				if (my_line_21.equals("ram")) {
	        
					y_line_21=ram;
	
				}
				
				if (my_line_21.equals("int")) {
	        
					y_line_21=internal_mem;
	
				}
				
				if (my_line_21.equals("sd")) {
	        
					y_line_21=sd_mem;
	
				}

				if (my_line_21.equals("sig")) {
	        
					y_line_21=signal;
	
				}
				
				if (my_line_21.equals("net")) {
	        
					y_line_21=name_3g;
	
				}
				
				if (my_line_21.equals("nothing")) {
	        
					y_line_21=nothing;
	
				}
				
				if (my_line_21.equals("bat_cr")) {
	        
					y_line_21=cr;
	
				}
				
				
				if (my_line_21.equals("bat_av")) {
	        
					y_line_21=ave;
	
				}
				
				if (my_line_21.equals("outgoing")) {
			        
					y_line_21=mins;
		
				}
				
				// Third expanded line; default token "voltage".
				if (my_line_31.equals("timeplug")) {
	        
					y_line_31= timeplug;
	
				}
				
				if (my_line_31.equals("persentage")) {
	        
					y_line_31=persentage;
	
				}
				
			
				
				if (my_line_31.equals("temperature")) {
	        
					y_line_31=temperature;
	
				}
				
				
			
				
				if (my_line_31.equals("voltage")) {
	        
					y_line_31=voltage;
	
				}
				
				if (my_line_31.equals("ram")) {
	        
					y_line_31=ram;
	
				}
				
				if (my_line_31.equals("int")) {
	        
					y_line_31=internal_mem;
	
				}
				
				if (my_line_31.equals("sd")) {
	        
					y_line_31=sd_mem;
	
				}

				if (my_line_31.equals("sig")) {
	        
					y_line_31=signal;
	
				}
				
				if (my_line_31.equals("net")) {
	        
					y_line_31=name_3g;
	
				}
				
				if (my_line_31.equals("nothing")) {
	        
					y_line_31=nothing;
	
				}
				
				if (my_line_31.equals("bat_cr")) {
	        
					y_line_31=cr;
	
				}
				
				
				if (my_line_31.equals("bat_av")) {
	        
					y_line_31=ave;
	
				}
				
				if (my_line_31.equals("outgoing")) {
			        
					y_line_31=mins;
		
				}
				
				// Fourth expanded line; default token "ram".
				if (my_line_41.equals("timeplug")) {
	        
					y_line_41=timeplug;
	
				}
				
				if (my_line_41.equals("persentage")) {
	        
					y_line_41=persentage;
	
				}
				
			
				
				if (my_line_41.equals("temperature")) {
	        
					y_line_41=temperature;
	
				}
				
				
			
				
				if (my_line_41.equals("voltage")) {
	        
					y_line_41=voltage;
	
				}
				
				if (my_line_41.equals("ram")) {
	        
					y_line_41=ram;
	
				}
				
				if (my_line_41.equals("int")) {
	        
					y_line_41=internal_mem;
	
				}
				
				if (my_line_41.equals("sd")) {
	        
					y_line_41=sd_mem;
	
				}

				if (my_line_41.equals("sig")) {
	        
					y_line_41=signal;
	
				}
				
				if (my_line_41.equals("net")) {
	        
					y_line_41=name_3g;
	
				}
				
				if (my_line_41.equals("nothing")) {
	        
					y_line_41=nothing;
	
				}
				
				if (my_line_41.equals("bat_cr")) {
	        
					y_line_41=cr;
	
				}
				
				
				if (my_line_41.equals("bat_av")) {
	        
					y_line_41=ave;
	
				}
				
				if (my_line_41.equals("outgoing")) {
			        
					y_line_41=mins;
		
				}
				
				// Fifth expanded line; default token "int" for internal memory.
				if (my_line_51.equals("timeplug")) {
	        
					y_line_51=timeplug;
	
				}
				
				if (my_line_51.equals("persentage")) {
	        
					y_line_51=persentage;
	
				}
				
			
				
				if (my_line_51.equals("temperature")) {
	        
					y_line_51=temperature;
	
				}
				
				
			
				
				if (my_line_51.equals("voltage")) {
	        
					y_line_51=voltage;
	
				}
				
				if (my_line_51.equals("ram")) {
	        
					y_line_51=ram;
	
				}
				
				if (my_line_51.equals("int")) {
	        
					y_line_51=internal_mem;
	
				}
				
				if (my_line_51.equals("sd")) {
	        
					y_line_51=sd_mem;
	
				}

				if (my_line_51.equals("sig")) {
	        
					y_line_51=signal;
	
				}
				
				if (my_line_51.equals("net")) {
	        
					y_line_51=name_3g;
	
				}
				
				if (my_line_51.equals("nothing")) {
	        
					y_line_51=nothing;
	
				}
				
				if (my_line_51.equals("bat_cr")) {
	        
					y_line_51=cr;
	
				}
				
				
				if (my_line_51.equals("bat_av")) {
	        
					y_line_51=ave;
	
				}
				
				if (my_line_51.equals("outgoing")) {
			        
					y_line_51=mins;
		
				}
				
				// Sixth expanded line; default token "sd".
				if (my_line_61.equals("timeplug")) {
	        
					y_line_61=timeplug;
	
				}
				
				if (my_line_61.equals("persentage")) {
	        
					y_line_61=persentage;
	
				}
				
			
				
				if (my_line_61.equals("temperature")) {
	        
					y_line_61=temperature;
	
				}
				
				
			
				
				if (my_line_61.equals("voltage")) {
	        
					y_line_61=voltage;
	
				}
				
				if (my_line_61.equals("ram")) {
	        
					y_line_61=ram;
	
				}
				
				if (my_line_61.equals("int")) {
	        
					y_line_61=internal_mem;
	
				}
				
				if (my_line_61.equals("sd")) {
	        
					y_line_61=sd_mem;
	
				}

				if (my_line_61.equals("sig")) {
	        
					y_line_61=signal;
	
				}
				
				if (my_line_61.equals("net")) {
	        
					y_line_61=name_3g;
	
				}
				
				if (my_line_61.equals("nothing")) {
	        
					y_line_61=nothing;
	
				}
				
				if (my_line_61.equals("bat_cr")) {
	        
					y_line_61=cr;
	
				}
				
				
				if (my_line_61.equals("bat_av")) {
	        
					y_line_61=ave;
	
				}
				
				if (my_line_61.equals("outgoing")) {
			        
					y_line_61=mins;
		
				}
				
				// Seventh expanded line; default token "sig", which shows the text the signal
				// listener wrote.
				if (my_line_71.equals("timeplug")) {
	        
					y_line_71=timeplug;
	
				}
				
				if (my_line_71.equals("persentage")) {
	        
					y_line_71=persentage;
	
				}
				
			
				
				if (my_line_71.equals("temperature")) {
	        
					y_line_71=temperature;
	
				}
				
				
			
				
				if (my_line_71.equals("voltage")) {
	        
					y_line_71=voltage;
	
				}
				
				if (my_line_71.equals("ram")) {
	        
					y_line_71=ram;
	
				}
				
				if (my_line_71.equals("int")) {
	        
					y_line_71=internal_mem;
	
				}
				
				if (my_line_71.equals("sd")) {
	        
					y_line_71=sd_mem;
	
				}

				if (my_line_71.equals("sig")) {
	        
					y_line_71=signal;
	
				}
				
				if (my_line_71.equals("net")) {
	        
					y_line_71=name_3g;
	
				}
				
				if (my_line_71.equals("nothing")) {
	        
					y_line_71=nothing;
	
				}
				
				if (my_line_71.equals("bat_cr")) {
	        
					y_line_71=cr;
	
				}
				
				
				if (my_line_71.equals("bat_av")) {
	        
					y_line_71=ave;
	
				}
				
				if (my_line_71.equals("outgoing")) {
			        
					y_line_71=mins;
		
				}
				
				// Summary under the expanded lines; its default token "net" shows the carrier
				// label.
				if (my_exp_title_bootom1.equals("timeplug")) {
	        
					y_exp_title_bootom1=timeplug;
	
				}
				
				if (my_exp_title_bootom1.equals("persentage")) {
	        
					y_exp_title_bootom1=persentage;
	
				}
				
			
				
				if (my_exp_title_bootom1.equals("temperature")) {
	        
					y_exp_title_bootom1=temperature;
	
				}
				
				
			
				
				if (my_exp_title_bootom1.equals("voltage")) {
	        
					y_exp_title_bootom1=voltage;
	
				}
				
				if (my_exp_title_bootom1.equals("ram")) {
	        
					y_exp_title_bootom1=ram;
	
				}
				
				if (my_exp_title_bootom1.equals("int")) {
	        
					y_exp_title_bootom1=internal_mem;
	
				}
				
				if (my_exp_title_bootom1.equals("sd")) {
	        
					y_exp_title_bootom1=sd_mem;
	
				}

				if (my_exp_title_bootom1.equals("sig")) {
	        
					y_exp_title_bootom1=signal;
	
				}
				
				if (my_exp_title_bootom1.equals("net")) {
	        
					y_exp_title_bootom1=name_3g;
	
				}
				
				if (my_exp_title_bootom1.equals("nothing")) {
	        
					y_exp_title_bootom1=nothing;
	
				}
				
				if (my_exp_title_bootom1.equals("bat_cr")) {
	        
					y_exp_title_bootom1=cr;
	
				}
				
				
				if (my_exp_title_bootom1.equals("bat_av")) {
	        
					y_exp_title_bootom1=ave;
	
				}
				
				if (my_exp_title_bootom1.equals("outgoing")) {
			        
					y_exp_title_bootom1=mins;
		
				}
		
		
				// Maps the priority setting to NotificationCompat values: HIGH gives 2
				// (PRIORITY_MAX), LOW gives -2 (PRIORITY_MIN), and DYNAMIC or any other value,
				// unset included, gives -1 (PRIORITY_LOW).
				String tv_set =sharedPreferences.getString("update_tv_set_text","");
				int priorty;
				
				 if (tv_set.equals("DYNAMIC")) {
					
					 priorty=-1;
				}
				
				 else if (tv_set.equals("HIGH")) {
					
					 priorty=2;
				}
				 
				 else if (tv_set.equals("LOW")) {
						
					 priorty=-2;
				}
				 
				 else {
					 
					 priorty=-1;
				}
		
							// Smart-mode inputs. Each must be plain integer text, because parseInt
							// below throws NumberFormatException otherwise and nothing here
							// catches it.
							String smart =sharedPreferences.getString("Smart_charge_rate","");
							String smart_temp=sharedPreferences.getString("temp_forsmart","1");
							String smart_mins=sharedPreferences.getString("monthly_lim","10000");
							String smart_mins_used=sharedPreferences.getString("m_mins","1");
							String smart_sd_mem=sharedPreferences.getString("smart_sd_mem","1000");
							// temp_forsmart is written on every battery broadcast as whole
							// degrees; the default "1" covers a run before any broadcast.
							int int_temp=Integer.parseInt( smart_temp);
							int max_min=Integer.parseInt(smart_mins);
							int min_used=Integer.parseInt(smart_mins_used);
							int int_mem=Integer.parseInt(smart_sd_mem);
							Bitmap image_to_use = null;
							String smart_mode=sharedPreferences.getString("smart_mode_enabled","no");
							// With smart mode on, heat wins: above 50 degrees the hot icon is used
							// whatever the charge state. Otherwise the rate written by the time_
							// methods decides: on battery, minutes over the monthly limit come
							// first, then SD space under 200, then the percentage image; charging
							// states pick charger icons. An empty or unknown rate leaves
							// image_to_use null.
							if (smart_mode.equals("yes")) {
								
							
								if (int_temp > 50) {
								
									image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_hot);
									
								}
								
								else {
									
							if (smart.equals("on_bat")) {
								
								
								// Example: a limit of 10000 with 10050 minutes used gives the
								// limit icon even when SD space is also low.
								if (min_used > max_min) {
									
									image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.lim_r);
								}
								
								
								else if (int_mem < 200) {
									
									image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_popup_disk_full);
								}
								
								else {
									
									image_to_use = image;
								
								}
							}
						
								
							// Set by time_usb or time_ac when the level fell while plugged in.
							if (smart.equals("charging_going_down")) {
								
								image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_charge_slow);
							}
							if (smart.equals("charging_ac")) {
								
								image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_ac);
							}
				
							if (smart.equals("charging_usb")) {
								
								image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);
							}
						
							// charging_unknown reuses the USB icon.
							if (smart.equals("charging_unknown")) {
								
								image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);
							}
				
				}
							}
							
							else {
							
							
							// With smart mode off the percentage image is shown.
							image_to_use = image;
					
							}
				
		
				// JELLY_BEAN and later use NotificationCompat with the chosen layout; a layout
				// value other than EXPANDABLE or COMPACT posts nothing on this path.
				String key_up =sharedPreferences.getString("key_type_text","EXPANDABLE");
				int currentapiVersion = android.os.Build.VERSION.SDK_INT;
				if(currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
					
					if (key_up.equals("EXPANDABLE")) {
					Notification notification=null;
					
					// setOnlyAlertOnce keeps the ticker and sound from repeating on each rebuild,
					// and setOngoing keeps the notification from being swiped away.
					NotificationCompat.Builder base = new NotificationCompat.Builder(this)
		     	   .setSmallIcon(icon)
		     	   .setLargeIcon(image_to_use)
		     	   .setTicker("Notification started")
		     	   .setContentTitle(my_con_cur)
		     	   .setContentText(my_con_lin1)
		     	   .setSubText(my_con_lin2)
		     	   .setOngoing(true)
		     	   .setOnlyAlertOnce(true)
		     	   .setWhen(0)
		     	   .setUsesChronometer(true)
		     	   .setPriority(priorty)
		     	   .addAction(toaggle_icon1, nameone, the_one)
		     	   .addAction(toaggle_icon2, nametwo, the_two)
		     	  .addAction(toaggle_icon3, namethree, the_three)
	                .setContentIntent(contentIntent);					
					// InboxStyle wraps the base builder; build() on the style returns the
					// notification with the seven lines, the big title and the summary.
					notification = new NotificationCompat.InboxStyle(base)
					.addLine(y_line_11)
					.addLine(y_line_21)
					.addLine(y_line_31)
					.addLine(y_line_41)
					.addLine(y_line_51)
					.addLine(y_line_61)
					.addLine(y_line_71)
					.setBigContentTitle(y_exp_title1)
					.setSummaryText(y_exp_title_bootom1)
					.build();
					
					// Reusing HELLO_ID replaces the previous notification.
					notMan.notify(HELLO_ID, notification);
				}
				
				else if (key_up.equals("COMPACT")) {
					Notification notification=null;
					

					// The compact form has the same collapsed text and icons but no action buttons
					// and no expanded lines.
					notification = new NotificationCompat.Builder(this)
	                .setTicker("Notification started")	
                .setContentTitle(my_con_cur)
	                .setContentText(my_con_lin1)
	                .setSmallIcon(icon)
	                .setLargeIcon(image_to_use)
	               	.setSubText(my_con_lin2)
	                .setOngoing(true)
	                 .setOnlyAlertOnce(true)
	                 .setPriority(priorty)
	                 .setUsesChronometer(true)	
	                 .setContentIntent(contentIntent)
	                 .setWhen(0)
	                .build();
					
					
					notMan.notify(HELLO_ID, notification);
				
				}
			}else{
				
			
				// Below JELLY_BEAN the notification is built by hand from the remote layout. Its
				// tap opens MainActivity instead of the launcher entry, and it shows the
				// percentage image, not the smart-mode one.
				try{
					Notification notification = new Notification(icon, "Notification started", 0);
					RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.remote);
					
					Intent notificationIntenteeee = new Intent(this, MainActivity.class);
					PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0,
							notificationIntenteeee, 0);
					
					contentView.setImageViewBitmap(R.id.iv1, image);
					
					contentView.setTextViewText(R.id.tv1, my_con_cur);
					contentView.setTextViewText(R.id.tv2, my_con_lin1);
					contentView.setTextViewText(R.id.tv3, my_con_lin2);
					// These flags give the alert-once and ongoing behaviour that the builder sets
					// on newer versions.
					notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
					notification.flags |= Notification.FLAG_ONGOING_EVENT;

					
					// Light text from HONEYCOMB on; black and translucent black, alpha 0x77,
					// before it.
					if(currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB){
						contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
						contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
						contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));
					}else{
						contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
						contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
						contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));
					}
					
					notification.contentIntent = contentIntenteeee;
					notification.contentView = contentView;
					notMan.notify(HELLO_ID, notification);
					}catch(Exception e){
						// Any failure while building or posting shows a long toast with the
						// exception text instead of a notification.
						Toast.makeText(this, "Failed to load notification! " + e, Toast.LENGTH_LONG).show();
					}
			}
		
		}
		
		
	    /**
	     * Writes the operator name as the base of name_3g_wifi, then gettype appends a connection
	     * suffix. Writing the base first on each call keeps suffixes from piling up across
	     * rebuilds: "Op" becomes "Op (4g)", never "Op (4g) (4g)".
	     */
	    private void carrier() {
	    	TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			String carrierName = tm.getNetworkOperatorName();
			SavePreferences("name_3g_wifi",carrierName);
			Log.e("carrier", "me");
		  gettype();  
	}
	    
	    /**
	     * Mobile is checked before Wi-Fi, so with both up the label shows the mobile type.
	     * getNetworkInfo returns null on a device without that network type; the call on it then
	     * throws, and the catch falls back to a Wi-Fi-only check and clears my_signal.
	     */
	    private void gettype() {
	    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Orange.this);
		    String name_3g=sharedPreferences.getString("name_3g_wifi","");
	    	ConnectivityManager connMgr = (ConnectivityManager)  getSystemService(Context.CONNECTIVITY_SERVICE);
	    	try {
	    		NetworkInfo.State mobileState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
	    		NetworkInfo.State wifiState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
				if ((mobileState == NetworkInfo.State.CONNECTED ) || (mobileState == NetworkInfo.State.CONNECTING)){
					Log.e("mmmmmmmmmmmmm","mobile");
					  type();
				} else if ((wifiState == NetworkInfo.State.CONNECTED ) || (wifiState == NetworkInfo.State.CONNECTING)){
					Log.e("mmmmmmmmmmmmmv","wifi");
					// Example: base "Op" becomes "Op   Wi-Fi", with three spaces before the
					// suffix.
					SavePreferences("name_3g_wifi",name_3g+"   Wi-Fi");	
				}
			} catch (Exception e) {
			
				check_if_wifi_conected();
				SavePreferences("my_signal","");
			}
	    	
	}
	
	    /**
	     * Appends the Wi-Fi suffix when Wi-Fi is connected or connecting; otherwise writes the
	     * base name back unchanged.
	     */
	    private void check_if_wifi_conected() {
	    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Orange.this);
		    String name_3g=sharedPreferences.getString("name_3g_wifi","");
	    	  ConnectivityManager connMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    	    NetworkInfo.State wifiState = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
	    	 
	    	    if ((wifiState == NetworkInfo.State.CONNECTED ) || (wifiState == NetworkInfo.State.CONNECTING)){
					Log.e("mmmmmmmmmmmmmf","wifi");
					SavePreferences("name_3g_wifi",name_3g+"   Wi-Fi");	
	    	    }
	    	    
	    	    else {

	    	    	SavePreferences("name_3g_wifi",""+name_3g);
				}
	    }
	    
	    /**
	     * Maps TelephonyManager network type codes 0 to 15 to a generation suffix. Unknown, EVDO,
	     * iDEN and eHRPD codes keep the bare name; codes above 15 reach default and write nothing,
	     * which leaves the base written by carrier().
	     */
	    private void type() {
	    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Orange.this);
		    String name_3g=sharedPreferences.getString("name_3g_wifi","");
	    	 
	    	    TelephonyManager teleMan = 
	    	     (TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
	    	    int networkType = teleMan.getNetworkType();
	    
	    	    switch(networkType)
	    	    { 

	    	    case 0:

	    	    Log.e("mmmmmmmmmmmmm","type :Unknown "); 
	    	    SavePreferences("name_3g_wifi",name_3g);	

	    	    break;

	    	    case 1:

	    	    Log.e("mmmmmmmmmmmmm","type :GPRS(2.5g) "); 
	    	    // Codes 1 and 2 both get "(2g+)", while code 7 gets "(2g)".
	    	    SavePreferences("name_3g_wifi",name_3g+" (2g+)");	

	    	    break;

	    	    case 2: 

	    	    Log.e("mmmmmmmmmmmmm","type : EDGE (2g+)");  
	    	    SavePreferences("name_3g_wifi",name_3g+" (2g+)");	

	    	    break;

	    	    case 3: 

	    	    Log.e("mmmmmmmmmmmmm","type : UMTS (3g)");   
	    	    SavePreferences("name_3g_wifi",name_3g+" (3g)");	
	    	    break;

	    	    case 4:

	    	    Log.e("mmmmmmmmmmmmm","type :CDMA (3g)"); 

	    	 	    SavePreferences("name_3g_wifi",name_3g+" (3g)");	
	    	    break;

	    	    case 5: 

	    	    Log.e("mmmmmmmmmmmmm","type : EVDO rev. 0");
	    	    SavePreferences("name_3g_wifi",name_3g);	

	    	    break;

	    	    case 6: 

	    	    Log.e("mmmmmmmmmmmmm","type : EVDO rev. A");   
	    	    SavePreferences("name_3g_wifi",name_3g);	
	    	    break;

	    	    case 7: 

	    	    Log.e("mmmmmmmmmmmmm","type :1xRTT(2g) "); 

	    	    SavePreferences("name_3g_wifi",name_3g+" (2g)");	
	    	    break;



	    	    case 8: 

	    	    Log.e("mmmmmmmmmmmmm","type :HSDPA (3g+)");   
	    	    SavePreferences("name_3g_wifi",name_3g+" (3g+)");	
	    	    break;



	    	    case 9:

	    	    Log.e("mmmmmmmmmmmmm","type :HSUPA(3g+) "); 

	    	 SavePreferences("name_3g_wifi",name_3g+" (3g+)");		
	    	    break;



	    	    case 10:

	    	    Log.e("mmmmmmmmmmmmm","type :HSPA (3g+)"); 
	    	    SavePreferences("name_3g_wifi",name_3g+" (3g+)");	


	    	    break;


	    	    case 11: 

	    	    Log.e("mmmmmmmmmmmmm","type :iDen "); 
	    	    SavePreferences("name_3g_wifi",name_3g);	

	    	    break;

	    	    case 12: 

	    	    Log.e("mmmmmmmmmmmmm","type :EVDO rev. B "); 
	    	    SavePreferences("name_3g_wifi",name_3g);	

	    	    break;

	    	    case 13: 

	    	    Log.e("mmmmmmmmmmmmm","type :LTE (4g) "); 

	    	    // Example: code 13 turns "Op" into "Op (4g)".
	    	    SavePreferences("name_3g_wifi",name_3g+" (4g)");	
	    	    break;

	    	    case 14: 

	    	    Log.e("mmmmmmmmmmmmm","type : eHRPD"); 
	    	    SavePreferences("name_3g_wifi",name_3g);	

	    	    break; 

	    	    case 15: 

	    	    // Code 15 is HSPA+ and is grouped with the other "(3g+)" codes.
	    	    Log.e("mmmmmmmmmmmmm","type : HSPA(3g+)"); 
	    	    SavePreferences("name_3g_wifi",name_3g+" (3g+)");	
	    	    break; 

	    	    default:

	    	    break;
	    	    }

	    	    }


	    /**
	     * Arms the battery alerts, applying quiet hours only when q_hours_key is "yes"; with any
	     * other value the alerts are armed on every rebuild.
	     */
	    private void lowbat() {
		SharedPreferences sharedPrefernces = PreferenceManager.getDefaultSharedPreferences(this);
		String  hourslist=sharedPrefernces.getString("q_hours_key","");
              
                 if (hourslist.equals("yes")) {
                	low_bat();
         	}
         	else {
         		
         	hours_ok_so_show();
         
         }
		}

		/**
		 * The times are zero-padded "HH:mm" text, so string order matches clock order. When wake
		 * is not earlier than sleep the quiet window lies within one day, otherwise it wraps past
		 * midnight, and each case has its own check. The default 00:00 to 00:00 takes the first
		 * case.
		 */
		private void low_bat() {
		
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			  String sleep_time=sharedPreferences.getString("quiet_hours_from","00:00");
		      String wake_time=sharedPreferences.getString("quiet_hours_to","00:00");
	
	
			DateFormat dateFormat = new SimpleDateFormat("HH:mm");
					Date date = new Date();
		String  currentTime=dateFormat.format(date);
				
					if (wake_time.compareTo(sleep_time) >= 0) {
						
						Log.e("time time time", "sleep time is "+sleep_time+" and wake time is "+wake_time +" so wake is grater");
						check_quiet_hours_wake_grater();
					}
				
					else {
						Log.e("time time time", "sleep time is "+sleep_time+" and wake time is "+wake_time +" so sleep is grater");
						check_quiet_hours_sleep_grater();
					}
			
			}

		/**
		 * Handles a window that crosses midnight. All three times parse onto the same reference
		 * day, and alerts are armed only when the time lies from wake to sleep inclusive. Example:
		 * sleep 22:00, wake 07:00: at 12:00 neither test holds, so alerts are armed; at 23:00 the
		 * time is after sleep, so nothing is armed.
		 */
		private void check_quiet_hours_sleep_grater () {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Orange.this);
			 String sleep_time=sharedPreferences.getString("quiet_hours_from","00:00");
		      String wake_time=sharedPreferences.getString("quiet_hours_to","00:00");
		 DateFormat dateFormat = new SimpleDateFormat("HH:mm");
			Date date = new Date();
		String  currentTime=dateFormat.format(date);
		
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
	
		Date d1 = null;
		try {
			d1 = format.parse(sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = format.parse(wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date myDate = null;
		try {
			myDate = format.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

          
          if (!(myDate.getTime() < d2.getTime() || myDate.getTime() > d1.getTime())) {

                // not in the quiet hours
hours_ok_so_show();		
			
			
		}
		}
		
		
		/**
		 * Handles a window within one day: from sleep to wake inclusive nothing is armed, and any
		 * other time arms the alerts. Example: sleep 01:00, wake 07:00: 03:00 is quiet, 09:00 arms
		 * them. With both at 00:00 only exactly midnight counts as quiet.
		 */
		private void check_quiet_hours_wake_grater () {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Orange.this);
			 String sleep_time=sharedPreferences.getString("quiet_hours_from","00:00");
		      String wake_time=sharedPreferences.getString("quiet_hours_to","00:00");
		 DateFormat dateFormat = new SimpleDateFormat("HH:mm");
			Date date = new Date();
		String  currentTime=dateFormat.format(date);
		
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
	
		Date d1 = null;
		try {
			d1 = format.parse(sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date d2 = null;
		try {
			d2 = format.parse(wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date myDate = null;
		try {
			myDate = format.parse(currentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

          
          if (!(myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime())) {

                // inside the quiet hours
          }
		
		else {
hours_ok_so_show();		
			
			
		}
	}

		
		/**
		 * Each call replaces the previous receiver with a new one. The sticky battery broadcast
		 * makes it run at once, and it unregisters itself after it raises an alert.
		 */
		private void hours_ok_so_show() {
		
		// Acts on the plug state of each battery broadcast; plugged defaults to -1, and any value
		// other than AC, USB or 0 does nothing.
		BroadcastReceiver	receiver = new BroadcastReceiver() {
		        public void onReceive(Context context, Intent intent) {
		            int plugged = intent.getIntExtra("plugged", -1);
		        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
		        	
		        	// Being plugged in re-arms the low-battery alert for the next time the battery
		        	// runs down.
		        	SavePreferences("notilow","warn");
		        	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

			        String persentage=sharedPreferences.getString("raw_persentage","");
					String noticgarged = "noyichar";
					 String full ="100";
					String full_waring=sharedPreferences.getString("warn_full_bat", "no");
					String noti=sharedPreferences.getString("noti", "noyichar");
					
					// The full alert needs the stored text to be exactly "100%", the full warning
					// enabled and noti still at "noyichar", so it sounds once per charge; going on
					// battery resets noti.
					if (persentage.equals(full+"%")&&(full_waring.equals("yes") && (noticgarged.equals(noti))) ){
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, 
								R.raw.alpha);
						mp.start();
						// Unregistering inside onReceive stops further alerts from this receiver
						// until a later rebuild registers a new one.
						unregisterReceiver(this);
						
						SavePreferences("noti","dontnoti");
				
					}
		            
		      } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
		    	  // The USB branch repeats the AC checks.
		    	  SavePreferences("notilow","warn");
		    	  
		    		String full ="100";
					String noticgarged = "noyichar";
		    	  
		    	  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

		    		String persentage=sharedPreferences.getString("raw_persentage","");
					String 	noti=sharedPreferences.getString("noti", "noyichar");	
					String full_waring=sharedPreferences.getString("warn_full_bat", "no");
					if (persentage.equals(full+"%")&&(full_waring.equals("yes") && (noticgarged.equals(noti))) ){
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, 
								R.raw.alpha);
						mp.start();
						unregisterReceiver(this);
						
						SavePreferences("noti","dontnoti");
						
					}
				
		        } else if (plugged == 0) {
		    
		        	// On battery the power-save check runs first, then noti is reset so the next
		        	// full charge can alert again.
		        	powersave();
		        	SavePreferences("noti","noyichar");
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					String keyLeNum = sharedPreferences.getString("key_low_bat_per", "");
					String warn_low_bat=sharedPreferences.getString("warn_low_bat", "");
		        String persentage=sharedPreferences.getString("raw_persentage","");
		        String	notilow=sharedPreferences.getString("notilow", "");
		        String	chargelevnoti=sharedPreferences.getString("chargelevnoti","");
		        String c=String.valueOf(persentage);
		        String l=String.valueOf(keyLeNum);
		        String plugged_warn=sharedPreferences.getString("warn_noti_plugged","no");
		        // Both values need a "%" to be parsed; without one the low-battery check is
		        // skipped. Example: stored "15%" and limit "20%" give 15 and 20; with warn_low_bat
		        // "yes" and notilow "warn" the alert sounds.
		        if (c.contains("%")) {
		        	
		        	String cu = c.replace("%", "");
		        
		        if (l.contains("%")) {
		        	
		        	String lim = l.replace("%", "");
		        	
		        // parseInt throws NumberFormatException when the text left after removing "%" is
		        // not a whole number.
		        int limit = Integer.parseInt(lim.toString());
		        int current = Integer.parseInt(cu.toString());
		        if ((limit >= 0) && (current <= limit) && (warn_low_bat.equals("yes")) &&  notilow.equals("warn")){
		        	
		        	vibrator.vibrate(100);
					MediaPlayer mp = MediaPlayer.create(context, 
					R.raw.instance);
					mp.start();	     
		        	// Clearing notilow means the alert sounds once per discharge until the device
		        	// is plugged in again.
		        	SavePreferences("notilow","");
					 Toast.makeText(Expandable_Low_Orange.this, "Battery low "+persentage, Toast.LENGTH_LONG).show();
				    unregisterReceiver(this);
		        
				}
		        }
		        }
		        }
		    }};
		          IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		          // Removing the previous receiver first keeps at most one alert receiver
		          // registered across rebuilds.
		          if (lowBatReceiver != null) {
		              try { unregisterReceiver(lowBatReceiver); } catch (IllegalArgumentException e) { }
		          }
		          lowBatReceiver = receiver;
		          registerReceiver(receiver, filter);
		}

		/**
		 * Starts the power-save service once when the level has fallen to the user's threshold;
		 * clearing key_notif_Power_save afterwards stops a repeat until that key is "yes" again.
		 * Example: level "18%", threshold "20%" and power_save_key "yes" give 18 <= 20, so it
		 * starts.
		 */
		private void powersave() {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			String power =sharedPreferences.getString("power_save_key", "no");
			String persentage=sharedPreferences.getString("raw_persentage","");
			String keyLeNum = sharedPreferences.getString("key_low_power_save_per", "");
			String nofi_power_save =sharedPreferences.getString("key_notif_Power_save", "no");
		     String c=String.valueOf(persentage);
		        String l=String.valueOf(keyLeNum);
		        String plugged_warn=sharedPreferences.getString("warn_noti_plugged","no");
		        if (c.contains("%")) {
		        	
		        	String cu = c.replace("%", "");
		        
		        if (l.contains("%")) {
		        	
		        	String lim = l.replace("%", "");
		        	
		        int limit = Integer.parseInt(lim.toString());
		        int current = Integer.parseInt(cu.toString());
		        if ((limit >= 0) && (current <= limit) && (power.equals("yes")) &&  nofi_power_save.equals("yes")){
		        		
		        	startService(new Intent(Expandable_Low_Orange.this, 
							Turn_On_Power_Save.class));
		        	SavePreferences("key_notif_Power_save", "no");
				}
		        }
		        }
		}

		/**
		 * Sets no alarm; it resets the monthly call minutes. When the day of month equals
		 * reset_day, default "1", m_mins and m_sec are zeroed once, guarded by already_reset, and
		 * on any other day the guard is cleared. Example: with reset_day "15" the first rebuild on
		 * the 15th resets, later ones that day do not, and the 16th re-arms. A month with no
		 * rebuild on that day gets no reset.
		 */
		private void set_alarm() {
			
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			String reset=sharedPreferences.getString("reset_day", "1");
            final Calendar cal = Calendar.getInstance();
		    int calday =cal.get(Calendar.DAY_OF_MONTH);
		    String calDay = String.valueOf(calday);
		    String have_we_reset_today=sharedPreferences.getString("already_reset","no");
		    if (reset.equals(calDay)) {
		    	
		    	if (!(have_we_reset_today.equals("yes"))) {
		    		SavePreferences("m_mins", "00");
		    		SavePreferences("m_sec","00");
		    		SavePreferences("already_reset","yes");
		    	}
		    	
		    	
		    }
		    
                else {
			SavePreferences("already_reset","no");
	
			}
		}
		
		private void batteryLevel2(){
		    // Derives the charge trend by comparing the level in each broadcast with
		    // current_level, the last stored level, and calls the matching time_ method.
		    batteryLevelReceiver = new BroadcastReceiver() {
		        public void onReceive(Context context, Intent intent) {
		   
		        	String action = intent.getAction();
		        	 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Orange.this);
		        	 
		        	 String per=sharedPreferences.getString("current_level","0");
		        		String first=sharedPreferences.getString("going_down_first","yes");
		        		String just_plugged=sharedPreferences.getString("current_level_ave_c_if_just_plugged","0");
		        	 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		        	    
		    		 String currentDateandTime = sdf.format(new Date());
		    		 int int_per=Integer.parseInt( per);
		    		 long per_diff;
		        	
		        	        // The level is scaled to percent: raw 45 with scale 50 gives 90.
		        	        // Missing or invalid extras leave -1.
		        	        int rawlevel = intent.getIntExtra("level", -1);
		        	        int scale = intent.getIntExtra("scale", -1);
		        	        int level = -1;
		        	       
		        	        if (rawlevel >= 0 && scale > 0) {
		        	            level = (rawlevel * 100) / scale;
		        	          
		        	        }
		        	        // per_diff is read only by the branch for other plug values below.
		        	        int int_per_av=Integer.parseInt( just_plugged);
		        	        
		        	        if (level > int_per_av) {
		        	        	per_diff =  int_per - int_per_av;

				        	}
		        	        
		        	        else {
		        	            per_diff =  int_per_av - int_per;

				        	}
		    		 // plugged defaults to -1 when absent, which lands in the final else branch.
		    		 int plugged = intent.getIntExtra("plugged", -1);
		    		 if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
		    			 
		    			 // Falling while on AC: the measuring window restarts now at the current
		    			 // level, and the flag makes time_ac report a drain estimate.
		    			 if (int_per > level) {

		    				SavePreferences("charging_but_still_going_down", "yes");
				        		SavePreferences("current_level", String.valueOf(level));
				        		SavePreferences("un_plug_plug", currentDateandTime);	
				        		SavePreferences("current_level_ave", String.valueOf(level));	
				        		SavePreferences("going_down_first","no");	
				        	time_ac();	
									
								}
		    			 
		    			
		    			 else if (level > int_per) {

		    				SavePreferences("charging_but_still_going_down", "no");
				        		SavePreferences("current_level", String.valueOf(level));
						time_ac();
								
							}
		    			 
		    			 else {

		    				 // Unchanged level: the recompute runs only while
		    				 // iv_just_been_plugged_so_clear_going_down is "yes", its default, and
		    				 // this branch then sets it to "no".
		    				 SavePreferences("going_down_first","yes");	
		    				 if (int_per == level) {

		    					
		    					 String just_been_plugged=sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down","yes");
		    						if (just_been_plugged.equals("yes")) {
		    					
				        		SavePreferences("charging_but_still_going_down", "no");
				        		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
						time_ac();
							}
		    				 }
								
							}
		    		 }
		                else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
				        	
		                	
		                    // The USB branch mirrors the AC one but calls time_usb.
		                    if (int_per > level) {

				        		SavePreferences("charging_but_still_going_down", "yes");
				        		SavePreferences("current_level", String.valueOf(level));
				        		SavePreferences("un_plug_plug", currentDateandTime);	
				        		SavePreferences("current_level_ave", String.valueOf(level));	
				        		SavePreferences("going_down_first","no");	
				        		time_usb();	
									
								}
		    			 
		    			
		    			 else if (level > int_per) {

				        		SavePreferences("charging_but_still_going_down", "no");
				        		SavePreferences("current_level", String.valueOf(level));
						time_usb();
								
							}
		    			 
		    			 else {

		    				 SavePreferences("going_down_first","yes");	
		    				 if (int_per == level) {

		    					
		    					 String just_been_plugged=sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down","yes");
		    						if (just_been_plugged.equals("yes")) {
		    					
				        		SavePreferences("charging_but_still_going_down", "no");
				        		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
						time_usb();
									
							}	 
		    			 }
								
							}
		    		 }
		    		 
		                else if (plugged == 0) {

		            // Do something when unplugged.
		    			 SavePreferences("going_down_first","yes");	
		    			 // time_battery runs before current_level is updated, so it uses the level
		    			 // stored by the previous broadcast.
		    			 time_battery();
		    			SavePreferences("current_level", String.valueOf(level));
				
		            }else 
		            
		            {
		            	
		          	 // Other plug values: a first drop restarts the window and sets the flag;
		          	 // later, while per_diff is above 1, only the flag is set. time_usb then runs
		          	 // in every case.
		          	 if (int_per > level) {

		        		 
		        		if (first.equals("yes")) {
		        			
		        			 SavePreferences("charging_but_still_going_down", "yes");
		        				SavePreferences("un_plug_plug", currentDateandTime);	
		        				SavePreferences("current_level_ave", String.valueOf(level));	
		        				
		        				SavePreferences("going_down_first","no");
		            			
		        		}
		        		
		                else if (per_diff > 1) {

	        			if (!(first.equals("yes"))) {
			        		SavePreferences("charging_but_still_going_down", "yes");
						
		        		}
		        		}
											
								}
	        		 
		          	 time_usb();
		            	
		            }
		           
		            }
		    };
		    IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		    // As a sticky broadcast, the current state arrives right after registration.
		    registerReceiver(batteryLevelReceiver, batteryLevelFilter);
		
		}
		
		 /**
		  * Estimates from the rate since the window start un_plug_plug: elapsed seconds divided by
		  * per_diff, the percent moved since current_level_ave, gives seconds per percent. Times
		  * the current level gives minutes to empty; times what is left to 100 gives minutes to
		  * full. Example: 1800 s, level 60, window level 50: 180 s per percent, 180 minutes to
		  * empty (3h 0m), 120 minutes to full (2h 0m).
		  */
		 private void time_usb() {
			 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			 
   		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
   	    
		 String currentDateandTime = sdf.format(new Date());
		 // If un_plug_plug was never stored, the window starts now and the elapsed time is 0.
		 String time1=sharedPreferences.getString("un_plug_plug", currentDateandTime);
		 String are_we_on_the_same_plugged=sharedPreferences.getString("are_we_on_the_same_plugged", "");
 		String per=sharedPreferences.getString("current_level","0");
 		String per_av=sharedPreferences.getString("current_level_ave","0");
 		int int_per=Integer.parseInt( per);
 		int int_per_av=Integer.parseInt( per_av);
 		long per_diff;
 		if (int_per > int_per_av) {
 			per_diff =  int_per - int_per_av;

		}
         
         else {
             per_diff =  int_per_av - int_per;

		}
 		long whats_left_if_charging = 100 - int_per;	 	
		// All arithmetic is integer, so fractions of a second or minute are dropped.
		long l = int_per;
		  String stopdate = sdf.format(new Date());
	        try {
				Date d1 = sdf.parse(time1);
			
				Date d2 = sdf.parse(stopdate);
				long diff = d2.getTime() - d1.getTime();
				long diffSeconds = diff / 1000;     
	 		
			long mdiff = diffSeconds;
			// A zero percent change gives a rate of 0 instead of a division by zero, and the
			// estimates then fall back.
			if( per_diff == 0){
				mdiff = 0;
			}else{
				mdiff = mdiff  / per_diff;
			}
			
			// Minutes to empty: seconds per percent times the level, divided by 60.
			long going_down1 =  ((mdiff  * l)/60 ) ;
		
			long hours_down;
			long minutes_down;
		
			long charging11 = ((mdiff  *  whats_left_if_charging)/60 ); 
		
			long hours_ch;
			long minutes_ch;
			
			// fall back to a fixed rate when too little data has been gathered
			if (going_down1 < 100) {
			// Drain fallback of 20 minutes per percent: level 60 gives 1200 minutes, 20h 0m.
			going_down1 = (l * 20);
				hours_down =  (long) (going_down1 / 60);
				minutes_down = (long) (going_down1 % 60);
				
			}
			
			
			else {
				hours_down =  (long) (going_down1 / 60);
				minutes_down = (long) (going_down1 % 60);
	
			}
			
			if (charging11 < 100) {
					// Charge fallback of 3 minutes per percent: 40 left gives 120 minutes, 2h 0m.
					charging11 = (whats_left_if_charging * 3);
				hours_ch =  (long) (charging11 / 60);
				minutes_ch = (long) (charging11 % 60);	
				
			}
			
			
				else {
					hours_ch =  (long) (charging11 / 60);
					minutes_ch = (long) (charging11 % 60);		}
			
			
		
				String ch=sharedPreferences.getString("charging_but_still_going_down","yes");

				// A falling level while charging shows the drain estimate and clears the flag, so
				// the next call reports a charge time unless the receiver sets the flag again.
				if (ch.equals("yes")) {
						SavePreferences("est_time_one_ave","Charging too slow! flat in "+hours_down+"h "+minutes_down+"m");
						SavePreferences("charging_but_still_going_down","no");
						SavePreferences("Smart_charge_rate","charging_going_down");
				}

				else {
						SavePreferences("Smart_charge_rate","charging_usb");
						SavePreferences("est_time_one_ave","Charged in: "+hours_ch+"h "+minutes_ch+"m");

			}
				
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
			// Written whether or not the estimate succeeded.
			SavePreferences("last_time", currentDateandTime);
			SavePreferences("last_per", per);
			
		 }
		 
		 /**
		  * Estimates time to empty on battery. per_diff is the drop from the window level
		  * current_level_ave to the current level. Example: window 80, level 70, 3600 s elapsed:
		  * 360 s per percent, 360 * 70 / 60 = 420 minutes, 7h 0m.
		  */
		 private void time_battery() {
				 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				 
	   		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	   	    
			 String currentDateandTime = sdf.format(new Date());
			 
			 String time1=sharedPreferences.getString("un_plug_plug", currentDateandTime);
			 String are_we_on_the_same_plugged=sharedPreferences.getString("are_we_on_the_same_plugged", "");
	 		String per=sharedPreferences.getString("current_level","0");
	 		String per_av=sharedPreferences.getString("current_level_ave","0");
	 		// Both parses sit before the try, so non-numeric text throws NumberFormatException out
	 		// of this method.
	 		long int_per=Long.parseLong(per);
	 		long int_per_av=Long.parseLong(per_av);
	 		long per_diff;
	 		
	          per_diff =  int_per_av - int_per;

			  String stopdate = sdf.format(new Date());
		        try {
					Date d1 = sdf.parse(time1);
				
					Date d2 = sdf.parse(stopdate);
					long diff = d2.getTime() - d1.getTime();
					long diffSeconds = diff / 1000;     
				
						long mdiff = diffSeconds;
						if( per_diff == 0){
							mdiff = 0;
						}else{
						// If the level rose since the window start, per_diff is negative, the
						// estimate turns negative and the fallback below takes over.
						mdiff = mdiff  / per_diff;
					
						}
					long going_down1 =  ((mdiff  * int_per)/60 ) ;
					long hours_down;
					long minutes_down;
					// fall back to a fixed rate when too little data has been gathered
					if (going_down1  < 3) {
						// Fallback of 6 minutes per percent: level 70 gives 420 minutes, 7h 0m.
						going_down1 = (int_per * 6);
						hours_down =  (long) (going_down1 / 60);
						minutes_down = (long) (going_down1 % 60);
					}
					
					else {
					hours_down =  (long) (going_down1 / 60);
					minutes_down = (long) (going_down1 % 60);
				}
		
					// on_bat steers the smart-mode icon choice in showNotification.
					SavePreferences("Smart_charge_rate","on_bat");
						
						SavePreferences("est_time_one_ave","Battery flat in: "+hours_down +"h "+minutes_down+"m");
			} catch (Exception e) {
					e.printStackTrace();
					// Failures here also show a toast with the exception text.
					Toast.makeText(this, " catch , "+String.valueOf(e), Toast.LENGTH_LONG
							 ).show();
			}
				SavePreferences("last_time", currentDateandTime);
				SavePreferences("last_per", per);
			
		 }
	
		 /**
		  * Same estimate as time_usb, but the charge fallback is 2 minutes per percent and the
		  * rate is reported as charging_ac.
		  */
		 private void time_ac() {
				 Log.d("day", String.valueOf(" timeusb, "));
				 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				 
	   		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	   	    
			 String currentDateandTime = sdf.format(new Date());
			 String time1=sharedPreferences.getString("un_plug_plug", currentDateandTime);
			 String are_we_on_the_same_plugged=sharedPreferences.getString("are_we_on_the_same_plugged", "");
	 		String per=sharedPreferences.getString("current_level","0");
	 		String per_av=sharedPreferences.getString("current_level_ave","0");
	 		int int_per=Integer.parseInt( per);
	 		int int_per_av=Integer.parseInt( per_av);
	 		long per_diff;
	 		if (int_per > int_per_av) {
	 			per_diff =  int_per - int_per_av;

			}
	         
	         else {
	             per_diff =  int_per_av - int_per;

			}
	 		long whats_left_if_charging = 100 - int_per;	 	
			long l = int_per;
			  String stopdate = sdf.format(new Date());
		        try {
					Date d1 = sdf.parse(time1);
				
					Date d2 = sdf.parse(stopdate);
					long diff = d2.getTime() - d1.getTime();
					long diffSeconds = diff / 1000;     
		 		
					long mdiff = diffSeconds;
					if( per_diff == 0){
						mdiff = 0;
					}else{
						mdiff = mdiff / per_diff;
					}
				long going_down1 =  ((mdiff  * l)/60 ) ;
			
				long hours_down;
				long minutes_down;
			
				long charging11 = ((mdiff  *  whats_left_if_charging)/60 ); 
			
				long hours_ch;
				long minutes_ch;
				
				// fall back to a fixed rate when too little data has been gathered
				if (going_down1 < 100) {
				going_down1 = (l * 20);
					hours_down =  (long) (going_down1 / 60);
					minutes_down = (long) (going_down1 % 60);
					
				}
				
				
				else {
					hours_down =  (long) (going_down1 / 60);
					minutes_down = (long) (going_down1 % 60);
		
				}
				
				if (charging11 < 100) {
						// Example: 40 percent left gives 80 minutes, 1h 20m.
						charging11 = (whats_left_if_charging * 2);
					hours_ch =  (long) (charging11 / 60);
					minutes_ch = (long) (charging11 % 60);	
					
				}
				
				
					else {
						hours_ch =  (long) (charging11 / 60);
						minutes_ch = (long) (charging11 % 60);		}
				
				
			
					String ch=sharedPreferences.getString("charging_but_still_going_down","yes");
	
					// Same flag handling as time_usb.
					if (ch.equals("yes")) {
							SavePreferences("est_time_one_ave","Charging too slow! flat in "+hours_down+"h "+minutes_down+"m");
							SavePreferences("charging_but_still_going_down","no");
							SavePreferences("Smart_charge_rate","charging_going_down");
					}
	
					else {
							SavePreferences("Smart_charge_rate","charging_ac");
							SavePreferences("est_time_one_ave","Charged in: "+hours_ch+"h "+minutes_ch+"m");
	
				}
					
				    } catch (Exception e) {
				        e.printStackTrace();
				    }
					SavePreferences("last_time", currentDateandTime);
					SavePreferences("last_per", per);
				
			 }
		
	/**
	 * Cancels the repeating alarm of each of eleven other service classes, then sets this
	 * service's own. AlarmManager matches alarms by an equal PendingIntent, so one built with the
	 * same class and request code 0 identifies that alarm; cancelling one that was never set does
	 * nothing.
	 */
	private void set_alarm_for_noti() {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Orange.this);
		
		String ex=sp.getString("what_icon","blue");
		String we_have_just_checked = sp.getString("start_noti_service", "yes");
		
		// cancel the alarms of the other notification services
		Intent iHeartBeatService12 = new Intent(this, Expandable_Blue.class);
		PendingIntent piHeartBeatService12 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService12,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager12 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager12.cancel(piHeartBeatService12);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService122 = new Intent(this, Expandable_Red.class);
		PendingIntent piHeartBeatService122 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService122,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager122 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager122.cancel(piHeartBeatService122);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService1223 = new Intent(this, Expandable_Green.class);
		PendingIntent piHeartBeatService1223 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService1223,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager1223 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager1223.cancel(piHeartBeatService1223);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService12233 = new Intent(this, Expandable_Orange.class);
		PendingIntent piHeartBeatService12233 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService12233,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager12233 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager12233.cancel(piHeartBeatService12233);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService122334 = new Intent(this, Expandable_Yellow.class);
		PendingIntent piHeartBeatService122334 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService122334,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager122334 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager122334.cancel(piHeartBeatService122334);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService1223344 = new Intent(this, Expandable_White.class);
		PendingIntent piHeartBeatService1223344 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService1223344,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager1223344 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager1223344.cancel(piHeartBeatService1223344);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService12233445 = new Intent(this, Expandable_Diverse.class);
		PendingIntent piHeartBeatService12233445 = PendingIntent.getService(
		        this,
		        0,
		        iHeartBeatService12233445,
		        PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445 = (AlarmManager) getSystemService(ALARM_SERVICE);
		try{
		alarmManager12233445.cancel(piHeartBeatService12233445);
		}catch (Exception e) {
		Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1 = new Intent(this, Expandable_Low_Blue.class);
		PendingIntent piHeartBeatService1 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService1,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager1 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager1.cancel(piHeartBeatService1);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService122334456 = new Intent(this, Expandable_Low_Green.class);
		PendingIntent piHeartBeatService122334456 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService122334456,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager122334456 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager122334456.cancel(piHeartBeatService122334456);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService1223344567 = new Intent(this, Expandable_Low_Yellow.class);
		PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService1223344567,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager1223344567 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager1223344567.cancel(piHeartBeatService1223344567);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

Intent iHeartBeatService122334456778 = new Intent(this, Expandable_Low_White.class);
		PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(
                this,
                0,
                iHeartBeatService122334456778,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager122334456778 = (AlarmManager) getSystemService(ALARM_SERVICE);
try{
    alarmManager122334456778.cancel(piHeartBeatService122334456778);
}catch (Exception e) {
	Log.d("catch", String.valueOf(e));
}

// restart this service every minute
Intent iHeartBeatService = new Intent(this, Expandable_Low_Orange.class);
		PendingIntent piHeartBeatService = PendingIntent.getService(
                this,
                0,
                iHeartBeatService,
                PendingIntent.FLAG_UPDATE_CURRENT);
AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
// RTC_WAKEUP wakes the device; the first start is due at once and then every 60000 ms, inexact
// from API 19 on. A start while the service runs reaches only onStartCommand, so onCreate and its
// setup run again only after the service has been destroyed.
alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                 System.currentTimeMillis(),
                 1000 * 60,
                 piHeartBeatService);
}

		 /**
		  * Writes the GSM signal strength as labelled text on each update; getGsmSignalStrength
		  * gives 0 to 31, or 99 when unknown, so the text may read "Signal strength:  99".
		  */
		 private class MyPhoneStateListener extends PhoneStateListener {
			 
		 
		/* Get the Signal strength from the provider, each time there is an update */
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		super.onSignalStrengthsChanged(signalStrength);
		
		SavePreferences("my_signal","Signal strength:  "+String.valueOf(signalStrength.getGsmSignalStrength()));
		
		}
		}
		 
		 
		    /**
		     * Writes one string and commits synchronously before returning, so a read right after
		     * sees it; the boolean result of commit is ignored. Callers commit once per key, so a
		     * broadcast that stores many keys performs that many writes.
		     */
		    private void SavePreferences(String key, String value) {

		        SharedPreferences sharedPreferences = PreferenceManager
		                .getDefaultSharedPreferences(this);
		        SharedPreferences.Editor editor = sharedPreferences.edit();
		        editor.putString(key, value);
		        editor.commit();
		    }

}
