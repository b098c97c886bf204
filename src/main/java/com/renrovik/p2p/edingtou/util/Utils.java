/*
 * Debounces clicks with one static timestamp shared by every caller, so a second click anywhere
 * within 500 ms counts as fast.
 */
package com.renrovik.p2p.edingtou.util;

import android.os.SystemClock;

public class Utils {

	/** 两次点击的最短间隔(毫秒) */
	private static final long DOUBLE_CLICK_INTERVAL = 500;

	/** 上一次点击的时间，-1为还没有点击 */
	private static long lastClickTime = -1;

	/**
	 * 距上一次点击不到500毫秒时返回true
	 */
	public static boolean isFastDoubleClick() {
		long time = SystemClock.elapsedRealtime();
		// The time is recorded even for a fast click, so taps every 300 ms keep returning true.
		boolean fast = lastClickTime >= 0 && time >= lastClickTime && time - lastClickTime < DOUBLE_CLICK_INTERVAL;
		lastClickTime = time;
		return fast;
	}
}
