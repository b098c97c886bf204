package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.util.AppUtils;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J21: recharge refuses empty, zero and non-integer amounts, creates its order and goes through the payment screen back. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** Enters each refused amount, taps the button and checks the message; then pays the amount and returns the request. */
	public static Map<String, String> enter(final Activity a, int field, int button, String[][] refused, String amount) throws Exception {
		for (String[] r : refused) {
			((EditText) a.findViewById(field)).setText(r[0]);
			a.findViewById(button).performClick();
			assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
		}
		((EditText) a.findViewById(field)).setText(amount);
		a.findViewById(button).performClick();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		Map<String, String> request = TestEnv.pay(a);
		assertEquals(amount, request.get("sum"));
		assertTrue(a.isFinishing());
		AppUtils.isGo = true;
		return request;
	}

	@Test
	public void recharge() throws Exception {
		TestEnv.openAccount(TestEnv.login());
		Intent intent = new Intent().putExtra("canuseMoney", "0.00");
		RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
		String[][] refused = { { "", "请输入充值金额" }, { "0", "最小充值金额为1元" }, { "1.5", "充值金额必须为整数" } };
		assertEquals("PFT0001", enter(a, R.id.recharge_money, R.id.recharge, refused, "100").get("requestType"));
	}
}
