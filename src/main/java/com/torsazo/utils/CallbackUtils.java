/*
 * Picks the SDK storage directory and reports results to payment or init listeners as small JSON
 * texts with "msg" and "result" keys. The payment callbacks built here always carry result "1",
 * while init callbacks take their result from the caller.
 */
package com.torsazo.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.torsazo.callback.onCallBackListener;
import com.torsazo.callback.onInitCallBackListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackUtils {
	/**
	 * Uses a "torsazo" folder on external storage when it is mounted, and otherwise under the
	 * system data directory. ZipDownloadTask unpacks into this path.
	 */
	public static String getSdkDirectory() {
		String cacheDirectory;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "torsazo";
		} else {
			cacheDirectory = Environment.getDataDirectory().getPath() + File.separator + "torsazo";
		}
		return cacheDirectory;
	}

	/**
	 * Nothing is sent when the listener is null.
	 */
	public static void sendErrorCallback(final String message, onCallBackListener callBackListener) {
		JSONObject resultJson = new JSONObject();
		try {
			resultJson.put("msg", message);
			resultJson.put("result", "1");
			if (callBackListener != null) {
				callBackListener.receiveDataFromPayment(resultJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendInitCallback(final String message, final String result, onInitCallBackListener initCallBackListener) {
		JSONObject resultJson = new JSONObject();
		try {
			resultJson.put("msg", message);
			resultJson.put("result", result);
			if (initCallBackListener != null) {
				initCallBackListener.receiveDataFromInit(resultJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the "error" field of a JSON body as the message. An empty body sends nothing. A
	 * body that is not JSON, or has no "error" field (get throws JSONException), is forwarded
	 * whole as the message through sendErrorCallback.
	 */
	public static void sendParsedError(final String body, onCallBackListener callBackListener) {
		if (TextUtils.isEmpty(body)) {
			return;
		}
		try {
			final JSONObject jsonDecode = new JSONObject(body);
			JSONObject resultJson = new JSONObject();
			resultJson.put("msg", jsonDecode.get("error"));
			resultJson.put("result", "1");
			if (callBackListener != null) {
				callBackListener.receiveDataFromPayment(resultJson.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendErrorCallback(body, callBackListener);
		}
	}
}
