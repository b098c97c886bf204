package com.renrovik.p2p.edingtou.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.account.EdingtouProjectTest;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.util.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J7: a gesture is set by two matching draws on the real pad, then the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class GestureEditTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@After
	public void reset() {
		HomeActivity.type = null;
	}

	/** Draws the points (1-9, row by row) on the activity's gesture pad. */
	public static void draw(Activity activity, int... points) {
		View pad = ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
		int cell = pad.getWidth() / 3;
		for (int i = 0; i <= points.length; i++) {
			int n = points[Math.min(i, points.length - 1)] - 1;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(0, 0, action, n % 3 * cell + cell / 2, n / 3 * cell + cell / 2, 0);
			pad.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Activity open(String ydtStr) throws Exception {
		Intent intent = new Intent().putExtra("person", TestEnv.login()).putExtra("ydtStr", ydtStr);
		Activity edit = Robolectric.buildActivity(GestureEditActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return edit;
	}

	private static String tip(Activity activity) {
		return ((TextView) activity.findViewById(R.id.text_tip)).getText().toString();
	}

	@Test
	public void twoMatchingDrawsSaveTheGesture() throws Exception {
		Activity edit = open(null);
		draw(edit, 1, 2, 3);
		assertEquals("最少连接4个点, 请重新输入", tip(edit));
		draw(edit, 1, 2, 3, 5);
		assertEquals("请再绘制一次", tip(edit));
		draw(edit, 1, 2, 3, 6);
		assertEquals("两次绘制不一致，请重新绘制", tip(edit));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		draw(edit, 1, 2, 3, 5);
		assertEquals("手势密码设置成功", tip(edit));
		assertEquals("1235", SPUtils.get(edit, "gesturePsd", ""));
		assertEquals(HomeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		assertEquals("account", HomeActivity.type);
		assertTrue(edit.isFinishing());
	}

	@Test
	public void fromBuyGoesToProduct() throws Exception {
		Activity edit = open("yidingtou");
		draw(edit, 7, 8, 9, 6);
		draw(edit, 7, 8, 9, 6);
		Intent next = EdingtouProjectTest.started(edit);
		assertTrue(edit.isFinishing());
		assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(next.getSerializableExtra("productinfo"));
	}
}
