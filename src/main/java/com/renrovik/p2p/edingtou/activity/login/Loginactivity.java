/*
 * Shows the login form, checks the phone number and password, and sends a login request that also
 * carries the device brand, model and OS version. On success it passes the returned user object to
 * GestureEditActivity and closes itself. The intent extras read in initview drive two things:
 * "gesture" and "changeGesture" decide whether leaving returns to HomeActivity or just closes, and
 * "yidingtou" and "homePageLogin" are forwarded to the next screen. initview must run after the
 * layout is set, because it looks up views and the title bar.
 */
package com.renrovik.p2p.edingtou.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.FindPwdActivity;
import com.renrovik.p2p.edingtou.activity.gesture.GestureEditActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.regist.RegistActivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.util.Base64Utils;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.util.HashMap;

public class Loginactivity extends BaseFragmentActivity{
	private EditText  usernameET;
	private EditText userpsdET;
	private Button login_bt;
	private TextView forget;
	private DeKuShuApplication application;
	private Intent intent;
	private String phoneNumval;
	private String pwdval;
	private String gesture;
	private String changeGesture;
	private String yidingtou;
	private SerialUtils serialutols;
	private String homePageLogin;
	private boolean isbackground;
	
	private String MobileBrand;
	private String MobileModel;
	private String systemVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be in place before initview, because initview finds its views and the
		// title bar in it.
		setContentViewWithActionBar(R.layout.activity_login,"用户登录");
		application=(DeKuShuApplication) getApplication();
		serialutols=new SerialUtils();
		initview();
	}
	private void initview() {
		intent=getIntent();
		
		// Falls back to false when the key has never been written. LogoActivity writes false under
		// the same key.
		isbackground=(Boolean) SPUtils.get(mApplication, "isbackground", false);
		// Each of these extras is null when the caller did not set it, and the back handling below
		// copes with null.
		gesture = intent.getStringExtra("gesture");
		yidingtou = intent.getStringExtra("yidingtou");
		changeGesture = intent.getStringExtra("changeGesture");
		homePageLogin = intent.getStringExtra("homePageLogin");
		
		// In confirm, brand and model are joined with no separator to form appType, so brand "A"
		// and model "B1" send "AB1".
		MobileBrand = Build.BRAND;
    	MobileModel  =  Build.MODEL;
    	systemVersion = Build.VERSION.RELEASE;
		
		login_bt=(Button) findViewById(R.id.login_bt);
		usernameET=(EditText) findViewById(R.id.et_login_name);
		userpsdET=(EditText) findViewById(R.id.et_login_passw);
		forget=(TextView) findViewById(R.id.forget);
		customTitleBar.setRightBar("注 册");
		
		// One listener serves all four views and tells them apart by view id.
		ClickUtil.setClickListener(oncliclistener,login_bt,customTitleBar.getRightBar(),forget,customTitleBar.getLeftBar());
	}

	private View.OnClickListener oncliclistener=new  View.OnClickListener() {
		// This field shadows the activity's own intent field and is assigned only in the left_bar
		// branch.
		Intent intent=null;
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.left_bar:
					// A null or empty value in both extras goes straight to finish. A non-empty
					// value returns to HomeActivity only if it matches the exact strings tested
					// next. For example, gesture "x" passes this check, fails the inner one, and
					// just finishes.
					if( (gesture !=null && !gesture.equals("")) || (changeGesture !=null && !changeGesture.equals("")) ){
						if("gestureLogin".equals(gesture) || "changeGesture".equals(changeGesture)){
							intent = new Intent(Loginactivity.this, HomeActivity.class);
							// The static HomeActivity.type is set before the activity is launched.
							HomeActivity.type="finish";
							startActivity(intent);
							finish();
						}else{
							finish();
						}
					}else{
						finish();
					}
					break;
					
				case R.id.login_bt:
				
					confirm();
					break;
					
				case R.id.forget:
					startActivity(FindPwdActivity.class);
					break;
					
				case R.id.right_bar:
					startActivity(RegistActivity.class);
					break;
			}
		}
	};
	
	private void confirm() {
		// Both inputs are trimmed, so input made only of spaces counts as empty and gets the
		// "enter ..." message.
		phoneNumval=usernameET.getText().toString().trim();
		pwdval=userpsdET.getText().toString().trim();
		// The checks run in this order and only the first failure is shown. The request is sent
		// only when all four checks pass.
		if (phoneNumval.length()==0) {
			showError("请输入手机号");
		}else if (!CheckUtil.isPhoneNum(phoneNumval)) {
			showError("请输入正确的手机号码");
		}else if (pwdval.length()==0) {
			showError("请输入密码");
		}else if (!CheckUtil.isPassword(pwdval)) {
			showError("密码长度6-16，至少包含数字、字母、符号组合任意两种");
		}else {
			HashMap<String, String> hashmap=new HashMap<String, String>();
			hashmap.put("appType", MobileBrand + MobileModel);
			hashmap.put("deviceType", "2");
			// getBytes uses the platform default charset, so how non-ASCII password characters are
			// encoded depends on that charset.
			String psw = Base64Utils.encode(pwdval.getBytes());
			hashmap.put("loginName", phoneNumval);
			hashmap.put("pswd", psw);
			hashmap.put("sysVersion", systemVersion);
			// requetHandle deals with the reply and acts only on messages whose what equals
			// Constants.LOGIN.
			new RequestCommant().requestlogin(new requetHandle(Loginactivity.this), this, hashmap);
		}
	
		
	}
	
	private class requetHandle extends BaseHandler{
		public requetHandle(Activity activity) {
			super(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Loginactivity loginactivity=(Loginactivity) mActivity.get();
			if (msg.what==Constants.LOGIN) {
				// After super.handleMessage, command.resData holds a UserLoginBodyVo on success
				// and an error string on failure, and each branch casts it to match.
				if (command.isSuccess) {
					UserLoginBodyVo person=(UserLoginBodyVo) command.resData;
					String kaihu=person.getBody().getUserIsOpen();
					String randomCode=person.getBody().getRandomCode();
					String userId=person.getBody().getUserId();
					
					// The whole login object is forwarded, with "yidingtou" renamed to "ydtStr".
					// Finishing afterwards means Back from the gesture screen does not land on
					// this form.
					Intent intent=new Intent(mApplication, GestureEditActivity.class);
					intent.putExtra("person", person);
					intent.putExtra("ydtStr", yidingtou);
					intent.putExtra("homePageLogin", homePageLogin);
					startActivity(intent);
					finish();
				}else {
					showError((String) command.resData);
				}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Uses the same exact-string rule as the title bar's left button: only these two values
		// lead back to HomeActivity, and anything else, null included, just closes.
		if("gestureLogin".equals(gesture) || "changeGesture".equals(changeGesture)){
			intent = new Intent(this, HomeActivity.class);
			HomeActivity.type="finish";
			startActivity(intent);
			finish();
		}else{
			finish();
		}
	}
	
}
