// Stand-in for the chart library's LineChart (com.github.mikephil.charting): a plain View that keeps the
// data, axes and settings it is given and draws the lines with Canvas/Paint. It has no touch gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.YAxisRenderer;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {

	private LineData mData;
	private XAxis mXAxis = new XAxis();
	private YAxis mAxisLeft = new YAxis();
	private YAxis mAxisRight = new YAxis();
	private YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mAxisLeft);
	private YAxisRenderer mAxisRendererRight = new YAxisRenderer(mAxisRight);
	// The legend keeps its form; the app's only data set has an empty label, so no legend is drawn.
	private Legend mLegend = new Legend();

	private boolean mDrawGridBackground = true;
	private boolean mDrawBorders;
	private boolean mHorizontalGridLineEnabled = true;
	private boolean mVerticalGridLineEnabled = true;
	private boolean mXCoordinateLineEnabled = true;
	/**
	 * Starts empty, so the corner stays blank unless a description is set. The library's chart
	 * instead starts with a default description text.
	 */
	private String mDescription = "";
	private String mNoDataTextDescription;
	// Kept as given; this stand-in has no highlight or gestures.
	private boolean mHighlightEnabled = true;
	private boolean mTouchEnabled = true;
	private boolean mDragEnabled = true;
	private boolean mScaleEnabled = true;
	private boolean mPinchZoom;

	private long mAnimationStart;
	private int mAnimationDuration;
	private Easing.EasingOption mEasing;

	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Path mPath = new Path();
	private RectF mPlot = new RectF();
	private DecimalFormat mValueFormat = new DecimalFormat("0.##");

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(LineData data) {
		mData = data;
	}

	public LineData getData() {
		return mData;
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	public YAxisRenderer getRendererLeftYAxis() {
		return mAxisRendererLeft;
	}

	public Legend getLegend() {
		return mLegend;
	}

	public void setDrawGridBackground(boolean enabled) {
		mDrawGridBackground = enabled;
	}

	public void setDrawBorders(boolean enabled) {
		mDrawBorders = enabled;
	}

	public void setmHorizontalGridLineEnabled(boolean enabled) {
		mHorizontalGridLineEnabled = enabled;
	}

	public void setmVerticalGridLineEnabled(boolean enabled) {
		mVerticalGridLineEnabled = enabled;
	}

	/** The line along the x axis. */
	public void setmXCoordinateLineEnabled(boolean enabled) {
		mXCoordinateLineEnabled = enabled;
	}

	/** Text drawn in the bottom right corner. */
	public void setDescription(String desc) {
		mDescription = desc;
	}

	/** Text drawn while the chart has no data. */
	public void setNoDataTextDescription(String text) {
		mNoDataTextDescription = text;
	}

	public void setHighlightEnabled(boolean enabled) {
		mHighlightEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		mTouchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		mDragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		mScaleEnabled = enabled;
	}

	public void setPinchZoom(boolean enabled) {
		mPinchZoom = enabled;
	}

	/** Reveals the lines from left to right over the given milliseconds. */
	public void animateX(int durationMillis, Easing.EasingOption easing) {
		mAnimationStart = SystemClock.uptimeMillis();
		mAnimationDuration = durationMillis;
		mEasing = easing;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		float pad = 10f * density;
		mPaint.setTextSize(10f * density);
		mPaint.setStrokeWidth(1f);
		mPaint.setColor(Color.DKGRAY);
		if (mData == null) {
			// With no data and no description text, this stub draws nothing. The library still
			// draws its no-data message and places this description beneath it.
			if (mNoDataTextDescription != null) {
				mPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f, mPaint);
			}
			return;
		}
		float[] left = getRange(mAxisLeft);
		float[] right = getRange(mAxisRight);
		float textHeight = mPaint.getTextSize();
		mPlot.set(getPaddingLeft() + pad, getPaddingTop() + pad + textHeight / 2f, getWidth() - getPaddingRight() - pad,
				getHeight() - getPaddingBottom() - pad - textHeight * 2.5f);
		if (mAxisLeft.isEnabled()) {
			mPlot.left += mAxisRendererLeft.getRequiredWidth(mPaint, left[0], left[1]) + mAxisLeft.getXOffset() * density;
		}
		if (mAxisRight.isEnabled()) {
			mPlot.right -= mAxisRendererRight.getRequiredWidth(mPaint, right[0], right[1]) + mAxisRight.getXOffset() * density;
		}
		List<String> xVals = mData.getXVals();
		int xCount = xVals.size();

		if (mDrawGridBackground) {
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(mPlot, mPaint);
		}
		mPaint.setColor(Color.LTGRAY);
		if (mHorizontalGridLineEnabled) {
			mAxisRendererLeft.renderGridLines(canvas, mPaint, mPlot, left[0], left[1]);
		}
		if (mVerticalGridLineEnabled) {
			for (int i = 0; i < xCount; i++) {
				canvas.drawLine(getPixelX(i, xCount), mPlot.top, getPixelX(i, xCount), mPlot.bottom, mPaint);
			}
		}
		mPaint.setColor(Color.DKGRAY);
		if (mXCoordinateLineEnabled) {
			canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
		}
		if (mDrawBorders) {
			mPaint.setStyle(Paint.Style.STROKE);
			canvas.drawRect(mPlot, mPaint);
		}

		// labels: x below the plot (the app puts the x axis at the bottom), y beside it
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < xCount; i++) {
			mPaint.setTextAlign(xCount > 1 && i == 0 ? Paint.Align.LEFT
					: xCount > 1 && i == xCount - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
			canvas.drawText(xVals.get(i), getPixelX(i, xCount), mPlot.bottom + textHeight * 1.3f, mPaint);
		}
		if (mAxisLeft.isEnabled()) {
			mAxisRendererLeft.renderAxisLabels(canvas, mPaint, mPlot, left[0], left[1],
					mPlot.left - mAxisLeft.getXOffset() * density, Paint.Align.RIGHT);
		}
		if (mAxisRight.isEnabled()) {
			mAxisRendererRight.renderAxisLabels(canvas, mPaint, mPlot, right[0], right[1],
					mPlot.right + mAxisRight.getXOffset() * density, Paint.Align.LEFT);
		}
		mPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(mDescription, getWidth() - getPaddingRight() - pad, getHeight() - getPaddingBottom() - pad / 2f, mPaint);

		// the lines, revealed up to the animation's phase
		float phase = 1f;
		if (mAnimationDuration > 0) {
			float t = (SystemClock.uptimeMillis() - mAnimationStart) / (float) mAnimationDuration;
			if (t < 1f) {
				phase = mEasing.getInterpolation(Math.max(0f, t));
				postInvalidate();
			}
		}
		canvas.save();
		canvas.clipRect(0f, 0f, mPlot.left + mPlot.width() * phase + pad, mPlot.bottom);
		for (LineDataSet set : mData.getDataSets()) {
			drawDataSet(canvas, set, xCount, left, density);
		}
		canvas.restore();
	}

	private void drawDataSet(Canvas canvas, LineDataSet set, int xCount, float[] range, float density) {
		List<Entry> entries = set.getYVals();
		if (entries.isEmpty()) {
			return;
		}
		mPath.reset();
		for (int i = 0; i < entries.size(); i++) {
			Entry e = entries.get(i);
			float x = getPixelX(e.getXIndex(), xCount);
			float y = YAxisRenderer.getPixelY(e.getVal(), mPlot, range[0], range[1]);
			if (i == 0) {
				mPath.moveTo(x, y);
			} else {
				mPath.lineTo(x, y);
			}
		}
		if (set.isDrawFilledEnabled()) {
			Path fill = new Path(mPath);
			fill.lineTo(getPixelX(entries.get(entries.size() - 1).getXIndex(), xCount), mPlot.bottom);
			fill.lineTo(getPixelX(entries.get(0).getXIndex(), xCount), mPlot.bottom);
			fill.close();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor(set.getFillColor());
			mPaint.setAlpha(set.getFillAlpha());
			canvas.drawPath(fill, mPaint);
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(set.getColor());
		mPaint.setStrokeWidth(set.getLineWidth() * density);
		mPaint.setPathEffect(set.getDashPathEffect());
		canvas.drawPath(mPath, mPaint);
		mPaint.setPathEffect(null);
		mPaint.setStrokeWidth(1f);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setTextSize(set.getValueTextSize() * density);
		float radius = set.getCircleSize() * density;
		for (Entry e : entries) {
			float x = getPixelX(e.getXIndex(), xCount);
			float y = YAxisRenderer.getPixelY(e.getVal(), mPlot, range[0], range[1]);
			mPaint.setColor(set.getCircleColor());
			canvas.drawCircle(x, y, radius, mPaint);
			if (set.isDrawCircleHoleEnabled()) {
				mPaint.setColor(Color.WHITE);
				canvas.drawCircle(x, y, radius / 2f, mPaint);
			}
			mPaint.setColor(set.getColor());
			canvas.drawText(mValueFormat.format(e.getVal()), x, y - radius - 2f * density, mPaint);
		}
	}

	private float getPixelX(int xIndex, int xCount) {
		return xCount > 1 ? mPlot.left + mPlot.width() * xIndex / (xCount - 1) : mPlot.left;
	}

	/** The axis' {min, max}: its fixed ends where set, otherwise the data's (from 0 if it starts at zero). */
	private float[] getRange(YAxis axis) {
		float min = Float.MAX_VALUE;
		float max = -Float.MAX_VALUE;
		for (LineDataSet set : mData.getDataSets()) {
			for (Entry e : set.getYVals()) {
				min = Math.min(min, e.getVal());
				max = Math.max(max, e.getVal());
			}
		}
		if (min > max) {
			min = 0f;
			max = 0f;
		}
		if (axis.isStartAtZeroEnabled()) {
			min = Math.min(0f, min);
		}
		if (!Float.isNaN(axis.getAxisMinValue())) {
			min = axis.getAxisMinValue();
		}
		if (!Float.isNaN(axis.getAxisMaxValue())) {
			max = axis.getAxisMaxValue();
		}
		if (max <= min) {
			max = min + 1f;
		}
		return new float[] { min, max };
	}
}
