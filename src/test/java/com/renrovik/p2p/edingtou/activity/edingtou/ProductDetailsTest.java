/*
 * Tests buying creditor shares on the product details screen for a user funded with 100. Entry
 * checks must refuse each bad share count with its own toast and start no screen. With the payment
 * gateway set to paid, a buy of 10 must send PFT0003 and open the account tab of the home screen.
 * A fresh screen must then show the quota and balance each lowered by 10. A third test covers
 * tapping buy before the product arrives and a comma decimal separator.
 */
package com.renrovik.p2p.edingtou.activity.edingtou;

import static com.renrovik.p2p.edingtou.TestEnv.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;

import java.util.Locale;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product details refuse bad share counts; a paid buy goes through the payment screen to the account tab and is booked. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@After
	public void reset() {
		// The gateway and HomeActivity.type outlive a single test, so both are reset after each.
		TestEnv.gateway.setPaid(false);
		HomeActivity.type = null;
	}

	private static String refusal(ProductDetailsActivity a, String shares) {
		((EditText) a.findViewById(R.id.share_to_buy_bonds_value)).setText(shares);
		a.findViewById(R.id.buy_now).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void refusesBadShareCounts() throws Exception {
		TestEnv.fund(TestEnv.login(), "100");
		ProductDetailsActivity a = details();
		assertEquals("￥100.00", text(a, R.id.account_balance_value));
		assertEquals("请输入购买份额", refusal(a, ""));
		// One share more than current_allincome shows is over the remaining quota.
		assertEquals("您输入的份额大于您的剩余可购额度", refusal(a, String.valueOf(Long.parseLong(text(a, R.id.current_allincome)) + 1)));
		assertEquals("债权份额最小为1份", refusal(a, "1.5"));
		assertEquals("债权份额最小为1份", refusal(a, "."));
		// With ￥100.00 in the account, 101 shares is refused for balance.
		assertEquals("账户余额不足，请充值", refusal(a, "101"));
		a.allBuyNum = "50"; // as when the platform holds fewer shares than the user may buy
		assertEquals("对不起，您购买的债权份额已超出平台目前所拥有债权份额，请重新输入购买份额", refusal(a, "60"));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void paidBuyIsBooked() throws Exception {
		TestEnv.fund(TestEnv.login(), "100");
		ProductDetailsActivity a = details();
		long quota = Long.parseLong(text(a, R.id.current_allincome));
		TestEnv.gateway.setPaid(true);
		// No refused entries here, so enter goes straight to buying 10 shares.
		assertEquals("PFT0003", TestEnv.enter(a, R.id.share_to_buy_bonds_value, R.id.buy_now, new String[0][0], "10").get("requestType"));
		assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("account", HomeActivity.type);
		ProductDetailsActivity after = details();
		assertEquals(String.valueOf(quota - 10), text(after, R.id.current_allincome));
		assertEquals("￥90.00", text(after, R.id.account_balance_value));
	}

	@Test
	public void buyBeforeProductAndDecimalComma() throws Exception {
		TestEnv.fund(TestEnv.login(), "100");
		Locale locale = Locale.getDefault();
		// Under Locale.GERMANY the decimal separator is a comma; the finally block restores the
		// default for other tests.
		Locale.setDefault(Locale.GERMANY);
		try {
			// the loading is cancelled with Back, then buy is tapped
			ProductDetailsActivity early = Robolectric.buildActivity(ProductDetailsActivity.class).create().get();
			ShadowDialog.getLatestDialog().cancel();
			((EditText) early.findViewById(R.id.share_to_buy_bonds_value)).setText("10");
			early.findViewById(R.id.buy_now).performClick();
			assertNull(shadowOf(early).getNextStartedActivity());
			// where the decimal separator is a comma
			assertTrue(text(details(), R.id.expected_return_value).matches("￥\\d+\\.\\d{6}"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	/** The details screen, once the product has arrived. */
	private static ProductDetailsActivity details() throws Exception {
		final ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class).setup().get();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(a, R.id.current_allincome).length() > 0;
			}
		});
		return a;
	}
}
