/*
 * Support-library fragment that only inflates the big_small_noti_choice layout into its container,
 * without attaching it there, and adds no behavior.
 */
package com.sf.informer.gd.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Big_Small_Choice_Frag extends Fragment {
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.big_small_noti_choice,
				container, false);
	}

	
	    
	
}
