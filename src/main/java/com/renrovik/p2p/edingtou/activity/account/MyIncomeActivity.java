/*
 * Shows the user's income totals and a paged list of income records. onCreate reads the stored
 * login object for userId and randomCode, finds the views, and sets up the pull-to-refresh list.
 * onStart and pull-down reset the list to page 1 and request it, and pull-up requests the next
 * page. The handler fills in the three totals, appends the returned records and switches between
 * the list and the empty view. It then advances mCurrentPage and turns off pull-up once the last
 * page is passed. records and mCurrentPage are shared by the listeners and the handler.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.adapter.MyIncomeAdapter;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.vo.IncomRecordVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyIncomeActivity extends BaseFragmentActivity {

	private TextView incomeAccount;
	private TextView yesterdayIncome;
	private TextView todayIncome;
	private PullToRefreshListView incomeList;
	private List<IncomRecordVo.Record> records;
	private LinearLayout noIncomeRecord;
	private String userId;
	private MyIncomeAdapter mAdapter;
	private String randomCode;
	private SerialUtils serialutols;
	
	/**
	 * Sent as pageNum. Only the handler advances it, and only after a successful non-null
	 * response, so a failed request leaves it unchanged and the next pull-up asks for the same
	 * page again.
	 */
	private int mCurrentPage = 1;
	private String mPageSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.myincome, "我的收益");
		// initView must run first, because bindViews uses incomeList and mAdapter, which initView
		// creates.
		initView();
		bindViews();
	}

	private void bindViews() {
		incomeList.setMode(PullToRefreshBase.Mode.BOTH);
		incomeList.setAdapter(mAdapter);

		// The proxy built with (true, false) changes only the header labels, and the one built
		// with (false, true) changes only the footer labels.
		ILoadingLayout startLabels = incomeList
				.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = incomeList
				.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("屏幕上拉,显示更多");

		incomeList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Clearing before the request makes the handler's addAll rebuild from page
						// 1 instead of adding to old rows. Resetting the mode brings pull-up back
						// if the last page had turned it off.
						records.clear();
						mAdapter.notifyDataSetChanged();
						mCurrentPage = 1;
						incomeList.setMode(PullToRefreshBase.Mode.BOTH);
						requestIncome();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// records and mCurrentPage are left alone here, so the handler adds the
						// page after the last one loaded.
						incomeList.setMode(PullToRefreshBase.Mode.BOTH);
						requestIncome();
					}
				});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs after onCreate and on every return to the screen, and onCreate sends no
		// request of its own, so the first load and each reload both start here from page 1.
		records.clear();
		mAdapter.notifyDataSetChanged();
		mCurrentPage=1;
		incomeList.setMode(PullToRefreshBase.Mode.BOTH);
		requestIncome();
	}

	private void initView() {
		serialutols = new SerialUtils();
		UserLoginBodyVo	userinfo;
		try {
			// If reading the stored login throws, the exception is only printed and userId and
			// randomCode keep their null defaults.
			userinfo = SerialUtils.deSerialization(serialutols
				  .getObject(MyIncomeActivity.this));
		
		  userId = userinfo.getBody().getUserId();
		  randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		incomeAccount = (TextView) findViewById(R.id.income_account);
		yesterdayIncome = (TextView) findViewById(R.id.yesterday_income);
		todayIncome = (TextView) findViewById(R.id.today_income);
		noIncomeRecord = (LinearLayout) findViewById(R.id.no_income_record);
		// The adapter gets this same list instance, so the later clear and addAll calls on records
		// are what it shows after notifyDataSetChanged.
		records = new ArrayList<IncomRecordVo.Record>();

		incomeList = (PullToRefreshListView) findViewById(R.id.income_list);
		mAdapter = new MyIncomeAdapter(this, records);
		incomeList.setMode(PullToRefreshBase.Mode.BOTH);
		incomeList.setAdapter(mAdapter);
	}

	private void requestIncome() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		// pageNum is the only paging value sent. Each request gets a new handler bound to this
		// activity.
		hashmap.put("pageNum", String.valueOf(mCurrentPage));
		RequestCommant request = new RequestCommant();
		request.requestQueryBenefit(new requetHandle(this), this, hashmap);
	}

	private class requetHandle extends BaseHandler {

		public requetHandle(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			MyIncomeActivity activity = (MyIncomeActivity) mActivity.get();
			if (msg.what == Constants.QUERY_BENEFIT) {
				// This runs for every QUERY_BENEFIT reply, success or failure, so the header or
				// footer spinner always stops.
				incomeList.onRefreshComplete();
				if (command.isSuccess) {
					if (command.resData != null) {
						IncomRecordVo body = (IncomRecordVo) command.resData;
						List<IncomRecordVo.Record> record = body.getData().getRecords();
						String incomeaccount = body.getData().getSumIncome();
						String yesterdayIncomeVal = body.getData()
								.getYestodayIncom();
						String todayIncomeVal = body.getData()
								.getTodayPreIncome();
						
						// The totals are overwritten by every page's response, not summed.
						incomeAccount.setText("￥" + incomeaccount);
						yesterdayIncome.setText("￥" + yesterdayIncomeVal);
						todayIncome.setText("￥" + todayIncomeVal);
						records.addAll(record);
						// The check uses the accumulated list, so the empty view shows only when
						// no page so far has returned any record.
						if (records.size() <= 0) {
							incomeList.setVisibility(View.GONE);
							noIncomeRecord.setVisibility(View.VISIBLE);
						} else {
							incomeList.setVisibility(View.VISIBLE);
							noIncomeRecord.setVisibility(View.GONE);
						}
						mAdapter.notifyDataSetChanged();
						// Example: with totalPage "3", loading page 3 moves mCurrentPage to 4, and
						// 4 > 3 limits the list to pull-down only.
						mCurrentPage = mCurrentPage+1;
						//判断是否可以上拉加载
						if(mCurrentPage>Integer.parseInt(body.getData().getTotalPage())){
							incomeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
				} else {
					// On failure, resData holds the message text to display.
					showError((String) command.resData);
				}
			}
		}
	}
}
