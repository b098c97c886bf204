/*
 * Front for the screens' server requests: every public method passes one id from Constants to
 * request, which packs the id, the handler and the parameter map into a Command and starts a
 * PostAsynTask for it. The class holds no state, so one instance can serve any number of calls,
 * and the handler a caller passes is the one that gets the answer. Two login methods differ only
 * in the case of their names and send the same LOGIN id.
 */
package com.renrovik.p2p.edingtou.controlller;

import android.content.Context;
import android.os.Handler;

import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;

import java.util.HashMap;

/**
 * The screens' requests: each builds a Command for its id and runs it through PostAsynTask; the
 * answer comes back to the handler as a Message whose what is that id.
 */
public class RequestCommant {

	/**
	 * Shared by every public method; the caller's map itself is put on the Command, not a copy.
	 */
	private void request(int id, Handler handler, Context context, HashMap<String, String> params) {
		Command cmd = new Command(id, handler);
		cmd.param = params;
		// Each call starts a new task, so nothing here stops two requests with the same id from
		// running at once.
		new PostAsynTask(context, cmd).execute();
	}

	// 登录
	public void requestlogin(Handler handler, Context context, HashMap<String, String> params) {
		// Sends the same LOGIN id as requestLogin below, so a handler cannot tell which of the two
		// was used.
		request(Constants.LOGIN, handler, context, params);
	}

	public void requestLogin(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.LOGIN, handler, context, params);
	}

	// 自动登录
	public void requestAutoLogin(Handler handler, Context context, HashMap<String, String> params) {
		// AUTOLOGIN has its own id, so a handler can tell an automatic login answer from a manual
		// one.
		request(Constants.AUTOLOGIN, handler, context, params);
	}

	// 注册
	public void requestRegister(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.REGISTER, handler, context, params);
	}

	// 短信验证码
	public void requestGetPhoneCode(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.GET_PHONE_VERRIFYCODE, handler, context, params);
	}

	// 忘记密码
	public void requestForgetPwd(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.FORGET_PWD, handler, context, params);
	}

	// 修改手机号
	public void requestChangePhone(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.MODIFY_PHONE, handler, context, params);
	}

	// 修改登录密码
	public void requestChangePwd(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.MODIFY_PWD, handler, context, params);
	}

	// 个人信息(托管账户状态)
	public void requestUserInfo(Handler handler, Context context, HashMap<String, String> params) {
		// The answer arrives with what equal to USER_INFO, distinct from ACCOUNT_INFO below, so
		// one screen can send both and switch on the id.
		request(Constants.USER_INFO, handler, context, params);
	}

	// 注销
	public void requestLogOut(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.LOG_OUT, handler, context, params);
	}

	// 账户信息
	public void requestAccountInfo(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.ACCOUNT_INFO, handler, context, params);
	}

	// e定投项目
	public void requestEdingtou(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.E_DINGTOU, handler, context, params);
	}

	// 剩余债权
	public void requestSurplusCreditor(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.SURPLUSCREDITOR, handler, context, params);
	}

	// 项目详情
	public void requestProjectInfo(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.PROJECT_INFO, handler, context, params);
	}

	// 购买债权
	public void requestBuyCreditor(Handler handler, Context context, HashMap<String, String> params) {
		// Buying, recharge and withdrawal each carry their own id, so a screen that sends several
		// of them can sort the answers by msg.what.
		request(Constants.BUY_CREDITOR, handler, context, params);
	}

	// 充值
	public void requestrecharge(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.RECHARGE, handler, context, params);
	}

	// 提现
	public void requestwithdraw(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.WITHDRAW, handler, context, params);
	}

	// 债券列表
	public void requestCallBonds(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.CALL_BONDS, handler, context, params);
	}

	// 债券赎回详情
	public void requestCallBondsInfo(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.CALL_BONDS_INFO, handler, context, params);
	}

	// 赎回审核
	public void requestRedemptionAudit(Handler handler, Context context, HashMap<String, String> params) {
		// REDEMPTION_AUDIT differs from CALL_BONDS and CALL_BONDS_INFO, so the list, detail and
		// audit answers of a redemption can share one switch.
		request(Constants.REDEMPTION_AUDIT, handler, context, params);
	}

	// 赎回记录
	public void requestRedeemRecord(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.REDEEM_RECORD, handler, context, params);
	}

	// 交易记录
	public void requestTradeRecord(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.TRADE_RECORD, handler, context, params);
	}

	// 查询收益
	public void requestQueryBenefit(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.QUERY_BENEFIT, handler, context, params);
	}

	// 加息券列表
	public void requestCouponRecord(Handler handler, Context context, HashMap<String, String> params) {
		// The four coupon requests use the ids from INTERESLIST to INTE_OPE in order; RULE has no
		// request method in this class.
		request(Constants.INTERESLIST, handler, context, params);
	}

	// 可加息债权列表
	public void requestRaiseCouponRecord(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.RAISE_COUPON_LIST, handler, context, params);
	}

	// 加息券提示
	public void requestInteOpeTips(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.INTE_OPE_TIPS, handler, context, params);
	}

	// 使用加息券
	public void requestInteOpe(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.INTE_OPE, handler, context, params);
	}

	// 实名认证
	public void requestCertificate(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.CERTIFICATION_INFO, handler, context, params);
	}

	// 意见反馈
	public void requestSuggestionFeedback(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.SUGGESTION_FEEDBACK, handler, context, params);
	}

	// 客服信息
	public void requestCallServerInfo(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.CALL_SERVER_INFO, handler, context, params);
	}

	// 首页数据
	public void requestHomeData(Handler handler, Context context, HashMap<String, String> params) {
		request(Constants.HOME_DATA, handler, context, params);
	}
}
