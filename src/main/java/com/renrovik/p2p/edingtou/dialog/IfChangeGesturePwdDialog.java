/*
 * Builds the confirm dialog from its layout and exposes the cancel and confirm views as public
 * fields; no click handling is set here, so the caller attaches listeners and dismisses it.
 */
package com.renrovik.p2p.edingtou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renrovik.p2p.edingtou.R;

/**
 * 修改手势密码需重新登录的确认框；按钮的点击由调用者设置
 */
public class IfChangeGesturePwdDialog extends Dialog {

	/** 取消(dialog_cancel) */
	public View left;
	/** 确认(dialog_sure) */
	public View right;

	public IfChangeGesturePwdDialog(Context context) {
		super(context, R.style.myDialogTheme);
		setContentView(R.layout.if_change_gesturepwd_dialog);
		left = findViewById(R.id.dialog_cancel);
		right = findViewById(R.id.dialog_sure);
	}
}
