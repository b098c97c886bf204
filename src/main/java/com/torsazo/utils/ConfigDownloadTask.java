/*
 * Posts a merchant code, a comma-joined list of business names and an environment flag to a
 * configuration URL as a GBK-encoded form, then reports the outcome through an
 * HttpCallbackListener. A 200 response body is decoded as GBK and passed to onFinish. Other
 * non-zero statuses go to onFinishNotTwo as text, and any exception goes to onError. The request
 * runs on whichever thread calls run().
 */
package com.torsazo.utils;

import com.torsazo.callback.HttpCallbackListener;
import com.torsazo.http.HttpClientProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public final class ConfigDownloadTask implements Runnable {
	private final String[] bizNames;

	private final HttpCallbackListener listener;

	private final String merchantCode;

	private final String url;

	private HttpResponse response;

	private final String envFlag;

	public ConfigDownloadTask(final String url, final String merchantCode, final String[] bizNames, final String envFlag, final HttpCallbackListener listener) {
		this.url = url;
		this.merchantCode = merchantCode;
		this.bizNames = bizNames;
		this.envFlag = envFlag;
		this.listener = listener;
	}

	@Override
	public final void run() {
		final List<NameValuePair> param = new ArrayList<NameValuePair>();
		final HttpPost post = new HttpPost(this.url);
		post.setHeader("sdkVersion", "android_sdk_v1.2.1");
		try {
			param.add(new BasicNameValuePair("merchantCode", this.merchantCode));
			if (this.bizNames != null && !this.bizNames.equals("")) {
				// Arrays.toString gives "[a, b]", and stripping brackets and spaces yields "a,b".
				// Spaces inside a name are removed as well.
				String bizName = Arrays.toString(this.bizNames).replace("[", "");
				bizName = bizName.replace("]", "");
				bizName = bizName.replace(" ", "");
				param.add(new BasicNameValuePair("bizName", bizName));
			} else {
				param.add(new BasicNameValuePair("bizName", ""));
			}
			param.add(new BasicNameValuePair("envFlag", this.envFlag));

			// The request form and the response body both use GBK, so the server must read and
			// write that charset.
			post.setEntity(new UrlEncodedFormEntity(param, "gbk"));
			this.response = HttpClientProvider.getHttpClient().execute(post);
			final int statusCode = this.response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				final String responseString = EntityUtils.toString(this.response.getEntity(), "gbk");
				if (this.listener != null) {
					this.listener.onFinish(responseString);
					LogUtils.v("SumaPaySDK", "下载配置文件成功");
				}
			} else {
				// A status of 0 produces no callback at all.
				if (this.listener != null && statusCode != 0) {
					if (this.listener != null) {
						this.listener.onFinishNotTwo(statusCode + "");
					}
				}
			}
		} catch (final Exception e) {
			// Both the error callback and the log line happen only when a listener is set.
			if (this.listener != null) {
				this.listener.onError(e);
				LogUtils.v("SumaPaySDK", "下载配置文件失败");
			}
		}

	}
}
