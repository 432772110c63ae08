/*
 * Switches which icon service runs, then ends itself. On creation it stops all sixteen Expandable
 * services and waits 350 ms. It then reads the what_icon preference and starts the service whose
 * key matches. Two seconds later it stops itself. All three steps are posted on Handlers created
 * on the thread that runs onCreate, so they happen in the order stop all, start one, stop self.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

public class Location_Service extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service only works through startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Starting here means each new creation reruns the whole cycle; repeated startService
		// calls while it is alive do not, since onStartCommand is not overridden.
		Stop_Service();
	}

	private void Stop_Service() {
		// Stop every icon service, then start the selected one after a short delay
		stopService(new Intent(this, Expandable_Blue.class));
		stopService(new Intent(this, Expandable_Red.class));
		stopService(new Intent(this, Expandable_Green.class));
		stopService(new Intent(this, Expandable_Orange.class));
		stopService(new Intent(this, Expandable_Yellow.class));
		stopService(new Intent(this, Expandable_White.class));
		stopService(new Intent(this, Expandable_Diverse.class));
		stopService(new Intent(this, Expandable_Low_Blue.class));
		stopService(new Intent(this, Expandable_Low_Green.class));
		stopService(new Intent(this, Expandable_Low_Yellow.class));
		stopService(new Intent(this, Expandable_Low_Orange.class));
		stopService(new Intent(this, Expandable_Low_White.class));
		stopService(new Intent(this, Expandable_Bat_A.class));
		stopService(new Intent(this, Expandable_Clear.class));
		stopService(new Intent(this, Expandable_Honey.class));
		stopService(new Intent(this, Expandable_Droid.class));

		// The 350 ms delay lets the stop requests be handled before the chosen service is started
		// again.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				start_apropratie_service();
			}
		};
		handler.postDelayed(r, 350);
	}

	private void start_apropratie_service() {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Location_Service.this);
		// Defaults to "blue" when the key was never saved. A value matching none of the sixteen
		// keys starts no service, though the others were already stopped.
		String what_service = settings.getString("what_icon", "blue");
		// Each key is compared separately, but the keys differ, so at most one service starts.
		if (what_service.equals("blue")) {
			startService(new Intent(this, Expandable_Blue.class));
		}
		if (what_service.equals("red")) {
			startService(new Intent(this, Expandable_Red.class));
		}
		if (what_service.equals("green")) {
			startService(new Intent(this, Expandable_Green.class));
		}
		if (what_service.equals("orange")) {
			startService(new Intent(this, Expandable_Orange.class));
		}
		if (what_service.equals("yellow")) {
			startService(new Intent(this, Expandable_Yellow.class));

		}
		if (what_service.equals("white")) {
			startService(new Intent(this, Expandable_White.class));
		}
		if (what_service.equals("div")) {
			startService(new Intent(this, Expandable_Diverse.class));
		}
		if (what_service.equals("lb")) {
			startService(new Intent(this, Expandable_Low_Blue.class));
		}
		if (what_service.equals("lg")) {
			startService(new Intent(this, Expandable_Low_Green.class));
		}
		if (what_service.equals("ly")) {
			startService(new Intent(this, Expandable_Low_Yellow.class));
		}
		if (what_service.equals("lo")) {
			startService(new Intent(this, Expandable_Low_Orange.class));
		}
		if (what_service.equals("lw")) {
			startService(new Intent(this, Expandable_Low_White.class));
		}
		if (what_service.equals("bata")) {
			startService(new Intent(this, Expandable_Bat_A.class));
		}
		if (what_service.equals("cl")) {
			startService(new Intent(this, Expandable_Clear.class));
		}
		if (what_service.equals("hon")) {
			startService(new Intent(this, Expandable_Honey.class));
		}
		if (what_service.equals("dr")) {
			startService(new Intent(this, Expandable_Droid.class));
		}
		// Runs whether or not a service was started.
		stop_me();
	}

	private void stop_me() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				stop();
			}
		};
		// This service stays alive for 2000 ms after choosing the icon service, then stops itself.
		handler.postDelayed(r, 2000);
	}

	private void stop() {
		// Stopping itself lets the next broadcast create it again, so the cycle in onCreate runs
		// anew.
		stopService(new Intent(this, Location_Service.class));
	}
}
