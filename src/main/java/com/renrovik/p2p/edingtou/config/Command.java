/*
 * One network request: its method, message id, parameters and response data, plus the handler for
 * the callback and flags for the waiting dialog and cancelling.
 */
package com.renrovik.p2p.edingtou.config;

import android.content.Context;
import android.os.Handler;

//访问网络的command类
public class Command {

// 通讯方法
public String method;
// 消息id
public int commandID;
// 参数
public Object param = null;
// 返回数据
public Object resData = null;
// 回调接口
public Handler handler;
//上下文
public Context context;

public String // 返回 ok/no
stateCode;		

public boolean isSuccess;		// 是否成功
public String waitingMsg = null;// 显示的提示信息
public boolean showDialog = true;// 显示读取对话框
public boolean outSession = false;// session为空并且非登陆时,退出最后一个
public boolean hidenDialog = true;
public boolean canCancelRequest = true;
/**
 * Only the id and handler are set here; every other field keeps its declared default until the
 * caller changes it.
 */
public Command(int aMessageID, Handler aHandler) {
	commandID = aMessageID;
	handler = aHandler;
}


}
