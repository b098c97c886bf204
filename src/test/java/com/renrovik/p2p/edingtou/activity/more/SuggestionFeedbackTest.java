/*
 * Robolectric tests of SuggestionFeedbackActivity. They check that an empty opinion and an empty
 * contact are each refused with their own string resource. A complete form sends opinion and
 * contact to TestEnv.platform, confirms a dialog and starts HomeActivity with type "more". A
 * second test stores an unreadable saved login first, and the feedback is then recorded with an
 * empty user id. Each test clears the static HomeActivity.type itself, as the class has no @After.
 */
package com.renrovik.p2p.edingtou.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback without opinion or contact is refused; a full one reaches the platform and leads to the more tab. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionFeedbackTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void feedbackIsCheckedAndSent() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		SuggestionFeedbackActivity a = Robolectric.buildActivity(SuggestionFeedbackActivity.class).setup().get();
		EditText opinion = (EditText) a.findViewById(R.id.opinionbody), contact = (EditText) a.findViewById(R.id.contact_type);
		// The opinion is checked before the contact: with contact filled and opinion empty, the
		// opinion message appears.
		contact.setText("qq 12345");
		a.findViewById(R.id.commit).performClick();
		assertEquals(a.getString(R.string.input_opinion), ShadowToast.getTextOfLatestToast());
		opinion.setText("赎回到账能再快些");
		contact.setText("");
		a.findViewById(R.id.commit).performClick();
		assertEquals(a.getString(R.string.input_contact_type), ShadowToast.getTextOfLatestToast());

		contact.setText("qq 12345");
		a.findViewById(R.id.commit).performClick();
		// The confirmation dialog appears only after the platform has answered.
		TestEnv.confirmDialog("反馈已成功提交，感谢您对宜定投的支持!");
		// The platform records each feedback as a string array; the last entry is this test's.
		List<String[]> sent = TestEnv.platform.feedback();
		String[] last = sent.get(sent.size() - 1);
		// The fields are user id, opinion and contact, joined with '|' for one comparison.
		assertEquals(person.getBody().getUserId() + "|赎回到账能再快些|qq 12345", last[0] + "|" + last[1] + "|" + last[2]);
		// The "type" extra of "more" asks HomeActivity for the more tab.
		assertEquals("more", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
		HomeActivity.type = null;
	}

	/** A saved login that no longer reads (e.g. from an older version of the app) sends the feedback as a guest. */
	@Test
	public void unreadableLoginSendsAsGuest() throws Exception {
		// Saves Base64 text that does not deserialize into a login, in the slot SerialUtils reads.
		new SerialUtils().saveObject(Base64.encodeToString("old".getBytes(), Base64.NO_WRAP), DeKuShuApplication.dekushuApplication);
		SuggestionFeedbackActivity a = Robolectric.buildActivity(SuggestionFeedbackActivity.class).setup().get();
		((EditText) a.findViewById(R.id.opinionbody)).setText("收益说明再详细些");
		((EditText) a.findViewById(R.id.contact_type)).setText("qq 54321");
		a.findViewById(R.id.commit).performClick();
		TestEnv.confirmDialog("反馈已成功提交，感谢您对宜定投的支持!");
		List<String[]> sent = TestEnv.platform.feedback();
		String[] last = sent.get(sent.size() - 1);
		// The user id field is empty, so the string starts with '|'.
		assertEquals("|收益说明再详细些|qq 54321", last[0] + "|" + last[1] + "|" + last[2]);
		HomeActivity.type = null;
	}
}
