/*
 * Validates an 18-character ID number by its format, its birth date and its check character.
 */
package com.renrovik.p2p.edingtou.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18位居民身份证号校验
 */
public class IDCardUtil {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 17位数字加校验位(数字或X)，出生日期有效，校验位按ISO 7064 MOD 11-2计算
	 */
	public static boolean isIDCard(String idCard) {
		if (!idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects impossible days such as February 30 instead of rolling them
		// into the next month.
		format.setLenient(false);
		try {
			Date birthday = format.parse(idCard.substring(6, 14));
			if (birthday.after(new Date())) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// The weighted sum of the first 17 digits, mod 11, picks the expected check character:
		// remainder 2 requires 'X', and a lowercase x passes through toUpperCase.
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}
}
