/*
 * Masks a phone number for display.
 */
package com.renrovik.p2p.edingtou.util;

public class HidePhoneNum {

	/**
	 * 手机号中间四位显示为*，如138****5678；null或不足11位原样返回
	 */
	public static String hidephone(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		// Keeps characters 0-2 and 7-10 with four stars between, so any text past the eleventh
		// character is dropped.
		return phone.substring(0, 3) + "****" + phone.substring(7, 11);
	}
}
