/*
 * Shows a brightness panel whose seek bar mirrors the system screen brightness. Dragging the bar
 * changes this window's brightness and the stored system value. One button switches the system to
 * automatic brightness and the other closes the panel. Both buttons leave through a fade-out of
 * the root layout, which calls finish() when it ends. The field pro carries the last chosen level,
 * and onDestroy writes it back to system settings.
 */
package com.sf.informer.gd.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class Dummy_Activity extends Activity {
	private Handler handler;
	private static final String SCREEN_BRIGHTNESS_MODE = "screen_brightness_mode";
	/**
	 * Values 0 and 1 match the manual and automatic values that Settings.System uses for
	 * SCREEN_BRIGHTNESS_MODE.
	 */
	private static final int SCREEN_BRIGHTNESS_MODE_MANUAL = 0;
	private static final int SCREEN_BRIGHTNESS_MODE_AUTOMATIC = 1;
	private static final int DELAYED_MESSAGE = 1;
	private Animation mSlideBottomDownAnimation;
	private LinearLayout ll;
	SeekBar seekbar;
	/**
	 * Last brightness level, seeded from system settings in onCreate and updated on each seek bar
	 * change; onStopTrackingTouch and onDestroy write it back.
	 */
	int pro = 0;
	int mpro = 0;
	private Button set;
	private Button sw;
	private SeekBar sb;
	private Button bt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.seekbar_brightness);
		sb = (SeekBar) findViewById(R.id.sb_test);
		set = (Button) findViewById(R.id.bt_set_bright);
		sw = (Button) findViewById(R.id.toggleButton);
		ll = (LinearLayout) findViewById(R.id.your_dialog_root_element);
		try {
			// Throws SettingNotFoundException if the key is absent; then the bar and pro keep
			// their defaults and only a stack trace is printed.
			int curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
			sb.setProgress(curBrightnessValue);
			pro = curBrightnessValue;
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
		show_dio();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void show_dio() {
		sw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setAutoBrightness();
			}
		});
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fade_out_ll_start_start_page();
			}
		});
		// Matches the divisor in onProgressChanged, so the bar range 0..250 maps onto window
		// brightness 0.0..1.0.
		sb.setMax(250);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Example: progress 125 gives 125 / 250f = 0.5f, half brightness for this window
				// only; the float cast avoids integer division, which would give 0.
				float BackLightValue = progress / (float) 250;
				WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
				layoutParams.screenBrightness = BackLightValue;
				getWindow().setAttributes(layoutParams);
				// Also stores the raw progress as the system-wide level, so other apps see the
				// change while the user drags.
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
				pro = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Forces manual mode on release, since a stored level is not applied as chosen
				// while automatic mode is on.
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, pro);
			}
		});
		try {
			// Read again after setMax(250), so the value is applied against the 250 range; the
			// listener is attached by now, so a progress change here also runs onProgressChanged.
			int curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
			sb.setProgress(curBrightnessValue);
		} catch (Settings.SettingNotFoundException e) {
			e.printStackTrace();
		}
	}

	private void setAutoBrightness() {
		// Switches the system to automatic brightness, then closes the panel after a 600 ms delay
		// through now_fin.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		now_fin();
	}

	private void set_manuall() {
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, SCREEN_BRIGHTNESS_MODE_MANUAL);
	}

	private void handle_change() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				try {
					int curBrightnessValue = android.provider.Settings.System.getInt(getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
					sb.setProgress(curBrightnessValue);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
				}
				now_fin();
			}
		};
		handler.postDelayed(r, 2000);
	}

	private void now_fin() {
		// Handler bound to the calling thread's looper; the runnable starts the fade-out after 600
		// ms.
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				fade_out_ll_start_start_page();
			}
		};
		handler.postDelayed(r, 600);
	}

	private void fade_out_ll_start_start_page() {
		Animation.AnimationListener makeTopGone = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				ll.setVisibility(View.INVISIBLE);
				finish();
			}
		};
		// The listener is set before the animation starts, so its end callback is what hides ll
		// and finishes the activity.
		mSlideBottomDownAnimation = AnimationUtils.loadAnimation(this, R.anim.abc_fade_out);
		mSlideBottomDownAnimation.setAnimationListener(makeTopGone);
		ll.startAnimation(mSlideBottomDownAnimation);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Writes the last chosen level back to system settings on every destroy, whichever button
		// closed the panel.
		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, pro);
	}

}
