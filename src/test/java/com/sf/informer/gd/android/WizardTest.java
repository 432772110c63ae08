/*
 * Drives the setup wizard in MainActivity by tapping buttons under Robolectric. Each test checks
 * which page sits in content_frame, what was saved in preferences, and which service was
 * restarted. tap() clicks and then idles, and page() reads the current fragment. started() drains
 * the queue of started services. Each test calls started() once just before the finishing tap to
 * discard earlier starts, so the second call sees only the services that the finish started.
 * Preferences seeded before Host.main decide the icon set and whether the help step appears.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WizardTest {

	private static void tap(MainActivity main, int id) {
		main.findViewById(id).performClick();
		// Idles after every tap so page changes and their fades finish before the next lookup.
		Host.idle(5);
	}

	/** The services started since the last call, by class name. */
	private static List<String> started() {
		List<String> names = new ArrayList<String>();
		Intent next;
		// Loops until the queue returns null, so each call empties it.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			names.add(next.getComponent().getClassName());
		}
		return names;
	}

	private static Object page(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void expandableSetupSavesTypeAndPriorityAndRestartsTheChosenService() {
		// With "lg" and low priority chosen below, the finish is expected to start
		// Expandable_Low_Green.
		Host.prefs().edit().putString("what_icon", "lg").commit();
		MainActivity main = Host.main(null);
		tap(main, R.id.custom);
		tap(main, R.id.bt_ex);
		tap(main, R.id.bt_pri_low);
		assertTrue(page(main) instanceof A_Compact_Edit);
		// Idles more before checking that bt_got_it_help is visible, since "have_they_got_it" is
		// not set in this test.
		Host.idle(5);
		assertEquals(View.VISIBLE, main.findViewById(R.id.bt_got_it_help).getVisibility());
		tap(main, R.id.bt_got_it_help);
		tap(main, R.id.bt_edit_fin);
		assertTrue(page(main) instanceof A_Exapndable_Edit);
		// Discards the services started so far.
		started();
		tap(main, R.id.bt_expand_finish);
		assertTrue(page(main) instanceof A_Start_Frag);
		assertEquals("EXPANDABLE", Host.prefs().getString("key_type_text", null));
		assertEquals("LOW", Host.prefs().getString("update_tv_set_text", null));
		assertTrue(started().contains(Expandable_Low_Green.class.getName()));
	}

	/**
	 * With animators off (the system's "Remove animations"), the replaced page leaves as soon as
	 * new_frag's fade ends, without the fragment fade that otherwise keeps it attached a little
	 * longer.
	 */
	@Test
	public void compactFinishRestartsTheChosenServiceAndGoesHome() {
		ValueAnimator.setDurationScale(0f);
		// Set to "yes" so the compact editor's finish can be tapped without first tapping
		// bt_got_it_help.
		Host.prefs().edit().putString("have_they_got_it", "yes").commit();
		MainActivity main = Host.main(null);
		tap(main, R.id.custom);
		tap(main, R.id.bt_com);
		started();
		tap(main, R.id.bt_edit_fin);
		assertTrue(page(main) instanceof A_Start_Frag);
		assertEquals("COMPACT", Host.prefs().getString("key_type_text", null));
		// No "what_icon" is seeded here, and Expandable_Blue is the service expected in that case.
		assertTrue(started().contains(Expandable_Blue.class.getName()));
	}

	@Test
	public void iconModeSavesNoAndSmartWithoutTheUnlockerOffersPro() {
		Host.prefs().edit().putString("have_they_got_it", "yes").commit();
		// Opens straight at the compact editor, skipping the wizard's first pages.
		MainActivity main = Host.main(new A_Compact_Edit());
		tap(main, R.id.bt_comp_icon_smart);
		AlertDialog mode = (AlertDialog) ShadowDialog.getLatestDialog();
		// Accepting smart mode offers "Go Pro?" instead of saving anything.
		mode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(1);
		AlertDialog pro = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Go Pro?", shadowOf(pro).getTitle().toString());
		assertTrue(pro.isShowing());
		assertNull(Host.prefs().getString("smart_mode_enabled", null));
		pro.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Second round: declining in the mode dialog saves "no" under "smart_mode_enabled".
		tap(main, R.id.bt_comp_icon_smart);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		Host.idle(1);
		assertEquals("no", Host.prefs().getString("smart_mode_enabled", null));
	}
}
