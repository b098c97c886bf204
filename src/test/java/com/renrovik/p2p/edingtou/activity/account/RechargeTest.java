package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: recharge refuses empty, zero and non-integer amounts, creates its order and goes through the payment screen back. */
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
}
