/*
 * Posts an ongoing "charging" notification when the service is created. The text depends on the
 * charge source stored under "usbon" in the default shared preferences. The notification reuses ID
 * 1234, so each new post replaces the previous charging notification. Tapping it launches the app
 * whose package name is stored under "intent1", which defaults to this app.
 */
package com.sf.informer.gd.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.util.Date;

public class Charging extends Service {
	private NotificationManager notMan;
	private final int ID_NOT21 = 1;

	@Override
	public IBinder onBind(Intent arg0) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notMan = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		showNotification();

	}

	/**
	 * Chooses the icon and title from the stored charge source, "usbcharge" for USB or "accharge"
	 * for AC; any other value, or none, posts nothing. The start time uses the device's default
	 * time format.
	 */
	private void showNotification() {
		SharedPreferences sharedPreferences1 = PreferenceManager
				.getDefaultSharedPreferences(Charging.this);
		String usb = sharedPreferences1.getString("usbon", null);
		String currentDateTimeString = DateFormat.getTimeInstance().format(
				new Date());
		SharedPreferences sharedP = PreferenceManager
				.getDefaultSharedPreferences(this);
		String one = sharedP.getString("intent1",
				"com.sf.informer.gd.android");
		PackageManager pm = getPackageManager();
		Intent my_one = pm.getLaunchIntentForPackage(one);
		// A package with no launchable activity gives a null intent, so an empty Intent is used
		// instead to keep the PendingIntent valid.
		if (my_one == null) {
			my_one = new Intent();
		}
		PendingIntent the_one = PendingIntent
				.getActivity(this, 0, my_one, 0);
		String onusb = "usbcharge";
		String onac = "accharge";
		String usbcon = "USB Contected";
		String accon = "AC Conected";

		if (onusb.equals(usb)) {
			NotificationManager notifManager;
			notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			final Notification note = new Notification(R.drawable.charge_usb,
					usbcon, System.currentTimeMillis());
			// The earlier notification with this ID is cancelled before the new one is posted with
			// the same ID, so only one charging notification is ever visible.
			notifManager.cancel(1234);

			note.setLatestEventInfo(
					Charging.this,
					usbcon,
					"Charging since " + currentDateTimeString, the_one);

			// FLAG_ONLY_ALERT_ONCE suppresses sound and vibration on re-posts; FLAG_ONGOING_EVENT
			// stops the user from swiping the notification away.
			note.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
			note.flags |= Notification.FLAG_ONGOING_EVENT;
			notifManager.notify(1234, note);

		} else if (onac.equals(usb)) {
			NotificationManager notifManager;
			notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			final Notification note = new Notification(R.drawable.charge_plug,
					accon, System.currentTimeMillis());
			notifManager.cancel(1234);

			note.setLatestEventInfo(Charging.this, accon,
					"Charging since " + currentDateTimeString, the_one);

			note.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
			note.flags |= Notification.FLAG_ONGOING_EVENT;
			notifManager.notify(1234, note);

		}

	}

	private void notiff() {

		// get the launch intent of the selected icon app
		SharedPreferences sharedP = PreferenceManager
				.getDefaultSharedPreferences(this);
		String one = sharedP.getString("intent1",
				"com.sf.informer.gd.android");
		PackageManager pm = getPackageManager();
		Intent my_one = pm.getLaunchIntentForPackage(one);
		PendingIntent the_one = PendingIntent
				.getActivity(this, 0, my_one, 0);

		SharedPreferences sharedp = PreferenceManager
				.getDefaultSharedPreferences(this);
		String mytitle = sharedp.getString("notititle", "Updates Available");
		SharedPreferences sharedp1 = PreferenceManager
				.getDefaultSharedPreferences(this);
		String mydescr = sharedp1.getString("notidescrp",
				"updates are available");
		SharedPreferences sharedPreferences4 = PreferenceManager
				.getDefaultSharedPreferences(this);

		NotificationManager notifManager;
		notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification note = new Notification(R.drawable.charge_plug,
				mytitle, System.currentTimeMillis());

		notifManager.cancel(1234);

		note.setLatestEventInfo(this, mytitle, mydescr, the_one);

		note.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		note.flags |= Notification.FLAG_ONGOING_EVENT;
		notifManager.notify(1234, note);

	}

}
