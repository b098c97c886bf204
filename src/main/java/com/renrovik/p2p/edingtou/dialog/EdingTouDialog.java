/*
 * A dialog with a content text and three buttons, themed with myDialogTheme; a click on any of the
 * buttons first calls the matching listener method with this dialog and then closes it. The text
 * view and the outer buttons are exposed so callers can set their text after construction.
 */
package com.renrovik.p2p.edingtou.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.util.ClickUtil;

/**
 * 提示框：内容文字和"上一个/中间/下一个"三个按钮，点击按钮先回调监听再关闭
 */
public class EdingTouDialog extends Dialog implements View.OnClickListener {

	private DeKuShuDialogListener listener;
	private TextView dialogContentTxt;
	private TextView previousBtn;
	private TextView nextBtn;

	public EdingTouDialog(Context context, DeKuShuDialogListener listener) {
		// Any layout passed to the other constructor needs the same ids: dialogContentTxt,
		// previousBtn, middleBtn and nextBtn.
		this(context, R.layout.show_dialog, listener);
	}

	/**
	 * @param layoutResId show_dialog或showdialog
	 */
	public EdingTouDialog(Context context, int layoutResId, DeKuShuDialogListener listener) {
		super(context, R.style.myDialogTheme);
		this.listener = listener;
		setContentView(layoutResId);
		dialogContentTxt = (TextView) findViewById(R.id.dialogContentTxt);
		previousBtn = (TextView) findViewById(R.id.previousBtn);
		nextBtn = (TextView) findViewById(R.id.nextBtn);
		ClickUtil.setClickListener(this, previousBtn, findViewById(R.id.middleBtn), nextBtn);
	}

	@Override
	public void onClick(View v) {
		// With a null listener a button still closes the dialog.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.previousBtn:
				listener.OnPreviousButtonClicked(this);
				break;
			case R.id.middleBtn:
				listener.OnMiddleButtonClicked(this);
				break;
			case R.id.nextBtn:
				listener.OnNextButtonClicked(this);
				break;
			}
		}
		// Runs after the callback, so the listener sees the dialog still showing but cannot keep
		// it open.
		dismiss();
	}

	public TextView getDialogContentTxt() {
		return dialogContentTxt;
	}

	public TextView getPreviousBtn() {
		return previousBtn;
	}

	public TextView getNextBtn() {
		return nextBtn;
	}

	public interface DeKuShuDialogListener {
		void OnPreviousButtonClicked(EdingTouDialog dialog);

		void OnNextButtonClicked(EdingTouDialog dialog);

		void OnMiddleButtonClicked(EdingTouDialog dialog);
	}
}
