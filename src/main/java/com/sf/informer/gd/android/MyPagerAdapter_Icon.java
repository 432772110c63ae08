/*
 * Keeps MyPagerAdapter's page count, looping and scaling but builds icon-set pages. It holds its
 * own Carro_Page_Icon because the base class's context field is typed Carro_Page.
 */
package com.sf.informer.gd.android;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Carro_Page_Icon's adapter: the same endless, scaling carousel over MyFragment_Icon pages.
 */
public class MyPagerAdapter_Icon extends MyPagerAdapter {
	private Carro_Page_Icon context;

	public MyPagerAdapter_Icon(Carro_Page_Icon context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	protected Fragment page(int pos, float scale) {
		return MyFragment_Icon.newInstance(context, pos, scale);
	}
}
