/*
 * Keeps one shared SDK instance, plus a static context and payment listener set by its two entry
 * points. initService fetches the configuration on a new thread and reports to the init listener.
 * For each business it starts a Zip download unless that Zip is already unpacked and its version
 * folder exists. startService stores the result listener and opens TorsazoWebview with the signed
 * parameters.
 */
package com.torsazo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.torsazo.callback.HttpCallbackListener;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.callback.onInitCallBackListener;
import com.torsazo.utils.CallbackUtils;
import com.torsazo.utils.ConfigDownloadTask;
import com.torsazo.utils.Constants;
import com.torsazo.utils.ZipDownloadManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK入口: initService 下载配置文件及各业务的静态页面Zip包, startService 打开收银台
 */
public class SumaPaySDK {
	private static SumaPaySDK sdk;

	/** 当前支付的结果回调 */
	static onCallBackListener callBackListener;

	static Context context;

	/**
	 * Synchronized so that concurrent first calls still share a single instance.
	 */
	public static synchronized SumaPaySDK defaultService() {
		if (sdk == null) {
			sdk = new SumaPaySDK();
		}
		return sdk;
	}

	public void initService(Context ctx, String merchantCode, String[] bizNames, String envFlag) {
		initService(ctx, merchantCode, bizNames, envFlag, null);
	}

	/**
	 * 配置文件: {"result","msg","bizList":[{"bizName","version","zipUrl"}]}; 未解压过或版本变了的Zip包才下载
	 */
	public void initService(Context ctx, String merchantCode, String[] bizNames, String envFlag, final onInitCallBackListener initCallBackListener) {
		// The application context is kept rather than the caller's, so the static field and the
		// background thread do not hold on to an Activity.
		final Context appContext = ctx.getApplicationContext();
		context = appContext;
		new Thread(new ConfigDownloadTask(Constants.CONFIG_URL, merchantCode, bizNames, envFlag, new HttpCallbackListener() {
			@Override
			public void onFinish(String response) {
				try {
					JSONObject config = new JSONObject(response);
					// Any result other than "0", including a missing one (optString gives ""),
					// reports the server's msg as a failure before any download starts.
					if (!"0".equals(config.optString("result"))) {
						CallbackUtils.sendInitCallback(config.optString("msg"), "1", initCallBackListener);
						return;
					}
					SharedPreferences sp = appContext.getSharedPreferences("staticResource", Context.MODE_PRIVATE);
					String directory = CallbackUtils.getSdkDirectory();
					JSONArray bizList = config.getJSONArray("bizList");
					for (int i = 0; i < bizList.length(); i++) {
						JSONObject biz = bizList.getJSONObject(i);
						String bizName = biz.getString("bizName");
						String version = biz.getString("version");
						// Example: with upzipFlag_pay true and a folder named 1.2 present under
						// the SDK directory, nothing is fetched. If the flag is false or the
						// folder is absent, that business's zipUrl is downloaded into the 1.2
						// folder.
						if (!sp.getBoolean("upzipFlag_" + bizName, false) || !new File(directory, version).exists()) {
							ZipDownloadManager.startDownload(biz.getString("zipUrl"), directory, version, appContext, bizName);
						}
					}
					// Reached only if every bizList entry parsed. A JSONException partway through
					// reports failure instead, even when some downloads were already started.
					CallbackUtils.sendInitCallback("初始化成功", "0", initCallBackListener);
				} catch (JSONException e) {
					e.printStackTrace();
					CallbackUtils.sendInitCallback("配置文件解析失败", "1", initCallBackListener);
				}
			}

			@Override
			public void onFinishNotTwo(String statusCode) {
				CallbackUtils.sendInitCallback("下载配置文件失败" + statusCode, "1", initCallBackListener);
			}

			@Override
			public void onError(Exception e) {
				CallbackUtils.sendInitCallback("下载配置文件失败", "1", initCallBackListener);
			}
		})).start();
	}

	/**
	 * 打开收银台, 把支付请求(已签名的参数)提交给支付网关; 结果由 listener 接收
	 */
	public void startService(HashMap<String, String> params, Context ctx, onCallBackListener listener, Activity activity) {
		// The listener and context are replaced before the parameter check, so even a rejected
		// call replaces the previous payment's listener.
		callBackListener = listener;
		context = ctx;
		if (params == null || params.isEmpty()) {
			CallbackUtils.sendErrorCallback("请求参数不能为空", listener);
			return;
		}
		Intent intent = new Intent(activity, TorsazoWebview.class);
		// HashMap is Serializable, so the parameters travel as an extra that TorsazoWebview reads
		// back under the same key.
		intent.putExtra(TorsazoWebview.EXTRA_PARAMS, params);
		activity.startActivity(intent);
	}
}
