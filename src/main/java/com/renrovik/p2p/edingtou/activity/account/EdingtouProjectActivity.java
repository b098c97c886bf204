/*
 * Shows one fixed-investment product taken from the serializable "edingtou" intent extra: the
 * holding, the accumulated income, the expected annual yield and a line chart of daily annual
 * yields. The redeem and buy buttons first store the chosen action in id, then request the user's
 * info. When that reply arrives, the custody token and state decide between a dialog that leads to
 * account management and a request for redemption data or project details. ReauestHandler takes
 * all three replies by msg.what and opens CallBondsActivity or ProductDetailsActivity with the
 * result. initChart must run before init, because init fills the chart that initChart looks up.
 */
package com.renrovik.p2p.edingtou.activity.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.renrovik.p2p.edingtou.R;
import com.renrovik.p2p.edingtou.activity.BaseFragmentActivity;
import com.renrovik.p2p.edingtou.activity.edingtou.ProductDetailsActivity;
import com.renrovik.p2p.edingtou.config.Constants;
import com.renrovik.p2p.edingtou.controlller.BaseHandler;
import com.renrovik.p2p.edingtou.controlller.RequestCommant;
import com.renrovik.p2p.edingtou.dialog.EdingTouDialog;
import com.renrovik.p2p.edingtou.util.ClickUtil;
import com.renrovik.p2p.edingtou.util.SerialUtils;
import com.renrovik.p2p.edingtou.util.ShowErrorDialogUtil;
import com.renrovik.p2p.edingtou.vo.CallBondsBodyVo;
import com.renrovik.p2p.edingtou.vo.CertificateInfoBodyVo;
import com.renrovik.p2p.edingtou.vo.CertificateInfoVo;
import com.renrovik.p2p.edingtou.vo.EdingtouProjectVo;
import com.renrovik.p2p.edingtou.vo.ProductDetailsBodyVo;
import com.renrovik.p2p.edingtou.vo.UserLoginBodyVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的投资->我的定投->项目详情
 */
public class EdingtouProjectActivity extends BaseFragmentActivity {

    /**
     * Redeem button; a click starts the user-info check with id set to "callableBonds".
     */
    private TextView callableBonds;
    private TextView currentBondsShares;
    private TextView currentAllIncome;
    private TextView expAnnualEarnings;
    private String userIsOpen;
    /**
     * Records which button started the pending user-info request; it is read when USER_INFO
     * returns to choose between redeem and buy. A second click before that reply overwrites it.
     */
    private String id;
    /**
     * token and state come from the USER_INFO reply, and checkcallbonds and checkBuyBond are only
     * called from that reply, after both are set.
     */
    private String token;
    private String state;
    /**
     * Buy button; it is made unclickable and greyed when the day's purchasable amount is empty or
     * zero.
     */
    private TextView purchasedBond;
    private SerialUtils serialutols;
    private String userId;
    private String randomCode;
    private String userToken;
    /**
     * Kept whole because Request reads the user id and random code from it again.
     */
    private UserLoginBodyVo userinfo;
    private LineChart mChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithActionBar(R.layout.edingtou, "宜定投产品");
        initChart(); // 画折线图
        init();
    }

    /**
     * Sets up a non-interactive chart: highlight, touch, drag, scale and pinch zoom are off, the
     * right axis is hidden and only the left axis is drawn. The data itself is supplied later by
     * setChartData.
     */
    private void initChart() {
        mChart = (LineChart) findViewById(R.id.line_chart);
        mChart.setDrawGridBackground(true);
        mChart.setDrawBorders(false);
         mChart.setmHorizontalGridLineEnabled(true);
        mChart.setmVerticalGridLineEnabled(false);
        mChart.setmXCoordinateLineEnabled(true);
        mChart.setDescription("LineChart");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");
        // disable touch gestures
        mChart.setHighlightEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setBackgroundColor(Color.WHITE);
        LimitLine llXAxis = new LimitLine(10f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        llXAxis.setTextSize(10f);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        LimitLine ll1 = new LimitLine(130f, "Upper Limit");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(-30f, "Lower Limit");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); 
       // The left axis is fixed to the range 7 to 12, with about 5 labels, instead of following
       // the data.
       leftAxis.setAxisMaxValue(12f);
        leftAxis.setAxisMinValue(7f);
        leftAxis.setLabelCount(5, false);
        leftAxis.setStartAtZero(false);
        // Gives the left-axis renderer a "%" unit for its yield labels.
        mChart.getRendererLeftYAxis().unit = "%";
        mChart.getAxisLeft().setXOffset(8f);
        leftAxis.enableGridDashedLine(10f, 0, 0);
        leftAxis.setDrawLimitLinesBehindData(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(true);
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        mChart.invalidate();
    }

    /**
     * Turns the yield list into a single filled line. Each item's getTodayYearYield string is
     * parsed as a float for the y value, its position in the list is the x index, and its date
     * becomes the matching x label. For example, yields "8.5" and "9.0" dated d1 and d2 give
     * entries (8.5, 0) and (9.0, 1) labelled d1 and d2. A value that Float.valueOf cannot parse
     * throws NumberFormatException.
     */
    private void setChartData(List<EdingtouProjectVo.YearYield> lYearYields) {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<String> xVals = new ArrayList<String>();
        int i = 0;
        for(EdingtouProjectVo.YearYield yearYield : lYearYields){
          yVals.add(new Entry(Float.valueOf(yearYield.getTodayYearYield()), i));
          xVals.add(yearYield.getTodayYearYieldDate());
          i++;
        }
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, "");

        // A dash of 10 with a gap of 0 draws the line as solid.
        set1.enableDashedLine(10f, 0, 0);
        set1.enableDashedHighlightLine(10f, 5f, 0);
        set1.setColor(Color.argb(255,54,159,226));
        set1.setCircleColor(Color.argb(255,54,159,226));
        set1.setLineWidth(1f);
        set1.setCircleSize(2f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        // A fill alpha of 99 on the 0 to 255 scale makes the area under the line translucent.
        set1.setFillAlpha(99);
        set1.setDrawFilled(true);
        set1.setFillColor(3317990);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xVals, dataSets);
        // The x labels and the entry indices line up by position because both come from the same
        // loop.
        mChart.setData(data);
        mChart.invalidate();
    }

    /**
     * Reads the session ids, binds the views and the listener, then fills the views from the
     * "edingtou" extra. Without that extra the text fields are cleared and the chart gets no data.
     * Deserialization errors are only logged.
     */
    private void init() {
        serialutols = new SerialUtils();
        
        try {
            userinfo = SerialUtils.deSerialization(serialutols.getObject(this));
            userId = userinfo.getBody().getUserId();
            randomCode = userinfo.getBody().getRandomCode();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        callableBonds = (TextView) this.findViewById(R.id.callable_bonds);
        purchasedBond = (TextView) this.findViewById(R.id.purchased_bond);
        currentBondsShares = (TextView) this.findViewById(R.id.current_bonds_shares);
        currentAllIncome = (TextView) this.findViewById(R.id.current_allincome);
        expAnnualEarnings = (TextView) this.findViewById(R.id.expAnnual_earnings);
        // The holding figure, redeem and buy all share one listener.
        ClickUtil.setClickListener(listener, currentBondsShares, callableBonds, purchasedBond);
        EdingtouProjectVo product = (EdingtouProjectVo) getIntent().getSerializableExtra("edingtou");
        if (product != null) {
            String currentBondsSharesval = product.getData().getOwnCrediteNum();
            setChartData(product.getData().getYearYield());
            String currentAllIncomeval = product.getData().getOwnIncomSumMoney(); // 累积收益
            String expAnnualEarningsval = product.getData().getExpAnnualEarnings(); // 预期年化收益
            product.getData().getYearYield();
            // Thousands separators are removed before parsing, so "1,000.00" becomes "1000.00". An
            // empty result, or one equal to 0, disables the buy button and gives it a grey
            // background; any other value leaves the button as laid out.
            String todayBuyNum =product.getData().getAllBuyNum().replaceAll("\\,", "");  //当日可购买额度
            if(todayBuyNum.length() == 0 || Double.parseDouble(todayBuyNum) == 0){
                purchasedBond.setClickable(false);
                purchasedBond.setBackgroundResource(R.drawable.gray_btn_small);
            }
            currentBondsShares.setText(currentBondsSharesval);
            currentAllIncome.setText(currentAllIncomeval);
            // The yield is shown with "%" appended, so "9.5" appears as "9.5%".
            expAnnualEarnings.setText(expAnnualEarningsval + "%");
        } else {
            currentBondsShares.setText("");
            currentAllIncome.setText("");
            expAnnualEarnings.setText("");
        }

    }

    /**
     * The holding figure opens a plain AlertDialog with the debt_limit string. Redeem and buy set
     * id before requesting user info, because the reply handler needs it to know which action to
     * continue.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.current_bonds_shares:
               new AlertDialog.Builder(EdingtouProjectActivity.this).setMessage(R.string.debt_limit).show();
                break;
            case R.id.callable_bonds:
                id = "callableBonds";
                userQueryInfo();
                break;
            case R.id.purchased_bond:
                id = "buyBond";
                userQueryInfo();
                break;
            }
        }

    };

    /**
     * Shared by the two "account not opened" dialogs: the previous button closes the dialog and
     * opens AccountMangementActivity, and the other buttons do nothing.
     */
    private EdingTouDialog.DeKuShuDialogListener dialogListener = new EdingTouDialog.DeKuShuDialogListener() {

        @Override
        public void OnPreviousButtonClicked(EdingTouDialog dialog) {
            if (dialog.isShowing() && dialog != null) {
                dialog.dismiss();
                Intent intent = new Intent(EdingtouProjectActivity.this,
                        AccountMangementActivity.class);
                startActivity(intent);
            }

        }

        @Override
        public void OnNextButtonClicked(EdingTouDialog dialog) {

        }

        @Override
        public void OnMiddleButtonClicked(EdingTouDialog dialog) {

        }
    };

    /**
     * Requests the user's custody info; the reply arrives as USER_INFO and continues according to
     * id.
     */
    private void userQueryInfo() {
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", userId);
        hashmap.put("randomCode", randomCode);
        new RequestCommant().requestUserInfo(new ReauestHandler(this), this, hashmap);
    }

    /**
     * Redemption goes ahead only when token is non-null and non-empty and state equals "1";
     * otherwise the custody-account dialog is shown.
     */
    private void checkcallbonds() {
        if (token == null || token.equals("") || !state.equals("1")) { // 未开通资金托管账户的用户,弹出
                                                                       // 去开通
            ShowErrorDialogUtil.showErrorDialog(EdingtouProjectActivity.this, "需开通资金托管账户方可赎回",
                    dialogListener);
        } else {
            requestCurrentBondShare();
        }
        
    }

    /**
     * Same gate as checkcallbonds, except that a pass requests project details so the product
     * details page can be opened.
     */
    private void checkBuyBond() {
        if (token == null || token.equals("") || !state.equals("1")) { // 未开通资金托管账户的用户,弹出
            // 去开通
            ShowErrorDialogUtil.showErrorDialog(EdingtouProjectActivity.this, "需开通资金托管账户方可购买",dialogListener);
       } else {
           Request();
       }
    }

    /**
     * The reply arrives as CALL_BONDS.
     */
    private void requestCurrentBondShare() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);
        map.put("randomCode", randomCode);
        new RequestCommant().requestCallBonds(new ReauestHandler(this), this, map);

    }

    /**
     * The reply arrives as PROJECT_INFO. The ids are read from userinfo rather than from the
     * copied fields.
     */
    private void Request() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("userId", userinfo.getBody().getUserId());
        hashMap.put("randomCode", userinfo.getBody().getRandomCode());
        new RequestCommant().requestProjectInfo(new ReauestHandler(this), this, hashMap);

    }

    /**
     * Handles all three replies after the base call, using an if/else chain on msg.what, and
     * ignores them when the activity is gone or finishing. Most failures show resData as a String
     * message.
     */
    private class ReauestHandler extends BaseHandler {

        public ReauestHandler(Activity _activity) {
            super(_activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EdingtouProjectActivity mActivity = (EdingtouProjectActivity) this.mActivity.get();
            if (mActivity != null && !mActivity.isFinishing()) {
                if (msg.what == Constants.USER_INFO) {
                    if (command.isSuccess) {
                        CertificateInfoBodyVo data = (CertificateInfoBodyVo) command.resData;
                        CertificateInfoVo info = data.getData();
                        // token and state are stored before the switch so the check methods can
                        // read them.
                        token = info.getToken();
                        state = info.getState();
                        // id is always set by the click that started the request; a value matching
                        // neither case does nothing.
                        switch (id) {
                        case "callableBonds":
                            checkcallbonds();
                            break;
                        case "buyBond":
                            checkBuyBond();
                            break;
                        }
                    } else {
                        showError((String) command.resData);
                    }
                } else

                if (msg.what == Constants.PROJECT_INFO) {
                    if (command.isSuccess) {
                        ProductDetailsBodyVo product = (ProductDetailsBodyVo) command.resData;
                        Intent intent = new Intent(EdingtouProjectActivity.this,
                                ProductDetailsActivity.class);
                        // The product details body is passed whole as the "productinfo" extra.
                        intent.putExtra("productinfo", product);
                        startActivity(intent);
                    } else {
                        // This failure uses showErrorDialog, unlike the other branches, which use
                        // showError.
                        ShowErrorDialogUtil.showErrorDialog(EdingtouProjectActivity.this,
                                (String) command.resData);
                    }
                }else

                if (msg.what == Constants.CALL_BONDS) {
                    Intent intent = null;
                        // Only a success with a non-null body opens CallBondsActivity, passing the
                        // body as "callbond"; a success without data does nothing.
                        if (command.isSuccess) { // 允许赎回
                            if (command.resData != null) {
                                CallBondsBodyVo callbonds = (CallBondsBodyVo) command.resData;
                                if (callbonds != null) {
                                    callbonds.getData();
                                    intent = new Intent(EdingtouProjectActivity.this,
                                            CallBondsActivity.class);
                                    intent.putExtra("callbond", callbonds);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            showError((String) command.resData);
                        }
                    }
                    }
                }
            }
        }
