/*
 * Keeps an ongoing status-bar notification showing battery, memory, storage, signal and network
 * details, refreshed from battery and connectivity broadcasts. The battery and signal callbacks
 * write what they measure into the default SharedPreferences as strings. showNotification reads
 * those keys back, maps each user-chosen line code to a text, picks an icon from the level, and
 * posts the notification under id 1 in an expandable, compact or older layout. batteryLevel2 and
 * the time_ac, time_usb and time_battery helpers compare the level with a stored start time and
 * level to write charge or drain estimates, and the quiet-hour methods decide whether a
 * self-removing receiver for full- and low-battery alerts is registered. onCreate cancels the
 * alarms of sibling notification services and schedules one that starts this service every minute;
 * onDestroy releases the receivers, the signal listener and the timer.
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

public class Expandable_White extends Service {
	/**
	 * Holds the receiver created by batteryLevel2, which tracks charging direction and writes the
	 * time estimates; onDestroy unregisters it unconditionally, so batteryLevel2 has to have run
	 * first, as onCreate ensures.
	 */
	BroadcastReceiver batteryLevelReceiver;
	/**
	 * Non-null exactly while the full/low warning receiver from hours_ok_so_show is registered:
	 * that method returns early when it is set, and the receiver and onDestroy both clear it right
	 * after unregistering, so at most one warning receiver is registered at a time.
	 */
	private BroadcastReceiver warnReceiver;
	private NotificationManager notMan;
	/**
	 * Id under which showNotification posts its notification, so each refresh replaces the
	 * previous one instead of adding another; the pre-Jelly-Bean path passes the literal 1, the
	 * same value.
	 */
	private final int ID_NOT2 = 1;
	private static final int HELLO_ID = 1;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";
	NetworkInfo ni;
	/**
	 * Set on the first battery broadcast by mBatInfoReceiver and kept so onDestroy can stop signal
	 * updates on the same TelephonyManager that registered MyListener.
	 */
	TelephonyManager Tel;
	TelephonyManager Tel2;
	/**
	 * Null until the first battery broadcast; the null test in mBatInfoReceiver keeps the listener
	 * from being created and registered twice, and onDestroy only calls Tel.listen when it is set.
	 */
	PhoneStateListener MyListener;
	WifiManager wifi;
	private Vibrator vibrator;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service unbindable; it runs only when started, as by the
		// repeating alarm set in set_alarm_for_noti.
		return null;
	}

	/**
	 * Boxed counter updated from the Timer's background thread, not the main thread, by the task
	 * in incrementCounter.
	 */
	private Long counter = 0L;

	private Timer timer = new Timer();

	@Override
	public void onCreate() {
		super.onCreate();
		// Marks the service as running in preferences; onDestroy writes "no" to the same key.
		SavePreferences("is_noti_running", "yes");
		// Runs before any receiver is registered: it cancels the repeating alarms of the sibling
		// notification services and schedules this service instead.
		set_alarm_for_noti();
		String A_verion = android.os.Build.VERSION.RELEASE;
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// pInfo is assigned only when getPackageInfo succeeds; the version name read here is
		// stored in three preference texts together with the Android release string.
		String version = pInfo.versionName;
		
		SavePreferences("A_Email", "Running: "+A_verion+" ver: "+version);
		SavePreferences("App_version", "Application version: "+version);
		SavePreferences("Android_version", "Your device is running Android: "+A_verion);
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the latest battery
		// state to mBatInfoReceiver at once and again on each change; that first delivery also
		// creates the signal listener and schedules the first notification.
		this.registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		incrementCounter();

		notMan = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// networkStateReceiver removes itself after its first broadcast, so connectivity changes
		// cause at most one extra refresh per service instance.
		registerReceiver(networkStateReceiver, filter);

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Registers a second receiver for the same battery broadcast; this one works out the
		// charging direction and estimates, while mBatInfoReceiver stores the readings and
		// schedules the refresh.
		batteryLevel2();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag is written before the receivers are released, so it already reads "no" if one
		// of the unregister calls below throws.
		SavePreferences("is_noti_running", "no");

		// The receivers from batteryLevel2 and hours_ok_so_show and the signal listener are released here.
		unregisterReceiver(batteryLevelReceiver);
		// The warning receiver may already have unregistered itself after alerting, in which case
		// warnReceiver is null and there is nothing to release here.
		if (warnReceiver != null) {
			unregisterReceiver(warnReceiver);
			warnReceiver = null;
		}
		// MyListener is only set once a battery broadcast has arrived; if none did, Tel is also
		// unset, so this guard keeps Tel from being used.
		if (MyListener != null) {
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		unregisterReceiver(mBatInfoReceiver);
		// Cancelling the Timer discards the per-second task and lets its background thread end.
		shutdownCounter();
	}

	// counts the seconds since the service was created
	private void incrementCounter() {
		// The task runs on the Timer's own thread, first with delay 0 and then every 1000 ms at a
		// fixed rate, so late runs are caught up rather than skipped.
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

	private void delay_update2() {
		// A Handler made with no arguments posts to the looper of the calling thread; the caller
		// here is a broadcast receiver, which runs on the main thread, so showNotification also
		// runs there three seconds later.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, HELLO_ID);

			}
		};
		handler.postDelayed(r, 3000); // the delay between the execution
	}

	private void delay_update() {
		// Same as delay_update2 but with a one-second wait; mBatInfoReceiver calls it after
		// committing all its preference writes, so the notification reads the values from that
		// broadcast.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, HELLO_ID);

			}
		};
		handler.postDelayed(r, 1000); // the delay between the execution
	}

	private BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		// CONNECTIVITY_CHANGE
		public void onReceive(Context context, Intent intent) {
			Log.w("Network Listener", "Network Type Changed");
			delay_update2();
			
			// The refresh is scheduled before the receiver removes itself; unregistering from
			// inside onReceive is allowed, and since onCreate is the only place that registers it,
			// later connectivity changes are not heard here.
			unregisterReceiver(networkStateReceiver);
		}
	};

	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// commit writes synchronously and returns after the value is stored, so a read that
		// follows on the same thread sees it; every value this class writes is a String, including
		// numbers that readers later parse back with Integer.parseInt or Long.parseLong.
		editor.putString(key, value);
		editor.commit();
	}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			// The first battery broadcast registers a signal-strength listener. Its callback keeps
			// "my_signal" current.
			if (MyListener == null) {
				MyListener = new MyPhoneStateListener();
				Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}

			// The level extra is used as a percentage as it comes, so level 87 is stored as "87%"
			// and as "87"; batteryLevel2 computes its own level from the level and scale extras.
			int level = intent.getIntExtra("level", 0);
			int status = intent.getIntExtra("activity", 0);
			String technology = intent.getStringExtra("technology");
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			int plugged = intent.getIntExtra("plugged", 0);

			String temperature2 = String.valueOf(temperature);
			temperature2 = String.valueOf(temperature);
			// The temperature extra is in tenths of a degree, and dividing by ten gives whole
			// degrees. Example: 312 becomes "31".
			String usetemp = String.valueOf(temperature / 10);

			String volt2 = String.valueOf(voltage);
			// volt2 keeps only the first digit and usethis the last three digits of the millivolt
			// value, so 4123 is shown as "4.123v".
			volt2 = volt2.substring(0, 1);
			String newString = volt2.substring(Math.max(0, volt2.length() - 2));

			String volt = String.valueOf(voltage);
			String usethis = volt.substring(Math.max(0, volt.length() - 3));

			// The casts to long come before the multiplication so the byte count cannot overflow
			// an int: 1,000,000 free blocks of 4096 bytes is 4,096,000,000 bytes, beyond the int
			// range, and dividing by 1048576 then gives 3906 MB.
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// The available blocks times the block size, divided by 1048576, gives mebibytes of
			// free space on the data partition.
			int Free = (int) ((long) statFs.getAvailableBlocks() * statFs
					.getBlockSize() / 1048576);

			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);

			// availMem is in bytes and integer division truncates, so 1,600,000,000 bytes gives
			// 1525 MB.
			long availableMegs = mi.availMem / 1048576L;
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());

			// Same computation for the external storage path; the result goes into four keys with
			// different suffixes, and only smart_sd_mem is stored as a bare number because
			// showNotification parses it.
			long megAvailable = (long) stat.getBlockSize()
					* (long) stat.getAvailableBlocks() / 1048576;
			SavePreferences("sdmem", megAvailable+"mb)");

			String ram = "Available RAM:  " + availableMegs + "mb";
			String the_vol = "Current voltage:  " + volt2 + "." + usethis + "v";
			String the_temp = "Battery temperature:  " + usetemp + "°C";
			// Stored as the bare whole-degree number because showNotification parses it with
			// Integer.parseInt and compares it with 50 in smart mode.
			SavePreferences("temp_forsmart", usetemp);
			String persent = "Battery remaining:  " + level + "%";
			String internal_mem = "Internal memory:  " + Free + "mb";
			String sd_memory = "Available SD memory:  " + megAvailable + "mb";

			// save the raw values
			SavePreferences("raw_persentage", level + "%");
			// The voltage text is stored bare here and labelled in my_voltage below;
			// showNotification reads only the labelled form.
			SavePreferences("raw_voltage", volt2 + "." + usethis + "v");
			SavePreferences("raw_bat_temp", usetemp + "°C");
			SavePreferences("raw_ram", availableMegs + "mb");
			SavePreferences("raw_internal_mem", Free + "mb");
			SavePreferences("raw_sd_mem", megAvailable + "mb");

			SavePreferences("smart_sd_mem", megAvailable+"");
			
			// The bare level, e.g. "87", chooses the notification icon in showNotification by
			// exact text match, while raw_persentage ("87%") is what the warning receiver and
			// powersave compare against their limits.
			SavePreferences("percentage_raw", level+"");
			// save the display texts
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);
			// update the notification after a short delay
			delay_update();
		}
	};

	private void showNotification(String text, boolean ongoing, int id) {
		Log.e("show", "noti");
		// These three run first because they write preferences read below: carrier() refreshes
		// name_3g_wifi, lowbat() may register the warning receiver, and set_alarm() may reset
		// m_mins before the outgoing-calls line is built.
		carrier();
		lowbat();
		set_alarm();
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);
		String per_raw = sharedPreferences.getString("percentage_raw", "");
			DateFormat df = DateFormat.getTimeInstance();
			String currentDateTimeString = df.format(new Date());

			String persentage = sharedPreferences.getString("my_persentage", "");
			String temperature = sharedPreferences.getString("my_bat_temp", "");
			String voltage = sharedPreferences.getString("my_voltage", "");
			String ram = sharedPreferences.getString("my_ram", "");
			String internal_mem = sharedPreferences.getString("my_internal_mem", "");
			String sd_mem = sharedPreferences.getString("my_sd_mem", "");
			String signal = sharedPreferences.getString("my_signal", "");
			// If my_timeplug was never stored, the current time of day is used, in the default
			// locale's time format.
			String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);

			Bitmap image = null;
			int icon = 0;

			// percentage_raw holds the bare level written by mBatInfoReceiver; each exact text
			// from "1" to "100" selects its own drawable for both the large bitmap and the small
			// icon, e.g. "87" picks weightyseven. Any other text, such as "0" or the empty
			// default, leaves image null and icon 0.
			if (per_raw.equals("1")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wone);
				icon =R.drawable.wone; 
			}

			if (per_raw.equals("2")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwo);
				icon =R.drawable.wtwo; 
			}
			if (per_raw.equals("3")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthree);
				icon =R.drawable.wthree; 
			}
			if (per_raw.equals("4")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfour);
				icon =R.drawable.wfour; 
			}
			if (per_raw.equals("5")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfive);
				icon =R.drawable.wfive; 
			}
			if (per_raw.equals("6")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsix);
				icon =R.drawable.wsix; 
			}
			if (per_raw.equals("7")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseven);
				icon =R.drawable.wseven; 
			}
			if (per_raw.equals("8")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weight);
				icon =R.drawable.weight; 
			}
			if (per_raw.equals("9")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnine);
				icon =R.drawable.wnine; 
			}
			if (per_raw.equals("10")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wten);
				icon =R.drawable.wten; 
			}
			if (per_raw.equals("11")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weleven);
				icon =R.drawable.weleven; 
			}
			if (per_raw.equals("12")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwelve);
				icon =R.drawable.wtwelve; 
			}
			if (per_raw.equals("13")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirteen);
				icon =R.drawable.wthirteen; 
			}
			if (per_raw.equals("14")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfourteen);
				icon =R.drawable.wfourteen; 
			}
			if (per_raw.equals("15")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfifteen);
				icon =R.drawable.wfifteen; 
			}
			if (per_raw.equals("16")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixteen);
				icon =R.drawable.wsixteen; 
			}
			if (per_raw.equals("17")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventeen);
				icon =R.drawable.wseventeen; 
			}
			if (per_raw.equals("18")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weigghteen);
				icon =R.drawable.weigghteen; 
			}
			if (per_raw.equals("19")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wninteen);
				icon =R.drawable.wninteen; 
			}
			if (per_raw.equals("20")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwenty);
				icon =R.drawable.wtwenty; 
			}
			if (per_raw.equals("21")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwentyone);
				icon =R.drawable.wtwentyone; 
			}
			if (per_raw.equals("22")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtentytwo);
				icon =R.drawable.wtentytwo; 
			}
			if (per_raw.equals("23")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtentythree);
				icon =R.drawable.wtentythree; 
			}
			if (per_raw.equals("24")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwentyfour);
				icon =R.drawable.wtwentyfour; 
			}
			if (per_raw.equals("25")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wwentyfive);
				icon =R.drawable.wwentyfive; 
			}
			if (per_raw.equals("26")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwentysix);
				icon =R.drawable.wtwentysix; 
			}
			if (per_raw.equals("27")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtentyseven);
				icon =R.drawable.wtentyseven; 
			}
			if (per_raw.equals("28")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwentyeight);
				icon =R.drawable.wtwentyeight; 
			}
			if (per_raw.equals("29")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wtwentynine);
				icon =R.drawable.wtwentynine; 
			}
			if (per_raw.equals("30")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirty);
				icon =R.drawable.wthirty; 
			}
			if (per_raw.equals("31")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtyone);
				icon =R.drawable.wthirtyone; 
			}
			if (per_raw.equals("32")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtytwo);
				icon =R.drawable.wthirtytwo; 
			}
			if (per_raw.equals("33")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtythree);
				icon =R.drawable.wthirtythree; 
			}
			if (per_raw.equals("34")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtyfour);
				icon =R.drawable.wthirtyfour; 
			}
			if (per_raw.equals("35")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtyfive);
				icon =R.drawable.wthirtyfive; 
			}
			if (per_raw.equals("36")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtysix);
				icon =R.drawable.wthirtysix; 
			}
			if (per_raw.equals("37")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtyseven);
				icon =R.drawable.wthirtyseven; 
			}
			if (per_raw.equals("38")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtyeight);
				icon =R.drawable.wthirtyeight; 
			}
			if (per_raw.equals("39")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wthirtynine);
				icon =R.drawable.wthirtynine; 
			}
			if (per_raw.equals("40")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wforty);
				icon =R.drawable.wforty; 
			}
			if (per_raw.equals("41")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortyone);
				icon =R.drawable.wfortyone; 
			}
			if (per_raw.equals("42")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortytwo);
				icon =R.drawable.wfortytwo; 
			}
			if (per_raw.equals("43")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortythree);
				icon =R.drawable.wfortythree; 
			}
			if (per_raw.equals("44")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortyfour);
				icon =R.drawable.wfortyfour; 
			}
			if (per_raw.equals("45")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortyfive);
				icon =R.drawable.wfortyfive; 
			}
			if (per_raw.equals("46")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortysix);
				icon =R.drawable.wfortysix; 
			}
			if (per_raw.equals("47")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortyseven);
				icon =R.drawable.wfortyseven; 
			}
			if (per_raw.equals("48")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortyeight);
				icon =R.drawable.wfortyeight; 
			}
			if (per_raw.equals("49")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfortynine);
				icon =R.drawable.wfortynine; 
			}
			if (per_raw.equals("50")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfifty);
				icon =R.drawable.wfifty; 
			}
			if (per_raw.equals("51")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftyone);
				icon =R.drawable.wfiftyone; 
			}
			if (per_raw.equals("52")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftytwo);
				icon =R.drawable.wfiftytwo; 
			}
			if (per_raw.equals("53")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftythree);
				icon =R.drawable.wfiftythree; 
			}
			if (per_raw.equals("54")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftyfour);
				icon =R.drawable.wfiftyfour; 
			}
			if (per_raw.equals("55")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftyfive);
				icon =R.drawable.wfiftyfive; 
			}
			if (per_raw.equals("56")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftysix);
				icon =R.drawable.wfiftysix; 
			}
			if (per_raw.equals("57")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftyseven);
				icon =R.drawable.wfiftyseven; 
			}
			if (per_raw.equals("58")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftyeight);
				icon =R.drawable.wfiftyeight; 
			}
			if (per_raw.equals("59")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wfiftynine);
				icon =R.drawable.wfiftynine; 
			}
			if (per_raw.equals("60")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixty);
				icon =R.drawable.wsixty; 
			}
			if (per_raw.equals("61")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtyone);
				icon =R.drawable.wsixtyone; 
			}
			if (per_raw.equals("62")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtytwo);
				icon =R.drawable.wsixtytwo; 
			}
			if (per_raw.equals("63")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtythree);
				icon =R.drawable.wsixtythree; 
			}
			if (per_raw.equals("64")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtyfour);
				icon =R.drawable.wsixtyfour; 
			}
			if (per_raw.equals("65")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtyfive);
				icon =R.drawable.wsixtyfive; 
			}
			if (per_raw.equals("66")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtysix);
				icon =R.drawable.wsixtysix; 
			}
			if (per_raw.equals("67")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtyseven);
				icon =R.drawable.wsixtyseven; 
			}
			if (per_raw.equals("68")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtyeight);
				icon =R.drawable.wsixtyeight; 
			}
			if (per_raw.equals("69")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wsixtynine);
				icon =R.drawable.wsixtynine; 
			}
			if (per_raw.equals("70")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventy);
				icon =R.drawable.wseventy; 
			}
			if (per_raw.equals("71")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventyone);
				icon =R.drawable.wseventyone; 
			}
			if (per_raw.equals("72")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventytwo);
				icon =R.drawable.wseventytwo; 
			}
			if (per_raw.equals("73")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventythree);
				icon =R.drawable.wseventythree; 
			}
			if (per_raw.equals("74")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventyfour);
				icon =R.drawable.wseventyfour; 
			}
			if (per_raw.equals("75")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventyfive);
				icon =R.drawable.wseventyfive; 
			}
			if (per_raw.equals("76")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventysix);
				icon =R.drawable.wseventysix; 
			}
			if (per_raw.equals("77")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventyseven);
				icon =R.drawable.wseventyseven; 
			}
			if (per_raw.equals("78")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventyeight);
				icon =R.drawable.wseventyeight; 
			}
			if (per_raw.equals("79")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wseventynine);
				icon =R.drawable.wseventynine; 
			}
			if (per_raw.equals("80")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weighty);
				icon =R.drawable.weighty; 
			}
			if (per_raw.equals("81")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightyone);
				icon =R.drawable.weightyone; 
			}
			if (per_raw.equals("82")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightytwo);
				icon =R.drawable.weightytwo; 
			}
			if (per_raw.equals("83")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightythree);
				icon =R.drawable.weightythree; 
			}
			if (per_raw.equals("84")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightyfour);
				icon =R.drawable.weightyfour; 
			}
			if (per_raw.equals("85")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightyfive);
				icon =R.drawable.weightyfive; 
			}
			if (per_raw.equals("86")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightysix);
				icon =R.drawable.weightysix; 
			}
			if (per_raw.equals("87")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightyseven);
				icon =R.drawable.weightyseven; 
			}
			if (per_raw.equals("88")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightyeight);
				icon =R.drawable.weightyeight; 
			}
			if (per_raw.equals("89")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.weightynine);
				icon =R.drawable.weightynine; 
			}
			if (per_raw.equals("90")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wninty);
				icon =R.drawable.wninty; 
			}
			if (per_raw.equals("91")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintyone);
				icon =R.drawable.wnintyone; 
			}
			if (per_raw.equals("92")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintytwo);
				icon =R.drawable.wnintytwo; 
			}
			if (per_raw.equals("93")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintythree);
				icon =R.drawable.wnintythree; 
			}
			if (per_raw.equals("94")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintyfour);
				icon =R.drawable.wnintyfour; 
			}
			if (per_raw.equals("95")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintyfive);
				icon =R.drawable.wnintyfive; 
			}
			if (per_raw.equals("96")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintysix);
				icon =R.drawable.wnintysix; 
			}
			if (per_raw.equals("97")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintyseven);
				icon =R.drawable.wnintyseven; 
			}
			if (per_raw.equals("98")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintyeight);
				icon =R.drawable.wnintyeight; 
			}
			if (per_raw.equals("99")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.wnintynine);
				icon =R.drawable.wnintynine; 
			}
			if (per_raw.equals("100")) {
				image = BitmapFactory.decodeResource(getResources(),
						R.drawable.whundred);
				icon =R.drawable.whundred; 
				// At a full reading the measurement start un_plug_plug is reset to now, in the
				// same MM/dd/yyyy HH:mm:ss pattern that time_ac, time_usb and time_battery parse,
				// so their estimates measure from a full battery.
				SimpleDateFormat sdf2 = new SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
				String currentDateTimeString2 = sdf2.format(new Date());
				SavePreferences("un_plug_plug", currentDateTimeString2);
			}

			String ns = Context.NOTIFICATION_SERVICE;
			NotificationManager nMgr = (NotificationManager) getSystemService(ns);
			Intent intentsnoti = new Intent(this, Expandable_Blue.class);

			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			// list of the launcher activities
			PackageManager manager = getPackageManager();
			List<ResolveInfo> packages = manager.queryIntentActivities(
					mainIntent, 0);

			final ActivityManager activityManager = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);
			final List<RunningAppProcessInfo> procInfos = activityManager
					.getRunningAppProcesses();

			PackageManager pm = getPackageManager();
			int toaggle_icon1 = 0;
			int toaggle_icon2 = 0;
			int toaggle_icon3 = 0;
			final LocationManager gpsStatus = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			String one = sharedPreferences.getString("intent1",
					"com.sf.informer.gd.android");
			String two = sharedPreferences.getString("intent2",
					"com.sf.informer.gd.android");
			String three = sharedPreferences.getString("intent3",
					"com.sf.informer.gd.android");

			Intent iii = pm.getLaunchIntentForPackage(one);
			Intent iiii = pm.getLaunchIntentForPackage(two);
			Intent iiiii = pm.getLaunchIntentForPackage(three);

			// Tapping the notification body launches the launcher activity of this class's own
			// package; getActivity with flags 0 reuses an existing matching PendingIntent.
			Intent i = pm
					.getLaunchIntentForPackage("com.sf.informer.gd.android");

			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, i,
					0);

			String m_shortcut = sharedPreferences.getString("key_short_cut",
					"Toggles");
			Intent B_Buttons = new Intent(this, B_Buttons_Service.class);
			Intent B_Buttons_two = new Intent(this, B_Button_Service_Two.class);
			Intent B_Buttons_c = new Intent(this, B_Button_Service_Three.class);

			// The three action PendingIntents share request code 0 but name different service
			// classes, so the system keeps them apart and each button starts its own service.
			PendingIntent B_Buttons_PendingIntent = PendingIntent.getService(
					this, 0, B_Buttons, 0);
			PendingIntent B_Buttons_PendingIntent2 = PendingIntent.getService(
					this, 0, B_Buttons_two, 0);
			PendingIntent B_Buttons_PendingIntent3 = PendingIntent.getService(
					this, 0, B_Buttons_c, 0);

			// Button labels come from name_one, name_two and name_three; the codes "WiFi" and "BT"
			// are replaced with the live state, e.g. "WiFi" becomes "WiFi on" while Wi-Fi is
			// enabled, and any other stored label is shown as stored.
			String nameone = sharedPreferences.getString("name_one", "?");
			if (nameone.equals("WiFi")) {
				wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				if (wifi.isWifiEnabled()) {
					nameone = "WiFi on";
				} else {
					nameone = "WiFi off";
				}
			}
			// getDefaultAdapter returns null on a device without Bluetooth; the exception from
			// calling isEnabled on it lands in the catch, which shows a short toast and leaves the
			// label as "BT".
			if (nameone.equals("BT")) {
				try {
					boolean enabled = BluetoothAdapter.getDefaultAdapter()
							.isEnabled();
					if (!enabled) {
						nameone = "BT off";
					} else {
						nameone = "BT on";
					}
				} catch (Exception e) {
					Toast.makeText(Expandable_White.this, "no bt", 0).show();
				}
			}
			String nametwo = sharedPreferences.getString("name_two", "?");

			if (nametwo.equals("WiFi")) {
				wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				if (wifi.isWifiEnabled()) {
					nametwo = "WiFi on";
				} else {
					nametwo = "WiFi off";
				}
			}
			if (nametwo.equals("BT")) {
				try {
					boolean enabled = BluetoothAdapter.getDefaultAdapter()
							.isEnabled();
					if (!enabled) {
						nametwo = "BT off";
					} else {
						nametwo = "BT on";
					}
				} catch (Exception e) {
					Toast.makeText(Expandable_White.this, "no bt", 0).show();
				}
			}
			String namethree = sharedPreferences.getString("name_three", "?");
			if (namethree.equals("WiFi")) {
				wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				if (wifi.isWifiEnabled()) {
					namethree = "WiFi on";
				} else {
					namethree = "WiFi off";
				}
			}
			if (namethree.equals("BT")) {
				try {
					boolean enabled = BluetoothAdapter.getDefaultAdapter()
							.isEnabled();
					if (!enabled) {
						namethree = "BT off";
					} else {
						namethree = "BT on";
					}
				} catch (Exception e) {
					Toast.makeText(Expandable_White.this, "no bt", 0).show();


				}
			}

			// cr and ave read "calculating..." until their keys exist; ave is the est_time_one_ave
			// text that time_ac, time_usb and time_battery write from battery broadcasts.
			String cr = sharedPreferences.getString("est_time_one_persent_intervels", "calculating...");
			String ave = sharedPreferences.getString("est_time_one_ave", "calculating...");
			String name_3g = sharedPreferences.getString("name_3g_wifi", "");
			// m_mins defaults to "00" and set_alarm writes "00" back on the reset day, so the line
			// then reads "Outgoing calls: 00 minutes".
			String my_mins = sharedPreferences.getString("m_mins", "00");
			String mins = ("Outgoing calls: "+my_mins+" minutes");

			String exp_title_top = sharedPreferences.getString("my_exp_title", timeplug);
			String line_one = sharedPreferences.getString("my_line_1", persentage);
			String line_two = sharedPreferences.getString("my_line_2", temperature);
			String line_three = sharedPreferences.getString("my_line_3", voltage);
			String line_four = sharedPreferences.getString("my_line_4", ram);
			String line_five = sharedPreferences.getString("my_line_5", internal_mem);
			String line_six = sharedPreferences.getString("my_line_6", sd_mem);
			String line_seven = sharedPreferences.getString("my_line_7", signal);
			String exp_title_bottom = sharedPreferences.getString("my_exp_title_bootom", name_3g);

			/**
			 * used by the expanded section
			 */
			String exp_title_top1 = sharedPreferences.getString("my_exp_title1", "timeplug");
			// These keys hold option codes, not texts; with nothing stored the expanded view shows
			// plug time as title, then percentage, temperature, voltage, RAM, internal memory, SD
			// memory and signal, with the network name as summary.
			String line_one1 = sharedPreferences.getString("my_line_11", "persentage");
			String line_two2 = sharedPreferences.getString("my_line_21", "temperature");
			String line_three3 = sharedPreferences.getString("my_line_31", "voltage");
			String line_four4 = sharedPreferences.getString("my_line_41", "ram");
			String line_five5 = sharedPreferences.getString("my_line_51", "int");
			String line_six6 = sharedPreferences.getString("my_line_61", "sd");
			String line_seven7 = sharedPreferences.getString("my_line_71", "sig");
			// This reads the same preference key as exp_title_bottom above; here its value is
			// matched against the option codes, and "net" is used when the key is absent.
			String exp_title_bottom1 = sharedPreferences.getString("my_exp_title_bootom", "net");

			// this is to be used for the nothing option
			String nothing = sharedPreferences.getString("nothing", "");

			// used by the compact version
			String con_top_line = sharedPreferences.getString("my_con_top_line", "timeplug");
			// With nothing stored, the compact view shows the plug time as title, temperature as
			// text and RAM as subtext.
			String con_line1 = sharedPreferences.getString("my_con_line1", "temperature");
			String con_line2 = sharedPreferences.getString("my_con_line2", "ram");

			// temporary variables to be set later on.
			String mtop1 = null;
			// Each slot stays null when its stored code matches none of the options below, and
			// that null is what the notification builder receives for it.
			String mline1 = null;
			String mline2 = null;

			String top_title = null;
			String mline_one = null;
			String mline_two = null;
			String mline_three = null;
			String mline_four = null;
			String mline_five = null;
			String mline_six = null;
			String mline_seven = null;
			String bottom_title = null;

			/**
			 * map the option keys stored in the preferences to the texts to show
			 */

			// for the compact lines
			if (con_top_line.equals("timeplug")) {
				// The thirteen option codes are distinct, so at most one test in each group
				// matches; e.g. con_top_line "temperature" sets mtop1 to the stored my_bat_temp
				// text, such as "Battery temperature:  31°C".
				mtop1 = timeplug;
			}
			if (con_top_line.equals("persentage")) {
				mtop1 = persentage;
			}
			if (con_top_line.equals("temperature")) {
				mtop1 = temperature;
			}
			if (con_top_line.equals("voltage")) {
				mtop1 = voltage;
			}
			if (con_top_line.equals("ram")) {
				mtop1 = ram;
			}
			if (con_top_line.equals("int")) {
				mtop1 = internal_mem;
			}
			if (con_top_line.equals("sd")) {
				mtop1 = sd_mem;
			}
			if (con_top_line.equals("sig")) {
				mtop1 = signal;
			}
			if (con_top_line.equals("net")) {
				mtop1 = name_3g;
			}
			if (con_top_line.equals("nothing")) {
				mtop1 = nothing;
			}
			if (con_top_line.equals("bat_cr")) {
				mtop1 = cr;
			}
			if (con_top_line.equals("bat_av")) {
				mtop1 = ave;
			}
			if (con_top_line.equals("outgoing")) {
				mtop1 = mins;
			}

			// The compact text line uses the same thirteen codes; "nothing" maps to the text under
			// the "nothing" key, empty by default, which blanks the line instead of leaving it
			// null.
			if (con_line1.equals("timeplug")) {
				mline1 = timeplug;
			}
			if (con_line1.equals("persentage")) {
				mline1 = persentage;
			}
			if (con_line1.equals("temperature")) {
				mline1 = temperature;
			}
			if (con_line1.equals("voltage")) {
				mline1 = voltage;
			}
			if (con_line1.equals("ram")) {
				mline1 = ram;
			}
			if (con_line1.equals("int")) {
				mline1 = internal_mem;
			}
			if (con_line1.equals("sd")) {
				mline1 = sd_mem;
			}
			if (con_line1.equals("sig")) {
				mline1 = signal;
			}
			if (con_line1.equals("net")) {
				mline1 = name_3g;
			}
			if (con_line1.equals("nothing")) {
				mline1 = nothing;
			}
			if (con_line1.equals("bat_cr")) {
				mline1 = cr;
			}
			if (con_line1.equals("bat_av")) {
				mline1 = ave;
			}
			if (con_line1.equals("outgoing")) {
				mline1 = mins;
			}


			// The compact subtext; with the default "ram" it becomes the my_ram text, e.g.
			// "Available RAM:  1525mb".
			if (con_line2.equals("timeplug")) {
				mline2 = timeplug;
			}
			if (con_line2.equals("persentage")) {
				mline2 = persentage;
			}
			if (con_line2.equals("temperature")) {
				mline2 = temperature;
			}
			if (con_line2.equals("voltage")) {
				mline2 = voltage;
			}
			if (con_line2.equals("ram")) {
				mline2 = ram;
			}
			if (con_line2.equals("int")) {
				mline2 = internal_mem;
			}
			if (con_line2.equals("sd")) {
				mline2 = sd_mem;
			}
			if (con_line2.equals("sig")) {
				mline2 = signal;
			}
			if (con_line2.equals("net")) {
				mline2 = name_3g;
			}
			if (con_line2.equals("nothing")) {
				mline2 = nothing;
			}
			if (con_line2.equals("bat_cr")) {
				mline2 = cr;
			}
			if (con_line2.equals("bat_av")) {
				mline2 = ave;
			}
			if (con_line2.equals("outgoing")) {
				mline2 = mins;
			}
			// for the expanded part
			if (exp_title_top1.equals("timeplug")) {
				// The expanded title becomes the InboxStyle big content title; "net" here gives
				// the carrier name with the network suffix or "   Wi-Fi" that gettype appended.
				top_title = timeplug;
			}
			if (exp_title_top1.equals("persentage")) {
				top_title = persentage;
			}
			if (exp_title_top1.equals("temperature")) {
				top_title = temperature;
			}
			if (exp_title_top1.equals("voltage")) {
				top_title = voltage;
			}
			if (exp_title_top1.equals("ram")) {
				top_title = ram;
			}
			if (exp_title_top1.equals("int")) {
				top_title = internal_mem;
			}
			if (exp_title_top1.equals("sd")) {
				top_title = sd_mem;
			}
			if (exp_title_top1.equals("sig")) {
				top_title = signal;
			}
			if (exp_title_top1.equals("net")) {
				top_title = name_3g;
			}
			if (exp_title_top1.equals("nothing")) {
				top_title = nothing;
			}
			if (exp_title_top1.equals("bat_cr")) {
				top_title = cr;
			}
			if (exp_title_top1.equals("bat_av")) {
				top_title = ave;
			}
			if (exp_title_top1.equals("outgoing")) {
				top_title = mins;
			}

			// The seven expanded lines are added to InboxStyle in this order, so mline_one is the
			// first line under the title.
			if (line_one1.equals("timeplug")) {
				mline_one = timeplug;
			}
			if (line_one1.equals("persentage")) {
				mline_one = persentage;
			}
			if (line_one1.equals("temperature")) {
				mline_one = temperature;
			}
			if (line_one1.equals("voltage")) {
				mline_one = voltage;
			}
			if (line_one1.equals("ram")) {
				mline_one = ram;
			}
			if (line_one1.equals("int")) {
				mline_one = internal_mem;
			}
			if (line_one1.equals("sd")) {
				mline_one = sd_mem;
			}
			if (line_one1.equals("sig")) {
				mline_one = signal;
			}
			if (line_one1.equals("net")) {
				mline_one = name_3g;
			}
			if (line_one1.equals("nothing")) {
				mline_one = nothing;
			}
			if (line_one1.equals("bat_cr")) {
				mline_one = cr;
			}
			if (line_one1.equals("bat_av")) {
				mline_one = ave;
			}
			if (line_one1.equals("outgoing")) {
				mline_one = mins;
			}
			// Codes "bat_cr" and "bat_av" pick the two estimate texts read above, e.g. "Battery
			// flat in: 3h 30m" written by time_battery.
			if (line_two2.equals("timeplug")) {
				mline_two = timeplug;
			}
			if (line_two2.equals("persentage")) {
				mline_two = persentage;
			}
			if (line_two2.equals("temperature")) {
				mline_two = temperature;
			}
			if (line_two2.equals("voltage")) {
				mline_two = voltage;
			}
			if (line_two2.equals("ram")) {
				mline_two = ram;
			}
			if (line_two2.equals("int")) {
				mline_two = internal_mem;
			}
			if (line_two2.equals("sd")) {
				mline_two = sd_mem;
			}
			if (line_two2.equals("sig")) {
				mline_two = signal;
			}
			if (line_two2.equals("net")) {
				mline_two = name_3g;
			}
			if (line_two2.equals("nothing")) {
				mline_two = nothing;
			}
			if (line_two2.equals("bat_cr")) {
				mline_two = cr;
			}
			if (line_two2.equals("bat_av")) {
				mline_two = ave;
			}
			if (line_two2.equals("outgoing")) {
				mline_two = mins;
			}

			if (line_three3.equals("timeplug")) {
				mline_three = timeplug;
			}
			if (line_three3.equals("persentage")) {
				mline_three = persentage;
			}
			if (line_three3.equals("temperature")) {
				mline_three = temperature;
			}
			if (line_three3.equals("voltage")) {
				mline_three = voltage;
			}
			if (line_three3.equals("ram")) {
				mline_three = ram;
			}
			if (line_three3.equals("int")) {
				mline_three = internal_mem;
			}
			if (line_three3.equals("sd")) {
				mline_three = sd_mem;
			}
			if (line_three3.equals("sig")) {
				mline_three = signal;
			}
			if (line_three3.equals("net")) {
				mline_three = name_3g;
			}
			if (line_three3.equals("nothing")) {
				mline_three = nothing;
			}
			if (line_three3.equals("bat_cr")) {
				mline_three = cr;
			}
			if (line_three3.equals("bat_av")) {
				mline_three = ave;
			}
			if (line_three3.equals("outgoing")) {
				mline_three = mins;
			}

			// The same code may be chosen for several lines, in which case its text appears on
			// each of them.
			if (line_four4.equals("timeplug")) {
				mline_four = timeplug;
			}
			if (line_four4.equals("persentage")) {
				mline_four = persentage;
			}
			if (line_four4.equals("temperature")) {
				mline_four = temperature;
			}
			if (line_four4.equals("voltage")) {
				mline_four = voltage;
			}
			if (line_four4.equals("ram")) {
				mline_four = ram;
			}
			if (line_four4.equals("int")) {
				mline_four = internal_mem;
			}
			if (line_four4.equals("sd")) {
				mline_four = sd_mem;
			}
			if (line_four4.equals("sig")) {
				mline_four = signal;
			}
			if (line_four4.equals("net")) {
				mline_four = name_3g;
			}
			if (line_four4.equals("nothing")) {
				mline_four = nothing;
			}
			if (line_four4.equals("bat_cr")) {
				mline_four = cr;
			}
			if (line_four4.equals("bat_av")) {
				mline_four = ave;
			}
			if (line_four4.equals("outgoing")) {
				mline_four = mins;
			}

			if (line_five5.equals("timeplug")) {
				mline_five = timeplug;
			}
			if (line_five5.equals("persentage")) {
				mline_five = persentage;
			}
			if (line_five5.equals("temperature")) {
				mline_five = temperature;
			}
			if (line_five5.equals("voltage")) {
				mline_five = voltage;
			}
			if (line_five5.equals("ram")) {
				mline_five = ram;
			}
			if (line_five5.equals("int")) {
				mline_five = internal_mem;
			}
			if (line_five5.equals("sd")) {
				mline_five = sd_mem;
			}
			if (line_five5.equals("sig")) {
				mline_five = signal;
			}
			if (line_five5.equals("net")) {
				mline_five = name_3g;
			}
			if (line_five5.equals("nothing")) {
				mline_five = nothing;
			}
			if (line_five5.equals("bat_cr")) {
				mline_five = cr;
			}
			if (line_five5.equals("bat_av")) {
				mline_five = ave;
			}
			if (line_five5.equals("outgoing")) {
				mline_five = mins;
			}

			// "sd" maps to the my_sd_mem text, e.g. "Available SD memory:  3906mb".
			if (line_six6.equals("timeplug")) {
				mline_six = timeplug;
			}
			if (line_six6.equals("persentage")) {
				mline_six = persentage;
			}
			if (line_six6.equals("temperature")) {
				mline_six = temperature;
			}
			if (line_six6.equals("voltage")) {
				mline_six = voltage;
			}
			if (line_six6.equals("ram")) {
				mline_six = ram;
			}
			if (line_six6.equals("int")) {
				mline_six = internal_mem;
			}
			if (line_six6.equals("sd")) {
				mline_six = sd_mem;
			}
			if (line_six6.equals("sig")) {
				mline_six = signal;
			}
			if (line_six6.equals("net")) {
				mline_six = name_3g;
			}
			if (line_six6.equals("nothing")) {
				mline_six = nothing;
			}
			if (line_six6.equals("bat_cr")) {
				mline_six = cr;
			}
			if (line_six6.equals("bat_av")) {
				mline_six = ave;
			}
			if (line_six6.equals("outgoing")) {
				mline_six = mins;
			}

			// "sig" maps to the text MyPhoneStateListener keeps current; gettype's catch sets it
			// to empty when the network state cannot be read.
			if (line_seven7.equals("timeplug")) {
				mline_seven = timeplug;
			}
			if (line_seven7.equals("persentage")) {
				mline_seven = persentage;
			}
			if (line_seven7.equals("temperature")) {
				mline_seven = temperature;
			}
			if (line_seven7.equals("voltage")) {
				mline_seven = voltage;
			}
			if (line_seven7.equals("ram")) {
				mline_seven = ram;
			}
			if (line_seven7.equals("int")) {
				mline_seven = internal_mem;
			}
			if (line_seven7.equals("sd")) {
				mline_seven = sd_mem;
			}
			if (line_seven7.equals("sig")) {
				mline_seven = signal;
			}
			if (line_seven7.equals("net")) {
				mline_seven = name_3g;
			}
			if (line_seven7.equals("nothing")) {
				mline_seven = nothing;
			}
			if (line_seven7.equals("bat_cr")) {
				mline_seven = cr;
			}
			if (line_seven7.equals("bat_av")) {
				mline_seven = ave;
			}
			if (line_seven7.equals("outgoing")) {
				mline_seven = mins;
				
			}

			// The bottom title becomes the InboxStyle summary text shown under the expanded lines.
			if (exp_title_bottom1.equals("timeplug")) {
				bottom_title = timeplug;
			}
			if (exp_title_bottom1.equals("persentage")) {
				bottom_title = persentage;
			}
			if (exp_title_bottom1.equals("temperature")) {
				bottom_title = temperature;
			}
			if (exp_title_bottom1.equals("voltage")) {
				bottom_title = voltage;
			}
			if (exp_title_bottom1.equals("ram")) {
				bottom_title = ram;
			}
			if (exp_title_bottom1.equals("int")) {
				bottom_title = internal_mem;
			}
			if (exp_title_bottom1.equals("sd")) {
				bottom_title = sd_mem;
			}
			if (exp_title_bottom1.equals("sig")) {
				bottom_title = signal;
			}
			if (exp_title_bottom1.equals("net")) {
				bottom_title = name_3g;
			}
			if (exp_title_bottom1.equals("nothing")) {
				bottom_title = nothing;
			}
			if (exp_title_bottom1.equals("bat_cr")) {
				bottom_title = cr;
			}
			if (exp_title_bottom1.equals("bat_av")) {
				bottom_title = ave;
			}
			if (exp_title_bottom1.equals("outgoing")) {
				bottom_title = mins;
			}

			/**
			 * set and convert priorty of notification
			 */
			int priorty = -1;
			// priorty
			String tv_set = sharedPreferences.getString("update_tv_set_text","");

			// Unknown or empty text keeps -1. In NotificationCompat's scale -2 is the minimum
			// priority, 0 the default and 2 the maximum, so "HIGH" asks for the top slot and "LOW"
			// the bottom.
			if (tv_set.equals("DYNAMIC")){
				priorty = -1;
			}
			if (tv_set.equals("HIGH")){
				priorty = 2;
			}
			if (tv_set.equals("LOW")){
				priorty = -2;
			}
			//
			String smart = sharedPreferences.getString("Smart_charge_rate", "");
			// With nothing stored these defaults parse cleanly and trigger no smart icon:
			// temperature 1, a 10000-minute limit, 1 minute used and 1000 MB free.
			String smart_temp= sharedPreferences.getString("temp_forsmart", "1");
			String smart_mins= sharedPreferences.getString("monthly_lim", "10000");
			String smart_mins_used= sharedPreferences.getString("m_mins", "1");
			String smart_sd_mem= sharedPreferences.getString("smart_sd_mem", "1000");

			// Integer.parseInt needs bare digits; the writers in this class store temp_forsmart
			// and smart_sd_mem without units and m_mins as "00", which parses to 0.
			int int_temp = Integer.parseInt(smart_temp);
			int max_min = Integer.parseInt(smart_mins);
			int min_used = Integer.parseInt(smart_mins_used);
			int int_mem = Integer.parseInt(smart_sd_mem);

			Bitmap image_to_use = null;
			String smart_mode = sharedPreferences.getString("smart_mode_enabled", "no");
			// In smart mode the large icon goes by precedence: above 50 degrees the hot icon wins;
			// otherwise "on_bat" picks, in order, the limit icon when used minutes exceed the
			// monthly limit, the disk-full icon under 200 MB free SD space, or the level image,
			// and each charging code picks its own icon. Example: 35 degrees with "charging_ac"
			// gives bat_ac. A Smart_charge_rate matching none of these leaves image_to_use null.
			if (smart_mode.equals("yes")) {
				
				if (int_temp > 50) {
					image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_hot);
				} else {
				
				 if (smart.equals("on_bat")) {
					if (min_used > max_min) {
						image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.lim_r);
					}else {
						if (int_mem < 200) {
							image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.ic_popup_disk_full);
						}else {			
								image_to_use = image;
								}
						}			
					}
				

				if (smart.equals("charging_going_down")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_charge_slow);
				}
				if (smart.equals("charging_ac")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_ac);
				}
				if (smart.equals("charging_usb")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_usb);
				}
				// "charging_unknown" shares the USB icon.
				if (smart.equals("charging_unknown")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_usb);
				}
			}} else {
				image_to_use = image;
			}

			// Only "EXPANDABLE" and "COMPACT" post anything on Jelly Bean and later; any other
			// stored value leaves the current notification as it is.
			String key_type_text = sharedPreferences.getString("key_type_text","EXPANDABLE");
			
			 int currentapiVersion = android.os.Build.VERSION.SDK_INT;

			 
		        // Jelly Bean is the API level from which expanded styles and action buttons are
		        // shown; older devices take the RemoteViews path below.
		        if ( currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
		        	
		        	 if (key_type_text.equals("EXPANDABLE")){			 
					 Notification notification = null;
					 NotificationCompat.Builder notBuilder;

					 // setOngoing keeps the user from swiping the notification away and
					 // setOnlyAlertOnce keeps the repeated reposts from alerting again; the three
					 // actions are given icon id 0.
					 notBuilder = new NotificationCompat.Builder(this).
						      setSmallIcon(icon).
						      setLargeIcon(image_to_use).
						      setTicker("Notification started").
						      setContentTitle(mtop1).
						      setContentText(mline1).
						      setSubText(mline2).
						      setOngoing(true).
						      setOnlyAlertOnce(true).
						      setWhen(0).
							  setUsesChronometer(true).
							  setPriority(priorty).	
						      addAction(toaggle_icon1, nameone, B_Buttons_PendingIntent).
						      addAction(toaggle_icon2, nametwo, B_Buttons_PendingIntent2).
						      addAction(toaggle_icon3, namethree, B_Buttons_PendingIntent3).
						      setContentIntent(contentIntent);
						    // Constructing InboxStyle with the builder attaches the style to it,
						    // so build() on the style returns the builder's notification with the
						    // seven lines, title and summary added.
						    NotificationCompat.InboxStyle oInboxStyle = new NotificationCompat.InboxStyle(notBuilder);
						    oInboxStyle
						      .addLine(mline_one)
						      .addLine(mline_two)
						      .addLine(mline_three)
						      .addLine(mline_four)
						      .addLine(mline_five) 
						      .addLine(mline_six)
						      .addLine(mline_seven) 
						      .setBigContentTitle(top_title)
						      .setSummaryText(bottom_title);
						    notification = oInboxStyle.build();
						    notMan.notify(ID_NOT2, notification); 

					} else if (key_type_text.equals("COMPACT")){
				
						Notification notification = null;
						
						// The compact form has no style and no action buttons, only title, text
						// and subtext.
						notification = new NotificationCompat.Builder(this).
							      setTicker("Notification started").
							      setContentTitle(mtop1).
							      setContentText(mline1).
							      setSmallIcon(icon).
							      setLargeIcon(image_to_use).									
								  setSubText(mline2).
							      setOngoing(true).
							      setOnlyAlertOnce(true).
								  setPriority(priorty).	
								  setUsesChronometer(true).
							      setContentIntent(contentIntent).
							      setWhen(0).build();
						

						notMan.notify(ID_NOT2, notification); 

				}
		            
		        }else{
		        	
		        	 try{
				            // The older path uses the Notification constructor and a custom
				            // layout; it shows the level bitmap image, not the smart-mode
				            // image_to_use, and a tap opens MainActivity rather than the package
				            // launcher.
				            Notification notification = new Notification(icon, "Notification started", 0);
				            RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.remote);
				            
				            Intent notificationIntenteeee = new Intent(this, MainActivity.class);
							PendingIntent contentIntenteeee = PendingIntent
									.getActivity(this, 0, notificationIntenteeee, 0);
				            
							 contentView.setImageViewBitmap(R.id.iv1, image);
							 contentView.setTextViewText(R.id.tv1, mtop1);
				          	 contentView.setTextViewText(R.id.tv2, mline1);
				        	 contentView.setTextViewText(R.id.tv3, mline2);		
							notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
							notification.flags |= Notification.FLAG_ONGOING_EVENT;
							
							// Text colours follow the platform's notification background: light
							// text from Honeycomb on, dark text before it, with "#77000000" being
							// black at partial alpha.
							if ( currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							contentView.setTextColor(R.id.tv1,Color.parseColor("#ffffff" ));
							contentView.setTextColor(R.id.tv2,Color.parseColor("#cdc9c9" ));
							contentView.setTextColor(R.id.tv3,Color.parseColor("#cdc9c9" ));
							}else{
							contentView.setTextColor(R.id.tv1,Color.parseColor("#000000" ));
							contentView.setTextColor(R.id.tv2,Color.parseColor("#77000000" ));
							contentView.setTextColor(R.id.tv3,Color.parseColor("#77000000" ));
							}
						 
				 
							notification.contentIntent = contentIntenteeee ;

							 notification.contentView = contentView ;
				      // Any exception in this path is caught and shown in a long toast with the
				      // exception text.
				      notMan.notify(1, notification);
				        }catch(Exception e){ Toast.makeText(Expandable_White.this, "Failed to load notification! "+e, Toast.LENGTH_LONG).show(); }
			
		        }
		    }
			
		
	//end of notification creator

	private void carrier() {

		// The bare operator name is stored first, so the suffix gettype adds lands on a fresh
		// name: operator "X" on LTE becomes "X (4g)" rather than growing on each refresh.
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		String carrierName = manager.getNetworkOperatorName();

		SavePreferences("name_3g_wifi", carrierName);
		Log.e("carrier", "me");
		gettype();
	}

	//check what kind of connection we have and add it to the carrier name.
	private void gettype() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);

		// Read back right after carrier() committed it, so this is the plain operator name.
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		try {

			// mobile
			NetworkInfo.State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			// wi-fi
			NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

			// Mobile data is tested first, so when both are connected only the network generation
			// is appended and "   Wi-Fi" is not; when neither is connected the name stays plain.
			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {

				Log.e("mmmmmmmmmmmmm", "mobile");// we have mobile data
				type();
			} else if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {

				Log.e("mmmmmmmmmmmmmv", "wifi");// we are on wifi
				SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
			}
		} catch (Exception e) {

			// getNetworkInfo can return null for a network type the device lacks, such as a device
			// without a mobile radio; the resulting exception lands here, the Wi-Fi test is
			// repeated on its own and the signal text is cleared.
			check_if_wifi_conected();
			SavePreferences("my_signal", "");
		}
	}

	private void check_if_wifi_conected() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);

		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// wi-fi
		NetworkInfo.State wifi = conMan.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();

		if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {

			Log.e("mmmmmmmmmmmmmf", "wifi");// we are on wifi
			SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
		} else {
			SavePreferences("name_3g_wifi", "" + name_3g);
		}
	}

	// appends the generation of the current mobile network type to the saved carrier name
	private void type() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);

		// the saved carrier name
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		TelephonyManager Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// request the type
		int networkType = Tel.getNetworkType();
		// Each case logs the network named in its message and appends the matching suffix, some
		// adding nothing; codes 0 to 15 each have a case, and a code outside that range leaves the
		// name as carrier() stored it. Example: 13 turns "X" into "X (4g)".
		switch (networkType) {
		case 7:
			Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
			SavePreferences("name_3g_wifi", name_3g + " (2g)");
			break;
		case 4:
			Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
			SavePreferences("name_3g_wifi", name_3g + " (3g)");
			break;
		case 2:
			Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
			SavePreferences("name_3g_wifi", name_3g + " (2g+)");
			break;
		case 14:
			Log.e("mmmmmmmmmmmmm", "type : eHRPD");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 5:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 6:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
			SavePreferences("name_3g_wifi", name_3g);
			break;

		case 12:
			Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 13:
			Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
			SavePreferences("name_3g_wifi", name_3g + " (4g)");
			break;
		case 10:
			Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 15:
			Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 8:
			Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 9:
			Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 3:
			Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
			SavePreferences("name_3g_wifi", name_3g + " (3g)");
			break;
		// Unknown
		case 0:
			Log.e("mmmmmmmmmmmmm", "type :Unknown ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 11:
			Log.e("mmmmmmmmmmmmm", "type :iDen ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 1:
			Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", name_3g + " (2g+)");
			break;
		}
	}

	// stores the current signal strength
	private class MyPhoneStateListener extends PhoneStateListener {

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);

			// getGsmSignalStrength is stored without conversion, e.g. 17 gives "Signal strength:
			// 17"; showNotification shows it for the "sig" option.
			SavePreferences(
					"my_signal",
					"Signal strength:  "
							+ String.valueOf(signalStrength
									.getGsmSignalStrength()));

		}
	}

	/**
	 * checks the quiet hours first when they are enabled, then watches the
	 * battery for the low and full warnings
	 */
	private void lowbat() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);
		String current_state = sharedPreferences.getString("q_hours_key", "");
		// With quiet hours on, the warning receiver is registered only outside the quiet window;
		// otherwise it is registered on every call, which hours_ok_so_show turns into a no-op
		// while one is already registered.
		if (current_state.equals("yes")) {
			low_bat();
		} else {
			hours_ok_so_show();
		}

	}

	private void low_bat() {

		// get sharedprefences
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);

		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to",
				"00:00");

		DateFormat dfff = new SimpleDateFormat("HH:mm");
		String currentTime = dfff.format(new Date());

		// HH:mm strings are zero-padded and fixed width, so comparing them as text orders them
		// like times: "07:00" sorts after "01:00". A wake time at or after the sleep time means
		// the quiet window lies inside one day, e.g. 01:00 to 07:00; a wake time before it means
		// the window spans midnight, e.g. 23:00 to 07:00. The equal defaults "00:00" take the
		// first branch.
		if (user_wake_time.compareTo(user_sleep_time) >= 0) { // wake is greater

			Log.e("time time time", "sleep time is " + user_sleep_time
					+ " and wake time is " + user_wake_time
					+ " so wake is grater");
			check_quiet_hours_wake_grater();
		} else {
			Log.e("time time time", "sleep time is " + user_sleep_time
					+ " and wake time is " + user_wake_time
					+ " so sleep is grater");
			check_quiet_hours_sleep_grater();
		}
	}

	private void check_quiet_hours_sleep_grater() {
		// get sharedprefences
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);

		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to",
				"00:00");

		DateFormat dfff = new SimpleDateFormat("HH:mm");
		String currentTime = dfff.format(new Date());

		// sleep
		Date d1 = null;
		try {
			// Parsing HH:mm yields times on one base day, so the three Dates compare by time of
			// day only; a stored time that does not parse leaves its Date null, so both settings
			// must be in HH:mm form.
			d1 = dfff.parse(user_sleep_time); // sleep time
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// wake
		Date d2 = null;
		try {
			d2 = dfff.parse(user_wake_time); // wake up time
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// current
		Date myDate = null;

		try {
			myDate = dfff.parse(currentTime); // current time.
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// show only between wake up time and sleep time
		if (myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime()) {
			// The window spans midnight, so showing is allowed only from wake to sleep: with sleep
			// 23:00 and wake 07:00, 12:00 passes and 02:00 does not.
			hours_ok_so_show();
		}
	}

	private void check_quiet_hours_wake_grater() {

		// get sharedprefences
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);

		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to",
				"00:00");

		DateFormat dfff = new SimpleDateFormat("HH:mm");
		String currentTime = dfff.format(new Date());

		// sleep
		Date d1 = null;
		try {
			d1 = dfff.parse(user_sleep_time); // sleep time
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// wake
		Date d2 = null;
		try {
			d2 = dfff.parse(user_wake_time); // wake up time
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// current
		Date myDate = null;

		try {
			myDate = dfff.parse(currentTime); // current time.
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// show only before sleep time or after wake up time
		if (myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime()) {
			// The window lies inside one day, so showing is allowed before sleep or after wake:
			// with sleep 01:00 and wake 07:00, 12:00 passes and 03:00 does not; with both at the
			// default 00:00 every minute except 00:00 itself passes.
			hours_ok_so_show();
		}
	}

	/**
	 * watches the battery and warns when it is full while charging or low
	 * while on battery
	 */
	private void hours_ok_so_show() {
		if (warnReceiver != null) {
			return;
		}
		// The local variable shadows the field of the same name; this receiver is tracked only
		// through warnReceiver, so the field stays bound to the batteryLevel2 receiver that
		// onDestroy releases.
		BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {

				// The plugged extra is 1 on AC, 2 on USB and 0 on battery; a missing extra gives
				// -1, and that or any other value matches no branch below.
				int status = intent.getIntExtra("plugged", -1);
				if (status == 1) {// on AC
					
					
					// Being plugged in re-arms the low-battery warning by setting notilow to
					// "warn", which the battery branch checks and clears after alerting.
					SavePreferences("notilow", "warn");
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String percentage_rawCharge = "noyichar";
					String full_char = "100";
					String persentage_raw = sharedPreferences.getString(
							"raw_persentage", "");
					String warn_full = sharedPreferences.getString(
							"warn_full_bat", "no");
					String nothing = sharedPreferences.getString(
							"noti", "noyichar");
					// The full alert needs the exact text "100%", warn_full_bat "yes" and noti
					// still "noyichar"; after vibrating and playing the sound the receiver removes
					// itself and sets noti to "dontnoti", so the alert does not repeat until an
					// unplugged broadcast writes "noyichar" again.
					if (persentage_raw.equals(full_char + "%")) {
						if (warn_full.equals("yes")) {
							if (nothing.equals(percentage_rawCharge)) {
								vibrator.vibrate(100);
								MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
								mp.start();
								unregisterReceiver(this);
								warnReceiver = null;
								
								SavePreferences("noti", "dontnoti");
							}
						}
					}
				} else if (status == 2) {// on USB
					SavePreferences("notilow", "warn");
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String percentage_rawCharge = "noyichar";
					String full_char = "100";
					String persentage_raw = sharedPreferences.getString(
							"raw_persentage", "");
					String third = sharedPreferences.getString(
							"noti", "noyichar");
					String warn_full = sharedPreferences.getString(
							"warn_full_bat", "no");
					// Same test as the AC branch, with the noti comparison written the other way
					// round.
					if (persentage_raw.equals(full_char + "%")) {
						if (warn_full.equals("yes")) {
							if (percentage_rawCharge.equals(third)) {
								vibrator.vibrate(100);
								MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
								mp.start();
								unregisterReceiver(this);
								warnReceiver = null;
								
								SavePreferences("noti", "dontnoti");
								
							}
						}
					}
				} else if (status == 0) {// this is when it is unplugged!
				
					// check power save mode first
					powersave();
					
					// Unplugging resets noti so the next full charge may alert again; powersave
					// runs first and reads the same raw_persentage value.
					SavePreferences("noti", "noyichar");
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					final String keyLeNum = sharedPreferences.getString(
							"key_low_bat_per", "");
					String warn_low_bat = sharedPreferences.getString(
							"warn_low_bat", "");
					String persentage_raw = sharedPreferences.getString(
							"raw_persentage", "");
					String notilow = sharedPreferences.getString("notilow", "");
					String second = sharedPreferences.getString("chargelevnoti",
							"");
					final String c = String.valueOf(persentage_raw);
					final String l = String.valueOf(keyLeNum);
					String me = sharedPreferences.getString("warn_noti_plugged",
							"no");
					// Both the stored level and the limit must contain "%" and parse as whole
					// numbers once it is removed. Example: raw_persentage "15%" and
					// key_low_bat_per "20%" give current 15 and limit 20, so with warn_low_bat
					// "yes" and notilow "warn" the phone vibrates, plays the sound, shows "Battery
					// low 15%" and the receiver removes itself.
					if (c.contains("%")) {
						String cu = c.replace("%", "");
						if (l.contains("%")) {
							String lim = l.replace("%", "");
							int limit = Integer.parseInt(lim.toString());
							int current = Integer.parseInt(cu.toString());
							if (limit >= 0) {
								// at or below the user's limit and allowed to notify
								if (current <= limit) {
									if (warn_low_bat.equals("yes")) {
										// notilow is cleared right after alerting, so later low
										// readings stay silent until a plugged broadcast sets it
										// to "warn" again.
										if (notilow.equals("warn")) {
											vibrator.vibrate(100);
											MediaPlayer mp = MediaPlayer.create(context, R.raw.instance);
											mp.start();
											
											SavePreferences("notilow", "");
											Toast.makeText(
													Expandable_White.this,"Battery low " + persentage_raw,Toast.LENGTH_LONG).show();
											// After unregistering, warnReceiver is cleared so the
											// next showNotification, through lowbat, can register
											// a fresh receiver.
											unregisterReceiver(this);
											warnReceiver = null;
										}

									}

								}
							}
						}
					}

				}
			}
		};
		// Registering for the sticky battery broadcast delivers the current state at once, so the
		// checks above run immediately and then on each battery change.
		IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryLevelReceiver, batteryLevelFilter);
		warnReceiver = batteryLevelReceiver;
	}

	/**
	 * starts the power save service once the battery is at or below the
	 * user's power save limit
	 */
	private void powersave() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_White.this);
		String power_safe = sharedPreferences.getString("power_save_key","no");
		String persentage_raw = sharedPreferences.getString("raw_persentage","");
		 String keyLeNum = sharedPreferences.getString("key_low_power_save_per", "");
		String me = sharedPreferences.getString("key_notif_Power_save", "no"); // this prevents it from going off everytime
		final String c = String.valueOf(persentage_raw);
		final String l = String.valueOf(keyLeNum);
		String xmen = sharedPreferences.getString("warn_noti_plugged","no");
		// Example: raw_persentage "25%" and key_low_power_save_per "30%" give 25 and 30; with
		// power_save_key "yes" and key_notif_Power_save "yes", Turn_On_Power_Save is started.
		// Either text without "%" skips the check.
		if (c.contains("%")) {
			String cu = c.replace("%", "");
			if (l.contains("%")) {
				String lim = l.replace("%", "");
				int limit = Integer.parseInt(lim.toString());
				int current = Integer.parseInt(cu.toString());
				if (limit >= 0) {
					if (current <= limit) {// the battery level is less than or equal to the set limit
						if (power_safe.equals("yes")) {
							if (me.equals("yes")) {
								Intent xs = new Intent(Expandable_White.this,Turn_On_Power_Save.class);
								startService(xs);
								// Setting key_notif_Power_save to "no" keeps later unplugged
								// broadcasts from starting the service again while the key stays
								// "no".
								SavePreferences("key_notif_Power_save", "no");
								
							}
						}
					}
				}
			}
		}
	}

	// resets the monthly call counters on the reset day
	private void set_alarm() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);

		// reset_day is compared as text with the unpadded day of the month, so "5" matches the 5th
		// but "05" never matches; a day the month lacks, such as "31" in a 30-day month, gives no
		// reset that month.
		String reset_day = sharedPreferences.getString("reset_day", "1");
		Calendar cal = Calendar.getInstance();

		int dt = cal.get(Calendar.DAY_OF_MONTH);

		String calDay = String.valueOf(dt);
		String have_we_reset_today = sharedPreferences.getString(
				"already_reset", "no");
		if (reset_day.equals(calDay)) {

			// already_reset limits the reset to the first call on the reset day; the first call on
			// any other day sets it back to "no" so the next month's reset day fires again.
			if (!have_we_reset_today.equals("yes")) {
				SavePreferences("m_mins", "00");
				SavePreferences("m_sec", "00");
				SavePreferences("already_reset", "yes");
			}
		} else {
			SavePreferences("already_reset", "no");
		}
	}

	/*
	 * watches the battery level as it changes over time to work out whether
	 * the device is charging on AC, on USB, or going down on battery, and
	 * updates the time estimates accordingly
	 */
	private void batteryLevel2() {
	    batteryLevelReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {

	            String action = intent.getAction();
	            SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(Expandable_White.this);

	            // current_level is the level seen on the previous broadcast, "0" before any;
	            // comparing it with the new level tells whether the battery rose, fell or held.
	            String per = sharedPreferences.getString("current_level", "0");
	            String just_plugged = sharedPreferences.getString("going_down_first","yes");
			String per_av = sharedPreferences.getString(
					"current_level_ave_c_if_just_plugged", "0");

SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
String currentDateandTime = sdf.format(new Date());

int int_per = Integer.parseInt(per);
int level = -1;
        int rawlevel = intent.getIntExtra("level", -1);
        int scale = intent.getIntExtra("scale", -1);
           
        if (rawlevel >= 0 && scale > 0) {
            // Scales the raw level to a percentage, e.g. level 45 with scale 50 gives 90; a
            // missing level or a scale of 0 or less leaves level at -1.
            level = (rawlevel * 100) / scale;
        }

		String just_been_plugged;
			
			int int_per_av = Integer.parseInt(per_av);
			long charge;
			// charge is int_per minus int_per_av when the new level is above int_per_av and the
			// reverse otherwise; with int_per 50, the default int_per_av 0 and level 49 it is 50.
			// Only the branch for plug states other than AC, USB and battery reads it.
			if (level > int_per_av){
				charge = (long) (int_per - int_per_av);
			}else{
				charge =(long) (int_per_av - int_per);
			}
	        int status = intent.getIntExtra("plugged", -1);
	        if (status==1){//ac
	        	// On AC, a level below the previous one means the battery is draining despite
	        	// power: the flag is raised and the measurement restarts from this moment and this
	        	// level, so time_ac's estimate covers only the drain that follows.
	        	if (int_per > level){
	        		 SavePreferences("charging_but_still_going_down","yes");
	        		  SavePreferences("current_level", String.valueOf(level));
	        		// restart the measuring from now
	      		    SavePreferences("un_plug_plug",currentDateandTime);
	     		 	SavePreferences("current_level_ave", String.valueOf(level));
	     		 	SavePreferences("going_down_first", "no" );
	     		 	
	    		    time_ac();
	        	}else if (level > int_per){
	        		SavePreferences("charging_but_still_going_down","no");
	        		 SavePreferences("current_level", String.valueOf(level));
	      		    time_ac();
	        	}else{
	        		
	        		SavePreferences("going_down_first", "yes" );
	        		// An unchanged level calls time_ac at most once:
	        		// iv_just_been_plugged_so_clear_going_down reads "yes" by default, and the
	        		// first equal reading clears the draining flag and sets that key to "no",
	        		// after which equal readings skip the estimate.
	        		if(int_per==level){
	        			just_been_plugged = sharedPreferences.getString(
	        					"iv_just_been_plugged_so_clear_going_down", "yes");
	        	
	        			if(just_been_plugged.equals("yes")){
	        		    	SavePreferences("charging_but_still_going_down","no");
	        		    	SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
	        			     time_ac();
	        			}
	        			
	        		}
	        	}
	        	
	        }else if (status==2){//usb
	        	// USB mirrors the AC branch step for step but reports through time_usb.
	        	if (int_per > level){
	        		 SavePreferences("charging_but_still_going_down","yes");
	        		 
	      		    SavePreferences("current_level", String.valueOf(level));
	      		  // restart the measuring from now
		      		    SavePreferences("un_plug_plug",currentDateandTime);
		     		 	SavePreferences("current_level_ave", String.valueOf(level));
	      		    SavePreferences("going_down_first", "no" );
	      		    time_usb();
	        	}else if (level > int_per){
	        		SavePreferences("charging_but_still_going_down","no" );
	        		 SavePreferences("current_level", String.valueOf(level));
	        		time_usb();
	        	}else{
	        		SavePreferences("going_down_first", "yes" );
	        		if(int_per==level){
	        			just_been_plugged = sharedPreferences.getString(
	        					"iv_just_been_plugged_so_clear_going_down", "yes");
	        	
	        			if(just_been_plugged.equals("yes")){
	        	        			
	        		    	SavePreferences("charging_but_still_going_down","no");
	        		    	SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
	        			     time_usb();
	        			}
	        			
	        		}
	        	}
	        }else if (status == 0){//bat
	        	// On battery, time_battery runs before current_level is updated, so it works from
	        	// the level stored by the previous broadcast against current_level_ave.
	        	SavePreferences("going_down_first", "yes" );
	    		time_battery();
	        	  SavePreferences("current_level", String.valueOf(level));
	        }else{
	        	 // Any other plug state: a drop with going_down_first "yes" restarts the
	        	 // measurement as on AC; otherwise the draining flag is raised only when charge
	        	 // exceeds 1. time_usb is then called in every case.
	        	 if (int_per > level) { 
	        		if(just_plugged.equals("yes")){
	        		 SavePreferences("charging_but_still_going_down","yes");
	        		// restart the measuring from now
	        		    SavePreferences("un_plug_plug",currentDateandTime);
	       		 	SavePreferences("current_level_ave", String.valueOf(level));
	       		 	SavePreferences("going_down_first", "no" );
	        		}else{
	        			if (charge > 1){// only a drop of more than one percent counts
		      		    SavePreferences("charging_but_still_going_down","yes");
		        		}
	        		}
	        	 }
	        	  	time_usb(); 	  
	        }
	    }
	    };
	    IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	}
	
	/**
	 * estimates the time while charging on USB from the elapsed time since
	 * the last plug or unplug and the change in battery level
	 */
	private void time_usb() {
		
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);
		
		// Every timestamp here uses the MM/dd/yyyy HH:mm:ss pattern, the same one used wherever
		// un_plug_plug is written, so parse accepts it; when un_plug_plug is absent the current
		// time is used and the elapsed time is zero.
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
	
		//1
		String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
		sharedPreferences.getString("are_we_on_the_same_plugged", "");
		
		//2
		String per = sharedPreferences.getString("current_level", "0");
		String per_av = sharedPreferences.getString("current_level_ave", "0");
		
		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);
		
		//3
		long charge;
		// charge is the unsigned distance between the current level and the level at the start of
		// the measurement, e.g. 60 and 50 give 10.
		if (int_per > int_per_av){
		charge = (long) (int_per - int_per_av);
		}else{
		 charge =(long) (int_per_av - int_per);
		}
		//4
		long whats_left_if_charging = 100 - (long)(int_per);
		long left_if_going_down =  (long)(int_per);
	
	
		//3
		String stopdate = sdf.format(new Date());
		Date d1;
		try {
			d1 = sdf.parse(time1);// string to date,unchanged
			Date d2 = sdf.parse(stopdate);
	
			// Formatting and reparsing drops milliseconds, so diff is whole seconds times 1000.
			// Example: started 10:00:00, now 10:30:00 gives 1800 s; with charge 10 that is 180
			// seconds per percent.
			long diff = (d2.getTime() - d1.getTime());
			long diff_in_Seconds = diff / 1000;

			// seconds per percent, zero when the level has not changed
			long mdiff = 0;
			if (charge != 0) {
				mdiff = diff_in_Seconds / charge;
			}
			
			long hours;
			long minutes;
			
			long hours_down;
			long minutes_down;
			
			long stopfordyivleBy0 = mdiff;
			
			// Time to empty in minutes is seconds-per-percent times the current level over 60: 180
			// × 60 / 60 = 180, shown as "3h 0m". Below 100 minutes, including the zero when charge
			// is 0, it is replaced by 20 minutes per percent, so level 60 gives 1200 minutes, "20h
			// 0m".
			stopfordyivleBy0 =stopfordyivleBy0*(long)(int_per)/(long)60;
			if (stopfordyivleBy0 < 100 ){
			stopfordyivleBy0 = 20*(long)(int_per);
			
			hours_down = stopfordyivleBy0 / (long)60;
			minutes_down = stopfordyivleBy0 % (long)60;
			}else{	
			hours_down = stopfordyivleBy0 / (long)60;
			minutes_down = stopfordyivleBy0 % (long)60;
			}
			
			diff_in_Seconds = mdiff;
			// Time to full uses the percent still missing: 180 × 40 / 60 = 120 minutes, "2h 0m".
			// Below 100 minutes it becomes 3 minutes per missing percent, so 40 missing also gives
			// 120 minutes.
			diff_in_Seconds =diff_in_Seconds*whats_left_if_charging/(long)60;
			
			if (diff_in_Seconds < 100 ){
			diff_in_Seconds = 3*(long)(whats_left_if_charging);
			
			hours = diff_in_Seconds / (long)60;
			minutes = diff_in_Seconds % (long)60;
			}else{	
			hours = diff_in_Seconds / (long)60;
			minutes = diff_in_Seconds % (long)60;
			}
			
			String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");
			
			// The draining flag set by batteryLevel2 decides which text is shown and which
			// Smart_charge_rate code showNotification later maps to an icon; the flag reads "yes"
			// when unset.
			if (ch.equals("yes")){
			SavePreferences("est_time_one_ave",
					"Charging too slow! flat in "
							+ hours_down
							+ "h "
							+ minutes_down
							+ "m");
			SavePreferences("Smart_charge_rate", "charging_going_down");
			}else{
				SavePreferences("Smart_charge_rate", "charging_usb");
				SavePreferences("est_time_one_ave",
						"Charged in: "
								+ hours
								+ "h "
								+ minutes
								+ "m");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		//6
		SavePreferences("last_time", currentDateandTime);
		// These two writes sit outside the try, so they happen even when parsing the start time
		// fails.
		SavePreferences("last_per", per);

		}
	
	/**
	 * Estimates time to empty while unplugged from the drop since un_plug_plug and stores it with
	 * Smart_charge_rate "on_bat".
	 */
	private void time_battery() {
		
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
	
		//1
		String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
		sharedPreferences.getString("are_we_on_the_same_plugged", "");
		
		//2
		String per = sharedPreferences.getString("current_level", "0");
		String per_av = sharedPreferences.getString("current_level_ave", "0");
		
		// Here charge keeps its sign: start level minus current level, positive while draining.
		// Example: start 80, now 70, 1800 s elapsed gives 180 seconds per percent and 180 × 70 /
		// 60 = 210 minutes, "3h 30m".
		long int_per = Long.parseLong(per);
		
		//3
		long charge = Long.parseLong(per_av) - int_per;
		long mdiff = 0;
	
		//3
		String stopdate = sdf.format(new Date());
		Date d1;
		try {
			d1 = sdf.parse(time1);// string to date,unchanged
			Date d2 = sdf.parse(stopdate);
	
			long diff = (d2.getTime() - d1.getTime());
			long diff_in_Seconds = diff / 1000;

			// seconds per percent, zero when the level has not changed
			if (charge != 0) {
				mdiff = diff_in_Seconds / charge;
			}
			
			long hours_down;
			long minutes_down;
		
			long stopfordyivleBy0 = mdiff;
			
			stopfordyivleBy0 =stopfordyivleBy0*int_per/(long)60;
			// Results under 3 minutes, which include zero and the negative values a rising level
			// produces, fall back to 6 minutes per percent, so level 70 gives 420 minutes, "7h
			// 0m".
			if (stopfordyivleBy0 < 3 ){
			stopfordyivleBy0 = 6*int_per;
			
			hours_down = stopfordyivleBy0 / (long)60;
			minutes_down = stopfordyivleBy0 % (long)60;
			}else{	
			hours_down = stopfordyivleBy0 / (long)60;
			minutes_down = stopfordyivleBy0 % (long)60;
			}
			
			SavePreferences("Smart_charge_rate", "on_bat");
			SavePreferences("est_time_one_ave",
					"Battery flat in: "
							+ hours_down
							+ "h "
							+ minutes_down
							+ "m");
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the charging estimators, a failure here is also shown to the user in a long
			// toast.
			Toast.makeText(Expandable_White.this, " catch , "+e, Toast.LENGTH_LONG).show();
		}
		//6
		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);
		
	
		}
	
	/**
	 * Same computation as time_usb, but the fallback for time to full is 2 minutes per missing
	 * percent instead of 3, the charging code is "charging_ac", and the draining flag is cleared
	 * after it is reported.
	 */
	private void time_ac() {
		Log.d("day"," timeusb, " );
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_White.this);
		
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
	
		//1
		String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
		sharedPreferences.getString("are_we_on_the_same_plugged", "");
		
		//2
		String per = sharedPreferences.getString("current_level", "0");
		String per_av = sharedPreferences.getString("current_level_ave", "0");
		
		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);
		
		//3
		long charge;
		if (int_per > int_per_av){
		charge = (long) (int_per - int_per_av);
		}else{
			 charge =(long) (int_per_av - int_per);
		}		
		//4
		long whats_left_if_charging = 100 - (long)(int_per);
		long left_if_going_down =  (long)(int_per);
	
		//3
		String stopdate = sdf.format(new Date());
		Date d1;
		try {
			d1 = sdf.parse(time1);// string to date,unchanged
			Date d2 = sdf.parse(stopdate);
	
			long diff = (d2.getTime() - d1.getTime());
			long diff_in_Seconds = diff / 1000;

			// seconds per percent, zero when the level has not changed
			long mdiff = 0;
			if (charge != 0) {
				mdiff = diff_in_Seconds / charge;
			}
			
			long hours;
			long minutes;
			
			long hours_down;
			long minutes_down;
		
			long stopfordyivleBy0 = mdiff;
			
			stopfordyivleBy0 =stopfordyivleBy0*(long)(int_per)/(long)60;
			if (stopfordyivleBy0 < 100 ){
			stopfordyivleBy0 = 20*(long)(int_per);
			
			hours_down = stopfordyivleBy0 / (long)60;
			minutes_down = stopfordyivleBy0 % (long)60;
			}else{	
			hours_down = stopfordyivleBy0 / (long)60;
			minutes_down = stopfordyivleBy0 % (long)60;
			}
			
			diff_in_Seconds = mdiff;
			diff_in_Seconds =diff_in_Seconds*whats_left_if_charging/(long)60;
			
			if (diff_in_Seconds < 100 ){
			// With 40 percent missing and a result under 100 minutes, this gives 80 minutes, shown
			// as "1h 20m".
			diff_in_Seconds = 2*(long)(whats_left_if_charging);
			
			hours = diff_in_Seconds / (long)60;
			minutes = diff_in_Seconds % (long)60;
			}else{	
			hours = diff_in_Seconds / (long)60;
			minutes = diff_in_Seconds % (long)60;
			}
			
			String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");
			
			if (ch.equals("yes")){
			SavePreferences("est_time_one_ave",
					"Charging too slow! flat in "
							+ hours_down
							+ "h "
							+ minutes_down
							+ "m");
			// Clearing the flag here means the next call reports "Charged in" unless batteryLevel2
			// raises the flag again on a further drop.
			SavePreferences("charging_but_still_going_down","no");
			SavePreferences("Smart_charge_rate", "charging_going_down");
			}else{
				SavePreferences("Smart_charge_rate", "charging_ac");
				SavePreferences("est_time_one_ave",
						"Charged in: "
								+ hours
								+ "h "
								+ minutes
								+ "m");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		//6
		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);
		
		
	}

	// cancels the alarms of the other notification services and repeats this one every minute
	private void set_alarm_for_noti() {
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Expandable_White.this);
		String berry = sp.getString("what_icon", "blue");
		String service = sp.getString("start_noti_service", "yes");
	
		Intent iHeartBeatService12 = new Intent(this,Expandable_Blue.class);
		// AlarmManager.cancel removes alarms whose PendingIntent matches this one, meaning the
		// same service class and request code 0; each block below repeats this for another sibling
		// service, and each catch only logs, so one failure does not stop the rest.
		PendingIntent piHeartBeatService12 = PendingIntent.getService(this, 0,
				iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager12.cancel(piHeartBeatService12);
		} catch (Exception e) {
			String ex = String.valueOf(e);
			Log.d("catch", ex);
		}

			Intent iHeartBeatService122 = new Intent(this,Expandable_Red.class);
			PendingIntent piHeartBeatService122 = PendingIntent.getService(this, 0,
					iHeartBeatService122, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager122 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			try {
				alarmManager122.cancel(piHeartBeatService122);
			} catch (Exception e) {
				String ex = String.valueOf(e);
				Log.d("catch", ex);
			}

				Intent iHeartBeatService1223 = new Intent(this,Expandable_Green.class);
				PendingIntent piHeartBeatService1223 = PendingIntent.getService(this, 0,
						iHeartBeatService1223, PendingIntent.FLAG_UPDATE_CURRENT);
				AlarmManager alarmManager1223 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
					alarmManager1223.cancel(piHeartBeatService1223);
				} catch (Exception e) {
					String ex = String.valueOf(e);
					Log.d("catch", ex);
				}

					Intent iHeartBeatService12233 = new Intent(this,Expandable_Orange.class);
					PendingIntent piHeartBeatService12233 = PendingIntent.getService(this, 0,
							iHeartBeatService12233, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager12233 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					try {
						alarmManager12233.cancel(piHeartBeatService12233);
					} catch (Exception e) {
						String ex = String.valueOf(e);
						Log.d("catch", ex);
					}

						Intent iHeartBeatService122334 = new Intent(this,Expandable_Yellow.class);
						PendingIntent piHeartBeatService122334 = PendingIntent.getService(this, 0,
								iHeartBeatService122334, PendingIntent.FLAG_UPDATE_CURRENT);
						AlarmManager alarmManager122334 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
						try {
							alarmManager122334.cancel(piHeartBeatService122334);
						} catch (Exception e) {
							String ex = String.valueOf(e);
							Log.d("catch", ex);
						}

					Intent iHeartBeatService12233445 = new Intent(this,Expandable_Diverse.class);
					PendingIntent piHeartBeatService12233445 = PendingIntent.getService(this, 0,
							iHeartBeatService12233445, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager12233445 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					try {
						alarmManager12233445.cancel(piHeartBeatService12233445);
					} catch (Exception e) {
						String ex = String.valueOf(e);
						Log.d("catch", ex);
					}

					Intent iHeartBeatService1 = new Intent(this,Expandable_Low_Blue.class);
					PendingIntent piHeartBeatService1 = PendingIntent.getService(this, 0,
							iHeartBeatService1, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					try {
						alarmManager1.cancel(piHeartBeatService1);
					} catch (Exception e) {
						String ex = String.valueOf(e);
						Log.d("catch", ex);
					}

					Intent iHeartBeatService122334456 = new Intent(this,Expandable_Low_Green.class);
					PendingIntent piHeartBeatService122334456 = PendingIntent.getService(this, 0,
							iHeartBeatService122334456, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager122334456 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					try {
						alarmManager122334456.cancel(piHeartBeatService122334456);
					} catch (Exception e) {
						String ex = String.valueOf(e);
						Log.d("catch", ex);
					}

					Intent iHeartBeatService1223344567 = new Intent(this,Expandable_Low_Yellow.class);
					PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(this, 0,
							iHeartBeatService1223344567, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager1223344567 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					try {
						alarmManager1223344567.cancel(piHeartBeatService1223344567);
					} catch (Exception e) {
						String ex = String.valueOf(e);
						Log.d("catch", ex);
					}

					Intent iHeartBeatService12233445677 = new Intent(this,Expandable_Low_Orange.class);
					PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this, 0,
							iHeartBeatService12233445677, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager12233445677 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					try {
						alarmManager12233445677.cancel(piHeartBeatService12233445677);
					} catch (Exception e) {
						String ex = String.valueOf(e);
						Log.d("catch", ex);
					}

					Intent iHeartBeatService122334456778 = new Intent(this,Expandable_Low_White.class);
					PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this, 0,
							iHeartBeatService122334456778, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager122334456778 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					try {
						alarmManager122334456778.cancel(piHeartBeatService122334456778);
					} catch (Exception e) {
						String ex = String.valueOf(e);
						Log.d("catch", ex);
					}

						// repeat this service every minute
						Intent iHeartBeatService = new Intent(this,Expandable_White.class);
						// setRepeating with RTC_WAKEUP fires now and then every 60,000 ms, waking
						// the device if needed. Each firing starts this service; if it is already
						// running only onStartCommand is delivered, so onCreate's registrations
						// are not repeated.
						PendingIntent piHeartBeatService = PendingIntent.getService(this, 0,
								iHeartBeatService, PendingIntent.FLAG_UPDATE_CURRENT);
						AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				60 * 1000, piHeartBeatService);
	}
}
