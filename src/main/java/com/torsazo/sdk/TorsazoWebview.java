/*
 * Shows a full-screen WebView that posts the payment request as a URL-encoded form to
 * Constants.PAY_URL. Before loading, it copies each stored cookie into the WebView's cookie
 * manager. A PaymentWebViewClient built with this activity then receives the page's navigation.
 * onDestroy dismisses the progress dialog and releases the WebView.
 */
package com.torsazo.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torsazo.utils.Constants;
import com.torsazo.utils.CookieEntry;
import com.torsazo.utils.CookieStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 收银台: 把支付请求以表单提交给支付网关, 页面的调用与关闭由 PaymentWebViewClient 处理
 */
public class TorsazoWebview extends Activity {
	public static final String EXTRA_PARAMS = "params";

	WebView webView;

	ProgressDialog progressDialog;

	String currentUrl;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since requesting a window feature after content is set
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadsImagesAutomatically(false);
		webView.setWebViewClient(new PaymentWebViewClient(this));
		setContentView(webView);

		CookieManager cookieManager = CookieManager.getInstance();
		for (CookieEntry cookie : CookieStore.cookies) {
			// Each cookie is set for its own domain as name=value plus its path, before postUrl,
			// so the first request already carries it.
			cookieManager.setCookie(cookie.domain, cookie.name + "=" + cookie.value + "; path=" + cookie.path);
		}

		// Read back from the extra that startService put. Without that extra, params is null and
		// formData fails on it.
		HashMap<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra(EXTRA_PARAMS);
		currentUrl = Constants.PAY_URL;
		webView.postUrl(currentUrl, formData(params));
	}

	/**
	 * Example: {a=1, b=x y} gives "a=1&b=x+y" in the HashMap's iteration order, and a null value
	 * is sent as "a=". UTF-8 is always supported, so the catch only converts a checked exception
	 * to an unchecked one.
	 */
	private static byte[] formData(HashMap<String, String> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = entry.getValue() == null ? "" : entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			return sb.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed first so its window does not outlive the activity.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		webView.destroy();
		super.onDestroy();
	}
}
