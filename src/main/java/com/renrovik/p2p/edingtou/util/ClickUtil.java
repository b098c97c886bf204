/*
 * Attaches one click listener to every non-null view given, skipping nulls so optional views need
 * no check of their own.
 */
package com.renrovik.p2p.edingtou.util;

import android.view.View;

public class ClickUtil {

	/**
	 * 同一个监听设置给多个控件，为null的控件跳过
	 */
	public static void setClickListener(View.OnClickListener listener, View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(listener);
			}
		}
	}
}
