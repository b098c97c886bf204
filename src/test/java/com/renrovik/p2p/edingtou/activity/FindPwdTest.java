package com.renrovik.p2p.edingtou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6: find password. */
@RunWith(RobolectricTestRunner.class)
public class FindPwdTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	private static boolean logsIn(String phone, String pwd) {
		Command c = TestEnv.cmd(Constants.LOGIN, "loginName", phone, "pswd", Base64Utils.encode(pwd.getBytes()));
		new Operation().executeLogin(c);
		return c.isSuccess;
	}

	@Test
	public void newPasswordLogsInAndOldDoesNot() throws Exception {
		final FindPwdActivity screen = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
		String phone = TestEnv.register();
		((EditText) screen.findViewById(R.id.phonenum)).setText(phone);
		screen.findViewById(R.id.get_phone_vertifycode).performClick();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "短信验证码已发送至您的手机".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		((EditText) screen.findViewById(R.id.phone_vertifycode)).setText(TestEnv.platform.lastCode(phone));
		((EditText) screen.findViewById(R.id.newpwd)).setText("xyz789");
		screen.findViewById(R.id.confirm).performClick();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != null && d.isShowing() && d.findViewById(R.id.dialogContentTxt) != null;
			}
		});
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("新密码设置成功!", ((TextView) done.findViewById(R.id.dialogContentTxt)).getText().toString());
		done.findViewById(R.id.previousBtn).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Loginactivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logsIn(phone, "xyz789"));
		assertFalse(logsIn(phone, TestEnv.PASSWORD));
	}
}
