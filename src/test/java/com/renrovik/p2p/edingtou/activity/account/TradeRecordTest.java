/*
 * Tests the trade-record screen, whose tabs each show their own pull-to-refresh list inside
 * contentlayout_trade. Records are made through the platform first: a recharge, buys, a withdrawal
 * confirmed by a tixian notice, and in the second test one redemption audit. The first test checks
 * paging on the all tab, the type shown in each tab and the empty view of the redeem tab. The
 * second pulls every list down after its last page and expects its first page back.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.vo.TopBody;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Trade records, each type in its tab, more on pulling up, none when empty, pulling down reloads. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** Taps the tab and returns what the screen shows then. */
	private static View tab(TradeRecordActivity screen, int tab) {
		// Idling the main looper after the click lets the tab switch run before the shown child of
		// contentlayout_trade is read.
		screen.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return TestEnv.shownTab(screen.findViewById(R.id.contentlayout_trade));
	}

	@Test
	public void eachTypeInItsTabMoreOnPullUpNoneWhenEmpty() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		// Nine buys, one recharge and one withdrawal make eleven records: ten on the first page of
		// the all tab and one more on pulling up.
		for (int i = 0; i < 9; i++) {
			TestEnv.buy(person, "10");
		}
		Command out = TestEnv.cmd(Constants.WITHDRAW, "userId", person.getBody().getUserId(), "randomCode",
				person.getBody().getRandomCode(), "witMny", "5");
		new Operation().executeWithdraw(out);
		// The notice carries the request id from the withdrawal's response and the same amount of
		// 5.
		TestEnv.notice("tixian", ((TopBody) out.resData).getTopbodyvo().getRequestId(), "5");
		TradeRecordActivity screen = Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
		PullToRefreshListView all = (PullToRefreshListView) screen.findViewById(R.id.trade_record_list);
		TestEnv.rows(all, 10);
		TestEnv.pull(all).onPullUpToRefresh(all);
		// Row 10 is the recharge, made before everything else, and no further page is offered
		// afterwards.
		assertEquals("充值", TestEnv.text(TestEnv.rows(all, 11), 10, R.id.trade_type));
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, all.getMode());

		View buys = tab(screen, R.id.buy);
		assertEquals("购买", TestEnv.text(TestEnv.rows((PullToRefreshListView) buys.findViewById(R.id.trade_record_list), 9), 8, R.id.trade_type));
		View recharges = tab(screen, R.id.recharge);
		assertEquals("￥1000.00", TestEnv.text(TestEnv.rows((PullToRefreshListView) recharges.findViewById(R.id.trade_record_list), 1), 0, R.id.trade_value));
		View withdrawals = tab(screen, R.id.withdraw);
		assertEquals("提现", TestEnv.text(TestEnv.rows((PullToRefreshListView) withdrawals.findViewById(R.id.trade_record_list), 1), 0, R.id.trade_type));

		// No redemption was made in this test, so the redeem tab must reach its empty view and
		// hide its list.
		final View redeems = tab(screen, R.id.redeem);
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return redeems.findViewById(R.id.no_trade_record).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, redeems.findViewById(R.id.trade_record_list).getVisibility());
	}

	/** Pulls the list down after its last page; then the first page comes back. */
	private static void pullDownAfterLastPage(PullToRefreshListView list, int firstPage) throws Exception {
		TestEnv.pullDownAfterLastPage(list, R.id.trade_type);
		// firstPage is the row count expected once the reload has brought back the first page.
		TestEnv.rows(list, firstPage);
	}

	@Test
	public void pullDownAfterLastPageReloadsWithPagingBack() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		// Ten buys plus a recharge, a withdrawal and a redemption make thirteen records: pages of
		// ten and three.
		for (int i = 0; i < 10; i++) {
			TestEnv.buy(person, "10");
		}
		String[] user = { "userId", person.getBody().getUserId(), "randomCode", person.getBody().getRandomCode() };
		Command out = TestEnv.cmd(Constants.WITHDRAW, user[0], user[1], user[2], user[3], "witMny", "5");
		new Operation().executeWithdraw(out);
		TestEnv.notice("tixian", ((TopBody) out.resData).getTopbodyvo().getRequestId(), "5");
		new Operation().executeRedemptionAudit(TestEnv.cmd(Constants.REDEMPTION_AUDIT, user[0], user[1], user[2], user[3],
				"redeemNum", "1"));
		TradeRecordActivity screen = Robolectric.buildActivity(TradeRecordActivity.class).setup().get();
		PullToRefreshListView all = (PullToRefreshListView) screen.findViewById(R.id.trade_record_list);
		TestEnv.rows(all, 10);
		TestEnv.pull(all).onPullUpToRefresh(all);
		TestEnv.rows(all, 13);
		pullDownAfterLastPage(all, 10);

		// Each pair is a tab and its first-page row count; the ten buys exactly fill one page.
		int[][] tabs = { { R.id.buy, 10 }, { R.id.recharge, 1 }, { R.id.redeem, 1 }, { R.id.withdraw, 1 } };
		for (int[] t : tabs) {
			PullToRefreshListView list = (PullToRefreshListView) tab(screen, t[0]).findViewById(R.id.trade_record_list);
			TestEnv.rows(list, t[1]);
			pullDownAfterLastPage(list, t[1]);
		}
	}
}
