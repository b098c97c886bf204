/*
 * Builds a gesture pad in a FrameLayout laid out 320 pixels wide and drives it with MotionEvents
 * aimed at its cells. It checks which points a touch selects, the code handed to the callback,
 * and, in verify mode, the fail result, the wrong state and its delayed clear. pad() must run
 * first in each test because it sets pad and cell, which touch, draw and state read.
 */
package com.renrovik.p2p.edingtou.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.renrovik.p2p.edingtou.common.Constants;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pad's rules: which touch hits a point, the drawn sequence, the check and the wrong state. */
@RunWith(RobolectricTestRunner.class)
public class GestureContentViewTest {
	/**
	 * Each callback appends its text and a trailing space, so one assertion compares the whole
	 * history of calls in order.
	 */
	private final StringBuilder calls = new StringBuilder();
	private GestureContentView pad;
	private int cell;

	private GestureContentView pad(boolean isVerify) {
		// In verify mode, drawing 1-2-3-5 reports success in checkShowsWrongUntilCleared, so this
		// is the code the pad checks against.
		pad = new GestureContentView(RuntimeEnvironment.getApplication(), isVerify, "1235",
				new GestureDrawline.GestureCallBack() {
					public void onGestureCodeInput(String inputCode) {
						calls.append("input:").append(inputCode).append(' ');
					}

					public void checkedSuccess() {
						calls.append("success ");
					}

					public void checkedFail() {
						calls.append("fail ");
					}
				});
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		pad.setParentView(parent);
		// Only the width is exact; the height is left unspecified, so the pad's own measure
		// decides it, and cell is a third of the laid-out width.
		parent.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		parent.layout(0, 0, 320, parent.getMeasuredHeight());
		cell = pad.getWidth() / 3;
		return pad;
	}

	private void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
		pad.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Draws through the points' centres, each point given as 1-9. */
	private void draw(int... points) {
		// The loop runs one step past the last point, where the index is clamped to the last
		// point, so the final event is ACTION_UP at that same centre. For example, draw(6) sends
		// DOWN and UP at n = 5, that is column 5 % 3 = 2 and row 5 / 3 = 1.
		for (int i = 0; i <= points.length; i++) {
			int n = points[Math.min(i, points.length - 1)] - 1;
			touch(i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
					n % 3 * cell + cell / 2, n / 3 * cell + cell / 2);
		}
	}

	private int state(int point) {
		return ((GesturePoint) pad.getChildAt(point - 1)).getPointState();
	}

	@Test
	public void touchesHitPointsOnceInDrawnOrder() {
		pad(false);
		// The assertions below need a point's hit area to reach at least r - 1 pixels from its
		// centre, but not r + 2.
		int c = cell / 2, r = cell / 3;
		touch(MotionEvent.ACTION_DOWN, c + r + 2, c); // just beside point 1
		touch(MotionEvent.ACTION_MOVE, c + r - 1, c); // just inside point 1
		touch(MotionEvent.ACTION_MOVE, 4 * c, 5 * c); // between 2 and 5: inside neither
		assertEquals(Constants.POINT_STATE_SELECTED, state(1));
		assertEquals(Constants.POINT_STATE_NORMAL, state(2));
		touch(MotionEvent.ACTION_UP, 4 * c, 5 * c);
		assertEquals("input:1 ", calls.toString());
		pad.clearDrawlineState(0);
		// The revisited points 5 and 9 add nothing, so the reported code is 5912.
		draw(5, 9, 5, 1, 9, 2);
		assertEquals("input:1 input:5912 ", calls.toString());
		pad.clearDrawlineState(0);
		assertEquals(Constants.POINT_STATE_NORMAL, state(5));
		// A touch that hits no point reports nothing on ACTION_UP, so the log stays unchanged.
		touch(MotionEvent.ACTION_DOWN, 1, 1);
		touch(MotionEvent.ACTION_UP, 1, 1);
		assertEquals("input:1 input:5912 ", calls.toString());
	}

	@Test
	public void checkShowsWrongUntilCleared() {
		pad(true);
		draw(1, 2, 3, 6);
		assertEquals("fail ", calls.toString());
		// The reset is delayed by 1300 ms on the main looper. Until then the wrong state stays,
		// and a new drawing gives no callback at all.
		pad.clearDrawlineState(1300);
		assertEquals(Constants.POINT_STATE_WRONG, state(6));
		draw(1, 2, 3, 5);
		assertEquals("fail ", calls.toString());
		// After the main looper has idled past the delay, the points are normal again and the same
		// drawing gives success.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		assertEquals(Constants.POINT_STATE_NORMAL, state(6));
		draw(1, 2, 3, 5);
		assertEquals("fail success ", calls.toString());
	}
}
