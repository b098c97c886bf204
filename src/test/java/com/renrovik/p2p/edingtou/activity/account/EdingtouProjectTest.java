/*
 * Funds 1000, buys 300 and advances the platform one day, then checks the project screen. It
 * expects the holdings, a positive total income, and a seven-point yield chart whose last point
 * matches the shown annual yield. It then follows the redeem and buy buttons, checking that the
 * redeem intent carries the 300 redeemable shares.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.vo.CallBondsBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 易定投 project screen shows holdings and the yield chart, and leads to redeeming and buying. */
@RunWith(RobolectricTestRunner.class)
public class EdingtouProjectTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void holdingsChartBondsAndBuy() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		TestEnv.buy(person, "300");
		// One passed day gives the holding accrued income, so the total income can be checked as
		// above zero.
		TestEnv.platform.advanceDays(1);
		EdingtouProjectActivity screen = TestEnv.open(person);
		assertEquals("300", ((TextView) screen.findViewById(R.id.current_bonds_shares)).getText().toString());
		assertTrue(Double.parseDouble(((TextView) screen.findViewById(R.id.current_allincome)).getText().toString()) > 0);
		String yield = ((TextView) screen.findViewById(R.id.expAnnual_earnings)).getText().toString();
		LineChart chart = (LineChart) screen.findViewById(R.id.line_chart);
		assertEquals(7, chart.getData().getXVals().size());
		// Index 6 is the last of the seven points; formatting 7.2 with %.2f%% gives 7.20%, the
		// form the label is compared in.
		assertEquals(yield, String.format("%.2f%%", chart.getData().getDataSets().get(0).getYVals().get(6).getVal()));

		Intent bonds = TestEnv.next(screen, R.id.callable_bonds);
		assertEquals(CallBondsActivity.class.getName(), bonds.getComponent().getClassName());
		assertEquals("300", ((CallBondsBodyVo) bonds.getSerializableExtra("callbond")).getData().getRedeemNum());
		assertEquals(ProductDetailsActivity.class.getName(), TestEnv.next(screen, R.id.purchased_bond).getComponent().getClassName());
	}
}
