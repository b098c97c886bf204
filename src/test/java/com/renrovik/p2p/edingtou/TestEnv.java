package com.renrovik.p2p.edingtou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.activity.account.AccountMangementActivity;
import com.renrovik.p2p.edingtou.activity.account.EdingtouProjectActivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.util.AppUtils;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.CertificateInfoBodyVo;
import com.renrovik.p2p.edingtou.vo.EdingtouProjectVo;
import com.renrovik.p2p.edingtou.vo.FengfuBuyBody;
import com.renrovik.p2p.edingtou.vo.TopBody;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import com.torsazo.sdk.TorsazoWebview;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import standin.PaymentGateway;
import standin.PlatformServer;

/** Starts the stand-ins once on free ports, points the app's address settings at them, and waits on the looper. */
public final class TestEnv {
	public static PlatformServer platform;
	public static PaymentGateway gateway;
	private static int phones;

	/** Call from @BeforeClass, before the application reads its settings. */
	public static synchronized void start() throws Exception {
		if (platform != null) {
			return;
		}
		platform = new PlatformServer(0);
		platform.start();
		System.setProperty("edingtou.server.url", platform.getUrl());
		Map<String, String> keys = new HashMap<String, String>();
		keys.put(CallServer.FENGFU_ACCOUNT, CallServer.FENGFU_KEY);
		gateway = new PaymentGateway(0, keys);
		gateway.start();
		System.setProperty("torsazo.gateway.url", gateway.getUrl());
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** A phone number no test has used yet. */
	public static synchronized String newPhone() {
		return "139" + String.format("%08d", (System.nanoTime() / 1000 + ++phones) % 100000000L);
	}

	/** The password every test user has. */
	public static final String PASSWORD = "abc123";

	/** A request through the app's own Operation, as PostAsynTask sends it. */
	public static Command cmd(int id, String... keyValues) {
		HashMap<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		Command cmd = new Command(id, null);
		cmd.param = params;
		return cmd;
	}

	/** Registers a new user on the platform stand-in and returns its phone. */
	public static String register() {
		String phone = newPhone();
		String pswd = Base64Utils.encode(PASSWORD.getBytes());
		Operation op = new Operation();
		op.executeGetPhoneVerifycode(cmd(Constants.GET_PHONE_VERRIFYCODE, "userMobilePhones", phone, "type", "1"));
		op.executeRegist(cmd(Constants.REGISTER, "accountLoginName", phone, "accnoutPswd", pswd, "validateCode",
				platform.lastCode(phone), "friendMobil", ""));
		return phone;
	}

	/** Logs a new user in and keeps the login as the app does after its login screens. */
	public static UserLoginBodyVo login() throws Exception {
		Command c = cmd(Constants.LOGIN, "loginName", register(), "pswd", Base64Utils.encode(PASSWORD.getBytes()));
		new Operation().executeLogin(c);
		UserLoginBodyVo person = (UserLoginBodyVo) c.resData;
		DeKuShuApplication app = DeKuShuApplication.dekushuApplication;
		app.setUserloginbodyvo(person);
		app.setLogin("loginSuccess");
		new SerialUtils().saveObject(SerialUtils.serialize(person), app);
		return person;
	}

	/**
	 * Runs the payment screen the caller opened as its page would: the signed request goes to the gateway, and the
	 * close address of the gateway's answer back through the SDK's web client to the caller. Returns the request.
	 */
	@SuppressWarnings("unchecked")
	public static HashMap<String, String> pay(Activity caller) throws Exception {
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(TorsazoWebview.class.getName(), intent.getComponent().getClassName());
		TorsazoWebview screen = Robolectric.buildActivity(TorsazoWebview.class, intent).setup().get();
		HashMap<String, String> params = (HashMap<String, String>) intent.getSerializableExtra(TorsazoWebview.EXTRA_PARAMS);
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8")).append('&');
		}
		HttpURLConnection http = (HttpURLConnection) new URL(gateway.getUrl() + "pay").openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(form.toString().getBytes("UTF-8"));
		Matcher close = Pattern.compile("id=\"close\" href=\"([^\"]+)\"")
				.matcher(new String(http.getInputStream().readAllBytes(), "UTF-8"));
		assertTrue(close.find());
		WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, close.group(1));
		shadowOf(Looper.getMainLooper()).idle();
		return params;
	}

	/** A valid 18-digit ID-card number, unique per call. */
	public static synchronized String idNumber() {
		String base = "11010119900101" + String.format("%03d", ++phones % 1000);
		int[] w = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (base.charAt(i) - '0') * w[i];
		}
		return base + "10X98765432".charAt(sum % 11);
	}

	/** Certifies the user and applies a paid opening of the payment account, as the gateway's notice would. */
	public static void openAccount(UserLoginBodyVo person) throws Exception {
		Operation op = new Operation();
		String[] user = { "userId", person.getBody().getUserId(), "randomCode", person.getBody().getRandomCode() };
		op.executeCertificate(cmd(Constants.CERTIFICATION_INFO, user[0], user[1], user[2], user[3], "userName", "张三",
				"userIdentityNum", idNumber()));
		Command info = cmd(Constants.USER_INFO, user);
		op.executeUserInfo(info);
		notice("zhuce", ((CertificateInfoBodyVo) info.resData).getData().getRequestId(), null);
	}

	/** Opens the payment account and applies a paid recharge of the amount. */
	public static void fund(UserLoginBodyVo person, String amount) throws Exception {
		openAccount(person);
		Command top = cmd(Constants.RECHARGE, "userId", person.getBody().getUserId(), "randomCode",
				person.getBody().getRandomCode(), "recMny", amount);
		new Operation().executeTop(top);
		notice("chongzhi", ((TopBody) top.resData).getTopbodyvo().getRequestId(), amount);
	}

	/** Posts a paid payment's notice to the platform stand-in. */
	public static void notice(String kind, String requestId, String sum) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(platform.getUrl() + "payment/" + kind + "/notice.htm")
				.openConnection();
		http.setDoOutput(true);
		http.getOutputStream().write(("requestId=" + requestId + (sum == null ? "" : "&sum=" + sum)).getBytes("UTF-8"));
		assertEquals(200, http.getResponseCode());
	}

	/** The next screen the activity starts, once it does. */
	public static Intent started(final Activity screen) throws Exception {
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (started[0] = shadowOf(screen).getNextStartedActivity()) != null;
			}
		});
		return started[0];
	}

	/** The 易定投 project screen as the account tab opens it, with the E_DINGTOU answer as its extra. */
	public static EdingtouProjectActivity open(UserLoginBodyVo person) {
		Command c = cmd(Constants.E_DINGTOU, "userId", person.getBody().getUserId(), "randomCode",
				person.getBody().getRandomCode());
		new Operation().executeEdingtou(c);
		Intent intent = new Intent().putExtra("edingtou", (EdingtouProjectVo) c.resData);
		return Robolectric.buildActivity(EdingtouProjectActivity.class, intent).setup().get();
	}

	/** Taps the project screen's button and returns the screen it leads to. */
	public static Intent next(EdingtouProjectActivity screen, int button) throws Exception {
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		screen.findViewById(button).performClick();
		return started(screen);
	}

	/** Waits for the app's dialog with the text and taps its first button. */
	public static void confirmDialog(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				TextView t = d == null ? null : (TextView) d.findViewById(R.id.dialogContentTxt);
				return t != null && d.isShowing() && text.equals(t.getText().toString());
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.previousBtn).performClick();
	}

	/** Waits for the toast with the text, then clears the toasts. */
	public static void toast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		ShadowToast.reset();
	}

	/** Whether the phone logs in with the password on the platform. */
	public static boolean logsIn(String phone, String pwd) {
		Command c = cmd(Constants.LOGIN, "loginName", phone, "pswd", Base64Utils.encode(pwd.getBytes()));
		new Operation().executeLogin(c);
		return c.isSuccess;
	}

	/** Applies a paid buy of the shares, as the gateway's notice would. */
	public static void buy(UserLoginBodyVo person, String shares) throws Exception {
		Command c = cmd(Constants.BUY_CREDITOR, "userId", person.getBody().getUserId(), "randomCode",
				person.getBody().getRandomCode(), "buyAmount", shares);
		new Operation().executefengfubuy(c);
		notice("goumai", ((FengfuBuyBody) c.resData).getFengfuvo().getRequestId(), null);
	}

	/** The rows a pull-to-refresh list shows, once it shows the count. */
	public static ListAdapter rows(final PullToRefreshListView list, final int count) throws Exception {
		final ListView view = list.getRefreshableView();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return view.getAdapter() != null
						&& ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter().getCount() == count;
			}
		});
		return ((HeaderViewListAdapter) view.getAdapter()).getWrappedAdapter();
	}

	/** The refresh listener the list's screen registered, which a finished pull calls. */
	@SuppressWarnings("unchecked")
	public static PullToRefreshBase.OnRefreshListener2<ListView> pull(PullToRefreshListView list) throws Exception {
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		return (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(list);
	}

	/** Lays the list out at its size, as the next frame does. */
	private static void layout(ListView rows) {
		rows.requestLayout();
		rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
		rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
	}

	/**
	 * With its last page in, pulls the list down: before the answer a frame shows no row holding the view with the id,
	 * and pulling up is possible again.
	 */
	public static void pullDownAfterLastPage(PullToRefreshListView list, int rowView) throws Exception {
		ListView rows = list.getRefreshableView();
		layout(rows);
		assertNotNull(rows.getChildAt(1).findViewById(rowView));
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_START, list.getMode());
		pull(list).onPullDownToRefresh(list);
		layout(rows);
		for (int i = 0; i < rows.getChildCount(); i++) {
			assertNull(rows.getChildAt(i).findViewById(rowView));
		}
		assertEquals(PullToRefreshBase.Mode.BOTH, list.getMode());
	}

	/** The text of the view with the id in the row at the position. */
	public static String text(ListAdapter rows, int position, int id) {
		return ((TextView) rows.getView(position, null, null).findViewById(id)).getText().toString();
	}

	/** The text of the screen's view with the id. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The child of the tabs' container that is shown now, or null. */
	public static View shownTab(View tabs) {
		ViewGroup content = (ViewGroup) tabs;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				return content.getChildAt(i);
			}
		}
		return null;
	}

	/** Appends " [text]" for each visible text in the view tree. */
	public static void texts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Waits until the account screen's view with the id shows the text. */
	public static void waitText(final AccountMangementActivity a, final int id, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) a.findViewById(id)).getText().toString());
			}
		});
	}

	/** Enters each refused amount, taps the button and checks the message; then pays the amount and returns the request. */
	public static Map<String, String> enter(final Activity a, int field, int button, String[][] refused, String amount) throws Exception {
		for (String[] r : refused) {
			((EditText) a.findViewById(field)).setText(r[0]);
			a.findViewById(button).performClick();
			assertEquals(r[0], r[1], ShadowToast.getTextOfLatestToast());
		}
		((EditText) a.findViewById(field)).setText(amount);
		a.findViewById(button).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(a).peekNextStartedActivity() != null;
			}
		});
		Map<String, String> request = pay(a);
		assertEquals(amount, request.get("sum"));
		assertTrue(a.isFinishing());
		AppUtils.isGo = true;
		return request;
	}

	/** Draws the points (1-9, row by row) on the activity's gesture pad. */
	public static void draw(Activity activity, int... points) {
		View pad = ((ViewGroup) activity.findViewById(R.id.gesture_container)).getChildAt(0);
		int cell = pad.getWidth() / 3;
		for (int i = 0; i <= points.length; i++) {
			int n = points[Math.min(i, points.length - 1)] - 1;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent e = MotionEvent.obtain(0, 0, action, n % 3 * cell + cell / 2, n / 3 * cell + cell / 2, 0);
			pad.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The coupon tab shown now. */
	private static View tab(Activity a) {
		return shownTab(a.findViewById(R.id.contentlayout_coupon));
	}

	/** The list of the coupon tab shown now. */
	public static ListView shown(Activity a) {
		return (ListView) tab(a).findViewById(android.R.id.list);
	}

	/** The texts of row i of the coupon tab shown now once its request has answered, or "" when the tab shows none. */
	public static String row(final Activity a, int i) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tab(a) != null && (rows(a).getCount() > 0
						|| tab(a).findViewById(R.id.no_coupon_data).getVisibility() == View.VISIBLE);
			}
		});
		if (rows(a).getCount() == 0) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		texts(rows(a).getView(i, null, shown(a)), out);
		return out.toString();
	}

	/** The rows of the coupon tab shown now. */
	private static ListAdapter rows(Activity a) {
		return ((HeaderViewListAdapter) shown(a).getAdapter()).getWrappedAdapter();
	}
}
