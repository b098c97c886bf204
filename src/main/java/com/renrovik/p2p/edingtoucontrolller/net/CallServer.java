package com.renrovik.p2p.edingtoucontrolller.net;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The platform server's address and the payment merchant's data, and the HTTP POST the requests
 * go through. The address is the setting edingtou.server.url (ending in "/").
 */
public class CallServer {

	public static final String HTTP_URL = System.getProperty("edingtou.server.url", "http://127.0.0.1:8090/");
	public static final String HTTPS_URL = HTTP_URL;
	// 丰付支付: 商户号, 回调地址, 商户密钥
	public static final String FENGFU_URL = HTTP_URL;
	public static final String FENGFU_ACCOUNT = "M0000001";
	public static final String FENGFU_KEY = "edingtou-merchant-key";

	// Plain HTTP only: Android's own older org.apache.http.conn.ssl classes clash with HttpClient 4.5's.
	private static final CloseableHttpClient CLIENT = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(15000)
					.setConnectionRequestTimeout(15000).setSocketTimeout(30000).build())
			.build();

	/**
	 * Posts params form-encoded (UTF-8) to HTTP_URL + path and returns the answer's body; any
	 * status but 200 is an IOException.
	 */
	public static String post(String path, HashMap<String, String> params) throws IOException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		HttpPost post = new HttpPost(HTTP_URL + path);
		post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
		CloseableHttpResponse response = CLIENT.execute(post);
		try {
			String body = EntityUtils.toString(response.getEntity(), "UTF-8");
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				throw new IOException(path + ": HTTP " + response.getStatusLine().getStatusCode());
			}
			return body;
		} finally {
			response.close();
		}
	}
}
