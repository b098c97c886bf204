/*
 * Tests the gesture check shown when the app starts with gesture 1235 stored but no login held by
 * the application. A right draw must open home and set the login to loginSuccess. Five wrong
 * draws, a forgotten gesture or a saved login that cannot be read must all lead back to login.
 * Each of those paths must clear the gesture and the saved object and set the gestureLogin extra.
 */
package com.renrovik.p2p.edingtou.activity.gesture;

import static com.renrovik.p2p.edingtou.TestEnv.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gesture check at start: right draw logs in again, wrong draws count down, the way back to login. */
@RunWith(RobolectricTestRunner.class)
public class GestureVerifyTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** A user who logged in and set gesture 1235 earlier; the app has just started (not logged in yet). */
	private static Activity start() throws Exception {
		TestEnv.login();
		// Clearing the login held by the application makes the screen act as at app start.
		DeKuShuApplication.dekushuApplication.setLogin(null);
		SPUtils.put(DeKuShuApplication.dekushuApplication, "gesturePsd", "1235");
		Activity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return verify;
	}

	private static void assertBackToLogin(Activity verify) {
		Intent next = shadowOf(verify).getNextStartedActivity();
		assertEquals(Loginactivity.class.getName(), next.getComponent().getClassName());
		assertEquals("gestureLogin", next.getStringExtra("gesture"));
		// Going back to login must empty the stored gesture and leave SerialUtils with no saved
		// object.
		assertEquals("", SPUtils.get(verify, "gesturePsd", ""));
		assertNull(new SerialUtils().getObject(verify));
		assertTrue(verify.isFinishing());
	}

	@Test
	public void rightDrawLogsInAutomatically() throws Exception {
		Activity verify = start();
		draw(verify, 1, 2, 3, 5);
		assertEquals(HomeActivity.class.getName(), TestEnv.started(verify).getComponent().getClassName());
		assertTrue(verify.isFinishing());
		assertEquals("loginSuccess", DeKuShuApplication.dekushuApplication.getLogin());
	}

	@Test
	public void wrongDrawsCountDownThenLogin() throws Exception {
		Activity verify = start();
		// Five wrong draws count the tries left from 4 to 0; the maximum-attempts dialog follows.
		for (int left = 4; left >= 0; left--) {
			draw(verify, 1, 2, 3, 6);
			assertEquals("密码错误,还可以再绘制" + left + "次", ((TextView) verify.findViewById(R.id.text_tip)).getText().toString());
			// Runs 1.3 seconds of main-thread work before the next draw.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
		}
		TestEnv.confirmDialog("超过最大次数，请重新登录");
		assertBackToLogin(verify);
	}

	/** A saved login that no longer reads (e.g. from an older version of the app) asks for a new login. */
	@Test
	public void unreadableLoginLeadsToLogin() throws Exception {
		DeKuShuApplication app = DeKuShuApplication.dekushuApplication;
		SPUtils.put(app, "gesturePsd", "1235");
		// Saves a Base64 string in place of a login object, which the screen must fail to read.
		new SerialUtils().saveObject(Base64.encodeToString("old".getBytes(), Base64.NO_WRAP), app);
		Activity verify = Robolectric.buildActivity(GestureVerifyActivity.class).setup().get();
		assertBackToLogin(verify);
	}

	@Test
	public void forgotGestureLeadsToLogin() throws Exception {
		Activity verify = start();
		verify.findViewById(R.id.text_forget_gesture).performClick();
		// confirmDialog receives the dialog's expected message before the way back to login is
		// checked.
		TestEnv.confirmDialog("找回手势密码需重新登录，是否继续？");
		assertBackToLogin(verify);
	}
}
