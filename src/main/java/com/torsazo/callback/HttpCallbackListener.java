/*
 * Receives an HTTP request's outcome: the body on 200, the status otherwise, or the exception.
 */
package com.torsazo.callback;

/**
 * 网络请求回调
 */
public interface HttpCallbackListener {
	/** 状态码200时的响应内容 */
	void onFinish(String response);

	/** 状态码不是200时的状态码 */
	void onFinishNotTwo(String statusCode);

	void onError(Exception e);
}
