package com.torsazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import com.renrovik.p2p.edingtou.TestEnv;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cashier page's calls, each answered through its javascript: callback; badly formed ones get their error text; other links load as they are. */
@RunWith(RobolectricTestRunner.class)
public class PaymentWebViewClientTest {
	/**
	 * Sixteen ASCII characters encode to 16 bytes, which is a valid AES-128 key. The same text is
	 * also used below as an RSA key that cannot be read.
	 */
	private static final String KEY = "0123456789abcdef";
	private WebView web;

	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	/** Hands the page's call to the SDK's web client; returns "function value" of the answer. */
	private String call(String path) throws Exception {
		// The whole path is URL-encoded, so base64's + / = characters and the /:/ separators
		// arrive encoded. The passing assertions require the client to decode them.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "torsazo://" + URLEncoder.encode(path, "UTF-8")));
		Matcher m = Pattern.compile("javascript:(\\w+)\\((.*)\\)").matcher(shadowOf(web).getLastLoadedUrl());
		assertTrue(m.matches());
		// Wrapping the arguments in brackets lets JSONArray parse a quoted string, a number or an
		// object alike. For example, setRandomNum(7) and setRandomNum("7") both give "setRandomNum
		// 7".
		return m.group(1) + " " + new JSONArray("[" + m.group(2) + "]").get(0);
	}

	@Test
	public void pageCallsAnswerThroughTheirCallbacks() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		HashMap<String, String> request = new HashMap<String, String>();
		request.put("requestType", "PFT0013");
		SumaPaySDK.defaultService().startService(request, caller, null, caller);
		TorsazoWebview screen = Robolectric.buildActivity(TorsazoWebview.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		web = screen.webView;

		// Before any fix is simulated, both fields carry the no-permission text instead of
		// numbers.
		assertEquals("setLocation {\"latitude\":\"无此权限\",\"longitude\":\"无此权限\"}", call("location"));
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.5);
		here.setLongitude(114.25);
		shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		assertEquals("setLocation {\"latitude\":30.5,\"longitude\":114.25}", call("location"));

		// With the lower and upper bound both 7, the only possible answer is 7. A call with a
		// single bound gets the format error.
		assertEquals("setRandomNum 7", call("randNum/7/7"));
		assertEquals("setRandomNum 输入格式不对", call("randNum/1"));
		assertTrue(call("randomStr/16").matches("setRandomStr [A-Za-z0-9]{16}"));
		assertEquals("setRandomStr 输入格式不对", call("randomStr"));
		// The deviceInfo answer is base64 of UTF-8 JSON, so the test decodes it before reading its
		// fields.
		JSONObject device = new JSONObject(new String(Base64.getDecoder().decode(call("deviceInfo").split(" ")[1]), "UTF-8"));
		assertEquals("android", device.getString("osType"));
		assertEquals(screen.getPackageName(), device.getString("packageName"));

		Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
		aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
		// The test seals "hello" itself with AES/ECB/PKCS5Padding. An equal answer therefore shows
		// that the client uses the same mode and padding. A key of the wrong length ("short")
		// gives the decrypt error text.
		String sealed = Base64.getEncoder().encodeToString(aes.doFinal("hello".getBytes("UTF-8")));
		assertEquals("setEncryptResultByAES " + sealed, call("aesEncrypt/:/hello/:/" + KEY));
		assertEquals("setDecryptResultByAES hello", call("aesDecrypt/:/" + sealed + "/:/" + KEY));
		assertEquals("setEncryptResultByAES 输入格式错误", call("aesEncrypt/:/hello"));
		assertEquals("setDecryptResultByAES 解密异常", call("aesDecrypt/:/" + sealed + "/:/short"));

		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		// The public key is sent in its X.509 encoding and the private key in its PKCS#8 encoding,
		// both as base64. The encrypted text is not compared directly; it is checked by decrypting
		// it again.
		KeyPair pair = generator.generateKeyPair();
		String sealedRsa = call("rsaEncrypt/:/hello/:/" + Base64.getEncoder().encodeToString(pair.getPublic().getEncoded())).split(" ")[1];
		String privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
		assertEquals("setDecryptResultByRSA hello", call("rsaDecrypt/:/" + sealedRsa + "/:/" + privateKey));
		// KEY is not a readable RSA public key, so encryption fails. A call without its key part
		// gets the format error instead.
		assertEquals("setEncryptResultByRSA 加密异常", call("rsaEncrypt/:/hello/:/" + KEY));
		assertEquals("setDecryptResultByRSA 输入格式错误", call("rsaDecrypt/:/" + sealedRsa));

		assertEquals("setSdkVersion android_sdk_v1.2.1", call("sdkVersion"));
		assertEquals("setSourceFlag 1", call("sourceFlag"));
		// False means the client leaves this link for the WebView to handle.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
	}
}
