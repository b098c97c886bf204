/*
 * Shows a user's trade records in a pull-to-refresh list that the server fills one page at a time.
 * onCreateView reads the stored login to get userId and randomCode, builds the list view and an
 * adapter over the shared records list, then wires the pull gestures. onStart and pull-down both
 * clear that list, go back to page 1 and request again, while pull-up asks for the next page.
 * requetHandle receives each reply, appends the page, switches between the list and the empty
 * view, advances mCurrentPage and turns off pull-up once the last page is passed.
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

public class AllRecordFragment extends Fragment {

    private View view;
    private PullToRefreshListView tradeListView;
    private TradeRecoderAdapter mAdapter;
    /**
     * Next page to request, starting at 1. Only a successful reply advances it, and onStart and
     * pull-down reset it to 1.
     */
    private int mCurrentPage = 1;
    /**
     * The adapter displays this same list instance, so records are added or cleared here and then
     * notifyDataSetChanged redraws the list.
     */
    private List<TradeRecordVo.Record> records;
    private LinearLayout noRecord;

    /**
     * Read from the stored login in initView and sent with every request. They stay null if
     * reading the login fails.
     */
    private String userId, randomCode ;
    private SerialUtils serialutols;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.trade_record_fragment, null);
        // initView must run first, because bindViews uses the list view and adapter that initView
        // creates.
        initView();
        bindViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the fragment starts, so the list is rebuilt from page 1 rather than
        // appended to the records already shown.
        records.clear();
        mAdapter.notifyDataSetChanged();
        mCurrentPage = 1;
        // Turns pull-up back on in case an earlier load passed the last page and switched it off.
        tradeListView.setMode(PullToRefreshBase.Mode.BOTH);
        requestTradeRecord();
    }

    private void initView() {
        serialutols = new SerialUtils();
        UserLoginBodyVo userinfo;
        try {
            // On either exception the error is only printed, and userId and randomCode keep their
            // old values, which are null on first creation.
            userinfo = SerialUtils.deSerialization(serialutols.getObject(getActivity()));
            userId = userinfo.getBody().getUserId();
            randomCode = userinfo.getBody().getRandomCode();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        noRecord = (LinearLayout) view.findViewById(R.id.no_trade_record);
        tradeListView = (PullToRefreshListView)view.findViewById(R.id.trade_record_list);
        records = new ArrayList<TradeRecordVo.Record>();
        mAdapter = new TradeRecoderAdapter(getActivity(), records);
        tradeListView.setAdapter(mAdapter);
    }

    private void requestTradeRecord() {
        // Asks for the page in mCurrentPage. Until a reply advances the page, a second call asks
        // for the same page again.
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", userId);
        hashmap.put("randomCode", randomCode);
        hashmap.put("type", "0");
        hashmap.put("pageNum", String.valueOf(mCurrentPage));
        new RequestCommant().requestTradeRecord(new requetHandle(this), getActivity(), hashmap);
    }

    private void bindViews() {

        tradeListView.setMode(PullToRefreshBase.Mode.BOTH);
        tradeListView.setAdapter(mAdapter);
        // getLoadingLayoutProxy(true, false) sets only the header labels shown when pulling down;
        // (false, true) below sets only the footer labels shown when pulling up.
        ILoadingLayout startLabels = tradeListView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 下拉刷新
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = tradeListView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载...");// 上拉刷新
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("屏幕上拉,显示更多");// 下来达到一定距离时，显示的提示
        tradeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Drops the loaded records and restarts at page 1, the same reset that onStart
                // does.
                records.clear();
                mAdapter.notifyDataSetChanged();
                mCurrentPage = 1;
                tradeListView.setMode(PullToRefreshBase.Mode.BOTH);
                requestTradeRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // mCurrentPage already points past the last loaded page, because each successful
                // reply advances it.
                requestTradeRecord();
            }
        });
    }

    private class requetHandle extends BaseHandler {
        public requetHandle(Fragment fragment) {super(fragment); }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AllRecordFragment fragment = (AllRecordFragment) mFragment.get();
            // Drops the reply if the handler no longer has its fragment.
            if(fragment == null) return;
            switch (msg.what) {
                case Constants.TRADE_RECORD:
                    // Stops the refresh animation before any early return, so it also stops on
                    // failure or a null payload.
                    tradeListView.onRefreshComplete();
                    if (command.isSuccess) {
                        if(command.resData == null ) return;
                       TradeRecordVo body = (TradeRecordVo) command.resData;
                       List<TradeRecordVo.Record> record = body.getData().getRecords();
                       records.addAll(record);
                       // Checked after addAll, so the empty view appears only when nothing has
                       // loaded at all, not when a later page comes back empty.
                       if(records.size() <= 0) {
                           tradeListView.setVisibility(View.GONE);
                           noRecord.setVisibility(View.VISIBLE);
                       }else {
                           tradeListView.setVisibility(View.VISIBLE);
                           noRecord.setVisibility(View.GONE);
                       }
                       mAdapter.notifyDataSetChanged();
                       mCurrentPage++;
                       // totalPage is a string, and a non-numeric value makes parseInt throw. For
                       // example, with totalPage 3, loading page 3 moves mCurrentPage to 4, and
                       // since 4 > 3 only pull-down remains.
                       if(mCurrentPage > Integer.parseInt(body.getData().getTotalPage())) {
                           // 设置从顶部刷新
                           tradeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                       }
                    }else {
                        // On failure, resData holds the message text shown in the dialog.
                        ShowErrorDialogUtil.showErrorDialog(getActivity(), (String) command.resData);
                    }
                    break;
            }
        }
    }
}
