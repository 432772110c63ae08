/*
 * Removes the notification posted under ID 1 and then stops itself. All the work happens in
 * onCreate, so the service exists only long enough to do this.
 */
package com.sf.informer.gd.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class Clear_Noti_service extends Service {
	final int ID_NOT2 = 1;

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		start_noti_clear();

	}

	private void start_noti_clear() {
		NotificationManager notifManager;

		notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification note = new Notification(R.drawable.charge_plug,
				"updates available", System.currentTimeMillis());

		PendingIntent pi = PendingIntent.getActivity(
				Clear_Noti_service.this, 0, new Intent(
						Clear_Noti_service.this, Bat_service.class), 0);

		note.setLatestEventInfo(Clear_Noti_service.this, "updates available",
				"updates are avalable", pi);

		// Only ID 1 is cancelled; the charging notifications posted by Charging use ID 1234 and
		// are left untouched.
		notifManager.cancel(ID_NOT2);

		Intent stintent = new Intent(Clear_Noti_service.this,
				Clear_Noti_service.class);

		// Stops this same service right after the cancel, so a later start runs onCreate and
		// cancels again.
		stopService(stintent);
	}

}
