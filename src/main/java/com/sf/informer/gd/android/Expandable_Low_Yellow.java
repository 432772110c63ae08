/*
 * Keeps one ongoing Android status notification up to date with battery, memory, network and
 * signal readings. Receivers registered in onCreate store each reading as a string in the default
 * SharedPreferences and then post a delayed showNotification. That method reads the strings back,
 * picks icons and text slots by stored codes, and posts notification id 1. Three battery receivers
 * share state only through preference keys: mBatInfoReceiver writes readings, batteryLevel2's
 * receiver tracks charge direction and calls the time_* estimators, and the receiver from
 * hours_ok_so_show raises low and full battery alerts. A repeating one-minute alarm restarts the
 * service, and onDestroy removes the battery receivers, the signal listener and the timer.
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

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service whose state lives mostly in the default SharedPreferences under string keys, so
 * each method rereads values instead of taking them as arguments. Writers and readers must use
 * identical key spellings, including odd ones such as my_persentage and my_exp_title_bootom.
 */
public class Expandable_Low_Yellow extends Service{
/**
 * Passed as the id argument by both delayed refresh paths, but showNotification does not read that
 * argument; the id actually posted is ID_NOT2.
 */
private static final int HELLO_ID = 1;
private static final String APP_PNAME2 = "com.noti_free.sf.notification";
/**
 * Every notify call in showNotification uses this id, so each refresh replaces the single
 * notification rather than adding another.
 */
private final int ID_NOT2 = 1;
/**
 * Assigned in onCreate and used by the alert receiver built in hours_ok_so_show for a 100 ms buzz.
 */
private Vibrator vibrator;

NetworkInfo ni;
/**
 * Created by the first battery broadcast in mBatInfoReceiver; while it is null, that receiver
 * registers it and onDestroy skips unregistering.
 */
PhoneStateListener MyListener;
/**
 * Tel keeps the TelephonyManager the listener was registered with, so onDestroy stops callbacks on
 * that same instance.
 */
TelephonyManager Tel,Tel2;
WifiManager wifi;
/**
 * Set in onCreate after the battery receiver is registered. This is still in time because
 * receivers run on the main thread only after onCreate returns, and showNotification is reached
 * only through a delayed post.
 */
private NotificationManager notMan;
/**
 * Receiver from batteryLevel2 that tracks charge direction; registered once in onCreate and
 * removed in onDestroy.
 */
BroadcastReceiver batteryLevelReceiver;
/**
 * The alert receiver currently registered by hours_ok_so_show. It is replaced on each refresh, and
 * holding it lets releaseLowBatReceiver remove the old one first so alerts do not multiply.
 */
private BroadcastReceiver lowBatReceiver;

/**
 * Increased by one each second on the Timer's own thread once incrementCounter has run.
 */
private Long counter = 0L;
/**
 * Created with the service; once shutdownCounter cancels it in onDestroy, it cannot schedule tasks
 * again.
 */
private Timer timer = new Timer();

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is refused; the service runs only when started, for example by its own
		// one-minute alarm.
		return null;
	}
	
	@Override
	public void onCreate() {
	  super.onCreate();
	  // onDestroy writes no to the same key, so the flag tells whether onDestroy has run since the
	  // last onCreate.
	  SavePreferences("is_noti_running", "yes");
	  
	  // Runs before any receiver starts, so this service's alarm replaces those of the other
	  // notification variants.
	  set_alarm_for_noti();
	  
	  String A_verion =	Build.VERSION.RELEASE;
	  PackageInfo pInfo = null;
		try {
			// The versionName of this package feeds the three text entries saved below.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
	  SavePreferences("A_Email", "Running: " + A_verion + " ver: " + version);
	  SavePreferences("App_version", "Application version: " + version);
	  SavePreferences("Android_version", "Your device is running Android: " + A_verion);

	 // ACTION_BATTERY_CHANGED is sticky, so this registration also delivers the current battery
	 // state to mBatInfoReceiver soon after onCreate returns. That receiver fills the preferences
	 // and schedules the first notification one second later.
	 registerReceiver(this.mBatInfoReceiver,
	     new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	 // Starts the one-second counter; shutdownCounter in onDestroy is the matching cancel.
	 incrementCounter();
	 notMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE); 
	 // A connectivity change triggers one extra refresh three seconds later; the receiver removes
	 // itself after its first broadcast.
	 IntentFilter networkStateFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
	 registerReceiver(networkStateReceiver, networkStateFilter);
	 vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
	 
	 // Registers a second battery receiver that follows whether the charge rises or falls. It
	 // writes est_time_one_ave and Smart_charge_rate, which showNotification shows as the bat_av
	 // text and uses for the smart-mode icons.
	 batteryLevel2();
	}
	
	 @Override
	    public void onDestroy() {
		super.onDestroy();
		
		 // Written before the unregister calls, so the flag already reads no even if one of them
		 // throws.
		 SavePreferences("is_noti_running", "no");
		// The receivers from batteryLevel2 and hours_ok_so_show and the signal listener are removed here.
		unregisterReceiver(batteryLevelReceiver);
		// Unlike the field receiver above, the alert receiver may already have unregistered
		// itself, so it goes through the guarded helper.
		releaseLowBatReceiver();
		if (MyListener != null) {
			// LISTEN_NONE stops signal callbacks for this listener on the same TelephonyManager it
			// was registered with.
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		unregisterReceiver(mBatInfoReceiver);
		shutdownCounter();
            }

	 /**
	  * Unregisters the held alert receiver, if any, and then clears the field. It can be called
	  * any number of times, because a null field skips the work.
	  */
	 private void releaseLowBatReceiver() {
		 if (lowBatReceiver != null) {
			 try {
				 unregisterReceiver(lowBatReceiver);
			 } catch (IllegalArgumentException e) {
				 // already removed itself after an alert
			 }
			 // Cleared in every case so the next refresh or onDestroy does not try to unregister
			 // the same object again.
			 lowBatReceiver = null;
		 }
	 }

	 private void incrementCounter() {
		        // Fixed-rate schedule with no initial delay and a 1000 ms period. Runs that are
		        // delayed are caught up in quick succession, which only affects how fast counter
		        // advances.
		        timer.scheduleAtFixedRate(new TimerTask() {
		            @Override
		            public void run() {

		                counter++;
		            }
		        }, 0, 1000);
		    }

		    /**
		     * cancel the timer.
		     */
		    private void shutdownCounter() {
		        if (timer != null)
		            timer.cancel();
		    }
		    
	    /**
	     * Handles connectivity changes. Because onReceive unregisters this receiver, only the
	     * first connectivity broadcast after onCreate leads to a refresh.
	     */
	    BroadcastReceiver networkStateReceiver = new BroadcastReceiver(){

		@Override
	    public void onReceive(Context context, Intent intent) {    
	        Log.w("Network Listener", "Network Type Changed");
	        // The refresh is posted before unregistering; the posted Runnable still runs after
	        // this receiver is gone.
	        delay_update2();
	        unregisterReceiver(networkStateReceiver);
	    }};
	    
	 /**
	  * Same as delay_update but waits 3000 ms. new Handler() binds to the calling thread's Looper,
	  * which is the main thread here because only a receiver's onReceive calls this method.
	  */
	 private void delay_update2() {
		    Handler handler = new Handler();  
			Runnable r = new Runnable() {
				public void run() {
					// showNotification does not read the text, ongoing flag or id passed here; all
					// its content comes from preferences.
					showNotification("battery temp!!", false, HELLO_ID);
				}
			};

			handler.postDelayed(r, 3000);
			}

	 /**
	  * Called once per battery broadcast from mBatInfoReceiver. The Runnable runs one second later
	  * on the main thread, after the preference commits made by that broadcast have returned.
	  */
	 private void delay_update() {
		    Handler handler = new Handler();  
			Runnable r = new Runnable() {
				public void run() {
					showNotification("battery temp!!", false, HELLO_ID);
				}
			};

			handler.postDelayed(r, 1000);
			}
	 
	
	 /**
	  * Writes one string to the default SharedPreferences with commit, which blocks until the
	  * write completes. Every key in this class goes through here, so a burst of calls means one
	  * write per key.
	  */
	 private void SavePreferences(String key, String value){
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
			             }
	
		/**
		 * Rebuilds and posts the whole notification. First it refreshes the network name
		 * (carrier), re-arms the alert receiver (lowbat) and checks the monthly minutes reset
		 * (set_alarm). It then reads every display string from preferences, so it depends on
		 * mBatInfoReceiver having stored them; a missing key gives empty text.
		 */
		private void showNotification(String text, boolean ongoing, int id) {
			Log.e("show","noti");
			// Must run before name_3g is read below, because it rewrites name_3g_wifi with the
			// operator name and network suffix.
			carrier();
			  // Replaces the low and full battery alert receiver on each refresh, subject to the
			  // quiet-hours check.
			  lowbat();
			  set_alarm();
						SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Yellow.this);
						// Plain level number written by mBatInfoReceiver, for example 57; it
						// selects the level icon below.
						String per_raw = sharedPreferences.getString("percentage_raw", "");
						
						String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());

						
						String persentage = sharedPreferences.getString("my_persentage", "");
						String temperature = sharedPreferences.getString("my_bat_temp", "");
						String voltage = sharedPreferences.getString("my_voltage", "");
						String ram = sharedPreferences.getString("my_ram", "");
						String internal_mem = sharedPreferences.getString("my_internal_mem", "");		
						String sd_mem = sharedPreferences.getString("my_sd_mem", "");
						String signal = sharedPreferences.getString("my_signal", "");
						// If no start time has been saved, the current time is shown in its place.
						String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);
						
						// Both stay null and 0 unless per_raw is a whole number from 1 to 100 with
						// no leading zeros; an empty value or 0 leaves them unset.
						Bitmap image = null;
						int icon = 0; 
						
						
						/* set icon here */
						
						if (per_raw.equals("1")){
							// Each test matches one exact string, so for per_raw 57 only the
							// branch that loads yfiftyseven runs. Levels 1 to 10 use the r set of
							// drawables and 11 to 100 the y set.
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rone);
							icon = R.drawable.rone;
							}
						if (per_raw.equals("2")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rtwo);
							icon = R.drawable.rtwo;
							}
						if (per_raw.equals("3")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rthree);
							icon = R.drawable.rthree;
							}
						if (per_raw.equals("4")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rfour);
							icon = R.drawable.rfour;
							}
						if (per_raw.equals("5")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rfive);
							icon = R.drawable.rfive;
							}
						if (per_raw.equals("6")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rsix);
							icon = R.drawable.rsix;
							}
						if (per_raw.equals("7")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rseven);
							icon = R.drawable.rseven;
							}
						if (per_raw.equals("8")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.reight);
							icon = R.drawable.reight;
							}
						if (per_raw.equals("9")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rnine);
							icon = R.drawable.rnine;
							}
						if (per_raw.equals("10")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.rten);
							icon = R.drawable.rten;
							}
						
						if (per_raw.equals("11")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeleven);
							icon = R.drawable.yeleven;
							}
						
						if (per_raw.equals("12")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwelve);
							icon = R.drawable.ytwelve;
							}						
						
						if (per_raw.equals("13")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirteen);
							icon = R.drawable.ythirteen;
							}						
						
						if (per_raw.equals("14")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yforteen);
							icon = R.drawable.yforteen;
							}						
						if (per_raw.equals("15")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfifteen);
							icon = R.drawable.yfifteen;
							}						
						if (per_raw.equals("16")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixteen);
							icon = R.drawable.ysixteen;
							}						
						if (per_raw.equals("17")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventeen);
							icon = R.drawable.yseventeen;
							}						
						if (per_raw.equals("18")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeighteen);
							icon = R.drawable.yeighteen;
							}						
						if (per_raw.equals("19")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynineteen);
							icon = R.drawable.ynineteen;
							}						
						if (per_raw.equals("20")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwenty);
							icon = R.drawable.ytwenty;
							}						
						if (per_raw.equals("21")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentyone);
							icon = R.drawable.ytwentyone;
							}						
						if (per_raw.equals("22")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentytwo);
							icon = R.drawable.ytwentytwo;
							}						
						if (per_raw.equals("23")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentythree);
							icon = R.drawable.ytwentythree;
							}						
						if (per_raw.equals("24")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentyfour);
							icon = R.drawable.ytwentyfour;
							}						
						if (per_raw.equals("25")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentyfive);
							icon = R.drawable.ytwentyfive;
							}						
						if (per_raw.equals("26")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentysix);
							icon = R.drawable.ytwentysix;
							}						
						if (per_raw.equals("27")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentyseven);
							icon = R.drawable.ytwentyseven;
							}						
						if (per_raw.equals("28")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentyeight);
							icon = R.drawable.ytwentyeight;
							}						
						if (per_raw.equals("29")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ytwentynine);
							icon = R.drawable.ytwentynine;
							}						
						if (per_raw.equals("30")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirty);
							icon = R.drawable.ythirty;
							}						
						if (per_raw.equals("31")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtyone);
							icon = R.drawable.ythirtyone;
							}						
						if (per_raw.equals("32")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtytwo);
							icon = R.drawable.ythirtytwo;
							}						
						if (per_raw.equals("33")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtythree);
							icon = R.drawable.ythirtythree;
							}						
						if (per_raw.equals("34")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtyfour);
							icon = R.drawable.ythirtyfour;
							}						
						if (per_raw.equals("35")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtyfive);
							icon = R.drawable.ythirtyfive;
							}						
						if (per_raw.equals("36")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtysix);
							icon = R.drawable.ythirtysix;
							}						
						if (per_raw.equals("37")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtyseven);
							icon = R.drawable.ythirtyseven;
							}						
						if (per_raw.equals("38")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtyeight);
							icon = R.drawable.ythirtyeight;
							}						
						if (per_raw.equals("39")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ythirtynine);
							icon = R.drawable.ythirtynine;
							}						
						if (per_raw.equals("40")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yforty);
							icon = R.drawable.yforty;
							}						
						if (per_raw.equals("41")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortyone);
							icon = R.drawable.yfortyone;
							}						
						if (per_raw.equals("42")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortytwo);
							icon = R.drawable.yfortytwo;
							}						
						if (per_raw.equals("43")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortythree);
							icon = R.drawable.yfortythree;
							}						
						if (per_raw.equals("44")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortyfour);
							icon = R.drawable.yfortyfour;
							}						
						if (per_raw.equals("45")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortyfive);
							icon = R.drawable.yfortyfive;
							}						
						if (per_raw.equals("46")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortysix);
							icon = R.drawable.yfortysix;
							}						
						if (per_raw.equals("47")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortyseven);
							icon = R.drawable.yfortyseven;
							}						
						if (per_raw.equals("48")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortyeight);
							icon = R.drawable.yfortyeight;
							}						
						if (per_raw.equals("49")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfortynine);
							icon = R.drawable.yfortynine;
							}						
						if (per_raw.equals("50")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfifty);
							icon = R.drawable.yfifty;
							}						
						if (per_raw.equals("51")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftyone);
							icon = R.drawable.yfiftyone;
							}						
						if (per_raw.equals("52")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftytwo);
							icon = R.drawable.yfiftytwo;
							}						
						if (per_raw.equals("53")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftythree);
							icon = R.drawable.yfiftythree;
							}						
						if (per_raw.equals("54")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftyfour);
							icon = R.drawable.yfiftyfour;
							}						
						if (per_raw.equals("55")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfftyfive);
							icon = R.drawable.yfftyfive;
							}						
						if (per_raw.equals("56")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftysix);
							icon = R.drawable.yfiftysix;
							}						
						if (per_raw.equals("57")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftyseven);
							icon = R.drawable.yfiftyseven;
							}						
						if (per_raw.equals("58")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftyeight);
							icon = R.drawable.yfiftyeight;
							}						
						if (per_raw.equals("59")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yfiftynine);
							icon = R.drawable.yfiftynine;
							}						
						if (per_raw.equals("60")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixty);
							icon = R.drawable.ysixty;
							}						
						if (per_raw.equals("61")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtyone);
							icon = R.drawable.ysixtyone;
							}						
						if (per_raw.equals("62")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtytwo);
							icon = R.drawable.ysixtytwo;
							}						
						if (per_raw.equals("63")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtythree);
							icon = R.drawable.ysixtythree;
							}						
						if (per_raw.equals("64")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtyfour);
							icon = R.drawable.ysixtyfour;
							}						
						if (per_raw.equals("65")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtyfive);
							icon = R.drawable.ysixtyfive;
							}						
						if (per_raw.equals("66")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtysix);
							icon = R.drawable.ysixtysix;
							}						
						if (per_raw.equals("67")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtyseven);
							icon = R.drawable.ysixtyseven;
							}						
						if (per_raw.equals("68")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtyeight);
							icon = R.drawable.ysixtyeight;
							}						
						if (per_raw.equals("69")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ysixtynine);
							icon = R.drawable.ysixtynine;
							}						
						if (per_raw.equals("70")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventy);
							icon = R.drawable.yseventy;
							}						
						if (per_raw.equals("71")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventyone);
							icon = R.drawable.yseventyone;
							}						
						if (per_raw.equals("72")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventytwo);
							icon = R.drawable.yseventytwo;
							}						
						if (per_raw.equals("73")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventythree);
							icon = R.drawable.yseventythree;
							}						
						if (per_raw.equals("74")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventyfour);
							icon = R.drawable.yseventyfour;
							}						
						if (per_raw.equals("75")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventyfive);
							icon = R.drawable.yseventyfive;
							}						
						if (per_raw.equals("76")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventysix);
							icon = R.drawable.yseventysix;
							}						
						if (per_raw.equals("77")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventyseven);
							icon = R.drawable.yseventyseven;
							}						
						if (per_raw.equals("78")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventyeight);
							icon = R.drawable.yseventyeight;
							}						
						if (per_raw.equals("79")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yseventynine);
							icon = R.drawable.yseventynine;
							}						
						if (per_raw.equals("80")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeighty);
							icon = R.drawable.yeighty;
							}						
						if (per_raw.equals("81")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightyone);
							icon = R.drawable.yeightyone;
							}						
						if (per_raw.equals("82")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightytwo);
							icon = R.drawable.yeightytwo;
							}						
						if (per_raw.equals("83")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightythree);
							icon = R.drawable.yeightythree;
							}						
						if (per_raw.equals("84")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightyfour);
							icon = R.drawable.yeightyfour;
							}						
						if (per_raw.equals("85")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightyfive);
							icon = R.drawable.yeightyfive;
							}						
						if (per_raw.equals("86")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightysix);
							icon = R.drawable.yeightysix;
							}						
						if (per_raw.equals("87")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightyseven);
							icon = R.drawable.yeightyseven;
							}						
						if (per_raw.equals("88")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightyeight);
							icon = R.drawable.yeightyeight;
							}						
						if (per_raw.equals("89")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yeightynine);
							icon = R.drawable.yeightynine;
							}						
						if (per_raw.equals("90")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yninty);
							icon = R.drawable.yninty;
							}						
						if (per_raw.equals("91")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintyone);
							icon = R.drawable.ynintyone;
							}						
						if (per_raw.equals("92")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintytwo);
							icon = R.drawable.ynintytwo;
							}						
						if (per_raw.equals("93")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintythree);
							icon = R.drawable.ynintythree;
							}						
						if (per_raw.equals("94")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintyfour);
							icon = R.drawable.ynintyfour;
							}						
						if (per_raw.equals("95")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintyfive);
							icon = R.drawable.ynintyfive;
							}						
						if (per_raw.equals("96")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintysix);
							icon = R.drawable.ynintysix;
							}						
						if (per_raw.equals("97")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintyseven);
							icon = R.drawable.ynintyseven;
							}						
						if (per_raw.equals("98")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintyeight);
							icon = R.drawable.ynintyeight;
							}						
						if (per_raw.equals("99")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.ynintynine);
							icon = R.drawable.ynintynine;
							}						
						// At 100 the icon is set and the current time is stored as un_plug_plug.
						// That resets the start time from which time_usb, time_ac and time_battery
						// measure elapsed seconds.
						if (per_raw.equals("100")){
							image = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.yhundred);
							icon = R.drawable.yhundred;
							
							/* at 100% store the current time */
					  		SimpleDateFormat sdf2s = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
							// This MM/dd/yyyy HH:mm:ss pattern must match the one the time_*
							// methods parse, or their parse throws and the estimate is skipped.
							String currentDateandTimes = sdf2s.format(new Date());
							 SavePreferences("un_plug_plug", currentDateandTimes);
							}						
						
						 String ns = NOTIFICATION_SERVICE; 
							 NotificationManager mNotificationManager =
									    (NotificationManager) getSystemService(ns);
									 
									Intent intent =  new Intent(this, Expandable_Blue.class);
									
  								    Intent i=new Intent(Intent.ACTION_MAIN, null);
  								    i.addCategory(Intent.CATEGORY_LAUNCHER);
  								    PackageManager p = getPackageManager();
  								    p.queryIntentActivities(i, 0);
  								    ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
									am.getRunningAppProcesses();
									PackageManager pm = this.getPackageManager();
									// All three action icons are 0; only the labels differ between
									// buttons.
									int toaggle_icon1 = 0 , toaggle_icon2 = 0, toaggle_icon3 = 0;
									
									LocationManager locManager = 
								        (LocationManager) getSystemService (Context.LOCATION_SERVICE);
									SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);    
								     String intent_from_user1 = 
								        prefs.getString("intent1", "com.sf.informer.gd.android");
								     
								     String intent_from_user2 = 
									        prefs.getString("intent2", "com.sf.informer.gd.android");
								     
								     String intent_from_user3 = 
									        prefs.getString("intent3", "com.sf.informer.gd.android");
								     
								     Intent in1 = pm.getLaunchIntentForPackage(intent_from_user1);
								     Intent in2 = pm.getLaunchIntentForPackage(intent_from_user2);
								     Intent in3 = pm.getLaunchIntentForPackage(intent_from_user3);
								     
								     // The notification body opens this package's own launcher
								     // activity through its launch intent.
								     Intent j=p.getLaunchIntentForPackage("com.sf.informer.gd.android");
								     
									// Request code 0 with flags 0 returns any existing matching
									// PendingIntent unchanged, so later refreshes reuse the first
									// one.
									PendingIntent contentIntent = 
											PendingIntent.getActivity( 
											this, 0,
											j,
											0);
									
									/* do the action buttons */
								     
	   								 String key_short_cut = 
	  								        prefs.getString("key_short_cut", "Toggles");
	  								
	  								 // The three buttons start three different service classes.
	  								 // Because the component differs, the three PendingIntents
	  								 // stay distinct even though each uses request code 0.
	  								 Intent a = new Intent(this, B_Buttons_Service.class);
	  								Intent b = new Intent(this, B_Button_Service_Two.class);
  								Intent c = new Intent(this, B_Button_Service_Three.class);
									    PendingIntent the_one = PendingIntent.getService(this, 0, a, 0);
									    PendingIntent the_two = PendingIntent.getService(this, 0, b, 0);
									    PendingIntent the_three = PendingIntent.getService(this, 0, c, 0);
									    
	   								  // Button labels come from stored codes. WiFi and BT are
	   								  // replaced by live on or off labels, any other value is
	   								  // shown as stored, and ? appears when the key is unset.
	   								  String nameone = 
	   								        prefs.getString("name_one", "?");
	   								  
	   								 if(nameone.equals("WiFi")){
	   									 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
	   									 if (wifi.isWifiEnabled()){
	   									 nameone = "WiFi on";
	   									 }else{nameone = "WiFi off";}
	   								 }
	   								 
	   								 if(nameone.equals("BT")){
	   									 try{
	   									BluetoothAdapter m_BluetoothAdapter = null;
	   									// getDefaultAdapter returns null on a device without
	   									// Bluetooth. The resulting exception is caught, a toast is
	   									// shown, and the label stays BT.
	   									m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	   									if(!m_BluetoothAdapter.isEnabled()){
	   									nameone = "BT off";
	   									}else{nameone = "BT on";
	   									}}catch(Exception e1){
		   									 Toast.makeText(this, "no bt",Toast.LENGTH_SHORT).show();
	   								 }}
	   								 
	    								  String nametwo = 
		   								        prefs.getString("name_two", "?");
	    								  
	    								 if(nametwo.equals("WiFi")){
		   									 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		   									 if (wifi.isWifiEnabled()){
		   									nametwo = "WiFi on";
		   									 }else{nametwo = "WiFi off";}
		   								 }
		   								 
		   								 if(nametwo.equals("BT")){
		   									 try{
		   									BluetoothAdapter m_BluetoothAdapter = null;
		   									m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		   									if(!m_BluetoothAdapter.isEnabled()){
		   										nametwo = "BT off";
		   									}else{nametwo = "BT on";
		   									}}catch(Exception e1){
		   										 Toast.makeText(this, "no bt",Toast.LENGTH_SHORT).show();
		   								 }}
		   								 
	     								  String namethree = 
			   								        prefs.getString("name_three", "?");
	     								  
	     								 if(namethree.equals("WiFi")){
			   									 wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			   									 if (wifi.isWifiEnabled()){
			   									namethree = "WiFi on";
			   									 }else{namethree = "WiFi off";}
			   								 }
			   								 
			   								 if(namethree.equals("BT")){
			   									 try{
			   									BluetoothAdapter m_BluetoothAdapter = null;
			   									m_BluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			   									if(!m_BluetoothAdapter.isEnabled()){
			   										namethree = "BT off";
			   								}else{namethree = "BT on";
			   									}}catch(Exception e1){
			   									 Toast.makeText(this, "no bt",Toast.LENGTH_SHORT).show();
			   								 }
			   								 }
			   		  
			   		  // ave is the estimate text stored by the time_* methods; both values show
			   		  // calculating... until their key exists.
			   		  String cr = 
		   								        prefs.getString("est_time_one_persent_intervels", "calculating...");
			   							String ave = 
				   								        prefs.getString("est_time_one_ave", "calculating...");  
				   		String name_3g = 
					   								        prefs.getString("name_3g_wifi", "");
				   	 // Minutes used in the current period; set_alarm resets it to 00 on the reset
				   	 // day.
				   	 String my_mins = 
				   								        prefs.getString("m_mins", "00");
				   	   String mins = 	"Outgoing calls: " + my_mins + " minutes";						
				   							
							prefs.getString("my_exp_title", timeplug);
							prefs.getString("my_line_1", persentage);
							prefs.getString("my_line_2", temperature);
							prefs.getString("my_line_3", voltage);
							prefs.getString("my_line_4", ram);
							prefs.getString("my_line_5", internal_mem);
							prefs.getString("my_line_6", sd_mem);
							prefs.getString("my_line_7", signal);
							prefs.getString("my_exp_title_bootom", name_3g);
							
					  		// Each slot of the expanded view and of the collapsed lines stores a
					  		// code, not text. The defaults here decide which reading a slot shows
					  		// when no code is stored.
					  		String exp_title_top1 = 
		   							        prefs.getString("my_exp_title1", "timeplug");
							String line11 =
		   							        prefs.getString("my_line_11", "persentage");
							String line21 = 
		   							        prefs.getString("my_line_21", "temperature");
							String line31 = 
		   							        prefs.getString("my_line_31", "voltage");
							String line41 = 
		   							        prefs.getString("my_line_41", "ram");
							String line51 = 
		   							        prefs.getString("my_line_51", "int");
							String line61 =
		   							        prefs.getString("my_line_61", "sd");
							String line71 = 
		   							        prefs.getString("my_line_71", "sig");
					  		String 	exp_title_bottom1 = 
			   							        prefs.getString("my_exp_title_bootom", "net");
					  		
					  		String nothing = 
		   							        prefs.getString("nothing", "");
					  		
							String con_top_line = 
		   							        prefs.getString("my_con_top_line", "timeplug");
							String con_line1 = 
		   							        prefs.getString("my_con_line1", "temperature");
							String con_line2 = 
		   							        prefs.getString("my_con_line2", "ram");
							
							// A slot stays null unless its code is one of the thirteen recognised
							// codes, and a null value is passed to the builder as is.
							String  top1 = null,one1 = null,two2 = null,three3 = null,four4 = null,five5 = null,six6 = null
									  ,seven7 = null,bottom = null,mcon_top_line = null,mcon_line1 = null,mcon_line2 = null;
							
							// Code-to-text table for the collapsed title. For example, ram gives
							// the Available RAM line stored by mBatInfoReceiver, and outgoing
							// gives the minutes line built above. The same table repeats for every
							// slot below.
							if(con_top_line.equals("timeplug")){mcon_top_line = timeplug;}
							if(con_top_line.equals("persentage")){mcon_top_line = persentage;}
							if(con_top_line.equals("temperature")){mcon_top_line = temperature;}
							if(con_top_line.equals("voltage")){mcon_top_line = voltage;}
							if(con_top_line.equals("ram")){mcon_top_line = ram;}
							if(con_top_line.equals("int")){mcon_top_line = internal_mem;}
							if(con_top_line.equals("sd")){mcon_top_line = sd_mem;}
							if(con_top_line.equals("sig")){mcon_top_line = signal;}
							if(con_top_line.equals("net")){mcon_top_line = name_3g;}
							if(con_top_line.equals("nothing")){mcon_top_line = nothing;}
							if(con_top_line.equals("bat_cr")){mcon_top_line = cr;}
							if(con_top_line.equals("bat_av")){mcon_top_line = ave;}
							if(con_top_line.equals("outgoing")){mcon_top_line = mins;}
							
							if(con_line1.equals("timeplug")){mcon_line1 = timeplug;}
							if(con_line1.equals("persentage")){mcon_line1 = persentage;}
							if(con_line1.equals("temperature")){mcon_line1 = temperature;}
							if(con_line1.equals("voltage")){mcon_line1 = voltage;}
							if(con_line1.equals("ram")){mcon_line1 = ram;}
							if(con_line1.equals("int")){mcon_line1 = internal_mem;}
							if(con_line1.equals("sd")){mcon_line1 = sd_mem;}
							if(con_line1.equals("sig")){mcon_line1 = signal;}
							if(con_line1.equals("net")){mcon_line1 = name_3g;}
							if(con_line1.equals("nothing")){mcon_line1 = nothing;}
							if(con_line1.equals("bat_cr")){mcon_line1 = cr;}
							if(con_line1.equals("bat_av")){mcon_line1 = ave;}
							if(con_line1.equals("outgoing")){mcon_line1 = mins;}
							
							if(con_line2.equals("timeplug")){mcon_line2 = timeplug;}
							if(con_line2.equals("persentage")){mcon_line2 = persentage;}
							if(con_line2.equals("temperature")){mcon_line2 = temperature;}
							if(con_line2.equals("voltage")){mcon_line2 = voltage;}
							if(con_line2.equals("ram")){mcon_line2 = ram;}
							if(con_line2.equals("int")){mcon_line2 = internal_mem;}
							if(con_line2.equals("sd")){mcon_line2 = sd_mem;}
							if(con_line2.equals("sig")){mcon_line2 = signal;}
							if(con_line2.equals("net")){mcon_line2 = name_3g;}
							if(con_line2.equals("nothing")){mcon_line2 = nothing;}
							if(con_line2.equals("bat_cr")){mcon_line2 = cr;}
							if(con_line2.equals("bat_av")){mcon_line2 = ave;}
							if(con_line2.equals("outgoing")){mcon_line2 = mins;}
							
							// The expanded-view title uses the same table; its default code is
							// timeplug.
							if(exp_title_top1.equals("timeplug")){top1 = timeplug;}
							if(exp_title_top1.equals("persentage")){top1 = persentage;}
							if(exp_title_top1.equals("temperature")){top1 = temperature;}
							if(exp_title_top1.equals("voltage")){top1 = voltage;}
							if(exp_title_top1.equals("ram")){top1 = ram;}
							if(exp_title_top1.equals("int")){top1 = internal_mem;}
							if(exp_title_top1.equals("sd")){top1 = sd_mem;}
							if(exp_title_top1.equals("sig")){top1 = signal;}
							if(exp_title_top1.equals("net")){top1 = name_3g;}
							if(exp_title_top1.equals("nothing")){top1 = nothing;}
							if(exp_title_top1.equals("bat_cr")){top1 = cr;}
							if(exp_title_top1.equals("bat_av")){top1 = ave;}
							if(exp_title_top1.equals("outgoing")){top1 = mins;}
							
							if(line11.equals("timeplug")){one1 = timeplug;}
							if(line11.equals("persentage")){one1 = persentage;}
							if(line11.equals("temperature")){one1 = temperature;}
							if(line11.equals("voltage")){one1 = voltage;}
							if(line11.equals("ram")){one1 = ram;}
							if(line11.equals("int")){one1 = internal_mem;}
							if(line11.equals("sd")){one1 = sd_mem;}
							if(line11.equals("sig")){one1 = signal;}
							if(line11.equals("net")){one1 = name_3g;}
							if(line11.equals("nothing")){one1 = nothing;}
							if(line11.equals("bat_cr")){one1 = cr;}
							if(line11.equals("bat_av")){one1 = ave;}
							if(line11.equals("outgoing")){one1 = mins;}
							
							if(line21.equals("timeplug")){two2 = timeplug;}
							if(line21.equals("persentage")){two2 = persentage;}
							if(line21.equals("temperature")){two2 = temperature;}
							if(line21.equals("voltage")){two2 = voltage;}
							if(line21.equals("ram")){two2 = ram;}
							if(line21.equals("int")){two2 = internal_mem;}
							if(line21.equals("sd")){two2 = sd_mem;}
							if(line21.equals("sig")){two2 = signal;}
							if(line21.equals("net")){two2 = name_3g;}
							if(line21.equals("nothing")){two2 = nothing;}
							if(line21.equals("bat_cr")){two2 = cr;}
							if(line21.equals("bat_av")){two2 = ave;}
							if(line21.equals("outgoing")){two2 = mins;}
							
							if(line31.equals("timeplug")){three3 = timeplug;}
							if(line31.equals("persentage")){three3 = persentage;}
							if(line31.equals("temperature")){three3 = temperature;}
							if(line31.equals("voltage")){three3 = voltage;}
							if(line31.equals("ram")){three3 = ram;}
							if(line31.equals("int")){three3 = internal_mem;}
							if(line31.equals("sd")){three3 = sd_mem;}
							if(line31.equals("sig")){three3 = signal;}
							if(line31.equals("net")){three3 = name_3g;}
							if(line31.equals("nothing")){three3 = nothing;}
							if(line31.equals("bat_cr")){three3 = cr;}
							if(line31.equals("bat_av")){three3 = ave;}
							if(line31.equals("outgoing")){three3 = mins;}
							
							if(line41.equals("timeplug")){four4 = timeplug;}
							if(line41.equals("persentage")){four4 = persentage;}
							if(line41.equals("temperature")){four4 = temperature;}
							if(line41.equals("voltage")){four4 = voltage;}
							if(line41.equals("ram")){four4 = ram;}
							if(line41.equals("int")){four4 = internal_mem;}
							if(line41.equals("sd")){four4 = sd_mem;}
							if(line41.equals("sig")){four4 = signal;}
							if(line41.equals("net")){four4 = name_3g;}
							if(line41.equals("nothing")){four4 = nothing;}
							if(line41.equals("bat_cr")){four4 = cr;}
							if(line41.equals("bat_av")){four4 = ave;}
							if(line41.equals("outgoing")){four4 = mins;}
							
							if(line51.equals("timeplug")){five5 = timeplug;}
							if(line51.equals("persentage")){five5 = persentage;}
							if(line51.equals("temperature")){five5 = temperature;}
							if(line51.equals("voltage")){five5 = voltage;}
							if(line51.equals("ram")){five5 = ram;}
							if(line51.equals("int")){five5 = internal_mem;}
							if(line51.equals("sd")){five5 = sd_mem;}
							if(line51.equals("sig")){five5 = signal;}
							if(line51.equals("net")){five5 = name_3g;}
							if(line51.equals("nothing")){five5 = nothing;}
							if(line51.equals("bat_cr")){five5 = cr;}
							if(line51.equals("bat_av")){five5 = ave;}
							if(line51.equals("outgoing")){five5 = mins;}
							
							if(line61.equals("timeplug")){six6 = timeplug;}
							if(line61.equals("persentage")){six6 = persentage;}
							if(line61.equals("temperature")){six6 = temperature;}
							if(line61.equals("voltage")){six6 = voltage;}
							if(line61.equals("ram")){six6 = ram;}
							if(line61.equals("int")){six6 = internal_mem;}
							if(line61.equals("sd")){six6 = sd_mem;}
							if(line61.equals("sig")){six6 = signal;}
							if(line61.equals("net")){six6 = name_3g;}
							if(line61.equals("nothing")){six6 = nothing;}
							if(line61.equals("bat_cr")){six6 = cr;}
							if(line61.equals("bat_av")){six6 = ave;}
							if(line61.equals("outgoing")){six6 = mins;}
							
							if(line71.equals("timeplug")){seven7 = timeplug;}
							if(line71.equals("persentage")){seven7 = persentage;}
							if(line71.equals("temperature")){seven7 = temperature;}
							if(line71.equals("voltage")){seven7 = voltage;}
							if(line71.equals("ram")){seven7 = ram;}
							if(line71.equals("int")){seven7 = internal_mem;}
							if(line71.equals("sd")){seven7 = sd_mem;}
							if(line71.equals("sig")){seven7 = signal;}
							if(line71.equals("net")){seven7 = name_3g;}
							if(line71.equals("nothing")){seven7 = nothing;}
							if(line71.equals("bat_cr")){seven7 = cr;}
							if(line71.equals("bat_av")){seven7 = ave;}
							if(line71.equals("outgoing")){seven7 = mins;}
							
							
							if(exp_title_bottom1.equals("timeplug")){bottom = timeplug;}
							if(exp_title_bottom1.equals("persentage")){bottom = persentage;}
							if(exp_title_bottom1.equals("temperature")){bottom = temperature;}
							if(exp_title_bottom1.equals("voltage")){bottom = voltage;}
							if(exp_title_bottom1.equals("ram")){bottom = ram;}
							if(exp_title_bottom1.equals("int")){bottom = internal_mem;}
							if(exp_title_bottom1.equals("sd")){bottom = sd_mem;}
							if(exp_title_bottom1.equals("sig")){bottom = signal;}
							if(exp_title_bottom1.equals("net")){bottom = name_3g;}
							if(exp_title_bottom1.equals("nothing")){bottom = nothing;}
							if(exp_title_bottom1.equals("bat_cr")){bottom = cr;}
							if(exp_title_bottom1.equals("bat_av")){bottom = ave;}
							if(exp_title_bottom1.equals("outgoing")){bottom = mins;}
							
							
							  String tv_set = 
		   								        prefs.getString("update_tv_set_text", "");
							// An unknown or empty setting keeps -1. HIGH maps to 2 and LOW to -2,
							// the NotificationCompat maximum and minimum priorities, while DYNAMIC
							// keeps -1, the low priority value.
							int priorty = -1;
							
							if (tv_set.equals("DYNAMIC")){
				                  priorty =-1;
				            }
							if (tv_set.equals("HIGH")){
				                  priorty =2;
				            }
							if (tv_set.equals("LOW")){
				                  priorty =-2;
				            }
							/* do the smart mode part */
							 
							  String smart = 
		   								        prefs.getString("Smart_charge_rate", "");
							 String smart_temp = 
		   								        prefs.getString("temp_forsmart", "1");
							  String smart_mins = 
		   								        prefs.getString("monthly_lim", "10000");
							  String smart_mins_used = 
			   								        prefs.getString("m_mins", "1");
							  String smart_sd_mem = 
			   								        prefs.getString("smart_sd_mem", "1000");
							 
							  // All four values must be plain integers, or parseInt throws before
							  // anything is posted this refresh. temp_forsmart holds whole degrees
							  // from mBatInfoReceiver, and smart_sd_mem holds free external
							  // megabytes.
							  int int_temp = (int) Integer.parseInt(smart_temp);
                              int max_min = (int) Integer.parseInt(smart_mins);
                              int min_used = (int) Integer.parseInt(smart_mins_used);
                              int int_mem = (int) Integer.parseInt(smart_sd_mem);
							
                              	// Large icon that is actually posted; without smart mode it is the
                              	// level image chosen above.
                              	Bitmap image_to_use = null;
                            	/**** see what mode smart mode is on do we have to do at all ? */
								String smart_mode = 
   								        prefs.getString("smart_mode_enabled", "no");
 						   // Smart mode picks the large icon by priority. Over 50 degrees always
 						   // wins, so 52 shows bat_hot even while charging; otherwise
 						   // Smart_charge_rate decides.
 						   if(smart_mode.equals("yes")){
 							   
 						  if (int_temp > 50){ image_to_use = BitmapFactory.decodeResource(this.getResources(),
								R.drawable.bat_hot);} else{  
 							   // On battery the minutes limit is checked before free storage. With
 							   // 1200 minutes used against a limit of 1000, lim_r shows even when
 							   // less than 200 MB is free.
 							   if(smart.equals("on_bat")){
 								   
 								 if (min_used > max_min){  image_to_use = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.lim_r);} else {  
		                            if (int_mem < 200){  image_to_use = BitmapFactory.decodeResource(this.getResources(),
											R.drawable.ic_popup_disk_full);} else{ image_to_use = image;} 
		                             }
 							   }
 							   
 							 // Each charge state written by time_ac and time_usb picks a charger
 							 // icon. charging_unknown shares the USB icon, and any unlisted value
 							 // leaves the large icon null.
 							 if(smart.equals("charging_going_down")){ image_to_use = BitmapFactory.decodeResource(this.getResources(),
											R.drawable.bat_charge_slow);}
 							if(smart.equals("charging_ac")){ image_to_use = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.bat_ac);}
 							if(smart.equals("charging_usb")){ image_to_use = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.bat_usb);}
 							if(smart.equals("charging_unknown")){ image_to_use = BitmapFactory.decodeResource(this.getResources(),
									R.drawable.bat_usb);}  
                         } }else{image_to_use = image;}
 						 
 						 // Layout style. On API 16 and above, EXPANDABLE and COMPACT are handled
 						 // and any other value posts nothing.
 						 String keyUpdate = 
		   								        prefs.getString("key_type_text", "EXPANDABLE");
 						/* do stuff depending on build version */
 					    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
						// Expanded styles and action buttons are available from API 16; older
						// devices get a custom RemoteViews layout in the else branch.
						if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN){
 							
 							
 							if (keyUpdate.equals("EXPANDABLE")){
						// Ongoing and only-alert-once, so repeated refreshes update the
						// notification without alerting again.
						NotificationCompat.Builder mBuilder =
							       new NotificationCompat.Builder(this)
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
									    .setContentIntent(contentIntent);
						 // Seven inbox lines plus the expanded title and summary come from the
						 // slot mapping. The style wraps mBuilder, so the collapsed title, text,
						 // subtext and actions still apply.
						 Notification noti = new NotificationCompat.InboxStyle(mBuilder)
						            .addLine(one1)
				                    .addLine(two2)
					                .addLine(three3)
					                .addLine(four4)
					                .addLine(five5)
					                .addLine(six6)
					                 .addLine(seven7)
					                 .setBigContentTitle(top1)
					                 .setSummaryText(bottom).build();
						 notMan.notify(ID_NOT2, noti);
						 }
 							else if (keyUpdate.equals("COMPACT")){
 								
 								// Compact form: the same collapsed fields and icons, but no action
 								// buttons and no expanded style.
 								final Notification noti = new NotificationCompat.Builder(this)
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
 									    
 								 notMan.notify(ID_NOT2, noti);
 								
 							}
 							
 						} else {
 							/* now do for api < 16 */
 				         
 							try{
 							// Legacy path: a notification with a 0 timestamp, the custom layout
 							// R.layout.remote for the three collapsed lines, and the level image
 							// rather than the smart-mode one.
 							Notification notification = new Notification(icon, "Notification started",
									0);
								RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.remote);
								Intent notificationIntenteeee =  new Intent(this, MainActivity.class);
								// This notification opens MainActivity, unlike the launcher intent
								// used on newer versions.
								PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0, notificationIntenteeee, 0);
								contentView.setImageViewBitmap(R.id.iv1, image);
								contentView.setTextViewText(R.id.tv1, mcon_top_line);
								contentView.setTextViewText(R.id.tv2, mcon_line1);
								contentView.setTextViewText(R.id.tv3, mcon_line2);
								
								notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
								 notification.flags |= Notification.FLAG_ONGOING_EVENT;
								
								// Honeycomb and later get white and light grey text. Earlier
								// versions get black and translucent black, where 77 is the hex
								// alpha byte.
								if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB){
								contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
								contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
								contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));
 							} else{
 								contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
 								contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
 								contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));
 							}
								notification.contentIntent = contentIntenteeee;
								notification.contentView = contentView;
								notMan.notify(ID_NOT2, notification);	
 							}catch(Exception e1){
 								 // Any failure while building or posting is reported in a long
 								 // toast instead of propagating out of the refresh.
 								 Toast.makeText(this, "Failed to load notification! " + e1,Toast.LENGTH_LONG).show();
 							}
							
 						}
						
		}
		
		
		/**
		 * Saves the bare operator name, then lets gettype append a network suffix. Writing the
		 * bare name first keeps suffixes from piling up: Net (4g) is rebuilt on each refresh
		 * rather than growing into Net (4g) (4g).
		 */
		private void carrier(){
			TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			String carrierName = tm.getNetworkOperatorName();
			SavePreferences("name_3g_wifi", carrierName);
			Log.e("carrier","me");
			gettype();
		}
		
		/**
		 * Appends the active connection kind to the name carrier just saved. Mobile wins over
		 * Wi-Fi: a connected or connecting mobile network goes to type(); otherwise a Wi-Fi link
		 * adds three spaces and Wi-Fi; with neither, the bare name stays.
		 */
		private void gettype(){
				
				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
				String name_3g_wifi = sharedPreferences.getString("name_3g_wifi", "");
				ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			try{ 
				// getNetworkInfo can return null for a network type the device lacks, and the
				// resulting exception sends control to the catch block.
				NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) .getState();
				NetworkInfo.State wifi = conMan.getNetworkInfo( ConnectivityManager.TYPE_WIFI) .getState();
				
				    if(mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING){
				    	  Log.e("mmmmmmmmmmmmm","mobile");
				    	  type();
				    	 }
				    else if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING){
				    	Log.e("mmmmmmmmmmmmmv","wifi");
				    	SavePreferences("name_3g_wifi", name_3g_wifi + "   Wi-Fi");
				    	}
				    } catch (Exception e){
				    	
				    	/* so if there is no 3g active so do we have wifi? */
				    		
				           check_if_wifi_conected();
				          	// Reached when the mobile state could not be read; clearing my_signal
				          	// makes the sig slot show empty text.
				          	SavePreferences("my_signal", "");
				       }
			}
		
		/**
		 * Fallback Wi-Fi check. Without a Wi-Fi link it writes the name back unchanged.
		 */
		private void check_if_wifi_conected(){
			
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			String name_3g_wifi = sharedPreferences.getString("name_3g_wifi", "");
			ConnectivityManager conMan = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo.State wifi = conMan.getNetworkInfo( ConnectivityManager.TYPE_WIFI) .getState();
			 if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING){
			    	Log.e("mmmmmmmmmmmmmf","wifi");
			    	SavePreferences("name_3g_wifi", name_3g_wifi + "   Wi-Fi");
			    	}else{  SavePreferences("name_3g_wifi", "" + name_3g_wifi);}
		}
		
    /**
     * Maps the mobile network type to a generation tag appended to the saved name; for example,
     * operator name Net on LTE becomes Net (4g). EVDO, eHRPD, iDen and unknown keep the bare name,
     * and a type with no case here writes nothing, which also leaves the bare name from carrier.
     */
    private void type(){

		          SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		          String name_3g_wifi = sharedPreferences.getString("name_3g_wifi", "");
		          
       TelephonyManager Tel3 =  (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        int type = Tel3.getNetworkType(); 
    switch(type) {
        case (TelephonyManager.NETWORK_TYPE_1xRTT) :  Log.e("mmmmmmmmmmmmm", "type :" + "1xRTT(2g) " );                SavePreferences("name_3g_wifi", name_3g_wifi + " (2g)");  break;
        case (TelephonyManager.NETWORK_TYPE_CDMA) :  Log.e("mmmmmmmmmmmmm", "type :" + "CDMA (3g)" ); SavePreferences("name_3g_wifi", name_3g_wifi + " (3g)");             break;
        case (TelephonyManager.NETWORK_TYPE_EDGE) :  Log.e("mmmmmmmmmmmmm", "type :" + " EDGE (2g+)");  SavePreferences("name_3g_wifi", name_3g_wifi + " (2g+)");             break;
        case (TelephonyManager.NETWORK_TYPE_EVDO_0) :  Log.e("mmmmmmmmmmmmm", "type :" + " EVDO rev. 0");  SavePreferences("name_3g_wifi", name_3g_wifi);                break;
        case (TelephonyManager.NETWORK_TYPE_EVDO_A):  Log.e("mmmmmmmmmmmmm", "type :" + " EVDO rev. A");  SavePreferences("name_3g_wifi", name_3g_wifi);                break;
        case (TelephonyManager.NETWORK_TYPE_GPRS) :  Log.e("mmmmmmmmmmmmm", "type :" + "GPRS(2.5g) " );  SavePreferences("name_3g_wifi", name_3g_wifi + " (2g+)");             break;
        case (TelephonyManager.NETWORK_TYPE_HSDPA) :  Log.e("mmmmmmmmmmmmm", "type :" + "HSDPA (3g+)");  SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");               break;
        case (TelephonyManager.NETWORK_TYPE_HSPA) :  Log.e("mmmmmmmmmmmmm", "type :" + "HSPA (3g+)");  SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");                break;
        case (TelephonyManager.NETWORK_TYPE_HSUPA) :  Log.e("mmmmmmmmmmmmm", "type :" + "HSUPA(3g+) ");  SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");             break;
        case (TelephonyManager.NETWORK_TYPE_UMTS) :  Log.e("mmmmmmmmmmmmm", "type :" + " UMTS (3g)");   SavePreferences("name_3g_wifi", name_3g_wifi + " (3g)");                    break;
        case (TelephonyManager.NETWORK_TYPE_EHRPD) :  Log.e("mmmmmmmmmmmmm", "type :" + " eHRPD" );  SavePreferences("name_3g_wifi", name_3g_wifi);                          break;
       
        		case (TelephonyManager.NETWORK_TYPE_HSPAP) :  Log.e("mmmmmmmmmmmmm", "type :" + " HSPA(3g+)" );  SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");                  break;
        case (TelephonyManager.NETWORK_TYPE_IDEN):  Log.e("mmmmmmmmmmmmm", "type :" + "iDen " );    SavePreferences("name_3g_wifi", name_3g_wifi);                                   break;
        case (TelephonyManager.NETWORK_TYPE_EVDO_B) :  Log.e("mmmmmmmmmmmmm", "type :" + "EVDO rev. B " );  SavePreferences("name_3g_wifi", name_3g_wifi);               break;
        case (TelephonyManager.NETWORK_TYPE_LTE) :  Log.e("mmmmmmmmmmmmm", "type :" + "LTE (4g) ");    SavePreferences("name_3g_wifi", name_3g_wifi + " (4g)");                                  break;
       
        case (TelephonyManager.NETWORK_TYPE_UNKNOWN) :  Log.e("mmmmmmmmmmmmm", "type :" + "Unknown "); SavePreferences("name_3g_wifi", name_3g_wifi); break; 
        } 
       
       
    }
    
    /**
     * Gate for the alert receiver. When q_hours_key is yes the quiet-hours window decides;
     * otherwise the receiver is re-armed on every refresh.
     */
    private void lowbat(){
		  SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);      
		     String KeyVaule= prefs.getString("q_hours_key", "");
		    if (KeyVaule.equals("yes")){
		    	low_bat();
		    }else{
		    hours_ok_so_show();
		    		}
		    }
	
	/**
	 * Chooses the quiet-hours check by comparing the HH:mm strings as text, which orders correctly
	 * for zero-padded 24-hour times. From 22:00 to 07:00 crosses midnight and goes to the
	 * sleep-greater check; from 08:00 to 17:00 does not. Two equal times, such as both defaults
	 * 00:00, take the wake-greater path.
	 */
	private void low_bat(){
					
						SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
						String user_sleep_time = mSharedPref.getString("quiet_hours_from", "00:00");
						String user_wake_time = mSharedPref.getString("quiet_hours_to", "00:00");

			            DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
						String currentTime = newDateFormat.format(new Date());

						         
						           if (user_wake_time.compareTo(user_sleep_time) >= 0) {
						               Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so wake is grater");
						           	check_quiet_hours_wake_grater();
						           } else {
						               Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so sleep is grater");
						           	check_quiet_hours_sleep_grater();
						           }
	}
	
	/**
	 * Quiet hours that cross midnight: the receiver is re-armed only between wake and sleep, both
	 * ends included. With sleep 22:00 and wake 07:00, 12:30 re-arms it and 23:15 does not.
	 */
	private void check_quiet_hours_sleep_grater(){
		
						SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
						String user_sleep_time = mSharedPref.getString("quiet_hours_from", "00:00");
						String user_wake_time = mSharedPref.getString("quiet_hours_to", "00:00");
						  Date d1 = null;
						  Date d2 = null;
							Date myDate = null;
				 DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
				String currentTime = newDateFormat.format(new Date());
				
				
				try {
					// HH:mm parses to that time on the epoch day, so comparing the getTime values
					// compares only the time of day.
					d1 = newDateFormat.parse(user_sleep_time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					d2 = newDateFormat.parse(user_wake_time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					myDate = newDateFormat.parse(currentTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
					
				if (myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime()){
					/* go ahead and show it */
					hours_ok_so_show();
				}				

	}
	
     /**
      * Quiet hours within one day: the receiver is re-armed before sleep or after wake, both
      * comparisons strict. With sleep 08:00 and wake 17:00, 07:59 and 17:01 re-arm it, while 12:00
      * and exactly 17:00 do not. With both at 00:00, every minute except 00:00 re-arms it.
      */
     private void check_quiet_hours_wake_grater(){
		
						SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(this);
						String user_sleep_time = mSharedPref.getString("quiet_hours_from", "00:00");
						String user_wake_time = mSharedPref.getString("quiet_hours_to", "00:00");
						  Date d1 = null;
						  Date d2 = null;
							Date myDate = null;
				 DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
				String currentTime = newDateFormat.format(new Date());
				
				
				try {
					d1 = newDateFormat.parse(user_sleep_time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					d2 = newDateFormat.parse(user_wake_time);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				try {
					myDate = newDateFormat.parse(currentTime);
				} catch (ParseException e) {
					e.printStackTrace();
				}
						
						if (myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime()){
							/* show it */
							hours_ok_so_show();
						}
				}
     
     /**
      * Builds a new alert receiver for battery broadcasts and swaps it in for the previous one. On
      * a charger it arms the low-battery warning and may play a full-charge alert at 100%. On
      * battery it runs powersave and may play a low-battery alert.
      */
     private void hours_ok_so_show(){
    	 
    	 // This local receiver is a different object from the batteryLevelReceiver field. It is
    	 // kept in lowBatReceiver, and the previous one is removed before each registration and
    	 // at onDestroy. It also removes itself after an alert fires.
    	 BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
    	       
				@Override
    	        public void onReceive(Context context, Intent intent) {
    		         
                    // Raw plug extra. 0 means on battery; other values, such as -1 for a missing
                    // extra, match none of the branches and do nothing.
                    int plugged = intent.getIntExtra("plugged", -1);
    				 if(plugged == BatteryManager.BATTERY_PLUGGED_AC){
    					 // Being on AC arms the low-battery warning for the next time the device
    					 // runs on battery.
    					 SavePreferences("notilow", "warn");
    					 
    					//reading from --- SharedPreferences --- 
    					String low_bat = "100";
    					String percentage_raw;
    					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    					// raw_persentage carries a percent sign, for example 100%, so it is
    					// compared with the string 100%.
    					percentage_raw = sharedPreferences.getString("raw_persentage", "");
    					String full_bat_key = sharedPreferences.getString("warn_full_bat", "no");
    					String fragmentCode = "noyichar";
    				/* here tests for bat is full and make sure notification has not been expanded */
    			   String noti = sharedPreferences.getString("noti", "noyichar");
    					// The full alert needs the level at exactly 100%, warn_full_bat set to
    					// yes, and noti still at noyichar, its default and the value reset on
    					// battery. After firing, noti becomes dontnoti so the alert does not
    					// repeat while still charging.
    					if (percentage_raw.equals(low_bat  + "%") && full_bat_key.equals("yes") && fragmentCode.equals(noti)){
    					
    					
    					//start vibrator
    					vibrator.vibrate(100);
    					//play a sound
    					MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
    					mp.start();
    					// After unregistering here, no further alerts arrive until the next
    					// refresh registers a fresh receiver.
    					unregisterReceiver(this);
    					SavePreferences("noti", "dontnoti");
    				 } }else
    	    if(plugged == BatteryManager.BATTERY_PLUGGED_USB){
    	    	// USB charging follows the same steps as AC.
    	    	SavePreferences("notilow", "warn");
    	    	    String low_bat = "100";
    	    	    String fragmentCode = "noyichar";

    				//reading from these two as well --- SharedPreferences --- 
    				
    				String percentage_raw;
    				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    				percentage_raw = sharedPreferences.getString("raw_persentage", "");
    				 String noti = sharedPreferences.getString("noti", "noyichar");
    				String full_bat_key = sharedPreferences.getString("warn_full_bat", "no");
    				
    				if (percentage_raw.equals(low_bat + "%") && full_bat_key.equals("yes") && fragmentCode.equals(noti)){
        				//start vibrator
        				vibrator.vibrate(100);
        				//play a sound
        				MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
        				mp.start();
        				unregisterReceiver(this);
        				SavePreferences("noti", "dontnoti");
    				} } else if(plugged == 0 ){
    			
    							// On battery, powersave runs on every broadcast before the low
    							// check, and noti is reset so the next full charge can alert
    							// again.
    							powersave();
    							SavePreferences("noti", "noyichar");
    							SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context); 
    	    					String keyLeNum =sharedPreferences.getString("key_low_bat_per", "");
    	    					String myRingtoneDefault =  sharedPreferences.getString("warn_low_bat", "");
    	    					
    	    					String percentage_raw =  sharedPreferences.getString("raw_persentage", "");
    							
    	    					String notilow = sharedPreferences.getString("notilow", "");
    	    					
    	    					String chargelevnoti = sharedPreferences.getString("chargelevnoti", "");
    	    					
    	    					String per_raw = String.valueOf(percentage_raw);
    	    			    	String key = String.valueOf(keyLeNum);
    	    			    	String fragmentCode1 = sharedPreferences.getString("warn_noti_plugged", "no");
    	    			    	
    	    			    	  // Both the level and the threshold must contain a percent sign
    	    			    	  // to be compared; the sign is stripped and both are parsed. With
    	    			    	  // threshold 15% and level 12% the alert fires; at 16% it does
    	    			    	  // not.
    	    			    	  if(per_raw.contains("%")) {
    	    	    					   per_raw = per_raw.replace("%", "");
    	    	    		
    	    	    				 
    	    	    				   if(key.contains("%")) {
    	    	    					   key = key.replace("%", "");

    	    	    				   int k = Integer.parseInt(key.toString());
    								   int p = (int) Integer.parseInt(per_raw.toString());
    								   
    								    
    								   // notilow must still be warn, which is set while charging,
    								   // so the alert plays once per discharge. Clearing it below
    								   // stops repeats until a charger arms it again.
    								   if (k >=0 && p <= k && myRingtoneDefault.equals("yes") && notilow.equals("warn")) {
    							         
    						            //start vibrator
    						            vibrator.vibrate(100);
    						                //play a sound
    						                MediaPlayer mp = MediaPlayer.create(context, R.raw.instance);
    						                mp.start();
    						                SavePreferences("notilow", "");
    						                // The toast shows the stored level with its sign, for
    						                // example Battery low 12%.
    						                Toast.makeText(Expandable_Low_Yellow.this, "Battery low " +percentage_raw, Toast.LENGTH_LONG).show();
    						                unregisterReceiver(this);
    						    			} 
    	    	    				   }
    	    	    				   }
    					} }};
    					
    					   // The old receiver is removed before the new one is stored and
    					   // registered, so only one alert receiver is active at a time.
    					   releaseLowBatReceiver();
    					   lowBatReceiver = batteryLevelReceiver;
    					   IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); 
    					   
    					   // Battery broadcasts are sticky, so the new receiver gets the current
    					   // state right away and can alert on this refresh.
    					   registerReceiver(batteryLevelReceiver, batteryLevelFilter); 
    	    			
	   }
    
    /**
     * Starts Turn_On_Power_Save once the level falls to the key_low_power_save_per threshold; both
     * values need a percent sign. With threshold 20% and level 18%, it starts when power_save_key
     * and key_notif_Power_save are both yes. It then sets key_notif_Power_save to no, so later
     * broadcasts do not start it again.
     */
    private void powersave(){
		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);    
		 String power_save = 
			        sharedPreferences.getString("power_save_key", "no");
			     String percentage_raw = 
			        sharedPreferences.getString("raw_persentage", "");

			     String keyLeNum =sharedPreferences.getString("key_low_power_save_per", "");
			     
			   String nofi_power_save = sharedPreferences.getString("key_notif_Power_save", "no");
			     String per_raw = String.valueOf(percentage_raw);
			     String key= String.valueOf(keyLeNum);
			     String fragmentCode1 = sharedPreferences.getString("warn_noti_plugged", "no");
			    
			   
			    	  if(per_raw.contains("%")) {
						   per_raw = per_raw.replace("%", "");
			
					
						   if(key.contains("%")) {
							   key = key.replace("%", "");

						   int k = Integer.parseInt(key.toString());
					   int p = (int) Integer.parseInt(per_raw.toString());
					   
					    
					   if (k >=0 && p <= k && power_save.equals("yes") && nofi_power_save.equals("yes")) {
				           	 /* now start the service */
				            startService(new Intent(this, Turn_On_Power_Save.class));
				            
				            SavePreferences("key_notif_Power_save", "no");
				    			} 
						   }
			   
			   }
		    
    }
    
    /**
     * Monthly reset of the outgoing-minutes counters on the day of month stored as reset_day.
     * already_reset latches to yes after the first reset on that day and returns to no on any
     * other day. With reset_day 15, the first refresh on the 15th zeroes m_mins and m_sec, later
     * refreshes that day skip, and the 16th reopens the latch.
     */
    private void set_alarm(){
		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);    
		 String reset_day = 
			        sharedPreferences.getString("reset_day", "1");
		 /* day now now */
		 Calendar c = Calendar.getInstance(); 
		 int currentday = c.get(Calendar.DAY_OF_MONTH);
		// reset_day is compared as text, so it must be stored without a leading zero, for example
		// 5 and not 05.
		String cd = String.valueOf(currentday);
		 
		String  already_reset = sharedPreferences.getString("already_reset", "no");
		
		/**  have we changed day now to where we need to reset */
		   if(reset_day.equals(cd)) {
			   /* first check if we have already done this */
			   
			   if (already_reset.equals("yes")) {
				   /* ok do nothing now if we already have done it */
			   }else{
				   /* ok reset it */
				   SavePreferences("m_mins", "00");
				   SavePreferences("m_sec", "00");
				   /* and never do it again  */
				   SavePreferences("already_reset", "yes");
				   
			   }
			   
			   } else{
				   /* ok so the day now is not on the reset day so now set it back to no */
				   SavePreferences("already_reset", "no");
			   }
    }
    
    
    /**
     * Registers batteryLevelReceiver, which compares each level with the previous one. It keeps
     * the last level in current_level. When the level drops while plugged in, it restarts the
     * timing base (un_plug_plug and current_level_ave) and sets charging_but_still_going_down. It
     * then calls the time_* estimator for the plug type.
     */
    private void batteryLevel2() {
    	 batteryLevelReceiver = new BroadcastReceiver() {
    	public void onReceive(Context context, Intent intent) {
    		
    	    String action = intent.getAction();
	         SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Yellow.this);
	     	 // current_level is the level from the previous broadcast; comparing it with the new
	     	 // level gives the direction of change.
	     	 String currentlevel_so_far = sharedPreferences.getString("current_level", "0");
	         String are_we_going_down_for_first_time = sharedPreferences.getString("going_down_first", "yes");
	         String current_level_ave_c_if_just_plugged = sharedPreferences.getString("current_level_ave_c_if_just_plugged", "0");
     	     
    		/* set date var for how long we have not been plugged in for */
    		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    		String currentDateandTime = sdf.format(new Date());
    	
    		int currentlevel_so_far_int = (int) Integer.parseInt(currentlevel_so_far.toString());
    		  int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    	      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE,  -1);
    	      int batteryLevel = -1;
    	      long moneyDiff = 0;

    	      // Scales the reading to a percentage: level 45 on scale 50 gives 90. Missing extras
    	      // leave -1.
    	      if( level >= 0 && scale > 0 ) {
    	          batteryLevel = ( level * 100 ) / scale;
    	  
    	      }
    	      int level_since_just_plugged_on = (int) Integer.parseInt(current_level_ave_c_if_just_plugged.toString());
    	      
    	 // Gap between the last level and the stored plug-in baseline, taken in the direction the
    	 // new level points. With baseline 50, previous 47 and new 46 it is 50 - 47 = 3. Only the
    	 // unknown-plug branch reads it.
    	 if(batteryLevel > level_since_just_plugged_on){
    		 moneyDiff = currentlevel_so_far_int - level_since_just_plugged_on;
    	 }else{
    		 moneyDiff = level_since_just_plugged_on - currentlevel_so_far_int;
    	      }

    	      int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    	      // On AC, a drop from the last level means charging cannot keep up. The flag is set
    	      // and the timing base restarts at this level and time, so the next estimate measures
    	      // only the drop from now on.
    	      if(plugged == BatteryManager.BATTERY_PLUGGED_AC){
    	    	  
    	    	  
    	    	  if (currentlevel_so_far_int > batteryLevel) {
    	    		
    	    		  SavePreferences("charging_but_still_going_down", "yes");
    	    		  SavePreferences("current_level", String.valueOf(batteryLevel));
    	    		  SavePreferences("un_plug_plug", currentDateandTime);
    	    		  SavePreferences("current_level_ave", String.valueOf(batteryLevel));
    	    		  SavePreferences("going_down_first", "no");
    	    		 
    	        	  time_ac();
    	    	
    	        	 
    	    	  } else if(batteryLevel > currentlevel_so_far_int){
    	    		 
    	    		  // A rising level on AC clears the flag and records the new level.
    	    		  SavePreferences("charging_but_still_going_down", "no");
    	    		  SavePreferences("current_level", String.valueOf(batteryLevel));
    	    		  time_ac();
    	    		  }else {
    	    			  
    	    			  // This branch is reached only when the levels are equal, so the inner
    	    			  // equality check always holds. The iv_just_been_plugged flag lets the
    	    			  // draining flag be cleared and an estimate be made only the first time
    	    			  // this happens.
    	    			  SavePreferences("going_down_first", "yes");
    	    			  /* make sure that we have just been plugged in first before clearing this */
    	    			  if (currentlevel_so_far_int == batteryLevel){
    	    			  String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");  
    	    			  if (just_been_plugged.equals("yes")){
		    	    			    SavePreferences("charging_but_still_going_down", "no");
		    	    			  /* now switch this one of */
		    	    			 
		    		    		   		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
		    		    		        time_ac();
	    			  }}}
    	    	  
    	      }else   if(plugged == BatteryManager.BATTERY_PLUGGED_USB){
    	    	  
    	    	  
    	     	  // USB mirrors the AC branch but reports through time_usb.
    	     	  if (currentlevel_so_far_int > batteryLevel) {
    	    		  
    	    		  SavePreferences("charging_but_still_going_down", "yes");
    	    		  SavePreferences("current_level", String.valueOf(batteryLevel));
    	    		  SavePreferences("un_plug_plug", currentDateandTime);
    	    		  SavePreferences("current_level_ave", String.valueOf(batteryLevel));
    	    		  SavePreferences("going_down_first", "no");
    	        	  time_usb();
    	    	} else if(batteryLevel > currentlevel_so_far_int){
    	    		SavePreferences("charging_but_still_going_down", "no");
    	    		  SavePreferences("current_level", String.valueOf(batteryLevel));
    	    		  time_usb();
    	    	}else {
    	    			  
    	    			  SavePreferences("going_down_first", "yes");
    	    			  /* make sure that we have just been plugged in first before clearing this */
    	    			  if (currentlevel_so_far_int == batteryLevel){
    	    			  String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");  
    	    			  if (just_been_plugged.equals("yes")){
		    	    			    SavePreferences("charging_but_still_going_down", "no");
		    	    			  /* now switch this one of */
		    	    			 
		    		    		   		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
		    		    				  time_usb();
	    			  }}}
    	          
    	  
    	      } else if(plugged == 0){
    	    	  // On battery, time_battery runs before current_level is updated, so it estimates
    	    	  // with the previous broadcast's level.
    	    	  SavePreferences("going_down_first", "yes");
    	    	  time_battery();
    	    	 
    	    	   SavePreferences("current_level", String.valueOf(batteryLevel));
    	      }else{
    	    	  
    	    	  // Any other plug value, including -1 when the extra is missing. A first drop
    	    	  // restarts the timing base as on a charger; later drops set the flag only when
    	    	  // moneyDiff exceeds 1.
    	    	  if (currentlevel_so_far_int > batteryLevel){
    	    		  if (are_we_going_down_for_first_time.equals("yes")){
    	    		  SavePreferences("charging_but_still_going_down", "yes");
    	    	  SavePreferences("un_plug_plug", currentDateandTime);
    	    	  SavePreferences("current_level_ave", String.valueOf(batteryLevel));
    	    	  SavePreferences("going_down_first", "no");
    	    	  }else if(moneyDiff > 1){
    	        		   
    	        		   SavePreferences("charging_but_still_going_down", "yes");
    	        	   }
    	          }
    	    	/* no plug information */
    	    	  SavePreferences("current_level", String.valueOf(batteryLevel));
    	          // Estimates for an unrecognised plug type go through time_usb, so they report
    	          // charging_usb or charging_going_down.
    	          time_usb(); 
    	      }
    		
    	}
    	  };

    	 IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED); 
    	 // Sticky broadcast, so the first onReceive arrives with the current state soon after
    	 // onCreate returns.
    	 registerReceiver(batteryLevelReceiver, batteryLevelFilter); 
    	}
    
    /**
     * Estimates time to empty and time to full from how fast the level moved since un_plug_plug.
     * Elapsed seconds divided by the level change give seconds per percent. Multiplying by the
     * current level gives minutes to empty, and by the remaining percent gives minutes to full.
     * Small results are replaced by fixed rates, and the outcome goes to est_time_one_ave and
     * Smart_charge_rate.
     */
    private void time_usb(){
    	
   	  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Yellow.this);
   	
   	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	String currentDateandTime = sdf.format(new Date());
	
   	     // Falls back to now when no start time is stored. Elapsed time is then zero, so both
   	     // estimates use their fixed-rate fallbacks.
   	     String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
   	  String sl = sharedPreferences.getString("are_we_on_the_same_plugged", "");
   	  String currentlevel_so_far = sharedPreferences.getString("current_level", "0");
   	 String currentlevel_so_far_ave = sharedPreferences.getString("current_level_ave", "0");
   	 
   	long  i1d = Integer.valueOf(currentlevel_so_far);
	int currentlevel_so_far_int = (int) Integer.parseInt(currentlevel_so_far.toString());
	int currentlevel_so_far_ave_int = (int) Integer.parseInt(currentlevel_so_far_ave.toString());
	long diff = 0;
	
	 // Absolute difference, so a rise and a fall of the same size give the same rate.
	 if(currentlevel_so_far_int > currentlevel_so_far_ave_int){
	   diff = currentlevel_so_far_int - currentlevel_so_far_ave_int;
	 }else{
		 diff = currentlevel_so_far_ave_int - currentlevel_so_far_int;
	 }
	 // Percent still to charge, for example 40 at level 60.
	 long wle = 100  - currentlevel_so_far_int;
	 long diffnow = 0; 
	 long i1d1 = currentlevel_so_far_int;
	
		String stopdate = sdf.format(new Date());
		
		try{
		Date d1 = null;
		Date d2 = null;
		d1 = sdf.parse(time1);
		  d2 = sdf.parse(stopdate);
		long diff0 = d2.getTime() - d1.getTime();
		long diffSeconds = diff0 / 1000  ;

		 /* now get what each percentage took*/
		 if (diff != 0){
			 // Integer division: 3000 s over 10 percent gives 300 s per percent. With no level
			 // change, diff is 0 and the rate stays 0.
			 diffnow = diffSeconds / diff;
		 }
		 /* now how mins did i10 down take */
		 long i11 = (diffnow * i1d) / 60 ;
		
		long hours1 = 0;
		    long mins1 = 0;
		 // At level 60 and 300 s per percent, 300*60/60 = 300 minutes, shown as 5h 0m. Under 100
		 // minutes the value is replaced by 20 minutes per percent, so level 4 gives 80 minutes,
		 // 1h 20m.
		 if(i11 < 100){
			/* do different if really low battery level*/
			 i11 = + (currentlevel_so_far_int * 20);
			 hours1 =  i11 / 60;
			 mins1 =  i11 % 60;
		 }else{
		      hours1 = i11 / 60;
		      mins1 = i11 % 60;
		 }
		 /* now get when it would take to charge */
		 long ch = (diffnow * wle) / 60;
		/* for hours and mins code */
		   long hours = 0;
		    long mins = 0;
		 // Time to full: 300 s per percent with 40 percent left gives 200 minutes, 3h 20m. Below
		 // 100 minutes it becomes 3 minutes per remaining percent, so 40 left gives 120 minutes,
		 // 2h 0m.
		 if(ch < 100){
			 /* do different if really low battery level*/
			 ch = + (wle *  3);
			 hours =  ch / 60;
			  mins =  ch % 60;
		 }else{
		      hours = ch / 60;
		      mins = ch % 60;
		 }
		 /* now see if charging or going down */
		 String ch_going_down = sharedPreferences.getString("charging_but_still_going_down", "yes");
		 
		 // When the key is absent, the draining message is chosen. The flag is cleared after use,
		 // so a new drop must be seen before the warning repeats.
		 if (ch_going_down.equals("yes")) {
			 
		 SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours1 +"h "+ mins1 + "m");
	     SavePreferences("charging_but_still_going_down", "no");
	     SavePreferences("Smart_charge_rate", "charging_going_down");
		 } else{
			 
		 SavePreferences("Smart_charge_rate", "charging_usb");
		  
		 SavePreferences("est_time_one_ave", "Charged in: " + hours + "h "+ mins + "m");
	 }
		 } catch (Exception e) {
		         e.printStackTrace();
		 }	
		
				 // Written even when parsing failed, recording the time and level of this attempt.
				 SavePreferences("last_time", currentDateandTime);
		    	 SavePreferences("last_per", currentlevel_so_far);
    	}
    
    
    /**
     * Estimates time to empty on battery from the drop since current_level_ave over the time since
     * un_plug_plug. It writes the result to est_time_one_ave and sets Smart_charge_rate to on_bat.
     */
    private void time_battery(){
    	
    	   SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Yellow.this);
     	
     	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
 		String currentDateandTime = sdf.format(new Date());
     	
     	     String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
     	  String sl = sharedPreferences.getString("are_we_on_the_same_plugged", "");
     	  String currentlevel_so_far = sharedPreferences.getString("current_level", "0");
     	 String currentlevel_so_far_ave = sharedPreferences.getString("current_level_ave", "0");
     	
     	
     	long  i1d = Long.parseLong(currentlevel_so_far);
     	long currentlevel_so_far_int =  Long.parseLong(currentlevel_so_far);
    	long currentlevel_so_far_ave_int = Long.parseLong(currentlevel_so_far_ave);
    	
    	
    	 // Signed, and positive when the level has fallen since the baseline. A rise gives a
    	 // negative rate and a negative estimate, which then falls below the floor of 3 and takes
    	 // the fixed rate.
    	 long diff = currentlevel_so_far_ave_int - currentlevel_so_far_int;
    	 long diffnow = 0;
 		String stopdate = sdf.format(new Date());
 		
 		 try{
 			Date d1 = null;
 			Date d2 = null;
 			d1 = sdf.parse(time1);
 			  d2 = sdf.parse(stopdate);
 			 long diff0 = d2.getTime() - d1.getTime();
 			 long diffSeconds = diff0 / 1000  ;
 			 if (diff != 0){
				 diffnow = diffSeconds / diff;
			 }
 			// Baseline 80, now 70 and 6000 s elapsed give 10 percent at 600 s each, so 600*70/60 =
 			// 700 minutes, 11h 40m.
 			long i10 = (diffnow * i1d) / 60 ;
	    		// now in hours and minutes
 			 
 			long hours2 = 0;
	    		    long mins2 = 0;
	    		
 			// Fallback of 6 minutes per percent: level 70 gives 420 minutes, 7h 0m.
 			if(i10 < 3){
 				 i10 = + (currentlevel_so_far_int *  6);
 				 hours2 =  i10 / 60;
 				 mins2 =  i10 % 60;
 			}else{
 			      hours2 = i10 / 60;
 			      mins2 = i10 % 60;
 			}
 			SavePreferences("Smart_charge_rate", "on_bat");
 			SavePreferences("est_time_one_ave", "Battery flat in: " + hours2 + "h "+ mins2 + "m");
 			  }
 			catch (Exception e) {
 				e.printStackTrace();
 				// Unlike the charger estimators, a failure here is also shown in a toast.
 				Toast.makeText(this, String.valueOf(" catch , "+ e),Toast.LENGTH_LONG).show();
 			}	
    			
     			SavePreferences("last_time", currentDateandTime);
     			SavePreferences("last_per", currentlevel_so_far);
     	}
    
    
    /**
     * Same calculation as time_usb, but with a faster fallback for time to full (2 minutes per
     * remaining percent) and charging_ac as the charge state.
     */
    private void time_ac(){

    	Log.d("day", String.valueOf(" timeusb, "));
    	  SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Yellow.this);
    	
    	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		
    	   String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
    	  String sl = sharedPreferences.getString("are_we_on_the_same_plugged", "");
    	  String currentlevel_so_far = sharedPreferences.getString("current_level", "0");
    	 String currentlevel_so_far_ave = sharedPreferences.getString("current_level_ave", "0");
    	long  i1d = Integer.valueOf(currentlevel_so_far);
    	int currentlevel_so_far_int = (int) Integer.parseInt(currentlevel_so_far.toString());
    	int currentlevel_so_far_ave_int = (int) Integer.parseInt(currentlevel_so_far_ave.toString());
    	long diff = 0;
    	 if(currentlevel_so_far_int > currentlevel_so_far_ave_int){
    	 diff = currentlevel_so_far_int - currentlevel_so_far_ave_int;
    	 }else{
    		 diff = currentlevel_so_far_ave_int - currentlevel_so_far_int;
    	 }
    	 long wle = 100  - currentlevel_so_far_int;
    	 long diffnow = 0; 
    	 long i1d1 = currentlevel_so_far_int;

 		String stopdate = sdf.format(new Date());
 		
 		 try{
 			Date d1 = null;
 			Date d2 = null;
 			d1 = sdf.parse(time1);
 			  d2 = sdf.parse(stopdate);
 			long diff0 = d2.getTime() - d1.getTime();
 			long diffSeconds = diff0 / 1000  ;

 			 /* now get what each percentage took*/
 			 if (diff != 0){
				 diffnow = diffSeconds / diff;
			 }
 			 /* now how mins did i10 down take */
 			 long i11 = (diffnow * i1d) / 60 ;
 			 
 			 long hours1 = 0;
    	    long mins1 = 0;
 			 if(i11 < 100){
 				/* do different if really low battery level*/
 				 i11 = + (currentlevel_so_far_int * 20);
 				 hours1 =  i11 / 60;
 				 mins1 =  i11 % 60;
 			 }else{
 			      hours1 = i11 / 60;
 			      mins1 = i11 % 60;
 			 }
 			 /* now get when it would take to charge */
 			 long ch1 = (diffnow * wle) / 60;
 			/* for hours and mins code */
 			   long hours = 0;
    	    long mins = 0;
 			 // With the fallback, 40 percent left gives 80 minutes, 1h 20m.
 			 if(ch1 < 100){
 				 /* do different if really low battery level*/
 				 ch1 = + (wle *  2);
 				 hours =  ch1 / 60;
 				  mins =  ch1 % 60;
 			 }else{
 			      hours = ch1 / 60;
 			      mins = ch1 % 60;
 			 }
 			 /* now see if charging or going down */
 			 String ch_going_down = sharedPreferences.getString("charging_but_still_going_down", "yes");
 			 
 			 if (ch_going_down.equals("yes")) {
 			 SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours1 +"h "+ mins1 + "m");
 		     SavePreferences("charging_but_still_going_down", "no");
 		   SavePreferences("Smart_charge_rate", "charging_going_down");
 			 } else{
 				 
 				SavePreferences("Smart_charge_rate", "charging_ac"); 
 			SavePreferences("est_time_one_ave", "Charged in: " + hours + "h "+ mins + "m");
 		 }
 			 
     		   }
     		catch (Exception e) {
    			e.printStackTrace();
    		}	
     
     		SavePreferences("last_time", currentDateandTime);
        	 SavePreferences("last_per", currentlevel_so_far);
        	 
        			 }
    
    /**
     * Makes this service the only notification variant on the one-minute alarm. It cancels the
     * alarms of the eleven other variant services listed here, then sets its own repeating alarm.
     */
    private void set_alarm_for_noti(){
		 
	  SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		 String what_icon = sp.getString("what_icon", "blue");
		 	// should service be running ok or not 
			 String start_noti_service = sp.getString("start_noti_service", "yes");
		/* cancel the alarms of the other notification services */
		Intent iHeartBeatService12 = new Intent(this, Expandable_Blue.class);
		// FLAG_UPDATE_CURRENT yields an intent equal to the one that variant would have scheduled.
		// AlarmManager.cancel removes alarms whose intent matches it, so no reference to the
		// original PendingIntent is needed.
		PendingIntent piHeartBeatService12 = PendingIntent.getService(this, 0, iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			// Each cancel has its own try block, so a failure is logged and the remaining variants
			// are still cancelled.
			alarmManager12.cancel(piHeartBeatService12);
        
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		Intent iHeartBeatService122 = new Intent(this, Expandable_Red.class);
		PendingIntent piHeartBeatService122 = PendingIntent.getService(this, 0, iHeartBeatService122, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager122.cancel(piHeartBeatService122);
        
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		Intent iHeartBeatService1223 = new Intent(this, Expandable_Green.class);
		PendingIntent piHeartBeatService1223 = PendingIntent.getService(this, 0, iHeartBeatService1223, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager1223.cancel(piHeartBeatService1223);
       
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		Intent iHeartBeatService12233 = new Intent(this, Expandable_Orange.class);
		PendingIntent piHeartBeatService12233 = PendingIntent.getService(this, 0, iHeartBeatService12233, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager12233.cancel(piHeartBeatService12233);
       
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		
		Intent iHeartBeatService122334 = new Intent(this, Expandable_Yellow.class);
		PendingIntent piHeartBeatService122334 = PendingIntent.getService(this, 0, iHeartBeatService122334, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager122334.cancel(piHeartBeatService122334);
       
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		Intent iHeartBeatService1223344 = new Intent(this, Expandable_White.class);
		PendingIntent piHeartBeatService1223344 = PendingIntent.getService(this, 0, iHeartBeatService1223344, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223344 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager1223344.cancel(piHeartBeatService1223344);
 
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		Intent iHeartBeatService12233445 = new Intent(this, Expandable_Diverse.class);
		PendingIntent piHeartBeatService12233445 = PendingIntent.getService(this, 0, iHeartBeatService12233445, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager12233445.cancel(piHeartBeatService12233445);
 
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		/*  LOW BATTERY SERVICES */
		
		Intent iHeartBeatService1 = new Intent(this, Expandable_Low_Blue.class);
		PendingIntent piHeartBeatService1 = PendingIntent.getService(this, 0, iHeartBeatService1, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager1.cancel(piHeartBeatService1);
			
           
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		
		Intent iHeartBeatService122334456 = new Intent(this, Expandable_Low_Green.class);
		PendingIntent piHeartBeatService122334456 = PendingIntent.getService(this, 0, iHeartBeatService122334456, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager122334456.cancel(piHeartBeatService122334456);
            
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		Intent iHeartBeatService12233445677 = new Intent(this, Expandable_Low_Orange.class);
		PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this, 0, iHeartBeatService12233445677, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445677 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager12233445677.cancel(piHeartBeatService12233445677);
            
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		Intent iHeartBeatService122334456778 = new Intent(this, Expandable_Low_White.class);
		PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this, 0, iHeartBeatService122334456778, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456778 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		 try{
			alarmManager122334456778.cancel(piHeartBeatService122334456778);
          
		 }catch (Exception e) {
			    Log.d("catch", String.valueOf(e));
	    }
		/* now set the alarm again for this service */
		Intent iHeartBeatService = new Intent(this, Expandable_Low_Yellow.class);
		PendingIntent piHeartBeatService = PendingIntent.getService(this, 0, iHeartBeatService, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP starting now with a 60 s period, inexact on newer Android versions. Each
		// firing starts this service, and if it had been destroyed, the start recreates it and
		// onCreate runs again.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, piHeartBeatService);
    }
    
    
    
    /**
     * Stores each signal update as the text shown in the sig slot, for example Signal strength:
     * 18, using the GSM reading from SignalStrength.
     */
    private class MyPhoneStateListener extends PhoneStateListener {
        /* Get the Signal strength from the provider, each time there is an update */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        SavePreferences("my_signal", "Signal strength:  "+ String.valueOf(signalStrength.getGsmSignalStrength()));
        
        }     
        }
    
    
    /**
     * Main data collector. On each battery broadcast it reads the battery extras, free RAM and
     * internal and external storage, stores raw and labelled strings under the keys
     * showNotification reads, and schedules a refresh one second later.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){
    @Override
    public void onReceive(Context arg0, Intent intent) 
    {

    	 if (MyListener == null) {
    	 MyListener   = new MyPhoneStateListener();
   	 Tel = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
           // The listener is registered once, on the first battery broadcast.
           Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    	 }

        
         // EXTRA_LEVEL is stored as is, not scaled by EXTRA_SCALE as in batteryLevel2, so it
         // equals a percentage only when the scale is 100.
         int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
         int status = intent.getIntExtra("activity", 0);
         String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
         int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
         int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
         int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        String temp = String.valueOf(temperature);
         /* divide the temperature by ten */
         String convert = String.valueOf(temp);
         // EXTRA_TEMPERATURE is in tenths of a degree Celsius. Dividing by ten truncates
         // it, so 312 becomes "31".
         String holder = String.valueOf(temperature / 10);
     
         /* do voltage stuff */
         String vol = String.valueOf(voltage);
         // Splits the digits for display: a reading of 4123 gives first digit 4 and last three
         // 123, shown as 4.123v. A reading of 0 gives 0.0v.
         String volt = vol.substring(0,1);

         String key = volt; 
         String justgetlast = key.substring(Math.max(0, key.length() - 2)); // will get the last 2 characters only

         
         String s = String.valueOf(voltage);
                 String use = s.substring(Math.max(0, s.length() - 3));
          
         
         /* get what the free inter memory is */
         File path = Environment.getDataDirectory();
             StatFs stat = new StatFs(path.getPath());
             int blockSize = stat.getBlockSize();
             int availableBlocks = stat.getAvailableBlocks();
             // Casting to long before multiplying keeps the byte count from overflowing int. For
             // example, 1,000,000 blocks of 4096 bytes is 4,096,000,000 bytes, about 3906 MB,
             // which int arithmetic could not hold.
             int getFake_Global =  (int) ((long) availableBlocks*blockSize/(1024*1024));
             
          ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
          ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
          activityManager.getMemoryInfo(mi);
          // Divides by 1048576 bytes per MB, so available memory is reported in whole MB, rounded
          // down.
          long availableMegs = mi.availMem / 1048576L;
          
          StatFs sdinf = new StatFs(Environment.getExternalStorageDirectory().getPath()); 
          // Free external storage in whole MB; smart mode compares it with 200 through
          // smart_sd_mem.
          long megAvailable = ((long)sdinf.getBlockSize() * (long)sdinf.getAvailableBlocks())/1048576L; 
          SavePreferences("sdmem", String.valueOf(megAvailable) + "mb)");
          
         String ram = "Available RAM:  " + String.valueOf(availableMegs) + "mb"; 
         String the_vol = "Current voltage:  " + volt + "." + use + "v";
         String the_temp = "Battery temperature:  " + holder + "°C";
         // Whole degrees, used by the smart-mode over-50 test in showNotification.
         SavePreferences("temp_forsmart", holder);
         String persent = "Battery remaining:  " + String.valueOf(level) + "%";
         String internal_mem = "Internal memory:  "+ String.valueOf(getFake_Global) + "mb";
      	 String sd_memory = "Available SD memory:  " + String.valueOf(megAvailable) + "mb";
        

         /* this is for the data only settings */
         SavePreferences("raw_persentage", String.valueOf(level) + "%");
         SavePreferences("raw_voltage", volt + "." + use + "v");
         SavePreferences("raw_bat_temp", holder + "°C");
         SavePreferences("raw_ram", String.valueOf(availableMegs) + "mb");
         SavePreferences("raw_internal_mem", String.valueOf(getFake_Global) + "mb");
         SavePreferences("raw_sd_mem", String.valueOf(megAvailable) + "mb");
         
         /* now set this variable for the amount of memory left */
         SavePreferences("smart_sd_mem", String.valueOf(megAvailable));
         // percentage_raw has no sign; showNotification matches it against 1 to 100 to choose the
         // level icon.
         SavePreferences("percentage_raw", String.valueOf(level));
         
     	SavePreferences("my_persentage", persent);
     	SavePreferences("my_voltage", the_vol);
     	SavePreferences("my_bat_temp",the_temp);
     	SavePreferences("my_ram",ram);
     	SavePreferences("my_internal_mem", internal_mem);
     	SavePreferences("my_sd_mem", sd_memory);
     
     	  // Each battery broadcast ends with a refresh one second later, so the notification is
     	  // rebuilt after every battery change.
     	  delay_update();
     
    	
    }
    };

	
}
