/*
 * Splash screen that fades in an image and, once the animation ends, opens GestureVerifyActivity
 * if a non-empty "gesturePsd" is stored, or HomeActivity otherwise. It sets the shared
 * "isbackground" flag to false both on create and on stop. It also computes the installed APK's
 * MD5 when created, and checkMd5 compares that value with a fixed digest and shows a closing error
 * dialog when they differ.
 */
package com.renrovik.p2p.edingtou.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.gesture.GestureVerifyActivity;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.CheckUtil;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;

public class LogoActivity extends BaseFragmentActivity {
	private ImageView image;
	private Animation anim;
	SerialUtils serialutols;
	String MdsVar;
	/**
	 * The digest that checkMd5 compares against MdsVar.
	 */
	String Md5Vars = "6e7d8c8a02e8566da68124b1b62dac58";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.logo_activity);
		image = (ImageView) findViewById(R.id.image);

		// MdsVar is computed here in onCreate so checkMd5 has a value to compare.
		MdsVar = CheckUtil.getAPKMD5(this);
		anim = AnimationUtils.loadAnimation(LogoActivity.this, R.anim.fade);
		// Loginactivity reads this same key, with false as its default.
		SPUtils.put(LogoActivity.this, "isbackground", false);
		image.setAnimation(anim);

		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				// A zero delay still queues the routing on this thread's looper, so it runs after
				// the animation callback returns instead of inside it.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						// 判断用户是否设置手势密码
						if (!SPUtils.get(LogoActivity.this.getApplication(), "gesturePsd", "").toString().equals("")) {
							Intent intent = new Intent();
							intent.setClass(getApplication(), GestureVerifyActivity.class);
							startActivity(intent);
							// Finishing in both branches keeps Back from returning to the splash
							// screen.
							finish();
						} else {
							Intent intent = new Intent();
							intent.setClass(getApplication(), HomeActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}, 0);
			}

			@Override public void onAnimationStart(Animation animation) { }
			@Override public void onAnimationRepeat(Animation animation) { }
		});
		// Keeps the image at the animation's last frame during the zero-delay hop before routing.
		anim.setFillAfter(true);
	}
	
	@Override protected void onStop() {
		super.onStop();
		SPUtils.put(LogoActivity.this, "isbackground", false);
	}
	
	private void checkMd5(){
		// On a mismatch, only the dialog's first button closes the activity. The other two buttons
		// do nothing.
		if (!MdsVar.equals(Md5Vars)) {
			ShowErrorDialogUtil.showErrorDialog(this, "MD5校验失败", new EdingTouDialog.DeKuShuDialogListener() {
				@Override public void OnPreviousButtonClicked(EdingTouDialog dialog) {
					finish();
				}
				@Override public void OnNextButtonClicked(EdingTouDialog dialog) {}
				@Override public void OnMiddleButtonClicked(EdingTouDialog dialog) {}
			});
		}
	}
}
