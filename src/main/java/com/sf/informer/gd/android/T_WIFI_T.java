/*
 * Flips the WiFi radio when the service is created, then brings back the icon service chosen in
 * preferences. onCreate reads the current WiFi state through WifiManager, sets the opposite state
 * and shows a long toast. Stop_Service then stops the sixteen Expandable_* services, and 350 ms
 * later start_apropratie_service starts the one keyed by "what_icon". stop_me schedules this
 * service's own stop another 350 ms on, so each instance lives for a single toggle.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class T_WIFI_T extends Service{

	/**
	 * Obtained in onCreate and read only there.
	 */
	WifiManager wifi;

	@Override
	public void onCreate() {
		super.onCreate();

	     wifi=(WifiManager)getSystemService(Context.WIFI_SERVICE); 
		
	     // Only the state seen at creation decides the direction: enabled becomes disabled and
	     // disabled becomes enabled. The boolean result of setWifiEnabled is ignored, so the toast
	     // shows even if the change is refused.
	     if (wifi.isWifiEnabled()) { 

	    	 wifi.setWifiEnabled(false);

	    	 Toast.makeText(this, "Turning off WiFi", Toast.LENGTH_LONG).show();
	    	 
	 		Stop_Service();
	     }
	     else { 
	    	 
	    	 wifi.setWifiEnabled(true); 
	    	 
	    	 Toast.makeText(this, "Turning on WiFi", Toast.LENGTH_LONG).show();
	    	 
	 		Stop_Service();
	     } 
	}


	/**
	 * Every variant is stopped so the selected one is created fresh, with its onCreate run again,
	 * when it is started after the 350 ms delay.
	 */
	private void Stop_Service(){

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

		Handler h = new Handler();
		Runnable r = new Runnable()
		{ public void run()
		{ start_apropratie_service();

		}};
		// Posted to the main looper, because the Handler was created on the service's main thread.
		h.postDelayed(r, 350);

	}

	private void start_apropratie_service(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// An unset preference means "blue"; an unknown key starts nothing, and the service still
		// stops itself.
		String what_service = settings.getString("what_icon", "blue" );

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

		stop_me();
	}

	private void stop_me(){

		Handler h = new Handler();
		Runnable r = new Runnable()
		{ public void run()
		{ stop(); 

		}};
		// Adds a second 350 ms, so the service lives about 700 ms after onCreate before stop()
		// ends it.
		h.postDelayed(r, 350);



	}
	/**
	 * Stopping by its own class has the same effect as stopSelf.
	 */
	private void stop(){
		stopService(new Intent(this, T_WIFI_T.class));
	}
	/**
	 * Returning null means clients cannot bind; the service is used only by starting it.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
