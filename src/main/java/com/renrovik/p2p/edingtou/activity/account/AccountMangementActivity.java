/*
 * Shows the account-management screen and routes its actions. Login data is deserialized from
 * local storage and used to request the user's details. This runs once from onCreate through init
 * and again in every onStart, so the first display sends two requests. The shared handler uses the
 * reply to fill the masked phone, the masked name and ID, and the opened-account label, and stores
 * the token, state and payment fields that the click listener needs later. Clicks open
 * sub-screens, send a logout request, show the gesture-password dialog, or start the payment SDK
 * with an HMAC-signed request to open an account or transfer funds out.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.didiaao.fengfpay.FengfMd5;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.IfChangeGesturePwdDialog;
import com.renrovik.p2p.edingtou.util.AppUtils;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.CertificateInfoBodyVo;
import com.renrovik.p2p.edingtou.vo.CertificateInfoVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.sdk.SumaPaySDK;

import java.io.IOException;
import java.util.HashMap;

/**
 * 账户管理页面
 */
public class AccountMangementActivity extends BaseFragmentActivity implements
		onCallBackListener {
	private TextView approve, hidePhoneNum, open_account;
	private RelativeLayout realName, changeLoginPwd, changePhoneNum,
			fundsTrusteeship, changeGesturesPassword;
	private SerialUtils serialutols;
	private UserLoginBodyVo userinfo;
	/**
	 * requstid and payType are set only by a successful USER_INFO reply and stay null before it;
	 * openAccount and moneyDeposit both send them.
	 */
	private String phonenum, userName, usermoblie, userId, randomCode,
			userIsOpen = "", username, idNum, userIdentityNum, token, payType,
			requstid;
	private Button logout;
	private Intent intent;
	private IfChangeGesturePwdDialog dialog;
	/**
	 * Account state from the server; "1" is treated as already opened, and any other value as not
	 * opened.
	 */
	private String state;
	private Boolean clickable = false;
	/**
	 * Name and identity number are copied unmasked from the reply for use in the account-opening
	 * request.
	 */
	private String usernames, usernumid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.account_management, "账户管理");
		init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		userInfo();
	}

	/**
	 * 初始化
	 */
	private void init() {
		userInfo();
		approve = (TextView) findViewById(R.id.approve);
		open_account = (TextView) findViewById(R.id.open_account);
		realName = (RelativeLayout) findViewById(R.id.real_name);
		hidePhoneNum = (TextView) findViewById(R.id.hide_phone_num);
		changeLoginPwd = (RelativeLayout) findViewById(R.id.login_pwd);
		changePhoneNum = (RelativeLayout) findViewById(R.id.phonenum);
		fundsTrusteeship = (RelativeLayout) findViewById(R.id.funds_trusteeship);
		changeGesturesPassword = (RelativeLayout) findViewById(R.id.gestures_password);
		logout = (Button) findViewById(R.id.logout);
		dialog = new IfChangeGesturePwdDialog(this);
		ClickUtil.setClickListener(oncliclistener, approve, changeLoginPwd,
				changePhoneNum, fundsTrusteeship, open_account,
				changeGesturesPassword, dialog.left, dialog.right, logout,
				realName);
	}

	/**
	 * 读取本地保存的登录信息并请求用户信息
	 */
	private void userInfo() {
		serialutols = new SerialUtils();
		try {
			// If reading the stored login fails, the exception is only printed and the fields keep
			// whatever values they had before.
			userinfo = SerialUtils.deSerialization(serialutols
					.getObject(AccountMangementActivity.this));
			phonenum = userinfo.getBody().getUserMobilePhones();
			userName = userinfo.getBody().getUserName();
			usermoblie = phonenum;
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
			userIdentityNum = userinfo.getBody().getUserIdentityNum();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// userId and randomCode default to empty strings, so the request map never carries null
		// for them.
		if (userId == null) {
			userId = "";
		}
		if (randomCode == null) {
			randomCode = "";
		}
		/**
		 * 请求获取用户信息
		 */
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		RequestCommant requestcommend = new RequestCommant();
		requestcommend.requestUserInfo(new requestHandler(this),
				AccountMangementActivity.this, hashmap);
	}

	/**
	 * 登出
	 */
	private void requestLogOut() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		hashmap.put("accountLoginName", phonenum);
		RequestCommant requstcommend = new RequestCommant();
		requstcommend.requestLogOut(new requestHandler(this), this, hashmap);
	}

	/**
	 * 页面联网处理handler
	 */
	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			AccountMangementActivity activity = (AccountMangementActivity) mActivity
					.get();
			if (activity == null || activity.isFinishing()) {
				return;
			}
			// On success the login is cleared in three places: the global application object, the
			// "person" preferences and SPUtils. HomeActivity is then started with type "finish",
			// set both as an extra and in its static field; this activity is not finished here.
			if (msg.what == Constants.LOG_OUT) {
				if (command.isSuccess) {
					mApplication.setUserloginbodyvo(null);// 退出登录清空全局mApplication信息
					SharedPreferences loginsp = getSharedPreferences("person",
							MODE_PRIVATE);
					loginsp.edit().clear().commit();
					SPUtils.clear(AccountMangementActivity.this);
					intent = new Intent(AccountMangementActivity.this,
							HomeActivity.class);
					intent.putExtra("type", "finish");
					HomeActivity.type = "finish";
					startActivity(intent);
				} else {
					showError((String) command.resData);
				}
			}
			if (msg.what == Constants.USER_INFO) {
				if (command.isSuccess) {
					// Keeps the first three and the last four characters of the stored number, so
					// 12345678901 becomes 123****8901; the number needs at least 11 characters.
					if (phonenum != null) {
						String pho1 = phonenum.substring(0, 3);
						String pho2 = phonenum.substring(7, 11);
						hidePhoneNum.setText(pho1 + "****" + pho2);
					}
					CertificateInfoBodyVo vo = (CertificateInfoBodyVo) command.resData;
					CertificateInfoVo info = vo.getData();
					token = info.getToken();
					// These locals shadow the fields of the same names, so the reply does not
					// overwrite the values read from the stored login.
					String userName = info.getUserName();
					String userIdentityNum = info.getUserIdentityNum();
					state = info.getState();
					// 数据传递
					usernumid = info.getUserIdentityNum();
					usernames = info.getUserName();
					requstid = info.getRequestId();
					payType = info.getPayType();
					// A non-empty token marks the user as verified: the verification row stops
					// reacting to clicks and shows the masked identity instead.
					if (token != null && !"".equals(token)) {
						open_account.setClickable(true);
						approve.setClickable(false);
						fundsTrusteeship.setClickable(true);
						if (userName != null) {
							try {
								// Keeps only the first character; any exception is printed and the
								// previous value stays.
								username = userName.substring(0, 1);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (userIdentityNum != null) {
							try {
								// Takes characters 14 to 17, the last four of an 18-character ID;
								// a shorter ID throws, which is caught and leaves idNum as it was.
								idNum = userIdentityNum.substring(14, 18);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// With a name starting "A" and an ID ending in 1234, this shows
						// "A**(**************1234)"; removing the compound drawables below drops
						// the row's icon.
						approve.setText(username + "**" + "(" + "**************"
								+ idNum + ")");
						approve.setTextColor(getResources().getColor(
								R.color.black_text));
						approve.setCompoundDrawablesWithIntrinsicBounds(null,
								null, null, null);
					} else {
						approve.setText("未认证");
						approve.setClickable(true);
					}
					// A null state leaves the account label unchanged.
					if (state != null) {
						if (state.equals("1")) { // 已开户
							open_account.setText("已开户");
						} else {
							open_account.setText("未开户");
						}
					}
				} else {
					showError((String) command.resData);
				}
			}
		}

	}

	/**
	 * 点击事件监听
	 */
	private View.OnClickListener oncliclistener = new View.OnClickListener() {
		Intent intent = null;

		@Override
		public void onClick(View v) {
			// Dispatches by view id; the dialog's two buttons are registered in init alongside the
			// screen's rows, so their clicks arrive here too.
			switch (v.getId()) {
			case R.id.approve: // 实名认证
				intent = new Intent(AccountMangementActivity.this,
						RealNameActivity.class);
				startActivity(intent);
				break;
			case R.id.login_pwd: // 修改登录密码
				intent = new Intent(AccountMangementActivity.this,
						ChangeLoginPwdActivity.class);
				startActivity(intent);
				break;
			case R.id.phonenum: // 修改手机号
				intent = new Intent(AccountMangementActivity.this,
						ChangePhoneNumFirstActivity.class);
				intent.putExtra("phonenum", phonenum);
				startActivity(intent);
				break;
			case R.id.open_account: // 开户
				// Opening an account needs the token of a verified user; when state is "1" the
				// same row starts the transfer-out request instead of account opening.
				if (token == null || "".equals(token)) {
					showError("需进行实名认证，方可开通资金托管账户");
				} else {
					if ("1".equals(state)) { // 已开户
						moneyDeposit();
					} else {
						openAccount();
					}
				}
				break;
			case R.id.gestures_password: // 设置手势密码
				dialog.show();
				break;
			case R.id.logout: // 退出
				requestLogOut();
				break;
			case R.id.dialog_cancel:
				dialog.dismiss();
				break;
			// Confirming the gesture-password dialog clears the login the same way a logout does,
			// then opens the login screen with the changeGesture extra and finishes this activity.
			case R.id.dialog_sure: // 确认
				dialog.dismiss();
				mApplication.setUserloginbodyvo(null);// 退出登录清空全局mApplication信息
				SharedPreferences loginsp = getSharedPreferences("person",
						MODE_PRIVATE);
				loginsp.edit().clear().commit();
				SPUtils.clear(AccountMangementActivity.this);
				intent = new Intent(AccountMangementActivity.this,
						Loginactivity.class);
				intent.putExtra("changeGesture", "changeGesture");
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * @param resultData
	 *            string 格式的回调参数
	 */
	@Override
	public void receiveDataFromPayment(String resultData) {

	}

	/**
	 * 开户
	 */
	private void openAccount() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Type PFT0000 requests account opening through the payment SDK; requstid and payType come
		// from the last user-info reply.
		map.put("requestType", "PFT0000");
		map.put("requestId", requstid);
		map.put("merchantCode", CallServer.FENGFU_ACCOUNT);
		map.put("userIdIdentity", userId);
		map.put("payType", payType);
		map.put("userName", usernames);
		map.put("idNumber", usernumid);
		map.put("mobileNo", usermoblie);
		map.put("email", "");
		map.put("realNameToken", "");

		map.put("noticeUrl", CallServer.FENGFU_URL + "payment/zhuce/notice.htm");
		map.put("successReturnUrl", CallServer.FENGFU_URL
				+ "payment/zhuce/success.htm");
		map.put("failReturnUrl", CallServer.FENGFU_URL
				+ "payment/zhuce/fail.htm");

		// The signed string joins request type, request id, merchant code, user id, pay type,
		// name, ID number, phone and the three URLs in this order. email and realNameToken are
		// left out, so a signed value changed in the map must be changed here too.
		String openAndirize = "PFT0000" + requstid + CallServer.FENGFU_ACCOUNT
				+ userId + payType + usernames + usernumid + usermoblie
				+ CallServer.FENGFU_URL + "payment/zhuce/notice.htm"
				+ CallServer.FENGFU_URL + "payment/zhuce/success.htm"
				+ CallServer.FENGFU_URL + "payment/zhuce/fail.htm";
		// Signed with FengfMd5.hmacSign using CallServer.FENGFU_KEY, and the result is sent as the
		// signature entry.
		String Md5Val = FengfMd5.hmacSign(openAndirize, CallServer.FENGFU_KEY);
		map.put("signature", Md5Val);
		// 调用android服务
		AppUtils.isGo = false;
		SumaPaySDK.defaultService().startService(map, this, this, this);
	}

	/**
	 * 转出
	 */
	private void moneyDeposit() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Type PFT0013 is the transfer-out request; only type, request id, merchant code and user
		// id are signed, and the two empty return URLs are not part of the signature.
		map.put("requestType", "PFT0013");
		map.put("requestId", requstid);
		map.put("merchantCode", CallServer.FENGFU_ACCOUNT);
		map.put("userIdIdentity", userId);
		map.put("successReturnUrl", "");
		map.put("failReturnUrl", ""); // 失败返回服务器的页面为空
		String turnOut = "PFT0013" + requstid + CallServer.FENGFU_ACCOUNT
				+ userId;
		// Uses the same signing as openAccount, over the shorter string.
		String Md5Vals = FengfMd5.hmacSign(turnOut, CallServer.FENGFU_KEY);
		map.put("signature", Md5Vals);
		AppUtils.isGo = false;
		// 调用android 服务
		SumaPaySDK.defaultService().startService(map, this, this, this);
	}
}
