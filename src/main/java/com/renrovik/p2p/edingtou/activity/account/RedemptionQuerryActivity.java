/*
 * Shows the signed-in user's redemption records as a paged pull-to-refresh list. initView reads
 * the saved login object to get userId and randomCode, and hands one records list to the adapter;
 * bindViews sets up the pull labels and the refresh listener. onStart and pull-down both clear the
 * list and request page 1, while pull-up requests mCurrentPage. Each reply reaches requetHandle,
 * which appends the page, switches between the list and the empty-record view, and advances
 * mCurrentPage. Any reset must clear records and reset mCurrentPage together to keep page numbers
 * in step.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.adapter.RedemptionQueryAdapter;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.RedeemRecordVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**********************************************************
 * 赎回查询
 **********************************************************/
public class RedemptionQuerryActivity extends BaseFragmentActivity{

	private PullToRefreshListView queryList;
	private RedemptionQueryAdapter mAdapter;
	
	private String userId;
	private String randomCode;
	private LinearLayout noRecord ;
	
	/**
	 * Next page to request, starting at 1. It advances only after a successful reply with a body,
	 * so after a failure the next pull-up asks for the same page again.
	 */
	private int mCurrentPage = 1;
	
	/**
	 * Holds the records from every page loaded since the last reset. This same instance is given
	 * to the adapter and is only cleared or appended to, never reassigned.
	 */
	private List<RedeemRecordVo.Record> records ;
	
	private SerialUtils serialutols;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.redemption_query,"赎回查询");
		initView();
		bindViews();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// This runs each time the activity becomes visible, so returning from another screen
		// reloads from page 1. Clearing first stops page 1 from being appended after the old
		// pages.
		records.clear();
		mAdapter.notifyDataSetChanged();
		mCurrentPage = 1;
		// Turns pull-up back on in case an earlier load reached the last page and switched the
		// list to PULL_FROM_START.
		queryList.setMode(PullToRefreshBase.Mode.BOTH);
		requestRedeemRecord();
	}
	
	/**
	 * 绑定刷新事件
	 */
	private void bindViews() {
		
		//设置刷新类型(上拉，下拉刷新)
		queryList.setMode(PullToRefreshBase.Mode.BOTH);
		queryList.setAdapter(mAdapter);
		
		//上拉、下拉加载的文字显示变化
		//下拉 false为上拉
		ILoadingLayout startLabels = queryList.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");

		//false 上拉提示信息
		ILoadingLayout endLabels = queryList.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("屏幕上拉,显示更多");
		
		queryList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
				records.clear();
				mAdapter.notifyDataSetChanged();
				mCurrentPage = 1;
				queryList.setMode(PullToRefreshBase.Mode.BOTH);
				requestRedeemRecord();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
				// Requests page mCurrentPage without changing it, because the handler advances the
				// counter when the reply arrives.
				requestRedeemRecord();
			}
		});
		
	}
	
	/**
	 * 发送请求
	 */
	private void requestRedeemRecord() {
		
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("userId", userId);
		paramsMap.put("randomCode", randomCode);
		// After onStart loads page 1 the counter is 2, so the first pull-up sends pageNum "2".
		paramsMap.put("pageNum", String.valueOf(mCurrentPage));
		new RequestCommant().requestRedeemRecord(new requetHandle(this), RedemptionQuerryActivity.this, paramsMap);
	}
	
	private void initView() {
		serialutols = new SerialUtils();
		// If reading or deserializing the saved login fails, the exception is only printed, and
		// userId and randomCode stay null in every request.
		try {
			//获取请求需要的参数
			UserLoginBodyVo userinfo = SerialUtils.deSerialization(serialutols.getObject(this));
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		noRecord = (LinearLayout)findViewById(R.id.no_redeem_record);
		queryList = (PullToRefreshListView)findViewById(R.id.redemption_list);//下拉刷新列表
		queryList.setMode(PullToRefreshBase.Mode.BOTH);
		
		records = new ArrayList<RedeemRecordVo.Record>();
		mAdapter = new RedemptionQueryAdapter(this,records);
		queryList.setAdapter(mAdapter);
	}
	
	
	/*************************************************
	 * 请求结果处理类
	 *************************************************/
	private class requetHandle extends BaseHandler{
		public requetHandle(Activity activity) {
			super(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final RedemptionQuerryActivity activity = (RedemptionQuerryActivity) mActivity.get();
			if(activity != null && !activity.isFinishing()){
				
				if(msg.what == Constants.REDEEM_RECORD){
					// This is called before any result check, so the pull spinner stops on success
					// and on failure alike.
					queryList.onRefreshComplete();
					if(command.isSuccess){
						if(command.resData != null){
							RedeemRecordVo body = (RedeemRecordVo)command.resData;
							List<RedeemRecordVo.Record> record = body.getData().getRecords();
							records.addAll(record);
							// This tests the running total, not this page. An empty later page
							// leaves earlier records visible, and the empty-record view shows only
							// when nothing has loaded since the reset.
							if(records.size() > 0){
								queryList.setVisibility(View.VISIBLE);
								noRecord.setVisibility(View.GONE);
							}else{
								queryList.setVisibility(View.GONE);
								noRecord.setVisibility(View.VISIBLE);
							}
							mAdapter.notifyDataSetChanged();
							// Example: with totalPage "3", loading page 3 makes mCurrentPage 4,
							// which exceeds 3. Pull-up is then disabled and only pull-down
							// remains, until a reload from page 1 turns it back on.
							// parseInt throws if totalPage is not a decimal integer.
							mCurrentPage++;
							if(mCurrentPage > Integer.parseInt(body.getData().getTotalPage())){
								queryList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							}
						}
					}else{
						// On failure resData is cast to String and shown as the error text, and
						// the page counter stays put.
						showError((String)command.resData);
					}
					
				}
			}
		}
	}
	
}
