/*
 * Drives the real-name screen under Robolectric after a login, with gesture password 1235 stored
 * first. Each refused name and ID pair must raise its own toast. A valid pair then passes a
 * confirmation dialog and must leave the stored gesture unchanged. The started intent is built
 * into the account-management screen, whose approve label must show the masked name and the ID's
 * last four characters.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name certification refuses a malformed name or ID number, certifies a valid one and leaves the gesture alone. */
@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void certification() throws Exception {
		TestEnv.login();
		RealNameActivity a = Robolectric.buildActivity(RealNameActivity.class).setup().get();
		SPUtils.put(a, "gesturePsd", "1235");
		String id = TestEnv.idNumber();
		// The second row keeps the first 17 characters of the valid ID and swaps the 18th: '0'
		// becomes '1' and anything else becomes '0', so only the final character is wrong.
		String[][] refused = { { "Zhang", id, "对不起，您输入的真实姓名格式不正确，请重新输入" },
				{ "张三", id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0'), "对不起，您输入的身份证号码格式不正确，请重新输入" },
				{ "张三", "", "请输入身份证号码" } };
		for (String[] r : refused) {
			((EditText) a.findViewById(R.id.inputname_et)).setText(r[0]);
			((EditText) a.findViewById(R.id.inputidcard_et)).setText(r[1]);
			a.findViewById(R.id.approve_bt).performClick();
			assertEquals(r[2], ShadowToast.getTextOfLatestToast());
		}
		((EditText) a.findViewById(R.id.inputidcard_et)).setText(id);
		a.findViewById(R.id.approve_bt).performClick();
		TestEnv.confirmDialog("认证成功!");
		assertEquals("1235", SPUtils.get(a, "gesturePsd", "")); // the gesture check still passes
		SPUtils.clear(a);
		Intent next = shadowOf(a).getNextStartedActivity();
		AccountMangementActivity account = Robolectric.buildActivity(AccountMangementActivity.class, next).setup().get();
		// For an 18-character ID, substring(14) is its last four characters, shown after fourteen
		// stars.
		TestEnv.waitText(account, R.id.approve, "张**(**************" + id.substring(14) + ")");
	}
}
