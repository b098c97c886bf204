// Stand-in for the chart library's LimitLine (com.github.mikephil.charting): a marked value with a label.
// The app builds these but never puts one on an axis, so the stand-in only keeps what it is given.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

public class LimitLine {

	public enum LimitLabelPosition {
		LEFT_TOP, RIGHT_TOP, RIGHT_BOTTOM
	}

	private float mLimit;
	private String mLabel;
	private float mLineWidth = 2f;
	private DashPathEffect mDashPathEffect;
	private LimitLabelPosition mLabelPosition = LimitLabelPosition.RIGHT_TOP;
	private float mTextSize = 10f;

	public LimitLine(float limit, String label) {
		mLimit = limit;
		mLabel = label;
	}

	public void setLineWidth(float width) {
		mLineWidth = width;
	}

	public void enableDashedLine(float lineLength, float spaceLength, float phase) {
		mDashPathEffect = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	public void setLabelPosition(LimitLabelPosition pos) {
		mLabelPosition = pos;
	}

	public void setTextSize(float size) {
		mTextSize = size;
	}
}
