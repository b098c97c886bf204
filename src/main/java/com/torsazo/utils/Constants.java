package com.torsazo.utils;

/**
 * SDK的地址: 支付网关的地址取自设置 torsazo.gateway.url (以"/"结尾)
 */
public interface Constants {
	String GATEWAY_URL = System.getProperty("torsazo.gateway.url", "http://127.0.0.1:8091/");

	/** 下载配置文件的地址 */
	String CONFIG_URL = GATEWAY_URL + "sdk/config";

	/** 收银台: 支付请求提交的地址 */
	String PAY_URL = GATEWAY_URL + "pay";
}
