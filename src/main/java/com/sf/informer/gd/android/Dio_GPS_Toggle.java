/*
 * Explains that GPS cannot be switched from the app and offers to open the system location
 * settings. Either button then notifies the host activity through Dio_GPS_ToggleListener.
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class Dio_GPS_Toggle extends DialogFragment {
    public Dio_GPS_Toggle() {
        // Required empty public constructor
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both buttons cast getActivity() to Dio_GPS_ToggleListener, so the host must implement it
        // or a ClassCastException is thrown on click.
        return new AlertDialog.Builder(getActivity())
                .setTitle("GPS toggle is no longer allowed in Android")
                .setMessage("Click next to go to GPS setting")
                .setPositiveButton("Next",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // ACTION_LOCATION_SOURCE_SETTINGS opens the system screen where
                                // the user turns location on or off.
                                final Intent callGPSSettingIntent = new Intent(
                                        android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // The settings screen is started before the host is told. The host
                                // gets the same text as for Cancel, so the argument does not show
                                // which button was pressed.
                                startActivity(callGPSSettingIntent);
                                ((Dio_GPS_ToggleListener) getActivity()).onFinishEditDialog("doing summit");
                            }
                        }
                )
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ((Dio_GPS_ToggleListener) getActivity()).onFinishEditDialog("doing summit");

                            }
                        }
                )
                .create();
    }

    public interface Dio_GPS_ToggleListener {
        /**
         * Called once for each button press, with "doing summit" in both cases.
         */
        void onFinishEditDialog(String inputText);
    }
}
