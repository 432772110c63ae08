package com.sf.informer.gd.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Carro_Page's adapter: PAGES MyFragment pages repeated LOOPS times. As the pager scrolls it
 * grows the page coming in and shrinks the one going out.
 */
public class MyPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener {
	private Carro_Page context;
	private FragmentManager fm;

	/**
	 * For subclasses that supply their own pages. context stays null here, so a subclass must
	 * override page.
	 */
	protected MyPagerAdapter(FragmentManager fm) {
		super(fm);
		this.fm = fm;
	}

	public MyPagerAdapter(Carro_Page context, FragmentManager fm) {
		this(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// Only FIRST_PAGE is built big. Every other page is built small and grown by the scroll
		// callbacks.
		float scale = position == Carro_Page_Icon.FIRST_PAGE ? Carro_Page_Icon.BIG_SCALE
				: Carro_Page_Icon.SMALL_SCALE;
		// Maps every repeat onto 0..PAGES-1; with 12 pages, position 25 shows item 1.
		return page(position % Carro_Page_Icon.PAGES, scale);
	}

	protected Fragment page(int pos, float scale) {
		return MyFragment.newInstance(context, pos, scale);
	}

	@Override
	public int getCount() {
		// A large count makes the carousel feel endless, but it still stops at either end.
		return Carro_Page_Icon.PAGES * Carro_Page_Icon.LOOPS;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// positionOffset runs from 0 to 1 as page position slides out and position + 1 comes in.
		// Halfway, each page is DIFF_SCALE/2 from its starting scale.
		scale(position, Carro_Page_Icon.BIG_SCALE - Carro_Page_Icon.DIFF_SCALE * positionOffset);
		scale(position + 1, Carro_Page_Icon.SMALL_SCALE + Carro_Page_Icon.DIFF_SCALE * positionOffset);
	}

	/**
	 * FragmentPagerAdapter tags each page it adds with the pager's id and the page's position.
	 */
	private void scale(int position, float scale) {
		Fragment f = fm.findFragmentByTag("android:switcher:" + R.id.myviewpager + ":" + position);
		// Pages that have no fragment yet, or whose view is gone, are skipped.
		if (f != null && f.getView() != null) {
			((MtLinearLayout) f.getView().findViewById(R.id.root)).setScaleBoth(scale);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The pager rebuilds dropped pages with the scale that getItem gave them.
		scale(position - 1, Carro_Page_Icon.SMALL_SCALE);
		scale(position, Carro_Page_Icon.BIG_SCALE);
		scale(position + 1, Carro_Page_Icon.SMALL_SCALE);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
