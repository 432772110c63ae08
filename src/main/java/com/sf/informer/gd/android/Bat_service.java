/*
 * Service that reads a single battery broadcast each time it is created, then hands off or shuts
 * down. onCreate registers a runtime receiver for ACTION_BATTERY_CHANGED. Because that broadcast
 * is sticky, the receiver is called right away with the current state. The receiver stores the
 * battery percentage, then branches on EXTRA_PLUGGED: AC (1), USB (2), on battery (0), or anything
 * else. Every branch unregisters the receiver. The plug branches stop this service and may start
 * Charging or open Start_screen, while the on-battery branch may show a toast directly or through
 * warn_bat_if_both_ticked.
 */
package com.sf.informer.gd.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.BatteryManager;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Bat_service extends Service {
	private Vibrator vibrator;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		start_noti_charge();

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
	}

	private void start_noti_charge() {

		BroadcastReceiver rec = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String acpug = "AC connected: ";
				String usbplug = "USB connected: ";
				String unplug = "Unplugged at: ";
				// get the date to show when we have been
				SimpleDateFormat sdf = new SimpleDateFormat("hh:mm aa");
				String currentDateTimeString = sdf.format(new Date());

				// If either extra is missing or the scale is not positive, level stays -1 and "-1"
				// is stored. For example, level 45 with scale 50 gives 4500 / 50 = 90.
				int rawlevel = intent.getIntExtra("level", -1);
				int scale = intent.getIntExtra("scale", -1);
				int level = -1;
				if (rawlevel >= 0 && scale > 0) {
					level = (rawlevel * 100) / scale;
				}
				// level isthe current battery level as 0-100
				SavePreferences("current_level_ave", String.valueOf(level));
				SavePreferences("current_level_ave_c_if_just_plugged",
						String.valueOf(level));

				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED,-1);
				// 1 is BatteryManager.BATTERY_PLUGGED_AC.
				if (plugged == 1) {
					SavePreferences("key_notif_Power_save", "yes");

					SavePreferences("pugorunplug", acpug);
					SavePreferences("my_timeplug", acpug
							+ currentDateTimeString);

					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					String pug_warn = prefs.getString("warn_noti_plugged","no");
					if (pug_warn.equals("yes")) {
						Toast.makeText(context, "Mains plugged in",
								Toast.LENGTH_SHORT).show();
					}

					// Unregistering inside onReceive means this receiver handles no further
					// battery broadcasts.
					unregisterReceiver(this);
					
					// Written for AC whatever "pluggednotiortoast" holds, whereas the USB branch
					// writes "usbcharge" only when that flag is true.
					SavePreferences("usbon", "accharge");
					SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(context);
					boolean service = prefs2.getBoolean("pluggednotiortoast",false);
					// Stops this service before Charging might start, so charging is handed over
					// to that service.
					Bat_service.this.stopService(new Intent(Bat_service.this,Bat_service.class));
					if (service == true) {

						Bat_service.this.startService(new Intent(
								Bat_service.this, Charging.class));
					}
					String auto_key = prefs2.getString("cb_auto_key", "no");
					if (auto_key.equals("yes")) {
						SavePreferences("auto", "yes");
						Intent dialog = new Intent(context, Start_screen.class);
						// Needed because the activity is started from a receiver context rather
						// than from an Activity.
						dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(dialog);
					}

				} else if (plugged == 2) {
					SavePreferences("key_notif_Power_save", "yes");

					SavePreferences("pugorunplug", usbplug);
					SavePreferences("my_timeplug", usbplug
							+ currentDateTimeString);

					// show a Toast to tell you
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(context);
					String pug_warn = prefs.getString("warn_noti_plugged","no");
					if (pug_warn.equals("yes")) {
						Toast.makeText(context, "USB plugged in",Toast.LENGTH_SHORT).show();
					}
					unregisterReceiver(this);
					
		            SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(context);
		            Bat_service.this.stopService(new Intent(Bat_service.this, Bat_service.class));
					boolean service = prefs2.getBoolean("pluggednotiortoast", false);
					if (service == true) {
						SavePreferences("usbon", "usbcharge");
						Bat_service.this.startService(new Intent(Bat_service.this,Charging.class));
					}
					String auto_key = prefs2.getString("cb_auto_key", "no");
					if (auto_key.equals("yes")) {
						SavePreferences("auto", "yes");
						Intent dialog = new Intent(context, Start_screen.class);
						dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(dialog);
					}
				} else if (plugged == 0) {

					SavePreferences("my_timeplug", unplug+ currentDateTimeString);

					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					String pug_warn = prefs.getString("warn_noti_plugged", "no");
					String warn_low_bat = prefs.getString("warn_low_bat", "no");
					// The toast is shown here only when plug warnings are "yes" and low-battery
					// warnings are exactly "no". In every other case warn_bat_if_both_ticked
					// decides whether to toast.
					if (pug_warn.equals("yes") && warn_low_bat.equals("no")) {
						Toast.makeText(context, "On battery",Toast.LENGTH_LONG).show();
						
						unregisterReceiver(this);
						Bat_service.this.stopService(new Intent(Bat_service.this,Bat_service.class));
						Bat_service.this.stopService(new Intent(Bat_service.this,Bat_service.class));

					} else {
						warn_bat_if_both_ticked();
						unregisterReceiver(this);
						
						Bat_service.this.stopService(new Intent(Bat_service.this,Bat_service.class));
						Bat_service.this.stopService(new Intent(Bat_service.this,Bat_service.class));
						}

				}else{
					// Reached for any other plug value, such as wireless or -1 when the extra is
					// missing. This branch stops Charging and unregisters, but does not stop this
					// service.
					Bat_service.this.stopService(new Intent(Bat_service.this,Charging.class));
					unregisterReceiver(this);
				}
			}
		};

		IntentFilter filt = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(rec, filt);

	}

	private void SavePreferences(String key, String value) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	private void finishnoti() {
		NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification note = new Notification(
				R.drawable.charge_plug, "updates available",
				System.currentTimeMillis());
		PendingIntent intent = PendingIntent.getActivity(Bat_service.this, 0,
				new Intent(Bat_service.this, Bat_service.class), 0);
		note.setLatestEventInfo(Bat_service.this, "updates available",
				"updates are avalable", intent);

		// Removes any notification posted under id 1234.
		notifManager.cancel(1234);
	}

	/**
	 * Shows "On battery" only when both "raw_persentage" and "key_low_bat_per" contain '%'. After
	 * the '%' is stripped, each value must parse as an int, or parseInt throws
	 * NumberFormatException. The toast appears when the limit is negative, or when the current
	 * value is above it. For example, "80%" with "15%" toasts because 80 > 15, while "10%" with
	 * "15%" does not.
	 */
	private void warn_bat_if_both_ticked() {
		SavePreferences("noti", "noyichar");

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		String keyLeNum = prefs.getString("key_low_bat_per", "");
		String boolean_low_bat = prefs.getString("warn_low_bat", "");
		String persentage = prefs.getString("raw_persentage", "");
		String sp_one = prefs.getString("notilow", "");
		String charge_key = prefs.getString("chargelevnoti", "");

		String c = String.valueOf(persentage);
		String l = String.valueOf(keyLeNum);
		String warn_noti_plugged = prefs.getString("warn_noti_plugged", "no");
		if (c.contains("%")) {
			c = c.replace("%", "");
			String cu = c;
			if (l.contains("%")) {
				l = l.replace("%", "");
				String lim = l;
				int limit = Integer.parseInt(lim.toString());
				int current = Integer.parseInt(cu.toString());
				if (limit >= 0) {
					if (current > limit) {
						Toast.makeText(this, "On battery", Toast.LENGTH_LONG).show();
					}
				}
				else
				{
					Toast.makeText(this, "On battery", Toast.LENGTH_LONG).show();
				}
			}
		}

	}
}
