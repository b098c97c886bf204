/*
 * Shows the coupon rule layout in a dialog with a theme the caller chooses; only the closed view
 * is wired, its click goes to the listener, and nothing here dismisses the dialog.
 */
package com.renrovik.p2p.edingtou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renrovik.p2p.edingtou.R;

/**
 * 加息规则弹框，规则页面显示在webcontent里，关闭按钮交给监听处理
 */
public class RaiseCouponRlueDialog extends Dialog {

	public RaiseCouponRlueDialog(Context context, int theme, final LeaveMyDialogListener listener) {
		super(context, theme);
		setContentView(R.layout.coupon_rule_dialog);
		findViewById(R.id.closed).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
	}

	public interface LeaveMyDialogListener {
		void onClick(View view);
	}
}
