/*
 * Checks what the brightness picker writes to system settings. Moving the slider sets the level at
 * once, and releasing it switches to manual mode. The auto toggle switches to automatic mode and
 * closes the activity.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Dummy_ActivityTest {

	@Test
	public void releasingTheSliderWritesManualModeAndItsLevel_autoWritesAutomatic() throws Exception {
		Dummy_Activity activity = Robolectric.buildActivity(Dummy_Activity.class).setup().get();
		SeekBar sb = (SeekBar) activity.findViewById(R.id.sb_test);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(sb).getOnSeekBarChangeListener();

		// The change listener writes the level as the bar moves, before any release.
		sb.setProgress(180);
		assertEquals(180, Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS));
		// Called directly, because no touch gesture is simulated.
		listener.onStopTrackingTouch(sb);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, Settings.System.getInt(
				activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
		// Releasing keeps the level set while dragging, here 180.
		assertEquals(180, Settings.System.getInt(activity.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS));

		activity.findViewById(R.id.toggleButton).performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, Settings.System.getInt(
				activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
		// Auto mode closes the picker with appcompat's abc_fade_out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// isFinishing turns true only after the fade's end listener runs, which the two idle
		// seconds allow.
		assertTrue(activity.isFinishing());
	}
}
