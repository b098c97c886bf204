/*
 * Robolectric tests of the helpers that screens call. They cover the phone, password, amount, name
 * and ID card checks through CheckUtil and IDCardUtil, and the login kept by SerialUtils before
 * and after TestEnv.login. They also cover the window of Utils.isFastDoubleClick, and that moving
 * from Loginactivity to FindPwdActivity and back raises no gesture lock. The last test needs a
 * stored gesture password and replays the activity lifecycle in the order Android uses for such a
 * hand-off.
 */
package com.renrovik.p2p.edingtou.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.FindPwdActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** The rules the jobs rest on, through the helpers as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void validatorsAcceptAndReject() {
		assertTrue(CheckUtil.isPhoneNum("13800138000"));
		// A phone number must start with 1 and have 11 digits; a leading 2 or ten digits are
		// refused.
		assertFalse(CheckUtil.isPhoneNum("23800138000"));
		assertFalse(CheckUtil.isPhoneNum("1380013800"));
		assertTrue(CheckUtil.isPassword("abc123"));
		assertTrue(CheckUtil.isPassword("123!@#"));
		// Passwords need two kinds of character among digits, letters and symbols; one kind alone,
		// 4 characters or 18 characters are refused.
		assertFalse(CheckUtil.isPassword("abcdef"));
		assertFalse(CheckUtil.isPassword("123456"));
		assertFalse(CheckUtil.isPassword("!@#$%^"));
		assertFalse(CheckUtil.isPassword("a1b2"));
		assertFalse(CheckUtil.isPassword("a12345678901234567"));
		assertTrue(CheckUtil.isIntval("10"));
		// Zero and a decimal are not accepted as whole amounts.
		assertFalse(CheckUtil.isIntval("0"));
		assertFalse(CheckUtil.isIntval("1.5"));
		assertTrue(CheckUtil.isEdingtouName("张三"));
		assertTrue(CheckUtil.isEdingtouName("买买提\u00b7艾力"));
		// A name needs at least two Chinese characters, and may contain a middle dot; one
		// character or Latin letters are refused.
		assertFalse(CheckUtil.isEdingtouName("张"));
		assertFalse(CheckUtil.isEdingtouName("Tom"));
		String id = CheckUtil.normalizeIdCard(" 110105 19491231 002x");
		// Normalizing removes the spaces and upper-cases the final x.
		assertEquals("11010519491231002X", id);
		assertTrue(IDCardUtil.isIDCard(id));
		// The same number with 1 as the last character fails the check digit; month 13 and a
		// 16-character number are also refused.
		assertFalse(IDCardUtil.isIDCard("110105194912310021"));
		assertFalse(IDCardUtil.isIDCard("11010519491331002X"));
		assertFalse(IDCardUtil.isIDCard("1101051949123100"));
	}

	@Test
	public void loginKeptSerializedNoneBefore() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		SerialUtils serial = new SerialUtils();
		// Nothing is stored before the first login.
		assertNull(serial.getObject(app));
		UserLoginBodyVo person = TestEnv.login();
		// The stored string deserializes back into a login with the same user id and random code.
		UserLoginBodyVo kept = SerialUtils.deSerialization(serial.getObject(app));
		assertEquals(person.getBody().getUserId(), kept.getBody().getUserId());
		assertEquals(person.getBody().getRandomCode(), kept.getBody().getRandomCode());
	}

	@Test
	public void fastDoubleClickWindow() {
		// One second first, so the first call is not treated as following an earlier click.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		assertFalse(Utils.isFastDoubleClick());
		ShadowSystemClock.advanceBy(Duration.ofMillis(499));
		// 499 ms after the last click counts as a double click; 500 ms later it no longer does.
		assertTrue(Utils.isFastDoubleClick());
		ShadowSystemClock.advanceBy(Duration.ofMillis(500));
		assertFalse(Utils.isFastDoubleClick());
	}

	/** The lock on return (LockOnReturnTest) must not take a move between the app's own screens for a return. */
	@Test
	public void noLockBetweenOwnScreens() {
		// A stored gesture password makes a lock on return possible at all.
		SPUtils.put(RuntimeEnvironment.getApplication(), "gesturePsd", "1235");
		ActivityController<Loginactivity> login = Robolectric.buildActivity(Loginactivity.class).setup();
		login.get().findViewById(R.id.forget).performClick();
		// Login pauses, the new screen is set up, then login stops, as in a real hand-off.
		login.pause();
		ActivityController<FindPwdActivity> find = Robolectric
				.buildActivity(FindPwdActivity.class, shadowOf(login.get()).getNextStartedActivity()).setup();
		login.stop();
		find.pause();
		// Going back: the found screen pauses, login restarts and resumes, then the other screen
		// is stopped and destroyed.
		login.restart().start().resume();
		find.stop().destroy();
		// Login started nothing on its return, so no lock screen was opened.
		assertNull(started(login));
	}

	private static String started(ActivityController<Loginactivity> screen) {
		Intent next = shadowOf(screen.get()).getNextStartedActivity();
		// Returns the class name of the next started activity, or null when none was started.
		return next == null ? null : next.getComponent().getClassName();
	}
}
