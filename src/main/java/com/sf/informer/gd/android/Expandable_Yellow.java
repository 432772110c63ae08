/*
 * Runs in the background, turning battery, memory, storage, signal and network readings into text
 * in the default SharedPreferences and posting one ongoing notification built from that text.
 * onCreate registers three receivers. One reacts to battery changes: it writes the formatted
 * readings and then rebuilds the notification one second later through a Handler. A second reacts
 * once to a connectivity change. The third, from batteryLevel2, follows plug state and level to
 * store charge or discharge time estimates. showNotification first refreshes the network name, the
 * low and full battery alert receiver and the monthly minute reset. It then reads the stored
 * strings back, picks icons and text lines from user-chosen slot tokens, and posts an expandable,
 * compact or RemoteViews notification. onCreate also cancels the repeating alarms of the sibling
 * colour services and schedules a 60-second repeating alarm that starts this service.
 */
package com.sf.informer.gd.android;

import android.annotation.SuppressLint;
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

public class Expandable_Yellow extends Service {

	/**
	 * Created lazily by the first battery broadcast in mBatInfoReceiver, together with
	 * telephonyManager. Because the two are set together, onDestroy can use a non-null MyListener
	 * as proof that telephonyManager is also set before it stops listening.
	 */
	PhoneStateListener MyListener;

	/**
	 * Assigned in the same block that creates MyListener, so it is null until the first battery
	 * broadcast arrives.
	 */
	TelephonyManager telephonyManager;

	// refreshes the notification once after a connectivity change
	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.w("Network Listener", "Network Type Changed");
			// The rebuild is posted three seconds later, which gives the new connection time to
			// settle before gettype reads its state.
			delay_update2();
			// The receiver unregisters itself, so it causes at most one extra rebuild after
			// onCreate registers it. Later connectivity changes are only picked up on the next
			// battery-driven refresh.
			unregisterReceiver(networkStateReceiver);
		}
	};

	/**
	 * Set in onCreate and used for every notify call. Each of those calls uses notification id 1,
	 * so every refresh replaces the same notification.
	 */
	private NotificationManager  notMan;

	/**
	 * Reassigned each time a toggle label equals "WiFi". It is only read inside that same block.
	 */
	WifiManager wifi ;

	private static final String APP_PNAME2 = "com.noti_free.sf.notification";

	private final int ID_NOT2=1;

	/**
	 * Counts elapsed seconds from the Timer thread. It starts at zero when the instance is
	 * created.
	 */
	private Long counter = 0L;
	/**
	 * The Timer runs its tasks on its own background thread, not on the main thread that runs the
	 * receivers and Handler callbacks.
	 */
	private Timer timer = new Timer();

	/**
	 * Obtained in onCreate and used for the 100 ms pulses in the battery alert receivers. Those
	 * receivers only register after onCreate has finished.
	 */
	private Vibrator vibrator;

	//battery receiver
	BroadcastReceiver batteryLevelReceiver;
	/**
	 * Holds the most recent receiver registered by hours_ok_so_show. This lets that receiver be
	 * unregistered before it is replaced and again in onDestroy.
	 */
	private BroadcastReceiver batteryAlertReceiver;
	private static final int HELLO_ID = 1;

	TelephonyManager secondTelephonyManager = null;

	NetworkInfo networkInfo;

	/**
	 * Binding is not supported: returning null means the service is only used through startService
	 * and the alarm.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() 
	{

		super.onCreate();


		// Marked "yes" here and "no" in onDestroy, so any reader of the default preferences can
		// tell whether this service instance is alive.
		SavePreferences("is_noti_running","yes");

		// Runs before any receiver is registered. It cancels the alarms of all colour variants and
		// then schedules the one-minute restart of this service.
		set_alarm_for_noti();

		// The user-visible release string, such as "4.4.2", as opposed to the numeric SDK level
		// used further down.
		String A_verion = Build.VERSION.RELEASE;

		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;

		// The same two version strings are stored three times with different labels, once under
		// each key that other screens read.
		SavePreferences("A_Email","Running: "+A_verion+" ver: "+version);

		SavePreferences("App_version","Application version: "+version);

		SavePreferences("Android_version","Your device is running Android: "+A_verion);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so this registration also causes the last
		// battery intent to be delivered right away. The first readings and the first notification
		// therefore appear without waiting for the level to change.
		registerReceiver(this.mBatInfoReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

		incrementCounter();

		// The battery receiver only calls showNotification through a delayed Handler post on the
		// main thread, after onCreate has returned. Assigning the manager here is therefore early
		// enough for the first notify.
		notMan = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkStateReceiver, filter);

		vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

		// Registers the third ACTION_BATTERY_CHANGED receiver. It maintains the charge and
		// discharge estimates that showNotification later reads as est_time_one_ave and
		// Smart_charge_rate.
		batteryLevel2();
	}
	@Override
	public void onDestroy() 
	{
		super.onDestroy();

		// Reset first so that the stored flag no longer reports the service as running, even if a
		// later unregister call throws.
		SavePreferences("is_noti_running", "no");

		unregisterReceiver(batteryLevelReceiver);

		// This guard matters: if no battery broadcast ever arrived, both MyListener and
		// telephonyManager are still null.
		if (MyListener != null) {
			telephonyManager.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}

		// Must go through the helper, because the alert receiver may already have unregistered
		// itself after its alert. A plain unregisterReceiver would then throw
		// IllegalArgumentException.
		releaseBatteryAlertReceiver();
		unregisterReceiver(mBatInfoReceiver);
		// Stops the one-second counter task. A cancelled Timer cannot accept new tasks, so
		// incrementCounter must not run again on this instance.
		shutdownCounter();
	}
	/**
	 * Schedules a task with no initial delay that repeats every 1000 ms at a fixed rate. After
	 * about ten seconds counter holds roughly 10.
	 */
	private void incrementCounter()
	{
		timer.scheduleAtFixedRate(new TimerTask()
		{
			@Override
			public void run()
			{
				counter++;
			}
		}, 0, 1000);
	}
	/**
	 * The null check covers a timer that was never created. Timer.cancel discards any tasks still
	 * scheduled, and a task that is already running is allowed to finish.
	 */
	private void shutdownCounter()
	{
		if (timer != null)
		{
			timer.cancel();
		}
	}


	/**
	 * Converts each battery broadcast into display strings and stored raw values, then schedules a
	 * notification rebuild one second later. Because the broadcast is sticky, this also runs once
	 * immediately after registration.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context arg0, Intent intent) {

			// The first battery broadcast creates and registers the signal listener with the
			// TelephonyManager.
			if (MyListener == null) {
				MyListener = new MyPhoneStateListener();

				telephonyManager = ( TelephonyManager )getSystemService(Context.TELEPHONY_SERVICE);

				// From now on the listener writes my_signal whenever the radio reports a new
				// signal strength. The filled-in value is only picked up on the next notification
				// rebuild.
				telephonyManager.listen(MyListener , PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}

			// The raw "level" extra is used as the percentage without dividing by "scale", unlike
			// batteryLevel2. Missing extras default to 0.
			int level = intent.getIntExtra("level", 0);

			int activity = intent.getIntExtra("activity", 0);

			String tech = intent.getStringExtra("technology");

			int temperature = intent.getIntExtra("temperature",0);

			int voltage = intent.getIntExtra("voltage",0);

			int the_plugged = intent.getIntExtra("plugged", 0);

			String temp1 = String.valueOf(temperature);

			// Android reports battery temperature in tenths of a degree. Dividing by ten
			// truncates rather than rounds, so 312 becomes "31".
			temp1 = String.valueOf(temperature / 10);

			// The millivolt reading becomes a volts string in two parts. The first digit is the
			// whole volts: 4123 gives "4".
			String vol1 = String.valueOf(voltage);

			vol1 = vol1.substring(0, 1);

			String vol2 = vol1;

			vol2.substring(Math.max(0, vol2.length() - 2));

			String vol3 = String.valueOf(voltage);

			// The last three digits are the fraction: 4123 gives "123", so the_vol reads "Current
			// voltage:  4.123v". With 3987 the result is "3.987v". This split assumes a four-digit
			// millivolt value.
			vol3 = vol3.substring(Math.max(0, vol3.length() - 3));

			final String usethis = vol3;

			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			// The block count is widened to long before multiplying, so the byte total cannot
			// overflow int. Dividing by 1048576 (2^20) converts to MiB: 500,000 blocks of 4096
			// bytes are 2,048,000,000 bytes, which gives 1953.
			int megAvailable = (int) ((long) stat.getAvailableBlocks() * stat.getBlockSize() / 1048576);

			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// MemoryInfo.availMem is in bytes. Dividing by 2^20 truncates to whole MiB, so
			// 734,003,200 bytes gives 700.
			long availableMegs = mi.availMem / 1048576L;

			StatFs stat2 = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Both factors are cast to long before multiplying, for the same overflow reason as
			// the internal storage figure above.
			long megAvailable2  = (long) stat2.getBlockSize() * (long) stat2.getAvailableBlocks();

			megAvailable2 = megAvailable2/1048576;

			SavePreferences("sdmem", String.valueOf(megAvailable2)+"mb)");

			final String ram = "Available RAM:  "+String.valueOf(availableMegs)+"mb";

			final String the_vol = "Current voltage:  "+vol1+"."+usethis+"v";

			final String the_temp = "Battery temperature:  "+temp1+"\u00b0C";

			// Stored as a bare integer with no unit. showNotification parses it with
			// Integer.parseInt for the smart-mode hot-battery check, where a value above 50
			// selects the hot icon.
			SavePreferences("temp_forsmart",temp1);

			final String persent = "Battery remaining:  "+String.valueOf(level)+"%";

			final String internal_mem = "Internal memory:  "+String.valueOf(megAvailable)+"mb";

			final String sd_memory = "Available SD memory:  "+String.valueOf(megAvailable2)+"mb";

			// Keeps the "%" suffix. hours_ok_so_show and powersave strip it before parsing, and
			// the full-battery alert compares this value exactly against "100%".
			SavePreferences("raw_persentage", String.valueOf(level)+"%");
			SavePreferences("raw_voltage", vol1+"."+usethis+"v");
			SavePreferences("raw_bat_temp", temp1+"\u00b0C");
			SavePreferences("raw_ram", String.valueOf(availableMegs)+"mb");
			SavePreferences("raw_internal_mem", String.valueOf(megAvailable)+"mb");
			SavePreferences("raw_sd_mem", String.valueOf(megAvailable2)+"mb");

			// A bare number, parsed in smart mode, where a value below 200 selects the disk-full
			// icon.
			SavePreferences("smart_sd_mem", String.valueOf(megAvailable2));

			// A bare number used for the exact string match that picks the status bar and large
			// icon in showNotification, from "1" to "100".
			SavePreferences("percentage_raw", String.valueOf(level));

			// The my_* keys hold the fully labelled lines that the notification slots choose from.
			SavePreferences("my_persentage",persent);
			SavePreferences("my_voltage",the_vol);
			SavePreferences("my_bat_temp",the_temp);
			SavePreferences("my_ram",ram);
			SavePreferences("my_internal_mem",internal_mem);
			SavePreferences("my_sd_mem",sd_memory);

			
			
			// The rebuild runs one second later on the main looper, after all the preference
			// commits above have completed.
			delay_update();

		}

	};

	
	/**
	 * The Handler binds to the looper of the calling thread. Its only caller is the connectivity
	 * receiver, which runs on the main thread. Each call posts a separate runnable and nothing
	 * removes earlier ones, so several quick calls produce several rebuilds.
	 */
	private void delay_update2(){

		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {

				showNotification("battery temp!!", false, ID_NOT2);
			}
		};
		handler.postDelayed(r, 3000);

	}
	
	/**
	 * Same as delay_update2 but with a one-second delay. Every battery broadcast schedules its own
	 * rebuild.
	 */
	private void delay_update(){

		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {

				showNotification("battery temp!!", false, ID_NOT2);
			}
		};
		handler.postDelayed(r, 1000);

	}
	
	/**
	 * Stores the GSM signal strength as ASU, which SignalStrength reports as 0 to 31, or 99 when
	 * unknown. The value is only read back on the next notification rebuild.
	 */
	private class MyPhoneStateListener extends PhoneStateListener{

		public void onSignalStrengthsChanged(SignalStrength signalStrength)
		{

			super.onSignalStrengthsChanged(signalStrength);

			SavePreferences("my_signal","Signal strength:  "+String.valueOf(signalStrength.getGsmSignalStrength()));

		}
	}

	/**
	 * Each call fetches the default preferences and commits one key synchronously to disk,
	 * ignoring the boolean result. A run of calls therefore means a run of separate disk writes on
	 * the calling thread.
	 */
	private void SavePreferences(String key, String value) {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Rebuilds the notification in several steps. It refreshes network, alert and reset state. It
	 * reads the stored strings and picks a percentage icon. It resolves each slot token to a text
	 * line and optionally swaps the large icon for a smart-mode status icon. Finally it posts
	 * under id 1. The text, ongoing and NOT_ID parameters are not read in the body.
	 */
	@SuppressLint("NewApi")
	private void showNotification(String text, boolean ongoing, int NOT_ID) {

		Log.e("show", "noti");

		// The order matters: carrier, lowbat and set_alarm update preferences such as name_3g_wifi
		// and m_mins before the reads below, so this rebuild already shows their new values.
		carrier();

		lowbat();

		set_alarm();

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String per_raw = sharedPreferences.getString("percentage_raw", "");

		// Locale-formatted current time. It is only used as the fallback when my_timeplug has
		// never been stored.
		String c = DateFormat.getTimeInstance().format(new Date());

		String persentage = sharedPreferences.getString("my_persentage","");
		final String temperature = sharedPreferences.getString("my_bat_temp","");
		final String voltage = sharedPreferences.getString("my_voltage","");
		final String ram = sharedPreferences.getString("my_ram","");
		final String internal_mem = sharedPreferences.getString("my_internal_mem","");
		final String sd_mem = sharedPreferences.getString("my_sd_mem","");
		String signal = sharedPreferences.getString("my_signal",""); 
		String timeplug = sharedPreferences.getString("my_timeplug",c);

		// icon stays 0 and image stays null when per_raw matches none of "1" to "100". Examples
		// are an empty value before the first battery broadcast, or "0".
		int icon = 0;
		Bitmap image = null;


		// The comparisons are independent ifs on distinct strings, so at most one matches. Each
		// match sets the small icon resource and also decodes that drawable as the bitmap for the
		// large icon.
		if (per_raw.equals("1")){

			icon = R.drawable.yone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yone);

		}
		if (per_raw.equals("2")){

			icon = R.drawable.ytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwo);

		}
		if (per_raw.equals("3")){

			icon = R.drawable.ythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythree);

		}
		if (per_raw.equals("4")){

			icon = R.drawable.yfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfour);

		}

		if (per_raw.equals("5")){

			icon = R.drawable.yfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfive);

		}

		if (per_raw.equals("6")){

			icon = R.drawable.ysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysix);

		}

		if (per_raw.equals("7")){

			icon = R.drawable.yseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseven);

		}

		if (per_raw.equals("8")){

			icon = R.drawable.yeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeight);

		}

		if (per_raw.equals("9")){

			icon = R.drawable.ynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynine);

		}


		if (per_raw.equals("10")){

			icon = R.drawable.yten;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yten);

		}

		if (per_raw.equals("11")){

			icon = R.drawable.yeleven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeleven);

		}


		if (per_raw.equals("12")){

			icon = R.drawable.ytwelve;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwelve);

		}

		if (per_raw.equals("13")){

			icon = R.drawable.ythirteen;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirteen);

		}

		if (per_raw.equals("14")){

			icon = R.drawable.yforteen;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yforteen);

		}

		if (per_raw.equals("15")){

			icon = R.drawable.yfifteen;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfifteen);

		}

		if (per_raw.equals("16")){


			icon = R.drawable.ysixteen;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixteen);

		}

		if (per_raw.equals("17")){

			icon = R.drawable.yseventeen;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventeen);

		}

		if (per_raw.equals("18")){

			icon = R.drawable.yeighteen;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeighteen);

		}

		if (per_raw.equals("19")){

			icon = R.drawable.ynineteen;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynineteen);

		}


		if (per_raw.equals("20")){

			icon = R.drawable.ytwenty;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwenty);

		}

		if (per_raw.equals("21")){

			icon = R.drawable.ytwentyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyone);

		}

		if (per_raw.equals("22")){

			icon = R.drawable.ytwentytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentytwo);

		}

		if (per_raw.equals("23")){

			icon = R.drawable.ytwentythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentythree);

		}

		if (per_raw.equals("24")){

			icon = R.drawable.ytwentyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyfour);

		}

		if (per_raw.equals("25")){

			icon = R.drawable.ytwentyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyfive);

		}


		if (per_raw.equals("26")){

			icon = R.drawable.ytwentysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentysix);

		}

		if (per_raw.equals("27")){

			icon = R.drawable.ytwentyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyseven);

		}

		if (per_raw.equals("28")){

			icon = R.drawable.ytwentyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyeight);

		}

		if (per_raw.equals("29")){

			icon = R.drawable.ytwentynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentynine);

		}

		if (per_raw.equals("30")){

			icon = R.drawable.ythirty;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirty);

		}
		if (per_raw.equals("31")){

			icon = R.drawable.ythirtyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyone);

		}
		if (per_raw.equals("32")){

			icon = R.drawable.ythirtytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtytwo);

		}
		if (per_raw.equals("33")){

			icon = R.drawable.ythirtythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtythree);

		}

		if (per_raw.equals("34")){

			icon = R.drawable.ythirtyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyfour);

		}

		if (per_raw.equals("35")){

			icon = R.drawable.ythirtyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyfive);

		}


		if (per_raw.equals("36")){

			icon = R.drawable.ythirtysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtysix);

		}

		if (per_raw.equals("37")){

			icon = R.drawable.ythirtyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyseven);

		}

		if (per_raw.equals("38")){

			icon = R.drawable.ythirtyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyeight);

		}

		if (per_raw.equals("39")){

			icon = R.drawable.ythirtynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtynine);

		}

		if (per_raw.equals("40")){

			icon = R.drawable.yforty;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yforty);

		}

		if (per_raw.equals("41")){

			icon = R.drawable.yfortyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyone);

		}

		if (per_raw.equals("42")){

			icon = R.drawable.yfortytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortytwo);

		}

		if (per_raw.equals("43")){

			icon = R.drawable.yfortythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortythree);

		}

		if (per_raw.equals("44")){

			icon = R.drawable.yfortyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyfour);

		}

		if (per_raw.equals("45")){

			icon = R.drawable.yfortyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyfive);

		}

		if (per_raw.equals("46")){

			icon = R.drawable.yfortysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortysix);

		}

		if (per_raw.equals("47")){

			icon = R.drawable.yfortyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyseven);

		}

		if (per_raw.equals("48")){

			icon = R.drawable.yfortyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyeight);

		}


		if (per_raw.equals("49")){

			icon = R.drawable.yfortynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortynine);

		}


		if (per_raw.equals("50")){

			icon = R.drawable.yfifty;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfifty);

		}

		if (per_raw.equals("51")){

			icon = R.drawable.yfiftyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftyone);

		}


		if (per_raw.equals("52")){

			icon = R.drawable.yfiftytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftytwo);

		}

		if (per_raw.equals("53")){

			icon = R.drawable.yfiftythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftythree);

		}

		if (per_raw.equals("54")){

			icon = R.drawable.yfiftyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftyfour);

		}

		if (per_raw.equals("55")){

			icon = R.drawable.yfftyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfftyfive);

		}

		if (per_raw.equals("56")){

			icon = R.drawable.yfiftysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftysix);

		}

		if (per_raw.equals("57")){

			icon = R.drawable.yfiftyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftyseven);

		}

		if (per_raw.equals("58")){

			icon = R.drawable.yfiftyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftyeight);

		}

		if (per_raw.equals("59")){

			icon = R.drawable.yfiftynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfiftynine);

		}


		if (per_raw.equals("60")){

			icon = R.drawable.ysixty;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixty);

		}

		if (per_raw.equals("61")){

			icon = R.drawable.ysixtyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtyone);

		}


		if (per_raw.equals("62")){

			icon = R.drawable.ysixtytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtytwo);

		}

		if (per_raw.equals("63")){

			icon = R.drawable.ysixtythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtythree);

		}

		if (per_raw.equals("64")){

			icon = R.drawable.ysixtyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtyfour);

		}

		if (per_raw.equals("65")){

			icon = R.drawable.ysixtyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtyfive);

		}

		if (per_raw.equals("66")){

			icon = R.drawable.ysixtysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtysix);

		}

		if (per_raw.equals("67")){

			icon = R.drawable.ysixtyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtyseven);

		}

		if (per_raw.equals("68")){

			icon = R.drawable.ysixtyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtyeight);

		}

		if (per_raw.equals("69")){

			icon = R.drawable.ysixtynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ysixtynine);

		}

		if (per_raw.equals("70")){

			icon = R.drawable.yseventy;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventy);

		}

		if (per_raw.equals("71")){

			icon = R.drawable.yseventyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventyone);

		}


		if (per_raw.equals("72")){

			icon = R.drawable.yseventytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventytwo);

		}

		if (per_raw.equals("73")){

			icon = R.drawable.yseventythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventythree);

		}

		if (per_raw.equals("74")){

			icon = R.drawable.yseventyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventyfour);

		}

		if (per_raw.equals("75")){

			icon = R.drawable.yseventyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventyfive);

		}

		if (per_raw.equals("76")){

			icon = R.drawable.yseventysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventysix);

		}

		if (per_raw.equals("77")){

			icon = R.drawable.yseventyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventyseven);

		}

		if (per_raw.equals("78")){

			icon = R.drawable.yseventyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventyeight);

		}

		if (per_raw.equals("79")){

			icon = R.drawable.yseventynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yseventynine);

		}

		if (per_raw.equals("80")){

			icon = R.drawable.yeighty;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeighty);

		}

		if (per_raw.equals("81")){

			icon = R.drawable.yeightyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightyone);

		}

		if (per_raw.equals("82")){

			icon = R.drawable.yeightytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightytwo);

		}

		if (per_raw.equals("83")){

			icon = R.drawable.yeightythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightythree);

		}

		if (per_raw.equals("84")){

			icon = R.drawable.yeightyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightyfour);

		}

		if (per_raw.equals("85")){

			icon = R.drawable.yeightyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightyfive);

		}

		if (per_raw.equals("86")){

			icon = R.drawable.yeightysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightysix);

		}

		if (per_raw.equals("87")){

			icon = R.drawable.yeightyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightyseven);

		}

		if (per_raw.equals("88")){

			icon = R.drawable.yeightyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightyeight);

		}

		if (per_raw.equals("89")){

			icon = R.drawable.yeightynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yeightynine);

		}

		if (per_raw.equals("90")){

			icon = R.drawable.yninty;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yninty);

		}

		if (per_raw.equals("91")){

			icon = R.drawable.ynintyone;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintyone);

		}

		if (per_raw.equals("92")){

			icon = R.drawable.ynintytwo;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintytwo);

		}

		if (per_raw.equals("93")){

			icon = R.drawable.ynintythree;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintythree);

		}

		if (per_raw.equals("94")){

			icon = R.drawable.ynintyfour;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintyfour);

		}


		if (per_raw.equals("95")){

			icon = R.drawable.ynintyfive;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintyfive);

		}

		if (per_raw.equals("96")){

			icon = R.drawable.ynintysix;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintysix);

		}

		if (per_raw.equals("97")){

			icon = R.drawable.ynintyseven;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintyseven);

		}

		if (per_raw.equals("98")){

			icon = R.drawable.ynintyeight;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintyeight);

		}

		if (per_raw.equals("99")){

			icon = R.drawable.ynintynine;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ynintynine);

		}

		// A full battery also restamps un_plug_plug. The time_* estimate methods use it as the
		// start time of their elapsed-time measurement.
		if (per_raw.equals("100")){


			icon = R.drawable.yhundred;
			image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yhundred);

			// This pattern must stay identical to the one that time_usb, time_battery and time_ac
			// use to parse un_plug_plug. Otherwise their parse throws and the estimate is skipped.
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateTimeString2 = sdf2.format(new Date());

			SavePreferences("un_plug_plug",currentDateTimeString2);

		}

		final String ns = Context.NOTIFICATION_SERVICE;

		final NotificationManager mNotificationManager = (NotificationManager)getSystemService(ns);

		Intent toggle_intent = new Intent(Expandable_Yellow.this,Expandable_Blue.class);

		final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		final PackageManager pm3 = getPackageManager();
		List<ResolveInfo> apps = pm3.queryIntentActivities(mainIntent, 0);

		final ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

		List<RunningAppProcessInfo> procInfos = mActivityManager.getRunningAppProcesses();

		int toaggle_icon1 = 0,toaggle_icon2 = 0,toaggle_icon3 = 0;

		final PackageManager pm10 = getPackageManager();
		final LocationManager gps = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		// Package names chosen for three shortcut slots. Each defaults to this app's own package.
		String one = sharedPreferences.getString("intent1","com.sf.informer.gd.android");
		String two = sharedPreferences.getString("intent2","com.sf.informer.gd.android");
		String three = sharedPreferences.getString("intent3","com.sf.informer.gd.android");

	
		
		Intent doublnine = pm10.getLaunchIntentForPackage(one);
		Intent doublsocks = pm10.getLaunchIntentForPackage(two);
		Intent doublsocks2 = pm10.getLaunchIntentForPackage(three);

		Intent yes = pm10.getLaunchIntentForPackage("com.sf.informer.gd.android");

		// This PendingIntent opens this app's launcher activity and becomes the tap action for the
		// API 16+ notification styles.
		PendingIntent launchIntent = PendingIntent.getActivity(this, 0,yes, 0);

		String key_short_cut = sharedPreferences.getString("key_short_cut","Toggles");

		
		
		// Each toggle button starts its own service. The three PendingIntents share request code 0
		// but stay distinct, because their intents name different components.
		Intent intenta = new Intent(Expandable_Yellow.this,B_Buttons_Service.class);
		Intent intentb = new Intent(Expandable_Yellow.this,B_Button_Service_Two.class);
		Intent intentc = new Intent(Expandable_Yellow.this,B_Button_Service_Three.class);

		PendingIntent pIntent = PendingIntent.getService(this, 0, intenta, 0);
		PendingIntent pIntent2 = PendingIntent.getService(this, 0, intentb, 0);
		PendingIntent pIntent3 = PendingIntent.getService(this, 0, intentc, 0);

		// These are the button labels. "WiFi" and "BT" are replaced below with their live state,
		// other labels pass through unchanged, and a missing label shows "?".
		String nameone = sharedPreferences.getString("name_one","?");



		String nametwo = sharedPreferences.getString("name_two","?");
		String namethree = sharedPreferences.getString("name_three","?");
		// Read once here and only used in the pre-16 RemoteViews branch to choose text colours.
		int apiVersion = Build.VERSION.SDK_INT;
		
			
		// for wifi
		if (nameone.equals("WiFi")){


			wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);

			// For example, a label of "WiFi" becomes "WiFi on" while the radio is enabled and
			// "WiFi off" otherwise.
			if (wifi.isWifiEnabled()){
				nameone="WiFi on";
			}
			else
			{   
				nameone="WiFi off";
			}
		}

		// for bt
		if (nameone.equals("BT")){
			// BluetoothAdapter.getDefaultAdapter returns null on devices without Bluetooth.
			// isEnabled then throws NullPointerException, this catch shows a short toast, and the
			// label stays "BT".
			try 
			{
				BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();

				boolean bt = bta.isEnabled();
				if (bt){
					nameone="BT on";
				}
				else
				{
					nameone="BT off";
				}
			} catch (Exception e) {

				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

			}
		}


		// for wifi
		if (nametwo.equals("WiFi")){
			// The same state substitution as for the first button, applied to the second button
			// label.
			wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);

			if (wifi.isWifiEnabled()){
				nametwo="WiFi on";
			}
			else
			{   
				nametwo="WiFi off";
			}
		}
		// for bt
		if (nametwo.equals("BT")){
			try 
			{ BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();

			boolean bt = bta.isEnabled();
			if (bt){
				nametwo="BT on";
			}
			else
			{
				nametwo="BT off";
			}
			} catch (Exception e) {

				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

			}
		}

		// wifi
		if (namethree.equals("WiFi")){
			// The same substitution again, for the third button label.
			wifi = (WifiManager)getSystemService(Context.WIFI_SERVICE);

			if (wifi.isWifiEnabled()){
				namethree="WiFi on";
			}
			else
			{   
				namethree="WiFi off";
			}
		}
		// bt
		if (namethree.equals("BT")){
			try 
			{	BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();

			boolean bt = bta.isEnabled();
			if (bt){
				namethree="BT on";
			}
			else
			{
				namethree="BT off";
			}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

			}
		}

		// Default "calculating..." until a time_* method has stored an estimate. The time_*
		// methods write est_time_one_ave, which backs the "bat_av" token.
		String cr = sharedPreferences.getString("est_time_one_persent_intervels","calculating...");  
		String ave = sharedPreferences.getString("est_time_one_ave","calculating...");
		String name_3g = sharedPreferences.getString("name_3g_wifi","");

		String my_mins = sharedPreferences.getString("m_mins","00");
		// m_mins is reset to "00" by set_alarm on the configured reset day, so this line reads
		// "Outgoing calls: 00 minutes" after a reset.
		String mins = "Outgoing calls: "+my_mins+" minutes";

		sharedPreferences.getString("my_exp_title",timeplug);
		sharedPreferences.getString("my_line_1",persentage);
		sharedPreferences.getString("my_line_2",temperature);
		sharedPreferences.getString("my_line_3",voltage);
		sharedPreferences.getString("my_line_4",ram);
		sharedPreferences.getString("my_line_5",internal_mem);
		sharedPreferences.getString("my_line_6",sd_mem);
		sharedPreferences.getString("my_line_7",signal);
		sharedPreferences.getString("my_exp_title_bootom",name_3g);
		// Each slot key holds one token: timeplug, persentage, temperature, voltage, ram, int, sd,
		// sig, net, nothing, bat_cr, bat_av or outgoing. The defaults give a fixed expanded layout
		// of time, battery, temperature, voltage, RAM, internal, SD, signal and network.
		String exp_title_top1 = sharedPreferences.getString("my_exp_title1","timeplug");
		String line_11 = sharedPreferences.getString("my_line_11","persentage");
		String line_21 = sharedPreferences.getString("my_line_21","temperature");
		String line_31 = sharedPreferences.getString("my_line_31","voltage");
		String line_41 = sharedPreferences.getString("my_line_41","ram");
		String line_51 = sharedPreferences.getString("my_line_51","int");
		String line_61 = sharedPreferences.getString("my_line_61","sd");
		String line_71 = sharedPreferences.getString("my_line_71","sig");
		String exp_title_bottom1 = sharedPreferences.getString("my_exp_title_bootom","net");

		// The text shown for the "nothing" token, empty unless that key is stored.
		String nothing = sharedPreferences.getString("nothing","");

		// These three slots feed the collapsed view: title, content text and subtext.
		String con_top_line = sharedPreferences.getString("my_con_top_line","timeplug");
		String con_line1 = sharedPreferences.getString("my_con_line1","temperature");
		String con_line2 = sharedPreferences.getString("my_con_line2","ram");

		// A slot stays null when its stored token matches none of the known tokens.
		String mcon_top_line = null;
		String mcon_line1 = null;
		String mcon_line2 = null;


		// Maps a token to its line. For example, "temperature" selects the stored my_bat_temp
		// text, such as "Battery temperature:  31°C".
		if (con_top_line.equals("timeplug")){
			mcon_top_line=timeplug;}
		if (con_top_line.equals("persentage")){
			mcon_top_line=persentage;}
		if (con_top_line.equals("temperature")){
			mcon_top_line=temperature;}
		if (con_top_line.equals("voltage")){
			mcon_top_line=voltage;}
		if (con_top_line.equals("ram")){
			mcon_top_line=ram;}
		if (con_top_line.equals("int")){
			mcon_top_line=internal_mem;}
		if (con_top_line.equals("sd")){
			mcon_top_line=sd_mem;}
		if (con_top_line.equals("sig")){
			mcon_top_line=signal;}
		if (con_top_line.equals("net")){
			mcon_top_line=name_3g;}
		if (con_top_line.equals("nothing")){
			mcon_top_line=nothing;}
		if (con_top_line.equals("bat_cr")){
			mcon_top_line=cr;}
		if (con_top_line.equals("bat_av")){
			mcon_top_line=ave;}
		if (con_top_line.equals("outgoing")){
			mcon_top_line=mins;}

		// The same token table as for the top line, for the collapsed content text.
		if (con_line1.equals("timeplug")){
			mcon_line1=timeplug;}
		if (con_line1.equals("persentage")){
			mcon_line1=persentage;}
		if (con_line1.equals("temperature")){
			mcon_line1=temperature;}
		if (con_line1.equals("voltage")){
			mcon_line1=voltage;}
		if (con_line1.equals("ram")){
			mcon_line1=ram;}
		if (con_line1.equals("int")){
			mcon_line1=internal_mem;}
		if (con_line1.equals("sd")){
			mcon_line1=sd_mem;}
		if (con_line1.equals("sig")){
			mcon_line1=signal;}
		if (con_line1.equals("net")){
			mcon_line1=name_3g;}
		if (con_line1.equals("nothing")){
			mcon_line1=nothing;}
		if (con_line1.equals("bat_cr")){
			mcon_line1=cr;}
		if (con_line1.equals("bat_av")){
			mcon_line1=ave;}
		if (con_line1.equals("outgoing")){
			mcon_line1=mins;}

		// The same token table again, for the collapsed subtext.
		if (con_line2.equals("timeplug")){
			mcon_line2=timeplug;}
		if (con_line2.equals("persentage")){
			mcon_line2=persentage;}
		if (con_line2.equals("temperature")){
			mcon_line2=temperature;}
		if (con_line2.equals("voltage")){
			mcon_line2=voltage;}
		if (con_line2.equals("ram")){
			mcon_line2=ram;}
		if (con_line2.equals("int")){
			mcon_line2=internal_mem;}
		if (con_line2.equals("sd")){
			mcon_line2=sd_mem;}
		if (con_line2.equals("sig")){
			mcon_line2=signal;}
		if (con_line2.equals("net")){
			mcon_line2=name_3g;}
		if (con_line2.equals("nothing")){
			mcon_line2=nothing;}
		if (con_line2.equals("bat_cr")){
			mcon_line2=cr;}
		if (con_line2.equals("bat_av")){
			mcon_line2=ave;}
		if (con_line2.equals("outgoing")){
			mcon_line2=mins;}



		// Filled from the slot tokens for the expanded InboxStyle view: the big title, seven lines
		// and the summary text.
		String top1 = null,one1 = null, two2 = null,three3 = null,four4 = null,five5 = null,six6 = null,seven7 = null,bottom = null;

		// The same token table for each expanded slot. Identical tokens in two slots simply repeat
		// the same line.
		if (exp_title_top1.equals("timeplug")){
			top1=timeplug;}
		if (exp_title_top1.equals("persentage")){
			top1=persentage;}
		if (exp_title_top1.equals("temperature")){
			top1=temperature;}
		if (exp_title_top1.equals("voltage")){
			top1=voltage;}
		if (exp_title_top1.equals("ram")){
			top1=ram;}
		if (exp_title_top1.equals("int")){
			top1=internal_mem;}
		if (exp_title_top1.equals("sd")){
			top1=sd_mem;}
		if (exp_title_top1.equals("sig")){
			top1=signal;}
		if (exp_title_top1.equals("net")){
			top1=name_3g;}
		if (exp_title_top1.equals("nothing")){
			top1=nothing;}
		if (exp_title_top1.equals("bat_cr")){
			top1=cr;}
		if (exp_title_top1.equals("bat_av")){
			top1=ave;}
		if (exp_title_top1.equals("outgoing")){
			top1=mins;}

		if (line_11.equals("timeplug")){
			one1=timeplug;}
		if (line_11.equals("persentage")){
			one1=persentage;}
		if (line_11.equals("temperature")){
			one1=temperature;}
		if (line_11.equals("voltage")){
			one1=voltage;}
		if (line_11.equals("ram")){
			one1=ram;}
		if (line_11.equals("int")){
			one1=internal_mem;}
		if (line_11.equals("sd")){
			one1=sd_mem;}
		if (line_11.equals("sig")){
			one1=signal;}
		if (line_11.equals("net")){
			one1=name_3g;}
		if (line_11.equals("nothing")){
			one1=nothing;}
		if (line_11.equals("bat_cr")){
			one1=cr;}
		if (line_11.equals("bat_av")){
			one1=ave;}
		if (line_11.equals("outgoing")){
			one1=mins;}

		if (line_21.equals("timeplug")){
			two2=timeplug;}
		if (line_21.equals("persentage")){
			two2=persentage;}
		if (line_21.equals("temperature")){
			two2=temperature;}
		if (line_21.equals("voltage")){
			two2=voltage;}
		if (line_21.equals("ram")){
			two2=ram;}
		if (line_21.equals("int")){
			two2=internal_mem;}
		if (line_21.equals("sd")){
			two2=sd_mem;}
		if (line_21.equals("sig")){
			two2=signal;}
		if (line_21.equals("net")){
			two2=name_3g;}
		if (line_21.equals("nothing")){
			two2=nothing;}
		if (line_21.equals("bat_cr")){
			two2=cr;}
		if (line_21.equals("bat_av")){
			two2=ave;}
		if (line_21.equals("outgoing")){
			two2=mins;}

		if (line_31.equals("timeplug")){
			three3=timeplug;}
		if (line_31.equals("persentage")){
			three3=persentage;}
		if (line_31.equals("temperature")){
			three3=temperature;}
		if (line_31.equals("voltage")){
			three3=voltage;}
		if (line_31.equals("ram")){
			three3=ram;}
		if (line_31.equals("int")){
			three3=internal_mem;}
		if (line_31.equals("sd")){
			three3=sd_mem;}
		if (line_31.equals("sig")){
			three3=signal;}
		if (line_31.equals("net")){
			three3=name_3g;}
		if (line_31.equals("nothing")){
			three3=nothing;}
		if (line_31.equals("bat_cr")){
			three3=cr;}
		if (line_31.equals("bat_av")){
			three3=ave;}
		if (line_31.equals("outgoing")){
			three3=mins;}

		if (line_41.equals("timeplug")){
			four4=timeplug;}
		if (line_41.equals("persentage")){
			four4=persentage;}
		if (line_41.equals("temperature")){
			four4=temperature;}
		if (line_41.equals("voltage")){
			four4=voltage;}
		if (line_41.equals("ram")){
			four4=ram;}
		if (line_41.equals("int")){
			four4=internal_mem;}
		if (line_41.equals("sd")){
			four4=sd_mem;}
		if (line_41.equals("sig")){
			four4=signal;}
		if (line_41.equals("net")){
			four4=name_3g;}
		if (line_41.equals("nothing")){
			four4=nothing;}
		if (line_41.equals("bat_cr")){
			four4=cr;}
		if (line_41.equals("bat_av")){
			four4=ave;}
		if (line_41.equals("outgoing")){
			four4=mins;}

		if (line_51.equals("timeplug")){
			five5=timeplug;}
		if (line_51.equals("persentage")){
			five5=persentage;}
		if (line_51.equals("temperature")){
			five5=temperature;}
		if (line_51.equals("voltage")){
			five5=voltage;}
		if (line_51.equals("ram")){
			five5=ram;}
		if (line_51.equals("int")){
			five5=internal_mem;}
		if (line_51.equals("sd")){
			five5=sd_mem;}
		if (line_51.equals("sig")){
			five5=signal;}
		if (line_51.equals("net")){
			five5=name_3g;}
		if (line_51.equals("nothing")){
			five5=nothing;}
		if (line_51.equals("bat_cr")){
			five5=cr;}
		if (line_51.equals("bat_av")){
			five5=ave;}
		if (line_51.equals("outgoing")){
			five5=mins;}

		if (line_61.equals("timeplug")){
			six6=timeplug;}
		if (line_61.equals("persentage")){
			six6=persentage;}
		if (line_61.equals("temperature")){
			six6=temperature;}
		if (line_61.equals("voltage")){
			six6=voltage;}
		if (line_61.equals("ram")){
			six6=ram;}
		if (line_61.equals("int")){
			six6=internal_mem;}
		if (line_61.equals("sd")){
			six6=sd_mem;}
		if (line_61.equals("sig")){
			six6=signal;}
		if (line_61.equals("net")){
			six6=name_3g;}
		if (line_61.equals("nothing")){
			six6=nothing;}
		if (line_61.equals("bat_cr")){
			six6=cr;}
		if (line_61.equals("bat_av")){
			six6=ave;}
		if (line_61.equals("outgoing")){
			six6=mins;}

		if (line_71.equals("timeplug")){
			seven7=timeplug;}
		if (line_71.equals("persentage")){
			seven7=persentage;}
		if (line_71.equals("temperature")){
			seven7=temperature;}
		if (line_71.equals("voltage")){
			seven7=voltage;}
		if (line_71.equals("ram")){
			seven7=ram;}
		if (line_71.equals("int")){
			seven7=internal_mem;}
		if (line_71.equals("sd")){
			seven7=sd_mem;}
		if (line_71.equals("sig")){
			seven7=signal;}
		if (line_71.equals("net")){
			seven7=name_3g;}
		if (line_71.equals("nothing")){
			seven7=nothing;}
		if (line_71.equals("bat_cr")){
			seven7=cr;}
		if (line_71.equals("bat_av")){
			seven7=ave;}
		if (line_71.equals("outgoing")){
			seven7=mins;}

		if (exp_title_bottom1.equals("timeplug")){
			bottom=timeplug;}
		if (exp_title_bottom1.equals("persentage")){
			bottom=persentage;}
		if (exp_title_bottom1.equals("temperature")){
			bottom=temperature;}
		if (exp_title_bottom1.equals("voltage")){
			bottom=voltage;}
		if (exp_title_bottom1.equals("ram")){
			bottom=ram;}
		if (exp_title_bottom1.equals("int")){
			bottom=internal_mem;}
		if (exp_title_bottom1.equals("sd")){
			bottom=sd_mem;}
		if (exp_title_bottom1.equals("sig")){
			bottom=signal;}
		if (exp_title_bottom1.equals("net")){
			bottom=name_3g;}
		if (exp_title_bottom1.equals("nothing")){
			bottom=nothing;}
		if (exp_title_bottom1.equals("bat_cr")){
			bottom=cr;}
		if (exp_title_bottom1.equals("bat_av")){
			bottom=ave;}
		if (exp_title_bottom1.equals("outgoing")){
			bottom=mins;}

		// notification priority
		String tv_set = sharedPreferences.getString("update_tv_set_text","");
		// These are NotificationCompat priority levels. -1 (LOW) is the default and is also used
		// for "DYNAMIC", "HIGH" gives 2 (MAX), and "LOW" gives -2 (MIN).
		int priorty = -1;




		if (tv_set.equals("DYNAMIC")){

			priorty = -1;
		}


		if (tv_set.equals("HIGH")){

			priorty = 2;

		}


		if (tv_set.equals("LOW")){

			priorty = -2;

		}


		// The numeric defaults let parseInt succeed when a key has never been stored. A stored
		// value that is not a number makes Integer.parseInt throw NumberFormatException. m_mins
		// "00" parses to 0.
		String smart = sharedPreferences.getString("Smart_charge_rate","");
		String smart_temp = sharedPreferences.getString("temp_forsmart","1");
		String smart_mins = sharedPreferences.getString("monthly_lim","10000");
		String smart_mins_used = sharedPreferences.getString("m_mins","1");
		String smart_sd_mem = sharedPreferences.getString("smart_sd_mem","1000");

		int int_temp = Integer.parseInt(smart_temp);
		int max_min = Integer.parseInt(smart_mins);
		int min_used = Integer.parseInt(smart_mins_used);
		int int_mem = Integer.parseInt(smart_sd_mem);


		Bitmap image_to_use = null;

		String smart_mode = sharedPreferences.getString("smart_mode_enabled","no");

		// Smart mode checks in order. A battery above 50 degrees always wins. Otherwise on
		// battery, the minute limit comes next, then SD space below 200 MB, then the percentage
		// image. For example, 45 degrees with 120 minutes used against a limit of 100 selects
		// lim_r. A Smart_charge_rate matching no branch leaves the large icon null.
		if (smart_mode.equals("yes")){

			if (int_temp >50){
				image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_hot);
			}

			else{
				if (smart.equals("on_bat")){

					if (min_used > max_min)
					{
						image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.lim_r);
					}

					else{
						if (int_mem <200){
							image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_popup_disk_full);
						}
						else
						{
							image_to_use = image;
						}
					}
				}

				if (smart.equals("charging_going_down")){

					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_charge_slow);

				}

				if (smart.equals("charging_ac")){

					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_ac);

				}

				if (smart.equals("charging_usb")){

					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);

				}

				if (smart.equals("charging_unknown")){

					image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);

				}
			}

		}

		else
		{
			// With smart mode off, the large icon is always the percentage bitmap chosen above.
			image_to_use = image;
		}


		// Selects the layout on API 16+. "EXPANDABLE" is the default. Any value other than
		// "EXPANDABLE" or "COMPACT" posts nothing on those versions.
		String keyUpdate = sharedPreferences.getString("key_type_text","EXPANDABLE");


		if(Build.VERSION.SDK_INT >= 16){

			if (keyUpdate.equals("EXPANDABLE")){



				// Ongoing plus only-alert-once lets each refresh silently replace the previous
				// notification. A small icon of 0 means no percentage drawable was matched.
				final NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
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
						.addAction (toaggle_icon1, nameone, pIntent)
						.addAction (toaggle_icon2, nametwo, pIntent2)
						.addAction (toaggle_icon3, namethree, pIntent3)
						.setContentIntent(launchIntent);


				// The expanded view lists the seven slot lines with their own title and summary.
				// The collapsed view keeps the builder's title and text.
				Notification notification = new NotificationCompat.InboxStyle(builder)
						.addLine(one1)
						.addLine(two2)
						.addLine(three3)
						.addLine(four4)
						.addLine(five5)
						.addLine(six6)
						.addLine(seven7)
						.setBigContentTitle(top1)
						.setSummaryText(bottom).build();

				// Id 1 is shared by every branch, so each rebuild replaces the notification that
				// is already showing.
				notMan.notify(1, notification);

			}
			else
			{

				if (keyUpdate.equals("COMPACT")){



					final Notification status = new NotificationCompat.Builder(this)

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
							.setContentIntent(launchIntent)	
							.setWhen(0).build();	

					notMan.notify(1,status);


				}

			}

		}

		else {


			// Before API 16, the notification is built by hand with a custom RemoteViews layout.
			// Any failure shows a long toast that includes the exception.
			try {
				Notification notification = new Notification(icon,"Notification started",0);


				RemoteViews expview = new RemoteViews(getPackageName(), R.layout.remote);

				Intent notificationIntenteeee = new Intent(this, MainActivity.class);

				PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0, notificationIntenteeee, 0);

				// The legacy layout always uses the percentage bitmap, not the smart-mode
				// image_to_use.
				expview.setImageViewBitmap(R.id.iv1,image);

				expview.setTextViewText(R.id.tv1, mcon_top_line);
				expview.setTextViewText(R.id.tv2, mcon_line1 );
				expview.setTextViewText(R.id.tv3, mcon_line2 );

				// Set by hand because this branch bypasses the builder: only-alert-once stops
				// repeat sounds, and ongoing keeps the notification from being swiped away.
				notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
				notification.flags |= Notification.FLAG_ONGOING_EVENT;


				// Chooses light text for API 11+ and dark text for older levels. "#77000000" is
				// ARGB, which makes the two lower lines translucent black.
				if (apiVersion >= 11) { 
					// it means new api available
					expview.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
					expview.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
					expview.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9"));

				}else{
					// for older api

					expview.setTextColor(R.id.tv1, Color.parseColor("#000000"));
					expview.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
					expview.setTextColor(R.id.tv3, Color.parseColor("#77000000"));

				}


				// Tapping opens MainActivity, whereas the API 16+ branches open the package's
				// launcher intent.
				notification.contentIntent = contentIntenteeee;




				notification.contentView = expview;

				notMan.notify(1,notification);

			}


			catch (Exception e2) {

				Toast.makeText(this, "Failed to load notification! "+e2, Toast.LENGTH_LONG).show();

			}

		}
	}

	/**
	 * Overwrites name_3g_wifi with the bare operator name before gettype appends a suffix.
	 * Starting from the bare name on every call keeps suffixes such as " (4g)" from piling up
	 * across refreshes.
	 */
	private void carrier() {

		TelephonyManager manager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

		String carrierName = manager.getNetworkOperatorName();

		SavePreferences("name_3g_wifi", carrierName);

		Log.e("carrier","me");

		gettype();

	}

	/**
	 * Indexes 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. Mobile that is connected
	 * or connecting leads to type(). Otherwise a connected Wi-Fi appends "   Wi-Fi", and if
	 * neither is connected the bare carrier name is left. getNetworkInfo returns null without a
	 * mobile radio, so the catch handles that case.
	 */
	private void gettype() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		final String name_3g = sharedPreferences.getString("name_3g_wifi","");

		final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		try {
			NetworkInfo.State mobile = conMan.getNetworkInfo(0).getState();
			NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();

			if(mobile != NetworkInfo.State.CONNECTED  && mobile != NetworkInfo.State.CONNECTING) {
				if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
				{
					Log.e("mmmmmmmmmmmmmv","wifi");
					SavePreferences("name_3g_wifi", name_3g+"   Wi-Fi");

				}

			}

			else

			{
				Log.e("mmmmmmmmmmmmm","mobile");

				type();

			}

		} catch (Exception e) {

			// The fallback path covers devices where the mobile lookup threw. Only the Wi-Fi state
			// is checked, and the signal line is cleared.
			check_if_wifi_conected();

			SavePreferences("my_signal", "");

		}




	}

	/**
	 * Re-reads the name that carrier just stored and appends "   Wi-Fi" when Wi-Fi is connected or
	 * connecting. Otherwise the same name is written back unchanged.
	 */
	private void check_if_wifi_conected() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		final String name_3g = sharedPreferences.getString("name_3g_wifi","");

		final ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();

		if(wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING)
		{
			Log.e("mmmmmmmmmmmmmf","wifi");
			SavePreferences("name_3g_wifi", name_3g+"   Wi-Fi");

		}



		else{

			SavePreferences("name_3g_wifi", name_3g+"");
		}

	}

	/**
	 * Appends a generation label to the stored carrier name, so that "Carrier" on LTE becomes
	 * "Carrier (4g)". Network types not listed in the switch leave the stored value untouched.
	 */
	private void type() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		final String name_3g = sharedPreferences.getString("name_3g_wifi","");

		TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = teleMan.getNetworkType();

		switch(networkType)
		{
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
			SavePreferences("name_3g_wifi", name_3g+" (2g)");
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
			SavePreferences("name_3g_wifi", name_3g+" (3g)");
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", name_3g+" (3g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			Log.e("mmmmmmmmmmmmm", "type :iDen ");
			SavePreferences("name_3g_wifi", name_3g);

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case TelephonyManager.NETWORK_TYPE_LTE:
			Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
			SavePreferences("name_3g_wifi", name_3g+" (4g)");
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			Log.e("mmmmmmmmmmmmm", "type : eHRPD");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
			SavePreferences("name_3g_wifi", name_3g+" (3g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:
			Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
			SavePreferences("name_3g_wifi", name_3g+" (2g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
			SavePreferences("name_3g_wifi", name_3g+" (3g)");
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", name_3g+" (2g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g+" (3g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g+" (3g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			Log.e("mmmmmmmmmmmmm", "type :Unknown ");
			SavePreferences("name_3g_wifi", name_3g);
			break;

		}

	}

	/**
	 * When quiet hours are on ("yes"), the alert receiver is only armed outside the quiet window.
	 * Otherwise it is re-armed on every rebuild.
	 */
	private void lowbat() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String hours = sharedPreferences.getString("q_hours_key","");

		if (hours.equals("yes")){

			// on a schedule

			low_bat();

		}

		else
		{
			hours_ok_so_show();
		}
	}
	private void low_bat() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String user_sleep_time = sharedPreferences.getString("quiet_hours_from","00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to","00:00");
		DateFormat parse = new SimpleDateFormat("HH:mm");
		String current = parse.format(new Date());

		// Plain string comparison works because both values are zero-padded "HH:mm" of fixed
		// width: "07:00" sorts before "23:00". The defaults of "00:00" and "00:00" take the
		// wake-is-greater path.
		if(user_wake_time.compareTo(user_sleep_time) >=0){

			Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so wake is grater");
			check_quiet_hours_wake_grater();

		}

		else
		{
			Log.e("time time time", "sleep time is "+user_sleep_time+" and wake time is "+user_wake_time+" so sleep is grater");
			check_quiet_hours_sleep_grater();

		}

	}

	/**
	 * Handles a quiet window that crosses midnight, such as sleep 22:00 and wake 07:00. The
	 * receiver is armed only when wake ≤ now ≤ sleep, for example at 12:00.
	 */
	private void check_quiet_hours_sleep_grater() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String user_sleep_time = sharedPreferences.getString("quiet_hours_from","00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to","00:00");
		DateFormat parse = new SimpleDateFormat("HH:mm");
		String current = parse.format(new Date());

		Date d1 = null;
		try {
			// Parsing with only "HH:mm" gives Dates on the same base day, so comparing getTime
			// values compares times of day only.
			d1 = parse.parse(user_sleep_time);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		Date d2 = null;
		try {
			d2 = parse.parse(user_wake_time);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		Date myDate = null;
		try {
			myDate = parse.parse(current);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		//in between
		if (myDate.getTime() >= d2.getTime() &&  myDate.getTime() <= d1.getTime()){

			hours_ok_so_show();

		}




	}
	/**
	 * Handles a quiet window within one day, such as sleep 01:00 and wake 06:00. The receiver is
	 * armed at 12:00 but not at 03:00. With both at "00:00", it is armed at every minute except
	 * 00:00 itself.
	 */
	private void check_quiet_hours_wake_grater() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String user_sleep_time = sharedPreferences.getString("quiet_hours_from","00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to","00:00");
		DateFormat parse = new SimpleDateFormat("HH:mm");
		String current = parse.format(new Date());

		Date d1 = null;
		try {
			d1 = parse.parse(user_sleep_time);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		Date d2 = null;
		try {
			d2 = parse.parse(user_wake_time);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		Date myDate = null;
		try {
			myDate = parse.parse(current);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		// outside quiet hours
		if (myDate.getTime() < d1.getTime() ||  myDate.getTime() > d2.getTime()){

			hours_ok_so_show();

		}




	}

	private void hours_ok_so_show() {

		// A new receiver is created and registered on every call, replacing the previous one,
		// which is unregistered first unless it already unregistered itself after its alert.
		BroadcastReceiver battery_reciver = new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{

				// The plugged extra is 1 for AC, 2 for USB and 0 on battery; it defaults to -1
				// when missing. Other values, such as wireless charging, match none of the
				// branches.
				int current_plugg = intent.getIntExtra("plugged",-1);

				if (current_plugg ==1) {

					//ac

					String final_plug_time_new = "100";
					String yes = "noyichar";

					// Plugging in re-arms the low-battery alert, which clears notilow once it
					// fires.
					SavePreferences("notilow", "warn");

					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					String level = sharedPreferences.getString("raw_persentage", "");
					String leve__ = String.valueOf(final_plug_time_new + "%");
					String level___ = sharedPreferences.getString("warn_full_bat","no");
					String noti =  sharedPreferences.getString("noti","noyichar");

					// The full alert needs three things: the stored level is exactly "100%",
					// warn_full_bat is "yes", and noti still holds "noyichar", its value from the
					// last unplug.
					if ((level.equals(leve__)) && (level___.equals("yes")) && (yes.equals(noti))) {


						vibrator.vibrate(100); 

						MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.alpha);
						mediaPlayer.start();

						// The receiver removes itself after the alert and sets noti to "dontnoti".
						// The alert then cannot repeat until an unplugged broadcast resets noti
						// and a later rebuild registers a new receiver.
						unregisterReceiver(this);

						SavePreferences("noti", "dontnoti");


					}

				}

				// The same full-battery alert as for AC, for a USB connection.
				if (current_plugg==2){

					//usb

					SavePreferences("notilow", "warn");

					String yes = "noyichar";
					String final_plug_time_new = "100";
					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					String level = sharedPreferences.getString("raw_persentage", "");
					String leve__ = String.valueOf(final_plug_time_new + "%");
					String noti =  sharedPreferences.getString("noti","noyichar");
					String level___ = sharedPreferences.getString("warn_full_bat","no");
					if ((level.equals(leve__)) && (level___.equals("yes")) && (yes.equals(noti))) {


						vibrator.vibrate(100); 

						MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.alpha);
						mediaPlayer.start();

						unregisterReceiver(this);

						SavePreferences("noti", "dontnoti");


					}

				}

				if (current_plugg==0) {

					// Runs the power-save check first, then clears the full-alert flag so that the
					// next time the device reaches 100% while plugged in, the alert can sound
					// again.
					powersave();

					SavePreferences("noti", "noyichar");

					// on bat

					SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
					String levelnumber = sharedPreferences.getString("key_low_bat_per", "");
					String ok = sharedPreferences.getString("warn_low_bat", "");
					String level = sharedPreferences.getString("raw_persentage", "");
					String notilow = sharedPreferences.getString("notilow", "");
					String chargelevnoti = sharedPreferences.getString("chargelevnoti", "");


					String fdf = String.valueOf(level);
					String fdf45 = String.valueOf(levelnumber);

					String the_plug_option = sharedPreferences.getString("warn_noti_plugged","no");


					// Both the current level and the threshold must carry "%" or the check is
					// skipped. For example, "12%" against "15%" gives 12 ≤ 15; with warn_low_bat
					// "yes" and notilow "warn", the device vibrates, plays a sound and shows
					// "Battery low 12%".
					if (fdf.contains("%")) {


						final String newStr = fdf.replace("%", ""); // string manipulation

						fdf = newStr;

						if (fdf45.contains("%")) {


							final String newStr2 = fdf45.replace("%", ""); // string manipulation

							fdf45 = newStr2;

							String final_plug_time = String.valueOf(fdf45);
							String current_level = String.valueOf(fdf);

							int final_time = Integer.parseInt(final_plug_time.toString());
							int current_plug = Integer.parseInt(current_level.toString());

							if ((final_time >= 0) && (current_plug <= final_time) && (ok.equals("yes")) && (notilow.equals("warn"))){

								vibrator.vibrate(100); 

								MediaPlayer mediaPlayer = MediaPlayer.create(context, R.raw.instance);
								mediaPlayer.start();   

								// Clearing notilow makes the low alert fire once per discharge.
								// Plugging in sets it back to "warn".
								SavePreferences("notilow", "");

								Toast.makeText(Expandable_Yellow.this, "Battery low " +level, Toast.LENGTH_LONG).show();

								unregisterReceiver(this);

							}

						}

					}


				}

			}
		};

		// Unregisters the receiver from the previous rebuild so that only one alert receiver is
		// registered at a time. The new receiver is then kept so onDestroy can release it.
		releaseBatteryAlertReceiver();
		batteryAlertReceiver = battery_reciver;

		IntentFilter f1 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(battery_reciver,f1);

	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
	 * registered, which is the case after an alert receiver has removed itself. The field is
	 * cleared either way.
	 */
	private void releaseBatteryAlertReceiver() {
		if (batteryAlertReceiver != null) {
			try {
				unregisterReceiver(batteryAlertReceiver);
			} catch (IllegalArgumentException e) {
				// it already unregistered itself after its alert
			}
			batteryAlertReceiver = null;
		}
	}

	/**
	 * Starts Turn_On_Power_Save when the battery falls to the "%" threshold with both preferences
	 * set to "yes". It then stores "no" in key_notif_Power_save, so the service is started only
	 * once until that key becomes "yes" again.
	 */
	private void powersave() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		String ok = sharedPreferences.getString("power_save_key","no");
		String level = sharedPreferences.getString("raw_persentage","");
		String powlim = sharedPreferences.getString("key_low_power_save_per", "");
		String nofi_power_save  = sharedPreferences.getString("key_notif_Power_save", "no");

		String stringfdf= String.valueOf(level);
		String stringfdf45= String.valueOf(powlim);

		String the_plug_option = sharedPreferences.getString("warn_noti_plugged","no");

		// The same "%" stripping as the low alert uses: "20%" becomes 20 before it is compared
		// with the parsed limit.
		if (stringfdf.contains("%")) {

			final String newStr = stringfdf.replace("%", ""); // string manipulation

			stringfdf = newStr;

			if (stringfdf45.contains("%")) {


				final String newStr2 = stringfdf45.replace("%", ""); // string manipulation

				stringfdf45 = newStr2;

				String final_plug_time = String.valueOf(stringfdf45);
				String current_level = String.valueOf(stringfdf);

				int final_time = Integer.parseInt(final_plug_time.toString());
				int current_plug = Integer.parseInt(current_level.toString());

				if ((final_time >= 0) && (current_plug <= final_time) && (ok.equals("yes")) && (nofi_power_save.equals("yes"))){

					startService(new Intent(Expandable_Yellow.this, Turn_On_Power_Save.class));

					// set this to no
					SavePreferences("key_notif_Power_save", "no");

				}

			}

		}	






	}


	/**
	 * Resets the monthly outgoing-minute counters on the stored day of the month. already_reset
	 * limits this to once that day. Any other day sets it back to "no". A reset day of "31" never
	 * matches in shorter months.
	 */
	private void set_alarm() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		String reset = sharedPreferences.getString("reset_day", "1");


		Calendar cal = Calendar.getInstance();

		int the_day_of_month = cal.get(Calendar.DAY_OF_MONTH);

		String tosave = String.valueOf(the_day_of_month);

		String have_we_reset_today = sharedPreferences.getString("already_reset", "no");

		if (reset.equals(tosave)) {

			if (!have_we_reset_today.equals("yes")) {

				//ok we reset
				SavePreferences("m_mins", "00");
				SavePreferences("m_sec", "00");

				SavePreferences("already_reset", "yes");

			}

		} else {

			//we do nothing today, make sure its set to no for tommorow
			SavePreferences("already_reset", "no");

		}


	}

	/**
	 * Tracks the battery trend through several stored keys. current_level holds the last
	 * percentage, and current_level_ave holds the percentage at the start of the current
	 * measurement. un_plug_plug holds its start time. The plug type then decides which time_*
	 * estimate runs.
	 */
	private void batteryLevel2() {
		batteryLevelReceiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent)
			{

				String action = intent.getAction();

				SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Yellow.this);

				String first = sharedPreferences.getString("current_level", "0");
				String first11 = sharedPreferences.getString("going_down_first", "yes");

				String average = sharedPreferences.getString("current_level_ave_c_if_just_plugged", "0");

				SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());

				int the_current = Integer.parseInt(first);

				int level = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);

				int percent = -1;
				// The scale is applied here, so level 45 with scale 50 gives 90. When an extra is
				// missing, percent stays -1.
				if (level >= 0 && scale > 0) {
					percent = (level * 100) / scale;
				}

				int the_current_av = Integer.parseInt(average);

				long diff5 =0;

				// diff5 is the distance between the last stored level and the_current_av. It is
				// only used in the branch for unknown plug types.
				if (percent >the_current_av){

					diff5 = the_current-the_current_av;

				}
				else{

					diff5 = the_current_av-the_current;	

				}

				int the_plugged = intent.getIntExtra("plugged", -1);

				// On AC, a level lower than the last one means charging is losing ground. That
				// restarts the measurement from now and sets the "going down" flag for time_ac. A
				// rising level only updates current_level.
				if (the_plugged==1){

					//ac

					if (the_current > percent){


						SavePreferences("charging_but_still_going_down", "yes");

						SavePreferences("current_level", String.valueOf(percent));

						SavePreferences("un_plug_plug",currentDateandTime);

						SavePreferences("current_level_ave", String.valueOf(percent));

						// set first to no so we dont do ths aver againl until after the charge is hi
						SavePreferences("going_down_first", "no");

						time_ac();

					}

					else{


						if (percent >the_current){


							SavePreferences("charging_but_still_going_down", "no");
							SavePreferences("current_level", String.valueOf(percent));


							time_ac();

						}

						else{


							SavePreferences("going_down_first", "yes");



							// With the level unchanged, the estimate is refreshed only while
							// iv_just_been_plugged_so_clear_going_down is still "yes". That key is
							// set to "no" here.
							if (the_current == percent){

								String first_ = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");

								if (first_.equals("yes")){

									SavePreferences("charging_but_still_going_down", "no");
									SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
									time_ac();
								}

							}

						}

					}

				}

				else if (the_plugged==2){



					// The same logic as the AC branch, but the USB estimate runs instead.
					if (the_current > percent){



						SavePreferences("charging_but_still_going_down", "yes");

						SavePreferences("current_level", String.valueOf(percent));

						SavePreferences("un_plug_plug",currentDateandTime);

						SavePreferences("current_level_ave", String.valueOf(percent));

						// set first to no so we dont do ths aver againl until after the charge is hi
						SavePreferences("going_down_first", "no");

						time_usb();

					}

					else{


						if (percent >the_current){


							SavePreferences("charging_but_still_going_down", "no");
							SavePreferences("current_level", String.valueOf(percent));


							time_usb();

						}

						else{


							SavePreferences("going_down_first", "yes");



							if (the_current == percent){

								String first_ = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");

								if (first_.equals("yes")){

									SavePreferences("charging_but_still_going_down", "no");
									SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
									time_usb();
								}

							}

						}

					}
				}

				else if (the_plugged==0){


					// time_battery runs before current_level is overwritten, so it still reads the
					// previous percentage as the current level.
					SavePreferences("going_down_first", "yes");

					time_battery();

					SavePreferences("current_level", String.valueOf(percent));

				}

				else {

					// other plug type, should take as usb?

					if (the_current > percent){

						// it could be on the same plug

						if (first11.equals("yes")) {

							// For an unknown plug type, only the first drop restarts the
							// measurement. A later drop of more than one percentage point just
							// sets the "going down" flag again.
							SavePreferences("charging_but_still_going_down", "yes");

							SavePreferences("un_plug_plug",currentDateandTime);

							SavePreferences("current_level_ave", String.valueOf(percent));

							// set first to no so we dont do ths aver againl until after the charge is hi
							SavePreferences("going_down_first", "no");


						} else {



							if (diff5>1){

								SavePreferences("charging_but_still_going_down", "yes");

							}


						}



					}

					// All other plug values are estimated as USB charging.
					time_usb();

				}

			}
		};
		IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	}

	/**
	 * Estimates the charge time on USB. Example: 1800 s since un_plug_plug, a level gain from 50
	 * to 60 gives diff5 = 10, so 180 s per percentage point. Multiplying by the 40 points left
	 * gives 7200 s, which is 120 min, so the text reads "Charged in: 2h 0m".
	 */
	private void time_usb() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		String time1 = sharedPreferences.getString("un_plug_plug",currentDateandTime);
		String plug_both = sharedPreferences.getString("are_we_on_the_same_plugged","");

		String prev = sharedPreferences.getString("current_level","0");

		String prev_ave = sharedPreferences.getString("current_level_ave","0");

		int current_the_prev = Integer.parseInt(prev);

		int the_prev_ave = Integer.parseInt(prev_ave);

		long diff5 = 0;

		if (current_the_prev > the_prev_ave){

			diff5 = current_the_prev - the_prev_ave;

		}
		else{

			diff5 = the_prev_ave-current_the_prev;

		}

		// The percentage points still missing until full: at 60% this is 40.
		long final_cupa = 100 - current_the_prev;

		long s = current_the_prev;

		String stopdate = sdf.format(new Date());

		try {
			Date d1 = sdf.parse(time1);

			Date d2 = sdf.parse(stopdate);
			long diffInSeconds = ((d2.getTime() - d1.getTime()) / 1000);
			long diffInMinutes = 0;
			// With no level change, diffInMinutes stays 0, which makes both estimates fall below
			// 100 and use the fallback rates.
			if (diff5 != 0) {
				// Despite its name, this value is seconds per percentage point, since
				// diffInSeconds is divided by the level change.
				diffInMinutes = diffInSeconds / diff5;
			}

			long s2 = diffInMinutes*current_the_prev;
			long s2a = s2/60;

			long hours2 =s2a/60;
			long min2 =s2a%60;



			if (s2a<100){

				// Below 100 minutes, the flat-battery estimate falls back to 20 minutes per
				// percentage point: 60% gives 1200 minutes, which is "20h 0m".
				s2a = 20*current_the_prev;

				hours2 =s2a/60;
				min2 =s2a%60;

			}


			long s1 = final_cupa*diffInMinutes;
			long s1a = s1/60;

			long hours1 =s1a/60;
			long min1 =s1a%60;

			if (s1a<100){

				// The charge fallback is 3 minutes per missing percentage point, so 40 points
				// gives 120 minutes, which is "2h 0m".
				s1a = 3*final_cupa;

				hours1 =s1a/60;
				min1 =s1a%60;
			}


			// This defaults to "yes" when the key is absent. After the "too slow" text is stored,
			// the flag is cleared, so the next call shows the charge time unless batteryLevel2
			// sets it again.
			String against = sharedPreferences.getString("charging_but_still_going_down", "yes");

			if (against.equals("yes")) {

				SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours2 + "h " + min2 + "m");


				SavePreferences("charging_but_still_going_down", "no");

				SavePreferences("Smart_charge_rate","charging_going_down");


			} else {

				SavePreferences("Smart_charge_rate","charging_usb");

				SavePreferences("est_time_one_ave", "Charged in: " + hours1 + "h " + min1 + "m");


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Written even when the date parse fails, because these lines sit outside the try block.
		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", prev);

	}

	/**
	 * Estimates time to empty from the discharge since un_plug_plug. For example, 3600 s elapsed
	 * with the level going from 80 to 70 gives 360 s per percentage point. Times 70 remaining,
	 * that is 25200 s, which is 420 min, so the text reads "Battery flat in: 7h 0m".
	 */
	private void time_battery() {

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		String time1 = sharedPreferences.getString("un_plug_plug",currentDateandTime);
		String plug_both = sharedPreferences.getString("are_we_on_the_same_plugged","");

		String prev = sharedPreferences.getString("current_level","0");

		String prev_ave = sharedPreferences.getString("current_level_ave","0");

		long current_the_prev = Long.parseLong(prev);

		long the_prev_ave = Long.parseLong(prev_ave);

		long diff5 =0;


		// Baseline minus current, not an absolute difference, so the value is positive while the
		// level falls.
		diff5 = the_prev_ave-current_the_prev;


		String stopdate = sdf.format(new Date());

		try {
			Date d1 = sdf.parse(time1);

			Date d2 = sdf.parse(stopdate);
			long diffInSeconds = ((d2.getTime() - d1.getTime()) / 1000);
			long diffInMinutes = 0;
			if (diff5 != 0) {
				diffInMinutes = diffInSeconds / diff5;
			}

			long s2 = diffInMinutes*current_the_prev;
			long s2a = s2/60;

			long hours2 =s2a/60;
			long min2 =s2a%60;



			if (s2a<3){

				// Below 3 minutes, the estimate falls back to 6 minutes per remaining percentage
				// point: 50% gives 300 minutes, which is "5h 0m".
				s2a = 6*current_the_prev;

				hours2 =s2a/60;
				min2 =s2a%60;

			}


			SavePreferences("Smart_charge_rate","on_bat");

			// Smart_charge_rate "on_bat" routes smart mode in showNotification to its minute-limit
			// and storage checks.
			SavePreferences("est_time_one_ave", "Battery flat in: " + hours2 + "h " + min2 + "m");

		} catch (Exception e) {

			e.printStackTrace();

			Toast.makeText(Expandable_Yellow.this, String.valueOf(" catch , "+e ),Toast.LENGTH_LONG).show();

		}

		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", prev);

	}

	/**
	 * The same calculation as time_usb, except that the charge fallback is 2 minutes per missing
	 * percentage point and the charging state is stored as "charging_ac".
	 */
	private void time_ac() {

		Log.d("day", String.valueOf(" timeusb, "));

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		String time1 = sharedPreferences.getString("un_plug_plug",currentDateandTime);
		String plug_both = sharedPreferences.getString("are_we_on_the_same_plugged","");

		String prev = sharedPreferences.getString("current_level","0");

		String prev_ave = sharedPreferences.getString("current_level_ave","0");

		int current_the_prev = Integer.parseInt(prev);

		int the_prev_ave = Integer.parseInt(prev_ave);

		long diff5 =0;

		if (current_the_prev >the_prev_ave){

			diff5= current_the_prev-the_prev_ave;

		}
		else{

			diff5 = the_prev_ave-current_the_prev;	

		}



		long final_cupa = 100 - current_the_prev;

		long s = current_the_prev;

		String stopdate = sdf.format(new Date());

		try {
			Date d1 = sdf.parse(time1);

			Date d2 = sdf.parse(stopdate);
			long diffInSeconds = ((d2.getTime() - d1.getTime()) / 1000);
			long diffInMinutes = 0;
			if (diff5 != 0) {
				diffInMinutes = diffInSeconds / diff5;
			}

			long s2 = diffInMinutes*current_the_prev;
			long s2a = s2/60;

			long hours2 =s2a/60;
			long min2 =s2a%60;



			if (s2a<100){

				s2a = 20*current_the_prev;

				hours2 =s2a/60;
				min2 =s2a%60;

			}


			long s1 = final_cupa*diffInMinutes;
			long s1a = s1/60;

			long hours1 =s1a/60;
			long min1 =s1a%60;

			if (s1a<100){

				// For example, 40 missing points give 80 minutes, which is "1h 20m".
				s1a = 2*final_cupa;

				hours1 =s1a/60;
				min1 =s1a%60;
			}


			String against = sharedPreferences.getString("charging_but_still_going_down", "yes");

			if (against.equals("yes")) {

				SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours2 + "h " + min2 + "m");


				SavePreferences("charging_but_still_going_down", "no");

				SavePreferences("Smart_charge_rate","charging_going_down");


			} else {

				SavePreferences("Smart_charge_rate","charging_ac");

				SavePreferences("est_time_one_ave", "Charged in: " + hours1 + "h " + min1 + "m");


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", prev);

	}

	/**
	 * Cancels any repeating alarm aimed at any of the colour variants, including this one, then
	 * schedules this service to start every minute. The cancels match because each PendingIntent
	 * is rebuilt with request code 0 for the same component.
	 */
	private void set_alarm_for_noti() {

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		String what_icon = sp.getString("what_icon","blue");
		String start_noti = sp.getString("start_noti_service","yes");
		Intent iHeartBeatService2 = new Intent(this, Expandable_Blue.class);

		PendingIntent piHeartBeatService2 = PendingIntent.getService(this, 0, iHeartBeatService2,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager2 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager2.cancel(piHeartBeatService2);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService21 = new Intent(this, Expandable_Red.class);

		PendingIntent piHeartBeatService21 = PendingIntent.getService(this, 0, iHeartBeatService21,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager21 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager21.cancel(piHeartBeatService21);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService211 = new Intent(this, Expandable_Green.class);

		PendingIntent piHeartBeatService211 = PendingIntent.getService(this, 0, iHeartBeatService211,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager211 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager211.cancel(piHeartBeatService211);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService2111 = new Intent(this, Expandable_Orange.class);

		PendingIntent piHeartBeatService2111 = PendingIntent.getService(this, 0, iHeartBeatService2111,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager2111 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager2111.cancel(piHeartBeatService2111);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService21111 = new Intent(this, Expandable_Yellow.class);

		PendingIntent piHeartBeatService21111 = PendingIntent.getService(this, 0, iHeartBeatService21111,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager21111 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager21111.cancel(piHeartBeatService21111);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService211112 = new Intent(this, Expandable_White.class);

		PendingIntent piHeartBeatService211112 = PendingIntent.getService(this, 0, iHeartBeatService211112,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager211112 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager211112.cancel(piHeartBeatService211112);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}
		Intent iHeartBeatService2111123 = new Intent(this, Expandable_Diverse.class);

		PendingIntent piHeartBeatService2111123 = PendingIntent.getService(this, 0, iHeartBeatService2111123,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager2111123 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager2111123.cancel(piHeartBeatService2111123);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService21111231 = new Intent(this, Expandable_Low_Blue.class);

		PendingIntent piHeartBeatService21111231 = PendingIntent.getService(this, 0, iHeartBeatService21111231,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager21111231 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager21111231.cancel(piHeartBeatService21111231);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService211112312 = new Intent(this, Expandable_Low_Green.class);

		PendingIntent piHeartBeatService211112312 = PendingIntent.getService(this, 0, iHeartBeatService211112312,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager211112312 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager211112312.cancel(piHeartBeatService211112312);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService2111123121 = new Intent(this, Expandable_Low_Yellow.class);

		PendingIntent piHeartBeatService2111123121 = PendingIntent.getService(this, 0, iHeartBeatService2111123121,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager2111123121 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager2111123121.cancel(piHeartBeatService2111123121);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService21111231212 = new Intent(this, Expandable_Low_Orange.class);

		PendingIntent piHeartBeatService21111231212 = PendingIntent.getService(this, 0, iHeartBeatService21111231212,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager21111231212 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager21111231212.cancel(piHeartBeatService21111231212);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}

		Intent iHeartBeatService211112312123 = new Intent(this, Expandable_Low_White.class);

		PendingIntent piHeartBeatService211112312123 = PendingIntent.getService(this, 0, iHeartBeatService211112312123,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager211112312123 = (AlarmManager)getSystemService(ALARM_SERVICE);
		try {
			alarmManager211112312123.cancel(piHeartBeatService211112312123);
		} catch (Exception e2) {
			Log.d("catch", String.valueOf(e2));
		}


		// FLAG_UPDATE_CURRENT keeps a single PendingIntent per component, so setRepeating below
		// replaces any earlier alarm for this service rather than adding a second one.
		Intent iHeartBeatService = new Intent(this, Expandable_Yellow.class);

		PendingIntent piHeartBeatService = PendingIntent.getService(this, 0, iHeartBeatService,PendingIntent.FLAG_UPDATE_CURRENT);

		AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP fires first right now and then every 60000 ms, waking the device if needed.
		// When the service is already running, startService delivers only a new start command and
		// does not run onCreate again.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, piHeartBeatService);


	}

}
