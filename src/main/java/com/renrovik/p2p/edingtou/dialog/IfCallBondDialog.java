/*
 * Confirmation dialog for a redemption: both the confirm and the cancel view forward their click
 * to the listener, which tells them apart by view id; the dialog never closes itself.
 */
package com.renrovik.p2p.edingtou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.util.ClickUtil;

/**
 * 赎回确认框，确认/取消交给监听处理
 */
public class IfCallBondDialog extends Dialog implements View.OnClickListener {

	private LeaveMyDialogListener listener;

	public IfCallBondDialog(Context context, int theme, LeaveMyDialogListener listener) {
		super(context, theme);
		this.listener = listener;
		setContentView(R.layout.if_call_bond_dialog);
		ClickUtil.setClickListener(this, findViewById(R.id.confirm), findViewById(R.id.cancel));
	}

	@Override
	public void onClick(View v) {
		// The listener is called without a null check, so it must be given.
		listener.onClick(v);
	}

	public interface LeaveMyDialogListener {
		void onClick(View v);
	}
}
