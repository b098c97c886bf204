/*
 * Robolectric tests that drive HomeActivity through its tabs and check which fragment fills
 * R.id.content_layout. The first test fetches the home data itself through Operation and compares
 * it with what the home tab shows. The second test taps the tabs while logged out, then logs in
 * and taps again. It also shows that other screens choose the tab by setting the static
 * HomeActivity.type and sending a new intent. Because type is static, reset clears it after every
 * test.
 */
package com.renrovik.p2p.edingtou.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.fragment.home.home_page.HomePageFragment;
import com.renrovik.p2p.edingtou.fragment.home.home_page.MoreFragment;
import com.renrovik.p2p.edingtou.fragment.home.home_page.MyAcountFragment;
import com.renrovik.p2p.edingtou.fragment.home.home_page.YidingtouFragment;
import com.renrovik.p2p.edingtou.vo.HomePageBodyVo;
import com.renrovik.p2p.edingtou.vo.HomePageInfoVo;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** The home tab and tab switching. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
	@BeforeClass
	public static void standIns() throws Exception {
		// Runs once, before any test in this class, so whatever it prepares is shared by both
		// tests.
		TestEnv.start();
	}

	@After
	public void reset() {
		// HomeActivity.type is static and outlives the activity, so a value left by one test would
		// pick the tab in the next.
		HomeActivity.type = null;
	}

	private static HomeActivity home() {
		// setup() takes the activity through create, start and resume, so its views and first
		// fragment exist on return.
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static Class<?> shown(HomeActivity home) {
		// Fragment transactions commit on the main looper, so idling it first makes
		// findFragmentById see the latest switch and not the previous one.
		shadowOf(Looper.getMainLooper()).idle();
		return home.getSupportFragmentManager().findFragmentById(R.id.content_layout).getClass();
	}

	private static void tap(HomeActivity home, int id) {
		// Each tap comes one simulated second after the last, well past the 500 ms window
		// RulesTest shows for Utils.isFastDoubleClick, so a check of that kind cannot drop the
		// tap.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		home.findViewById(id).performClick();
	}

	@Test
	public void homeTabShowsServerBannersAndYield() throws Exception {
		// Fetches the same home data the screen asks for, to learn the expected values.
		Command cmd = TestEnv.cmd(Constants.HOME_DATA);
		new Operation().executeHomePageData(cmd);
		final HomePageInfoVo data = ((HomePageBodyVo) cmd.resData).getBody();
		final HomeActivity home = home();
		// The text is filled after setup returns, so this polls until it equals the server's
		// expected annual earnings instead of asserting at once.
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return data.getExpAnnualEarnings().equals(((TextView) home.findViewById(R.id.yield)).getText().toString());
			}
		});
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		// The pager has one page per banner image.
		assertEquals(data.getImageVo().size(), pager.getAdapter().getCount());
		// a banner tap opens its own link
		pager.setCurrentItem(1);
		// Lets the pager settle on item 1 before its child is tapped; the expected link is entry 1
		// of the banner list.
		shadowOf(Looper.getMainLooper()).idle();
		pager.getChildAt(1).performClick();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(data.getImageVo().get(1).getPath(), view.getDataString());
		// the login link, then "view details" to the 易定投 tab
		home.findViewById(R.id.login).performClick();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(Loginactivity.class.getName(), login.getComponent().getClassName());
		// The login intent carries the extra "homePageLogin" with that same string as its value.
		assertEquals("homePageLogin", login.getStringExtra("homePageLogin"));
		home.findViewById(R.id.view_details).performClick();
		assertEquals(YidingtouFragment.class, shown(home));
		assertTrue(((RadioButton) home.findViewById(R.id.center_bt)).isChecked());
	}

	@Test
	public void tabsSwitchAndAccountAsksForLogin() throws Exception {
		// The controller is kept so that new intents can be delivered to this same activity later.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		tap(home, R.id.center_bt);
		assertEquals(YidingtouFragment.class, shown(home));
		tap(home, R.id.my_bt);
		// While logged out, the account tab starts Loginactivity instead of switching fragments.
		assertEquals(Loginactivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The previous tab stays shown and its radio button stays checked, so the refused tab is
		// not left selected.
		assertEquals(YidingtouFragment.class, shown(home));
		assertTrue(((RadioButton) home.findViewById(R.id.center_bt)).isChecked());
		assertFalse(((RadioButton) home.findViewById(R.id.my_bt)).isChecked());
		tap(home, R.id.my_more);
		assertEquals(MoreFragment.class, shown(home));
		tap(home, R.id.home_page_bt);
		assertEquals(HomePageFragment.class, shown(home));
		// logged in, the account tab opens; other screens choose the tab through HomeActivity.type
		TestEnv.login();
		tap(home, R.id.my_bt);
		assertEquals(MyAcountFragment.class, shown(home));
		// Parallel arrays: types[i] should bring up tabs[i]; "finish" leads back to the home page
		// fragment.
		String[] types = { "yidingtou", "more", "account", "finish" };
		Class<?>[] tabs = { YidingtouFragment.class, MoreFragment.class, MyAcountFragment.class, HomePageFragment.class };
		for (int i = 0; i < tabs.length; i++) {
			HomeActivity.type = types[i];
			// The intent itself carries nothing; the activity picks the tab from the static type
			// when the new intent arrives.
			controller.newIntent(new Intent(home, HomeActivity.class));
			assertEquals(tabs[i], shown(home));
		}
		// Once a login exists, the home page hides its login link.
		assertEquals(View.GONE, home.findViewById(R.id.login).getVisibility());
	}
}
