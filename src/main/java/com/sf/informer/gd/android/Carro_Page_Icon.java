/*
 * Hosts a horizontally paged icon carousel built with a ViewPager and MyPagerAdapter_Icon. The
 * scale constants give a large page size of 1.0 and a small one of 0.7, a difference of 0.3.
 * Starting deep inside a long run of positions lets the user swipe a long way in either direction.
 */
package com.sf.informer.gd.android;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public class Carro_Page_Icon extends FragmentActivity {
	public static final float BIG_SCALE = 1.0f;
	public static final float SMALL_SCALE = 0.7f;
	public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
	/**
	 * Starting position: 12 * 1000 / 2 = 6000, a multiple of PAGES, which leaves 6000 positions
	 * before it.
	 */
	public static final int PAGES = 12;
	public static final int LOOPS = 1000;
	public static final int FIRST_PAGE = PAGES * LOOPS / 2;

	public MyPagerAdapter_Icon adapter;
	public ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		setContentView(R.layout.activity_carro);

		pager = (ViewPager) findViewById(R.id.myviewpager);
		adapter = new MyPagerAdapter_Icon(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		// The adapter also acts as the page-change listener, so it receives scroll and selection
		// events for the pages it supplies.
		pager.setOnPageChangeListener(adapter);
		pager.setCurrentItem(FIRST_PAGE);
		// Keeps three pages built on each side of the current one.
		pager.setOffscreenPageLimit(3);

		// A negative margin pulls neighbouring pages 200 pixels inward so they overlap the current
		// page.
		pager.setPageMargin(-200);

	}
}
