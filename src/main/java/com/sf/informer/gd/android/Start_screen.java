/*
 * Shows a splash screen, then hands off to MainActivity. When the package checked by
 * isAppInstalled1 is present, it swaps the root background according to the stored "my_theme"
 * preference. After a 750 ms delay the text view runs a chain of three animations (grow, shrink,
 * fade out), and each stage's end callback starts the next. The last stage hides the text, starts
 * MainActivity and finishes this activity so it does not stay on the back stack.
 */
package com.sf.informer.gd.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Start_screen extends Activity {

	LinearLayout ll;
	/**
	 * Holds whichever stage of the grow, shrink and fade chain is current; each stage overwrites
	 * it with a freshly loaded animation.
	 */
	private Animation mSlideBottomDownAnimation;
	TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView or Android throws, so this call
		// has to stay above it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);	
		overridePendingTransition(R.anim.fade_in_one_sec, R.anim.abc_fade_out);
		setContentView(R.layout.start_screen);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Falls back to "sun" when the preference has never been written.
		String what_theme = settings.getString("my_theme", "sun" );

		// Without that package the layout keeps its own background whatever theme is stored.
		if (isAppInstalled1("com.informer_unlocker.android")) {

			// The checks are independent, but the compared values all differ, so at most one
			// matches; an unlisted value leaves the background unchanged.
			if (what_theme.equals("sun")) {
				findViewById(R.id.ll_start_main).setBackgroundResource(R.drawable.blue_backround_big);	
			}
				if (what_theme.equals("blue")) {
					findViewById(R.id.ll_start_main).setBackgroundResource(R.drawable.back_blue_light);	
				}
					if (what_theme.equals("pink")) {
						findViewById(R.id.ll_start_main).setBackgroundResource(R.drawable.back_purple);	
					}
						if (what_theme.equals("green")) {
							findViewById(R.id.ll_start_main).setBackgroundResource(R.drawable.back_green);	
						}
							if (what_theme.equals("red_mid")) {
								findViewById(R.id.ll_start_main).setBackgroundResource(R.drawable.back_red_middle);								
							}
								if (what_theme.equals("blue_cen")) {
									findViewById(R.id.ll_start_main).setBackgroundResource(R.drawable.back_green_bluecentre);	
								}
									if (what_theme.equals("dark_blue")) {
										findViewById(R.id.ll_start_main).setBackgroundResource(R.drawable.back_blue_dark);	
									}
		}
		
		ll=(LinearLayout)findViewById(R.id.ll_start);
		tv=(TextView)findViewById(R.id.tv_into);

		
		// Created on the UI thread, this Handler posts to the main looper, so the animation chain
		// starts on that thread 750 ms after onCreate.
		Handler h = new Handler();
		Runnable r = new Runnable()
		{ public void run()
		{
			amimate_grow();

		}};
		h.postDelayed(r, 750);

		Typeface myFont = Typeface.createFromAsset(getAssets(),"fonts/mfont_light.ttf");
		tv.setTypeface(myFont);


	}

	/**
	 * First stage: the text view becomes visible when the grow animation starts, and the
	 * animation's end triggers the shrink stage.
	 */
	private void amimate_grow(){
		AnimationListener makeTopGone = new AnimationListener() {
			@Override  
			public void onAnimationStart(Animation animation) {
				tv.setVisibility(View.VISIBLE);
			} 
			@Override  
			public void onAnimationRepeat(Animation animation) {  }  
			@Override  
			public void onAnimationEnd(Animation animation) {  amimate_shrink(); }  };  
			mSlideBottomDownAnimation = AnimationUtils.loadAnimation(Start_screen.this, R.anim.start_grow_bigger);  
			mSlideBottomDownAnimation.setAnimationListener(makeTopGone);  
			tv.startAnimation(mSlideBottomDownAnimation); 
	}
	private void amimate_shrink(){
		AnimationListener makeTopGone = new AnimationListener() {
			@Override  
			public void onAnimationStart(Animation animation) { } 
			@Override  
			public void onAnimationRepeat(Animation animation) {  }  
			@Override  
			public void onAnimationEnd(Animation animation) {  animate_fin(); }  };  
			mSlideBottomDownAnimation = AnimationUtils.loadAnimation(Start_screen.this, R.anim.start_shrink);  
			mSlideBottomDownAnimation.setAnimationListener(makeTopGone);  
			tv.startAnimation(mSlideBottomDownAnimation);
	}

	/**
	 * Navigation happens only in this end callback, so the splash stays up for the 750 ms delay
	 * plus the durations of all three animations.
	 */
	private void animate_fin(){
		AnimationListener makeTopGone = new AnimationListener() {
			@Override  
			public void onAnimationStart(Animation animation) {  } 
			@Override  
			public void onAnimationRepeat(Animation animation) {  }  
			@Override  
			public void onAnimationEnd(Animation animation) {  tv.setVisibility(View.GONE);  
			Intent intent = new Intent(Start_screen.this, MainActivity.class);
			startActivity(intent);
			finish();}  
			};  
			mSlideBottomDownAnimation = AnimationUtils.loadAnimation(Start_screen.this, R.anim.abc_fade_out);  
			mSlideBottomDownAnimation.setAnimationListener(makeTopGone);  
			tv.startAnimation(mSlideBottomDownAnimation);
	}


	/**
	 * Returns true when the package manager knows the given package name and false when
	 * getPackageInfo throws NameNotFoundException; the GET_ACTIVITIES flag only widens what is
	 * fetched and does not change the result.
	 */
	private boolean isAppInstalled1(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed ;
	}
}
