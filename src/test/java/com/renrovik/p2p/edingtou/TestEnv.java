package com.renrovik.p2p.edingtou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.CertificateInfoBodyVo;
import com.renrovik.p2p.edingtou.vo.TopBody;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import com.torsazo.sdk.TorsazoWebview;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;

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
		DeKuShuApplication app = DeKuShuApplication.isdekushuapplication;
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
}
