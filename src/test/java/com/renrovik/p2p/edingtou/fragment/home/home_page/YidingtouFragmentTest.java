/*
 * Tests the 易定投 tab on HomeActivity. The first test logs in, opens the tab and waits for a yield
 * ending in "%". It fetches the same creditor data through Operation to compare yield and today's
 * count, then checks that buy opens ProductDetailsActivity with that count. The second test stores
 * a login that cannot be read, opens the tab by calling switchFragment directly, and expects buy
 * to open Loginactivity.
 */
package com.renrovik.p2p.edingtou.fragment.home.home_page;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.BuyDataBodyVo;
import com.renrovik.p2p.edingtou.vo.ProductDetailsBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 易定投 tab shows the product's yield and the platform's remaining shares; buy opens the details, or login when none can be read. */
@RunWith(RobolectricTestRunner.class)
public class YidingtouFragmentTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void tabShowsProductAndBuyOpensDetails() throws Exception {
		TestEnv.login();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.center_bt).performClick();
		// The yield is set after the tab's request answers, so this waits for the "%" suffix.
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				TextView yield = (TextView) home.findViewById(R.id.yield_rate);
				return yield != null && yield.getText().toString().endsWith("%");
			}
		});
		// Fetches the platform's current creditor data to learn the values the tab should show.
		Command c = TestEnv.cmd(Constants.SURPLUSCREDITOR);
		new Operation().executeCreditor(c);
		BuyDataBodyVo now = (BuyDataBodyVo) c.resData;
		assertEquals(now.getData().getExpAnnualEarnings() + "%", ((TextView) home.findViewById(R.id.yield_rate)).getText().toString());
		assertEquals(now.getData().getTodayBuyNum(), ((TextView) home.findViewById(R.id.today_bonds)).getText().toString());

		home.findViewById(R.id.to_buy).performClick();
		Intent next = TestEnv.started(home);
		assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
		ProductDetailsBodyVo product = (ProductDetailsBodyVo) next.getSerializableExtra("productinfo");
		// Today's count on the tab must match the total buy number handed to the details screen.
		assertEquals(now.getData().getTodayBuyNum(), product.getBody().getAllBuyNum());
	}

	@Test
	public void unreadableStoredLoginBuyOpensLogin() throws Exception {
		// Serializes an empty login, keeps only the first half of its bytes (200 bytes become 100)
		// and saves it re-encoded, so the stored stream breaks off and cannot be read back.
		byte[] stored = Base64.decode(SerialUtils.serialize(new UserLoginBodyVo()), Base64.NO_WRAP);
		new SerialUtils().saveObject(Base64.encodeToString(Arrays.copyOf(stored, stored.length / 2), Base64.NO_WRAP),
				RuntimeEnvironment.getApplication());
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.switchFragment(R.id.center_bt); // as the home page's "view details" does
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The buy button exists only once the tab's fragment has been committed.
				return home.findViewById(R.id.to_buy) != null;
			}
		});
		home.findViewById(R.id.to_buy).performClick();
		assertEquals(Loginactivity.class.getName(), TestEnv.started(home).getComponent().getClassName());
	}
}
