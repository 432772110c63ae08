/*
 * Carries out the quick action configured for slot one when the service is created, then stops the
 * service. The type saved under "sc_type_one" picks the custom, toggle or system handler, and each
 * of them reads its target from "intent1". Custom launches a package, toggle starts a service or
 * an activity, and system opens a settings screen. Every method reads the default shared
 * preferences afresh, so there is no shared field state.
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

public class B_Buttons_Service extends Service {

	/**
	 * Null from onBind refuses binding; the service is started, and its whole job runs in
	 * onCreate.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The action runs before the stop request, and the stop is sent whether or not any branch
		// matched.
		check_what_type_button_one_is();
		all_done_kill_me();
		Log.e("d bug!", "ser start");
	}

	private void check_what_button() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		String what_button = settings.getString("sc_clicked_button", "");

		if (what_button.equals("one")) { 
			Log.e("d bug!", "button one");
		}
		if (what_button.equals("2")) {

		}
		if (what_button.equals("3")) {

		}

	}

	/**
	 * Separate ifs, but a given string can equal only one literal, so at most one handler runs.
	 */
	private void check_what_type_button_one_is() {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);

		// An empty or unrecognised type performs nothing; onCreate still stops the service
		// afterwards.
		String what_type = settings.getString("sc_type_one", "");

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

		what_shortcut = settings.getString("intent1", "");

		try {
			// A null intent comes back for a package that is absent or has no launcher entry;
			// startActivity then throws and the catch shows the long toast.
			Intent launchIntent = pm
					.getLaunchIntentForPackage(what_shortcut);
			startActivity(launchIntent);
		} catch (Exception e) {
			Toast.makeText(
					this,
					"Unable to launch this App... have you deleted it from your device??",
					Toast.LENGTH_LONG).show();
		}
		// Written whether or not the launch succeeded.
		Log.e("d bug!", "launching.... " + what_shortcut);
		all_done_kill_me();
	}

	private void find_out_what_toggle_one_is() {

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Only "wifi", "blue" and "bright" act; any other value is stopped by onCreate.
		String what_button = settings.getString("intent1", "");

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
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service, not
			// from an activity.
			dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(dialogIntent);
			all_done_kill_me();
		}
	}

	/**
	 * Each recognised value opens one settings screen in a new task, for example "wifi_settings"
	 * to WIFI_SETTINGS and "bat_use" to ACTION_POWER_USAGE_SUMMARY.
	 */
	private void find_out_what_system() {

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(this);
		String what_button = settings.getString("intent1", "");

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
	 * Stops the service named by this class; matching paths reach it from a handler and again from
	 * onCreate.
	 */
	private void all_done_kill_me() {
		Intent intent = new Intent(this, B_Buttons_Service.class);
		stopService(intent);
		return;
	}
}
