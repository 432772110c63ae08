/*
 * Toggles Wi-Fi each time the service is created: it switches Wi-Fi to the opposite of its current
 * state, shows a toast saying which, and then stops itself.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.widget.Toast;

public class Toggle_WiFi_Service extends Service {

	WifiManager wifi;
	public IBinder onBind(Intent intent) {
		return null;
	}
	 
	public void onCreate() {
		super.onCreate();
		wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (wifi.isWifiEnabled()) {
			wifi.setWifiEnabled(false);
			Toast.makeText(this, "WiFi off", Toast.LENGTH_LONG).show();
			start_ser();
		}
		else{
			wifi.setWifiEnabled(true);
			Toast.makeText(this, "WiFi on", Toast.LENGTH_LONG).show();
			start_ser();
		}
		
		
	}
	/**
	 * Stops this same service, so every start request acts as a single toggle.
	 */
	private void start_ser(){
		stopService(new Intent(
				Toggle_WiFi_Service.this,
				Toggle_WiFi_Service.class));
	}
}
