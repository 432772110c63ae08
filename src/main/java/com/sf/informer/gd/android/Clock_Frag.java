/*
 * Runs a full-screen clock that keeps the screen awake and moves between the middle, bottom and
 * top of the display, with a line of device statistics underneath that rotates through values
 * stored in default shared preferences. onResume starts two independent chains, but only when the
 * stored notification flag is "yes". Each chain is a series of fade animations whose end listeners
 * start the next step, with a Handler delay between some steps. The clock chain re-positions the
 * layout with one-minute pauses, and the info chain swaps its text about every six seconds.
 * chains_running keeps a second resume from starting duplicate chains, and onStop clears it and
 * cancels the pending steps.
 */
package com.sf.informer.gd.android;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.DigitalClock;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Clock_Frag extends Fragment {
	private DigitalClock dc;
	/**
	 * Root layout whose gravity decides where the clock sits; a long press on it opens
	 * Dummy_Activity.
	 */
	LinearLayout ll;
	private LinearLayout ll_sw;
	/**
	 * Every step of both chains overwrites this with a freshly loaded animation, so it only ever
	 * holds the latest one.
	 */
	private Animation mSlideBottomDownAnimation;
	/**
	 * Runs the clock chain's one-minute pauses; onStop removes the runnable held in rr from it.
	 */
	Handler handler_speed = new Handler();
	private TextView tv_info;
	/**
	 * Set in onResume before the first steps are started, so a later resume does not start a
	 * second pair of chains; cleared in onStop so the next resume restarts them.
	 */
	private boolean chains_running = false;
	
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Keeps this instance across configuration changes, so fields such as chains_running and
		// both handlers survive a rotation instead of being recreated.
		setRetainInstance(true);

		// With no parent container there is nothing to attach to, so no view is created.
		if (container == null) {
			return null;
		}

		View v = inflater.inflate(R.layout.clock, container, false);

		// The screen stays on for as long as this window is shown.
		getActivity().getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		dc = (DigitalClock) v.findViewById(R.id.digitalClock);
		ll = (LinearLayout) v.findViewById(R.id.my_clock_ll);
		tv_info = (TextView) v.findViewById(R.id.tv_clock_info);

		// The clock starts hidden and only becomes visible when the first fade-in begins in
		// initAnimations2.
		dc.setVisibility(View.GONE);

		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/mfont_light.ttf");
		dc.setTypeface(tf);
		
		tv_info.setTypeface(tf);
		
		// For activity dummy...
		ll.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {

				Intent i = new Intent(getActivity(), Dummy_Activity.class);
				getActivity().startActivity(i);

				// Returning false leaves the long click unconsumed.
				return false;
			}
		});

		return v;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing the flag lets the next onResume start both chains from their first step again.
		chains_running = false;
		// Each chain stores its next step in rr or rr2 just before posting it, so these calls
		// cancel the step currently waiting on each handler.
		handler_speed.removeCallbacks(rr);
		handler_speed2.removeCallbacks(rr2);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		SharedPreferences prefscal = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// The default "no" covers a first run where the flag was never written, so nothing starts
		// until it is exactly "yes".
		String is_noti = prefscal.getString("is_noti_running", "no");
		
		if (is_noti.equals("yes")) {
			if (!chains_running) {
				chains_running = true;
				// Starts the info chain and the clock chain together; from here on each runs on
				// its own handler.
				initAnimations_per();
				initAnimations();
			}
		} else {
			// Without the flag neither chain starts and only this prompt is shown.
			tv_info.setText("Please setup your notification before using Clock....");
		}		
	}

	/**
	 * First step of the clock chain: fades the clock out, then at the end starts the fade-in and
	 * centres the layout, so the clock comes back in the middle.
	 */
	private void initAnimations() {

		
		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				initAnimations2();

				int orientation = getResources().getConfiguration().orientation;

				int rotation = getActivity().getWindowManager()
						.getDefaultDisplay().getRotation();

				ll.setGravity(Gravity.CENTER);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_out_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		dc.startAnimation(mSlideBottomDownAnimation);


	}

	/**
	 * Empty placeholder so onStop can call removeCallbacks before any step has been posted; every
	 * waiting step later replaces it.
	 */
	private Runnable rr = new Runnable() {

		@Override
		public void run() {

		}
	};

	/**
	 * Fades the clock in and, once it is shown, waits 60000 ms (one minute) before the next move.
	 */
	private void initAnimations2() {
		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
				// Making the view visible here is what undoes the GONE set in onCreateView on the
				// first pass.
				dc.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				
				
				// The runnable is stored in rr before it is posted, so onStop can cancel it.
				rr = new Runnable() {

					@Override
					public void run() {

						initAnimations3();
					}
				};

				handler_speed.postDelayed(rr, 60000);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		dc.startAnimation(mSlideBottomDownAnimation);

	}

	/**
	 * Second move: fades the clock out, then fades it back in anchored to the bottom centre.
	 */
	private void initAnimations3() {
		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {

				initAnimations4();

				ll.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

			
				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_out_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		dc.startAnimation(mSlideBottomDownAnimation);
		
		// The navigation bar is hidden again on every cycle because the platform clears this flag
		// once the user touches the screen.
		getActivity().getWindow().getDecorView()
		.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
	}

	/**
	 * Fades the clock in at the bottom and schedules the third move one minute later.
	 */
	private void initAnimations4() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				
				rr = new Runnable() {

					@Override
					public void run() {

						initAnimations5();
					}
				};

				handler_speed.postDelayed(rr, 60000);
				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		dc.startAnimation(mSlideBottomDownAnimation);

	}
	
	/**
	 * Third move: fades the clock out and brings it back at the top centre; every branch below
	 * sets the same top-centre gravity, so the result does not depend on rotation.
	 */
	private void initAnimations5() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				
				initAnimations6();
				
				int orientation = getResources().getConfiguration().orientation;

				int rotation = getActivity().getWindowManager()
						.getDefaultDisplay().getRotation();

				if ((orientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90))) {
					ll.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				} else if ((orientation == Configuration.ORIENTATION_LANDSCAPE && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270))){
					ll.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				} else {
					ll.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				}

				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_out_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		dc.startAnimation(mSlideBottomDownAnimation);

	}
	
	/**
	 * Fades the clock in at the top and after a minute hands back to initAnimations, closing the
	 * loop centre, bottom, top, centre; a full cycle takes three minutes plus six fade durations.
	 */
	private void initAnimations6() {

		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				
				rr = new Runnable() {

					@Override
					public void run() {

						initAnimations();
					}
				};

				handler_speed.postDelayed(rr, 60000);
				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		dc.startAnimation(mSlideBottomDownAnimation);

	}
	
	
	// Not in use
		private void hide_switch() {

			AnimationListener makeTopGone = new AnimationListener() {
				public void onAnimationStart(Animation animation) {
					Toast.makeText(getActivity(), "st", 0).show();
				}

				public void onAnimationRepeat(Animation animation) {}

				public void onAnimationEnd(Animation animation) {
					Toast.makeText(getActivity(), "end", 0).show();
				}
			};

			mSlideBottomDownAnimation = AnimationUtils.loadAnimation(
					getActivity(), R.anim.fade_out_clock);
			mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		}
	
	/**
	 * Writes one string to the default shared preferences, the same store the info chain reads;
	 * commit writes synchronously, so the next read sees the new value.
	 */
	private void SavePreferences(String key, String value){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit(); // commit changes
    }
	

	
	// tv_info stuff
	private void initAnimations_per() {

		// First step of the info chain: fades tv_info out, swaps its text for the next statistic,
		// then fades it back in through initAnimations_temp.
		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
				
				// All eight statistics are read again on every pass, so the text shows whatever
				// was last stored, and a key that was never written shows as empty text.
				String per = prefs.getString("my_persentage", "");
				String temp = prefs.getString("my_bat_temp", "");
				String vol = prefs.getString("my_voltage", "");
				String ram = prefs.getString("my_ram", "");
				String internal = prefs.getString("my_internal_mem", "");
				String sd = prefs.getString("my_sd_mem", "");
				String plugged = prefs.getString("my_timeplug", "");
				String est_time = prefs.getString("est_time_one_ave", "");
				// clock_is_on records which statistic was shown last; its default "per" makes the
				// first pass show the battery temperature.
				String tell_where = prefs.getString("clock_is_on", "per");
				
				// These are separate ifs, but all compare the local tell_where read above, so only
				// the branch for the old state runs even though it saves a new one. The text shown
				// belongs to the state being saved: from "per" it shows my_bat_temp and saves
				// "temp", from "temp" it shows my_voltage and saves "vol", and so on through eight
				// states back to "per". A stored value outside these eight matches nothing,
				// leaving text and state unchanged.
				if(tell_where.equals("per")){tv_info.setText(temp);SavePreferences("clock_is_on", "temp");}
				if(tell_where.equals("temp")){tv_info.setText(vol);SavePreferences("clock_is_on", "vol");}
				if(tell_where.equals("vol")){tv_info.setText(ram);SavePreferences("clock_is_on", "ram");}
				if(tell_where.equals("ram")){tv_info.setText(internal);SavePreferences("clock_is_on", "internal");}
				if(tell_where.equals("internal")){tv_info.setText(sd);SavePreferences("clock_is_on", "sd");}
				if(tell_where.equals("sd")){tv_info.setText(plugged);SavePreferences("clock_is_on", "plugged");}
				if(tell_where.equals("plugged")){tv_info.setText(est_time);SavePreferences("clock_is_on", "time_left");}
				if(tell_where.equals("time_left")){tv_info.setText(per);SavePreferences("clock_is_on", "per");}
				
				
				
				// The fade-in starts after the text has changed, so the new value appears as it
				// fades in.
				initAnimations_temp();															  

				int orientation = getResources().getConfiguration().orientation;

				int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();

				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_out_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		tv_info.startAnimation(mSlideBottomDownAnimation);
		
		
		

	}

	/**
	 * Fades the new text in and posts initAnimations_vol on handler_speed2 after 6000 ms, six
	 * seconds.
	 */
	private void initAnimations_temp() {
		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				// Stored in rr2 before posting so onStop can cancel it.
				rr2 = new Runnable() {

					@Override
					public void run() {

						initAnimations_vol();
					}
				};

				handler_speed2.postDelayed(rr2, 6000);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		tv_info.startAnimation(mSlideBottomDownAnimation);
		

	}
	
	/**
	 * Second half of the info cycle; it applies the same rotation as initAnimations_per and also
	 * hides the navigation bar again.
	 */
	private void initAnimations_vol() {
		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {

				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
				
				String per = prefs.getString("my_persentage", "");
				String temp = prefs.getString("my_bat_temp", "");
				String vol = prefs.getString("my_voltage", "");
				String ram = prefs.getString("my_ram", "");
				String internal = prefs.getString("my_internal_mem", "");
				String sd = prefs.getString("my_sd_mem", "");
				String plugged = prefs.getString("my_timeplug", "");
				String est_time = prefs.getString("est_time_one_ave", "");
				String tell_where = prefs.getString("clock_is_on", "per");
				
				// Both halves advance the same stored state, so across the two steps the
				// statistics keep cycling in one order.
				if(tell_where.equals("per")){tv_info.setText(temp);SavePreferences("clock_is_on", "temp");}
				if(tell_where.equals("temp")){tv_info.setText(vol);SavePreferences("clock_is_on", "vol");}
				if(tell_where.equals("vol")){tv_info.setText(ram);SavePreferences("clock_is_on", "ram");}
				if(tell_where.equals("ram")){tv_info.setText(internal);SavePreferences("clock_is_on", "internal");}
				if(tell_where.equals("internal")){tv_info.setText(sd);SavePreferences("clock_is_on", "sd");}
				if(tell_where.equals("sd")){tv_info.setText(plugged);SavePreferences("clock_is_on", "plugged");}
				if(tell_where.equals("plugged")){tv_info.setText(est_time);SavePreferences("clock_is_on", "time_left");}
				if(tell_where.equals("time_left")){tv_info.setText(per);SavePreferences("clock_is_on", "per");}
				
				
				
				initAnimations_next();
				
			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_out_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		tv_info.startAnimation(mSlideBottomDownAnimation);
		
		getActivity().getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

	}
	
	/**
	 * Fades the text in and returns to initAnimations_per six seconds later, so the text changes
	 * about every six seconds plus two fade durations.
	 */
	private void initAnimations_next() {
		AnimationListener makeTopGone = new AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				
				rr2 = new Runnable() {

					@Override
					public void run() {

						initAnimations_per();
					}
				};

				handler_speed2.postDelayed(rr2, 6000);

			}
		};

		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.fade_in_clock);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);

		tv_info.startAnimation(mSlideBottomDownAnimation);
		

	}
	
	/**
	 * Separate handler for the info chain; its pending step is held in rr2, whose first empty
	 * runnable lets onStop call removeCallbacks before anything is posted.
	 */
	Handler handler_speed2 = new Handler();
	private Runnable rr2 = new Runnable() {

		@Override
		public void run() {

		}
	};



}
