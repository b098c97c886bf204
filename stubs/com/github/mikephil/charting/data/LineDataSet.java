// Stand-in for the chart library's LineDataSet (com.github.mikephil.charting): the entries of one line and how it is drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet {

	private List<Entry> mYVals;
	private String mLabel;
	private DashPathEffect mDashPathEffect;
	private DashPathEffect mHighlightDashPathEffect;
	private int mColor = Color.rgb(140, 234, 255);
	private int mCircleColor = Color.rgb(140, 234, 255);
	private float mLineWidth = 1f;
	private float mCircleSize = 4f;
	private boolean mDrawCircleHole = true;
	private float mValueTextSize = 7f;
	private int mFillAlpha = 85;
	private boolean mDrawFilled;
	private int mFillColor = Color.rgb(140, 234, 255);

	/**
	 * This stub only keeps the list, unlike the chart library, whose constructor also works out
	 * the entries' smallest and largest values.
	 */
	public LineDataSet(List<Entry> yVals, String label) {
		mYVals = yVals;
		mLabel = label;
	}

	public List<Entry> getYVals() {
		return mYVals;
	}

	public void enableDashedLine(float lineLength, float spaceLength, float phase) {
		mDashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	public DashPathEffect getDashPathEffect() {
		return mDashPathEffect;
	}

	public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
		mHighlightDashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	public void setColor(int color) {
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public void setCircleColor(int color) {
		mCircleColor = color;
	}

	public int getCircleColor() {
		return mCircleColor;
	}

	/**
	 * This stub stores the width unchanged, while the library clamps it to 0.2–10 and converts dp
	 * to pixels.
	 */
	public void setLineWidth(float width) {
		mLineWidth = width;
	}

	public float getLineWidth() {
		return mLineWidth;
	}

	/**
	 * This stub stores the size as given, while the library converts it from dp to pixels.
	 */
	public void setCircleSize(float size) {
		mCircleSize = size;
	}

	public float getCircleSize() {
		return mCircleSize;
	}

	public void setDrawCircleHole(boolean enabled) {
		mDrawCircleHole = enabled;
	}

	public boolean isDrawCircleHoleEnabled() {
		return mDrawCircleHole;
	}

	public void setValueTextSize(float size) {
		mValueTextSize = size;
	}

	public float getValueTextSize() {
		return mValueTextSize;
	}

	public void setFillAlpha(int alpha) {
		mFillAlpha = alpha;
	}

	public int getFillAlpha() {
		return mFillAlpha;
	}

	public void setDrawFilled(boolean filled) {
		mDrawFilled = filled;
	}

	public boolean isDrawFilledEnabled() {
		return mDrawFilled;
	}

	public void setFillColor(int color) {
		mFillColor = color;
	}

	public int getFillColor() {
		return mFillColor;
	}
}
