/*
 * Shows the logged-in user's account page: a masked phone number, three balances and a coupon
 * icon, plus entry points to income, projects, account settings, trades, redemptions, coupons,
 * withdraw and top-up. onCreateView deserializes the stored login once to get userId and
 * randomCode, and every request then sends them. Account data is requested when the view is
 * created and again on each onResume. All replies arrive in requestHandler, which fills the views
 * or opens the next screen. Withdraw and top-up first fetch user info, and the tapped button is
 * kept in id so the reply can choose checkWithdraw or canRecharge.
 */
package com.renrovik.p2p.edingtou.fragment.home.home_page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.account.AccountMangementActivity;
import com.renrovik.p2p.edingtou.activity.account.EdingtouProjectActivity;
import com.renrovik.p2p.edingtou.activity.account.MyIncomeActivity;
import com.renrovik.p2p.edingtou.activity.account.RechargeActivity;
import com.renrovik.p2p.edingtou.activity.account.RedemptionQuerryActivity;
import com.renrovik.p2p.edingtou.activity.account.TradeRecordActivity;
import com.renrovik.p2p.edingtou.activity.account.coupon.CouponTypeActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.fragmenthome.BaseBackFragment;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.HidePhoneNum;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.AccountBodyVo;
import com.renrovik.p2p.edingtou.vo.CertificateInfoBodyVo;
import com.renrovik.p2p.edingtou.vo.CertificateInfoVo;
import com.renrovik.p2p.edingtou.vo.EdingtouProjectVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtou.withdraw.WithdrawActivity;

import java.io.IOException;
import java.util.HashMap;

public class MyAcountFragment extends BaseBackFragment {
	private TextView username, sumAccount, amountFrozen, availableBalance;
	private LinearLayout income, project, accountMessage, dealHistory,
			redeemSelect, rateCoupon;
	private Intent intent;
	private Button withdraw_but, top_but;
	private UserLoginBodyVo userinfo;
	/**
	 * userId and randomCode come from the stored login and go into each request map; token and
	 * state come from the user-info reply; id records whether top-up or withdraw started that
	 * reply.
	 */
	private String userId, sumAccountval, amountFrozenval, availableBalanceval,
			randomCode, userNameval, token, state, id, inteCouponCount;
	private ImageView raiseCouponIcon;
	private SerialUtils serialutols;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_account_fragment_view, null);
		serialutols = new SerialUtils();
		// If reading or deserializing the stored login throws, the trace is printed and
		// userNameval, userId and randomCode keep their current values (null on first creation),
		// so the requests below send whatever those hold.
		try {
			userinfo = SerialUtils
					.deSerialization(serialutols.getObject(getActivity()));
			userNameval = userinfo.getBody().getUserMobilePhones();
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		username = (TextView) view.findViewById(R.id.username);
		username.setText(HidePhoneNum.hidephone(userNameval));
		availableBalance = (TextView) view.findViewById(R.id.available_balance);
		amountFrozen = (TextView) view.findViewById(R.id.amount_frozen);
		sumAccount = (TextView) view.findViewById(R.id.sum_account);
		income = (LinearLayout) view.findViewById(R.id.income);
		project = (LinearLayout) view.findViewById(R.id.project);
		accountMessage = (LinearLayout) view
				.findViewById(R.id.accountmessage);
		dealHistory = (LinearLayout) view.findViewById(R.id.deal_history);
		redeemSelect = (LinearLayout) view.findViewById(R.id.redeem_select);
		rateCoupon = (LinearLayout) view.findViewById(R.id.rate_coupon);
		withdraw_but = (Button) view.findViewById(R.id.withdraw_but);
		top_but = (Button) view.findViewById(R.id.top_but);
		raiseCouponIcon = (ImageView) view.findViewById(R.id.raise_coupon_icon);
		// One shared listener handles all eight clickable views and dispatches on the view id.
		ClickUtil.setClickListener(listener, income, project, accountMessage,
				dealHistory, redeemSelect, rateCoupon, withdraw_but, top_but);
		// Balances load here and again in onResume, which runs after onCreateView, so two
		// ACCOUNT_INFO replies may arrive; each one overwrites the same texts.
		requestAccountInfo();
		return view;
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Top-up and withdraw open no screen directly: they set id and fetch user info, and
			// the USER_INFO reply checks the custody account before opening RechargeActivity or
			// WithdrawActivity.
			case R.id.top_but:
				id = "top";
				userInfo();
				break;
			case R.id.withdraw_but:
				id = "withdraw";
				userInfo();
				break;
			case R.id.income:
				intent = new Intent(getActivity(), MyIncomeActivity.class);
				startActivity(intent);
				break;
			// Projects need server data first; the E_DINGTOU reply opens EdingtouProjectActivity
			// with it.
			case R.id.project:
				requsetEdingtou();
				break;
			case R.id.accountmessage:
				intent = new Intent(getActivity(),
						AccountMangementActivity.class);
				startActivity(intent);
				break;
			case R.id.deal_history:
				intent = new Intent(getActivity(), TradeRecordActivity.class);
				startActivity(intent);
				break;
			case R.id.redeem_select:
				intent = new Intent(getActivity(),
						RedemptionQuerryActivity.class);
				startActivity(intent);
				break;
			case R.id.rate_coupon:
				intent = new Intent(getActivity(), CouponTypeActivity.class);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		requestAccountInfo();
	}

	/**
	 * A null or empty userId or randomCode is replaced by an empty string, so the user-info map
	 * always carries both keys with non-null values.
	 */
	private void userInfo() {
		if (userId == null || userId.length() == 0) {
			userId = "";
		}
		if (randomCode == null || randomCode.length() == 0) {
			randomCode = "";
		}
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		new RequestCommant().requestUserInfo(new requestHandler(this),
				getActivity(), hashmap);
	}

	/**
	 * Sends userId and randomCode as they are stored. Each call builds a fresh handler bound to
	 * this fragment, and the ACCOUNT_INFO reply fills the balance texts.
	 */
	private void requestAccountInfo() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		new RequestCommant().requestAccountInfo(new requestHandler(this),
				getActivity(), hashmap);
	}

	/**
	 * Handles the ACCOUNT_INFO, E_DINGTOU and USER_INFO replies for this fragment.
	 * super.handleMessage runs first and command is read after it. When mFragment.get() yields
	 * null, nothing is updated. In each branch a failed reply shows command.resData as an error
	 * message.
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Fragment fragment) {
			super(fragment);

		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyAcountFragment fragment = (MyAcountFragment) mFragment.get();
			if (null != fragment) {
				if (msg.what == Constants.ACCOUNT_INFO) {
					if (command.isSuccess) {
						AccountBodyVo accountInfo = (AccountBodyVo) command.resData;
						availableBalanceval = accountInfo.getData()
								.getCapValidMny();
						// Balances are shown with a ￥ prefix exactly as the server sends them; for
						// example capValidMny "100.00" shows ￥100.00. availableBalanceval is also
						// kept for the withdraw and top-up extras.
						availableBalance.setText("￥" + availableBalanceval);
						amountFrozenval = accountInfo.getData()
								.getCapFreezeMny();
						amountFrozen.setText("￥" + amountFrozenval);
						sumAccountval = accountInfo.getData().getCapSum();
						sumAccount.setText("￥" + sumAccountval);
						// A missing coupon count is treated as "0". Only the strings "0", "0.0"
						// and "0.00" select the plain rate_coupon icon; for example "3" selects
						// have_rate_coupon.
						if (accountInfo.getData().getInteCouponCount() == null) {
							inteCouponCount = "0";
						} else {
							inteCouponCount = accountInfo.getData()
									.getInteCouponCount();
						}
						if (inteCouponCount.equals("0.00")
								|| inteCouponCount.equals("0")
								|| inteCouponCount.equals("0.0")) {
							raiseCouponIcon
									.setBackgroundResource(R.drawable.rate_coupon);
						} else {
							raiseCouponIcon
									.setBackgroundResource(R.drawable.have_rate_coupon);
						}

					} else {
						ShowErrorDialogUtil.showErrorDialog(getActivity(),
								(String) command.resData);
					}
				}
				if (msg.what == Constants.E_DINGTOU) {
					if (command.isSuccess) {
						// The reply data is passed whole to EdingtouProjectActivity under the
						// "edingtou" extra.
						EdingtouProjectVo edtData = (EdingtouProjectVo) command.resData;
						Intent intent = new Intent(getActivity(),
								EdingtouProjectActivity.class);
						intent.putExtra("edingtou", edtData);
						startActivity(intent);
					} else {
						ShowErrorDialogUtil.showErrorDialog(getActivity(),
								(String) command.resData);
					}
				}
				if (msg.what == Constants.USER_INFO) {
					if (command.isSuccess) {
						CertificateInfoBodyVo data = (CertificateInfoBodyVo) command.resData;
						CertificateInfoVo info = data.getData();
						// state and token are kept in fields because checkWithdraw and canRecharge
						// read them instead of taking parameters.
						state = info.getState();
						token = info.getToken();
						// id was set by the button tap that started this request; if both buttons
						// were tapped before a reply arrived, the last tap's value decides.
						switch (id) {
						case "withdraw":
							checkWithdraw();
							break;
						case "top":
							canRecharge();
							break;
						default:
							break;
						}
					} else {
						ShowErrorDialogUtil.showErrorDialog(getActivity(),
								(String) command.resData);
					}
				}
			}
		};
	}

	/***
	 * 提现
	 */
	private void checkWithdraw() {
		// Withdraw needs a non-empty token and state "1". For example, token "abc" with state "0"
		// shows the open-account dialog, whose previous button leads to account management.
		// Otherwise the available balance travels as "acontusemoney".
		if (token == null || token.equals("") || !state.equals("1")) {
			ShowErrorDialogUtil.showOpenAccountDialog(getActivity(), "需开通资金托管账户方可提现", dialogListener);
		} else {
			intent = new Intent(getActivity(), WithdrawActivity.class);
			intent.putExtra("acontusemoney", availableBalanceval);
			startActivity(intent);
		}
	}

	/***
	 * 充值
	 */
	private void canRecharge() {
		// The same check as checkWithdraw, but on success the balance goes to RechargeActivity
		// under "canuseMoney".
		if (token == null || token.equals("") || !state.equals("1")) {
			ShowErrorDialogUtil.showOpenAccountDialog(getActivity(), "需开通资金托管账户方可充值", dialogListener);
		} else {
			intent = new Intent(getActivity(), RechargeActivity.class);
			intent.putExtra("canuseMoney", availableBalanceval);
			startActivity(intent);
		}
	}

	private void requsetEdingtou() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		new RequestCommant().requestEdingtou(new requestHandler(this),
				getActivity(), hashmap);
	}

	/**
	 * Both open-account dialogs share this listener. Only the previous button acts: it dismisses a
	 * showing dialog and opens AccountMangementActivity. The middle and next buttons do nothing.
	 */
	private EdingTouDialog.DeKuShuDialogListener dialogListener = new EdingTouDialog.DeKuShuDialogListener() {
		@Override
		public void OnPreviousButtonClicked(EdingTouDialog dialog) {
			if (null != dialog && dialog.isShowing()) {
				dialog.dismiss();
				Intent intent = new Intent(getActivity(),
						AccountMangementActivity.class);
				startActivity(intent);
			}
		}

		@Override
		public void OnMiddleButtonClicked(EdingTouDialog dialog) {

		}

		@Override
		public void OnNextButtonClicked(EdingTouDialog dialog) {

		}
	};

}
