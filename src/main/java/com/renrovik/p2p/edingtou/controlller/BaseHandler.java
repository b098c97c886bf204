package com.renrovik.p2p.edingtou.controlller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.renrovik.p2p.edingtou.config.Command;

import java.lang.ref.WeakReference;

/**
 * Base of the screens' request handlers. The screen is held weakly, so an answer arriving after
 * the screen is gone finds get() == null. handleMessage takes the Command out of the Message;
 * subclasses call super first and then read command. The cancel notice carries no Command, so
 * command is null then. Only these three members are visible to subclasses, so that nothing here
 * hides the enclosing screen's own members.
 */
public abstract class BaseHandler extends Handler {

	protected WeakReference<Activity> mActivity;
	protected WeakReference<Fragment> mFragment;
	protected Command command;

	public BaseHandler(Activity activity) {
		super(Looper.getMainLooper());
		mActivity = new WeakReference<Activity>(activity);
	}

	public BaseHandler(Fragment fragment) {
		super(Looper.getMainLooper());
		mFragment = new WeakReference<Fragment>(fragment);
	}

	@Override
	public void handleMessage(Message msg) {
		command = (Command) msg.obj;
	}
}
