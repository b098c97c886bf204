/*
 * Builds the "More" screen: the app version label, a feedback entry and a logout button. initView
 * shows logout only when a stored login object exists and deserializes, and copies its user id,
 * phone and random code into fields. Both requests sent from the click listener use those fields.
 * One requestHandler class receives both replies and tells them apart by msg.what. A logout reply
 * clears the stored login data and restarts HomeActivity with type "finish". A feedback reply
 * opens SuggestionFeedbackActivity with the returned info.
 */
package com.renrovik.p2p.edingtou.fragment.home.home_page;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.more.SuggestionFeedbackActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.fragmenthome.BaseBackFragment;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SPUtils;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.ServerMessageBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.HashMap;

public class MoreFragment extends BaseBackFragment {

	private View view;
	private RelativeLayout feedback;
	private RelativeLayout invite_friends;
	private Button logout;
	private Intent intent;
	private TextView ydtversion;
	/**
	 * These three stay null unless initView decoded a stored login.
	 */
	private String userId;
	private String accountLoginName;
	private String randomCode;

	private String userLogingInfo;//登录后对象序列化成的字符串
	private SerialUtils serialutols;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.more, null);
		// 初始化界面
		initView();
		// The version label is looked up only after initView has run.
		ydtversion = (TextView)view.findViewById(R.id.ydtversion);

		// If getVersionName throws, the label keeps its layout text and the screen still shows.
		try {
			String version = getVersionName();
			ydtversion.setText("当前版本V"+version);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new SerialUtils is created here, but the login state is not read again, so logout
		// visibility stays as initView set it.
		serialutols = new SerialUtils();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {

		logout = (Button) view.findViewById(R.id.logout);

		//获取已经登录的对象序列化后的字符串
		serialutols= new SerialUtils();

		//判断字符串是否为空，若不为空，表示已经登录
		if (serialutols.getObject(getActivity())==null){
			logout.setVisibility(View.GONE);
		}else {
			logout.setVisibility(View.VISIBLE);

			//Serial 对象反序列化  用户已登录的信息
			UserLoginBodyVo userinfo = null;
			try {
				// If deserialization throws, logout is hidden as when no login is stored.
				userinfo =  SerialUtils.deSerialization(serialutols.getObject(getActivity()));
				// The phone number becomes accountLoginName, which the logout request sends.
				accountLoginName = userinfo.getBody().getUserMobilePhones();
				userId = userinfo.getBody().getUserId();
				randomCode = userinfo.getBody().getRandomCode();
			} catch (IOException e) {
				e.printStackTrace();
				logout.setVisibility(View.GONE);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				logout.setVisibility(View.GONE);
			}
		}

		feedback = (RelativeLayout) view.findViewById(R.id.suggestion_feedback);


		// The same listener is attached to all three views and dispatches on view id.
		ClickUtil.setClickListener(listener,
				feedback, invite_friends,logout);
	}

	/**
	 * 请求建议反馈界面所需的信息
	 */
	private void requestCallServerInfo() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		// Null values are left out, so with no decoded login the feedback request goes with an
		// empty map.
		if (userId!=null){
			hashmap.put("userId",userId);
		}
		if (randomCode!=null){
			hashmap.put("randomCode",randomCode);
		}
		RequestCommant requestcommant = new RequestCommant();
		requestcommant.requestCallServerInfo(new requestHandler(this),
				getActivity(), hashmap);
	}

	/**
	 * 注销接口与反馈界面所需信息的回调
	 */
	private class requestHandler extends BaseHandler {
		public requestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The callback reads the fragment back through mFragment and does nothing if that
			// yields null.
			MoreFragment fragment = (MoreFragment) mFragment.get();
			if (fragment != null) {
                /*注销接口回调*/
				if(msg.what == Constants.LOG_OUT){
					if (this.command.isSuccess) {

		                /*清除登录过的存放的数据*/
						getActivity().getSharedPreferences("person",
								getActivity().MODE_PRIVATE).edit().clear().commit();
						SPUtils.clear(getActivity());
						intent = new Intent(getActivity(),
								HomeActivity.class);
						// The "finish" marker is passed both as an intent extra and through the
						// static HomeActivity.type field.
						intent.putExtra("type","finish");
						HomeActivity.type = "finish";
						startActivity(intent);
					} else {
						ShowErrorDialogUtil.showErrorDialog(getActivity(), (String) this.command.resData);
					}
				}
                /*请求反馈界面回调数据*/
				if(msg.what == Constants.CALL_SERVER_INFO){
					if (this.command.isSuccess) {
						// The reply object is passed as an intent extra, which compiles only
						// because ServerMessageBodyVo is Serializable or Parcelable.
						ServerMessageBodyVo info = (ServerMessageBodyVo)this.command.resData;
						Intent intent = new Intent(getActivity(),
								SuggestionFeedbackActivity.class);
						intent.putExtra("suggestionInfo",info);
						startActivity(intent);
					} else {
						ShowErrorDialogUtil.showErrorDialog(getActivity(), (String) this.command.resData);
					}
				}
			}
		}
	}

	/**
	 * 请求注销接口
	 */
    private void requestLogOut() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        // The logout request sends the three values read from the stored login in initView.
        hashmap.put("userId",userId);
        hashmap.put("randomCode",randomCode);
        hashmap.put("accountLoginName", accountLoginName);
        RequestCommant requestcommant = new RequestCommant();
        requestcommant.requestLogOut(new requestHandler(this),
                getActivity(), hashmap);
    }

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.logout:
				// Logout is only requested while the button is shown, that is, when a readable login
				// object was found.
				if(logout.getVisibility()==View.VISIBLE){
					requestLogOut();
				}
				break;
				case R.id.suggestion_feedback:
					requestCallServerInfo();
				break;
			}

		}
	};

	/*获取当前版本名称*/
	public String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getActivity().getPackageManager();
		// getPackageName()是当前应用的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getActivity().getPackageName(),0);
		return packInfo.versionName;
	}
}
