/*
 * Runs phone-number registration in three server steps. Tapping the code link asks for a
 * verification code. Tapping the register button checks the form and posts it. After a successful
 * registration, confirming a dialog logs the user in and opens GestureEditActivity. All three
 * requests go through RequestCommant with a requestHandler, which tells the replies apart by
 * msg.what. The phone number and encoded password stay in fields between steps, so the login step
 * depends on registe having run first.
 */
package com.renrovik.p2p.edingtou.activity.regist;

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
import com.renrovik.p2p.edingtou.activity.gesture.GestureEditActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.util.TimeCount;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.util.HashMap;

public class RegistActivity extends BaseFragmentActivity{
	
	private TextView getAuthCode;
	private Button regist;
	private EditText phoneNum;
	private EditText authCode;
	private EditText pwd;
	private EditText choosePhoneNum;
	private String phonenumval;
	private String phone_vertifycodeval;
	private String pwdval;
	private String accountPswd;
	private String choosePhoneNumval;
	private String systemVersion;
	private String MobileBrand;
	private String MobileModel;
	private TimeCount timeCount;
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_regist,"用户注册");
		init();
	}
	private void init() {
		systemVersion = android.os.Build.VERSION.RELEASE;
		MobileBrand= android.os.Build.BRAND; //手机品牌
		MobileModel = android.os.Build.MODEL;//手机型号
		// The view this countdown drives is not attached here; handleMessage attaches and starts
		// it only after a code request succeeds.
		timeCount=new TimeCount(120000,1000);
		regist = (Button) findViewById(R.id.regist_but);
		phoneNum = (EditText) findViewById(R.id.et_regist_name);
		authCode = (EditText) findViewById(R.id.auth_code);
		pwd = (EditText) findViewById(R.id.et_login_psw);		
		choosePhoneNum = (EditText) findViewById(R.id.et_choose);
		getAuthCode = (TextView) findViewById(R.id.get_auth_code);
		// One listener serves both clickable views and dispatches on the view id.
		ClickUtil.setClickListener(listener, regist,getAuthCode);
	}

	/**
	 * Reads all four inputs, then checks them in a fixed order so only the first problem is shown.
	 * The order is: empty phone, empty code, empty password, password rule, phone format, then the
	 * optional friend number. The request is sent only when every check passes.
	 */
	private void registe(){
		phonenumval = phoneNum.getText().toString();
		phone_vertifycodeval = authCode.getText().toString();
		pwdval = pwd.getText().toString();
		choosePhoneNumval = choosePhoneNum.getText().toString();
		// Encoded before validation and kept in a field, because requestLogin() logs in with
		// this same value after registration succeeds. getBytes() uses the platform default
		// charset.
		accountPswd = Base64Utils.encode(pwdval.getBytes());//对密码进行base64编码
    	// 准备请求参数
		HashMap<String, String> map=new HashMap<String, String>();
		if(phonenumval.length() == 0){
			showError(R.string.findpwd_phone);
		}else if(phone_vertifycodeval.length() == 0){
			showError(R.string.input_auth_code);
		}else if(pwdval.length() == 0){
			showError(R.string.input_login_psw);
		}else if(!CheckUtil.isPassword(pwdval)){
			showError("密码长度6-16，至少包含数字、字母、符号组合任意两种");
		}else if (!CheckUtil.isPhoneNum(phonenumval)){
			showError(R.string.input_right_phone);
		}else if(choosePhoneNumval.length()!=0 && !CheckUtil.isPhoneNum(choosePhoneNumval)){
			showError(R.string.input_right_phone);
		}else {
			map.put("validateCode",phone_vertifycodeval);
			map.put("accountLoginName",phonenumval);
			map.put("accnoutPswd", accountPswd);
			map.put("deviceType", "2");
			// Brand and model are joined with no separator.
			map.put("appType", MobileBrand+MobileModel);
			map.put("sysVersion", systemVersion);
			// The friendMobil key is always present in the map, holding an empty string when no
			// friend number was entered.
			if(choosePhoneNumval.length() == 0){
				map.put("friendMobil", "");
			}else{
				map.put("friendMobil", choosePhoneNumval);
			}
			// The reply comes back to requestHandler under Constants.REGISTER.
			new RequestCommant().requestRegister(new requestHandler(RegistActivity.this), this, map);
		}
	}
	/**
	 * Only the phone field is checked here, so a code can be requested before the rest of the form
	 * is filled in.
	 */
	private void getPhoneVertifyCode(){
		phonenumval = phoneNum.getText().toString();
		// 准备请求参数
		HashMap<String, String> map=new HashMap<String, String>();
		if(phonenumval.length() == 0){
			showError(R.string.findpwd_phone);
		}else if (!CheckUtil.isPhoneNum(phonenumval)){
			showError(R.string.input_right_phone);
		}else {
			map.put("userMobilePhones",phonenumval);
			map.put("type", "1");
			// The reply comes back under Constants.GET_PHONE_VERRIFYCODE.
			new RequestCommant().requestGetPhoneCode(new requestHandler(RegistActivity.this), this, map);
		}
	}
	/**
	 * Reuses phonenumval and accountPswd stored by registe, and the same device fields sent at
	 * registration. It is only reached from the success dialog after a registration.
	 */
	private void requestLogin(){
		HashMap<String, String> map=new HashMap<String, String>();
		map.put("appType", MobileBrand+MobileModel);
		map.put("deviceType", "2");
		map.put("loginName", phonenumval);
		map.put("pswd", accountPswd);
		map.put("sysVersion", systemVersion);
		new RequestCommant().requestlogin(new requestHandler(RegistActivity.this), this, map);
	}
	
	/**
	 * Gets the parsed reply from command, which this class does not declare. Gets the activity
	 * from mActivity, whose get() may return null.
	 */
	private class requestHandler extends BaseHandler{

		public requestHandler(Activity activity) {
			super(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RegistActivity activity = (RegistActivity) mActivity.get();
			// Replies that arrive after the activity is gone or finishing are dropped.
			if(activity != null && !activity.isFinishing()){
				if(msg.what == Constants.GET_PHONE_VERRIFYCODE){
					if (command.isSuccess) {
						// The countdown starts only on success; a failed request just shows the
						// server's message.
						timeCount.setTextView(getAuthCode);
						timeCount.start();
						showError(R.string.have_get_phone_autocode);
					}else{
						showError((String)command.resData);
					}
				}
				if(msg.what == Constants.REGISTER){
					if (command.isSuccess) {
						// Login is triggered only by the dialog's previous-button callback; the
						// other two buttons do nothing.
						ShowErrorDialogUtil.showErrorDialog(RegistActivity.this, "您已注册成功!", new EdingTouDialog.DeKuShuDialogListener() {
							
							@Override
							public void OnPreviousButtonClicked(EdingTouDialog dialog) {
								requestLogin();
							}
							
							@Override
							public void OnNextButtonClicked(EdingTouDialog dialog) {
							}
							
							@Override
							public void OnMiddleButtonClicked(EdingTouDialog dialog) {
							}
						});
					}else{
						showError((String)command.resData);
					}
				}
				if(msg.what == Constants.LOGIN){
					if (command.isSuccess) {
						
						// The whole login reply is handed to GestureEditActivity, and this
						// activity finishes so it is not left behind it.
						UserLoginBodyVo person = (UserLoginBodyVo) command.resData;
						String userIsOpen= person.getBody().getUserIsOpen();
						String randomCode = person.getBody().getRandomCode();
						String userId = person.getBody().getUserId();
							Intent intent = new Intent(RegistActivity.this,
									GestureEditActivity.class);
							intent.putExtra("person", person);
							startActivity(intent);
							finish();
					}else{
						showError((String)command.resData);
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timeCount is created in init during onCreate, so it exists here without a null check.
		timeCount.cancel();
	}

	/**
	 * Field initialisers run before onCreate, so this listener is already set when init passes it
	 * to ClickUtil.
	 */
	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.get_auth_code:
				getPhoneVertifyCode();
				break;
			case R.id.regist_but:
				registe();
				break;
			default:
				break;
			}
		}
	};
}
