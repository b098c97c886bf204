/*
 * Shows the user's rate-boost coupons in three tabs (usable, used and past) that share one
 * fragment container, and switches between them when a tab label is tapped. The usable tab's
 * fragment is created and placed in the container by initFragmnet when the screen opens. The other
 * tabs' fragments are created on their first tap. After that, fragments are only hidden and shown,
 * never removed, so each one keeps its own state. onCreate runs initView and then initFragmnet.
 * The click listener needs the mManager that initFragmnet sets. The title bar's right button opens
 * a dialog that loads the rules page into a WebView.
 */
package com.renrovik.p2p.edingtou.activity.account.coupon;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.dialog.RaiseCouponRlueDialog;
import com.renrovik.p2p.edingtou.fragment.account.coupon.PastCouponFragment;
import com.renrovik.p2p.edingtou.fragment.account.coupon.UsableCouponFragment;
import com.renrovik.p2p.edingtou.fragment.account.coupon.UsedCouponFragment;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;
import com.renrovik.p2p.edingtoucontrolller.net.CallServer;

import java.io.IOException;

/**加息券
 * 
 *
 */
public class CouponTypeActivity extends BaseFragmentActivity {

	/**
	 * Underline images under the three tabs; the selected tab's underline is painted dead_blue and
	 * the others white.
	 */
	private ImageView usableCouponLine;
	private ImageView usedCouponLine; 
	private ImageView  pastCouponLine;
	/**
	 * Set in initFragmnet and used by every tab click to begin a new transaction.
	 */
	private FragmentManager mManager;
	/**
	 * Replaced on each tab switch, because a transaction can be committed only once.
	 */
	private FragmentTransaction mFragmentTransaction;
	private TextView usableCoupon;
	private TextView usedCoupon;
	private TextView pastCoupon;
	/**
	 * Each tab fragment stays null until its tab is first opened; hideAllFragment skips null ones.
	 */
	private PastCouponFragment past_frg;
	private UsedCouponFragment used_frg;
	private UsableCouponFragment useable_frg;
	private RaiseCouponRlueDialog dialog;
	private SerialUtils serialutols;
	private UserLoginBodyVo userinfo;
	private String userNameval;
	private String userId;
	private String randomCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_rate_coupontype_view,"加息券");
		initView();
		initFragmnet();
	}
	private void initView(){
		usableCoupon=(TextView) findViewById(R.id.usable_coupon);
		usedCoupon=(TextView) findViewById(R.id.used_coupon);
		pastCoupon=(TextView) findViewById(R.id.past_coupon);
		usableCouponLine = (ImageView) findViewById(R.id.iv_first);
		usedCouponLine = (ImageView) findViewById(R.id.iv_second);
		pastCouponLine = (ImageView) findViewById(R.id.iv_third);
		customTitleBar.setRightBar("加息规则");
		// One listener serves all registered views; onClick tells them apart by view id.
		ClickUtil.setClickListener(listener, usableCoupon,usedCoupon,pastCoupon, usableCouponLine,usedCouponLine,pastCouponLine,customTitleBar.getRightBar());
		serialutols =new SerialUtils();
		try {
			// Reads the stored login object. If reading it throws IOException or
			// ClassNotFoundException, the stack trace is printed and the login fields stay null.
			userinfo = SerialUtils.deSerialization(serialutols.getObject(this));
			userNameval=userinfo.getBody().getUserMobilePhones();
			userId=userinfo.getBody().getUserId();
			randomCode=userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each tab case follows the same order: recolor underlines and labels, hide every
			// existing fragment, add or show the chosen one, then commit. For example, the first
			// tap on "used" adds a new UsedCouponFragment and hides the usable one.
			switch (v.getId()) {
			case R.id.usable_coupon:
				setImageColor(getResources().getColor(R.color.dead_blue), getResources().getColor(R.color.white), getResources().getColor(R.color.white));
				setTextViewColor(getResources().getColor(R.color.dead_blue), getResources().getColor(R.color.black), getResources().getColor(R.color.black));
				mFragmentTransaction = mManager.beginTransaction();
				hideAllFragment(mFragmentTransaction);
				// initFragmnet already creates useable_frg, so this tab normally takes the show
				// branch.
				if (useable_frg == null) {
					useable_frg = new UsableCouponFragment();
					mFragmentTransaction.add(R.id.contentlayout_coupon, useable_frg);
				} else {
					mFragmentTransaction.show(useable_frg);
				}
				mFragmentTransaction.commit();
				break;
			case R.id.used_coupon:
				setImageColor(getResources().getColor(R.color.white), getResources().getColor(R.color.dead_blue), getResources().getColor(R.color.white));
				setTextViewColor(getResources().getColor(R.color.black), getResources().getColor(R.color.dead_blue), getResources().getColor(R.color.black));
				mFragmentTransaction = mManager.beginTransaction();
				hideAllFragment(mFragmentTransaction);
				if (used_frg == null) {
					used_frg = new UsedCouponFragment();
					mFragmentTransaction.add(R.id.contentlayout_coupon, used_frg);
				} else {
					mFragmentTransaction.show(used_frg);
				}
				mFragmentTransaction.commit();
				break;
			case R.id.past_coupon:
				setImageColor(getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.dead_blue));
				setTextViewColor(getResources().getColor(R.color.black), getResources().getColor(R.color.black), getResources().getColor(R.color.dead_blue));
				mFragmentTransaction = mManager.beginTransaction();
				hideAllFragment(mFragmentTransaction);
				if (past_frg == null) {
					past_frg = new PastCouponFragment();
					mFragmentTransaction.add(R.id.contentlayout_coupon, past_frg);
				} else {
					mFragmentTransaction.show(past_frg);
				}
				mFragmentTransaction.commit();
				break;	
			// The title-bar right button registered in initView; it opens the rules dialog.
			case R.id.right_bar:
					showRuleDialog();
				break;
			default:
				break;
			}
		}
	};
	
	private void showRuleDialog(){
		// The dialog is kept in a field so its own button listener can dismiss it.
		dialog = new RaiseCouponRlueDialog(this, R.style.myDialogTheme,
				new RaiseCouponRlueDialog.LeaveMyDialogListener() {
					@Override
					public void onClick(View view) {
			        dialog.dismiss();
					}
				});
		//通过show才能拿到dialog里面的view
		dialog.show();
		WebView  webContent=(WebView) dialog.findViewById(R.id.webcontent);
		webContent.setWebViewClient(new WebViewClient(){  
            @Override  
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {  
                handler.cancel();  
                 }  
        				});
		// The rules page address is CallServer.HTTPS_URL followed by "rule".
		webContent.loadUrl(CallServer.HTTPS_URL+"rule");  
	}
	/**
	 * 底部横线颜色设置方法
	 * @param usableColor
	 * @param usedColor
	 * @param pastColor
	 */
	private void setImageColor(int usableColor, int usedColor, int pastColor) {
		// Arguments run in tab order, left to right: usable, used, past.
		usableCouponLine.setBackgroundColor(usableColor);
		usedCouponLine.setBackgroundColor(usedColor);
		pastCouponLine.setBackgroundColor(pastColor);
	}
	
	/**
	 * 文字颜色
	 * @param usableColor
	 * @param usedColor
	 * @param pastColor
	 */
	private void setTextViewColor(int usableColor, int usedColor, int pastColor) {
		usableCoupon.setTextColor(usableColor);
		usedCoupon.setTextColor(usedColor);
		pastCoupon.setTextColor(pastColor);
	}
	
	/**
	 * Hides every fragment created so far, within the caller's transaction. The caller then adds
	 * or shows one fragment and commits, so only that fragment stays visible.
	 */
	public void hideAllFragment(FragmentTransaction mFragmentTransaction) {
		if (past_frg != null) {
			mFragmentTransaction.hide(past_frg);
		}
		if (used_frg != null) {
			mFragmentTransaction.hide(used_frg);
		}
		if (useable_frg != null) {
			mFragmentTransaction.hide(useable_frg);
		}
	}
	/**
	 * 初始化activity默认fragment
	 */
	private void initFragmnet() {
		// Uses replace rather than add, which clears the container before the usable tab's
		// fragment goes in. The later tab clicks then show this same instance.
		mManager = getSupportFragmentManager();
		mFragmentTransaction = mManager.beginTransaction();
		useable_frg = new UsableCouponFragment();
			mFragmentTransaction.replace(R.id.contentlayout_coupon, useable_frg);
		mFragmentTransaction.commit();
	}
}
