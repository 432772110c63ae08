/*
 * Runs as a started background service that samples battery, memory, storage, signal and network
 * state, stores each reading as text in the default shared preferences, and rebuilds a single
 * ongoing status notification from those stored values. A class-level battery receiver and a
 * one-shot connectivity receiver each post showNotification one second after they fire.
 * showNotification first refreshes the network label and re-arms a second battery receiver that
 * plays the low-battery and full-charge alerts. That receiver is only armed when quiet hours allow
 * it. Preferences are the shared state, so readings are always written before the delayed
 * notification reads them.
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
import android.provider.Settings;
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
 * The service is meant to be started, not bound: onCreate registers every receiver and onDestroy
 * undoes that, so its cleanup runs only when the service is stopped.
 */
public class Expandable_Clear extends Service {

	/**
	 * Set in onCreate and used by every notify call; the first showNotification runs from a
	 * delayed Handler post, after onCreate has returned, so this is already assigned by then.
	 */
	private NotificationManager notMan;
	/**
	 * Every notify call uses this same id, so each refresh replaces the one existing notification
	 * instead of adding a new one.
	 */
	private static final int HELLO_ID = 1;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";
	private final int ID_NOT2 = 1;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		String A_verion = Build.VERSION.RELEASE;
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		// The version strings are stored as ready-to-show labels; the raw version name is not kept
		// on its own.
		SavePreferences("App_version", "Application version: " + version);
		SavePreferences("Android_version", "Your device is running Android: "
				+ A_verion);
		// ACTION_BATTERY_CHANGED is sticky, so this receiver gets the current battery state right
		// after registration; that first delivery is what produces the first notification.
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		incrementCounter();
		// Assigning this after registerReceiver is fine because receiver callbacks run on the main
		// thread only after onCreate returns.
		notMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Only the first connectivity broadcast is handled, because the receiver unregisters
		// itself inside onReceive.
		IntentFilter intentFilter = new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(networkStateReceiver, intentFilter);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mBatInfoReceiver);
		releaseAlertReceiver();
		if (MyListener != null) {
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		shutdownCounter();
	}

	private Vibrator vibrator;
	/**
	 * Boxed Long, incremented once per second on the Timer's own thread.
	 */
	private Long counter = (long) 0;
	/**
	 * Created with the service instance; after cancel() in shutdownCounter it cannot be scheduled
	 * again, so incrementCounter must not run after onDestroy.
	 */
	private Timer timer = new Timer();

	private void incrementCounter() {
		// Fixed-rate schedule: first run at once (delay 0), then every 1000 ms, each run adding
		// one to counter.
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
	 * On the first connectivity change it schedules a notification refresh, so the network label
	 * (carrier plus generation or Wi-Fi suffix) is updated without waiting for a battery
	 * broadcast.
	 */
	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.w("Network Listener", "Network Type Changed");
			delay_update2();
			// Self-unregistering makes this a one-shot receiver; onDestroy does not unregister it
			// again, since by then it is either already gone or was never triggered.
			unregisterReceiver(networkStateReceiver);
		}

	};

	/**
	 * The Handler is bound to the calling thread's looper, here the main thread from onReceive, so
	 * the refresh runs on the main thread one second later.
	 */
	private void delay_update2() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, HELLO_ID);
			}
		};
		handler.postDelayed(r, 1000);
	}

	NetworkInfo ni;
	WifiManager wifi;

	/**
	 * Registered lazily by the battery receiver; its only effect is overwriting the "my_signal"
	 * label that showNotification reads.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {
		
		@Override
		public void onSignalStrengthsChanged(SignalStrength sStrength) {
			super.onSignalStrengthsChanged(sStrength);
			// Stores the raw value from getGsmSignalStrength with no conversion, prefixed by a
			// label; gettype may later blank this key when network info cannot be read.
			SavePreferences("my_signal", "Signal strenght:  "
					+ String.valueOf(sStrength.getGsmSignalStrength()  ));
		}
	}

	/**
	 * Fires on every battery change: it computes the battery, memory and storage readings, writes
	 * each one under a raw_ key (bare value) and a my_ key (labelled text), and then schedules the
	 * notification refresh that reads them back.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			// A signal-strength listener is registered on the first battery broadcast. Each
			// callback only overwrites "my_signal".
			if (MyListener == null) {
				MyListener = new MyPhoneStateListener();
				Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
			// The "level" extra is stored as-is without dividing by EXTRA_SCALE, so it is treated
			// directly as a percentage; 57 becomes "57%" and the icon key "57".
			int level = intent.getIntExtra("level", 0);
			int Status = intent.getIntExtra("activity", 0);
			String technology = intent.getStringExtra("technology");
			int temperature = intent.getIntExtra(
					BatteryManager.EXTRA_TEMPERATURE, 0);
			int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			// EXTRA_TEMPERATURE is in tenths of a degree Celsius; dropping the last digit
			// truncates it, for example 315 becomes "31" and is shown as "31°C".
			String bat_temp = String.valueOf(temperature);
			String bat_temp2 = String.valueOf(temperature);
			bat_temp = bat_temp.substring(0, bat_temp.length() - 1);
			// Voltage arrives in millivolts; the first digit becomes the volts part, for example
			// 4123 gives "4".
			String voltage2 = "" + voltage;
			voltage2 = voltage2.substring(0, 1);
			String voltage3 = voltage2;
			voltage3.substring(Math.max(0, voltage3.length() - 2));
			String vol = "" + voltage;
			// The last three digits form the fractional part, so 4123 gives "123" and the stored
			// text is "4.123v".
			String usethis = "" + vol.substring(Math.max(0, vol.length() - 3));
			
			// Available blocks times block size, divided by 1048576, gives whole MiB; the long
			// cast before multiplying keeps large byte counts from overflowing int, for example
			// 250000 × 4096 / 1048576 = 976.
			StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
			int Free = ((int) ((long) statFs.getAvailableBlocks()
					* statFs.getBlockSize() / 1048576));
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; integer division by 1048576 truncates to whole MiB.
			long availableMegs = mi.availMem / 1048576L;
			// Same block arithmetic as internal storage, but on the external storage directory,
			// and kept as a long.
			StatFs stat = new StatFs(Environment
					.getExternalStorageDirectory().getPath());
			long megAvailable = (long) stat.getAvailableBlocks()
					* (long) stat.getBlockSize() / 1048576;
			SavePreferences("sdmem", megAvailable + "mb)");
			
			int ddd = level;

			String ram = "Available RAM:  " + availableMegs + "mb";
			String the_vol = "Current voltage:  " + voltage2 + "."
					+ usethis + "v";
			String the_temp = "Battery temperature:  " + bat_temp + "\u00B0C";
			String persent = "Battery remaining:  " + ddd + "%";
			String internal_mem = "Internal memory:  " + Free + "mb";
			String sd_memory = "Available SD memory:  " + megAvailable + "mb";
			
			// raw_ keys hold bare values; raw_persentage in particular is parsed by the alert
			// receiver and by powersave, which strip the "%" before comparing.
			SavePreferences("raw_persentage", ddd + "%");
			SavePreferences("raw_voltage", voltage2 + "." + usethis + "v");
			SavePreferences("raw_bat_temp", bat_temp + "\u00B0C");
			SavePreferences("raw_ram", availableMegs + "mb");
			SavePreferences("raw_internal_mem", Free + "mb");
			SavePreferences("raw_sd_mem", megAvailable + "mb");
			// Digits only, no "%"; showNotification matches this exact string against "1" through
			// "100" to pick the status icon.
			SavePreferences("percentage_raw", String.valueOf(ddd));
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);
			
			// Runs after all the preference writes, so the refresh one second later sees this
			// broadcast's values.
			delay_update();
			Log.e("is it me", "me me me");
		}
	};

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
	 * Writes one key to the default shared preferences with a synchronous commit, so each call
	 * does its own disk write before returning.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * MyListener is null until the first battery broadcast; onDestroy checks it before calling
	 * Tel.listen, because Tel is only assigned in that same branch.
	 */
	PhoneStateListener MyListener;
	TelephonyManager Tel;
	TelephonyManager Tel2;

	/**
	 * Show a notification while this service is running.
	 */
	@SuppressWarnings("unused")
	private void showNotification(String text, boolean ongoing, int id) {

		// Each refresh first recomputes the network label and re-arms the alert receiver, then
		// reads every stored reading, chooses the icon, the three action buttons, the text slots
		// and the priority, and finally posts one notification under HELLO_ID.
		Log.e("show", "noti");
		// carrier() must come before the preference reads below so that name_3g picks up the
		// freshly written label.
		carrier();
		lowbat();
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Empty until the first battery broadcast has been stored; then it holds the digits of the
		// battery level.
		String per_raw = sharedPreferences.getString("percentage_raw", "" );
		
		Bitmap image = null;
		String currentDateTimeString = DateFormat.getTimeInstance().format(
				new Date());
		String persentage = sharedPreferences.getString("my_persentage", "");
		String temperature = sharedPreferences.getString("my_bat_temp", "");
		String voltage = sharedPreferences.getString("my_voltage", "");
		String ram = sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString("my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences.getString("my_signal", "");
		// "my_timeplug" is not written in this class, so unless something else sets it, the time
		// slot shows the current time formatted at this call.
		String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);
		
		int icon = 0;

		// Exactly one of these checks can match; a value outside "1".."100", such as "0" or the
		// empty default, leaves icon 0 and image null.
		if (per_raw.equals("1")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cone);
			icon = R.drawable.cone;
		}
		if (per_raw.equals("2")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwo);
			icon = R.drawable.ctwo;
		}
		if (per_raw.equals("3")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthree);
			icon = R.drawable.cthree;
		}
		if (per_raw.equals("4")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfour);
			icon = R.drawable.cfour;
		}
		if (per_raw.equals("5")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfive);
			icon = R.drawable.cfive;
		}
		if (per_raw.equals("6")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csix);
			icon = R.drawable.csix;
		}
		if (per_raw.equals("7")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseven);
			icon = R.drawable.cseven;
		}
		if (per_raw.equals("8")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceight);
			icon = R.drawable.ceight;
		}
		if (per_raw.equals("9")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnine);
			icon = R.drawable.cnine;
		}
		if (per_raw.equals("10")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cten);
			icon = R.drawable.cten;
		}
		if (per_raw.equals("11")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.celeven);
			icon = R.drawable.celeven;
		}
		if (per_raw.equals("12")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwelve);
			icon = R.drawable.ctwelve;
		}
		if (per_raw.equals("13")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirteen);
			icon = R.drawable.cthirteen;
		}
		if (per_raw.equals("14")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cforteen);
			icon = R.drawable.cforteen;
		}
		if (per_raw.equals("15")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfifteen);
			icon = R.drawable.cfifteen;
		}
		if (per_raw.equals("16")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixteen);
			icon = R.drawable.csixteen;
		}
		if (per_raw.equals("17")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventeen);
			icon = R.drawable.cseventeen;
		}
		if (per_raw.equals("18")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceighteen);
			icon = R.drawable.ceighteen;
		}
		if (per_raw.equals("19")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cninteen);
			icon = R.drawable.cninteen;
		}
		if (per_raw.equals("20")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwenty);
			icon = R.drawable.ctwenty;
		}
		if (per_raw.equals("21")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentyone);
			icon = R.drawable.ctwentyone;
		}
		if (per_raw.equals("22")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentytwo);
			icon = R.drawable.ctwentytwo;
		}
		if (per_raw.equals("23")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentythree);
			icon = R.drawable.ctwentythree;
		}
		if (per_raw.equals("24")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentyfour);
			icon = R.drawable.ctwentyfour;
		}
		if (per_raw.equals("25")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentyfive);
			icon = R.drawable.ctwentyfive;
		}
		if (per_raw.equals("26")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentysix);
			icon = R.drawable.ctwentysix;
		}
		if (per_raw.equals("27")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentyseven);
			icon = R.drawable.ctwentyseven;
		}
		if (per_raw.equals("28")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentyeight);
			icon = R.drawable.ctwentyeight;
		}
		if (per_raw.equals("29")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ctwentynine);
			icon = R.drawable.ctwentynine;
		}
		if (per_raw.equals("30")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirty);
			icon = R.drawable.cthirty;
		}
		if (per_raw.equals("31")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtyone);
			icon = R.drawable.cthirtyone;
		}
		if (per_raw.equals("32")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtytwo);
			icon = R.drawable.cthirtytwo;
		}
		if (per_raw.equals("33")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtythree);
			icon = R.drawable.cthirtythree;
		}
		if (per_raw.equals("34")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtyfour);
			icon = R.drawable.cthirtyfour;
		}
		if (per_raw.equals("35")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtyfive);
			icon = R.drawable.cthirtyfive;
		}
		if (per_raw.equals("36")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtysix);
			icon = R.drawable.cthirtysix;
		}
		if (per_raw.equals("37")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtyseven);
			icon = R.drawable.cthirtyseven;
		}
		if (per_raw.equals("38")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtyeight);
			icon = R.drawable.cthirtyeight;
		}
		if (per_raw.equals("39")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cthirtynine);
			icon = R.drawable.cthirtynine;
		}
		if (per_raw.equals("40")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cforty);
			icon = R.drawable.cforty;
		}
		if (per_raw.equals("41")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortyone);
			icon = R.drawable.cfortyone;
		}
		if (per_raw.equals("42")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortytwo);
			icon = R.drawable.cfortytwo;
		}
		if (per_raw.equals("43")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortythree);
			icon = R.drawable.cfortythree;
		}
		if (per_raw.equals("44")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortyfour);
			icon = R.drawable.cfortyfour;
		}
		if (per_raw.equals("45")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortyfive);
			icon = R.drawable.cfortyfive;
		}
		if (per_raw.equals("46")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortysix);
			icon = R.drawable.cfortysix;
		}
		if (per_raw.equals("47")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortyseven);
			icon = R.drawable.cfortyseven;
		}
		if (per_raw.equals("48")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortyeight);
			icon = R.drawable.cfortyeight;
		}
		if (per_raw.equals("49")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfortynine);
			icon = R.drawable.cfortynine;
		}
		if (per_raw.equals("50")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfifty);
			icon = R.drawable.cfifty;
		}
		if (per_raw.equals("51")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftyone);
			icon = R.drawable.cfiftyone;
		}
		if (per_raw.equals("52")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftytwo);
			icon = R.drawable.cfiftytwo;
		}
		if (per_raw.equals("53")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftythree);
			icon = R.drawable.cfiftythree;
		}
		if (per_raw.equals("54")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftyfour);
			icon = R.drawable.cfiftyfour;
		}
		if (per_raw.equals("55")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftyfive);
			icon = R.drawable.cfiftyfive;
		}
		if (per_raw.equals("56")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftysix);
			icon = R.drawable.cfiftysix;
		}
		if (per_raw.equals("57")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftyseven);
			icon = R.drawable.cfiftyseven;
		}
		if (per_raw.equals("58")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftyeight);
			icon = R.drawable.cfiftyeight;
		}
		if (per_raw.equals("59")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cfiftynine);
			icon = R.drawable.cfiftynine;
		}
		if (per_raw.equals("60")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixty);
			icon = R.drawable.csixty;
		}
		if (per_raw.equals("61")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtyone);
			icon = R.drawable.csixtyone;
		}
		if (per_raw.equals("62")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtytwo);
			icon = R.drawable.csixtytwo;
		}
		if (per_raw.equals("63")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtythree);
			icon = R.drawable.csixtythree;
		}
		if (per_raw.equals("64")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtyfour);
			icon = R.drawable.csixtyfour;
		}
		if (per_raw.equals("65")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtyfive);
			icon = R.drawable.csixtyfive;
		}
		if (per_raw.equals("66")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtysix);
			icon = R.drawable.csixtysix;
		}
		if (per_raw.equals("67")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtyseven);
			icon = R.drawable.csixtyseven;
		}
		if (per_raw.equals("68")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtyeight);
			icon = R.drawable.csixtyeight;
		}
		if (per_raw.equals("69")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.csixtynine);
			icon = R.drawable.csixtynine;
		}
		if (per_raw.equals("70")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventy);
			icon = R.drawable.cseventy;
		}
		if (per_raw.equals("71")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventyone);
			icon = R.drawable.cseventyone;
		}
		if (per_raw.equals("72")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventytwo);
			icon = R.drawable.cseventytwo;
		}
		if (per_raw.equals("73")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventythree);
			icon = R.drawable.cseventythree;
		}
		if (per_raw.equals("74")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventyfour);
			icon = R.drawable.cseventyfour;
		}
		if (per_raw.equals("75")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventyfive);
			icon = R.drawable.cseventyfive;
		}
		if (per_raw.equals("76")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventysix);
			icon = R.drawable.cseventysix;
		}
		if (per_raw.equals("77")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventyseven);
			icon = R.drawable.cseventyseven;
		}
		if (per_raw.equals("78")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventyeight);
			icon = R.drawable.cseventyeight;
		}
		if (per_raw.equals("79")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cseventynine);
			icon = R.drawable.cseventynine;
		}
		if (per_raw.equals("80")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceighty);
			icon = R.drawable.ceighty;
		}
		if (per_raw.equals("81")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightyone);
			icon = R.drawable.ceightyone;
		}
		if (per_raw.equals("82")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightytwo);
			icon = R.drawable.ceightytwo;
		}
		if (per_raw.equals("83")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightythree);
			icon = R.drawable.ceightythree;
		}
		if (per_raw.equals("84")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightyfour);
			icon = R.drawable.ceightyfour;
		}
		if (per_raw.equals("85")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightyfive);
			icon = R.drawable.ceightyfive;
		}
		if (per_raw.equals("86")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightysix);
			icon = R.drawable.ceightysix;
		}
		if (per_raw.equals("87")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightyseven);
			icon = R.drawable.ceightyseven;
		}
		if (per_raw.equals("88")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightyeight);
			icon = R.drawable.ceightyeight;
		}
		if (per_raw.equals("89")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.ceightynine);
			icon = R.drawable.ceightynine;
		}
		if (per_raw.equals("90")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cninty);
			icon = R.drawable.cninty;
		}
		if (per_raw.equals("91")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintyone);
			icon = R.drawable.cnintyone;
		}
		if (per_raw.equals("92")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintytwo);
			icon = R.drawable.cnintytwo;
		}
		if (per_raw.equals("93")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintythree);
			icon = R.drawable.cnintythree;
		}
		if (per_raw.equals("94")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintyfour);
			icon = R.drawable.cnintyfour;
		}
		if (per_raw.equals("95")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintyfive);
			icon = R.drawable.cnintyfive;
		}
		if (per_raw.equals("96")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintysix);
			icon = R.drawable.cnintysix;
		}
		if (per_raw.equals("97")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintyseven);
			icon = R.drawable.cnintyseven;
		}
		if (per_raw.equals("98")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintyeight);
			icon = R.drawable.cnintyeight;
		}
		if (per_raw.equals("99")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.cnintynine);
			icon = R.drawable.cnintynine;
		}
		if (per_raw.equals("100")) {
			image = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.chundred);
			icon = R.drawable.chundred;
		}

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		Intent intent = new Intent(this, Expandable_Blue.class);
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager pm2 = getPackageManager();
		pm2.queryIntentActivities(mainIntent, 0);
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		am.getRunningAppProcesses();

		final PackageManager pm = getPackageManager();

		PendingIntent the_one = null;
		PendingIntent the_two = null;
		PendingIntent the_three = null;
		String nameone = null;
		String nametwo = null;
		String namethree = null;
		int toaggle_icon1 = 0;
		int toaggle_icon2 = 0;
		int toaggle_icon3 = 0;

		final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Package names for the three Custom buttons; each defaults to this app's own package.
		String one = sharedPreferences.getString("intent1",
				"com.sf.informer.gd.android");
		String two = sharedPreferences.getString("intent2",
				"com.sf.informer.gd.android");
		String three = sharedPreferences.getString("intent3",
				"com.sf.informer.gd.android");

		Intent my_one = pm.getLaunchIntentForPackage(one);
		Intent my_two = pm.getLaunchIntentForPackage(two);
		Intent my_three = pm.getLaunchIntentForPackage(three);

		// This app's own launch intent, used as the tap action on newer Android versions and as
		// the fallback for any Custom package that has no launch intent.
		Intent inten = pm
				.getLaunchIntentForPackage("com.sf.informer.gd.android");
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten,
				0);

		// Chooses what the three action buttons do: "Custom", "Toggles" (the default) or "System"
		// by prefix; any other value leaves all three buttons with null labels and intents.
		String which_one = sharedPreferences.getString("key_short_cut",
				"Toggles");

		// Custom buttons open the chosen apps; getLaunchIntentForPackage returns null for a
		// package with no launcher entry, and then this app is opened instead; labels default to
		// "?".
		if (which_one.startsWith("Custom")) {

			the_one = PendingIntent.getActivity(this, 0, my_one != null ? my_one : inten, 0);
			nameone = sharedPreferences.getString("name_one", "?");
			the_two = PendingIntent.getActivity(this, 0, my_two != null ? my_two : inten, 0);
			nametwo = sharedPreferences.getString("name_two", "?");
			the_three = PendingIntent.getActivity(this, 0, my_three != null ? my_three : inten, 0);
			namethree = sharedPreferences.getString("name_three", "?");

		}

		// Toggle labels show the current state, checked at refresh time, so they only change on
		// the next notification refresh.
		if (which_one.startsWith("Toggles")) {

			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			if (wifi.isWifiEnabled()) {
				nameone = "WiFi on";

			} else {
				nameone = "WiFi off";

			}

			try {
				// getDefaultAdapter returns null on a device without Bluetooth; the resulting
				// exception is caught, a toast is shown and the second label stays null.
				BluetoothAdapter mbt = BluetoothAdapter.getDefaultAdapter();
				if (mbt.isEnabled() == false) {
					nametwo = "BT off";
				} else {

					nametwo = "BT on";
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}

			if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

				namethree = "GPS on";
			} else {

				namethree = "GPS off";
			}

			// Wi-Fi and Bluetooth buttons start services, while the GPS button starts an activity;
			// the button order is Wi-Fi, Bluetooth, GPS.
			Intent noti2 = new Intent(this, T_BT_S.class);
			the_two = PendingIntent.getService(this, 0, noti2, 0);
			Intent noti3 = new Intent(this, T_WIFI_T.class);
			the_one = PendingIntent.getService(this, 0, noti3, 0);
			Intent noti4 = new Intent(this, T_GPS_T.class);
			the_three = PendingIntent.getActivity(this, 0, noti4, 0);
		}
		// System buttons open the battery-usage screen, the all-applications settings screen and
		// the internal storage settings screen.
		if (which_one.startsWith("System")) {

			Intent intent11 = new Intent(
					Intent.ACTION_POWER_USAGE_SUMMARY);
			the_one = PendingIntent.getActivity(this, 0, intent11, 0);
			nameone = "Bat use";

			Intent intent12 = new Intent(
					Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
			the_two = PendingIntent.getActivity(this, 0, intent12, 0);
			nametwo = "Running";

			Intent intent13 = new Intent(
					Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
			the_three = PendingIntent.getActivity(this, 0, intent13, 0);
			namethree = "Storage";

		}

		// Read after carrier() has run, so it already carries any generation or Wi-Fi suffix added
		// by gettype.
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		String my_exp_title = sharedPreferences.getString("my_exp_title",
				timeplug);
		String my_line_1 = sharedPreferences.getString("my_line_1", persentage);
		String my_line_2 = sharedPreferences.getString("my_line_2",
				temperature);
		String my_line_3 = sharedPreferences.getString("my_line_3",
				voltage );
		String my_line_4 = sharedPreferences.getString("my_line_4", ram );
		String my_line_5 = sharedPreferences.getString("my_line_5",
				internal_mem);
		String my_line_6 = sharedPreferences.getString("my_line_6",
				sd_mem);
		String my_line_7 = sharedPreferences.getString("my_line_7", signal);
		String my_exp_title_bootom = sharedPreferences.getString(
				"my_exp_title_bootom", name_3g);

		// Each slot preference stores a token, not text: "timeplug", "persentage", "temperature",
		// "voltage", "ram", "int", "sd", "sig", "net" or "nothing". The defaults shown here are
		// the tokens used when the user has chosen nothing.
		String my_exp_title1 = sharedPreferences.getString("my_exp_title1",
				"timeplug");
		String my_line_11 = sharedPreferences.getString("my_line_11",
				"persentage");
		String my_line_21 = sharedPreferences.getString("my_line_21",
				"temperature");
		String my_line_31 = sharedPreferences.getString("my_line_31", "voltage" );
		String my_line_41 = sharedPreferences.getString("my_line_41", "ram" );
		String my_line_51 = sharedPreferences.getString("my_line_51",
				"int");
		String my_line_61 = sharedPreferences.getString("my_line_61",
				"sd");
		String my_line_71 = sharedPreferences.getString("my_line_71", "sig");
		// Reads the key "my_exp_title_bootom" (with no trailing 1), with "net" as the default
		// token.
		String my_exp_title_bootom1 = sharedPreferences.getString(
				"my_exp_title_bootom", "net");
		// The "nothing" token shows whatever is stored under the key "nothing", which is the empty
		// string unless that key has been set.
		String nothing = sharedPreferences.getString("nothing", "");

		// Token choices for the collapsed view: the title, text and subtext lines, which both
		// notification styles and the pre-4.1 layout use.
		String my_con_top_line = sharedPreferences.getString("my_con_top_line",
				"timeplug");
		String my_con_line1 = sharedPreferences.getString("my_con_line1",
				"temperature");
		String my_con_line2 = sharedPreferences.getString("my_con_line2", "ram");

		String titleTop = null;
		String line1 = null;
		String line2 = null;
		String line3 = null;
		String line4 = null;
		String line5 = null;
		String line6 = null;
		String line7 = null;
		String titleBottom = null;

		String concon = null;
		String con1 = null;
		String con2 = null;

		// Token-to-text mapping for the collapsed title. An unrecognised token leaves the slot
		// null; for example "ram" picks the "Available RAM:  …mb" label.
		if (my_con_top_line.equals("timeplug"))
			concon = timeplug;

		if (my_con_top_line.equals("persentage"))
			concon = persentage;

		if (my_con_top_line.equals("temperature"))
			concon = temperature;

		if (my_con_top_line.equals("voltage"))
			concon = voltage;

		if (my_con_top_line.equals("ram"))
			concon = ram;

		if (my_con_top_line.equals("int"))
			concon = internal_mem;

		if (my_con_top_line.equals("sd"))
			concon = sd_mem;

		if (my_con_top_line.equals("sig"))
			concon = signal;

		if (my_con_top_line.equals("net"))
			concon = name_3g;

		if (my_con_top_line.equals("nothing"))
			concon = nothing;

		if (my_con_line1.equals("timeplug"))
			con1 = timeplug;

		if (my_con_line1.equals("persentage"))
			con1 = persentage;

		if (my_con_line1.equals("temperature"))
			con1 = temperature;

		if (my_con_line1.equals("voltage"))
			con1 = voltage;

		if (my_con_line1.equals("ram"))
			con1 = ram;

		if (my_con_line1.equals("int"))
			con1 = internal_mem;

		if (my_con_line1.equals("sd"))
			con1 = sd_mem;

		if (my_con_line1.equals("sig"))
			con1 = signal;

		if (my_con_line1.equals("net"))
			con1 = name_3g;

		if (my_con_line1.equals("nothing"))
			con1 = nothing;

		if (my_con_line2.equals("timeplug"))
			con2 = timeplug;

		if (my_con_line2.equals("persentage"))
			con2 = persentage;

		if (my_con_line2.equals("temperature"))
			con2 = temperature;

		if (my_con_line2.equals("voltage"))
			con2 = voltage;

		if (my_con_line2.equals("ram"))
			con2 = ram;

		if (my_con_line2.equals("int"))
			con2 = internal_mem;

		if (my_con_line2.equals("sd"))
			con2 = sd_mem;

		if (my_con_line2.equals("sig"))
			con2 = signal;

		if (my_con_line2.equals("net"))
			con2 = name_3g;

		if (my_con_line2.equals("nothing"))
			con2 = nothing;

		// The same mapping is repeated for the expanded inbox view: the big title, seven lines and
		// the summary text.
		if (my_exp_title1.equals("timeplug"))
			titleTop = timeplug;

		if (my_exp_title1.equals("persentage"))
			titleTop = persentage;

		if (my_exp_title1.equals("temperature"))
			titleTop = temperature;

		if (my_exp_title1.equals("voltage"))
			titleTop = voltage;

		if (my_exp_title1.equals("ram"))
			titleTop = ram;

		if (my_exp_title1.equals("int"))
			titleTop = internal_mem;

		if (my_exp_title1.equals("sd"))
			titleTop = sd_mem;

		if (my_exp_title1.equals("sig"))
			titleTop = signal;

		if (my_exp_title1.equals("net"))
			titleTop = name_3g;

		if (my_exp_title1.equals("nothing"))
			titleTop = nothing;

		if (my_line_11.equals("timeplug"))
			line1 = timeplug;

		if (my_line_11.equals("persentage"))
			line1 = persentage;

		if (my_line_11.equals("temperature"))
			line1 = temperature;

		if (my_line_11.equals("voltage"))
			line1 = voltage;

		if (my_line_11.equals("ram"))
			line1 = ram;

		if (my_line_11.equals("int"))
			line1 = internal_mem;

		if (my_line_11.equals("sd"))
			line1 = sd_mem;

		if (my_line_11.equals("sig"))
			line1 = signal;

		if (my_line_11.equals("net"))
			line1 = name_3g;

		if (my_line_11.equals("nothing"))
			line1 = nothing;

		if (my_line_21.equals("timeplug"))
			line2 = timeplug;

		if (my_line_21.equals("persentage"))
			line2 = persentage;

		if (my_line_21.equals("temperature"))
			line2 = temperature;

		if (my_line_21.equals("voltage"))
			line2 = voltage;

		if (my_line_21.equals("ram"))
			line2 = ram;

		if (my_line_21.equals("int"))
			line2 = internal_mem;

		if (my_line_21.equals("sd"))
			line2 = sd_mem;

		if (my_line_21.equals("sig"))
			line2 = signal;

		if (my_line_21.equals("net"))
			line2 = name_3g;

		if (my_line_21.equals("nothing"))
			line2 = nothing;

		if (my_line_31.equals("timeplug"))
			line3 = timeplug;

		if (my_line_31.equals("persentage"))
			line3 = persentage;

		if (my_line_31.equals("temperature"))
			line3 = temperature;

		if (my_line_31.equals("voltage"))
			line3 = voltage;

		if (my_line_31.equals("ram"))
			line3 = ram;

		if (my_line_31.equals("int"))
			line3 = internal_mem;

		if (my_line_31.equals("sd"))
			line3 = sd_mem;

		if (my_line_31.equals("sig"))
			line3 = signal;

		if (my_line_31.equals("net"))
			line3 = name_3g;

		if (my_line_31.equals("nothing"))
			line3 = nothing;

		if (my_line_41.equals("timeplug"))
			line4 = timeplug;

		if (my_line_41.equals("persentage"))
			line4 = persentage;

		if (my_line_41.equals("temperature"))
			line4 = temperature;

		if (my_line_41.equals("voltage"))
			line4 = voltage;

		if (my_line_41.equals("ram"))
			line4 = ram;

		if (my_line_41.equals("int"))
			line4 = internal_mem;

		if (my_line_41.equals("sd"))
			line4 = sd_mem;

		if (my_line_41.equals("sig"))
			line4 = signal;

		if (my_line_41.equals("net"))
			line4 = name_3g;

		if (my_line_41.equals("nothing"))
			line4 = nothing;

		if (my_line_51.equals("timeplug"))
			line5 = timeplug;

		if (my_line_51.equals("persentage"))
			line5 = persentage;

		if (my_line_51.equals("temperature"))
			line5 = temperature;

		if (my_line_51.equals("voltage"))
			line5 = voltage;

		if (my_line_51.equals("ram"))
			line5 = ram;

		if (my_line_51.equals("int"))
			line5 = internal_mem;

		if (my_line_51.equals("sd"))
			line5 = sd_mem;

		if (my_line_51.equals("sig"))
			line5 = signal;

		if (my_line_51.equals("net"))
			line5 = name_3g;

		if (my_line_51.equals("nothing"))
			line5 = nothing;

		if (my_line_61.equals("timeplug"))
			line6 = timeplug;

		if (my_line_61.equals("persentage"))
			line6 = persentage;

		if (my_line_61.equals("temperature"))
			line6 = temperature;

		if (my_line_61.equals("voltage"))
			line6 = voltage;

		if (my_line_61.equals("ram"))
			line6 = ram;

		if (my_line_61.equals("int"))
			line6 = internal_mem;

		if (my_line_61.equals("sd"))
			line6 = sd_mem;

		if (my_line_61.equals("sig"))
			line6 = signal;

		if (my_line_61.equals("net"))
			line6 = name_3g;

		if (my_line_61.equals("nothing"))
			line6 = nothing;

		if (my_line_71.equals("timeplug"))
			line7 = timeplug;

		if (my_line_71.equals("persentage"))
			line7 = persentage;

		if (my_line_71.equals("temperature"))
			line7 = temperature;

		if (my_line_71.equals("voltage"))
			line7 = voltage;

		if (my_line_71.equals("ram"))
			line7 = ram;

		if (my_line_71.equals("int"))
			line7 = internal_mem;

		if (my_line_71.equals("sd"))
			line7 = sd_mem;

		if (my_line_71.equals("sig"))
			line7 = signal;

		if (my_line_71.equals("net"))
			line7 = name_3g;

		if (my_line_71.equals("nothing"))
			line7 = nothing;

		if (my_exp_title_bootom1.equals("timeplug"))
			titleBottom = timeplug;

		if (my_exp_title_bootom1.equals("persentage"))
			titleBottom = persentage;

		if (my_exp_title_bootom1.equals("temperature"))
			titleBottom = temperature;

		if (my_exp_title_bootom1.equals("voltage"))
			titleBottom = voltage;

		if (my_exp_title_bootom1.equals("ram"))
			titleBottom = ram;

		if (my_exp_title_bootom1.equals("int"))
			titleBottom = internal_mem;

		if (my_exp_title_bootom1.equals("sd"))
			titleBottom = sd_mem;

		if (my_exp_title_bootom1.equals("sig"))
			titleBottom = signal;

		if (my_exp_title_bootom1.equals("net"))
			titleBottom = name_3g;

		if (my_exp_title_bootom1.equals("nothing"))
			titleBottom = nothing;

		// Maps the priority setting to NotificationCompat values: HIGH gives 2 (PRIORITY_MAX), LOW
		// gives -2 (PRIORITY_MIN), and DYNAMIC or any other value gives -1 (PRIORITY_LOW).
		String tv_set = sharedPreferences.getString("update_tv_set_text", "");
		int priorty = -1;
		if (tv_set.equals("DYNAMIC"))
			priorty = -1;

		else if (tv_set.equals("HIGH"))
			priorty = 2;

		else if (tv_set.equals("LOW"))
			priorty = -2;

		// Layout choice on Android 4.1 and later: "EXPANDABLE" (the default) or "COMPACT"; any
		// other value posts nothing on those versions.
		String keyUpdate = sharedPreferences.getString("key_type_text",
				"EXPANDABLE");
		final int currentapiVersion = Build.VERSION.SDK_INT;
		// Action buttons and InboxStyle are only used from Jelly Bean on; older devices get a
		// custom RemoteViews layout instead.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			if (keyUpdate.equals("EXPANDABLE")) {
				// Ongoing, alerts only once on replacement, with three action buttons and a
				// seven-line inbox whose big title and summary come from the slot mapping above.
				Notification notification1 = new NotificationCompat.Builder(this)
						.setSmallIcon(icon)
						.setLargeIcon(image)
						.setTicker("Notification started")
						.setContentTitle(concon).setContentText(con1)
						.setSubText(con2).setOngoing(true)
						.setOnlyAlertOnce(true).setWhen(0)
						.setUsesChronometer(true)
						.setPriority(priorty)
						.addAction(toaggle_icon1, nameone, the_one)
						.addAction(toaggle_icon2, nametwo, the_two)
						.addAction(toaggle_icon3, namethree, the_three)
						.setContentIntent(contentIntent)
						.setStyle(
								new NotificationCompat.InboxStyle()
										.addLine(line1)
										.addLine(line2)
										.addLine(line3)
										.addLine(line4)
										.addLine(line5)
										.addLine(line6)
										.addLine(line7)
										.setBigContentTitle(titleTop)
										.setSummaryText(titleBottom)).build();

				notMan.notify(HELLO_ID, notification1);
			} else if (keyUpdate.equals("COMPACT")) {

				// The compact form has the same title, text, subtext, icon and priority, but no
				// action buttons and no expanded style.
				Notification notification1 = new NotificationCompat.Builder(
						this).setTicker("Notification started")
						.setContentTitle(concon).setContentText(con1)
						.setSmallIcon(icon).setLargeIcon(image)
						.setSubText(con2).setOngoing(true)
						.setOnlyAlertOnce(true).setPriority(priorty)
						.setUsesChronometer(true)
						.setContentIntent(contentIntent).setWhen(0).build();
				notMan.notify(HELLO_ID, notification1);

			}
		}
		else{
			
			// The pre-4.1 path fills a custom layout with the large image and the three collapsed
			// lines; any exception is reported in a toast instead of being thrown.
			try {
		        Notification notification = new Notification(icon, "Notification started", 0);
		        RemoteViews contentView = new RemoteViews(this.getPackageName(),
		        		R.layout.remote);
		        // On this path tapping opens MainActivity directly rather than the app's launch
		        // intent.
		        Intent notificationIntenteeee = new Intent(Expandable_Clear.this,
		        		MainActivity.class);
		        PendingIntent contentIntenteeee = PendingIntent.getActivity(
		        		Expandable_Clear.this, 0, notificationIntenteeee, 0);
		    	contentView.setImageViewBitmap(R.id.iv1, image);
		    	contentView.setTextViewText(R.id.tv1,concon );
		              contentView.setTextViewText(R.id.tv2, con1);
		              contentView.setTextViewText(R.id.tv3, con2);
		        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		        notification.flags |= Notification.FLAG_ONGOING_EVENT;
		        // From Honeycomb on the text is white and light grey; on older versions it is
		        // black and translucent black, meant to contrast with the notification background
		        // of each version.
		        if(currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
		        contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
		        contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
		        contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));
		        }
		        else{
		        	contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
			        contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
			        contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));	
		        }
		        notification.contentIntent = contentIntenteeee;
		        notification.contentView = contentView;
		        notMan.notify(HELLO_ID, notification);
		          } catch (Exception e) {
		            Toast.makeText(Expandable_Clear.this,"Failed to load notification! " + e,
		                Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Resets "name_3g_wifi" to the bare operator name before gettype appends a suffix, so the
	 * suffixes do not pile up across refreshes.
	 */
	private void carrier() {
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	    String carrierName = manager.getNetworkOperatorName();
	    SavePreferences("name_3g_wifi", carrierName);
	    

		Log.e("carrier", "me");
		// Must run after the write above, because gettype and its helpers read the bare name back
		// from preferences.
		gettype();
	}

	/**
	 * Mobile data takes precedence: if it is connected or connecting, type() appends the radio
	 * generation; otherwise a connected or connecting Wi-Fi appends "   Wi-Fi"; if neither, the
	 * bare operator name stays.
	 */
	private void gettype() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");

		ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

		try {
			// getNetworkInfo can return null for a network type the device lacks, and the
			// resulting exception goes to the catch below.
			NetworkInfo.State mobile = conMan.getNetworkInfo(0).getState(); // mobile
			NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState(); // wifi

			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {
				Log.e("mmmmmmmmmmmmm", "mobile");
				type();
			}

			else if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {
				Log.e("mmmmmmmmmmmmmv", "wifi");
				SavePreferences("name_3g_wifi", name_3g
						+ "   Wi-Fi");
			}
		} catch (Exception e) {
			// Fallback when network info cannot be read: only the Wi-Fi check is retried, and the
			// signal label is cleared, since a device without that network type has no signal
			// value to show.
			check_if_wifi_conected();
			SavePreferences("my_signal", "");
		}

	}

	/**
	 * The Wi-Fi-only check. It appends "   Wi-Fi" when connected or connecting and otherwise
	 * rewrites the name unchanged, so the operator name written by carrier() is kept either way.
	 */
	private void check_if_wifi_conected() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState(); // wifi
		if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {
			Log.e("mmmmmmmmmmmmmf", "wifi");
			SavePreferences("name_3g_wifi", name_3g
					+ "   Wi-Fi");
		} else {
			SavePreferences("name_3g_wifi", "" + name_3g);
		}
	}

	/**
	 * Appends a generation suffix chosen by the network-type code, following the labels in the log
	 * calls. For example, operator name "X" with code 13 becomes "X (4g)" and code 8 becomes "X
	 * (3g+)". Codes with no suffix, and codes not listed in the switch, leave the name as it is.
	 */
	private void type() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int type = teleMan.getNetworkType();
		switch (type) {
		case 0:
			Log.e("mmmmmmmmmmmmm", "type :Unknown ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 1:
			Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", name_3g
					+ " (2g+)");
			break;
		case 2:
			Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");

			SavePreferences("name_3g_wifi", name_3g
					+ " (2g+)");
			break;
		case 3:
			Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
			SavePreferences("name_3g_wifi", name_3g
					+ " (3g)");
			break;
		case 4:
			Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
			SavePreferences("name_3g_wifi", name_3g
					+ " (3g)");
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
			SavePreferences("name_3g_wifi", name_3g
					+ " (2g)");
			break;
		case 8:
			Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g
					+ " (3g+)");
			break;
		case 9:
			Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", name_3g
					+ " (3g+)");
			break;
		case 10:
			Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g
					+ " (3g+)");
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
			SavePreferences("name_3g_wifi", name_3g
					+ " (4g)");
			break;
		case 14:
			Log.e("mmmmmmmmmmmmm", "type : eHRPD");

			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 15:
			Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
			SavePreferences("name_3g_wifi", name_3g
					+ " (3g+)");
			break;
		}
	}

	/**
	 * Decides whether the alert receiver gets armed on this refresh: with quiet hours off it
	 * always does; with them on, low_bat arms it only outside the quiet window.
	 */
	private void lowbat() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String quiet = sharedPreferences.getString("q_hours_key", "");
		if (quiet.equals("yes")) { // quiet hours is on
			low_bat();
		}

		else { // quiet hours is off
			hours_ok_so_show();
		}
	}

	/**
	 * "HH:mm" strings are zero-padded, so String.compareTo orders them the same way as the times:
	 * "07:00" compared with "23:00" is negative. A window whose end is not before its start stays
	 * within one day; otherwise it wraps past midnight.
	 */
	private void low_bat() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString(
				"quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences
				.getString("quiet_hours_to", "00:00");

		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String mCurrentTime = newDateFormat.format(new Date());
		if (user_wake_time.compareTo(user_sleep_time) >= 0) {

			Log.e("time time time", "sleep time is " + user_sleep_time
					+ " and wake time is " + user_wake_time
					+ " so wake is grater");
			check_quiet_hours_wake_grater();

		}

		else {
			Log.e("time time time", "sleep time is " + user_sleep_time
					+ " and wake time is " + user_wake_time
					+ " so sleep is grater");
			check_quiet_hours_sleep_grater();
		}

	}

	/**
	 * Wrapping window, for example from 23:00 to 07:00. The receiver is armed only when the
	 * current time is between 07:00 and 23:00 inclusive.
	 */
	private void check_quiet_hours_sleep_grater() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		 DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		 String mCurrentTime = newDateFormat.format(new Date());
		 Date d1 = null;
		 try {
		     // Formatting the current time and parsing it back, like the two settings, gives three
		     // Dates on the same reference day, so getTime comparisons compare time of day only.
		     // Both settings must be in HH:mm form.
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
			myDate = newDateFormat.parse(mCurrentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		 if (myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime()) {
		 
		 hours_ok_so_show();
		 }
	}


	/**
	 * Same-day window, for example from 01:00 to 07:00: the receiver is armed only before 01:00 or
	 * after 07:00. With the default 00:00 to 00:00 it is armed at every minute except 00:00
	 * itself.
	 */
	private void check_quiet_hours_wake_grater() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		 DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		 String mCurrentTime = newDateFormat.format(new Date());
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
			myDate = newDateFormat.parse(mCurrentTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		 if (myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime()) {
		
		hours_ok_so_show(); 
		 
	}

	}
	/**
	 * Holds the receiver most recently registered by hours_ok_so_show, so that the next call and
	 * onDestroy can unregister it.
	 */
	private BroadcastReceiver mAlertReceiver;

	/**
	 * The alert receiver may already have unregistered itself after firing; that case raises
	 * IllegalArgumentException here, which is ignored. The field is cleared in both cases.
	 */
	private void releaseAlertReceiver() {
		if (mAlertReceiver != null) {
			try {
				unregisterReceiver(mAlertReceiver);
			} catch (IllegalArgumentException e) {
				// it already unregistered itself after its warning
			}
			mAlertReceiver = null;
		}
	}

	/**
	 * Called from lowbat or from the quiet-hours checks on every refresh outside quiet hours, so
	 * the alert receiver is re-armed each time a notification is rebuilt.
	 */
	private void hours_ok_so_show() {

		// A new receiver replaces the previous one on every call. ACTION_BATTERY_CHANGED is a sticky
		// broadcast, so onReceive runs at once with the current battery state, and again on each
		// later change, until a branch below unregisters this instance.
		BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context arg, Intent intent) {
				// Defaults to -1 when the extra is absent; only AC (1), USB (2) and 0 are handled,
				// so any other plugged value does nothing.
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
						-1);
				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {

					// Plugging in arms the next low-battery warning by setting "notilow" to
					// "warn".
					SavePreferences("notilow", "warn");

					String full = "100";
					String noticgarged = "noyichar";
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(arg);
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");
					String full_waring = sharedPreferences.getString(
							"warn_full_bat", "no");
					String noti = sharedPreferences.getString("noti",
							"noyichar");

					// The full-charge alert needs all three: the stored level is exactly "100%",
					// the user enabled "warn_full_bat", and "noti" still holds its armed value
					// "noyichar". raw_persentage is whatever the class-level receiver last stored.
					if (persentage.equals(full + "%")
							&& full_waring.equals("yes")
							&& noticgarged.equals(noti)) {
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(arg, R.raw.alpha);
						mp.start();
						// After the alert this instance stops listening, and "noti" becomes
						// "dontnoti", so a later refresh that re-arms the receiver will not alert
						// again until unplugging resets "noti".
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");
					}

				}

				else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {

					// The USB branch applies the same full-charge rules as the AC branch.
					SavePreferences("notilow", "warn");
					String full = "100";
					String noticgarged = "noyichar";
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(arg);
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");
					String noti = sharedPreferences.getString("noti",
							"noyichar");
					String full_waring = sharedPreferences.getString(
							"warn_full_bat", "no");

					if (persentage.equals(full + "%")
							&& full_waring.equals("yes")
							&& noticgarged.equals(noti)) {
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(arg, R.raw.alpha);
						mp.start();
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");
					}

				}

				else if (plugged == 0) // not charging
				{

					// Runs on every not-charging broadcast, before the low-battery check, so
					// power-save can start even when the low warning is disabled.
					powersave();

					// Unplugging re-arms the full-charge alert for the next time the device is
					// charged.
					SavePreferences("noti", "noyichar");
					SharedPreferences sharedPreferences = PreferenceManager
							.getDefaultSharedPreferences(arg);
					String keyLeNum = sharedPreferences.getString(
							"key_low_bat_per", "");
					String warn_low_bat = sharedPreferences.getString(
							"warn_low_bat", "");
					String persentage = sharedPreferences.getString(
							"raw_persentage", "");
					String notilow = sharedPreferences
							.getString("notilow", "");
					String charge_lev = sharedPreferences.getString(
							"chargelevnoti", "");

					String c = String.valueOf(persentage);
					String l = String.valueOf(keyLeNum);

					String warn_noti_plugged = sharedPreferences.getString(
							"warn_noti_plugged", "no");
					// Both the stored level and the threshold must contain "%" before either is
					// parsed; if either lacks it, for example an empty threshold, no warning is
					// given.
					if (c.contains("%")) {
						c = c.replace("%", "");
						String cu = c;

						if (l.contains("%")) {
							l = l.replace("%", "");
							String lim = l;
							// A text left after removing "%" that is not an integer makes parseInt
							// throw NumberFormatException inside onReceive.
							int limit = Integer.parseInt(lim.toString());
							int current = Integer.parseInt(cu.toString());
							// A negative limit disables the check. Example: level "15%" and
							// threshold "20%" give current 15 ≤ limit 20, so the warning fires if
							// it is enabled and armed.
							if (limit >= 0 && current <= limit) {
								if (warn_low_bat.equals("yes")
										&& notilow.equals("warn")) {

									vibrator.vibrate(100);
									MediaPlayer mp = MediaPlayer.create(arg,
											R.raw.instance);
									mp.start();

									// Clearing "notilow" disarms the warning until the next
									// plug-in sets it back to "warn", so it plays once per
									// discharge.
									SavePreferences("notilow", "");
									Toast.makeText(
											Expandable_Clear.this,
											"Battery low "
													+ persentage,
											Toast.LENGTH_LONG).show();
									// This instance stops listening after warning, but the next
									// notification refresh registers a fresh one.
									unregisterReceiver(this);
								}
							}

						}
					}
				}
			}
		};

		IntentFilter ifilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		// The previous alert receiver is dropped before the new one is stored and registered, so
		// at most one is active at a time.
		releaseAlertReceiver();
		mAlertReceiver = mBatInfoReceiver;
		registerReceiver(mBatInfoReceiver, ifilter);
	}

	/**
	 * Starts the Turn_On_Power_Save service once the stored level falls to or below its own
	 * threshold. It uses the same "%" stripping and parsing rules as the low-battery warning, with
	 * a separate threshold key.
	 */
	private void powersave() {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String power = sharedPreferences.getString("power_save_key",
				"no");
		String persentage = sharedPreferences.getString("raw_persentage", "");
		String keyLeNum = sharedPreferences.getString("key_low_power_save_per",
				"");
		String nofi_power_save = sharedPreferences.getString(
				"key_notif_Power_save", "no");

		String c = String.valueOf(persentage);
		String l = String.valueOf(keyLeNum);

		String warn_noti_plugged = sharedPreferences.getString(
				"warn_noti_plugged", "no");
		if (c.contains("%")) {
			c = c.replace("%", "");
			String cu = c;

			if (l.contains("%")) {
				l = l.replace("%", "");
				String lim = l;
				int limit = Integer.parseInt(lim.toString());
				int current = Integer.parseInt(cu.toString());
				// Needs both "power_save_key" and "key_notif_Power_save" to be "yes". Example:
				// level "10%" with threshold "15%" passes, since 10 ≤ 15.
				if (limit >= 0 && current <= limit) {
					if (power.equals("yes")
							&& nofi_power_save.equals("yes")) {
						startService(new Intent(Expandable_Clear.this,
								Turn_On_Power_Save.class));
						// Setting the flag back to "no" means the service is started only once,
						// until that preference is set to "yes" again.
						SavePreferences("key_notif_Power_save",
								"no");

					}
				}
			}
		}
	}
}
