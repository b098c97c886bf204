/*
 * Exercises ChangeLoginPwdActivity against the test platform. The first test enters a wrong old
 * password and expects a refusal toast. It then retries with the real one and checks the success
 * dialog, the return to account management, and a login with the new password. The second test
 * leaves the screen while the change is in flight and checks that no dialog follows the loading
 * one.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The login password change refuses a wrong old password; the new one then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangeLoginPwdTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void changePassword() throws Exception {
		String phone = TestEnv.login().getBody().getUserMobilePhones();
		ChangeLoginPwdActivity a = Robolectric.buildActivity(ChangeLoginPwdActivity.class).setup().get();
		// Old, new and confirmation values, filled in the order of the ids below.
		String[] fields = { "wrong1", "new456", "new456" };
		int[] ids = { R.id.old_pwd, R.id.new_pwd, R.id.confirm_new_pwd };
		for (int i = 0; i < 3; i++) {
			((EditText) a.findViewById(ids[i])).setText(fields[i]);
		}
		a.findViewById(R.id.confirm).performClick();
		TestEnv.toast("原登录密码错误");
		((EditText) a.findViewById(R.id.old_pwd)).setText(TestEnv.PASSWORD);
		a.findViewById(R.id.confirm).performClick();
		TestEnv.confirmDialog("登录密码修改成功!");
		assertEquals(AccountMangementActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(TestEnv.logsIn(phone, "new456"));
	}

	@Test
	public void leavingWhileTheChangeRunsShowsNoDialog() throws Exception {
		TestEnv.login();
		ActivityController<ChangeLoginPwdActivity> c = Robolectric.buildActivity(ChangeLoginPwdActivity.class).setup();
		ChangeLoginPwdActivity a = c.get();
		String[] fields = { TestEnv.PASSWORD, "new456", "new456" };
		int[] ids = { R.id.old_pwd, R.id.new_pwd, R.id.confirm_new_pwd };
		for (int i = 0; i < 3; i++) {
			((EditText) a.findViewById(ids[i])).setText(fields[i]);
		}
		a.findViewById(R.id.confirm).performClick();
		final Dialog loading = ShadowDialog.getLatestDialog();
		// The activity is finished and destroyed before the answer arrives, so the reply comes
		// back to a screen that is gone.
		a.finish();
		c.pause().stop().destroy();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShowing(); // the answer has come back
			}
		});
		// Runs any dialog the reply posted, so the identity check below would see it.
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(loading, ShadowDialog.getLatestDialog());
	}
}
