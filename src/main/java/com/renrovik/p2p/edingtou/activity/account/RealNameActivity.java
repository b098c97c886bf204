/*
 * Collects a real name and an ID card number, checks them locally, and sends a certification
 * request along with the stored userId and randomCode. The login object is read once in initView.
 * Only the approve button is wired, and it triggers certification(). On success a dialog appears.
 * Its previous button saves the name through SPUtils, opens AccountMangementActivity and finishes
 * this activity. On failure the server's message is shown.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.annotation.SuppressLint;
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
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.IDCardUtil;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

public class RealNameActivity extends BaseFragmentActivity {
	private Button approve_bt;
	private EditText inputName;
	private EditText inputIdCard;
	private String idCardVal;
	private String userIdentityNum;
	private String randomCode;
	private String userId;
	private String userName;
	private Intent intent;
	private UserLoginBodyVo userinfo;

	private SerialUtils serialutols;

	/**
	 * One listener dispatches by view id. initView registers it only on approve_bt, so every other
	 * id falls through to default.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.approve_bt:
				certification();
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_realname, "实名认证");
		initView();

	}

	private void initView() {
		serialutols = new SerialUtils();
		try {
			userinfo = SerialUtils.deSerialization(serialutols
					.getObject(RealNameActivity.this));
			// If deserialization throws, the exception is only printed and userId and randomCode
			// stay null.
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		approve_bt = (Button) findViewById(R.id.approve_bt);
		inputName = (EditText) findViewById(R.id.inputname_et);
		inputIdCard = (EditText) findViewById(R.id.inputidcard_et);
		ClickUtil.setClickListener(listener, approve_bt);
	}

	private void certification() {
		 
		// The name is trimmed here. The ID number is passed on raw, and normalizeIdCard handles it
		// below.
		userName = inputName.getText().toString().trim();
		userIdentityNum = inputIdCard.getText().toString();
		// An empty raw ID number is rejected before normalizing. After that the checks run in
		// order: empty name, name format, empty normalized ID, ID format. Only the first one that
		// fails is shown and no request is sent.
		if (userIdentityNum.equals("") || userIdentityNum == null) {
			showError("请输入身份证号码");
		} else {
			// The normalized value, not the raw input, is what gets validated and sent as
			// userIdentityNum.
			idCardVal = CheckUtil.normalizeIdCard(userIdentityNum);
			if (userName.length() == 0) {
				showError("请输入真实姓名");
			} else if (!CheckUtil.isEdingtouName(userName)) {
				showError("对不起，您输入的真实姓名格式不正确，请重新输入");
			} else if (idCardVal.length() == 0) {
				showError("请输入身份证号码");
			} else if (!IDCardUtil.isIDCard(idCardVal)) {
				showError("对不起，您输入的身份证号码格式不正确，请重新输入");
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("userId", userId);
				map.put("randomCode", randomCode);
				map.put("userName", userName);
				map.put("userIdentityNum", idCardVal);
				RequestCommant requestCommant = new RequestCommant();
				// The request carries the trimmed name and the normalized ID, and the reply goes
				// to a new requestHandler.
				requestCommant.requestCertificate(new requestHandler(this), this, map);
			}

		}
	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RealNameActivity activity = (RealNameActivity) mActivity.get();
			// Replies are ignored once the activity is gone or finishing, so no dialog is opened
			// on a closed screen.
			if (activity != null && !activity.isFinishing()) {
				if (msg.what == Constants.CERTIFICATION_INFO) {
					if (command.isSuccess) {
						// A success does not navigate right away. Navigation waits until the
						// dialog's previous button is tapped, and the next and middle callbacks do
						// nothing.
						ShowErrorDialogUtil.showSuccesDialog(RealNameActivity.this, "认证成功!",
							new EdingTouDialog.DeKuShuDialogListener() {
								@Override
								public void OnPreviousButtonClicked(EdingTouDialog dialog) {
									// Stores the userName field set by the last certification()
									// call, which is the name that was just certified.
									SPUtils.put(getApplicationContext(), "userName", userName);
									intent = new Intent(RealNameActivity.this, AccountMangementActivity.class);
									startActivity(intent);
									finish();
								}

								@Override
								public void OnNextButtonClicked(EdingTouDialog dialog) {
								}

								@Override
								public void OnMiddleButtonClicked(EdingTouDialog dialog)
									{}
					});
					} else {
						// On failure, resData carries the error text.
						showError((String) command.resData);
					}
				}
			}
		}

	}
}
