package com.renrovik.p2p.edingtou.config;

/**
 * Request ids (Command.commandID, Message.what) and device facts the application class fills in.
 * The ids are compile-time constants because screens use them as switch labels; they only have to
 * be distinct, nothing stores them or sends them to the server.
 */
public class Constants {

	// 用户取消请求(加载框被取消)
	public static final int CANCEL_POST_IDENTIFIER = 0x100;

	public static final int TEXT = 1;
	public static final int INVESTMENTS_LIST = 2;
	public static final int LOGIN = 3;// 登录
	public static final int FORGET_PWD = 4;// 忘记密码
	public static final int GET_PHONE_VERRIFYCODE = 5;// 短信验证码
	public static final int SUGGESTION_FEEDBACK = 6;// 意见反馈
	public static final int CALL_SERVER_INFO = 7;// 客服电话
	public static final int QUERY_BENEFIT = 8;// 查询收益
	public static final int PROJECT_INFO = 9;// 项目详情
	public static final int REGISTER = 10;// 注册
	public static final int MODIFY_PHONE = 11;// 修改手机号
	public static final int REDEMPTION_AUDIT = 12;// 赎回审核
	public static final int CALL_BONDS = 13;// 债券列表
	public static final int CALL_BONDS_INFO = 14;// 债券详情
	public static final int SURPLUSCREDITOR = 15;// 剩余债权
	public static final int MODIFY_PWD = 16;// 修改密码
	public static final int LOG_OUT = 17;// 注销
	public static final int ACCOUNT_INFO = 18;// 账户信息
	public static final int TRADE_RECORD = 19;// 交易记录
	public static final int REDEEM_RECORD = 20;// 赎回记录
	public static final int AUTOLOGIN = 21;// 自动登录
	public static final int E_DINGTOU = 22;// e定投
	public static final int HOME_DATA = 23;// 首页数据
	public static final int USER_INFO = 24;// 个人信息
	public static final int CERTIFICATION_INFO = 25;// 实名认证
	public static final int BUY_CREDITOR = 26;// 购买债权
	public static final int RECHARGE = 27;// 充值
	public static final int WITHDRAW = 28;// 提现
	public static final int INTERESLIST = 29;// 加息券列表
	public static final int RAISE_COUPON_LIST = 30;// 可加息债权列表
	public static final int INTE_OPE_TIPS = 31;// 加息券提示
	public static final int INTE_OPE = 32;// 使用加息券
	public static final int RULE = 33;// 加息券规则

	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int VERSIONCODE;
	public static String VERSIONNAME;
	public static int SYSTEM_VERSION;
	// 运营商: 0 移动, 1 联通, 2 电信, -1 未知
	public static int OPERATOR = -1;
}
