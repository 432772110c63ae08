/*
 * A started service that keeps one ongoing status notification showing battery, memory, storage,
 * signal and network readings. Broadcast receivers and a phone-state listener write each reading
 * as a ready-made string into the default shared preferences, then post a redraw on a Handler one
 * second later. The redraw, showNotification, reads only those preferences. It picks an icon from
 * the percentage, action buttons from the shortcut mode and text lines from user-chosen slots. It
 * posts through NotificationCompat on Jelly Bean and later, or through a RemoteViews layout on
 * older systems. Preferences are the only state shared between writers and the redraw, and
 * onDestroy removes every receiver, the phone listener and the timer that onCreate or later
 * broadcasts set up.
 */
package com.sf.informer.gd.android;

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

public class Expandable_Bat_A extends Service {

	/**
	 * Assigned in onCreate and used only by the battery alert receiver, which vibrates for 100 ms
	 * before playing its sound.
	 */
	private Vibrator vibrator;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";

	/**
	 * Set in onCreate; the compat and legacy branches of showNotification both post through it, so
	 * a redraw must not run before onCreate has finished.
	 */
	private NotificationManager notMan;
	/**
	 * HELLO_ID and ID_NOT2 are both 1, so the legacy path and the compat path post into the same
	 * notification slot and each post replaces the one before it instead of stacking.
	 */
	private static final int HELLO_ID = 1;
	private final int ID_NOT2 = 1;
	NetworkInfo ni;

	/**
	 * Returns null because the service is only started, never bound, so a client that tries to
	 * bind gets no interface.
	 */
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	/**
	 * Setup order matters: the version strings are stored first, then the battery receiver is
	 * registered, and its first redraw only runs from a Handler post one second later, by which
	 * point notMan and vibrator have been assigned below.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		String A_verion = android.os.Build.VERSION.RELEASE;
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		// The stored value already includes its label text, so any screen that reads "App_version"
		// can show it as is.
		SavePreferences("App_version", "Application version: " + version);
		SavePreferences("Android_version", "Your device is running Android: "
				+ A_verion);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
		// battery state at once; that first delivery writes every reading and queues the first
		// redraw without waiting for the level to change.
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// Starts the one-second tick on the timer thread; shutdownCounter in onDestroy stops it.
		incrementCounter();
		notMan = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		// This receiver handles one connectivity broadcast and then unregisters itself, so it only
		// triggers one extra redraw per service start.
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkStateReceiver, filter);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

	}

	@Override
	public void onDestroy() {
		// Unregisters the battery receiver, which stays registered for the service's whole life;
		// onDestroy is the only place that removes it.
		unregisterReceiver(mBatInfoReceiver);
		try {
			unregisterReceiver(networkStateReceiver);
		} catch (IllegalArgumentException e) {
			// It already unregistered itself after the first connectivity change.
		}
		// Removes whichever low-battery alert receiver hours_ok_so_show registered last,
		// tolerating one that already removed itself.
		releaseLowBatReceiver();
		// MyListener and telephonyManager stay null until the first battery broadcast, so a
		// service destroyed before that point skips this call.
		if (telephonyManager != null && MyListener != null) {
			telephonyManager.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		// Cancels the timer thread so it does not outlive the service.
		shutdownCounter();
		super.onDestroy();
	}

	/**
	 * Filled only when a redraw runs in "Toggles" mode, where it is used to read whether Wi-Fi is
	 * on.
	 */
	WifiManager wifi;

	/**
	 * Advanced by the timer thread once per second from onCreate onward; it is boxed, so each tick
	 * allocates a new Long past the small cached range.
	 */
	private Long counter = 0L;
	/**
	 * A java.util.Timer starts its own background thread as soon as it is constructed, so that
	 * thread exists from the moment the service object is created.
	 */
	private Timer timer = new Timer();

	/**
	 * With an initial delay of 0 and a period of 1000 ms, the task runs at once and then every
	 * second; fixed-rate scheduling runs missed ticks back to back after a stall, so counter
	 * tracks elapsed seconds rather than the number of ticks that ran on time.
	 */
	private void incrementCounter() {
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				counter++;
			}
		}, 0, 1000); // Set the amount of time between each execution (in
						// milliseconds)
	}

	/**
	 * cancel() stops the timer thread and drops any pending runs; a cancelled Timer cannot take
	 * new tasks, which is fine because the field is never reused after onDestroy.
	 */
	private void shutdownCounter() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * One-shot listener for connectivity changes: it queues a redraw so the network suffix in the
	 * notification reflects the new connection, then unregisters itself so later changes are
	 * ignored.
	 */
	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context arg0, Intent intent) {
			Log.w("Network Listener", "Network Type Changed");
			delay_update2();
			unregisterReceiver(networkStateReceiver);

		}
	};

	/**
	 * Creates a Handler on the calling thread's looper, which is the main thread here because it
	 * is called from onReceive, so the redraw also runs on the main thread one second later.
	 */
	private void delay_update2() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				// showNotification builds its whole content from preferences, so this runs after
				// the readings written during the same broadcast have been committed.
				showNotification("battery temp!!", false, 1);
			}
		};

		handler.postDelayed(r, 1000);

	}

	/**
	 * Holds the telephony service that MyListener is attached to, so onDestroy can detach the
	 * listener with LISTEN_NONE.
	 */
	TelephonyManager telephonyManager;
	TelephonyManager secondTelephonyManager;

	/**
	 * Stays null until the first battery broadcast and doubles as the flag that the signal
	 * listener has already been registered.
	 */
	PhoneStateListener MyListener;

	/**
	 * Writes the raw GSM signal value, unconverted, to "my_signal" each time the platform reports
	 * a change; for example, a reading of 17 is stored as "Signal strenght:  17", and it shows up
	 * at the next redraw.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {
		@Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {

			super.onSignalStrengthsChanged(signalStrength);

			SavePreferences(
					"my_signal",
					"Signal strenght:  "
							+ String.valueOf(signalStrength
									.getGsmSignalStrength()));
		}
	}

	/**
	 * Main writer: on every battery broadcast it turns the battery, memory and storage readings
	 * into display strings, commits them to preferences and schedules a redraw.
	 */
	BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context arg0, Intent intent) {

			// The signal listener is registered once, on the first battery broadcast, and is
			// removed in onDestroy.
			if (MyListener == null) {
				// Registered here rather than in onCreate, so signal updates begin with the first
				// battery broadcast, which the sticky registration delivers almost immediately.
				MyListener = new MyPhoneStateListener();
				telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(MyListener,
						PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
			// If the "level" extra is missing, the default 0 is stored, and no percentage icon
			// matches "0" later.
			int level = intent.getIntExtra("level", 0);
			intent.getIntExtra("activity", 0);
			intent.getStringExtra("technology");

			// The platform reports temperature in tenths of a degree Celsius and voltage in
			// millivolts; both default to 0 if absent.
			int getTemp = intent.getIntExtra("temperature", 0);
			int getVolt = intent.getIntExtra("voltage", 0);

			intent.getIntExtra("plugged", 0);

			String Temp = String.valueOf(getTemp);
			Temp = String.valueOf(getTemp);
			// Dropping the last digit turns tenths into whole degrees by truncation, for example
			// 312 becomes "31". A single-digit value such as 0 becomes an empty string, and -5
			// becomes "-".
			Temp = Temp.substring(0, Temp.length() - 1);
			String onechar = String.valueOf(getVolt);
			// Takes the first digit of the millivolt reading as the volts part: 4123 gives "4",
			// and 0 gives "0".
			onechar = onechar.substring(0, 1);
			String twochar = onechar;
			twochar.substring(Math.max(0, twochar.length() - 2));
			String usethis = String.valueOf(getVolt);
			// Takes the last three digits as the fractional part, so 4123 becomes "4.123v" when
			// joined below. The split is by digit position, not by dividing by 1000, so 950 would
			// give "9" and "950".
			usethis = usethis.substring(Math.max(0, usethis.length() - 3));

			// The block size and free block count are held in long locals, so the product in the
			// megabyte calculation below is done in long arithmetic and cannot overflow an int.
			StatFs myDFree = new StatFs(Environment.getDataDirectory()
					.getPath());
			long bsize = myDFree.getBlockSize();
			long avail = myDFree.getAvailableBlocks();
			// Converts free blocks on the data partition to megabytes. For example, 2,000,000
			// blocks times 4096 bytes divided by 1024 twice gives 7812. The product is a long, but
			// the int cast truncates anything past about 2 TB.
			int Free = (int) (avail * bsize / 1024 / 1024);

			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) Expandable_Bat_A.this
					.getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes, and integer division by 1048576 gives whole MiB: 1,610,612,736
			// bytes gives 1536.
			long availableMegs = mi.availMem / 1048576L;

			// The int results are cast to long before multiplying because 4096 × 1,000,000 blocks
			// is about 4.1e9, which is past the int range; divided by 1048576, that gives 3906.
			StatFs stat = new StatFs(Environment
					.getExternalStorageDirectory().getPath());
			long megAvailable = (long) stat.getBlockSize()
					* (long) stat.getAvailableBlocks() / 1048576;
			// Stored under its own key with a trailing ")" and separate from "raw_sd_mem" and
			// "my_sd_mem", which hold the same number in other formats.
			SavePreferences(
					"sdmem",
					String.valueOf(megAvailable) + "mb)");

			// The "my_" strings below carry labels for notification lines, the "raw_" ones hold
			// the bare value with its unit, and "percentage_raw" holds only digits.
			String ram = "Available RAM:  " + String.valueOf(availableMegs)
					+ "mb";
			String the_vol = "Current voltage:  " + onechar + "." + usethis
					+ "v";
			String the_temp = "Battery temperature:  " + Temp + "\u00B0C";
			String persent = "Battery remaining:  " + String.valueOf(level)
					+ "%";
			String internal_mem = "Internal memory:  " + String.valueOf(Free)
					+ "mb";
			String sd_memory = "Available SD memory:  "
					+ String.valueOf(megAvailable) + "mb";

			// The alert receiver and powersave strip the "%" from "raw_persentage" before calling
			// parseInt, and they act only when the "%" is present, so this exact format must be
			// kept.
			SavePreferences("raw_persentage",
					String.valueOf(level) + "%");
			SavePreferences("raw_voltage", onechar + "."
					+ usethis + "v");
			SavePreferences("raw_bat_temp", Temp + "\u00B0C");
			SavePreferences("raw_ram",
					String.valueOf(availableMegs) + "mb");
			SavePreferences("raw_internal_mem",
					String.valueOf(Free) + "mb");
			SavePreferences("raw_sd_mem",
					String.valueOf(megAvailable) + "mb");

			// Bare digits such as "57" are what the icon selection in showNotification compares
			// against "1" to "100".
			SavePreferences("percentage_raw",
					String.valueOf(level));
			// The redraw reads these labelled strings, so a slot set to "ram" shows, for example,
			// "Available RAM:  1536mb".
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);

			// Each battery broadcast queues its own delayed redraw, so a burst of broadcasts gives
			// a burst of redraws one second later; every redraw reposts the same notification id.
			delay_update();
			Log.e("is it me", "me me me");

		}

	};

	private void delay_update() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, 1);
			}
		};

		handler.postDelayed(r, 1000);
	}

	/**
	 * Opens the default preferences and commits one key per call; commit writes synchronously on
	 * the calling thread, so a battery broadcast performs fourteen separate writes on the main
	 * thread before its redraw is queued.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Rebuilds the whole notification from stored preferences. It first refreshes the network name
	 * and the alert receiver, then resolves the icon, the action buttons and the text of every
	 * slot, and finally posts with the style and priority chosen in settings.
	 */
	private void showNotification(String text, boolean ongoing, int id) {
		Log.e("show", "noti");
		// carrier and lowbat run before the preferences are read, so the network name they write
		// appears in this same redraw. lowbat also replaces its battery receiver with a new one
		// each time it is called.
		carrier();
		lowbat();
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Every read below falls back to an empty string, so a redraw before the first battery
		// broadcast still posts, just with blank lines and no percentage icon.
		String per_raw = sharedPreferences.getString("percentage_raw", "");
		final DateFormat getTimeFormat = DateFormat.getTimeInstance();
		String currentDateTimeString = getTimeFormat.format(new Date());
		String persentage = sharedPreferences.getString(
				"my_persentage", "");
		String temperature = sharedPreferences.getString(
				"my_bat_temp", "");
		String voltage = sharedPreferences.getString("my_voltage",
				"");
		String ram = sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString(
				"my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences
				.getString("my_signal", "");
		// Defaults to the current time formatted in the locale's time style, so an unset
		// "my_timeplug" shows the time of this redraw.
		String timeplug = sharedPreferences.getString("my_timeplug",
				currentDateTimeString);
		// image and icon stay null and 0 unless the stored percentage matches one of the strings
		// from "1" to "100" below; for example, "0" or "" leaves both unset.
		Bitmap image = null;
		int icon = 0;

		// The checks are plain string equality with no else, so every comparison runs but at most
		// one can match; "57" selects the drawable for 57 both as the small icon and, decoded, as
		// the large icon.
		if (per_raw.equals("1")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aone);
			icon = R.drawable.aone;
		}

		if (per_raw.equals("2")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwo);
			icon = R.drawable.atwo;
		}
		if (per_raw.equals("3")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athree);
			icon = R.drawable.athree;
		}
		if (per_raw.equals("4")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.afour);
			icon = R.drawable.afour;
		}
		if (per_raw.equals("5")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.afive);
			icon = R.drawable.afive;
		}
		if (per_raw.equals("6")) {
			image = BitmapFactory.decodeResource(getResources(), R.drawable.asix);
			icon = R.drawable.asix;
		}
		if (per_raw.equals("7")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseven);
			icon = R.drawable.aseven;
		}
		if (per_raw.equals("8")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeight);
			icon = R.drawable.aeight;
		}
		if (per_raw.equals("9")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.anine);
			icon = R.drawable.anine;
		}
		if (per_raw.equals("10")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aten);
			icon = R.drawable.aten;
		}
		if (per_raw.equals("11")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeleven);
			icon = R.drawable.aeleven;
		}
		if (per_raw.equals("12")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwelve);
			icon = R.drawable.atwelve;
		}
		if (per_raw.equals("13")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirteen);
			icon = R.drawable.athirteen;
		}
		if (per_raw.equals("14")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afourteen);
			icon = R.drawable.afourteen;
		}
		if (per_raw.equals("15")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afifteen);
			icon = R.drawable.afifteen;
		}
		if (per_raw.equals("16")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixteen);
			icon = R.drawable.asixteen;
		}
		if (per_raw.equals("17")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventeen);
			icon = R.drawable.aseventeen;
		}
		if (per_raw.equals("18")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeighteen);
			icon = R.drawable.aeighteen;
		}
		if (per_raw.equals("19")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.anineteen);
			icon = R.drawable.anineteen;
		}
		if (per_raw.equals("20")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwenty);
			icon = R.drawable.atwenty;
		}
		if (per_raw.equals("21")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atentyone);
			icon = R.drawable.atentyone;
		}
		if (per_raw.equals("22")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentytwo);
			icon = R.drawable.atwentytwo;
		}
		if (per_raw.equals("23")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentythree);
			icon = R.drawable.atwentythree;
		}
		if (per_raw.equals("24")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentyfour);
			icon = R.drawable.atwentyfour;
		}
		if (per_raw.equals("25")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentyfive);
			icon = R.drawable.atwentyfive;
		}
		if (per_raw.equals("26")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentysix);
			icon = R.drawable.atwentysix;
		}
		if (per_raw.equals("27")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentyseven);
			icon = R.drawable.atwentyseven;
		}
		if (per_raw.equals("28")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentyeight);
			icon = R.drawable.atwentyeight;
		}
		if (per_raw.equals("29")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.atwentynine);
			icon = R.drawable.atwentynine;
		}
		if (per_raw.equals("30")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirty);
			icon = R.drawable.athirty;
		}
		if (per_raw.equals("31")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtyone);
			icon = R.drawable.athirtyone;
		}
		if (per_raw.equals("32")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtytwo);
			icon = R.drawable.athirtytwo;
		}
		if (per_raw.equals("33")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtythree);
			icon = R.drawable.athirtythree;
		}
		if (per_raw.equals("34")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtyfour);
			icon = R.drawable.athirtyfour;
		}
		if (per_raw.equals("35")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtyfive);
			icon = R.drawable.athirtyfive;
		}
		if (per_raw.equals("36")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtysix);
			icon = R.drawable.athirtysix;
		}
		if (per_raw.equals("37")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtyseven);
			icon = R.drawable.athirtyseven;
		}
		if (per_raw.equals("38")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtyeight);
			icon = R.drawable.athirtyeight;
		}
		if (per_raw.equals("39")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.athirtynine);
			icon = R.drawable.athirtynine;
		}
		if (per_raw.equals("40")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.aforty);
			icon = R.drawable.aforty;
		}
		if (per_raw.equals("41")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortyone);
			icon = R.drawable.afortyone;
		}
		if (per_raw.equals("42")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortytwo);
			icon = R.drawable.afortytwo;
		}
		if (per_raw.equals("43")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortythree);
			icon = R.drawable.afortythree;
		}
		if (per_raw.equals("44")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortyfour);
			icon = R.drawable.afortyfour;
		}
		if (per_raw.equals("45")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortyfive);
			icon = R.drawable.afortyfive;
		}
		if (per_raw.equals("46")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortysix);
			icon = R.drawable.afortysix;
		}
		if (per_raw.equals("47")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortyseven);
			icon = R.drawable.afortyseven;
		}
		if (per_raw.equals("48")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortyeight);
			icon = R.drawable.afortyeight;
		}
		if (per_raw.equals("49")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afortynine);
			icon = R.drawable.afortynine;
		}
		if (per_raw.equals("50")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.afifty);
			icon = R.drawable.afifty;
		}
		if (per_raw.equals("51")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftyone);
			icon = R.drawable.afiftyone;
		}
		if (per_raw.equals("52")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftytwo);
			icon = R.drawable.afiftytwo;
		}
		if (per_raw.equals("53")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftythree);
			icon = R.drawable.afiftythree;
		}
		if (per_raw.equals("54")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftyfour);
			icon = R.drawable.afiftyfour;
		}
		if (per_raw.equals("55")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftyfive);
			icon = R.drawable.afiftyfive;
		}
		if (per_raw.equals("56")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftysix);
			icon = R.drawable.afiftysix;
		}
		if (per_raw.equals("57")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftyseven);
			icon = R.drawable.afiftyseven;
		}
		if (per_raw.equals("58")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftyeight);
			icon = R.drawable.afiftyeight;
		}
		if (per_raw.equals("59")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.afiftynine);
			icon = R.drawable.afiftynine;
		}
		if (per_raw.equals("60")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.asixty);
			icon = R.drawable.asixty;
		}
		if (per_raw.equals("61")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtyone);
			icon = R.drawable.asixtyone;
		}
		if (per_raw.equals("62")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtytwo);
			icon = R.drawable.asixtytwo;
		}
		if (per_raw.equals("63")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtythree);
			icon = R.drawable.asixtythree;
		}
		if (per_raw.equals("64")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtyfour);
			icon = R.drawable.asixtyfour;
		}
		if (per_raw.equals("65")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtyfive);
			icon = R.drawable.asixtyfive;
		}
		if (per_raw.equals("66")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtysix);
			icon = R.drawable.asixtysix;
		}
		if (per_raw.equals("67")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtyseven);
			icon = R.drawable.asixtyseven;
		}
		if (per_raw.equals("68")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtyeight);
			icon = R.drawable.asixtyeight;
		}
		if (per_raw.equals("69")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.asixtynine);
			icon = R.drawable.asixtynine;
		}
		if (per_raw.equals("70")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventy);
			icon = R.drawable.aseventy;
		}
		if (per_raw.equals("71")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventyone);
			icon = R.drawable.aseventyone;
		}
		if (per_raw.equals("72")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventytwo);
			icon = R.drawable.aseventytwo;
		}
		if (per_raw.equals("73")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventythree);
			icon = R.drawable.aseventythree;
		}
		if (per_raw.equals("74")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventyfour);
			icon = R.drawable.aseventyfour;
		}
		if (per_raw.equals("75")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventyfive);
			icon = R.drawable.aseventyfive;
		}
		if (per_raw.equals("76")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventysix);
			icon = R.drawable.aseventysix;
		}
		if (per_raw.equals("77")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventyseven);
			icon = R.drawable.aseventyseven;
		}
		if (per_raw.equals("78")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventyeight);
			icon = R.drawable.aseventyeight;
		}
		if (per_raw.equals("79")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aseventynine);
			icon = R.drawable.aseventynine;
		}
		if (per_raw.equals("80")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeighty);
			icon = R.drawable.aeighty;
		}
		if (per_raw.equals("81")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightyone);
			icon = R.drawable.aeightyone;
		}
		if (per_raw.equals("82")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightytwo);
			icon = R.drawable.aeightytwo;
		}
		if (per_raw.equals("83")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightythree);
			icon = R.drawable.aeightythree;
		}
		if (per_raw.equals("84")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightyfour);
			icon = R.drawable.aeightyfour;
		}
		if (per_raw.equals("85")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightyfive);
			icon = R.drawable.aeightyfive;
		}
		if (per_raw.equals("86")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightysix);
			icon = R.drawable.aeightysix;
		}
		if (per_raw.equals("87")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightyseven);
			icon = R.drawable.aeightyseven;
		}
		if (per_raw.equals("88")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightyeight);
			icon = R.drawable.aeightyeight;
		}
		if (per_raw.equals("89")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aeightynine);
			icon = R.drawable.aeightynine;
		}
		if (per_raw.equals("90")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.aninty);
			icon = R.drawable.aninty;
		}
		if (per_raw.equals("91")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aninetyone);
			icon = R.drawable.aninetyone;
		}
		if (per_raw.equals("92")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aninetytwo);
			icon = R.drawable.aninetytwo;
		}
		if (per_raw.equals("93")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aninetythree);
			icon = R.drawable.aninetythree;
		}
		if (per_raw.equals("94")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.anintyfour);
			icon = R.drawable.anintyfour;
		}
		if (per_raw.equals("95")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.anintyfive);
			icon = R.drawable.anintyfive;
		}
		if (per_raw.equals("96")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aninetysix);
			icon = R.drawable.aninetysix;
		}
		if (per_raw.equals("97")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.aninetyseven);
			icon = R.drawable.aninetyseven;
		}
		if (per_raw.equals("98")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.anintyeight);
			icon = R.drawable.anintyeight;
		}
		if (per_raw.equals("99")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.anintynine);
			icon = R.drawable.anintynine;
		}

		if (per_raw.equals("100")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ahundred);
			icon = R.drawable.ahundred;
		}

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager systemService = (NotificationManager) getSystemService(ns);
		PendingIntent the_one = null;
		PendingIntent the_two = null;
		PendingIntent the_three = null;
		String nameone = null;
		String nametwo = null;
		String namethree = null;
		int toaggle_icon1;
		int toaggle_icon2;
		int toaggle_icon3;
		// Despite the constant's name, this holds the power-usage-summary action, which backs the
		// "Bat use" button in System mode.
		final String ALARM_SOUND = "android.intent.action.POWER_USAGE_SUMMARY";
		final String ALL_APPS = "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS";
		final String STORAGE_SETTINGS = "android.settings.INTERNAL_STORAGE_SETTINGS";

		PendingIntent contentIntent = null;
		new Intent(this, Expandable_Blue.class);
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm12 = getPackageManager();
		pm12.queryIntentActivities(mainIntent, 0);

		ActivityManager am1 = (ActivityManager) Expandable_Bat_A.this
				.getSystemService(Context.ACTIVITY_SERVICE);
		am1.getRunningAppProcesses();

		PackageManager pm = getPackageManager();
		// All three action icons are set from this 0, so the buttons carry no icon resource and
		// show only their labels.
		int forfor = 0;

		toaggle_icon1 = forfor;
		toaggle_icon2 = forfor;
		toaggle_icon3 = forfor;

		LocationManager manager;
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Each custom slot defaults to this app's own package, so a slot that was never configured
		// launches this app.
		final String intent_1 = sharedPreferences.getString(
				"intent1", "com.sf.informer.gd.android");

		final String intent_2 = sharedPreferences.getString(
				"intent2", "com.sf.informer.gd.android");

		final String intent_3 = sharedPreferences.getString(
				"intent3", "com.sf.informer.gd.android");

		// getLaunchIntentForPackage returns null for a package that is not installed or has no
		// launcher activity, which is why Custom mode checks each result before wrapping it.
		final Intent my_one = pm.getLaunchIntentForPackage(intent_1);
		final Intent my_two = pm.getLaunchIntentForPackage(intent_2);
		final Intent my_three = pm.getLaunchIntentForPackage(intent_3);
		Intent inten = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
		// Every getActivity call in this method uses request code 0 and flags 0, so two calls for
		// equal intents return the same PendingIntent; for example, a Custom slot left on the
		// default package shares this one.
		contentIntent = PendingIntent.getActivity(this, 0, inten, 0);

		// The three modes are tested with startsWith in separate ifs; a value matching none of
		// them leaves every label and PendingIntent null, and the actions are still added with
		// null text and targets.
		final String which_one = sharedPreferences.getString(
				"key_short_cut", "Toggles");

		// Custom mode: each button launches a chosen package and uses the label stored for it,
		// with "?" when no label is set.
		if (which_one.startsWith("Custom")) {
			// pending intents
			the_one = my_one == null ? null : PendingIntent
					.getActivity(Expandable_Bat_A.this, 0, my_one, 0);
			// The button label comes from its own preference and is never taken from the target
			// app.
			nameone = sharedPreferences
					.getString("name_one", "?");
			the_two = my_two == null ? null : PendingIntent.getActivity(Expandable_Bat_A.this, 0,
					my_two, 0);
			nametwo = sharedPreferences
					.getString("name_two", "?");
			the_three = my_three == null ? null : PendingIntent.getActivity(Expandable_Bat_A.this, 0,
					my_three, 0);
			namethree = sharedPreferences.getString(
					"name_three", "?");

		}

		// Toggles mode: the labels show the current Wi-Fi, Bluetooth and GPS state at the time of
		// the redraw, and the buttons send intents to the toggle components below.
		if (which_one.startsWith("Toggles")) {

			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			if (wifi.isWifiEnabled()) {
				// wifi turned on
				String online = "WiFi on";
				nameone = online;
			} else {
				// wifi turned off
				String offline = "WiFi off";
				nameone = offline;
			}

			try {
				// getDefaultAdapter returns null on hardware without Bluetooth; isEnabled then
				// throws, the catch shows "no bt", and nametwo stays null for that button.
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();

				if (!mBluetoothAdapter.isEnabled()) {
					String btoff = "BT off";
					nametwo = btoff;
				} else {
					String bton = "BT on";
					nametwo = bton;
				}
			} catch (Exception e322) {

				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

			}

			// Reads only the GPS provider's enabled flag; network location is not considered.
			if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				String gpsoff = "GPS off";
				namethree = gpsoff;

			} else {
				String gpson = "GPS on";
				namethree = gpson;
			}

			// The Bluetooth and Wi-Fi buttons start services, while the GPS button starts an
			// activity; because getService and getActivity produce separate kinds of
			// PendingIntent, the shared request code 0 does not make them collide.
			Intent noti2 = new Intent(this, T_BT_S.class);
			the_two = PendingIntent.getService(this, 0, noti2, 0);

			Intent noti3 = new Intent(this, T_WIFI_T.class);
			the_one = PendingIntent.getService(this, 0, noti3, 0);

			Intent noti4 = new Intent(this, T_GPS_T.class);
			the_three = PendingIntent.getActivity(this, 0, noti4, 0);

		}

		// System mode: the buttons open the battery usage, application list and storage settings
		// screens, with fixed labels.
		if (which_one.startsWith("System")) {

			Intent intent1 = new Intent(ALARM_SOUND);
			the_one = PendingIntent.getActivity(
					Expandable_Bat_A.this, 0, intent1, 0);
			String usageit = "Bat use";
			nameone = usageit;

			Intent intent11 = new Intent(ALL_APPS);
			the_two = PendingIntent.getActivity(
					Expandable_Bat_A.this, 0, intent11, 0);
			String opened_apps = "Running";
			nametwo = opened_apps;

			Intent intent12 = new Intent(STORAGE_SETTINGS);
			the_three = PendingIntent.getActivity(
					Expandable_Bat_A.this, 0, intent12, 0);
			String storage = "Storage";
			namethree = storage;

		}

		// Read after carrier() and gettype() have rewritten it earlier in this call, so it holds
		// the operator name with any network suffix added during this redraw.
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");

		// Expandable options
		sharedPreferences.getString("my_exp_title", timeplug);
		// These reads take fallbacks from the values above, but their results are not assigned, so
		// the lines shown come from the slot tokens read next.
		sharedPreferences.getString("my_line_1", persentage);
		sharedPreferences.getString("my_line_2", temperature);
		sharedPreferences.getString("my_line_3", voltage);
		sharedPreferences.getString("my_line_4", ram);
		sharedPreferences.getString("my_line_5", internal_mem);
		sharedPreferences.getString("my_line_6", sd_mem);
		sharedPreferences.getString("my_line_7", signal);
		sharedPreferences.getString("my_exp_title_bootom", name_3g);

		// EXPANDABLE other source
		String exp_title_top1;
		// Each slot preference holds a token: timeplug, persentage, temperature, voltage, ram,
		// int, sd, sig, net or nothing. By default the expanded view runs title timeplug, lines
		// persentage through sig, and bottom net.
		String line11;
		String line21;
		String xline31;
		String line41;
		String line51;
		String line61;
		String line71;
		String exp_title_bottom1;

		exp_title_top1 = sharedPreferences.getString(
				"my_exp_title1", "timeplug");
		line11 = sharedPreferences.getString("my_line_11",
				"persentage");
		line21 = sharedPreferences.getString("my_line_21",
				"temperature");
		xline31 = sharedPreferences.getString("my_line_31",
				"voltage");
		line41 = sharedPreferences.getString("my_line_41", "ram");
		line51 = sharedPreferences.getString("my_line_51",
				"int");
		line61 = sharedPreferences.getString("my_line_61",
				"sd");
		line71 = sharedPreferences.getString("my_line_71",
				"sig");

		// The bottom-title token is read from "my_exp_title_bootom", spelled as it stands;
		// settings must write that exact key.
		exp_title_bottom1 = sharedPreferences.getString(
				"my_exp_title_bootom", "net");

		// Selecting "nothing" shows whatever this preference holds, which is an empty line unless
		// it has been set.
		String nothing = sharedPreferences.getString("nothing", "");

		// compact
		String con_top_line = sharedPreferences.getString(
				"my_con_top_line", "timeplug");
		// By default the compact lines show the time, the temperature and the RAM, in that order.
		String con_line1 = sharedPreferences.getString(
				"my_con_line1", "temperature");
		String con_line2 = sharedPreferences.getString(
				"my_con_line2", "ram");

		// EXPANDABLE options
		String mexp_title_top = null;
		// Each resolved slot stays null if its token matches none of the ten known values, and the
		// builder then receives null for that line.
		String mline1 = null;
		String mline2 = null;
		String mline3 = null;
		String mline4 = null;
		String mline5 = null;
		String mline6 = null;
		String mline7 = null;
		String mexp_title_bottom = null;

		// compact options
		String mcon_top_line = null;
		// Compact resolved text: the title, content text and subtext of the collapsed
		// notification, used on every API level.
		String mcon_line1 = null;
		String mcon_line2 = null;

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
			mcon_top_line = nothing;
		}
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
			mcon_line1 = nothing;
		}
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
			mcon_line2 = nothing;
		}

		// The same token mapping fills the expanded title, the seven inbox lines and the summary;
		// unlike the compact slots, these appear only in the Jelly Bean EXPANDABLE branch.
		if (exp_title_top1.equals("timeplug")) {
			mexp_title_top = timeplug;
		}
		if (exp_title_top1.equals("persentage")) {
			mexp_title_top = persentage;
		}
		if (exp_title_top1.equals("temperature")) {
			mexp_title_top = temperature;
		}
		if (exp_title_top1.equals("voltage")) {
			mexp_title_top = voltage;
		}
		if (exp_title_top1.equals("ram")) {
			mexp_title_top = ram;
		}
		if (exp_title_top1.equals("int")) {
			mexp_title_top = internal_mem;
		}
		if (exp_title_top1.equals("sd")) {
			mexp_title_top = sd_mem;
		}
		if (exp_title_top1.equals("sig")) {
			mexp_title_top = signal;
		}
		if (exp_title_top1.equals("net")) {
			mexp_title_top = name_3g;
		}

		if (exp_title_top1.equals("nothing")) {
			mexp_title_top = nothing;
		}

		if (line11.equals("timeplug")) {
			mline1 = timeplug;
		}
		if (line11.equals("persentage")) {
			mline1 = persentage;
		}
		if (line11.equals("temperature")) {
			mline1 = temperature;
		}
		if (line11.equals("voltage")) {
			mline1 = voltage;
		}
		if (line11.equals("ram")) {
			mline1 = ram;
		}
		if (line11.equals("int")) {
			mline1 = internal_mem;
		}
		if (line11.equals("sd")) {
			mline1 = sd_mem;
		}
		if (line11.equals("sig")) {
			mline1 = signal;
		}
		if (line11.equals("net")) {
			mline1 = name_3g;
		}
		if (line11.equals("nothing")) {
			mline1 = nothing;
		}

		if (line21.equals("timeplug")) {
			mline2 = timeplug;
		}
		if (line21.equals("persentage")) {
			mline2 = persentage;
		}
		if (line21.equals("temperature")) {
			mline2 = temperature;
		}
		if (line21.equals("voltage")) {
			mline2 = voltage;
		}
		if (line21.equals("ram")) {
			mline2 = ram;
		}
		if (line21.equals("int")) {
			mline2 = internal_mem;
		}
		if (line21.equals("sd")) {
			mline2 = sd_mem;
		}
		if (line21.equals("sig")) {
			mline2 = signal;
		}
		if (line21.equals("net")) {
			mline2 = name_3g;
		}
		if (line21.equals("nothing")) {
			mline2 = nothing;
		}

		if (xline31.equals("timeplug")) {
			mline3 = timeplug;
		}
		if (xline31.equals("persentage")) {
			mline3 = persentage;
		}
		if (xline31.equals("temperature")) {
			mline3 = temperature;
		}
		if (xline31.equals("voltage")) {
			mline3 = voltage;
		}
		if (xline31.equals("ram")) {
			mline3 = ram;
		}
		if (xline31.equals("int")) {
			mline3 = internal_mem;
		}
		if (xline31.equals("sd")) {
			mline3 = sd_mem;
		}
		if (xline31.equals("sig")) {
			mline3 = signal;
		}
		if (xline31.equals("net")) {
			mline3 = name_3g;
		}
		if (xline31.equals("nothing")) {
			mline3 = nothing;
		}

		if (line41.equals("timeplug")) {
			mline4 = timeplug;
		}
		if (line41.equals("persentage")) {
			mline4 = persentage;
		}
		if (line41.equals("temperature")) {
			mline4 = temperature;
		}
		if (line41.equals("voltage")) {
			mline4 = voltage;
		}
		if (line41.equals("ram")) {
			mline4 = ram;
		}
		if (line41.equals("int")) {
			mline4 = internal_mem;
		}
		if (line41.equals("sd")) {
			mline4 = sd_mem;
		}
		if (line41.equals("sig")) {
			mline4 = signal;
		}
		if (line41.equals("net")) {
			mline4 = name_3g;
		}
		if (line41.equals("nothing")) {
			mline4 = nothing;
		}

		if (line51.equals("timeplug")) {
			mline5 = timeplug;
		}
		if (line51.equals("persentage")) {
			mline5 = persentage;
		}
		if (line51.equals("temperature")) {
			mline5 = temperature;
		}
		if (line51.equals("voltage")) {
			mline5 = voltage;
		}
		if (line51.equals("ram")) {
			mline5 = ram;
		}
		if (line51.equals("int")) {
			mline5 = internal_mem;
		}
		if (line51.equals("sd")) {
			mline5 = sd_mem;
		}
		if (line51.equals("sig")) {
			mline5 = signal;
		}
		if (line51.equals("net")) {
			mline5 = name_3g;
		}
		if (line51.equals("nothing")) {
			mline5 = nothing;
		}

		if (line61.equals("timeplug")) {
			mline6 = timeplug;
		}
		if (line61.equals("persentage")) {
			mline6 = persentage;
		}
		if (line61.equals("temperature")) {
			mline6 = temperature;
		}
		if (line61.equals("voltage")) {
			mline6 = voltage;
		}
		if (line61.equals("ram")) {
			mline6 = ram;
		}
		if (line61.equals("int")) {
			mline6 = internal_mem;
		}
		if (line61.equals("sd")) {
			mline6 = sd_mem;
		}
		if (line61.equals("sig")) {
			mline6 = signal;
		}
		if (line61.equals("net")) {
			mline6 = name_3g;
		}
		if (line61.equals("nothing")) {
			mline6 = nothing;
		}

		if (line71.equals("timeplug")) {
			mline7 = timeplug;
		}
		if (line71.equals("persentage")) {
			mline7 = persentage;
		}
		if (line71.equals("temperature")) {
			mline7 = temperature;
		}
		if (line71.equals("voltage")) {
			mline7 = voltage;
		}
		if (line71.equals("ram")) {
			mline7 = ram;
		}
		if (line71.equals("int")) {
			mline7 = internal_mem;
		}
		if (line71.equals("sd")) {
			mline7 = sd_mem;
		}
		if (line71.equals("sig")) {
			mline7 = signal;
		}
		if (line71.equals("net")) {
			mline7 = name_3g;
		}
		if (line71.equals("nothing")) {
			mline7 = nothing;
		}

		if (exp_title_bottom1.equals("timeplug")) {
			mexp_title_bottom = timeplug;
		}
		if (exp_title_bottom1.equals("persentage")) {
			mexp_title_bottom = persentage;
		}
		if (exp_title_bottom1.equals("temperature")) {
			mexp_title_bottom = temperature;
		}
		if (exp_title_bottom1.equals("voltage")) {
			mexp_title_bottom = voltage;
		}
		if (exp_title_bottom1.equals("ram")) {
			mexp_title_bottom = ram;
		}
		if (exp_title_bottom1.equals("int")) {
			mexp_title_bottom = internal_mem;
		}
		if (exp_title_bottom1.equals("sd")) {
			mexp_title_bottom = sd_mem;
		}
		if (exp_title_bottom1.equals("sig")) {
			mexp_title_bottom = signal;
		}
		if (exp_title_bottom1.equals("net")) {
			mexp_title_bottom = name_3g;
		}
		if (exp_title_bottom1.equals("nothing")) {
			mexp_title_bottom = nothing;
		}

		// HIGH maps to 2 (PRIORITY_MAX) and LOW to -2 (PRIORITY_MIN); DYNAMIC and any other or
		// unset value fall back to -1 (PRIORITY_LOW).
		int priorty = 0;

		String tv_set = sharedPreferences.getString(
				"update_tv_set_text", "");

		if (tv_set.equals("DYNAMIC")) {
			priorty = -1;
		} else if (tv_set.equals("HIGH")) {
			priorty = 2;
		} else if (tv_set.equals("LOW")) {
			priorty = -2;
		} else {
			priorty = -1;
		}

		String keyUpdate;
		// Defaults to EXPANDABLE. On Jelly Bean and later, a value other than EXPANDABLE or
		// COMPACT posts nothing during this redraw.
		keyUpdate = sharedPreferences.getString("key_type_text",
				"EXPANDABLE");

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Jelly Bean is the first level where inbox style, action buttons and priority take
		// effect, so older systems go to the RemoteViews branch instead.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			if (keyUpdate.equals("EXPANDABLE")) {
				// setOngoing keeps the notification from being swiped away, and setOnlyAlertOnce
				// stops the ticker and alerts from repeating on each repost with the same id,
				// which happens every battery broadcast.
				NotificationCompat.Builder base = new NotificationCompat.Builder(this)
						.setSmallIcon(icon)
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

				// InboxStyle wraps the same builder, so the collapsed view keeps the compact lines
				// while the expanded view shows the seven slot lines under the big title, with the
				// summary at the bottom.
				Notification notification = new NotificationCompat.InboxStyle(base)
						.addLine(mline1)
						.addLine(mline2)
						.addLine(mline3)
						.addLine(mline4)
						.addLine(mline5)
						.addLine(mline6)
						.addLine(mline7)
						.setBigContentTitle(mexp_title_top)
						.setSummaryText(mexp_title_bottom)
						.build();

				// Reposting with the fixed id replaces the existing notification in place.
				notMan.notify(ID_NOT2, notification);

			} else if (keyUpdate.equals("COMPACT")) {

				// COMPACT is the same notification without action buttons or the inbox expansion.
				Notification base = new NotificationCompat.Builder(this)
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

				notMan.notify(ID_NOT2, base);
			}

		} else {

			try {

				// Legacy path: the deprecated Notification constructor with a custom layout, where
				// the icon comes from the percentage and the "when" time is 0.
				Notification notification = new Notification(
						icon,
						"Notification started", 0);
						// The custom layout "remote" must contain the ids iv1, tv1, tv2 and tv3; a
						// missing view would make the post fail, and the catch below reports that
						// in a toast.
						RemoteViews contentView = new RemoteViews(
								getPackageName(), R.layout.remote);
						// On this path, tapping opens MainActivity directly, while the compat
						// paths use this package's launch intent.
						Intent notificationIntenteeee = new Intent(
								this, MainActivity.class);
						PendingIntent contentIntenteeee = PendingIntent
								.getActivity(this, 0,
										notificationIntenteeee, 0);
						contentView.setImageViewBitmap(R.id.iv1, image);
						contentView.setTextViewText(R.id.tv1, mcon_top_line);
						contentView.setTextViewText(R.id.tv2, mcon_line1);
						contentView.setTextViewText(R.id.tv3, mcon_line2);
						// These two flags give the same non-dismissable, ongoing behaviour that
						// setOngoing(true) gives on the compat path.
						notification.flags |= Notification.FLAG_NO_CLEAR;
						notification.flags |= Notification.FLAG_ONGOING_EVENT;
						// The text colours are picked by system version, so the text contrasts
						// with the notification background used by that version.
						if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {
							contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
							contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
							contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));

						} else {

							contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
							contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
							contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));
						}

						notification.contentIntent = contentIntenteeee;
						notification.contentView = contentView;
						notMan.notify(HELLO_ID, notification);

			} catch (Exception e22) {
				// Any failure while building or posting is shown to the user as a long toast with
				// the exception text, and no notification is posted.
				Toast.makeText(Expandable_Bat_A.this, "Failed to load notification! " + e22, Toast.LENGTH_LONG).show();
			}

		}
	}

	/**
	 * Resets "name_3g_wifi" to the bare operator name on every redraw before gettype appends a
	 * suffix, so suffixes never pile up across redraws. With no operator, the name is an empty
	 * string.
	 */
	private void carrier() {
		String Network1 = "";
		TelephonyManager phoneManager = (TelephonyManager) Expandable_Bat_A.this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String carrier = phoneManager.getNetworkOperatorName();
		Network1 = carrier;

		SavePreferences("name_3g_wifi", Network1);

		Log.e("carrier", "me");
		gettype();
	}

	/**
	 * Appends the connection kind to the name carrier() just stored. Mobile is checked first, so
	 * when both mobile and Wi-Fi are connected, only the mobile generation suffix is added.
	 */
	private void gettype() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Bat_A.this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");

		ConnectivityManager conMan = (ConnectivityManager) Expandable_Bat_A.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		try {
			// Indices 0 and 1 are the mobile and Wi-Fi network types; on a device without one of
			// them, getNetworkInfo can return null, and the resulting exception is handled by the
			// catch below.
			NetworkInfo.State mobile = conMan.getNetworkInfo(0).getState(); // mobile
			NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState(); // wifi

			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {
				Log.e("mmmmmmmmmmmmm", "mobile");
				type();
			} else if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {
				Log.e("mmmmmmmmmmmmmv", "wifi");

				// For example, operator "Op" on Wi-Fi is stored as "Op   Wi-Fi", with three spaces
				// before the suffix.
				SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
			}
		} catch (Exception e2) {
			// Fallback when the mobile query fails: it still checks Wi-Fi and clears the stored
			// signal text, so no stale signal line is shown.
			check_if_wifi_conected();
			SavePreferences("my_signal", "");

		}

	}

	/**
	 * Checks only Wi-Fi through the TYPE_WIFI constant. When Wi-Fi is down, it rewrites the name
	 * unchanged, so no suffix is added.
	 */
	private void check_if_wifi_conected() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Bat_A.this);

		String name_3g = sharedPreferences.getString("name_3g_wifi", "");

		ConnectivityManager connectivityManager = (ConnectivityManager) Expandable_Bat_A.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.getState();
		if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {
			Log.e("mmmmmmmmmmmmmf", "wifi");

			SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
		} else {
			SavePreferences("name_3g_wifi", "" + name_3g);
		}

	}

	/**
	 * Maps the telephony network type code to a generation suffix on the stored name; for example,
	 * code 13 turns "Op" into "Op (4g)". Codes that are not listed reach the default case and
	 * leave the name as it is.
	 */
	private void type() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g_wifi = sharedPreferences.getString("name_3g_wifi", "");

		String typeDescription = "";
		TelephonyManager myTelephonyManager = (TelephonyManager) Expandable_Bat_A.this
				.getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = myTelephonyManager.getNetworkType();

		switch (networkType) {
		case 0:
			typeDescription = "Unknown ";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			// Types without a generation label rewrite the name unchanged; typeDescription is only
			// logged.
			SavePreferences("name_3g_wifi", name_3g_wifi);
			break;
		case 1:
			typeDescription = "GPRS(2.5g) ";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (2g+)");
			break;
		case 2:
			typeDescription = "EDGE (2g+)";
			Log.e("mmmmmmmmmmmmm", "type : " + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (2g+)");
			break;
		case 14:
			typeDescription = "eHRPD";
			Log.e("mmmmmmmmmmmmm", "type : " + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi);
			break;
		case 3:
			typeDescription = "UMTS (3g)";
			Log.e("mmmmmmmmmmmmm", "type : " + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (3g)");
			break;
		case 4:
			typeDescription = "CDMA (3g)";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (3g)");
			break;
		case 5:
			typeDescription = "EVDO rev. 0";
			Log.e("mmmmmmmmmmmmm", "type : " + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi);
			break;
		case 6:
			typeDescription = "EVDO rev. A";
			Log.e("mmmmmmmmmmmmm", "type : " + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi);
			break;
		case 7:
			typeDescription = "1xRTT(2g) ";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (2g)");
			break;
		case 8:
			typeDescription = "HSDPA (3g+)";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");
			break;
		case 9:
			typeDescription = "HSUPA(3g+) ";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");
			break;
		case 10:
			typeDescription = "HSPA (3g+)";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");
			break;

		case 15:
			typeDescription = "HSPA(3g+)";
			Log.e("mmmmmmmmmmmmm", "type : " + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (3g+)");
			break;
		case 11:
			typeDescription = "iDen ";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi);
			break;
		case 12:
			typeDescription = "EVDO rev. B ";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi);
			break;
		case 13:
			typeDescription = "LTE (4g) ";
			Log.e("mmmmmmmmmmmmm", "type :" + typeDescription);
			SavePreferences("name_3g_wifi", name_3g_wifi + " (4g)");
			break;
		default:
			break;

		}
	}

	/**
	 * When quiet hours are enabled ("yes"), the alert receiver is only re-registered outside the
	 * quiet window; otherwise it is re-registered on every redraw.
	 */
	private void lowbat() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Bat_A.this);
		String q_hours = sharedPreferences.getString(
				"q_hours_key", "");
		if (q_hours.equals("yes")) {
			low_bat();
		} else {
			hours_ok_so_show();
		}
	}

	/**
	 * Compares the zero-padded "HH:mm" strings lexicographically, which orders them like clock
	 * times. Wake "07:00" against sleep "23:00" is smaller, so the window crosses midnight. Two
	 * equal times, including the "00:00" defaults, take the first branch.
	 */
	private void low_bat() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString(
				"quiet_hours_to", "00:00");

		final DateFormat getGreatTime = new SimpleDateFormat("HH:mm");
		getGreatTime.format(new Date());

		// A result of 0 or more means the wake time is not earlier than the sleep time.
		if ((user_wake_time).compareTo(user_sleep_time) >= 0) {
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

	/**
	 * Quiet window crossing midnight, such as sleep 23:00 and wake 07:00: the alert receiver is
	 * registered only when the current time lies between wake and sleep inclusive, so 12:30
	 * qualifies and 02:00 does not.
	 */
	private void check_quiet_hours_sleep_grater() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString(
				"quiet_hours_to", "00:00");

		// Parsing a bare "HH:mm" gives a time on the same base day for all three values, so the
		// comparison uses only the time of day.
		final SimpleDateFormat getGreatTime = new SimpleDateFormat("HH:mm");
		String currentDateTimeString = getGreatTime.format(new Date());
		Date d1 = null, d2 = null, myDate = null;

		try {
			d1 = getGreatTime.parse(user_sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			d2 = getGreatTime.parse(user_wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			myDate = getGreatTime.parse(currentDateTimeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (myDate.getTime() >= d2.getTime()
				&& myDate.getTime() <= d1.getTime()) {
			hours_ok_so_show();
		}
	}

	/**
	 * Quiet window within one day, such as sleep 01:00 and wake 06:00: the receiver is registered
	 * when now is before 01:00 or after 06:00. With both at "00:00", every minute except 00:00
	 * qualifies.
	 */
	private void check_quiet_hours_wake_grater() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString(
				"quiet_hours_to", "00:00");

		final SimpleDateFormat getGreatTime = new SimpleDateFormat("HH:mm");
		String currentDateTimeString = getGreatTime.format(new Date());
		Date d1 = null, d2 = null, myDate = null;

		try {
			d1 = getGreatTime.parse(user_sleep_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		try {
			d2 = getGreatTime.parse(user_wake_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			myDate = getGreatTime.parse(currentDateTimeString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (myDate.getTime() < d1.getTime()
				|| myDate.getTime() > d2.getTime()) {
			hours_ok_so_show();
		}
	}

	/**
	 * The alert receiver currently registered by hours_ok_so_show, or null; tracked so it can be
	 * replaced or removed exactly once.
	 */
	private BroadcastReceiver lowBatReceiver;

	private void releaseLowBatReceiver() {
		if (lowBatReceiver != null) {
			try {
				unregisterReceiver(lowBatReceiver);
			} catch (IllegalArgumentException e) {
				// It already unregistered itself after an alert.
			}
			// Clearing the field makes a second release a no-op, so onDestroy after a replacement
			// does not try to unregister the same receiver twice.
			lowBatReceiver = null;
		}
	}

	/**
	 * Registers a fresh receiver on each call in place of the previous one, and it also
	 * unregisters itself after an alert fires.
	 */
	private void hours_ok_so_show() {
		// Each battery broadcast is handled by plug state: on AC or USB it arms the low-battery
		// alert and may give a one-time full-charge alert; unplugged, it may start power saving
		// and gives at most one low-battery alert per discharge.
		BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				// An absent "plugged" extra gives -1, which matches none of the branches, so that
				// broadcast does nothing.
				int plugged = intent.getIntExtra("plugged", -1);
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					String noticgarged = "noyichar";
					String full = "100";

					// Setting "notilow" to "warn" while charging is what arms the low-battery
					// alert for the next discharge.
					SavePreferences("notilow", "warn");

					SharedPreferences sharedPreferences;
					sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");

					// full warning
					String full_waring = sharedPreferences.getString(
							"warn_full_bat", "no");

					String noti = sharedPreferences.getString(
							"noti", "noyichar");

					// The full-charge alert needs exactly "100%" stored, the warning enabled, and
					// "noti" still at its unset value; setting "noti" to "dontnoti" afterwards
					// stops it from repeating until the device is unplugged.
					if ((persentage.equals(full + "%")) && full_waring.equals("yes") && (noticgarged.equals(noti))) {

						vibrator.vibrate(100);

						MediaPlayer Alph = MediaPlayer.create(context, R.raw.alpha);
						Alph.start();

						// After unregistering itself, the receiver is still held in
						// lowBatReceiver; the catch in releaseLowBatReceiver absorbs the error
						// when that stale reference is released later.
						Expandable_Bat_A.this
								.unregisterReceiver(this);

						SavePreferences("noti", "dontnoti");

					}

				} else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {

					SavePreferences("notilow", "warn");
					String full = "100";

					String noticgarged = "noyichar";

					SharedPreferences sharedPreferences;
					sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");

					String noti = sharedPreferences.getString(
							"noti", "noyichar");
					String full_waring = sharedPreferences.getString(
							"warn_full_bat", "no");

					if ((persentage.equals(full + "%")) && full_waring.equals("yes") && (noticgarged.equals(noti))) {

						vibrator.vibrate(100);
						MediaPlayer Alph = MediaPlayer.create(context, R.raw.alpha);
						Alph.start();

						Expandable_Bat_A.this.unregisterReceiver(this);

						SavePreferences("noti", "dontnoti");
					}

				} else if (plugged == 0) {

					// On battery, power saving is checked first, then "noti" is reset so the
					// full-charge alert can fire again on the next charge.
					powersave();

					SavePreferences("noti", "noyichar");
					SharedPreferences sharedPreferences;
					sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(context);
					String key_low_bat_per = sharedPreferences.getString(
							"key_low_bat_per", "");

					String warn_low_bat = sharedPreferences.getString(
							"warn_low_bat", "");
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");
					// "notilow" is empty until the device has been plugged in at least once, so no
					// low alert can fire before the first charge.
					String notilow = sharedPreferences.getString(
							"notilow", "");
					sharedPreferences.getString("chargelevnoti", "");

					String c = String.valueOf(persentage);
					String l = String.valueOf(key_low_bat_per);

					sharedPreferences.getString("warn_noti_plugged", "no");

					// Both values need a "%" to be compared: raw_persentage "15%" and a limit of
					// "20%" give 15 ≤ 20, so the alert can fire. A limit stored without "%" skips
					// the check entirely.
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

									if (warn_low_bat.equals("yes")) {

										if (notilow.equals("warn")) {

											vibrator.vibrate(100);

											final MediaPlayer tobetheone;
											tobetheone = MediaPlayer.create(context, R.raw.instance);
											tobetheone.start();

											// Clearing "notilow" together with unregistering this
											// receiver limits the alert to once until the next
											// plug-in re-arms it.
											SavePreferences("notilow", "");

											// A duration of 1 is the value of Toast.LENGTH_LONG.
											Toast.makeText(Expandable_Bat_A.this, "Battery low " + persentage, 1).show();
											Expandable_Bat_A.this.unregisterReceiver(this);
										}
									}

								}
							}
						}
					}
				}

			}
		};
		// This string is the battery-changed action, which is sticky, so the new receiver
		// immediately gets the current state without waiting for the next change.
		IntentFilter filter = new IntentFilter(
				"android.intent.action.BATTERY_CHANGED");
		// Releasing the previous receiver first keeps at most one alert receiver registered, even
		// though every redraw calls this method.
		releaseLowBatReceiver();
		lowBatReceiver = receiver;
		registerReceiver(receiver, filter);
	}

	/**
	 * Starts Turn_On_Power_Save when the stored percentage is at or below the power-save limit,
	 * using the same "%"-stripping parse as the low-battery alert. For example, "12%" against
	 * "15%" qualifies when both switches are "yes".
	 */
	private void powersave() {
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(Expandable_Bat_A.this);
		String power_save_key = sharedPreferences.getString(
				"power_save_key", "no");
		String percentage = sharedPreferences.getString(
				"raw_persentage", "");
		String key_low_bat_per = sharedPreferences.getString(
				"key_low_power_save_per", "");
		String key_notif_Power_save = sharedPreferences.getString(
				"key_notif_Power_save", "no");

		String c = String.valueOf(percentage);
		String l = String.valueOf(key_low_bat_per);

		sharedPreferences.getString("warn_noti_plugged", "no");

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

						if (power_save_key.equals("yes")) {

							if (key_notif_Power_save.equals("yes")) {

								// Setting "key_notif_Power_save" to "no" right after starting the
								// service means later broadcasts skip the start while that
								// preference stays "no".
								startService(new Intent(this, Turn_On_Power_Save.class));
								SavePreferences(
										"key_notif_Power_save",
										"no");
							}

						}

					}
				}
			}
		}
	}

}
