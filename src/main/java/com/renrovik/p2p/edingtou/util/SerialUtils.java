/*
 * Saves the logged-in user as a Java-serialized, Base64-encoded string under key person in the
 * preferences file person. serialize produces that text and saveObject stores it. getObject reads
 * the text back, and deSerialization rebuilds a UserLoginBodyVo from it. Saved text only reads
 * back while the stored class stays serialization-compatible.
 */
package com.renrovik.p2p.edingtou.util;

import android.content.Context;
import android.util.Base64;

import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 登录用户信息序列化后保存在"person"里，退出登录时清空
 */
public class SerialUtils {

	private static final String PREFS = "person";
	private static final String KEY = "person";

	/**
	 * 保存的登录信息，未登录时为null
	 */
	public String getObject(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
	}

	public void saveObject(String data, Context context) {
		// commit writes synchronously, and null data removes the key, so getObject returns null
		// again.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, data).commit();
	}

	public static String serialize(Object object) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(object);
		// Closing flushes the object stream, so toByteArray below sees every byte written.
		out.close();
		return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * serialize的逆过程；没有保存的登录信息(null)时抛IOException
	 */
	public static UserLoginBodyVo deSerialization(String data) throws IOException,
			ClassNotFoundException {
		if (data == null) {
			throw new IOException("no saved login");
		}
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(
				Base64.decode(data, Base64.NO_WRAP)));
		try {
			// A stored object of another class fails this cast with ClassCastException, and
			// finally closes the stream either way.
			return (UserLoginBodyVo) in.readObject();
		} finally {
			in.close();
		}
	}
}
