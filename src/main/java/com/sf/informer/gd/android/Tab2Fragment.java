/*
 * Settings tab where the user picks a notification priority and type from two spinners and turns
 * the notification service on or off with a checkbox, all stored in the default SharedPreferences.
 * A spinner choice is saved as its full text. A Handler callback 250 or 350 ms later reads it
 * back, stores a short keyword for the label and calls Stop_Service. Stop_Service stops every
 * Expandable service, then 350 ms later starts the one named by the what_icon preference if
 * start_noti_service is "yes". The checkbox writes start_noti_service before it stops anything, so
 * the pending restart and the next onCreateView both see the new state.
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
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Tab2Fragment extends Fragment {
/**
 * Labels for the current priority and type; onCreateView assigns them, and update() and
 * update_type() write to them later, so those two must only run after a view has been created.
 */
TextView tv,tv_type;

/**
 * Index 0 is a placeholder that the listener skips because it starts with "Please"; every other
 * entry begins with the keyword that update() matches with startsWith, so that leading word must
 * stay in step with update().
 */
String[] items={"Please select (4.1 only)" ,
        "DYNAMIC, notification will expand and contract depending on the traffic in your notification bar "
        ,"HIGH, notification will always be on top and generally be in its expanded view "
        ,"LOW, notification will be placed on the bottom of your notification bar and generally in its contracted view with no icon showing  "};

/**
 * Same layout as items: a "Please" placeholder, then entries whose first word update_type()
 * matches by prefix.
 */
String[] type={"Please select (4.1 only)" ,
        "EXPANDABLE, notifications will be expanable with a two finger gesture (note! expanable notifications was only introduced in Android version 4.1 so will not work on pre 4.1 devices)"
        ,"COMPACT only, notifications will not be expanable "};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	// The same fragment instance is kept across configuration changes, but the view is rebuilt
    	// each time, so tv and tv_type are reassigned on every call.
    	setRetainInstance(true);
        if (container == null) {
            // Without a containing frame the fragment isn't displayed,
            // so there is no reason to create its view hierarchy.
            return null;
        }
        // The container supplies layout params, but attachToRoot is false because the fragment
        // manager adds the returned view itself.
        View tabv = inflater.inflate(R.layout.tab_custom_frag, container, false);

         Spinner s =(Spinner) tabv.findViewById(R.id.spinner);
         Spinner s_typre =(Spinner) tabv.findViewById(R.id.spinner_type);
         CheckBox checkbox = (CheckBox) tabv.findViewById(R.id.checkBox1);
         tv = (TextView) tabv.findViewById(R.id.tv_tab_cus_noti_update);
         tv_type = (TextView) tabv.findViewById(R.id.tv_noti_type);
         
         SharedPreferences sharedPreferences =   PreferenceManager.getDefaultSharedPreferences(getActivity());

         // Both spinners use the spinner_row layout, and each entry's text goes into the view with
         // id weekofday inside it.
         ArrayAdapter adapter = new ArrayAdapter<String>(getActivity().getBaseContext(), R.layout.spinner_row ,R.id.weekofday, items);
         s.setAdapter(adapter);
         ArrayAdapter adapter_type = new ArrayAdapter<String>(getActivity().getBaseContext(), R.layout.spinner_row ,R.id.weekofday, type);
         s_typre.setAdapter(adapter_type);
         
         String spinner_upadte_text =sharedPreferences.getString("key_update", "");
         String keyType =sharedPreferences.getString("key_type_text", "");
         // The labels show the short keyword saved by update() and update_type(); before any
         // choice has been made the default "" leaves only the prefix, e.g. "NOTIFICATION TYPE: ".
         String tv_set =sharedPreferences.getString("update_tv_set_text", "");
         tv.setText("NOTIFICATION PRORITY: "+tv_set);
         tv_type.setText("NOTIFICATION TYPE: "+keyType);

         // react to changes
		 s_typre.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
         // A Spinner also reports its first selection (position 0, the placeholder) after layout,
         // so without the "Please" check every opening of the tab would save a value and restart
         // the service.
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
         {
        	 int checkwhatis = s_typre.getSelectedItemPosition();
        	
        	 
        	 // Example: picking "COMPACT only, notifications will not be expanable " stores that
        	 // whole string under key_type; update_type() later reduces it to "COMPACT".
        	 String Text = s_typre.getSelectedItem().toString();
             if(!Text.startsWith("Please")){
             SavePreferences("key_type", String.valueOf(Text));
             Toast.makeText(getActivity().getBaseContext(), Text, Toast.LENGTH_SHORT).show();
             
                	// The listener runs on the UI thread, so this Handler posts to the main looper
                	// and update_type() can safely touch tv_type.
                	Handler handler = new Handler();
                	Runnable r = new Runnable() {
                	     public void run() {
                	         update_type();
                	    
                	     }
                	};
                	handler.postDelayed(r, 250);  // set time here to refresh textView
             
             }
         }
         public void onNothingSelected(AdapterView<?> arg0)
         {
         }
     });
		 
		 
		 
		 
         // Same flow as the type spinner but with no toast and a 350 ms delay; the delayed
         // update() also restarts the notification service when it is switched on.
         s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
             public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
             {
            	 int checkwhatis = s.getSelectedItemPosition();
            	 
            	 String Text = s.getSelectedItem().toString();
                 if(!Text.startsWith("Please")){
                 // Only the full text is saved here; onCreateView does not restore the spinner
                 // position, so on reopening the spinner shows the placeholder and only the label
                 // reflects the saved choice.
                 SavePreferences("key_update", String.valueOf(Text));
                 
                 
                 
                	Handler handler = new Handler();
                	Runnable r = new Runnable() {
                	     public void run() {
                	         update();
                	    
                	     }
                	};
                	handler.postDelayed(r, 350);  // set time here to refresh textView
                 }
             }
             public void onNothingSelected(AdapterView<?> arg0)
             {
             }
         });
         checkbox.setOnClickListener(new View.OnClickListener() {
         	
         	@Override
         	public void onClick(View v) {
         		 if (((CheckBox) v).isChecked()) {
        			 Toast.makeText(getActivity().getBaseContext(), "Notification started",Toast.LENGTH_SHORT ).show();
        			 // Saving "yes" before Stop_Service() lets its delayed restart run and is read by
        			 // the next onCreateView; the service restarted is chosen by what_icon.
        			 SavePreferences ("start_noti_service", "yes");
        		       
        			 Stop_Service();
        			 
        		 } else {
        			      
        			 Toast.makeText(getActivity().getBaseContext(),"Notification stopped",Toast.LENGTH_SHORT ).show();
        			
        			 
        			 // Writing "no" first means any restart still pending from an earlier
        			 // Stop_Service finds "no" when it fires and starts nothing.
        			 SavePreferences ("start_noti_service", "no");
        			 
        			 // Unlike Stop_Service, this schedules no restart, so the services stay
        			 // stopped.
        			 stop_all_services_dont_start_agin();
        		 }
         	}
         });
   	 // With no saved value the default is "no", so on first launch the checkbox starts unchecked
   	 // and no service is started.
   	 String mstart_ser =sharedPreferences.getString("start_noti_service", "no");
   	
   	 if(mstart_ser.equals("yes")){
   		// setChecked does not trigger the OnClickListener, so the matching service has to be
   		// started explicitly on the next line.
   		checkbox.setChecked(true);
   		 start_apropratie_service();
   	 }else{
   		checkbox.setChecked(false);
   	 }
   	 
        
        
        
        
        return tabv;
    }
    
    
    /**
     * commit() writes synchronously, so a value saved here can be read back straight away by the
     * delayed update() or update_type() calls; its boolean result is ignored.
     */
    private void SavePreferences(String key, String value){
    	  SharedPreferences   settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	  SharedPreferences.Editor editor = settings.edit();
    	  editor.putString(key, value);
    	  editor.commit();

    	 }

    /**
     * Turns the full spinner text under key_update into the short keyword. The prefixes DYNAMIC,
     * LOW and HIGH are distinct, so at most one branch runs; with an empty or unknown value
     * nothing changes and no restart happens.
     */
    private void update(){
    	// This runs 350 ms after the selection, so the fragment may already be detached; returning
    	// here also keeps Stop_Service from getting a null activity.
    	if (getActivity() == null) return;
    	SharedPreferences   settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String keyLeNum = settings.getString("key_update", "");    	
        if(keyLeNum.startsWith("DYNAMIC")){
        	tv.setText("NOTIFICATION PRORITY: DYNAMIC");
        	 SavePreferences("update_tv_set_text", "DYNAMIC");
        	 Stop_Service();
        	 }
        	
        if(keyLeNum.startsWith("LOW")){
        	tv.setText("NOTIFICATION PRORITY: LOW");
        	 SavePreferences("update_tv_set_text", "LOW");
        	 Stop_Service();
        	 }
        	
        if(keyLeNum.startsWith("HIGH")){
        	tv.setText("NOTIFICATION PRORITY: HIGH");
        	 SavePreferences("update_tv_set_text", "HIGH");
        	 Stop_Service();
        	 }
        }

    
    /**
     * Same as update() for key_type: EXPANDABLE or COMPACT is saved under key_type_text, the label
     * is set and the service is restarted, while any other value does nothing.
     */
    private void update_type(){
    	if (getActivity() == null) return;
    	SharedPreferences   settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String keyLeNum = settings.getString("key_type", "");    	
        if(keyLeNum.startsWith("EXPANDABLE")){
        	tv_type.setText("NOTIFICATION TYPE: EXPANDABLE");
        	 SavePreferences("key_type_text", "EXPANDABLE");
        	 Stop_Service();
        	 }
        if(keyLeNum.startsWith("COMPACT")){
        	tv_type.setText("NOTIFICATION TYPE: COMPACT");
        	 SavePreferences("key_type_text", "COMPACT");
        	 Stop_Service();
        	 }
        }
    
    // Stop Notification then start Notification
    private void Stop_Service(){
			// Uses getActivity(); the delayed callers return early once the fragment is
			// detached.
			Context ctx = getActivity();
			  // Clear_Noti_service is started, then all sixteen Expandable services are stopped;
			  // stopService on a service that is not running simply returns false, so the full
			  // list can be stopped without knowing which one is active.
			  ctx.startService(new Intent(ctx, Clear_Noti_service.class));    
			    ctx.stopService(new Intent(ctx, Expandable_Blue.class));
			    ctx.stopService(new Intent(ctx, Expandable_Red.class));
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
				 ctx.stopService(new Intent(ctx, Expandable_Bat_A.class));	
				 ctx.stopService(new Intent(ctx, Expandable_Clear.class));	
				 ctx.stopService(new Intent(ctx, Expandable_Honey.class));		
				 ctx.stopService(new Intent(ctx, Expandable_Droid.class));		
						 
				 // wait 350 milli-sec
   		Handler handler = new Handler();
        	Runnable r = new Runnable() {
    	     public void run() {
    	    	 // Runs on the main looper after the stops have been sent. A missing
    	    	 // start_noti_service counts as "yes" here, while onCreateView treats a missing
    	    	 // value as "no".
    	    	 if (getActivity() != null && PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("start_noti_service", "yes").equals("yes"))
    	    	 start_apropratie_service();
    	    
    	     }
    	};
    	handler.postDelayed(r, 350);  // set time 350 milli-sec
			 
    	 
    }
    
    /**
     * Starts the single service whose code matches what_icon, e.g. "lg" starts
     * Expandable_Low_Green. A missing key defaults to "blue", and a code that matches none of the
     * sixteen starts nothing. The codes are compared with equals, so at most one service is
     * started.
     */
    private void start_apropratie_service(){ 
			Context ctx = getActivity();
			 SharedPreferences   settings =   PreferenceManager.getDefaultSharedPreferences(getActivity());
		 
			 String what_service =settings.getString("what_icon", "blue");
			 if(what_service.equals("blue")){
			 ctx.startService(new Intent(ctx, Expandable_Blue.class));}
			 if(what_service.equals("red")){
			 ctx.startService(new Intent(ctx, Expandable_Red.class));}
			 if(what_service.equals("green")){
			 ctx.startService(new Intent(ctx, Expandable_Green.class));}
			 if(what_service.equals("orange")){
			 ctx.startService(new Intent(ctx, Expandable_Orange.class));}
			 if(what_service.equals("yellow")){
			 ctx.startService(new Intent(ctx, Expandable_Yellow.class));}
			 if(what_service.equals("white")){
			 ctx.startService(new Intent(ctx, Expandable_White.class));}
			 if(what_service.equals("div")){
			 ctx.startService(new Intent(ctx, Expandable_Diverse.class));}
			 // low prio.
			 if(what_service.equals("lb")){
				 ctx.startService(new Intent(ctx, Expandable_Low_Blue.class));}
			 if(what_service.equals("lg")){
				 ctx.startService(new Intent(ctx, Expandable_Low_Green.class));}
			 if(what_service.equals("ly")){
				 ctx.startService(new Intent(ctx, Expandable_Low_Yellow.class));}
			 if(what_service.equals("lo")){
				 ctx.startService(new Intent(ctx, Expandable_Low_Orange.class));}
			 if(what_service.equals("lw")){
				 ctx.startService(new Intent(ctx, Expandable_Low_White.class));}
			 // battery
			  if(what_service.equals("bata")){
					 ctx.startService(new Intent(ctx, Expandable_Bat_A.class));}
			  // clear
			  if(what_service.equals("cl")){
					 ctx.startService(new Intent(ctx, Expandable_Clear.class));}
			  // Honey
			  if(what_service.equals("hon")){
						 ctx.startService(new Intent(ctx, Expandable_Honey.class));}
			  // Droid
			  if(what_service.equals("dr")){
							 ctx.startService(new Intent(ctx, Expandable_Droid.class));}
    }
    
    
    /**
     * Sends the same stop sequence as Stop_Service, including starting Clear_Noti_service, but
     * posts no delayed restart; it is called when the checkbox is unchecked.
     */
    private void stop_all_services_dont_start_agin(){
		Context ctx = getActivity();
		  ctx.startService(new Intent(ctx, Clear_Noti_service.class));    
		    ctx.stopService(new Intent(ctx, Expandable_Blue.class));
		    ctx.stopService(new Intent(ctx, Expandable_Red.class));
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
			 ctx.stopService(new Intent(ctx, Expandable_Bat_A.class));
			 ctx.stopService(new Intent(ctx, Expandable_Clear.class));	
			 ctx.stopService(new Intent(ctx, Expandable_Honey.class));		
			 ctx.stopService(new Intent(ctx, Expandable_Droid.class));		
    }

    /**
     * These lifecycle overrides only call super; pending Handler posts are not cancelled anywhere,
     * so the delayed callbacks rely on their own getActivity() checks.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
