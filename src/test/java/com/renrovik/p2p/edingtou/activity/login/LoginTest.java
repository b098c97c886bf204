package com.renrovik.p2p.edingtou.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.FindPwdActivity;
import com.renrovik.p2p.edingtou.activity.gesture.GestureEditActivity;
import com.renrovik.p2p.edingtou.activity.regist.RegistActivity;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J4: log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** Enters phone and password, taps login and waits for the toast it shows. */
	static void login(final Loginactivity screen, String phone, String pwd, final String toast) throws Exception {
		((EditText) screen.findViewById(R.id.et_login_name)).setText(phone);
		((EditText) screen.findViewById(R.id.et_login_passw)).setText(pwd);
		ShadowToast.reset();
		screen.findViewById(R.id.login_bt).performClick();
		if (toast != null) {
			TestEnv.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return toast.equals(ShadowToast.getTextOfLatestToast());
				}
			});
		}
	}

	@Test
	public void refusesBadFieldsAndWrongPassword() throws Exception {
		Loginactivity screen = Robolectric.buildActivity(Loginactivity.class).setup().get();
		String phone = TestEnv.register();
		login(screen, "", TestEnv.PASSWORD, "请输入手机号");
		login(screen, "1391234567", TestEnv.PASSWORD, "请输入正确的手机号码");
		login(screen, phone, "", "请输入密码");
		login(screen, phone, "abcdefg", "密码长度6-16，至少包含数字、字母、符号组合任意两种");
		login(screen, phone, "xyz789", "登录密码错误");
	}

	@Test
	public void registeredUserGoesOnToGestureSetup() throws Exception {
		final Loginactivity screen = Robolectric.buildActivity(Loginactivity.class).setup().get();
		screen.findViewById(R.id.forget).performClick();
		assertEquals(FindPwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.right_bar).performClick();
		assertEquals(RegistActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		String phone = TestEnv.register();
		login(screen, phone, TestEnv.PASSWORD, null);
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		});
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(GestureEditActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(phone, ((UserLoginBodyVo) next.getSerializableExtra("person")).getBody().getUserLoginName());
	}
}
