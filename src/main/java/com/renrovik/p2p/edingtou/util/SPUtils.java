/*
 * Keeps settings in the one private preferences file share_data, storing only booleans and
 * strings.
 */
package com.renrovik.p2p.edingtou.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置(手势密码、是否从后台返回等)，存在同一个preferences文件里
 */
public class SPUtils {

	public static final String FILE_NAME = "share_data";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 按值的类型保存：Boolean存为boolean，其余存为字符串
	 */
	public static void put(Context context, String key, Object object) {
		SharedPreferences.Editor editor = getSp(context).edit();
		if (object instanceof Boolean) {
			editor.putBoolean(key, (Boolean) object);
		} else {
			// Anything else, numbers and null included, is stored as its String.valueOf text: 3
			// becomes "3" and null becomes "null".
			editor.putString(key, String.valueOf(object));
		}
		editor.commit();
	}

	/**
	 * 按默认值的类型读取，没有时返回默认值
	 */
	public static Object get(Context context, String key, Object defaultObject) {
		SharedPreferences sp = getSp(context);
		// Reading a key stored as a boolean with a string default, or the reverse, throws
		// ClassCastException from SharedPreferences.
		if (defaultObject instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		}
		// A non-Boolean default is turned into text too, so callers get a String back and must
		// parse numbers themselves.
		return sp.getString(key, String.valueOf(defaultObject));
	}

	/**
	 * 清除全部数据
	 */
	public static void clear(Context context) {
		getSp(context).edit().clear().commit();
	}
}
