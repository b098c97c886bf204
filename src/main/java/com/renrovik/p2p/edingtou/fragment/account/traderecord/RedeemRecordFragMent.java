/*
 * Shows the user's redeem trade records as a paged pull-to-refresh list. onCreateView reads the
 * saved login to get userId and randomCode, builds the list and adapter over one shared records
 * list, and wires the pull handlers. onStart then clears the list and asks for page 1. Each reply
 * goes to requetHandle, which appends the page, switches between the list and the empty view,
 * advances mCurrentPage and disables pull-up once the last page is passed.
 */
package com.renrovik.p2p.edingtou.fragment.account.traderecord;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.adapter.TradeRecoderAdapter;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.TradeRecordVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedeemRecordFragMent extends Fragment {

	private View view;
	private PullToRefreshListView redeemList;
	private SerialUtils serialutols;
	private TradeRecoderAdapter mAdapter;
	/**
	 * Backing list given to mAdapter; it is only cleared or appended in place, and the adapter
	 * shows changes after notifyDataSetChanged.
	 */
	private List<TradeRecordVo.Record> records;
	private LinearLayout noRecord;
	private String userId;
	private String randomCode;
	/**
	 * Next page to request: reset to 1 on every reload and raised by one after each successful
	 * page.
	 */
	private int mCurrentPage = 1;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.trade_record_fragment, null);
		// initView must run before bindViews, which uses the list view and adapter it creates.
		initView();
		bindViews();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so returning to the fragment drops old rows and reloads from page 1
		// with both pull directions enabled.
		records.clear();
		mAdapter.notifyDataSetChanged();
		mCurrentPage = 1;
		redeemList.setMode(PullToRefreshBase.Mode.BOTH);
		requestTradeRecord();
	}

	private void initView() {
		serialutols = new SerialUtils();
		try {
			// If the stored login can't be read, the exception is only printed and userId and
			// randomCode stay null in later requests.
			UserLoginBodyVo userinfo = SerialUtils.deSerialization(serialutols
					.getObject(getActivity()));
			userId = userinfo.getBody().getUserId();
			randomCode = userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		records = new ArrayList<TradeRecordVo.Record>();
		noRecord = (LinearLayout) view.findViewById(R.id.no_trade_record);
		redeemList = (PullToRefreshListView) view
				.findViewById(R.id.trade_record_list);
		mAdapter = new TradeRecoderAdapter(getActivity(), records);
		redeemList.setAdapter(mAdapter);
	}

	private void requestTradeRecord() {

		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		// Type is 2 here, while the withdraw fragment sends 3. pageNum carries mCurrentPage, so a
		// pull-up asks for the page after the last one loaded.
		hashmap.put("type", "2");
		hashmap.put("pageNum", String.valueOf(mCurrentPage));
		new RequestCommant().requestTradeRecord(new requetHandle(this),
				getActivity(), hashmap);
	}

	private void bindViews() {

		redeemList.setMode(PullToRefreshBase.Mode.BOTH);
		redeemList.setAdapter(mAdapter);
		ILoadingLayout startLabels = redeemList.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = redeemList.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉加载...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("屏幕上拉,显示更多");

		redeemList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						records.clear();
						mAdapter.notifyDataSetChanged();
						mCurrentPage = 1;
						redeemList.setMode(PullToRefreshBase.Mode.BOTH);
						requestTradeRecord();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Leaves rows and mCurrentPage untouched so the next page is appended
						// below the current rows.
						requestTradeRecord();

					}
				});

	}

	private class requetHandle extends BaseHandler {

		public requetHandle(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RedeemRecordFragMent fragment = (RedeemRecordFragMent) mFragment
					.get();
			if (fragment == null) {
				return;
			}
			switch (msg.what) {
			case Constants.TRADE_RECORD:
				redeemList.onRefreshComplete();
				if (command.isSuccess) {
					if (command.resData != null) {
						TradeRecordVo body = (TradeRecordVo) command.resData;
						List<TradeRecordVo.Record> record = body.getData().getRecords();
						records.addAll(record);
						// The size is checked after appending, so an empty later page still keeps
						// earlier rows visible.
						if (records.size() <= 0) {
							redeemList.setVisibility(View.GONE);
							noRecord.setVisibility(View.VISIBLE);
						} else {
							redeemList.setVisibility(View.VISIBLE);
							noRecord.setVisibility(View.GONE);
						}
						mAdapter.notifyDataSetChanged();
						// For example, with totalPage "3", loading page 1 makes mCurrentPage 2,
						// and 2 > 3 is false, so pull-up stays. Loading page 3 makes it 4, and 4 >
						// 3, so pull-up is turned off until a pull-down or onStart sets the mode
						// back to BOTH.
						mCurrentPage++;
						// last page reached: only pull-down refresh stays available
						if (mCurrentPage > Integer.parseInt(body.getData()
								.getTotalPage())) {
							redeemList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
				} else {
					// On failure, resData is cast to String and shown as the error. Rows and
					// mCurrentPage are unchanged, so the next pull-up asks for the same page
					// again.
					ShowErrorDialogUtil.showErrorDialog(getActivity(),
							(String) command.resData);
				}
				break;

			default:
				break;
			}
		}
	}
}
