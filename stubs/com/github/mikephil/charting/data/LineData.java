// Stand-in for the chart library's LineData (com.github.mikephil.charting): x labels plus the line data sets.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData {

	private List<String> mXVals;
	private List<LineDataSet> mDataSets;

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		mXVals = xVals;
		mDataSets = dataSets;
	}

	public List<String> getXVals() {
		return mXVals;
	}

	public List<LineDataSet> getDataSets() {
		return mDataSets;
	}
}
