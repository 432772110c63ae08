/*
 * Stand-in for the com.jjoe64.graphview 3.x API, which no registry serves.
 * Holds only the members this project calls.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A {@link GraphView} that joins each series' consecutive points with
 * straight lines.
 */
public class LineGraphView extends GraphView {

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	void drawSeries(Canvas canvas, float[] xs, float[] ys, Paint paint) {
		for (int i = 1; i < xs.length; i++) {
			canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], paint);
		}
		if (xs.length == 1) {
			// A lone point has no line; mark it so it is still visible.
			canvas.drawCircle(xs[0], ys[0], paint.getStrokeWidth(), paint);
		}
	}
}
