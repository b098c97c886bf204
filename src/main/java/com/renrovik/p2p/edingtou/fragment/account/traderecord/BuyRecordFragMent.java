/*
 * Lists a user's records of one request type page by page in a pull-to-refresh view, backed by an
 * adapter over the shared records list. onCreateView loads the session fields from the stored
 * login and builds the views, then bindViews attaches the gestures. onStart and pull-down reset to
 * page 1 with an empty list before requesting, and pull-up requests the page after the last one
 * loaded. Each reply reaches requetHandle, which appends the page, picks the list or the empty
 * view, advances the page counter and limits the list to pull-down after the final page.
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

/**
 * 购买记录
 *
 */
public class BuyRecordFragMent extends Fragment {

    private View view;
    private PullToRefreshListView buyList;
    /**
     * Page the next request will fetch. It starts at 1, rises by one per successful reply and
     * returns to 1 on start and on pull-down.
     */
    private int mCurrentPage = 1;
    private TradeRecoderAdapter mAdapter;
    /**
     * The adapter is built over this very list, so changes made here are shown after
     * notifyDataSetChanged.
     */
    private List<TradeRecordVo.Record> records;
    private LinearLayout noRecord;

    /**
     * Taken from the stored login and put into every request. They remain null if deserializing
     * the login throws.
     */
    private String userId, randomCode ;
    private SerialUtils serialutols;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.trade_record_fragment, null);
        // bindViews relies on buyList and mAdapter, which only exist after initView.
        initView();
        bindViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from scratch, so coming back to the fragment doesn't duplicate rows.
        records.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
        // Turns pull-up back on, because the last-page check in the handler may have turned it
        // off.
        buyList.setMode(PullToRefreshBase.Mode.BOTH);
        requestTradeRecord();
    }

    private void initView() {
        serialutols = new SerialUtils();
        UserLoginBodyVo userinfo;
        try {
            // Failures are only printed, leaving userId and randomCode as they were, which is null
            // the first time.
            userinfo = SerialUtils.deSerialization(serialutols.getObject(getActivity()));
            userId = userinfo.getBody().getUserId();
            randomCode = userinfo.getBody().getRandomCode();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        records = new ArrayList<TradeRecordVo.Record>();
        noRecord = (LinearLayout) view.findViewById(R.id.no_trade_record);
        buyList = (PullToRefreshListView)view.findViewById(R.id.trade_record_list);
        mAdapter = new TradeRecoderAdapter(getActivity(), records);
        buyList.setAdapter(mAdapter);
    }

    private void requestTradeRecord() {
        // The page number comes from mCurrentPage, which changes only when a reply succeeds, so
        // repeated calls before a reply all ask for the same page.
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", userId);
        hashmap.put("randomCode", randomCode);
        hashmap.put("type", "5");
        hashmap.put("pageNum", String.valueOf(mCurrentPage));
        new RequestCommant().requestTradeRecord(new requetHandle(this), getActivity(), hashmap);
    }

    private class requetHandle extends BaseHandler {
        public requetHandle(Fragment fragment) {super(fragment); }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BuyRecordFragMent fragment = (BuyRecordFragMent) mFragment.get();
            // Ignores the reply when the handler's fragment reference returns null.
            if(fragment == null) return;
            switch (msg.what) {
                case Constants.TRADE_RECORD:
                    // Runs before any early return, so the refresh spinner stops even on failure
                    // or an empty payload.
                    buyList.onRefreshComplete();
                    if (command.isSuccess) {
                        if(command.resData == null ) return;
                        buyList.setVisibility(View.VISIBLE);
                        TradeRecordVo body = (TradeRecordVo) command.resData;
                        List<TradeRecordVo.Record> record = body.getData().getRecords();
                        records.addAll(record);

                        // Tested on the accumulated list, so only a first load with no records
                        // shows the empty view.
                        if(records.size() <= 0) {
                            buyList.setVisibility(View.GONE);
                            noRecord.setVisibility(View.VISIBLE);
                        }else {
                            buyList.setVisibility(View.VISIBLE);
                            noRecord.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                        mCurrentPage++;
                        // parseInt throws if totalPage is not numeric. For example, with totalPage
                        // 2, after page 2 the counter is 3, which exceeds 2, so pull-up is
                        // switched off; with totalPage 0 this happens after page 1.
                        if(mCurrentPage > Integer.parseInt(body.getData().getTotalPage())) {
                            // 设置从顶部刷新
                            buyList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    }else {
                        // A failed reply carries its error text in resData.
                        ShowErrorDialogUtil.showErrorDialog(getActivity(), (String) command.resData);
                    }
                    break;
            }
        }
    }

    private void bindViews() {

        buyList.setMode(PullToRefreshBase.Mode.BOTH);
        buyList.setAdapter(mAdapter);
        // The (true, false) proxy sets only the pull-down header labels, and the (false, true)
        // proxy below sets only the pull-up footer labels.
        ILoadingLayout startLabels = buyList.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 下拉刷新
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = buyList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");// 上拉刷新
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("屏幕上拉,显示更多");// 下来达到一定距离时，显示的提示
        buyList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                records.clear(); // 一定要首先清空记录，并且在下拉刷新的时候重置当前页值
                mAdapter.notifyDataSetChanged();
                mCurrentPage = 1; // 归1第一页
                // Needed because the list may have been limited to pull-down after the last page.
                buyList.setMode(PullToRefreshBase.Mode.BOTH);
                requestTradeRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Fetches the page after the last one loaded, since each successful reply already
                // advanced mCurrentPage.
                requestTradeRecord();
            }
        });
    }
}
