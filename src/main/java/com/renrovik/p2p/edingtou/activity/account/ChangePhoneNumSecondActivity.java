/*
 * Second step of changing the bound mobile number: the user enters a new number, asks for an SMS
 * code for it, then submits the number together with the code. init reads the logged-in user's id,
 * random code and current number from serialized login data. The click listener sends the two
 * buttons to getPhoneVertifyCode, or, once the number passes its checks, to changePhoneNum. Both
 * send through RequestCommant with a requestHandler, which branches on msg.what. A successful
 * change clears stored preferences and leads to the login screen; a successful code request starts
 * the 120-second countdown on the code button.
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
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.util.TimeCount;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

/**
 * 修改手机号
 */
public class ChangePhoneNumSecondActivity extends BaseFragmentActivity {
    /**
     * Text view that requests the SMS code; it is also the view the countdown writes to once a
     * code has been sent.
     */
    private TextView getPhoneVerifycode;
    private Button confirm;
    private EditText newPhoneNum;
    private EditText phone_vertifycode;
    private CheckUtil checkUtil;
    /**
     * Latest new number read from the input. It is refreshed from the field on each click before
     * validation and is sent in both requests.
     */
    private String phoneNumval;
    /**
     * userId and randomCode come from the serialized login data in init and are sent with the
     * change request; they stay null if deserialization fails.
     */
    private String userId;
    private String randomCode;
    private String phoneVerifyCodeval;
    private SerialUtils serialutols;
    /**
     * Currently bound number, used to reject a submission of that same number.
     */
    private String phoneNum;
    private Intent intent = null;
    /**
     * Countdown built in init with 120000 ms in steps of 1000 ms, so it runs 120 one-second ticks;
     * it starts only after the code-sent dialog is dismissed.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithActionBar(R.layout.change_phone_number_second,
                "验证新手机号码");
        init();
    }

    /**
     * Loads session data before binding views. IOException and ClassNotFoundException are only
     * logged, which leaves userId, randomCode and phoneNum null.
     */
    private void init() {
        serialutols = new SerialUtils();
        try {
            UserLoginBodyVo userinfo = SerialUtils
                    .deSerialization(serialutols.getObject(this));
            userId = userinfo.getBody().getUserId();
            randomCode = userinfo.getBody().getRandomCode();
            phoneNum = userinfo.getBody().getUserMobilePhones();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        newPhoneNum = (EditText) this.findViewById(R.id.new_phonenum);
        phone_vertifycode = (EditText) this.findViewById(R.id.phone_vertifycode);
        getPhoneVerifycode = (TextView) this.findViewById(R.id.get_phone_vertifycode);
        confirm = (Button) this.findViewById(R.id.confirm);
        checkUtil = new CheckUtil();
        timeCount = new TimeCount(120000, 1000); 
        // One listener serves both buttons and tells them apart by view id.
        ClickUtil.setClickListener(listener,getPhoneVerifycode,confirm);

      
    }

    /**
     * For confirm, the checks run in this order: empty, not accepted by CheckUtil.isPhoneNum,
     * equal to the current number. Only the first failing check shows its message, and
     * changePhoneNum runs only when all three pass. The code button repeats the first two checks
     * inside getPhoneVertifyCode.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.get_phone_vertifycode: // 验证码
                getPhoneVertifyCode();
                break;
            case R.id.confirm: // 确认
                phoneNumval = newPhoneNum.getText().toString();
                if (phoneNumval.length() == 0 || phoneNumval == null
                        || phoneNumval.equals("")) {
                    showError("请输入手机号码");
                } else if (!CheckUtil.isPhoneNum(phoneNumval)) {
                    showError("请输入11位手机号码");
                } else if (phoneNumval.equals(phoneNum)) {
                    showError("手机号码已存在");
                }else{
                    changePhoneNum();
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Requests an SMS code for the new number with type "3"; the reply reaches requestHandler as
     * GET_PHONE_VERRIFYCODE. The map is built on every call but sent only when the number is
     * valid.
     */
    private void getPhoneVertifyCode() {
        phoneNumval = newPhoneNum.getText().toString();
        HashMap<String, String> map = new HashMap<String, String>();
        if (phoneNumval.length() == 0 || phoneNumval == null
                || phoneNumval.equals("")) {
            showError("请输入手机号码");
        } else if (!CheckUtil.isPhoneNum(phoneNumval)) {
            showError("请输入11位手机号码");
        } else {
            map.put("userMobilePhones", phoneNumval);
            map.put("type", "3");
            new RequestCommant().requestGetPhoneCode(new requestHandler(this), this, map);
        }

    }

    /**
     * Only the code is checked here, because the listener has just validated the number. Sends
     * userId, randomCode, the new number, the code and type "1"; the reply arrives as
     * MODIFY_PHONE.
     */
    private void changePhoneNum() {
        phoneNumval = newPhoneNum.getText().toString();
        phoneVerifyCodeval = phone_vertifycode.getText().toString();
        HashMap<String, String> map = new HashMap<String, String>();
        if (phoneVerifyCodeval.length() == 0 || phoneVerifyCodeval == null
                || phoneVerifyCodeval.equals("")) {
            showError("请输入验证码");
        } else {

            map.put("userId", userId);
            map.put("randomCode", randomCode);
            map.put("userMobilePhones", phoneNumval);
            map.put("validateCode", phoneVerifyCodeval);
            map.put("type", "1");
            new RequestCommant().requestChangePhone(new requestHandler(this), this, map);
        }

    }
    
    
    /**
     * Receives both replies. After the base call it reads command's isSuccess and resData, and it
     * drops the message when the activity reference is gone or the activity is finishing.
     */
    private class requestHandler extends BaseHandler{

        public requestHandler(Activity _activity) {
            super(_activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChangePhoneNumSecondActivity mActivity = (ChangePhoneNumSecondActivity)this.mActivity.get();
            if(mActivity != null && ! mActivity.isFinishing()){
                if(msg.what == Constants.MODIFY_PHONE){
                    if(command.isSuccess){
                        // The "person" preferences and SPUtils storage are cleared before the
                        // dialog appears, so the old session is removed even if the dialog is
                        // never confirmed. Only the previous button opens the login screen and
                        // finishes this activity.
                        getSharedPreferences("person", MODE_PRIVATE).edit().clear().commit();
                        SPUtils.clear(ChangePhoneNumSecondActivity.this);
                        ShowErrorDialogUtil.showSuccesDialog(ChangePhoneNumSecondActivity.this, "修改成功,请重新登录!", new EdingTouDialog.DeKuShuDialogListener() {
                            
                            @Override
                            public void OnPreviousButtonClicked(EdingTouDialog dialog) {
                                intent = new Intent(getApplicationContext(), Loginactivity.class);
                                startActivity(intent);
                                ChangePhoneNumSecondActivity.this.finish();
                                dialog.dismiss();
                            }
                            
                            @Override
                            public void OnNextButtonClicked(EdingTouDialog dialog) {
                                
                            }
                            
                            @Override
                            public void OnMiddleButtonClicked(EdingTouDialog dialog) {
                                
                            }
                        });
                      
                    }else{
                        // On failure, resData is cast to String and shown as the error message.
                        showError((String)command.resData);
                    }
                }
                
                if(mActivity != null && ! mActivity.isFinishing()){
                    if(msg.what == Constants.GET_PHONE_VERRIFYCODE){
                        if(command.isSuccess){
                            ShowErrorDialogUtil.showErrorDialog(mActivity, "短信验证码已发送至您的手机",new EdingTouDialog.DeKuShuDialogListener() {
                                
                                @Override
                                public void OnPreviousButtonClicked(EdingTouDialog dialog) {
                                    dialog.dismiss();
                                    // The countdown is bound to the code button and started only
                                    // when the user dismisses the confirmation dialog.
                                    timeCount.setTextView(getPhoneVerifycode);
                                    timeCount.start();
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
                }
            }
        }
    }

}
