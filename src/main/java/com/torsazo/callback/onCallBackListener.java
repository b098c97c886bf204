package com.torsazo.callback;

/**
 * 支付结果回调: 收银台关闭时返回的结果(或 {"msg","result"} 形式的错误信息)
 */
public interface onCallBackListener {
	void receiveDataFromPayment(String resultData);
}
