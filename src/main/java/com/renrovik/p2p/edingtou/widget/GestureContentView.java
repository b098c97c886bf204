package com.renrovik.p2p.edingtou.widget;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture pad: a square as wide as the screen, split into 3 x 3 cells with a point at the
 * centre of each, and a GestureDrawline over them that takes the touches. Point n (1 to 9, row by
 * row) has its centre at ((n-1)%3 * cell + cell/2, (n-1)/3 * cell + cell/2), cell = side / 3, and
 * is hit within cell/3 of it.
 */
public class GestureContentView extends ViewGroup {

	private final int side;
	private final List<GesturePoint> points = new ArrayList<GesturePoint>();
	private final GestureDrawline gestureDrawline;

	/**
	 * @param isVerify true to check each drawing against passWord, false to hand each drawing to
	 *            callBack.onGestureCodeInput
	 */
	public GestureContentView(Context context, boolean isVerify, String passWord,
			GestureDrawline.GestureCallBack callBack) {
		super(context);
		side = context.getResources().getDisplayMetrics().widthPixels;
		int cell = side / 3;
		for (int i = 0; i < 9; i++) {
			GesturePoint point = new GesturePoint(context, i + 1, (i % 3) * cell + cell / 2,
					(i / 3) * cell + cell / 2, cell / 3);
			points.add(point);
			addView(point);
		}
		gestureDrawline = new GestureDrawline(context, points, isVerify, passWord, callBack);
		addView(gestureDrawline);
	}

	/** Adds the pad, side x side, to the container the activity gives. */
	public void setParentView(ViewGroup parent) {
		parent.addView(this, new ViewGroup.LayoutParams(side, side));
	}

	/** See GestureDrawline.clearDrawlineState: 0 clears now, a delay shows the drawing as wrong first. */
	public void clearDrawlineState(long delayMillis) {
		gestureDrawline.clearDrawlineState(delayMillis);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each point is the square around its circle of radius cell/3.
		int size = MeasureSpec.makeMeasureSpec(2 * (side / 3 / 3), MeasureSpec.EXACTLY);
		for (GesturePoint point : points) {
			point.measure(size, size);
		}
		int full = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
		gestureDrawline.measure(full, full);
		setMeasuredDimension(side, side);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (GesturePoint point : points) {
			point.layoutInParent();
		}
		gestureDrawline.layout(0, 0, side, side);
	}
}
