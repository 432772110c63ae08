package com.sf.informer.gd.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * On any broadcast, starts Location_Service, which reruns the stop-all-then-start-selected icon
 * service cycle.
 */
public class LocationBoardcastReceiver extends BroadcastReceiver {
	private static final String TAG = LocationBoardcastReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("r r r r r r r r r", "working");
		intent.getExtras();
		Intent i = new Intent(context, Location_Service.class);
		context.startService(i);
	}

}
