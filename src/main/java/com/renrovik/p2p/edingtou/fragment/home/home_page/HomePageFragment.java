/*
 * Shows the home screen: a banner carousel, an annual-yield label, a login link and a details
 * button. init looks up the views and sends the home-data request. ReauestHandler answers it by
 * filling two parallel lists. urls feeds the carousel images, and gotoUrls holds, at the same
 * index, the link a tapped banner opens. onStart shows the login link only while no serialized
 * login object is stored, so the link reflects the login state each time the screen becomes
 * visible.
 */
package com.renrovik.p2p.edingtou.fragment.home.home_page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.home.HomeActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.fragmenthome.BaseBackFragment;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.FlashView;
import com.renrovik.p2p.edingtou.util.FlashViewListener;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.HomePageBodyVo;
import com.renrovik.p2p.edingtou.vo.HomePageImageVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页
 */

public class HomePageFragment extends BaseBackFragment {

    private View view;
    private FlashView mFlashView;
    private Button buy;
    private List<HomePageImageVo> lsBanner;
    /**
     * Image addresses for the carousel. gotoUrls keeps one entry per banner at the matching index,
     * so a click position picks the right link.
     */
    private List<String> urls;
    private TextView login;
    private Intent intent;
    private TextView yield;
    private Button viewDetails;
    private String autoLoginCode;
    private SerialUtils serialutols;
    private List<String> gotoUrls;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_fragment_view, null);
        serialutols = new SerialUtils();
        // 初始化
        init();
        return view;
    }

    /**
     * 请求自动登录接口
     */
    private void requestAutoLogin() {
        HashMap<String, String> paramHashMap = new HashMap<String, String>();
        paramHashMap.put("useLoginName", "vv");
        paramHashMap.put("useLoginPswd", "sadas");
        paramHashMap.put("identify", "sadsa");
        paramHashMap.put("uuid", mApplication.getUuid());
        RequestCommant requestcommant = new RequestCommant();
        requestcommant.requestLogin(new ReauestHandler(this), getActivity(), paramHashMap);

    }

    private void init() {

        yield = (TextView) view.findViewById(R.id.yield);
        // The request is sent before the lists below are created, and the handler appends to them
        // once the response is handled.
        requestHomeData();
        urls = new ArrayList<String>();
        gotoUrls=new ArrayList<>();
        mFlashView = (FlashView) view.findViewById(R.id.flashview);

        buy = (Button) view.findViewById(R.id.view_details);
        login = (TextView) view.findViewById(R.id.login);
        viewDetails = (Button) view.findViewById(R.id.view_details);

        mFlashView.setDotGravity(145);
        mFlashView.setOnFlashViewListener(new FlashViewListener() {
            @Override
            public void onClick(int position) {
                // An empty list means no banner data has been handled yet, so taps are ignored
                // until the response has filled it.
                if(gotoUrls.size()>0){
                    String url= gotoUrls.get(position);
                    // Banners with a null or empty path open nothing.
                    if(url!=null && !url.equals("")){
                        if (!url.contains("http://") && !url.contains("https://")) {
                            url = "http://" + url;
                        }
                        Uri content_url = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW,content_url);
                        startActivity(intent);
                    }
                }

            }
        });
        // A single listener serves both views and tells them apart by id in its switch.
        ClickUtil.setClickListener(listener, login,viewDetails);
        mApplication.getLogin();

    }

    /**
     * 获取首页banner图内容 年化收益率接口
     */
    private void requestHomeData() {
        HashMap<String,String> hashmap = new HashMap<>();
        RequestCommant requestCommant = new RequestCommant();
        requestCommant.requestHomeData(new ReauestHandler(this),getActivity(),hashmap);
    }


    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login:
                        intent = new Intent(getActivity(), Loginactivity.class);
                        // The extra tells the login screen that it was started from the home page.
                        intent.putExtra("homePageLogin","homePageLogin");
                        startActivity(intent);
                    break;
                case R.id.view_details:
                    ((HomeActivity) getActivity())
                            .switchFragment(R.id.center_bt);
                    break;
            }
        }
    };

    /**
     * 请求首页banner图内容 年化收益率接口回调函数
     */
    private class ReauestHandler extends BaseHandler {
        public ReauestHandler(Fragment fragment) {
            super(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The callback reads the fragment back through mFragment and does nothing once that
            // yields null.
            HomePageFragment fragment = (HomePageFragment) mFragment.get();
            if (fragment != null) {
                // Only HOME_DATA messages are handled here; any other what value falls through
                // silently.
                if (msg.what == Constants.HOME_DATA) {
                    if (command.isSuccess) {
                        if (command.resData != null) {
                            HomePageBodyVo body = (HomePageBodyVo) command.resData;
                            lsBanner = body.getBody().getImageVo();
                            if (lsBanner != null) {
                                // Each banner adds one entry to both lists, keeping them aligned.
                                // For example, 3 banners add 3 image addresses and 3 paths, and a
                                // tap at position 2 opens the third path. The lists are appended
                                // to, not cleared.
                                for (int i = 0; i < lsBanner.size(); i++) {
                                    String url = lsBanner.get(i).getUrl();
                                    urls.add(url);
                                    String gotoUrl=lsBanner.get(i).getPath();
                                    gotoUrls.add(gotoUrl);
                                }

                                // The carousel receives the whole list once the loop has finished.
                                mFlashView.setImageUris(urls);
                            }
                            // The yield label is set even when the banner list is null.
                            String expAnnualEarnings = body.getBody().getExpAnnualEarnings();
                            yield.setText(expAnnualEarnings);
                        }
                    } else {
                        // On failure, resData is treated as the error text to show.
                        ShowErrorDialogUtil.showErrorDialog(getActivity(),(String) command.resData);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs in onStart, so returning from the login screen updates the link's
        // visibility.
        if (serialutols.getObject(getActivity())==null) {
            login.setVisibility(View.VISIBLE);
        } else{
            login.setVisibility(View.GONE);
        }
    }
}
