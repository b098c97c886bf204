package com.renrovik.p2p.edingtou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.renrovik.p2p.edingtou.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer over the nine points that follows the finger: every point the finger touches is
 * selected once, in order, and the line runs through the selected points to the finger. When the
 * finger lifts, the numbers of the selected points form the code: in verify mode it is compared
 * with the given code (checkedSuccess / checkedFail), otherwise it is handed to
 * onGestureCodeInput. The drawing stays until clearDrawlineState.
 */
public class GestureDrawline extends View {

	public interface GestureCallBack {
		/** The code drawn, when no code is given to check against. */
		void onGestureCodeInput(String inputCode);

		/** The code drawn equals the given code. */
		void checkedSuccess();

		/** The code drawn differs from the given code. */
		void checkedFail();
	}

	private final List<GesturePoint> points;
	private final List<GesturePoint> selected = new ArrayList<GesturePoint>();
	private final StringBuilder code = new StringBuilder();
	private final boolean isVerify;
	private final String passWord;
	private final GestureCallBack callBack;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable clearRunnable = new Runnable() {
		@Override
		public void run() {
			clearState();
		}
	};
	/** False while a wrong drawing is shown, until it is cleared. */
	private boolean drawEnable = true;
	/** True while the finger is down, so the line goes on to the finger. */
	private boolean tracking = false;
	private float fingerX;
	private float fingerY;

	GestureDrawline(Context context, List<GesturePoint> points, boolean isVerify,
			String passWord, GestureCallBack callBack) {
		super(context);
		this.points = points;
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(6);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!drawEnable) {
			return true;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			tracking = true;
			fingerX = x;
			fingerY = y;
			for (GesturePoint point : points) {
				if (point.getPointState() == Constants.POINT_STATE_NORMAL && point.contains(x, y)) {
					point.setPointState(Constants.POINT_STATE_SELECTED);
					selected.add(point);
					code.append(point.getNum());
					break;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			tracking = false;
			if (!selected.isEmpty()) {
				String inputCode = code.toString();
				if (!isVerify) {
					callBack.onGestureCodeInput(inputCode);
				} else if (inputCode.equals(passWord)) {
					callBack.checkedSuccess();
				} else {
					callBack.checkedFail();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearState();
			break;
		}
		invalidate();
		return true;
	}

	/**
	 * 0 clears at once. A positive delay first shows the drawing as wrong, takes no touches
	 * meanwhile, and clears it after the delay.
	 */
	void clearDrawlineState(long delayMillis) {
		handler.removeCallbacks(clearRunnable);
		if (delayMillis > 0) {
			drawEnable = false;
			tracking = false;
			for (GesturePoint point : selected) {
				point.setPointState(Constants.POINT_STATE_WRONG);
			}
			invalidate();
			handler.postDelayed(clearRunnable, delayMillis);
		} else {
			clearState();
		}
	}

	private void clearState() {
		for (GesturePoint point : selected) {
			point.setPointState(Constants.POINT_STATE_NORMAL);
		}
		selected.clear();
		code.setLength(0);
		tracking = false;
		drawEnable = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (selected.isEmpty()) {
			return;
		}
		linePaint.setColor(drawEnable ? GesturePoint.COLOR_SELECTED : GesturePoint.COLOR_WRONG);
		GesturePoint last = selected.get(0);
		for (int i = 1; i < selected.size(); i++) {
			GesturePoint point = selected.get(i);
			canvas.drawLine(last.getCenterX(), last.getCenterY(), point.getCenterX(),
					point.getCenterY(), linePaint);
			last = point;
		}
		if (tracking) {
			canvas.drawLine(last.getCenterX(), last.getCenterY(), fingerX, fingerY, linePaint);
		}
	}
}
