/*
 * Shows a one-button dialog describing what power saving turns off. It changes no setting and
 * reports nothing to the host activity.
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class Dio_What_Is_Power_Save extends DialogFragment {
   
   
   /**
    * The framework recreates the fragment through this no-argument constructor when it restores
    * state, so it must stay public and parameterless.
    */
   public Dio_What_Is_Power_Save() {
       // Required empty public constructor
   
   }
   
   
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                        .setTitle("POWER SAVING")
                        
                        .setMessage("Power saving will turn off WiFi, bluetooth and turn your screen brightness down, this will save power when you most need it")
                        
                      
                        .setPositiveButton("ok",
                        		 new DialogInterface.OnClickListener() {
                                     // The handler is empty because AlertDialog closes the dialog
                                     // on any button press; nothing else is needed.
                                     public void onClick(DialogInterface dialog, int whichButton) {
                                    	
                                     }
                                 }
                       )
                       
                        .create();
    }
   
    
    
}
