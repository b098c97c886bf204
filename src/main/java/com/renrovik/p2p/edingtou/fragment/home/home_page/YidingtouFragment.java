/*
 * Shows the current creditor offer and a buy button. Buyinfo fetches the offer when the view is
 * created, and the SURPLUSCREDITOR reply fills in the yield and today's amount, disabling the
 * button when nothing is left. isLogin and userinfo are reloaded from storage in init and again on
 * every onResume. Replies to both requests go through ReauestHandler.
 */
package com.renrovik.p2p.edingtou.fragment.home.home_page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.fragmenthome.BaseBackFragment;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.BuyDataBodyVo;
import com.renrovik.p2p.edingtou.vo.BuyDataVo;
import com.renrovik.p2p.edingtou.vo.ProductDetailsBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

/**
 * Shows expected yield and today's buyable amount. Buy opens login when no readable login is
 * stored; otherwise it fetches project info and opens product details.
 */
public class YidingtouFragment extends BaseBackFragment {
	private View view;
	private Button buy;
	private Intent intent = null;
	/**
	 * Holds the raw stored login string, or null; it serves only as a logged-in flag.
	 */
	private String isLogin;
	private TextView yieldRate, todayBonds;
	private UserLoginBodyVo userinfo;
	private SerialUtils serialutols;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_yidingtou_view, null);
		init();
		Buyinfo();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading here means a login stored while this fragment was paused is picked up when it
		// resumes, without recreating the view.
		isLogin = serialutols.getObject(getActivity());
		// getObject is called again for the null check and for deserialization. If deserialization
		// throws, isLogin is reset to null, so buy leads to login instead of Request.
		if (serialutols.getObject(getActivity()) != null) {
			try {
				userinfo = SerialUtils
						.deSerialization(serialutols.getObject(getActivity()));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				isLogin = null;
			} catch (IOException e) {
				e.printStackTrace();
				isLogin = null;
			}
		}
	}

	private void init() {
		// serialutols is created here, before anything uses it; onResume relies on it and runs
		// after onCreateView.
		serialutols = new SerialUtils();
		isLogin = serialutols.getObject(getActivity());
		yieldRate = (TextView) view.findViewById(R.id.yield_rate);
		todayBonds = (TextView) view.findViewById(R.id.today_bonds);
		buy = (Button) view.findViewById(R.id.to_buy);
		ClickUtil.setClickListener(listener, buy);
		if (serialutols.getObject(getActivity()) != null) {
			try {
				userinfo = SerialUtils
						.deSerialization(serialutols.getObject(getActivity()));
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				isLogin = null;
			} catch (IOException e) {
				e.printStackTrace();
				isLogin = null;
			}
		}
	}

	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.to_buy:
				// isLogin is null when no login is stored or the stored one cannot be read; any
				// readable stored login leads to Request().
				if (null == isLogin) {
					intent = new Intent(getActivity(),
							Loginactivity.class);
					intent.putExtra("yidingtou", "yidingtou");
					startActivity(intent);
				} else {
					Request();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Uses userinfo; isLogin stays non-null only when the stored object deserialized into
	 * it.
	 */
	private void Request() {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("userId", userinfo.getBody().getUserId());
		hashMap.put("randomCode", userinfo.getBody().getRandomCode());
		new RequestCommant().requestProjectInfo(new ReauestHandler(this),
				getActivity(), hashMap);
	}

	// 查询债权
	private void Buyinfo() {
		// The map carries no login keys, so this query also runs when isLogin is null.
		HashMap<String, String> hashmap = new HashMap<String, String>();
		new RequestCommant().requestSurplusCreditor(new ReauestHandler(this),
				getActivity(), hashmap);
	}

	private class ReauestHandler extends BaseHandler {
		public ReauestHandler(Fragment fragment) {
			super(fragment);
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			YidingtouFragment mfragment = (YidingtouFragment) mFragment.get();
			if (null != mfragment) {
				// A successful reply with null resData is skipped. Yield gets a % suffix; for
				// example "8.5" shows 8.5%. When todayBuyNum is "0", "0.0" or "0.00", the button
				// is made unclickable, greyed and relabelled, and nothing in this class turns it
				// back on.
				if (msg.what == Constants.SURPLUSCREDITOR) {
					if (command.isSuccess) {
						if (command.resData != null) {
							BuyDataBodyVo byDatabody = (BuyDataBodyVo) command.resData;
							BuyDataVo body = byDatabody.getData();
							String yieldRateval = body.getExpAnnualEarnings();
							String todayBondsval = body.getTodayBuyNum();
							try {
								yieldRate.setText(yieldRateval + "%");
								todayBonds.setText(todayBondsval);
								if ("0".equals(todayBondsval)
										|| "0.0".equals(todayBondsval)
										|| "0.00".equals(todayBondsval)) {
									buy.setClickable(false);
									buy.setBackgroundResource(R.drawable.gray_btn);
									buy.setText("债权更新中，敬请期待");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						ShowErrorDialogUtil.showErrorDialog(getActivity(),
								(String) command.resData);
					}
				}
				if (msg.what == Constants.PROJECT_INFO) {
					if (command.isSuccess) {
						// The product reply is passed whole to ProductDetailsActivity under the
						// "productinfo" extra.
						ProductDetailsBodyVo product = (ProductDetailsBodyVo) command.resData;
						intent = new Intent(getActivity(),
								ProductDetailsActivity.class);
						intent.putExtra("productinfo", product);
						startActivity(intent);
					} else {
						ShowErrorDialogUtil.showErrorDialog(getActivity(),
								(String) command.resData);
					}
				}
			}
		}
	}

}
