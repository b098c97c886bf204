/*
 * Checks the redemption-record list, a pull-to-refresh list on the redemption query screen. It
 * first waits for the empty view. It then funds, buys, audits eleven redemptions and moves the
 * platform a day on. Pulling down must show ten rows newest first, and pulling up must add the
 * eleventh and turn off further paging. Returning to the screen must reload ten rows with paging
 * back.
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
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Redemption records, none at first, then a page on pulling down and more on pulling up. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionQueryTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void noneThenPagedRecords() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		ActivityController<RedemptionQuerryActivity> c = Robolectric.buildActivity(RedemptionQuerryActivity.class).setup();
		final RedemptionQuerryActivity screen = c.get();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(R.id.no_redeem_record).getVisibility() == View.VISIBLE;
			}
		});
		TestEnv.fund(person, "100");
		TestEnv.buy(person, "100");
		// Eleven audits, of 1 to 11 shares, are one more than a page of ten, so a second page
		// exists.
		for (int i = 0; i < 11; i++) {
			new Operation().executeRedemptionAudit(TestEnv.cmd(Constants.REDEMPTION_AUDIT, "userId",
					person.getBody().getUserId(), "randomCode", person.getBody().getRandomCode(), "redeemNum", "" + (i + 1)));
		}
		// The platform clock moves a day before the reload; the state 已到账 is then expected on the
		// first row.
		TestEnv.platform.advanceDays(1);

		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.redemption_list);
		TestEnv.pull(list).onPullDownToRefresh(list);
		ListAdapter rows = TestEnv.rows(list, 10);
		assertEquals(View.GONE, screen.findViewById(R.id.no_redeem_record).getVisibility());
		// Newest first: row 0 is the audit of 11 shares, and row 10, reached by pulling up, is the
		// audit of 1.
		assertEquals("11", TestEnv.text(rows, 0, R.id.redeem_share_value));
		assertEquals("已到账", TestEnv.text(rows, 0, R.id.redemption_state));
		TestEnv.pull(list).onPullUpToRefresh(list);
		rows = TestEnv.rows(list, 11);
		assertEquals("1", TestEnv.text(rows, 10, R.id.redeem_share_value));
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		// Walks the activity through leaving and coming back, which must reload the list from its
		// first page.
		c.pause().stop().restart().resume(); // back to the screen
		ListView view = list.getRefreshableView();
		assertEquals(view.getAdapter().getCount(), view.getCount()); // the list is told its rows were cleared
		TestEnv.rows(list, 10);
		assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode()); // the next page can be pulled up again
	}
}
