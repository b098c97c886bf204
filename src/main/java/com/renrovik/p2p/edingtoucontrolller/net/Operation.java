/*
 * Each execute method only picks a path under the server address and the VO class for the answer,
 * then hands both to the private post. That method sends cmd.param through CallServer.post and
 * parses the body with Jackson. It then writes the outcome into cmd itself, so the caller's
 * Command object is both the request and the result. Nothing is kept between calls except the
 * shared mapper, so one Operation may serve many requests.
 */
package com.renrovik.p2p.edingtoucontrolller.net;

import java.util.HashMap;

import org.codehaus.jackson.map.ObjectMapper;

import android.os.Message;
import android.util.Log;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.config.Command;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.vo.AccountBodyVo;
import com.renrovik.p2p.edingtou.vo.BaseVo;
import com.renrovik.p2p.edingtou.vo.BuyDataBodyVo;
import com.renrovik.p2p.edingtou.vo.CallBondAlertBodyVo;
import com.renrovik.p2p.edingtou.vo.CallBondsBodyVo;
import com.renrovik.p2p.edingtou.vo.CertificateInfoBodyVo;
import com.renrovik.p2p.edingtou.vo.CouponStateVo;
import com.renrovik.p2p.edingtou.vo.EdingtouProjectVo;
import com.renrovik.p2p.edingtou.vo.FengfuBuyBody;
import com.renrovik.p2p.edingtou.vo.HomePageBodyVo;
import com.renrovik.p2p.edingtou.vo.IncomRecordVo;
import com.renrovik.p2p.edingtou.vo.InteOpeTipsVo;
import com.renrovik.p2p.edingtou.vo.InteOpeVo;
import com.renrovik.p2p.edingtou.vo.OperationCreListVo;
import com.renrovik.p2p.edingtou.vo.ProductDetailsBodyVo;
import com.renrovik.p2p.edingtou.vo.RedeemRecordVo;
import com.renrovik.p2p.edingtou.vo.ServerMessageBodyVo;
import com.renrovik.p2p.edingtou.vo.TopBody;
import com.renrovik.p2p.edingtou.vo.TradeRecordVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

/**
 * One method per request: posts cmd.param to the request's address and reads the JSON answer.
 * On code "0000" cmd.resData is the answer's VO, otherwise the server's message (or a network
 * error text when the call or the parse failed). The Message returned carries what=commandID and
 * obj=cmd.
 */
public class Operation {

	/**
	 * Compared with equals on the constant, so a missing success field (null) counts as failure
	 * rather than throwing.
	 */
	private static final String SUCCESS = "0000";
	/**
	 * One mapper for every request; it is only used to read and is never reconfigured here.
	 */
	private static final ObjectMapper MAPPER = new ObjectMapper();

	public Operation() {
	}

	/**
	 * The cast assumes cmd.param is a HashMap<String, String>. Any other map type throws
	 * ClassCastException inside the try, which ends like a network failure.
	 */
	@SuppressWarnings("unchecked")
	private Message post(Command cmd, String path, Class<? extends BaseVo> type) {
		try {
			// The HTTP call runs before the parse, and only a status-200 body reaches Jackson;
			// CallServer.post turns any other status into an IOException.
			BaseVo vo = MAPPER.readValue(CallServer.post(path, (HashMap<String, String>) cmd.param), type);
			cmd.isSuccess = SUCCESS.equals(vo.getSuccess());
			// On failure resData is the info string, not the VO, so callers must test isSuccess
			// before casting resData. Example: a body whose success is "1001" leaves isSuccess
			// false and resData the server's info text.
			cmd.resData = cmd.isSuccess ? vo : vo.getInfo();
		} catch (Exception e) {
			Log.w("Operation", path, e);
			cmd.isSuccess = false;
			// Timeouts, non-200 statuses, bad JSON and a wrong param type all end here with the
			// same localised text. The cause goes only to the log, tagged with the request path.
			cmd.resData = DeKuShuApplication.dekushuApplication.getString(R.string.the_network_is_dead);
		}
		// Message.obtain reuses a pooled instance; the receiver gets the filled cmd back as obj
		// under its command id.
		Message msg = Message.obtain();
		msg.what = cmd.commandID;
		msg.obj = cmd;
		return msg;
	}

	/**
	 * Parses into the plain BaseVo, so on success resData carries only the common fields.
	 */
	public Message executeGeneral(Command cmd) {
		return post(cmd, "text", BaseVo.class);
	}

	// 投资列表与加息券列表共用
	public Message executeInvestmentsList(Command cmd) {
		// Two commands share this method: a commandID equal to Constants.INTERESLIST posts to
		// intereslist, any other to investments_list, and both parse into CouponStateVo.
		return post(cmd, cmd.commandID == Constants.INTERESLIST ? "intereslist" : "investments_list", CouponStateVo.class);
	}

	public Message executeLogin(Command cmd) {
		return post(cmd, "login", UserLoginBodyVo.class);
	}

	public Message executeForgetPwd(Command cmd) {
		return post(cmd, "forget_pwd", BaseVo.class);
	}

	public Message executeGetPhoneVerifycode(Command cmd) {
		return post(cmd, "get_phone_verrifycode", BaseVo.class);
	}

	public Message executeSuggestionFeedback(Command cmd) {
		return post(cmd, "suggestion_feedback", BaseVo.class);
	}

	public Message executeCallServerInfo(Command cmd) {
		return post(cmd, "call_server_info", ServerMessageBodyVo.class);
	}

	public Message executeQueryBenefit(Command cmd) {
		return post(cmd, "query_benefit", IncomRecordVo.class);
	}

	public Message executeProjectinfo(Command cmd) {
		return post(cmd, "project_info", ProductDetailsBodyVo.class);
	}

	public Message executeRegist(Command cmd) {
		return post(cmd, "register", BaseVo.class);
	}

	public Message executeChangePhone(Command cmd) {
		return post(cmd, "modify_phone", BaseVo.class);
	}

	public Message executeRedemptionAudit(Command cmd) {
		return post(cmd, "redemption_audit", BaseVo.class);
	}

	public Message executeCallBonds(Command cmd) {
		return post(cmd, "call_bonds", CallBondsBodyVo.class);
	}

	public Message executeCallBondsInfo(Command cmd) {
		return post(cmd, "call_bonds_info", CallBondAlertBodyVo.class);
	}

	public Message executeCreditor(Command cmd) {
		return post(cmd, "surpluscreditor", BuyDataBodyVo.class);
	}

	public Message executeChangePwd(Command cmd) {
		return post(cmd, "modify_pwd", BaseVo.class);
	}

	public Message executeLogOut(Command cmd) {
		return post(cmd, "log_out", BaseVo.class);
	}

	public Message executeAccountInfo(Command cmd) {
		return post(cmd, "account_info", AccountBodyVo.class);
	}

	public Message executeTradeRecord(Command cmd) {
		return post(cmd, "trade_record", TradeRecordVo.class);
	}

	public Message executeRedeemRecord(Command cmd) {
		return post(cmd, "redeem_record", RedeemRecordVo.class);
	}

	public Message executeAutoLogin(Command cmd) {
		return post(cmd, "autologin", UserLoginBodyVo.class);
	}

	public Message executeEdingtou(Command cmd) {
		return post(cmd, "e_dingtou", EdingtouProjectVo.class);
	}

	public Message executeHomePageData(Command cmd) {
		return post(cmd, "home_data", HomePageBodyVo.class);
	}

	public Message executeUserInfo(Command cmd) {
		return post(cmd, "user_info", CertificateInfoBodyVo.class);
	}

	public Message executeCertificate(Command cmd) {
		return post(cmd, "certification_info", BaseVo.class);
	}

	/**
	 * Buy, recharge and withdraw answers parse into payment bodies whose request id the tests
	 * later match against a payment notice.
	 */
	public Message executefengfubuy(Command cmd) {
		return post(cmd, "buy_creditor", FengfuBuyBody.class);
	}

	public Message executeTop(Command cmd) {
		return post(cmd, "recharge", TopBody.class);
	}

	public Message executeWithdraw(Command cmd) {
		return post(cmd, "withdraw", TopBody.class);
	}

	public Message executeRaiseCouponList(Command cmd) {
		return post(cmd, "raise_coupon_list", OperationCreListVo.class);
	}

	public Message executeInteOpeTips(Command cmd) {
		return post(cmd, "inte_ope_tips", InteOpeTipsVo.class);
	}

	public Message executeInteOpe(Command cmd) {
		return post(cmd, "inte_ope", InteOpeVo.class);
	}

	public Message executeRule(Command cmd) {
		return post(cmd, "rule", BaseVo.class);
	}
}
