/*
 * Runs a two-step top-up. First a whole-number amount is validated and sent through
 * requestrecharge, and the reply supplies requestId and payType. Then recharge() builds a signed
 * parameter map and starts the payment SDK service with this activity as its callback listener.
 * receiveDataFromPayment closes the screen. recMny is captured in the first step and copied to
 * topmoney for the second, and userId and randomCode come from the stored login object.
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
import android.widget.TextView;

import com.renrovik.didiaao.fengfpay.FengfMd5;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.util.AppUtils;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.TopBody;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.sdk.SumaPaySDK;

import java.io.IOException;
import java.util.HashMap;

public class RechargeActivity extends BaseFragmentActivity implements
		onCallBackListener {

	private TextView canuseMoney;
	private EditText rechargeMoney;
	private Button recharge;
	private Intent intent;
	private String recMny;
	private String randomCode;
	private String requestId;
	private String paytype;
	private String userId;
	private String topmoney;
	private SerialUtils serialutols;
	private String rechargeMoneyval;
	private String money;
	private UserLoginBodyVo userinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.recharge, "充值");
		init();
	}

	private void init() {
		canuseMoney = (TextView) findViewById(R.id.canuse_money);
		intent = getIntent();
		// The available balance comes from the starting intent's canuseMoney extra. It is shown
		// with a ￥ prefix, or blank if the extra is absent.
		money = intent.getStringExtra("canuseMoney");
		if (intent.getStringExtra("canuseMoney") != null) {
			money = intent.getStringExtra("canuseMoney");
			canuseMoney.setText("￥" + money);
		} else {
			canuseMoney.setText("");
		}
		recharge = (Button) findViewById(R.id.recharge);
		rechargeMoney = (EditText) findViewById(R.id.recharge_money);
		
		serialutols = new SerialUtils();
		
		
		  // If reading the stored login throws, the exception is only printed and userId and
		  // randomCode stay null.
		  try { userinfo = SerialUtils.deSerialization(serialutols
		  .getObject(RechargeActivity.this));
		  userId =userinfo.getBody().getUserId();
		  
		  randomCode = userinfo.getBody().getRandomCode();
		  } catch (ClassNotFoundException e) { e.printStackTrace(); }
		  catch (IOException e) { e.printStackTrace(); }
		 

		ClickUtil.setClickListener(listener, recharge);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.recharge:
				String inputnum = rechargeMoney.getText().toString().trim();
				// Checks run in order: empty, exactly "0", then CheckUtil.isIntval, and only the
				// first one that fails is shown. For example, "00" is not equal to "0", so it goes
				// on to the isIntval check.
				if (inputnum.length() == 0) {
					showError("请输入充值金额");
				} else if (inputnum.equals("0")) {
					showError("最小充值金额为1元");
				} else if (!CheckUtil.isIntval(inputnum)) {
					showError("充值金额必须为整数");
				} else {
					requestRecharge();
				}
				break;

			default:
				break;
			}
		}
	};

	private void requestRecharge() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("randomCode", randomCode);
		// The amount is kept in a field because the handler copies it into topmoney for the
		// payment step.
		recMny = rechargeMoney.getText().toString();
		map.put("recMny", recMny);
		RequestCommant requestCommant = new RequestCommant();
		requestCommant.requestrecharge(new RequestHandle(this), this, map);
	}

	// 请求接口后回调本地
	private class RequestHandle extends BaseHandler {

		public RequestHandle(Activity activity) {
			super(activity);
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RechargeActivity activity = (RechargeActivity) mActivity.get();
			// Replies that arrive after the activity is gone or finishing are dropped, so the
			// payment SDK is not started for a closed screen.
			if (activity != null && !activity.isFinishing()) {
				if (msg.what == Constants.RECHARGE) {
					if (command.isSuccess) {
						TopBody body = (TopBody) command.resData;
						// The requestId and payType from the backend are needed by recharge(),
						// both as map fields and inside the signed string.
						requestId = body.getTopbodyvo().getRequestId();
						paytype = body.getTopbodyvo().getPayType();
						topmoney = recMny;
						recharge();
					} else {
						showError((String) command.resData);
					}
				}
			}
		}

	}

	private void recharge() {
		HashMap<String, String> map = new HashMap<String, String>();

		// A one-entry JSON array that lists the user as roleCode with the full amount. For
		// example, userId "u1" and topmoney "100" give
		// [{"roleType":"0","roleCode":"u1","inOrOut":"0","sum":"100"}].
		String jsonText = "[{\"roleType\":\"0\",\"roleCode\":\"" + userId
				+ "\",\"inOrOut\":\"0\",\"sum\":\"" + topmoney + "\"}]";
		map.put("requestType", "PFT0001");
		map.put("requestId", requestId);
		map.put("merchantCode", CallServer.FENGFU_ACCOUNT);
		map.put("userIdIdentity", userId);
		map.put("sum", topmoney);
		map.put("payType", paytype);
		map.put("subledgerList", jsonText.toString());
		map.put("mainAccountType", "0");
		map.put("mainAccountCode", CallServer.FENGFU_ACCOUNT);
		map.put("passThrough", "");
		map.put("noticeUrl", CallServer.FENGFU_URL + "payment/chongzhi/notice.htm");
		map.put("successReturnUrl", CallServer.FENGFU_URL + "payment/chongzhi/success.htm");
		map.put("failReturnUrl", CallServer.FENGFU_URL + "payment/chongzhi/fail.htm");
		// The signed string joins the field values in the same order as the map entries, from
		// requestType through failReturnUrl, leaving out passThrough, and uses FENGFU_KEY as the
		// key. Any change to one of those map values must be made in this string too.
		map.put(
				"signature",
				FengfMd5.hmacSign("PFT0001" + requestId + CallServer.FENGFU_ACCOUNT
						+ userId + topmoney + paytype + jsonText + "0"
						+ CallServer.FENGFU_ACCOUNT + CallServer.FENGFU_URL + "payment/chongzhi/"
						+ "notice.htm" + CallServer.FENGFU_URL + "payment/chongzhi/"
						+ "success.htm" + CallServer.FENGFU_URL + "payment/chongzhi/"
						+ "fail.htm", CallServer.FENGFU_KEY));

		AppUtils.isGo = false;
		// This activity is passed for each of the SDK's remaining arguments, including as the
		// onCallBackListener it implements, so results arrive in receiveDataFromPayment.
		SumaPaySDK.defaultService().startService(map, this, this, this);

	}

	@Override
	public void receiveDataFromPayment(String data) {
		finish();
		
	}
}
