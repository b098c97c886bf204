/*
 * Input checks for a phone number, password, positive integer and real name, a cleaner for ID-card
 * input, and an MD5 of the installed APK file. The checks match the whole string and throw when
 * given null.
 */
package com.renrovik.p2p.edingtou.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 输入校验
 */
public class CheckUtil {

	/**
	 * 11位手机号码，1开头
	 */
	public static boolean isPhoneNum(String phone) {
		return phone.matches("1\\d{10}");
	}

	/**
	 * 密码长度6-16，至少包含数字、字母、符号组合任意两种
	 */
	public static boolean isPassword(String pwd) {
		// Each lookahead rejects a string made of one kind only, so 123456 fails while abc123
		// passes.
		return pwd.matches("(?![0-9]+$)(?![a-zA-Z]+$)(?!\\p{Punct}+$)[0-9a-zA-Z\\p{Punct}]{6,16}");
	}

	/**
	 * 大于0的整数
	 */
	public static boolean isIntval(String num) {
		return num.matches("[1-9]\\d*");
	}

	/**
	 * 真实姓名：至少两个汉字，少数民族姓名可用·分隔
	 */
	public static boolean isEdingtouName(String name) {
		// The pattern alone would accept a single character; the length test rejects it.
		return name.length() >= 2 && name.matches("[\\u4e00-\\u9fa5]+(\\u00b7[\\u4e00-\\u9fa5]+)*");
	}

	/**
	 * 整理身份证号输入：只保留数字和X，x转为大写
	 */
	public static String normalizeIdCard(String idCard) {
		return idCard.replaceAll("[^0-9Xx]", "").toUpperCase();
	}

	/**
	 * 安装包的MD5(32位小写)，读取失败时为""
	 */
	public static String getAPKMD5(Context context) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(context.getPackageCodePath());
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					md5.update(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			// Padding to 32 digits keeps leading zero digits that BigInteger would drop.
			return String.format("%032x", new BigInteger(1, md5.digest()));
		} catch (Exception e) {
			return "";
		}
	}
}
