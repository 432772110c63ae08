/*
 * Offers the donate version. Only the positive button reaches the host activity, through
 * Dio_Go_ProListener, and the host decides what follows.
 */
package com.sf.informer.gd.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class Dio_Go_Pro extends DialogFragment  {

    /**
     * The framework recreates the fragment through this no-argument constructor when it restores
     * state.
     */
    public Dio_Go_Pro() {

        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must implement Dio_Go_ProListener, because the positive handler casts
        // getActivity() to it.
        return new AlertDialog.Builder(getActivity())
                .setTitle("Get the donate version?")

                .setMessage("If you like this app please think about getting the donate version, the donate version is the same as this but has no ads and will be the first to get new features, thank you")

                .setPositiveButton("Support the project",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ((Dio_Go_ProListener) getActivity()).onFinishEditDialogpro("doingj");
                            }
                        }
                )
                .setNegativeButton("No thanks",
                        new DialogInterface.OnClickListener() {
                            // "No thanks" only closes the dialog.
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        }
                )
                .create();
    }

    public interface Dio_Go_ProListener {
        /**
         * The text passed is always "doingj".
         */
        void onFinishEditDialogpro(String inputText);
    }
}
