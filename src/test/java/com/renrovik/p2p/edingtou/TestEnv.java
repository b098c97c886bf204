package com.renrovik.p2p.edingtou;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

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
}
