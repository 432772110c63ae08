/*
 * Runs as a started background service that gathers battery, memory, storage, carrier and signal
 * readings, stores them as strings in the default shared preferences, and rebuilds one ongoing
 * status-bar notification from those stored values. Battery-change broadcasts drive the work: one
 * receiver writes the readings and schedules showNotification a second later, a second receiver
 * tracks whether the level rises or falls and writes charge and drain estimates, and a third,
 * registered again on each refresh unless quiet hours apply, plays the low-battery and full-charge
 * warnings. showNotification first refreshes the carrier text, the warning receiver and the
 * monthly minute reset, then reads everything else it shows from preferences. A repeating alarm
 * set in onCreate starts this service every minute, and onDestroy releases the battery receivers,
 * the signal listener and the timer.
 */
package com.sf.informer.gd.android;

import android.annotation.TargetApi;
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
import android.net.NetworkInfo.State;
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

public class Expandable_Diverse extends Service {
    /**
     * HELLO_ID and ID_NOT2 both hold 1, and each notify call in this class passes ID_NOT2, so
     * every refresh replaces the single notification instead of adding a new one next to it.
     */
    private static final int HELLO_ID = 1;

    private final int ID_NOT2 = HELLO_ID;

    /**
     * Incremented once a second by the TimerTask from incrementCounter; that task runs on the
     * Timer's own background thread, not on the main thread, and each increment replaces the boxed
     * Long with a new one.
     */
    private Long counter = 0L;
    /**
     * Created together with the service instance and cancelled in onDestroy through
     * shutdownCounter; a cancelled Timer cannot schedule tasks again, so each new service instance
     * works with its own Timer.
     */
    private Timer timer = new Timer();

    /**
     * Assigned in onCreate and used by showNotification and showbigpic; showNotification only runs
     * from Handler posts made by receivers, which execute on the main thread after onCreate has
     * returned.
     */
    private NotificationManager notMan;

    /**
     * Receiver built by batteryLevel2 that compares each level with the stored one and calls the
     * estimate methods; it is unregistered in onDestroy.
     */
    BroadcastReceiver batteryLevelReceiver;
    /**
     * The quiet-hours warning receiver most recently registered by hours_ok_so_show, or null; the
     * receiver may already have unregistered itself after a warning, which unregisterHoursReceiver
     * tolerates.
     */
    private BroadcastReceiver hoursReceiver;

    NetworkInfo ni;

    /**
     * Used by the warning receivers for a 100 ms vibration; it is assigned in onCreate before
     * showNotification can first register such a receiver.
     */
    private Vibrator vibrator;
    /**
     * Reassigned in showNotification and showbigpic whenever a button label needs the current
     * Wi-Fi state.
     */
    WifiManager wifi;
    /**
     * MyListener and Tel are created together on the first battery broadcast in mBatInfoReceiver;
     * onDestroy checks MyListener for null before using Tel, because both stay null if no
     * broadcast has arrived yet.
     */
    PhoneStateListener MyListener;
    TelephonyManager Tel;
    TelephonyManager Tel2;

    /**
     * Returns null, so clients cannot bind; the service only runs as a started service, for
     * example when the repeating alarm from set_alarm_for_noti fires.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Sets the service up in a fixed order: the running flag, the alarms, the version texts, then
     * the battery receiver, the counter, the notification manager, the connectivity receiver, the
     * vibrator and finally the level-trend receiver.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // onDestroy writes "no" back under the same key, so the stored flag follows the lifetime
        // between these two callbacks.
        SavePreferences("is_noti_running", "yes");

        // Runs before any receiver is registered: it cancels the alarms of the other notification
        // services and schedules this service to be started every minute.
        set_alarm_for_noti();

        // Build.VERSION.RELEASE is the platform release text, combined below with this package's
        // versionName into three stored display strings.
        String A_verion = Build.VERSION.RELEASE;

        String version;
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pInfo.versionName;

        SavePreferences("A_Email", "Running: " + A_verion + " ver: " + version);
        SavePreferences("App_version", "Application version: " + version);
        SavePreferences("Android_version", "Your device is running Android: " + A_verion);

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so mBatInfoReceiver gets the current
        // battery state right after registration; the delivery runs on the main thread after
        // onCreate returns, and it fills the preferences that the first notification reads.
        this.registerReceiver(this.mBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Starts the one-second counter immediately, with no initial delay.
        incrementCounter();

        // notMan is assigned after the battery receiver is registered; this works because that
        // receiver and the refresh it posts both run on the main thread, which is still busy in
        // onCreate at this point.
        notMan = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));

        // networkStateReceiver unregisters itself on its first delivery, so only one connectivity
        // broadcast per service instance leads to its three-second refresh.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkStateReceiver, filter);

        // Must be set before a warning receiver can fire; those receivers are only registered from
        // showNotification, which runs later from a Handler post.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Registers the second battery receiver, the one that tracks the level trend and writes
        // the time estimates and the charge state read by the notification.
        batteryLevel2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receivers, the signal listener and the timer are released here.
        SavePreferences("is_noti_running", "no");
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; both battery receivers were registered in onCreate, so these calls match,
        // while the hours receiver goes through its own helper because it may already have removed
        // itself.
        unregisterReceiver(batteryLevelReceiver);
        unregisterHoursReceiver();
        // LISTEN_NONE stops the signal callbacks, so the listener no longer writes "my_signal"
        // once the service is gone.
        if (MyListener != null) Tel.listen(MyListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(mBatInfoReceiver);
        // The repeating alarm from set_alarm_for_noti stays scheduled through these steps, so the
        // service is started again when it next fires.
        shutdownCounter();
    }

    /**
     * scheduleAtFixedRate with delay 0 and period 1000 runs the task at once and then every
     * second; after a pause, missed runs are made up quickly to keep the average rate.
     */
    private void incrementCounter() {
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                counter++;

            }
        }, 0, 1000);
    }

    /**
     * Cancelling stops all future runs of the counter task; a run already in progress is allowed
     * to finish.
     */
    private void shutdownCounter() {
        if (timer != null) timer.cancel();
    }

    /**
     * Handles only the first connectivity change after registration: it schedules a notification
     * refresh three seconds later and then unregisters itself.
     */
    BroadcastReceiver networkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.w("Network Listener", "Network Type Changed");

            // showNotification begins by calling carrier(), so this refresh rewrites the carrier
            // and connection text from the state as it is three seconds after the change.
            delay_update2();

            // Unregistering from inside onReceive is allowed; the Handler post above is already
            // queued and still runs.
            unregisterReceiver(networkStateReceiver);

        }
    };

    /**
     * new Handler() binds to the Looper of the calling thread; the caller is a receiver on the
     * main thread, so showNotification also runs there. The text and flag arguments do not shape
     * the notification, whose content is read from preferences.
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
     * Same as delay_update2 but one second after each battery broadcast; every broadcast posts its
     * own runnable, so two broadcasts close together give two refreshes, the later replacing the
     * earlier under ID_NOT2.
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
     * Writes one string to the default shared preferences with commit(), which persists before
     * returning, so the next getString in this process already sees the value. Every reading, flag
     * and estimate this class stores goes through here, one commit per key, and the boolean result
     * of commit is ignored.
     */
    private void SavePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Runs on every battery broadcast: it samples the battery extras, free RAM, internal and
     * external free space, stores each reading both as bare text and as a labelled line, then
     * schedules a refresh one second later.
     */
    private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {

            // A PhoneStateListener is created and registered on the first battery broadcast. Its
            // callback overwrites "my_signal".
            if (MyListener == null) {
                MyListener = new MyPhoneStateListener();
                Tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                Tel.listen(MyListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }

            // EXTRA_LEVEL is stored as-is, not divided by EXTRA_SCALE, so "percentage_raw" matches
            // the icon keys "1" to "100" only when the scale is 100; a missing extra gives 0.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int status = intent.getIntExtra("activity", 0);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

            //Get temperature
            String xyz = String.valueOf(temperature);
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so dividing by ten gives
            // whole degrees. For example, 325 becomes "32". A value with a single digit becomes
            // "0".
            xyz = String.valueOf(temperature);
            String ratetemp = String.valueOf(temperature / 10);

            //Get voltage
            String myV2 = String.valueOf(voltage);
            // The voltage text takes the first digit of the millivolt value and its last three
            // digits: 4123 gives myV2 "4" and usethis "123", which are joined below as "4.123v".
            myV2 = myV2.substring(0, 1);
            String myV3 = myV2;
            myV3.substring(Math.max(0, myV3.length() - 2));
            String myV4 = String.valueOf(voltage);
            String usethis = myV4.substring(Math.max(0, myV4.length() - 3));

            //Get internal memory
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            // The product is computed before the division by 1048576, which converts bytes to MiB.
            // For example, 262144 blocks × 4096 bytes = 1073741824 bytes, which is 1024 MB. The
            // product is a long, cast to int after dividing.
            int Free = (int) ((long) statFs.getAvailableBlocks() * statFs.getBlockSize() / 1048576);

            //Memory
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // availMem is in bytes; integer division by 1048576 truncates to whole MiB, so
            // 1610612736 bytes gives 1536.
            long availableMegs = mi.availMem / 1048576L;

            //External storage space
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The block size is cast to long before multiplying, so the byte count is computed in
            // long arithmetic; (1024 * 1024) is the same 1048576 divisor used for the internal
            // memory.
            long megAvailable = (long) stat.getBlockSize() * stat.getAvailableBlocks() / (1024 * 1024);
            SavePreferences("sdmem", (megAvailable + "mb)"));

            String ram = "Available RAM:  " + String.valueOf(availableMegs) + "mb";
            String the_vol = "Current voltage:  " + String.valueOf(myV2 + "." + usethis + "v");
            String the_temp = "Battery temperature:  " + String.valueOf(ratetemp + "°C");
            // Whole degrees without a unit, parsed as an int by smart mode in showNotification,
            // where any value above 50 selects the hot-battery image.
            SavePreferences("temp_forsmart", ratetemp);
            String persent = "Battery remaining:  " + String.valueOf(level) + "%";
            String internal_mem = "Internal memory:  " + String.valueOf(Free) + "mb";
            String sd_memory = "Available SD memory:  " + String.valueOf(megAvailable) + "mb";

            // The "raw_" keys hold values with units but without labels; "raw_persentage" is the
            // text the warning receivers compare with "100%" and with the low-battery limit.
            SavePreferences("raw_persentage", String.valueOf(level) + "%");
            SavePreferences("raw_voltage", String.valueOf(myV2 + "." + usethis + "v"));
            SavePreferences("raw_bat_temp", String.valueOf(ratetemp + "°C"));
            SavePreferences("raw_ram", String.valueOf(availableMegs) + "mb");
            SavePreferences("raw_internal_mem", String.valueOf(Free) + "mb");
            SavePreferences("raw_sd_mem", String.valueOf(megAvailable) + "mb");
            // "smart_sd_mem" and "percentage_raw" hold bare numbers because showNotification
            // parses the first with Integer.parseInt and compares the second with the exact texts
            // "1" to "100".
            SavePreferences("smart_sd_mem", String.valueOf(megAvailable));
            SavePreferences("percentage_raw", String.valueOf(level));

            // The labelled "my_" lines are the texts showNotification places into the notification
            // slots through the slot keys.
            SavePreferences("my_persentage", persent);
            SavePreferences("my_voltage", the_vol);
            SavePreferences("my_bat_temp", the_temp);
            SavePreferences("my_ram", ram);
            SavePreferences("my_internal_mem", internal_mem);
            SavePreferences("my_sd_mem", sd_memory);

            // The refresh runs one second later on the main thread and reads the values committed
            // above.
            delay_update();

        }
    };

    /**
     * Builds and posts the ongoing notification from stored preferences: it picks the level icon,
     * resolves button labels, maps each user-chosen slot key to a stored text, applies the
     * smart-mode image rules and the priority, then posts an expandable, compact or pre-Jelly Bean
     * custom layout under ID_NOT2.
     */
    @SuppressWarnings("deprecation")
    private void showNotification(String text, boolean ongoing, int id) {
        Log.e("show", "noti");

        // These three calls come first because what they write is read below: carrier() rewrites
        // "name_3g_wifi", set_alarm() may reset "m_mins" to "00", and lowbat() registers the
        // warning receiver again when quiet hours allow.
        carrier();
        lowbat();
        set_alarm();

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Bare EXTRA_LEVEL text from mBatInfoReceiver; it is empty until the first battery
        // broadcast has been handled.
        String per_raw = sharedPreferences.getString("percentage_raw", "");
        // Current time in the default time format, used only as the fallback for "my_timeplug"
        // when that key has never been written.
        String currentDateTimeString = DateFormat.getTimeInstance().format(new Date());
        String persentage = sharedPreferences.getString("my_persentage", "");
        String temperature = sharedPreferences.getString("my_bat_temp", "");
        String voltage = sharedPreferences.getString("my_voltage", "");
        String ram = sharedPreferences.getString("my_ram", "");
        String internal_mem = sharedPreferences.getString("my_internal_mem", "");
        String sd_mem = sharedPreferences.getString("my_sd_mem", "");
        String signal = sharedPreferences.getString("my_signal", "");
        String timeplug = sharedPreferences.getString("my_timeplug", currentDateTimeString);

        Bitmap image = null;
        int icon = 0;

        // Each exact text "1" to "100" selects one drawable used both as the small icon and as the
        // large bitmap; any other text, including "0" or the empty default, leaves icon at 0 and
        // image null. The checks are separate ifs, but the texts differ, so at most one matches.
        if (per_raw.equals("1")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rone);
            icon = R.drawable.rone;

        }
        if (per_raw.equals("2")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rtwo);
            icon = R.drawable.rtwo;

        }
        if (per_raw.equals("3")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rthree);
            icon = R.drawable.rthree;

        }
        if (per_raw.equals("4")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rfour);
            icon = R.drawable.rfour;

        }
        if (per_raw.equals("5")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rfive);
            icon = R.drawable.rfive;

        }
        if (per_raw.equals("6")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rsix);
            icon = R.drawable.rsix;

        }
        if (per_raw.equals("7")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rseven);
            icon = R.drawable.rseven;

        }
        if (per_raw.equals("8")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.reight);
            icon = R.drawable.reight;

        }
        if (per_raw.equals("9")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rnine);
            icon = R.drawable.rnine;

        }

        if (per_raw.equals("10")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.rten);
            icon = R.drawable.rten;

        }

        if (per_raw.equals("11")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeleven);
            icon = R.drawable.oeleven;

        }
        if (per_raw.equals("12")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwelve);
            icon = R.drawable.otwelve;

        }
        if (per_raw.equals("13")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.othirteen);
            icon = R.drawable.othirteen;

        }
        if (per_raw.equals("14")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oforteen);
            icon = R.drawable.oforteen;

        }
        if (per_raw.equals("15")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ofifteen);
            icon = R.drawable.ofifteen;

        }
        if (per_raw.equals("16")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.osixteen);
            icon = R.drawable.osixteen;

        }

        if (per_raw.equals("17")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oseventeen);
            icon = R.drawable.oseventeen;

        }
        if (per_raw.equals("18")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.oeighteen);
            icon = R.drawable.oeighteen;

        }
        if (per_raw.equals("19")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.onineteen);
            icon = R.drawable.onineteen;

        }
        if (per_raw.equals("20")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.otwenty);
            icon = R.drawable.otwenty;

        }
        if (per_raw.equals("21")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyone);
            icon = R.drawable.ytwentyone;

        }
        if (per_raw.equals("22")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentytwo);
            icon = R.drawable.ytwentytwo;

        }
        if (per_raw.equals("23")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentythree);
            icon = R.drawable.ytwentythree;

        }
        if (per_raw.equals("24")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyfour);
            icon = R.drawable.ytwentyfour;

        }
        if (per_raw.equals("25")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyfive);
            icon = R.drawable.ytwentyfive;

        }
        if (per_raw.equals("26")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentysix);
            icon = R.drawable.ytwentysix;

        }
        if (per_raw.equals("27")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyseven);
            icon = R.drawable.ytwentyseven;

        }
        if (per_raw.equals("28")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentyeight);
            icon = R.drawable.ytwentyeight;

        }
        if (per_raw.equals("29")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ytwentynine);
            icon = R.drawable.ytwentynine;

        }
        if (per_raw.equals("30")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirty);
            icon = R.drawable.ythirty;

        }
        if (per_raw.equals("31")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyone);
            icon = R.drawable.ythirtyone;

        }
        if (per_raw.equals("32")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtytwo);
            icon = R.drawable.ythirtytwo;

        }
        if (per_raw.equals("33")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtythree);
            icon = R.drawable.ythirtythree;

        }
        if (per_raw.equals("34")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyfour);
            icon = R.drawable.ythirtyfour;

        }
        if (per_raw.equals("35")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyfive);
            icon = R.drawable.ythirtyfive;

        }
        if (per_raw.equals("36")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtysix);
            icon = R.drawable.ythirtysix;

        }
        if (per_raw.equals("37")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyseven);
            icon = R.drawable.ythirtyseven;

        }
        if (per_raw.equals("38")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtyeight);
            icon = R.drawable.ythirtyeight;

        }
        if (per_raw.equals("39")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ythirtynine);
            icon = R.drawable.ythirtynine;

        }
        if (per_raw.equals("40")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yforty);
            icon = R.drawable.yforty;

        }
        if (per_raw.equals("41")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyone);
            icon = R.drawable.yfortyone;

        }

        if (per_raw.equals("42")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortytwo);
            icon = R.drawable.yfortytwo;

        }
        if (per_raw.equals("43")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortythree);
            icon = R.drawable.yfortythree;

        }
        if (per_raw.equals("44")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyfour);
            icon = R.drawable.yfortyfour;

        }
        if (per_raw.equals("45")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyfive);
            icon = R.drawable.yfortyfive;

        }
        if (per_raw.equals("46")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortysix);
            icon = R.drawable.yfortysix;

        }
        if (per_raw.equals("47")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyseven);
            icon = R.drawable.yfortyseven;

        }
        if (per_raw.equals("48")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortyeight);
            icon = R.drawable.yfortyeight;

        }
        if (per_raw.equals("49")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfortynine);
            icon = R.drawable.yfortynine;

        }
        if (per_raw.equals("50")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.yfifty);
            icon = R.drawable.yfifty;

        }

        if (per_raw.equals("51")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyone);
            icon = R.drawable.gfiftyone;

        }
        if (per_raw.equals("52")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftytwo);
            icon = R.drawable.gfiftytwo;

        }
        if (per_raw.equals("53")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftythree);
            icon = R.drawable.gfiftythree;

        }
        if (per_raw.equals("54")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyfour);
            icon = R.drawable.gfiftyfour;

        }
        if (per_raw.equals("55")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyfive);
            icon = R.drawable.gfiftyfive;

        }
        if (per_raw.equals("56")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftysix);
            icon = R.drawable.gfiftysix;

        }
        if (per_raw.equals("57")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyseven);
            icon = R.drawable.gfiftyseven;

        }
        if (per_raw.equals("58")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftyeight);
            icon = R.drawable.gfiftyeight;

        }
        if (per_raw.equals("59")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gfiftynine);
            icon = R.drawable.gfiftynine;

        }
        if (per_raw.equals("60")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixty);
            icon = R.drawable.gsixty;

        }
        if (per_raw.equals("61")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyone);
            icon = R.drawable.gsixtyone;

        }
        if (per_raw.equals("62")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtytwo);
            icon = R.drawable.gsixtytwo;

        }
        if (per_raw.equals("63")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtythree);
            icon = R.drawable.gsixtythree;

        }
        if (per_raw.equals("64")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyfour);
            icon = R.drawable.gsixtyfour;

        }
        if (per_raw.equals("65")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyfive);
            icon = R.drawable.gsixtyfive;

        }
        if (per_raw.equals("66")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtysix);
            icon = R.drawable.gsixtysix;

        }
        if (per_raw.equals("67")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyseven);
            icon = R.drawable.gsixtyseven;

        }
        if (per_raw.equals("68")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtyeight);
            icon = R.drawable.gsixtyeight;

        }
        if (per_raw.equals("69")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gsixtynine);
            icon = R.drawable.gsixtynine;

        }
        if (per_raw.equals("70")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventy);
            icon = R.drawable.gseventy;

        }
        if (per_raw.equals("71")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyone);
            icon = R.drawable.gseventyone;

        }
        if (per_raw.equals("72")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventytwo);
            icon = R.drawable.gseventytwo;

        }
        if (per_raw.equals("73")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventythree);
            icon = R.drawable.gseventythree;

        }
        if (per_raw.equals("74")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseevntyfour);
            icon = R.drawable.gseevntyfour;

        }
        if (per_raw.equals("75")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyfive);
            icon = R.drawable.gseventyfive;

        }
        if (per_raw.equals("76")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventysix);
            icon = R.drawable.gseventysix;

        }
        if (per_raw.equals("77")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyseven);
            icon = R.drawable.gseventyseven;

        }
        if (per_raw.equals("78")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventyeight);
            icon = R.drawable.gseventyeight;

        }
        if (per_raw.equals("79")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gseventynine);
            icon = R.drawable.gseventynine;

        }
        if (per_raw.equals("80")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geighty);
            icon = R.drawable.geighty;

        }
        if (per_raw.equals("81")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyone);
            icon = R.drawable.geightyone;

        }
        if (per_raw.equals("82")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightytwo);
            icon = R.drawable.geightytwo;

        }
        if (per_raw.equals("83")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightythree);
            icon = R.drawable.geightythree;

        }
        if (per_raw.equals("84")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyfour);
            icon = R.drawable.geightyfour;

        }
        if (per_raw.equals("85")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyfive);
            icon = R.drawable.geightyfive;

        }
        if (per_raw.equals("86")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightysix);
            icon = R.drawable.geightysix;

        }
        if (per_raw.equals("87")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyseven);
            icon = R.drawable.geightyseven;

        }
        if (per_raw.equals("88")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightyeight);
            icon = R.drawable.geightyeight;

        }
        if (per_raw.equals("89")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.geightynine);
            icon = R.drawable.geightynine;

        }
        if (per_raw.equals("90")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gninty);
            icon = R.drawable.gninty;

        }
        if (per_raw.equals("91")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyone);
            icon = R.drawable.gnintyone;

        }
        if (per_raw.equals("92")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintytwo);
            icon = R.drawable.gnintytwo;

        }
        if (per_raw.equals("93")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintythree);
            icon = R.drawable.gnintythree;

        }
        if (per_raw.equals("94")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyfour);
            icon = R.drawable.gnintyfour;

        }
        if (per_raw.equals("95")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyfive);
            icon = R.drawable.gnintyfive;

        }
        if (per_raw.equals("96")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintysix);
            icon = R.drawable.gnintysix;

        }
        if (per_raw.equals("97")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyseven);
            icon = R.drawable.gnintyseven;

        }
        if (per_raw.equals("98")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintyeight);
            icon = R.drawable.gnintyeight;

        }
        if (per_raw.equals("99")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.gnintynine);
            icon = R.drawable.gnintynine;

        }
        // At exactly "100" the current time is also written to "un_plug_plug", the reference time
        // from which time_usb, time_ac and time_battery measure elapsed time; each refresh at 100
        // moves that reference forward again.
        if (per_raw.equals("100")) {

            image = BitmapFactory.decodeResource(this.getResources(), R.drawable.ghundred);
            icon = R.drawable.ghundred;

            // This is the same "MM/dd/yyyy HH:mm:ss" pattern the estimate methods parse with, so
            // they can read the stored time back.
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            String currentDateTimeString2 = sdf2.format(new Date());
            SavePreferences("un_plug_plug", currentDateTimeString2);

        }

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

        //Get each items value
        Intent intent = new Intent(this, Expandable_Blue.class);
        PackageManager manager = getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resInfos = manager.queryIntentActivities(mainIntent, 0);
        ActivityManager activityManager;
        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        PackageManager pm = getPackageManager();
        int toaggle_icon1 = 0;
        int toaggle_icon2 = 0;
        int toaggle_icon3 = 0;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        /*custom action buttons*/
        String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
        String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
        String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android");

        Intent my_one = pm.getLaunchIntentForPackage(one);
        Intent my_two = pm.getLaunchIntentForPackage(two);
        Intent my_three = pm.getLaunchIntentForPackage(three);

        // Launch intent for this app's own package, used as the tap action on Jelly Bean and
        // later; with request code 0 and flags 0 an existing matching PendingIntent is returned
        // instead of a new one.
        Intent inten = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten, 0);

        String which_one = sharedPreferences.getString("key_short_cut", "Toggles");

        /*buttons using built in toggles*/
        Intent notificationIntent2 = new Intent(this, B_Buttons_Service.class);
        Intent notificationIntent3 = new Intent(this, B_Button_Service_Two.class);
        Intent notificationIntent4 = new Intent(this, B_Button_Service_Three.class);

        PendingIntent the_one = PendingIntent.getService(this, 0, notificationIntent2, 0);
        PendingIntent the_two = PendingIntent.getService(this, 0, notificationIntent3, 0);
        PendingIntent the_three = PendingIntent.getService(this, 0, notificationIntent4, 0);

        /*custom*/

        String nameone = sharedPreferences.getString("name_one", "?");

        // A stored label of "WiFi" or "BT" is replaced by the live state, such as "WiFi on" or "BT
        // off"; any other label is shown as stored, with "?" when none was saved.
        if (nameone.equals("WiFi")) {
            wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            if (wifi.isWifiEnabled()) {
                nameone = "WiFi on";
            } else {
                nameone = "WiFi off";
            }
        }
        if (nameone.equals("BT")) {

            // BluetoothAdapter.getDefaultAdapter returns null on hardware without Bluetooth; the
            // exception from isEnabled is caught, a short toast is shown and the label stays "BT".
            try {
                BluetoothAdapter mBluetoothAdapter = null;
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Check to see if Bluetooth is enabled
                if (!mBluetoothAdapter.isEnabled()) {
                    nameone = "BT off";
                } else {
                    nameone = "BT on";
                }
            } catch (Exception e) {
                Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

            }
        }
        String nametwo = sharedPreferences.getString("name_two", "?");

        // Same live-state replacement for the second button label, read from "name_two".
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
                BluetoothAdapter mBluetoothAdapter = null;
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Check to see if Bluetooth is enabled
                if (!mBluetoothAdapter.isEnabled()) {
                    nametwo = "BT off";
                } else {
                    nametwo = "BT on";
                }
            } catch (Exception e) {
                Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

            }
        }
        String namethree = sharedPreferences.getString("name_three", "?");

        // Same live-state replacement for the third button label, read from "name_three".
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
                BluetoothAdapter mBluetoothAdapter = null;
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Check to see if Bluetooth is enabled
                if (!mBluetoothAdapter.isEnabled()) {
                    namethree = "BT off";
                } else {
                    namethree = "BT on";
                }
            } catch (Exception e) {
                Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

            }
        }

        /*est life left items*/
        String cr = sharedPreferences.getString("est_time_one_persent_intervels", "calculating...");
        // "est_time_one_ave" is written by time_usb, time_ac and time_battery; "calculating..." is
        // shown until one of them has stored a value.
        String ave = sharedPreferences.getString("est_time_one_ave", "calculating...");

        String name_3g = sharedPreferences.getString("name_3g_wifi", "");
        // "m_mins" is reset to "00" by set_alarm on the reset day; the resulting line reads, for
        // example, "Outgoing calls: 42 minutes".
        String my_mins = sharedPreferences.getString("m_mins", "00");
        String mins = "Outgoing calls: " + my_mins + " minutes";

        String exp_title_top;
        String exp_line1;
        String exp_line2;
        String exp_line3;
        String exp_line4;
        String exp_line5;
        String exp_line6;
        String exp_line7;
        String exp_title_bottom;

        exp_title_top = sharedPreferences.getString("my_exp_title", timeplug);
        exp_line1 = sharedPreferences.getString("my_line_1", persentage);
        exp_line2 = sharedPreferences.getString("my_line_2", temperature);
        exp_line3 = sharedPreferences.getString("my_line_3", voltage);
        exp_line4 = sharedPreferences.getString("my_line_4", ram);
        exp_line5 = sharedPreferences.getString("my_line_5", internal_mem);
        exp_line6 = sharedPreferences.getString("my_line_6", sd_mem);
        exp_line7 = sharedPreferences.getString("my_line_7", signal);
        exp_title_bottom = sharedPreferences.getString("my_exp_title_bootom", name_3g);

        //custom storage
        String exp_title_top1;
        String exp_line11;
        String exp_line21;
        String exp_line31;
        String exp_line41;
        String exp_line51;
        String exp_line61;
        String exp_line71;
        String exp_title_bottom1;
        String nothing;

        String con_top_line;
        String con_line1;
        String con_line2;

        // These keys name which value each slot shows, not the value itself; the defaults fill the
        // expanded view with the time as title, then percentage, temperature, voltage, RAM,
        // internal memory, SD memory and signal lines.
        exp_title_top1 = sharedPreferences.getString("my_exp_title1", "timeplug");
        exp_line11 = sharedPreferences.getString("my_line_11", "persentage");
        exp_line21 = sharedPreferences.getString("my_line_21", "temperature");
        exp_line31 = sharedPreferences.getString("my_line_31", "voltage");
        exp_line41 = sharedPreferences.getString("my_line_41", "ram");
        exp_line51 = sharedPreferences.getString("my_line_51", "int");
        exp_line61 = sharedPreferences.getString("my_line_61", "sd");
        exp_line71 = sharedPreferences.getString("my_line_71", "sig");
        // Same key as exp_title_bottom above but with "net" as default, so while the key is unset
        // the summary shows the carrier and connection text.
        exp_title_bottom1 = sharedPreferences.getString("my_exp_title_bootom", "net");

        // The slot key "nothing" shows this stored text, empty unless something has written
        // "nothing".
        nothing = sharedPreferences.getString("nothing", "");

        // Collapsed-view defaults: the time as title, temperature as content text and RAM as
        // sub-text.
        con_top_line = sharedPreferences.getString("my_con_top_line", "timeplug");
        con_line1 = sharedPreferences.getString("my_con_line1", "temperature");
        con_line2 = sharedPreferences.getString("my_con_line2", "ram");

        String mcon_top_line = null;
        String mcon_line1 = null;
        String mcon_line2 = null;

        //custom small content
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
        // "bat_cr" shows the text stored under "est_time_one_persent_intervels", "bat_av" the
        // estimate written by the three time methods, and "outgoing" the minutes line built above.
        if (con_top_line.equals("bat_cr")) {
            mcon_top_line = cr;
        }
        if (con_top_line.equals("bat_av")) {
            mcon_top_line = ave;
        }
        if (con_top_line.equals("outgoing")) {
            mcon_top_line = mins;
        }

        // Same table for the collapsed content text, chosen by "my_con_line1".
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

        // Same table for the collapsed sub-text, chosen by "my_con_line2".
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
        //custom expanded title
        String top1 = null;

        // Same table for the expanded title, used as the InboxStyle big content title.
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

        //custom expanded items
        String one1 = null;
        // Same table for the first of the seven inbox lines, chosen by "my_line_11" with
        // "persentage" as default.
        if (exp_line11.equals("timeplug")) {
            one1 = timeplug;
        }
        if (exp_line11.equals("persentage")) {
            one1 = persentage;
        }
        if (exp_line11.equals("temperature")) {
            one1 = temperature;
        }
        if (exp_line11.equals("voltage")) {
            one1 = voltage;
        }
        if (exp_line11.equals("ram")) {
            one1 = ram;
        }
        if (exp_line11.equals("int")) {
            one1 = internal_mem;
        }
        if (exp_line11.equals("sd")) {
            one1 = sd_mem;
        }
        if (exp_line11.equals("sig")) {
            one1 = signal;
        }
        if (exp_line11.equals("net")) {
            one1 = name_3g;
        }
        if (exp_line11.equals("nothing")) {
            one1 = nothing;
        }
        if (exp_line11.equals("bat_cr")) {
            one1 = cr;
        }
        if (exp_line11.equals("bat_av")) {
            one1 = ave;
        }
        if (exp_line11.equals("outgoing")) {
            one1 = mins;
        }


        String two2 = null;
        // Second inbox line, from "my_line_21", defaulting to the temperature line.
        if (exp_line21.equals("timeplug")) {
            two2 = timeplug;
        }
        if (exp_line21.equals("persentage")) {
            two2 = persentage;
        }
        if (exp_line21.equals("temperature")) {
            two2 = temperature;
        }
        if (exp_line21.equals("voltage")) {
            two2 = voltage;
        }
        if (exp_line21.equals("ram")) {
            two2 = ram;
        }
        if (exp_line21.equals("int")) {
            two2 = internal_mem;
        }
        if (exp_line21.equals("sd")) {
            two2 = sd_mem;
        }
        if (exp_line21.equals("sig")) {
            two2 = signal;
        }
        if (exp_line21.equals("net")) {
            two2 = name_3g;
        }
        if (exp_line21.equals("nothing")) {
            two2 = nothing;
        }
        if (exp_line21.equals("bat_cr")) {
            two2 = cr;
        }
        if (exp_line21.equals("bat_av")) {
            two2 = ave;
        }
        if (exp_line21.equals("outgoing")) {
            two2 = mins;
        }


        String three3 = null;
        // Third inbox line, from "my_line_31", defaulting to the voltage line.
        if (exp_line31.equals("timeplug")) {
            three3 = timeplug;
        }
        if (exp_line31.equals("persentage")) {
            three3 = persentage;
        }
        if (exp_line31.equals("temperature")) {
            three3 = temperature;
        }
        if (exp_line31.equals("voltage")) {
            three3 = voltage;
        }
        if (exp_line31.equals("ram")) {
            three3 = ram;
        }
        if (exp_line31.equals("int")) {
            three3 = internal_mem;
        }
        if (exp_line31.equals("sd")) {
            three3 = sd_mem;
        }
        if (exp_line31.equals("sig")) {
            three3 = signal;
        }
        if (exp_line31.equals("net")) {
            three3 = name_3g;
        }
        if (exp_line31.equals("nothing")) {
            three3 = nothing;
        }
        if (exp_line31.equals("bat_cr")) {
            three3 = cr;
        }
        if (exp_line31.equals("bat_av")) {
            three3 = ave;
        }
        if (exp_line31.equals("outgoing")) {
            three3 = mins;
        }


        String four4 = null;
        // Fourth inbox line, from "my_line_41", defaulting to the RAM line.
        if (exp_line41.equals("timeplug")) {
            four4 = timeplug;
        }
        if (exp_line41.equals("persentage")) {
            four4 = persentage;
        }
        if (exp_line41.equals("temperature")) {
            four4 = temperature;
        }
        if (exp_line41.equals("voltage")) {
            four4 = voltage;
        }
        if (exp_line41.equals("ram")) {
            four4 = ram;
        }
        if (exp_line41.equals("int")) {
            four4 = internal_mem;
        }
        if (exp_line41.equals("sd")) {
            four4 = sd_mem;
        }
        if (exp_line41.equals("sig")) {
            four4 = signal;
        }
        if (exp_line41.equals("net")) {
            four4 = name_3g;
        }
        if (exp_line41.equals("nothing")) {
            four4 = nothing;
        }
        if (exp_line41.equals("bat_cr")) {
            four4 = cr;
        }
        if (exp_line41.equals("bat_av")) {
            four4 = ave;
        }
        if (exp_line41.equals("outgoing")) {
            four4 = mins;
        }


        String five5 = null;
        // Fifth inbox line, from "my_line_51", defaulting to internal memory.
        if (exp_line51.equals("timeplug")) {
            five5 = timeplug;
        }
        if (exp_line51.equals("persentage")) {
            five5 = persentage;
        }
        if (exp_line51.equals("temperature")) {
            five5 = temperature;
        }
        if (exp_line51.equals("voltage")) {
            five5 = voltage;
        }
        if (exp_line51.equals("ram")) {
            five5 = ram;
        }
        if (exp_line51.equals("int")) {
            five5 = internal_mem;
        }
        if (exp_line51.equals("sd")) {
            five5 = sd_mem;
        }
        if (exp_line51.equals("sig")) {
            five5 = signal;
        }
        if (exp_line51.equals("net")) {
            five5 = name_3g;
        }
        if (exp_line51.equals("nothing")) {
            five5 = nothing;
        }
        if (exp_line51.equals("bat_cr")) {
            five5 = cr;
        }
        if (exp_line51.equals("bat_av")) {
            five5 = ave;
        }
        if (exp_line51.equals("outgoing")) {
            five5 = mins;
        }


        String six6 = null;
        // Sixth inbox line, from "my_line_61", defaulting to SD memory.
        if (exp_line61.equals("timeplug")) {
            six6 = timeplug;
        }
        if (exp_line61.equals("persentage")) {
            six6 = persentage;
        }
        if (exp_line61.equals("temperature")) {
            six6 = temperature;
        }
        if (exp_line61.equals("voltage")) {
            six6 = voltage;
        }
        if (exp_line61.equals("ram")) {
            six6 = ram;
        }
        if (exp_line61.equals("int")) {
            six6 = internal_mem;
        }
        if (exp_line61.equals("sd")) {
            six6 = sd_mem;
        }
        if (exp_line61.equals("sig")) {
            six6 = signal;
        }
        if (exp_line61.equals("net")) {
            six6 = name_3g;
        }
        if (exp_line61.equals("nothing")) {
            six6 = nothing;
        }
        if (exp_line61.equals("bat_cr")) {
            six6 = cr;
        }
        if (exp_line61.equals("bat_av")) {
            six6 = ave;
        }
        if (exp_line61.equals("outgoing")) {
            six6 = mins;
        }


        String seven7 = null;
        // Seventh inbox line, from "my_line_71", defaulting to the signal line written by the
        // phone state listener.
        if (exp_line71.equals("timeplug")) {
            seven7 = timeplug;
        }
        if (exp_line71.equals("persentage")) {
            seven7 = persentage;
        }
        if (exp_line71.equals("temperature")) {
            seven7 = temperature;
        }
        if (exp_line71.equals("voltage")) {
            seven7 = voltage;
        }
        if (exp_line71.equals("ram")) {
            seven7 = ram;
        }
        if (exp_line71.equals("int")) {
            seven7 = internal_mem;
        }
        if (exp_line71.equals("sd")) {
            seven7 = sd_mem;
        }
        if (exp_line71.equals("sig")) {
            seven7 = signal;
        }
        if (exp_line71.equals("net")) {
            seven7 = name_3g;
        }
        if (exp_line71.equals("nothing")) {
            seven7 = nothing;
        }
        if (exp_line71.equals("bat_cr")) {
            seven7 = cr;
        }
        if (exp_line71.equals("bat_av")) {
            seven7 = ave;
        }
        if (exp_line71.equals("outgoing")) {
            seven7 = mins;
        }
        //custom bottom title
        String bottom = null;

        // Summary text shown below the inbox lines.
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

        /*priorty*/
        String tv_set = sharedPreferences.getString("update_tv_set_text", "");

        int priorty;

        // The values follow NotificationCompat's priority scale from -2 to 2: "HIGH" gives 2, the
        // maximum, "LOW" gives -2, the minimum, and "DYNAMIC" or any other text gives -1.
        if (tv_set.equals("DYNAMIC")) {

            priorty = -1;

        } else if (tv_set.equals("HIGH")) {

            priorty = 2;

        } else if (tv_set.equals("LOW")) {

            priorty = -2;

        } else {

            priorty = -1;
        }

        /*smart mode*/

        final String smart = sharedPreferences.getString("Smart_charge_rate", "");
        // The defaults make smart mode harmless before any data exists: 1 degree, a limit of 10000
        // minutes against 1 used, and 1000 MB of SD space.
        final String smart_temp = sharedPreferences.getString("temp_forsmart", "1");
        final String smart_mins = sharedPreferences.getString("monthly_lim", "10000");
        final String smart_mins_used = sharedPreferences.getString("m_mins", "1");
        final String smart_sd_mem = sharedPreferences.getString("smart_sd_mem", "1000");

        // Integer.parseInt throws NumberFormatException on non-digit text, which would end
        // showNotification before anything is posted; the defaults and the values stored by this
        // class are digit strings, and "00" from set_alarm parses to 0.
        final int int_temp = Integer.parseInt(smart_temp);
        final int max_min = Integer.parseInt(smart_mins);
        final int min_used = Integer.parseInt(smart_mins_used);
        final int int_mem = Integer.parseInt(smart_sd_mem);

        Bitmap image_to_use = null;

        String smart_mode = sharedPreferences.getString("smart_mode_enabled", "no");

        // "Smart_charge_rate" is written by the estimate methods as "on_bat",
        // "charging_going_down", "charging_ac" or "charging_usb". Above 50 degrees the hot image
        // wins; otherwise the state picks the image. If smart mode is on and the state matches
        // none of the branches, image_to_use stays null.
        if (smart_mode.equals("yes")) {
            if (int_temp > 50) {
                image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_hot);
            } else {
                if (smart.equals("on_bat")) {
                    // On battery, minutes over the monthly limit take precedence over low SD
                    // space: 120 used against a limit of 100 picks the limit image even with 150
                    // MB free.
                    if (min_used > max_min) {
                        image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.lim_r);
                    } else if (int_mem < 200) {
                        image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_popup_disk_full);
                    } else {
                        image_to_use = image;
                    }
                }
                // Each charging state picks its own image; "charging_unknown" uses the same image
                // as USB.
                if (smart.equals("charging_going_down")) {
                    image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_charge_slow);

                }

                if (smart.equals("charging_ac")) {
                    image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_ac);

                }

                if (smart.equals("charging_usb")) {
                    image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);

                }

                if (smart.equals("charging_unknown")) {
                    image_to_use = BitmapFactory.decodeResource(this.getResources(), R.drawable.bat_usb);

                }
            }
        } else {
            // With smart mode off the large image is the level bitmap chosen above.
            image_to_use = image;
        }

        // On Jelly Bean and later, "EXPANDABLE", the default, or "COMPACT" selects the layout; any
        // other text posts nothing there, so the previous notification stays as it was.
        String keyUpdate = sharedPreferences.getString("key_type_text", "EXPANDABLE");
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        if (currentapiVersion >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            //Expandable notification
            if (keyUpdate.equals("EXPANDABLE")) {

                // setOngoing keeps the notification from being swiped away, and setOnlyAlertOnce
                // stops sound or vibration when the same ID is updated on each refresh. The three
                // actions use icon 0 and the labels resolved above.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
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

                // InboxStyle wraps the builder and adds the seven selected lines; calling build()
                // on the style produces the final notification with the builder's settings
                // included.
                Notification notification = new NotificationCompat.InboxStyle(
                        builder)
                        .addLine(one1)
                        .addLine(two2)
                        .addLine(three3)
                        .addLine(four4)
                        .addLine(five5)
                        .addLine(six6)
                        .addLine(seven7)
                        .setBigContentTitle(top1)
                        .setSummaryText(bottom)
                        .build();

                // Posting under the same ID replaces whatever notification this service posted
                // before.
                notMan.notify(ID_NOT2, notification);

            } else {

                //compact notification

                if (keyUpdate.equals("COMPACT")) {

                    // The compact layout uses the same three collapsed slots but has no action
                    // buttons and no inbox lines.
                    Notification notification = new NotificationCompat.Builder(this)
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

                    notMan.notify(ID_NOT2, notification);

                }
            }

        } else {

            // Pre-Jelly Bean path: a RemoteViews layout filled with the level bitmap and the three
            // collapsed slots; any exception while building or posting it is shown as a long toast
            // instead.
            try {

                //Pre-Jelly Bean custom notification layout
                Notification notification =
                        new Notification(icon, "Notification started", 0);
                RemoteViews contentView =
                        new RemoteViews(getPackageName(), R.layout.remote);
                // Tapping opens MainActivity on this path, unlike the launcher intent used on
                // newer versions.
                Intent notificationIntenteeee = new Intent(this, MainActivity.class);
                PendingIntent contentIntenteeee =
                        PendingIntent.getActivity(this, 0, notificationIntenteeee, 0);

                // Uses image, the level bitmap, so smart-mode choices do not affect this layout;
                // with an unmatched level the bitmap is null.
                contentView.setImageViewBitmap(R.id.iv1, image);
                contentView.setTextViewText(R.id.tv1, mcon_top_line);
                contentView.setTextViewText(R.id.tv2, mcon_line1);
                contentView.setTextViewText(R.id.tv3, mcon_line2);
                // These raw flags are the counterparts of setOnlyAlertOnce and setOngoing on the
                // builder path.
                notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
                notification.flags |= Notification.FLAG_ONGOING_EVENT;

                // Honeycomb and later get light text colours, older versions dark ones.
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

                notMan.notify(ID_NOT2, notification);

            } catch (Exception e) {

                Toast.makeText(this, "Failed to load notification! " + e, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts an alternative notification in BigPictureStyle with a fixed image and three action
     * buttons. A "Custom" shortcut setting makes the buttons launch the stored packages under
     * their saved names; "Toggles" shows and switches the Wi-Fi, Bluetooth and GPS states. If the
     * setting starts with neither, the names and PendingIntents stay null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showbigpic() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        PackageManager pm = getPackageManager();

        PendingIntent the_one = null;
        PendingIntent the_two = null;
        PendingIntent the_three = null;

        String nameone = null;
        String nametwo = null;
        String namethree = null;

        int toaggle_icon1 = 0;
        int toaggle_icon2 = 0;
        int toaggle_icon3 = 0;

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        /*custom action buttons*/
        String one = sharedPreferences.getString("intent1", "com.sf.informer.gd.android");
        String two = sharedPreferences.getString("intent2", "com.sf.informer.gd.android");
        String three = sharedPreferences.getString("intent3", "com.sf.informer.gd.android");

        Intent my_one = pm.getLaunchIntentForPackage(one);
        Intent my_two = pm.getLaunchIntentForPackage(two);
        Intent my_three = pm.getLaunchIntentForPackage(three);

        Intent inten = pm.getLaunchIntentForPackage("com.sf.informer.gd.android");
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, inten, 0);

        String which_one = sharedPreferences.getString("key_short_cut", "Toggles");
        // All three buttons launch activities through getLaunchIntentForPackage for the packages
        // stored under "intent1" to "intent3", which default to this app's own package.
        if (which_one.startsWith("Custom")) {
            the_one = PendingIntent.getActivity(this, 0, my_one, 0);
            nameone = sharedPreferences.getString("name_one", "?");

            the_two = PendingIntent.getActivity(this, 0, my_two, 0);
            nametwo = sharedPreferences.getString("name_two", "?");

            the_three = PendingIntent.getActivity(this, 0, my_three, 0);
            namethree = sharedPreferences.getString("name_three", "?");
        }

        // The labels reflect the live state when the notification is built: Wi-Fi first, Bluetooth
        // second, GPS third.
        if (which_one.startsWith("Toggles")) {

            wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            if (wifi.isWifiEnabled()) {
                nameone = "WiFi on";
            } else {
                nameone = "WiFi off";
            }
            /*BT*/
            try {
                BluetoothAdapter mBluetoothAdapter = null;
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Check to see if Bluetooth is enabled
                if (!mBluetoothAdapter.isEnabled()) {
                    nametwo = "BT off";
                } else {
                    nametwo = "BT on";
                }
            } catch (Exception e) {
                Toast.makeText(this, "no bt", Toast.LENGTH_SHORT).show();

            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                namethree = "GPS on";
            } else {
                namethree = "GPS off";
            }

            /*buttons using built in toggles*/
            Intent notificationIntent2 = new Intent(this, T_BT_S.class);
            // T_BT_S and Toggle_WiFi_Service are started as services, while T_GPS_T is started
            // through getActivity below.
            the_two = PendingIntent.getService(this, 0, notificationIntent2, 0);

            Intent notificationIntent3 = new Intent(this, Toggle_WiFi_Service.class);
            the_one = PendingIntent.getService(this, 0, notificationIntent3, 0);

            Intent notificationIntent4 = new Intent(this, T_GPS_T.class);
            the_three = PendingIntent.getActivity(this, 0, notificationIntent4, 0);
        }

        String con_line2 = sharedPreferences.getString("my_con_line2", "");

        // pic is fixed at "1", so the branch below always runs.
        String pic = "1";

        if (pic.equals("1")) {

            Bitmap image = BitmapFactory.decodeResource(this.getResources(), R.drawable.wone);
            int icon = R.drawable.wone;

            // Uses the platform Notification.Builder rather than NotificationCompat, matching the
            // Jelly Bean target annotation; the large image and the big picture are the same
            // bitmap.
            Notification noti = new Notification.Builder(this)
                    .setContentTitle("bat percentage")
                    .setContentText("text bottom?").setSmallIcon(icon)
                    .setLargeIcon(image)
                    .setStyle(new Notification.BigPictureStyle()
                            .bigPicture(image))
                    .addAction(toaggle_icon1, nameone, the_one)
                    .addAction(toaggle_icon2, nametwo, the_two)
                    .addAction(toaggle_icon3, namethree, the_three)
                    .setSubText(con_line2)
                    .build();
            // Posted under ID_NOT2, so it replaces the notification built by showNotification.
            notMan.notify(ID_NOT2, noti);
        }
    }

    /**
     * Resets "name_3g_wifi" to the bare operator name before gettype appends a suffix; without
     * this reset every refresh would append another suffix to the previous text.
     */
    private void carrier() {

        TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
        String operatorName = telephonyManager.getNetworkOperatorName();

        // If the operator name is empty, only the suffix appended afterwards ends up stored.
        SavePreferences("name_3g_wifi", operatorName);
        Log.e("carrier", "me");

        // gettype reads back the name just committed, which is why the write above must come
        // first.
        gettype();
    }

    /**
     * Appends the kind of connection to the name carrier() stored: the mobile generation from
     * type() when mobile data is connected or connecting, otherwise "   Wi-Fi" when Wi-Fi is. If
     * neither is up, the name stays as stored.
     */
    private void gettype() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String name_3g = sharedPreferences.getString("name_3g_wifi", "");

        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        try {
            State mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            // Mobile is checked first, so with both mobile and Wi-Fi up only the mobile suffix is
            // appended.
            if (mobile == State.CONNECTED || mobile == State.CONNECTING) {

                Log.e("mmmmmmmmmmmmm", "mobile");
                type();

            } else if (wifi == State.CONNECTED || wifi == State.CONNECTING) {

                Log.e("mmmmmmmmmmmmmv", "wifi");
                // Three spaces separate the carrier name from the Wi-Fi tag, so a carrier named
                // "Net" becomes "Net   Wi-Fi".
                SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");
            }

        } catch (Exception e) {

            // Any exception in the two lookups falls back to a Wi-Fi-only check.
            check_if_wifi_conected();

            // Clearing the signal text leaves the "sig" slot empty until the phone state listener
            // writes it again on its next callback.
            SavePreferences("my_signal", "");

        }
    }

    /**
     * Wi-Fi-only version of the check in gettype: it appends "   Wi-Fi" when Wi-Fi is connected or
     * connecting, otherwise writes the name back unchanged.
     */
    private void check_if_wifi_conected() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String name_3g = sharedPreferences.getString("name_3g_wifi", "");

        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (wifi == State.CONNECTED || wifi == State.CONNECTING) {

            Log.e("mmmmmmmmmmmmmf", "wifi");
            SavePreferences("name_3g_wifi", name_3g + "   Wi-Fi");

        } else {

            // Rewrites the same text, so the stored name is unchanged.
            SavePreferences("name_3g_wifi", "" + name_3g);
        }
    }

    /**
     * Maps the mobile network type to a suffix: HSDPA, HSUPA, HSPA and HSPAP give " (3g+)", GPRS
     * and EDGE " (2g+)", CDMA and UMTS " (3g)", 1xRTT " (2g)" and LTE " (4g)". The EVDO types,
     * eHRPD, iDEN and unknown keep the bare name; a type with no case writes nothing, which also
     * keeps it.
     */
    private void type() {
        String name_3g;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        name_3g = sharedPreferences.getString("name_3g_wifi", "");

        TelephonyManager teleMan = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // The type is read when the refresh runs, so the suffix follows the current radio
        // technology, for example "Net (4g)".
        int networkType = teleMan.getNetworkType();
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                Log.e("mmmmmmmmmmmmm", "type :HSDPA (3g+)");
                SavePreferences("name_3g_wifi", name_3g + " (3g+)");
                break;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                Log.e("mmmmmmmmmmmmm", "type :HSUPA(3g+) ");
                SavePreferences("name_3g_wifi", name_3g + " (3g+)");
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                Log.e("mmmmmmmmmmmmm", "type :HSPA (3g+)");
                SavePreferences("name_3g_wifi", name_3g + " (3g+)");
                break;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                Log.e("mmmmmmmmmmmmm", "type : HSPA(3g+)");
                SavePreferences("name_3g_wifi", name_3g + " (3g+)");
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                Log.e("mmmmmmmmmmmmm", "type :GPRS(2.5g) ");
                SavePreferences("name_3g_wifi", name_3g + " (2g+)");
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                Log.e("mmmmmmmmmmmmm", "type : EDGE (2g+)");
                SavePreferences("name_3g_wifi", name_3g + " (2g+)");
                break;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                Log.e("mmmmmmmmmmmmm", "type :CDMA (3g)");
                SavePreferences("name_3g_wifi", name_3g + " (3g)");
                break;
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
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                Log.e("mmmmmmmmmmmmm", "type :1xRTT(2g) ");
                SavePreferences("name_3g_wifi", name_3g + " (2g)");
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                Log.e("mmmmmmmmmmmmm", "type : UMTS (3g)");
                SavePreferences("name_3g_wifi", name_3g + " (3g)");
                break;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                Log.e("mmmmmmmmmmmmm", "type :Unknown ");
                SavePreferences("name_3g_wifi", name_3g);
                break;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                Log.e("mmmmmmmmmmmmm", "type : eHRPD");
                SavePreferences("name_3g_wifi", name_3g);
                break;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                Log.e("mmmmmmmmmmmmm", "type :iDen ");
                SavePreferences("name_3g_wifi", name_3g);
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                Log.e("mmmmmmmmmmmmm", "type :LTE (4g) ");
                SavePreferences("name_3g_wifi", name_3g + " (4g)");
                break;
        }
    }

    /**
     * Chooses between the quiet-hours check and registering the warning receiver directly, based
     * on "q_hours_key".
     */
    private void lowbat() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String power_save = sharedPreferences.getString("q_hours_key", "");

        // Only the exact text "yes" enables quiet hours; anything else, including the empty
        // default, registers the receiver on every refresh.
        if (power_save.equals("yes")) {

            low_bat();

        } else {

            hours_ok_so_show();
        }

    }

    /**
     * Compares the "HH:mm" texts lexically, which orders zero-padded 24-hour times correctly.
     * Sleep "23:00" with wake "07:00" goes to the sleep-greater check because the quiet window
     * crosses midnight; sleep "01:00" with wake "06:00" goes to the wake-greater check.
     */
    private void low_bat() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
        String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
        DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
        String currentTime = newDateFormat.format(new Date());

        // Equal times, such as both defaults "00:00", also take the wake-greater path.
        if (user_wake_time.compareTo(user_sleep_time) >= 0) {

            Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so wake is grater");

            check_quiet_hours_wake_grater();

        } else {

            Log.e("time time time", "sleep time is " + user_sleep_time + " and wake time is " + user_wake_time + " so sleep is grater");

            check_quiet_hours_sleep_grater();
        }
    }

    /**
     * Handles a quiet window that crosses midnight: the receiver is registered only between wake
     * and sleep time, both ends included. With sleep "23:00" and wake "07:00", 12:30 registers it
     * and 02:00 does not.
     */
    private void check_quiet_hours_sleep_grater() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
        String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
        DateFormat newDateFormat = new SimpleDateFormat("HH:mm");
        String currentTime = newDateFormat.format(new Date());

        // Parsing a bare "HH:mm" text yields a Date on the same base day each time, so the getTime
        // comparisons below compare times of day only.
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

        // Outside quiet hours: between wake time and sleep time
        if (myDate.getTime() >= d2.getTime()) {

            if (myDate.getTime() <= d1.getTime()) {

                hours_ok_so_show();
            }

        }
    }

    /**
     * Handles a quiet window within one day. With sleep "01:00" and wake "06:00", 00:30 and 06:30
     * register the receiver while 03:00 does not. With both at "00:00" only the minute 00:00
     * itself is skipped, because every other time is after the wake time.
     */
    private void check_quiet_hours_wake_grater() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String user_sleep_time = sharedPreferences.getString("quiet_hours_from", "00:00");
        String user_wake_time = sharedPreferences.getString("quiet_hours_to", "00:00");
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

        // Outside quiet hours: before sleep time or after wake time
        if (myDate.getTime() < d1.getTime() || myDate.getTime() > d2.getTime()) {

            hours_ok_so_show();

        }

    }

    /**
     * Registers a new battery receiver on every call, replacing the previous one.
     * ACTION_BATTERY_CHANGED is sticky, so the receiver fires immediately with the last state.
     * Each receiver also removes itself after it has sounded a warning.
     */
    private void hours_ok_so_show() {

        BroadcastReceiver receiver = new BroadcastReceiver() {

            public void onReceive(Context context, Intent intent) {

                // -1 when the extra is missing, which matches none of the three branches, so that
                // broadcast is ignored.
                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                // On AC, "notilow" is set to "warn", arming the low-battery warning for the next
                // time the device runs on battery. The full-charge alert needs the stored text
                // "100%", "warn_full_bat" set to "yes" and "noti" still at "noyichar"; after it
                // sounds, "noti" becomes "dontnoti", so it sounds once per charge.
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {

                    SavePreferences("notilow", "warn");

                    String noticgarged = "noyichar";
                    String full = "100";
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                    // The level comes from the stored "raw_persentage" text written by
                    // mBatInfoReceiver, not from this broadcast's extras.
                    String persentage = sharedPreferences.getString("raw_persentage", "");
                    String full_waring = sharedPreferences.getString("warn_full_bat", "no");
                    String noti = sharedPreferences.getString("noti", "noyichar");

                    if (persentage.equals(full + "%")) {
                        if (full_waring.equals("yes")) {
                            if (noticgarged.equals(noti)) {

                                vibrator.vibrate(100);

                                MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
                                mp.start();

                                // Unregistering itself stops further checks until the next refresh
                                // registers a fresh receiver; hoursReceiver still refers to this
                                // one, which unregisterHoursReceiver handles.
                                unregisterReceiver(this);
                                SavePreferences("noti", "dontnoti");
                            }
                        }
                    }

                } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {

                    // USB charging follows the same rules as AC: arm the low warning, then alert
                    // once at "100%".
                    SavePreferences("notilow", "warn");

                    String full = "100";
                    String noticgarged = "noyichar";
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    String persentage = sharedPreferences.getString("raw_persentage", "");
                    String noti = sharedPreferences.getString("noti", "noyichar");
                    String full_waring = sharedPreferences.getString("warn_full_bat", "no");

                    if (persentage.equals(full + "%")) {
                        if (full_waring.equals("yes")) {
                            if (noticgarged.equals(noti)) {

                                vibrator.vibrate(100);

                                MediaPlayer mp = MediaPlayer.create(context, R.raw.alpha);
                                mp.start();

                                unregisterReceiver(this);
                                SavePreferences("noti", "dontnoti");
                            }
                        }
                    }

                } else if (plugged == 0) {

                    // On battery the power-save check runs first, then "noti" is reset to
                    // "noyichar".
                    powersave();

                    // Resetting "noti" re-arms the full-charge alert for the next charge.
                    SavePreferences("noti", "noyichar");

                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

                    String keyLeNum = sharedPreferences.getString("key_low_bat_per", "");
                    String warn_low_bat = sharedPreferences.getString("warn_low_bat", "");

                    String persentage = sharedPreferences.getString("raw_persentage", "");
                    String notilow = sharedPreferences.getString("notilow", "");
                    String chargelevnoti = sharedPreferences.getString("chargelevnoti", "");

                    // Both texts must contain "%" before anything is parsed: with "raw_persentage"
                    // "15%" and "key_low_bat_per" "20%", current 15 is at or below limit 20, so
                    // the warning fires if enabled and armed. A limit stored without "%" skips the
                    // check.
                    String c = String.valueOf(persentage);
                    String l = String.valueOf(keyLeNum);
                    String n = sharedPreferences.getString("warn_noti_plugged", "no");
                    if (c.contains("%")) {

                        c = c.replace("%", "");
                        String cu = c;
                        if (l.contains("%")) {

                            l = l.replace("%", "");
                            String lim = l;
                            // After removing "%", "20%" parses as 20; a negative limit disables
                            // the warning through the check below.
                            int limit = Integer.parseInt(lim.toString());
                            int current = Integer.parseInt(cu.toString());

                            if (limit >= 0) {
                                if (current <= limit) {

                                    if (warn_low_bat.equals("yes")) {

                                        if (notilow.equals("warn")) {

                                            // Notify the user
                                            vibrator.vibrate(100);

                                            MediaPlayer mp = MediaPlayer.create(context, R.raw.instance);
                                            mp.start();
                                            // Clearing "notilow" disarms the warning until a
                                            // charger sets it back to "warn", so it sounds once
                                            // per discharge.
                                            SavePreferences("notilow", "");

                                            Toast.makeText(Expandable_Diverse.this, "Battery low " + persentage, Toast.LENGTH_LONG).show();


                                            // The receiver only removes itself after a warning;
                                            // otherwise it stays registered and checks again on
                                            // the next broadcast.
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


        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The previous receiver is removed before the new one is stored and registered, so at most
        // one quiet-hours receiver is active at a time.
        unregisterHoursReceiver();
        hoursReceiver = receiver;
        registerReceiver(receiver, filter);

    }

    /**
     * Removes the current quiet-hours receiver if there is one, then clears the field, so a second
     * call does nothing.
     */
    private void unregisterHoursReceiver() {
        if (hoursReceiver == null) return;
        try {
            unregisterReceiver(hoursReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver already removed itself after sounding a warning.
        }
        hoursReceiver = null;
    }

    /**
     * Starts Turn_On_Power_Save when "power_save_key" is "yes", the one-shot flag
     * "key_notif_Power_save" is "yes" and the stored level is at or below
     * "key_low_power_save_per". For example, "18%" against "20%" starts the service and sets the
     * flag to "no", so later broadcasts do not start it again until the flag reads "yes" again.
     * Both texts need a "%" or nothing happens.
     */
    private void powersave() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        String power = sharedPreferences.getString("power_save_key", "no");
        String persentage = sharedPreferences.getString("raw_persentage", "");

        String keyLeNum = sharedPreferences.getString("key_low_power_save_per", "");
        String nofi_power_save = sharedPreferences.getString("key_notif_Power_save", "no");

        String c = String.valueOf(persentage);
        String l = String.valueOf(keyLeNum);
        String n = sharedPreferences.getString("warn_noti_plugged", "no");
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

                        if (power.equals("yes")) {
                            if (nofi_power_save.equals("yes")) {

                                startService(new Intent(this, Turn_On_Power_Save.class));
                                SavePreferences("key_notif_Power_save", "no");


                            }
                        }

                    }
                }

            }
        }
    }

    /**
     * Resets the monthly call minutes on the configured reset day.
     */
    private void set_alarm() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String reset = sharedPreferences.getString("reset_day", "1");

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        String calDay = String.valueOf(day);

        String have_we_reset_today = sharedPreferences.getString("already_reset", "no");

        // Day numbers are compared as text, so "reset_day" "15" matches String.valueOf(15) on the
        // fifteenth.
        if (reset.equals(calDay)) {

            if (!have_we_reset_today.equals("yes")) {

                // Both counters are written as "00", which showNotification parses as 0 for the
                // monthly limit check.
                SavePreferences("m_mins", "00");
                SavePreferences("m_sec", "00");

                // "already_reset" makes the reset happen on the first refresh of the matching day
                // only.
                SavePreferences("already_reset", "yes");
            }

        } else {

            // Any refresh on another day clears the flag, re-arming the reset for the next
            // matching day.
            SavePreferences("already_reset", "no");

        }


    }

    /**
     * Registers the level-trend receiver. Each broadcast compares the scaled level with the stored
     * "current_level" and, depending on the charger type, records whether the level fell while
     * plugged in, moves the reference time and level, and calls the matching estimate method.
     */
    private void batteryLevel2() {

        batteryLevelReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Expandable_Diverse.this);

                // per is the level stored by an earlier broadcast, so comparing it with level
                // tells a rise from a fall.
                String per = sharedPreferences.getString("current_level", "0");
                String first = sharedPreferences.getString("going_down_first", "yes");
                String just_plugged = sharedPreferences.getString("current_level_ave_c_if_just_plugged", "0");

                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                String currentDateandTime = sdf.format(new Date());

                // The stored levels are String.valueOf of an int, including -1 when the extras
                // were missing, so parsing them succeeds.
                int int_per = Integer.parseInt(per);

                int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                int level = -1;

                // Scales the raw level to a percentage: raw 45 with scale 50 gives 90; if either
                // extra is missing or the scale is 0, level stays -1.
                if (rawlevel >= 0 && scale > 0) {
                    level = (rawlevel * 100) / scale;
                }

                // per_diff is measured against "current_level_ave_c_if_just_plugged", default "0",
                // and is read only by the branch for other plug types.
                int int_per_av = Integer.parseInt(just_plugged);

                long per_diff;

                if (level > int_per_av) {

                    per_diff = int_per - int_per_av;

                } else {

                    per_diff = int_per_av - int_per;
                }

                int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);

                // On AC, a fall below the stored level sets "charging_but_still_going_down" and
                // restarts the measurement here; a rise clears that mark; an equal level clears it
                // only while "iv_just_been_plugged_so_clear_going_down" is "yes", then sets that
                // flag to "no".
                if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {

                    if (int_per > level) {

                        SavePreferences("charging_but_still_going_down", "yes");

                        // Writing the current time to "un_plug_plug" and the level to
                        // "current_level_ave" makes the estimate start over: elapsed time and
                        // level change are both measured from this broadcast.
                        SavePreferences("current_level", String.valueOf(level));
                        SavePreferences("un_plug_plug", currentDateandTime);
                        SavePreferences("current_level_ave", String.valueOf(level));
                        SavePreferences("going_down_first", "no");

                        // current_level was written before this call, so time_ac works with this
                        // broadcast's level.
                        time_ac();

                    } else if (level > int_per) {

                        SavePreferences("charging_but_still_going_down", "no");
                        SavePreferences("current_level", String.valueOf(level));
                        time_ac();

                    } else {

                        // Level unchanged: "going_down_first" goes back to "yes".
                        SavePreferences("going_down_first", "yes");

                        if (int_per == level) {

                            String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");

                            if (just_been_plugged.equals("yes")) {

                                SavePreferences("charging_but_still_going_down", "no");
                                SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");

                                time_ac();
                            }
                        }

                    }

                } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {

                    // USB uses the same rules as AC, calling time_usb instead.
                    if (int_per > level) {

                        SavePreferences("charging_but_still_going_down", "yes");

                        SavePreferences("current_level", String.valueOf(level));
                        SavePreferences("un_plug_plug", currentDateandTime);
                        SavePreferences("current_level_ave", String.valueOf(level));
                        SavePreferences("going_down_first", "no");

                        time_usb();

                    } else if (level > int_per) {

                        SavePreferences("charging_but_still_going_down", "no");
                        SavePreferences("current_level", String.valueOf(level));

                        time_usb();

                    } else {

                        SavePreferences("going_down_first", "yes");

                        if (int_per == level) {

                            String just_been_plugged = sharedPreferences.getString("iv_just_been_plugged_so_clear_going_down", "yes");

                            if (just_been_plugged.equals("yes")) {

                                SavePreferences("charging_but_still_going_down", "no");
                                SavePreferences("iv_just_been_plugged_so_clear_going_down", "no");

                                time_usb();
                            }
                        }

                    }

                } else if (plugged == 0) {

                    // On battery, time_battery runs before "current_level" is updated, so its
                    // estimate uses the level stored by the previous broadcast.
                    SavePreferences("going_down_first", "yes");
                    time_battery();
                    SavePreferences("current_level", String.valueOf(level));

                } else {

                    // Any other plug value, including -1 for a missing extra: the first fall
                    // restarts the reference time and level, later falls only set the mark when
                    // per_diff exceeds 1. current_level is not updated here.
                    if (int_per > level) {
                        if (first.equals("yes")) {
                            SavePreferences("charging_but_still_going_down", "yes");

                            SavePreferences("un_plug_plug", currentDateandTime);
                            SavePreferences("current_level_ave", String.valueOf(level));
                            SavePreferences("going_down_first", "no");

                        } else {
                            // Example: stored level 60, reference 57 and current level 58 give
                            // per_diff 60 - 57 = 3, which sets the mark.
                            if (per_diff > 1) {

                                SavePreferences("charging_but_still_going_down", "yes");

                            }
                        }

                    }

                    // time_usb runs in this branch whether or not the level fell, using the USB
                    // fallback rates.
                    time_usb();

                }
            }

        };

        // Because the broadcast is sticky, the receiver runs once with the current battery state
        // right after registration.
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryLevelReceiver, batteryLevelFilter);

    }

    /**
     * Estimates drain and charge times from the average rate since "un_plug_plug". day is seconds
     * per percent: 7200 s over a 10-point change gives 720, so draining 50% takes 720 × 50 = 36000
     * s, 600 minutes, shown as 10h 0m.
     */
    private void time_usb() {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());
        // Without a stored reference time the default is now, so elapsed time is 0 and both
        // estimates fall back to the fixed rates.
        String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
        String plugged = sharedPreferences.getString("are_we_on_the_same_plugged", "");

        String per = sharedPreferences.getString("current_level", "0");
        String per_av = sharedPreferences.getString("current_level_ave", "0");

        int int_per = Integer.parseInt(per);
        int int_per_av = Integer.parseInt(per_av);

        long per_diff;

        if (int_per > int_per_av) {

            per_diff = int_per - int_per_av;

        } else {

            per_diff = int_per_av - int_per;
        }

        // Percent still missing to full charge: at 60% it is 40.
        long whats_left_if_charging = 100 - int_per;
        long l = int_per;

        String stopdate = sdf.format(new Date());

        try {

            Date d1 = sdf.parse(time1);
            Date d2 = sdf.parse(stopdate);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            // Milliseconds to whole seconds, truncating.
            long diff_in_Seconds = diff / 1000;
            long day = 0;

            // A zero level change leaves day at 0, which avoids dividing by zero and sends both
            // estimates to the fallback rates.
            if (per_diff != 0) {

                day = diff_in_Seconds / per_diff;
            }
            long charging = day * l;
            long charging1 = charging / 60;
            long hours_down;
            long minutes_down;

            // Under 100 minutes the measured rate is replaced by a fixed 6 minutes per percent,
            // used directly as minutes: 50% gives 300, shown as 5h 0m.
            if (charging1 < 100) {

                charging = (long) int_per * 6;
                charging1 = charging / 60;
                hours_down = charging1;
                minutes_down = charging % 60;
            } else {

                // Above the threshold, charging1 holds minutes, split into hours and the
                // remainder.
                hours_down = charging1 / 60;
                minutes_down = charging1 % 60;
            }

            // The charge time uses the missing percent: 40 missing at 720 s each is 28800 s, 480
            // minutes, 8h 0m.
            long charging11 = day * whats_left_if_charging;
            charging11 = charging11 / 60;
            long hours_ch;
            long minutes_ch;

            // The USB fallback is 3 minutes per missing percent: 40 gives 120, shown as 2h 0m.
            if (charging11 < 100) {

                charging11 = whats_left_if_charging * 3;
                hours_ch = charging11 / 60;
                minutes_ch = charging11 % 60;
            } else {

                hours_ch = charging11 / 60;
                minutes_ch = charging11 % 60;
            }

            // The mark defaults to "yes" when unset. When set, the drain message is written once
            // and the mark cleared, so the next call shows the charge estimate unless
            // batteryLevel2 records another fall.
            String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");

            if (ch.equals("yes")) {

                SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours_down + "h " + minutes_down + "m");
                SavePreferences("charging_but_still_going_down", "no");
                SavePreferences("Smart_charge_rate", "charging_going_down");

            } else {

                SavePreferences("Smart_charge_rate", "charging_usb");
                SavePreferences("est_time_one_ave", "Charged in: " + hours_ch + "h " + minutes_ch + "m");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written whether or not parsing succeeded.
        SavePreferences("last_time", currentDateandTime);
        SavePreferences("last_per", per);
    }

    /**
     * Drain estimate on battery. per_diff is reference minus current, so from 80% down to 70% over
     * 3600 s gives 360 s per percent; the remaining 70% lasts 25200 s, 420 minutes, 7h 0m.
     */
    private void time_battery() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());
        String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
        String plugged = sharedPreferences.getString("are_we_on_the_same_plugged", "");

        String per = sharedPreferences.getString("current_level", "0");
        String per_av = sharedPreferences.getString("current_level_ave", "0");

        long int_per = Long.parseLong(per);
        long int_per_av = Long.parseLong(per_av);

        // There is no absolute value here: a level that rose since the reference makes per_diff
        // negative, so day and charging turn negative and the fallback below applies.
        long per_diff = int_per_av - int_per;
        long l = int_per;

        String stopdate = sdf.format(new Date());

        try {

            Date d1 = sdf.parse(time1);
            Date d2 = sdf.parse(stopdate);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            long diff_in_Seconds = diff / 1000;

            long day = 0;
            // Zero change keeps day at 0, which also leads to the fallback.
            if (per_diff != 0) {

                day = diff_in_Seconds / per_diff;
            }
            long charging = day * l;
            long charging1 = charging / 60;
            long hours_down;
            long minutes_down;

            // Below 3 minutes the fallback of 6 minutes per remaining percent applies: 30% gives
            // 180 minutes, shown as 3h 0m.
            if (charging1 < 3) {

                charging = int_per * 6;
                charging1 = charging / 60;
                hours_down = charging1;
                minutes_down = charging % 60;
            } else {

                hours_down = charging1 / 60;
                minutes_down = charging1 % 60;
            }

            // "on_bat" is the state under which smart mode checks the minute limit and the SD
            // space.
            SavePreferences("Smart_charge_rate", "on_bat");
            SavePreferences("est_time_one_ave", "Battery flat in: " + hours_down + "h " + minutes_down + "m");

        } catch (Exception e) {

            e.printStackTrace();

            // A parse failure is printed and also shown as a long toast.
            Toast.makeText(Expandable_Diverse.this, String.valueOf(" catch , " + e), Toast.LENGTH_LONG).show();

        }
        SavePreferences("last_time", currentDateandTime);
        SavePreferences("last_per", per);
    }

    /**
     * Same calculation as time_usb, but with a charge fallback of 2 minutes per missing percent,
     * and the state written on a rise is "charging_ac".
     */
    private void time_ac() {

        Log.d("day", String.valueOf(" timeusb, "));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());
        String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
        String plugged = sharedPreferences.getString("are_we_on_the_same_plugged", "");
        String per = sharedPreferences.getString("current_level", "0");
        String per_av = sharedPreferences.getString("current_level_ave", "0");
        int int_per = Integer.parseInt(per);
        int int_per_av = Integer.parseInt(per_av);

        long per_diff;
        if (int_per > int_per_av) {
            per_diff = int_per - int_per_av;
        } else {
            per_diff = int_per_av - int_per;
        }

        // Percent still missing to full: at 60% it is 40, which gives 80 fallback minutes, 1h 20m.
        long whats_left_if_charging = 100 - int_per;
        long l = int_per;

        String stopdate = sdf.format(new Date());
        try {
            Date d1 = sdf.parse(time1);
            Date d2 = sdf.parse(stopdate);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();
            long diff_in_Seconds = diff / 1000;
            long day = 0;
            if (per_diff != 0) {
                day = diff_in_Seconds / per_diff;
            }
            long charging = day * l;
            long charging1 = charging / 60;
            long hours_down;
            long minutes_down;
            // Under 100 measured minutes the fixed 6 minutes per percent replaces the rate, as in
            // time_usb.
            if (charging1 < 100) {
                charging = int_per * 6;
                charging1 = charging / 60;
                hours_down = charging1;
                minutes_down = charging % 60;
            } else {
                hours_down = charging1 / 60;
                minutes_down = charging1 % 60;
            }

            long charging11 = day * whats_left_if_charging;
            charging11 = charging11 / 60;
            long hours_ch;
            long minutes_ch;

            // The AC fallback uses 2 minutes per missing percent.
            if (charging11 < 100) {
                charging11 = whats_left_if_charging * 2;
                hours_ch = charging11 / 60;
                minutes_ch = charging11 % 60;
            } else {
                hours_ch = charging11 / 60;
                minutes_ch = charging11 % 60;
            }

            // As in time_usb, a set mark produces one drain message and is then cleared.
            String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");
            if (ch.equals("yes")) {
                SavePreferences("est_time_one_ave", "Charging too slow! flat in " + hours_down + "h " + minutes_down + "m");
                SavePreferences("charging_but_still_going_down", "no");
                SavePreferences("Smart_charge_rate", "charging_going_down");
            } else {

                SavePreferences("Smart_charge_rate", "charging_ac");
                SavePreferences("est_time_one_ave", "Charged in: " + hours_ch + "h " + minutes_ch + "m");
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        SavePreferences("last_time", currentDateandTime);
        SavePreferences("last_per", per);
    }

    /**
     * Writes the raw GSM signal value from each signal change as a labelled line, shown through
     * the "sig" slot key; callbacks arrive from registration in mBatInfoReceiver until LISTEN_NONE
     * in onDestroy.
     */
    private class MyPhoneStateListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // The value is stored without conversion, for example "Signal strength:  17".
            SavePreferences("my_signal", "Signal strength:  " + String.valueOf(signalStrength.getGsmSignalStrength()));

        }
    }

    /**
     * Cancels any alarms for the eleven other notification services, then schedules this service
     * every minute. cancel removes alarms whose PendingIntent matches the same service Intent with
     * request code 0; cancelling one with no alarm does nothing.
     */
    private void set_alarm_for_noti() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        String the_icon = sp.getString("what_icon", "blue");

        String noti = sp.getString("start_noti_service", "yes");

        Intent iHeartBeatService12 = new Intent(this, Expandable_Blue.class);

        PendingIntent piHeartBeatService12 = PendingIntent.getService(this, 0, iHeartBeatService12, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager12 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            // Each cancel has its own try block, so an exception is only logged and the remaining
            // cancels still run.
            alarmManager12.cancel(piHeartBeatService12);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService122 = new Intent(this, Expandable_Red.class);

        PendingIntent piHeartBeatService122 = PendingIntent.getService(this, 0, iHeartBeatService122, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager122 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager122.cancel(piHeartBeatService122);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService1223 = new Intent(this, Expandable_Green.class);

        PendingIntent piHeartBeatService1223 = PendingIntent.getService(this, 0, iHeartBeatService1223, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager1223 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager1223.cancel(piHeartBeatService1223);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService12233 = new Intent(this, Expandable_Orange.class);

        PendingIntent piHeartBeatService12233 = PendingIntent.getService(this, 0, iHeartBeatService12233, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager12233 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager12233.cancel(piHeartBeatService12233);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService122334 = new Intent(this, Expandable_Yellow.class);

        PendingIntent piHeartBeatService122334 = PendingIntent.getService(this, 0, iHeartBeatService122334, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager122334 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager122334.cancel(piHeartBeatService122334);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService1223344 = new Intent(this, Expandable_White.class);

        PendingIntent piHeartBeatService1223344 = PendingIntent.getService(this, 0, iHeartBeatService1223344, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager1223344 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager1223344.cancel(piHeartBeatService1223344);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService1 = new Intent(this, Expandable_Low_Blue.class);

        PendingIntent piHeartBeatService1 = PendingIntent.getService(this, 0, iHeartBeatService1, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager1 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager1.cancel(piHeartBeatService1);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService122334456 = new Intent(this, Expandable_Low_Green.class);

        PendingIntent piHeartBeatService122334456 = PendingIntent.getService(this, 0, iHeartBeatService122334456, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager122334456 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager122334456.cancel(piHeartBeatService122334456);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService1223344567 = new Intent(this, Expandable_Low_Yellow.class);

        PendingIntent piHeartBeatService1223344567 = PendingIntent.getService(this, 0, iHeartBeatService1223344567, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager1223344567 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager1223344567.cancel(piHeartBeatService1223344567);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService12233445677 = new Intent(this, Expandable_Low_Orange.class);

        PendingIntent piHeartBeatService12233445677 = PendingIntent.getService(this, 0, iHeartBeatService12233445677, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager12233445677 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager12233445677.cancel(piHeartBeatService12233445677);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }

        Intent iHeartBeatService122334456778 = new Intent(this, Expandable_Low_White.class);

        PendingIntent piHeartBeatService122334456778 = PendingIntent.getService(this, 0, iHeartBeatService122334456778, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager122334456778 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        try {
            alarmManager122334456778.cancel(piHeartBeatService122334456778);
        } catch (Exception e) {
            Log.d("catch", String.valueOf(e));
        }


        // The PendingIntent targets this service itself, with FLAG_UPDATE_CURRENT and request code
        // 0.
        Intent iHeartBeatService = new Intent(this, Expandable_Diverse.class);

        PendingIntent piHeartBeatService = PendingIntent.getService(this, 0, iHeartBeatService, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        // setRepeating with an equal PendingIntent replaces any earlier alarm, so repeated
        // onCreate calls keep a single schedule. RTC fires on wall-clock time without waking the
        // device. Each firing calls startService; while an instance is running it is not created
        // again, so the setup in onCreate runs only when the service had stopped.
        alarmManager.setRepeating(AlarmManager.RTC,
                System.currentTimeMillis(),
                60 * 1000,
                piHeartBeatService);

    }
}
