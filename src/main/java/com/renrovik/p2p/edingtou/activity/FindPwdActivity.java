/*
 * Resets a forgotten login password in two network steps. The code link sends the entered phone
 * number to request an SMS verification code. The confirm button sends the phone number, the code
 * and the Base64-encoded new password to the reset request. Both replies come back through the
 * inner handler, which tells them apart by message code. A sent code starts the countdown on the
 * code link, and a successful reset shows a dialog whose button opens the login screen and closes
 * this one.
 */
package com.renrovik.p2p.edingtou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.util.TimeCount;

import java.util.HashMap;

public class FindPwdActivity extends BaseFragmentActivity {
	private EditText phonenum, phone_vertifycode, newpwd;
	private Button confirm;
	private TextView gain_phone_vertifycode;
	private Intent intent;
	private String phonenumval, phone_vertifycodeval, newpwdval;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.findpwd, "找回密码");
		initview();
	}
	/*
	 * 初始化控件和组件
	 */
	TimeCount timer;
	private void initview() {
		// One timer is created per screen and reused; it is bound to the code link and started
		// only after the server confirms the code was sent.
		timer = new TimeCount(120000, 1000);
		phonenum = (EditText) findViewById(R.id.phonenum);
		phone_vertifycode = (EditText) findViewById(R.id.phone_vertifycode);
		newpwd = (EditText) findViewById(R.id.newpwd);
		confirm = (Button) findViewById(R.id.confirm);
		gain_phone_vertifycode = (TextView) findViewById(R.id.get_phone_vertifycode);
		ClickUtil.setClickListener(listener, gain_phone_vertifycode, confirm);
	}
	/*
	 * 获取手机验证吗
	 */
	private void getPhoneVertifyCode() {
		
		phonenumval = phonenum.getText().toString();
		HashMap<String, String> map = new HashMap<String, String>();
		// An empty number shows a prompt and sends nothing; a non-empty number must also pass
		// CheckUtil.isPhoneNum before the request goes out.
		if (phonenumval.length() == 0) {
			showError(R.string.findpwd_phone);
			
		} else {
			if(!CheckUtil.isPhoneNum(phonenumval)){
				showError(R.string.input_right_phone);
				return;
			}
			map.put("userMobilePhones", phonenumval);
			map.put("type", "4");
			RequestCommant requestcommand = new RequestCommant();
			requestcommand.requestGetPhoneCode(new requestHandler(this), this,
					map);
		}
	}
	/*
	 * 忘记密码
	 */
	private void forgetpwd() {
		phonenumval = phonenum.getText().toString();
		phone_vertifycodeval = phone_vertifycode.getText().toString();
		newpwdval = newpwd.getText().toString();
		HashMap<String, String> map = new HashMap<String, String>();
		// Checks run in this order and only the first failure is shown: empty phone, bad phone
		// format, empty code, empty password, then a password failing CheckUtil.isPassword.
		if (phonenumval.length() == 0) {
			showError(R.string.findpwd_phone);
		}else if(!CheckUtil.isPhoneNum(phonenumval)){
			showError(R.string.input_right_phone);
		}else if (phone_vertifycodeval.length() == 0) {
			showError(R.string.findpwd_phone_verfycode);
		} else if (newpwdval.length() == 0) {
			showError(R.string.input_login_psw);
		} else if(!CheckUtil.isPassword(newpwdval)){
			showError(R.string.regist_psw_hit);
		}else {
			map.put("userMobilePhones", phonenumval);
			map.put("validateCode", phone_vertifycodeval);
			// The password is turned into bytes with the platform default charset and passed
			// through Base64Utils.encode before it goes into the request.
			map.put("newPswd", Base64Utils.encode(newpwdval.getBytes()));
			RequestCommant requestcommand = new RequestCommant();
			requestcommand.requestForgetPwd(new requestHandler(this), this,
					map);
		}
	}
	/*
	 * 处理页面联网结果的handler
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			FindPwdActivity activity = (FindPwdActivity) mActivity.get();
			// A reply can arrive after the activity reference is gone or the screen is closing;
			// returning here keeps it from touching a finished screen.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// The two message codes are checked independently; on a failure command.resData is
			// cast to String and shown as the error text.
			if (msg.what == Constants.GET_PHONE_VERRIFYCODE) {
				if (command.isSuccess) {
					timer.setTextView(gain_phone_vertifycode);
					timer.start();
					showError(R.string.have_get_phone_autocode);
				} else {
					showError((String) command.resData);
				}
			}
			if (msg.what == Constants.FORGET_PWD) {
				if (command.isSuccess) {
					ShowErrorDialogUtil.showSuccesDialog(FindPwdActivity.this,
							"新密码设置成功!",
							new EdingTouDialog.DeKuShuDialogListener() {

								// Only this dialog button acts: it opens the login screen and
								// finishes this activity, while the other two callbacks do
								// nothing.
								@Override
								public void OnPreviousButtonClicked(
										EdingTouDialog dialog) {
									intent = new Intent(FindPwdActivity.this,
											Loginactivity.class);
									startActivity(intent);
									FindPwdActivity.this.finish();
								}

								@Override
								public void OnNextButtonClicked(
										EdingTouDialog dialog) {
									
								}

								@Override
								public void OnMiddleButtonClicked(
										EdingTouDialog dialog) {
									
								}
							});
				} else {
					showError((String) command.resData);
				}

			}
		}

	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Dispatches by view id; only the code link and the confirm button are registered in
			// initview.
			switch (v.getId()) {
			case R.id.get_phone_vertifycode:
				getPhoneVertifyCode();
				break;
			case R.id.confirm:
				forgetpwd();
				break;
			default:
				break;
			}
		}
	};

}
