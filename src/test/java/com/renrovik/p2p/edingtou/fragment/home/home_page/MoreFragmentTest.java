/*
 * Logs in, opens the more tab on HomeActivity and checks the version text. It then taps feedback
 * and builds SuggestionFeedbackActivity from the started intent, which must show the service phone
 * and hours. Finally it logs out: HomeActivity is started with type "finish", and SerialUtils no
 * longer holds a login.
 */
package com.renrovik.p2p.edingtou.fragment.home.home_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.more.SuggestionFeedbackActivity;
import com.renrovik.p2p.edingtou.util.SerialUtils;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The more tab shows the version, hands the service info to the feedback screen, and logs out. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void moreTabShowsServiceInfoAndLogsOut() throws Exception {
		TestEnv.login();
		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.my_more).performClick();
		// The more fragment's views exist only after its switch commits, so this waits for the
		// version view.
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return home.findViewById(R.id.ydtversion) != null;
			}
		});
		assertEquals("当前版本V1.0", ((TextView) home.findViewById(R.id.ydtversion)).getText().toString());

		home.findViewById(R.id.suggestion_feedback).performClick();
		Intent next = TestEnv.started(home);
		// Built from the tab's intent, so the service values shown come from that intent.
		SuggestionFeedbackActivity feedback = Robolectric.buildActivity(SuggestionFeedbackActivity.class, next).setup().get();
		assertEquals("400-000-0000", ((TextView) feedback.findViewById(R.id.service_tel_value)).getText().toString());
		assertEquals("工作日 9:00-18:00", ((TextView) feedback.findViewById(R.id.service_time_value)).getText().toString());

		View logout = home.findViewById(R.id.logout);
		assertEquals(View.VISIBLE, logout.getVisibility());
		logout.performClick();
		// Logging out asks HomeActivity for "finish", which HomeTabsTest shows leads to the home
		// page fragment.
		assertEquals("finish", TestEnv.started(home).getStringExtra("type"));
		assertNull(new SerialUtils().getObject(home));
		// The static type outlives the test, so it is cleared here.
		HomeActivity.type = null;
	}
}
