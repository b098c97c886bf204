/*
 * Tests the coupon screen's usable, used and past tabs, and the rule dialog opened from the right
 * bar. Rows are read as text through TestEnv.row. The second test pulls each tab's list down after
 * its last page and expects the same first row. It does this on the usable tab, on the used tab
 * after applying the coupon to a creditor lot, and on the past tab after moving the clock on.
 */
package com.renrovik.p2p.edingtou.activity.account.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.vo.CouponStateVo.Data.Record;
import com.renrovik.p2p.edingtou.vo.OperationCreListVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The coupon tabs show usable, used and past coupons and reload on pulling down; the rule dialog loads the rule page. */
@RunWith(RobolectricTestRunner.class)
public class CouponTypeTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void tabsShowEachStateAndRules() throws Exception {
		TestEnv.login();
		CouponTypeActivity a = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		// Only the start of the row is fixed; the date after 有效期至 depends on the platform clock.
		assertTrue(TestEnv.row(a, 0).startsWith(" [加息券] [1.00%] [加息天数] [30天] [有效期至] ["));

		a.findViewById(R.id.right_bar).performClick();
		WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webcontent);
		// The rule page is the platform's base URL with rule appended.
		assertEquals(TestEnv.platform.getUrl() + "rule", shadowOf(web).getLastLoadedUrl());
		ShadowDialog.getLatestDialog().findViewById(R.id.closed).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		a.findViewById(R.id.used_coupon).performClick();
		assertEquals("", TestEnv.row(a, 0));
		// After 31 days the same coupon is expected on the past tab.
		TestEnv.platform.advanceDays(31);
		a.findViewById(R.id.past_coupon).performClick();
		assertTrue(TestEnv.row(a, 0).startsWith(" [加息券] [1.00%] [加息天数] [30天] [有效期至] ["));
	}

	/** Pulls the shown tab's list down after its last page; then the coupon comes back. */
	private static void pullDownAfterLastPage(Activity a) throws Exception {
		// The first row is read before the pull so it can be compared once the reload is done.
		String first = TestEnv.row(a, 0);
		PullToRefreshListView list = (PullToRefreshListView) TestEnv.shownTab(a.findViewById(R.id.contentlayout_coupon))
				.findViewById(R.id.coupon_data_list);
		TestEnv.pullDownAfterLastPage(list, R.id.tv_rate);
		assertEquals(first, TestEnv.row(a, 0));
	}

	@Test
	public void pullDownAfterLastPageReloadsWithPagingBack() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		TestEnv.buy(person, "100");
		CouponTypeActivity a = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		pullDownAfterLastPage(a);

		String[] user = { "userId", person.getBody().getUserId(), "randomCode", person.getBody().getRandomCode() };
		// Page 1 of the raise-coupon list supplies the creditor lot, its first record, that the
		// coupon is applied to.
		Command lots = TestEnv.cmd(Constants.RAISE_COUPON_LIST, user[0], user[1], user[2], user[3], "pageNum", "1");
		new Operation().executeRaiseCouponList(lots);
		// The coupon applied is the item at adapter position 1 of the shown list.
		new Operation().executeInteOpe(TestEnv.cmd(Constants.INTE_OPE, user[0], user[1], user[2], user[3], "intId",
				((Record) TestEnv.shown(a).getAdapter().getItem(1)).getIntId(), "opeId",
				((OperationCreListVo) lots.resData).getData().getRecords().get(0).getOpeId()));
		a.findViewById(R.id.used_coupon).performClick();
		pullDownAfterLastPage(a);

		// A fresh login comes before moving the clock and building a new screen for the past tab.
		TestEnv.login();
		TestEnv.platform.advanceDays(31);
		a = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		a.findViewById(R.id.past_coupon).performClick();
		pullDownAfterLastPage(a);
	}
}
