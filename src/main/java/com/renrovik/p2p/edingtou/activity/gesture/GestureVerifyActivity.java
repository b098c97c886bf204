/*
 * Guards app entry with the saved gesture pattern. Startup restores the serialized user saved
 * after login and the pattern stored under "gesturePsd", and goes to the login screen if the user
 * cannot be restored. The drawing view checks each drawing against the stored pattern. A match
 * either just closes this screen, when the "isbackground" preference is set or the application
 * already holds a login, or requests an auto-login whose reply stores the refreshed user and opens
 * the home screen. Running out of attempts, the forget option and the other-account option each
 * lead to clearing stored data and returning to login.
 */
package com.renrovik.p2p.edingtou.activity.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.ActivityCollector;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.ScreenObserver;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtou.widget.GestureContentView;
import com.renrovik.p2p.edingtou.widget.GestureDrawline;

import java.io.IOException;
import java.util.HashMap;

/* *
 * 手势密码
 *
 */
public class GestureVerifyActivity extends FragmentActivity implements
		View.OnClickListener, EdingTouDialog.DeKuShuDialogListener {

	/**
	 * 手机号码
	 */
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

	/**
	 * 手势密码操作类型
	 */
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

	/**
	 * 用户头像
	 */
	private ImageView mImgUserLogo;

	/**
	 * 忘记手势密码,其它账号登陆
	 */
	private TextView mTextForget, mTextOther;

	/**
	 * 上一次登陆账号
	 */
	private TextView mTextPhoneNumber;

	/**
	 * 用户头像下方提示文本
	 */
	private TextView mTextTip;

	/**
	 * 手势密码显示容器
	 */
	private FrameLayout mGestureContainer;

	/**
	 * 手势密码View
	 */
	private GestureContentView mGestureContentView;

	/**
	 * 标题
	 */
	private TextView mTextTitle, mTextCancel;

	/**
	 * 头布局
	 */
	private RelativeLayout mTopLayout;

	/**
	 * 上一次两次点击间隔时间
	 */
	private long mExitTime = 0;

	/**
	 * 从上一个Activity传递过来的手机号码
	 */
	private String mParamPhoneNumber;

	// 上一个页面传递过来的值
	private int mParamIntentCode;

	private String MobileBrand;
	private String MobileModel;
	private String systemVersion;

	// 用户登陆成功用户基本信息
	private UserLoginBodyVo loginBodyVo;
	private String savedGesturePsd = "";
	private String nameString;

	// 前台后台变量

	private boolean isbackground = false;

	/**
	 * Remaining attempts, lowered by one on each failed drawing. Starting at 5, the tip reads 4
	 * after the first failure, and the error dialog appears on the fifth failure, when the count
	 * reaches 0.
	 */
	private int psd_count = 5;

	private Intent intent = null;

	// 自定义application
	private DeKuShuApplication mApplication;
	
	private SerialUtils serialutols;

	private String autoLoginCode;

	private String accountLoginName;

	private String psdString;

	/**
	 * Shared by the forget and other-account prompts. Both use this activity as listener, so the
	 * same OnPreviousButtonClicked and OnNextButtonClicked handle either prompt.
	 */
	private EdingTouDialog dialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gesture_verify);
		// An intent extra "eeee" set to true asks for an immediate close. finish() only schedules
		// that, so the rest of onCreate still runs.
		boolean finishAtOnce=getIntent().getBooleanExtra("eeee", false);
		if(finishAtOnce){
			finish();
		}
		// customApplication自定义的application
		mApplication = (DeKuShuApplication) getApplication();
		serialutols= new  SerialUtils();
		try {
			  // Reads back the user object that the edit screen or the last auto-login wrote.
			  // Either exception is only printed and leaves loginBodyVo null, which the next check
			  // handles.
			  loginBodyVo = SerialUtils.deSerialization(serialutols.getObject(this));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (loginBodyVo == null) {
			// 读不出登录信息时无法验证，同忘记手势密码：清除后重新登录
			OnPreviousButtonClicked(new EdingTouDialog(this, this));
			return;
		}

		// The stored pattern falls back to an empty string when none was saved; it is handed to
		// the drawing view as the code to match.
		savedGesturePsd = SPUtils.get(getApplication(), "gesturePsd", "").toString();

		nameString = loginBodyVo.getBody().getUserMobilePhones();
		// 是否从后台返回
		isbackground = (Boolean) SPUtils.get(getApplication(),
				"isbackground", false);
		// 获得安卓版本
		systemVersion = Build.VERSION.RELEASE;

		MobileBrand = Build.BRAND;
		// 获得手机型号
		MobileModel = Build.MODEL;

		// 添加Activity方法到管理类中
		ActivityCollector.addActivity(this);

		/**
		 * 获取额外数据
		 */
		ObtainExtraData();

		/**
		 * 注册控件和初始化方法
		 */
		setUpViews();

		/**
		 * 注册监听事件
		 */
		setUpListeners();
	}

	private void ObtainExtraData() {

		mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
		// Missing extras give a null phone number and code 0.
		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);

	}

	@Override
	protected void onRestart() {

		super.onRestart();
	}

	private void setUpViews() {
		// 头布局
		mTopLayout = (RelativeLayout) findViewById(R.id.top_layout);

		mTextTitle = (TextView) findViewById(R.id.text_title);

		mTextCancel = (TextView) findViewById(R.id.text_cancel);

		mImgUserLogo = (ImageView) findViewById(R.id.user_logo);

		mTextPhoneNumber = (TextView) findViewById(R.id.text_phone_number);

		mTextTip = (TextView) findViewById(R.id.text_tip);

		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);

		mTextForget = (TextView) findViewById(R.id.text_forget_gesture);

		mTextOther = (TextView) findViewById(R.id.text_other_account);

		// Masks the phone number as the first three characters, four asterisks, then the
		// characters at positions 7 to 10. It needs at least 11 characters or substring throws; an
		// 11-digit number shows its first three and last four digits.
		String nameStart = nameString.substring(0, 3);
		String nameEnd = nameString.substring(7, 11);
		mTextPhoneNumber.setText("欢迎您，"+nameStart+"****"+nameEnd);
		
		mImgUserLogo.setImageResource(R.drawable.user_logo);

		// Built with true and the stored pattern. The view compares each drawing itself and calls
		// checkedSuccess or checkedFail, so onGestureCodeInput stays empty here.
		mGestureContentView = new GestureContentView(this, true, savedGesturePsd,
				new GestureDrawline.GestureCallBack() {

					@Override
					public void onGestureCodeInput(String inputCode) {
					}

					@Override
					public void checkedSuccess() {
						//绘制手势密码正确清除
						mGestureContentView.clearDrawlineState(0L);

						if (isbackground) {
							// 不需要登录
							SPUtils.put(getApplication(), "isbackground", false);
							GestureVerifyActivity.this.finish();

						} else {

							// 需要登录,判断是否已经登录过
							String loginCode = mApplication.getLogin();
							// A non-null login marker, set after setup or auto-login in this
							// process, means no network call is made; the screen just closes.
							if (loginCode != null) {
								// 已经登录不需要,设置取消对isbackground的监听
								SPUtils.put(getApplication(),
										"isbackground", false);
								GestureVerifyActivity.this.finish();
								return;
							}
							// The auto-login credentials come from the restored user: its stored
							// auto-login code and its mobile number.
							autoLoginCode = loginBodyVo.getBody().getAutoLoginCode();
							accountLoginName = loginBodyVo.getBody().getUserMobilePhones();
							requestAutoLogin();
						}

					}

					@Override
					public void checkedFail() {

						/**
						 * 判断剩余次数
						 */

						psd_count = psd_count - 1;

						// At zero the error dialog is shown, but the code below still runs, so the
						// board resets and the tip reads 0 remaining.
						if (psd_count <= 0) {
							// 显示错误信息，清除数据
							ShowErrorDialogUtil.showErrorDialog(
									GestureVerifyActivity.this, "超过最大次数，请重新登录",
									new EdingTouDialog.DeKuShuDialogListener() {

										@Override
										public void OnPreviousButtonClicked(
												EdingTouDialog dialog) {
										
												// 清除所有缓存数据
										
											SPUtils.clear(GestureVerifyActivity.this);
										
											// Dropping the application user, clearing the "person"
											// preferences and SPUtils data, and then opening login
											// with "gesture"="gestureLogin" is the same reset that
											// OnPreviousButtonClicked performs.
											mApplication.setUserloginbodyvo(null);
	
											SharedPreferences preferences = getSharedPreferences("person", Context.MODE_PRIVATE);
											preferences.edit().clear().commit();
											
											
											Intent intent = new Intent(
													GestureVerifyActivity.this,
													Loginactivity.class);
											intent.putExtra("gesture",
													"gestureLogin");
											startActivity(intent);
											GestureVerifyActivity.this
													.finish();
										}

										@Override
										public void OnMiddleButtonClicked(
												EdingTouDialog dialog) {
										}

										@Override
										public void OnNextButtonClicked(
												EdingTouDialog dialog) {

										}

									});

						}
						mGestureContentView.clearDrawlineState(1300L);
						mTextTip.setVisibility(View.VISIBLE);
						mTextTip.setText(Html
								.fromHtml("<font color='#ffffff'>密码错误,还可以再绘制</font>"
										+ "<font color='#ffffff'>" + psd_count
										+ "</font>" + "<font color='#ffffff'>次</font>"));

						// 左右移动动画
						Animation shakeAnimation = AnimationUtils
								.loadAnimation(GestureVerifyActivity.this,
										R.anim.shake);
						mTextTip.startAnimation(shakeAnimation);
					}
				});
		mGestureContentView.setParentView(mGestureContainer);

	}

	private void setUpListeners() {

		mTextCancel.setOnClickListener(this);

		mTextForget.setOnClickListener(this);

		mTextOther.setOnClickListener(this);

	}

	/**
	 * Returns an empty string for null, empty or shorter-than-11 input; otherwise it applies the
	 * same three-plus-four masking as setUpViews.
	 */
	private String getProtectedMobile(String mobile) {

		String protectedMobile = "";

		if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {

			StringBuilder buffer = new StringBuilder();

			buffer.append(mobile.subSequence(0, 3));

			buffer.append("****");

			buffer.append(mobile.subSequence(7, 11));

			protectedMobile = buffer.toString();

		}

		return protectedMobile;

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		/**
		 * 取消
		 */
		case R.id.text_cancel:
			finish();

			break;

		/**
		 * 忘记手势密码
		 */
		case R.id.text_forget_gesture:
			
			dialog = new EdingTouDialog(GestureVerifyActivity.this,
					GestureVerifyActivity.this);
			dialog.show();
			// The text is set after show(), through the dialog's getters.
			dialog.getDialogContentTxt().setText("找回手势密码需重新登录，是否继续？");
			dialog.getPreviousBtn().setText("确定");
			dialog.getNextBtn().setText("取消");

			break;

		/**
		 * 其它账号登陆
		 */
		case R.id.text_other_account:
			dialog = new EdingTouDialog(GestureVerifyActivity.this,
					GestureVerifyActivity.this);
			dialog.show();
			dialog.getDialogContentTxt().setText("是否重新登录？");
			dialog.getPreviousBtn().setText("确定");
			dialog.getNextBtn().setText("取消");

			break;
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		switch (event.getKeyCode()) {

		case KeyEvent.KEYCODE_BACK:
			// Both up and down Back events are consumed, but only the down event acts.
			if (event.getAction() != KeyEvent.ACTION_DOWN) {
				return true;
			}

			// Back sends the user to the launcher instead of finishing, so this screen stays in
			// place underneath.
			Intent intent = new Intent();

			intent.setAction(Intent.ACTION_MAIN);

			intent.addCategory(Intent.CATEGORY_HOME);

			startActivity(intent);

			return true;

		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityCollector.removeActivity(this);
	}

	/**
	 * Sends the device model as appType and the Android release as sysVersion, together with the
	 * restored account name and auto-login code. The reply arrives in requestHandler under
	 * Constants.AUTOLOGIN.
	 */
	private void requestAutoLogin() {
		HashMap<String, String> maps = new HashMap<String,String>();
		maps.put("deviceType", "2");
		maps.put("appType", MobileModel);
		maps.put("sysVersion", systemVersion);
		maps.put("accountLoginName",accountLoginName);
		maps.put("autoLoginCode",autoLoginCode);
		new RequestCommant().requestAutoLogin(new requestHandler(GestureVerifyActivity.this), this, maps);
	}
	
	/**
	 * On success it mirrors the edit screen's finish: it stores the returned user in the
	 * application and on disk, sets the login marker and opens HomeActivity. On failure it shows
	 * the result data as a message. Nothing runs if the activity reference returns null.
	 */
	private class requestHandler extends BaseHandler{

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			GestureVerifyActivity mActivity=(GestureVerifyActivity)this.mActivity.get();
			if(mActivity!=null){
				if (msg.what == Constants.AUTOLOGIN) {
					if (command.isSuccess) {
						UserLoginBodyVo loginVo = (UserLoginBodyVo)command.resData;
						//赋值到全局变量上
						mApplication.setUserloginbodyvo(loginVo);
						//缓存数据
						try {
							serialutols.saveObject(SerialUtils.serialize(loginVo),mActivity);
						} catch (IOException e) {
							e.printStackTrace();
						}
						mApplication.setLogin("loginSuccess");
						
						Intent intent = new Intent();
						intent.setClass(GestureVerifyActivity.this.getApplicationContext(), HomeActivity.class);
						startActivity(intent);
						GestureVerifyActivity.this.finish();
					}else{
						ShowErrorDialogUtil.showErrorDialog(GestureVerifyActivity.this, (String)command.resData);
					}
				}
			}
		}
		
	}


	/**
	 * Confirm button of both prompts. onCreate also calls it directly with a fresh dialog when no
	 * user can be restored. It dismisses the given dialog, wipes user state and preferences, and
	 * opens the login screen with "gesture"="gestureLogin".
	 */
	@Override
	public void OnPreviousButtonClicked(EdingTouDialog dialog) {
		dialog.dismiss();

		mApplication.setUserloginbodyvo(null);

		SharedPreferences preferences = getSharedPreferences("person", Context.MODE_PRIVATE);
		preferences.edit().clear().commit();
		
		SPUtils.clear(GestureVerifyActivity.this);

		

		
			intent = new Intent(this, Loginactivity.class);
			intent.putExtra("gesture", "gestureLogin");
			startActivity(intent);
			finish();
		
	}

	@Override
	public void OnMiddleButtonClicked(EdingTouDialog dialog) {

	}

	// 当重新回到界面的时候

	@Override
	protected void onStart() {
		super.onStart();
		// Reset each time this screen becomes visible.
		ScreenObserver.isGo = false;
	}

	/**
	 * The cancel button of both prompts only closes the dialog.
	 */
	@Override
	public void OnNextButtonClicked(EdingTouDialog dialog) {

		dialog.dismiss();
	}
}
