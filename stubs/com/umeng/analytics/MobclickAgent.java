// Stand-in for the analytics SDK's MobclickAgent (com.umeng.analytics): nothing is sent anywhere;
// it only keeps the debug switch the application sets and logs it.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {

	private static boolean sDebugMode;

	public static void setDebugMode(boolean debugMode) {
		sDebugMode = debugMode;
		Log.i("MobclickAgent", "analytics stand-in, debug mode " + sDebugMode);
	}
}
