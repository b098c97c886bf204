/*
 * Logs in, funds the account with 150, buys 100 and advances the platform one day so income
 * accrues. It then opens the account tab and waits until the total asset is no longer "￥0.00". It
 * checks the masked name, balances and total against the project data, and that each account link
 * opens its screen. open taps a view and checks which activity the started intent names.
 */
package com.renrovik.p2p.edingtou.fragment.home.home_page;

import static com.renrovik.p2p.edingtou.TestEnv.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.account.AccountMangementActivity;
import com.renrovik.p2p.edingtou.activity.account.EdingtouProjectActivity;
import com.renrovik.p2p.edingtou.activity.account.MyIncomeActivity;
import com.renrovik.p2p.edingtou.activity.account.RechargeActivity;
import com.renrovik.p2p.edingtou.activity.account.RedemptionQuerryActivity;
import com.renrovik.p2p.edingtou.activity.account.TradeRecordActivity;
import com.renrovik.p2p.edingtou.activity.account.coupon.CouponTypeActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.vo.EdingtouProjectVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtou.withdraw.WithdrawActivity;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account tab shows the server's assets and leads to the account screens. */
@RunWith(RobolectricTestRunner.class)
public class MyAcountFragmentTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** Taps the view and returns the screen it opens, once its request (if any) has answered. */
	private static Intent open(HomeActivity home, int id, Class<?> screen) throws Exception {
		home.findViewById(id).performClick();
		Intent next = TestEnv.started(home);
		// Fails with both class names when the tap opened a different screen.
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void showsAssetsAndIncomeAndLinks() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "150");
		TestEnv.buy(person, "100");
		// One day on the platform gives the holding some income to show.
		TestEnv.platform.advanceDays(1);

		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.my_bt).performClick();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				TextView sum = (TextView) home.findViewById(R.id.sum_account);
				// The view appears only after the tab switch, and the total reads "￥0.00" until
				// the account request answers.
				return sum != null && !sum.getText().toString().equals("￥0.00");
			}
		});
		String phone = person.getBody().getUserMobilePhones();
		// Keeps the first three digits and everything from index 7; for 13812345678 that is
		// 138****5678.
		assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(home, R.id.username));
		// Available balance is 150 funded less 100 bought, 50.00; nothing is frozen.
		assertEquals("￥50.00", text(home, R.id.available_balance));
		assertEquals("￥0.00", text(home, R.id.amount_frozen));
		EdingtouProjectVo project = (EdingtouProjectVo) open(home, R.id.project, EdingtouProjectActivity.class)
				.getSerializableExtra("edingtou");
		assertEquals("100", project.getData().getOwnCrediteNum());
		String income = project.getData().getOwnIncomSumMoney();
		// Total is the 150 funded plus the project's income as decimals; an income of "0.03" gives
		// "￥150.03".
		assertEquals("￥" + new BigDecimal("150").add(new BigDecimal(income)), text(home, R.id.sum_account));

		// Recharge and withdraw both receive the available balance, 50.00, as a string extra.
		assertEquals("50.00", open(home, R.id.top_but, RechargeActivity.class).getStringExtra("canuseMoney"));
		assertEquals("50.00", open(home, R.id.withdraw_but, WithdrawActivity.class).getStringExtra("acontusemoney"));
		open(home, R.id.income, MyIncomeActivity.class);
		open(home, R.id.accountmessage, AccountMangementActivity.class);
		open(home, R.id.deal_history, TradeRecordActivity.class);
		open(home, R.id.redeem_select, RedemptionQuerryActivity.class);
		open(home, R.id.rate_coupon, CouponTypeActivity.class);
	}
}
