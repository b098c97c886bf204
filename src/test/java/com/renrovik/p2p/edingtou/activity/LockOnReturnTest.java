/*
 * Checks when the home screen sends a logged-in user with a stored gesture to
 * GestureVerifyActivity: after a stop and restart, and after a screen-off broadcast. It also
 * checks that this does not happen when AppUtils.isGo is false or the stored gesture is empty.
 * Each test logs in, builds HomeActivity and saves the gesture under the gesturePsd key before
 * acting. AppUtils.isGo and ScreenObserver.isGo are static and shared across tests, so reset puts
 * them back after each test.
 */
package com.renrovik.p2p.edingtou.activity;

import static com.renrovik.p2p.edingtou.TestEnv.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.gesture.GestureVerifyActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.util.AppUtils;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.ScreenObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A set gesture is asked for again after the app comes back from the background or the screen was off. */
@RunWith(RobolectricTestRunner.class)
public class LockOnReturnTest {
	private ActivityController<HomeActivity> home;

	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Before
	public void loggedInWithGesture() throws Exception {
		TestEnv.login();
		home = Robolectric.buildActivity(HomeActivity.class).setup();
		SPUtils.put(home.get(), "gesturePsd", "1235");
		// Setup alone must not start the verify screen, or the later assertions could see a start
		// caused by setup instead of by the lifecycle step.
		assertNull(shadowOf(home.get()).getNextStartedActivity());
	}

	@After
	public void reset() {
		AppUtils.isGo = true;
		ScreenObserver.isGo = false;
	}

	private Intent nextStarted() {
		// Draining the main looper first lets work posted during the lifecycle calls run before
		// the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(home.get()).getNextStartedActivity();
	}

	@Test
	public void backFromBackgroundAsksForGesture() throws Exception {
		home.pause().stop().restart().start().resume();
		Intent check = nextStarted();
		assertEquals(GestureVerifyActivity.class.getName(), check.getComponent().getClassName());
		home.pause().stop();
		Activity verify = Robolectric.buildActivity(GestureVerifyActivity.class, check).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Drawing the stored 1-2-3-5 pattern finishes the verify screen without starting another
		// activity, and the following return to home must not ask again.
		draw(verify, 1, 2, 3, 5);
		assertTrue(verify.isFinishing());
		assertNull(shadowOf(verify).getNextStartedActivity());
		home.restart().start().resume();
		assertNull(nextStarted());
	}

	@Test
	public void screenOffAsksForGesture() {
		home.get().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		home.pause().resume();
		assertEquals(GestureVerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void noLockBackFromPaymentOrWithoutGesture() {
		// With isGo false the return is not locked, and the assertion below shows the resume sets
		// it back to true, so only that one return goes unchecked.
		AppUtils.isGo = false;
		home.pause().stop().restart().start().resume();
		assertNull(nextStarted());
		assertTrue(AppUtils.isGo);
		SPUtils.put(home.get(), "gesturePsd", "");
		home.pause().stop().restart().start().resume();
		assertNull(nextStarted());
	}
}
