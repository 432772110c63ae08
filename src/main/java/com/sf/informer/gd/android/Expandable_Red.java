/*
 * Keeps an ongoing status notification up to date from a started Android service, showing battery,
 * memory, storage, signal and network figures. Battery-changed broadcasts drive it. One receiver
 * turns each broadcast into formatted strings in default SharedPreferences and schedules
 * showNotification a second later. A second receiver compares the new level with stored levels and
 * writes charge or drain time estimates back to the same preferences. showNotification reads those
 * strings, lets user-chosen keywords pick which string fills each line, and posts the result under
 * one fixed id. On creation the service cancels the repeating alarms of its sibling notification
 * services and schedules its own one-minute restart.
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

/**
 * Started, never bound; its fields hold only receivers, listeners and system handles. Every figure
 * it shows passes through default SharedPreferences as a string, so each key's text format is a
 * contract between the method that writes it and the methods that read it.
 */
public class Expandable_Red extends Service {

	/**
	 * Passed as the id argument by both delayed refresh methods; the notification itself is posted
	 * under ID_NOT2, which also holds 1.
	 */
	private static final int HELLO_ID = 1;
	/**
	 * Assigned in onCreate. The receivers and delayed runnables that reach showNotification all
	 * run on the main thread after onCreate returns, so it is set by the time they use it.
	 */
	private NotificationManager notMan;
	/**
	 * The single id used by every notify call in every branch, so each refresh replaces the
	 * previous notification instead of adding another.
	 */
	final private int ID_NOT2 = 1;

	private static final String APP_PNAME2 = "com.noti_free.sf.notification";

	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients cannot bind; the service runs only through startService, including
		// the calls made by its own repeating alarm.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Paired with the "no" written in onDestroy, so this preference tells other readers
		// whether an instance is alive.
		SavePreferences("is_noti_running", "yes");
		// Runs first, so the sibling alarms are cancelled and this service's one-minute restart
		// alarm is in place even if a later step in onCreate throws.
		set_alarm_for_noti();

		String A_verion = android.os.Build.VERSION.RELEASE;
		PackageInfo pInfo = null;
		try {
			// Looks up this app's own package to get the version name used in the three preference
			// strings below.
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;

		// One combined line and two labelled sentences, all built from the platform release string
		// and the app's version name.
		SavePreferences("A_Email", "Running: " + A_verion + " ver: " + version);
		SavePreferences("App_version", "Application version: " + version);
		SavePreferences("Android_version", "Your device is running Android: "
				+ A_verion);

		// ACTION_BATTERY_CHANGED is sticky, so registration delivers the current battery state at
		// once. That first delivery fills the preference strings and schedules the first
		// notification.
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// timer stuff
		incrementCounter();
		// End timer

		notMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// netoork change receiver / listener
		IntentFilter filter = new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE");
		// Fires only once: the receiver unregisters itself on its first delivery, so just the
		// first connectivity broadcast after onCreate triggers the extra 3-second refresh.
		registerReceiver(networkStateReceiver, filter);

		// end network chagne

		// allert on charge full stuff
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Registers the receiver that works out the charge rate and time estimates. onDestroy
		// unregisters it.
		batteryLevel2();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Marks the service as stopped for anything that reads is_noti_running.
		SavePreferences("is_noti_running", "no");
		unregisterReceiver(this.batteryLevelReceiver);
		// lowFullReceiver is null before the first refresh, and again after the alert receiver has
		// unregistered itself on giving an alert. Unregistering a receiver that is not registered
		// throws IllegalArgumentException, hence the check and the clearing.
		if (lowFullReceiver != null) {
			unregisterReceiver(lowFullReceiver);
			lowFullReceiver = null;
		}
		// Tel and MyListener are created lazily on the first battery broadcast, so both can still
		// be null if the service stops before one arrives. LISTEN_NONE stops the signal callbacks.
		if (Tel != null && MyListener != null) {
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		unregisterReceiver(mBatInfoReceiver);
		// Cancels the one-second counter timer and ends its background thread.
		shutdownCounter();
	}

	/**
	 * Seconds counted since onCreate, incremented on the Timer's own thread rather than on the
	 * main thread.
	 */
	private Long counter = 0L;
	/**
	 * Created with the service instance. A cancelled Timer rejects new tasks, so incrementCounter
	 * must not run after shutdownCounter on the same instance.
	 */
	private Timer timer = new Timer();

	private void incrementCounter() {
		// Starts at once and repeats every 1000 ms. Fixed-rate scheduling runs late executions in
		// quick succession to catch up, so counter follows wall-clock seconds.
		this.timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				counter++;
			}
		}, 0, 1000);
	}

	private void shutdownCounter() {
		if (this.timer != null) {
			this.timer.cancel();
		}
	}

	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent2) {
			Log.w("Network Listener", "Network Type Changed");
			// Schedules a rebuild 3 s later. The rebuild re-reads the operator name and network
			// type through carrier(), so the network label follows the new connection.
			delay_update2();
			unregisterReceiver(this);
		}
	};

	/**
	 * Runs on every battery broadcast. It converts the broadcast's extras and the current memory
	 * and storage figures into preference strings, then schedules a notification rebuild.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// listen for signal strength changes
			if (MyListener == null) {
				MyListener = new MyPhoneStateListener();
				Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}

			// Used directly as the percentage, without dividing by the scale extra, so the value
			// shown equals the raw level; batteryLevel2 scales it instead.
			int level = intent.getIntExtra("level", 0);
			intent.getIntExtra("activity", 0);
			intent.getStringExtra("technology");
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			intent.getIntExtra("plugged", 0);

			String.valueOf(temperature);
			// temperature comes in tenths of a degree, divide by ten
			String s1 = String.valueOf(temperature / 10);

			// voltage comes in millivolts: first digit is the volts
			String first2 = String.valueOf(voltage);
			// First character of the millivolt value, so 4123 gives "4". The string is never
			// empty, since String.valueOf of an int has at least one character.
			first2 = first2.substring(0, 1);
			String two = first2;
			two.substring(Math.max(0, two.length() - 2));

			// last three digits are the fraction
			String first = String.valueOf(voltage);
			// Last three characters, or the whole string when it is shorter. 4123 gives "123", so
			// the voltage line reads "4.123v"; a voltage of 0 gives "0" and "0", reading "0.0v".
			String usethis = first.substring(Math.max(0, first.length() - 3));

			// internal memory
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			// Casting the block count to long before multiplying keeps the byte count from
			// overflowing int. For example, 250000 free blocks of 4096 bytes is 1024000000 bytes,
			// which divided by 1048576 gives 976 MB.
			long Free = (long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576;

			// ram
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; dividing by 1048576 and truncating gives whole megabytes.
			long availableMegs = mi.availMem / 1048576L;

			// sd card
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// The same byte-to-megabyte calculation as for internal storage, applied to the
			// external storage directory.
			long megAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks() / 1048576L;

			SavePreferences("sdmem", megAvailable + "mb)");

			String ram = "Available RAM:  " + availableMegs + "mb";
			String the_vol = "Current voltage:  " + first2 + "." + usethis + "v";
			String the_temp = "Battery temperature:  " + s1 + "\u00b0C";

			// Stored as bare whole degrees such as "34", because showNotification parses it with
			// Integer.parseInt to choose the hot icon above 50.
			SavePreferences("temp_forsmart", s1);

			String persent = "Battery remaining:  " + level + "%";
			String internal_mem = "Internal memory:  " + Free + "mb";
			String sd_memory = "Available SD memory:  " + megAvailable + "mb";

			// The raw_ strings keep their unit. raw_persentage, for example "57%", is what the
			// full alert compares against "100%" and what the low and power-save checks strip of
			// its % sign.
			SavePreferences("raw_persentage", level + "%");
			SavePreferences("raw_voltage", first2 + "." + usethis + "v");
			SavePreferences("raw_bat_temp", s1 + "\u00b0C");
			SavePreferences("raw_ram", availableMegs + "mb");
			SavePreferences("raw_internal_mem", Free + "mb");
			SavePreferences("raw_sd_mem", megAvailable + "mb");
			// These two carry no unit, for example "976" and "57". showNotification parses
			// smart_sd_mem as an int and matches percentage_raw against "1" to "100" to pick the
			// level icon.
			SavePreferences("smart_sd_mem", String.valueOf(megAvailable));
			SavePreferences("percentage_raw", String.valueOf(level));

			// Labelled lines such as "Battery remaining:  57%". showNotification offers them for
			// the persentage, voltage, temperature, ram, int and sd keywords.
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);

			// Every battery broadcast therefore leads to a rebuild one second later, after all the
			// values above have been committed.
			delay_update();
		}
	};

	/**
	 * Both delayed refresh methods create a Handler on the calling thread's looper. Their callers
	 * run on the main thread, so showNotification runs there too.
	 */
	private void delay_update2() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, HELLO_ID);
			}
		};
		// 3000 ms here, against 1000 ms on the battery path.
		handler.postDelayed(r, 3000);
	}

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
	 * Set by batteryLevel2 and unregistered in onDestroy.
	 */
	BroadcastReceiver batteryLevelReceiver;
	/**
	 * The alert receiver registered by the latest hours_ok_so_show call, or null when none is
	 * registered. It is tracked so that each new receiver can replace the old one.
	 */
	BroadcastReceiver lowFullReceiver;
	/**
	 * MyListener and Tel are created together on the first battery broadcast and stopped in
	 * onDestroy.
	 */
	PhoneStateListener MyListener;
	TelephonyManager Tel;
	TelephonyManager Tel2;

	// WiFi
	WifiManager wifi;

	// connection info
	NetworkInfo ni;

	/**
	 * Writes one string under one key and commits synchronously, so the value is visible to the
	 * next read before this returns; the commit result is ignored. Every value in this service is
	 * stored as a string, even numbers, and readers that need numbers parse them back.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private Vibrator vibrator;

	/**
	 * Rebuilds the whole notification from preferences. The three calls at the top must come
	 * first: carrier() rewrites name_3g_wifi, lowbat() re-registers the full and low alert
	 * receiver, and set_alarm() may reset the call minutes. The reads below then pick up what
	 * those calls wrote.
	 */
	private void showNotification(String text, boolean ongoing, int id) {
		Log.e("show", "noti");
		// The plain operator name is rewritten first and the type suffix appended afterwards,
		// which keeps suffixes such as " (4g)" from piling up across rebuilds.
		carrier();

		lowbat();

		set_alarm();

		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		// A bare percentage such as "57", written by the battery receiver.
		String per_raw = sharedPreferences.getString("percentage_raw", "");

		// Show time plugged in noti
		String currentDateTimeString = DateFormat.getTimeInstance().format(
				new Date());

		// Getting shared preferences.
		String persentage = sharedPreferences.getString("my_persentage", "");
		String temperature = sharedPreferences.getString("my_bat_temp", "");
		String voltage = sharedPreferences.getString("my_voltage", "");
		String ram = sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString("my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences.getString("my_signal", "");
		// The current time is only the default, used when my_timeplug has never been stored.
		String timeplug = sharedPreferences.getString("my_timeplug",
				currentDateTimeString);

		// image stays null and icon stays 0 unless per_raw is exactly one of "1" to "100". "0", an
		// empty string before the first broadcast, and a padded value such as "057" match nothing.
		Bitmap image = null;
		int icon = 0;
		// Each of the hundred checks compares the exact string, so at most one matches, setting
		// both the large image and the small icon resource.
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
		if (per_raw.equals("11")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.releven);
			icon = R.drawable.releven;
		}
		if (per_raw.equals("12")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwelve);
			icon = R.drawable.rtwelve;
		}
		if (per_raw.equals("13")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirteen);
			icon = R.drawable.rthirteen;
		}
		if (per_raw.equals("14")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rforteen);
			icon = R.drawable.rforteen;
		}
		if (per_raw.equals("15")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfifteen);
			icon = R.drawable.rfifteen;
		}
		if (per_raw.equals("16")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixteen);
			icon = R.drawable.rsixteen;
		}
		if (per_raw.equals("17")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventeen);
			icon = R.drawable.rseventeen;
		}
		if (per_raw.equals("18")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reighteen);
			icon = R.drawable.reighteen;
		}
		if (per_raw.equals("19")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rninteen);
			icon = R.drawable.rninteen;
		}
		if (per_raw.equals("20")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwenty);
			icon = R.drawable.rtwenty;
		}
		if (per_raw.equals("21")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentyone);
			icon = R.drawable.rtwentyone;
		}
		if (per_raw.equals("22")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentytwo);
			icon = R.drawable.rtwentytwo;
		}
		if (per_raw.equals("23")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentythree);
			icon = R.drawable.rtwentythree;
		}
		if (per_raw.equals("24")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentyfour);
			icon = R.drawable.rtwentyfour;
		}
		if (per_raw.equals("25")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentyfive);
			icon = R.drawable.rtwentyfive;
		}
		if (per_raw.equals("26")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentysix);
			icon = R.drawable.rtwentysix;
		}
		if (per_raw.equals("27")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentyseven);
			icon = R.drawable.rtwentyseven;
		}
		if (per_raw.equals("28")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentyeight);
			icon = R.drawable.rtwentyeight;
		}
		if (per_raw.equals("29")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rtwentynine);
			icon = R.drawable.rtwentynine;
		}
		if (per_raw.equals("30")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirty);
			icon = R.drawable.rthirty;
		}
		if (per_raw.equals("31")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtyone);
			icon = R.drawable.rthirtyone;
		}
		if (per_raw.equals("32")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtytwo);
			icon = R.drawable.rthirtytwo;
		}
		if (per_raw.equals("33")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtythree);
			icon = R.drawable.rthirtythree;
		}
		if (per_raw.equals("34")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtyfour);
			icon = R.drawable.rthirtyfour;
		}
		if (per_raw.equals("35")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtyfive);
			icon = R.drawable.rthirtyfive;
		}
		if (per_raw.equals("36")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtysix);
			icon = R.drawable.rthirtysix;
		}
		if (per_raw.equals("37")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtyseven);
			icon = R.drawable.rthirtyseven;
		}
		if (per_raw.equals("38")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtyeight);
			icon = R.drawable.rthirtyeight;
		}
		if (per_raw.equals("39")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rthirtynine);
			icon = R.drawable.rthirtynine;
		}
		if (per_raw.equals("40")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rforty);
			icon = R.drawable.rforty;
		}
		if (per_raw.equals("41")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortyone);
			icon = R.drawable.rfortyone;
		}
		if (per_raw.equals("42")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortytwo);
			icon = R.drawable.rfortytwo;
		}
		if (per_raw.equals("43")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortythree);
			icon = R.drawable.rfortythree;
		}
		if (per_raw.equals("44")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortyfour);
			icon = R.drawable.rfortyfour;
		}
		if (per_raw.equals("45")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortyfive);
			icon = R.drawable.rfortyfive;
		}
		if (per_raw.equals("46")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortysix);
			icon = R.drawable.rfortysix;
		}
		if (per_raw.equals("47")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortyseven);
			icon = R.drawable.rfortyseven;
		}
		if (per_raw.equals("48")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortyeight);
			icon = R.drawable.rfortyeight;
		}
		if (per_raw.equals("49")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfortynine);
			icon = R.drawable.rfortynine;
		}
		if (per_raw.equals("50")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfifty);
			icon = R.drawable.rfifty;
		}
		if (per_raw.equals("51")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftyone);
			icon = R.drawable.rfiftyone;
		}
		if (per_raw.equals("52")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftytwo);
			icon = R.drawable.rfiftytwo;
		}
		if (per_raw.equals("53")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftythree);
			icon = R.drawable.rfiftythree;
		}
		if (per_raw.equals("54")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rffityfour);
			icon = R.drawable.rffityfour;
		}
		if (per_raw.equals("55")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftyfive);
			icon = R.drawable.rfiftyfive;
		}
		if (per_raw.equals("56")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftysix);
			icon = R.drawable.rfiftysix;
		}
		if (per_raw.equals("57")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftyseven);
			icon = R.drawable.rfiftyseven;
		}
		if (per_raw.equals("58")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftyeight);
			icon = R.drawable.rfiftyeight;
		}
		if (per_raw.equals("59")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rfiftynine);
			icon = R.drawable.rfiftynine;
		}
		if (per_raw.equals("60")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixty);
			icon = R.drawable.rsixty;
		}
		if (per_raw.equals("61")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtyone);
			icon = R.drawable.rsixtyone;
		}
		if (per_raw.equals("62")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtytwo);
			icon = R.drawable.rsixtytwo;
		}
		if (per_raw.equals("63")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtythree);
			icon = R.drawable.rsixtythree;
		}
		if (per_raw.equals("64")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtyfour);
			icon = R.drawable.rsixtyfour;
		}
		if (per_raw.equals("65")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtyfive);
			icon = R.drawable.rsixtyfive;
		}
		if (per_raw.equals("66")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtysix);
			icon = R.drawable.rsixtysix;
		}
		if (per_raw.equals("67")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtyseven);
			icon = R.drawable.rsixtyseven;
		}
		if (per_raw.equals("68")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtyeight);
			icon = R.drawable.rsixtyeight;
		}
		if (per_raw.equals("69")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rsixtynine);
			icon = R.drawable.rsixtynine;
		}
		if (per_raw.equals("70")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventy);
			icon = R.drawable.rseventy;
		}
		if (per_raw.equals("71")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventyone);
			icon = R.drawable.rseventyone;
		}
		if (per_raw.equals("72")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventytwo);
			icon = R.drawable.rseventytwo;
		}
		if (per_raw.equals("73")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventythree);
			icon = R.drawable.rseventythree;
		}
		if (per_raw.equals("74")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventyfour);
			icon = R.drawable.rseventyfour;
		}
		if (per_raw.equals("75")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventyfive);
			icon = R.drawable.rseventyfive;
		}
		if (per_raw.equals("76")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventysix);
			icon = R.drawable.rseventysix;
		}
		if (per_raw.equals("77")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventyseven);
			icon = R.drawable.rseventyseven;
		}
		if (per_raw.equals("78")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventyeight);
			icon = R.drawable.rseventyeight;
		}
		if (per_raw.equals("79")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rseventynine);
			icon = R.drawable.rseventynine;
		}
		if (per_raw.equals("80")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reighty);
			icon = R.drawable.reighty;
		}
		if (per_raw.equals("81")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightyone);
			icon = R.drawable.reightyone;
		}
		if (per_raw.equals("82")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightytwo);
			icon = R.drawable.reightytwo;
		}
		if (per_raw.equals("83")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightythree);
			icon = R.drawable.reightythree;
		}
		if (per_raw.equals("84")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightyfour);
			icon = R.drawable.reightyfour;
		}
		if (per_raw.equals("85")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightyfive);
			icon = R.drawable.reightyfive;
		}
		if (per_raw.equals("86")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightysix);
			icon = R.drawable.reightysix;
		}
		if (per_raw.equals("87")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightyseven);
			icon = R.drawable.reightyseven;
		}
		if (per_raw.equals("88")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightyeight);
			icon = R.drawable.reightyeight;
		}
		if (per_raw.equals("89")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.reightynine);
			icon = R.drawable.reightynine;
		}
		if (per_raw.equals("90")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rninty);
			icon = R.drawable.rninty;
		}
		if (per_raw.equals("91")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintyone);
			icon = R.drawable.rnintyone;
		}
		if (per_raw.equals("92")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintytwo);
			icon = R.drawable.rnintytwo;
		}
		if (per_raw.equals("93")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintythree);
			icon = R.drawable.rnintythree;
		}
		if (per_raw.equals("94")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintyfour);
			icon = R.drawable.rnintyfour;
		}
		if (per_raw.equals("95")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintyfive);
			icon = R.drawable.rnintyfive;
		}
		if (per_raw.equals("96")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintysix);
			icon = R.drawable.rnintysix;
		}
		if (per_raw.equals("97")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintyseven);
			icon = R.drawable.rnintyseven;
		}
		if (per_raw.equals("98")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintyeight);
			icon = R.drawable.rnintyeight;
		}
		if (per_raw.equals("99")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rnintynine);
			icon = R.drawable.rnintynine;
		}
		if (per_raw.equals("100")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rhundred);
			icon = R.drawable.rhundred;
			// At 100 percent, the baseline time un_plug_plug is reset to now on every rebuild. It
			// uses the same MM/dd/yyyy HH:mm:ss form that the time estimate methods parse back.
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateTimeString2 = sdf2.format(new Date());
			SavePreferences("un_plug_plug", currentDateTimeString2);
		}

		// Prepare intent which is triggered if the
		// notification is selected
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		Intent mRunIntent = new Intent(this, Expandable_Blue.class);

		// Build notification

		Intent intent = new Intent(Intent.ACTION_MAIN, null);

		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		PackageManager pm = getPackageManager();
		List<ResolveInfo> activities = pm
				.queryIntentActivities(intent, 0);

		ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		List<ActivityManager.RunningAppProcessInfo> procList = mngr
				.getRunningAppProcesses();

		pm = getPackageManager();
		int toaggle_icon1 = 0;
		int toaggle_icon2 = 0;
		int toaggle_icon3 = 0;

		
		LocationManager locationManager = (LocationManager) Expandable_Red.this
				.getSystemService(Context.LOCATION_SERVICE);

		String intent1 = sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
		String intent2 = sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
		String intent3 = sharedPreferences.getString("intent3", "com.sf.informer.gd.android");
		Intent LaunchIntent = pm.getLaunchIntentForPackage(intent1);
		Intent LaunchIntent2 = pm.getLaunchIntentForPackage(intent2);
		Intent LaunchIntent3 = pm.getLaunchIntentForPackage(intent3);

		// Launch intent for this app's own package, wrapped as the tap action of the Jelly Bean
		// and later notifications.
		Intent quickintent = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
		PendingIntent quickIntent = PendingIntent.getActivity(this, 0, quickintent, 0);

		String name_one = sharedPreferences.getString("key_short_cut", "Toggles");

		
		//Shortcuts 1
		Intent start_service = new Intent(this, B_Buttons_Service.class);
		Intent start_service2 = new Intent(this, B_Button_Service_Two.class);
		Intent start_service3 = new Intent(this, B_Button_Service_Three.class);

		// All three PendingIntents use request code 0 but target different service classes.
		// PendingIntent identity compares the component, so they remain three distinct intents and
		// none overwrites another.
		PendingIntent pendingIntent_start_service = PendingIntent.getService(
				this, 0, start_service, 0);
		PendingIntent pendingIntent_start_service2 = PendingIntent.getService(
				this, 0, start_service2, 0);
		PendingIntent pendingIntent_start_service3 = PendingIntent.getService(
				this, 0, start_service3, 0);

		// Label of the first action button. The stored names "WiFi" and "BT" are replaced by the
		// live on or off state; any other name is shown as stored, and "?" appears when nothing is
		// set.
		String nameone = sharedPreferences.getString("name_one", "?");

		if (nameone.equals("WiFi")) {
			// For example, with Wi-Fi enabled the button reads "WiFi on".
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				nameone = "WiFi on";
			} else{nameone = "WiFi off"; }
		}

		if (nameone.equals("BT")) {
			try {
				// getDefaultAdapter returns null on a device without Bluetooth. The resulting
				// exception lands in the catch, which shows a toast and leaves the label as "BT".
				if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
					nameone = "BT off";
				}else{nameone = "BT on"; }
			} catch (Exception ex) {  
				Toast.makeText(Expandable_Red.this, "no bt", Toast.LENGTH_SHORT)
						.show();
			}
		}

		// The second and third buttons repeat the same label logic, using name_two and name_three.
		String nametwo = sharedPreferences.getString("name_two", "?");

		if (nametwo.equals("WiFi")) {
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				nametwo = "WiFi on";
			} else{nametwo = "WiFi off"; }
		}

		if (nametwo.equals("BT")) {
			try {
				if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
					nametwo = "BT off";
				}else{nametwo = "BT on"; }
			} catch (Exception ex) {  
				Toast.makeText(Expandable_Red.this, "no bt", Toast.LENGTH_SHORT)
						.show();
			}
		}

		String namethree = sharedPreferences.getString("name_three", "?");

		if (namethree.equals("WiFi")) {
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				namethree = "WiFi on";
			} else{namethree = "WiFi off"; }
		}
		if (namethree.equals("BT")) {
			try {
				if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
					namethree = "BT off";
				}else{namethree = "BT on"; }
			} catch (Exception ex) { 
				Toast.makeText(Expandable_Red.this, "no bt", Toast.LENGTH_SHORT)
						.show();
			}
		}
		
		
		

		
		// Both default to "calculating..." until a value is stored; est_time_one_ave is written by
		// time_usb, time_ac and time_battery.
		String cr = sharedPreferences.getString("est_time_one_persent_intervels", "calculating...");
		String ave = sharedPreferences.getString("est_time_one_ave", "calculating...");
		
		// Operator name plus network suffix, exactly as carrier() and gettype() just wrote it.
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		
		//calls
		String my_mins =  sharedPreferences.getString("m_mins","00");
		
		// m_mins is reset to "00" by set_alarm on the reset day, which yields "Outgoing calls: 00
		// minutes".
		String mins = "Outgoing calls: " + my_mins + " minutes";
		
		

		
		sharedPreferences.getString("my_exp_title",timeplug);
		sharedPreferences.getString("my_line_1",persentage);
		sharedPreferences.getString("my_line_2",temperature);
		sharedPreferences.getString("my_line_3",voltage);
		sharedPreferences.getString("my_line_4",ram);
		sharedPreferences.getString("my_line_5",internal_mem);
		sharedPreferences.getString("my_line_6",sd_mem);
		sharedPreferences.getString("my_line_7",signal);
		sharedPreferences.getString("my_exp_title_bootom",name_3g);


		// From here, each notification slot reads a keyword naming which string fills it. The
		// defaults give a time title; percentage, temperature, voltage, RAM, internal, SD and
		// signal lines; and a network summary.
		String exp_title_top = sharedPreferences.getString("my_exp_title1","timeplug");
		
		
		String line1 = sharedPreferences.getString("my_line_11","persentage");

		String line2 = sharedPreferences.getString("my_line_21","temperature");

		String line3 = sharedPreferences.getString("my_line_31","voltage");

		String line4 = sharedPreferences.getString("my_line_41","ram");

		String line5 = sharedPreferences.getString("my_line_51","int");

		String line6 = sharedPreferences.getString("my_line_61","sd");

		String line7 = sharedPreferences.getString("my_line_71","sig");
		

		String exp_title_bottom = sharedPreferences.getString("my_exp_title_bootom","net");
		
	    // The value behind the "nothing" keyword: whatever is stored under the key "nothing", or
	    // an empty string.
	    String nothing = sharedPreferences.getString("nothing","");
	    
	    // The three slots of the collapsed view. They also supply the title, text and subtext of
	    // every notification variant.
	    String con_top_line = sharedPreferences.getString("my_con_top_line","timeplug");
	    String con_line1 = sharedPreferences.getString("my_con_line1","temperature");
	    String con_line2 = sharedPreferences.getString("my_con_line2","ram");
	    
		//top1
		String top1 = null;
		// Every slot starts as null and stays null when its keyword matches none of the thirteen
		// below.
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
		
		// Every slot uses the same thirteen keywords: timeplug, persentage, temperature, voltage,
		// ram, int, sd, sig, net, nothing, bat_cr, bat_av and outgoing. The checks are independent
		// ifs, but since the keywords differ, at most one matches. For example, the default
		// "timeplug" puts the stored plug time, or the current time, in the title.
		if(con_top_line.equals("timeplug")){mcon_top_line=timeplug;}
		if(con_top_line.equals("persentage")){mcon_top_line=persentage;}
		if(con_top_line.equals("temperature")){mcon_top_line=temperature;}
		if(con_top_line.equals("voltage")){mcon_top_line=voltage;}
		if(con_top_line.equals("ram")){mcon_top_line=ram;}
		if(con_top_line.equals("int")){mcon_top_line=internal_mem;}
		if(con_top_line.equals("sd")){mcon_top_line=sd_mem;}
		if(con_top_line.equals("sig")){mcon_top_line=signal;}
		if(con_top_line.equals("net")){mcon_top_line=name_3g;}
		if(con_top_line.equals("nothing")){mcon_top_line=nothing;}
		if(con_top_line.equals("bat_cr")){mcon_top_line=cr;}
		if(con_top_line.equals("bat_av")){mcon_top_line=ave;}
		if(con_top_line.equals("outgoing")){mcon_top_line=mins;}
		
		
		// The default "temperature" gives, for example, "Battery temperature:  34°C".
		if(con_line1.equals("timeplug")){mcon_line1=timeplug;}
		if(con_line1.equals("persentage")){mcon_line1=persentage;}
		if(con_line1.equals("temperature")){mcon_line1=temperature;}
		if(con_line1.equals("voltage")){mcon_line1=voltage;}
		if(con_line1.equals("ram")){mcon_line1=ram;}
		if(con_line1.equals("int")){mcon_line1=internal_mem;}
		if(con_line1.equals("sd")){mcon_line1=sd_mem;}
		if(con_line1.equals("sig")){mcon_line1=signal;}
		if(con_line1.equals("net")){mcon_line1=name_3g;}
		if(con_line1.equals("nothing")){mcon_line1=nothing;}
		if(con_line1.equals("bat_cr")){mcon_line1=cr;}
		if(con_line1.equals("bat_av")){mcon_line1=ave;}
		if(con_line1.equals("outgoing")){mcon_line1=mins;}
		
		if(con_line2.equals("timeplug")){mcon_line2=timeplug;}
		if(con_line2.equals("persentage")){mcon_line2=persentage;}
		if(con_line2.equals("temperature")){mcon_line2=temperature;}
		if(con_line2.equals("voltage")){mcon_line2=voltage;}
		if(con_line2.equals("ram")){mcon_line2=ram;}
		if(con_line2.equals("int")){mcon_line2=internal_mem;}
		if(con_line2.equals("sd")){mcon_line2=sd_mem;}
		if(con_line2.equals("sig")){mcon_line2=signal;}
		if(con_line2.equals("net")){mcon_line2=name_3g;}
		if(con_line2.equals("nothing")){mcon_line2=nothing;}
		if(con_line2.equals("bat_cr")){mcon_line2=cr;}
		if(con_line2.equals("bat_av")){mcon_line2=ave;}
		if(con_line2.equals("outgoing")){mcon_line2=mins;}
		
		
		// Title of the expanded inbox view.
		if(exp_title_top.equals("timeplug")){top1=timeplug;}
		if(exp_title_top.equals("persentage")){top1=persentage;}
		if(exp_title_top.equals("temperature")){top1=temperature;}
		if(exp_title_top.equals("voltage")){top1=voltage;}
		if(exp_title_top.equals("ram")){top1=ram;}
		if(exp_title_top.equals("int")){top1=internal_mem;}
		if(exp_title_top.equals("sd")){top1=sd_mem;}
		if(exp_title_top.equals("sig")){top1=signal;}
		if(exp_title_top.equals("net")){top1=name_3g;}
		if(exp_title_top.equals("nothing")){top1=nothing;}
		if(exp_title_top.equals("bat_cr")){top1=cr;}
		if(exp_title_top.equals("bat_av")){top1=ave;}
		if(exp_title_top.equals("outgoing")){top1=mins;}
		
		
		// The seven inbox lines, filled in order from one to seven with the same keyword mapping.
		if(line1.equals("timeplug")){one=timeplug;}
		if(line1.equals("persentage")){one=persentage;}
		if(line1.equals("temperature")){one=temperature;}
		if(line1.equals("voltage")){one=voltage;}
		if(line1.equals("ram")){one=ram;}
		if(line1.equals("int")){one=internal_mem;}
		if(line1.equals("sd")){one=sd_mem;}
		if(line1.equals("sig")){one=signal;}
		if(line1.equals("net")){one=name_3g;}
		if(line1.equals("nothing")){one=nothing;}
		if(line1.equals("bat_cr")){one=cr;}
		if(line1.equals("bat_av")){one=ave;}
		if(line1.equals("outgoing")){one=mins;}
		
		
		if(line2.equals("timeplug")){two=timeplug;}
		if(line2.equals("persentage")){two=persentage;}
		if(line2.equals("temperature")){two=temperature;}
		if(line2.equals("voltage")){two=voltage;}
		if(line2.equals("ram")){two=ram;}
		if(line2.equals("int")){two=internal_mem;}
		if(line2.equals("sd")){two=sd_mem;}
		if(line2.equals("sig")){two=signal;}
		if(line2.equals("net")){two=name_3g;}
		if(line2.equals("nothing")){two=nothing;}
		if(line2.equals("bat_cr")){two=cr;}
		if(line2.equals("bat_av")){two=ave;}
		if(line2.equals("outgoing")){two=mins;}
		
		if(line3.equals("timeplug")){three=timeplug;}
		if(line3.equals("persentage")){three=persentage;}
		if(line3.equals("temperature")){three=temperature;}
		if(line3.equals("voltage")){three=voltage;}
		if(line3.equals("ram")){three=ram;}
		if(line3.equals("int")){three=internal_mem;}
		if(line3.equals("sd")){three=sd_mem;}
		if(line3.equals("sig")){three=signal;}
		if(line3.equals("net")){three=name_3g;}
		if(line3.equals("nothing")){three=nothing;}
		if(line3.equals("bat_cr")){three=cr;}
		if(line3.equals("bat_av")){three=ave;}
		if(line3.equals("outgoing")){three=mins;}
		
		if(line4.equals("timeplug")){four=timeplug;}
		if(line4.equals("persentage")){four=persentage;}
		if(line4.equals("temperature")){four=temperature;}
		if(line4.equals("voltage")){four=voltage;}
		if(line4.equals("ram")){four=ram;}
		if(line4.equals("int")){four=internal_mem;}
		if(line4.equals("sd")){four=sd_mem;}
		if(line4.equals("sig")){four=signal;}
		if(line4.equals("net")){four=name_3g;}
		if(line4.equals("nothing")){four=nothing;}
		if(line4.equals("bat_cr")){four=cr;}
		if(line4.equals("bat_av")){four=ave;}
		if(line4.equals("outgoing")){four=mins;}
		
		if(line5.equals("timeplug")){five=timeplug;}
		if(line5.equals("persentage")){five=persentage;}
		if(line5.equals("temperature")){five=temperature;}
		if(line5.equals("voltage")){five=voltage;}
		if(line5.equals("ram")){five=ram;}
		if(line5.equals("int")){five=internal_mem;}
		if(line5.equals("sd")){five=sd_mem;}
		if(line5.equals("sig")){five=signal;}
		if(line5.equals("net")){five=name_3g;}
		if(line5.equals("nothing")){five=nothing;}
		if(line5.equals("bat_cr")){five=cr;}
		if(line5.equals("bat_av")){five=ave;}
		if(line5.equals("outgoing")){five=mins;}
		
		if(line6.equals("timeplug")){six=timeplug;}
		if(line6.equals("persentage")){six=persentage;}
		if(line6.equals("temperature")){six=temperature;}
		if(line6.equals("voltage")){six=voltage;}
		if(line6.equals("ram")){six=ram;}
		if(line6.equals("int")){six=internal_mem;}
		if(line6.equals("sd")){six=sd_mem;}
		if(line6.equals("sig")){six=signal;}
		if(line6.equals("net")){six=name_3g;}
		if(line6.equals("nothing")){six=nothing;}
		if(line6.equals("bat_cr")){six=cr;}
		if(line6.equals("bat_av")){six=ave;}
		if(line6.equals("outgoing")){six=mins;}
		
		if(line7.equals("timeplug")){seven=timeplug;}
		if(line7.equals("persentage")){seven=persentage;}
		if(line7.equals("temperature")){seven=temperature;}
		if(line7.equals("voltage")){seven=voltage;}
		if(line7.equals("ram")){seven=ram;}
		if(line7.equals("int")){seven=internal_mem;}
		if(line7.equals("sd")){seven=sd_mem;}
		if(line7.equals("sig")){seven=signal;}
		if(line7.equals("net")){seven=name_3g;}
		if(line7.equals("nothing")){seven=nothing;}
		if(line7.equals("bat_cr")){seven=cr;}
		if(line7.equals("bat_av")){seven=ave;}
		if(line7.equals("outgoing")){seven=mins;}
		
		// Summary text below the expanded view; the default keyword "net" shows the operator and
		// network label.
		if(exp_title_bottom.equals("timeplug")){bottom=timeplug;}
		if(exp_title_bottom.equals("persentage")){bottom=persentage;}
		if(exp_title_bottom.equals("temperature")){bottom=temperature;}
		if(exp_title_bottom.equals("voltage")){bottom=voltage;}
		if(exp_title_bottom.equals("ram")){bottom=ram;}
		if(exp_title_bottom.equals("int")){bottom=internal_mem;}
		if(exp_title_bottom.equals("sd")){bottom=sd_mem;}
		if(exp_title_bottom.equals("sig")){bottom=signal;}
		if(exp_title_bottom.equals("net")){bottom=name_3g;}
		if(exp_title_bottom.equals("nothing")){bottom=nothing;}
		if(exp_title_bottom.equals("bat_cr")){bottom=cr;}
		if(exp_title_bottom.equals("bat_av")){bottom=ave;}
		if(exp_title_bottom.equals("outgoing")){bottom=mins;}
		
		
		// A text setting that picks the notification priority.
		String  tv_set = sharedPreferences.getString("update_tv_set_text", "");
	
		int priorty = 0;
		if(tv_set.equals("DYNAMIC")){ priorty = -1;}
		if(tv_set.equals("HIGH")){ priorty = 2;}
		if(tv_set.equals("LOW")){priorty = -2;}
		// Effective results: HIGH gives 2 (PRIORITY_MAX), LOW gives -2 (PRIORITY_MIN), and DYNAMIC
		// or any unknown or empty value gives -1 (PRIORITY_LOW). 0 itself is never used.
		if (priorty == 0) { priorty = -1; } //because 0 in default
		
		String smart = sharedPreferences.getString("Smart_charge_rate", "");
		
		String smart_temp = sharedPreferences.getString("temp_forsmart", "1");
		
		String smart_mins = sharedPreferences.getString("monthly_lim", "10000");
		
		String smart_mins_used = sharedPreferences.getString("m_mins", "1");
		
		String smart_sd_mem =sharedPreferences.getString("smart_sd_mem", "1000");
		
		// All four values are parsed from strings, and "00" parses to 0. Any stored value that is
		// not a plain integer throws NumberFormatException out of showNotification before anything
		// is posted.
		int int_temp = Integer.parseInt(smart_temp);
		int max_min = Integer.parseInt(smart_mins);
		int min_used = Integer.parseInt(smart_mins_used);
		int int_mem = Integer.parseInt(smart_sd_mem);
		Bitmap image_to_use = null;
		
		String smart_mode = sharedPreferences.getString("smart_mode_enabled", "no");
		
		// Smart mode picks the large icon by priority. A temperature above 50 degrees wins, then
		// the charge state in Smart_charge_rate decides. For example, 52 gives the hot image
		// whatever the charge state.
		if (smart_mode.equals("yes")) {
			if (int_temp >50) {
				image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_hot);
		    } else {
					// On battery, used minutes above the monthly limit come first, then less than
					// 200 MB free on the SD card, otherwise the level image. For example, 120
					// minutes used against a 100-minute limit gives the limit image even with a
					// mostly empty SD card.
					if(smart.equals("on_bat")){
						 if (min_used > max_min){
							 image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.lim_r);
						 //above is if out of minutes
						 }else
						 if (int_mem < 200){
						 image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.ic_popup_disk_full);
						 //above is if sd card is full
						 }else{
						 image_to_use = image;
						 //otherwise normal
						 } 
					 }
					// Written by time_usb and time_ac when the level fell while plugged in.
					if(smart.equals("charging_going_down")){
						image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_charge_slow);
					 }
					if(smart.equals("charging_ac")){
						image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_ac);
					 }
					if(smart.equals("charging_usb")){
						image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_usb);
					 }
					// charging_unknown shares the USB image. A Smart_charge_rate that matches none
					// of these values leaves image_to_use null.
					if(smart.equals("charging_unknown")){
						image_to_use = BitmapFactory.decodeResource(getResources(),R.drawable.bat_usb);
					 }
			  }
		 
		}else{
			// With smart mode off, the large icon is the level image chosen above.
			image_to_use = image;
		}

		
		// Expandable notification start
		String keyUpdate = sharedPreferences.getString("key_type_text", "EXPANDABLE");

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		@SuppressWarnings("deprecation")
		Notification notification = null;
		// Jelly Bean is the first platform level with action buttons and InboxStyle expanded
		// views; older releases take the RemoteViews path below.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {

			if (keyUpdate.equals("EXPANDABLE")) {
				NotificationCompat.Builder base;
				// setOngoing keeps the notification from being swiped away. setOnlyAlertOnce stops
				// the ticker and alert from repeating when the same id is updated on every
				// broadcast.
				base = new NotificationCompat.Builder(Expandable_Red.this)
						.setSmallIcon(icon).setLargeIcon(image_to_use).setTicker(
								"Notification started").setContentTitle(
								mcon_top_line).setContentText(mcon_line1).setSubText(mcon_line2).setOngoing(true)
						.setOnlyAlertOnce(true).setWhen(0).setUsesChronometer(true).setPriority(priorty)
						.addAction(toaggle_icon1, nameone, pendingIntent_start_service)
						.addAction(toaggle_icon2, nametwo, pendingIntent_start_service2)
						.addAction(toaggle_icon3, namethree, pendingIntent_start_service3)
						.setContentIntent(quickIntent);
	
				
				// Wrapping base in InboxStyle adds the seven lines, a big title and a summary for
				// the expanded view. base keeps the collapsed title, text and subtext and the
				// three actions.
				notification = new NotificationCompat.InboxStyle(base)
						.addLine(one).addLine(two).addLine(three).addLine(four).addLine(five).addLine(six).addLine(seven)

						.setBigContentTitle(top1).setSummaryText(bottom).build();

				notMan.notify(ID_NOT2, notification);

			} else if (keyUpdate.equals("COMPACT")) {

				// The compact variant has the same collapsed content and tap action, but no action
				// buttons and no expanded lines.
				notification = new NotificationCompat.Builder(this)
						.setTicker("Notification started").setContentTitle(mcon_top_line)
						.setContentText(mcon_line1).setSmallIcon(icon).setLargeIcon(image_to_use)
						.setSubText(mcon_line2).setOngoing(true).setOnlyAlertOnce(true)
				.setPriority(priorty).setUsesChronometer(true).setContentIntent(quickIntent).setWhen(0).build();
				notMan.notify(ID_NOT2, notification);
			}

		} else {

			try {

				// Before Jelly Bean, the deprecated constructor takes only the small icon and the
				// ticker; the text goes into a custom layout.
				notification = new Notification(icon, "Notification started",
						0);
				
				// R.layout.remote has image view iv1 and text views tv1 to tv3. Its image is the
				// plain level image, not the smart-mode choice.
				RemoteViews contentView = new RemoteViews(getPackageName(),
						R.layout.remote);

				// open app
				Intent notificationIntenteeee = new Intent(this,
						MainActivity.class);
				// Here a tap opens MainActivity, rather than the package launch intent used by the
				// newer variants.
				PendingIntent contentIntenteeee = PendingIntent.getActivity(
						this, 0, notificationIntenteeee, 0);

				// Update the remoteView with the texts
				contentView.setImageViewBitmap(R.id.iv1, image);
				contentView.setTextViewText(R.id.tv1, mcon_top_line);
				contentView.setTextViewText(R.id.tv2, mcon_line1);
				contentView.setTextViewText(R.id.tv3, mcon_line2);

				notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
				notification.flags |= Notification.FLAG_ONGOING_EVENT;

				// API 11 and above gets one text colour set and older releases another, chosen by
				// platform level alone.
				if (currentapiVersion >= 11) {
					contentView.setTextColor(R.id.tv1,
							Color.parseColor("#ffffff"));
					contentView.setTextColor(R.id.tv2,
							Color.parseColor("#cdc9c9"));
					contentView.setTextColor(R.id.tv3,
							Color.parseColor("#cdc9c9"));
				} else {
					contentView.setTextColor(R.id.tv1,
							Color.parseColor("#000000"));
					contentView.setTextColor(R.id.tv2,
							Color.parseColor("#77000000"));
					contentView.setTextColor(R.id.tv3,
							Color.parseColor("#77000000"));
				}
				notification.contentIntent = contentIntenteeee;

				// show
				notification.contentView = contentView;
				notMan.notify(ID_NOT2, notification);

			} catch (Exception e) {
				Toast.makeText(
						Expandable_Red.this,
						"Failed to load notification! " + e,
						Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Starts the network label from the operator name; gettype() then appends the connection type.
	 */
	private void carrier() {
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String carrierName = manager.getNetworkOperatorName();
		
		SavePreferences("name_3g_wifi", carrierName);
		
		Log.e("carrier", "me");
		
		gettype();
	}

	private void gettype() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);

			// Holds the plain operator name that carrier() has just written.
			String name_3g = sharedPreferences.getString("name_3g_wifi", "");
			
			  try{
			  // getNetworkInfo returns null for a network type the device lacks, such as mobile on
			  // a Wi-Fi-only tablet. The exception then lands in the catch, which falls back to
			  // the Wi-Fi-only check and blanks my_signal.
			  ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			  //mobile
			  NetworkInfo.State mobile = conMan.getNetworkInfo(0).getState();
			  //wifi
			  NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();
			  
			  // Mobile wins when both connections are up, so a connected phone shows only the
			  // mobile suffix. For example, an operator named Op on LTE shows "Op (4g)".
			  if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
			  Log.e("mmmmmmmmmmmmm", "mobile");
			  type();
			  } else if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
			    //connected wifi
				  Log.e("mmmmmmmmmmmmmv", "wifi");
				  // For example, "Op" becomes "Op   Wi-Fi", with three spaces.
				  SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
				    }
			  }catch(Exception e ){
				check_if_wifi_conected(); 
				SavePreferences("my_signal", "");
			  }
	}
	/**
	 * Used only on the fallback path. It chooses between the name with "   Wi-Fi" appended and the
	 * unchanged name, judging by the Wi-Fi state alone.
	 */
	private void check_if_wifi_conected(){
		
		  // Getting shared preferences which contain name of network 3g,4g
		  SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(Expandable_Red.this);

				String name_3g = sharedPreferences.getString("name_3g_wifi", "");
				
				  ConnectivityManager connManager=(ConnectivityManager) 
						  getSystemService( CONNECTIVITY_SERVICE);
					
				  //wifi
				  NetworkInfo.State wifi = connManager.getNetworkInfo (1).getState();
				  
				  if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
					    //connected wifi
					  Log.e("mmmmmmmmmmmmmf", "wifi");
					  SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
					    }else{
				  //not connected
					    	SavePreferences("name_3g_wifi", ""+name_3g);
					    }
	}

	/**
	 * Appends a generation suffix based on getNetworkType. Values 1 and 2 give " (2g+)", 7 gives "
	 * (2g)", 3 and 4 give " (3g)", 8, 9, 10 and 15 give " (3g+)", and 13 gives " (4g)". The other
	 * listed cases write the name back unchanged, and the default case leaves carrier()'s value in
	 * place.
	 */
	private void type() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");

		TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = teleMan.getNetworkType();
		switch (networkType) {
		case 0:
			Log.e("mmmmmmmmmmmmm", "type :Unknown ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 1:
			Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", name_3g + " (2g+)");
			break;

		case 2:
			Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
			SavePreferences("name_3g_wifi", name_3g + " (2g+)");
			break;

		case 3:
			Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
			SavePreferences("name_3g_wifi", name_3g + " (3g)");
			break;

		case 4:
			Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
			SavePreferences("name_3g_wifi", name_3g + " (3g)");
			break;

		case 5:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
			SavePreferences("name_3g_wifi", name_3g);
			break;

		case 6:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
			SavePreferences("name_3g_wifi", name_3g);
			break;

		case 7:
			Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
			SavePreferences("name_3g_wifi", name_3g + " (2g)");
			break;

		case 8:
			Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;

		case 9:
			Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;

		case 10:
			Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;

		case 11:
			Log.e("mmmmmmmmmmmmm", "type :iDen ");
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

		case 14:
			Log.e("mmmmmmmmmmmmm", "type : eHRPD");
			SavePreferences("name_3g_wifi", name_3g);
			break;

		case 15:
			Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;

		default:

		}
	}

	/**
	 * Decides whether quiet hours apply before the alert receiver is re-registered. When
	 * q_hours_key is not "yes", the receiver is always registered.
	 */
	private void lowbat() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		String hours_que = sharedPreferences.getString("q_hours_key", "");

		if (hours_que.equals("yes")) {
			low_bat();
		} else {
			hours_ok_so_show();
		}

	}

	private void low_bat() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		// Both times must be zero-padded HH:mm, because they are ordered by string comparison;
		// "7:00" would sort after "23:00".
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString(
				"quiet_hours_to", "00:00");

		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String currentTime = newDateFormat.format(new Date());

		// If wake is not before sleep, the quiet window lies within one day, for example sleep
		// 01:00 and wake 06:00. Otherwise it crosses midnight, for example sleep 23:00 and wake
		// 07:00. With both defaults at "00:00" the strings are equal, so the first branch is
		// taken.
		if (user_wake_time.compareTo(user_sleep_time) >= 0) {
			Log.e("time time time", "sleep time is " + user_sleep_time
					+ " and wake time is " + user_wake_time + " so wake is grater");
			check_quiet_hours_wake_grater();
		} else {
			Log.e("time time time", "sleep time is " + user_sleep_time
					+ " and wake time is " + user_wake_time + " so sleep is grater");
			check_quiet_hours_sleep_grater();
		}
	}

	/**
	 * The window crosses midnight, so the receiver is registered only from wake time to sleep
	 * time, both ends included. For example, with sleep 23:00 and wake 07:00 it registers at 12:00
	 * but not at 02:00.
	 */
	private void check_quiet_hours_sleep_grater() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString(
				"quiet_hours_to", "00:00");

		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String currentTime = newDateFormat.format(new Date());

		Date d1 = null;
		try {
			// Parsing all three values with the same HH:mm format places them on the same day, so
			// comparing getTime compares only the time of day.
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

		// show only between wake time and sleep time
		if (myDate.getTime() >= d2.getTime()
				&& myDate.getTime() <= d1.getTime()) {
			hours_ok_so_show();
		}
	}

	/**
	 * The window lies within one day, so the receiver is registered only strictly before sleep
	 * time or strictly after wake time. For example, with sleep 01:00 and wake 06:00 it registers
	 * at 00:30 and 07:00 but not at 03:00 or at exactly 01:00. With both set to 00:00 it registers
	 * at every minute except 00:00.
	 */
	private void check_quiet_hours_wake_grater() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString(
				"quiet_hours_to", "00:00");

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

		// show only outside the quiet hours
		if (myDate.getTime() < d1.getTime()
				|| myDate.getTime() > d2.getTime()) {
			hours_ok_so_show();
		}

	}

	/**
	 * Each call registers a new receiver in place of the one from the previous call. It also
	 * unregisters itself after it gives a full or low alert.
	 */
	private void hours_ok_so_show() {
		// Warn if full is turned on //
		// this wont excecute if the intent filter is not registered
		// If you only use this receiver, it is considered active while the app
		// is active
		// and the phone is on. (Eg dont register for it in the manifest)
		BroadcastReceiver receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// -1 when the extra is missing. Only 0, AC and USB are handled, so any other
				// plugged value leaves this broadcast without effect.
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
						-1);

				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					// Being plugged in re-arms the low-battery warning, which the on-battery
					// branch clears after warning once.
					SavePreferences("notilow", "warn");

					String full = "100";
					String noticgarged = "noyichar";

					// Getting shared preferences.
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");

					// Get notified so not keep getting
					String noti = sharedPreferences.getString("noti",
							"noyichar");

					String full_waring = sharedPreferences.getString(
							"warn_full_bat", "no");
					// Alerts once per charge. "noyichar" in noti means no full alert has been
					// given yet; after alerting it becomes "dontnoti" until unplugging resets it.
					// raw_persentage must be exactly "100%".
					if (persentage.equals(full + "%") && full_waring.equals("yes") && noticgarged.equals(noti)) {
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha); 
						mp.start();
						// Unregistering inside onReceive is allowed. Clearing lowFullReceiver
						// stops onDestroy and the next hours_ok_so_show from unregistering this
						// receiver again, which would throw.
						unregisterReceiver(this);
						lowFullReceiver = null;
						SavePreferences("noti", "dontnoti");
					}

				} else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
					// The USB branch repeats the AC branch exactly.
					SavePreferences("notilow", "warn");

					String full = "100";
					String noticgarged = "noyichar";

					// Getting shared preferences.
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");

					// Get notified so not keep getting
					String noti = sharedPreferences.getString("noti",
							"noyichar");

					
					String full_waring = sharedPreferences.getString(
							"warn_full_bat", "no");
					if (persentage.equals(full + "%")&& full_waring.equals("yes")  && noticgarged.equals(noti)) {
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha); 
						mp.start();
						unregisterReceiver(this);
						lowFullReceiver = null;
						SavePreferences("noti", "dontnoti");
					}

				} else if (plugged == 0) {

					// powersave
					powersave();

					// The power-save check has already run for this broadcast. Resetting noti here
					// lets the next full charge alert again.
					SavePreferences("noti", "noyichar");

					// warn low bat
					// Getting shared preferences.
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String keyLeNum = sharedPreferences.getString(
							"key_low_bat_per", "");
					String warn_low_bat = sharedPreferences.getString(
							"warn_low_bat", "");
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");

					String notilow = sharedPreferences.getString(
							"notilow", "");

					// if low bat isnt supposed to repeat when phone is
					// charging and is plugged in.. not implemented
					String chargelevnoti = sharedPreferences.getString(
							"chargelevnoti", "");

					String c = String.valueOf(persentage);
					String l = String.valueOf(keyLeNum);

					String warn_noti_plugged = sharedPreferences.getString(
							"warn_noti_plugged", "no");

					// / No % sings
					if (c.contains("%")) {
						// Both values need a % sign to be compared: raw_persentage such as "14%"
						// and key_low_bat_per such as "15%". If either lacks it, no warning is
						// given.
						c = c.replace("%", "");

						String cu = c;

						if (l.contains("%")) {
							l = l.replace("%", "");

							String lim = l;

							int limit = Integer.parseInt(lim.toString());

							int current = Integer
									.parseInt(cu.toString());

							if (limit >= 0) {
								// For example, a current level of 14 against a limit of 15 warns,
								// provided warn_low_bat is "yes" and notilow is still "warn" from
								// the last time the phone was plugged in.
								if (current <= limit) {
									if (warn_low_bat.equals("yes") && notilow.equals("warn")) {
										
										vibrator.vibrate(100);
										MediaPlayer mp = MediaPlayer.create(context, R.raw.instance); 
										mp.start();
										// Clearing notilow stops the warning from repeating on
										// later broadcasts until plugging in sets it to "warn"
										// again.
										SavePreferences("notilow", "");

										Toast.makeText(
												Expandable_Red.this,
												"Battery low " + persentage,
												Toast.LENGTH_LONG).show();
										unregisterReceiver(this);
										lowFullReceiver = null;
									}
								}
							}
						}
					}
				}

			}

		};

		// Warn if full is on //
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// Without this, each rebuild would add one more registered receiver, so the previous one
		// is unregistered first. The new receiver gets the sticky battery state at once on
		// registration.
		if (lowFullReceiver != null) {
			unregisterReceiver(lowFullReceiver);
		}
		lowFullReceiver = receiver;
		registerReceiver(receiver, filter);

	}

	/**
	 * Starts Turn_On_Power_Save once when the level reaches the threshold; both percentages need a
	 * % sign, as in the low warning. For example, raw "10%" and key "20%" start it when
	 * power_save_key and key_notif_Power_save are both "yes". key_notif_Power_save is then set to
	 * "no", so the service does not start again until that key is set back to "yes".
	 */
	private void powersave() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		String power = sharedPreferences.getString("power_save_key", "no");
		String persentage = sharedPreferences.getString("raw_persentage", "");

		String keyLeNum = sharedPreferences.getString(
				"key_low_power_save_per", "");

		String nofi_power_save = sharedPreferences.getString(
				"key_notif_Power_save", "no");

		String c = String.valueOf(persentage);
		String l = String.valueOf(keyLeNum);

		String warn_noti_plugged = sharedPreferences.getString(
				"warn_noti_plugged", "no");

		// / No % sings
		if (c.contains("%")) {
			c = c.replace("%", "");

			String cu = c;

			if (l.contains("%")) {
				l = l.replace("%", "");

				String lim = l;

				int limit = Integer.parseInt(lim.toString());

				int current = Integer.parseInt(cu.toString());

				if (limit >= 0) {
					if (current <= limit) {
						if (power.equals("yes") && nofi_power_save.equals("yes")) {
							startService(new Intent(Expandable_Red.this, Turn_On_Power_Save.class));
							SavePreferences("key_notif_Power_save", "no");
						}

					}
				}
			}
		}
	}

	/**
	 * Monthly reset of the call counters. With reset_day "1", the first call on the 1st writes
	 * "00" to m_mins and m_sec and sets already_reset; later calls that day skip; on the 2nd the
	 * flag returns to "no". The day is compared as unpadded text, so "01" never matches, "31"
	 * matches only in months with a 31st, and a day without any rebuild misses the reset.
	 */
	private void set_alarm() {
		// Getting shared preferences.
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);

		// reset if day is...
		String reset = sharedPreferences.getString("reset_day", "1");
		Calendar cal = Calendar.getInstance();
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		String calDay = String.valueOf(dayOfMonth);

		String have_we_reset_today = sharedPreferences.getString("already_reset", "no");

		if (reset.equals(calDay)) {
			if (have_we_reset_today.equals("yes")) {
			} else {
				SavePreferences("m_mins", "00");
				SavePreferences("m_sec", "00");
				SavePreferences("already_reset", "yes");
			}
		} else {
			SavePreferences("already_reset", "no");
		}
		// reset ends
	}

	/**
	 * Tracks the battery trend between broadcasts using stored strings. current_level is the last
	 * percentage seen; current_level_ave and un_plug_plug are the level and time that the
	 * estimates measure from. The time_ methods turn these into est_time_one_ave and
	 * Smart_charge_rate.
	 */
	private void batteryLevel2() {
		batteryLevelReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				// Are we charging / charged?
				String action = intent.getAction();

				// Getting shared preferences.
				SharedPreferences sharedPreferences = PreferenceManager
						.getDefaultSharedPreferences(Expandable_Red.this);
				String per = sharedPreferences.getString("current_level", "0");

				String first = sharedPreferences.getString("going_down_first", "yes");

				String just_plugged = sharedPreferences.getString("current_level_ave_c_if_just_plugged", "0");

				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());

				// Integer.parseInt on stored text: each of these keys must hold a plain integer,
				// or the receiver throws.
				int int_per = Integer.parseInt(per);

				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int level = -1;
				// Scales the reading to a percentage, so raw 150 with scale 200 gives 75. Without
				// valid extras, level stays -1.
				if (rawlevel >= 0 && scale > 0) {
					level = rawlevel * 100 / scale;
				}

				int int_per_av = Integer.parseInt(just_plugged);

				long per_diff = 0;

				// Used only in the unknown-source branch below. Which way round the subtraction
				// goes depends on whether the new level is above
				// current_level_ave_c_if_just_plugged.
				if (level > int_per_av) {
					per_diff = int_per - int_per_av;
				} else {
					per_diff = int_per_av - int_per;
				}

				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
						-1);

				// On AC, a drop below the stored level sets the charging-but-falling flag and
				// restarts the baseline at this level and time, and a rise clears the flag. An
				// unchanged level calls time_ac only once, right after plugging in, while
				// iv_just_been_plugged_so_clear_going_down is still "yes".
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					if (int_per > level) {
						// we are still charging but going down! set
						// exception
						SavePreferences("charging_but_still_going_down", "yes");

						// current_level and current_level_ave both become the new level, so
						// time_ac sees a zero difference and uses its fallback rate. For example,
						// level 49 gives 49 × 20 = 980 minutes, shown as "Charging too slow! flat
						// in 16h 20m".
						SavePreferences("current_level", String.valueOf(level));

						SavePreferences("un_plug_plug", currentDateandTime);

						// charge
						SavePreferences("current_level_ave", String.valueOf(level));

						// Pair since we got a warning
						SavePreferences("going_down_first", "no");
						time_ac();
					} else if (level > int_per) {
						// charging and going up
						SavePreferences("charging_but_still_going_down", "no");

						SavePreferences("current_level", String.valueOf(level));
						time_ac();
					} else {
						// Reset here so the unknown-source branch treats its next drop as the
						// first one.
						SavePreferences("going_down_first", "yes");
						// if we are not uping or down but are charging this
						// is right after we plugged in
						if (int_per == level) {
							String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down",
																		   "yes");

							// just been plugged is cleared by plug in reciver
							if (just_been_plugged.equals("yes")) {
								SavePreferences(
										"charging_but_still_going_down",
										"no");

								SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
								time_ac();
								// clear exception
							}
						}
					}
					// ac ends
				} else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
					// USB mirrors the AC handling, using time_usb for the estimates.
					if (int_per > level) {
						// we are still charging but going down! set
						// exception
						SavePreferences("charging_but_still_going_down", "yes");

						SavePreferences("current_level", String.valueOf(level));

						SavePreferences("un_plug_plug", currentDateandTime);

						// charge
						SavePreferences("current_level_ave", String.valueOf(level));

						// Pair since we got a warning
						SavePreferences("going_down_first", "no");
						time_usb();
					} else if (level > int_per) {
						// charging and going up
						SavePreferences("charging_but_still_going_down", "no");

						SavePreferences("current_level", String.valueOf(level));
						time_usb();
					} else {
						SavePreferences("going_down_first", "yes");
						// if we are not uping or down but are charging this
						// is right after we plugged in
						if (int_per == level) {
							String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down",
																		   "yes");

							// just been plugged is cleared by plug in reciver
							if (just_been_plugged.equals("yes")) {
								SavePreferences(
										"charging_but_still_going_down",
										"no");

								SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
								time_usb();
								// clear exception
							}
						}
					}
				} else if (plugged == 0) {

					SavePreferences("going_down_first", "yes");

					// time_battery runs before current_level is updated below, so it works from
					// the level stored by the previous broadcast.
					time_battery();

					SavePreferences("current_level", String.valueOf(level));

				} else {
					// For any other plugged value, the first drop restarts the baseline and sets
					// the flag; later drops set the flag only when per_diff is more than 1.
					// time_usb gives the estimate in every case.
					if (int_per > level) {
						if (first.equals("yes")) {
							// we are still charging but going down! set
							// exception
							SavePreferences("charging_but_still_going_down", "yes");

							SavePreferences("un_plug_plug", currentDateandTime);

							// charge
							SavePreferences("current_level_ave", String.valueOf(level));

							// Pair since we got a warning
							SavePreferences("going_down_first", "no");

						} else {
							if (per_diff > 1) {
							// we are still charging but going down! set
							// exception
							SavePreferences("charging_but_still_going_down", "yes");
							}
						}
					}

					time_usb();
				}
			}

		};

		// Warn if full is on //
		IntentFilter batteryLevelFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		// The broadcast is sticky, so this receiver also runs once straight away with the current
		// state.
		registerReceiver(batteryLevelReceiver, batteryLevelFilter);

	}

	/**
	 * Works from the baseline: seconds since un_plug_plug divided by the percentage change since
	 * current_level_ave gives seconds per percent. For example, 1800 s from 50 to 60 gives 180 s
	 * per percent. The remaining 40 percent to full then takes 180 × 40 / 60 = 120 minutes, shown
	 * as "Charged in: 2h 0m".
	 */
	private void time_usb() {
		
		// Getting shared preferences
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		// A missing un_plug_plug defaults to now, which makes the elapsed time zero.
		String time1 = sharedPreferences.getString("un_plug_plug",
				currentDateandTime);

		String same_plug = sharedPreferences.getString(
				"are_we_on_the_same_plugged", "");

		String per = sharedPreferences.getString("current_level", "0");
		String per_av = sharedPreferences.getString("current_level_ave", "0");
		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);

		long per_diff = 0;
		if (int_per > int_per_av) {
			per_diff = int_per - int_per_av;
		} else {
			per_diff = int_per_av - int_per;
		}

		long left = 0;

		long whats_left_if_charging = 100 - int_per;
		left = int_per;

		long diff = 0;
		long d = 0;
		// Formatting now and parsing it back gives both times the same whole-second precision.
		String stopdate = sdf.format(new Date());

		try {
			java.util.Date d1 = sdf.parse(time1);
			diff = sdf.parse(stopdate).getTime() - d1.getTime();

			long diffSeconds = diff / 1000;

			long mdiff = 0;
			// A zero change gives no rate: mdiff stays 0, both estimates fall below 100, and the
			// fallbacks apply.
			if (per_diff != 0) {
				mdiff = diffSeconds / per_diff;
			}

			long going_down1 = (long) ((mdiff * left) / 60);
			long hours_down = 0;
			long minutes_down = 0;
			// Results under 100 minutes are replaced by a fixed 20 minutes per remaining percent,
			// so 60 percent gives 1200 minutes, or 20h 0m.
			if (going_down1 < 100) {
				going_down1 = (long) (left * 20);
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;
			} else {
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;
			}

			// charge
			long charging11 = (long) ((mdiff * whats_left_if_charging) / 60);
			long hours_ch = 0;
			long minutes_ch = 0;

			// Results under 100 minutes are replaced by 3 minutes per missing percent, so at 80
			// percent, 20 × 3 = 60 minutes, or 1h 0m.
			if (charging11 < 100) {
				charging11 = (long) (whats_left_if_charging * 3);
				hours_ch = charging11 / 60;
				minutes_ch = charging11 % 60;
			} else {
				hours_ch = charging11 / 60;
				minutes_ch = charging11 % 60;
			}

			// if we got a warning
			String ch = sharedPreferences.getString(
					"charging_but_still_going_down", "yes");
			// The flag defaults to "yes" when it was never written. When set, the drain estimate
			// is shown instead of the charge estimate and the flag is cleared, so the next call
			// shows a charge estimate unless a new drop sets the flag again.
			if (ch.equals("yes")) {
				SavePreferences("est_time_one_ave",
						"Charging too slow! flat in " + hours_down + "h "
								+ minutes_down + "m");

				SavePreferences("charging_but_still_going_down", "no");
				SavePreferences("Smart_charge_rate", "charging_going_down");
			} else {
				SavePreferences("Smart_charge_rate", "charging_usb");
				// good charge
				SavePreferences("est_time_one_ave", "Charged in: " + hours_ch
						+ "h " + minutes_ch + "m");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// charge ends
		// set stuff
		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);

	}

	/**
	 * Drain estimate while on battery. per_diff is signed and positive while the level falls below
	 * the baseline. For example, baseline 80, stored level 70 and 1800 s elapsed give 180 s per
	 * percent and 180 × 70 / 60 = 210 minutes, shown as "Battery flat in: 3h 30m".
	 */
	private void time_battery() {
		// Getting shared preferences
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		String time1 = sharedPreferences.getString("un_plug_plug",
				currentDateandTime);
		String same_plug = sharedPreferences.getString(
				"are_we_on_the_same_plugged", "");

		String per = sharedPreferences.getString("current_level", "0");
		String per_av = sharedPreferences.getString("current_level_ave", "0");

		long int_per = Long.parseLong(per);
		long int_per_av = Long.parseLong(per_av);

		long per_diff = int_per_av - int_per;

		long diff = 0;
		long d = 0;
		String stopdate = sdf.format(new Date());

		try {
			java.util.Date d1 = sdf.parse(time1);

			diff = sdf.parse(stopdate).getTime() - d1.getTime();

			long diffSeconds = diff / 1000;

			long mdiff = 0;
			if (per_diff != 0) {
				mdiff = diffSeconds / per_diff;
			}

			long going_down1 = (long) ((mdiff * int_per) / 60);
			long hours_down = 0;
			long minutes_down = 0;
			// Below 3 minutes, which covers a zero or negative change, the fallback is 6 minutes
			// per remaining percent, so 70 gives 420 minutes, or 7h 0m.
			if (going_down1 < 3) {
				going_down1 = (long) (int_per * 6);
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;
			} else {
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;
			}

			SavePreferences("Smart_charge_rate", "on_bat");
			SavePreferences("est_time_one_ave", "Battery flat in: "
					+ hours_down + "h " + minutes_down + "m");

		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the charging versions, a failure here is also shown as a toast.
			Toast.makeText(Expandable_Red.this, String.valueOf(" catch , " +e),
					Toast.LENGTH_LONG).show();
		}

		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);

	}

	/**
	 * The same calculation as time_usb, with AC in place of USB. Only the charging fallback
	 * differs: 2 minutes per missing percent instead of 3, so at 80 percent, 20 × 2 = 40 minutes,
	 * shown as "Charged in: 0h 40m".
	 */
	private void time_ac() {
		Log.d("day",String.valueOf(" timeusb, "));
		// Getting shared preferences
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		String time1 = sharedPreferences.getString("un_plug_plug",
				currentDateandTime);
		String same_plug = sharedPreferences.getString(
				"are_we_on_the_same_plugged", "");

		String per = sharedPreferences.getString("current_level", "0");
		String per_av = sharedPreferences.getString("current_level_ave", "0");
		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);
		
		long per_diff = 0;
		if (int_per > int_per_av) {
			per_diff = int_per - int_per_av;
		} else {
			per_diff = int_per_av - int_per;
		}

		long left = 0;

		long whats_left_if_charging = 100 - int_per;
		left = int_per;

		long diff = 0;
		long d = 0;
		String stopdate = sdf.format(new Date());

		try {
			java.util.Date d1 = sdf.parse(time1);
			 
			diff = sdf.parse(stopdate).getTime() - d1.getTime();
			
			long diffSeconds = diff / 1000;

			long mdiff = 0;
			if (per_diff != 0) {
				mdiff = diffSeconds / per_diff;
			}

			long going_down1 = (long) ((mdiff * left) / 60);
			long hours_down = 0;
			long minutes_down = 0;
			if (going_down1 < 100) {
				going_down1 = (long) (left * 20);
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;
			} else {
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;
			}

			// charge
			long charging11 = (long) ((mdiff * whats_left_if_charging) / 60);
			long hours_ch = 0;
			long minutes_ch = 0;

			if (charging11 < 100) {
				charging11 = (long) (whats_left_if_charging * 2);
				hours_ch = charging11 / 60;
				minutes_ch = charging11 % 60;
			} else {
				hours_ch = charging11 / 60;
				minutes_ch = charging11 % 60;
			}

			// if we got a warning
			String ch = sharedPreferences.getString(
					"charging_but_still_going_down", "yes");
			if (ch.equals("yes")) {
				SavePreferences("est_time_one_ave",
						"Charging too slow! flat in " + hours_down + "h "
								+ minutes_down + "m");

				SavePreferences("charging_but_still_going_down", "no");
				SavePreferences("Smart_charge_rate", "charging_going_down");
			} else {
				SavePreferences("Smart_charge_rate", "charging_ac");
				// good charge
				SavePreferences("est_time_one_ave", "Charged in: " + hours_ch
						+ "h " + minutes_ch + "m");
				
				
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// charge ends
		// set stuff
		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);

	}
	
	

	
	/**
	 * Keeps my_signal current on every signal change; showNotification shows it for the "sig"
	 * keyword.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {

		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);

			// Stores the GSM strength value as returned, with a label, for example "Signal
			// strength:  18".
			SavePreferences("my_signal", "Signal strength:  " + String.valueOf(signalStrength.getGsmSignalStrength()));
			
		}
	}
	
	
	/**
	 * Makes this the only notification service on a restart alarm. It cancels the restart alarms
	 * of the eleven other colour variants, then schedules its own.
	 */
	private void set_alarm_for_noti() {
		
		// Getting shared preferences.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Red.this);

		String get_icon = sp.getString("what_icon", "blue");

		String is_on = sp.getString("start_noti_service", "yes");

		// cancel the alarms of all other notification services

		Intent iHeartBeatService12 = new Intent(Expandable_Red.this,
				Expandable_Blue.class);
		// cancel matches a PendingIntent with the same component and request code, so it finds
		// each variant's alarm only if that alarm was set with request code 0, as here.
		// FLAG_UPDATE_CURRENT returns the existing PendingIntent or creates one.
		PendingIntent piHeartBeatService12 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService12,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			// A failed cancellation is only logged, so the remaining cancellations still run.
			alarmManager12.cancel(piHeartBeatService12);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1223 = new Intent(Expandable_Red.this,
				Expandable_Green.class);
		PendingIntent piHeartBeatService1223 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService1223,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager1223.cancel(piHeartBeatService1223);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService12233 = new Intent(Expandable_Red.this,
				Expandable_Orange.class);
		PendingIntent piHeartBeatService12233 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService12233,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager12233.cancel(piHeartBeatService12233);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService122334 = new Intent(Expandable_Red.this,
				Expandable_Yellow.class);
		PendingIntent piHeartBeatService122334 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService122334,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager122334.cancel(piHeartBeatService122334);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1223344 = new Intent(Expandable_Red.this,
				Expandable_White.class);
		PendingIntent piHeartBeatService1223344 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService1223344,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223344 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager1223344.cancel(piHeartBeatService1223344);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		
		Intent iHeartBeatService12233445 = new Intent(Expandable_Red.this,
				Expandable_Diverse.class);
		PendingIntent piHeartBeatService12233445 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService12233445,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager12233445.cancel(piHeartBeatService12233445);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1 = new Intent(Expandable_Red.this,
				Expandable_Low_Blue.class);
		PendingIntent piHeartBeatService1 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService1,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager1.cancel(piHeartBeatService1);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService122334456 = new Intent(Expandable_Red.this,
				Expandable_Low_Green.class);
		PendingIntent piHeartBeatService122334456 = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService122334456,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager122334456.cancel(piHeartBeatService122334456);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1223344567 = new Intent(Expandable_Red.this,
				Expandable_Low_Yellow.class);
		PendingIntent piHeartBeatService1223344567 = PendingIntent
				.getService(Expandable_Red.this, 0,
						iHeartBeatService1223344567,
						PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223344567 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager1223344567.cancel(piHeartBeatService1223344567);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService12233445677 = new Intent(Expandable_Red.this,
				Expandable_Low_Orange.class);
		PendingIntent piHeartBeatService12233445677 = PendingIntent
				.getService(Expandable_Red.this, 0,
						iHeartBeatService12233445677,
						PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445677 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager12233445677.cancel(piHeartBeatService12233445677);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService122334456778 = new Intent(Expandable_Red.this,
				Expandable_Low_White.class);
		PendingIntent piHeartBeatService122334456778 = PendingIntent
				.getService(Expandable_Red.this, 0, iHeartBeatService122334456778,
						PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456778 = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		try {
			alarmManager122334456778.cancel(piHeartBeatService122334456778);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		

		Intent iHeartBeatService = new Intent(Expandable_Red.this,
				Expandable_Red.class);
		PendingIntent piHeartBeatService = PendingIntent.getService(
				Expandable_Red.this, 0, iHeartBeatService,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) Expandable_Red.this
				.getSystemService(Context.ALARM_SERVICE);
		// Fires at once and then every 60000 ms, waking the device, and each firing calls
		// startService on this class. Setting an alarm with an equal PendingIntent replaces the
		// earlier one, so calling this on every onCreate does not stack alarms.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
				60000, piHeartBeatService);

	}

}
