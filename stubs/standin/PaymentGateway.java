/*
 * Stand-in for the payment gateway (a billing service) behind the payment SDK com.torsazo, which
 * cannot be had. It serves what the SDK downloads at init (the config, <base>sdk/config, and a zip
 * of plain HTML pages per business, <base>sdk/zip/<bizName>), and the cashier the SDK's web screen
 * posts each payment request to (<base>pay). It checks the request's signature with the merchant's
 * key and answers UNPAID: a page that goes to the close address the SDK hands to the calling screen.
 * Only test code may set it to paid (setPaid); then it also posts the payment's notice to the
 * request's noticeUrl, as a gateway does.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.sun.net.httpserver.HttpExchange;

public class PaymentGateway extends StandInServer {
	/** Scheme of the addresses the SDK's web screen handles itself (PaymentWebViewClient). */
	public static final String SCHEME = "torsazo://";
	static final String PAGES_VERSION = "1.0.0";
	static final Charset GBK = Charset.forName("GBK");
	/** The fields each request type signs, in the order their values are joined. */
	static final Map<String, String[]> SIGNED = new HashMap<String, String[]>();
	static {
		SIGNED.put("PFT0000", new String[] { "requestType", "requestId", "merchantCode", "userIdIdentity", "payType",
				"userName", "idNumber", "mobileNo", "email", "realNameToken", "noticeUrl", "successReturnUrl",
				"failReturnUrl" });
		SIGNED.put("PFT0001", new String[] { "requestType", "requestId", "merchantCode", "userIdIdentity", "sum",
				"payType", "subledgerList", "mainAccountType", "mainAccountCode", "passThrough", "noticeUrl",
				"successReturnUrl", "failReturnUrl" });
		SIGNED.put("PFT0002", new String[] { "requestType", "requestId", "merchantCode", "userIdIdentity", "sum",
				"payType", "subledgerList", "mainAccountType", "mainAccountCode", "noticeUrl", "successReturnUrl",
				"failReturnUrl" });
		SIGNED.put("PFT0003", new String[] { "requestType", "requestId", "merchantCode", "userIdIdentity", "sum",
				"projectCode", "projectDescription", "projectSum", "giftFlag", "subledgerList", "noticeUrl",
				"successReturnUrl", "failReturnUrl" });
		SIGNED.put("PFT0013", new String[] { "requestType", "requestId", "merchantCode", "userIdIdentity",
				"successReturnUrl", "failReturnUrl" });
	}
	/** The page functions the SDK's answers to the page calls go to. */
	static final String[] PAGE_FUNCTIONS = { "setLocation", "setRandomNum", "setRandomStr", "setDeviceInfo",
			"setEncryptResultByAES", "setDecryptResultByAES", "setEncryptResultByRSA", "setDecryptResultByRSA",
			"setSdkVersion", "setSourceFlag" };
	static final String AES_KEY = "0123456789abcdef";

	private final Map<String, String> merchantKeys;
	private boolean paid;

	/** merchantKeys: merchant code to the key its requests are signed with. */
	public PaymentGateway(int port, Map<String, String> merchantKeys) throws IOException {
		super("torsazo.gateway.url", "http://127.0.0.1:8091/", port);
		this.merchantKeys = new HashMap<String, String>(merchantKeys);
	}

	/** Starts the gateway for the app's merchant (port from args[0] or the setting torsazo.gateway.url). */
	public static void main(String[] args) throws IOException {
		int port = port(args, "torsazo.gateway.url", "http://127.0.0.1:8091/");
		Map<String, String> keys = new HashMap<String, String>();
		keys.put("M0000001", "edingtou-merchant-key");
		PaymentGateway gateway = new PaymentGateway(port, keys);
		gateway.start();
		System.out.println("PaymentGateway: listening on " + gateway.getUrl() + " (every payment answers unpaid)");
	}

	// ---- test hooks: only test code calls these ----

	/** Test code only: whether payments are answered paid (default false, unpaid). */
	public synchronized void setPaid(boolean paid) {
		this.paid = paid;
	}

	// ---- HTTP ----

	@Override
	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		String type = "text/html;charset=UTF-8";
		int status = 200;
		byte[] body;
		if (path.equals("sdk/config")) {
			type = "application/json;charset=GBK";
			body = config(params(ex, GBK)).getBytes(GBK);
		} else if (path.matches("sdk/zip/\\w+")) {
			type = "application/zip";
			body = zip(path.substring("sdk/zip/".length()));
		} else if (path.equals("pay")) {
			body = pay(params(ex, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
		} else {
			status = 404;
			body = page("404", "<p>页面不存在</p>").getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> params(HttpExchange ex, Charset charset) throws IOException {
		Map<String, String> p = new LinkedHashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		for (String part : ((query == null ? "" : query) + "&" + form).split("&")) {
			if (part.length() > 0) {
				int eq = part.indexOf('=');
				p.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), charset),
						eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), charset));
			}
		}
		return p;
	}

	/** The SDK's config: one entry per business the SDK asked for (bizName, comma-joined). */
	private String config(Map<String, String> p) {
		String merchantCode = value(p, "merchantCode");
		if (merchantCode.length() == 0) {
			return "{\"result\":\"1\",\"msg\":\"商户号不能为空\"}";
		}
		StringBuilder list = new StringBuilder();
		for (String bizName : value(p, "bizName").split(",")) {
			if (bizName.matches("\\w+")) {
				list.append(list.length() > 0 ? "," : "").append("{\"bizName\":\"").append(bizName)
						.append("\",\"version\":\"").append(bizName).append('_').append(PAGES_VERSION)
						.append("\",\"zipUrl\":\"").append(getUrl()).append("sdk/zip/").append(bizName).append("\"}");
			}
		}
		return "{\"result\":\"0\",\"msg\":\"成功\",\"bizList\":[" + list + "]}";
	}

	/**
	 * The business's pages: <bizName>/index.html, a cashier page with a link for each page call the
	 * SDK answers (the AES and RSA ones with a key and a text encrypted with it) and the page
	 * functions that show the answers.
	 */
	private static byte[] zip(String bizName) throws IOException {
		String aes, rsa, publicKey, privateKey;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
			aes = Base64.getEncoder().encodeToString(cipher.doFinal("hello".getBytes(StandardCharsets.UTF_8)));
			KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
			generator.initialize(1024);
			KeyPair pair = generator.generateKeyPair();
			publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
			privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
			cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic());
			rsa = Base64.getEncoder().encodeToString(cipher.doFinal("hello".getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		String[] calls = { "location", "randNum/1/100", "randomStr/16", "deviceInfo", "aesEncrypt/:/hello/:/" + AES_KEY,
				"aesDecrypt/:/" + aes + "/:/" + AES_KEY, "rsaEncrypt/:/hello/:/" + publicKey,
				"rsaDecrypt/:/" + rsa + "/:/" + privateKey, "sdkVersion", "sourceFlag" };
		StringBuilder body = new StringBuilder("<script>\n");
		for (String function : PAGE_FUNCTIONS) {
			body.append("function ").append(function).append("(v){document.getElementById('").append(function)
					.append("').textContent=v;}\n");
		}
		body.append("</script>\n<h3>").append(bizName).append("</h3>\n");
		for (int i = 0; i < calls.length; i++) {
			body.append("<p><a href=\"").append(SCHEME).append(URLEncoder.encode(calls[i], StandardCharsets.UTF_8)
					.replace("%2F", "/").replace("%3A", ":")).append("\">").append(calls[i].split("/")[0])
					.append("</a> <span id=\"").append(PAGE_FUNCTIONS[i]).append("\"></span></p>\n");
		}
		body.append("<p><a href=\"").append(SCHEME).append("normal_close\">关闭</a></p>");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(bizName + "/index.html"));
		zip.write(page(bizName, body.toString()).getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	/**
	 * A payment request: checks the merchant and the signature; answers unpaid unless a test set it
	 * paid. The answer page goes to SCHEME + "business_close/" + the URL-encoded result
	 * {"requestType","requestId","result","msg"} (result "0" paid, "1" not), which the SDK hands to
	 * the calling screen.
	 */
	private String pay(Map<String, String> p) {
		String[] fields = SIGNED.get(value(p, "requestType"));
		String key = merchantKeys.get(value(p, "merchantCode"));
		String result = "1";
		String msg;
		if (fields == null) {
			msg = "不支持的交易类型";
		} else if (key == null) {
			msg = "商户不存在";
		} else if (!sign(joined(p, fields), key).equals(value(p, "signature"))) {
			msg = "签名验证失败";
		} else if (!paid) {
			msg = "交易未支付";
		} else {
			result = "0";
			msg = "交易成功";
			notice(p, key);
		}
		System.out.println("PaymentGateway: " + value(p, "requestType") + " requestId=" + value(p, "requestId") + ": " + msg);
		String json = "{\"requestType\":\"" + jsonText(value(p, "requestType")) + "\",\"requestId\":\""
				+ jsonText(value(p, "requestId")) + "\",\"result\":\"" + result + "\",\"msg\":\"" + msg + "\"}";
		String close = SCHEME + "business_close/" + URLEncoder.encode(json, StandardCharsets.UTF_8);
		return page("收银台", "<p>" + msg + "</p>\n<p><a id=\"close\" href=\"" + close + "\">返回</a></p>\n"
				+ "<script>window.location.href=\"" + close + "\";</script>");
	}

	/**
	 * Posts the paid payment's notice, form-encoded (UTF-8), to its noticeUrl: requestType,
	 * requestId, merchantCode, userIdIdentity, sum, payType, result ("0" paid) and the signature
	 * over these values with the merchant's key.
	 */
	private void notice(Map<String, String> p, String key) {
		String noticeUrl = value(p, "noticeUrl");
		if (noticeUrl.length() == 0) {
			return;
		}
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String name : new String[] { "requestType", "requestId", "merchantCode", "userIdIdentity", "sum", "payType" }) {
			form.put(name, value(p, name));
		}
		form.put("result", "0");
		form.put("signature", sign(joined(form, form.keySet().toArray(new String[0])), key));
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, String> e : form.entrySet()) {
			body.append(body.length() > 0 ? "&" : "").append(e.getKey()).append('=')
					.append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		}
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(noticeUrl).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = c.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			System.out.println("PaymentGateway: notice to " + noticeUrl + ": HTTP " + c.getResponseCode());
			c.disconnect();
		} catch (IOException e) {
			System.out.println("PaymentGateway: notice to " + noticeUrl + " failed: " + e);
		}
	}

	private static String value(Map<String, String> p, String name) {
		return p.get(name) == null ? "" : p.get(name);
	}

	private static String joined(Map<String, String> p, String[] fields) {
		StringBuilder sb = new StringBuilder();
		for (String field : fields) {
			sb.append(value(p, field));
		}
		return sb.toString();
	}

	/** HMAC-MD5 of the UTF-8 value keyed with the UTF-8 merchant key, 32 lower-case hex digits. */
	static String sign(String value, String key) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(value.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String jsonText(String s) {
		StringBuilder sb = new StringBuilder();
		for (char c : s.toCharArray()) {
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		return sb.toString();
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + title + "</title></head>\n<body>\n" + body + "\n</body></html>\n";
	}
}
