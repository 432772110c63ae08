/*
 * Gathers battery, memory, storage, signal and carrier readings into the app's default
 * SharedPreferences and rebuilds one ongoing status notification from them. A sticky battery
 * broadcast, and the first connectivity change, each schedule showNotification one second later on
 * the main thread. showNotification first refreshes the carrier label (carrier, gettype, type) and
 * re-arms the battery alert receiver (lowbat and the quiet-hours checks). Only then does it read
 * the stored strings, pick an icon and layout, and post under one fixed ID. The preferences file
 * is the shared state between these steps, so each writer must commit before the next reader runs.
 * The lowBatReceiver field tracks the one alert receiver currently registered so it can be swapped
 * or released.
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
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service with no binding. Battery and connectivity receivers, a phone-state listener and
 * a timer live from onCreate to onDestroy, and every notification update is driven by those
 * callbacks.
 */
public class Expandable_Honey extends Service {

	/**
	 * Reassigned each time the Toggles shortcut mode builds its buttons, and read only there.
	 */
	WifiManager wifi;
	NetworkInfo ni;
	/**
	 * Set the first time the battery receiver runs, together with MyListener. onDestroy needs both
	 * to stop signal-strength callbacks.
	 */
	TelephonyManager Tel;
	TelephonyManager Tel2;
	/**
	 * Stays null until the first battery broadcast, so it doubles as the flag that the signal
	 * listener has been registered.
	 */
	PhoneStateListener MyListener;
	/**
	 * Assigned in onCreate. Every notify call goes through it, so no notification can be posted
	 * before onCreate has run.
	 */
	private NotificationManager notMan;
	/**
	 * Used by the alert receiver built in hours_ok_so_show for its 100 ms vibration.
	 */
	private Vibrator vibrator;
	/**
	 * Every notify call in this class passes this ID, so each update replaces the single
	 * notification instead of adding another.
	 */
	private static final int HELLO_ID = 1;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";
	private final int ID_NOT2 = 1;

	/**
	 * Boxed counter written from the Timer's background thread once per second.
	 */
	private Long counter = 0L;
	/**
	 * Created with the service instance and cancelled in onDestroy. A cancelled Timer rejects new
	 * tasks, so incrementCounter must not run after shutdownCounter.
	 */
	private Timer timer = new Timer();
	/**
	 * Receiver most recently registered by hours_ok_so_show, or null. It is kept so it can be
	 * unregistered before a replacement is registered and when the service is destroyed.
	 */
	private BroadcastReceiver lowBatReceiver;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	/**
	 * Saves version strings, then registers the battery and connectivity receivers that drive all
	 * later notification updates.
	 */
	public void onCreate() {

		super.onCreate();

		String A_verion = Build.VERSION.RELEASE;

		PackageInfo pInfo = null;
		try {
			// Looks up this app's own package info; flag 0 requests no extra details.
			pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;

		// Stored as full display sentences under App_version and Android_version for readers of
		// the shared preferences.
		SavePreferences("App_version", ("Application version: " + version));
		SavePreferences("Android_version", ("Your device is running Android: " + A_verion));

		// ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
		// once and produces the first notification without waiting for a real change.
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		incrementCounter();

		// The battery receiver runs on the main thread and so cannot fire until onCreate returns,
		// which means notMan is set before any notification is built.
		notMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Registered once here and removed by the receiver itself after its first broadcast.
		registerReceiver(networkStateReceiver, filter);
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

	}

	/**
	 * Undoes onCreate and any later registrations: the battery receiver, the timer, the signal
	 * listener and the alert receiver.
	 */
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBatInfoReceiver);
		shutdownCounter();
		// Tel and MyListener are still null if no battery broadcast ever arrived, and then there
		// is nothing to stop.
		if (Tel != null && MyListener != null) {
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		releaseLowBatReceiver();

	}

	/**
	 * Unregisters the current alert receiver and clears the field, so calling this again, or after
	 * the receiver removed itself, does nothing.
	 */
	private void releaseLowBatReceiver() {
		if (lowBatReceiver != null) {
			try {
				unregisterReceiver(lowBatReceiver);
			} catch (IllegalArgumentException e) {
				// already unregistered by itself
			}
			lowBatReceiver = null;
		}
	}

	/**
	 * Schedules a task that adds one to counter every 1000 ms at a fixed rate, starting
	 * immediately because the initial delay is 0.
	 */
	private void incrementCounter() {
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				counter++;
			}
		}, 0, 1000);
	}

	/**
	 * Cancelling discards every scheduled task. The field is assigned at construction and is not
	 * reassigned in this class.
	 */
	private void shutdownCounter() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Handles only the first connectivity change after onCreate. It schedules a refresh and then
	 * unregisters itself, so later network changes reach the notification only through battery
	 * broadcasts.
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
	 * The Handler binds to the looper of the calling thread. Callers here are receivers on the
	 * main thread, so the rebuild runs on the main thread 1000 ms later. showNotification ignores
	 * its three arguments and builds everything from preferences.
	 */
	private void delay_update2() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, 1);

			}
		};

		handler.postDelayed(r, 1000);

	}

	/**
	 * Same delayed rebuild as delay_update2. The battery receiver calls it only after all its
	 * preference writes, so the rebuild reads this broadcast's values.
	 */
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
	 * Turns each battery broadcast, plus current RAM and storage figures, into preference strings,
	 * then schedules a notification rebuild.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {

			// The listener is created and registered on the first battery broadcast only.
			if (MyListener == null) {
				// Registered inside the battery callback rather than in onCreate, so the signal
				// line appears only after the first battery broadcast.
				MyListener = new MyPhoneStateListener();
				Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}

			// Level 0 is used if the extra is missing. It flows unchanged into the percentage keys
			// and the icon choice.
			int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			int activity = intent.getIntExtra("activity", 0);
			String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			// "temperature" is the key behind BatteryManager.EXTRA_TEMPERATURE, whose value is in
			// tenths of a degree Celsius.
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			String temp = String.valueOf(temperature);
			String str1 = String.valueOf(temperature);
			// Dropping the last digit truncates the tenths: 312 becomes "31". A one-digit value
			// such as 0 or 5 becomes an empty string.
			String finaltemp = (str1.substring(0, str1.length() - 1));
			String str2 = String.valueOf(voltage);
			// Voltage is in millivolts. For 4123, str3 is "4", and str4 takes at most the last two
			// characters of that one-character string, so it is also "4".
			String str3 = (str2.substring(0, 1));
			String str4 = str3.substring(Math.max(0, str3.length() - 2));
			String strVolt = String.valueOf(voltage);
			// The last three digits are the fraction, so 4123 yields "4.123v". A value of 950
			// traces to "9" and "950", giving "9.950v".
			String finalvolt = strVolt.substring(Math.max(0, strVolt.length() - 3));
			StatFs statFs1 = new StatFs(Environment.getDataDirectory().getPath());
			// Casting to long before multiplying keeps large partitions from overflowing int. For
			// example, 250000 blocks of 4096 bytes is 1,024,000,000 bytes, which divides down to
			// 976 MB (integer division truncates).
			int Free = (int) ((long) statFs1.getAvailableBlocks() * statFs1.getBlockSize() / 1048576);

			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; dividing by 1048576 gives whole megabytes, truncated.
			long availableMegs = mi.availMem / 1048576L;

			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Same bytes-to-MB conversion for external storage, with the long cast on the block
			// size.
			long megAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks() / 1048576;

			// This value ends in "mb)", unlike the raw_sd_mem and my_sd_mem values below.
			SavePreferences("sdmem", String.valueOf((megAvailable) + "mb)"));

			String ram = ("Available RAM:  " + String.valueOf(availableMegs) + "mb");
			String the_vol = ("Current voltage:  " + str4 + "." + finalvolt + "v");
			String the_temp = ("Battery temperature:  " + finaltemp + "\u00B0C");
			String persent = ("Battery remaining:  " + String.valueOf(level) + "%");
			String internal_mem = ("Internal memory:  " + String.valueOf(Free) + "mb");
			String sd_memory = ("Available SD memory:  " + String.valueOf(megAvailable) + "mb");

			// The raw_* values keep their units. hours_ok_so_show and powersave strip the "%" from
			// raw_persentage before comparing it as a number, and the full-charge alert matches it
			// against "100%".
			SavePreferences("raw_persentage", String.valueOf(level) + "%");

			SavePreferences("raw_voltage", str4 + "." + finalvolt + "v");
			SavePreferences("raw_bat_temp", finaltemp + "\u00B0C");
			SavePreferences("raw_ram", String.valueOf(availableMegs) + "mb");
			SavePreferences("raw_internal_mem", String.valueOf(Free) + "mb");
			SavePreferences("raw_sd_mem", String.valueOf(megAvailable) + "mb");

			// A bare number such as "57", matched exactly by showNotification against "1" to "100"
			// to pick the icon.
			SavePreferences("percentage_raw", String.valueOf(level));

			// The my_* keys hold labelled sentences such as "Battery remaining:  57%". These are
			// the values the notification lines show.
			SavePreferences("my_persentage", persent);

			SavePreferences("my_voltage", the_vol);

			SavePreferences("my_bat_temp", the_temp);

			SavePreferences("my_ram", ram);

			SavePreferences("my_internal_mem", internal_mem);

			SavePreferences("my_sd_mem", sd_memory);
			// Scheduled only after every write above, and SavePreferences commits synchronously,
			// so the delayed rebuild sees this broadcast's data.
			delay_update();

			Log.e("is it me", "me me me");

		}
	};

	/**
	 * Writes the signal line whenever strength changes, but does not rebuild the notification; the
	 * new text appears at the next battery-driven update. getGsmSignalStrength reports an ASU
	 * value from 0 to 31, or 99 when unknown.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {

		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			SavePreferences("my_signal", "Signal strenght:  " + String.valueOf(signalStrength.getGsmSignalStrength()));

		}
	}

	/**
	 * Opens a fresh editor and commits a single key synchronously on every call, so the many calls
	 * per battery broadcast each write to disk before returning. The commit result is ignored.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Builds and posts the status notification from stored preference strings. It first refreshes
	 * the network label and the alert receiver, then picks the icon, shortcut buttons, text lines,
	 * priority and layout.
	 */
	private void showNotification(String text, boolean ongoing, int id) {
		Log.e("show", "noti");
		// Runs before the preferences are read so that name_3g below already holds this update's
		// carrier and network-type label.
		carrier();
		// lowbat() may register a battery receiver on each call, replacing the previous one. That receiver handles the
		// full-charge, low-battery and power-save alerts.
		lowbat();
		
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String per_raw = sharedPreferences.getString("percentage_raw", "");

		// Current time of day. It is used only as the fallback when my_timeplug has never been
		// stored.
		String timestamp = DateFormat.getTimeInstance().format(new Date());

		String persentage = sharedPreferences.getString("my_persentage", "");
		String temperature = sharedPreferences.getString("my_bat_temp", "");
		String voltage = sharedPreferences.getString("my_voltage", "");

		String ram = sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString("my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences.getString("my_signal", "");
		String timeplug = sharedPreferences.getString("my_timeplug", timestamp);

		// These stay null and 0 when percentage_raw is not exactly "1" to "100", for example "0",
		// or empty before the first battery broadcast.
		Bitmap image = null;
		int icon = 0;

		// Each check is an exact string match and the values are distinct, so at most one of these
		// hundred blocks applies; "07" would match none.
		if (per_raw.equals("1")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hone);
			icon = R.drawable.hone;
		}

		if (per_raw.equals("2")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwo);
			icon = R.drawable.htwo;
		}

		if (per_raw.equals("3")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthree);
			icon = R.drawable.hthree;
		}

		if (per_raw.equals("4")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfour);
			icon = R.drawable.hfour;
		}

		if (per_raw.equals("5")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfive);
			icon = R.drawable.hfive;
		}

		if (per_raw.equals("6")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsix);
			icon = R.drawable.hsix;
		}

		if (per_raw.equals("7")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseven);
			icon = R.drawable.hseven;
		}

		if (per_raw.equals("8")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.height);
			icon = R.drawable.height;
		}

		if (per_raw.equals("9")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnine);
			icon = R.drawable.hnine;
		}

		if (per_raw.equals("10")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hten);
			icon = R.drawable.hten;
		}
		if (per_raw.equals("11")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heleven);
			icon = R.drawable.heleven;
		}

		if (per_raw.equals("12")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htweleve);
			icon = R.drawable.htweleve;
		}

		if (per_raw.equals("13")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirteen);
			icon = R.drawable.hthirteen;
		}

		if (per_raw.equals("14")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hforteen);
			icon = R.drawable.hforteen;
		}
		if (per_raw.equals("15")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfifteen);
			icon = R.drawable.hfifteen;
		}
		if (per_raw.equals("16")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixteen);
			icon = R.drawable.hsixteen;
		}

		if (per_raw.equals("17")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventeen);
			icon = R.drawable.hseventeen;
		}

		if (per_raw.equals("18")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heighteen);
			icon = R.drawable.heighteen;
		}

		if (per_raw.equals("19")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hninteen);
			icon = R.drawable.hninteen;
		}
		if (per_raw.equals("20")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwenty);
			icon = R.drawable.htwenty;
		}
		if (per_raw.equals("21")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentyone);
			icon = R.drawable.htwentyone;
		}

		if (per_raw.equals("22")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentytwo);
			icon = R.drawable.htwentytwo;
		}

		if (per_raw.equals("23")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentythree);
			icon = R.drawable.htwentythree;
		}

		if (per_raw.equals("24")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentyfour);
			icon = R.drawable.htwentyfour;
		}
		if (per_raw.equals("25")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentyfive);
			icon = R.drawable.htwentyfive;
		}
		if (per_raw.equals("26")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentysix);
			icon = R.drawable.htwentysix;
		}

		if (per_raw.equals("27")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentyseven);
			icon = R.drawable.htwentyseven;
		}

		if (per_raw.equals("28")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentyeight);
			icon = R.drawable.htwentyeight;
		}

		if (per_raw.equals("29")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.htwentynine);
			icon = R.drawable.htwentynine;
		}
		if (per_raw.equals("30")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirty);
			icon = R.drawable.hthirty;
		}
		if (per_raw.equals("31")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtyone);
			icon = R.drawable.hthirtyone;
		}

		if (per_raw.equals("32")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtytwo);
			icon = R.drawable.hthirtytwo;
		}

		if (per_raw.equals("33")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtythree);
			icon = R.drawable.hthirtythree;
		}

		if (per_raw.equals("34")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtyfour);
			icon = R.drawable.hthirtyfour;
		}
		if (per_raw.equals("35")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtyfive);
			icon = R.drawable.hthirtyfive;
		}
		if (per_raw.equals("36")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthritysix);
			icon = R.drawable.hthritysix;
		}

		if (per_raw.equals("37")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtyseven);
			icon = R.drawable.hthirtyseven;
		}

		if (per_raw.equals("38")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtyeight);
			icon = R.drawable.hthirtyeight;
		}

		if (per_raw.equals("39")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hthirtynine);
			icon = R.drawable.hthirtynine;
		}

		if (per_raw.equals("40")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hforty);
			icon = R.drawable.hforty;
		}
		if (per_raw.equals("41")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortyone);
			icon = R.drawable.hfortyone;
		}

		if (per_raw.equals("42")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortytwo);
			icon = R.drawable.hfortytwo;
		}

		if (per_raw.equals("43")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortythree);
			icon = R.drawable.hfortythree;
		}
		if (per_raw.equals("44")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortyfour);
			icon = R.drawable.hfortyfour;
		}
		if (per_raw.equals("45")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortyfive);
			icon = R.drawable.hfortyfive;
		}
		if (per_raw.equals("46")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortysix);
			icon = R.drawable.hfortysix;
		}

		if (per_raw.equals("47")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortyseven);
			icon = R.drawable.hfortyseven;
		}

		if (per_raw.equals("48")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortyeight);
			icon = R.drawable.hfortyeight;
		}

		if (per_raw.equals("49")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfortynine);
			icon = R.drawable.hfortynine;
		}
		if (per_raw.equals("50")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfifty);
			icon = R.drawable.hfifty;
		}
		if (per_raw.equals("51")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftyone);
			icon = R.drawable.hfiftyone;
		}

		if (per_raw.equals("52")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftytwo);
			icon = R.drawable.hfiftytwo;
		}

		if (per_raw.equals("53")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftythree);
			icon = R.drawable.hfiftythree;
		}
		if (per_raw.equals("54")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftyfour);
			icon = R.drawable.hfiftyfour;
		}
		if (per_raw.equals("55")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftyfive);
			icon = R.drawable.hfiftyfive;
		}
		if (per_raw.equals("56")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftysix);
			icon = R.drawable.hfiftysix;
		}

		if (per_raw.equals("57")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftyseven);
			icon = R.drawable.hfiftyseven;
		}

		if (per_raw.equals("58")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftyeight);
			icon = R.drawable.hfiftyeight;
		}

		if (per_raw.equals("59")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hfiftynine);
			icon = R.drawable.hfiftynine;
		}
		if (per_raw.equals("60")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixty);
			icon = R.drawable.hsixty;
		}
		if (per_raw.equals("61")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtyone);
			icon = R.drawable.hsixtyone;
		}

		if (per_raw.equals("62")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtytwo);
			icon = R.drawable.hsixtytwo;
		}

		if (per_raw.equals("63")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtythree);
			icon = R.drawable.hsixtythree;
		}
		if (per_raw.equals("64")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtyfour);
			icon = R.drawable.hsixtyfour;
		}
		if (per_raw.equals("65")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtyfive);
			icon = R.drawable.hsixtyfive;
		}
		if (per_raw.equals("66")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtysix);
			icon = R.drawable.hsixtysix;
		}

		if (per_raw.equals("67")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtyseven);
			icon = R.drawable.hsixtyseven;
		}

		if (per_raw.equals("68")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtyeight);
			icon = R.drawable.hsixtyeight;
		}

		if (per_raw.equals("69")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hsixtynine);
			icon = R.drawable.hsixtynine;
		}
		if (per_raw.equals("70")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventy);
			icon = R.drawable.hseventy;
		}
		if (per_raw.equals("71")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventyone);
			icon = R.drawable.hseventyone;
		}

		if (per_raw.equals("72")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventytwo);
			icon = R.drawable.hseventytwo;
		}

		if (per_raw.equals("73")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventythree);
			icon = R.drawable.hseventythree;
		}
		if (per_raw.equals("74")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventyfour);
			icon = R.drawable.hseventyfour;
		}
		if (per_raw.equals("75")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventyfive);
			icon = R.drawable.hseventyfive;
		}
		if (per_raw.equals("76")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventysix);
			icon = R.drawable.hseventysix;
		}

		if (per_raw.equals("77")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventyseven);
			icon = R.drawable.hseventyseven;
		}

		if (per_raw.equals("78")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventyeight);
			icon = R.drawable.hseventyeight;
		}

		if (per_raw.equals("79")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hseventynine);
			icon = R.drawable.hseventynine;
		}

		if (per_raw.equals("80")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heighty);
			icon = R.drawable.heighty;
		}

		if (per_raw.equals("81")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightyone);
			icon = R.drawable.heightyone;
		}

		if (per_raw.equals("82")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightytwo);
			icon = R.drawable.heightytwo;
		}

		if (per_raw.equals("83")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightythree);
			icon = R.drawable.heightythree;
		}
		if (per_raw.equals("84")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heighgtyfour);
			icon = R.drawable.heighgtyfour;
		}
		if (per_raw.equals("85")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightyfive);
			icon = R.drawable.heightyfive;
		}
		if (per_raw.equals("86")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightysix);
			icon = R.drawable.heightysix;
		}

		if (per_raw.equals("87")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightyseven);
			icon = R.drawable.heightyseven;
		}

		if (per_raw.equals("88")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightyeight);
			icon = R.drawable.heightyeight;
		}

		if (per_raw.equals("89")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.heightynine);
			icon = R.drawable.heightynine;
		}
		if (per_raw.equals("90")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hninty);
			icon = R.drawable.hninty;
		}
		if (per_raw.equals("91")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintyone);
			icon = R.drawable.hnintyone;
		}

		if (per_raw.equals("92")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintytwo);
			icon = R.drawable.hnintytwo;
		}

		if (per_raw.equals("93")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintythree);
			icon = R.drawable.hnintythree;
		}
		if (per_raw.equals("94")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintyfour);
			icon = R.drawable.hnintyfour;
		}
		if (per_raw.equals("95")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintyfive);
			icon = R.drawable.hnintyfive;
		}
		if (per_raw.equals("96")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintysix);
			icon = R.drawable.hnintysix;
		}

		if (per_raw.equals("97")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintyseven);
			icon = R.drawable.hnintyseven;
		}

		if (per_raw.equals("98")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintyeight);
			icon = R.drawable.hnintyeight;
		}

		if (per_raw.equals("99")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hnintynine);
			icon = R.drawable.hnintynine;
		}
		if (per_raw.equals("100")) {
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.hhundred);
			icon = R.drawable.hhundred;
		}

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager systemService = (NotificationManager) this.getSystemService(ns);
		Intent notificationIntent = new Intent(this, Expandable_Blue.class);
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		PackageManager packageManager = (PackageManager) this.getPackageManager();
		List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
		ActivityManager activityManager1 = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager1.getRunningAppProcesses();

		PendingIntent the_one = null, the_two = null, the_three = null;
		CharSequence nameone = null, nametwo = null, namethree = null;
		int toaggle_icon1 = 0, toaggle_icon2 = 0, toaggle_icon3 = 0;
		LocationManager lx = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

		// Each of the three custom shortcut packages defaults to this app's own package.
		String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
		String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
		String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android");

		Intent my_one = this.getPackageManager().getLaunchIntentForPackage(one);
		Intent my_two = this.getPackageManager().getLaunchIntentForPackage(two);
		Intent my_three = this.getPackageManager().getLaunchIntentForPackage(three);
		Intent inten = this.getPackageManager()
				.getLaunchIntentForPackage("com.sf.informer.gd.android");

		// Tapping the notification body opens this app through its launcher intent. Request code 0
		// and flags 0 are used for every PendingIntent in this method.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten, 0);

		// The mode is tested by prefix: "Custom", "Toggles" or "System". These prefixes cannot
		// overlap, and any other value leaves all three buttons with null labels and intents.
		String which_one = sharedPreferences.getString("key_short_cut", "Toggles");

		if (which_one.startsWith("Custom")) {

			// getLaunchIntentForPackage returns null for a package with no launcher activity; that
			// button then gets no PendingIntent.
			the_one = my_one == null ? null : PendingIntent.getActivity(this, 0, my_one, 0);
			// The label falls back to "?" when no custom name was stored.
			nameone = sharedPreferences.getString("name_one", "?");

			the_two = my_two == null ? null : PendingIntent.getActivity(this, 0, my_two, 0);
			nametwo = sharedPreferences.getString("name_two", "?");

			the_three = my_three == null ? null : PendingIntent.getActivity(this, 0, my_three, 00);
			namethree = sharedPreferences.getString("name_three", "?");

		}

		if (which_one.startsWith("Toggles")) {

			// The label is a snapshot of the current Wi-Fi state and changes only when the
			// notification is rebuilt.
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				nameone = "WiFi on";
			} else {
				nameone = "WiFi off";
			}

			// BluetoothAdapter.getDefaultAdapter returns null on devices without Bluetooth. The
			// resulting exception is caught here, a toast is shown, and nametwo stays null.
			try {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					nametwo = "BT off";
				} else {
					nametwo = "BT on";
				}
			} catch (Exception e1) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}

			boolean enabled = lx.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
			if (enabled) {
				namethree = "GPS on";
			} else {
				namethree = "GPS off";
			}

			// The Wi-Fi and Bluetooth buttons start services and the GPS button starts an
			// activity. Each target is a different component, so sharing request code 0 still
			// yields distinct PendingIntents.
			Intent notificationIntent2 = new Intent(this, T_BT_S.class);
			the_two = PendingIntent.getService(this, 0, notificationIntent2, 0);

			Intent notificationIntent3 = new Intent(this, T_WIFI_T.class);
			the_one = PendingIntent.getService(this, 0, notificationIntent3, 0);

			Intent notificationIntent4 = new Intent(this, T_GPS_T.class);
			the_three = PendingIntent.getActivity(this, 0, notificationIntent4, 0);

		}
		if (which_one.startsWith("System")) {

			// System mode opens three system settings screens instead of app shortcuts.
			Intent a = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
			the_one = PendingIntent.getActivity(this, 0, a, 0);
			nameone = "Bat use";

			Intent a1 = new Intent("android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
			the_two = PendingIntent.getActivity(this, 0, a1, 0);
			nametwo = "Running";

			Intent sou = new Intent("android.settings.INTERNAL_STORAGE_SETTINGS");
			the_three = PendingIntent.getActivity(this, 0, sou, 0);
			namethree = "Storage";
		}

		// Read after carrier() has rewritten this key during this call.
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		String exp_title_top = sharedPreferences.getString("my_exp_title", timeplug);
		String line1 = sharedPreferences.getString("my_line_1", persentage);
		String line2 = sharedPreferences.getString("my_line_2", temperature);
		String line3 = sharedPreferences.getString("my_line_3", voltage);
		String line4 = sharedPreferences.getString("my_line_4", ram);
		String line5 = sharedPreferences.getString("my_line_5", internal_mem);
		String line6 = sharedPreferences.getString("my_line_6", sd_mem);
		String line7 = sharedPreferences.getString("my_line_7", signal);
		String exp_title_bottom = sharedPreferences.getString("my_exp_title_bootom", name_3g);

		// Each of these values is a token naming which reading goes on that line of the expanded
		// view, not the line text itself.
		String exp_title_top1 = sharedPreferences.getString("my_exp_title1", "timeplug");
		String line11 = sharedPreferences.getString("my_line_11", "persentage");
		String line21 = sharedPreferences.getString("my_line_21", "temperature");
		String line31 = sharedPreferences.getString("my_line_31", "voltage");
		String line41 = sharedPreferences.getString("my_line_41", "ram");
		String line51 = sharedPreferences.getString("my_line_51", "int");
		String line61 = sharedPreferences.getString("my_line_61", "sd");
		String line71 = sharedPreferences.getString("my_line_71", "sig");
		// This reads the same key, my_exp_title_bootom, as exp_title_bottom above, but it is
		// treated as a token with default "net".
		String exp_title_bottom1 = sharedPreferences.getString("my_exp_title_bootom", "net");

		// The "nothing" token maps to this value, which is empty unless a "nothing" preference was
		// stored, so that line shows blank.
		String nothing = sharedPreferences.getString("nothing", "");

		// When a setting is absent, its default is the token of its usual line.
		String con_top_line = sharedPreferences.getString("my_con_top_line", "timeplug");
		// The three collapsed-view slots become the content title, content text and subtext of the
		// notification.
		String con_line1 = sharedPreferences.getString("my_con_line1", "temperature");
		String con_line2 = sharedPreferences.getString("my_con_line2", "ram");

		String top = null, one1 = null, two2 = null, three3 = null, four4 = null, five5 = null, six6 = null, seven7 = null, bottom = null;
		String mcon_top_line = null, mcon_line1 = null, mcon_line2 = null;

		// The token-to-value mapping is the same for every slot below. For example, "sd" gives
		// sd_mem, such as "Available SD memory:  1024mb". An unknown token matches nothing and
		// leaves the slot null.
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

		// The token for the title shown above the inbox lines when the notification is expanded.
		if (exp_title_top1.equals("timeplug")) {
			top = timeplug;
		}
		if (exp_title_top1.equals("persentage")) {
			top = persentage;
		}
		if (exp_title_top1.equals("temperature")) {
			top = temperature;
		}
		if (exp_title_top1.equals("voltage")) {
			top = voltage;
		}
		if (exp_title_top1.equals("ram")) {
			top = ram;
		}
		if (exp_title_top1.equals("int")) {
			top = internal_mem;
		}
		if (exp_title_top1.equals("sd")) {
			top = sd_mem;
		}
		if (exp_title_top1.equals("sig")) {
			top = signal;
		}
		if (exp_title_top1.equals("net")) {
			top = name_3g;
		}
		if (exp_title_top1.equals("nothing")) {
			top = nothing;
		}

		// line11 to line71 fill the seven inbox lines, one1 to seven7, in order.
		if (line11.equals("timeplug")) {
			one1 = timeplug;
		}
		if (line11.equals("persentage")) {
			one1 = persentage;
		}
		if (line11.equals("temperature")) {
			one1 = temperature;
		}
		if (line11.equals("voltage")) {
			one1 = voltage;
		}
		if (line11.equals("ram")) {
			one1 = ram;
		}
		if (line11.equals("int")) {
			one1 = internal_mem;
		}
		if (line11.equals("sd")) {
			one1 = sd_mem;
		}
		if (line11.equals("sig")) {
			one1 = signal;
		}
		if (line11.equals("net")) {
			one1 = name_3g;
		}
		if (line11.equals("nothing")) {
			one1 = nothing;
		}

		if (line21.equals("timeplug")) {
			two2 = timeplug;
		}
		if (line21.equals("persentage")) {
			two2 = persentage;
		}
		if (line21.equals("temperature")) {
			two2 = temperature;
		}
		if (line21.equals("voltage")) {
			two2 = voltage;
		}
		if (line21.equals("ram")) {
			two2 = ram;
		}
		if (line21.equals("int")) {
			two2 = internal_mem;
		}
		if (line21.equals("sd")) {
			two2 = sd_mem;
		}
		if (line21.equals("sig")) {
			two2 = signal;
		}
		if (line21.equals("net")) {
			two2 = name_3g;
		}
		if (line21.equals("nothing")) {
			two2 = nothing;
		}
		
		if (line31.equals("timeplug")) {
			three3 = timeplug;
		}
		if (line31.equals("persentage")) {
			three3 = persentage;
		}
		if (line31.equals("temperature")) {
			three3 = temperature;
		}
		if (line31.equals("voltage")) {
			three3 = voltage;
		}
		if (line31.equals("ram")) {
			three3 = ram;
		}
		if (line31.equals("int")) {
			three3 = internal_mem;
		}
		if (line31.equals("sd")) {
			three3 = sd_mem;
		}
		if (line31.equals("sig")) {
			three3 = signal;
		}
		if (line31.equals("net")) {
			three3 = name_3g;
		}
		if (line31.equals("nothing")) {
			three3 = nothing;
		}
		
		if (line41.equals("timeplug")) {
			four4 = timeplug;
		}
		if (line41.equals("persentage")) {
			four4 = persentage;
		}
		if (line41.equals("temperature")) {
			four4 = temperature;
		}
		if (line41.equals("voltage")) {
			four4 = voltage;
		}
		if (line41.equals("ram")) {
			four4 = ram;
		}
		if (line41.equals("int")) {
			four4 = internal_mem;
		}
		if (line41.equals("sd")) {
			four4 = sd_mem;
		}
		if (line41.equals("sig")) {
			four4 = signal;
		}
		if (line41.equals("net")) {
			four4 = name_3g;
		}
		if (line41.equals("nothing")) {
			four4 = nothing;
		}
		
		if (line51.equals("timeplug")) {
			five5 = timeplug;
		}
		if (line51.equals("persentage")) {
			five5 = persentage;
		}
		if (line51.equals("temperature")) {
			five5 = temperature;
		}
		if (line51.equals("voltage")) {
			five5 = voltage;
		}
		if (line51.equals("ram")) {
			five5 = ram;
		}
		if (line51.equals("int")) {
			five5 = internal_mem;
		}
		if (line51.equals("sd")) {
			five5 = sd_mem;
		}
		if (line51.equals("sig")) {
			five5 = signal;
		}
		if (line51.equals("net")) {
			five5 = name_3g;
		}
		if (line51.equals("nothing")) {
			five5 = nothing;
		}
		
		if (line61.equals("timeplug")) {
			six6 = timeplug;
		}
		if (line61.equals("persentage")) {
			six6 = persentage;
		}
		if (line61.equals("temperature")) {
			six6 = temperature;
		}
		if (line61.equals("voltage")) {
			six6 = voltage;
		}
		if (line61.equals("ram")) {
			six6 = ram;
		}
		if (line61.equals("int")) {
			six6 = internal_mem;
		}
		if (line61.equals("sd")) {
			six6 = sd_mem;
		}
		if (line61.equals("sig")) {
			six6 = signal;
		}
		if (line61.equals("net")) {
			six6 = name_3g;
		}
		if (line61.equals("nothing")) {
			six6 = nothing;
		}
		
		if (line71.equals("timeplug")) {
			seven7 = timeplug;
		}
		if (line71.equals("persentage")) {
			seven7 = persentage;
		}
		if (line71.equals("temperature")) {
			seven7 = temperature;
		}
		if (line71.equals("voltage")) {
			seven7 = voltage;
		}
		if (line71.equals("ram")) {
			seven7 = ram;
		}
		if (line71.equals("int")) {
			seven7 = internal_mem;
		}
		if (line71.equals("sd")) {
			seven7 = sd_mem;
		}
		if (line71.equals("sig")) {
			seven7 = signal;
		}
		if (line71.equals("net")) {
			seven7 = name_3g;
		}
		if (line71.equals("nothing")) {
			seven7 = nothing;
		}
		
		// Token for the summary text under the expanded lines; by default this shows the carrier
		// and network label.
		if (exp_title_bottom1.equals("timeplug")) {
			bottom = timeplug;
		}
		if (exp_title_bottom1.equals("persentage")) {
			bottom = persentage;
		}
		if (exp_title_bottom1.equals("temperature")) {
			bottom = temperature;
		}
		if (exp_title_bottom1.equals("voltage")) {
			bottom = voltage;
		}
		if (exp_title_bottom1.equals("ram")) {
			bottom = ram;
		}
		if (exp_title_bottom1.equals("int")) {
			bottom = internal_mem;
		}
		if (exp_title_bottom1.equals("sd")) {
			bottom = sd_mem;
		}
		if (exp_title_bottom1.equals("sig")) {
			bottom = signal;
		}
		if (exp_title_bottom1.equals("net")) {
			bottom = name_3g;
		}
		if (exp_title_bottom1.equals("nothing")) {
			bottom = nothing;
		}

		// Notification.PRIORITY_LOW is -1, so the default of -1 behaves the same as "DYNAMIC".
		// "LOW" maps to PRIORITY_MIN (-2) and "HIGH" to PRIORITY_MAX (2).
		String tv_set = sharedPreferences.getString("update_tv_set_text", "");
		int priorty = -1;
		if (tv_set.equals("DYNAMIC")) {
			priorty = android.app.Notification.PRIORITY_LOW;
		}
		if (tv_set.equals("HIGH")) {
			priorty = android.app.Notification.PRIORITY_MAX;
		}
		if (tv_set.equals("LOW")) {
			priorty = android.app.Notification.PRIORITY_MIN;
		}

		// Chooses the layout on API 16 and above. Only "EXPANDABLE" and "COMPACT" post anything,
		// so any other stored value leaves the previous notification in place.
		String keyUpdate = sharedPreferences.getString("key_type_text", "EXPANDABLE");

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// JELLY_BEAN is API 16, the first release with action buttons and big styles. Older
		// releases use the RemoteViews branch below.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

			if (keyUpdate.equals("EXPANDABLE")) {

				NotificationCompat.Builder base;
				NotificationCompat.InboxStyle abc;

				// Ongoing keeps the notification from being swiped away. OnlyAlertOnce stops each
				// replacement under HELLO_ID from re-alerting, and the action icons are 0, so the
				// buttons show text only.
				base = new NotificationCompat.Builder(this)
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
						.addAction(toaggle_icon1, nameone,the_one)
						.addAction(toaggle_icon2, nametwo,the_two)
						.addAction(toaggle_icon3, namethree,the_three)
						.setContentIntent(contentIntent);

				// InboxStyle attaches itself to base, and building through the style builds base
				// with the expanded layout applied.
				abc = new NotificationCompat.InboxStyle(base)
						.addLine(one1).addLine(two2)
						.addLine(three3)
						.addLine(four4)
						.addLine(five5)
						.addLine(six6)
						.addLine(seven7)
						.setBigContentTitle(top)
						.setSummaryText(bottom);

				Notification noti4 = abc.build();

				notMan.notify(HELLO_ID, noti4);

			}

			if (keyUpdate.equals("COMPACT")) {

				NotificationCompat.Builder base3;

				// Collapsed-only variant with the same three content lines and no action buttons
				// or inbox lines.
				base3 = new NotificationCompat.Builder(this)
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
						.setContentIntent(contentIntent).setWhen(0);

				Notification noti5 = base3.build();

				notMan.notify(HELLO_ID, noti5);

			}

		}

		else if (Build.VERSION.SDK_INT < 16) {

			try {
				// The legacy constructor takes the small icon, the ticker text and a when value of
				// 0.
				Notification notification = new Notification(icon, "Notification started", 0);

				// Custom layout R.layout.remote: iv1 shows the battery bitmap and tv1 to tv3 show
				// the three collapsed lines.
				RemoteViews contentView = new RemoteViews(this.getPackageName(),
						R.layout.remote);
				// On this path, tapping opens MainActivity directly instead of the launcher intent
				// used above.
				Intent notificationIntenteeee = new Intent(this,
						MainActivity.class);

				PendingIntent contentIntenteeee = PendingIntent.getActivity(
						this, 0, notificationIntenteeee, 0);
				contentView.setImageViewBitmap(R.id.iv1, image);
				contentView.setTextViewText(R.id.tv1, mcon_top_line);
				contentView.setTextViewText(R.id.tv2, mcon_line1);
				contentView.setTextViewText(R.id.tv3, mcon_line2);

				// Both flags are ORed in: ONLY_ALERT_ONCE silences repeated updates, and
				// ONGOING_EVENT keeps the notification from being cleared.
				notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
				notification.flags |= Notification.FLAG_ONGOING_EVENT;

				// From API 11 the text is light for a dark background; below that it is dark, with
				// the secondary lines at alpha 0x77 in ARGB.
				if (currentapiVersion >= 11) {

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
			} catch (Exception e1) {
				Toast.makeText(this, "Failed to load notification! " + e1,
						Toast.LENGTH_LONG).show();
			}

		}

	}

	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	private void showbigpic() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		PendingIntent the_one = null, the_two = null, the_three = null;
		CharSequence nameone = null, nametwo = null, namethree = null;
		int toaggle_icon1 = 0, toaggle_icon2 = 0, toaggle_icon3 = 0;
		LocationManager lx = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

		String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
		String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
		String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android");

		Intent my_one = this.getPackageManager().getLaunchIntentForPackage(one);
		Intent my_two = this.getPackageManager().getLaunchIntentForPackage(two);
		Intent my_three = this.getPackageManager().getLaunchIntentForPackage(three);
		Intent inten = this.getPackageManager().getLaunchIntentForPackage("com.sf.informer.gd.android");

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten, 0);

		String which_one = sharedPreferences.getString("key_short_cut","Toggles");

		if (which_one.startsWith("Custom")) {

			the_one = PendingIntent.getActivity(this, 0, my_one, 0);
			nameone = sharedPreferences.getString("name_one", "?");

			the_two = PendingIntent.getActivity(this, 0, my_two, 0);
			nametwo = sharedPreferences.getString("name_two", "?");

			the_three = PendingIntent.getActivity(this, 0, my_three, 00);
			namethree = sharedPreferences.getString("name_three", "?");

		}

		if (which_one.startsWith("Toggles")) {

			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				nameone = "WiFi on";
			} else {
				nameone = "WiFi off";
			}

			try {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					nametwo = "BT off";
				} else {
					nametwo = "BT on";
				}
			} catch (Exception e1) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}

			boolean enabled = lx.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
			if (enabled) {
				namethree = "GPS on";
			} else {
				namethree = "GPS off";
			}

			Intent notificationIntent2 = new Intent(this, T_BT_S.class);
			the_two = PendingIntent.getService(this, 0, notificationIntent2, 0);

			Intent notificationIntent3 = new Intent(this, Toggle_WiFi_Service.class);
			the_one = PendingIntent.getService(this, 0, notificationIntent3, 0);

			Intent notificationIntent4 = new Intent(this, T_GPS_T.class);
			the_three = PendingIntent.getActivity(this, 0, notificationIntent4, 0);

		}

		
		String con_line2 = sharedPreferences.getString("my_con_line2", "");
		String no_not1 = "1";

		if (no_not1.equals("1")) {

			Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.wone);
			int icon = R.drawable.wone;

			Notification noti = new Notification.Builder(this)
					.setContentTitle("bat percentage")
					.setContentText("text bottom?")
					.setSmallIcon(icon)
					.setLargeIcon(image)
					.setStyle(new Notification.BigPictureStyle().bigPicture(image))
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
	 * Because the reset happens first, suffixes never pile up across updates.
	 */
	private void carrier() {


		TelephonyManager tManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		// getNetworkOperatorName can be empty when there is no registered network; the label then
		// starts empty.
		String carrier = (String) tManager.getNetworkOperatorName();

		String caname = carrier;

		SavePreferences("name_3g_wifi", (caname));

		Log.e("carrier", "me");

		// Must run after the write above, because gettype and type read the bare name back from
		// preferences.
		gettype();

	}

	/**
	 * Chooses the suffix for the carrier label from the connection state. Mobile is checked first,
	 * so with both mobile and Wi-Fi up, the mobile generation is shown.
	 */
	private void gettype() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		String carrier = sharedPreferences.getString("name_3g_wifi", "");

		ConnectivityManager conMan = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		try {

			// Index 0 is ConnectivityManager.TYPE_MOBILE and index 1 is TYPE_WIFI. getNetworkInfo
			// returns null for a type the device does not support, and the catch below handles
			// that.
			android.net.NetworkInfo.State mobile = conMan.getNetworkInfo(0)
					.getState();

			android.net.NetworkInfo.State wifi = conMan.getNetworkInfo(1)
					.getState();

			// CONNECTING counts as connected, so the label changes as soon as a link starts coming
			// up.
			if ((mobile == android.net.NetworkInfo.State.CONNECTED)
					|| (mobile == android.net.NetworkInfo.State.CONNECTING)) {
				Log.e("mmmmmmmmmmmmm", "mobile");
				type();

			}

			// wifi
			else if ((wifi == android.net.NetworkInfo.State.CONNECTED)
					|| (wifi == android.net.NetworkInfo.State.CONNECTING)) {

				Log.e("mmmmmmmmmmmmmv", "wifi");
				// For example, "Operator" becomes "Operator   Wi-Fi", with three spaces before
				// Wi-Fi.
				SavePreferences("name_3g_wifi", (carrier + "   Wi-Fi"));
			}

		} catch (Exception e) {

			// Fallback when a lookup failed, for example on a device without mobile data: only
			// Wi-Fi is checked. The stored signal line is blanked.
			check_if_wifi_conected();

			SavePreferences("my_signal", "");

		}

	}

	/**
	 * Writes the label with the Wi-Fi suffix when Wi-Fi is up, or rewrites it unchanged otherwise,
	 * since "" plus carrier is carrier.
	 */
	private void check_if_wifi_conected() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		String carrier = sharedPreferences.getString("name_3g_wifi", "");

		ConnectivityManager conMan = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		android.net.NetworkInfo.State wifi = conMan.getNetworkInfo(1)
				.getState();

		if ((wifi == android.net.NetworkInfo.State.CONNECTED)
				|| (wifi == android.net.NetworkInfo.State.CONNECTING)) {

			Log.e("mmmmmmmmmmmmmf", "wifi");
			SavePreferences("name_3g_wifi", (carrier + "   Wi-Fi"));
		}

		else {
			SavePreferences("name_3g_wifi", ("" + carrier));

		}

	}

	/**
	 * Appends a generation tag for the current mobile network type. For example, LTE turns
	 * "Operator" into "Operator (4g)", while EVDO, eHRPD, iDEN and unknown keep the bare name.
	 */
	private void type() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String carrier = sharedPreferences.getString("name_3g_wifi", "");

		TelephonyManager teleMan = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);

		int type = teleMan.getNetworkType();

		// Types with no case, handled by default, write nothing, so the label stays as carrier()
		// left it.
		switch (type) {
		case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
			Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
			SavePreferences("name_3g_wifi", (carrier + " (2g)"));
			break;

		case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
			Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
			SavePreferences("name_3g_wifi", (carrier + " (3g)"));
			break;

		case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
			Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
			SavePreferences("name_3g_wifi", (carrier + " (2g+)"));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD:
			Log.e("mmmmmmmmmmmmm", "type : eHRPD");
			SavePreferences("name_3g_wifi", (carrier));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
			SavePreferences("name_3g_wifi", (carrier));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
			SavePreferences("name_3g_wifi", (carrier));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B:
			Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B ");
			SavePreferences("name_3g_wifi", (carrier));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
			Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", (carrier + " (2g+)"));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA:
			Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
			SavePreferences("name_3g_wifi", (carrier + " (3g+)"));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_HSPA:
			Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
			SavePreferences("name_3g_wifi", (carrier + " (3g+)"));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA:
			Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", (carrier + " (3g+)"));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:
			Log.e("mmmmmmmmmmmmm", "type :iDen ");
			SavePreferences("name_3g_wifi", (carrier));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
			Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
			SavePreferences("name_3g_wifi", (carrier + " (4g)"));
			break;

		case android.telephony.TelephonyManager.NETWORK_TYPE_UNKNOWN:
			Log.e("mmmmmmmmmmmmm", "type :Unknown ");
			SavePreferences("name_3g_wifi", (carrier));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_UMTS:
			Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
			SavePreferences("name_3g_wifi", (carrier + " (3g)"));
			break;
		case android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP:
			Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
			SavePreferences("name_3g_wifi", (carrier + " (3g+)"));
			break;

		default:
			break;

		}

		
	}
	
	// check if need to show low bat. hours are correct

		private void lowbat() {

			// When quiet hours are enabled ("yes"), the time checks decide whether to re-register
			// the alert receiver. Otherwise it is re-registered on every update. If the checks
			// decline, any earlier alert receiver stays registered.
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			String qhours = sharedPreferences.getString("q_hours_key", "");

			if (qhours.equals("yes")) {
				low_bat();
			}

			else {
				hours_ok_so_show();
			}

		}

		/**
		 * Decides whether the quiet window lies within one day or crosses midnight by comparing
		 * the stored "HH:mm" strings. Zero-padded fixed-width times sort as text in the same order
		 * as in time.
		 */
		private void low_bat() {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			String user_sleep_time = sharedPreferences.getString("quiet_hours_from",

			"00:00");

			String user_wake_time = sharedPreferences.getString("quiet_hours_to",

			"00:00");

			DateFormat df = new SimpleDateFormat("HH:mm");

			String my_time = df.format(new Date());

			String comp = user_wake_time;

			// For example, sleep "22:30" and wake "07:00" give a negative compare and take the
			// branch below. The default pair "00:00" and "00:00" compares equal and takes this
			// branch.
			if (comp.compareTo(user_sleep_time) >= 0) {

				Log.e("time time time", "sleep time is " + user_sleep_time
						+ " and wake time is " + user_wake_time
						+ " so wake is grater");

				check_quiet_hours_wake_grater();
			}

			if (comp.compareTo(user_sleep_time) < 0) {

				Log.e("time time time", "sleep time is " + user_sleep_time
						+ " and wake time is " + user_wake_time
						+ " so sleep is grater");
				check_quiet_hours_sleep_grater();
			}

		}

		// quiet hours span midnight: show only between wake and sleep time

		private void check_quiet_hours_sleep_grater() {

			// All three times are parsed with the same "HH:mm" format, so they land on the same
			// calendar day and getTime compares only the time of day. If a parse fails, its Date
			// stays null.
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			String user_sleep_time = sharedPreferences.getString("quiet_hours_from",

			"00:00");

			String user_wake_time = sharedPreferences.getString("quiet_hours_to",

			"00:00");

			DateFormat df = new SimpleDateFormat("HH:mm");

			String my_time = df.format(new Date());

			String amb_sleep_dave = user_sleep_time;
			String amb_wake_dave = user_wake_time;

			Date d1 = null;
			try {
				d1 = df.parse(amb_sleep_dave);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Date d2 = null;
			try {
				d2 = df.parse(amb_wake_dave);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Current Time
			String time1 = my_time;
			Date x = null;
			try {
				x = df.parse(time1);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// With sleep 22:30 and wake 07:00, a time of 12:15 lies in 07:00 to 22:30 inclusive
			// and re-arms the alerts, while 23:10 does not.
			if (x.getTime() >= d2.getTime() && x.getTime() <= d1.getTime()) {

				hours_ok_so_show();
			}

		}

		private void check_quiet_hours_wake_grater() {

			// Handles a quiet window that does not cross midnight, from sleep time to wake time.
			// Alerts are re-armed only outside it.
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			String user_sleep_time = sharedPreferences.getString("quiet_hours_from",

			"00:00");

			String user_wake_time = sharedPreferences.getString("quiet_hours_to",

			"00:00");

			DateFormat df = new SimpleDateFormat("HH:mm");

			String my_time = df.format(new Date());

			String amb_sleep_dave = user_sleep_time;
			String amb_wake_dave = user_wake_time;

			Date d1 = null;
			try {
				d1 = df.parse(amb_sleep_dave);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Date d2 = null;
			try {
				d2 = df.parse(amb_wake_dave);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Current Time
			String time1 = my_time;
			Date x = null;
			try {
				x = df.parse(time1);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Both ends are inclusive. With 13:00 to 15:00, a time of 14:00 is skipped. With the
			// default 00:00 to 00:00, only the minute 00:00 itself is skipped.
			if (x.getTime() >= d1.getTime() && x.getTime() <= d2.getTime()) {
				// inside quiet hours
			}

			else {

				hours_ok_so_show();
			}
		}

		// hours are ok.. so show

		private void hours_ok_so_show() {

			// A new local receiver on each call, which shadows the battery field of the same name.
			// It handles the full-charge alert while plugged in, and the power-save and
			// low-battery checks while on battery.
			BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context ctxt, Intent intent) {

					// EXTRA_PLUGGED is 1 for AC, 2 for USB and 0 on battery. The default -1, and
					// any other plug type, matches no branch.
					int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,

					-1);

					// is charging:
					if (chargePlug == 1) {

						String noticgarged = "noyichar";
						String chargelev = "100";

						// While on a charger, notilow is set to "warn", which arms the low-battery
						// alert for the next discharge.
						SavePreferences("notilow", ("warn"));

						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(ctxt);
						String percentage_raw = sharedPreferences.getString("raw_persentage", "");
						String full = sharedPreferences.getString("warn_full_bat", "no");
						String noti = sharedPreferences.getString("noti", "noyichar");
						// Fires only at exactly "100%", with the full-battery warning enabled, and
						// while noti still holds "noyichar", meaning it has not yet fired on this
						// charge.
						if ((percentage_raw.equals(chargelev + "%") && full.equals("yes") && noticgarged.equals(noti))) {

							vibrator.vibrate(100);
							MediaPlayer mp = MediaPlayer.create(ctxt,
									R.raw.alpha);
							mp.start();
							// The receiver removes itself, but lowBatReceiver still points to it;
							// releaseLowBatReceiver tolerates that.
							unregisterReceiver(this);
							// Blocks a repeat full-charge alert until unplugging resets noti to
							// "noyichar".
							SavePreferences("noti", "dontnoti");

						}

					} // end of charging code

					// is charging:
					else if (chargePlug == 2) {

						// USB charging runs the same full-charge logic as AC above.
						String noticgarged = "noyichar";
						String chargelev = "100";
						SavePreferences("notilow", ("warn"));

						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(ctxt);
						String percentage_raw = sharedPreferences.getString("raw_persentage", "");
						String full = sharedPreferences.getString("warn_full_bat", "no");
						String noti = sharedPreferences.getString("noti", "noyichar");
						if ((percentage_raw.equals(chargelev + "%") && full.equals("yes") && noticgarged.equals(noti))) {

							vibrator.vibrate(100);
							MediaPlayer mp = MediaPlayer.create(ctxt,
									R.raw.alpha);
							mp.start();
							unregisterReceiver(this);

							SavePreferences("noti", "dontnoti");

						}

					}

					else if (chargePlug == 0) {

						// The power-save check runs first on every on-battery broadcast. Resetting
						// noti then re-arms the full-charge alert for the next charge.
						powersave();
						SavePreferences("noti", ("noyichar"));
						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(ctxt);

						String keyLeNum = sharedPreferences.getString("key_low_bat_per",

						"");

						String warn_low_bat = sharedPreferences.getString("warn_low_bat",

						"");

						String per = sharedPreferences.getString("raw_persentage", "");

						String notilow = sharedPreferences.getString("notilow", "");

						String chargelevnoti = sharedPreferences.getString("chargelevnoti",

						"");

						String c = String.valueOf(per);
						String l = String.valueOf(keyLeNum);

						String full = sharedPreferences.getString("warn_noti_plugged", "no");

						// Both values must carry "%" before they are compared; a limit stored
						// without "%" turns this check off. For example, "15%" against "20%" gives
						// current 15 and limit 20, so the alert fires.
						if (c.contains("%")) {
							String cu = c.replace("%", "");

							if (l.contains("%")) {
								String ld = l
										.replace("%", "");

								String lim = ld;

								int limit = Integer.parseInt(lim.toString());
								int current = Integer.parseInt(cu.toString());
								if ((limit >= 0 && current <= limit

										&& warn_low_bat.equals("yes") && notilow

										.equals("warn"))) {
									vibrator.vibrate(100);
									MediaPlayer mp = MediaPlayer.create(ctxt,
											R.raw.instance);
									mp.start();
									// Clearing notilow limits the alert to once per discharge;
									// plugging a charger in sets it back to "warn".
									SavePreferences("notilow", (""));

									// A duration of 1 equals Toast.LENGTH_LONG.
									Toast.makeText(Expandable_Honey.this, "Battery low " + per, 1).show();
									unregisterReceiver(this);
									

								} // end of low bat

							}

						}

					}

				} // end of on receive

			};

			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

			// The old receiver is released before the new one is registered, so at most one alert
			// receiver is active. Because the broadcast is sticky, the new one checks the current
			// state right away.
			releaseLowBatReceiver();
			lowBatReceiver = mBatInfoReceiver;
			registerReceiver(mBatInfoReceiver, filter);

		}

		/**
		 * Starts the power-save service once when the battery falls to or below the configured "%"
		 * limit, and only while both power-save preferences are "yes".
		 */
		private void powersave() {

			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);

			String power = sharedPreferences.getString("power_save_key", "no");

			String per = sharedPreferences.getString("raw_persentage", "");

			String keyLeNum = sharedPreferences.getString("key_low_power_save_per",

			"");

			String nofi_power_save = sharedPreferences.getString("key_notif_Power_save",

			"no");

			String c = String.valueOf(per);
			String l = String.valueOf(keyLeNum);

			String full = sharedPreferences.getString("warn_noti_plugged", "no");

			if (c.contains("%")) {
				String cu = c.replace("%", "");

				if (l.contains("%")) {
					String ld = l.replace("%", "");

					String lim = ld;

					int limit = Integer.parseInt(lim.toString());
					int current = Integer.parseInt(cu.toString());
					// With raw_persentage "10%" and a limit of "15%", 10 is at or below 15, so the
					// service starts if both flags are set.
					if ((limit >= 0 && current <= limit && power.equals("yes")
							&& nofi_power_save.equals("yes"))) {

						startService(new Intent(this, Turn_On_Power_Save.class));
						// Setting the notify flag to "no" stops further starts until something
						// stores "yes" again.
						SavePreferences("key_notif_Power_save", ("no"));

					}

				}

			}

		} // end of power save

}
