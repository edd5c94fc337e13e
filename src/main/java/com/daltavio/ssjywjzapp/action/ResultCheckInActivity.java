/*
 * Screen shown after a successful sign-up: it shows the event picture and title, picks cash-back
 * hints from the isCash and isBind extras, and lets the user bind a cash-back account by Alipay or
 * WeChat authorization. The Alipay path starts AlipayAuthRunnable on a new thread and ends in
 * AuthResultHandler. The WeChat path runs through ShareSDK's Wechat platform and this class's
 * PlatformActionListener callbacks, which submit the account with CashAccountAdd. Both paths share
 * cashParams, and starting either clears both ready flags until onResume sets them again.
 * handleMessage turns UIHandler codes 1 to 5 into toasts.
 */
package com.daltavio.ssjywjzapp.action;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.mob.tools.utils.UIHandler;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.ui.BaseActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultCheckInActivity extends BaseActivity implements Handler.Callback,View.OnClickListener, PlatformActionListener {

    private ImageView actionPic;
    private TextView actionTitle;
    private String titlePic;
    private String title;
    private String isCash;
    private boolean isBind;
    private LinearLayout llIsBind;
    private LinearLayout llAuthWechat;
    private LinearLayout llAuthAlipay;
    private TextView serviceNum;
    private TextView canBackNoBind;
    private TextView canBackDidBind;
    /**
     * Set anew by AlipayAuthRunnable and by onComplete before each CashAccountAdd call.
     */
    WXAppService wxAppService;
    /**
     * From the userId extra; AuthResultHandler sends it as UserId.
     */
    String userId;

    //授权
    private String cashType;
    private String account;
    private String userName;

    /**
     * Request body for CashAccountAdd, shared by both paths; keys written in one attempt remain
     * for the next.
     */
    JSONObject cashParams = new JSONObject();


    /** 授权是否可以再次发起 */
    private boolean wechatAuthReady = true;
    private boolean alipayAuthReady = true;

    @SuppressLint("HandlerLeak")
    Handler handler = new AuthResultHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_check_in);
        initViews();
    }

    private void initViews() {
        WxTop wxTop = new WxTop(this);
        TextView titleView = wxTop.getTitle();
        titleView.setText("报名成功");
        TextView exitView = wxTop.getRight();
        exitView.setVisibility(View.GONE);

        // The intent must carry extras, with isCash non-null, since both are dereferenced without
        // checks.
        Bundle bundle = this.getIntent().getExtras();
        titlePic = bundle.getString("titlePic");
        title = bundle.getString("title");
        userId = bundle.getString("userId");
        isCash = bundle.getString("isCash");

        isBind = bundle.getBoolean("isBind");
        canBackNoBind = findViewById(R.id.can_back_no_bind);
        canBackDidBind = findViewById(R.id.can_back_did_bind);
        llIsBind = findViewById(R.id.ll_is_bind);
        actionPic = findViewById(R.id.action_pic);
        actionTitle = findViewById(R.id.action_tit);
        Glide.with(this).load(titlePic).placeholder(R.drawable.image_hint).centerCrop().into(actionPic);
        actionTitle.setText(title);
        serviceNum = findViewById(R.id.service_num);
        llAuthWechat = findViewById(R.id.auth_wechat);
        llAuthAlipay = findViewById(R.id.auth_alipay);

        // isCash "1" shows the bound or unbound hint according to isBind; "0" hides both hints and
        // the bind row; any other value keeps the layout's defaults.
        if (isCash.equals("1")) {
            if (isBind) {
                canBackDidBind.setVisibility(View.VISIBLE);
                canBackNoBind.setVisibility(View.GONE);
            } else {
                canBackDidBind.setVisibility(View.GONE);
                canBackNoBind.setVisibility(View.VISIBLE);
            }
        } else if (isCash.equals("0")) {
            canBackDidBind.setVisibility(View.GONE);
            canBackNoBind.setVisibility(View.GONE);
            llIsBind.setVisibility(View.INVISIBLE);
        }

        // A bound user never sees the bind row, whatever isCash is.
        if (isBind) {
            llIsBind.setVisibility(View.INVISIBLE);
        }

        llAuthWechat.setOnClickListener(this);
        llAuthAlipay.setOnClickListener(this);
        serviceNum.setOnClickListener(new ServiceNumClickListener(this));
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                Toast.makeText(this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            }
            break;
            case 2: {
                // message.obj is the platform name put there by login.
                String text = getString(R.string.logining, message.obj);
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
            break;
            case 5: {
                Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {
                Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            }
            break;
        }

        return false;
    }



    /** 启用授权 */
    private void enableAuth() {
        wechatAuthReady = true;
        alipayAuthReady = true;
    }

    /** 禁用授权 */
    private void disableAuth() {
        wechatAuthReady = false;
        alipayAuthReady = false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.auth_alipay:
                if (alipayAuthReady) {
                    // Clears both flags, so a tap on either button after this only shows the wait
                    // toast until onResume.
                    disableAuth();

                    Runnable authRunnable = new AlipayAuthRunnable(this);
                    // 启动线程
                    Thread authThread = new Thread(authRunnable);
                    authThread.start();

                }  else {
                    TastyToaster.showToast(this,"耐心等待授权页面出现，如果失败请先退出本页面再试",Toast.LENGTH_SHORT, 2);
                }
                break;
            case R.id.auth_wechat:
                if (wechatAuthReady) {
                    disableAuth();
                    // ShareSDK is started here and stopped in onDestroy.
                    ShareSDK.initSDK(this);
                    Platform wechat = new Wechat(this);
                    authorize(wechat);
                }else {
                    TastyToaster.showToast(this,"耐心等待授权页面出现，如果失败请先退出本页面再试",Toast.LENGTH_SHORT, 2);
                }
                break;
        }

    }

    /** 使用OAuth授权登录 */
    private void authorize(Platform plat) {
        // If the platform already holds a valid session with a user id, it shows a notice and binds
        // that user at once.
        if (plat.isValid()) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(1, this);
                // onComplete is called directly with null user data, so the stored session's user
                // id is bound without a new authorization.
                onComplete(plat, Platform.ACTION_USER_INFOR, null);
                return;
            }
        }
        // The listener must be set before showUser so its result reaches onComplete, onError or
        // onCancel.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(true);
        // 获取用户资料
        plat.showUser(null);
    }

    /** 登录成功后的操作：通知界面显示登录提示 */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        // Only the platform name is posted; handleMessage code 2 shows it in the logging-in toast.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the toasts depend on the action; the binding below runs for any completed action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(5, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }

        // Stores the WeChat user id under auth_openid in shared preferences.
        SharedPrefs.putString2(getApplicationContext(),"auth_openid",platform.getDb().getUserId());

        cashType = "weixin";
        account = platform.getDb().getUserId();
        userName = platform.getDb().getUserName();

        try {
            // The WeChat binding uses CashType "weixin", the platform user id as Account and the
            // platform user name as UserName.
            cashParams.put("CashType",cashType);
            cashParams.put("Account",account);
            cashParams.put("UserName",userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        wxAppService = new WXAppService();
        ServiceStatus status = wxAppService.CashAccountAdd(String.valueOf(cashParams));

        JSONObject msgJsonObject = status.getMsgJsonObject();

        // A null body means the request failed; the screen stays open and auth stays disabled
        // until onResume.
        if (msgJsonObject == null){
            ToastUtil.getInstance().show("请确认网络连接状态");
            return;
        }

        try {
            int infoStatus = msgJsonObject.getInt("status");
            // Status 1 closes the screen; any other value shows the server's errMsg.
            if (infoStatus == 1){
                ToastUtil.getInstance().show("授权成功");
                finish();
            } else {
                ToastUtil.getInstance().show(msgJsonObject.getString("errMsg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            // Code 4 shows the auth error toast; the trace is printed for any action.
            UIHandler.sendEmptyMessage(4, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the initSDK call made when WeChat auth starts.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables both auth buttons each time the screen returns, such as from an auth app.
        enableAuth();
    }

    private void back() {
        this.finish();
    }

}
