/*
 * Resets the stored m_mins and m_sec strings to "00" for every broadcast it receives, through the
 * default shared preferences.
 */
package com.sf.informer.gd.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

	public class Wake_BCReciver extends BroadcastReceiver {
		 
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	
	    	SavePreferences("m_mins", "00", context);
	    	SavePreferences("m_sec", "00", context);
	    	
	        Log.v("wake rec","wiped");
	    }
	    
	    /**
	     * commit writes before returning; the receiver keeps no context of its own, so the one
	     * given to onReceive is passed in.
	     */
	    private void SavePreferences(String key, String value, Context con){
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
		}
	   }
