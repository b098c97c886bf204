package com.renrovik.didiaao.fengfpay;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the payment parameters sent to the payment gateway: HMAC-MD5 of the UTF-8 bytes of the
 * concatenated values, keyed with the UTF-8 bytes of the merchant key, written as 32 lower-case
 * hex digits. The gateway computes the same value to check a request.
 */
public class FengfMd5 {

	public static String hmacSign(String value, String key) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacMD5"));
			byte[] digest = mac.doFinal(value.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder(digest.length * 2);
			for (byte b : digest) {
				hex.append(Character.forDigit((b >> 4) & 0xf, 16));
				hex.append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (GeneralSecurityException e) {
			// HmacMD5 is part of every Java and Android runtime.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
