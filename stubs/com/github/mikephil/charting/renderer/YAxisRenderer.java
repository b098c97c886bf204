// Stand-in for the chart library's y-axis renderer (com.github.mikephil.charting), with the public
// `unit` field the app sets: draws one axis' labels (value + unit) and its horizontal grid lines.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;

import java.text.DecimalFormat;

public class YAxisRenderer {

	/** Text put after every label, e.g. "%". */
	public String unit = "";

	private YAxis mYAxis;
	private DecimalFormat mFormat = new DecimalFormat("0.##");

	public YAxisRenderer(YAxis yAxis) {
		mYAxis = yAxis;
	}

	/** The label values: the axis' label count, spread evenly from min to max. */
	public float[] getLabelValues(float min, float max) {
		int count = Math.max(2, mYAxis.getLabelCount());
		float[] values = new float[count];
		for (int i = 0; i < count; i++) {
			values[i] = min + (max - min) * i / (count - 1);
		}
		return values;
	}

	public String getFormattedLabel(float value) {
		return mFormat.format(value) + unit;
	}

	/** Pixel height of a value inside the plot whose axis runs from min to max. */
	public static float getPixelY(float value, RectF plot, float min, float max) {
		return plot.bottom - (value - min) / (max - min) * plot.height();
	}

	public float getRequiredWidth(Paint paint, float min, float max) {
		float width = 0f;
		for (float value : getLabelValues(min, max)) {
			width = Math.max(width, paint.measureText(getFormattedLabel(value)));
		}
		return width;
	}

	/** Draws the labels at x, aligned as given, each centred on its grid line. */
	public void renderAxisLabels(Canvas c, Paint paint, RectF plot, float min, float max, float x, Paint.Align align) {
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(align);
		for (float value : getLabelValues(min, max)) {
			c.drawText(getFormattedLabel(value), x, getPixelY(value, plot, min, max) + paint.getTextSize() / 3f, paint);
		}
	}

	public void renderGridLines(Canvas c, Paint paint, RectF plot, float min, float max) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(mYAxis.getGridDashPathEffect());
		for (float value : getLabelValues(min, max)) {
			float y = getPixelY(value, plot, min, max);
			c.drawLine(plot.left, y, plot.right, y, paint);
		}
		paint.setPathEffect(null);
	}
}
