package com.sf.informer.gd.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Third screen of the flow: the user picks a priority, which is stored under "update_tv_set_text"
 * as HIGH, LOW or DYNAMIC before the fragment is swapped for A_Compact_Edit.
 */
public class A_Expanable_Priorty extends Fragment{
	// declare layout buttons
	private Button bt_dymamic, bt_high, bt_low;
	private LinearLayout ll_dy, ll_hi, ll_lo;
	// declare layout textviews
	private TextView tv_dynamic, tv_title, tv_high, tv_low;
	// declare layout top linearlayout
	private LinearLayout ll_pri_layout;
	private Animation mSlideBottomDownAnimation;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A retained instance survives a configuration change, so the view fields are rebound each
		// time a new view is inflated here.
		setRetainInstance(true);
		// The layout is inflated before the null check, so that work is thrown away when there is
		// no container.
		View viewgh = inflater.inflate(R.layout.a_expanded_priorty, container, false);
		// A null container means there is no parent to attach to, so no view is returned and none
		// of the setup below runs.
		if (container == null){
			return null;
		}
		else {
			// save page position
			SavePreferences("page_were_on", "3");

			// init animations
			final Animation grow_out = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_out);
			// Despite its name this loads the fade-in animation, which is used to bring the whole
			// screen in.
			final Animation ani_fade_out = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_one_sec);

			// find layout buttons
			bt_dymamic = (Button) viewgh.findViewById(R.id.bt_pri_dynamic);
			bt_high = (Button) viewgh.findViewById(R.id.bt_pri_high);
			bt_low = (Button) viewgh.findViewById(R.id.bt_pri_low);
			// find layout linearlayouts
			ll_dy = (LinearLayout) viewgh.findViewById(R.id.ll_pri_dynamic);
			ll_hi = (LinearLayout) viewgh.findViewById(R.id.ll_pri_high);
			ll_lo = (LinearLayout) viewgh.findViewById(R.id.ll_pri_low);

			// find layout textviews
			tv_dynamic = (TextView) viewgh.findViewById(R.id.tv_pri_dynamic_title);
			tv_title = (TextView) viewgh.findViewById(R.id.tv_pri_title);
			tv_high = (TextView) viewgh.findViewById(R.id.tv_pri_high_title);
			tv_low = (TextView) viewgh.findViewById(R.id.tv_pri_low_title);

			//find top layout
			ll_pri_layout = (LinearLayout) viewgh.findViewById(R.id.ll_priorty_layout);

			// fetch mfont asset
			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/mfont_light.ttf");
			// set mfont to layout buttons
			bt_dymamic.setTypeface(tf);
			bt_high.setTypeface(tf);
			bt_low.setTypeface(tf);

			// set mfont to layout textviews
			tv_dynamic.setTypeface(tf);
			tv_title.setTypeface(tf);
			tv_high.setTypeface(tf);
			tv_low.setTypeface(tf);


			// start background anim
			ll_pri_layout.startAnimation(ani_fade_out);

			// set layout visibilities
			ll_dy.setVisibility(View.VISIBLE);
			ll_hi.setVisibility(View.VISIBLE);
			ll_lo.setVisibility(View.VISIBLE);
			ll_pri_layout.setVisibility(View.VISIBLE);

			// set layout on click listeners
			ll_hi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The animation starts first and the preference is written right after,
					// synchronously. Since the fragment swap waits for two animations, the value
					// is stored well before the next screen reads it.
					grow_out_high();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "HIGH");
				}
			});

			ll_lo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_lo();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "LOW");
				}
			});

			ll_dy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_dyman();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "DYNAMIC");
				}
			});

			// set layout button onclick listeners
			bt_high.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_high();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "HIGH");
				}
			});

			bt_low.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_lo();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "LOW");
				}
			});

			bt_dymamic.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_dyman();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "DYNAMIC");
				}
			});

			// set layout textview onclick listeners
			tv_high.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					grow_out_high();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "HIGH");
				}
			});

			tv_low.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					grow_out_lo();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "LOW");
				}
			});

			tv_dynamic.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					grow_out_dyman();
					// save priority type to prefs
					SavePreferences("update_tv_set_text", "DYNAMIC");
				}
			});

			return viewgh;
		}
	}
	/**
	 * Writes one string to the default shared preferences. commit() blocks until the value is on
	 * disk, so a screen opened right after can read it. It needs an attached activity, because
	 * getActivity() supplies the context.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((getActivity()));
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * Chained animation: the chosen row plays grow_in, is hidden when it ends, and then new_frag
	 * fades out the whole screen. The same chain exists for the high and low rows.
	 */
	private void grow_out_dyman(){
		//gets executed after your animations end
		AnimationListener makeTopGone = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// INVISIBLE rather than GONE keeps the row's space, so the other rows do not jump
				// while the screen fades out.
				ll_dy.setVisibility(View.INVISIBLE);
				new_frag();
			}
		};
		// The shared field is overwritten on every tap. A second tap before the first chain ends
		// starts another chain, and each finished chain calls new_frag.
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_dy.startAnimation(mSlideBottomDownAnimation);
	}
	private void grow_out_high(){
		//gets executed after your animations end
		AnimationListener makeTopGone = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				ll_hi.setVisibility(View.INVISIBLE);
				new_frag();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_hi.startAnimation(mSlideBottomDownAnimation);
	}
	private void grow_out_lo(){
		//gets executed after your animations end
		AnimationListener makeTopGone = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				ll_lo.setVisibility(View.INVISIBLE);
				new_frag();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_lo.startAnimation(mSlideBottomDownAnimation);
	}
	/**
	 * Second stage of the exit: fades out the top layout, then asks Clear_Noti_service to start
	 * and replaces the content with A_Compact_Edit.
	 */
	private void new_frag(){
		//gets executed after your animations end
		AnimationListener makeTopGone = new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// This runs in an animation callback. If the fragment has been detached by then,
				// getActivity() and getFragmentManager() return null.
				Intent fasong = new Intent(getActivity(), Clear_Noti_service.class);
				getActivity().startService(fasong);
				// set last layout invisible
				ll_pri_layout.setVisibility(View.INVISIBLE);
				// init next fragment and set it as current
				Fragment a_start = new A_Compact_Edit();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.content_frame, a_start);
				ft.commit();

			}
		};
		// set last layout to animate out
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_pri_layout.startAnimation(mSlideBottomDownAnimation);
	}
	/**
	 * Replaces the content with A_Exapndable_Edit using a fade transition. Nothing in this class
	 * calls it.
	 */
	private void new_frag_expand(){
		// init next fragment and set it as current
		Fragment a_expand = new A_Exapndable_Edit();
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, a_expand);
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();
	}
}
