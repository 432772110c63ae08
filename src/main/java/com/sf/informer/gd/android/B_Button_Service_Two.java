/*
 * Runs the quick action saved for slot two each time the service is created, and then stops the
 * service. The type stored under "sc_type_two" selects a handler for "custom", "toggle" or
 * "system", and that handler reads its target from "intent2". Custom targets are package names
 * launched through the package manager, toggle targets start a service or an activity, and system
 * targets open settings screens. Nothing is kept between runs; every method reads the default
 * shared preferences again.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

public class B_Button_Service_Two extends Service {

    /**
     * Binding is refused by returning null; callers start the service, and the work happens during
     * onCreate.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Dispatch comes first and the stop request second, and the stop is issued even when the
        // stored type matched nothing.
        check_what_type_button_one_is();
        all_done_kill_me();
        Log.e("d bug!", "ser start");
    }

    /**
     * Although the ifs are not chained with else, one type string matches at most one literal, so
     * a single handler runs or none does.
     */
    private void check_what_type_button_one_is() {
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);

        // An empty or unrecognised type matches no branch, so no action runs; onCreate still
        // stops the service afterwards.
        String what_type = settings.getString("sc_type_two", "");

        if (what_type.equals("custom")) {
            find_out_what_shortcut_one();
            Log.e("d bug!", "custom");
        }
        if (what_type.equals("toggle")) {
            find_out_what_toggle_one_is();
        }
        if (what_type.equals("system")) {
            find_out_what_system();
        }
    }

    private void find_out_what_shortcut_one() {

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);

        final PackageManager pm = getPackageManager();
        String what_shortcut = "";

        // For the custom type, "intent2" holds a package name, not a serialized intent.
        what_shortcut = settings.getString("intent2", "");

        try {
            // A missing or launcher-less package gives a null intent here; startActivity(null)
            // throws, and the catch shows the long toast in place of a crash.
            Intent launchIntent = pm
                    .getLaunchIntentForPackage(what_shortcut);
            startActivity(launchIntent);
        } catch (Exception e) {
            Toast.makeText(
                    this,
                    "Unable to launch this App... have you deleted it from your device??",
                    Toast.LENGTH_LONG).show();
        }
        // Logged on both the success and the failure path.
        Log.e("d bug!", "launching.... " + what_shortcut);
        all_done_kill_me();
    }

    private void find_out_what_toggle_one_is() {

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Values other than "wifi", "blue" and "bright" start nothing; onCreate stops the
        // service.
        String what_button = settings.getString("intent2", "");

        // The wifi and blue values each start a separate service and then request this one's stop.
        if (what_button.equals("wifi")) {

            Intent intent = new Intent(this, T_WIFI_T.class);
            startService(intent);
            all_done_kill_me();
        }
        if (what_button.equals("blue")) {
            Intent intent = new Intent(this, T_BT_S.class);
            startService(intent);
            all_done_kill_me();
        }
        if (what_button.equals("bright")) {
            Intent dialogIntent = new Intent(this, Dummy_Activity.class);
            // Activities started from a Service context need FLAG_ACTIVITY_NEW_TASK; without it
            // startActivity throws.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialogIntent);
            all_done_kill_me();
        }
    }

    /**
     * Opens one settings screen per recognised value, for example "airplane" to
     * AIRPLANE_MODE_SETTINGS and "nfc" to NFC_SETTINGS, each in a new task because the caller is a
     * service.
     */
    private void find_out_what_system() {

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(this);
        String what_button = settings.getString("intent2", "");

        if (what_button.equals("bat_use")) {
            Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            all_done_kill_me();
        }
        if (what_button.equals("settings")) {
            Intent intent = new Intent("android.settings.SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            all_done_kill_me();
        }
        if (what_button.equals("wifi_settings")) {
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            all_done_kill_me();
        }
        if (what_button.equals("airplane")) {
            Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            all_done_kill_me();
        }
        if (what_button.equals("data")) {
            Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            all_done_kill_me();
        }
        if (what_button.equals("nfc")) {
            Intent intent = new Intent("android.settings.NFC_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            all_done_kill_me();
        }
        if (what_button.equals("gps")) {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            all_done_kill_me();
        }
    }

    /**
     * Requests the stop of this class's service; a matching path calls it from its handler and
     * again from onCreate.
     */
    private void all_done_kill_me() {
        Intent intent = new Intent(this, B_Button_Service_Two.class);
        stopService(intent);
        return;
    }
}
