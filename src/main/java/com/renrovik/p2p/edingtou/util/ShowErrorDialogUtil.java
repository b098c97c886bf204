/*
 * Builds and shows EdingTouDialog prompts; each call creates a new dialog and shows it at once.
 * One-button prompts go through showOneButton, which shows an icon and leaves only the previous
 * button, labelled 确定. Two-button prompts hide the icon and the middle button and show both
 * previous and next with the labels given. showUsableCouponDialog uses the showdialog layout
 * instead and fills its two text areas.
 */
package com.renrovik.p2p.edingtou.util;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog.DeKuShuDialogListener;

/**
 * 弹出各种提示框(EdingTouDialog)
 */
public class ShowErrorDialogUtil {

	/**
	 * 错误提示，只有"确定"
	 */
	public static void showErrorDialog(Activity activity, String msg) {
		showErrorDialog(activity, msg, null);
	}

	/**
	 * 错误提示，"确定"回调OnPreviousButtonClicked
	 */
	public static void showErrorDialog(Activity activity, String msg, DeKuShuDialogListener listener) {
		// The error icon is the only difference from showSuccesDialog, which takes the same
		// one-button path.
		showOneButton(activity, msg, R.drawable.dialog_error_icon, listener);
	}

	/**
	 * 成功提示，"确定"回调OnPreviousButtonClicked
	 */
	public static void showSuccesDialog(Activity activity, String msg, DeKuShuDialogListener listener) {
		showOneButton(activity, msg, R.drawable.alert_dialog_right, listener);
	}

	/**
	 * 去开通资金托管账户的提示："确定"回调OnPreviousButtonClicked，"取消"只关闭
	 */
	public static void showOpenAccountDialog(Activity activity, String msg, DeKuShuDialogListener listener) {
		// Fixed labels over showAlertInfoDialog: previous is 确定 and next is 取消.
		showAlertInfoDialog(activity, msg, "确定", "取消", listener);
	}

	/**
	 * 两个按钮的询问框，按钮文字由调用者给出
	 */
	public static void showAlertInfoDialog(Activity activity, String msg, String previousText,
			String nextText, DeKuShuDialogListener listener) {
		EdingTouDialog dialog = new EdingTouDialog(activity, listener);
		// Each variant sets the visibility of the image, middle button and next button itself
		// instead of relying on the default layout.
		dialog.findViewById(R.id.dialogImage).setVisibility(View.GONE);
		dialog.findViewById(R.id.middleBtn).setVisibility(View.GONE);
		dialog.getDialogContentTxt().setText(msg);
		dialog.getPreviousBtn().setText(previousText);
		dialog.getNextBtn().setText(nextText);
		dialog.getNextBtn().setVisibility(View.VISIBLE);
		dialog.show();
	}

	/**
	 * 加息券确认框(showdialog)：上方说明和下方收益率，previous取消，next确认
	 */
	public static void showUsableCouponDialog(Activity activity, Spanned msg, Spanned bottomMsg,
			DeKuShuDialogListener listener) {
		// final_tv must exist in the showdialog layout, or the setText call below fails with a
		// NullPointerException.
		EdingTouDialog dialog = new EdingTouDialog(activity, R.layout.showdialog, listener);
		dialog.getDialogContentTxt().setText(msg);
		((TextView) dialog.findViewById(R.id.final_tv)).setText(bottomMsg);
		dialog.show();
	}

	private static void showOneButton(Activity activity, String msg, int imageResId,
			DeKuShuDialogListener listener) {
		EdingTouDialog dialog = new EdingTouDialog(activity, listener);
		ImageView image = (ImageView) dialog.findViewById(R.id.dialogImage);
		image.setImageResource(imageResId);
		image.setVisibility(View.VISIBLE);
		dialog.findViewById(R.id.middleBtn).setVisibility(View.GONE);
		// Only the previous button stays visible, and its label is set below.
		dialog.getNextBtn().setVisibility(View.GONE);
		dialog.getDialogContentTxt().setText(msg);
		dialog.getPreviousBtn().setText("确定");
		dialog.show();
	}
}
