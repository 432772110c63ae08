/*
 * Reacts to each broadcast it receives by starting Bat_service. It also stores the current local
 * time, in "MM/dd/yyyy HH:mm:ss" form, under "un_plug_plug", and sets
 * "iv_just_been_plugged_so_clear_going_down" to "yes". It registers itself as a preference
 * listener, and that listener only drops the stored prefs reference when any key changes.
 */
package com.sf.informer.gd.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Bat_receiver extends BroadcastReceiver implements 
	OnSharedPreferenceChangeListener {
	SharedPreferences prefs = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		 prefs.registerOnSharedPreferenceChangeListener(this);
		Intent startService = new Intent(context, Bat_service.class);
		context.startService(startService);

		// Uses the device's default locale and time zone; HH gives a 24-hour clock.
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		String currentDateTimeString2 = sdf2.format(new Date());
		SavePreferences("un_plug_plug", currentDateTimeString2, context);
		SavePreferences("iv_just_been_plugged_so_clear_going_down", "yes",
				context);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	
	}
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Fires for a change to any key and only clears the field; nothing is saved or
		// unregistered here.
		prefs = null;

	}

	private void SavePreferences(String key, String value, Context con) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(con);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
