/*
 * Tests the gesture-setting screen, opened with the logged-in person and a ydtStr extra. Drawing
 * goes through TestEnv.draw on the pad's numbered points. A draw of three points is refused, and a
 * second draw must match the first. A match saves the points as gesturePsd and moves on, to the
 * account tab of home or, for ydtStr yidingtou, to product details. Back opens login once and
 * finishes the screen.
 */
package com.renrovik.p2p.edingtou.activity.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.util.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A gesture is set by two matching draws on the real pad, then the app goes on. */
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

	private static Activity open(String ydtStr) throws Exception {
		Intent intent = new Intent().putExtra("person", TestEnv.login()).putExtra("ydtStr", ydtStr);
		Activity edit = Robolectric.buildActivity(GestureEditActivity.class, intent).setup().get();
		// Idling the main looper lets work posted during setup run before a test draws.
		shadowOf(Looper.getMainLooper()).idle();
		return edit;
	}

	private static String tip(Activity activity) {
		return ((TextView) activity.findViewById(R.id.text_tip)).getText().toString();
	}

	@Test
	public void twoMatchingDrawsSaveTheGesture() throws Exception {
		Activity edit = open(null);
		TestEnv.draw(edit, 1, 2, 3);
		assertEquals("最少连接4个点, 请重新输入", tip(edit));
		TestEnv.draw(edit, 1, 2, 3, 5);
		assertEquals("请再绘制一次", tip(edit));
		TestEnv.draw(edit, 1, 2, 3, 6);
		assertEquals("两次绘制不一致，请重新绘制", tip(edit));
		// Runs the next 1.3 seconds of main-thread work before drawing again after the mismatch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		TestEnv.draw(edit, 1, 2, 3, 5);
		assertEquals("手势密码设置成功", tip(edit));
		// The saved gesture is the drawn points in order: 1, 2, 3, 5 gives 1235.
		assertEquals("1235", SPUtils.get(edit, "gesturePsd", ""));
		assertEquals(HomeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		assertEquals("account", HomeActivity.type);
		assertTrue(edit.isFinishing());
	}

	@Test
	public void backKeyOpensLoginOnceOtherKeysPass() throws Exception {
		Activity edit = open(null);
		// A key other than Back is not consumed.
		assertFalse(edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Loginactivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		// A second queued start would mean Back had opened login twice.
		assertNull(shadowOf(edit).getNextStartedActivity());
		assertTrue(edit.isFinishing());
	}

	@Test
	public void fromBuyGoesToProduct() throws Exception {
		// ydtStr yidingtou makes a saved gesture lead to product details with a productinfo extra.
		Activity edit = open("yidingtou");
		TestEnv.draw(edit, 7, 8, 9, 6);
		TestEnv.draw(edit, 7, 8, 9, 6);
		Intent next = TestEnv.started(edit);
		assertTrue(edit.isFinishing());
		assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(next.getSerializableExtra("productinfo"));
	}
}
