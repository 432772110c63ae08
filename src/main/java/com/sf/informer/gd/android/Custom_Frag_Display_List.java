/*
 * Supplies a fragment whose whole interface is one layout inflated from resources and handed to
 * the host for placement.
 */
package com.sf.informer.gd.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Custom_Frag_Display_List extends Fragment{
    
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup cont, Bundle savedBin){
        // Passing false leaves attaching to the fragment host; attaching here would give the view
        // a parent too early.
        View v = inflate.inflate(R.layout.custom_frag_noti_display_list, cont, false);
        return v;
    }

}
