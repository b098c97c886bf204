package com.torsazo.callback;

/**
 * SDK初始化结果回调: {"msg","result"}, result "0" 成功, "1" 失败
 */
public interface onInitCallBackListener {
	void receiveDataFromInit(String resultData);
}
