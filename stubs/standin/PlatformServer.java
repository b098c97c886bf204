/*
 * Stand-in for the app's platform server (the server behind edingtoucontrolller.net.CallServer
 * HTTP_URL / FENGFU_URL / HTTPS_URL), which cannot be had. It answers every request the app's
 * Operation posts (form-encoded, to <base><lower-case request id name>) with the JSON its VO reads,
 * doing the work in memory: accounts and SMS codes (sent codes are printed, as there is no phone),
 * sessions (randomCode), the 易定投 product and its creditor shares, orders, payment notices
 * (<base>payment/<kind>/notice.htm), records, raise-rate coupons, redemption, feedback, banner
 * images (<base>banner/N.png) and the coupon rule page (<base>rule).
 */
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.codehaus.jackson.map.ObjectMapper;

import com.sun.net.httpserver.HttpExchange;

public class PlatformServer extends StandInServer {
	static final String SUCCESS = "0000", FAILURE = "9999", NOT_LOGGED_IN = "1001";
	static final int PAGE_SIZE = 10;
	/** Creditor shares the platform holds at start; one share is one yuan. */
	static final long SEED_SHARES = 1000000;
	/** Most shares one user may hold (the quota behind PROJECT_INFO personalBuyNum). */
	static final long PERSONAL_LIMIT = 100000;
	/** Shares held under SHORT_DAYS days pay FEE_RATE of their value when redeemed. */
	static final int SHORT_DAYS = 30;
	static final BigDecimal FEE_RATE = new BigDecimal("0.005");
	static final BigDecimal WITHDRAW_LIMIT = new BigDecimal("50000");
	static final String NEW_USER_RATE = "1.0", REFERRER_RATE = "0.5";
	static final int COUPON_VALID_DAYS = 30, COUPON_CYCLE = 30;
	static final long CODE_MILLIS = 10 * 60 * 1000L;
	static final String PROJECT_CODE = "EDT001", PAY_TYPE = "1";
	static final String TEL = "400-000-0000", WORK_TIME = "工作日 9:00-18:00";
	static final String[] BANNERS = { "易定投 每日计息 随时赎回", "新用户注册即送加息券", "邀请好友注册 双方得加息券" };
	static final Color[] BANNER_COLOURS = { new Color(0xE9A044), new Color(0x69BBEA), new Color(0x70B3D8) };
	static final Map<String, String> ORDER_PREFIXES = new HashMap<String, String>();
	static {
		ORDER_PREFIXES.put("zhuce", "ZC");
		ORDER_PREFIXES.put("chongzhi", "CZ");
		ORDER_PREFIXES.put("tixian", "TX");
		ORDER_PREFIXES.put("goumai", "GM");
	}
	static final List<String> LOGIN_PATHS = Arrays.asList("log_out", "user_info", "account_info", "modify_pwd",
			"modify_phone", "certification_info", "e_dingtou", "project_info", "buy_creditor", "recharge", "withdraw",
			"call_bonds", "call_bonds_info", "redemption_audit", "redeem_record", "trade_record", "query_benefit",
			"intereslist", "raise_coupon_list", "inte_ope_tips", "inte_ope");

	private final SecureRandom random = new SecureRandom();
	private final ObjectMapper mapper = new ObjectMapper();
	private final Map<String, User> usersByPhone = new HashMap<String, User>();
	private final Map<String, User> usersById = new HashMap<String, User>();
	private final Map<String, Session> sessions = new HashMap<String, Session>();
	private final Map<String, Sms> codes = new HashMap<String, Sms>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<String, Order> orders = new HashMap<String, Order>();
	private final List<String[]> feedback = new ArrayList<String[]>();
	private final Map<Integer, byte[]> bannerImages = new HashMap<Integer, byte[]>();
	private long remaining = SEED_SHARES;
	private long seq = 1000;
	private int dayOffset;

	static class User {
		String id, phone, pwd, realName = "", idNum = "", token = "", openOrder;
		boolean opened, oldPhoneChecked;
		BigDecimal balance = BigDecimal.ZERO, totalIncome = BigDecimal.ZERO;
		List<Lot> lots = new ArrayList<Lot>();
		List<Coupon> coupons = new ArrayList<Coupon>();
		List<Trade> trades = new ArrayList<Trade>();
		List<Redemption> redemptions = new ArrayList<Redemption>();
		List<Object[]> incomes = new ArrayList<Object[]>(); // {Long day, BigDecimal money}, newest first
	}

	static class Session {
		User user;
		String randomCode, autoLoginCode;
	}

	static class Sms {
		String code;
		long expires;
	}

	static class Order {
		String id, kind;
		User user;
		BigDecimal amount;
		boolean done;
	}

	/** One bought lot of creditor shares, the unit a coupon is applied to (opeId). */
	static class Lot {
		String id;
		long shares, day, lockUntil;
		BigDecimal income = BigDecimal.ZERO;
		Coupon coupon;
	}

	static class Coupon {
		String id;
		BigDecimal rate;
		long day, useDay, fen;
		Lot lot;
	}

	static class Trade {
		String date, type, name, state;
		BigDecimal money, fee;
	}

	static class Redemption {
		String date;
		long shares;
		BigDecimal fee, money;
		Trade trade;
		boolean paid;
	}

	static class Refused extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;

		Refused(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	public PlatformServer(int port) throws IOException {
		super("edingtou.server.url", "http://127.0.0.1:8090/", port);
	}

	public static void main(String[] args) throws IOException {
		int port = port(args, "edingtou.server.url", "http://127.0.0.1:8090/");
		PlatformServer platform = new PlatformServer(port);
		platform.start();
		System.out.println("PlatformServer: listening on " + platform.getUrl());
	}

	// ---- test hooks: what a test cannot reach through the app ----

	/** The last SMS code sent to the phone (any purpose), or null. */
	public synchronized String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	/**
	 * Lets days pass: each day's income is credited to the holdings, and redemptions under audit
	 * are paid out to the balance.
	 */
	public synchronized void advanceDays(int days) {
		for (int i = 0; i < days; i++) {
			long day = today();
			for (User u : usersById.values()) {
				BigDecimal total = BigDecimal.ZERO;
				for (Lot l : u.lots) {
					BigDecimal d = dailyIncome(l, day);
					l.income = l.income.add(d);
					total = total.add(d);
				}
				if (total.signum() > 0) {
					u.incomes.add(0, new Object[] { day, total });
					u.totalIncome = u.totalIncome.add(total);
				}
			}
			dayOffset++;
			for (User u : usersById.values()) {
				for (Redemption r : u.redemptions) {
					if (!r.paid) {
						r.paid = true;
						u.balance = u.balance.add(r.money);
						r.trade.state = "成功";
					}
				}
			}
		}
	}

	/** Feedback received so far, each {userId or "", content, contact}. */
	public synchronized List<String[]> feedback() {
		return new ArrayList<String[]>(feedback);
	}

	// ---- HTTP ----

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		Map<String, String> p = params(ex);
		String base = ex.getRequestHeaders().getFirst("Host") != null
				? "http://" + ex.getRequestHeaders().getFirst("Host") + "/" : getUrl();
		String type = "application/json;charset=UTF-8";
		int status = 200;
		byte[] body;
		try {
			if (path.equals("rule")) {
				type = "text/html;charset=UTF-8";
				body = html("加息券规则", rules()).getBytes("UTF-8");
			} else if (path.matches("banner/[1-9]\\.png") && index(path) <= BANNERS.length) {
				type = "image/png";
				body = bannerImage(index(path));
			} else if (path.matches("banner/[1-9]\\.html") && index(path) <= BANNERS.length) {
				type = "text/html;charset=UTF-8";
				body = html(BANNERS[index(path) - 1], "<p>今日预期年化收益率 " + percent(yieldOf(today()))
						+ "%</p>").getBytes("UTF-8");
			} else if (path.matches("payment/(zhuce|chongzhi|tixian|goumai)/notice\\.htm")) {
				type = "text/plain;charset=UTF-8";
				String result;
				try {
					notice(path.split("/")[1], p);
					result = "success";
				} catch (RuntimeException e) {
					status = 400;
					result = "fail: " + e.getMessage();
				}
				System.out.println("PlatformServer: notice " + path + " requestId=" + p.get("requestId") + ": " + result);
				body = result.getBytes("UTF-8");
			} else {
				Object data = api(path, p, base);
				body = json(SUCCESS, "成功", "0", data);
			}
		} catch (Refused r) {
			if (r.code.equals("9404")) {
				status = 404;
			}
			body = json(r.code, r.getMessage(), r.code.equals(NOT_LOGGED_IN) ? "1" : "0", null);
		} catch (RuntimeException e) {
			e.printStackTrace();
			body = json(FAILURE, "请求参数有误", "0", null);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1");
		for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
			if (part.length() > 0) {
				int eq = part.indexOf('=');
				p.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	private byte[] json(String code, String message, String reLoginStat, Object data) throws IOException {
		Map<String, Object> envelope = map("code", code, "message", message, "reLoginStat", reLoginStat);
		if (data != null) {
			envelope.put("data", data);
		}
		return mapper.writeValueAsString(envelope).getBytes("UTF-8");
	}

	// ---- the API: one path per request id in config.Constants ----

	private Object api(String path, Map<String, String> p, String base) {
		if (path.equals("get_phone_verrifycode")) {
			sendCode(p.get("userMobilePhones"), p.get("type"));
			return null;
		} else if (path.equals("register")) {
			register(p);
			return null;
		} else if (path.equals("login")) {
			User u = usersByPhone.get(trim(p.get("loginName")));
			need(u != null, "该手机号未注册");
			need(u.pwd.equals(decode(p.get("pswd"))), "登录密码错误");
			Session s = new Session();
			s.user = u;
			s.randomCode = token();
			s.autoLoginCode = token();
			sessions.put(s.randomCode, s);
			return loginData(s);
		} else if (path.equals("autologin")) {
			User u = usersByPhone.get(p.get("accountLoginName"));
			Session found = null;
			for (Session s : sessions.values()) {
				if (s.user == u && s.autoLoginCode.equals(p.get("autoLoginCode"))) {
					found = s;
				}
			}
			need(found != null, "自动登录已失效，请重新登录");
			sessions.remove(found.randomCode);
			found.randomCode = token();
			sessions.put(found.randomCode, found);
			return loginData(found);
		} else if (path.equals("forget_pwd")) {
			String phone = p.get("userMobilePhones");
			User u = usersByPhone.get(phone);
			need(u != null, "该手机号未注册");
			String pwd = newPassword(p.get("newPswd"));
			checkCode(phone, "4", p.get("validateCode"));
			u.pwd = pwd;
			return null;
		} else if (path.equals("home_data")) {
			List<Object> banners = new ArrayList<Object>();
			for (int i = 1; i <= BANNERS.length; i++) {
				banners.add(map("url", base + "banner/" + i + ".png", "path", base + "banner/" + i + ".html"));
			}
			return map("bannerImg", banners, "expAnnualEarnings", percent(yieldOf(today())));
		} else if (path.equals("surpluscreditor")) {
			return map("todayBuyNum", String.valueOf(remaining), "expAnnualEarnings", percent(yieldOf(today())));
		} else if (path.equals("call_server_info")) {
			return map("tel", TEL, "workTime", WORK_TIME);
		} else if (path.equals("suggestion_feedback")) {
			String content = trim(p.get("callBackContent")), contact = trim(p.get("contactType"));
			need(content.length() > 0, "请输入反馈内容");
			need(contact.length() > 0, "请输入联系方式");
			Session s = sessions.get(p.get("randomCode"));
			feedback.add(new String[] { s == null ? "" : s.user.id, content, contact });
			System.out.println("PlatformServer: feedback from " + (s == null ? "guest" : s.user.id) + " (" + contact + "): " + content);
			return null;
		}
		if (!LOGIN_PATHS.contains(path)) {
			throw new Refused("9404", "未知的请求: " + path);
		}
		Session s = sessions.get(p.get("randomCode"));
		String userId = p.get("userId");
		if (s == null || (userId != null && userId.length() > 0 && !userId.equals(s.user.id))) {
			throw new Refused(NOT_LOGGED_IN, "登录已失效，请重新登录");
		}
		return userApi(path, p, s);
	}

	private Object userApi(String path, Map<String, String> p, Session s) {
		User u = s.user;
		long today = today();
		if (path.equals("log_out")) {
			sessions.remove(s.randomCode);
			return null;
		} else if (path.equals("modify_pwd")) {
			need(u.pwd.equals(decode(p.get("oldPswd"))), "原登录密码错误");
			u.pwd = newPassword(p.get("newPswd"));
			return null;
		} else if (path.equals("modify_phone")) {
			String phone = p.get("userMobilePhones");
			if ("2".equals(p.get("type"))) { // step 1: the old phone, code of SMS type 2
				need(u.phone.equals(phone), "原手机号码有误");
				checkCode(phone, "2", p.get("validateCode"));
				u.oldPhoneChecked = true;
			} else { // step 2 (type 1): the new phone, code of SMS type 3
				need(u.oldPhoneChecked, "请先验证原手机号码");
				need(phone != null && phone.matches("1\\d{10}"), "请输入11位手机号码");
				need(!usersByPhone.containsKey(phone), "手机号码已存在");
				checkCode(phone, "3", p.get("validateCode"));
				usersByPhone.remove(u.phone);
				u.phone = phone;
				usersByPhone.put(phone, u);
				u.oldPhoneChecked = false;
			}
			return null;
		} else if (path.equals("certification_info")) {
			String name = trim(p.get("userName")), id = trim(p.get("userIdentityNum")).toUpperCase();
			need(u.token.length() == 0, "您已完成实名认证");
			need(name.length() > 0, "请输入真实姓名");
			need(idCard(id), "对不起，您输入的身份证号码格式不正确，请重新输入");
			for (User other : usersById.values()) {
				need(!id.equals(other.idNum), "该身份证号码已被认证");
			}
			u.realName = name;
			u.idNum = id;
			u.token = token();
			return null;
		} else if (path.equals("user_info")) {
			String requestId = "";
			if (u.opened) { // for the transfer-out page (PFT0013), which sends no notice
				requestId = newOrderId("ZX");
			} else if (u.token.length() > 0) {
				if (u.openOrder == null) {
					u.openOrder = order("zhuce", u, null).id;
				}
				requestId = u.openOrder;
			}
			return map("token", u.token, "userName", u.realName, "userIdentityNum", u.idNum, "state", u.opened ? "1" : "0",
					"requestId", requestId, "payType", PAY_TYPE);
		} else if (path.equals("account_info")) {
			BigDecimal frozen = frozen(u), capital = BigDecimal.valueOf(held(u));
			for (Lot l : u.lots) {
				capital = capital.add(l.income);
			}
			int usable = 0;
			for (Coupon c : u.coupons) {
				usable += couponState(c).equals("0") ? 1 : 0;
			}
			return map("capSum", money(u.balance.add(frozen).add(capital)), "capFreezeMny", money(frozen),
					"capValidMny", money(u.balance), "userLoginName", u.phone, "inteCouponCount", String.valueOf(usable));
		} else if (path.equals("e_dingtou")) {
			List<Object> series = new ArrayList<Object>();
			for (long day = today - 6; day <= today; day++) {
				series.add(map("todayYearYield", percent(yieldOf(day)), "todayYearYieldDate", date(day).substring(5)));
			}
			return map("yearYield", series, "ownCrediteNum", String.valueOf(held(u)), "ownIncomSumMoney", money(u.totalIncome),
					"allBuyNum", String.valueOf(remaining), "expAnnualEarnings", percent(yieldOf(today)));
		} else if (path.equals("project_info")) {
			return map("allBuyNum", String.valueOf(remaining), "personalBuyNum", String.valueOf(quota(u)),
					"capitalReapMony", money(u.balance), "todayExpAnnualEarnings", percent(yieldOf(today)));
		} else if (path.equals("buy_creditor")) {
			need(u.opened, "需开通资金托管方可购买");
			long shares = count(p.get("buyAmount"), "债权份额最小为1份");
			checkBuy(u, shares);
			return map("projectCode", PROJECT_CODE, "requestId", order("goumai", u, BigDecimal.valueOf(shares)).id);
		} else if (path.equals("recharge")) {
			need(u.opened, "需开通资金托管账户方可充值");
			BigDecimal amount = amount(p.get("recMny"));
			return map("requestId", order("chongzhi", u, amount).id, "payType", PAY_TYPE);
		} else if (path.equals("withdraw")) {
			need(u.opened, "需开通资金托管账户方可提现");
			BigDecimal amount = amount(p.get("witMny"));
			need(amount.compareTo(WITHDRAW_LIMIT) <= 0, "提现单笔限额不得超过50000");
			need(amount.compareTo(u.balance) <= 0, "提取金额不得超过可提现金额");
			return map("requestId", order("tixian", u, amount).id, "payType", PAY_TYPE);
		} else if (path.equals("call_bonds")) {
			return map("lockOpeNum", String.valueOf(held(u) - redeemable(u)), "redeemNum", String.valueOf(redeemable(u)));
		} else if (path.equals("call_bonds_info")) {
			return redeem(u, p.get("redeemNum"), false);
		} else if (path.equals("redemption_audit")) {
			redeem(u, p.get("redeemNum"), true);
			return null;
		} else if (path.equals("redeem_record")) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Redemption r : u.redemptions) {
				rows.add(map("redeemDate", r.date, "redeemMoney", String.valueOf(r.shares), "manualFee", money(r.fee),
						"incomeMoney", money(r.money), "redeemState", r.paid ? "已到账" : "审核中"));
			}
			return page(rows, p.get("pageNum"));
		} else if (path.equals("trade_record")) {
			String type = p.get("type");
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Trade t : u.trades) {
				if ("0".equals(type) || t.type.equals(type)) {
					rows.add(map("exchangeDate", t.date, "exchangeType", t.name, "manualFee", money(t.fee),
							"exchangeMony", money(t.money), "exchangeState", t.state));
				}
			}
			return page(rows, p.get("pageNum"));
		} else if (path.equals("query_benefit")) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			BigDecimal yesterday = BigDecimal.ZERO, expected = BigDecimal.ZERO;
			for (Object[] income : u.incomes) {
				rows.add(map("incomeDate", date((Long) income[0]), "incomeMoney", money((BigDecimal) income[1])));
				if ((Long) income[0] == today - 1) {
					yesterday = (BigDecimal) income[1];
				}
			}
			for (Lot l : u.lots) {
				expected = expected.add(dailyIncome(l, today));
			}
			Map<String, Object> data = page(rows, p.get("pageNum"));
			data.put("sumIncome", money(u.totalIncome));
			data.put("yestodayIncom", money(yesterday));
			data.put("todayPreIncome", money(expected));
			return data;
		} else if (path.equals("intereslist")) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Coupon c : u.coupons) {
				if (couponState(c).equals(p.get("intType"))) {
					rows.add(map("intId", c.id, "userId", u.id, "intRate", percent(c.rate),
							"intValidPeriod", date(c.day + COUPON_VALID_DAYS), "intCreatetime", date(c.day),
							"intFlag", couponState(c), "intCycle", String.valueOf(COUPON_CYCLE),
							"opeId", c.lot == null ? "" : c.lot.id, "intFen", String.valueOf(c.fen),
							"inteSurplusDays", String.valueOf(c.lot == null ? 0 : Math.max(0, c.lot.lockUntil - today)),
							"intStarttime", c.lot == null ? "" : date(c.useDay),
							"intEndtime", c.lot == null ? null : date(c.lot.lockUntil)));
				}
			}
			return page(rows, p.get("pageNum"));
		} else if (path.equals("raise_coupon_list")) {
			List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
			for (Lot l : u.lots) {
				if (l.shares > 0 && l.coupon == null) {
					rows.add(map("opeId", l.id, "opeExchangeFen", String.valueOf(l.shares), "opeCreateTime", date(l.day),
							"opeInterest", "按日计息，赎回时随本金到账"));
				}
			}
			return page(rows, p.get("pageNum"));
		} else if (path.equals("inte_ope_tips") || path.equals("inte_ope")) {
			Coupon c = null;
			Lot l = null;
			for (Coupon each : u.coupons) {
				c = each.id.equals(p.get("intId")) ? each : c;
			}
			for (Lot each : u.lots) {
				l = each.id.equals(p.get("opeId")) ? each : l;
			}
			need(c != null && couponState(c).equals("0"), "该加息券不可使用");
			need(l != null && l.shares > 0 && l.coupon == null, "该笔债权不可加息");
			if (path.equals("inte_ope_tips")) {
				return map("intCycle", String.valueOf(COUPON_CYCLE), "intValidPeriod", date(today + COUPON_CYCLE),
						"intId", c.id, "opeExchangeFen", String.valueOf(l.shares), "intRate", percent(c.rate),
						"todayYearYieldDate", percent(yieldOf(today)), "opeId", l.id);
			}
			c.lot = l;
			c.useDay = today;
			c.fen = l.shares;
			l.coupon = c;
			l.lockUntil = today + COUPON_CYCLE;
			return map("opeExchangeFen", String.valueOf(l.shares));
		}
		throw new Refused("9404", "未知的请求: " + path);
	}

	// ---- accounts ----

	private void sendCode(String phone, String type) {
		need(phone != null && phone.matches("1\\d{10}"), "请输入正确的手机号码");
		boolean registered = usersByPhone.containsKey(phone);
		String purpose;
		if ("1".equals(type) || "3".equals(type)) {
			need(!registered, "该手机号已注册");
			purpose = "1".equals(type) ? "register" : "change phone, new number";
		} else if ("2".equals(type) || "4".equals(type)) {
			need(registered, "该手机号未注册");
			purpose = "2".equals(type) ? "change phone, old number" : "forgotten password";
		} else {
			throw new Refused(FAILURE, "验证码类型有误");
		}
		Sms sms = new Sms();
		sms.code = String.format("%06d", random.nextInt(1000000));
		sms.expires = System.currentTimeMillis() + CODE_MILLIS;
		codes.put(phone + "/" + type, sms);
		lastCodes.put(phone, sms.code);
		System.out.println("PlatformServer: SMS code " + sms.code + " to " + phone + " (type " + type + ", " + purpose + ")");
	}

	private void checkCode(String phone, String type, String code) {
		Sms sms = codes.get(phone + "/" + type);
		need(sms != null && sms.expires > System.currentTimeMillis() && sms.code.equals(trim(code)), "验证码错误或已失效");
		codes.remove(phone + "/" + type);
	}

	private void register(Map<String, String> p) {
		String phone = trim(p.get("accountLoginName")), friend = trim(p.get("friendMobil"));
		need(phone.matches("1\\d{10}"), "请输入正确的手机号码");
		need(!usersByPhone.containsKey(phone), "该手机号已注册");
		String pwd = newPassword(p.get("accnoutPswd"));
		User referrer = usersByPhone.get(friend);
		need(friend.length() == 0 || referrer != null, "推荐人手机号未注册");
		checkCode(phone, "1", p.get("validateCode"));
		User u = new User();
		u.id = String.valueOf(10001 + usersById.size());
		u.phone = phone;
		u.pwd = pwd;
		usersByPhone.put(phone, u);
		usersById.put(u.id, u);
		issueCoupon(u, NEW_USER_RATE);
		if (referrer != null) {
			issueCoupon(referrer, REFERRER_RATE);
		}
	}

	private Map<String, Object> loginData(Session s) {
		User u = s.user;
		return map("userId", u.id, "randomCode", s.randomCode, "autoLoginCode", s.autoLoginCode, "userIsOpen",
				u.opened ? "1" : "0", "userLoginName", u.phone, "userToken", u.token, "userMobilePhones", u.phone,
				"userEmail", "", "userName", u.realName, "userIdentityNum", u.idNum);
	}

	/** Passwords arrive Base64-encoded; line breaks an encoder may add are ignored. */
	private static String decode(String base64) {
		try {
			return new String(Base64.getMimeDecoder().decode(base64 == null ? "" : base64), "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String newPassword(String base64) {
		String pwd = decode(base64);
		need(pwd.length() >= 6 && pwd.length() <= 16, "密码长度6-16，至少包含数字、字母、符号组合任意两种");
		return pwd;
	}

	/** 18-character resident ID number with its check character. */
	private static boolean idCard(String id) {
		if (!id.matches("\\d{17}[\\dX]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		}
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	private void issueCoupon(User u, String rate) {
		Coupon c = new Coupon();
		c.id = String.valueOf(++seq);
		c.rate = new BigDecimal(rate);
		c.day = today();
		u.coupons.add(0, c);
	}

	/** "0" usable, "1" used, "2" past (the intType values the coupon tabs send). */
	private String couponState(Coupon c) {
		return c.lot != null ? "1" : today() > c.day + COUPON_VALID_DAYS ? "2" : "0";
	}

	// ---- money, product and orders ----

	private Order order(String kind, User u, BigDecimal amount) {
		Order o = new Order();
		o.id = newOrderId(ORDER_PREFIXES.get(kind));
		o.kind = kind;
		o.user = u;
		o.amount = amount;
		orders.put(o.id, o);
		return o;
	}

	private String newOrderId(String prefix) {
		return prefix + date(today()).replace("-", "") + (++seq);
	}

	/** Applies a paid payment, once per order. */
	private void notice(String kind, Map<String, String> p) {
		Order o = orders.get(p.get("requestId"));
		need(o != null && o.kind.equals(kind), "无此订单");
		if (o.done) {
			return;
		}
		String sum = trim(p.get("sum"));
		need(sum.length() == 0 || o.amount == null || new BigDecimal(sum).compareTo(o.amount) == 0, "金额与订单不符");
		User u = o.user;
		if (kind.equals("zhuce")) {
			u.opened = true;
		} else if (kind.equals("chongzhi")) {
			u.balance = u.balance.add(o.amount);
			trade(u, "1", "充值", o.amount, "成功");
		} else if (kind.equals("tixian")) {
			need(o.amount.compareTo(u.balance) <= 0, "账户余额不足");
			u.balance = u.balance.subtract(o.amount);
			trade(u, "3", "提现", o.amount, "成功");
		} else {
			long shares = o.amount.longValue();
			checkBuy(u, shares);
			u.balance = u.balance.subtract(o.amount);
			remaining -= shares;
			Lot l = new Lot();
			l.id = String.valueOf(++seq);
			l.shares = shares;
			l.day = today();
			u.lots.add(l);
			trade(u, "5", "购买", o.amount, "成功");
		}
		o.done = true;
	}

	private void checkBuy(User u, long shares) {
		need(shares <= quota(u), "您输入的份额大于您的剩余可购额度");
		need(shares <= remaining, "对不起，您购买的债权份额已超出平台目前所拥有债权份额，请重新输入购买份额");
		need(BigDecimal.valueOf(shares).compareTo(u.balance) <= 0, "账户余额不足，请充值");
	}

	private Trade trade(User u, String type, String name, BigDecimal money, String state) {
		Trade t = new Trade();
		t.date = date(today()) + " " + LocalTime.now().withNano(0);
		t.type = type;
		t.name = name;
		t.money = money;
		t.fee = BigDecimal.ZERO;
		t.state = state;
		u.trades.add(0, t);
		return t;
	}

	/** Works out (and with apply, books) a redemption, oldest unlocked lots first. */
	private Map<String, Object> redeem(User u, String redeemNum, boolean apply) {
		long n = count(redeemNum, "请输入大于0整数份额");
		need(n <= redeemable(u), "赎回份额不可大于可赎回的份额，请重新输入");
		long left = n, shortShares = 0;
		BigDecimal income = BigDecimal.ZERO;
		for (Lot l : u.lots) {
			if (left > 0 && l.shares > 0 && l.lockUntil <= today()) {
				long take = Math.min(left, l.shares);
				BigDecimal part = l.income.multiply(BigDecimal.valueOf(take)).divide(BigDecimal.valueOf(l.shares), 2,
						RoundingMode.DOWN);
				income = income.add(part);
				shortShares += today() - l.day < SHORT_DAYS ? take : 0;
				left -= take;
				if (apply) {
					l.income = l.income.subtract(part);
					l.shares -= take;
				}
			}
		}
		BigDecimal fee = BigDecimal.valueOf(shortShares).multiply(FEE_RATE).setScale(2, RoundingMode.HALF_UP);
		if (apply) {
			Redemption r = new Redemption();
			r.date = date(today());
			r.shares = n;
			r.fee = fee;
			r.money = BigDecimal.valueOf(n).add(income).subtract(fee);
			r.trade = trade(u, "2", "赎回", r.money, "审核中");
			r.trade.fee = fee;
			u.redemptions.add(0, r);
			remaining += n;
		}
		return map("redeemNumShortDays", String.valueOf(shortShares), "redeemNum", String.valueOf(n),
				"redeemNumIncome", money(income), "redeemNumManageFee", money(fee));
	}

	private long held(User u) {
		long shares = 0;
		for (Lot l : u.lots) {
			shares += l.shares;
		}
		return shares;
	}

	private long redeemable(User u) {
		long shares = 0;
		for (Lot l : u.lots) {
			shares += l.lockUntil <= today() ? l.shares : 0;
		}
		return shares;
	}

	private long quota(User u) {
		return Math.max(0, PERSONAL_LIMIT - held(u));
	}

	private BigDecimal frozen(User u) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Redemption r : u.redemptions) {
			sum = r.paid ? sum : sum.add(r.money);
		}
		return sum;
	}

	/** A lot's income for one day: the day's yield, plus its coupon's rate while it runs. */
	private BigDecimal dailyIncome(Lot l, long day) {
		BigDecimal rate = yieldOf(day).add(l.coupon != null && day < l.lockUntil ? l.coupon.rate : BigDecimal.ZERO);
		return BigDecimal.valueOf(l.shares).multiply(rate).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
	}

	/** The product's expected annual yield (percent) of a day, between 8.00 and 9.49. */
	private static BigDecimal yieldOf(long day) {
		return BigDecimal.valueOf(800 + Math.floorMod(day * 37, 150), 2);
	}

	// ---- pages ----

	private String rules() {
		return "<ol><li>新用户注册即获得一张" + NEW_USER_RATE + "%加息券；填写推荐人手机号注册的，推荐人获得一张" + REFERRER_RATE
				+ "%加息券。</li><li>加息券自发放之日起" + COUPON_VALID_DAYS + "天内有效，过期作废。</li><li>每张加息券可用于一笔未加息的易定投债权，加息期"
				+ COUPON_CYCLE + "天，加息期内该笔债权不可赎回。</li><li>持有未满" + SHORT_DAYS + "天的债权赎回时收取赎回份额"
				+ FEE_RATE.movePointRight(2).stripTrailingZeros().toPlainString() + "%的管理费。</li></ol>";
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3>" + body + "</body></html>";
	}

	private static int index(String path) {
		return path.charAt(7) - '0';
	}

	/** A plain placeholder: a solid-colour PNG, made once. */
	private byte[] bannerImage(int n) throws IOException {
		if (!bannerImages.containsKey(n)) {
			BufferedImage image = new BufferedImage(640, 260, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < image.getHeight(); y++) {
				for (int x = 0; x < image.getWidth(); x++) {
					image.setRGB(x, y, BANNER_COLOURS[n - 1].getRGB());
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, "png", out);
			bannerImages.put(n, out.toByteArray());
		}
		return bannerImages.get(n);
	}

	// ---- helpers ----

	private long today() {
		return LocalDate.now().toEpochDay() + dayOffset;
	}

	private static String date(long day) {
		return LocalDate.ofEpochDay(day).toString();
	}

	private static String money(BigDecimal amount) {
		return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String percent(BigDecimal rate) {
		return rate.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String trim(String s) {
		return s == null ? "" : s.trim();
	}

	private String token() {
		return String.format("%016x", random.nextLong());
	}

	private static void need(boolean ok, String message) {
		if (!ok) {
			throw new Refused(FAILURE, message);
		}
	}

	private static long count(String s, String message) {
		need(trim(s).matches("0*[1-9]\\d{0,8}"), message);
		return Long.parseLong(trim(s));
	}

	private static BigDecimal amount(String s) {
		need(trim(s).matches("\\d{1,9}(\\.\\d{1,2})?") && new BigDecimal(trim(s)).signum() > 0, "请输入正确的金额");
		return new BigDecimal(trim(s));
	}

	private static Map<String, Object> page(List<Map<String, Object>> rows, String pageNum) {
		int page = trim(pageNum).matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(trim(pageNum))) : 1;
		int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
		return map("totalPage", String.valueOf((rows.size() + PAGE_SIZE - 1) / PAGE_SIZE), "records",
				new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
	}

	private static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}
}
