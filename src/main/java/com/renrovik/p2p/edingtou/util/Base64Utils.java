/*
 * Wraps Android's Base64 to encode bytes on one line without breaks.
 */
package com.renrovik.p2p.edingtou.util;

import android.util.Base64;

public class Base64Utils {

	/**
	 * 标准Base64编码，不换行
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
