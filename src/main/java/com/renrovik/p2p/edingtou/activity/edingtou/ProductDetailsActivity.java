/*
 * Shows a product's details and lets the user buy a whole number of shares through a payment SDK,
 * with a live estimate of the payment and of one day's earnings. On create and on each resume, a
 * project-info request fills in the available shares, the personal limit, the annual rate and the
 * balance. Buying and recharging both first request the user's hosting token and state. The
 * handler then uses the id field set at click time to choose between the purchase check and the
 * recharge screen. A passed purchase check asks the server for a project code and request id,
 * which are signed and passed to the SDK. The SDK's result callback returns to the home screen.
 */
package com.renrovik.p2p.edingtou.activity.edingtou;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrovik.didiaao.fengfpay.FengfMd5;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.account.AccountMangementActivity;
import com.renrovik.p2p.edingtou.activity.account.RechargeActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.AppUtils;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.CertificateInfoBodyVo;
import com.renrovik.p2p.edingtou.vo.CertificateInfoVo;
import com.renrovik.p2p.edingtou.vo.FengfuBuyBody;
import com.renrovik.p2p.edingtou.vo.ProductDetailsBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;
import com.torsazo.callback.onCallBackListener;
import com.torsazo.sdk.SumaPaySDK;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

/**
 * 抵扣数项目详情页面
 * 
 * 
 */
public class ProductDetailsActivity extends BaseFragmentActivity implements
		onCallBackListener {
	private TextView residual_share, annual_return, account_balance_value,
			payAcount, expectedEarn, currentAllIncome;
	private String userId, randomCode, token, state, projectcode, requestId,
			shareCount;
	private Intent intent;
	private Button recharge, buynow, nobuy;
	/**
	 * Payment amount, expected earnings and a spare double shared between the text watcher and the
	 * details handler.
	 */
	private double payAcountval, expectedEarnVal, doubleExpectedEarnVal;
	private BigDecimal bdCarry;// 预期收益
	private String expectedEarnStr;
	private String[] expectedEarnStrAry;
	/**
	 * Server values kept as strings; they may hold thousands separators until clear strips them
	 * before comparison.
	 */
	public String todayExpAnnualEarnings, buyShareValue, personalBuyNum,
			allBuyNum, capitalReapMony;
	private EditText buyShare;
	private Double buyShareDb;
	public DecimalFormat df;
	public DecimalFormat tp;
	private String expectedEarnDec = null;
	private String expectedEarnInt = null;
	private UserLoginBodyVo userinfo;
	SerialUtils serialutols;

	/**
	 * Refreshes the details every time the screen returns to the foreground, for example after
	 * recharging.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Request();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.product_details, "产品详情");
		/**
		 * 初始化布局
		 */
		init();
	}

	/**
	 * 格式化数据 字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String clear(String str) {
		// Removes every comma so the value can be parsed, for example "1,200.50" becomes
		// "1200.50".
		return str.replaceAll("\\,", "");

	}

	private String id;
	/**
	 * Recomputes the payment and the expected earnings on every edit of the share field.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			buyShareValue = buyShare.getText().toString();

			if (buyShareValue.length() != 0
					&& todayExpAnnualEarnings != null) {
				try {
					Double buyShareValueDb = Double.parseDouble(buyShareValue);
					// 预期收益
					expectedEarnVal = buyShareValueDb * 0.01
							* Double.parseDouble(todayExpAnnualEarnings) / 365;
					// 付款金额
					payAcountval = Double.parseDouble(buyShareValue);
				} catch (NumberFormatException e) {
					e.printStackTrace();
					// Input that does not parse shows zero for both values instead of stale ones.
					expectedEarnVal = payAcountval = 0;
				}
				// Building from the string form keeps the decimal as printed, and scale 6 turns
				// 0.2 into "0.200000".
				bdCarry = new BigDecimal(String.valueOf(expectedEarnVal));
				bdCarry = bdCarry.setScale(6, BigDecimal.ROUND_HALF_UP);
				expectedEarn.setText("￥" + String.valueOf(bdCarry));
				// The grouped format with two decimals turns 1234 into "1,234.00".
				payAcount.setText("￥"+tp.format(payAcountval));

			} else {
				// Shown when the field is empty or the annual rate has not arrived yet.
				expectedEarn.setText("0.000000");
				payAcount.setText("￥0.00");
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * 初始化布局
	 */
	private void init() {
		// US symbols make the decimal point always ".", which the handler relies on when it splits
		// the formatted text.
		df = new DecimalFormat("0.00000000", DecimalFormatSymbols.getInstance(Locale.US));// 格式化小数，小数点总是"."
		tp = new DecimalFormat("#,###.00");
		serialutols = new SerialUtils();
		try {
			// Restores the stored login object; its user id and random code are sent with every
			// request here.
			userinfo = SerialUtils.deSerialization(serialutols
					.getObject(ProductDetailsActivity.this));
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		payAcount = (TextView) findViewById(R.id.payment_amount_value);
		expectedEarn = (TextView) findViewById(R.id.expected_return_value);
		buyShare = (EditText) findViewById(R.id.share_to_buy_bonds_value);
		currentAllIncome = (TextView) findViewById(R.id.current_allincome);
		recharge = (Button) findViewById(R.id.recharge);
		buynow = (Button) findViewById(R.id.buy_now);
		residual_share = (TextView) findViewById(R.id.residual_share);
		annual_return = (TextView) findViewById(R.id.annual_return);
		account_balance_value = (TextView) findViewById(R.id.account_balance_value);
		nobuy = (Button) findViewById(R.id.no_buy);

		/**
		 * 请求项目详情页
		 */
		Request();
		buyShare.addTextChangedListener(textWatcher);

		// The no_buy button gets no listener, so it only marks a sold-out product.
		ClickUtil.setClickListener(listener, currentAllIncome, recharge, buynow);

	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.current_allincome:// 显示债权，债务限制提示
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ProductDetailsActivity.this);
				builder.setMessage(R.string.debt_limit).show();
				break;
			case R.id.buy_now:// 直接买入
				checkbuyType();
				break;
			case R.id.recharge:// 充值操作
				// Records which action to resume once the user-info response arrives in the
				// handler.
				id = "recharge";
				userInfo();
				break;
			}
		}
	};


	/**
	 * 购买份额验证
	 */
	public void checkBuyShare() {
		// Purchase goes on only with a non-empty token and state "1"; otherwise a dialog offers
		// the account management screen.
		if (token == null || token.equals("") || !state.equals("1")) {
			ShowErrorDialogUtil.showErrorDialog(ProductDetailsActivity.this,
					"需开通资金托管方可购买", dialogListener);
		} else {
			if ("1".equals(state)) {
				getMessage();
			}
		}
	}

	/**
	 * 直接购买份额验证
	 */
	private void checkbuyType() {
		buyShareValue = buyShare.getText().toString();
		// A null balance means the details have not arrived yet, so the click is ignored.
		if (capitalReapMony == null) {// 项目详情尚未返回
			return;
		}

		// Separators are stripped in place, so later comparisons and displays use the plain
		// numbers.
		personalBuyNum = clear(personalBuyNum);
		allBuyNum = clear(allBuyNum);
		capitalReapMony = clear(capitalReapMony);

		// Checks run in order: empty, not an integer, above the personal limit, above the total
		// available, above the balance. For example, with balance "1,000.00", buying 1500 shares
		// passes the first four checks and fails the last.
		if (buyShareValue.length() == 0) {
			showError("请输入购买份额");
		} else if (!CheckUtil.isIntval(buyShareValue)){
			showError("债权份额最小为1份");
		} else if (Double.parseDouble(buyShareValue) > Double
				.parseDouble(personalBuyNum)) {
			showError("您输入的份额大于您的剩余可购额度");
		} else if (Double.parseDouble(buyShareValue) > Double
				.parseDouble(allBuyNum)) {
			showError("对不起，您购买的债权份额已超出平台目前所拥有债权份额，请重新输入购买份额");
		} else if (Double.parseDouble(buyShareValue) > Double
				.parseDouble(capitalReapMony)) {
			showError("账户余额不足，请充值");
		} else {
			id = "buyNow";
			userInfo();
		}
	}

	/**
	 * 充值验证
	 */
	private void checkRecharge() {
		// Uses the same token and state rule as purchase, but opens the account-opening dialog
		// instead.
		if (token == null || token.equals("") || !state.equals("1")) {
			ShowErrorDialogUtil.showOpenAccountDialog(ProductDetailsActivity.this,
					"需开通资金托管账户方可充值", dialogListener);
		} else {
			Intent intent = new Intent(ProductDetailsActivity.this,
					RechargeActivity.class);
			// Takes the text after the "￥" prefix that the handler puts in front of the balance.
			intent.putExtra("canuseMoney", account_balance_value.getText()
					.toString().split("￥")[1]);
			startActivity(intent);
		}
	}

	/**
	 * 进入托管平台弹框点击事件
	 */
	private EdingTouDialog.DeKuShuDialogListener dialogListener = new EdingTouDialog.DeKuShuDialogListener() {

		@Override
		public void OnPreviousButtonClicked(EdingTouDialog dialog) {
			// The previous button closes the dialog and sends the user to account management to
			// set up hosting.
			if (dialog.isShowing() && dialog != null) {
				dialog.dismiss();
				Intent intent = new Intent(ProductDetailsActivity.this,
						AccountMangementActivity.class);
				startActivity(intent);
			}
		}

		@Override
		public void OnNextButtonClicked(EdingTouDialog dialog) {
		}

		@Override
		public void OnMiddleButtonClicked(EdingTouDialog dialog) {

		}
	};

	/**
	 * 获取当前用户信息请求
	 */
	private void userInfo() {
		// The user-info response arrives in the handler as USER_INFO and is routed by id.
		if (userId.length() == 0) {
			userId = "";
		}

		if (randomCode.length() == 0) {
			randomCode = "";
		}
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);

		new RequestCommant().requestUserInfo(new RequestHandle(this), this,
				hashmap);
	}

	/**
	 * 请求产品详情
	 */
	private void Request() {
		// Reads the ids straight from the restored login object; the response arrives as
		// PROJECT_INFO.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", userinfo.getBody().getUserId());
		hashMap.put("randomCode", userinfo.getBody().getRandomCode());
		new RequestCommant().requestProjectInfo(new RequestHandle(this), this,
				hashMap);
	}

	/**
	 * 支付平台反馈的支付结果
	 */
	@Override
	public void receiveDataFromPayment(String result) {

		// The payment result string is not read; the static type field makes the home screen open
		// its account tab, and this screen closes.
		intent = new Intent(ProductDetailsActivity.this, HomeActivity.class);
		intent.putExtra("type", "");
		HomeActivity.type = "account";
		startActivity(intent);
		finish();
	}

	/**
	 * 立即购买买入
	 */
	private void buyNow() {
		HashMap<String, String> map = new HashMap<String, String>();
		// Builds the SDK purchase request from the project code and request id that getMessage
		// obtained.
		map.put("requestType", "PFT0003");
		map.put("requestId", requestId);
		map.put("merchantCode", CallServer.FENGFU_ACCOUNT);
		map.put("userIdIdentity", userinfo.getBody().getUserId());
		map.put("sum", buyShareValue);
		map.put("projectCode", projectcode);
		map.put("projectDescription", "项目描述");
		map.put("projectSum", "");
		map.put("giftFlag", "");
		map.put("subledgerList", "");
		map.put("noticeUrl", CallServer.FENGFU_URL + "payment/goumai/notice.htm");
		map.put("successReturnUrl", CallServer.FENGFU_URL
				+ "payment/goumai/success.htm");
		map.put("failReturnUrl", CallServer.FENGFU_URL
				+ "payment/goumai/fail.htm");
		// The HMAC input joins the non-empty fields in a fixed order, keyed by the merchant key,
		// and leaves out the description-free empty fields; any change to a field value or to the
		// order must be made in both places.
		map.put(
				"signature",
				FengfMd5.hmacSign("PFT0003" + requestId + CallServer.FENGFU_ACCOUNT
						+ userinfo.getBody().getUserId() + buyShareValue
						+ projectcode + "项目描述" + CallServer.FENGFU_URL
						+ "payment/goumai/notice.htm" + CallServer.FENGFU_URL
						+ "payment/goumai/success.htm" + CallServer.FENGFU_URL
						+ "payment/goumai/fail.htm", CallServer.FENGFU_KEY));
		// The flag is cleared just before control passes to the payment SDK.
		AppUtils.isGo = false;
		SumaPaySDK.defaultService().startService(map, this, this,
				ProductDetailsActivity.this);
	}

	/**
	 * 下一步获取一些信息
	 */
	private void getMessage() {
		// Asks the server to create a purchase for the entered amount; the reply arrives as
		// BUY_CREDITOR.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", userId);
		map.put("randomCode", randomCode);
		map.put("buyAmount", buyShareValue);
		new RequestCommant().requestBuyCreditor(new RequestHandle(this), this,
				map);
	}

	/**
	 * 请求数据handler处理类
	 * 
	 */
	private class RequestHandle extends BaseHandler {
		private FengfuBuyBody fengfuVo;

		public RequestHandle(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == Constants.PROJECT_INFO) {
				if (command.isSuccess) {
					ProductDetailsBodyVo body = (ProductDetailsBodyVo) command.resData;
					allBuyNum = body.getBody().getAllBuyNum();// 可购额度(债券即债权份额)

					// "0" means no shares are left, so the buy button is replaced; nothing here
					// makes it visible again.
					if (allBuyNum.equals("0")) {
						nobuy.setVisibility(View.VISIBLE);
						buynow.setVisibility(View.GONE);
					}
					residual_share.setText(allBuyNum);
					personalBuyNum = body.getBody().getPersonalBuyNum();
					currentAllIncome.setText(personalBuyNum);
					todayExpAnnualEarnings = body.getBody()
							.getTodayExpAnnualEarnings();// 预期年收益

					annual_return.setText(todayExpAnnualEarnings + "%");

					// Earnings of one share for one day, shown before the user types.
					expectedEarnVal = 0.01
							* Double.parseDouble(todayExpAnnualEarnings) / 365;

					expectedEarnStr = df.format(expectedEarnVal);

					// Rate "7.3" gives 0.0002, formatted as "0.00020000", split into "0" and
					// "00020000", and cut to "000200". The result is "￥0.000200", cut off rather
					// than rounded.
					expectedEarnStrAry = expectedEarnStr.split("\\.");

					expectedEarnInt = expectedEarnStrAry[0];
					expectedEarnDec = expectedEarnStrAry[1];
					if (expectedEarnDec.length() >= 6) {
						expectedEarnDec = expectedEarnStrAry[1]
								.substring(0, 6);
					}

					expectedEarn.setText("￥" + expectedEarnInt + "."
							+ expectedEarnDec);

					// Stored raw; checkbuyType strips its commas, and recharge reads it back from
					// the label.
					capitalReapMony = body.getBody().getCapitalReapMony();
					account_balance_value.setText("￥" + capitalReapMony);
				} else {
					showError((String) command.resData);
				}

			} else if (msg.what == Constants.BUY_CREDITOR) {
				if (command.isSuccess) {
					fengfuVo = (FengfuBuyBody) command.resData;
					// Both values are read by buyNow for the request map and its signature, so
					// they must be stored before it is called.
					projectcode = fengfuVo.getFengfuvo().getProjectCode();
					requestId = fengfuVo.getFengfuvo().getRequestId();
					buyNow();// 调用立即支付购买
				} else {
					showError((String) command.resData);
				}

			} else if (msg.what == Constants.USER_INFO) {
				if (command.isSuccess) {
					CertificateInfoBodyVo vo = (CertificateInfoBodyVo) command.resData;
					CertificateInfoVo body = vo.getData();
					token = body.getToken();
					state = body.getState();
					// The id set by the last click decides which check runs with the fresh token
					// and state.
					switch (id) {
					case "buyNow":
						checkBuyShare();
						break;
					case "recharge":
						checkRecharge();
						break;
					}
				} else {
					showError((String) command.resData);
				}
			}
		}
	}
}
