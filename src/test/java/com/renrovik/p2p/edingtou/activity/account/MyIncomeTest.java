package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.vo.FengfuBuyBody;
import com.renrovik.p2p.edingtou.vo.IncomRecordVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J12: my income shows the server's totals and its daily income records, also when the user comes back to it. */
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
		String[] user = { "userId", person.getBody().getUserId(), "randomCode", person.getBody().getRandomCode() };
		Command buy = TestEnv.cmd(Constants.BUY_CREDITOR, user[0], user[1], user[2], user[3], "buyAmount", "1000");
		new Operation().executefengfubuy(buy);
		TestEnv.notice("goumai", ((FengfuBuyBody) buy.resData).getFengfuvo().getRequestId(), "1000");
		TestEnv.platform.advanceDays(2);

		ActivityController<MyIncomeActivity> screen = Robolectric.buildActivity(MyIncomeActivity.class).setup();
		MyIncomeActivity a = screen.get();
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.income_list)).getRefreshableView();
		waitForRows(list);
		Command c = TestEnv.cmd(Constants.QUERY_BENEFIT, user[0], user[1], user[2], user[3], "pageNum", "1");
		new Operation().executeQueryBenefit(c);
		IncomRecordVo.Data sent = ((IncomRecordVo) c.resData).getData();
		View root = a.getWindow().getDecorView();
		assertEquals("￥" + sent.getSumIncome(), text(root, R.id.income_account));
		assertEquals("￥" + sent.getYestodayIncom(), text(root, R.id.yesterday_income));
		assertEquals("￥" + sent.getTodayPreIncome(), text(root, R.id.today_income));
		List<IncomRecordVo.Record> records = sent.getRecords();
		assertEquals(2, records.size());
		screen.pause().stop().restart().resume(); // back to the screen (e.g. after the gesture check)
		waitForRows(list);
		ListAdapter rows = list.getAdapter();
		assertEquals(records.size(), rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		for (int i = 0; i < records.size(); i++) {
			View row = rows.getView(i + list.getHeaderViewsCount(), null, list);
			assertEquals(records.get(i).getIncomeDate(), text(row, R.id.income_time));
			assertEquals("￥" + records.get(i).getIncomeMoney(), text(row, R.id.income_value));
		}
		assertEquals(View.GONE, a.findViewById(R.id.no_income_record).getVisibility());
	}

	private static void waitForRows(final ListView list) throws Exception {
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount();
			}
		});
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
