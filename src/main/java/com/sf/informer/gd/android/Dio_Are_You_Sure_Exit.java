/*
 * Asks the user to confirm leaving. A confirmed exit is reported to the host activity through
 * Dio_Are_You_Sure_ExitListener, and the host decides what to do.
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class Dio_Are_You_Sure_Exit extends DialogFragment {
   
   
   /**
    * The framework recreates dialog fragments through this no-argument constructor when it
    * restores state, so any setup has to come through arguments rather than constructor
    * parameters.
    */
   public Dio_Are_You_Sure_Exit() {
       // Required empty public constructor
   
   }
   
   
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must implement Dio_Are_You_Sure_ExitListener. Otherwise the cast in
        // the Exit handler throws ClassCastException when the button is pressed.
        return new AlertDialog.Builder(getActivity())
                        .setTitle("Exit?")
                        
                        .setPositiveButton("Exit",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        ((Dio_Are_You_Sure_ExitListener) getActivity()).onFinishEditDialogfinish("doing");
                                    }
                                }
                        )
                        .setNegativeButton("Cancel",
                                new DialogInterface.OnClickListener() {
                                    // Cancel does nothing beyond the dismissal AlertDialog
                                    // performs on any button press.
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    	
                                    }
                                }
                        )
                        .create();
    }
    
    /**
     * Implemented by the host activity; the text passed is always "doing".
     */
    public interface Dio_Are_You_Sure_ExitListener {
        void onFinishEditDialogfinish(String inputText);
    }
}
