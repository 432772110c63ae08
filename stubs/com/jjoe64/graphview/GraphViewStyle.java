/*
 * Stand-in for the com.jjoe64.graphview 3.x API, which no registry serves.
 * Holds only the members this project calls (plus the package-private
 * getters GraphView needs to draw with them).
 */
package com.jjoe64.graphview;

import android.graphics.Color;

/**
 * Colours and label counts used by {@link GraphView} when it draws its grid
 * and axis labels.
 */
public class GraphViewStyle {
	private int gridColor = Color.DKGRAY;
	private int horizontalLabelsColor = Color.WHITE;
	private int verticalLabelsColor = Color.WHITE;
	private int numHorizontalLabels = 5;
	private int numVerticalLabels = 5;

	/** Owner to repaint when a setting changes; may be null. */
	private GraphView owner;

	public GraphViewStyle() {
	}

	void setOwner(GraphView owner) {
		this.owner = owner;
	}

	public void setGridColor(int color) {
		gridColor = color;
		changed();
	}

	public void setHorizontalLabelsColor(int color) {
		horizontalLabelsColor = color;
		changed();
	}

	public void setVerticalLabelsColor(int color) {
		verticalLabelsColor = color;
		changed();
	}

	/**
	 * Number of x-axis labels (and vertical grid lines) generated from the
	 * x range when no explicit horizontal labels were given.
	 */
	public void setNumHorizontalLabels(int count) {
		numHorizontalLabels = count;
		changed();
	}

	/**
	 * Number of y-axis labels (and horizontal grid lines) generated from the
	 * y range when no explicit vertical labels were given.
	 */
	public void setNumVerticalLabels(int count) {
		numVerticalLabels = count;
		changed();
	}

	int getGridColor() {
		return gridColor;
	}

	int getHorizontalLabelsColor() {
		return horizontalLabelsColor;
	}

	int getVerticalLabelsColor() {
		return verticalLabelsColor;
	}

	int getNumHorizontalLabels() {
		return numHorizontalLabels;
	}

	int getNumVerticalLabels() {
		return numVerticalLabels;
	}

	private void changed() {
		if (owner != null) {
			owner.invalidate();
		}
	}
}
