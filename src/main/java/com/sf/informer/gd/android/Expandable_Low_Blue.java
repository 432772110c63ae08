/*
 * Keeps an ongoing status notification showing battery, memory, storage, signal and network
 * details, and raises optional full-battery and low-battery alerts. onCreate cancels the repeating
 * alarms of the sibling notification services and gives this service a repeating one-minute alarm.
 * It then registers mBatInfoReceiver, which stores display strings in default SharedPreferences
 * and posts showNotification one second later. showNotification reads those strings back,
 * refreshes the carrier label, re-arms the alert receiver subject to quiet hours, applies the
 * monthly minutes reset, and posts the notification under id 1. A second receiver from
 * batteryLevel2 runs time_ac, time_usb and time_battery, which write the charge or discharge
 * estimate and the Smart_charge_rate state that showNotification turns into text and icons.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started, unbound service whose working state lives almost entirely in default SharedPreferences
 * string keys rather than in fields, so a value written in one receiver callback is read back by
 * showNotification on a later main-thread turn.
 */
public class Expandable_Low_Blue extends Service {
	/**
	 * Assigned in mBatInfoReceiver at the same moment as MyListener, which is why onDestroy can
	 * use the MyListener null check to guard its use.
	 */
	TelephonyManager Tel;
	TelephonyManager Tel2;
	NetworkInfo ni;
	/**
	 * Passed as the id argument by delay_update and delay_update2; showNotification posts under
	 * the literal id 1, which equals this value, so every refresh replaces the same notification.
	 */
	private final int ID_NOT2 = 1;
	private Vibrator vibrator;
	WifiManager wifi;
	/**
	 * Created lazily on the first battery broadcast; its being non-null is the only record that
	 * the signal-strength listener has been registered with Tel.
	 */
	PhoneStateListener MyListener;

	/**
	 * Seconds since the timer started, advanced by the task in incrementCounter on the Timer's own
	 * background thread.
	 */
	private Long counter = (long) 0;
	/**
	 * Created with the service instance and cancelled in shutdownCounter; a cancelled Timer cannot
	 * accept new tasks, so counting restarts only with a new service instance.
	 */
	private Timer timer = new Timer();
	/**
	 * Assigned in onCreate. showNotification runs only from Handler posts made by receiver
	 * callbacks, and those execute after onCreate has returned, so the field is set by the time it
	 * is used.
	 */
	private NotificationManager notMan;
	private static final int HELLO_ID = 1;

	/**
	 * Returning null means clients cannot bind; the service runs only through startService,
	 * including the alarm PendingIntent scheduled in set_alarm_for_noti.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Set to "yes" here and back to "no" in onDestroy, so other components can read from
		// preferences whether this service instance is alive.
		SavePreferences("is_noti_running", "yes");

		// Cancels the alarms of the other notification variants and schedules this one.
		// onStartCommand is not overridden, so an alarm tick that reaches a running instance does
		// nothing visible; a tick after the service was stopped creates it again and re-runs
		// onCreate.
		set_alarm_for_noti();

		// The user-visible Android release string, combined below with the app's versionName into
		// three ready-made display strings.
		String A_verion = Build.VERSION.RELEASE;
		PackageInfo pInfo = null;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		// Stores finished sentences rather than raw values, so readers of A_Email, App_version and
		// Android_version can show them without formatting.
		SavePreferences("A_Email", "Running: " + A_verion + " ver: " + version);
		SavePreferences("App_version", "Application version: " + version);
		SavePreferences("Android_version", "Your device is running Android: "
				+ A_verion);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
		// right after registration and the first notification appears about a second later without
		// waiting for the level to change.
		registerReceiver(this.mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// Starts the one-second tick before any receiver callback can run.
		incrementCounter();
		notMan = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// networkStateReceiver unregisters itself on its first delivery, so this registration
		// yields exactly one connectivity-triggered refresh per service instance.
		IntentFilter filter = new IntentFilter(
				"android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(this.networkStateReceiver, filter);

		// Used by the alert receiver built in hours_ok_so_show for its 100 ms vibration.
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Registers the receiver that keeps the charge-rate estimates; onDestroy unregisters
		// it.
		batteryLevel2();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Mirrors the "yes" written in onCreate.
		SavePreferences("is_noti_running", "no");
		// Pairs with the registration made by batteryLevel2 in onCreate.
		unregisterReceiver(batteryLevelReceiver);
		// The alert receiver may still be registered or may already have unregistered itself after
		// alerting; releaseAlertReceiver handles both cases.
		releaseAlertReceiver();
		// Tel is set together with MyListener, so this check guards both; LISTEN_NONE stops signal
		// callbacks that would otherwise keep writing my_signal after the service is gone.
		if (MyListener != null) {
			Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		unregisterReceiver(mBatInfoReceiver);
		shutdownCounter();
	}

	/**
	 * Fixed-rate scheduling with no initial delay: the first increment happens at once, then one
	 * per 1000 ms, and late ticks are run back to back to catch up, so after about 60 s the
	 * counter reads about 60.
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
	 * Cancelling discards the pending tick task; calling Timer.cancel a second time has no further
	 * effect.
	 */
	private void shutdownCounter() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * The Handler binds to the calling thread's looper. The only caller is
	 * networkStateReceiver.onReceive, which runs on the main thread, so the refresh runs there
	 * 3000 ms after the connectivity broadcast and the network reading in carrier happens after
	 * that delay.
	 */
	private void delay_update2() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, ID_NOT2);
			}
		};
		handler.postDelayed(r, 1000 * 3);
	}

	/**
	 * Called by mBatInfoReceiver after all its commits, so the delayed showNotification one second
	 * later reads the values just stored for that broadcast.
	 */
	private void delay_update() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, ID_NOT2);
			}
		};
		handler.postDelayed(r, 1000 * 1);
	}

	/**
	 * Every preference write in this class goes through here, one synchronous commit per key; a
	 * single battery broadcast in mBatInfoReceiver therefore performs sixteen separate commits.
	 * All values are strings, so numeric readers parse them back with Integer.parseInt or
	 * Long.parseLong.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
private static final String APP_PNAME2 = "com.noti_free.sf.notification";
	/**
	 * Rebuilds the whole notification from preferences. First it refreshes the carrier label,
	 * alert receiver and monthly reset, then it maps the stored level to an icon, resolves twelve
	 * selector keys into display text, chooses the priority and large icon, and posts either an
	 * expandable, a compact or a pre-Jelly Bean custom-view notification under id 1. The text and
	 * id arguments do not affect what is posted.
	 */
	@SuppressWarnings("deprecation")
	private void showNotification(final String text, boolean ongoing, int id) {
		Log.e("show", "noti");
// Must run before name_3g_wifi is read further down: carrier rewrites the key with the bare
// operator name and its helpers append the network type suffix.
carrier();

// Runs on each refresh, and each time it arms the alert receiver, hours_ok_so_show releases and
// replaces the previous one, so at most one alert receiver is registered.
lowbat();
		// Zeroes the monthly minutes on the reset day before m_mins is read for the "Outgoing
		// calls" line.
		set_alarm();

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Written by mBatInfoReceiver as the bare level digits, for example "57"; empty until the
		// first battery broadcast has been handled.
		String per_raw = sharedPreferences.getString("percentage_raw", "");

		String currentDateTimeString = java.text.DateFormat.getTimeInstance()
				.format(new Date());
		String persentage = sharedPreferences.getString("my_persentage", "");
		String temperature = sharedPreferences.getString("my_bat_temp", "");
		String voltage = sharedPreferences.getString("my_voltage", "");
		String ram = sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString("my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences.getString("my_signal", "");
		// When my_timeplug has never been stored, the current locale time stands in as the
		// timeplug text.
		String timeplug = sharedPreferences.getString("my_timeplug",
				currentDateTimeString);

		// Both stay null and 0 when per_raw is empty, "0", zero-padded such as "05", or anything
		// other than the exact strings "1" to "100".
		Bitmap image = null;
		int icon = 0;

		// The hundred checks below are independent ifs, not else-ifs, so every comparison runs on
		// each refresh and at most one matches; for example per_raw "57" sets both image and icon
		// to R.drawable.ififtyseven.
		if (per_raw.equals("1")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rone);
			icon = R.drawable.rone;

		}

		if (per_raw.equals("2")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.rtwo);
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
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.rfive);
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
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.rnine);
			icon = R.drawable.rnine;
		}

		if (per_raw.equals("10")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.rten);
			icon = R.drawable.rten;
		}

		// From level 11 onward the drawable names change prefix, but each branch still assigns the
		// same resource to image and icon.
		if (per_raw.equals("11")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.yeleven);
			icon = R.drawable.yeleven;
		}

		if (per_raw.equals("12")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ytwelve);
			icon = R.drawable.ytwelve;
		}

		if (per_raw.equals("13")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ythirteen);
			icon = R.drawable.ythirteen;
		}

		if (per_raw.equals("14")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.yforteen);
			icon = R.drawable.yforteen;
		}

		if (per_raw.equals("15")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.yfifteen);
			icon = R.drawable.yfifteen;
		}

		if (per_raw.equals("16")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ysixteen);
			icon = R.drawable.ysixteen;
		}

		if (per_raw.equals("17")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.yseventeen);
			icon = R.drawable.yseventeen;
		}

		if (per_raw.equals("18")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.yeighteen);
			icon = R.drawable.yeighteen;
		}

		if (per_raw.equals("19")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ynineteen);
			icon = R.drawable.ynineteen;
		}

		if (per_raw.equals("20")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ytwenty);
			icon = R.drawable.ytwenty;
		}

		if (per_raw.equals("21")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentyone);
			icon = R.drawable.itwentyone;
		}

		if (per_raw.equals("22")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentytwo);
			icon = R.drawable.itwentytwo;
		}

		if (per_raw.equals("23")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentythree);
			icon = R.drawable.itwentythree;
		}

		if (per_raw.equals("24")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentyfour);
			icon = R.drawable.itwentyfour;
		}

		if (per_raw.equals("25")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentyfive);
			icon = R.drawable.itwentyfive;
		}

		if (per_raw.equals("26")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentysix);
			icon = R.drawable.itwentysix;
		}

		if (per_raw.equals("27")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentyseven);
			icon = R.drawable.itwentyseven;
		}

		if (per_raw.equals("28")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentyeight);
			icon = R.drawable.itwentyeight;
		}

		if (per_raw.equals("29")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwentynine);
			icon = R.drawable.itwentynine;
		}

		if (per_raw.equals("30")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirty);
			icon = R.drawable.ithirty;
		}

		if (per_raw.equals("31")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtyone);
			icon = R.drawable.ithirtyone;
		}

		if (per_raw.equals("32")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtytwo);
			icon = R.drawable.ithirtytwo;
		}

		if (per_raw.equals("33")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtythree);
			icon = R.drawable.ithirtythree;
		}

		if (per_raw.equals("34")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtyfour);
			icon = R.drawable.ithirtyfour;
		}

		if (per_raw.equals("35")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtyfive);
			icon = R.drawable.ithirtyfive;
		}

		if (per_raw.equals("36")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtysix);
			icon = R.drawable.ithirtysix;
		}

		if (per_raw.equals("37")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtyseven);
			icon = R.drawable.ithirtyseven;
		}

		if (per_raw.equals("38")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtyeight);
			icon = R.drawable.ithirtyeight;
		}

		if (per_raw.equals("39")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirtynine);
			icon = R.drawable.ithirtynine;
		}

		if (per_raw.equals("40")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iforty);
			icon = R.drawable.iforty;
		}

		if (per_raw.equals("41")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortyone);
			icon = R.drawable.ifortyone;
		}

		if (per_raw.equals("42")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortytwo);
			icon = R.drawable.ifortytwo;
		}

		if (per_raw.equals("43")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortythree);
			icon = R.drawable.ifortythree;
		}

		if (per_raw.equals("44")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortyfour);
			icon = R.drawable.ifortyfour;
		}

		if (per_raw.equals("45")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortyfive);
			icon = R.drawable.ifortyfive;
		}

		if (per_raw.equals("46")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortysix);
			icon = R.drawable.ifortysix;
		}

		if (per_raw.equals("47")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortyseven);
			icon = R.drawable.ifortyseven;
		}

		if (per_raw.equals("48")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortyeight);
			icon = R.drawable.ifortyeight;
		}

		if (per_raw.equals("49")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifortynine);
			icon = R.drawable.ifortynine;
		}

		if (per_raw.equals("50")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififty);
			icon = R.drawable.ififty;
		}

		if (per_raw.equals("51")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtyone);
			icon = R.drawable.ififtyone;
		}

		if (per_raw.equals("52")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtytwo);
			icon = R.drawable.ififtytwo;
		}

		if (per_raw.equals("53")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtythree);
			icon = R.drawable.ififtythree;
		}

		if (per_raw.equals("54")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtyfour);
			icon = R.drawable.ififtyfour;
		}

		if (per_raw.equals("55")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtyfive);
			icon = R.drawable.ififtyfive;
		}

		if (per_raw.equals("56")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtysix);
			icon = R.drawable.ififtysix;
		}

		if (per_raw.equals("57")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtyseven);
			icon = R.drawable.ififtyseven;
		}

		if (per_raw.equals("58")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtyeight);
			icon = R.drawable.ififtyeight;
		}

		if (per_raw.equals("59")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififtynine);
			icon = R.drawable.ififtynine;
		}

		if (per_raw.equals("60")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixty);
			icon = R.drawable.isixty;
		}

		if (per_raw.equals("61")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtyone);
			icon = R.drawable.isixtyone;
		}

		if (per_raw.equals("62")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtytwo);
			icon = R.drawable.isixtytwo;
		}

		if (per_raw.equals("63")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtythree);
			icon = R.drawable.isixtythree;
		}

		if (per_raw.equals("64")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtyfour);
			icon = R.drawable.isixtyfour;
		}

		if (per_raw.equals("65")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtyfive);
			icon = R.drawable.isixtyfive;
		}

		if (per_raw.equals("66")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtysix);
			icon = R.drawable.isixtysix;
		}

		if (per_raw.equals("67")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtyseven);
			icon = R.drawable.isixtyseven;
		}

		if (per_raw.equals("68")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtyeight);
			icon = R.drawable.isixtyeight;
		}

		if (per_raw.equals("69")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixtynine);
			icon = R.drawable.isixtynine;
		}

		if (per_raw.equals("70")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventy);
			icon = R.drawable.iseventy;
		}

		if (per_raw.equals("71")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventyone);
			icon = R.drawable.iseventyone;
		}

		if (per_raw.equals("72")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventytwo);
			icon = R.drawable.iseventytwo;
		}

		if (per_raw.equals("73")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventythree);
			icon = R.drawable.iseventythree;

		}

		if (per_raw.equals("74")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventyfour);
			icon = R.drawable.iseventyfour;

		}

		if (per_raw.equals("75")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventyfive);
			icon = R.drawable.iseventyfive;
		}

		if (per_raw.equals("76")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventysix);
			icon = R.drawable.iseventysix;

		}

		if (per_raw.equals("77")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventyseven);
			icon = R.drawable.iseventyseven;
		}

		if (per_raw.equals("78")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventyeight);
			icon = R.drawable.iseventyeight;

		}

		if (per_raw.equals("79")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventynine);
			icon = R.drawable.iseventynine;
		}

		if (per_raw.equals("80")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieighty);
			icon = R.drawable.ieighty;
		}

		if (per_raw.equals("81")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightyone);
			icon = R.drawable.ieightyone;

		}

		if (per_raw.equals("82")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightytwo);
			icon = R.drawable.ieightytwo;
		}

		if (per_raw.equals("83")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightythree);
			icon = R.drawable.ieightythree;
		}

		if (per_raw.equals("84")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightyfour);
			icon = R.drawable.ieightyfour;
		}

		if (per_raw.equals("85")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightyfive);
			icon = R.drawable.ieightyfive;

		}

		if (per_raw.equals("86")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightysix);
			icon = R.drawable.ieightysix;

		}

		if (per_raw.equals("87")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightyseven);
			icon = R.drawable.ieightyseven;
		}

		if (per_raw.equals("88")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightyeight);
			icon = R.drawable.ieightyeight;
		}

		if (per_raw.equals("89")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieightynine);
			icon = R.drawable.ieightynine;
		}

		if (per_raw.equals("90")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ininty);
			icon = R.drawable.ininty;
		}

		if (per_raw.equals("91")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintyone);
			icon = R.drawable.inintyone;
		}

		if (per_raw.equals("92")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintytwo);
			icon = R.drawable.inintytwo;
		}

		if (per_raw.equals("93")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintythree);
			icon = R.drawable.inintythree;
		}

		if (per_raw.equals("94")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.innintyfour);
			icon = R.drawable.innintyfour;
		}

		if (per_raw.equals("95")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintyfive);
			icon = R.drawable.inintyfive;
		}

		if (per_raw.equals("96")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintysix);
			icon = R.drawable.inintysix;
		}

		if (per_raw.equals("97")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintyseven);
			icon = R.drawable.inintyseven;

		}

		if (per_raw.equals("98")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintyeight);
			icon = R.drawable.inintyeight;

		}

		if (per_raw.equals("99")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inintynine);
			icon = R.drawable.inintynine;

		}

		// A full battery also restarts the estimate clock by stamping un_plug_plug with the
		// current time, in the same MM/dd/yyyy HH:mm:ss pattern that time_ac, time_usb and
		// time_battery parse.
		if (per_raw.equals("100")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ihundred);
			icon = R.drawable.ihundred;

			// If this pattern differed from the parser's, sdf.parse in the time_* helpers would
			// throw and their catch blocks would skip the estimate.
			SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			String currentDateTimeString2 = sdf2.format(new Date());

			SavePreferences("un_plug_plug", currentDateTimeString2);

		}

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);
		new Intent(this, Expandable_Blue.class);

		Intent your_intent = new Intent(Intent.ACTION_MAIN, null);
		your_intent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager mPackageManager = getPackageManager();
		mPackageManager.queryIntentActivities(your_intent, 0);

		ActivityManager mActivityManager = (ActivityManager) (this)
				.getSystemService(ACTIVITY_SERVICE);
		mActivityManager.getRunningAppProcesses();

		final PackageManager pm = getPackageManager();

		// Passed as the icons of the three action buttons; 0 supplies no icon resource, so the
		// buttons show only their labels.
		int toaggle_icon1 = 0;
		int toaggle_icon2 = 0;
		int toaggle_icon3 = 0;

		LocationManager locationManager2 = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		String one = sharedPreferences.getString("intent1",
				"com.sf.informer.gd.android");
		String two = sharedPreferences.getString("intent2",
				"com.sf.informer.gd.android");
		String three = sharedPreferences.getString("intent3",
				"com.sf.informer.gd.android");
		Intent starta = pm.getLaunchIntentForPackage(one);
		Intent startb = pm.getLaunchIntentForPackage(two);
		Intent startc = pm.getLaunchIntentForPackage(three);

		// Tapping the notification body opens this app's own launcher activity; with request code
		// 0 and no flags, an equal existing PendingIntent is reused.
		Intent inten = pm
				.getLaunchIntentForPackage("com.sf.informer.gd.android");
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten,
				0);

		String up = sharedPreferences.getString("key_short_cut", "Toggles");
		// All three PendingIntents use request code 0, but their intents name different service
		// classes, so Intent.filterEquals tells them apart and each button starts its own service.
		Intent a = new Intent(this, B_Buttons_Service.class);
		Intent b = new Intent(this, B_Button_Service_Two.class);
		Intent c = new Intent(this, B_Button_Service_Three.class);

		PendingIntent the_one = PendingIntent.getService(this, 0, a, 0);
		PendingIntent the_two = PendingIntent.getService(this, 0, b, 0);
		PendingIntent the_three = PendingIntent.getService(this, 0, c, 0);

		// A label chosen elsewhere; "WiFi" and "BT" are replaced with live state text such as
		// "WiFi on", any other label is shown as stored, and "?" appears when none is set.
		String nameone = sharedPreferences.getString("name_one", "?");

		if (nameone.equals("WiFi")) {
			wifi = (WifiManager) getSystemService(WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				nameone = "WiFi on";
			} else {
				nameone = "WiFi off";
			}
		}

		if (nameone.equals("BT")) {
			try {
				// On a device without Bluetooth the adapter is null, so isEnabled throws; the
				// catch shows a short "no bt" toast and the label stays "BT".
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					nameone = "BT off";
				} else {
					nameone = "BT on";
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", 0).show();
			}
		}

		// Same label resolution as the first button, for the second action.
		String nametwo = sharedPreferences.getString("name_two", "?");

		if (nametwo.equals("WiFi")) {
			wifi = (WifiManager) getSystemService(WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				nametwo = "WiFi on";
			} else {
				nametwo = "WiFi off";

			}
		}

		if (nametwo.equals("BT")) {
			try {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					nametwo = "BT off";
				} else {
					nametwo = "BT on";
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", 0).show();
			}
		}

		// Same label resolution as the first button, for the third action.
		String namethree = sharedPreferences.getString("name_three", "?");

		if (namethree.equals("WiFi")) {
			wifi = (WifiManager) getSystemService(WIFI_SERVICE);
			if (wifi.isWifiEnabled()) {
				namethree = "WiFi on";

			} else {
				namethree = "WiFi off";
			}
		}

		if (namethree.equals("BT")) {
			try {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					namethree = "BT off";
				} else {
					namethree = "BT on";
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", 0).show();
			}
		}



		// "calculating..." shows until the estimate keys exist; est_time_one_ave is written by
		// time_ac, time_usb and time_battery.
		String cr = sharedPreferences.getString("est_time_one_persent_intervels",
				"calculating...");
		String ave = sharedPreferences.getString("est_time_one_ave",
				"calculating...");
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		// With the default "00" the line reads "Outgoing calls: 00 minutes"; set_alarm writes "00"
		// back on the monthly reset day.
		String my_mins = sharedPreferences.getString("m_mins", "00");
		String mins = "Outgoing calls: " + my_mins + " minutes";

		String exp_title_top = sharedPreferences.getString("my_exp_title",
				timeplug);

		String exp_line1 = sharedPreferences.getString("my_line_1", persentage);
		String exp_line2 = sharedPreferences.getString("my_line_2", temperature);
		String exp_line3 = sharedPreferences.getString("my_line_3", voltage);
		String exp_line4 = sharedPreferences.getString("my_line_4", ram);
		String exp_line5 = sharedPreferences.getString("my_line_5",
				internal_mem);
		String exp_line6 = sharedPreferences.getString("my_line_6", sd_mem);
		String exp_line7 = sharedPreferences.getString("my_line_7", signal);

		String exp_title_bottom1 = sharedPreferences.getString(
				"my_exp_title_bootom", name_3g);

		// From here on the values read are selector names, not display text: each names a data
		// source such as "persentage" or "bat_av", and the if chains below translate it into the
		// matching string. The defaults give the expanded title timeplug and lines percentage,
		// temperature, voltage, RAM, internal memory, SD memory and signal.
		String exp_title_top1 = sharedPreferences.getString("my_exp_title1",
				"timeplug");
		String line11 = sharedPreferences
				.getString("my_line_11", "persentage");
		String line21 = sharedPreferences.getString("my_line_21",
				"temperature");
		String line31 = sharedPreferences.getString("my_line_31", "voltage");
		String line41 = sharedPreferences.getString("my_line_41", "ram");
		String line51 = sharedPreferences.getString("my_line_51",
				"int");
		String line61 = sharedPreferences.getString("my_line_61", "sd");
		String line71 = sharedPreferences.getString("my_line_71", "sig");

		// Reads the same key as exp_title_bottom1 above, but treats it as a selector whose default
		// "net" puts the carrier and network label in the summary.
		String exp_title_bottom11 = sharedPreferences.getString(
				"my_exp_title_bootom", "net");

		// The "nothing" selector maps to this value, empty unless the key is set, which lets a
		// user blank out any line.
		String nothing = sharedPreferences.getString("nothing", "");
		// Selectors for the collapsed view; the defaults show the time, the temperature and the
		// RAM.
		String con_top_line = sharedPreferences.getString("my_con_top_line",
				"timeplug");
		String con_line1 = sharedPreferences.getString("my_con_line1",
				"temperature");
		String con_line2 = sharedPreferences.getString("my_con_line2", "ram");

		// Each stays null if its stored selector matches none of the names checked below, and the
		// null is passed to the builder as is.
		String mcon_top_line = null;
		String mcon_line1 = null;
		String mcon_line2 = null;

		String top1 = null;
		String one1 = null;
		String two2 = null;
		String three3 = null;
		String four4 = null;
		String five5 = null;
		String six6 = null;
		String seven7 = null;

		String bottom = null;

		// Each of the twelve chains that follow checks the same thirteen case-sensitive selector
		// names, so a new data source must be added to every chain. For example, con_top_line
		// "bat_av" sets mcon_top_line to ave, such as "Charged in: 1h 20m".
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

		// The last three names map to values that are not part of the battery snapshot: the
		// instant rate text, the averaged estimate and the outgoing-minutes line.
		if (con_top_line.equals("bat_cr")) {
			mcon_top_line = cr;
		}
		if (con_top_line.equals("bat_av")) {
			mcon_top_line = ave;
		}
		if (con_top_line.equals("outgoing")) {
			mcon_top_line = mins;
		}

		// Same mapping for the second line of the collapsed view.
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

		if (con_line1.equals("bat_cr")) {
			mcon_line1 = cr;
		}
		if (con_line1.equals("bat_av")) {
			mcon_line1 = ave;
		}
		if (con_line1.equals("outgoing")) {
			mcon_line1 = mins;
		}

		// Same mapping for the third line of the collapsed view, shown as sub text.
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

		if (con_line2.equals("bat_cr")) {
			mcon_line2 = cr;
		}
		if (con_line2.equals("bat_av")) {
			mcon_line2 = ave;
		}
		if (con_line2.equals("outgoing")) {
			mcon_line2 = mins;
		}

		// Same mapping for the title shown when the notification is expanded.
		if (exp_title_top1.equals("timeplug")) {
			top1 = timeplug;
		}
		if (exp_title_top1.equals("persentage")) {
			top1 = persentage;
		}
		if (exp_title_top1.equals("temperature")) {
			top1 = temperature;
		}
		if (exp_title_top1.equals("voltage")) {
			top1 = voltage;
		}
		if (exp_title_top1.equals("ram")) {
			top1 = ram;
		}
		if (exp_title_top1.equals("int")) {
			top1 = internal_mem;
		}
		if (exp_title_top1.equals("sd")) {
			top1 = sd_mem;
		}
		if (exp_title_top1.equals("sig")) {
			top1 = signal;
		}
		if (exp_title_top1.equals("net")) {
			top1 = name_3g;
		}

		if (exp_title_top1.equals("nothing")) {
			top1 = nothing;
		}

		if (exp_title_top1.equals("bat_cr")) {
			top1 = cr;
		}
		if (exp_title_top1.equals("bat_av")) {
			top1 = ave;
		}

		if (exp_title_top1.equals("outgoing")) {
			top1 = mins;
		}

		// The seven chains from here to seven7 fill the seven inbox rows of the expanded view in
		// order.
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

		if (line11.equals("bat_cr")) {
			one1 = cr;
		}
		if (line11.equals("bat_av")) {
			one1 = ave;
		}

		if (line11.equals("outgoing")) {
			one1 = mins;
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
		if (line21.equals("bat_cr")) {
			two2 = cr;
		}
		if (line21.equals("bat_av")) {
			two2 = ave;
		}
		if (line21.equals("outgoing")) {
			two2 = mins;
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
		if (line31.equals("bat_cr")) {
			three3 = cr;
		}
		if (line31.equals("bat_av")) {
			three3 = ave;
		}
		if (line31.equals("outgoing")) {
			three3 = mins;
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
		if (line41.equals("bat_cr")) {
			four4 = cr;
		}
		if (line41.equals("bat_av")) {
			four4 = ave;
		}
		if (line41.equals("outgoing")) {
			four4 = mins;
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
		if (line51.equals("bat_cr")) {
			five5 = cr;
		}
		if (line51.equals("bat_av")) {
			five5 = ave;
		}

		if (line51.equals("outgoing")) {
			five5 = mins;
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
		if (line61.equals("bat_cr")) {
			six6 = cr;
		}
		if (line61.equals("bat_av")) {
			six6 = ave;
		}
		if (line61.equals("outgoing")) {
			six6 = mins;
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
		if (line71.equals("bat_cr")) {
			seven7 = cr;
		}
		if (line71.equals("bat_av")) {
			seven7 = ave;
		}
		if (line71.equals("outgoing")) {
			seven7 = mins;
		}

		// Same mapping for the summary line shown under the expanded rows.
		if (exp_title_bottom11.equals("timeplug")) {
			bottom = timeplug;
		}
		if (exp_title_bottom11.equals("persentage")) {
			bottom = persentage;
		}
		if (exp_title_bottom11.equals("temperature")) {
			bottom = temperature;
		}
		if (exp_title_bottom11.equals("voltage")) {
			bottom = voltage;
		}
		if (exp_title_bottom11.equals("ram")) {
			bottom = ram;
		}
		if (exp_title_bottom11.equals("int")) {
			bottom = internal_mem;
		}
		if (exp_title_bottom11.equals("sd")) {
			bottom = sd_mem;
		}
		if (exp_title_bottom11.equals("sig")) {
			bottom = signal;
		}
		if (exp_title_bottom11.equals("net")) {
			bottom = name_3g;
		}

		if (exp_title_bottom11.equals("nothing")) {
			bottom = nothing;
		}
		if (exp_title_bottom11.equals("bat_cr")) {
			bottom = cr;
		}
		if (exp_title_bottom11.equals("bat_av")) {
			bottom = ave;
		}
		if (exp_title_bottom11.equals("outgoing")) {
			bottom = mins;
		}

		// set prio

		String tv_set = sharedPreferences.getString("update_tv_set_text",
				"");
		// The stored "LOW" selects PRIORITY_MIN, "HIGH" selects PRIORITY_MAX, and both "DYNAMIC"
		// and any other value, including the empty default, select PRIORITY_LOW.
		int priorty = 0;
		if (tv_set.equals("DYNAMIC")) {
			priorty = Notification.PRIORITY_LOW;
		} else if (tv_set.equals("HIGH")) {
			priorty = Notification.PRIORITY_MAX;
		} else if (tv_set.equals("LOW")) {
			priorty = Notification.PRIORITY_MIN;
		} else {
			priorty = Notification.PRIORITY_LOW;
		}

		// Charge state text written by time_ac, time_usb and time_battery: "on_bat",
		// "charging_going_down", "charging_ac" or "charging_usb"; empty before any of them has
		// run.
		String smart = sharedPreferences.getString("Smart_charge_rate", "");
		// Whole degrees written by mBatInfoReceiver and possibly negative, for example "-3", which
		// still parses.
		String smart_temp = sharedPreferences.getString("temp_forsmart", "1");
		String smart_mins = sharedPreferences.getString("monthly_lim", "10000");
		String smart_mins_used = sharedPreferences.getString("m_mins", "1");
		// Plain megabytes of free external storage written by mBatInfoReceiver, for example
		// "3500".
		String smart_sd_mem = sharedPreferences.getString("smart_sd_mem", "1000");

		// If any of these keys holds non-digit text, parseInt throws NumberFormatException, which
		// leaves showNotification before anything is posted.
		int int_temp = Integer.parseInt(smart_temp);
		int max_min = Integer.parseInt(smart_mins);
		int min_used = Integer.parseInt(smart_mins_used);
		int int_mem = Integer.parseInt(smart_sd_mem);

		Bitmap image_to_use = null;

		String smart_mode = sharedPreferences.getString("smart_mode_enabled", "no");
		// In smart mode the large icon is chosen by priority: above 50 °C the hot icon wins;
		// otherwise on battery, minutes over the monthly limit show lim_r, then less than 200 MB
		// free shows the disk-full icon, otherwise the level icon. Example: int_temp 45, smart
		// "on_bat", min_used 120, max_min 100 gives lim_r.
		if (smart_mode.equals("yes")) {

			if (int_temp > 50) {
				image_to_use = BitmapFactory.decodeResource(getResources(),
						R.drawable.bat_hot);

			} else {

				// While smart is still empty, none of these branches match and image_to_use stays
				// null, so no large icon is set.
				if (smart.equals("on_bat")) {
					if (min_used > max_min) {
						image_to_use = BitmapFactory.decodeResource(
								getResources(), R.drawable.lim_r);
					} else if (int_mem < 200) {
						image_to_use = BitmapFactory.decodeResource(
								getResources(),
								R.drawable.ic_popup_disk_full);
					} else {
						image_to_use = image;
					}

				}

				if (smart.equals("charging_going_down")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_charge_slow);
				}

				if (smart.equals("charging_ac")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_ac);
				}

				if (smart.equals("charging_usb")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_usb);
				}
				
				if (smart.equals("charging_unknown")) {
					image_to_use = BitmapFactory.decodeResource(getResources(),
							R.drawable.bat_usb);
				}
			}

		} else {
			// Outside smart mode the large icon is always the level image chosen above.
			image_to_use = image;
		}

		// "EXPANDABLE" (the default) and "COMPACT" are the two layouts; on Jelly Bean and later
		// any other stored value posts nothing.
		String keyUpdate = sharedPreferences.getString("key_type_text",
				"EXPANDABLE");

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Jelly Bean is the first release with expandable notification styles such as InboxStyle;
		// older devices take the RemoteViews path below.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {

			if (keyUpdate.equals("EXPANDABLE")) {

				// setOngoing keeps the user from swiping the notification away, and
				// setOnlyAlertOnce stops the ticker and alerts from repeating when the same id is
				// re-posted on each refresh.
				NotificationCompat.Builder base = new NotificationCompat.Builder(
						this)
						.setSmallIcon(icon)
						.setLargeIcon(image_to_use)
						.setTicker("Notification started")
						.setContentTitle(mcon_top_line)
						.setContentText(mcon_line1)
						.setSubText(mcon_line2)
						.setOngoing(true)
						.setOnlyAlertOnce(true)
						.setWhen(0).setUsesChronometer(true)
						.setPriority(priorty)
						.addAction(toaggle_icon1, nameone, the_one)
						.addAction(toaggle_icon2, nametwo, the_two)
						.addAction(toaggle_icon3, namethree, the_three)
						.setContentIntent(contentIntent);

				// InboxStyle shows the seven rows only when expanded; setBigContentTitle replaces
				// the title in that state, and the summary text appears beneath the rows.
				Notification notification = new NotificationCompat.InboxStyle(
						base).addLine(one1).addLine(two2).addLine(three3)
						.addLine(four4).addLine(five5).addLine(six6)
						.addLine(seven7).setBigContentTitle(top1)
						.setSummaryText(bottom).build();
				// Id 1 is shared by all three layouts, so switching layout replaces the existing
				// notification rather than adding a second one.
				notMan.notify(1, notification);

			}

			if (keyUpdate.equals("COMPACT")) {

				// The compact layout has no action buttons and no inbox rows, only the three
				// collapsed lines.
				Notification base = new NotificationCompat.Builder(this)
						.setTicker("Notification started")
						.setContentTitle(mcon_top_line).setContentText(mcon_line1)
						.setSmallIcon(icon)
						.setLargeIcon(image_to_use)
						.setSubText(mcon_line2).setOngoing(true)
						.setOnlyAlertOnce(true)
						.setPriority(priorty).setUsesChronometer(true)
						.setContentIntent(contentIntent).setWhen(0).build();

				notMan.notify(1, base);

			}
		}

		// Pre-Jelly Bean path: a custom RemoteViews layout with the icon and the three collapsed
		// lines.
		if (!(currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN)) {

			try {

				// Deprecated constructor taking the small icon, the ticker text and a when of 0.
				Notification notification = new Notification(icon,
						"Notification started", 0);

				RemoteViews contentView = new RemoteViews(getPackageName(),
						R.layout.remote);

				Intent notificationIntenteeee = new Intent(
						Expandable_Low_Blue.this, MainActivity.class);
				PendingIntent contentIntenteeee = PendingIntent.getActivity(
						Expandable_Low_Blue.this, 0, notificationIntenteeee, 0);

				// Uses the level image, not image_to_use, so the smart-mode icons appear only on
				// the Jelly Bean and later path.
				contentView.setImageViewBitmap(R.id.iv1, image);

				contentView.setTextViewText(R.id.tv1, mcon_top_line);
				contentView.setTextViewText(R.id.tv2, mcon_line1);
				contentView.setTextViewText(R.id.tv3, mcon_line2);

				notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
				notification.flags |= Notification.FLAG_ONGOING_EVENT;

				// Honeycomb and later get light text and older releases dark text, matching the
				// default notification background of each.
				if (currentapiVersion >= android.os.Build.VERSION_CODES.HONEYCOMB) {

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
				notification.contentView = contentView;

				notMan.notify(1, notification);

			} catch (Exception e) {
				Toast.makeText(this, "Failed to load notification! " + e,
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Handles every ACTION_BATTERY_CHANGED broadcast, including the sticky one delivered at
	 * registration. It turns the intent extras and the memory and storage readings into labelled
	 * strings and raw variants, stores them, and schedules the refresh.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(final Context arg0, final Intent intent) {
			// Registration is done once, from the main-thread receiver callback; later broadcasts
			// skip this block because MyListener is then set.
			if (MyListener == null) {
				MyListener = new MyPhoneStateListener();
				Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				// get Signal strength level
				Tel.listen(MyListener,
						PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}

			// The level extra is used directly as a percent, without dividing by the scale extra
			// as batteryLevel2 does; a missing extra reads as 0.
			int level = intent.getIntExtra("level", 0);
			int activity = intent.getIntExtra("activity", 0);
			String technology = intent.getStringExtra("technology");
			int temperature = intent.getIntExtra("temperature", 0);
			int voltage = intent.getIntExtra("voltage", 0);
			int plugged = intent.getIntExtra("plugged", 0);

			String planetsString = String.valueOf(temperature);
			String tempa = String.valueOf(temperature);
			// The temperature extra is in tenths of a degree, so dividing by ten gives
			// whole degrees without rounding, e.g. 305 → "30" and 299 → "29". A reading of 0
			// yields "0".
			tempa = String.valueOf(temperature / 10);

			// Voltage arrives in millivolts; its first digit becomes the volts part, for example
			// 4123 gives pot "4".
			String planeString = String.valueOf(voltage);
			String pot = planeString.substring(0, 1);

			String idd = pot;
			idd.substring(Math.max(0, idd.length() - 2));

			// The last three digits become the fraction, so 4123 is shown as "4.123v"; a reading
			// of 0 gives "0.0v".
			String planetsStrings = String.valueOf(voltage);
			String usethis = planetsStrings.substring(Math.max(0,
					planetsStrings.length() - 3));

			// This reads the data partition's free space, shown as "Internal memory".
			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			// Available blocks times block size gives bytes; for example 2,000,000 blocks of 4096
			// bytes is 8,192,000,000 bytes, and dividing by 1048576 gives 7812 mb, since the cast
			// truncates.
			double sdAvailSize = (double) stat.getAvailableBlocks()
					* (double) stat.getBlockSize();
			// The value is in megabytes, as the "mb" suffix in internal_mem shows.
			int GigaAvailable = (int) (sdAvailSize / 1048576);
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; dividing by 1048576 gives whole megabytes of RAM still
			// available.
			long availableMegs = mi.availMem / 1048576L;

			StatFs stat2 = new StatFs(Environment
					.getExternalStorageDirectory().getPath());

			double bytesAvailable = (long) stat2.getBlockSize()
					* (long) stat2.getAvailableBlocks();
			long megAvailable = (long) (bytesAvailable / 1048576);
			SavePreferences("sdmem", String.valueOf(megAvailable) + "mb)");

			String ram = "Available RAM:  " + String.valueOf(availableMegs)
					+ "mb";
			String the_vol = "Current voltage:  " + pot + "." + usethis
					+ "v";
			String the_temp = "Battery temperature:  " + tempa + "\u00B0C";
			// showNotification parses this value to compare it with 50 in smart mode.
			SavePreferences("temp_forsmart", tempa);
			String persent = "Battery remaining:  " + String.valueOf(level)
					+ "%";
			String internal_mem = "Internal memory:  "
					+ String.valueOf(GigaAvailable) + "mb";
			String sd_memory = "Available SD memory:  "
					+ String.valueOf(megAvailable) + "mb";

			// Stored with a trailing "%", for example "57%"; the alert receiver and powersave
			// compare against and strip this exact format.
			SavePreferences("raw_persentage", String.valueOf(level) + "%");
			SavePreferences("raw_voltage", pot + "." + usethis + "v");
			SavePreferences("raw_bat_temp", tempa + "\u00B0C");
			SavePreferences("raw_ram", String.valueOf(availableMegs) + "mb");
			SavePreferences("raw_internal_mem", String.valueOf(GigaAvailable)
					+ "mb");
			SavePreferences("raw_sd_mem", String.valueOf(megAvailable) + "mb");

			SavePreferences("smart_sd_mem", String.valueOf(megAvailable));

			// Bare digits, read by showNotification to pick the level icon.
			SavePreferences("percentage_raw", String.valueOf(level));

			// The labelled my_* strings are the texts the notification selectors map to.
			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);

			// Scheduled only after all sixteen commits above, so the refresh one second later sees
			// a complete snapshot.
			delay_update();
		}
	};

	/**
	 * Writes a labelled signal line on each signal-strength update; the GSM reading is shown raw
	 * as an ASU value, 0 to 31, or 99 when unknown.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {

		/*
		 * Get the Signal strength from the provider, each time there is an
		 * update
		 */
		@Override
		public void onSignalStrengthsChanged(
				android.telephony.SignalStrength signalStrength) {
			super.onSignalStrengthsChanged(signalStrength);
			SavePreferences(
					"my_signal",
					"Signal strength:  "
							+ String.valueOf(signalStrength
									.getGsmSignalStrength()));

		}
	}

	/**
	 * One-shot receiver: on its first delivery it schedules a refresh 3 s later and unregisters
	 * itself; after that, connectivity changes reach the notification only through the next
	 * battery-driven refresh.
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
	 * Rewrites name_3g_wifi with the bare operator name on every call before gettype appends a
	 * suffix, so suffixes never pile up across refreshes, for example "Carrier (3g+)" rather than
	 * "Carrier (3g+) (3g+)".
	 */
	private void carrier() {

		TelephonyManager systemService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// Can be empty, for example with no SIM, giving labels such as "   Wi-Fi".
		String networkOperatorName = systemService.getNetworkOperatorName();

		SavePreferences("name_3g_wifi", networkOperatorName);

		Log.e("carrier", "me");

		gettype();

	}

	/**
	 * Appends a connection suffix to the operator name that carrier has just stored.
	 */
	private void gettype() {

		SharedPreferences runningTasks = PreferenceManager.getDefaultSharedPreferences(this);
		String name_3g = runningTasks.getString("name_3g_wifi", "");

		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		try {
			// mobile check
			NetworkInfo.State mobile = conMan.getNetworkInfo(0).getState();
			// wifi check
			NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();

			// Mobile is checked first, so when both mobile and Wi-Fi report connected, only the
			// mobile type suffix is added.
			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {

				Log.e("mmmmmmmmmmmmm", "mobile");
				type();

			} else if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {

				Log.e("mmmmmmmmmmmmmv", "wifi");

				// Three spaces separate the operator name from the Wi-Fi marker.
				SavePreferences("name_3g_wifi", name_3g + "   " + "Wi-Fi");

			}
			
		} catch (Exception e) {
			// Reached when getNetworkInfo(0) returns null on a device without a mobile network
			// type, or on any other exception; Wi-Fi is then checked on its own.
			check_if_wifi_conected();
			// Blanks the signal line; the signal listener writes it again on its next update.
			SavePreferences("my_signal", "");

		}

	}

	/**
	 * Fallback used by gettype's catch; when Wi-Fi is down, the else branch stores the name
	 * unchanged.
	 */
	private void check_if_wifi_conected() {
		SharedPreferences runningTasks = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = runningTasks.getString("name_3g_wifi", "");

		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();

		if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {

			Log.e("mmmmmmmmmmmmmf", "wifi");

			SavePreferences("name_3g_wifi", name_3g + "   " + "Wi-Fi");
		} else {
			SavePreferences("name_3g_wifi", "" + name_3g);

		}

	}

	/**
	 * Maps the mobile network type to a generation suffix; for example operator "Carrier" on HSDPA
	 * becomes "Carrier (3g+)". There is no default branch, so an unlisted type leaves the name
	 * exactly as carrier stored it.
	 */
	private void type() {
		SharedPreferences runningTasks = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = runningTasks.getString("name_3g_wifi", "");

		TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

		int type = teleMan.getNetworkType();
		switch (type) {
		// 3G
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. 0");
			SavePreferences("name_3g_wifi", name_3g);

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			Log.e("mmmmmmmmmmmmm", "type : EVDO rev. A");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			Log.e("mmmmmmmmmmmmm", "type :EVDO rev. B ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
			SavePreferences("name_3g_wifi", name_3g + " (3g)");
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
			SavePreferences("name_3g_wifi", name_3g + " (3g)");
			break;
		// Matched by numeric value and labelled HSPA by its log line; it appends the same "(3g+)"
		// suffix as the named HSPA cases.
		case 15:
			Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;

		// 2.5G
		case TelephonyManager.NETWORK_TYPE_GPRS:
			Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", name_3g + " (2g+)");
			break;

		// 2G
		case TelephonyManager.NETWORK_TYPE_EDGE:
			Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
			SavePreferences("name_3g_wifi", name_3g + " (2g+)");
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
			SavePreferences("name_3g_wifi", name_3g + " (2g)");
			break;

		// 4G
		case TelephonyManager.NETWORK_TYPE_LTE:
			Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
			SavePreferences("name_3g_wifi", name_3g + " (4g)");
			break;

		// Unknown
		case TelephonyManager.NETWORK_TYPE_IDEN:
			Log.e("mmmmmmmmmmmmm", "type :iDen ");
			SavePreferences("name_3g_wifi", name_3g + "");
			break;
		// Matched by numeric value and labelled eHRPD by its log line; like the other cases under
		// "Unknown", it adds no suffix.
		case 14:
			Log.e("mmmmmmmmmmmmm", "type : eHRPD");
			SavePreferences("name_3g_wifi", name_3g + "");
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
			Log.e("mmmmmmmmmmmmm", "type :Unknown ");
			SavePreferences("name_3g_wifi", name_3g + "");
			break;

		}
	}

	// check that the quiet hours aren't on; outside them the battery warnings are armed

	BroadcastReceiver batteryLevelReceiver;

	/**
	 * The alert receiver currently registered by hours_ok_so_show, or null once released.
	 */
	BroadcastReceiver alertReceiver;

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
	 * registered; the field is cleared in both cases, so a second call does nothing.
	 */
	private void releaseAlertReceiver() {
		if (alertReceiver != null) {
			try {
				unregisterReceiver(alertReceiver);
			} catch (IllegalArgumentException e) {
				// it already unregistered itself after raising its alert
			}
			alertReceiver = null;
		}
	}

	/**
	 * With q_hours_key "yes" the alert receiver is armed only outside quiet hours; otherwise it is
	 * armed on every refresh.
	 */
	private void lowbat() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		String warn_low_bat = sharedPreferences.getString("q_hours_key", "");

		if (warn_low_bat.equals("yes")) {

			low_bat();
		} else {

			hours_ok_so_show();

		}

	}

	/**
	 * Comparing the strings decides whether the quiet window crosses midnight. This works because
	 * "HH:mm" is zero-padded, so text order equals time order: sleep "23:00" and wake "07:00" take
	 * the sleep-greater path, and the equal defaults "00:00" take the wake-greater path.
	 */
	private void low_bat() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences
				.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences
				.getString("quiet_hours_to", "00:00");

		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String currentTime = newDateFormat.format(new Date());

		if (user_wake_time.compareTo(user_sleep_time) >= 0) {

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
	 * Handles a quiet window that crosses midnight, with d1 the sleep time and d2 the wake time.
	 * Parsing only "HH:mm" puts all three Dates on the same epoch day, so only time of day is
	 * compared. Example: sleep 23:00, wake 07:00, now 12:30 lies between 07:00 and 23:00 and arms
	 * the alert; now 01:00 does not.
	 */
	private void check_quiet_hours_sleep_grater() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences
				.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences
				.getString("quiet_hours_to", "00:00");

		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String currentTime = newDateFormat.format(new Date());

		Date d1 = null;
		try {
			// A stored value that does not parse leaves d1 null, and the comparison below then
			// throws NullPointerException out of showNotification.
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

		// Both ends are inclusive. When the time falls inside quiet hours nothing is called, so
		// the previously registered alert receiver, if any, stays as it was.
		if (myDate.getTime() >= d2.getTime()
				&& myDate.getTime() <= d1.getTime()) {

			hours_ok_so_show();

		}
	}

	/**
	 * Handles a same-day quiet window: the alert is armed before sleep or after wake. Example:
	 * sleep 01:00, wake 06:00, now 08:15 is after wake and arms it. With both defaults "00:00",
	 * only the minute 00:00 itself is treated as quiet.
	 */
	private void check_quiet_hours_wake_grater() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences
				.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences
				.getString("quiet_hours_to", "00:00");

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

		if (myDate.getTime() < d1.getTime()
				|| myDate.getTime() > d2.getTime()) {
			// then its clear
			hours_ok_so_show();
		}

	}

	/**
	 * Registers a new battery receiver on each call. Because the broadcast is sticky, it is
	 * checked against the current state at once. Each call replaces the previous receiver, which
	 * otherwise unregisters itself only after it has raised a full or low alert.
	 */
	private void hours_ok_so_show() {

		// The AC and USB branches behave the same: they set notilow to "warn" so the next
		// discharge may warn again, and alert once at "100%" while noti is "noyichar". After
		// alerting, noti becomes "dontnoti" until an unplugged broadcast resets it, so a full
		// charge alerts once per plug-in.
		BroadcastReceiver mBatInfoReceivers = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intentt) {

				// With the -1 default, values other than AC, USB and 0, such as wireless charging,
				// match no branch and do nothing.
				int plugged = intentt.getIntExtra(BatteryManager.EXTRA_PLUGGED,
						-1);

				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
					String noticgarged = "noyichar";
					String full = "100";
					SavePreferences("notilow", "warn");

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(context);

					// Read from preferences rather than from the intent, so the level is whatever
					// mBatInfoReceiver last stored.
					String persentage = prefs.getString("raw_persentage", "");
					String full_waring = prefs.getString("warn_full_bat", "no");

					String noti = prefs.getString("noti", "noyichar");

					if (persentage.equals(full + "%") && full_waring.equals("yes")
							&& noticgarged.equals(noti)) {
						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context,
								R.raw.alpha);
						mp.start();

						// Unregistering from inside onReceive is allowed; alertReceiver still
						// points here, so releaseAlertReceiver later meets the
						// already-unregistered case.
						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");

					}

				} else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
					SavePreferences("notilow", "warn");

					String full = "100";

					String noticgarged = "noyichar";

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(context);

					String persentage = prefs.getString("raw_persentage", "");
					String noti = prefs.getString("noti", "noyichar");

					String full_waring = prefs.getString("warn_full_bat", "no");

					if (persentage.equals(full + "%") && full_waring.equals("yes")
							&& noticgarged.equals(noti)) {

						vibrator.vibrate(100);
						MediaPlayer mp = MediaPlayer.create(context,
								R.raw.alpha);
						mp.start();

						unregisterReceiver(this);
						SavePreferences("noti", "dontnoti");

					}

				} else if (plugged == 0) {
					// not plugged in

					powersave();
					SavePreferences("noti", "noyichar");

					// if the low battery warning is on and the level has
					// dropped to the limit, warn once
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					// The limit must contain "%", for example "15%"; without it the check is
					// skipped. Example: raw "14%", limit "15%", warn_low_bat "yes" and notilow
					// "warn" give a vibration, a sound and a "Battery low 14%" toast, clear
					// notilow and unregister, so there is one warning per discharge until a
					// charger sets "warn" again.
					String keyLeNum = prefs.getString("key_low_bat_per", "");
					String lowbats = prefs.getString("warn_low_bat", "");

					String persentage = prefs.getString("raw_persentage", "");
					String notilow = prefs.getString("notilow", "");
					String notilow_2 = prefs.getString("chargelevnoti", "");

					String c = String.valueOf(persentage);
					String l = String.valueOf(keyLeNum);

					String recharge = prefs.getString("warn_noti_plugged", "no");
					if (c.contains("%")) {
						String currentDigits = c.replace("%", "");
						String cu = currentDigits;

						if (l.contains("%")) {
							String limitDigits = l.replace("%", "");
							String lim = limitDigits;
							int limit = Integer.parseInt(lim.toString());
							int current = Integer.parseInt(cu.toString());
							if (limit >= 0) {
								if (current <= limit) {
									if (lowbats.equals("yes")) {
										if (notilow.equals("warn")) {
											vibrator.vibrate(100);

											MediaPlayer mp = null;
											mp = MediaPlayer
													.create(context,
															R.raw.instance);
											mp.start();

											SavePreferences("notilow", "");

											// Duration 1 is Toast.LENGTH_LONG.
											Toast.makeText(
													Expandable_Low_Blue.this,
													"Battery low "
															+ persentage, 1)
													.show();

											unregisterReceiver(this);

										}
									}
								}

							}
						} // if you've typed in a %
					}
				}

			}

		};
		// The sticky battery broadcast means the new receiver checks the current state immediately
		// after registering.
		IntentFilter variableActionFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);

		// Releasing before registering keeps at most one alert receiver alive across repeated
		// refreshes.
		releaseAlertReceiver();
		alertReceiver = mBatInfoReceivers;
		registerReceiver(mBatInfoReceivers, variableActionFilter);

	}

	// starts the power save service once the battery drops to the chosen level
	private void powersave() {

		// Fires once per arming: with raw "9%", limit "10%", power_save_key "yes" and
		// key_notif_Power_save "yes", Turn_On_Power_Save is started and the latch is set to "no",
		// so later broadcasts do not start it again until something stores "yes".
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String power = prefs.getString("power_save_key", "no");

		String persentage = prefs.getString("raw_persentage", "");
		String keyLeNum = prefs.getString("key_low_power_save_per", "");

		String nofi_power_save = prefs.getString("key_notif_Power_save", "no");

		String c = String.valueOf(persentage);
		String l = String.valueOf(keyLeNum);

		String recharge = prefs.getString("warn_noti_plugged", "no");

		if (c.contains("%")) {
			String currentDigits = c.replace("%", "");
			String cu = currentDigits;

			if (l.contains("%")) {
				String limitDigits = l.replace("%", "");
				String lim = limitDigits;
				// Both strings have had "%" removed; any other non-digit text makes parseInt throw
				// out of the calling receiver.
				int limit = Integer.parseInt(lim.toString());
				int current = Integer.parseInt(cu.toString());

				if (limit >= 0) {

					if (current <= limit) {

						if (power.equals("yes")) {

							if (nofi_power_save.equals("yes")) {

								startService(new Intent(this,
										Turn_On_Power_Save.class));

								SavePreferences("key_notif_Power_save", "no");

							}
						}
					}

				}
			} // if you've typed in a %
		}

	}

	/**
	 * The reset day is compared as text with the unpadded day of month, so "1" matches on the 1st
	 * but "01" never does, and a day beyond the current month's length is skipped that month. The
	 * already_reset latch makes the reset happen once on that day and is cleared on any other day.
	 */
	private void set_alarm() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		String reset = prefs.getString("reset_day", "1");

		int dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		String calDay = String.valueOf(dayOfMonth);

		String have_we_reset_today = prefs.getString("already_reset", "no");
		if (reset.equals(calDay)) {
			// today
			if (!have_we_reset_today.equals("yes")) {
				SavePreferences("m_mins", "00");
				SavePreferences("m_sec", "00");
				SavePreferences("already_reset", "yes");

			} 

		} else {

			SavePreferences("already_reset", "no");

		}
	}

	private void batteryLevel2() {
		// Tracks charging direction by comparing the level against current_level, the last level
		// stored here. Each branch updates the flags and baseline keys that the time_* helpers
		// read, then calls the helper for the power source.
		batteryLevelReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(Expandable_Low_Blue.this);
				String per = prefs.getString("current_level", "0");
				String first = prefs.getString("going_down_first", "yes");
				String just_plugged = prefs.getString(
						"current_level_ave_c_if_just_plugged", "0");

				SimpleDateFormat sdf = new SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());

				// current_level starts at "0", so on the first broadcast any positive level counts
				// as rising.
				int int_per = Integer.parseInt(per);

				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int level = -1;
				if (rawlevel >= 0 && scale > 0) {
					// Scaled to a percent, for example rawlevel 5 with scale 10 gives 50; missing
					// or invalid extras leave level at -1.
					level = (rawlevel * 100) / scale;
				}

				// Nothing in this class writes current_level_ave_c_if_just_plugged, so with its
				// default "0" per_diff equals int_per, for example 60 when current_level is "60".
				// Only the other-source branch below uses per_diff.
				int int_per_av = Integer.parseInt(just_plugged);
				long per_diff;
				if (level > int_per_av) {
					per_diff = (long) (int_per - int_per_av);
				} else {
					per_diff = (long) (int_per_av - int_per);
				}

				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

				if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {

					// Dropping while on AC: the moment and level become the new baseline
					// (un_plug_plug and current_level_ave), so time_ac measures from here and
					// reports the "Charging too slow!" text.
					if (int_per > level) {

						SavePreferences("charging_but_still_going_down", "yes");
						SavePreferences("current_level", String.valueOf(level));
						SavePreferences("un_plug_plug", currentDateandTime);
						SavePreferences("current_level_ave",
								String.valueOf(level));
						SavePreferences("going_down_first", "no");

						// Rising on AC updates only current_level; the baseline keys are kept, so
						// the rate is measured over the whole rise since the baseline.
						time_ac();
					} else if (level > int_per) {
						// then its grater!

						SavePreferences("charging_but_still_going_down", "no");
						SavePreferences("current_level", String.valueOf(level));

						time_ac();

					} else {

						// Unchanged level: the helper is recomputed only while
						// iv_just_been_plugged_so_clear_going_down is "yes", and that key is set
						// to "no" right after.
						SavePreferences("going_down_first", "yes");

						if (int_per == level) {
							// its the same as when i plugged it in so clear
							// the going down text, but only the first time

							String just_been_plugged = prefs.getString(
									"iv_just_been_plugged_so_clear_going_down",
									"yes");
							if (just_been_plugged.equals("yes")) {

								SavePreferences(
										"charging_but_still_going_down", "no");
								SavePreferences(
										"iv_just_been_plugged_so_clear_going_down",
										"no");

								time_ac();

							}
						}

					}

				} else {

					// Same state handling as the AC branch, with time_usb and the USB fallback
					// rate.
					if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {

						if (int_per > level) {

							SavePreferences(
									"charging_but_still_going_down",
									"yes");
							SavePreferences("current_level",
									String.valueOf(level));
							SavePreferences("un_plug_plug", currentDateandTime);
							SavePreferences("current_level_ave",
									String.valueOf(level));
							SavePreferences("going_down_first", "no");

							time_usb();

						} else if (level > int_per) {
							// then its grater!

							SavePreferences("charging_but_still_going_down",
									"no");
							SavePreferences("current_level",
									String.valueOf(level));

							time_usb();

						} else {

							SavePreferences("going_down_first", "yes");

							if (int_per == level) {
								// its the same as when i plugged it in so
								// clear the going down text, but only the
								// first time
								String just_been_plugged = prefs.getString(
										"iv_just_been_plugged_so_clear_going_down",
										"yes");
								if (just_been_plugged.equals("yes")) {

									SavePreferences(
											"charging_but_still_going_down",
											"no");
									SavePreferences(
											"iv_just_been_plugged_so_clear_going_down",
											"no");

									time_usb();

								}

							}
						}

					}
					else {

						// On battery, time_battery runs before current_level is updated, so the
						// estimate uses the level stored by the previous broadcast against the
						// baseline.
						if (plugged == 0) {

							SavePreferences("going_down_first", "yes");

							time_battery();

							SavePreferences("current_level",
									String.valueOf(level));

						} else {

							// Any other nonzero source: the first drop sets the baseline and flag;
							// later drops set the flag only when per_diff exceeds 1. current_level
							// is not updated in this branch.
							if (int_per > level) {
								if (first.equals("yes")) {
									SavePreferences(
											"charging_but_still_going_down",
											"yes");
									SavePreferences("un_plug_plug",
											currentDateandTime);
									SavePreferences("current_level_ave",
											String.valueOf(level));
									SavePreferences("going_down_first", "no");

								} else {
									if (per_diff > 1) {
										SavePreferences(
												"charging_but_still_going_down",
												"yes");
									}

								}

							}

							time_usb();

						}

					}

				}

			}

		};
		IntentFilter batteryLevelFilter = new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryLevelReceiver, batteryLevelFilter);

	}

	/**
	 * Estimates charging time from the average seconds per percent since the baseline in
	 * un_plug_plug and current_level_ave. If un_plug_plug is missing it defaults to now, making
	 * the elapsed time 0 and sending both estimates to their fallbacks.
	 */
	private void time_usb() {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		String time1 = prefs.getString("un_plug_plug", currentDateandTime);
		String same_plug = prefs.getString("are_we_on_the_same_plugged", "");
		String per = prefs.getString("current_level", "0");
		String per_av = prefs.getString("current_level_ave", "0");

		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);

		long per_diff;
		if (int_per > int_per_av) {
			per_diff = (long) (int_per - int_per_av);
		} else {
			per_diff = (long) (int_per_av - int_per);
		}

		// Percent still to charge and percent left to discharge; for example level 60 gives 40 and
		// 60.
		long whats_left_if_charging = (long) (100 - int_per);
		long l = (long) (int_per);

		String stopdate = sdf.format(new Date());

		try {
			Date d1 = sdf.parse(time1);
			Date d2 = sdf.parse(stopdate);
			long difference = d2.getTime() - d1.getTime();
			long diff_in_Seconds = difference / 1000;

			long mdiff = 0;

			if (per_diff != 0) {
				// Seconds per percent; for example a change from 50 to 60 over 1800 s gives 180.
				// When the level has not changed, mdiff stays 0 and the fallbacks below apply.
				mdiff = diff_in_Seconds / per_diff;
			}

			long going_down1 = (l * mdiff) / 60;
			long hours_down;
			long minutes_down;

			// With mdiff 180 and level 60, going_down1 is 60 * 180 / 60 = 180 minutes, shown as
			// "3h 0m". Under 100 minutes, 20 minutes per percent is used instead.
			if (going_down1 < 100) {
				// too little data, assume about 20 minutes per percent
				long going_down21 = (l * 20);

				hours_down = going_down21 / 60;
				minutes_down = going_down21 % 60;
			} else {
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;

			}

			long charging1 = (whats_left_if_charging * mdiff) / 60;
			long hours_ch;
			long minutes_ch;

			// With 40% to go and mdiff 180, charging1 is 120 minutes, shown as "Charged in: 2h
			// 0m". Under 100 minutes, the USB fallback of 3 minutes per percent applies: 40 * 3 =
			// 120.
			if (charging1 < 100) {
				// too little data, assume about 3 minutes per percent
				long going_down2 = (whats_left_if_charging * 3);

				hours_ch = going_down2 / 60;
				minutes_ch = going_down2 % 60;
			} else {
				hours_ch = charging1 / 60;
				minutes_ch = charging1 % 60;
			}

			// The flag defaults to "yes" and is cleared after the warning is written once, so the
			// next call reports a charging estimate unless the receiver marks another drop.
			String ch = prefs.getString("charging_but_still_going_down", "yes");
			if (ch.equals("yes")) {

				SavePreferences("est_time_one_ave",
						"Charging too slow! flat in " + hours_down + "h "
								+ minutes_down + "m");
				SavePreferences("charging_but_still_going_down", "no");
				SavePreferences("Smart_charge_rate",
						"charging_going_down");

			} else {

				SavePreferences("Smart_charge_rate", "charging_usb");

				SavePreferences("est_time_one_ave", "Charged in: "
						+ hours_ch + "h " + minutes_ch + "m");
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		// Written after the try, so last_time and last_per update even when parsing the timestamp
		// fails.
		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);

	}

	/**
	 * Estimates time to empty from the drop since the baseline. per_diff is signed, baseline minus
	 * current, so a level above the baseline makes mdiff negative and sends the result to the
	 * fallback.
	 */
	private void time_battery() {

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());

		String time1 = prefs.getString("un_plug_plug", currentDateandTime);
		String same_plug = prefs.getString("are_we_on_the_same_plugged", "");
		String per = prefs.getString("current_level", "0");
		String per_av = prefs.getString("current_level_ave", "0");

		long int_per = Long.parseLong(per);
		long per_diff = Long.parseLong(per_av) - int_per;

		long mdiff = 0;

		String stopdate = sdf.format(new Date());

		try {
			Date d1 = sdf.parse(time1);
			Date d2 = sdf.parse(stopdate);
			long difference = d2.getTime() - d1.getTime();
			long diff_in_Seconds = difference / 1000;

			if (per_diff != 0) {
				// Example: baseline 80, current 70, 3600 s gives per_diff 10 and mdiff 360 s per
				// percent; going_down1 = 70 * 360 / 60 = 420 minutes, shown as "Battery flat in:
				// 7h 0m".
				mdiff = diff_in_Seconds / per_diff;

			}

			long going_down1 = (int_per * mdiff) / 60;

			// Under 3 minutes, including the unchanged-level case where mdiff is 0, 6 minutes per
			// percent is assumed; for example 50% gives 300 minutes, "5h 0m".
			if (going_down1 < 3) {
				// too little data, assume about 6 minutes per percent
				long going_down21 = (int_per * 6);

				long hours_down = going_down21 / 60;
				long minutes_down = going_down21 % 60;

				SavePreferences("Smart_charge_rate", "on_bat");

				SavePreferences("est_time_one_ave", "Battery flat in: "
						+ hours_down + "h " + minutes_down + "m");

			} else {

				long hours_down = going_down1 / 60;
				long minutes_down = going_down1 % 60;

				SavePreferences("Smart_charge_rate", "on_bat");

				SavePreferences("est_time_one_ave", "Battery flat in: "
						+ hours_down + "h " + minutes_down + "m");
			}

		} catch (Exception e) {

			e.printStackTrace();

			// Duration 1 is Toast.LENGTH_LONG; the toast shows the exception text.
			Toast.makeText(this,
					String.valueOf(" catch , " + String.valueOf(e)), 1).show();

		}

		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);

	}

	/**
	 * Same computation as time_usb, except that the charging fallback assumes 2 minutes per
	 * percent and the charging state is "charging_ac".
	 */
	private void time_ac() {

		Log.d("day", String.valueOf(" timeusb, "));

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateandTime = sdf.format(new Date());
		String time1 = prefs.getString("un_plug_plug", currentDateandTime);
		String same_plug = prefs.getString("are_we_on_the_same_plugged", "");
		String per = prefs.getString("current_level", "0");
		String per_av = prefs.getString("current_level_ave", "0");

		int int_per = Integer.parseInt(per);
		int int_per_av = Integer.parseInt(per_av);

		long per_diff;
		if (int_per > int_per_av) {
			per_diff = (long) (int_per - int_per_av);
		} else {
			per_diff = (long) (int_per_av - int_per);
		}

		long whats_left_if_charging = (long) (100 - int_per);
		long l = (long) (int_per);

		String stopdate = sdf.format(new Date());

		try {
			Date d1 = sdf.parse(time1);
			Date d2 = sdf.parse(stopdate);
			long difference = d2.getTime() - d1.getTime();
			long diff_in_Seconds = difference / 1000;

			long mdiff = 0;

			if (per_diff != 0) {
				mdiff = diff_in_Seconds / per_diff;
			}

			long going_down1 = (l * mdiff) / 60;
			long hours_down;
			long minutes_down;

			if (going_down1 < 100) {
				// too little data, assume about 20 minutes per percent
				long going_down21 = (l * 20);

				hours_down = going_down21 / 60;
				minutes_down = going_down21 % 60;
			} else {
				hours_down = going_down1 / 60;
				minutes_down = going_down1 % 60;

			}

			long charging1 = (whats_left_if_charging * mdiff) / 60;
			long hours_ch;
			long minutes_ch;

			// For example, 40% still to charge with too little data gives 40 * 2 = 80 minutes,
			// shown as "Charged in: 1h 20m".
			if (charging1 < 100) {
				// too little data, assume about 2 minutes per percent
				long going_down2 = (whats_left_if_charging * 2);

				hours_ch = going_down2 / 60;
				minutes_ch = going_down2 % 60;
			} else {
				hours_ch = charging1 / 60;
				minutes_ch = charging1 % 60;
			}

			String ch = prefs.getString("charging_but_still_going_down", "yes");
			if (ch.equals("yes")) {

				SavePreferences("est_time_one_ave",
						"Charging too slow! flat in " + hours_down + "h "
								+ minutes_down + "m");
				SavePreferences("charging_but_still_going_down", "no");
				SavePreferences("Smart_charge_rate",
						"charging_going_down");

			} else {

				SavePreferences("Smart_charge_rate", "charging_ac");

				SavePreferences("est_time_one_ave", "Charged in: "
						+ hours_ch + "h " + minutes_ch + "m");
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		SavePreferences("last_time", currentDateandTime);
		SavePreferences("last_per", per);

	}

	/**
	 * Cancels the repeating alarms of the eleven sibling variant services, then schedules this
	 * one. cancel matches PendingIntents by intent equality and request code, so rebuilding each
	 * with request code 0 and the same component finds the earlier alarm.
	 */
	private void set_alarm_for_noti() {

		SharedPreferences info = PreferenceManager.getDefaultSharedPreferences(this);
		String what_icon = info.getString("what_icon", "blue");
		String startorstop = info.getString("start_noti_service", "yes");

		Intent iHeartBeatService12 = new Intent(this, Expandable_Blue.class);
		PendingIntent piHeartBeatService12 = PendingIntent.getService(this, 0,
				iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager12.cancel(piHeartBeatService12);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService122 = new Intent(this, Expandable_Red.class);
		PendingIntent piHeartBeatService122 = PendingIntent.getService(this, 0,
				iHeartBeatService122, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager122.cancel(piHeartBeatService122);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1223 = new Intent(this, Expandable_Green.class);
		PendingIntent piHeartBeatService1223 = PendingIntent.getService(this, 0,
				iHeartBeatService1223, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager1223.cancel(piHeartBeatService1223);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService12233 = new Intent(this, Expandable_Orange.class);
		PendingIntent piHeartBeatService12233 = PendingIntent.getService(this, 0,
				iHeartBeatService12233, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager12233.cancel(piHeartBeatService12233);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService122334 = new Intent(this, Expandable_Yellow.class);
		PendingIntent piHeartBeatService122334 = PendingIntent.getService(this, 0,
				iHeartBeatService122334, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager122334.cancel(piHeartBeatService122334);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1223344 = new Intent(this, Expandable_White.class);
		PendingIntent piHeartBeatService1223344 = PendingIntent.getService(this, 0,
				iHeartBeatService1223344, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223344 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager1223344.cancel(piHeartBeatService1223344);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService12233445 = new Intent(this,
				Expandable_Diverse.class);
		PendingIntent piHeartBeatService12233445 = PendingIntent.getService(this,
				0, iHeartBeatService12233445, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager12233445.cancel(piHeartBeatService12233445);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService122334456 = new Intent(this, Expandable_Low_Green.class);
		PendingIntent piHeartBeatService122334456 = PendingIntent.getService(this, 0,
				iHeartBeatService122334456, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager122334456.cancel(piHeartBeatService122334456);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		Intent iHeartBeatService1223344567 = new Intent(this, Expandable_Low_Yellow.class);
		PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(this, 0,
				iHeartBeatService1223344567, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager1223344567 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager1223344567.cancel(piHeartBeatService1223344567);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		
		Intent iHeartBeatService12233445677 = new Intent(this, Expandable_Low_Orange.class);
		PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this, 0,
				iHeartBeatService12233445677, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager12233445677 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager12233445677.cancel(piHeartBeatService12233445677);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}
		
		Intent iHeartBeatService122334456778 = new Intent(this, Expandable_Low_White.class);
		PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this, 0,
				iHeartBeatService122334456778, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager122334456778 = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		try {
			alarmManager122334456778.cancel(piHeartBeatService122334456778);
		} catch (Exception e) {
			Log.d("catch", String.valueOf(e));
		}

		// Setting an alarm with an equal PendingIntent replaces any earlier one, so re-running
		// onCreate never stacks duplicate alarms.
		Intent iHeartBeatService = new Intent(this, Expandable_Low_Blue.class);
		PendingIntent piHeartBeatService = PendingIntent.getService(this, 0,
				iHeartBeatService, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) this
				.getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP fires first at the current time, then every 60000 ms (one minute), waking the
		// device; from API 19 repeating alarms are inexact, so the spacing is approximate.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
				System.currentTimeMillis(), 60000, piHeartBeatService);

	}

}
