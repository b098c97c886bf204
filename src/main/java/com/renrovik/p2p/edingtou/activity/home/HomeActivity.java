/*
 * Hosts a four-tab bottom bar: home, Yidingtou, my account and more. It swaps one fragment at a
 * time into content_layout. Taps reach a single shared click listener, and intents delivered to a
 * running instance go through onNewIntent to switchFragment. Both routes keep the same state in
 * step: pre_position (the shown tab), the checked state of the four RadioButtons, and the tag of
 * the fragment in the container. Each switch pops the back-stack name of the old tab before
 * pre_position is overwritten. It then commits a fresh fragment for the new tab.
 */
package com.renrovik.p2p.edingtou.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;

import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.login.Loginactivity;
import com.renrovik.p2p.edingtou.application.DeKuShuApplication;
import com.renrovik.p2p.edingtou.fragment.home.home_page.HomePageFragment;
import com.renrovik.p2p.edingtou.fragment.home.home_page.MoreFragment;
import com.renrovik.p2p.edingtou.fragment.home.home_page.MyAcountFragment;
import com.renrovik.p2p.edingtou.fragment.home.home_page.YidingtouFragment;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.ScreenObserver;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.Utils;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

/**
 * 主页面，底部按钮切换首页、易定投、我的账户、更多
 */
public class HomeActivity extends BaseFragmentActivity {
    /**
     * Index of the tab on screen: 0 home, 1 Yidingtou, 2 account, 3 more. Every switch reads it to
     * choose which back-stack name to pop, then overwrites it. Any other value matches no branch,
     * so no pop is done. It survives recreation through onSaveInstanceState.
     */
    private int pre_position = 0;
    private RadioButton mCenterBt;
    private RadioButton mMySpaceBt;
    private RadioButton mHomeBt;
    /**
     * Created in onCreate and stopped in onDestroy, so it lives exactly as long as this activity.
     */
    private ScreenObserver mScreenObserver;
    private String TAG = "ScreenObserverActivity";
    /**
     * Its getObject(this) result decides the account tab: null sends the user to the login screen
     * instead of opening MyAcountFragment.
     */
    private SerialUtils serialutols;
    private RadioButton myfour;
    private DeKuShuApplication application;
    private UserLoginBodyVo userLogingInfo;
    private String userlogin;
    /**
     * Shared across all instances and set outside this class. Only onNewIntent reads it, and
     * nothing here clears it, so the last value stays set for the next delivered intent.
     */
    public static String type = null;
    private Intent intent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        application = (DeKuShuApplication) getApplication();
        // Only the screen-off callback does anything; screen-on is an empty override.
        mScreenObserver = new ScreenObserver(HomeActivity.this);
        mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {

            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                // Sets a static flag on ScreenObserver itself, so any code that reads
                // ScreenObserver.isGo sees it after the display turns off.
                ScreenObserver.isGo = true;
            }
        });
        serialutols = new SerialUtils();
        // On a first launch the bundle is null. The key check also covers a bundle saved without
        // this entry. In both cases pre_position keeps its initial 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("pre_position")) {
            pre_position = savedInstanceState.getInt("pre_position");
        }

        mHomeBt = (RadioButton) findViewById(R.id.home_page_bt);
        mCenterBt = (RadioButton) findViewById(R.id.center_bt);
        mMySpaceBt = (RadioButton) findViewById(R.id.my_bt);
        myfour = (RadioButton) findViewById(R.id.my_more);
        // HomePageFragment 为默认显示的Fragment

        HomePageFragment fragmentt = new HomePageFragment();
        // A new transaction is begun for every change because a FragmentTransaction can be
        // committed only once; the inherited field just holds the latest one.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // replace() removes whatever sits in content_layout and adds this fragment under the tag
        // "HomePageFragment", the same name the switch code later pops.
        mFragmentTransaction.replace(R.id.content_layout, fragmentt, "HomePageFragment");
        mFragmentTransaction.commit();
        // Checks the home button to match the fragment just shown. setChecked does not fire the
        // OnClickListener, so this does not trigger a switch.
        mHomeBt.setChecked(true);
        onclick();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pre_position", pre_position);
    }

    private void onclick() {
        // One listener serves all four buttons and tells them apart by view id in onClick.
        ClickUtil.setClickListener(listener, mHomeBt, mCenterBt, mMySpaceBt, myfour);
    }

    /**
     * Each case follows the same order. It pops by the old tab's name, sets pre_position, checks
     * only the new tab's button, and commits a new fragment for that tab.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.home_page_bt:// 首页
                    // Picks the name to pop from the tab being left. Example: with pre_position 3
                    // (more), a home tap pops "MoreFragment" before showing the home page.
                    if (pre_position == 0) {
                        // POP_BACK_STACK_INCLUSIVE pops the entry with this name and everything
                        // above it. The names match the tags given in replace().
                        mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else if (1 == pre_position) {
                        mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else if (2 == pre_position) {
                        mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else if (3 == pre_position) {
                        mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    // Assigned only after the pop, because the pop chain above needs the old
                    // value.
                    pre_position = 0;
                    mMySpaceBt.setChecked(false);
                    mHomeBt.setChecked(true);
                    mCenterBt.setChecked(false);
                    myfour.setChecked(false);

                    // A new instance is built even when home is already shown, so tapping the home
                    // tab again rebuilds the page from scratch.
                    HomePageFragment fragmentt = new HomePageFragment();
                    mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.content_layout, fragmentt, "HomePageFragment");
                    mFragmentTransaction.commit();
                    break;

                case R.id.center_bt:// 易定投
                    // Only this tab has the double-tap guard. When Utils.isFastDoubleClick()
                    // returns true, nothing runs, and pre_position and the shown fragment stay
                    // unchanged.
                    if (!Utils.isFastDoubleClick()) {
                        if (pre_position == 0) {
                            mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else if (1 == pre_position) {
                            mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else if (2 == pre_position) {
                            mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else if (3 == pre_position) {
                            mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        pre_position = 1;
                        mMySpaceBt.setChecked(false);
                        mHomeBt.setChecked(false);
                        mCenterBt.setChecked(true);
                        myfour.setChecked(false);

                        YidingtouFragment yidingtoufragment = new YidingtouFragment();
                        mFragmentTransaction = mFragmentManager.beginTransaction();
                        mFragmentTransaction.replace(R.id.content_layout, yidingtoufragment, "YidingtouFragment");
                        mFragmentTransaction.commit();
                    }

                    break;
                case R.id.my_bt:// 我的账户
                    // Nothing is popped or replaced on this path, so the current fragment stays on
                    // screen while the login screen opens.
                    if (serialutols.getObject(HomeActivity.this) == null) {
                        // 未登录：先恢复之前选中按钮的状态，再跳转登录
                        if (pre_position == 0) {
                            // Clicking a RadioButton checks it before the listener runs.
                            // Re-checking the previous tab's button puts the bar back in line with
                            // the fragment still shown.
                            mHomeBt.setChecked(true);
                        } else if (1 == pre_position) {
                            mCenterBt.setChecked(true);
                        } else if (3 == pre_position) {
                            myfour.setChecked(true);
                        }
                        // 2: the account tab is still shown, so its button stays checked.
                        mMySpaceBt.setChecked(2 == pre_position);
                        // Request code 0. This class does not handle the result, so the tab does
                        // not switch when login finishes.
                        startActivityForResult(new Intent(HomeActivity.this, Loginactivity.class), 0);
                    } else {
                        if (pre_position == 0) {
                            mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else if (1 == pre_position) {
                            mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else if (2 == pre_position) {
                            mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else if (3 == pre_position) {
                            mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        }
                        // Reached only when getObject returned non-null. From here on, the path is
                        // the same as the other tabs.
                        pre_position = 2;
                        mMySpaceBt.setChecked(true);
                        mHomeBt.setChecked(false);
                        mCenterBt.setChecked(false);
                        myfour.setChecked(false);

                        MyAcountFragment fragment = new MyAcountFragment();
                        mFragmentTransaction = mFragmentManager.beginTransaction();
                        mFragmentTransaction.replace(R.id.content_layout, fragment, "MyAcountFragment");
                        mFragmentTransaction.commit();
                    }

                    break;
                case R.id.my_more:// 更多
                    if (pre_position == 0) {
                        mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else if (1 == pre_position) {
                        mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else if (2 == pre_position) {
                        mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    } else if (3 == pre_position) {
                        mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    // No guard here, unlike the Yidingtou tab. Repeated taps each pop and replace
                    // again.
                    pre_position = 3;
                    mMySpaceBt.setChecked(false);
                    mHomeBt.setChecked(false);
                    mCenterBt.setChecked(false);
                    myfour.setChecked(true);

                    MoreFragment pfragment = new MoreFragment();
                    mFragmentTransaction = mFragmentManager.beginTransaction();
                    mFragmentTransaction.replace(R.id.content_layout, pfragment, "MoreFragment");
                    mFragmentTransaction.commit();
                    break;
            }

        }
    };

    /**
     * Runs when an intent is delivered to this existing instance. The target tab comes from the
     * static type field, not from the intent's extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try{
            // If type is still null, equals throws NullPointerException. The catch below prints
            // it, and no tab changes. The four checks are separate ifs, but a string can equal
            // only one of the literals, so at most one switch runs. Example: type "finish" calls
            // switchFragment(R.id.home_page_bt).
            if (type.equals("yidingtou")){
                switchFragment(R.id.center_bt);
            }
            if (type.equals("finish")){
                switchFragment(R.id.home_page_bt);
            }
            if (type.equals("account")){
                switchFragment(R.id.my_bt);
            }
            if (type.equals("more")){
                switchFragment(R.id.my_more);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 切换到按钮对应的Fragment
     *
     * @param id 按钮id
     */
    public void switchFragment(int id) {
        // Mirrors the click listener's steps, but with no double-tap guard and no login check. An
        // id other than the four tab buttons matches no case, and nothing changes.
        switch (id) {
            case R.id.home_page_bt:// 首页
                if (pre_position == 0) {
                    mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (1 == pre_position) {
                    mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (2 == pre_position) {
                    mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (3 == pre_position) {
                    mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                pre_position = 0;
                mMySpaceBt.setChecked(false);
                mHomeBt.setChecked(true);
                mCenterBt.setChecked(false);
                myfour.setChecked(false);

                HomePageFragment fragmentt = new HomePageFragment();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.replace(R.id.content_layout, fragmentt, "HomePageFragment");
                mFragmentTransaction.commit();
                break;

            case R.id.center_bt:// 易定投
                if (pre_position == 0) {
                    mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (1 == pre_position) {
                    mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (2 == pre_position) {
                    mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (3 == pre_position) {
                    mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                pre_position = 1;
                mMySpaceBt.setChecked(false);
                mHomeBt.setChecked(false);
                mCenterBt.setChecked(true);
                myfour.setChecked(false);

                YidingtouFragment yidingtoufragment = new YidingtouFragment();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.replace(R.id.content_layout, yidingtoufragment, "YidingtouFragment");
                mFragmentTransaction.commit();

                break;
            case R.id.my_bt:// 我的账户
                // Unlike the click path, serialutols is not consulted here. Example: from
                // pre_position 0, switchFragment(R.id.my_bt) pops "HomePageFragment", sets
                // pre_position to 2 and shows MyAcountFragment even without a saved login object.
                if (pre_position == 0) {
                    mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (1 == pre_position) {
                    mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (2 == pre_position) {
                    mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (3 == pre_position) {
                    mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                pre_position = 2;
                mMySpaceBt.setChecked(true);
                mHomeBt.setChecked(false);
                mCenterBt.setChecked(false);
                myfour.setChecked(false);

                MyAcountFragment fragment = new MyAcountFragment();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.replace(R.id.content_layout, fragment, "MyAcountFragment");
                mFragmentTransaction.commit();

                break;
            case R.id.my_more:// 更多
                if (pre_position == 0) {
                    mFragmentManager.popBackStack("HomePageFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (1 == pre_position) {
                    mFragmentManager.popBackStack("YidingtouFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (2 == pre_position) {
                    mFragmentManager.popBackStack("MyAcountFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                } else if (3 == pre_position) {
                    mFragmentManager.popBackStack("MoreFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                pre_position = 3;
                mMySpaceBt.setChecked(false);
                mHomeBt.setChecked(false);
                mCenterBt.setChecked(false);
                myfour.setChecked(true);

                MoreFragment pfragment = new MoreFragment();
                mFragmentTransaction = mFragmentManager.beginTransaction();
                mFragmentTransaction.replace(R.id.content_layout, pfragment, "MoreFragment");
                mFragmentTransaction.commit();
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the updates requested in onCreate, so the screen listener stops being called once
        // this activity is destroyed.
        mScreenObserver.stopScreenStateUpdate();
    }
}
