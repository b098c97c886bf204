/*
 * Checks the two-screen phone change. The first screen masks the old number and verifies an SMS
 * code sent to it. The second takes the new number and its own code. Afterwards the user is sent
 * to login, and the new number logs in with the unchanged password.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone number changes with an SMS code to the old and one to the new number; the new one then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/**
	 * Used by both screens: request a code, accept the sent dialog, type the platform's last code
	 * for that phone, then press the next or confirm button.
	 */
	private static void step(Activity a, int codeButton, String phone, int next) throws Exception {
		a.findViewById(codeButton).performClick();
		TestEnv.confirmDialog("短信验证码已发送至您的手机");
		((EditText) a.findViewById(R.id.phone_vertifycode)).setText(TestEnv.platform.lastCode(phone));
		a.findViewById(next).performClick();
	}

	@Test
	public void changePhone() throws Exception {
		String old = TestEnv.login().getBody().getUserMobilePhones(), phone = TestEnv.newPhone();
		ChangePhoneNumFirstActivity first = Robolectric.buildActivity(ChangePhoneNumFirstActivity.class).setup().get();
		assertEquals(old.substring(0, 3) + "****" + old.substring(7), ((TextView) first.findViewById(R.id.old_phonenum)).getText().toString());
		step(first, R.id.get_phone_vertifycode, old, R.id.next);
		// The first screen's started intent is passed into the second, so it carries whatever the
		// first step handed on.
		Intent next = TestEnv.started(first);
		ChangePhoneNumSecondActivity second = Robolectric.buildActivity(ChangePhoneNumSecondActivity.class, next).setup().get();
		((EditText) second.findViewById(R.id.new_phonenum)).setText(phone);
		step(second, R.id.get_phone_vertifycode, phone, R.id.confirm);
		TestEnv.confirmDialog("修改成功,请重新登录!");
		assertEquals(Loginactivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertTrue(TestEnv.logsIn(phone, TestEnv.PASSWORD));
	}
}
