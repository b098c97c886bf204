/*
 * Takes the account management screen through a logged-in user's actions against the test
 * platform. The steps are identity certification through Operation, the masked phone and ID
 * display, and opening the payment account. The same button then transfers out, followed by
 * logging out and changing the gesture. A second test clears the saved login and preferences first
 * and checks the screen still loads showing the unopened and uncertified states.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.util.AppUtils;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Account management shows the user's data, opens the payment account, transfers out, logs out, changes the gesture. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void accountManagement() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		String phone = person.getBody().getUserMobilePhones(), id = TestEnv.idNumber();
		String[] user = { "userId", person.getBody().getUserId(), "randomCode", person.getBody().getRandomCode() };
		// Certifies the user on the server before the screen is built, so its first load already
		// has a name and ID number to mask.
		new Operation().executeCertificate(TestEnv.cmd(Constants.CERTIFICATION_INFO, user[0], user[1], user[2], user[3],
				"userName", "张三", "userIdentityNum", id));
		ActivityController<AccountMangementActivity> c = Robolectric.buildActivity(AccountMangementActivity.class).setup();
		AccountMangementActivity a = c.get();
		TestEnv.waitText(a, R.id.open_account, "未开户");
		// The phone shows its first three and last four digits, so 13812345678 becomes
		// 138****5678.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), ((TextView) a.findViewById(R.id.hide_phone_num)).getText().toString());
		// Only the ID characters from index 14 on stay visible, which for an 18-character number
		// are its last four.
		assertEquals("张**(**************" + id.substring(14) + ")", ((TextView) a.findViewById(R.id.approve)).getText().toString());
		try {
			// setPaid is reset in finally so a failed assertion does not leave the gateway paying
			// in later tests.
			TestEnv.gateway.setPaid(true);
			a.findViewById(R.id.open_account).performClick();
			assertEquals("PFT0000", TestEnv.pay(a).get("requestType"));
		} finally {
			TestEnv.gateway.setPaid(false);
		}
		// Stopping and restarting makes the screen reload the account state, which now reads as
		// opened.
		c.pause().stop().restart().resume();
		TestEnv.waitText(a, R.id.open_account, "已开户");
		a.findViewById(R.id.open_account).performClick(); // transfer out
		assertEquals("PFT0013", TestEnv.pay(a).get("requestType"));

		a.findViewById(R.id.logout).performClick();
		Intent home = TestEnv.started(a);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("finish", home.getStringExtra("type"));
		// HomeActivity.type is static; clearing it keeps this finish request from reaching the
		// next HomeActivity built in the same run.
		HomeActivity.type = null;
		// Logout removes the serialized login object.
		assertNull(new SerialUtils().getObject(a));
		Command info = TestEnv.cmd(Constants.USER_INFO, user);
		new Operation().executeUserInfo(info);
		assertFalse(info.isSuccess); // the session is gone on the server

		a.findViewById(R.id.gestures_password).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(Loginactivity.class.getName(), login.getComponent().getClassName());
		assertEquals("changeGesture", login.getStringExtra("changeGesture"));
		assertTrue(a.isFinishing());
		// Puts the static AppUtils.isGo back to true for later tests.
		AppUtils.isGo = true;
	}

	@Test
	public void opensWithoutTheSavedLogin() throws Exception {
		TestEnv.login();
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("person", 0).edit().clear().commit(); // as a finished phone change leaves it
		// With both the person preferences and the SPUtils data gone, the screen has no saved
		// user, yet it must still show the unopened and uncertified states.
		SPUtils.clear(app);
		AccountMangementActivity a = Robolectric.buildActivity(AccountMangementActivity.class).setup().get();
		TestEnv.waitText(a, R.id.open_account, "未开户");
		assertEquals("未认证", ((TextView) a.findViewById(R.id.approve)).getText().toString());
	}
}
