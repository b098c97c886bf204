/*
 * Drives the payment SDK in the environment that TestEnv starts. The first test calls initService
 * with an empty merchant code, which must be refused, and then with CSSH. It waits for the
 * upzipFlag_sdkTest preference and checks the unpacked index.html. Next it points
 * ZipDownloadManager at a path under a plain file and waits for that flag to turn false. The
 * second test sends an empty request and then a signed PFT0013 one, pays through TestEnv.pay and
 * checks the unpaid result. Both tests collect callbacks in a synchronized list that they poll
 * through TestEnv.waitFor.
 */
package com.torsazo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.renrovik.didiaao.fengfpay.FengfMd5;
import com.renrovik.p2p.edingtou.TestEnv;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.callback.onInitCallBackListener;
import com.torsazo.utils.CallbackUtils;
import com.torsazo.utils.ZipDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment SDK's init (config, zip of pages) and a payment's round trip through its web screen. */
@RunWith(RobolectricTestRunner.class)
public class SumaPaySDKTest {
	private final List<String> results = Collections.synchronizedList(new ArrayList<String>());

	@BeforeClass
	public static void standIns() throws Exception {
		TestEnv.start();
	}

	@Test
	public void initDownloadsConfigAndUnpacksPages() throws Exception {
		final Context app = RuntimeEnvironment.getApplication();
		File dir = new File(CallbackUtils.getSdkDirectory());
		final File page = new File(dir, "sdkTest/index.html");
		// Removes files from an earlier run, so the checks below cannot pass on stale pages.
		page.delete();
		new File(dir, "sdkTest_1.0.0").delete();
		onInitCallBackListener listener = new onInitCallBackListener() {
			public void receiveDataFromInit(String resultData) {
				results.add(resultData);
			}
		};
		SumaPaySDK.defaultService().initService(app, "", new String[] { "sdkTest" }, "0", listener);
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return results.size() == 1;
			}
		});
		// The empty merchant code is refused with result "1".
		assertEquals("{\"msg\":\"商户号不能为空\",\"result\":\"1\"}", results.get(0));
		SumaPaySDK.defaultService().initService(app, "CSSH", new String[] { "sdkTest" }, "0", listener);
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// This waits on the unpacked flag rather than on the result count. The success
				// result must already be present by then, because it is read right after.
				return app.getSharedPreferences("staticResource", 0).getBoolean("upzipFlag_sdkTest", false);
			}
		});
		assertEquals("{\"msg\":\"初始化成功\",\"result\":\"0\"}", results.get(1));
		assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("torsazo://randNum/1/100"));

		// A folder that can't be made: the download fails and clears the unpacked flag.
		File notAFolder = File.createTempFile("torsazo", null);
		// notAFolder is an existing regular file, so no directory can be created beneath it.
		ZipDownloadManager.startDownload(TestEnv.gateway.getUrl() + "sdk/zip/sdkTest", new File(notAFolder, "torsazo").getPath(),
				"sdkTest_2.0.0", app, "sdkTest");
		TestEnv.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !app.getSharedPreferences("staticResource", 0).getBoolean("upzipFlag_sdkTest", true);
			}
		});
	}

	@Test
	public void paymentRoundTripAnswersUnpaid() throws Exception {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		onCallBackListener listener = new onCallBackListener() {
			public void receiveDataFromPayment(String resultData) {
				results.add(resultData);
			}
		};
		HashMap<String, String> request = new HashMap<String, String>();
		SumaPaySDK.defaultService().startService(request, caller, listener, caller);
		// This is read without waiting, so the empty request must be refused before startService
		// returns, and no screen may be started.
		assertEquals("{\"msg\":\"请求参数不能为空\",\"result\":\"1\"}", results.get(0));
		assertNull(shadowOf(caller).getNextStartedActivity());

		// nanoTime gives each run its own requestId.
		String requestId = "R" + System.nanoTime();
		request.put("requestType", "PFT0013");
		request.put("requestId", requestId);
		request.put("merchantCode", CallServer.FENGFU_ACCOUNT);
		request.put("userIdIdentity", "7");
		request.put("successReturnUrl", "");
		request.put("failReturnUrl", "");
		// The signature covers requestType, requestId, merchantCode and userIdIdentity, joined in
		// that order. The two empty return URLs are not part of it.
		request.put("signature", FengfMd5.hmacSign("PFT0013" + requestId + CallServer.FENGFU_ACCOUNT + "7", CallServer.FENGFU_KEY));
		SumaPaySDK.defaultService().startService(request, caller, listener, caller);
		// The payment screen must hand on exactly the request's fields, with nothing added or
		// dropped.
		assertEquals(request, TestEnv.pay(caller));
		assertEquals(2, results.size());
		JSONObject result = new JSONObject(results.get(1));
		assertEquals(requestId, result.getString("requestId"));
		// Result "1" with the unpaid message is the answer expected when the payment is not
		// completed.
		assertEquals("1", result.getString("result"));
		assertEquals("交易未支付", result.getString("msg"));
	}
}
