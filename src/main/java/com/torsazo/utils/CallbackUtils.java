package com.torsazo.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.torsazo.callback.onCallBackListener;
import com.torsazo.callback.onInitCallBackListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallbackUtils {
	public static String getSdkDirectory() {
		String cacheDirectory;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "torsazo";
		} else {
			cacheDirectory = Environment.getDataDirectory().getPath() + File.separator + "torsazo";
		}
		return cacheDirectory;
	}

	public static void sendErrorCallback(final String message, onCallBackListener paramCallBack) {
		JSONObject jsonCert = new JSONObject();
		try {
			jsonCert.put("msg", message);
			jsonCert.put("result", "1");
			if (paramCallBack != null) {
				paramCallBack.receiveDataFromPayment(jsonCert.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendInitCallback(final String message, final String result, onInitCallBackListener paramInitCallBack) {
		JSONObject jsonCert = new JSONObject();
		try {
			jsonCert.put("msg", message);
			jsonCert.put("result", result);
			if (paramInitCallBack != null) {
				paramInitCallBack.receiveDataFromInit(jsonCert.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void sendParsedError(final String body, onCallBackListener paramCallBack) {
		if (TextUtils.isEmpty(body)) {
			return;
		}
		try {
			final JSONObject jsonDecode = new JSONObject(body);
			JSONObject jsonCert = new JSONObject();
			jsonCert.put("msg", jsonDecode.get("error"));
			jsonCert.put("result", "1");
			if (paramCallBack != null) {
				paramCallBack.receiveDataFromPayment(jsonCert.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			sendErrorCallback(body, paramCallBack);
		}
	}
}
