/*
 * Registers a fresh phone number on RegistActivity. The test requests an SMS code and checks the
 * countdown on the get-code button and its return after 121 simulated seconds. It reads the real
 * code from TestEnv.platform, first submits a code known to differ and expects a refusal, then
 * submits the real one. It ends on the success dialog and on gesture setup holding the new user.
 */
package com.renrovik.p2p.edingtou.activity.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.gesture.GestureEditActivity;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Register with an SMS code, then log in. */
@RunWith(RobolectricTestRunner.class)
public class RegistTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void registersWithSmsCodeAndLogsIn() throws Exception {
		RegistActivity screen = Robolectric.buildActivity(RegistActivity.class).setup().get();
		String phone = TestEnv.newPhone();
		((EditText) screen.findViewById(R.id.et_regist_name)).setText(phone);
		TextView getCode = (TextView) screen.findViewById(R.id.get_auth_code);
		getCode.performClick();
		TestEnv.toast("短信验证码已发送至您的手机");
		// During the countdown the button shows the seconds left and is disabled.
		assertTrue(getCode.getText().toString().endsWith("秒后重新获取"));
		assertFalse(getCode.isEnabled());
		// 121 simulated seconds are enough for the countdown to end, and the button returns to
		// "重新获取".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertEquals("重新获取", getCode.getText().toString());
		assertTrue(getCode.isEnabled());

		String code = TestEnv.platform.lastCode(phone);
		((EditText) screen.findViewById(R.id.auth_code)).setText(code.equals("000000") ? "111111" : "000000");
		((EditText) screen.findViewById(R.id.et_login_psw)).setText(TestEnv.PASSWORD);
		screen.findViewById(R.id.regist_but).performClick();
		TestEnv.toast("验证码错误或已失效");
		((EditText) screen.findViewById(R.id.auth_code)).setText(code);
		screen.findViewById(R.id.regist_but).performClick();
		TestEnv.confirmDialog("您已注册成功!");
		// Takes the intent started once registration's login answers, then checks it is gesture
		// setup carrying the new phone.
		Intent next = TestEnv.started(screen);
		assertEquals(GestureEditActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, ((UserLoginBodyVo) next.getSerializableExtra("person")).getBody().getUserLoginName());
	}
}
