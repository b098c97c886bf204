/*
 * First step of changing the bound mobile number: proving control of the current number with an
 * SMS code. init loads the user id, random code and current phone from the serialized login record
 * and shows the number masked. The get-code button requests an SMS for that number, and the next
 * button sends the typed code for verification. Both requests use type "2" and report back through
 * requestHandler, which picks its branch by msg.what. The handler starts the resend countdown
 * after a successful send and opens ChangePhoneNumSecondActivity after a successful check.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.HidePhoneNum;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.util.TimeCount;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

public class ChangePhoneNumFirstActivity extends BaseFragmentActivity {

	private EditText phoneVerifycode;
	private TextView getPhoneVerifyCode, phoneNum;
	private Button next;
	/**
	 * code holds the value read from the input when next was last pressed; the handler checks it
	 * again before navigating.
	 */
	private String userId, randomCode, oldphoneNum, code;
	private TimeCount timeCount;
	private SerialUtils serialutols;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.change_phone_number_first, "修改手机号码");
		init();
	}

	private void init() {
		serialutols = new SerialUtils();
		try {
			UserLoginBodyVo userinfo = SerialUtils
					.deSerialization(serialutols.getObject(this));
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
			// If loading fails, oldphoneNum stays null, and that null is what reaches hidephone
			// and both requests.
			oldphoneNum = userinfo.getBody().getUserMobilePhones();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		phoneNum = (TextView) findViewById(R.id.old_phonenum);
		phoneNum.setText(HidePhoneNum.hidephone(oldphoneNum));
		getPhoneVerifyCode = (TextView) findViewById(R.id.get_phone_vertifycode);
		phoneVerifycode = (EditText) findViewById(R.id.phone_vertifycode);
		next = (Button) findViewById(R.id.next);
		// One countdown object serves every resend; it is tied to the get-code view only at the
		// moment it starts.
		timeCount = new TimeCount(120000, 1000);
		ClickUtil.setClickListener(listener, getPhoneVerifyCode, next);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.get_phone_vertifycode:
				getPhoneVertifyCode();

				break;
			case R.id.next:
				code = phoneVerifycode.getText().toString();
				// An empty input only shows a prompt; nothing is sent to the server.
				if (code != null && !"".equals(code)) {
					changePhoneNum();
				} else {
					ChangePhoneNumFirstActivity.this.showError("请输入验证码");
				}
				break;
			default:
				break;
			}

		}
	};

	private void changePhoneNum() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("randomCode", randomCode);
		// Sends the same number and type used when the code was requested, together with the typed
		// code.
		map.put("userMobilePhones", oldphoneNum);
		map.put("validateCode", code);
		map.put("type", "2");
		RequestCommant command = new RequestCommant();
		command.requestChangePhone(new requestHandler(this), this, map);
	}

	private void getPhoneVertifyCode() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userMobilePhones", oldphoneNum);
		map.put("type", "2");
		RequestCommant command = new RequestCommant();
		command.requestGetPhoneCode(new requestHandler(this),
				ChangePhoneNumFirstActivity.this, map);
	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ChangePhoneNumFirstActivity activity = (ChangePhoneNumFirstActivity) mActivity
					.get();
			if (activity != null && !activity.isFinishing()) {
				if (msg.what == Constants.GET_PHONE_VERRIFYCODE) {
					if (command.isSuccess) {
						ShowErrorDialogUtil.showErrorDialog(activity, "短信验证码已发送至您的手机",new EdingTouDialog.DeKuShuDialogListener() {
							
							@Override
							public void OnPreviousButtonClicked(EdingTouDialog dialog) {
								// The countdown starts only after the user dismisses the notice,
								// not as soon as the server replies.
								dialog.dismiss();
								timeCount.setTextView(getPhoneVerifyCode);
								timeCount.start();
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

				else if (msg.what == Constants.MODIFY_PHONE) {
					if (command.isSuccess) {
						// On success the second step opens while this screen is not finished, so
						// it stays underneath and back returns to it.
						if (code != null && !"".equals(code)) {
							Intent intent = new Intent(
									ChangePhoneNumFirstActivity.this,
									ChangePhoneNumSecondActivity.class);
							startActivity(intent);
						}
					} else {
						showError((String) command.resData);
					}
				}
			}
		}

	}
}
