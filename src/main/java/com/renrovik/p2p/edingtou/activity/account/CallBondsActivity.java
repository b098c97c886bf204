/*
 * Lets a logged-in user redeem bond shares in two server round trips. init reads the user id and
 * random code from the serialized login record. It also shows the redeemable and locked share
 * counts passed in the "callbond" extra. Pressing the button validates the typed amount and asks
 * the server for a redemption preview, which the handler shows in a confirmation dialog.
 * Confirming sends the audit request; on success RedemptionAuditActivity opens and this screen
 * closes. Both requests report back through requestHandler, and msg.what tells their results
 * apart.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.IfCallBondDialog;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.CallBondAlertBodyVo;
import com.renrovik.p2p.edingtou.vo.CallBondAlertVo;
import com.renrovik.p2p.edingtou.vo.CallBondsBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

public class CallBondsActivity extends BaseFragmentActivity {
	/**
	 * userId and randomCode identify the session in both requests; redeemShares holds the last
	 * typed amount, set by requestRedeemInfo and set again by redeemAudit.
	 */
	private String userId, randomCode, redeemShares,lockOpeNum;
	private Intent intent;
	private TextView currentBondsShares, lockShares;
	private Button wantToRedeem;
	private EditText inputRedeemShares;
	private SerialUtils serialutols;
	private IfCallBondDialog  dialog;
	/**
	 * Redeemable share count exactly as sent in the extra, possibly with thousands separators;
	 * requestRedeemInfo compares the input against it.
	 */
	private String currentSharesval;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.call_bond, "赎回债权");
		init();
	}

	private void init() {
		serialutols = new SerialUtils();
		// If reading the login record fails, the exception is only printed and userId and
		// randomCode stay null, so the later request maps carry null values.
		try {
			UserLoginBodyVo userinfo = SerialUtils
					.deSerialization(serialutols.getObject(this));
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		currentBondsShares = (TextView) findViewById(R.id.current_bonds_shares);
		inputRedeemShares = (EditText) findViewById(R.id.input_redeem_shares);
		wantToRedeem = (Button) findViewById(R.id.want_to_redeem);
		lockShares = (TextView) findViewById(R.id.freeze_share);
		
		// The share labels are filled only when the caller passed a "callbond" extra; without it
		// currentSharesval stays null.
		if(getIntent().getSerializableExtra("callbond") != null){
			CallBondsBodyVo callbonds =(CallBondsBodyVo)getIntent().getSerializableExtra("callbond");
			currentSharesval=callbonds.getData().getRedeemNum();
			lockOpeNum=callbonds.getData().getLockOpeNum();
			currentBondsShares.setText(currentSharesval);
			lockShares.setText(lockOpeNum);	
		}
		
		ClickUtil.setClickListener(listener, wantToRedeem);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.want_to_redeem:
				requestRedeemInfo();
				break;

			default:
				break;
			}

		}
	};

	/**
	 * Checks run in order and the first failure shows its message; only input passing all three is
	 * sent. Example: with "1,200" available, "1500" passes the integer check but 1500 > 1200, so
	 * the error shows, while "800" goes on to the preview request.
	 */
	private void requestRedeemInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		redeemShares = inputRedeemShares.getText().toString();
		if (redeemShares.length() == 0) {
			showError("请输入赎回份额");
		}else if(!CheckUtil.isIntval(redeemShares)){
			showError("请输入大于0整数份额");
		}else if(Double.parseDouble(redeemShares)>Double.parseDouble(currentSharesval.replaceAll("\\,", ""))){
			// the available share count may contain thousands separators
			showError("赎回份额不可大于可赎回的份额，请重新输入");
		} else {
			map.put("userId", userId);
			map.put("randomCode", randomCode);
			map.put("redeemNum", redeemShares);
			RequestCommant command = new RequestCommant();
			command.requestCallBondsInfo(new requestHandler(this), this, map);
		}
	}

	/**
	 * Called from the dialog's confirm button; it re-reads the text field rather than reusing the
	 * validated value, and only re-checks for emptiness before sending the audit request.
	 */
	private void redeemAudit() {

		redeemShares = inputRedeemShares.getText().toString();
		if (redeemShares.length() == 0) {
			showError(R.string.input_redeem_shares);
		} else {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("userId", userId);
			map.put("randomCode", randomCode);
			map.put("redeemNum", redeemShares);
			RequestCommant command = new RequestCommant();
			command.requestRedemptionAudit(new requestHandler(this), this, map);
		}
	}

	private class requestHandler extends BaseHandler {

		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Responses are dropped once the activity is gone or finishing, so no dialog or
			// navigation happens on a closing screen.
			CallBondsActivity activity = (CallBondsActivity) mActivity.get();
			if (activity != null && !activity.isFinishing()) {
				if (msg.what == Constants.REDEMPTION_AUDIT) {
					if (command.isSuccess) {
						CallBondsActivity.this.intent = new Intent(
								CallBondsActivity.this,
								RedemptionAuditActivity.class);
						startActivity(intent);
						// Finishing removes the redemption form, so going back from the audit
						// screen does not return to it.
						finish();

					} else {
						showError((String) command.resData);
					}
				}

				if (msg.what == Constants.CALL_BONDS_INFO) {
					if (command.isSuccess) {
						// A new dialog is built for each successful preview and kept in the field
						// so the listener can dismiss it; confirm runs redeemAudit before
						// dismissing.
						dialog=new IfCallBondDialog(CallBondsActivity.this, R.style.myDialogTheme, new IfCallBondDialog.LeaveMyDialogListener() {

							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.confirm:
									redeemAudit();
									dialog.dismiss();
									break;
								case R.id.cancel:
									dialog.dismiss();
									break;
								}
							}
						});
						CallBondAlertBodyVo vo = (CallBondAlertBodyVo) command.resData;
						CallBondAlertVo body = vo.getData();
						String redeemNum = body.getRedeemNum();
						String redeemNumIncome =body.getRedeemNumIncome();
						String redeemNumShortDays=body.getRedeemNumShortDays();
						String redeemNumManageFee=body.getRedeemNumManageFee();

						// The dialog is shown before its message view is looked up; a Dialog whose
						// layout is set in onCreate has no views until show() runs.
						dialog.show();	
						
						TextView redeemMessage=(TextView)dialog.findViewById(R.id.redeem_message);
						// Builds the preview from the four server values, colouring the interest
						// and the management fee apart from the grey surrounding text.
						redeemMessage.setText(Html.fromHtml("<font color='#8E8E8E'>您当前赎回的份额为"+redeemNum+"份，利息为</font>"
								+ "<font color='#EEA85E'>"+redeemNumIncome+"</font><font color='#8E8E8E'>元。其中，有"+redeemNumShortDays+"份债权持有时间未满一个月，系统将收取</font>"
										+"<font color='#70B3D8'>"+redeemNumManageFee+"</font><font color='#8E8E8E'>元管理费。</font>"));
						
					} else {
						showError((String) command.resData);
					}
				}
			}
		}

	}
}
