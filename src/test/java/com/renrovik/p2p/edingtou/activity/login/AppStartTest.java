/*
 * Starts the app at LogoActivity, lets three simulated seconds pass, and checks that the splash
 * finishes and hands on to a next screen. With no stored gesture password the next screen is
 * HomeActivity. That activity is then built from the splash's own intent and waits for its yield
 * text. When SPUtils holds a "gesturePsd", the next screen is GestureVerifyActivity instead. print
 * writes the texts of each reached screen to standard output.
 */
package com.renrovik.p2p.edingtou.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.gesture.GestureVerifyActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.util.SPUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts through its application class, shows the splash and goes on; the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	private static Intent afterSplash() {
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Advances the main looper's clock by three seconds and runs the delayed work due by then,
		// which must include the splash's hand-off.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(logo.isFinishing());
		print("LogoActivity", logo);
		// Returns the intent the splash started, or null if it started none.
		return shadowOf(logo).getNextStartedActivity();
	}

	@Test
	public void startGoesFromSplashToHome() throws Exception {
		Intent next = afterSplash();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// Building from the splash's intent keeps any extras it passed on.
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Home data arrives after setup, so this waits for any yield text rather than a
				// given value.
				return ((TextView) home.findViewById(R.id.yield)).getText().length() > 0;
			}
		});
		print("HomeActivity", home);
	}

	@Test
	public void startWithGestureGoesToCheck() {
		// A stored gesture password makes the splash route to the gesture check.
		SPUtils.put(RuntimeEnvironment.getApplication(), "gesturePsd", "1235");
		assertEquals(GestureVerifyActivity.class.getName(), afterSplash().getComponent().getClassName());
	}

	/** Prints the texts a screen shows. */
	private static void print(String name, Activity activity) {
		// The header names the screen; TestEnv.texts appends the texts found under the decor view.
		StringBuilder out = new StringBuilder("== " + name + ":");
		TestEnv.texts(activity.getWindow().getDecorView(), out);
		System.out.println(out);
	}
}
