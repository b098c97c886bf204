package com.renrovik.p2p.edingtou.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Withdraw refuses empty, zero, above-available and above-limit amounts, creates its order and goes through the payment screen back with the amount of its order. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void withdraw() throws Exception {
		TestEnv.fund(TestEnv.login(), "60000");
		Intent intent = new Intent().putExtra("acontusemoney", "60,000.00");
		WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
		String[][] refused = { { "", "请输入提现金额" }, { "0", "提现金额不能为零" }, { "60000.5", "提取金额不得超过可提现金额" },
				{ "50001", "提现单笔限额不得超过50000" } };
		assertEquals("PFT0002", TestEnv.enter(a, R.id.withdrawal_amount, R.id.kiting, refused, "50").get("requestType"));

		// The payment takes the amount of the order, not what the field holds when the order comes back.
		final WithdrawActivity b = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
		((EditText) b.findViewById(R.id.withdrawal_amount)).setText("20");
		b.findViewById(R.id.kiting).performClick();
		((EditText) b.findViewById(R.id.withdrawal_amount)).setText("90000");
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(b).peekNextStartedActivity() != null;
			}
		});
		assertEquals("20", TestEnv.pay(b).get("sum"));
	}
}
