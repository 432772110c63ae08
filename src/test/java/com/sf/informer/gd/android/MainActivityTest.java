/*
 * Exercises MainActivity under Robolectric: the launcher chain through the splash, the page each
 * drawer entry shows, exiting by back, and the market link in the Go Pro dialog.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherLeadsThroughTheSplashToTheStartPage() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launcher opens TabsViewPagerFragmentActivity, and Host.follow runs the activities it
		// starts until it reaches MainActivity.
		assertEquals(TabsViewPagerFragmentActivity.class.getName(), launch.getComponent()
				.getClassName());
		MainActivity main = (MainActivity) Host.follow(launch);
		assertTrue(main.getFragmentManager().findFragmentById(R.id.content_frame) instanceof A_Start_Frag);
		assertEquals(View.VISIBLE, main.findViewById(R.id.custom).getVisibility());
	}

	@Test
	public void eachDrawerEntryPutsItsPageInContentFrame() {
		MainActivity main = Host.main(null);
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		// Listed in drawer order for positions 0 to 7; position 8 opens the Go Pro dialog instead
		// of a page.
		Class<?>[] pages = { A_Start_Frag.class, Tab1Fragment.class, Tab2Fragment.class,
				Custom_Frag_Display_List.class, Tab3Fragment.class, C_Theme.class,
				Clock_Frag.class, Contact.class };
		for (int i = 0; i < pages.length; i++) {
			// Each click closes the drawer and replaces the page; three idle seconds let the
			// transactions commit.
			shadowOf(drawer).performItemClick(i);
			Host.idle(3);
			Object app_page = main.getFragmentManager().findFragmentById(R.id.content_frame);
			Object support_page = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			// A page may come from either fragment manager, so whichever one holds content_frame
			// is checked.
			assertTrue(pages[i].getSimpleName(), pages[i].isInstance(app_page != null ? app_page : support_page));
			// The other manager must hold nothing, or two pages would share the frame.
			assertTrue(app_page == null || support_page == null);
		}
	}

	@Test
	public void backOnTheStartPageAsksAndExitFinishes() {
		MainActivity main = Host.main(null);
		// On the start page back shows the exit dialog, and confirming it must finish the
		// activity.
		main.onBackPressed();
		Host.idle(1);
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.idle(1);
		assertTrue(main.isFinishing());
	}

	@Test
	public void goProOpensTheUnlockerInTheMarket() {
		MainActivity main = Host.main(null);
		// Position 8 is GO_PRO, which shows Dio_Go_Pro; its positive button must start the market
		// intent.
		shadowOf((ListView) main.findViewById(R.id.left_drawer)).performItemClick(8);
		Host.idle(1);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		Host.idle(1);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertNotNull(market);
		assertEquals("market://details?id=com.informer_unlocker.android", market.getDataString());
	}
}
