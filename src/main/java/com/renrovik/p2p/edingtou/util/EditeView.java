/*
 * Adds a TextWatcher that keeps an amount field in money form, applying at most one correction per
 * call.
 */
package com.renrovik.p2p.edingtou.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditeView {

	/**
	 * 金额输入：最多两位小数，"."开头补成"0."，整数部分不以0开头
	 */
	public static void setPricePoint(EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				int dot = text.indexOf('.');
				// Editing s here fires this watcher again, so corrections repeat until none
				// applies: ".5" becomes "0.5", "12.345" (dot at 2, length 6) is cut to "12.34",
				// and "05" becomes "5".
				if (dot == 0) {
					s.insert(0, "0");
				} else if (dot > 0 && text.length() - dot > 3) {
					s.delete(dot + 3, text.length());
				} else if (text.length() > 1 && text.charAt(0) == '0' && text.charAt(1) != '.') {
					s.delete(0, 1);
				}
			}
		});
	}
}
