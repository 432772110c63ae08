/*
 * Shows the icon choice in the custom_frag_noti_contracted_land layout. onCreateView inflates that
 * layout, finds the icon button and sets its background once from the "what_icon" value in the
 * default SharedPreferences. A view that is already on screen does not react to later changes of
 * that value.
 */
package com.sf.informer.gd.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class Custom_Frag_Noti_Contracted_land extends Fragment {

	/**
	 * Only tv_icon is assigned in this class; bt1, bt2 and bt3 stay null.
	 */
	Button bt1, bt2, bt3, tv_icon;
	
	
	
	
	        @Override
	      public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	          View v = inflater.inflate(R.layout.custom_frag_noti_contracted_land, container, false);
	                      	    
	        
		        
		       
	  
	        // Must be found before seticon runs, because seticon sets its background.
	        tv_icon = (Button) v.findViewById(R.id.tv_exp_icon);
	        
	       
	        seticon();
	  
	          
	          return v;
	      }
	  
    
    /**
     * A missing "what_icon" key reads as "blue". The listed values are distinct, so at most one
     * branch sets a drawable, and an unlisted value leaves the layout's own background. Several
     * values share a drawable, for example "white" and "lw".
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
    
   
   
}
