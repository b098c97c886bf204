package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.vo.CallBondsBodyVo;
import com.renrovik.p2p.edingtou.vo.EdingtouProjectVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/** J15: the 易定投 project screen shows holdings and the yield chart, and leads to redeeming and buying. */
@RunWith(RobolectricTestRunner.class)
public class EdingtouProjectTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** The screen as the account tab opens it, with the E_DINGTOU answer as its extra. */
	static EdingtouProjectActivity open(UserLoginBodyVo person) {
		Command c = TestEnv.cmd(Constants.E_DINGTOU, "userId", person.getBody().getUserId(), "randomCode",
				person.getBody().getRandomCode());
		new Operation().executeEdingtou(c);
		Intent intent = new Intent().putExtra("edingtou", (EdingtouProjectVo) c.resData);
		return Robolectric.buildActivity(EdingtouProjectActivity.class, intent).setup().get();
	}

	/** Taps the button and returns the screen it leads to. */
	static Intent next(EdingtouProjectActivity screen, int button) throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		screen.findViewById(button).performClick();
		return started(screen);
	}

	/** The next screen the activity starts, once it does. */
	public static Intent started(final Activity screen) throws Exception {
		final Intent[] started = new Intent[1];
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (started[0] = shadowOf(screen).getNextStartedActivity()) != null;
			}
		});
		return started[0];
	}

	@Test
	public void holdingsChartBondsAndBuy() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		TradeRecordTest.buy(person, "300");
		TestEnv.platform.advanceDays(1);
		EdingtouProjectActivity screen = open(person);
		assertEquals("300", ((TextView) screen.findViewById(R.id.current_bonds_shares)).getText().toString());
		assertTrue(Double.parseDouble(((TextView) screen.findViewById(R.id.current_allincome)).getText().toString()) > 0);
		String yield = ((TextView) screen.findViewById(R.id.expAnnual_earnings)).getText().toString();
		LineChart chart = (LineChart) screen.findViewById(R.id.line_chart);
		assertEquals(7, chart.getData().getXVals().size());
		assertEquals(yield, String.format("%.2f%%", chart.getData().getDataSets().get(0).getYVals().get(6).getVal()));

		Intent bonds = next(screen, R.id.callable_bonds);
		assertEquals(CallBondsActivity.class.getName(), bonds.getComponent().getClassName());
		assertEquals("300", ((CallBondsBodyVo) bonds.getSerializableExtra("callbond")).getData().getRedeemNum());
		assertEquals(ProductDetailsActivity.class.getName(), next(screen, R.id.purchased_bond).getComponent().getClassName());
	}
}
