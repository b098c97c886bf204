/*
 * Checks redemption of 易定投 shares. A user funds 1000, buys 300 and reaches CallBondsActivity from
 * the project screen. Three bad inputs are refused by toast, then 100 shares are redeemed through
 * IfCallBondDialog into RedemptionAuditActivity. Afterwards the project screen shows 200 held and
 * the redemption records list the request in its pending audit state.
 */
package com.renrovik.p2p.edingtou.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.dialog.IfCallBondDialog;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Redeeming refuses empty or excess shares, confirms in its dialog and reaches the audit screen. */
@RunWith(RobolectricTestRunner.class)
public class CallBondsTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	private static void redeem(CallBondsActivity screen, String shares) {
		// Moving the shadow clock on by one second before every click means no two clicks in this
		// test share a timestamp.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		((EditText) screen.findViewById(R.id.input_redeem_shares)).setText(shares);
		screen.findViewById(R.id.want_to_redeem).performClick();
	}

	@Test
	public void redeemThroughDialogToAudit() throws Exception {
		UserLoginBodyVo person = TestEnv.login();
		TestEnv.fund(person, "1000");
		TestEnv.buy(person, "300");
		Intent bonds = TestEnv.next(TestEnv.open(person), R.id.callable_bonds);
		final CallBondsActivity screen = Robolectric.buildActivity(CallBondsActivity.class, bonds).setup().get();
		assertEquals("300", ((TextView) screen.findViewById(R.id.current_bonds_shares)).getText().toString());
		// Each pair is an input and the toast it must produce: empty, a fraction, and 301, one
		// more than the 300 held.
		String[][] refused = { { "", "请输入赎回份额" }, { "1.5", "请输入大于0整数份额" }, { "301", "赎回份额不可大于可赎回的份额，请重新输入" } };
		for (String[] each : refused) {
			redeem(screen, each[0]);
			assertEquals(each[1], ShadowToast.getTextOfLatestToast());
		}
		redeem(screen, "100");
		// Polls until the latest dialog is the confirm dialog, instead of reading it right after
		// the click.
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof IfCallBondDialog;
			}
		});
		IfCallBondDialog dialog = (IfCallBondDialog) ShadowDialog.getLatestDialog();
		String message = ((TextView) dialog.findViewById(R.id.redeem_message)).getText().toString();
		// The fee checked is 0.50 for 100 shares, and the message is passed to assertTrue so a
		// failure prints it.
		assertTrue(message, message.contains("赎回的份额为100份") && message.contains("有100份债权") && message.contains("0.50元管理费"));
		dialog.findViewById(R.id.confirm).performClick();
		Intent audit = TestEnv.started(screen);
		assertEquals(RedemptionAuditActivity.class.getName(), audit.getComponent().getClassName());
		assertTrue(screen.isFinishing());
		RedemptionAuditActivity auditScreen = Robolectric.buildActivity(RedemptionAuditActivity.class, audit).setup().get();
		auditScreen.findViewById(R.id.confirm).performClick();
		assertTrue(auditScreen.isFinishing());

		EdingtouProjectActivity project = TestEnv.open(person);
		// 300 bought minus 100 redeemed leaves 200.
		assertEquals("200", ((TextView) project.findViewById(R.id.current_bonds_shares)).getText().toString());
		RedemptionQuerryActivity records = Robolectric.buildActivity(RedemptionQuerryActivity.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) records.findViewById(R.id.redemption_list);
		// rows waits for one row in the records list, and the state text is read from row 0.
		assertEquals("审核中", TestEnv.text(TestEnv.rows(list, 1), 0, R.id.redemption_state));
	}
}
