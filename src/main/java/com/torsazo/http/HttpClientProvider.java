/*
 * Builds one pooled HttpClient on first use and hands the same instance to every later caller.
 * Only the http scheme is registered. Waiting for a connection or for a free pooled one is limited
 * to 15 s, and each socket read to 30 s.
 */
package com.torsazo.http;

import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * SDK共用的HttpClient(配置文件与Zip包的下载可同时进行). 只注册http: 平台自带的旧版
 * org.apache.http.conn.ssl 类会使 HttpClient 4.5 的 SSLConnectionSocketFactory 无法初始化
 */
public final class HttpClientProvider {
	private static HttpClient httpClient;

	public static synchronized HttpClient getHttpClient() {
		// The method is synchronized on the class, so two threads arriving first together still
		// build only one client.
		if (httpClient == null) {
			PoolingHttpClientConnectionManager manager = new PoolingHttpClientConnectionManager(RegistryBuilder
					.<ConnectionSocketFactory> create().register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
			// Ten connections per host, above HttpClient's default of two, lets the configuration
			// and several Zip downloads run at once.
			manager.setDefaultMaxPerRoute(10);
			httpClient = HttpClients.custom().setConnectionManager(manager)
					.setDefaultRequestConfig(RequestConfig.custom().setConnectTimeout(15000)
							.setConnectionRequestTimeout(15000).setSocketTimeout(30000).build())
					.build();
		}
		return httpClient;
	}
}
