package com.sf.informer.gd.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root of a carousel page (R.layout.mf); the page adapters shrink the side pages through
 * setScaleBoth.
 */
public class MtLinearLayout extends LinearLayout {

	public MtLinearLayout(Context context) {
		super(context);
	}

	public MtLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Scales the drawing in both directions about the centre of the view.
	 */
	public void setScaleBoth(float scale) {
		// 1 is full size. Using one factor for both axes keeps the page's proportions.
		setScaleX(scale);
		setScaleY(scale);
	}
}
