/*
 * Wires the three parts of a title_bar view: the middle shows the title, the right button stays
 * hidden until setRightBar is called, and the left part finishes the owning activity.
 */
package com.renrovik.p2p.edingtou.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;

/**
 * 标题栏(titlebar)：左边返回，中间标题，右边按钮默认隐藏
 */
public class CustomTitleBar {

	private View leftBar;
	private TextView rightBar;

	public CustomTitleBar(final Activity activity, View titleBar, String title) {
		leftBar = titleBar.findViewById(R.id.left_bar);
		rightBar = (TextView) titleBar.findViewById(R.id.right_bar);
		((TextView) titleBar.findViewById(R.id.middle_bar)).setText(title);
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		rightBar.setVisibility(View.INVISIBLE);
		leftBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/**
	 * 显示右边按钮
	 */
	public void setRightBar(String text) {
		rightBar.setText(text);
		rightBar.setVisibility(View.VISIBLE);
	}

	public View getRightBar() {
		return rightBar;
	}

	public View getLeftBar() {
		return leftBar;
	}
}
