/*
 * Lets the user pick one of three load types, "system", "toggle" or "custom", and saves that
 * choice before moving on to B_Load_App_in_List. Each type can be tapped on its row layout, its
 * button or its text view, and all three views of a type run the same steps. A tap starts a
 * grow_in animation on that row and commits the choice to the default SharedPreferences. When the
 * row animation ends, new_frag fades the outer container out and then replaces this fragment in
 * content_frame. So the path is always click, then grow_out_*, then new_frag, then the fragment
 * transaction, and the preferences are already written before the next fragment is created.
 */
package com.sf.informer.gd.android;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class B_what_to_use_Frag extends android.app.Fragment {
	private Button btshortcut,bt_high,bt_low;
	private LinearLayout ll,ll_dy,ll_hi,ll_lo;
	private TextView tv_dynamic,tv_title,tv_high,tv_low;
	/**
	 * Shared by grow_out_dyman, grow_out_high, grow_out_lo and new_frag; each of them overwrites
	 * it with a freshly loaded animation before starting it.
	 */
	private Animation mSlideBottomDownAnimation;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps this fragment instance across configuration changes, but the view is still
		// inflated again and the listeners bound again on every onCreateView call.
		setRetainInstance(true);
		View fraglayout = inflater.inflate(R.layout.what_to_use_frag,
				container, false);
		// The layout is inflated before this check, but with no container nothing else runs: the
		// method returns null and "page_were_on" is not written.
		if (container == null) {
			return null;
		} else {
			SavePreferences("page_were_on", "6");
			// get the animations

			Animation ani_out = AnimationUtils.loadAnimation(getActivity(),
					R.anim.fade_in_one_sec);
			Animation translate = AnimationUtils.loadAnimation(getActivity(),
					R.anim.grow_in);
			btshortcut = (Button) fraglayout
					.findViewById(R.id.bt_button_choice_shortcut);
			bt_high = (Button) fraglayout
					.findViewById(R.id.bt_button_choice_system);
			bt_low = (Button) fraglayout
					.findViewById(R.id.bt_button_choice_toggle);
			ll_dy = (LinearLayout) fraglayout
					.findViewById(R.id.ll_button_choice_custom_shortcut);
			ll_hi = (LinearLayout) fraglayout
					.findViewById(R.id.ll_button_choice_system);
			ll_lo = (LinearLayout) fraglayout
					.findViewById(R.id.ll_button_choice_toggle);
			tv_dynamic = (TextView) fraglayout
					.findViewById(R.id.tv_button_choice_shortcut);
			tv_title = (TextView) fraglayout
					.findViewById(R.id.tv_button_choice_title);
			tv_high = (TextView) fraglayout
					.findViewById(R.id.tv_button_choice_system);
			tv_low = (TextView) fraglayout
					.findViewById(R.id.tv_button_choice_toggle);
			ll = (LinearLayout) fraglayout
					.findViewById(R.id.ll_what_to_use_button);
			
			// Forces all three rows visible no matter how the layout declares them, since the
			// grow_out_* methods set a row INVISIBLE once its animation ends.
			ll_dy.setVisibility(LinearLayout.VISIBLE);
			ll_hi.setVisibility(LinearLayout.VISIBLE);
			ll_lo.setVisibility(LinearLayout.VISIBLE);

			
			Typeface type = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/mfont_light.ttf");
			btshortcut.setTypeface(type);
			bt_high.setTypeface(type);
			bt_low.setTypeface(type);
			tv_dynamic.setTypeface(type);
			tv_title.setTypeface(type);
			tv_high.setTypeface(type);
			tv_low.setTypeface(type);
			
			// Only the outer container ll gets an entrance animation; the translate animation
			// loaded above is not started anywhere in this method.
			ll.startAnimation(ani_out);
			
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(getActivity());
			// Read once here and captured by every listener, so a later change to
			// "sc_clicked_button" is not seen until the view is created again. A value other than
			// "one", "two" or "three", including the "" default, writes no sc_type_* key and only
			// sets "what_to_load".
			final String what_button = prefs.getString("sc_clicked_button", "");
			// For example, with what_button "two", a tap on ll_hi stores sc_type_two = "system"
			// and what_to_load = "system". The grow animation starts first, but both commits
			// finish synchronously inside this handler, long before the animation's end callback
			// runs.
			ll_hi.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_high();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "system");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "system");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "system");
					}
					SavePreferences("what_to_load", "system");

				}
			});
			ll_lo.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_lo();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "toggle");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "toggle");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "toggle");
					}
					SavePreferences("what_to_load", "toggle");
				}
			});
			ll_dy.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					grow_out_dyman();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "custom");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "custom");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "custom");
					}
					SavePreferences("what_to_load", "custom");
				}
			});

			// The buttons and text views below repeat the row handlers exactly: bt_high and
			// tv_high act like ll_hi, bt_low and tv_low like ll_lo, and btshortcut and tv_dynamic
			// like ll_dy.
			bt_high.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					grow_out_high();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "system");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "system");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "system");
					}
					SavePreferences("what_to_load", "system");
				}
			});
			bt_low.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					grow_out_lo();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "toggle");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "toggle");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "toggle");
					}
					SavePreferences("what_to_load", "toggle");
				}
			});
			btshortcut.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					grow_out_dyman();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "custom");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "custom");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "custom");
					}
					SavePreferences("what_to_load", "custom");
				}
			});
			tv_high.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					grow_out_high();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "system");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "system");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "system");
					}
					SavePreferences("what_to_load", "system");
				}
			});
			tv_low.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					grow_out_lo();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "toggle");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "toggle");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "toggle");
					}
					SavePreferences("what_to_load", "toggle");
				}
			});
			tv_dynamic.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					grow_out_dyman();
					if (what_button.equals("one")) {
						SavePreferences("sc_type_one", "custom");
					}
					if (what_button.equals("two")) {
						SavePreferences("sc_type_two", "custom");
					}
					if (what_button.equals("three")) {
						SavePreferences("sc_type_three", "custom");
					}
					SavePreferences("what_to_load", "custom");
				}
			});

		}
		return fraglayout;
	}

	/**
	 * Opens a new editor on every call and writes with commit(), which blocks until the value is
	 * stored; its boolean result is ignored. One click therefore makes one or two separate
	 * commits.
	 */
	private void SavePreferences(String key, String value) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Runs the "custom" exit. A newly loaded grow_in animation, with its own listener, is played
	 * on ll_dy; when it ends, the row is hidden and new_frag starts the container fade.
	 */
	private void grow_out_dyman() {
		
		final Animation.AnimationListener makeTopGone = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				ll_dy.setVisibility(LinearLayout.INVISIBLE);
				new_frag();
				
			}


		};
		
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_dy.startAnimation(mSlideBottomDownAnimation);

	}
	/**
	 * Same sequence as grow_out_dyman, applied to the "system" row ll_hi.
	 */
	private void grow_out_high() {

		final Animation.AnimationListener makeTopGone = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				ll_hi.setVisibility(LinearLayout.INVISIBLE);
				new_frag();
				
			}


		};
		
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_hi.startAnimation(mSlideBottomDownAnimation);

	}
	/**
	 * Same sequence as grow_out_dyman, applied to the "toggle" row ll_lo.
	 */
	private void grow_out_lo() {

		final Animation.AnimationListener makeTopGone = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				ll_lo.setVisibility(LinearLayout.INVISIBLE);
				new_frag();
				
			}


		};
		
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.grow_in);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll_lo.startAnimation(mSlideBottomDownAnimation);

	}
	/**
	 * Second stage of every exit: fades the whole container out, then swaps fragments.
	 */
	private void new_frag() {
		
		final Animation.AnimationListener makeTopGone = new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				
				// Hides ll once the fade is over so the container does not snap back to full
				// opacity before the replacement is committed.
				ll.setVisibility(View.INVISIBLE);
				Fragment a_start = new B_Load_App_in_List();
				android.app.FragmentManager fragmentManager = getFragmentManager();
				android.app.FragmentTransaction ft = fragmentManager.beginTransaction();
				// replace() removes this fragment from content_frame and adds a new
				// B_Load_App_in_List in a single transaction.
				ft.replace(R.id.content_frame, a_start);
				ft.commit();
				
			}
		};
		
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.abc_fade_out);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll.startAnimation(mSlideBottomDownAnimation);
		
	}

	/**
	 * Puts an A_Exapndable_Edit into content_frame with the platform fade transition, committing
	 * right away without waiting for any view animation.
	 */
	private void new_frag_expand() {

		
		Fragment a_expand = new A_Exapndable_Edit();
		android.app.FragmentManager fragmentManager = getFragmentManager();
		android.app.FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, a_expand);
		ft.setTransition(android.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commit();

	}


}
