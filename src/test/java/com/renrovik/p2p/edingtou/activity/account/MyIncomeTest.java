/*
 * Checks MyIncomeActivity against records the platform produces after funding and buying 1000 and
 * letting days pass. The first test compares the header totals and two rows with what
 * executeQueryBenefit returns for page 1, including after a stop and restart. The second pages
 * through eleven records: ten on the first load, then one more on pull-up, which leaves only
 * pull-from-start mode. A pull-down then reloads ten and restores both modes.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.vo.IncomRecordVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My income shows the server's totals and its daily income records, also when the user comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class MyIncomeTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void showsTotalsAndRecords() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		TestEnv.buy(person, "1000");
		// Two days yield two income records, the row count expected below.
		TestEnv.platform.advanceDays(2);

		ActivityController<MyIncomeActivity> screen = Robolectric.buildActivity(MyIncomeActivity.class).setup();
		MyIncomeActivity a = screen.get();
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.income_list);
		TestEnv.rows(list, 2);
		// Queries page 1 directly to get the data the screen shows, so values are compared instead
		// of hard-coded.
		Command c = TestEnv.cmd(Constants.QUERY_BENEFIT, "userId", person.getBody().getUserId(), "randomCode",
				person.getBody().getRandomCode(), "pageNum", "1");
		new Operation().executeQueryBenefit(c);
		IncomRecordVo.Data sent = ((IncomRecordVo) c.resData).getData();
		assertEquals("￥" + sent.getSumIncome(), TestEnv.text(a, R.id.income_account));
		assertEquals("￥" + sent.getYestodayIncom(), TestEnv.text(a, R.id.yesterday_income));
		assertEquals("￥" + sent.getTodayPreIncome(), TestEnv.text(a, R.id.today_income));
		screen.pause().stop().restart().resume(); // back to the screen (e.g. after the gesture check)
		ListView view = list.getRefreshableView();
		assertEquals(view.getAdapter().getCount(), view.getCount()); // the list is told its rows were cleared
		ListAdapter rows = TestEnv.rows(list, 2);
		for (int i = 0; i < 2; i++) {
			IncomRecordVo.Record record = sent.getRecords().get(i);
			assertEquals(record.getIncomeDate(), TestEnv.text(rows, i, R.id.income_time));
			assertEquals("￥" + record.getIncomeMoney(), TestEnv.text(rows, i, R.id.income_value));
		}
		assertEquals(View.GONE, a.findViewById(R.id.no_income_record).getVisibility());
	}

	@Test
	public void pagesAgainAfterPullingDown() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		TestEnv.buy(person, "1000");
		// Eleven days give eleven records, one more than a first page of ten, so exactly one row
		// arrives on pull-up.
		TestEnv.platform.advanceDays(11);

		MyIncomeActivity a = Robolectric.buildActivity(MyIncomeActivity.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) a.findViewById(R.id.income_list);
		TestEnv.rows(list, 10);
		TestEnv.pull(list).onPullUpToRefresh(list);
		TestEnv.rows(list, 11);
		// With everything loaded, only pulling down from the start stays enabled.
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		TestEnv.pull(list).onPullDownToRefresh(list);
		ListView view = list.getRefreshableView();
		// Checked right after the pull-down, before rows reloads, so the cleared adapter and the
		// ListView must agree.
		assertEquals(view.getAdapter().getCount(), view.getCount());
		TestEnv.rows(list, 10);
		assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
	}
}
