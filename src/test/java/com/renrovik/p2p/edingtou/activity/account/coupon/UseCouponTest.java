/*
 * Runs the coupon-use flow. From the usable tab a coupon opens the list of creditor lots, and
 * choosing a lot shows a tip dialog. Confirming finishes the list and opens the success screen,
 * which links back home. The first test then finds the coupon on the used tab. The second checks
 * paging on the lot list, and checks that leaving it while a tip loads shows no tip afterwards.
 */
package com.renrovik.p2p.edingtou.activity.account.coupon;

import static com.renrovik.p2p.edingtou.TestEnv.row;
import static com.renrovik.p2p.edingtou.TestEnv.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A usable coupon applied to a bought creditor lot reaches the success screen and moves to the used tab. */
@RunWith(RobolectricTestRunner.class)
public class UseCouponTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void couponOnCreditorReachesSuccessAndIsUsed() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		TestEnv.buy(person, "100");

		CouponTypeActivity coupons = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		// The first row is read, and its text discarded, before the coupon at adapter position 1
		// is clicked.
		row(coupons, 0);
		shown(coupons).performItemClick(null, 1, 0);
		Intent next = shadowOf(coupons).getNextStartedActivity();
		UseableCouponListActivity list = Robolectric.buildActivity(UseableCouponListActivity.class, next).setup().get();
		final ListView lots = (ListView) list.findViewById(android.R.id.list);
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the adapter holds more than two items before a lot is chosen.
				return lots.getAdapter().getCount() > 2;
			}
		});
		lots.performItemClick(null, 1, 0);
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The latest dialog must be the tip holding final_tv, not a loading dialog shown
				// while the tip is fetched.
				return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.final_tv) != null;
			}
		});
		TextView tips = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogContentTxt);
		// (?s) lets . cross line breaks, so the tip may spread the share count, the 1.00% raise
		// and the 30-day no-redemption rule over several lines.
		assertTrue(tips.getText().toString().matches("(?s)该笔债权100份.*加息1.00%.*30天内不可赎回.*"));
		ShadowDialog.getLatestDialog().findViewById(R.id.nextBtn).performClick();
		Intent success = TestEnv.started(list);
		assertTrue(list.isFinishing());
		RaiseRateSuccessActivity done = Robolectric.buildActivity(RaiseRateSuccessActivity.class, success).setup().get();
		assertEquals("100", ((TextView) done.findViewById(R.id.coupon_share)).getText().toString());
		done.findViewById(R.id.account).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
		// HomeActivity.type is static, so it is cleared for later tests.
		HomeActivity.type = null;

		coupons = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		// The used coupon has left the usable tab, whose first row now reads empty.
		assertEquals("", row(coupons, 0));
		coupons.findViewById(R.id.used_coupon).performClick();
		assertTrue(row(coupons, 0).matches(" \\[加息券] \\[1.00%] \\[加息份额] \\[100] \\[使用日期] \\[.*还有30天]"));
	}

	@Test
	public void pagesAgainAfterPullingDownAndLeavesQuietly() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "100");
		// Eleven one-share buys give eleven lots, one more than a page of ten.
		for (int i = 0; i < 11; i++) {
			TestEnv.buy(person, "1");
		}
		CouponTypeActivity coupons = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		row(coupons, 0);
		shown(coupons).performItemClick(null, 1, 0);
		Intent next = shadowOf(coupons).getNextStartedActivity();
		ActivityController<UseableCouponListActivity> c = Robolectric.buildActivity(UseableCouponListActivity.class, next).setup();
		PullToRefreshListView list = (PullToRefreshListView) c.get().findViewById(R.id.coupon_data_list);
		TestEnv.rows(list, 10);
		TestEnv.pull(list).onPullUpToRefresh(list);
		TestEnv.rows(list, 11);
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		// Pulling down after the last page must reload ten rows and let pulling up page again.
		TestEnv.pull(list).onPullDownToRefresh(list);
		ListView lots = list.getRefreshableView();
		assertEquals(lots.getAdapter().getCount(), lots.getCount()); // the list is told its rows were cleared
		TestEnv.rows(list, 10);
		assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode()); // the next page can be pulled up again

		lots.performItemClick(null, 1, 0);
		final Dialog loading = ShadowDialog.getLatestDialog();
		// Finishing and destroying the screen before the tip arrives must not show the tip later.
		c.get().finish(); // left before the tip arrives
		c.pause().stop().destroy();
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !loading.isShowing();
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		// With the looper idle, the loading dialog, now closed, is still the latest, so no tip
		// dialog was opened.
		assertSame(loading, ShadowDialog.getLatestDialog());
	}
}
