/*
 * Base64-encodes bytes as one line, since NO_WRAP adds no line breaks.
 */
package com.torsazo.utils;

import android.util.Base64;

/**
 * Base64编码
 */
public final class ByteEncoder {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
