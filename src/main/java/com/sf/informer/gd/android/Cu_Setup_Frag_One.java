/*
 * Inflates the cu_setup_one layout as this support-library fragment's view, with no listeners, no
 * further setup and no retained state.
 */
package com.sf.informer.gd.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Cu_Setup_Frag_One extends Fragment {
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.cu_setup_one, container, false);

		
		return v;
	}
}
