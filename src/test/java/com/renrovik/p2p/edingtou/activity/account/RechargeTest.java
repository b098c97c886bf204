/*
 * Tests the recharge screen for a logged-in user with an opened account. TestEnv.enter types each
 * refused amount and checks its toast, then enters 100, and the request map it returns must name
 * PFT0001. The second test changes the field after tapping recharge and checks which amount is
 * paid.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Recharge refuses empty, zero and non-integer amounts, creates its order and goes through the payment screen back. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void recharge() throws Exception {
		TestEnv.openAccount(TestEnv.login());
		Intent intent = new Intent().putExtra("canuseMoney", "0.00");
		RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
		String[][] refused = { { "", "请输入充值金额" }, { "0", "最小充值金额为1元" }, { "1.5", "充值金额必须为整数" } };
		assertEquals("PFT0001", TestEnv.enter(a, R.id.recharge_money, R.id.recharge, refused, "100").get("requestType"));
	}

	@Test
	public void paysTheAmountSentWhenEditedMeanwhile() throws Exception {
		TestEnv.openAccount(TestEnv.login());
		final RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class, new Intent()).setup().get();
		EditText amount = (EditText) a.findViewById(R.id.recharge_money);
		amount.setText("100");
		a.findViewById(R.id.recharge).performClick();
		// This edit comes after the click, so a paid sum of 100 shows the order uses the amount
		// read when recharge was tapped.
		amount.setText("1.5"); // edited while the order is being created
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the started intent queued, so TestEnv.pay can still read it once the
				// order exists.
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		assertEquals("100", TestEnv.pay(a).get("sum"));
		// AppUtils.isGo is static, so it is set back to true before the next test.
		AppUtils.isGo = true;
	}
}
