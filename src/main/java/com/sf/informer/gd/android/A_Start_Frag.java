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
 * First screen of the flow. It saves page position "1", and on the very first launch it also
 * starts the two services and plays the hand hint.
 */
public class A_Start_Frag extends Fragment {
	// declare layout button
	private Button bt_create;
	private LinearLayout ll_h, ll_h2;
	private TextView tv;
	// declare layout linearlayouts
	private LinearLayout ll;
	// declare layout hand button, iv
	private Button iv;
	// declare class animation
	private Animation mSlideBottomDownAnimation;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Because the instance is retained, the fields are reassigned from the newly inflated view
		// on each call.
		setRetainInstance(true);
		View viewgh;

		// Here the inflation happens after the check, so nothing is inflated when there is no
		// container.
		if (container == null){
			return null;
		}
		else {
			viewgh = inflater.inflate(R.layout.a_start_frag, container, false);
			// save page position
			SavePreferences("page_were_on", "1");
			// init layout animations
			final Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_one_sec);
			final Animation grow_out_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
			// init layout buttons
			bt_create = (Button) viewgh.findViewById(R.id.custom);
			// fetch mfont asset
			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/mfont_light.ttf");
			// show layout button and set mfont asset to it
			bt_create.setVisibility(View.VISIBLE);		
			bt_create.setTypeface(tf);
			// init layout hand button
			iv = (Button) viewgh.findViewById(R.id.iv_hand_start);
			// init layout linearlayouts
			ll = (LinearLayout) viewgh.findViewById(R.id.ll_first);
			ll_h = (LinearLayout) viewgh.findViewById(R.id.ll_hand);
			ll_h2 = (LinearLayout) viewgh.findViewById(R.id.ll_hand_gone);
			// init layout textviews
			tv = (TextView) viewgh.findViewById(R.id.tv_slide_right_for_more);
			// set mfont asset to layout textviews
			tv.setTypeface(tf);
			// start layout animations
			ll.startAnimation(ani_out);
			// The hand button and the main layout share one Animation object, so they fade in
			// together.
			iv.startAnimation(ani_out);
			// set layout-button onclick listener
			bt_create.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_anim();
				} 
			});
			// fetch preferences
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
			// A missing key reads as "yes", which means a fresh install or cleared data runs the
			// first-launch branch.
			String first_time_on_start = sharedPreferences.getString("first_time_on_start", "yes");
			// This branch runs only once. The flag is set to "no" at its end, so the services are
			// not restarted here on later launches.
			if (first_time_on_start.equals("yes")){
				// start button-popup-service
				Intent fasong = new Intent(getActivity(), B_Buttons_Service.class);
				getActivity().startService(fasong);
				// set layout-linearlayouts visible
				ll_h.setVisibility(View.VISIBLE);
				ll_h2.setVisibility(View.VISIBLE);
				// start battery-meter-service
				Intent fasong_bat = new Intent(getActivity(), Bat_service.class);
				getActivity().startService(fasong_bat);
				// start hand-home-image-slider
				slide_hand();

				// save to preferences, first-time-on-start is true-case
				SavePreferences("first_time_on_start", "no");
			}

			return viewgh;
		}
	}
	/**
	 * Hint sequence: the hand slides left to right twice, then the hint layouts fade out and are
	 * removed with GONE.
	 */
	private void slide_hand(){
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
				slide_hand2();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		iv.startAnimation(mSlideBottomDownAnimation);
	}
	private void slide_hand2(){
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
				fade_out_ll();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		iv.startAnimation(mSlideBottomDownAnimation);
	}
	/**
	 * Only ll_h is animated, but both ll_h and ll_h2 are set to GONE when the fade ends.
	 */
	private void fade_out_ll(){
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
				// GONE removes the hint views from layout, so the rest of the screen reclaims
				// their space after the hint has played.
				ll_h.setVisibility(View.GONE);
				ll_h2.setVisibility(View.GONE);

			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out_clock);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_h.startAnimation(mSlideBottomDownAnimation);
	}
	private void grow_out_anim(){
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
				bt_create.setVisibility(View.INVISIBLE);
				new_frag();
			}
		};
		// Every tap reloads the animation. A second tap before it ends starts a new chain, which
		// can replace the fragment twice.
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		bt_create.startAnimation(mSlideBottomDownAnimation);
	}
	private void SavePreferences(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((getActivity()));
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * The content is swapped for A_Second_Frag only after ll finishes its grow_in, so the tap
	 * feedback is always seen first.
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
				ll.setVisibility(View.INVISIBLE);
				// init next fragment and set it as current
				Fragment a_start = new A_Second_Frag();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.content_frame, a_start);
				ft.commit();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll.startAnimation(mSlideBottomDownAnimation);
	}
}
