/*
 * Drives the payment WebView. It shows a progress dialog while a page loads, turns load failures
 * into a failure JSON for the SDK callback listener, and refuses pages with SSL errors. Its main
 * work is in shouldOverrideUrlLoading, which treats navigation to custom-scheme URLs as commands
 * from the page. Close commands pass their trailing data to the listener and finish the host
 * screen. The other commands (location, random values, device info, AES and RSA encryption and
 * decryption, SDK version, source flag) compute a value and return it by loading a javascript: URL
 * that calls a named function in the page.
 */
package com.torsazo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torsazo.utils.ByteEncoder;
import com.torsazo.utils.LocationHelper;
import com.torsazo.utils.LogUtils;
import com.torsazo.utils.SumapayUtils;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works through the host screen, using its progress dialog, inner WebView, package manager,
 * currentUrl field and finish().
 */
final class PaymentWebViewClient extends WebViewClient {
	final TorsazoWebview webview;

	PaymentWebViewClient(TorsazoWebview webview) {
		super();
		this.webview = webview;
	}

	private static String jsString(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Pairs with the show() in onPageStarted; the isShowing checks make repeated start or
		// finish callbacks harmless.
		if (this.webview.progressDialog.isShowing()) {
			this.webview.progressDialog.dismiss();
		}
		// Turns automatic image loading back on if it is off, so images load once the page is
		// done.
		if (!this.webview.webView.getSettings().getLoadsImagesAutomatically()) {
			this.webview.webView.getSettings().setLoadsImagesAutomatically(true);
		}
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (!this.webview.progressDialog.isShowing()) {
			this.webview.progressDialog.show();
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

		// Builds the same {"msg", "result":"1"} failure shape that CallbackUtils.sendErrorCallback
		// uses.
		JSONObject resultJson = new JSONObject();
		try {
			resultJson.put("msg", "无法加载页面");
			resultJson.put("result", "1");
			SumaPaySDK.callBackListener.receiveDataFromPayment(resultJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The screen is closed even when building the JSON failed.
		this.webview.finish();
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError e) {
		// Every SSL error cancels the load instead of proceeding, so a page with a certificate
		// problem is never shown.
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Set before any parsing, so it is recorded for every URL, including those passed to
		// default handling.
		this.webview.currentUrl = url;
		if (!TextUtils.isEmpty(url)) {
			// trans url
			String decodedUrl = URLDecoder.decode(url);
			// The command is only the text between the first and second "://". A URL without "://"
			// gives an empty command and goes to default handling.
			String[] protocolParts = decodedUrl.split("://");
			String protocolStr = protocolParts.length > 1 ? protocolParts[1] : "";
			if (!TextUtils.isEmpty(protocolStr)) {
				// business_close matches as a prefix, but normal_close only as the whole command,
				// so normal_close followed by more text is not a close here.
				if (protocolStr.startsWith("business_close") || protocolStr.equals("normal_close")) {
					// The listener receives everything after the first '/' at or after index 13 of
					// the decoded URL. If there is no such slash, indexOf returns -1 and the whole
					// decoded URL is sent.
					String resultData = decodedUrl.substring(decodedUrl.indexOf("/", 13) + 1, decodedUrl.length());
					if (SumaPaySDK.callBackListener != null) {
						SumaPaySDK.callBackListener.receiveDataFromPayment(resultData);
					}
					// Finishing and returning true keeps the WebView from trying to load the close
					// URL itself.
					this.webview.finish();
					return true;
				} else {
					try {
						// location is matched as a suffix, while every other command below is
						// matched as a prefix.
						if (protocolStr.endsWith("location")) {
							/** 定位 */
							PackageManager pm = this.webview.getPackageManager();
							// The permission is checked for the package named by
							// SumaPaySDK.context, using the host screen's PackageManager.
							boolean permission = ((pm.checkPermission("android.permission.ACCESS_FINE_LOCATION", SumaPaySDK.context.getPackageName())) == PackageManager.PERMISSION_GRANTED);
							//权限有效 调用LocationHelper获取地址信息
							if (permission) {
								DeviceInfoProvider deviceInfo = new DeviceInfoProvider(webview);
								Context context = deviceInfo.context;
								// getLocationJson returns null when there is no provider or cached
								// fix. That case and a missing permission both answer setLocation
								// with placeholder text in both fields.
								String locationInfo = new LocationHelper(context).getLocationJson();
								if (!TextUtils.isEmpty(locationInfo)) {
									view.loadUrl("javascript:setLocation(" + jsString(locationInfo) + ")");
								} else {
									String msg = "无此权限";
									JSONObject jsonObject = new JSONObject();
									try {
										jsonObject.put("latitude", msg);
										jsonObject.put("longitude", msg);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									// Both branches hand setLocation a JSON text as a string.
									// Single quotes are enough here because this JSON contains no
									// single quote.
									view.loadUrl("javascript:setLocation('" + jsonObject.toString() + "')");
								}
							}
							//权限无效
							else {
								String msg = "无此权限";
								JSONObject jsonObject = new JSONObject();
								try {
									jsonObject.put("latitude", msg);
									jsonObject.put("longitude", msg);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								view.loadUrl("javascript:setLocation('" + jsonObject.toString() + "')");
							}
							// Returning true stops the WebView from navigating to the command URL;
							// the same holds for each command below.
							return true;
						}
						//随机数
						else if (protocolStr.startsWith("randNum")) {
							// The pattern "/+" treats any run of slashes as one separator, so
							// randNum/3/9 and randNum//3//9 both give [randNum, 3, 9].
							String[] s = protocolStr.split("/+");
							if (s.length == 3) {
								String min = s[1];
								String max = s[2];
								// A non-numeric bound throws NumberFormatException, which the
								// outer catch only logs.
								String result = SumapayUtils.getRandomNum(Integer.valueOf(min), Integer.valueOf(max));
								view.loadUrl("javascript:setRandomNum(" + jsString(result) + ")");
							} else {
								String msg = "输入格式不对";
								view.loadUrl("javascript:setRandomNum('" + msg + "')");
							}
							return true;
						}
						//随机字符串
						else if (protocolStr.startsWith("randomStr")) {
							// For example, randomStr/16 asks for a string of length 16.
							String[] s = protocolStr.split("/+");
							if (s.length == 2) {
								String length = s[1];
								String result = SumapayUtils.getRandomStr(Integer.valueOf(length));
								view.loadUrl("javascript:setRandomStr(" + jsString(result) + ")");
							} else {
								String msg = "输入格式不对";
								view.loadUrl("javascript:setRandomStr('" + msg + "')");
							}
							return true;
						}
						//设备信息
						else if (protocolStr.startsWith("deviceInfo")) {
							DeviceInfoProvider deviceInfo = new DeviceInfoProvider(webview);
							String info = deviceInfo.getDeviceInfo();
							// The device info is converted to bytes in the platform default
							// charset and then passed through ByteEncoder.
							String result = ByteEncoder.encode(info.getBytes());
							String msg = "获取失败";
							if (!TextUtils.isEmpty(result)) {
								view.loadUrl("javascript:setDeviceInfo(" + jsString(result) + ")");
							} else {
								view.loadUrl("javascript:setDeviceInfo('" + msg + "')");
							}
							return true;
						}
						//AES加密
						else if (protocolStr.startsWith("aesEncrypt")) {
							// These commands split on the literal "/:/", so
							// aesEncrypt/:/data/:/key yields data and key. If data or key contains
							// "/:/", there are more than three parts and the format error is
							// returned.
							String[] s = protocolStr.split("/:/");
							if (s.length == 3) {
								String data = s[1];
								String key = s[2];
								try {
									// Line breaks are removed so the page receives a single-line
									// value.
									String result = SumapayUtils.encryptForAES(data, key).replace("\n", "");
									view.loadUrl("javascript:setEncryptResultByAES(" + jsString(result) + ")");
								} catch (Exception e) {
									String msg = "加密异常";
									e.printStackTrace();
									view.loadUrl("javascript:setEncryptResultByAES('" + msg + "')");
								}

							} else {
								String msg = "输入格式错误";
								view.loadUrl("javascript:setEncryptResultByAES('" + msg + "')");
							}
							return true;
						}
						//AES解密
						else if (protocolStr.startsWith("aesDecrypt")) {
							String[] s = protocolStr.split("/:/");
							if (s.length == 3) {
								String data = s[1];
								String key = s[2];
								try {
									String result = SumapayUtils.decryptForAES(data, key);
									view.loadUrl("javascript:setDecryptResultByAES(" + jsString(result) + ")");
								} catch (Exception e) {
									String msg = "解密异常";
									e.printStackTrace();
									view.loadUrl("javascript:setDecryptResultByAES('" + msg + "')");
								}

							} else {
								String msg = "输入格式错误";
								view.loadUrl("javascript:setDecryptResultByAES('" + msg + "')");
							}
							return true;
						}
						//RSA加密
						else if (protocolStr.startsWith("rsaEncrypt")) {
							String[] s = protocolStr.split("/:/");
							if (s.length == 3) {
								String data = s[1];
								String key = s[2];
								try {
									String result = SumapayUtils.encryptByPublicKeyForRSA(data, key);
									view.loadUrl("javascript:setEncryptResultByRSA(" + jsString(result) + ")");
								} catch (Exception e) {
									String msg = "加密异常";
									e.printStackTrace();
									view.loadUrl("javascript:setEncryptResultByRSA('" + msg + "')");
								}

							} else {
								String msg = "输入格式错误";
								view.loadUrl("javascript:setEncryptResultByRSA('" + msg + "')");
							}
							return true;
						}
						//RSA解密
						else if (protocolStr.startsWith("rsaDecrypt")) {
							String[] s = protocolStr.split("/:/");
							if (s.length == 3) {
								String data = s[1];
								String key = s[2];
								try {
									String result = SumapayUtils.decryptByPrivateKeyForRSA(data, key);
									view.loadUrl("javascript:setDecryptResultByRSA(" + jsString(result) + ")");
								} catch (Exception e) {
									String msg = "解密异常";
									e.printStackTrace();
									view.loadUrl("javascript:setDecryptResultByRSA('" + msg + "')");
								}
							} else {
								String msg = "输入格式错误";
								view.loadUrl("javascript:setDecryptResultByRSA('" + msg + "')");
							}
							return true;
						}
						//SDK版本
						else if (protocolStr.startsWith("sdkVersion")) {
							// Matches the sdkVersion header that ConfigDownloadTask sends.
							String sdkVersion = "android_sdk_v1.2.1";
							view.loadUrl("javascript:setSdkVersion('" + sdkVersion + "')");
							return true;
						}
						//来源标识
						else if (protocolStr.startsWith("sourceFlag")) {
							String msg = "1";
							view.loadUrl("javascript:setSourceFlag('" + msg + "')");
							return true;
						}

					} catch (Exception e) {
						e.printStackTrace();
						LogUtils.v("SumaPaySDK","JS调用异常");
					}
				}
			}
		}

		LogUtils.v("webView拦截里面的urlSumaPaySDK", URLDecoder.decode(url));
		// Empty URLs, URLs without a command, and unknown commands reach here and are loaded
		// normally by the WebView.
		return super.shouldOverrideUrlLoading(view, url);
	}

}
