/*
 * Cash-back detail for one purchased event: it shows the child, the goods and the refundable total
 * from intent extras, checks whether the user has a bound cash account, and starts
 * CashDetailLoader and ScoreLoader on worker threads. reloadData runs from setupListeners during
 * onCreate and again from every onResume, each time resetting the cash fields to defaults before
 * loading. State fields and helpers such as refreshCashState, showFinished, isFullyReturned and
 * fetchPoints are package-visible, and CashBindClickListener and ToCashItemClickListener receive
 * the activity itself.
 */
package com.daltavio.ssjywjzapp.action;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.blankj.utilcode.util.NetworkUtils;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.dialog.OneImageDialog;
import com.daltavio.ssjywjzapp.ui.BaseActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class ToCashItemActivity extends BaseActivity {

    private String childName;
    private String payTime;
    private String goodsName;
    private String totalMoney;
    String onceMoney;
    private TextView goodsTitle;
    private TextView serviceNum;
    private TextView canCashSum;
    TextView cashedSum;
    TextView scoreNow;
    TextView canCashToday;
    TextView cashedToday;
    TextView payScore;
    private LinearLayout llCashed;
    private LinearLayout llCanCash;
    private LinearLayout llBindAccount;
    private LinearLayout llPayScore;
    Button confirmCashButton;
    OneImageDialog imageDialog;

    String goodsId;

    String openId;
    String userCashId;
    WXAppService wxAppService;
    /**
     * Amount already returned, reset to "0" by reloadData; isFullyReturned compares it with
     * totalMoney.
     */
    String returnedMoney;
    String cashAmount;
    /** Picture of the event, shared with the WeChat Moments post. */
    String titlePic;
    /**
     * "1" means already cashed, per refreshCashState; reloadData resets it to "0".
     */
    String cashStatus;
    String pendingMoney;
    String cashTime;
    String bindAccount;
    String bindName;
    String cashNote;
    String cashRemark;
    String cashExtra;
    String scoreText;
    String score;
    String shareScore;
    float scoreValue;
    boolean isBound = false;
    /**
     * Read by CashBindClickListener to choose between login and binding.
     */
    boolean isLoggedIn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_cash_item);
        initViews();
    }


    private void initViews() {
        WxTop wxTop = new WxTop(this);
        TextView titleView = wxTop.getTitle();
        titleView.setText("活动提现");
        TextView exitView = wxTop.getRight();
        exitView.setVisibility(View.GONE);

        // Fills openId before setupListeners reaches reloadData, whose bind check runs before its
        // own loadLoginInfo.
        loadLoginInfo();

        // Expects extras; a missing key reads as null, and TotalMoney is later compared with
        // equals in isFullyReturned.
        Bundle bundle = this.getIntent().getExtras();
        goodsId = bundle.getString("goodsId");
        userCashId = bundle.getString("userCashId");

        childName = bundle.getString("ChildName");
        payTime = bundle.getString("PayTime");
        goodsName = bundle.getString("GoodsName");
        totalMoney = bundle.getString("TotalMoney");
        onceMoney = bundle.getString("OnceMoney");
        score = bundle.getString("Score");
        shareScore = bundle.getString("ShareScore");

        goodsTitle = findViewById(R.id.action_tit);
        serviceNum = findViewById(R.id.service_num);
        canCashSum = findViewById(R.id.can_to_cash_sum);
        cashedSum = findViewById(R.id.to_cashed_sum);
        scoreNow = findViewById(R.id.score_now);
        canCashToday = findViewById(R.id.can_to_cash_today);
        cashedToday = findViewById(R.id.to_cashed_today);

        llCashed = findViewById(R.id.ll_to_cashed);
        llCanCash = findViewById(R.id.ll_can_to_cash);
        confirmCashButton = findViewById(R.id.confirm_to_cash);
        llBindAccount = findViewById(R.id.ll_to_bind);
        payScore = findViewById(R.id.pay_score);
        llPayScore = findViewById(R.id.ll_pay_score);

        imageDialog = new OneImageDialog(this);

        goodsTitle.setText(childName + "  :  " + goodsName);
        // E.g. a TotalMoney extra of "50.00" shows as "￥50.00".
        canCashSum.setText(  "￥" + totalMoney);
        setupListeners();


    }

    private void loadLoginInfo() {
        WXLoginInfo wxLoginInfo = new WXLoginInfo();
        openId = wxLoginInfo.getId();
        isLoggedIn = wxLoginInfo.isLogin();
    }

    private void setupListeners() {
        // ShareSDK is started here and stopped in onDestroy.
        ShareSDK.initSDK(this);

        reloadData();

        llBindAccount.setOnClickListener(new CashBindClickListener(this));
        serviceNum.setOnClickListener(new ServiceNumClickListener(this));
        confirmCashButton.setOnClickListener(new ToCashItemClickListener(this));

    }

    final void showFinished()
    {
        llCanCash.setVisibility(View.GONE);
        llCashed.setVisibility(View.GONE);
        llPayScore.setVisibility(View.GONE);
        // E.g. returnedMoney "120.00" shows "￥120.00" followed by the all-returned notice.
        cashedSum.setText(String.format("￥%s      该活动所有金额已返完！",returnedMoney));
        canCashToday.setText("￥0.00");
        // Alpha and channels of 0x80 give a half-transparent grey for the disabled amount.
        canCashToday.setTextColor(Color.argb(0x80,0x80,0x80,0x80));
        confirmCashButton.setEnabled(false);
    }

    final boolean isFullyReturned()
    {
        // Plain string comparison, so "100" and "100.00" do not match; both must come formatted
        // the same way.
        return totalMoney.equals(returnedMoney);
    }

    private void refreshBindState() {
        // Hides the bind row once an account is bound.
        isBound = checkBindStatus();
        if (isBound){
            llBindAccount.setVisibility(View.GONE);
        }else {
            llBindAccount.setVisibility(View.VISIBLE);
        }
    }

    private boolean checkBindStatus() {
        boolean boundState = false;
        // The row stays disabled while the check runs, and afterwards if the reply is null.
        llBindAccount.setEnabled(false);
        wxAppService = new WXAppService();
        // Synchronous network call on the caller's thread; reloadData calls it from onCreate and
        // onResume.
        ServiceStatus status2 = wxAppService.IsBindCashAccountByUserId(openId);
        JSONObject msgJsonObject1 = status2.getMsgJsonObject();
        if (msgJsonObject1 != null)
        {
            int bindingState = 0;
            try {
                bindingState = msgJsonObject1.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 0 and 2 enable the row, and 1 disables it and reports bound. A missing status leaves
            // 0 and enables it, while any other number leaves it disabled.
            if (bindingState == 0){
                llBindAccount.setEnabled(true);
            } else if (bindingState == 1) {
                llBindAccount.setEnabled(false);
                boundState = true;
            } else if (bindingState == 2) {
                llBindAccount.setEnabled(true);
            }

        }

        return  boundState;
    }

    final boolean refreshCashState()
    {
        // Any value but "1", including the "0" set by reloadData, shows the can-cash layout with
        // the button enabled; returns true only when already cashed.
        if (cashStatus.equals("1")) {
            // 已经提现过了
            llCanCash.setVisibility(View.GONE);
            llCashed.setVisibility(View.VISIBLE);
            llPayScore.setVisibility(View.GONE);

            confirmCashButton.setEnabled(false);
            cashedToday.setTextColor(Color.argb(0x80,0x80,0x80,0x80));
            return true;
        }
        else{
            llCanCash.setVisibility(View.VISIBLE);
            llCashed.setVisibility(View.GONE);
            llPayScore.setVisibility(View.VISIBLE);

            confirmCashButton.setEnabled(true);
            return false;
        }

    }

    final String fetchPoints()
    {
        String points = "0";
        // Uses the context constructor to read the username for GetUserInfo.
        WXLoginInfo wxLoginInfo = new WXLoginInfo(this);
        String username = wxLoginInfo.getUsername();
        WXAppService wxAppService = new WXAppService();
        ServiceStatus userInfo = wxAppService.GetUserInfo(username);
        // A negative status or null body falls back to the last cached points, defaulting to "0";
        // a parsed Integral is cached for next time.
        if(userInfo.getStatus()<0)
        {
            points = SharedPrefs.getString2(this, "points", "0");
        }
        else
        {
            JSONObject msgJsonObject = userInfo.getMsgJsonObject();
            if(msgJsonObject == null)
            {
                points = SharedPrefs.getString2(this, "points", "0");
            }
            else
            {
                try
                {
                    points = msgJsonObject.getString("Integral");
                    if (points == null)
                    {
                        points = "0";
                    }

                    SharedPrefs.putString2(this, "points", points);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // A parse failure returns "0" without touching the cache.
                    points = "0";
                }
            }
        }
        return points;
    }

    @Override
    protected void onDestroy() {
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }

    private void reloadData() {
        // Resets before each load so values from an earlier visit don't remain if the loaders
        // fail.
        cashStatus = "0";
        returnedMoney = "0";
        pendingMoney = "0";
        cashAmount = "";
        cashTime = "";
        bindAccount = "";
        bindName = "";
        cashNote = "";
        cashRemark = "";
        cashExtra = "";

        // Runs before loadLoginInfo, so the bind check uses the openId read last time.
        refreshBindState();
        loadLoginInfo();

        // The detail loader starts only when connected; ScoreLoader starts either way.
        if( NetworkUtils.isConnected())
        {
            new Thread(new CashDetailLoader(this)).start();
        }

        new Thread(new ScoreLoader(this)).start();
    }

    private void back() {
        this.finish();
    }
}
