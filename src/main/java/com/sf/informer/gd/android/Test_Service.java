/*
 * Estimates battery time from the sticky battery-changed broadcast and keeps all its state as
 * strings in the default shared preferences. onCreate registers a receiver that stores the level
 * and power source (ac, usb, battery or unknown). When the source differs from the one seen last
 * time, the receiver resets the reference time and level, and for most outcomes it calls timeleft,
 * which runs wait_timeleft 100 ms later. wait_timeleft turns the time since the last estimate, and
 * the time and level change since the source changed, into two text estimates, then records
 * last_time and last_per for the next pass.
 */
package com.sf.informer.gd.android;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class Test_Service extends Service {

        private Timer timer = new Timer();
        /**
         * Only touched by the task that incrementCounter schedules, which runs on the Timer's own
         * background thread.
         */
        private Long counter = 0L;

        /**
         * Assigned in batteryLevel; this same instance is the one passed to registerReceiver.
         */
        BroadcastReceiver batteryLevelReceiver;
        private Vibrator vibrator;

        
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	 public void onCreate() {
	        super.onCreate();
	        // The battery receiver is registered here, once per service creation.
	        batteryLevel();
}
	
	@Override
    public void onDestroy() {
        super.onDestroy();
    }
	
	

    /**
     * Schedules a task that adds one to counter every 1000 ms, starting at once; fixed-rate
     * scheduling tries to catch up if runs are delayed.
     */
    private void incrementCounter() {
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                counter++;
            }
        },0,1000);
    }
    /**
     * A cancelled Timer cannot take new tasks, so incrementCounter would throw
     * IllegalStateException if called after this.
     */
    private void shutdownCounter() {
        if (timer != null) {
            timer.cancel();
        }
    }
    
    private void batteryLevel() {
        batteryLevelReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
                    int rawlevel = intent.getIntExtra("level", -1);
                	int scale = intent.getIntExtra("scale", -1);
                    // Stays -1 when either extra is missing or scale is 0; otherwise it is the
                    // percent, e.g. raw level 45 with scale 50 gives 4500 / 50 = 90.
                    int level = -1;
                    if (rawlevel >= 0 && scale > 0) {
                    level = (rawlevel * 100) / scale;
                    }
                    
                    
                    
        	        // Stored first because per, read back from this same key below, must be this
        	        // broadcast's level.
        	        SavePreferences("current_level", String.valueOf(level));
                    
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(Test_Service.this);
                		
                	SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
            		String currentDateandTime = sdf.format(new Date());
            		
            		Log.v("exp ", "  expand receive");
                	
                	String default_plugged_dv = settings.getString("are_we_on_the_same_plugged_dv", "");
        	        // Read before the new source is written below, so unless
        	        // are_we_on_the_same_plugged is itself set, plugged holds the source stored by
        	        // the previous broadcast.
        	        String plugged = settings.getString("are_we_on_the_same_plugged", default_plugged_dv);
        	        String last_time = settings.getString("time_st", "1");
        	        String per = settings.getString("current_level", "100");
        	        // last_per is the level wait_timeleft recorded after its last measured
        	        // estimate, default 100.
        	        String last_per = settings.getString("last_per", "100");
        	    
        	    String un_plug_plug = settings.getString("un_plug_plug", currentDateandTime);
        	    String just_plugged_in = settings.getString("just_plugged_in", currentDateandTime);
        	    
        	    
        	     // AC and USB map to their BatteryManager constants, 0 means not plugged in, and
        	     // any other value is handled as unknown.
        	     int plugd = intent.getIntExtra("plugged", -1);
        	     
        	     Log.v("plugged ", "  plugged");
        	     
        	     if (plugd == BatteryManager.BATTERY_PLUGGED_AC) {
        	 
        	    	 
        	    	 	// Written now so the next broadcast compares against this source.
        	    	 	SavePreferences("are_we_on_the_same_plugged_dv", "ac");
        	    	 	
        	    	 	// Same source as last time: compare the level at the last estimate (i1)
        	    	 	// with the current one (i2).
        	    	 	if (plugged.equals("ac")){
        	    	 		
        	    	 	
        	    	 		int i1  = Integer.parseInt(last_per);
        	    	 		int i2 = Integer.parseInt(per);
        	    	 		
        	    	 	// On AC the flag is set to no whether the level rose or fell.
        	    	 	if (i1 > i2){
        	    	 		SavePreferences("charging_but_still_going_down", "no");
        	    	 		
        	    	 		timeleft();
        	    	 	}
        	    	 	if (i2 > i1){
        	    	 		SavePreferences("charging_but_still_going_down", "no");
        	    	 		timeleft();
        	    	 		
        	    	 	}
        	    	 	if (i2 == i1){
        	    	 		
        	    	 		timeleft();
        	    	 		SavePreferences("just_plugged_in", "no");
        	    	 	}
        	    	 	}
        	    	 		else{
        	    	 			// The source changed: restart the average's reference time and
        	    	 			// level and the elapsed-interval reference at this moment, so both
        	    	 			// estimates count from the switch.
        	    	 			SavePreferences("un_plug_plug", currentDateandTime);
        	    	 			SavePreferences("current_level_ave", String.valueOf(level));
        	    	 			
        	    	 			
        	    	 			SavePreferences("last_time", currentDateandTime);
        	    	 			timeleft();
        	    	 		}

        	     }
        	     else if (plugd == BatteryManager.BATTERY_PLUGGED_USB){
        	 
        	    	 SavePreferences("are_we_on_the_same_plugged_dv", "usb");
     	    	 	
     	    	 	if (plugged.equals("usb")){
     	    	 		
     	    	 	
     	    	 		int i1  = Integer.parseInt(last_per);
     	    	 		int i2 = Integer.parseInt(per);
     	    	 		
     	    	 	// On USB a falling level sets the flag to yes, which makes wait_timeleft
     	    	 	// report a drain time instead of a charge time.
     	    	 	if (i1 > i2){
     	    	 		SavePreferences("charging_but_still_going_down", "yes");
     	    	 		
     	    	 		timeleft();
     	    	 	}
     	    	 	if (i2 > i1){
     	    	 		SavePreferences("charging_but_still_going_down", "no");
     	    	 		timeleft();
     	    	 		
     	    	 	}
     	    	 	// An unchanged level on USB schedules no estimate.
     	    	 	if (i2 == i1){
     	    	 		
     	    	 		
     	    	 		SavePreferences("just_plugged_in", "no");
     	    	 	}
     	    	 	}
     	    	 		else{
     	    	 			SavePreferences("un_plug_plug", currentDateandTime);
     	    	 			SavePreferences("current_level_ave", String.valueOf(level));
     	    	 			
     	    	 			
     	    	 			SavePreferences("last_time", currentDateandTime);
     	    	 			timeleft();
     	    	 		}
        	 
        	     }
        	     else if (plugd == 0){
        	    	 // This branch is the not-plugged-in case; staying on battery with an
        	    	 // unchanged level skips the estimate, while any change schedules one.
        	    	 SavePreferences("are_we_on_the_same_plugged_dv", "battery");
        	    	 
        	    	 if (plugged.equals("battery")){
        	    		 int i1  = Integer.parseInt(last_per);
        	    		 int i2 = Integer.parseInt(per);
        	    		 if (i2 == i1){
        	    			  SavePreferences("just_plugged_in", "no");
        	    		 }
        	    		 else{
        	    			 timeleft();
        	    		 }
        	    		 
        	    	 }
        	    	 else {
        	    		 //if not the same thing reset values
        	    		 SavePreferences("un_plug_plug", currentDateandTime);
        	    		 SavePreferences("current_level_ave", String.valueOf(level));
  	    	 			
  	    	 			
  	    	 			SavePreferences("last_time", currentDateandTime);
        	    		 timeleft();
        	    	 }
        	    	// In battery
        	     }
        	     else{
        	    	 
        	    	 // Any other plug value is stored as unknown.
        	    	 SavePreferences("are_we_on_the_same_plugged_dv", "unknown");
        	    	 if (plugged.equals("unknown")){
    	    		 
    	    		 timeleft();
      	    	 }
        	    	 else{
	    	 			SavePreferences("un_plug_plug", currentDateandTime);
	    	 			SavePreferences("current_level_ave", String.valueOf(level));
	    	 			
	    	 			
	    	 			SavePreferences("last_time", currentDateandTime);
	    	 			timeleft();
        	    	 }
        	    	 
        	     }
                }
                        		
		}};
		
        IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once and the first estimate is scheduled soon after creation.
        registerReceiver(batteryLevelReceiver, batteryLevelFilter);
    }
  
   
    
    /**
     * Posts wait_timeleft to run once, 100 ms later, on the thread that calls this.
     */
    private void timeleft(){
    	
    	
    	// new Handler() binds to the calling thread's Looper; the caller here is the receiver's
    	// onReceive, which runs on the main thread, so the estimate runs there too.
    	Handler handler = new Handler();
        final Runnable r = new Runnable()
        {
            public void run() 
            {
                
            	wait_timeleft();
            }
        };

        // Run the estimate after a 100 ms delay.
        handler.postDelayed(r, 100);
    }
    
private void wait_timeleft(){
    
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
	String currentDateandTime = sdf.format(new Date());
	
	// With no stored last_time the default is now, giving a zero interval and the fixed-rate
	// branch below.
	String time1 = settings.getString("last_time", currentDateandTime);
    
    // Same fallback as in the receiver, so plugged is normally the source the receiver just
    // stored.
    String plugged = settings.getString("are_we_on_the_same_plugged", settings.getString("are_we_on_the_same_plugged_dv", ""));
    String per = settings.getString("current_level", "");
	try{
		
		
	int int_per  = Integer.parseInt(per);
    
	SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss aa");
	// The pattern holds only a clock time, so both strings parse to times on the same day and the
	// difference is between times of day.
	Date Date1 = (format.parse(time1));
	Date Date2 = (format.parse(currentDateandTime));
	
	
	
	// Earlier minus later: with last_time two minutes ago, mills is -120000, so the parts below
	// are normally zero or negative.
	final long mills = Date1.getTime() - Date2.getTime();
	
	
	Log.v("Data1", ""+Date1.getTime());
	Log.v("Data2", ""+Date2.getTime());
	
	
	/*
	 * get minutes and seconds
	 */
	 int Hours = (int) (mills/(1000 * 60 * 60));
	 int Mins = (int) (mills/(1000*60)) % 60;
	 final int Sec = (int) (mills / 1000) % 60;
	
	 // diff is "0:0" when Hours is 0 and int_per * Mins is 0, that is, when less than a whole
	 // minute has passed since last_time or when the level is 0.
	 String diff = Hours + ":" + (int_per * Mins);
	 
	 final int Msec  = Sec * int_per;
	 Log.v("seconds", "   "+Msec);
	 Log.v("min", "   "+Mins);
	 
	 // Example: Sec -20 at 50% gives Msec -1000 and -1000 / 60 = -16; Java rounds toward
	 // zero.
	 int sec_teo_min = (Msec / 60);
	 
	 Log.v("sec_two_time", "   "+sec_teo_min);
	 
     // Treats the interval since the last estimate as the time one percent took, multiplied by the
     // current level: at 50% after 2 minutes, mtime is -2 * 50 = -100.
     int mtime = ((Hours * 60 + Mins) * int_per);
     Log.v("mtime", "   "+mtime);
     int time = sec_teo_min + mtime;
     Log.v("time", "   "+time);
		int minutes = time;
		// Continuing, time -100 gives hours -1 and minutesInDisplay -40, since Java division and
		// remainder keep the sign; these format as -01 and -40, then are stripped to 01 and 40.
		int hours = minutes/60;
		int minutesInDisplay = minutes%60;
	
		// Only positive hours wrap, e.g. 1500 minutes gives 25 hours, shown as 1; negative hours
		// are left as they are.
		if (hours > 23) {
			hours = hours % 24;
		}
	
		// The am/pm postfix only feeds the log line.
		String postfix = "";
		if (hours < 12) {
			postfix = "am";
		}
		else {
			postfix = "pm";
		}
	
		DecimalFormat formatter = new DecimalFormat( "00" );
		String display = formatter.format(hours) + ":" + formatter.format(minutesInDisplay);
		Log.v("Data2", "24 hour formatted time: " + display + " " + postfix);
		
		String Mhour = formatter.format(hours);
		String Mmin = formatter.format(minutesInDisplay);
		
		//get rid of - sign when time is negative
		String h = Mhour.replace("-", "");
		String m = Mmin.replace("-", "");
		
		String default_usb = settings.getString("default_usb", "USB connected updating....");
		String default_ac = settings.getString("default_ac", "AC connected updating....");
		String default_battery = settings.getString("default_battery", "On battery updating....");
		
		// sec_per is the percent still to charge, scaled by the interval the same way as int_per
		// above to give the charge-time figures ha and ma.
		int sec_per = 100 - int_per;
		int sec_teo_mina = (Sec * sec_per) /60;
		 
     int mtimea = ((Hours * 60 + Mins) * sec_per);
     
     int timea = sec_teo_mina + mtimea;
     
		int minutesa = timea;
		int hoursa = minutesa/60;
		int minutesInDisplaya = minutesa%60;
		
		if (hoursa > 23) {
			hoursa = hoursa % 24;
		}
	
		String postfixa = "";
		if (hoursa < 12) {
			postfixa = "am";
		}
		else {
			postfixa = "pm";
		}
	
		DecimalFormat formattera = new DecimalFormat( "00" );
		String displaya = formatter.format(hoursa) + ":" + formattera.format(minutesInDisplaya);
		Log.v("Data2", "24 hour formatted time: " + displaya + " " + postfixa);
		
		String Mhoura = formatter.format(hoursa);
		String Mmina = formatter.format(minutesInDisplaya);
		
		//get rid of - sign when time is negative
		String ha = Mhoura.replace("-", "");
		String ma = Mmina.replace("-", "");
		
		//average based on the time since the plug state last changed
		String perv = settings.getString("current_level_ave", "100");
		String unplugged_at = settings.getString("un_plug_plug", currentDateandTime);
		
		
		int int_perv  = Integer.parseInt(perv);
		
		
			SimpleDateFormat formatv = new SimpleDateFormat("hh:mm:ss aa");
			Date Date1v = (format.parse(currentDateandTime));
			Date Date2v = (format.parse(unplugged_at));
			
			// Now minus the source-change time, the reverse order of mills, so within one day this
			// is zero or positive.
			final long millsv = Date1v.getTime() - Date2v.getTime();
			
			
			Log.v("Data1v", ""+Date1v.getTime());
			Log.v("Data2v", ""+Date2v.getTime());
			
			
			/*
			 * get minutes and seconds
			 */
			 int Hoursv = (int) (millsv/(1000 * 60 * 60));
			 int Minsv = (int) (millsv/(1000*60)) % 60;
			 final int i = (int) (millsv / 1000) % 60;
			 
			int whats_left = 100 - int_per;
			// Its minus sign is removed below, so left is the size of the level change since the
			// source changed, e.g. 80 then 70 gives 10.
			String s_left = String.valueOf(int_perv - int_per);
			
			
			//get rid of - sign when time is negative
			int left = Integer.parseInt(s_left.replace("-", ""));
			String mhour = String.valueOf(Hoursv);
			Hoursv = Integer.parseInt(mhour.replace("-", ""));
			String mmin = String.valueOf(Minsv);
			Minsv = Integer.parseInt(mmin.replace("-", ""));
			
			int this_one_should_be_it;
			String sum =  String.valueOf(left);
			int per_since = Integer.parseInt(sum.replace("-", ""));
			 int min = Math.round(Hoursv * 60);
			 // time_diff counts whole minutes since the change; seconds are dropped.
			 int time_diff = min + Minsv;
			 
			 String gh = "" + Hoursv + ":" + Minsv;
				
				// Minutes per percent by integer division; no change and a result of 0 both fall
				// back to 1. E.g. 30 minutes for a change of 10% gives 3.
				if (per_since == 0){
					this_one_should_be_it = 1;
				}
				else{
			 this_one_should_be_it =  (time_diff / per_since);}
				
				int bla;
				
				if (this_one_should_be_it == 0) {
			 	this_one_should_be_it = 1;
				}
				
				bla = 0;
				// Battery multiplies by the level left to lose, AC and USB by the percent left to
				// gain; an unknown source leaves 0, shown as 00:00.
				if (plugged.equals("battery")){
					bla = (this_one_should_be_it * int_per);
				}
				else if (plugged.equals("ac")){
					bla = (this_one_should_be_it * whats_left);
					
				}
				else if (plugged.equals("usb")){
					bla = (this_one_should_be_it * whats_left);
					
				}
				
				int minutesv = bla;
				// E.g. 3 minutes per percent at 70% on battery gives 210 minutes, shown as 03:30.
				int hoursv = minutesv/60;
				int minutesInDisplayv = minutesv%60;
			
				if (hoursv > 23) {
					hoursv = hoursv % 24;
				}
			
				String postfixv = "";
				if (hoursv < 12) {
					postfixv = "am";
				}
				else {
					postfixv = "pm";
				}
			
				DecimalFormat formatterv = new DecimalFormat( "00" );
				String displayv = formatterv.format(hoursv) + ":" + formatterv.format(minutesInDisplayv);
				Log.v("Data2", "24 hour formatted time: " + displayv + " " + postfixv);
				
				String Mhourv = formatterv.format(hoursv);
				String Mminv = formatterv.format(minutesInDisplayv);
				
				//get rid of - sign when time is negative
				String hv = Mhourv.replace("-", "");
				String mv = Mminv.replace("-", "");

				// With under a minute of history, fixed rates replace measured ones: 4 minutes per
				// percent to full on USB, 3 per percent left on battery, 2 per percent to full on
				// AC.
				if (diff.equals("0:0")){
					if (plugged.equals("usb")){
						int minutes2 = 0;
						
						// E.g. USB at 40% gives 60 * 4 = 240 minutes, shown as 04:00.
						int time2 = (100 - int_per) * 4;
						minutes2 = time2;
						
						int hours2 = minutes2/60;
						int minutesInDisplay2 = minutes2%60;
					
						if (hours2 > 23) {
							hours2 = hours2 % 24;
						}
					
					
					
						DecimalFormat formatter2 = new DecimalFormat( "00" );
						String s1 =  formatter2.format(hours2) + ":" + formatter2.format(minutesInDisplay2);
						
						String Mhour2 = formatter2.format(hours2);
						String Mmin2 = formatter2.format(minutesInDisplay2);
						
						//get rid of - sign when time is negative
						String h2 = Mhour2.replace("-", "");
						String m2 = Mmin2.replace("-", "");
						
						// A falling level on USB reports the drain figures from the elapsed
						// interval instead, and restarts the average from now at the current
						// level.
						String ch = settings.getString("charging_but_still_going_down", "no");
						if (ch.equals("no")){
						SavePreferences("est_time_one_persent_intervels", "C/R Battery charged in. " + h2 +"h "+ m2 + "m");
						 
						
						SavePreferences("est_time_one_ave", "AV Battery charged in. " + h2 +"h "+ m2 + "m");
						}
						else{
							SavePreferences("est_time_one_persent_intervels", "Bat charging too slow.  " + h +"h "+ m + "m" + " left");
							 
							
							SavePreferences("est_time_one_ave", "AV Charging too slow, flat in: " + h +"h "+ m + "m");
							
							SavePreferences("un_plug_plug", currentDateandTime);
							SavePreferences("current_level_ave", String.valueOf(per));
							
						}
					}
					else if (plugged.equals("battery")){
						int minutes2 = 0;
						
						// E.g. 50% gives 150 minutes, shown as 02:30.
						int time2 = int_per * 3;
						minutes2 = time2;
						
						int hours2 = minutes2/60;
						int minutesInDisplay2 = minutes2%60;
					
						if (hours2 > 23) {
							hours2 = hours2 % 24;
						}
					
					
					
						DecimalFormat formatter2 = new DecimalFormat( "00" );
						String s1 =  formatter2.format(hours) + ":" + formatter2.format(minutesInDisplay);
						
						String Mhour2 = formatter2.format(hours2);
						String Mmin2 = formatter2.format(minutesInDisplay2);
						
						//get rid of - sign when time is negative
						String h2 = Mhour2.replace("-", "");
						String m2 = Mmin2.replace("-", "");
						
						SavePreferences("est_time_one_persent_intervels", "Battery flat in. " + h2 +"h "+ m2 + "m");
						 
						
						SavePreferences("est_time_one_ave", "AV Battery flat in. " + h2 +"h "+ m2 + "m");
					}
					else if (plugged.equals("ac")) {
						int minutes2 = 0;
						
						int time2 = (100 - int_per) * 2;
						minutes2 = time2;
						
						int hours2 = minutes2/60;
						int minutesInDisplay2 = minutes2%60;
					
						if (hours2 > 23) {
							hours2 = hours2 % 24;
						}
					
					
					
						DecimalFormat formatter2 = new DecimalFormat( "00" );
						String s1 =  formatter2.format(hours2) + ":" + formatter2.format(minutesInDisplay2);
						String Mhour2 = formatter2.format(hours2);
						String Mmin2 = formatter2.format(minutesInDisplay2);
						
						//get rid of - sign when time is negative
						String h2 = Mhour2.replace("-", "");
						String m2 = Mmin2.replace("-", "");
						
						
						
						
						SavePreferences("est_time_one_persent_intervels", "Battery charged in. " + h2 +"h "+ m2 + "m");
						 
						
						SavePreferences("est_time_one_ave", "AV Battery charged in. " + h2 +"h "+ m2 + "m");
					}
					else{
						// An unknown source writes only the first estimate; est_time_one_ave keeps
						// its previous text.
						SavePreferences("est_time_one_persent_intervels", "Calculating....");
						
						
					}
				}
				else{
        
        // With a measured interval, the C/R text comes from the elapsed-interval figures and the
        // AV text from the average figures.
        if (plugged.equals("usb")){
        	String ch = settings.getString("charging_but_still_going_down", "no");
			if (ch.equals("no")){
        	SavePreferences("est_time_one_persent_intervels", "C/R Battery charged in: "+ ha +"h "+ ma + "m");
			 
			
			SavePreferences("est_time_one_ave", "AV Battery charged in: "+ hv +"h "+ mv + "m");
			}
			else{
				SavePreferences("est_time_one_persent_intervels", "C/R Charging too slow, flat in:. " + h +"h "+ m + "m");
				
				SavePreferences("est_time_one_ave", "AV Charging too slow, flat in:. " + h +"h "+ m + "m");
				
				SavePreferences("un_plug_plug", currentDateandTime);
				SavePreferences("current_level_ave", String.valueOf(per));
			}
			}
        else if (plugged.equals("battery")){
        	SavePreferences("est_time_one_persent_intervels", "C/R Battery flat in: "+ h + "h "+ m + "m");
        	SavePreferences("est_time_one_ave", "AV Battery flat in: "+ hv + "h "+ mv + "m");
        }
        else if (plugged.equals("ac")){
        	SavePreferences("est_time_one_persent_intervels", "C/R Battery charged in: "+ ha + "h "+ ma + "m");
        	SavePreferences("est_time_one_ave", "AV Battery charged in: "+ hv + "h "+ mv + "m");
        }
        else{
        	// For an unknown source the formatted values are used without removing minus signs.
        	SavePreferences("est_time_one_persent_intervels", "C/R " + display);
			 
			
			SavePreferences("est_time_one_ave", "AV " + displayv);
        }
       
        // last_time and last_per move only on this path, so within the first minute the reference
        // stays put and a later pass sees the full elapsed interval.
        SavePreferences("last_time", currentDateandTime);
        SavePreferences("last_per", per);
	}
	}
	catch (Exception e){
		Log.v("catch!!!", String.valueOf(e));
		e.printStackTrace();
	}
	
}
    
    
    
    /**
     * Uses commit, which writes before returning, so a getString that follows, as in the receiver,
     * sees the new value.
     */
    private void SavePreferences(String key, String value){
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
}
