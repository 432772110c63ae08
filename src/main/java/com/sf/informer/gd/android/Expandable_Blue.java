/*
 * Runs as a background service that turns battery, memory, storage, signal and network readings
 * into strings in the default shared preferences, and repeatedly rebuilds one ongoing status
 * notification from those strings. onCreate registers two battery-change receivers and a
 * connectivity receiver. mBatInfoReceiver formats each reading and posts showNotification one
 * second later. The receiver built by batteryLevel2 follows plug state and level changes to write
 * charge or discharge estimates through time_ac, time_usb and time_battery. The preference file is
 * the shared state, so values written by the receivers are only seen by the next notification
 * rebuild. onCreate also cancels repeating alarms for the sibling notification services and
 * schedules this one every minute.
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
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;
import com.jjoe64.graphview.LineGraphView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started-only service; every receiver and helper below communicates through string preferences
 * rather than fields, except for the few handles released in onDestroy.
 */
public class Expandable_Blue extends Service {
	/**
	 * Every notify call in showNotification uses this id, so each rebuild replaces the same
	 * notification instead of adding a new one.
	 */
	private static final int HELLO_ID = 1;
	private final int ID_NOT2 = 1;
	private static final String APP_PNAME2 = "com.noti_free.sf.notification";
	/**
	 * Assigned inside showNotification only when a toggle label is "WiFi", then used to read the
	 * live Wi-Fi state.
	 */
	WifiManager wifi;
	NetworkInfo networkInfo;
	TelephonyManager secondTelephonyManager;
	private NotificationManager notificationManager;
	TelephonyManager telephonyManager;
	private Vibrator vibrator;
	/**
	 * Created lazily on the first battery broadcast, which avoids registering a second signal
	 * listener on later broadcasts; onDestroy unregisters it only if it exists.
	 */
	PhoneStateListener MyListener;
	/**
	 * Set by batteryLevel2 and unregistered in onDestroy without a guard, so onCreate must have
	 * run batteryLevel2 first.
	 */
	BroadcastReceiver batteryLevelReceiver;
	/**
	 * Holds the newest receiver from hours_ok_so_show so that the next call, or onDestroy, can
	 * unregister it before a replacement is registered.
	 */
	private BroadcastReceiver alertReceiver;

	/**
	 * Boxed Long incremented by the timer thread once per second; it counts seconds since
	 * onCreate.
	 */
	private Long counter = 0l;
	/**
	 * Created with the instance and cancelled in shutdownCounter; a cancelled Timer accepts no new
	 * tasks, so incrementCounter can only run once per instance.
	 */
	private Timer timer = new Timer();

	/**
	 * Returning null means clients can only start this service, not bind to it.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Order matters here: the running flag and alarms are set first, then the version strings,
	 * then the receivers, so the first sticky battery broadcast finds its preferences and handles
	 * ready.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Stored as "yes" here and "no" in onDestroy, so other components can read whether the
		// notification service is alive.
		SavePreferences("is_noti_running", "yes");

		// Cancels the other colour variants' repeating alarms and schedules this service every
		// minute, so only this variant keeps restarting.
		set_alarm_for_noti();
		String A_verion = Build.VERSION.RELEASE;
		PackageInfo pInfo = null;

		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String version = pInfo.versionName;
		// Combines the Android release and the app versionName into one line, e.g. "Running: 4.4
		// ver: 2.1".
		SavePreferences("A_Email", "Running: " + A_verion + " ver: " + version);
		SavePreferences("App_version", "Application version: "
				+ version);
		SavePreferences("Android_version", "Your device is running Android: "
				+ A_verion);

		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state soon after registration without waiting for a change; its onReceive runs on the
		// main thread after onCreate returns, by which time notificationManager below is set.
		registerReceiver(mBatInfoReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

		// Starts the once-per-second counter immediately with no initial delay.
		incrementCounter();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		IntentFilter intentFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// This receiver unregisters itself after its first broadcast, which is why onDestroy wraps
		// its unregister in a try.
		registerReceiver(networkStateReceiver, intentFilter);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		  // Registers the second battery receiver, which keeps the plug-state estimates and
		  // Smart_charge_rate used for the large icon.
		  batteryLevel2();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared first so the flag reads "no" even if one of the unregister calls below throws.
		SavePreferences("is_noti_running", "no");
		// Receivers, the phone-state listener and the counter timer are released here.
		unregisterReceiver(batteryLevelReceiver);
		unregisterReceiver(mBatInfoReceiver);
		// networkStateReceiver has usually unregistered itself already; unregistering again throws
		// IllegalArgumentException, which is swallowed here.
		try {
			unregisterReceiver(networkStateReceiver);
		} catch (IllegalArgumentException e) {
		}
		releaseAlertReceiver();
		// LISTEN_NONE detaches the signal listener; both fields are null if no battery broadcast
		// arrived before destruction.
		if (telephonyManager != null && MyListener != null) {
			telephonyManager.listen(MyListener, PhoneStateListener.LISTEN_NONE);
		}
		shutdownCounter();
	}

	private void incrementCounter() {
		// Fixed-rate scheduling keeps the one-second spacing even if a run is delayed, so counter
		// tracks wall seconds since start.
		timer.scheduleAtFixedRate(new TimerTask() {

			@Override
			public void run() {
				counter++;
			}
		}, 0, 1000);
	}

	private void shutdownCounter() {
		if (timer != null)
			timer.cancel();
	}

	/**
	 * The alert receiver may already have unregistered itself after firing, so unregistering again
	 * can throw IllegalArgumentException; nulling the field afterwards makes later calls skip it.
	 */
	private void releaseAlertReceiver() {
		if (alertReceiver != null) {
			try {
				unregisterReceiver(alertReceiver);
			} catch (IllegalArgumentException e) {
			}
			alertReceiver = null;
		}
	}

	/**
	 * Used by the connectivity receiver; the new Handler binds to the main looper of the calling
	 * receiver, so the rebuild runs on the main thread three seconds later.
	 */
	private void delay_update2() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, ID_NOT2);
			}
		};

		handler.postDelayed(r, 3000);
	}

	/**
	 * Called after every battery broadcast; each call posts its own one-second delayed rebuild, so
	 * several broadcasts within a second cause several rebuilds.
	 */
	private void delay_update() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				showNotification("battery temp!!", false, ID_NOT2);
			}
		};

		handler.postDelayed(r, 1000);
	}

	/**
	 * commit writes synchronously, so a value saved here is visible to the next getString in the
	 * same thread; all cross-method state in this service passes through this helper.
	 */
	private void SavePreferences(String key, String value) {

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Rebuilds the whole notification from preferences: it refreshes the network label, the alert
	 * receiver and the monthly minute reset, then picks the icon, fills each layout slot from its
	 * selector token, chooses priority and large icon, and posts under HELLO_ID.
	 */
	private void showNotification(String text, boolean ongoing, int id) {

		Log.e("show", "noti");
		// Must run before name_3g_wifi is read further down, because it rewrites that key with the
		// current operator and network kind.
		carrier();
		// Depending on quiet hours this may register a fresh alert receiver, replacing the one
		// from the previous rebuild.
		lowbat();
		// Runs the monthly reset before m_mins is read below, so on the reset day the minutes line
		// already shows "00".
		set_alarm();
		int priorty = 0;
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Bare level digits written by mBatInfoReceiver, e.g. "57"; empty until the first battery
		// broadcast has been handled.
		String per_raw = sharedPreferences.getString("percentage_raw", "");
		String currentDateTimeString = DateFormat.getTimeInstance().format(
				new Date());
		String persentage = sharedPreferences.getString("my_persentage", "");
		String temperature = sharedPreferences.getString("my_bat_temp", "");
		String voltage = sharedPreferences.getString("my_voltage", "");
		String ram = sharedPreferences.getString("my_ram", "");
		String internal_mem = sharedPreferences.getString("my_internal_mem", "");
		String sd_mem = sharedPreferences.getString("my_sd_mem", "");
		String signal = sharedPreferences.getString("my_signal", "");
		// Falls back to the current time of day when my_timeplug was never written.
		String timeplug = sharedPreferences.getString("my_timeplug",
				currentDateTimeString);

		// Both stay null and 0 when per_raw is not one of "1" to "100", for example when it is
		// empty or "0", so the small icon is then resource id 0.
		Bitmap image = null;
		int icon = 0;
		// Independent ifs on distinct strings, so at most one matches; each maps level N to one
		// drawable, used both as the small icon id and decoded as the large bitmap.
		if (per_raw.equals("1")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ione);
			icon = R.drawable.ione;
		}
		if (per_raw.equals("2")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwo);
			icon = R.drawable.itwo;
		}
		if (per_raw.equals("3")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithree);
			icon = R.drawable.ithree;
		}
		if (per_raw.equals("4")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifour);
			icon = R.drawable.ifour;
		}
		if (per_raw.equals("5")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ifive);
			icon = R.drawable.ifive;
		}
		if (per_raw.equals("6")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isix);
			icon = R.drawable.isix;
		}
		if (per_raw.equals("7")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseven);
			icon = R.drawable.iseven;
		}
		if (per_raw.equals("8")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieight);
			icon = R.drawable.ieight;
		}
		if (per_raw.equals("9")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inine);
			icon = R.drawable.inine;
		}
		// Same pattern continues for every value up to "100"; changing an icon means editing both
		// the decode and the id assignment in that branch.
		if (per_raw.equals("10")) {
			image = BitmapFactory
					.decodeResource(getResources(), R.drawable.iten);
			icon = R.drawable.iten;

		}
		if (per_raw.equals("11")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieleven);
			icon = R.drawable.ieleven;
		}
		if (per_raw.equals("12")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwelve);
			icon = R.drawable.itwelve;
		}
		if (per_raw.equals("13")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ithirteen);
			icon = R.drawable.ithirteen;
		}
		if (per_raw.equals("14")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iforteen);
			icon = R.drawable.iforteen;
		}
		if (per_raw.equals("15")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ififteen);
			icon = R.drawable.ififteen;
		}
		if (per_raw.equals("16")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.isixteen);
			icon = R.drawable.isixteen;
		}
		if (per_raw.equals("17")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.iseventeen);
			icon = R.drawable.iseventeen;
		}
		if (per_raw.equals("18")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ieighteen);
			icon = R.drawable.ieighteen;
		}
		if (per_raw.equals("19")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.inineteen);
			icon = R.drawable.inineteen;
		}
		if (per_raw.equals("20")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.itwenty);
			icon = R.drawable.itwenty;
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
		// At a full battery the start stamp used by time_ac, time_usb and time_battery is reset to
		// now, in the same "MM/dd/yyyy HH:mm:ss" pattern those methods parse, so later estimates
		// measure from the moment 100 was seen.
		if (per_raw.equals("100")) {
			image = BitmapFactory.decodeResource(getResources(),
					R.drawable.ihundred);
			icon = R.drawable.ihundred;

			java.text.SimpleDateFormat sdf2 = new java.text.SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss");
			String currentDateTimeString2 = sdf2.format(new Date());

			SavePreferences("un_plug_plug", currentDateTimeString2);

		}

		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		Intent notificationIntent = new Intent(this, Expandable_Blue.class);
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		PackageManager pm = getPackageManager();
		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		List<ActivityManager.RunningAppProcessInfo> pids = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
				.getRunningAppProcesses();

		PackageManager pkgManager = getPackageManager();
		int toaggle_icon1 = 0;
		int toaggle_icon2 = 0;
		int toaggle_icon3 = 0;

		LocationManager locman1;
		locman1 = (LocationManager) getSystemService(LOCATION_SERVICE);

		String one = sharedPreferences
				.getString("intent1", "com.sf.informer.gd.android");
		String two = sharedPreferences
				.getString("intent2", "com.sf.informer.gd.android");
		String three = sharedPreferences
				.getString("intent3", "com.sf.informer.gd.android");

		Intent i = pkgManager.getLaunchIntentForPackage(one);
		Intent ii = pkgManager.getLaunchIntentForPackage(two);
		Intent iii = pkgManager.getLaunchIntentForPackage(three);
		// Launch intent of this app's own package; tapping the notification body opens it through
		// contentIntent.
		Intent inten = pkgManager
				.getLaunchIntentForPackage("com.sf.informer.gd.android");

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten,
				0);
			
		String key_short_cut = sharedPreferences.getString("key_short_cut",
				"Toggles");
		// Each action button starts its own service; the three PendingIntents share request code 0
		// but name different components, so they are distinct and do not overwrite one another.
		Intent myIntent = new Intent(this, B_Buttons_Service.class);
		Intent myIntent2 = new Intent(this, B_Button_Service_Two.class);
		Intent myIntent3 = new Intent(this, B_Button_Service_Three.class);

		PendingIntent the_one = PendingIntent.getService(this, 0, myIntent, 0);
		PendingIntent the_two = PendingIntent.getService(this, 0, myIntent2, 0);
		PendingIntent the_three = PendingIntent
				.getService(this, 0, myIntent3, 0);

		// Label of the first action button; "WiFi" and "BT" are replaced by their live on or off
		// state, any other stored label is shown as is, and "?" appears when none is stored.
		String nameone = "?";
		nameone = sharedPreferences.getString("name_one", "?");
		if (nameone.equals("WiFi")) {
			wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			if (wifi.isWifiEnabled()) {
				nameone = "WiFi on";
			} else {
				nameone = "WiFi off";
			}
		}

		// getDefaultAdapter returns null on a device without Bluetooth, so isEnabled throws; the
		// catch shows "no bt" and the label stays "BT".
		if (nameone.equals("BT")) {
			try {
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					nameone = "BT off";
				} else {
					nameone = "BT on";
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}
		}

		// Second button label, resolved exactly like the first.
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
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					nametwo = "BT off";
				} else {
					nametwo = "BT on";
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}
		}

		// Third button label, resolved exactly like the first.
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
				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				if (!mBluetoothAdapter.isEnabled()) {
					namethree = "BT off";
				} else {
					namethree = "BT on";
				}
			} catch (Exception e) {
				Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();
			}
		}
		// Estimate strings written by the time_* methods; "calculating..." is shown until a value
		// has been written.
		String cr = sharedPreferences.getString(
				"est_time_one_persent_intervels", "calculating...");
		String ave = sharedPreferences.getString("est_time_one_ave",
				"calculating...");
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		String my_mins = sharedPreferences.getString("m_mins", "00");

		// Builds the outgoing-calls line from m_mins, e.g. "Outgoing calls: 42 minutes".
		String mins = "Outgoing calls: " + my_mins + " minutes";

		sharedPreferences.getString("my_exp_title", timeplug);
		sharedPreferences.getString("my_line_1", persentage);
		sharedPreferences.getString("my_line_2", temperature);
		String con_line3 = sharedPreferences.getString("my_line_3", voltage);
		String con_line4 = sharedPreferences.getString("my_line_4", ram);
		String con_line5 = sharedPreferences.getString("my_line_5",
				internal_mem);
		String con_line6 = sharedPreferences.getString("my_line_6", sd_mem);
		String con_line7 = sharedPreferences.getString("my_line_7", signal);
		String con_title_bootom = sharedPreferences.getString(
				"my_exp_title_bootom", name_3g);

		// Selector tokens for the expanded layout: a title, seven inbox lines and a summary; the
		// defaults show time, percentage, temperature, voltage, RAM, internal, SD, signal and
		// network.
		String exp_title_top1 = sharedPreferences.getString("my_exp_title1",
				"timeplug");
		String line11 = sharedPreferences.getString("my_line_11", "persentage");
		String line21 = sharedPreferences.getString("my_line_21", "temperature");
		String line31 = sharedPreferences.getString("my_line_31", "voltage");
		String line41 = sharedPreferences.getString("my_line_41", "ram");
		String line51 = sharedPreferences.getString("my_line_51", "int");
		String line61 = sharedPreferences.getString("my_line_61", "sd");
		String line71 = sharedPreferences.getString("my_line_71", "sig");
		String exp_title_bottom1 = sharedPreferences.getString(
				"my_exp_title_bootom", "net");
		// The "nothing" token maps to this preference, which defaults to an empty string, so a
		// slot can be blanked.
		String nothing = sharedPreferences.getString("nothing", "");

		// Selector tokens for the collapsed view: title, text and subtext.
		String con_top_line = sharedPreferences.getString("my_con_top_line",
				"timeplug");
		String con_line1 = sharedPreferences.getString("my_con_line1",
				"temperature");
		String con_line2 = sharedPreferences.getString("my_con_line2", "ram");

		// Every slot starts null, and a token outside the known list leaves it null, so the
		// builder receives a null line for that slot.
		String top1 = null;
		String one1 = null;
		String two2 = null;
		String three3 = null;
		String four4 = null;
		String five5 = null;
		String six6 = null;
		String seven7 = null;
		String bottom = null;

		String mcon_top_line = null;
		String mcon_line1 = null;
		String mcon_line2 = null;

		// Token table shared by all slots: timeplug, persentage, temperature, voltage, ram, int,
		// sd, sig, net, nothing, bat_cr, bat_av and outgoing each select one stored string; e.g.
		// "ram" gives "Available RAM:  812mb".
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
		if (con_top_line.equals("bat_cr")) {
			mcon_top_line = cr;
		}
		if (con_top_line.equals("bat_av")) {
			mcon_top_line = ave;
		}
		if (con_top_line.equals("outgoing")) {
			mcon_top_line = mins;
		}

		// Collapsed content text, resolved with the same token table.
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

		// Collapsed subtext, resolved with the same token table.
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

		// Big content title of the expanded inbox style.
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

		// First inbox line; lines two to seven below repeat the same token table with their own
		// selector.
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
		// Second inbox line.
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
		// Third inbox line.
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
		// Fourth inbox line.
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
		// Fifth inbox line.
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
		// Sixth inbox line.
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
		// Seventh inbox line.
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

		// Summary text under the inbox lines; its selector reads my_exp_title_bootom with default
		// "net".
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
		if (exp_title_bottom1.equals("bat_cr")) {
			bottom = cr;
		}
		if (exp_title_bottom1.equals("bat_av")) {
			bottom = ave;
		}
		if (exp_title_bottom1.equals("outgoing")) {
			bottom = mins;
		}

		// Maps the setting to NotificationCompat priority values: HIGH gives 2 (PRIORITY_MAX), LOW
		// gives -2 (PRIORITY_MIN), and DYNAMIC or anything else gives -1 (PRIORITY_LOW).
		String tv_set = sharedPreferences.getString("update_tv_set_text", "");
		if (tv_set.equals("DYNAMIC")) {
			priorty = -1;
		} else if (tv_set.equals("HIGH")) {
			priorty = 2;
		} else if (tv_set.equals("LOW")) {
			priorty = -2;
		} else {
			priorty = -1;
		}

		// Inputs for the smart icon: charge state from the time_* methods, whole-degree
		// temperature, the monthly minute limit and minutes used, and free SD megabytes, each
		// stored as bare digits.
		String smart = sharedPreferences.getString("Smart_charge_rate", "");
		String smart_temp = sharedPreferences.getString("temp_forsmart", "1");
		String smart_mins = sharedPreferences.getString("monthly_lim", "10000");
		String smart_mins_used = sharedPreferences.getString("m_mins", "1");
		String smart_sd_mem = sharedPreferences.getString("smart_sd_mem",
				"1000");
		// Throws if "temp_forsmart" is empty or not numeric. The defaults only cover missing
		// keys.
		int int_temp = Integer.parseInt(smart_temp);
		// Missing keys fall back to numeric defaults ("10000", "1", "1000"); m_mins after a reset
		// is "00", which parses to 0.
		int max_min = Integer.parseInt(smart_mins);
		int min_used = Integer.parseInt(smart_mins_used);
		int int_mem = Integer.parseInt(smart_sd_mem);

		Bitmap image_to_use = null;
		// Precedence when smart mode is on: above 50 degrees the hot icon wins; otherwise on
		// battery the limit icon, then the disk-full icon below 200 MB, then the level image;
		// charging states pick their own icons, and an unknown charge type uses the USB icon. An
		// empty or unmatched Smart_charge_rate leaves no large icon.
		final String smart_mode = sharedPreferences.getString(
				"smart_mode_enabled", "no");
		if (smart_mode.equals("yes")) {
			if (int_temp > 50) {
				image_to_use = BitmapFactory.decodeResource(getResources(),
						R.drawable.bat_hot);
			} else {
				if (smart.equals("on_bat")) {
					if (min_used > max_min) {
						image_to_use = BitmapFactory.decodeResource(
								getResources(), R.drawable.lim_r);
					}else{
						if (int_mem < 200) {
							image_to_use = BitmapFactory.decodeResource(
									getResources(), R.drawable.ic_popup_disk_full); 
						} else {
							image_to_use = image;
						}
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
			image_to_use = image;
		}
		// EXPANDABLE is the default layout; a value other than EXPANDABLE or COMPACT posts nothing
		// on Jelly Bean and later.
		String keyUpdate = sharedPreferences.getString("key_type_text",
				"EXPANDABLE");

		final int currentapiVersion = Build.VERSION.SDK_INT;
		// Jelly Bean and later use NotificationCompat; older releases go to the RemoteViews branch
		// below.
		if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
			if (keyUpdate.equals("EXPANDABLE")) {
				// Ongoing keeps the notification from being swiped away; the three actions carry
				// no icon (id 0) and use the resolved toggle labels.
				NotificationCompat.Builder base = new NotificationCompat.Builder(
						this)
						.setSmallIcon(icon)
						.setLargeIcon(image_to_use)
						.setTicker("Notification started")
						.setContentTitle(mcon_top_line).setContentText(mcon_line1)
						.setSubText(mcon_line2).setOngoing(true)
						.setOnlyAlertOnce(true) // set this flag to update only
												// one time
						.setWhen(0)
						.setUsesChronometer(true)
						.setPriority(priorty).addAction(toaggle_icon1, nameone, the_one)
						.addAction(toaggle_icon2, nametwo, the_two)
						.addAction(toaggle_icon3, namethree, the_three)
						.setContentIntent(contentIntent);
						
						// The inbox style wraps the builder, and building from the style yields
						// the expanded notification with seven lines, big title and summary.
						Notification notification = new NotificationCompat.InboxStyle(base).addLine(
							one1).addLine(two2).addLine(three3).addLine(four4)
							.addLine(five5).addLine(six6).addLine(seven7).setBigContentTitle(top1).setSummaryText(bottom).build();
				notificationManager.notify(HELLO_ID, notification);
			} 
			else if (keyUpdate.equals("COMPACT")) {
				// Collapsed-only variant without action buttons or inbox lines.
				Notification base = new NotificationCompat.Builder(this)
						.setTicker("Notification started")
						.setContentTitle(mcon_top_line).setContentText(mcon_line1)
						.setSmallIcon(icon)
						.setSubText(mcon_line2).setLargeIcon(image_to_use)
						.setOngoing(true).setOnlyAlertOnce(true).setPriority(priorty)
						.setUsesChronometer(true)
						.setContentIntent(contentIntent).setWhen(0).build();
				notificationManager.notify(HELLO_ID, base);
				
			} 
		} else {
			try {
				// Old-style notification with a custom layout; its tap target is MainActivity, and
				// it uses the level image directly, so the smart icon choice does not apply here.
				Notification notification = new Notification(icon,
						"Notification started",0);
					
					RemoteViews contentView = null;
									contentView = new RemoteViews(this
											.getPackageName(), R.layout.remote);
					Intent notificationIntenteeee = new Intent(this,MainActivity.class);
					
					 PendingIntent contentIntenteeee = PendingIntent.getActivity(this, 0, notificationIntenteeee, 0);

					contentView.setImageViewBitmap(R.id.iv1, image);
					
                     contentView.setTextViewText(R.id.tv1, mcon_top_line);
					contentView.setTextViewText(R.id.tv2, mcon_line1);
					contentView.setTextViewText(R.id.tv3, mcon_line2);
					notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
					
					// Honeycomb and later get white and light grey text, and older releases black
					// and translucent black, so the text shows on either notification background.
					if(currentapiVersion >= Build.VERSION_CODES.HONEYCOMB){
						contentView.setTextColor(R.id.tv1, Color.parseColor("#ffffff"));
						contentView.setTextColor(R.id.tv2, Color.parseColor("#cdc9c9"));
						contentView.setTextColor(R.id.tv3, Color.parseColor("#cdc9c9")); 
						}else{
							contentView.setTextColor(R.id.tv1, Color.parseColor("#000000"));
							contentView.setTextColor(R.id.tv2, Color.parseColor("#77000000"));
							contentView.setTextColor(R.id.tv3, Color.parseColor("#77000000"));
						}
					notification.flags |= Notification.FLAG_ONGOING_EVENT;
					notification.contentIntent = contentIntenteeee;
					notification.contentView = contentView;
					notificationManager.notify(HELLO_ID, notification);
				
			} catch (Exception e) {
				Toast.makeText(this, "Failed to load notification! " + e,
						Toast.LENGTH_LONG).show();
			}
		}

	}
	
	/**
	 * Builds a line graph of four fixed points inside the graph1 container inflated from
	 * R.layout.graph, with fixed hour and percent labels, a 0 to 100 y range, a viewport starting
	 * at x 1 of width 96, and drawing cache enabled.
	 */
	private void test1() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);

		LinearLayout bt = (LinearLayout) inflater.inflate(R.layout.graph, null)
				.findViewById(R.id.graph1);
		bt.layout(0, 0, 100, 100);
		GraphViewSeries exampleSeries = new GraphViewSeries(
				new GraphView.GraphViewData[] { new GraphView.GraphViewData(1, 1.0d),
						new GraphView.GraphViewData(2, 60.0d),
						new GraphView.GraphViewData(3, 2.3d),
						new GraphView.GraphViewData(4, 30.0d) });

		GraphView graphView = new LineGraphView(this, "GraphViewDemo");
		graphView.addSeries(exampleSeries);
		bt.addView(graphView);

		graphView.setHorizontalLabels(new String[] { "00", "03", "06", "09",
				"12", "15", "18", "21", "00" });
		graphView.setVerticalLabels(new String[] { "100", "90", "80", "70",
				"60", "50", "40", "30", "20", "10", "0" });

		graphView.getGraphViewStyle().setGridColor(Color.GREEN);
		graphView.getGraphViewStyle().setHorizontalLabelsColor(Color.BLUE);
		graphView.getGraphViewStyle().setVerticalLabelsColor(Color.RED);

		graphView.setManualYAxisBounds(0, 100);
		graphView.setViewPort(1, 96);

		graphView.getGraphViewStyle().setNumHorizontalLabels(10);

		graphView.getGraphViewStyle().setNumVerticalLabels(9);

		graphView.setDrawingCacheEnabled(true);
		graphView.getDrawingCache();

		NotificationManager mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

	}

	/**
	 * Writing the bare operator name first means gettype always appends to a fresh name, so
	 * suffixes from earlier rebuilds never accumulate; e.g. "Carrier" becomes "Carrier (4g)" or
	 * "Carrier   Wi-Fi".
	 */
	private void carrier() {
		TelephonyManager manager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		String carrierName = manager.getNetworkOperatorName();
		SavePreferences("name_3g_wifi", carrierName);
		gettype();
	}

	/**
	 * Network info types 0 and 1 are ConnectivityManager's mobile and Wi-Fi; a connected or
	 * connecting mobile link wins over Wi-Fi, and if neither is up the operator name stays
	 * unchanged.
	 */
	private void gettype() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// mobile
		try {
			// getNetworkInfo returns null for a type the device lacks, so getState throws and the
			// catch falls back to the Wi-Fi-only check and clears the signal line.
			NetworkInfo.State mobile = conMan.getNetworkInfo(0).getState();
			// wifi

			NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();

			if (mobile == NetworkInfo.State.CONNECTED
					|| mobile == NetworkInfo.State.CONNECTING) {
				Log.e("mmmmmmmmmmmmm", "mobile");
				type();
			} else if (wifi == NetworkInfo.State.CONNECTED
					|| wifi == NetworkInfo.State.CONNECTING) {
				Log.e("mmmmmmmmmmmmmv", "wifi");
				SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");

			}
		} catch (Exception e) {
			check_if_wifi_conected();
			SavePreferences("my_signal", "");
		}
	}

	/**
	 * Appends "   Wi-Fi" when Wi-Fi is connected or connecting; otherwise it rewrites the name
	 * unchanged.
	 */
	private void check_if_wifi_conected() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// wifi
		NetworkInfo.State wifi = conMan.getNetworkInfo(1).getState();

		if (wifi == NetworkInfo.State.CONNECTED
				|| wifi == NetworkInfo.State.CONNECTING) {
			Log.e("mmmmmmmmmmmmmf", "wifi");
			SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");

		} else {
			SavePreferences("name_3g_wifi", "" + name_3g);
		}

	}

	/**
	 * The case values are TelephonyManager network type codes; each branch logs its label and
	 * appends the shown generation suffix, codes without one keep the bare name, and unlisted
	 * codes write nothing.
	 */
	private void type() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String name_3g = sharedPreferences.getString("name_3g_wifi", "");
		TelephonyManager teleMan = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		int networkType = teleMan.getNetworkType();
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
		case 1:
			Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
			SavePreferences("name_3g_wifi", name_3g + " (2g+)");
			break;
		case 8:
			Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 10:
			Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 15:
			Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 9:
			Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
			SavePreferences("name_3g_wifi", name_3g + " (3g+)");
			break;
		case 11:
			Log.e("mmmmmmmmmmmmm", "type :iDen ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		case 13:
			Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
			SavePreferences("name_3g_wifi", name_3g + " (4g)");
			break;
		case 3:
			Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
			SavePreferences("name_3g_wifi", name_3g + " (3g)");
			break;
		case 0:
			Log.e("mmmmmmmmmmmmm", "type :Unknown ");
			SavePreferences("name_3g_wifi", name_3g);
			break;
		}

	}
	
	/**
	 * Writes the GSM signal value into my_signal on each change; nothing here triggers a rebuild,
	 * so the new value appears at the next battery or connectivity rebuild.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {
		/*
		 * Get the Signal strength from the provider, each time there is an
		 * update
		 */
	   @Override
		public void onSignalStrengthsChanged(SignalStrength signalStrength) {
	      super.onSignalStrengthsChanged(signalStrength);
			SavePreferences("my_signal",
					"Signal strength:  "+ String.valueOf(signalStrength.getGsmSignalStrength()));
		

		}

	}
	
	/**
	 * Battery broadcast handler. It formats every reading into preferences and then schedules a
	 * redraw. It also registers the phone-state listener on the first broadcast.
	 */
	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

		// Runs for the sticky broadcast at registration and for every later battery change, each
		// time rewriting all reading strings before scheduling a rebuild.
		@Override
		public void onReceive(Context arg0, Intent arg1) {
			if (MyListener == null) {
				MyListener = new MyPhoneStateListener();
				telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				telephonyManager.listen(MyListener,
						PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
			}
			// The raw level extra is stored as is, so 57 becomes "Battery remaining:  57%" and
			// "57" for the icon choice.
			int level = arg1.getIntExtra("level", 0);

			int activity = arg1.getIntExtra("activity", 0);
			String technology = arg1.getStringExtra("technology");

			int temperature = arg1.getIntExtra("temperature", 0);

			int voltage = arg1.getIntExtra("voltage", 0);
			int pluged = arg1.getIntExtra("plugged", 0);

			String s1 = String.valueOf(temperature);
			// The temperature extra is in tenths of a degree. Integer division by ten truncates
			// it, so 312 becomes "31", and a one-digit value becomes "0".
			String stemperature = String.valueOf(temperature / 10);

			// The voltage extra is in millivolts; the first digit becomes the volts part and the
			// last three digits the fraction, so 4123 becomes "4.123v" and 0 becomes "0.0v".
			String s2 = String.valueOf(voltage);
			String voltage_1 = s2.substring(0, 1);

			String DecimalNum = voltage_1;
			String decimal = DecimalNum.substring(Math.max(0,
					DecimalNum.length() - 2));

			String s3 = String.valueOf(voltage);
			String decimal1 = s3.substring(Math.max(0, s3.length() - 3));

			StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
			// Blocks times block size is taken as a long, as in the SD calculation below, so large
			// partitions do not overflow it before the division by 1048576.
			int Free = (int) ((long) stat.getAvailableBlocks() * stat.getBlockSize() / 1048576);

			// get ram
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			// availMem is in bytes; dividing by 1048576 gives whole megabytes, e.g. 851443712
			// gives 812.
			long availableMegs = mi.availMem / 1048576L;

			// get SD card info
			final StatFs statFs = new StatFs(Environment
					.getExternalStorageDirectory().getPath());
			// The long cast makes the block product 64-bit; e.g. 1000000 blocks of 4096 bytes give
			// 4096000000 bytes, 3906 MB.
			final long megAvailable = statFs.getAvailableBlocks()
					* (long) statFs.getBlockSize() / (1024 * 1024);
			SavePreferences("sdmem", String.valueOf(megAvailable) + "mb)");

			String ram = "Available RAM:  " + String.valueOf(availableMegs)
					+ "mb";
			String the_vol = "Current voltage:  " + voltage_1 + "." + decimal1
					+ "v";
			String the_temp = "Battery temperature:  " + stemperature + "\u00B0"
					+ "C";
			// Bare whole degrees for the smart icon, e.g. "31"; showNotification parses it with
			// Integer.parseInt.
			SavePreferences("temp_forsmart", stemperature);
			String persent = "Battery remaining:  " + String.valueOf(level)
					+ "%";
			String internal_mem = "Internal memory:  " + String.valueOf(Free)
					+ "mb";
			String sd_memory = "Available SD memory:  "
					+ String.valueOf(megAvailable) + "mb";

			// Suffixed with "%" because the alert receiver compares it with "100%" and strips the
			// sign before parsing for the low-battery check.
			SavePreferences("raw_persentage", String.valueOf(level) + "%");
			SavePreferences("raw_voltage", String.valueOf(voltage_1) + "."
					+ String.valueOf(decimal1) + "v");
			SavePreferences("raw_bat_temp", String.valueOf(stemperature)
					+ "\u00B0" + "C");
			SavePreferences("raw_ram", String.valueOf(availableMegs) + "mb");
			SavePreferences("raw_internal_mem", String.valueOf(Free) + "mb");
			SavePreferences("raw_sd_mem", String.valueOf(megAvailable) + "mb");

			// Bare number so showNotification can parse it for the 200 MB disk-full test.
			SavePreferences("smart_sd_mem", String.valueOf(megAvailable));

			// Bare level digits that select the icon branch in showNotification.
			SavePreferences("percentage_raw", String.valueOf(level));

			SavePreferences("my_persentage", persent);
			SavePreferences("my_voltage", the_vol);
			SavePreferences("my_bat_temp", the_temp);
			SavePreferences("my_ram", ram);
			SavePreferences("my_internal_mem", internal_mem);
			SavePreferences("my_sd_mem", sd_memory);

			// Schedules the rebuild one second later on the main thread, after all keys above have
			// been committed.
			delay_update();
		}
	};

	/**
	 * Fires on a connectivity change, schedules one rebuild three seconds later, then unregisters
	 * itself, so only the first change after start triggers a rebuild this way.
	 */
	BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.w("Network Listener", "Network Type Changed");
			delay_update2();
			unregisterReceiver(this);
		}
	};
	
	
	/**
	 * With quiet hours on, the alert receiver is only registered when the current time falls
	 * outside the quiet window; otherwise it is registered on every rebuild.
	 */
	private void lowbat() {
		SharedPreferences		 preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String use_quiet_hour = preferences.getString("q_hours_key", "");
		if(use_quiet_hour.equals("yes")){
			low_bat();
		}else{
			hours_ok_so_show();
		}
		
	}
	
	/**
	 * The "HH:mm" strings are zero-padded and of equal length, so compareTo orders them like
	 * times; e.g. from "23:00" to "07:00" compares as wake earlier, which takes the window that
	 * wraps past midnight. Equal values, such as both defaults "00:00", take the wake-greater
	 * path.
	 */
	private void low_bat() {
		SharedPreferences	sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		
		
		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String noowtime = newDateFormat.format(new Date());
		
		int value1 = user_wake_time.compareTo(user_sleep_time);
		  if (value1 >= 0) {
			  Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so wake is grater");
			  check_quiet_hours_wake_grater();
		  } else {
			  Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so sleep is grater");
			  check_quiet_hours_sleep_grater();
		  }
		
	}

	/**
	 * Quiet window wraps midnight, so alerts are allowed only between wake and sleep inclusive;
	 * with 23:00 to 07:00, 12:30 allows them and 02:00 does not.
	 */
	private void check_quiet_hours_sleep_grater() {
		SharedPreferences	sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		
		
		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String noowtime = newDateFormat.format(new Date());
		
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
		Date myDate  = null;
		try {
			// All three values are parsed with the same "HH:mm" pattern onto one calendar day, so
			// getTime comparisons compare time of day only.
			myDate = newDateFormat.parse(noowtime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		
		 if (myDate.getTime() >= d2.getTime() && myDate.getTime() <= d1.getTime()) {
		    	 hours_ok_so_show();
		    }	
	}

	/**
	 * Quiet window lies within one day, so alerts are allowed only before sleep or after wake;
	 * with 13:00 to 15:00, 14:00 is suppressed, and with both at "00:00" only the minute 00:00 is
	 * suppressed.
	 */
	private void check_quiet_hours_wake_grater() {
		SharedPreferences	sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
		String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
		
		
		DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
		String noowtime = newDateFormat.format(new Date());
		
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
		Date myDate  = null;
		try {
			myDate = newDateFormat.parse(noowtime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		
		
		 if (myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime()) {
		    	 hours_ok_so_show();
		    }	
	}

	/**
	 * Registers a fresh battery receiver on every call, replacing the previous one; a receiver also
	 * unregisters itself after it fires its alert. The "noti" and "notilow" flags make the full-charge and low-battery
	 * alerts fire once per plug or unplug cycle.
	 */
	private void hours_ok_so_show() {
		
			BroadcastReceiver receiver = new BroadcastReceiver() {

			    @Override
			    public void onReceive(Context arg0, Intent arg1) {
			        // Plug codes are BatteryManager's: 1 is AC, 2 is USB, 0 is on battery; other
			        // values, such as wireless, match no branch.
			        int plugged = arg1.getIntExtra("plugged", -1);
			        if (plugged == 1) {
			        	// Setting notilow to "warn" while plugged rearms the low-battery alert for
			        	// the next unplugged period.
			        	SavePreferences("notilow", "warn");
			    		final String full = "100";
			    		final String noticgarged = "noyichar";
			    		
			    		
			    		SharedPreferences sharedPreferences = PreferenceManager
		    					.getDefaultSharedPreferences(arg0);
		    			final String persentage = sharedPreferences.getString("raw_persentage",
		    					"");
		    			final String full_waring = sharedPreferences.getString("warn_full_bat",
		    					"no");
		    			String noti = sharedPreferences.getString("noti",
								"noyichar");
		    			// The full alert needs "100%", warn_full_bat set to "yes", and noti still
		    			// at "noyichar", so it fires once per charge.
		    			if(persentage.equals(full + "%")){
		    				if(full_waring.equals("yes")){
		    					if(noticgarged.equals(noti)){
		    						vibrator.vibrate(100);
		    						 MediaPlayer mp = MediaPlayer.create(arg0, R.raw.alpha);
		    				   	      mp.start();
		    				   	      
		    				   	      // The receiver removes itself after alerting; alertReceiver
		    				   	      // still refers to it, which is why releaseAlertReceiver
		    				   	      // swallows the IllegalArgumentException.
		    				   	      unregisterReceiver(this);
		    				   	   // "dontnoti" blocks repeats until the unplugged branch resets
		    				   	   // noti to "noyichar".
		    				   	   SavePreferences("noti", "dontnoti");
		    					}
		    				}
		    				
		    			}
			        	
			        } else if (plugged == 2) {
			        	SavePreferences("notilow", "warn");
			    		final String full = "100";
			    		final String noticgarged = "noyichar";
			    		
			    		
			    		SharedPreferences sharedPreferences = PreferenceManager
		    					.getDefaultSharedPreferences(arg0);
		    			final String persentage = sharedPreferences.getString("raw_persentage",
		    					"");
		    			final String full_waring = sharedPreferences.getString("warn_full_bat",
		    					"no");
		    			String noti = sharedPreferences.getString("noti",
								"noyichar");
		    			if(persentage.equals(full + "%")){
		    				if(full_waring.equals("yes")){
		    					if(noticgarged.equals(noti)){
		    						vibrator.vibrate(100);
		    						 MediaPlayer mp = MediaPlayer.create(arg0, R.raw.alpha);
		    				   	      mp.start();
		    				   	      
		    				   	      unregisterReceiver(this);
		    				   	   SavePreferences("noti", "dontnoti");
		    					}
		    				}
		    				
		    			}
			        	
			        } else if (plugged == 0) {
			        	
			        	
			        	// Power-save check runs first, then the full-charge alert is rearmed for
			        	// the next charge.
			        	powersave();
			        	SavePreferences("noti", "noyichar");
			        	
			        	SharedPreferences sharedPreferences = PreferenceManager
	        					.getDefaultSharedPreferences(arg0);
	        			String keyLeNum = sharedPreferences.getString("key_low_bat_per",
	        					"");
	        			String warn_low_bat = sharedPreferences.getString("warn_low_bat",
	    						"");
	        			String persentage = sharedPreferences.getString("raw_persentage",
	        					"");
	        			String notilow= sharedPreferences.getString("notilow",
								"");
	        			 String chargelevnoti = sharedPreferences.getString("chargelevnoti",
	     					  "");
	        			String c = String.valueOf(persentage);
	        			String l = String.valueOf(""+keyLeNum);
	        			String warn_noti_plugged = sharedPreferences.getString("warn_noti_plugged", "no");
	        			 String cu = null;
	        			
	        			 
	        			 // Both level and threshold must carry "%" or nothing happens; e.g. "12%"
	        			 // against "15%" parses to 12 and 15, and 12 <= 15 triggers the alert.
	        			 if(c.contains("%")){
	        				 c=c.replace("%","");
	        				 cu = c;
	        				 if(l.contains("%")){
	        					 l=l.replace("%","");
	        					 String lim = l;
	        					 int limit = Integer.parseInt(lim.toString());
	        					 int current = Integer.parseInt(cu.toString());
	     		        		if(limit>= 0){
	     		        			if(current <= limit){
	     		        				if(warn_low_bat.equals("yes")){
	     		        					// notilow is cleared when the alert fires and only set
	     		        					// back to "warn" while plugged, so the low alert
	     		        					// sounds once per unplugged period.
	     		        					if(notilow.equals("warn")){
	     		        						vibrator.vibrate(100);
                                                MediaPlayer mp = MediaPlayer.create(arg0,
																R.raw.instance);
                                                mp.start();
                                                SavePreferences("notilow", "");
                                                // Duration 1 equals Toast.LENGTH_LONG.
                                                Toast.makeText(Expandable_Blue.this,
																"Battery low "
																		+ persentage,
																1).show();
                                                 unregisterReceiver(this);
	     		        					}
	     		        					
	     		        				}
	     		        				
	     		        			}
	     		        		}
	        				 }
	        			 }
			        	
			        }
			    }
			};
			// The previous alert receiver is released before this one is registered; because the
			// battery broadcast is sticky, the new receiver judges the current state right away.
			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			releaseAlertReceiver();
			alertReceiver = receiver;
			registerReceiver(receiver, filter);

		}
		/**
		 * Uses the same "%" parsing as the low alert, but with key_low_power_save_per; it starts
		 * Turn_On_Power_Save once and then sets key_notif_Power_save to "no", so no further start
		 * happens until that key is "yes" again.
		 */
		private void powersave() {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			String power = sharedPreferences.getString("power_save_key",
					"no");
			String persentage = sharedPreferences.getString("raw_persentage",
					"");
			String keyLeNum = sharedPreferences.getString("key_low_power_save_per",
					"");
			String nofi_power_save = sharedPreferences.getString("key_notif_Power_save",
					"no");
			
			
			String c = String.valueOf(persentage);
			String l = String.valueOf(""+keyLeNum);
			String warn_noti_plugged = sharedPreferences.getString("warn_noti_plugged", "no");
			 String cu = null;
			
			 
			 if(c.contains("%")){
				 c=c.replace("%","");
				 cu = c;
				 if(l.contains("%")){
					 l=l.replace("%","");
					 String lim = l;
					 int limit = Integer.parseInt(lim.toString());
					 int current = Integer.parseInt(cu.toString());
		        		if(limit>= 0){
		        			if(current <= limit){
		        				if(power.equals("yes")){
		        					if(nofi_power_save.equals("yes")){
		        						Intent i = new Intent(this, Turn_On_Power_Save.class);
		        						startService(i);
		        						SavePreferences("key_notif_Power_save", "no");
		        					}
		        					
		        				}
		        				
		        			}
		        		}
    				 }
			 }
    			
		}

		/**
		 * Monthly reset of the call minute counters on the stored day of month; already_reset
		 * latches "yes" for that day, and any other day clears it so the next month can reset. The
		 * day is unpadded, e.g. "5", matching reset_day's default style "1".
		 */
		private void set_alarm() {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			String reset = sharedPreferences.getString("reset_day",
					"1");
			
			Calendar cal = Calendar.getInstance();
			int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
			String calDay = String.valueOf(dayOfMonth);

			String have_we_reset_today = sharedPreferences.getString("already_reset",
					"no");
			if(reset.equals(calDay)){
				if(!have_we_reset_today.equals("yes")){
					  SavePreferences("m_mins", "00");
					  SavePreferences("m_sec", "00");
					  SavePreferences("already_reset", "yes");
				}
		  
			}else{
				SavePreferences("already_reset", "no");
			}
			
		}

		/**
		 * Registers a second battery receiver that compares each new percentage with the stored
		 * current_level and current_level_ave, then updates the estimate through the time_* method
		 * matching the plug type.
		 */
		private void batteryLevel2() {
			batteryLevelReceiver = new BroadcastReceiver() {
		        public void onReceive(Context context, Intent intent) {
		            String tester = intent.getAction();
		            SharedPreferences sharedPreferences = PreferenceManager
	    					.getDefaultSharedPreferences(Expandable_Blue.this);
	    			String per = sharedPreferences.getString("current_level",
	    					"0");
	    			String first = sharedPreferences.getString("going_down_first",
	    					"yes");
	    			String just_plugged = sharedPreferences.getString("current_level_ave_c_if_just_plugged",
	    					"0");
	    			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
							"MM/dd/yyyy HH:mm:ss");
					String currentDateandTime = sdf.format(new Date());
	    			int int_per = Integer.parseInt(per);
	    		       int rawlevel = intent.getIntExtra("level", -1);
	    		       int scale = intent.getIntExtra("scale", -1);
	    		       int level = -1;
	    		       // Scales the raw level to a percentage, e.g. 114 of 200 gives 57; when
	    		       // either extra is missing the level stays -1.
	    		       if (rawlevel >= 0 && scale > 0) {
	    		           level = (rawlevel * 100) / scale;
	    		       }
	    		       int int_per_av = Integer.parseInt(just_plugged);
	    		       long per_diff;
	    		       // The direction is chosen by comparing the new level with
	    		       // current_level_ave, but the difference itself is taken between the two
	    		       // stored values.
	    		       if (level > int_per_av) {
	    		           per_diff = int_per - int_per_av;
	    		       } else {
	    		           per_diff = int_per_av - int_per;
	    		       }
	    			
	    			int plugged = intent.getIntExtra("plugged", -1);
	    	        if (plugged == 1) {
	    	        	// On AC, a falling level marks charging as losing ground and restarts
	    	        	// timing from now at this level; a rising level just stores the new level.
	    	        	if (int_per > level) {
	    	        		
	    	        		SavePreferences("charging_but_still_going_down", "yes");
	    	        		SavePreferences("current_level", String.valueOf(level));
	    	        		SavePreferences("un_plug_plug", currentDateandTime);
	    	        		SavePreferences("current_level_ave", String.valueOf(level));
	    					SavePreferences("going_down_first","no");
	    					time_ac();
	    					
	    				} else if (level > int_per) {
	    					SavePreferences("charging_but_still_going_down", "no");
	    					SavePreferences("current_level", String.valueOf(level));
	    					time_ac();
	    					
	    				} else{
	    					
	    					SavePreferences("going_down_first","yes");
	    					// An unchanged level only recalculates when the just-plugged flag is
	    					// still "yes", which it then clears, so one recalculation happens per
	    					// flag setting.
	    					if (int_per == level) {
	    					String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down",
	    	    							"yes");
	    					if(just_been_plugged.equals("yes")){
	    		        		SavePreferences("charging_but_still_going_down", "no");
	    		        		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
								time_ac();
	    					}
	    					}
	    					
	    				}
	    	           
	    	        } else if (plugged == 2) {
	    	        	if (int_per > level) {
	    	        		SavePreferences("charging_but_still_going_down", "yes");
	    	        		SavePreferences("current_level", String.valueOf(level));
	    	        		SavePreferences("un_plug_plug", currentDateandTime);
	    	        		SavePreferences("current_level_ave", String.valueOf(level));
	    	        	
	    					SavePreferences("going_down_first","no");
	    					time_usb();
	    					
	    				} else if (level > int_per) {
	    					SavePreferences("charging_but_still_going_down", "no");
	    					SavePreferences("current_level", String.valueOf(level));
	    					time_usb();
	    				} else{
	    					SavePreferences("going_down_first","yes");

		    				if (int_per == level) {
		    					String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down",
		    	    							"yes");
		    					if(just_been_plugged.equals("yes")){
		    		        		SavePreferences("charging_but_still_going_down", "no");
		    		        		SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");
									time_usb();
		    					}
		    					
	    					}
	    				}
	    			
	    	          
	    	        } else if (plugged == 0) {
	    	        	
	    	        	SavePreferences("going_down_first","yes");

	    				
	    				  // time_battery runs before current_level is updated, so it computes with
	    				  // the level stored by the previous broadcast.
	    				  time_battery(); SavePreferences("current_level",
	    				  String.valueOf(level));
	    	        	
	    				
	    			} else {
	    		    	if (int_per > level) {
	    					if(first.equals("yes")){
	    						SavePreferences("charging_but_still_going_down", "yes");
	    						SavePreferences("un_plug_plug", currentDateandTime);
	    						SavePreferences("current_level_ave", String.valueOf(level));
	    						SavePreferences("going_down_first","no");
	    						
	    						}else{
	    							if(per_diff > 1){
	    				        		SavePreferences("charging_but_still_going_down", "yes");
	    				        		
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
		 * Estimates from the average seconds per percent since un_plug_plug; e.g. 2400 s from 50
		 * to 60 gives 240 s per point, and 40 points left give 9600 s, 160 minutes, "Charged in:
		 * 2h 40m".
		 */
		private void time_usb() {
			 	SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
				java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
				String currentDateandTime = sdf.format(new Date());
				String time1 = sharedPreferences.getString("un_plug_plug",
						currentDateandTime);
				String plugged = sharedPreferences.getString("are_we_on_the_same_plugged",
						"");
				String per = sharedPreferences.getString("current_level",
						"0");
				String per_av = sharedPreferences.getString("current_level_ave",
						"0");
				int int_per = Integer.parseInt(per);
				int int_per_av = Integer.parseInt(per_av);
				long per_diff;
				if(int_per > int_per_av){
					per_diff = int_per - int_per_av;
				}else{
					per_diff = int_per_av - int_per;
				}
				
				long whats_left_if_charging = 100 - int_per;
				long going_down = int_per;
				// Formatting now and parsing it back drops milliseconds, matching the second
				// precision of the stored start time.
				String stopdate = sdf.format(new Date());
				Date d1;
				try {
					d1 = sdf.parse(time1);

					Date d2 = sdf.parse(stopdate);

					long diffInMs = d2.getTime() - d1.getTime();
					long diff_in_Seconds = diffInMs / 1000;
					long mdiff = 0;
					// With no change since the start, the rate stays 0 and both estimates fall to
					// their fallbacks below.
					if(per_diff != 0){
					mdiff = diff_in_Seconds / per_diff;
					}
					long charging = 0;
					long min_to_go_if_carging = 0;
					long hours_if_charging = 0;
					long going_down1 = 0;
					long min_to_go_if_going_down = 0;
					long hours_if_going_down = 0;
					
					going_down1 = mdiff * going_down;
					going_down1 = going_down1/60;
					// Below 100 minutes the discharge figure is replaced by 20 minutes per
					// remaining point, e.g. 60 points give 1200 minutes, "20h 0m".
					if(going_down1 < 100){
						going_down1 = going_down * 20;
						hours_if_going_down = going_down1/60;
					    min_to_go_if_going_down = going_down1%60;
					}else{
					hours_if_going_down = going_down1/60;
					min_to_go_if_going_down = going_down1%60;
					}
					
					charging = mdiff * whats_left_if_charging;
					charging = charging/60;
					// Below 100 minutes the charge figure becomes 3 minutes per missing point,
					// e.g. 40 missing points give 120 minutes, "2h 0m".
					if(charging < 100){
						charging = whats_left_if_charging * 3;
						hours_if_charging = charging/60;
					    min_to_go_if_carging = charging%60;
					}else{
						hours_if_charging = charging/60;
						min_to_go_if_carging = charging%60;
					}
					
					String ch = sharedPreferences.getString("charging_but_still_going_down",
							"yes");
					// A missing flag counts as "yes"; when set, the slow-charging text wins and
					// the flag is cleared, so the next call shows the charge estimate unless a new
					// drop sets it again.
					if(ch.equals("yes")){
					SavePreferences("est_time_one_ave","Charging too slow! flat in " + hours_if_going_down + "h "+ min_to_go_if_going_down+"m");
					SavePreferences("charging_but_still_going_down", "no");
					SavePreferences("Smart_charge_rate", "charging_going_down");}
					else{
						SavePreferences("Smart_charge_rate", "charging_usb");
				
					
					SavePreferences("est_time_one_ave","Charged in: " +  hours_if_charging + "h "+ min_to_go_if_carging + "m");}
					

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Written even when parsing failed, so last_time and last_per always reflect this
				// call.
				SavePreferences("last_time", currentDateandTime);
				SavePreferences("last_per", per);

		}

		/**
		 * per_diff is signed, positive when the level fell since the start; e.g. 7200 s from 90 to
		 * 80 gives 720 s per point, and 80 points left give 960 minutes, "Battery flat in: 16h
		 * 0m".
		 */
		private void time_battery() {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
			String time1 = sharedPreferences.getString("un_plug_plug",
					currentDateandTime);
			String plugged = sharedPreferences.getString("are_we_on_the_same_plugged",
					"");
			String per = sharedPreferences.getString("current_level",
					"0");
			String per_av = sharedPreferences.getString("current_level_ave",
					"0");
			long int_per = Long.parseLong(per);
			long int_per_av = Long.parseLong(per_av);
			long per_diff;
			per_diff = int_per_av - int_per;
			
			String stopdate = sdf.format(new Date());
			Date d1;
			try {
				d1 = sdf.parse(time1);

				Date d2 = sdf.parse(stopdate);

				long diffInMs = d2.getTime() - d1.getTime();
				long diff_in_Seconds = diffInMs / 1000;
				long mdiff = 0;
				if(per_diff != 0){
				mdiff = diff_in_Seconds / per_diff;
				}

				long going_down1 = 0;
				long min_to_go_if_going_down = 0;
				long hours_if_going_down = 0;

				going_down1 = mdiff * int_per;
				going_down1 = going_down1/60;
				// A rising level gives a negative rate, and any result under 3 minutes falls back
				// to 6 minutes per point, e.g. 80 points give 480 minutes, "8h 0m".
				if(going_down1 < 3){
					going_down1 = int_per * 6;
					hours_if_going_down = going_down1/60;
				    min_to_go_if_going_down = going_down1%60;
				}else{
				hours_if_going_down = going_down1/60;
				min_to_go_if_going_down = going_down1%60;
				}
				// Marks the on-battery state that selects the limit, disk-full or level icon in
				// smart mode.
				SavePreferences("Smart_charge_rate", "on_bat");
				
				SavePreferences("est_time_one_ave","Battery flat in: " + hours_if_going_down + "h "+ min_to_go_if_going_down+"m");
				


			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, String.valueOf(" catch , " + e),
						Toast.LENGTH_LONG).show();
			}

			SavePreferences("last_time", currentDateandTime);
			SavePreferences("last_per", per);

		}

		/**
		 * Same calculation as time_usb, but the charge fallback is 2 minutes per missing point,
		 * e.g. 40 points give 80 minutes, "1h 20m", and the charging state is stored as
		 * charging_ac.
		 */
		private void time_ac() {
			Log.d("day", String.valueOf(" timeusb, "));
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
					"MM/dd/yyyy HH:mm:ss");
			String currentDateandTime = sdf.format(new Date());
			String time1 = sharedPreferences.getString("un_plug_plug",
					currentDateandTime);
			
			
			String plugged = sharedPreferences.getString("are_we_on_the_same_plugged",
					"");
			String per = sharedPreferences.getString("current_level",
					"0");
			String per_av = sharedPreferences.getString("current_level_ave",
					"0");
			int int_per = Integer.parseInt(per);
			int int_per_av = Integer.parseInt(per_av);
			
			long per_diff;
			if(int_per > int_per_av){
				per_diff = int_per - int_per_av;
			}else{
				per_diff = int_per_av - int_per;
			}
			
			long whats_left_if_charging = 100 - int_per;
			long going_down = int_per;
			String stopdate = sdf.format(new Date());
			Date d1;
			try {
				d1 = sdf.parse(time1);

				Date d2 = sdf.parse(stopdate);

				long diffInMs = d2.getTime() - d1.getTime();
				long diff_in_Seconds = diffInMs / 1000;
				long mdiff = 0;
				if(per_diff != 0){
				mdiff = diff_in_Seconds / per_diff;
				}
				long charging = 0;
				long min_to_go_if_carging = 0;
				long hours_if_charging = 0;
				long going_down1 = 0;
				long min_to_go_if_going_down = 0;
				long hours_if_going_down = 0;

				going_down1 = mdiff * going_down;
				going_down1 = going_down1/60;
				if(going_down1 < 100){
					going_down1 = going_down * 20;
					hours_if_going_down = going_down1/60;
				    min_to_go_if_going_down = going_down1%60;
				}else{
				hours_if_going_down = going_down1/60;
				min_to_go_if_going_down = going_down1%60;
				}
				
				charging = mdiff * whats_left_if_charging;
				charging = charging/60;
				if(charging < 100){
					charging = whats_left_if_charging * 2;
					hours_if_charging = charging/60;
				    min_to_go_if_carging = charging%60;
				}else{
					hours_if_charging = charging/60;
					min_to_go_if_carging = charging%60;
				}
				
				String ch = sharedPreferences.getString("charging_but_still_going_down",
						"yes");
				if(ch.equals("yes")){
				
				SavePreferences("est_time_one_ave","Charging too slow! flat in " + hours_if_going_down + "h "+ min_to_go_if_going_down+"m");
				SavePreferences("charging_but_still_going_down", "no");
				SavePreferences("Smart_charge_rate", "charging_going_down");}
				else{
				SavePreferences("Smart_charge_rate", "charging_ac"); 
				SavePreferences("est_time_one_ave","Charged in: " +  hours_if_charging + "h "+ min_to_go_if_carging + "m");}
				

			} catch (Exception e) {
				e.printStackTrace();
			}

			SavePreferences("last_time", currentDateandTime);
			SavePreferences("last_per", per);

		}

		/**
		 * Cancels the repeating alarm of each other colour variant, then schedules this service
		 * every 60000 ms with RTC_WAKEUP, starting now.
		 */
		private void set_alarm_for_noti() {
			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(this);
			String icon_key = sp.getString("what_icon",
					"blue");
			String mnoti_run = sp.getString(
					"start_noti_service", "yes");

				Intent iHeartBeatService122 = new Intent(this,Expandable_Red.class);
				// A PendingIntent for the same component with request code 0 matches the one used
				// when that alarm was set, so cancel removes it; a cancel failure is only logged.
				PendingIntent piHeartBeatService122 = PendingIntent.getService(this,  0, iHeartBeatService122, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager122 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager122.cancel(piHeartBeatService122);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				Intent iHeartBeatService1223 = new Intent(this,Expandable_Green.class);
				PendingIntent piHeartBeatService1223 = PendingIntent.getService(this,  0, iHeartBeatService1223, PendingIntent.FLAG_UPDATE_CURRENT);
				
				AlarmManager alarmManager1223 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager1223.cancel(piHeartBeatService1223);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				Intent iHeartBeatService12233 = new Intent(this,Expandable_Orange.class);
				PendingIntent piHeartBeatService12233 = PendingIntent.getService(this,  0, iHeartBeatService12233, PendingIntent.FLAG_UPDATE_CURRENT);
				
				AlarmManager alarmManager12233 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager12233.cancel(piHeartBeatService12233);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				Intent iHeartBeatService122334 = new Intent(this,Expandable_Yellow.class);
				PendingIntent piHeartBeatService122334 = PendingIntent.getService(this,  0, iHeartBeatService122334, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager122334 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager122334.cancel(piHeartBeatService122334);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				
				Intent iHeartBeatService1223344 = new Intent(this,Expandable_White.class);
				PendingIntent piHeartBeatService1223344 = PendingIntent.getService(this,  0, iHeartBeatService1223344, PendingIntent.FLAG_UPDATE_CURRENT);
				
				AlarmManager alarmManager1223344 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager1223344.cancel(piHeartBeatService1223344);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				Intent iHeartBeatService12233445 = new Intent(this,Expandable_Diverse.class);
				PendingIntent piHeartBeatService12233445 = PendingIntent.getService(this,  0, iHeartBeatService12233445, PendingIntent.FLAG_UPDATE_CURRENT);
				
				AlarmManager alarmManager12233445 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager12233445.cancel(piHeartBeatService12233445);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				
				Intent iHeartBeatService1 = new Intent(this,
				Expandable_Low_Blue.class);
				PendingIntent piHeartBeatService1 = PendingIntent.getService(this,
				0, iHeartBeatService1, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager1 = (AlarmManager) getSystemService(
				Context.ALARM_SERVICE);
				try {
				alarmManager1.cancel(piHeartBeatService1);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				Intent iHeartBeatService122334456 = new Intent(this,Expandable_Low_Green.class);
				PendingIntent piHeartBeatService122334456 = PendingIntent.getService(this,  0, iHeartBeatService122334456, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager122334456 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager122334456.cancel(piHeartBeatService122334456);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				
				Intent iHeartBeatService1223344567 = new Intent(this,Expandable_Low_Yellow.class);
				PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(this,  0, iHeartBeatService1223344567, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager1223344567 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager1223344567.cancel(piHeartBeatService1223344567);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				
				Intent iHeartBeatService12233445677 = new Intent(this,Expandable_Low_Orange.class);
				PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this,  0, iHeartBeatService12233445677, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager12233445677 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager12233445677.cancel(piHeartBeatService12233445677);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				Intent iHeartBeatService122334456778 = new Intent(this,Expandable_Low_White.class);
				PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this,  0, iHeartBeatService122334456778, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager122334456778 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				try {
				alarmManager122334456778.cancel(piHeartBeatService122334456778);
				} catch (Exception e) {
				Log.d("catch", String.valueOf(e));
				}
				
				
				// This class does not override onStartCommand, so an alarm delivery to a live
				// instance does not run onCreate again; it only recreates the service if it has
				// been destroyed.
				Intent iHeartBeatService = new Intent(this,  Expandable_Blue.class);
				PendingIntent piHeartBeatService = PendingIntent.getService(this,  0, iHeartBeatService, PendingIntent.FLAG_UPDATE_CURRENT);

				AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				// RTC_WAKEUP wakes the device for each delivery; FLAG_UPDATE_CURRENT keeps a
				// single PendingIntent, so repeated onCreate calls replace the alarm instead of
				// stacking new ones.
				alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60000, piHeartBeatService);

		}

}
