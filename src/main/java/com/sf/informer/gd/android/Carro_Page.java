/*
 * Shows the line-choice carousel with a fade. One MyPagerAdapter serves as both page source and
 * scroll listener, so pages rescale as they move, and the pager starts at
 * Carro_Page_Icon.FIRST_PAGE.
 */
package com.sf.informer.gd.android;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

/**
 * Carousel of the 12 things a notification line can show, repeated like Carro_Page_Icon's.
 */
public class Carro_Page extends FragmentActivity {

	public MyPagerAdapter adapter;
	public ViewPager pager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
		setContentView(R.layout.activity_carro);

		pager = (ViewPager) findViewById(R.id.myviewpager);
		adapter = new MyPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(adapter);
		pager.setCurrentItem(Carro_Page_Icon.FIRST_PAGE);
		// Three pages on each side stay built, so the adapter can find and scale their views.
		pager.setOffscreenPageLimit(3);
		pager.setPageMargin(-200);
	}
}
