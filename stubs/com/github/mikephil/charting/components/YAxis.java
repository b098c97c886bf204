// Stand-in for the chart library's YAxis (com.github.mikephil.charting): value range, labels and grid of one side.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

public class YAxis {

	private boolean mEnabled = true;
	private float mAxisMax = Float.NaN;
	private float mAxisMin = Float.NaN;
	private int mLabelCount = 6;
	private boolean mForceLabels;
	private boolean mStartAtZero = true;
	private float mXOffset = 5f;
	private DashPathEffect mGridDashPathEffect;
	private boolean mDrawLimitLinesBehindData;
	// The app only clears them; it adds none.
	private List<LimitLine> mLimitLines = new ArrayList<LimitLine>();

	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public void removeAllLimitLines() {
		mLimitLines.clear();
	}

	/** Fixes the top of the axis; NaN (the default) follows the data. */
	public void setAxisMaxValue(float max) {
		mAxisMax = max;
	}

	public float getAxisMaxValue() {
		return mAxisMax;
	}

	/** Fixes the bottom of the axis; NaN (the default) follows the data. */
	public void setAxisMinValue(float min) {
		mAxisMin = min;
	}

	public float getAxisMinValue() {
		return mAxisMin;
	}

	public void setLabelCount(int count, boolean force) {
		mLabelCount = count;
		mForceLabels = force;
	}

	public int getLabelCount() {
		return mLabelCount;
	}

	/** When no minimum is fixed, the axis starts at 0 instead of at the smallest value. */
	public void setStartAtZero(boolean startAtZero) {
		mStartAtZero = startAtZero;
	}

	public boolean isStartAtZeroEnabled() {
		return mStartAtZero;
	}

	/** Gap (dp) between the labels and the plot. */
	public void setXOffset(float xOffset) {
		mXOffset = xOffset;
	}

	public float getXOffset() {
		return mXOffset;
	}

	public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
		mGridDashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	public DashPathEffect getGridDashPathEffect() {
		return mGridDashPathEffect;
	}

	public void setDrawLimitLinesBehindData(boolean behind) {
		mDrawLimitLinesBehindData = behind;
	}
}
