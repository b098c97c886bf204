/*
 * Displays a user's records of one request type in a paged pull-to-refresh list. initView reads
 * userId and randomCode from the stored login and ties the adapter to the records list, and
 * bindViews adds the pull labels and listener. Starting the fragment or pulling down empties the
 * list and fetches page 1, and pulling up fetches the following page. Replies come back through
 * requetHandle, which appends records, chooses between the list and the empty view, steps
 * mCurrentPage and disables pull-up once every page has loaded.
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
 * 充值记录
 *
 */
public class RechargeRecordFragMent extends Fragment {

    private View view;
    private PullToRefreshListView rechargeList;
    /**
     * Page sent with the next request. It begins at 1, is incremented after each successful reply
     * and reset on start and pull-down.
     */
    private int mCurrentPage = 1;
    private TradeRecoderAdapter mAdapter;
    /**
     * The adapter is built over this list, so add or clear it and then call notifyDataSetChanged.
     */
    private List<TradeRecordVo.Record> records;
    /**
     * Layout shown instead of the list when no records exist.
     */
    private LinearLayout noRecord;

    /**
     * Session values sent with every request, filled in initView. They are null if reading the
     * stored login fails.
     */
    private String userId, randomCode ;
    private SerialUtils serialutols;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.trade_record_fragment, null);
        // Order matters: bindViews works on rechargeList and mAdapter, which initView creates.
        initView();
        bindViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads page 1 into an empty list, so returning to the fragment never shows
        // duplicated rows.
        records.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
        // Turns pull-up back on after a previous load past the final page had limited the list to
        // pull-down.
        rechargeList.setMode(PullToRefreshBase.Mode.BOTH);
        requestTradeRecord();
    }

    private void initView() {
        serialutols = new SerialUtils();
        UserLoginBodyVo userinfo;
        try {
            // An IOException or ClassNotFoundException is only printed, and userId and randomCode
            // keep their earlier values, which are null on first creation.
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
        rechargeList = (PullToRefreshListView)view.findViewById(R.id.trade_record_list);
        mAdapter = new TradeRecoderAdapter(getActivity(), records);
        rechargeList.setAdapter(mAdapter);
    }

    private void requestTradeRecord() {
        // Requests the page held in mCurrentPage. A second call before the reply arrives repeats
        // the same page.
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", userId);
        hashmap.put("randomCode", randomCode);
        hashmap.put("type", "1");
        hashmap.put("pageNum", String.valueOf(mCurrentPage));
        new RequestCommant().requestTradeRecord(new requetHandle(this), getActivity(), hashmap);
    }

    private class requetHandle extends BaseHandler {
        public requetHandle(Fragment fragment) {super(fragment); }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RechargeRecordFragMent fragment = (RechargeRecordFragMent) mFragment.get();
            // Stops handling when the handler's fragment reference yields null.
            if(fragment == null) return;
            switch (msg.what) {
                case Constants.TRADE_RECORD:
                    // Completes the refresh first, so the spinner also ends on failure or when
                    // resData is null.
                    rechargeList.onRefreshComplete();
                    if (command.isSuccess) {
                        if(command.resData == null ) return;
                        TradeRecordVo body = (TradeRecordVo) command.resData;

                        List<TradeRecordVo.Record> record = body.getData().getRecords();
                        records.addAll(record);
                        // Uses the accumulated list, so an empty later page leaves the earlier
                        // rows visible and only an empty first load shows the placeholder.
                        if(records.size() <= 0) {
                            rechargeList.setVisibility(View.GONE);
                            noRecord.setVisibility(View.VISIBLE);
                        }else {
                            rechargeList.setVisibility(View.VISIBLE);
                            noRecord.setVisibility(View.GONE);
                        }

                        mAdapter.notifyDataSetChanged();
                        mCurrentPage++;
                        // For example, with totalPage 5, loading page 5 moves mCurrentPage to 6,
                        // and since 6 > 5 pull-up is disabled. A non-numeric totalPage makes
                        // parseInt throw.
                        if(mCurrentPage > Integer.parseInt(body.getData().getTotalPage())) {
                            // 设置从顶部刷新
                            rechargeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    }else {
                        // On failure resData is the error text to show.
                        ShowErrorDialogUtil.showErrorDialog(getActivity(), (String) command.resData);
                    }
                    break;
            }
        }
    }

    private void bindViews() {

        rechargeList.setMode(PullToRefreshBase.Mode.BOTH);
        rechargeList.setAdapter(mAdapter);
        // The (true, false) proxy changes only the pull-down header labels, and (false, true)
        // changes only the pull-up footer labels.
        ILoadingLayout startLabels = rechargeList.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 下拉刷新
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = rechargeList.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");// 上拉刷新
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("屏幕上拉,显示更多");// 下来达到一定距离时，显示的提示
        rechargeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                records.clear(); // 一定要首先清空记录，并且在下拉刷新的时候重置当前页值
                mAdapter.notifyDataSetChanged();
                mCurrentPage = 1; // 归1第一页
                // Restores pull-up, which the handler may have disabled after the last page.
                rechargeList.setMode(PullToRefreshBase.Mode.BOTH);
                requestTradeRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Relies on the handler having moved mCurrentPage past the last page it loaded.
                requestTradeRecord();
            }
        });
    }
}
