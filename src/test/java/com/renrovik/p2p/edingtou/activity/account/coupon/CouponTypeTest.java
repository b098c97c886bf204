package com.renrovik.p2p.edingtou.activity.account.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;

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

	@Test
	public void tabsShowEachStateAndRules() throws Exception {
		TestEnv.login();
		CouponTypeActivity a = Robolectric.buildActivity(CouponTypeActivity.class).setup().get();
		assertTrue(TestEnv.row(a, 0).startsWith(" [加息券] [1.00%] [加息天数] [30天] [有效期至] ["));

		a.findViewById(R.id.right_bar).performClick();
		WebView web = (WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webcontent);
		assertEquals(TestEnv.platform.getUrl() + "rule", shadowOf(web).getLastLoadedUrl());
		ShadowDialog.getLatestDialog().findViewById(R.id.closed).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		a.findViewById(R.id.used_coupon).performClick();
		assertEquals("", TestEnv.row(a, 0));
		TestEnv.platform.advanceDays(31);
		a.findViewById(R.id.past_coupon).performClick();
		assertTrue(TestEnv.row(a, 0).startsWith(" [加息券] [1.00%] [加息天数] [30天] [有效期至] ["));
	}
}
