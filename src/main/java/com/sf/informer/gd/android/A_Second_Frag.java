/*
 * Second screen of the setup flow: it offers a compact or an expandable type and then moves to the
 * matching next screen. A click on either button runs a two-stage animation chain: the button
 * grows, its listener hides it and starts a fade-out of the whole container, and that listener
 * swaps the fragment in content_frame. The compact path ends in A_Compact_Edit and the expandable
 * path in A_Expanable_Priorty. Each screen's choice and position are kept as strings in the
 * default shared preferences.
 */
package com.sf.informer.gd.android;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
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

public class A_Second_Frag extends Fragment {
	// declare layout buttons
	private Button bt_compat, bt_expand;


	/**
	 * Shared by every stage: each step loads a fresh animation into this field before starting it,
	 * so only the latest one stays referenced.
	 */
	private Animation mSlideBottomDownAnimation;
	/**
	 * Container that fades in when the view is created and fades out just before the fragment
	 * swap.
	 */
	private LinearLayout ll;
	@SuppressLint("Recycle")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returning null when there is no container means no view is added; otherwise the inflated
		// view is wired and returned.
		setRetainInstance(true);
		View viewgh = inflater.inflate(R.layout.a_second_frag, container, false);
		if (container == null){
			return null;
		}
		else {
			// save page position
			SavePreferences("page_were_on", "2");
			// Page "2" is recorded here, matching "1" written by A_Start_Frag and "3" by
			// A_Expanable_Priorty.
			final Animation ani_out = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in_one_sec);
			final Animation grow_out_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
			// init layout buttons
			bt_expand = (Button) viewgh.findViewById(R.id.bt_ex);
			bt_compat = (Button) viewgh.findViewById(R.id.bt_com);
			// set layout buttons visible
			bt_compat.setVisibility(View.VISIBLE);
			bt_expand.setVisibility(View.VISIBLE);
			// init layout linearlayouts
			ll = (LinearLayout) viewgh.findViewById(R.id.ll_second);
			// fetch mfont asset
			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/mfont_light.ttf");
			// set mfont asset to buttons
			bt_compat.setTypeface(tf);
			bt_expand.setTypeface(tf);
			// start layout animations
			ll.startAnimation(ani_out);
			// set layout buttons onclick listeners
			bt_compat.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The preference is committed right after the animation starts, and the swap
					// waits for two animations to finish, so "COMPACT" is stored before the next
					// fragment is created.
					grow_out_anim();
					// save typename
					SavePreferences("key_type_text", "COMPACT");
				}
			});

			bt_expand.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The expandable choice goes through the priority screen first instead of
					// straight to an edit screen.
					grow_out_anim_expand();
					// save typename
					SavePreferences("key_type_text", "EXPANDABLE");
				}
			});
			return viewgh;
		}
	}
	/**
	 * Writes one string with commit(), which blocks until written; it needs the fragment to be
	 * attached so getActivity() returns a context.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences((getActivity()));
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	/**
	 * First stage of the compact path: grow_in plays on the button, then the button is made
	 * INVISIBLE, which keeps its space so the layout does not shift, and the container fade
	 * begins.
	 */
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
				bt_compat.setVisibility(View.INVISIBLE);
				new_frag();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		bt_compat.startAnimation(mSlideBottomDownAnimation);
	}
	private void grow_out_anim_expand(){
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
				bt_expand.setVisibility(View.INVISIBLE);
				new_frag_expand();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		bt_expand.startAnimation(mSlideBottomDownAnimation);
	}
	/**
	 * Second stage of the compact path: the container fades out and, once the fade ends,
	 * content_frame is replaced with A_Compact_Edit.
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
				// The container is hidden first so it stays out of view in the moment before the
				// replace takes effect.
				ll.setVisibility(View.INVISIBLE);
				// init next fragment and set it as current
				Fragment a_start = new A_Compact_Edit();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.content_frame, a_start);
				ft.commit();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll.startAnimation(mSlideBottomDownAnimation);
	}
	/**
	 * Same as new_frag, but the fragment put into content_frame is A_Expanable_Priorty.
	 */
	private void new_frag_expand(){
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
				Fragment a_expand = new A_Expanable_Priorty();
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction ft = fragmentManager.beginTransaction();
				ft.replace(R.id.content_frame, a_expand);
				ft.commit();
			}
		};
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.abc_fade_out);
		//set the listener for this
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll.startAnimation(mSlideBottomDownAnimation);
	}


}
