/*
 * Drives the password-recovery screen from start to finish under Robolectric. A newly registered
 * phone requests an SMS code, and the code the platform last sent is typed back with a new
 * password. The test then checks the success dialog, the hand-off to the login screen, and that
 * the new password logs in.
 */
package com.renrovik.p2p.edingtou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Find password. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {
	@BeforeClass
	public static void standIns() throws Exception {
		// Called once for the class, before any test builds an activity.
		TestEnv.start();
	}

	@Test
	public void newPasswordLogsIn() throws Exception {
		FindPwdActivity screen = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		// Registering first gives a number the platform knows, and that number's last sent code is
		// read back below.
		String phone = TestEnv.register();
		((EditText) screen.findViewById(R.id.phonenum)).setText(phone);
		screen.findViewById(R.id.get_phone_vertifycode).performClick();
		TestEnv.toast("短信验证码已发送至您的手机");
		((EditText) screen.findViewById(R.id.phone_vertifycode)).setText(TestEnv.platform.lastCode(phone));
		((EditText) screen.findViewById(R.id.newpwd)).setText("xyz789");
		screen.findViewById(R.id.confirm).performClick();
		TestEnv.confirmDialog("新密码设置成功!");
		assertTrue(screen.isFinishing());
		assertEquals(Loginactivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(TestEnv.logsIn(phone, "xyz789"));
	}
}
