/*
 * Stand-in for the com.jjoe64.graphview 3.x API, which no registry serves.
 * Holds only the members this project calls (plus the package-private
 * accessor GraphView needs to draw the series).
 */
package com.jjoe64.graphview;

import com.jjoe64.graphview.GraphView.GraphViewData;

/**
 * An ordered set of data points to be drawn by a {@link GraphView}.
 */
public class GraphViewSeries {
	private final GraphViewData[] values;

	public GraphViewSeries(GraphViewData[] values) {
		this.values = values;
	}

	GraphViewData[] getValues() {
		return values;
	}
}
