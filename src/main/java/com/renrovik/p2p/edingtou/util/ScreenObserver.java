/*
 * Forwards screen-on and screen-off broadcasts to one ScreenStateListener.
 * requestScreenStateUpdate stores the listener and registers the receiver. It then reports the
 * current state from PowerManager at once, because the broadcasts only announce later changes.
 * stopScreenStateUpdate unregisters the same receiver and must follow a registration, or
 * unregisterReceiver throws IllegalArgumentException.
 */
package com.renrovik.p2p.edingtou.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

/**
 * 监听屏幕亮/灭
 */
public class ScreenObserver {

	/**
	 * 灭屏后置为true：再亮屏回到应用时验证手势密码(见BaseFragmentActivity)，
	 * GestureVerifyActivity.onStart置回false
	 */
	public static boolean isGo = false;

	private Context mContext;
	private ScreenStateListener mScreenStateListener;

	/**
	 * The listener is read as each broadcast arrives, so it is the one given to the latest
	 * requestScreenStateUpdate; any other action is ignored.
	 */
	private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
				mScreenStateListener.onScreenOff();
			}
		}
	};

	public ScreenObserver(Context context) {
		mContext = context;
	}

	/**
	 * 注册亮屏/灭屏广播，并先报告当前屏幕状态
	 */
	public void requestScreenStateUpdate(ScreenStateListener listener) {
		mScreenStateListener = listener;
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// From Android 13 the receiver is registered as not exported; screen broadcasts come
			// from the system, so they still arrive.
			mContext.registerReceiver(mScreenReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(mScreenReceiver, filter);
		}
		PowerManager manager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		if (manager.isInteractive()) {
			listener.onScreenOn();
		} else {
			listener.onScreenOff();
		}
	}

	public void stopScreenStateUpdate() {
		mContext.unregisterReceiver(mScreenReceiver);
	}

	public interface ScreenStateListener {
		void onScreenOn();

		void onScreenOff();
	}
}
