/*
 * Starts background services in response to a broadcast, using choices saved in the default
 * SharedPreferences. Bat_service is always started, and the current time is stored under
 * "un_plug_plug" in the same format that CR_Service1 later parses. If "start_noti_service" is
 * "yes", one icon service is also started, chosen by matching "what_icon" against fixed codes.
 * Unset preferences default to "blue" and "yes", so with a fresh store Expandable_Blue starts.
 */
package com.sf.informer.gd.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The intent's action is never checked, so every broadcast routed to this receiver runs the same
 * steps.
 */
public class BootCompleteReceiver extends BroadcastReceiver {
	   @Override
	    public void onReceive(Context context, Intent intent) {


	        // This is the same store that SavePreferences below writes to and that CR_Service1
	        // reads from.
	        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
	  	   	String what_icon_service = sp.getString("what_icon", "blue");
	  	   	// Only the exact string "yes" enables an icon service; any other value skips all
	  	   	// branches below but still starts Bat_service.
	  	   	String if_they_want_it_to_start = sp.getString("start_noti_service", "yes");
	  	   	
	  	   	// Started before the icon choice and regardless of either preference.
	  	   	Intent startService = new Intent(context, Bat_service.class);
	        context.startService(startService);
	  	   	
	  	   	// This pattern must match the one CR_Service1 uses to parse "un_plug_plug"; otherwise
	  	   	// its parse throws and that estimate is skipped inside its catch.
	  	   	SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	  	  	String currentDateTimeString2 = sdf2.format(new Date());
	  	  	// Resets the reference time that CR_Service1 measures elapsed seconds from, so after
	  	  	// this runs the elapsed time starts near zero.
	  	  	SavePreferences("un_plug_plug",currentDateTimeString2,context);
	  	  	
	  	   	// Both conditions must hold, and codes are compared case-sensitively. For example,
	  	   	// "Blue" or an unknown code such as "purple" matches no branch, so no icon service
	  	   	// starts. Likewise "red" with start_noti_service "no" starts nothing here.
	  	   	if (what_icon_service.equals("blue") & if_they_want_it_to_start.equals("yes")){
	  	      Intent startService2 = new Intent(context, Expandable_Blue.class);
	  	    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("red")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Red.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("green")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Green.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("orange")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Orange.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("yellow")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Yellow.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("white")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_White.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("div")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Diverse.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("lb")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Low_Blue.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("lg")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Low_Green.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("ly")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Low_Yellow.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("lo")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Low_Orange.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("lw")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Low_White.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("bata")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Bat_A.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("cl")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Clear.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("hon")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Honey.class);
	  			    context.startService(startService2);
	  			}
	  			else if (what_icon_service.equals("dr")& if_they_want_it_to_start.equals("yes")){
	  			      Intent startService2 = new Intent(context, Expandable_Droid.class);
	  			    context.startService(startService2);
	  			}

	   }
	   /**
	    * Writes one string key and commits synchronously, so the timestamp is on disk when
	    * onReceive returns; the commit result is ignored.
	    */
	   private void SavePreferences(String key, String value, Context con ) {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(con);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
		 }
}
