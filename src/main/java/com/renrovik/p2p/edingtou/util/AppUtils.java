/*
 * Holds one static flag read and reset by BaseFragmentActivity's gesture check.
 */
package com.renrovik.p2p.edingtou.util;

public class AppUtils {

	/**
	 * 返回应用时是否验证手势密码。每次调起支付前置为false，从支付界面返回时不验证，
	 * 之后BaseFragmentActivity.onResume又把它置回true。
	 */
	public static boolean isGo = true;
}
