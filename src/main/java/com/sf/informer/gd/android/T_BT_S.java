/*
 * Toggles the Bluetooth adapter once per service creation, then restarts the icon service the user
 * selected. onCreate flips the adapter state and shows a toast. Stop_Service then stops all
 * sixteen Expandable_* services, waits 350 ms, and start_apropratie_service starts the one named
 * by the "what_icon" preference. Finally stop_me waits another 350 ms and stops this service, so
 * each toggle is one short run from start to stop.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class T_BT_S extends Service{


	/**
	 * The toggle lives in onCreate, which Android calls once per instance; a second startService
	 * while this service is still alive reaches the default onStartCommand and does not toggle
	 * again.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!mBluetoothAdapter.isEnabled()) {
			// enable() and disable() return at once while the adapter changes state in the
			// background, so the switch may still be in progress when the icon service restarts.
			mBluetoothAdapter.enable();
			Toast.makeText(this, "Turning on BT", Toast.LENGTH_SHORT).show();
			Stop_Service();
		}
		else {
			Toast.makeText(this, "Turning off BT", Toast.LENGTH_SHORT).show();
			mBluetoothAdapter.disable();
			Stop_Service();
		}

	}

	/**
	 * Stopping every variant, including ones not running, leaves none alive, so the chosen one is
	 * created anew and runs its onCreate again rather than only receiving another start command.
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
		h.postDelayed(r, 350);

	}

	private void start_apropratie_service(){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to "blue" when unset; a value matching none of the sixteen keys starts no
		// service, yet stop_me still runs.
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
		// The service lives about 700 ms after onCreate: 350 ms before the restart plus 350 ms
		// here.
		h.postDelayed(r, 350);



	}
	/**
	 * Stopping by its own class ends this service, with the same effect as stopSelf.
	 */
	private void stop(){
		stopService(new Intent(this, T_BT_S.class));
	}
	/**
	 * Returning null means clients cannot bind; the service works only through startService.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

}
