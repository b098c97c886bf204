package com.renrovik.p2p.edingtou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.renrovik.p2p.edingtou.common.Constants;

/**
 * One of the nine points of the gesture grid: a circle drawn in the colour of its state
 * (Constants.POINT_STATE_NORMAL / SELECTED / WRONG). Its number (1 to 9, row by row) is the digit
 * it adds to the gesture code.
 */
public class GesturePoint extends View {

	static final int COLOR_NORMAL = 0xFFDDDDDD;
	static final int COLOR_SELECTED = 0xFF3D9BE9;
	static final int COLOR_WRONG = 0xFFE84C3D;

	private final int num;
	private final int centerX;
	private final int centerY;
	private final int radius;
	private int pointState = Constants.POINT_STATE_NORMAL;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GesturePoint(Context context, int num, int centerX, int centerY, int radius) {
		super(context);
		this.num = num;
		this.centerX = centerX;
		this.centerY = centerY;
		this.radius = radius;
		paint.setStrokeWidth(Math.max(2, radius / 12));
	}

	public int getNum() {
		return num;
	}

	/** Centre in the coordinates of the GestureContentView (and of its GestureDrawline). */
	public int getCenterX() {
		return centerX;
	}

	public int getCenterY() {
		return centerY;
	}

	public int getPointState() {
		return pointState;
	}

	void setPointState(int pointState) {
		this.pointState = pointState;
		invalidate();
	}

	/** True when (x, y), in the content view's coordinates, lies on this point's circle. */
	boolean contains(float x, float y) {
		float dx = x - centerX;
		float dy = y - centerY;
		return dx * dx + dy * dy <= radius * radius;
	}

	/** Lays the point out as the square around its circle. */
	void layoutInParent() {
		layout(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int color = pointState == Constants.POINT_STATE_WRONG ? COLOR_WRONG
				: pointState == Constants.POINT_STATE_SELECTED ? COLOR_SELECTED : COLOR_NORMAL;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(radius, radius, radius - paint.getStrokeWidth(), paint);
		if (pointState != Constants.POINT_STATE_NORMAL) {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(radius, radius, radius / 3f, paint);
		}
	}
}
