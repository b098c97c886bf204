/*
 * Changes the user's login password. init loads the user id and random code from the serialized
 * login record and wires the confirm button to changePwd. changePwd validates the three fields
 * and, if all pass, sends the old and new passwords Base64-encoded to the server. The response
 * arrives in requetHandle. On success a dialog confirms the change, and its button opens
 * AccountMangementActivity and closes this screen; otherwise the server's message is shown.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

public class ChangeLoginPwdActivity extends BaseFragmentActivity {
	private Button confirm;
	private EditText oldPwd, newPwd, confirmNewPwd;
	private String userId, randomCode, confirmNewPwdval, oldPwdval, newPwdval;
	private Intent intent;
	private SerialUtils serialutols;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.change_login_password, "修改登录密码");
		init();
	}

	private void init() {
		serialutols = new SerialUtils();
		// Failures here are only printed; userId and randomCode then remain null and go into the
		// request map as such.
		try {
			UserLoginBodyVo userinfo = SerialUtils
					.deSerialization(serialutols.getObject(this));
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		oldPwd = (EditText) findViewById(R.id.old_pwd);
		newPwd = (EditText) findViewById(R.id.new_pwd);
		confirmNewPwd = (EditText) findViewById(R.id.confirm_new_pwd);
		confirm = (Button) findViewById(R.id.confirm);
		ClickUtil.setClickListener(listener, confirm);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		Intent intent = null;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.confirm:
				changePwd();
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Checks run top to bottom and stop at the first failure. The old password must be present and
	 * well-formed, the new password present and well-formed, and the confirmation present and
	 * equal to the new one. For example, new "abc123" with confirmation "abc124" passes every
	 * check up to the equality test and shows the mismatch message.
	 */
	private void changePwd() {
		oldPwdval = oldPwd.getText().toString();
		newPwdval = newPwd.getText().toString();
		confirmNewPwdval = confirmNewPwd.getText().toString();
		if (oldPwdval.length() == 0) {
			showError(R.string.input_old_pwd);
		} else if (!CheckUtil.isPassword(oldPwdval)) {
			showError(R.string.input_new_pwd_wrong_type);
		} else if (newPwdval.length() == 0) {
			showError(R.string.input_new_pwd);
		} else if (!CheckUtil.isPassword(newPwdval)) {
			showError(R.string.input_new_pwd_wrong_type);
		} else if (confirmNewPwdval.length() == 0) {
			showError(R.string.input_pwd_again);
		} else if (!newPwdval.equals(confirmNewPwdval)) {
			showError(R.string.confirm_change_wrong);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("randomCode", randomCode);
			// getBytes() uses the platform default charset, so the encoded text for non-ASCII
			// passwords depends on the device default.
			map.put("oldPswd", Base64Utils.encode(oldPwdval.getBytes()));
			map.put("newPswd", Base64Utils.encode(newPwdval.getBytes()));

			RequestCommant command = new RequestCommant();
			command.requestChangePwd(new requetHandle(this), this, map);
		}

	}

	private class requetHandle extends BaseHandler {

		public requetHandle(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ChangeLoginPwdActivity activity = (ChangeLoginPwdActivity) mActivity
					.get();
			// Responses are ignored when the activity is gone or finishing, or when the message is
			// not the password-change result.
			if (activity != null && !activity.isFinishing() && msg.what == Constants.MODIFY_PWD) {
				if (command.isSuccess) {
					ShowErrorDialogUtil.showSuccesDialog(ChangeLoginPwdActivity.this, "登录密码修改成功!", new EdingTouDialog.DeKuShuDialogListener() {
						
						@Override
						public void OnPreviousButtonClicked(EdingTouDialog dialog) {
							// Navigation waits until the user presses the dialog's button; only
							// then is this screen finished, before the dialog is dismissed.
							intent = new Intent(getApplicationContext(),
									AccountMangementActivity.class);
							startActivity(intent);
							finish();
							dialog.dismiss();
						}
						
						@Override
						public void OnNextButtonClicked(EdingTouDialog dialog) {
						}
						
						@Override
						public void OnMiddleButtonClicked(EdingTouDialog dialog) {
						}
					});
				} else {
					showError((String) command.resData);
				}
			}
		}
	}
}
