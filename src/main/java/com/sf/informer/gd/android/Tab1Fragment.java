/*
 * Shows device and battery information that other parts of the app store as strings in the default
 * shared preferences, and estimates how long charging or discharging will take. onCreateView
 * inflates the layout, binds the text views, fades the layout in and records the page and start
 * times. While the fragment is resumed, a battery-changed receiver schedules update() 250 ms
 * later, which copies the stored strings into the views. The lifecycle methods keep
 * "has_frag_one_got_view" at "yes" between onStart/onResume and onPause/onStop. check_if_plugged
 * and timeleft track the power source and a reference time in preferences and write a time
 * estimate to tv_batL.
 */
package com.sf.informer.gd.android;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Tab1Fragment extends Fragment {

/**
 * These views are bound only in onCreateView, so update() and timeleft() must not run before the
 * view has been created.
 */
TextView time; 
TextView per;
TextView temp;
TextView vol;
TextView ram;
TextView sd;
TextView internal;
TextView sig;
TextView car;
TextView droid;
TextView app;
TextView tv_batL;
TextView tv_bat_ave;
TextView tv_calls;

LinearLayout ll;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps this fragment instance, and so its fields, when the hosting activity is recreated.
		setRetainInstance(true);
		// With no container nothing is inflated or bound, so every view field stays null.
		if (container == null) {
			// We currently have no View to return
			return null;
		}

			final Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_one_sec);

					View v = inflater.inflate(R.layout.tab_info_frag, container, false);
					SavePreferences("page_were_on","1");
					
					time = (TextView) v.findViewById(R.id.tv_info_time);
					per = (TextView) v.findViewById(R.id.tv_info_per);
					temp = (TextView) v.findViewById(R.id.tv_info_temp);
					vol = (TextView) v.findViewById(R.id.tv_info_vol);
					ram = (TextView) v.findViewById(R.id.tv_info_ram);
					sd = (TextView) v.findViewById(R.id.tv_info_sd);
					internal = (TextView) v.findViewById(R.id.tv_info_int);
					sig = (TextView) v.findViewById(R.id.tv_info_sig);
					car = (TextView) v.findViewById(R.id.tv_info_car);
					droid = (TextView) v.findViewById(R.id.tv_info_droid);
					app = (TextView) v.findViewById(R.id.tv_info_App);
					tv_batL = (TextView) v.findViewById(R.id.tt_bat_test);
					tv_bat_ave = (TextView) v.findViewById(R.id.tt_bat_ave);
					tv_calls = (TextView) v.findViewById(R.id.tt_calls_made);
					ll = (LinearLayout) v.findViewById(R.id.ll_info_frag);
					// The layout is made visible before the fade-in starts so the animation can be
					// seen.
					ll.setVisibility(View.VISIBLE);
					ll.startAnimation(ani_out);
					
	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
	String m_time = sharedPref.getString("my_timeplug", "");
	String m_per = sharedPref.getString("my_persentage", "");
	String m_temp = sharedPref.getString("my_bat_temp", "");
	String m_vol = sharedPref.getString("my_voltage", "");
	String m_ram = sharedPref.getString("my_ram", "");
	String m_sd = sharedPref.getString("my_sd_mem", "");
	String m_internal = sharedPref.getString("my_internal_mem", "");
	String m_sig = sharedPref.getString("my_signal", "");
	String m_car = sharedPref.getString("name_3g_wifi", "");
	String m_app = sharedPref.getString("App_version", "");
	String m_droid = sharedPref.getString("Android_version", "");
	
	if(m_sig.equals("Signal strength... ")){
	}else if(m_sig.equals("Signal strength... 99")){
	}else if(!m_sig.equals("Signal strength... 0")){
	}

	// The "hh:mm:ss aa" pattern keeps only a 12-hour clock time and its AM/PM marker with no date,
	// so timeleft parses these strings onto the same day.
	SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
	 String currentDateandTime = sdf.format(new Date());
	 // last_time is the reference point timeleft measures elapsed time from; opening the view
	 // restarts that measurement.
	 SavePreferences("last_time", currentDateandTime);
	 SavePreferences("start_time", currentDateandTime);
	 
return v;
	
}

/**
 * Copies the stored strings into the bound views; a missing key shows as empty text, except for
 * the signal, call-minutes and estimate fields handled below.
 */
private void update(){

	
	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
	String m_time = sharedPref.getString("my_timeplug", "");
	String m_per = sharedPref.getString("my_persentage", "");
	String m_temp = sharedPref.getString("my_bat_temp", "");
	String m_vol = sharedPref.getString("my_voltage", "");
	String m_ram = sharedPref.getString("my_ram", "");
	String m_sd = sharedPref.getString("my_sd_mem", "");
	String m_internal = sharedPref.getString("my_internal_mem", "");
	String m_sig = sharedPref.getString("my_signal", "");
	String m_car = sharedPref.getString("name_3g_wifi", "");	
	String m_app = sharedPref.getString("App_version", "");
	String m_droid = sharedPref.getString("Android_version", "");
	String m_time_left_one_per = sharedPref.getString("est_time_one_persent_intervels", "");
	String string_ave = sharedPref.getString("est_time_one_ave", "");
	// Defaults to "no", so both estimate views read "Notification not running" unless another
	// component has stored exactly "yes".
	String noti_running = sharedPref.getString("is_noti_running", "no");
	// With no stored value the text reads "Outgoing calls: 00 minutes".
	String my_mins = sharedPref.getString("m_mins", "00");
	String mins = "Outgoing calls: "+my_mins + " minutes";
	
	if(m_sig.equals("")){
		 m_sig ="Unkown signal your device may not support this";
	}
			
	// The font is loaded from assets again on every refresh and applied to all fourteen views.
	Typeface face = Typeface.createFromAsset(getActivity().getAssets(),
	        "fonts/mfont_light.ttf");
	time.setTypeface(face);
	per.setTypeface(face);
	temp.setTypeface(face);
	vol.setTypeface(face);
	ram.setTypeface(face);
	sd.setTypeface(face);
	internal.setTypeface(face);
	sig.setTypeface(face);
	car.setTypeface(face);
	app.setTypeface(face);
	droid.setTypeface(face);
	tv_batL.setTypeface(face);
	tv_bat_ave.setTypeface(face);
	tv_calls.setTypeface(face);
	
	
	time.setText(m_time);
	per.setText(m_per);
	temp.setText(m_temp);
	vol.setText(m_vol);
	ram.setText(m_ram);
	sd.setText(m_sd);
	internal.setText(m_internal);
	sig.setText(m_sig);
	car.setText(m_car);
	app.setText(m_app);
	droid.setText(m_droid);
	tv_calls.setText(mins);
	
	if(noti_running.equals("yes")){
		tv_batL.setText(m_time_left_one_per);
		tv_bat_ave.setText(string_ave);
	}else{
		tv_batL.setText("Notification not running");
		tv_bat_ave.setText("Notification not running");
	}
}

/**
 * Reads the flag written by the lifecycle methods; neither branch changes any state.
 */
private void update2(){
	
	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
	String m_has_got_view = sharedPref.getString("has_frag_one_got_view", "");
	if(m_has_got_view.equals("yes")){
	}
	
}
@Override
public void onStart() {
    super.onStart();
    Log.d("FragmentLifecycle", "onStart");
    // onStart and onResume store "yes", onPause and onStop store "no", so the flag reflects
    // whether the fragment is in the foreground.
    SavePreferences("has_frag_one_got_view", "yes");
    
}

@Override
public void onResume() {
    super.onResume();
    Log.d("FragmentLifecycle", "onResume");
    SavePreferences("has_frag_one_got_view", "yes");
    
    // Registering for the sticky ACTION_BATTERY_CHANGED broadcast delivers the last battery intent
    // at once, so the views refresh shortly after every resume; onPause unregisters it to keep
    // registrations paired.
    getActivity().registerReceiver(mBatInfoReceiver,
            new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
}

@Override
public void onPause() {
    super.onPause();
    Log.d("FragmentLifecycle", "onPause");
    SavePreferences("has_frag_one_got_view", "no");
    getActivity().unregisterReceiver(mBatInfoReceiver);
    
}

@Override
public void onStop() {
    super.onStop();
    
    SavePreferences("has_frag_one_got_view", "no");
    Log.d("FragmentLifecycle", "onStop");

}

/**
 * Ignores the intent's contents and uses each battery change only as a trigger to redraw from
 * preferences.
 */
private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
	
	@Override
    public void onReceive(Context arg0, Intent arg1) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(arg0);
		String m_first_time = settings.getString("key_first_time_get_defaults", "yes");
		
		// Refresh the views shortly after the battery state changes
		Handler imageHandler = new Handler();
		final Runnable t = new Runnable() {
			public void run() {
				// The fragment can be detached during the 250 ms delay, and update() needs
				// getActivity() for preferences and assets.
				if (getActivity() != null) {
					update();
				}
			}
		};
		imageHandler.postDelayed(t, 250);
    }
};

/**
 * commit() writes synchronously before returning; getActivity() must be non-null, so this only
 * works while the fragment is attached.
 */
private void SavePreferences(String key, String value){
	SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	SharedPreferences.Editor editor = sharedPreferences.edit();
	editor.putString(key, value);
	editor.commit();
}  
private void wait_to_upadte(){
	Handler imageHandler = new Handler();
	final Runnable t = new Runnable() {
		public void run() {
			update();
		}
	};
	// Unlike the receiver's runnable, this one calls update() without checking that the fragment
	// is still attached.
	imageHandler.postDelayed(t, 100);
	
}		

/**
 * Registers a new receiver on every call, and each one stores the percentage and runs
 * check_if_plugged on every battery change.
 */
private void batteryLevel() {
    BroadcastReceiver batteryLevelReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
    		int level = intent.getIntExtra("level", -1);
    		int scale = intent.getIntExtra("scale", -1);
    		int batteryLevel = -1;
    		// Percentage uses integer division, e.g. level 45 and scale 50 give 90; a missing
    		// level or a non-positive scale stores -1.
    		if (level >= 0 && scale > 0) {
    		batteryLevel = (level * 100) / scale;
    		}
    		
    		SavePreferences("current_level", String.valueOf(batteryLevel));
    		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
    		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
    		 String currentDateandTime = sdf.format(new Date());
    		 
    		check_if_plugged(intent);
        }
    };
    IntentFilter batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    getActivity().registerReceiver(batteryLevelReceiver, batteryLevelFilter);
}

/**
 * Maps the "plugged" extra to one of four source names; when the source differs from the stored
 * one, last_time is reset to now so timeleft starts a new measurement window.
 */
private void check_if_plugged(Intent intent){
	
	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
	SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
	String currentDateandTime = sdf.format(new Date());
	String same = sharedPref.getString("are_we_on_the_same_plugged", "");
	String m_st = sharedPref.getString("time_st", "1");
	
	// A missing extra gives -1, and any value other than USB, AC or 0 (for example wireless
	// charging) falls into the unknown branch.
	int plugged = intent.getIntExtra("plugged", -1);
	if (plugged == BatteryManager.BATTERY_PLUGGED_USB) { // 2
		// USB
		if(same.equals("usb")){
			timeleft();
			SavePreferences("are_we_on_the_same_plugged", "usb");
		}else{
			// The new source is saved before timeleft runs, because timeleft reads it back from
			// preferences.
			SavePreferences("are_we_on_the_same_plugged", "usb");
			SavePreferences("last_time", currentDateandTime);
			timeleft();
			
		}
		
	} else if (plugged == BatteryManager.BATTERY_PLUGGED_AC) { // 1
		// AC charger
		if(same.equals("ac")){
			timeleft();
			SavePreferences("are_we_on_the_same_plugged", "ac");
		}else{
			SavePreferences("are_we_on_the_same_plugged", "ac");
			SavePreferences("last_time", currentDateandTime);
			timeleft();
		}
		
	} else if (plugged == 0) {
		// Battery
		if(same.equals("battery")){
			timeleft();
			SavePreferences("are_we_on_the_same_plugged", "battery");
		}else{
			SavePreferences("are_we_on_the_same_plugged", "battery");
			SavePreferences("last_time", currentDateandTime);
			timeleft();
		}
	} else {
		// Unknown power source
		if(same.equals("unknown")){
			timeleft();
			SavePreferences("are_we_on_the_same_plugged", "unknown");
		}else{
			SavePreferences("are_we_on_the_same_plugged", "unknown");
			SavePreferences("last_time", currentDateandTime);
			timeleft();
		}
	}
}

/**
 * Estimates remaining time by scaling the elapsed time since last_time by the current percentage,
 * or falls back to fixed per-percent rates when under a minute has elapsed.
 */
private void timeleft(){
	
	SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
	SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
	 String currentDateandTime = sdf.format(new Date());
	 // If no last_time is stored it defaults to now, so elapsed time is zero and the fallback
	 // branch is taken.
	 String time1 = sharedPref.getString("last_time", currentDateandTime);
	 String plugged = sharedPref.getString("are_we_on_the_same_plugged", "");
	 String per = sharedPref.getString("current_level", "");
			try{
				// An empty or non-numeric level makes parseInt throw; the catch below leaves
				// tv_batL unchanged.
				int int_per = Integer.parseInt(per);
				SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss aa"); 
				Date	Date1 = format.parse(time1);
				Date	Date2 = format.parse(currentDateandTime);
				// Earlier minus later, so elapsed time is normally negative: last 10:00:00 and now
				// 10:01:20 give -80000 ms, so Mins -1 and Sec -20, since Java division and % keep
				// the sign.
				long mills = Date1.getTime() - Date2.getTime();
				Log.v("Data1", ""+Date1.getTime());
				Log.v("Data2", ""+Date2.getTime());
				int Hours = (int) (mills/(1000 * 60 * 60));
				int Mins = (int) (mills/(1000*60)) % 60;
				int Sec = (int) (mills/(1000)) % 60;
				Log.v("sec", "   "+Sec);
				// diff is "0:0" only when Hours is 0 and int_per*Mins is 0, i.e. under a minute
				// has elapsed or the level is 0.
				String diff = Hours + ":" + (int_per * Mins);
				Log.v("per", "   "+per);
				int Msec = Sec * int_per;
				Log.v("seconds", "   "+Msec);
				
				// Continuing the example at 40%: Msec is -800, -800 % 60 is -20, mtime is -40, so
				// time is -60, giving hours -1 and minutes 0.
				int sec_teo_min = Msec % 60;
				Log.v("Msec_devide_by_min_60", "   "+sec_teo_min);
				
				int mtime = Mins * int_per;
				Log.v("min", "   "+Mins);
				Log.v("min x per = ", "   "+mtime);
				int time = mtime + sec_teo_min;
				Log.v("total min + total sec(that are now min)=", "   "+time);
				
				int minutes = time;
				int hours = minutes/60;
				int minutesInDisplay = minutes%60;
				// The wrap only applies to values above 23; negative hours pass through unchanged.
				if(hours>23) hours=hours%24;
				String postfix;
				// The postfix only appears in the log line below.
				if(hours < 12){
				    postfix = "am";
				}else {
				    postfix = "pm";
				}

				NumberFormat formatter = new DecimalFormat("00");
				String display = formatter.format(hours) + ":" + formatter.format(minutesInDisplay);

				Log.v("Data2", "24 hour formatted time: "+ display +" "+ postfix);
				
				String Mhour = formatter.format(hours);
				String Mmin = formatter.format(minutesInDisplay);
				// Removes the minus signs that negative elapsed times produce, so "-01" and "00"
				// display as "01h 00m".
				String h = Mhour.replace("-", "");
				String m = Mmin.replace("-", "");
				String default_usb = sharedPref.getString("default_usb", "USB connected updating....");
				String default_ac = sharedPref.getString("default_ac", "AC connected updating....");
				String default_battery = sharedPref.getString("default_battery", "On battery updating....");
				
				
			// Fallback rates: USB takes 4 minutes per missing percent, AC 2, battery 3 minutes per
			// remaining percent; e.g. USB at 70% gives 30*4=120, shown as "02h 00m", and battery
			// at 50% gives 150, shown as "02h 30m".
			if(diff.equals("0:0")){
			
					if(plugged.equals("usb")){
								int time4 = (100 - int_per) * 4;
								int minutes2 = time4;
								int hours2 = minutes2/60;
								int minutesInDisplay2 = minutes2%60;
								if(hours2>23) hours2=hours2%24;
								
								NumberFormat formatter2 = new DecimalFormat("00");
								String display2 = formatter2.format(hours2) + ":" + formatter2.format(minutesInDisplay2);
								String Mhour2 = formatter2.format(hours2);
								String Mmin2 = formatter2.format(minutesInDisplay2);
								String h2 = Mhour2.replace("-", "");
								String m2 = Mmin2.replace("-", "");
							 tv_batL.setText("Battery charged in "+h2+"h "+m2+"m");
						
					}else if(plugged.equals("battery")){
						int time3 = int_per * 3;
						int minutes2 = time3;
						int hours2 = minutes2/60;
						int minutesInDisplay2 = minutes2%60;
						if(hours2>23) hours2=hours2%24;
						
						NumberFormat formatter2 = new DecimalFormat("00");
						String display2 = formatter2.format(hours) + ":" + formatter2.format(minutesInDisplay);
						String Mhour2 = formatter2.format(hours2);
						String Mmin2 = formatter2.format(minutesInDisplay2);
						String h2 = Mhour2.replace("-", "");
						String m2 = Mmin2.replace("-", "");
						 tv_batL.setText("Battery flat in "+h2+"h "+m2+"m");
					
					}else if(plugged.equals("ac")){
						int time2 = (100 - int_per) * 2;
						int minutes2 = time2;
						int hours2 = minutes2/60;
						int minutesInDisplay2 = minutes2%60;
						if(hours2>23) hours2=hours2%24;
						
						NumberFormat formatter2 = new DecimalFormat("00");
						String display2 = formatter2.format(hours2) + ":" + formatter2.format(minutesInDisplay2);
						String Mhour2 = formatter2.format(hours2);
						String Mmin2 = formatter2.format(minutesInDisplay2);
						String h2 = Mhour2.replace("-", "");
						String m2 = Mmin2.replace("-", "");
						tv_batL.setText("Battery charged in "+h2+"h "+m2+"m");
					
					}else{
						// An unknown source has no fixed rate, so only a placeholder is shown.
						tv_batL.setText("Calculating....");
					}
			}else{

				if(plugged.equals("usb")){
					tv_batL.setText("Battery charged in "+h+"h "+m+"m");
				}else if(plugged.equals("battery")){
					tv_batL.setText("Battery flat in "+h+"h "+m+"m");
				}else if(plugged.equals("ac")){
					tv_batL.setText("Battery charged in "+h+"h "+m+"m");
				}else{
					// For an unknown source the formatted value is shown as computed, minus signs
					// included.
					tv_batL.setText("  "+display); 
				}
				
				// last_time advances only after a measured estimate, so in the fallback case the
				// window keeps growing until at least a minute has passed.
				SavePreferences("last_time", currentDateandTime);	
			}
		    	
			}catch(Exception e){
				
				// Any parse or view error is only printed, and the displayed estimate stays as it
				// was.
				e.printStackTrace();
				
			}
				
	}

}
