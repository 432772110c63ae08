package com.sf.informer.gd.android;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Opened by the notification's GPS button: GPS can't be switched from an app, so it shows
 * Dio_GPS_Toggle, which offers the location settings, and closes when the dialog is done.
 */
public class T_GPS_T extends FragmentActivity implements
		Dio_GPS_Toggle.Dio_GPS_ToggleListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start. After recreation the fragment manager restores the dialog itself,
		// and showing it again would add a second one.
		if (savedInstanceState == null) {
			new Dio_GPS_Toggle().show(getSupportFragmentManager(), "gps_toggle");
		}
	}

	@Override
	public void onFinishEditDialog(String inputText) {
		// Closes whatever the dialog returns; inputText is unused.
		finish();
	}
}
