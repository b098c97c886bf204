/*
 * Collects the OS version, maker, model, Android ID and package name into one JSON string for the
 * payment page. Each value passes through clean before it is put.
 */
package com.torsazo.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.torsazo.utils.TextSanitizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息(JSON), 供收银台页面调用
 */
final class DeviceInfoProvider {
	final Context context;

	DeviceInfoProvider(Context context) {
		this.context = context;
	}

	String getDeviceInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("osType", "android");
			info.put("osVersion", clean(Build.VERSION.RELEASE));
			info.put("manufacturer", clean(Build.MANUFACTURER));
			info.put("deviceModel", clean(Build.MODEL));
			info.put("deviceId", clean(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
			info.put("packageName", clean(context.getPackageName()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info.toString();
	}

	private static String clean(String value) {
		// Null becomes "" because JSONObject.put with a null value removes the key instead of
		// storing it. Non-printable characters are then stripped.
		return value == null ? "" : TextSanitizer.replaceNonPrintable(value, "");
	}
}
