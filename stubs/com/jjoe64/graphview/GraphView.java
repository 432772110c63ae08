/*
 * Stand-in for the com.jjoe64.graphview 3.x API, which no registry serves.
 * Holds only the members this project calls (plus the package-private
 * plumbing its own classes need to draw).
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A view that plots one or more {@link GraphViewSeries} inside its bounds,
 * with an optional title, a grid and axis labels. Subclasses decide how a
 * series' points are joined (see {@link LineGraphView}).
 */
public abstract class GraphView extends View {

	/** One (x, y) data point. */
	public static class GraphViewData {
		final double valueX;
		final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	private static final int SERIES_COLOR = Color.rgb(0, 119, 204);
	private static final float SERIES_THICKNESS_DP = 3f;
	private static final float TEXT_SIZE_SP = 12f;
	private static final float PADDING_DP = 4f;

	private final String title;
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private final GraphViewStyle style = new GraphViewStyle();
	private final DecimalFormat numberFormat = new DecimalFormat("0.##");
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint gridPaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private String[] horizontalLabels;
	private String[] verticalLabels;

	private boolean manualYBounds;
	private double manualMinY;
	private double manualMaxY;

	private boolean viewPortSet;
	private double viewPortStart;
	private double viewPortSize;

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		style.setOwner(this);

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
		linePaint.setColor(SERIES_COLOR);
		linePaint.setStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, SERIES_THICKNESS_DP, dm));
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setStrokeWidth(1f);
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, dm));
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	/** Labels along the x axis, left to right, spread evenly. */
	public void setHorizontalLabels(String[] labels) {
		horizontalLabels = labels == null ? null : labels.clone();
		invalidate();
	}

	/** Labels along the y axis, top to bottom, spread evenly. */
	public void setVerticalLabels(String[] labels) {
		verticalLabels = labels == null ? null : labels.clone();
		invalidate();
	}

	public GraphViewStyle getGraphViewStyle() {
		return style;
	}

	/**
	 * Fixes the y range instead of fitting it to the data. The two bounds
	 * may be given in either order; the smaller is the bottom of the graph.
	 */
	public void setManualYAxisBounds(double bound1, double bound2) {
		manualMinY = Math.min(bound1, bound2);
		manualMaxY = Math.max(bound1, bound2);
		manualYBounds = true;
		invalidate();
	}

	/**
	 * Shows the x range [start, start + size] instead of fitting it to the
	 * data. A size that is not positive goes back to fitting the data.
	 */
	public void setViewPort(double start, double size) {
		viewPortStart = start;
		viewPortSize = size;
		viewPortSet = size > 0;
		invalidate();
	}

	/** Draws one series, already scaled to view coordinates. */
	abstract void drawSeries(Canvas canvas, float[] xs, float[] ys, Paint paint);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float width = getWidth();
		float height = getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}

		// Data ranges.
		double minX = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < series.size(); i++) {
			GraphViewData[] values = series.get(i).getValues();
			for (int j = 0; j < values.length; j++) {
				GraphViewData d = values[j];
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				minY = Math.min(minY, d.valueY);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		if (viewPortSet) {
			minX = viewPortStart;
			maxX = viewPortStart + viewPortSize;
		}
		if (manualYBounds) {
			minY = manualMinY;
			maxY = manualMaxY;
		}
		if (minX > maxX) {
			minX = 0;
			maxX = 1;
		}
		if (minY > maxY) {
			minY = 0;
			maxY = 1;
		}
		if (maxX == minX) {
			maxX = minX + 1;
		}
		if (maxY == minY) {
			maxY = minY + 1;
		}

		String[] vLabels = verticalLabels;
		if (vLabels == null) {
			vLabels = numberLabels(maxY, minY, style.getNumVerticalLabels());
		}
		String[] hLabels = horizontalLabels;
		if (hLabels == null) {
			hLabels = numberLabels(minX, maxX, style.getNumHorizontalLabels());
		}

		// Plot area, leaving room for the title and the labels.
		float textSize = textPaint.getTextSize();
		float pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				PADDING_DP, getResources().getDisplayMetrics());
		float labelColumn = 0;
		for (int i = 0; i < vLabels.length; i++) {
			labelColumn = Math.max(labelColumn, textPaint.measureText(vLabels[i]));
		}
		boolean hasTitle = title != null && title.length() > 0;
		float top = pad + textSize / 2 + (hasTitle ? textSize + pad : 0);
		float left = pad + labelColumn + pad;
		float right = width - pad - textSize;
		float bottom = height - pad - textSize - pad;
		float plotWidth = right - left;
		float plotHeight = bottom - top;
		if (plotWidth <= 0 || plotHeight <= 0) {
			return;
		}

		if (hasTitle) {
			textPaint.setColor(style.getHorizontalLabelsColor());
			textPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(title, width / 2, pad + textSize, textPaint);
		}

		// Horizontal grid lines with the y labels, top to bottom.
		gridPaint.setColor(style.getGridColor());
		textPaint.setColor(style.getVerticalLabelsColor());
		textPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < vLabels.length; i++) {
			float y = top + fraction(i, vLabels.length) * plotHeight;
			canvas.drawLine(left, y, right, y, gridPaint);
			canvas.drawText(vLabels[i], left - pad, y + textSize / 3, textPaint);
		}

		// Vertical grid lines with the x labels, left to right.
		textPaint.setColor(style.getHorizontalLabelsColor());
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < hLabels.length; i++) {
			float x = left + fraction(i, hLabels.length) * plotWidth;
			canvas.drawLine(x, top, x, bottom, gridPaint);
			canvas.drawText(hLabels[i], x, bottom + pad + textSize, textPaint);
		}

		// The series, scaled into the plot area and clipped to it.
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		for (int i = 0; i < series.size(); i++) {
			GraphViewData[] values = series.get(i).getValues();
			float[] xs = new float[values.length];
			float[] ys = new float[values.length];
			for (int j = 0; j < values.length; j++) {
				xs[j] = left + (float) ((values[j].valueX - minX) / (maxX - minX)) * plotWidth;
				ys[j] = bottom - (float) ((values[j].valueY - minY) / (maxY - minY)) * plotHeight;
			}
			drawSeries(canvas, xs, ys, linePaint);
		}
		canvas.restore();
	}

	/** Position of label i of n along an axis, from 0 to 1. */
	private static float fraction(int i, int n) {
		return n > 1 ? (float) i / (n - 1) : 0f;
	}

	/** n evenly spaced numeric labels running from first to last. */
	private String[] numberLabels(double first, double last, int n) {
		String[] labels = new String[n];
		for (int i = 0; i < n; i++) {
			labels[i] = numberFormat.format(first + (last - first) * fraction(i, n));
		}
		return labels;
	}
}
