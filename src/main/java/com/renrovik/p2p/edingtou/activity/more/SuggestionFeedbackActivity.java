/*
 * Feedback screen that sends the user's opinion and contact details, adding userId and randomCode
 * when a saved login object can be read. It also shows the service phone number and working hours,
 * either from the "suggestionInfo" extra or from a CALL_SERVER_INFO reply to requetHandle. Tapping
 * the number offers to call it. init fills userId, randomCode and telval, and the click listener
 * and suggestionFeedback read them, so init has to run first.
 */
package com.renrovik.p2p.edingtou.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.dialog.IfCallBondDialog;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.ServerMessageBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

/**
 * 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseFragmentActivity {
	private EditText opinionbody;
	private EditText contactType;
	private Button commit;
	private String opinionbodyvalue;
	private String contactTypevalue;
	private String userId;
	private String randomCode;
	private IfCallBondDialog calldialog;
	private Intent intent;
	private SerialUtils serialutols;
	private RelativeLayout rlServiceTel;
	private TextView tel;
	/**
	 * Set to true wherever the phone number and working hours are loaded.
	 */
	private Boolean callable;
	private String telval;
	private TextView time;
	private String timeval;
	
	/**
	 * Registered in init on the submit button, the phone text and its row.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.service_tel_value://客服电话
					// Until a number has been loaded, telval is null or empty and tapping the
					// phone text does nothing.
					if (telval != null && telval.length()!=0) {
						ShowErrorDialogUtil.showAlertInfoDialog(SuggestionFeedbackActivity.this, "是否拨打"+telval+"?", "拨打", "取消", new EdingTouDialog.DeKuShuDialogListener(){
	
							@Override
							public void OnPreviousButtonClicked(EdingTouDialog dialog) {
								intent=new Intent();
								// ACTION_CALL dials straight away without opening the dialer, and
								// on Android it needs the CALL_PHONE permission.
								intent.setAction("android.intent.action.CALL");
								// A number such as "4001234567" becomes the URI "tel:4001234567".
								intent.setData(Uri.parse("tel:"+telval));
								startActivity(intent);
								dialog.dismiss();
							}
	
							@Override
							public void OnNextButtonClicked(EdingTouDialog dialog) {
								dialog.dismiss();
							}
							
							@Override
							public void OnMiddleButtonClicked(EdingTouDialog dialog) {}
						});
					}
					break;
					
				case R.id.commit:
					suggestionFeedback();
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serialutols = new SerialUtils();
		setContentViewWithActionBar(R.layout.suggestion_feedback, "意见反馈");
		init();
	}
	
	private void init() {
		// A null saved object means no stored login, and empty strings then stand for an anonymous
		// user.
		if (serialutols.getObject(this) == null) {
			userId = "";
			randomCode = "";
		} else {
			try {
				// If deserialization fails, both values fall back to empty, so the screen still
				// opens and the feedback is sent without identity.
				UserLoginBodyVo userinfo = SerialUtils.deSerialization(serialutols.getObject(this));
				userId = userinfo.getBody().getUserId();
				randomCode = userinfo.getBody().getRandomCode();
			} catch (IOException e) {
				e.printStackTrace();
				userId = randomCode = "";
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				userId = randomCode = "";
			}
		}
		rlServiceTel=(RelativeLayout) findViewById(R.id.rl_service_tel);
		tel=(TextView) findViewById(R.id.service_tel_value);
		time = (TextView) findViewById(R.id.service_time_value);
		mApplication.getLogin();
		opinionbody = (EditText) findViewById(R.id.opinionbody);
		contactType = (EditText) findViewById(R.id.contact_type);
		commit = (Button) findViewById(R.id.commit);
		// When this extra is absent, the phone number and working hours stay blank until a
		// CALL_SERVER_INFO message fills them.
		if(getIntent().getSerializableExtra("suggestionInfo")!=null){
			ServerMessageBodyVo info = (ServerMessageBodyVo) getIntent().getSerializableExtra("suggestionInfo");
			callable=true;
			telval=info.getData().getTel();
			tel.setText(telval);
			timeval=info.getData().getWorkTime();
			time.setText(timeval);
		}
		
		ClickUtil.setClickListener(listener, commit,tel,rlServiceTel);
	}
	
	
	protected void suggestionFeedback() {
		// Unlike the login form, the text is not trimmed here, so input made only of spaces passes
		// the empty checks.
		opinionbodyvalue = opinionbody.getText().toString();
		contactTypevalue = contactType.getText().toString();
		if (opinionbodyvalue.length() == 0) {
			showError(R.string.input_opinion);
		} else if (contactTypevalue.length() == 0) {
			showError(R.string.input_contact_type);
		} else {
			HashMap<String, String> hashmap = new HashMap<String, String>();
			// These keys are added only when they are non-empty, so anonymous feedback sends just
			// the content and the contact type.
			if (userId.length() != 0) {
				hashmap.put("userId", userId);
			}
			if (randomCode.length() != 0) {
				hashmap.put("randomCode", randomCode);
			}
			hashmap.put("callBackContent", opinionbodyvalue);
			hashmap.put("contactType", contactTypevalue);

			// The reply comes back to requetHandle with what equal to
			// Constants.SUGGESTION_FEEDBACK.
			new RequestCommant().requestSuggestionFeedback(new requetHandle(this), this, hashmap);
		}
	}

	private class requetHandle extends BaseHandler {
		public requetHandle(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SuggestionFeedbackActivity suggestionFeedbackActivity = (SuggestionFeedbackActivity) mActivity.get();
			// The two message codes are checked in separate ifs, so this one handler serves both
			// the submit reply and the service-info reply.
			if (msg.what == Constants.SUGGESTION_FEEDBACK) {
				if (command.isSuccess) {
					ShowErrorDialogUtil.showSuccesDialog(SuggestionFeedbackActivity.this, "反馈已成功提交，感谢您对宜定投的支持!", new EdingTouDialog.DeKuShuDialogListener() {
						
						@Override
						public void OnPreviousButtonClicked(EdingTouDialog dialog) {
							// Opens HomeActivity on its "more" tab, passing "more" both as an
							// extra and through the static HomeActivity.type. This activity is not
							// finished here; only the dialog is dismissed.
							intent = new Intent(getApplicationContext(), HomeActivity.class);
							intent.putExtra("type", "more");
							HomeActivity.type = "more";
							startActivity(intent);
							dialog.dismiss();
						}
						
						@Override public void OnNextButtonClicked(EdingTouDialog dialog) { }
						@Override public void OnMiddleButtonClicked(EdingTouDialog dialog) { }
					});
				}else{
					showError((String) command.resData);
				}
			}
			// Loads the same fields that init takes from the "suggestionInfo" extra, which enables
			// the call dialog from then on.
			if(msg.what==Constants.CALL_SERVER_INFO){
				if(command.isSuccess){
					callable=true;
					ServerMessageBodyVo info= (ServerMessageBodyVo) command.resData;
					telval=info.getData().getTel();
					tel.setText(telval);
					timeval=info.getData().getWorkTime();
					time.setText(timeval);
				}else {
					showError((String) command.resData);
				}
				
			}
		}
	}

}
