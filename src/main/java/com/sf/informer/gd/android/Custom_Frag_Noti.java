/*
 * Lets the user pick which set of three shortcut buttons the expanded notification shows, and
 * shows the current icon choice. The spinner choice is saved in the default SharedPreferences
 * under "key_short_cut". Saving it starts Clear_Noti_service and sends a stop to every expandable
 * notification service; 250 ms later the button labels are refreshed and the one service matching
 * "what_icon" is started again. All state lives in those preferences: "key_short_cut" picks the
 * label set, "name_one" to "name_three" hold custom labels, and "what_icon" picks both the icon
 * drawable and the service to restart.
 */
package com.sf.informer.gd.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

public class Custom_Frag_Noti extends Fragment {

	/**
	 * Assigned in onCreateView from the inflated layout. update and seticon write to these, so
	 * they must be found before either runs.
	 */
	Button bt1, bt2, bt3, tv_icon;
	
     /**
      * Spinner entries. The listener skips entries starting with "Please", and update matches the
      * stored choice by the prefixes "Custom", "Toggles" and "System", so renaming an entry
      * changes which branch it reaches.
      */
     String[] type = new String[]{"Please select","Custom shortcuts","Toggles", "System shortcuts"};
              
	
	
	
	        @Override
	      public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	          View v = inflater.inflate(R.layout.custom_frag_noti_expanded, container, false);
	                      	    
	        final Spinner s = (Spinner) v.findViewById(R.id.sp_short_cut);   
	        
	        bt1 = (Button) v.findViewById(R.id.bt_shortcut_1);
	        bt2 = (Button) v.findViewById(R.id.bt_shortcut2);
	        bt3 = (Button) v.findViewById(R.id.bt_shortcut3);
	        tv_icon = (Button) v.findViewById(R.id.tv_exp_icon_two);
	        
	        // Runs after the four buttons are found, since update sets their text and icon;
	        // calling it earlier would dereference null fields.
	        update();
	       
	        
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
	            	  getActivity().getBaseContext(), R.layout.spinner_row,R.id.weekofday, type
	        );
	        
	        		   s.setAdapter(adapter);
	        		   
	        		// Android also calls onItemSelected when the spinner first shows its adapter,
	        		// at position 0. The "Please" check below keeps that first call from saving
	        		// anything or restarting services.
	        		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        								  @Override
	        								  public void onItemSelected(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
	        									 
	        									  @SuppressWarnings("unused")
	        									  
	        							int posicion = s.getSelectedItemPosition();
	        							// The entry text itself is saved, not its position, so
	        							// update compares against these exact strings.
	        							String Text = s.getSelectedItem().toString();
	        						
	        									// Example: picking "System shortcuts" saves that
	        									// string and Stop_Service restarts the notification.
	        									// The delayed update then sees the "System" prefix
	        									// and labels the buttons "Bat use", "Running" and
	        									// "Storage".
	        									if (!Text.startsWith("Please"))  {
	        										SavePreferences("key_short_cut", String.valueOf(Text));
	        										Stop_Service();
	        										
	        										}
	        									

	        								  }

	        								  @Override
	        								  public void onNothingSelected(AdapterView<?> arg0) {
	        										
					}

	        								});

	        								
	                  	        		   
	          
	          return v;
	      }
	  
    /**
     * commit writes synchronously before returning, so the value is stored before Stop_Service
     * schedules the delayed update that reads it. Its boolean result is ignored.
     */
    private void SavePreferences(String key, String value){
    	 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	  SharedPreferences.Editor editor = sharedPreferences.edit();
    	  editor.putString(key, value);
    	  editor.commit();
    	 }
    
    private void update (){
  	 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
  	
  	 // A custom label falls back to "Select shortcut" when its key has never been written.
  	 String name1 = sharedPreferences.getString("name_one", "Select shortcut");
  	 String name2 = sharedPreferences.getString("name_two", "Select shortcut");
  	 String name3= sharedPreferences.getString("name_three", "Select shortcut");
  	 
  	seticon();
  	
  	 // With no stored choice, the default "Toggles" gives the WiFi, Bluetooth and GPS labels. A
  	 // value matching none of the three prefixes leaves the buttons with whatever text they
  	 // already had.
  	 String which_one = sharedPreferences.getString("key_short_cut", "Toggles");
  	 
  	 if (which_one.startsWith("Custom")) {
  		bt1.setText(name1);
  		bt2.setText (name2);
  		bt3.setText(name3);
  	
  	 }
  	 
  	 
  	 else if(which_one.startsWith("Toggles")) {
  		 
  	 bt1.setText("WiFi");
  	 bt2.setText("Bluetooth");
  	 bt3.setText("GPS");
  	 
  	
  	 }
  	 
  	 
  	 else if(which_one.startsWith("System")) {
  		 
  	 bt1.setText("Bat use");
  	 bt2.setText("Running");
  	 bt3.setText("Storage");
  	 
  	 	
  	 }
   }
    
    /**
     * Maps the stored "what_icon" value to a background for tv_icon. A missing key reads as
     * "blue". The listed values are distinct, so at most one of these separate ifs matches, and an
     * unlisted value leaves the layout's own background. Several values share a drawable, for
     * example "blue" and "lb".
     */
    private void seticon() {
    	
   	 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
   	 String expand  = sharedPreferences.getString("what_icon", "blue");
   	 
   	 if (expand.equals ("blue")) {
         tv_icon.setBackgroundResource(R.drawable.ififty);
    	
    }
   	 
    if (expand.equals ("red")) {
        tv_icon.setBackgroundResource(R.drawable.rfifty);
   	
   }
    if (expand.equals ("green")) {
        tv_icon.setBackgroundResource(R.drawable.gfifty);
   	
   }
    
    if (expand.equals ("orange")) {
        tv_icon.setBackgroundResource(R.drawable.ofifty);
   	
   }
    
    if (expand.equals ("yellow")) {
        tv_icon.setBackgroundResource(R.drawable.yfifty);
   	
   }
    if (expand.equals ("white")) {
        tv_icon.setBackgroundResource(R.drawable.wfifty);
   	
   }
    
    if (expand.equals ("div")) {
        tv_icon.setBackgroundResource(R.drawable.yfifty);
   	
   }
    
    if (expand.equals ("lb")) {
        tv_icon.setBackgroundResource(R.drawable.ififty);
   	
   }
   	 
    if (expand.equals ("lg")) {
        tv_icon.setBackgroundResource(R.drawable.gfifty);
   	
   }
    if (expand.equals ("ly")) {
        tv_icon.setBackgroundResource(R.drawable.yfifty);
   	
   }
    
    if (expand.equals ("lo")) {
        tv_icon.setBackgroundResource(R.drawable.ofifty);
   	
   }
    
    if (expand.equals ("lw")) {
        tv_icon.setBackgroundResource(R.drawable.wfifty);
   	
   }
    
    if (expand.equals ("bata")) {
        tv_icon.setBackgroundResource(R.drawable.afifty);
   	
   }
   	 
    if (expand.equals ("cl")) {
        tv_icon.setBackgroundResource(R.drawable.cfifty);
   	
   }
    
    if (expand.equals ("hon")) {
        tv_icon.setBackgroundResource(R.drawable.hfifty);
   	
   }
    
    if (expand.equals ("dr")) {
        tv_icon.setBackgroundResource(R.drawable.dfifty);
   	
   }
   }
    
    
    /**
     * Starts Clear_Noti_service, then sends a stop request to all sixteen expandable services,
     * whichever one is running; a stop for a service that is not running has no effect. The
     * matching service is started again from the delayed runnable below.
     */
    private void Stop_Service() {
    	
    	Context ctx = getActivity();
				
    	ctx.startService(new Intent(ctx, Clear_Noti_service.class));
    
    	   	
    	
    	ctx.stopService(new Intent(ctx, Expandable_Blue.class)); //ends
		ctx.stopService(new Intent(ctx, Expandable_Red.class)); //ends
		ctx.stopService(new Intent(ctx, Expandable_Green.class));
		ctx.stopService(new Intent(ctx, Expandable_Orange.class));
		ctx.stopService(new Intent(ctx, Expandable_Yellow.class));
		ctx.stopService(new Intent(ctx, Expandable_White.class));
		ctx.stopService(new Intent(ctx, Expandable_Diverse.class));

	
		ctx.stopService(new Intent(ctx, Expandable_Low_Blue.class));
		ctx.stopService(new Intent(ctx, Expandable_Low_Green.class));
		ctx.stopService(new Intent(ctx, Expandable_Low_Yellow.class));
		ctx.stopService(new Intent(ctx, Expandable_Low_Orange.class));
		ctx.stopService(new Intent(ctx, Expandable_Low_White.class));

		
		ctx.stopService(new Intent(ctx, Expandable_Bat_A.class)); //ends
		ctx.stopService(new Intent(ctx, Expandable_Clear.class));
		ctx.stopService(new Intent(ctx, Expandable_Honey.class));
		ctx.stopService(new Intent(ctx, Expandable_Droid.class));
		
		// restart the chosen service after a short delay
		Handler handler = new Handler();
		// new Handler() binds to the calling thread's looper. Here that is the main thread, since
		// this is called from the spinner listener, so update runs on the thread that owns the
		// views.
		Runnable r = new Runnable()  {

		 @Override
		public void run() {
			
		  if (getActivity() != null) {
		   // update runs first, so the labels and icon show the saved choice before the service is
		   // started.
		   update();
		  start_apropratie_service();  
		  }
		   }
	
		};
		// The 250 ms delay lets the stop requests go through before the matching service is
		// started again. If the fragment has detached by then, the runnable does nothing.
		handler.postDelayed(r, 250);
    	
    }

    /**
     * Reads the same "what_icon" key as seticon, with the same "blue" default, and starts at most
     * one expandable service through an else-if chain; an unlisted value starts none. Example:
     * "lo" starts Expandable_Low_Orange.
     */
    private void start_apropratie_service() {
	 // Non-null here, because the runnable checks getActivity() before calling this method.
	 Context ctx = getActivity();
	 
	 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
	 String what_service = sharedPreferences.getString("what_icon", "blue");
	 
	 if (what_service.equals("blue")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Blue.class));
		 
	 }
	 
	 else if (what_service.equals("red")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Red.class));
		 
	 }
	 
	 else if (what_service.equals("green")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Green.class));
		 
	 }
	 
	 else if (what_service.equals("orange")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Orange.class));
		 
	 }
	 
	 else if (what_service.equals("yellow")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Yellow.class));
		 
	 }
	 
	 else if (what_service.equals("white")){
		 
		 ctx.startService(new Intent(ctx, Expandable_White.class));
		 
	 }
	 
	 else if (what_service.equals("div")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Diverse.class));
		 
	 }
	 
	 else if (what_service.equals("lb")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Low_Blue.class));
		 
	 }
	 
	 else if (what_service.equals("lg")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Low_Green.class));
		 
	 }
	 	  
	 else if (what_service.equals("ly")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Low_Yellow.class));
		 
	 }
	 
	 else if (what_service.equals("lo")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Low_Orange.class));
		 
	 }
	 
	 else if (what_service.equals("lw")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Low_White.class));
		 
	 }
	 
	
	 else if (what_service.equals("bata")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Bat_A.class));
		 
	 }
	 
	 else if (what_service.equals("cl")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Clear.class));
		 
	 }
	 
	 else if (what_service.equals("hon")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Honey.class));
		 
	 }
	 
	 else if (what_service.equals("dr")){
		 
		 ctx.startService(new Intent(ctx, Expandable_Droid.class));
		 
	 }
	 
   }
	     
	   
    }
