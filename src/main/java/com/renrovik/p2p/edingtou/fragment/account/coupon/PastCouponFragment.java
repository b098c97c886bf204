/*
 * Shows one pull-to-refresh list of coupon records that it fetches from the server page by page.
 * onCreateView reads the saved login to get userId and randomCode, builds the list and its adapter
 * over a shared records list, and wires the pull gestures. onStart then clears the list and
 * requests page 1 through RequestCommant with intType "2". The inner requetHandle appends each
 * returned page to records, switches between the list and the empty view, and advances
 * mCurrentPage. Pull-up is turned off once mCurrentPage passes the server's total page count, and
 * pull-down starts over from page 1.
 */
package com.renrovik.p2p.edingtou.fragment.account.coupon;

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
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.adapter.coupon.PastCouponAdapter;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.CouponStateVo;
import com.renrovik.p2p.edingtou.vo.CouponStateVo.Data.Record;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Title:PastCouponFragment
 * Description:过期加息券fragment
 */
public class PastCouponFragment extends Fragment {
	/**
	 * Reader for the stored login object, used only in initView.
	 */
	private SerialUtils serialutols;
	private PastCouponAdapter mAdapter;
	private PullToRefreshListView couponListView;
	private LinearLayout noRecord;
	private View view;
	private String userId;
	private String randomCode;
	/**
	 * 1-based number of the next page to request; reset to 1 on start and on pull-down, and raised
	 * by one after each successful response.
	 */
	private int mCurrentPage = 1;
	/**
	 * The list the adapter was built over; it is cleared and appended to in place, so the adapter
	 * shows each change once notifyDataSetChanged is called.
	 */
	private List<Record> records;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_coupon_view, null);
		// initView must run before bindViews, because bindViews uses couponListView and mAdapter,
		// which initView creates.
		initView();
		bindViews();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, including a return to this screen, so earlier pages are dropped and
		// the list reloads from page 1; notifying the adapter first stops it from showing old rows
		// while the request is pending.
		records.clear();
		mAdapter.notifyDataSetChanged();
		mCurrentPage = 1;
		// Restores pull-up, which an earlier load of the last page may have turned off.
		couponListView.setMode(PullToRefreshBase.Mode.BOTH);
		requestCouponRecord();
	}

	/**
	 * 初始化参数
	 * @return void
	 */
	private void initView() {
		serialutols=new SerialUtils();
		try {
			// Restores the saved login object; on IOException or ClassNotFoundException the trace
			// is printed, userId and randomCode stay null, and later requests send them as null.
			UserLoginBodyVo userinfo=SerialUtils.deSerialization(serialutols.getObject(getActivity()));
			userId=userinfo.getBody().getUserId();
			randomCode=userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		noRecord = (LinearLayout) view.findViewById(R.id.no_coupon_data);
		couponListView = (PullToRefreshListView) view
				.findViewById(R.id.coupon_data_list);
		// records must exist before the adapter, which is handed this same list.
		records = new ArrayList<Record>();
		mAdapter = new PastCouponAdapter(getActivity(), records);
		couponListView.setAdapter(mAdapter);
	}

	/**
	 * 获取加息券数据
	 * 
	 * @return void
	 */
	private void requestCouponRecord() {
		HashMap<String, String> hashmap = new HashMap<String, String>();
		hashmap.put("userId", userId);
		// intType is the only value that differs from the sibling fragments' requests; pageNum
		// comes from mCurrentPage.
		hashmap.put("intType", "2");
		hashmap.put("randomCode", randomCode);
		hashmap.put("pageNum", String.valueOf(mCurrentPage));
		// A new handler bound to this fragment is made for each request, and the reply is handled
		// in requetHandle.handleMessage.
		new RequestCommant().requestCouponRecord(new requetHandle(this),
				getActivity(), hashmap);

	}

	/**
	 * 绑定显示数据
	 * 
	 * @return void
	 */
	private void bindViews() {
		couponListView.setMode(PullToRefreshBase.Mode.BOTH);
		couponListView.setAdapter(mAdapter);
		// getLoadingLayoutProxy(true, false) targets only the pull-down header labels, and (false,
		// true) below targets only the pull-up footer labels.
		ILoadingLayout startLabels = couponListView.getLoadingLayoutProxy(
				true, false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");
		ILoadingLayout endLabels = couponListView.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉加载...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("屏幕上拉,显示更多");
		couponListView
				.setOnRefreshListener(new OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down starts over: clearing records and resetting to page 1 stops
						// the next reply from being appended after the old pages.
						records.clear();
						mAdapter.notifyDataSetChanged();
						mCurrentPage = 1;
						couponListView.setMode(PullToRefreshBase.Mode.BOTH);
						requestCouponRecord();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Asks for mCurrentPage, which the handler has already moved past the last
						// loaded page, so the reply is appended as the next page.
						couponListView.setMode(PullToRefreshBase.Mode.BOTH);
						requestCouponRecord();
					}
				});

	}

	/**
	 * 服务端数据返回后
	 */
	private class requetHandle extends BaseHandler {

		public requetHandle(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A null from mFragment.get() means the fragment is gone, and the message is ignored.
			PastCouponFragment fragment = (PastCouponFragment) mFragment.get();
			if (fragment != null) {
				if (msg.what == Constants.INTERESLIST) {// 服务器返回数据
					// The refresh animation stops before the success check, so it also ends on
					// failure.
					couponListView.onRefreshComplete();// 停止刷新
					if (command.isSuccess) {// 服务端返回成功
						if (command.resData != null) {
							// 服务端有返回数据
							CouponStateVo body = (CouponStateVo) command.resData;
							List<Record> record = body.getData().getRecords();
							records.addAll(record);
							// records holds every page loaded so far, so the empty view shows only
							// when no page has returned any record.
							if (records.size() <= 0) {
								couponListView.setVisibility(View.GONE);
								noRecord.setVisibility(View.VISIBLE);
							} else {
								couponListView.setVisibility(View.VISIBLE);
								noRecord.setVisibility(View.GONE);
							}
							mAdapter.notifyDataSetChanged();
							// Example: with totalPage "3", loading page 3 moves mCurrentPage to 4,
							// and since 4 > 3 the mode drops to PULL_FROM_START, leaving only
							// pull-down; Integer.parseInt throws NumberFormatException if
							// totalPage is not numeric.
							mCurrentPage++;
							if (mCurrentPage > Integer.parseInt(body.getData().getTotalPage()))
								couponListView
										.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					} else {
						// On failure, resData is cast to String and shown as the error message.
						ShowErrorDialogUtil.showErrorDialog(getActivity(),
								(String) command.resData);
					}
				} 
			}
		}

	}
}
