/*
 * Drives both carousels from the compact editor under Robolectric. A button click in MainActivity
 * starts a chain of activities, which Host.follow builds up to the carousel; the test then moves
 * the carousel to page FIRST_PAGE plus pos before a tap. The tests then check the saved
 * preferences, whether the carousel finishes, and how rebuilt pages are scaled.
 */
package com.sf.informer.gd.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {

	/** Opens the carousel that the editor's button starts, on page pos. */
	private static FragmentActivity carousel(int button, int pos) throws Exception {
		Host.prefs().edit().putString("have_they_got_it", "yes").commit();
		MainActivity main = Host.main(new A_Compact_Edit());
		main.findViewById(button).performClick();
		Host.idle(3);
		Intent open = shadowOf(main).getNextStartedActivity();
		// follow builds each started activity in turn and stops at the carousel.
		FragmentActivity carousel = (FragmentActivity) Host.follow(open);
		((android.support.v4.view.ViewPager) carousel.findViewById(R.id.myviewpager))
				.setCurrentItem(Carro_Page_Icon.FIRST_PAGE + pos);
		Host.idle(1);
		return carousel;
	}

	/** The view of the carousel's page pos, found by the tag that FragmentPagerAdapter gives. */
	private static View page(FragmentActivity carousel, int pos) {
		return carousel.getSupportFragmentManager().findFragmentByTag("android:switcher:"
				+ R.id.myviewpager + ":" + (Carro_Page_Icon.FIRST_PAGE + pos)).getView();
	}

	private static void tap(FragmentActivity carousel, int pos) {
		page(carousel, pos).findViewById(R.id.bt_content).performClick();
		Host.idle(2);
	}

	@Test
	public void aTapSavesThePageForTheEditedLineAndCloses() throws Exception {
		FragmentActivity carousel = carousel(R.id.one_con_port, 3);
		assertTrue(carousel instanceof Carro_Page);
		tap(carousel, 3);
		// Page 3 of the line carousel, tapped for line one, stores the code ram and the label
		// Available Ram.
		assertEquals("ram", Host.prefs().getString("my_con_line1", null));
		assertEquals("Available Ram", Host.prefs().getString("line_2_text", null));
		assertTrue(carousel.isFinishing());
	}

	@Test
	public void aProPageWithoutTheUnlockerOffersItAndSavesNothing() throws Exception {
		FragmentActivity carousel = carousel(R.id.top_con_port, 9);
		tap(carousel, 9);
		// Page 9 is a pro page: with no unlocker installed a dialog shows, nothing is stored and
		// the carousel stays open.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(Host.prefs().getString("my_con_top_line", null));
		assertFalse(carousel.isFinishing());
	}

	@Test
	public void anIconPageSavesItsSet() throws Exception {
		FragmentActivity carousel = carousel(R.id.bt_comp_icon, 7);
		assertTrue(carousel instanceof Carro_Page_Icon);
		// Page 7 is Low Blue, whose code lb is what the tap must store.
		assertEquals("Low Blue",
				((TextView) page(carousel, 7).findViewById(R.id.text)).getText().toString());
		tap(carousel, 7);
		assertEquals("lb", Host.prefs().getString("what_icon", null));
		assertTrue(carousel.isFinishing());
	}

	@Test
	public void theFirstPageRebuiltOnTheWayBackIsSmall() throws Exception {
		FragmentActivity carousel = carousel(R.id.bt_comp_icon, 11);
		((android.support.v4.view.ViewPager) carousel.findViewById(R.id.myviewpager))
				.setCurrentItem(Carro_Page_Icon.FIRST_PAGE + 1);
		Host.idle(1);
		// Pages FIRST_PAGE and FIRST_PAGE+1 are more than three pages from FIRST_PAGE+11, so the
		// pager builds them afresh. getItem gives FIRST_PAGE the big scale, and onPageSelected
		// must shrink it.
		assertEquals(Carro_Page_Icon.SMALL_SCALE, page(carousel, 0).findViewById(R.id.root).getScaleX(), 0.01f);
		assertEquals(Carro_Page_Icon.BIG_SCALE, page(carousel, 1).findViewById(R.id.root).getScaleX(), 0.01f);
	}
}
