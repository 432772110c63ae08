/*
 * Reads pos and scale from its arguments to build one page of R.layout.mf. The page's name, icon
 * and saved code come from three parallel arrays. The adapter rescales the page later through the
 * same MtLinearLayout root.
 */
package com.sf.informer.gd.android;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

/**
 * One page of Carro_Page_Icon: an icon set, shown by its fifty-percent icon. A tap saves the set
 * as "what_icon" and closes the carousel.
 */
public class MyFragment_Icon extends Fragment {

	/**
	 * CODES, NAMES and ICONS are indexed by the same pos and must stay aligned: pos 7 gives Low
	 * Blue, drawn with ififty, and saves lb.
	 */
	static final String[] CODES = { "blue", "red", "green", "orange", "yellow",
			"white", "div", "lb", "lg", "ly", "lo", "lw" };
	static final String[] NAMES = { "Blue", "Red", "Green", "Orange", "Yellow",
			"White", "Diverse", "Low Blue", "Low Green", "Low Yellow",
			"Low Orange", "Low White" };
	static final int[] ICONS = { R.drawable.ififty, R.drawable.rfifty,
			R.drawable.gfifty, R.drawable.ofifty, R.drawable.yfifty,
			R.drawable.wfifty, R.drawable.yfifty, R.drawable.ififty,
			R.drawable.gfifty, R.drawable.yfifty, R.drawable.ofifty,
			R.drawable.wfifty };

	/**
	 * The values go in the argument bundle, so a fragment the system recreates gets the same page
	 * and scale back.
	 */
	static public Fragment newInstance(Carro_Page_Icon context, int pos, float scale) {
		Bundle b = new Bundle();
		b.putInt("pos", pos);
		b.putFloat("scale", scale);
		return Fragment.instantiate(context, MyFragment_Icon.class.getName(), b);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container there is nowhere to show the page, so no view is built.
		if (container == null) {
			return null;
		}
		final int pos = getArguments().getInt("pos");
		MtLinearLayout l = (MtLinearLayout) inflater.inflate(R.layout.mf, container, false);
		Button b = (Button) l.findViewById(R.id.bt_content);
		TextView t = (TextView) l.findViewById(R.id.text);
		t.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/mfont_light.ttf"));
		t.setText(NAMES[pos]);
		b.setBackgroundResource(ICONS[pos]);
		b.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SavePreferences("what_icon", CODES[pos]);
				// The code is saved before the fade starts, so it is stored before the activity
				// closes.
				fade_out_and_finish();
			}
		});
		// This is only the starting scale; MyPagerAdapter changes it as pages scroll and are
		// selected.
		l.setScaleBoth(getArguments().getFloat("scale"));
		return l;
	}

	private void fade_out_and_finish() {
		final View mainView = getActivity().findViewById(R.id.main);
		Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
		fadeOut.setDuration(300);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hidden on finishing, so the view does not reappear at full opacity between the
				// animation's end and the activity closing.
				mainView.setVisibility(View.INVISIBLE);
				getActivity().finish();
			}
		});
		mainView.startAnimation(fadeOut);
	}

	private void SavePreferences(String key, String value) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(getActivity()).edit();
		editor.putString(key, value);
		editor.commit();
	}
}
