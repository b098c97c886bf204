package com.renrovik.p2p.edingtou.activity.account.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.account.TradeRecordTest;
import com.renrovik.p2p.edingtou.activity.login.AppStartTest;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J23: the coupon tabs show usable, used and past coupons; the rule dialog loads the rule page. */
@RunWith(RobolectricTestRunner.class)
public class CouponTypeTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** The tab shown now. */
	static View tab(Activity a) {
		return TradeRecordTest.shownTab(a.findViewById(R.id.contentlayout_coupon));
	}

	static ListView shown(Activity a) {
		return (ListView) tab(a).findViewById(android.R.id.list);
	}

	/** The texts of row i of the tab shown now once its request has answered, or "" when the tab shows none. */
	static String row(final Activity a, int i) throws Exception {
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab(a) != null && (rows(a).getCount() > 0
						|| tab(a).findViewById(R.id.no_coupon_data).getVisibility() == View.VISIBLE);
			}
		});
		if (rows(a).getCount() == 0) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		AppStartTest.texts(rows(a).getView(i, null, shown(a)), out);
		return out.toString();
	}

	static ListAdapter rows(Activity a) {
		return ((HeaderViewListAdapter) shown(a).getAdapter()).getWrappedAdapter();
	}

	@Test
	public void tabsShowEachStateAndRules() throws Exception {
		TestEnv.login();
		CouponTypeActivity a = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		assertTrue(row(a, 0).startsWith(" [加息券] [1.00%] [加息天数] [30天] [有效期至] ["));

		a.findViewById(R.id.right_bar).performClick();
		WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webcontent);
		assertEquals(TestEnv.platform.getUrl() + "rule", shadowOf(web).getLastLoadedUrl());
		ShadowDialog.getLatestDialog().findViewById(R.id.closed).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		a.findViewById(R.id.used_coupon).performClick();
		assertEquals("", row(a, 0));
		TestEnv.platform.advanceDays(31);
		a.findViewById(R.id.past_coupon).performClick();
		assertTrue(row(a, 0).startsWith(" [加息券] [1.00%] [加息天数] [30天] [有效期至] ["));
	}
}
