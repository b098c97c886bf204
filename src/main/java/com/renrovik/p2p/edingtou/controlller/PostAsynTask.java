/*
 * Runs one network request described by a Command on a background thread and delivers the
 * resulting Message to the command's handler. The constructor adds the logged-in user's randomCode
 * to the request parameters and can build a loading dialog. AsyncTask then calls onPreExecute to
 * show that dialog, doInBackground to run the request, and onPostExecute to dismiss the dialog and
 * send the result. execute picks the Operation method by matching cmd.commandID against a chain of
 * Constants values.
 */
package com.renrovik.p2p.edingtou.controlller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.util.CommonUtils;
import com.renrovik.p2p.edingtoucontrolller.net.Operation;

import java.util.HashMap;

/**
 * Every callback reads the cmd field, not the Command varargs given to AsyncTask.execute. The
 * Integer progress type is never published here, and the result is the Message built by Operation.
 */
public class PostAsynTask extends AsyncTask<Command, Integer, Message> {

	private Command cmd;
	private Dialog dialog;
	private Boolean networkConnected;

	/**
	 * A command set here skips the randomCode injection and dialog setup done in the constructor.
	 * Later callbacks read whichever cmd is current when they run.
	 */
	public void setCmd(Command cmd) {
		this.cmd = cmd;
	}

	@SuppressWarnings("unchecked")
	public PostAsynTask(Context context, Command p_cmd) {
		//添加公共参数动态码！！！！！！
		HashMap<String, String> param = (HashMap<String, String>) p_cmd.param;
		
		// randomCode is added only when the application holds a login body; otherwise the
		// parameters go out unchanged. param is the same map object as p_cmd.param, since a cast
		// does not copy, so put changes the caller's map directly.
		if (DeKuShuApplication.dekushuApplication.getUserloginbodyvo() != null) {
			param.put("randomCode", DeKuShuApplication.dekushuApplication
					.getUserloginbodyvo().getBody().getRandomCode()
					);
		}
		p_cmd.param = param;

		// Checked once, at construction, from the given context, not again when the task runs.
		networkConnected = CommonUtils.isNetWorkConnected(context);
		cmd = p_cmd;
		// The dialog exists only when showDialog is set, and onPreExecute tests the same flag
		// before showing it. Passing cmd.waitingMsg as msg means a null or empty waitingMsg falls
		// back to the default text; for example, waitingMsg "" shows the built-in loading text.
		if (cmd.showDialog) {
			dialog = createLoadingDialog(context, cmd.waitingMsg);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cmd.canCancelRequest);
			// Without canCancelRequest the dialog cannot be dismissed by back or outside touch, so
			// the request can only end by finishing.
			if (cmd.canCancelRequest) {
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface arg0) {
						// The handler first gets a Message whose what is CANCEL_POST_IDENTIFIER.
						// cancel(true) then may interrupt the worker thread, and AsyncTask calls
						// onCancelled instead of onPostExecute, so no result Message follows.
						Message message = Message.obtain();
						message.what = Constants.CANCEL_POST_IDENTIFIER;
						cmd.handler.sendMessage(message);
						cancel(true);
					}
				});
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (cmd.showDialog) {
			dialog.show();
		}
	}

	@Override
	protected Message doInBackground(Command... params) {
		// Runs on the worker thread and blocks until Operation returns.
		Message msg = execute(cmd);
		// If the task was cancelled while the request ran, the result is dropped; AsyncTask also
		// skips onPostExecute for a cancelled task.
		if (isCancelled()) {
			msg = null;
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		// When hidenDialog is false, the dialog stays on screen after the result is sent. Clearing
		// the field keeps a second dismiss from being attempted on it.
		if (cmd.hidenDialog && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		// Runs on the UI thread, so the handler gets the result after the dialog is gone.
		cmd.handler.sendMessage(msg);
	}

	/**
	 * Only super runs here, so a cancel that does not come from the dialog's listener sends
	 * nothing to cmd.handler.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * 加载对话框
	 */
	public Dialog createLoadingDialog(Context context, String msg) { // 创建数据加载窗口
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.wait_progress_dialog, null);
		// Only the inner dialog_view layout becomes the dialog's content, not the inflated root v.
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
		TextView tipTextView = (TextView) v.findViewById(R.id.waiting_text);
		// A non-empty cmd.waitingMsg always wins over the msg argument; only a null or empty msg
		// falls back to the default text.
		if (cmd.waitingMsg != null && !"".equals(cmd.waitingMsg)) {
			tipTextView.setText(cmd.waitingMsg);
		} else {
			if (msg == null || "".equals(msg)) {
				tipTextView.setText("加载中,请稍侯...");
			} else {
				tipTextView.setText(msg);
			}
		}

		// customDialogTheme styles the window, and WRAP_CONTENT in both directions sizes it to the
		// message.
		Dialog loadingDialog = new Dialog(context, R.style.customDialogTheme);
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return loadingDialog;
	}

	/**
	 * 执行
	 */
	private Message execute(Command cmd) {
		// A new Operation is built for each request, so no Operation state carries over between
		// tasks.
		Operation opt = new Operation();
		// Tests run top to bottom and the first constant equal to commandID wins, so a later
		// branch with an equal constant is never reached. A commandID equal to Constants.RULE
		// passes every earlier test before reaching executeRule, and an ID matching no constant
		// yields null.
		return Constants.TEXT == cmd.commandID ? opt.executeGeneral(cmd)

		: Constants.INVESTMENTS_LIST == cmd.commandID ? opt
				.executeInvestmentsList(cmd) :

				// 登录请求
				Constants.LOGIN == cmd.commandID ? opt.executeLogin(cmd)
						:

						// 忘记密码
						Constants.FORGET_PWD == cmd.commandID ? opt
								.executeForgetPwd(cmd)
								:

								// 获得短信验证码
								Constants.GET_PHONE_VERRIFYCODE == cmd.commandID ? opt
										.executeGetPhoneVerifycode(cmd)

										:

										// 意见反馈
										Constants.SUGGESTION_FEEDBACK == cmd.commandID ? opt
												.executeSuggestionFeedback(cmd)
												:

												// 客服电话
												Constants.CALL_SERVER_INFO == cmd.commandID ? opt
														.executeCallServerInfo(cmd)
														:
														// 查询收益
														Constants.QUERY_BENEFIT == cmd.commandID ? opt
																.executeQueryBenefit(cmd)
																:
																// 项目详情
																Constants.PROJECT_INFO == cmd.commandID ? opt
																		.executeProjectinfo(cmd)
																		:

																		// 注册
																		Constants.REGISTER == cmd.commandID ? opt
																				.executeRegist(cmd)
																				:
																				// 修改手机号
																				Constants.MODIFY_PHONE == cmd.commandID ? opt
																						.executeChangePhone(cmd)
																						:

																						// 赎回审核
																						Constants.REDEMPTION_AUDIT == cmd.commandID ? opt
																								.executeRedemptionAudit(cmd)
																								:
																								// 债券列表
																								Constants.CALL_BONDS == cmd.commandID ? opt
																										.executeCallBonds(cmd)
																										:

																										// 债券详情
																										Constants.CALL_BONDS_INFO == cmd.commandID ? opt
																												.executeCallBondsInfo(cmd)
																												:

																												// 债权列表
																												Constants.SURPLUSCREDITOR == cmd.commandID ? opt
																														.executeCreditor(cmd)
																														:

																														// 修改密码
																														Constants.MODIFY_PWD == cmd.commandID ? opt
																																.executeChangePwd(cmd)
																																:

																																// 注销
																																Constants.LOG_OUT == cmd.commandID ? opt
																																		.executeLogOut(cmd)
																																		:
																																		// 账户信息
																																		Constants.ACCOUNT_INFO == cmd.commandID ? opt
																																				.executeAccountInfo(cmd):
																					
																																				
																																				// 交易记录
																																				Constants.TRADE_RECORD == cmd.commandID ? opt
                                                                                                                                                                                                                                                .executeTradeRecord(cmd):
                                                                                                                                                                                                                                                
                                                                                                                                                                                                                                                // 赎回记录
                                                                                                                                                                                                                                                Constants.REDEEM_RECORD == cmd.commandID ? opt
                                                                                                                                                                                                                                                       .executeRedeemRecord(cmd)
                                                                                                                                                                                                                                                        :
                                                                                                                                                                                                                                                
                                                                                                                                                                                                                                                // 自动登录
                                                                                                                                                                                                                                                Constants.AUTOLOGIN == cmd.commandID ? opt
                                                                                                                                                                                                                                                        .executeAutoLogin(cmd)
                                                                                                                                                                                                                                                        :
									            
																																				// e定投
																																				 Constants.E_DINGTOU==cmd.commandID? opt.executeEdingtou(cmd):
																																						 // 我的菜单数据
																																						 Constants.HOME_DATA==cmd.commandID?opt .executeHomePageData(cmd)
																																						 		:
																																						 		//个人中心住于信息
																																						 		Constants. USER_INFO==cmd.commandID?opt .executeUserInfo(cmd)
																																						 		:
																																						 		// 申请债权认证
  Constants.CERTIFICATION_INFO==cmd.commandID?opt.executeCertificate(cmd)
  :
  //申请购买债权
  Constants.BUY_CREDITOR==cmd.commandID?opt.executefengfubuy(cmd)
  :
  //申请充值
  Constants.RECHARGE==cmd.commandID?opt.executeTop(cmd)
  : 
  //申请提现
  Constants.WITHDRAW==cmd.commandID?opt.executeWithdraw(cmd)
  :
  Constants.LOGIN==cmd.commandID?opt.executeWithdraw(cmd)
  :
  Constants.INTERESLIST==cmd.commandID?opt.executeInvestmentsList(cmd)
  :
  Constants.RAISE_COUPON_LIST==cmd.commandID?opt.executeRaiseCouponList(cmd)
  :
  //加息券 tips页面
  Constants.INTE_OPE_TIPS==cmd.commandID?opt.executeInteOpeTips(cmd)
  :
  //加息券 tips按钮
  Constants.INTE_OPE==cmd.commandID?opt.executeInteOpe(cmd)
  :
  
  Constants.RULE==cmd.commandID?opt.executeRule(cmd)
  
  	
		: null;
	}
}
