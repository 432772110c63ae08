/*
 * Turns off Wi-Fi and Bluetooth, each only if it is on, with a toast for each change, then opens
 * Dummy_Activity and stops itself, all within onCreate.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.widget.Toast;

public class Turn_On_Power_Save extends Service {

	
	WifiManager wifi;
	
	
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	 public void onCreate() {
	        super.onCreate();
	        
	        Toast.makeText(this, "Power saving on", Toast.LENGTH_LONG).show();
	        
	        wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            if (wifi.isWifiEnabled()) {
                wifi.setWifiEnabled(false);
                Toast.makeText(this, "WiFi off", Toast.LENGTH_LONG).show();
                
            }
	        
            // getDefaultAdapter returns null on a device without Bluetooth, so the null check
            // skips this step there.
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    		if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
    			Toast.makeText(this, "Bluetooth off" ,Toast.LENGTH_SHORT).show();
    			mBluetoothAdapter.disable();
    		} 

    			Intent intent = new Intent(getBaseContext(),
    					Dummy_Activity.class);
    			// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			getApplication().startActivity(intent);
    		
	        	// Stopping itself in onCreate makes each start a one-shot run.
	        	stopService(new Intent(Turn_On_Power_Save.this, Turn_On_Power_Save.class));
		
}}
