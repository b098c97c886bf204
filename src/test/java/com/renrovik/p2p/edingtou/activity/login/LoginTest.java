/*
 * Robolectric tests of Loginactivity. The first test feeds bad phone and password pairs and checks
 * the toast each one raises. The second test follows the forget-password and register links. It
 * then registers a fresh account through TestEnv and logs in with it. It checks that the screen
 * finishes and opens gesture setup with the logged-in user.
 */
package com.renrovik.p2p.edingtou.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.FindPwdActivity;
import com.renrovik.p2p.edingtou.activity.gesture.GestureEditActivity;
import com.renrovik.p2p.edingtou.activity.regist.RegistActivity;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void refusesBadFields() {
		Loginactivity screen = Robolectric.buildActivity(Loginactivity.class).setup().get();
		// Each row holds the phone, the password and the toast expected: an empty phone, a
		// 10-digit phone, an empty password, and a 7-letter password with only one kind of
		// character.
		String[][] refused = { { "", TestEnv.PASSWORD, "请输入手机号" }, { "1391234567", TestEnv.PASSWORD, "请输入正确的手机号码" },
				{ "13912345678", "", "请输入密码" }, { "13912345678", "abcdefg", "密码长度6-16，至少包含数字、字母、符号组合任意两种" } };
		// Both fields are overwritten on every pass, so each row is judged on its own values.
		for (String[] r : refused) {
			((EditText) screen.findViewById(R.id.et_login_name)).setText(r[0]);
			((EditText) screen.findViewById(R.id.et_login_passw)).setText(r[1]);
			screen.findViewById(R.id.login_bt).performClick();
			// Only the latest toast is read, so each refusal must show its toast before the click
			// returns.
			assertEquals(r[2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void registeredUserGoesOnToGestureSetup() throws Exception {
		Loginactivity screen = Robolectric.buildActivity(Loginactivity.class).setup().get();
		screen.findViewById(R.id.forget).performClick();
		// getNextStartedActivity consumes the intent, so the next assertion sees only the register
		// link's intent.
		assertEquals(FindPwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.right_bar).performClick();
		assertEquals(RegistActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Returns the phone number of a newly registered account.
		String phone = TestEnv.register();
		((EditText) screen.findViewById(R.id.et_login_name)).setText(phone);
		((EditText) screen.findViewById(R.id.et_login_passw)).setText(TestEnv.PASSWORD);
		screen.findViewById(R.id.login_bt).performClick();
		// Takes the intent the screen starts once the login request has answered.
		Intent next = TestEnv.started(screen);
		assertTrue(screen.isFinishing());
		assertEquals(GestureEditActivity.class.getName(), next.getComponent().getClassName());
		// The logged-in user travels to gesture setup as the serializable "person" extra.
		assertEquals(phone, ((UserLoginBodyVo) next.getSerializableExtra("person")).getBody().getUserLoginName());
	}
}
