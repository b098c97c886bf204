/*
 * Passes a message to Android's log at verbose level under the given tag.
 */
package com.torsazo.utils;

import android.util.Log;

public final class LogUtils {
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
	}
}
