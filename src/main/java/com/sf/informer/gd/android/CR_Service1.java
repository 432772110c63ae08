/*
 * Watches battery broadcasts and turns them into time estimates stored as strings in the default
 * SharedPreferences. onCreate registers a receiver for ACTION_BATTERY_CHANGED and then requests
 * its own stop; onDestroy unregisters that receiver. Each broadcast computes the percent level and
 * compares it with the stored "current_level". Depending on the power source, it updates the
 * drop-tracking flags and calls time_ac, time_usb or time_battery. Those methods divide the
 * seconds elapsed since "un_plug_plug" by a percent difference, then write "est_time_one_ave",
 * "Smart_charge_rate", "last_time" and "last_per". Every stored number must be an integer string,
 * because each reader passes it to parseInt or parseLong.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CR_Service1 extends Service {

  /**
   * Kept in a field so that onDestroy unregisters the same instance that batteryLevel2 registered.
   */
  BroadcastReceiver batteryLevelReceiver;
	@Override
	public IBinder onBind(Intent intent) {
	// Returning null means clients cannot bind; the service only runs when started.
	return null;
	}
	
	@Override
	public void onCreate() {
	super.onCreate();
	Log.d("day",String.valueOf(" beat, "));
	// Called directly on the calling thread, so the receiver is already registered when stopSelf
	// is requested on the next line.
	beat.run();
	this.stopSelf();
	}
	public Runnable beat = new Runnable() {
		public void run() {
		batteryLevel2();
		}
		};
	 /**
	  * Builds the receiver that does all per-broadcast work and registers it for battery changes.
	  */
	 private void batteryLevel2() {
		    Log.d("day",String.valueOf(" bat lev, "));
		    batteryLevelReceiver = new BroadcastReceiver() {
		    public void onReceive(Context context, Intent intent) {


			intent.getAction();
			

		    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CR_Service1.this);
		    // Defaults to "0" when unset; parseInt below needs an integer string here.
		    String per = sharedPreferences.getString("current_level", "0");
			// A value of "yes" marks the next drop seen while plugged in as the first one, which
			// resets the reference time and level.
			String first = sharedPreferences.getString("going_down_first", "yes");
			String just_plugged = sharedPreferences.getString("current_level_ave_c_if_just_plugged", "0");
			
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		    String currentDateandTime = sdf.format(new Date());
		    
			int int_per = Integer.parseInt(per);
			    


			  	

			 // The percent level is computed as raw times 100 over scale; for example, level 45
			 // with scale 50 gives 90. If either extra is missing or the scale is 0, level stays
			 // -1.
			 int rawlevel1 = intent.getIntExtra("level", -1);
			 int scale1 = intent.getIntExtra("scale", -1);
			 int level = -1;
			 if (rawlevel1 >= 0 && scale1 > 0) {
			  level = (rawlevel1 * 100) / scale1;
			  } 
			//subtract the two
			int int_per_av = Integer.parseInt(just_plugged); 
			long per_diff;
			// The test compares the new level, but the subtraction uses the stored level. For
			// example, stored 80, saved 0 and new 79 gives 79 > 0, so per_diff = 80 - 0 = 80.
			if (level > int_per_av){
			per_diff = int_per - int_per_av;
			}else{
			per_diff = int_per_av - int_per ;
			}

			 int plugged = intent.getIntExtra("plugged", -1);
			 // On AC, a drop below the stored level is handled as follows. The first drop marks
			 // "charging_but_still_going_down", restamps "un_plug_plug" and saves the level as
			 // "current_level_ave". Later drops re-mark the flag only when per_diff exceeds 1.
			 // This branch never writes "current_level".
			 if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
				 if (int_per > level){
					 if (first.equals("yes")){
						 SavePreferences("charging_but_still_going_down","yes");
						 SavePreferences("un_plug_plug",currentDateandTime);
						 SavePreferences("current_level_ave",String.valueOf(level));
						 SavePreferences("going_down_first","no");
						 }else{
							 if (per_diff > 1){
								 SavePreferences("charging_but_still_going_down","yes");
							 }
						 }
					 }
				 time_ac();
			 }
			   else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
			if (int_per > level){
				 if (first.equals("yes")){
					 SavePreferences("charging_but_still_going_down","yes");
					 SavePreferences("un_plug_plug",currentDateandTime);
					 SavePreferences("current_level_ave",String.valueOf(level));
					 SavePreferences("going_down_first","no");
					 }else{
						 if (per_diff > 1){
							 SavePreferences("charging_but_still_going_down","yes");
						 }
					 }
		     }else {
		    	 SavePreferences("going_down_first","yes");
    			 SavePreferences("charging_but_still_going_down","no");
                 // Skips the write when the level is unchanged, which avoids a redundant commit.
                 if (int_per != level){
		    	 SavePreferences("current_level",String.valueOf(level));
                 }
		     	 }
			time_usb();
			   }
			   else if (plugged == 0) {
				   // On battery (plugged 0), time_battery runs before the new level is stored, so
				   // the estimate uses the previously saved "current_level".
				   SavePreferences("going_down_first","yes");
				   time_battery();
				   SavePreferences("current_level",String.valueOf(level));
			   }else{
				   // Any other plugged value gets the AC-style drop handling but uses time_usb for
				   // its estimate.
				   if (int_per > level){
					   if (first.equals("yes")){
						   SavePreferences("charging_but_still_going_down","yes");
						   SavePreferences("un_plug_plug",currentDateandTime);
						   SavePreferences("current_level_ave",String.valueOf(level));
						   SavePreferences("going_down_first","no");
						   }else{
							   if (per_diff > 1){
								   SavePreferences("charging_but_still_going_down","yes");
							   }
						   }
					   }
				   time_usb();
			   }
		  	
		    }	
		    };
		    // ACTION_BATTERY_CHANGED is sticky, so the latest battery state is delivered to the
		    // receiver on registration, along with later changes.
		    final IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    registerReceiver(batteryLevelReceiver, batteryLevelFilter);
	    }	
	    /**
	     * Estimates the remaining time both for draining and for charging to 100, then stores one
	     * of them depending on the slow-charge flag.
	     */
	    private void time_usb(){

	    	Log.d("day",String.valueOf(" timeusb, "));
	    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CR_Service1.this);
	    	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		    String currentDateandTime = sdf.format(new Date());
		    // If "un_plug_plug" is unset, the current time is used instead, so the elapsed time is
		    // 0.
		    String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
		    sharedPreferences.getString("are_we_on_the_same_plugged","");
		    String per = sharedPreferences.getString("current_level", "0");
		    
			String per_av = sharedPreferences.getString("current_level_ave", "0");
		    int int_per = Integer.parseInt(per);
		    int int_per_av = Integer.parseInt(per_av);
		    long per_diff;
		    // Takes the absolute gap between the current level and the level saved at the
		    // reference time.
		    if (int_per > int_per_av){
		    per_diff = int_per - int_per_av;
		    }else{
		    per_diff = int_per_av - int_per ;
		    }
		    long going_down = 0;
		    long whats_left_if_charging = 100 - int_per;
		    
		  	String stopdate = sdf.format(new Date());
		        try {
		          Date d1 = sdf.parse(time1);
		          Date d2 = sdf.parse(stopdate);
		          // The date format has second resolution, so this difference is in whole seconds.
		          long diff_in_Seconds = (d2.getTime() - d1.getTime())/1000;
		          long seco = diff_in_Seconds;
		          //if 0 well pigs might fly too
		          if (per_diff != 0){
		          // Converts to seconds per percent; for example, 1800 s over a 10-percent gap
		          // gives 180.
		          seco = diff_in_Seconds / per_diff; 
		          }else
		          {
		           seco = 0;
		          }

		          // seconds per percent times percent left, in minutes
		          going_down = seco * int_per / 60;
		          
		          
		          String hours_down;
		          String minutes_down;
		          // estimate too short: fall back to a fixed rate
		          if (going_down < 100){
		          // With 6 minutes per percent, int_per 50 gives 300 minutes, shown as "5h 0m".
		          // The measured path with seco 180 and int_per 50 gives 150 minutes, which passes
		          // the test and shows "2h 30m".
		          going_down = int_per * 6;
		          hours_down = String.valueOf(going_down / 60);
		          minutes_down = String.valueOf(going_down % 60);
		          }else {
		          hours_down = String.valueOf(going_down / 60);
		          minutes_down = String.valueOf(going_down % 60);
		          }
		          //Debug
		          Log.d("diff_in_Seconds",String.valueOf(" on usb."));
		          Log.d("diff_in_Seconds",per);
		          // Projects minutes until full; for example, seco 180 with 50 percent left gives
		          // 150.
		          long charging11 = (seco  * whats_left_if_charging) / 60;

		          String hours_ch;
		          String minutes_ch;

		          if (charging11 < 100){
		          Log.d("diff_in_Seconds",String.valueOf(charging11 + " charging11."));
		         	// USB falls back to 3 minutes per remaining percent, while time_ac uses 2.
		         	charging11 = whats_left_if_charging * 3;
		         	hours_ch = String.valueOf(charging11 / 60);
		         	minutes_ch = String.valueOf(charging11 % 60);
		         	Log.d("diff_in_Seconds",String.valueOf(charging11 + " charging11. x 3"));
		         	}else{
		         	hours_ch = String.valueOf(charging11 / 60);
		         	minutes_ch = String.valueOf(charging11 % 60);
		         }
		         
		         // The flag defaults to "yes" when unset, so the first estimate is shown as too
		         // slow. It is then cleared, so the next call reports the charge time unless the
		         // receiver marks it again.
		         String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");	
		          if (ch.equals("yes")){
		          SavePreferences("est_time_one_ave","Charging too slow.  "+ hours_down +"h "+ minutes_down + "m left");
		          SavePreferences("charging_but_still_going_down","no");
		          SavePreferences("Smart_charge_rate","charging_going_down");
		          	}else{
		          SavePreferences("Smart_charge_rate","charging_usb");
		          SavePreferences("est_time_one_ave","Charged in. " +hours_ch+ "h "+ minutes_ch+ "m");
		          		}

		         }catch(Exception e){

		         // A timestamp that fails to parse lands here, so no estimate is written, but
		         // last_time and last_per below are still saved.
		         e.printStackTrace();
		       } 	   	    
		    SavePreferences("last_time",currentDateandTime);
		    SavePreferences("last_per",per);
	    }
	    
	    /**
	     * Estimates time until empty from the drain rate since "un_plug_plug" and stores it as the
	     * "on_bat" estimate.
	     */
	    private void time_battery() {
	    	
	    	Log.d("day",String.valueOf(" time bat, "));
	    	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CR_Service1.this);
		    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		    String currentDateandTime = sdf.format(new Date());
		    String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
		    sharedPreferences.getString("are_we_on_the_same_plugged","");
		    String per = sharedPreferences.getString("current_level", "0");
			String per_av = sharedPreferences.getString("current_level_ave", "0");


			long int_per = Long.parseLong(per);
			long int_per_av = Long.parseLong(per_av);
			// This difference is signed, unlike in the charging methods. For example, a saved
			// level of 90 and a current level of 80 give 10. If the level has risen above the
			// saved one, the result is negative, so seco and going_down also turn negative and the
			// fallback below applies.
			long per_diff = int_per_av - int_per  ;
			long going_down = 0;
		    String stopdate = sdf.format(new Date());

		    try {
		       Date d1 = sdf.parse(time1);
		       Date d2 = sdf.parse(stopdate);
		       long diff_in_Seconds = (d2.getTime() - d1.getTime())/1000;
		       long seco = diff_in_Seconds;
		       //if 0 ??well pigs might fly too
		       if (per_diff != 0){
		       seco = diff_in_Seconds / per_diff; 
		       }else
		       {
		        seco = 0;
		       }
		       
		       
		       Log.d("diff_in_Seconds",String.valueOf(" on bat."));
		       // seconds per percent times percent left, in minutes
		       going_down = seco * int_per / 60;

		       String hours_down;
		       String minutes_down;

		       // The threshold here is 3 minutes rather than 100. In the fallback, int_per 20
		       // gives 120 minutes, shown as "2h 0m".
		       if (going_down < 3){
		       Log.d("diff_in_Seconds",String.valueOf(going_down + " going_down."));
		       going_down = int_per * 6;
		       hours_down = String.valueOf(going_down / 60);
		       minutes_down = String.valueOf(going_down % 60);
		       Log.d("diff_in_Seconds",String.valueOf("  going down x 6 , " + going_down));
		       }else{
		       hours_down = String.valueOf(going_down / 60);
		       minutes_down = String.valueOf(going_down % 60);
		       }
		       SavePreferences("Smart_charge_rate","on_bat");
  		      Log.d("diff_in_Seconds",per);
		      SavePreferences("est_time_one_ave","Battery flat in. " + hours_down +"h "+ minutes_down + "m");
		     	      	 
		    }catch(Exception e){
		         e.printStackTrace();
		         // Failures here also show a toast, whose duration comes from shortToast.
		         Toast.makeText(CR_Service1.this, String.valueOf(" catch , "+e)  , shortToast).show();
		         Log.d("day",String.valueOf(" catch , "+e));
		        } 	   	    
	    SavePreferences("last_time",currentDateandTime);
	    SavePreferences("last_per",per);
	    }
	    /**
	     * Performs the same computation as time_usb, but with a fallback of 2 minutes per
	     * remaining percent and the tag "charging_ac".
	     */
	    private void time_ac(){

	    	Log.d("day",String.valueOf(" timeusb, "));
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CR_Service1.this);
			 
			 SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			 String currentDateandTime = sdf.format(new Date());
			 String time1 = sharedPreferences.getString("un_plug_plug", currentDateandTime);
			 sharedPreferences.getString("are_we_on_the_same_plugged","");
			 String per = sharedPreferences.getString("current_level", "0");
			 
			 
				String per_av = sharedPreferences.getString("current_level_ave", "0");
			    int int_per = Integer.parseInt(per);
			    int int_per_av = Integer.parseInt(per_av);
			    long per_diff;
			    if (int_per > int_per_av){
			    per_diff = int_per - int_per_av;
			    }else{
			    per_diff = int_per_av - int_per ;
			    }
			    long going_down = 0;
			    long whats_left_if_charging = 100 - int_per;
			    
			    String stopdate = sdf.format(new Date());
			        try {
			          Date d1 = sdf.parse(time1);
			          Date d2 = sdf.parse(stopdate);
			          long diff_in_Seconds = (d2.getTime() - d1.getTime())/1000;
			          long seco = diff_in_Seconds;
			          //if 0 well pigs might fly too
			          if (per_diff != 0){
			          seco = diff_in_Seconds / per_diff; 
			          }else
			          {
			           seco = 0;
			          }


				   
				    
			          going_down = seco * int_per / 60;
			          
			          
			          String hours_down;
			          String minutes_down;
			          // estimate too short: fall back to a fixed rate
			          if (going_down < 100){
			          going_down = int_per * 6;
			          hours_down = String.valueOf(going_down / 60);
			          minutes_down = String.valueOf(going_down % 60);
			          }else {
			          hours_down = String.valueOf(going_down / 60);
			          minutes_down = String.valueOf(going_down % 60);
			          }

			          long charging11 = (seco  * whats_left_if_charging) / 60;
			          String hours_ch;
			          String minutes_ch;
			          if (charging11 < 100){
			         	charging11 = whats_left_if_charging * 2;
			         	hours_ch = String.valueOf(charging11 / 60);
			         	minutes_ch = String.valueOf(charging11 % 60);
			         }else{
			         	hours_ch = String.valueOf(charging11 / 60);
			         	minutes_ch = String.valueOf(charging11 % 60);
			         }

			         String ch = sharedPreferences.getString("charging_but_still_going_down", "yes");
			         if (ch.equals("yes")){
			         SavePreferences("est_time_one_ave","Charging too slow.  "+ hours_down +"h "+ minutes_down + "m left");
			         SavePreferences("charging_but_still_going_down","no");
			         SavePreferences("Smart_charge_rate","charging_going_down");
			         	}else{
			         SavePreferences("Smart_charge_rate","charging_ac");
			         SavePreferences("est_time_one_ave","Charged in. " +hours_ch+ "h "+ minutes_ch+ "m");
			         		}
			           	            
			         }catch(Exception e){

			         e.printStackTrace();
			       } 	   	    
			    SavePreferences("last_time",currentDateandTime);
			    SavePreferences("last_per",per);  
	     }
	    /**
	     * Each call commits on its own and synchronously, so the several writes in a row are
	     * separate disk writes.
	     */
	    private void SavePreferences(String key, String value ) {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(CR_Service1.this);
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, value);
			editor.commit();
		 }
	    
	    /**
	     * Holds Toast.LENGTH_LONG and is used only for the error toast in time_battery.
	     */
	    final static int shortToast = Toast.LENGTH_LONG;
		@Override
	    public void onDestroy() {
	    	      super.onDestroy();
	    	      Log.d("day",String.valueOf(" destroy, "));
	    	      
	    	      // Releases the receiver registered in batteryLevel2; the field is set during
	    	      // onCreate, before any destroy can run.
	    	      unregisterReceiver(batteryLevelReceiver);
	    	      
	    	      
	    	   }
	    
	  }
