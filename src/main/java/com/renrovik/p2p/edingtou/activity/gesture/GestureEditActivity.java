/*
 * Lets a user set a gesture unlock pattern by drawing it twice, then completes the login that led
 * here. The drawing view reports each finished pattern through a callback, and the first valid
 * drawing is held in memory. A matching second drawing is stored in preferences under
 * "gesturePsd", and the user passed in the intent is placed in the application and serialized to
 * storage. If the intent marks the login as coming from an invest action, product details are
 * fetched and the product page opens; otherwise the home screen opens with a static mode flag set.
 */
package com.renrovik.p2p.edingtou.activity.gesture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.ProductDetailsBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtou.widget.GestureContentView;
import com.renrovik.p2p.edingtou.widget.GestureDrawline;

import java.io.IOException;
import java.util.HashMap;

/* *
 * 手势编码图案
 *
 */
public class GestureEditActivity extends BaseFragmentActivity implements View.OnClickListener {

    private SerialUtils serialutols;

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

    private TextView mTextTitle, mTextCancel, mTextReset, mTextTip;

    private ImageView logo;

    /**
     * 手势密码设置
     */
    private String mParamSetUpcode = null;

    private int mParamIntentCode;

    private String mParamPhoneNumber;
 
    /**
     * 是否是第一次输入手势密码
     */
    private boolean mIsFirstInput = true;

    /**
     * 第一次输入的手势密码
     */
    private String mFirstPassword = null;

    /**
     * 再次绘制的手势密码
     */
    private String mConfirmPassword = null;

    /**
     * 手势密码显示容器
     */
    private FrameLayout mGestureContainer;

    /**
     * 手势密码View
     */
    private GestureContentView mGestureContentView;

    private UserLoginBodyVo person;

    private Intent intent = null;

    private DeKuShuApplication application;

    /**
     * Marker from the caller. The value "homePageLogin" sends the user back to the home screen in
     * "finish" mode after setup; any other value, including null, selects "account" mode.
     */
    private String homePageLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gesture_edit);

        setUpViews();
        setUpListeners();

    }
/**
 * 控件初始化
 *
 */
    private void setUpViews() {
    	//获取从上个页面传递过来的信息
        intent = getIntent();
        homePageLogin =intent.getStringExtra("homePageLogin");
      //序列化工具类
        serialutols = new SerialUtils();
      //自己构造的application
        application = (DeKuShuApplication) getApplication();
        //上一个页面传递过来的用户信息
        person= (UserLoginBodyVo)intent.getSerializableExtra("person");
      //手势标题
        mTextTitle = (TextView) findViewById(R.id.text_title);
        //取消按钮
        mTextCancel = (TextView) findViewById(R.id.text_cancel);
        //重新设置
        mTextReset = (TextView) findViewById(R.id.text_reset);
        
        logo=(ImageView) findViewById(R.id.user_logo);
        logo.setImageResource(R.drawable.user_logo);
        // Re-entry stays disabled until a first valid pattern exists, since before that there is
        // nothing to reset.
        mTextReset.setClickable(false);
        //提示内容
        mTextTip = (TextView) findViewById(R.id.text_tip);
        //canvas 画布
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        //构造手势变成的view
        mGestureContentView = new GestureContentView(this, false, "",
                new GestureDrawline.GestureCallBack() {

                    // Receives each finished drawing as a code string. The view here is built with
                    // false and an empty code, and only this callback has work; checkedSuccess and
                    // checkedFail below stay empty.
                    @Override
                    public void onGestureCodeInput(String inputCode) {

                        // Too-short input is rejected before any state changes, so mIsFirstInput
                        // keeps its value and the same step repeats. For example, a code of length
                        // 3 is refused and one of length 4 passes.
                        if (!isInputPassValidate(inputCode)) {
                            mTextTip.setText(Html.fromHtml("<font color='#ffffff'>最少连接4个点, 请重新输入</font>"));
                            mGestureContentView.clearDrawlineState(0L);
                            return;
                        }
                        // First valid drawing: keep it and clear the board at once so the user can
                        // draw the confirmation.
                        if (mIsFirstInput) {
                            mFirstPassword = inputCode;
                            mGestureContentView.clearDrawlineState(0L);
                            mTextReset.setClickable(true);
                            mTextReset.setText(getString(R.string.reset_gesture_code));
                            mTextTip.setText(Html.fromHtml("<font color='#ffffff'>请再绘制一次</font>"));
                        } else {
                            // Confirmation drawing: only an exact string match with the first
                            // drawing counts.
                            if (inputCode.equals(mFirstPassword)) {
                              //手势设置成功
                                mTextTip.setText(Html.fromHtml("<font color='#ffffff'>手势密码设置成功</font>"));
                              //保存手势密码
                                SPUtils.put(getApplicationContext(), "gesturePsd", inputCode);
                                
                                mGestureContentView.clearDrawlineState(0L);
                               //获取从上个界面传递过来的值
                                intent = getIntent();
                               //把用户信息传递到自己构造的application里面
                                application.setUserloginbodyvo(person);
                               //设置登陆成功，用到全局变量，在很多地方都要使用
                                application.setLogin("loginSuccess");
                               //把用户数据序列化保存
                                try {
									// The serialized copy is what the verify screen deserializes
									// on startup. A write failure is only printed, so setup still
									// completes.
									serialutols.saveObject(SerialUtils.serialize(person),GestureEditActivity.this);
								} catch (IOException e) {
									e.printStackTrace();
								}
                                String ydtStr=intent.getStringExtra("ydtStr");
                              //判断登陆前是不是点的立即投资，如果是，就要去接口拿更详细的信息
                                if("yidingtou".equals(ydtStr)){
                                  //请求详细信息的接口 
                                	Request();
                                }else{
                                  // Both branches open HomeActivity and finish; they differ only
                                  // in the static HomeActivity.type set before starting it.
                                  intent=new Intent();
                                  //根据值，判断从哪个界面过来的。回到首页还是账户界面	
                                  if("homePageLogin".equals(homePageLogin)){
                                  	 intent.setClass(GestureEditActivity.this,HomeActivity.class); 
                                  	 HomeActivity.type = "finish";
                                     startActivity(intent);
                                     GestureEditActivity.this.finish();
                                  }else{
                                	  intent.setClass(GestureEditActivity.this,HomeActivity.class);
                                	  HomeActivity.type="account";
                                  	  startActivity(intent);
                                  	  GestureEditActivity.this.finish();
                                  }
                                }
                            } else {
                            	//两次手势密码输入不一致
                                mTextTip.setText(Html.fromHtml("<font color='#ffffff'>两次绘制不一致，请重新绘制</font>"));
                                // 左右移动动画
                                Animation shakeAnimation = AnimationUtils.loadAnimation(
                                        GestureEditActivity.this, R.anim.shake);
                                mTextTip.startAnimation(shakeAnimation);
                              //1.3秒之后清屏重新输入
                                mGestureContentView.clearDrawlineState(1300L);
                            }
                        }
                        // Any valid drawing, whether matched or not, leaves first-input mode, and
                        // only Reset sets it back to true. After a mismatch the user therefore
                        // redraws only the confirmation, which is checked against the same first
                        // pattern.
                        mIsFirstInput = false;
                    }

	@Override
	public void checkedSuccess() {
		
	}

	@Override
	public void checkedFail() {
		
	}
                });
      //父容器把子容器的手势显示
        mGestureContentView.setParentView(mGestureContainer);

    }

/**
 * 初始化各种控件注册点击事件
 */
    private void setUpListeners() {

        mTextCancel.setOnClickListener(this);
        mTextReset.setOnClickListener(this);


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
             * 重新录入
             */
            case R.id.text_reset:
                // Returning to first-input mode makes the next valid drawing replace
                // mFirstPassword; the old value stays until then.
                mIsFirstInput = true;

                mTextTip.setText(getString(R.string.set_gesture_pattern));

                mTextReset.setText(getResources().getString(R.string.set_gesture_pattern_reason));

                break;
        }

    }

    /**
     * 输入的密码是否符合要求
     *
     * @param inputPassword 输入的密码
     * @return 正确true    错误false
     */
    private boolean isInputPassValidate(String inputPassword) {

        // Checks only the code string's length: null or empty fails, length 3 fails, and length 4
        // or more passes.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {

            return false;

        }

        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Only the ACTION_DOWN Back event acts; the up event is returned as unhandled.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Back abandons setup: the held first pattern is dropped, and the login screen
                // opens in place of this one.
                mFirstPassword = null;
                Intent intent = new Intent(this, Loginactivity.class);
                startActivity(intent);
                finish();
                return false;
        }
        return super.dispatchKeyEvent(event);
    }

    
    
    /**
     * Asks the server for project details using the user id and random code of the passed-in user.
     * The reply arrives in ReauestHandler under Constants.PROJECT_INFO.
     */
    private void Request() {
		HashMap<String, String> maps = new HashMap<String,String>();
		maps.put("userId", person.getBody().getUserId());
		maps.put("randomCode",person.getBody().getRandomCode());
		new RequestCommant().requestProjectInfo(new ReauestHandler(GestureEditActivity.this), this, maps);
	}



	/**
	 * Handles the project-info reply. The activity is reached through the base handler's
	 * reference, and nothing runs if that reference returns null.
	 */
	private class ReauestHandler extends BaseHandler{

		public ReauestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			GestureEditActivity mActivity=(GestureEditActivity)this.mActivity.get();
			if(mActivity!=null){
				if (msg.what == Constants.PROJECT_INFO) {
					// On success the result data is a ProductDetailsBodyVo, passed as
					// "productinfo" to the product page. On failure the result data is shown as an
					// error message string.
					if (command.isSuccess) {
						ProductDetailsBodyVo productInfo = (ProductDetailsBodyVo)command.resData;
						
						intent = new Intent(GestureEditActivity.this, ProductDetailsActivity.class);
                      	intent.putExtra("productinfo",productInfo);
                      	startActivity(intent);
                      	GestureEditActivity.this.finish();
						
					}else{
						ShowErrorDialogUtil.showErrorDialog(GestureEditActivity.this, (String)command.resData);
					}
				}
			}
		}
		
	}
}
