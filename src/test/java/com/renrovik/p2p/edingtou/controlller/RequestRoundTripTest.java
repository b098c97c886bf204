/*
 * Tests a request through RequestCommant and BaseHandler with a real Loginactivity. The first test
 * sends a wrong password and expects the loading dialog while the request runs. It then expects
 * the refusal toast, with the dialog gone. The second test blocks AsyncTask's serial executor with
 * a latch so the login request is still queued when Back closes the loading dialog. It then
 * releases the executor and lets the main looper run. The handler must have received exactly one
 * message, CANCEL_POST_IDENTIFIER, and its command must be null.
 */
package com.renrovik.p2p.edingtou.controlller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A request's way through RequestCommant, PostAsynTask, Operation, CallServer and back to the screen: a refused
 * login's message reaches it (the accepted login's way on is LoginTest's), and Back on the loading dialog cancels the request.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestRoundTripTest {
	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void loginAnswersReachTheScreen() throws Exception {
		String phone = TestEnv.register();
		Loginactivity login = Robolectric.buildActivity(Loginactivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
		EditText pwd = (EditText) login.findViewById(R.id.et_login_passw);
		// A password the server is expected to refuse for this account.
		pwd.setText("abc124");
		login.findViewById(R.id.login_bt).performClick();
		// The loading dialog is up while the request is out, and closes once the refusal toast
		// arrives.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestEnv.toast("登录密码错误");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backOnLoadingDialogCancels() throws Exception {
		// Holds the tasks' serial executor so that the request is still waiting when Back is pressed.
		final CountDownLatch hold = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time, so this waiting task keeps the login task
		// queued behind it until the latch opens.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					hold.await();
				} catch (InterruptedException e) {
				}
			}
		});
		final List<Integer> whats = new ArrayList<Integer>();
		// Array holders let the anonymous handler write results; the slot starts non-null so
		// assertNull proves the handler set it.
		final Command[] commands = { new Command(0, null) };
		Loginactivity login = Robolectric.buildActivity(Loginactivity.class).setup().get();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("loginName", TestEnv.register());
		params.put("pswd", "YWJjMTIz");
		// The handler records each message's what and the command it was handed.
		new RequestCommant().requestlogin(new BaseHandler(login) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				whats.add(msg.what);
				commands[0] = command;
			}
		}, login, params);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Back on the dialog cancels the request; the idle runs that cancellation before anything
		// else happens.
		dialog.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		// Releases the executor, gives the background thread time to run, then idles again so any
		// posted result would be handled.
		hold.countDown();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Exactly one message, the cancel one, with no command: no answer reached the screen after
		// Back.
		assertEquals(1, whats.size());
		assertEquals(Constants.CANCEL_POST_IDENTIFIER, (int) whats.get(0));
		assertNull(commands[0]);
	}
}
