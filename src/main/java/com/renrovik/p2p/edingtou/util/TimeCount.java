/*
 * Counts down on a resend-code button. Call setTextView before start, because onTick and onFinish
 * both write to that view.
 */
package com.renrovik.p2p.edingtou.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;

/**
 * 获取短信验证码倒计时：计时中按钮不可点并显示剩余秒数，结束后可重新获取
 */
public class TimeCount extends CountDownTimer {

	private TextView textView;

	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		textView.setEnabled(false);
		// Integer division truncates, so 59,500 ms left shows 59.
		textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		textView.setText(R.string.re_get_phone_vertifycode);
		// The button is enabled again only here, so it stays disabled for the whole countdown.
		textView.setEnabled(true);
	}
}
