/*
 * Lists, page by page, the holdings (records) that the coupon passed in the intent can be applied
 * to, with pull-down reload and pull-up paging. Every request carries userId and randomCode, read
 * from the stored login object, and each reply goes to requetHandle, which branches on msg.what.
 * The flow runs: onStart loads page 1; tapping a row asks for a preview (requstInteOpeTips); the
 * preview dialog's confirm button sends requestInteOpe; a reply with a non-empty share count opens
 * RaiseRateSuccessActivity and closes this screen. records, mCurrentPage, bondId and couponId are
 * shared between the listeners and the handler.
 */
package com.renrovik.p2p.edingtou.activity.account.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.adapter.coupon.UseableCouponListAdapter;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.InteOpeTipsVo;
import com.renrovik.p2p.edingtou.vo.InteOpeVo;
import com.renrovik.p2p.edingtou.vo.OperationCreListVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**加息券列表
 * 
 *
 */
public class UseableCouponListActivity extends BaseFragmentActivity {

	/**
	 * Coupon id from the "couponId" extra; sent as intId.
	 */
	private String couponId;
	private String userId;
	private String randomCode;
	private String shares;
	private LinearLayout  noRecord;
	private SerialUtils serialutols;
	private PullToRefreshListView couponListView;
	private UseableCouponListAdapter mAdapter;
	/**
	 * The same list the adapter displays; clear it or add to it, then call notifyDataSetChanged to
	 * keep them in step.
	 */
	private List<OperationCreListVo.Data.Record> records;
	/**
	 * Next page to request. It starts at 1 and goes up by one after each page that loads
	 * successfully.
	 */
	private int mCurrentPage = 1;
	/**
	 * opeId of the last tapped row; sent as opeId in the preview and apply requests.
	 */
	private String bondId;
	private View view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithActionBar(R.layout.activity_usable_couponlist_view, "可加息债权列表");
		initView();
		bindViews();
	}
	/**
	 * Reloads from page 1 every time the screen becomes visible. It relies on records and
	 * mAdapter, which onCreate set up first.
	 */
	@Override
	public void onStart() {
		super.onStart();
		records.clear();
		mAdapter.notifyDataSetChanged();
		mCurrentPage=1;
		couponListView.setMode(PullToRefreshBase.Mode.BOTH);
		requestRaiseCoupon();
	}
	
	private void initView(){
		if (getIntent().getStringExtra("couponId") != null) {
			couponId = getIntent().getStringExtra("couponId");
		}
		serialutols = new SerialUtils();
		try {
			UserLoginBodyVo userinfo = SerialUtils
					.deSerialization(serialutols.getObject(this));
			userId = userinfo.getBody().getUserId();
			randomCode=userinfo.getBody().getRandomCode();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		noRecord=(LinearLayout)findViewById(R.id.no_coupon_data);
		couponListView = (PullToRefreshListView) findViewById(R.id.coupon_data_list);
		records = new ArrayList<OperationCreListVo.Data.Record>();
		mAdapter = new UseableCouponListAdapter(this, records);
		couponListView.setAdapter(mAdapter);
	}
	
	/**
	 * Asks for page mCurrentPage; the handler takes the reply under RAISE_COUPON_LIST.
	 */
	private void requestRaiseCoupon(){
		HashMap<String,String> hashmap=new HashMap<String,String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		hashmap.put("pageNum", String.valueOf(mCurrentPage));
		new RequestCommant().requestRaiseCouponRecord(new requetHandle(this), this, hashmap);
	}
	
	/**
	 * Applies coupon couponId to holding bondId; sent from the preview dialog's confirm button.
	 */
	private void requestInteOpe(){
		HashMap<String,String> hashmap=new HashMap<String,String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		hashmap.put("intId", couponId);
		hashmap.put("opeId", bondId);
		new RequestCommant().requestInteOpe(new requetHandle(this), this, hashmap);
	}
	
	//加息推荐提示接口
	private void requstInteOpeTips(){
		HashMap<String,String> hashmap=new HashMap<String,String>();
		hashmap.put("userId", userId);
		hashmap.put("randomCode", randomCode);
		hashmap.put("intId", couponId);
		hashmap.put("opeId", bondId);
		new RequestCommant().requestInteOpeTips(new requetHandle(this), this, hashmap);
	}
	
	private void bindViews() {
		// BOTH allows pull-down reload and pull-up paging. The response handler switches to
		// PULL_FROM_START once the last page has arrived; a reload from page 1 sets BOTH again.
		couponListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Sets the same adapter that initView already attached.
		couponListView.setAdapter(mAdapter);
		ILoadingLayout startLabels = couponListView.getLoadingLayoutProxy(true,
				false);
		startLabels.setPullLabel("下拉刷新...");
		startLabels.setRefreshingLabel("正在刷新...");
		startLabels.setReleaseLabel("放开刷新...");

		ILoadingLayout endLabels = couponListView.getLoadingLayoutProxy(false,
				true);
		endLabels.setPullLabel("上拉加载...");
		endLabels.setRefreshingLabel("正在载入...");
		endLabels.setReleaseLabel("屏幕上拉,显示更多");

		couponListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Do work to refresh the list here.
						records.clear();
						mAdapter.notifyDataSetChanged();
						mCurrentPage = 1;
						couponListView.setMode(PullToRefreshBase.Mode.BOTH);
						requestRaiseCoupon();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Requests mCurrentPage, which the handler already moved to the page after
						// the last one loaded.
						couponListView.setMode(PullToRefreshBase.Mode.BOTH);
						requestRaiseCoupon();
					}
				});
		couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Row positions in the list view are one ahead of records, so position 1 maps to
				// records.get(0). Rows with no opeId do nothing.
				bondId = records.get(position - 1).getOpeId();
            if (bondId != null) {
				requstInteOpeTips();
			}
			}
		});
	}
	
	/**
	 * Handles the replies to all three requests, told apart by msg.what, and reads isSuccess and
	 * resData from command.
	 */
	private class requetHandle extends BaseHandler {
		public requetHandle(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			UseableCouponListActivity activity = (UseableCouponListActivity) mActivity
					.get();
			// Drops the reply if the activity is gone or finishing, so views are not touched after
			// close.
			if (activity == null || activity.isFinishing()) {
				return;
			}
			if (msg.what == Constants.RAISE_COUPON_LIST) {
				//隐藏上拉加载更多
				couponListView.onRefreshComplete();
				if (command.isSuccess) {
					if (command.resData != null) {
						OperationCreListVo body = (OperationCreListVo) command.resData;
						List<OperationCreListVo.Data.Record> record = body.getData().getRecords();
						// New rows are appended, so pages build up until a reload clears them.
						records.addAll(record);
						// 如果记录数为0，则显示没有加息券记录
						if (records.size() <= 0) {
							couponListView.setVisibility(View.GONE);
							noRecord.setVisibility(View.VISIBLE);
						} else {
							couponListView.setVisibility(View.VISIBLE);
							noRecord.setVisibility(View.GONE);
						}
						mAdapter.notifyDataSetChanged();
						// Example: with totalPage "3", loading page 3 makes mCurrentPage 4, and 4
						// > 3 switches the list to PULL_FROM_START, which disables pull-up.
						mCurrentPage++;
						// 总记录数不够则不能上拉加载
						if (mCurrentPage > Integer.parseInt(body.getData()
								.getTotalPage())) {
							couponListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}
				} else {
					// On failure, resData holds the message to show, cast to String.
					ShowErrorDialogUtil
							.showErrorDialog(
									UseableCouponListActivity.this,
									(String) command.resData);
				}
			}
			//推荐加息券
			if (msg.what == Constants.INTE_OPE) {
				couponListView.onRefreshComplete();
				if (command.isSuccess) {
					if (command.resData != null) {
						InteOpeVo data=(InteOpeVo) command.resData;
						// An empty share count means nothing happens; otherwise the count is
						// passed to the success screen as "shares".
						String opeExchangeFen=data.getData().getOpeExchangeFen();
						if(opeExchangeFen.length()==0||opeExchangeFen==""){
						}else{
							Intent intent = new Intent(UseableCouponListActivity.this, RaiseRateSuccessActivity.class);
							intent.putExtra("shares", opeExchangeFen);
							UseableCouponListActivity.this.startActivity(intent);
							finish();
						}
					}
				} else {
					ShowErrorDialogUtil
							.showErrorDialog(
									UseableCouponListActivity.this,
									(String) command.resData);
				}
			}
			//加息推荐债权提示 接口
			if (msg.what == Constants.INTE_OPE_TIPS) {
				if (command.isSuccess) {
					if (command.resData != null) {
						InteOpeTipsVo tips=(InteOpeTipsVo) command.resData;
						// The share count is also stored in the shares field.
						shares=tips.getData().getOpeExchangeFen();
						// The rate is shown with "%" appended, e.g. intRate 1.5 becomes "1.5%".
						String couponRate=String.valueOf(tips.getData().getIntRate())+"%";
						String datelimit=tips.getData().getIntCycle();
						String finalDate=tips.getData().getIntValidPeriod();
						String annualYield=String.valueOf(tips.getData().getTodayYearYieldDate())+"%";
						// Builds the preview text as HTML font spans, alternating grey labels with
						// colored values.
						String RaiseCouponMsg="<font color='#8E8E8E'>该笔债权</font><font color='#EEA85E'>"+shares+"</font><font color='#8E8E8E'>份,<br>加息</font><font color='#EEA85E'>"
								              +couponRate+"</font><br><font color='#8E8E8E'>在</font><font color='#69BBEA'>"+datelimit+
								              "</font><font color='#8E8E8E'>天内不可赎回,</font><br><font color='#8E8E8E'>在</font><font color='#69BBEA'>"+finalDate+
								              "</font><font color='#8E8E8E'>后方可赎回操作</font>";
						String bottomRaiseCouponMsg="<font color='#8E8E8E'>今日预期年化收益率</font><font color='#EEA85E'>"+annualYield+
													"</font><font color='#EEA85E'>+</font><font color='#EEA85E'>"
													+couponRate+"</font>";
						// Html.fromHtml turns both strings into styled text for the dialog.
						Spanned raiseCouponSpanned = Html.fromHtml(RaiseCouponMsg);
						Spanned bottomSpanned= Html.fromHtml(bottomRaiseCouponMsg);
						// Previous only dismisses the dialog. Next sends the apply request and
						// leaves the dialog open. Middle does nothing.
						ShowErrorDialogUtil.showUsableCouponDialog(
								UseableCouponListActivity.this, raiseCouponSpanned,bottomSpanned,
								new EdingTouDialog.DeKuShuDialogListener() {
									
									@Override
									public void OnPreviousButtonClicked(EdingTouDialog dialog) {
										dialog.dismiss();
									}
									
									@Override
									public void OnNextButtonClicked(EdingTouDialog dialog) {
										requestInteOpe();
									}
									
									@Override
									public void OnMiddleButtonClicked(EdingTouDialog dialog) {
									}
								});
					}
				} else {
					ShowErrorDialogUtil
							.showErrorDialog(
									UseableCouponListActivity.this,
									(String) command.resData);
				}
			}
		}

	}
}
