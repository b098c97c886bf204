/*
 * Gives the payment page random numbers and strings drawn from one shared SecureRandom, and AES
 * and RSA encryption with Base64 text in and out. AES output uses Base64.DEFAULT, which inserts
 * line breaks, while RSA encryption uses NO_WRAP.
 */
package com.torsazo.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 收银台页面调用的工具: 随机数, 随机字符串, AES与RSA加解密(结果为Base64)
 */
public final class SumapayUtils {
	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

	private static final SecureRandom RANDOM = new SecureRandom();

	/** [min, max] 之间的随机整数 */
	public static String getRandomNum(int min, int max) {
		// Example: min 3 and max 5 give nextInt(3) plus 3, so 3, 4 or 5. If max is below min, or
		// the span overflows int to zero or below, nextInt throws IllegalArgumentException.
		return String.valueOf(min + RANDOM.nextInt(max - min + 1));
	}

	/** 指定长度的随机字母数字串 */
	public static String getRandomStr(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is picked uniformly from the 62 letters and digits; a length of 0
			// gives "".
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	/** AES/ECB/PKCS5Padding, 密钥为key的UTF-8字节(16/24/32字节) */
	public static String encryptForAES(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes are used as they are, so there must be exactly 16, 24 or 32 of
		// them, or init throws InvalidKeyException.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.DEFAULT);
	}

	public static String decryptForAES(String data, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}

	/** RSA/ECB/PKCS1Padding, publicKey为Base64的X.509公钥 */
	public static String encryptByPublicKeyForRSA(String data, String publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
				.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
		// PKCS#1 padding limits the input to the modulus size minus 11 bytes, for example 117
		// bytes with a 1024-bit key; longer data makes doFinal throw.
		return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	/** privateKey为Base64的PKCS#8私钥 */
	public static String decryptByPrivateKeyForRSA(String data, String privateKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
		return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
	}
}
