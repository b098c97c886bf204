/*
 * Base screen that keeps the application and fragment manager, builds a layout under a title bar,
 * shows toasts, and decides on each resume whether the gesture password screen must come first. A
 * static field records the last started screen; when that same screen stops, the app is marked as
 * in the background under "isbackground" in preferences. onResume combines that flag with
 * ScreenObserver.isGo and AppUtils.isGo through needGestureCheck, then clears or keeps them.
 */
package com.renrovik.p2p.edingtou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.gesture.GestureVerifyActivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.util.AppUtils;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.ScreenObserver;

/**
 * 界面基类：标题栏、提示，以及从后台返回或重新亮屏时的手势密码验证
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected DeKuShuApplication mApplication;
	protected CustomTitleBar customTitleBar;
	protected FragmentManager mFragmentManager;
	protected FragmentTransaction mFragmentTransaction;

	/** 最后一个onStart的界面；它onStop时仍是它，说明应用离开了前台(或被支付等别的界面盖住) */
	private static BaseFragmentActivity startedActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (DeKuShuApplication) getApplication();
		mFragmentManager = getSupportFragmentManager();
	}

	/**
	 * 带标题栏的布局：activity_base(含titlebar)下面放layoutResId
	 */
	protected void setContentViewWithActionBar(int layoutResId, String title) {
		LinearLayout root = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
		// Zero height with weight 1 lets the content take the space the title bar leaves in the
		// root.
		root.addView(getLayoutInflater().inflate(layoutResId, root, false),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		// activity_base must contain a view with id title_bar; customTitleBar stays null for
		// screens that never call this method.
		customTitleBar = new CustomTitleBar(this, root.findViewById(R.id.title_bar), title);
	}

	public void showError(int resId) {
		showError(getString(resId));
	}

	public void showError(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	@Override
	protected void onStart() {
		super.onStart();
		startedActivity = this;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// On a switch inside the app the new screen's onStart runs before the old screen's onStop,
		// so only a stop of the screen still recorded here means the app left the foreground.
		if (startedActivity == this) {
			startedActivity = null;
			SPUtils.put(this, "isbackground", true);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needGestureCheck(this)) {
			// GestureVerifyActivity只验证手势，验证通过后回到这里
			SPUtils.put(this, "isbackground", true);
			startActivity(GestureVerifyActivity.class);
		} else {
			SPUtils.put(this, "isbackground", false);
			// With no check needed, both flags are cleared so later resumes inside the app ask for
			// nothing.
			ScreenObserver.isGo = false;
		}
		AppUtils.isGo = true;
	}

	/**
	 * 是否先验证手势密码：从后台返回或重新亮屏，设置了手势密码，且不是从支付界面返回
	 */
	public static boolean needGestureCheck(Context context) {
		// Either a stored background flag or a screen-on event counts as coming back; an empty
		// stored gesture password means none is set.
		boolean back = (Boolean) SPUtils.get(context, "isbackground", false) || ScreenObserver.isGo;
		return back && AppUtils.isGo
				&& !"".equals(SPUtils.get(context, "gesturePsd", "").toString());
	}
}
