/*
 * Validates a withdrawal amount, asks the app's server to open a withdrawal, then hands the result
 * to the SumaPay SDK to carry out the payment. init reads the available balance from the launching
 * Intent and the user id and random code from the stored login data, and it must run before any
 * click. A valid click calls requestWithdraw. On success, RequestHandle stores the request id, pay
 * type and trimmed amount and calls withdraw, which builds and signs the SDK parameters. The SDK
 * answers through receiveDataFromPayment.
 */
package com.renrovik.p2p.edingtou.withdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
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
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.EditeView;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.TopBody;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.sdk.SumaPaySDK;

import java.io.IOException;
import java.util.HashMap;

/**
 * 提现交易页面
 */
public class WithdrawActivity extends BaseFragmentActivity implements onCallBackListener {

	/** 提现按钮。 */
	private Button withdraw;
	/** 用户可用余额*/
	private TextView viableWithdrawal;
	/** 输入的提现金额*/
	private Double inputnum;
	/**
	 * Parsed in init. It stays 0 when no balance extra was passed, but then usermoney is null and
	 * the cap check is skipped.
	 */
	private double maxnum;
	private String usermoney;
	private String usermoneycs;
	private EditText withdrawalAmount;
	private EditText withdrawal_amount;
	private String userId;
	private String randomCode;
	private Intent intent;
	private SerialUtils serialutols;
	private UserLoginBodyVo userinfo;
	/**提现金额*/
	private String witMny;
	private String requestid;
	private String moneynum;
	private String paytype;
	
	/**
	 * 提现按钮监听器
	 * */
	View.OnClickListener listener =new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.kiting:
				String numVal = withdrawalAmount.getText().toString().trim();
				if (numVal.length() == 0) {
					showError("请输入提现金额");
				} else if (numVal.equals("0")) {
					showError("提现金额不能为零");
				} else {
					// The balance cap applies only when a balance came in the Intent. For example,
					// with "1,200.00" an input of 1500 is rejected, while 800 goes on to the 50000
					// single-withdrawal limit.
					if (usermoney != null) {
						inputnum = Double.parseDouble(numVal);
						if (inputnum > maxnum) {
							showError("提取金额不得超过可提现金额");
							break;
						}
					}
					inputnum = Double.parseDouble(numVal);
					if(inputnum>50000){
						showError("提现单笔限额不得超过50000");
						break;
					}
					requestWithdraw();									
				}
				break;
			default:
				break;
			}
			
		}
	}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.withdraw_activity, "提现");
		init();
	}
	

	private void init() {
		viableWithdrawal = (TextView) findViewById(R.id.withdrawal_amount_all);
		if (getIntent().getStringExtra("acontusemoney") != null) {
			usermoney = getIntent().getStringExtra("acontusemoney");
			viableWithdrawal.setText("￥" + usermoney);
			// Strips thousands separators before parsing, so "12,345.67" gives maxnum 12345.67.
			usermoneycs = usermoney.replaceAll("\\,", "");
			maxnum = Double.parseDouble(usermoneycs);
		} else {
			viableWithdrawal.setText("");
		}
		withdraw = (Button) findViewById(R.id.kiting);
		withdrawalAmount = (EditText) findViewById(R.id.withdrawal_amount);
		EditeView.setPricePoint(withdrawalAmount);
		((TextView)findViewById(R.id.tv_desc)).setText(Html.fromHtml("温馨提示：提现单笔最大额度为<font color='#E9A044'>50000</font>元，单日最大额度为</font><font color='#E9A044'>300000</font>元。"));
		serialutols=new SerialUtils();			
		try {
			// If reading or deserializing the stored login throws one of the caught exceptions, it
			// is only printed, and userId and randomCode stay null.
			String	user = serialutols.getObject(this);
			userinfo=SerialUtils.deSerialization(user);
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ClickUtil.setClickListener(listener, withdraw);
	}
	
	/**
	 * 账户提现
	 * */
	private void requestWithdraw() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId",userId);
		map.put("randomCode",randomCode);
		// Read again from the field, untrimmed; the handler later keeps a trimmed copy in moneynum
		// for the payment.
		witMny = withdrawalAmount.getText().toString();
		map.put("witMny",witMny);
		new RequestCommant().requestwithdraw(new RequestHandle(this),this, map);
	}
	
	/**
	 * 提现接口调用
	 * */
	private void withdraw() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Builds one sub-ledger entry for this user with the full amount. The same text is part of
		// the signed string, which joins the parameter values in the order they are put into the
		// map, with the three URLs last, and is signed with CallServer.FENGFU_KEY.
		String subledgerListJson="[{\"roleType\":\"0\",\"roleCode\":\"" + userId + "\",\"inOrOut\":\"1\",\"sum\":\"" + moneynum + "\"}]";
		map.put("requestType", "PFT0002");//交易类型
		map.put("requestId",requestid);//交易流水号
		map.put("merchantCode", CallServer.FENGFU_ACCOUNT);//商户号
		map.put("userIdIdentity", userId);//子账户号
		map.put("sum", moneynum);//提现金额
		map.put("payType", paytype);//支付方式
		map.put("subledgerList", subledgerListJson);//子账户列表
		map.put("mainAccountType", "0");//账户类别
		map.put("mainAccountCode", userId);//子账户号
		//支付结果通知地址
		map.put("noticeUrl", CallServer.FENGFU_URL + "payment/tixian/notice.htm");
		//交易成功跳转url
		map.put("successReturnUrl", CallServer.FENGFU_URL + "payment/tixian/success.htm");
		//交易失败跳转url
		map.put("failReturnUrl", CallServer.FENGFU_URL + "payment/tixian/fail.htm");
		//签名
		map.put("signature", FengfMd5.hmacSign(("PFT0002"+requestid+ CallServer.FENGFU_ACCOUNT+userId+moneynum+paytype+subledgerListJson+"0"+userId
				+CallServer.FENGFU_URL+"payment/tixian/notice.htm"
				+CallServer.FENGFU_URL+"payment/tixian/success.htm"
				+CallServer.FENGFU_URL+"payment/tixian/fail.htm"), CallServer.FENGFU_KEY));
		AppUtils.isGo=false;
		// Passes this activity as the callback listener, so the SDK's reply arrives in
		// receiveDataFromPayment.
		SumaPaySDK.defaultService().startService(map, this, this,WithdrawActivity.this);
	}

	/**
	 * 网络请求回调类。
	 *
	 */
	private class RequestHandle extends BaseHandler {

		public RequestHandle(Activity activity) {
			super(activity);
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply is ignored if the activity is gone or finishing.
			WithdrawActivity activity = (WithdrawActivity) this.mActivity.get();
			if (activity != null && !activity.isFinishing()) {
				//提现请求
				if(msg.what==Constants.WITHDRAW){
					// On success resData is a TopBody; otherwise it is the message String shown to
					// the user.
					if (command.isSuccess) {
						TopBody topbody = (TopBody) command.resData;
						requestid=topbody.getTopbodyvo().getRequestId();
						//支付方式
						paytype=topbody.getTopbodyvo().getPayType();
						//提现金额
						moneynum=witMny.trim();
						//调用提现
						withdraw();
					} else {
						showError((String)command.resData);
					}
				}
			}
		}
	}

	@Override
	public void receiveDataFromPayment(String success) {
		// Closes the screen whatever string the SDK reports.
		finish();
		
	}
}
