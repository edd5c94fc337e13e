/*
 * Authorizes a cash-out account and registers it with the server. WeChat goes through the share
 * SDK: authorize either reuses a valid session or calls showUser, and the SDK's callbacks on this
 * listener end in onComplete, which fills params, calls CashAccountAdd and finishes on success.
 * Alipay runs AlipayAuthTask on its own thread; its answer reaches handler as message 2, which
 * starts AuthHost, and the server's answer from AuthHost comes back as message 3 for a toast.
 * Progress toasts of the WeChat path travel through UIHandler to the Handler.Callback method, a
 * separate handler whose codes overlap with those of handler. Pressing either button locks both
 * until the next onResume.
 */
package com.daltavio.ssjywjzapp.action;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.hyphenate.easeui.common.WXLoginInfo;
import com.mob.tools.utils.UIHandler;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.AuthResult;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.ui.BaseActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds a WeChat or Alipay account as the cash-out account. It authorizes through the share SDK
 * or Alipay and then posts UserId, CashType, Account and UserName to the server.
 */
public class BindCashAccountActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {
    private LinearLayout wechatAuthLayout, alipayAuthLayout;
    /**
     * Both flags are cleared together when either option is pressed, and they are set again only
     * in onResume.
     */
    private boolean wechatEnabled = true;
    private boolean alipayEnabled = true;
    String userId;
    private String account, userName;
    private String cashType;
    /**
     * Built up over the flow: UserId in initViews, the other keys in onComplete; put replaces an
     * existing key, so a repeated completion overwrites the earlier values.
     */
    JSONObject params = new JSONObject();
    WXAppService appService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is started before any Platform is created and stopped in onDestroy.
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_bind_cash_account);
        initViews();
    }
    private void initViews(){
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("绑定提现账号");
        wxTop.getRight().setVisibility(View.GONE);

        wechatAuthLayout = findViewById(R.id.auth_wechat1);
        alipayAuthLayout = findViewById(R.id.auth_alipay1);
        wechatAuthLayout.setOnClickListener(this);
        alipayAuthLayout.setOnClickListener(this);
        // If the id is null, put removes the key rather than storing it.
        userId = new WXLoginInfo().getId();
        try {
            params.put("UserId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                // AlipayAuthTask's answer: an authorised Alipay user id is saved by AuthHost.
                AlipayAuthTask task = (AlipayAuthTask) msg.obj;
                AuthResult authResult = new AuthResult(task.result, true);
                // Both the result status "9000" and the result code "200" must match; otherwise
                // the auth code is shown and the buttons stay locked until onResume.
                if (TextUtils.equals(authResult.getResultStatus(), "9000")
                        && TextUtils.equals(authResult.getResultCode(), "200")) {
                    new Thread(new AuthHost(task, authResult.getAlipayUserId())).start();
                } else {
                    Toast.makeText(BindCashAccountActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what == 3) {
                // AuthHost's answer of the server: null when the request failed.
                JSONObject result = (JSONObject) msg.obj;
                // A status of 1 shows msg and anything else shows errMsg; optInt gives 0 when
                // status is missing, so that case shows errMsg.
                ToastUtil.getInstance().show(result == null ? "请确认网络连接状态"
                        : result.optInt("status") == 1 ? result.optString("msg") : result.optString("errMsg"));
            }
        }
    };

    @Override
    public void onClick(View v) {
        Platform platform = null;
        switch (v.getId()) {
            case R.id.auth_wechat1:
                if (wechatEnabled == false) {
                    TastyToaster.showToast(this, "耐心等待授权页面出现，如果失败请先退出本页面再试", 0, 2);
                } else {
                    // Both options are locked, so a second tap on either shows the wait toast
                    // instead of starting another authorization.
                    disableAuthButtons();
                    platform = new Wechat(this);
                    authorize(platform);
                }
                break;
            case R.id.auth_alipay1:
                if (alipayEnabled == false) {
                    TastyToaster.showToast(this, "耐心等待授权页面出现，如果失败请先退出本页面再试", 0, 2);
                } else {
                    disableAuthButtons();
                    AlipayAuthTask runnable = new AlipayAuthTask(this);
                    new Thread(runnable).start();
                }
                break;
        }
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Codes sent through UIHandler: 1 valid session, 2 login started with the platform name in
        // obj, 3 cancel, 4 error, 5 complete; false is always returned.
        switch (msg.what) {
            case 1: {
                // 成功，显示登录的用户信息
                Toast.makeText(BindCashAccountActivity.this, R.string.userid_found, Toast.LENGTH_SHORT).show();
            } break;
            case 2: {
                // 开始登录操作
                Toast.makeText(BindCashAccountActivity.this, getString(R.string.logining, msg.obj), Toast.LENGTH_SHORT).show();

            } break;
            case 3: {
                // 取消登录操作
                Toast.makeText(BindCashAccountActivity.this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
            } break;
            case 4: {
                // 登录失败
                Toast.makeText(BindCashAccountActivity.this, R.string.auth_error, Toast.LENGTH_SHORT).show();
            } break;
            case 5: {
                // 登录成功
                Toast.makeText(BindCashAccountActivity.this, R.string.auth_complete, Toast.LENGTH_SHORT).show();

            } break;
            default:
                break;
        }
        return false;
    }



    private void enableAuthButtons() {
        wechatEnabled = true;
        alipayEnabled = true;
    }

    private void disableAuthButtons() {
        wechatEnabled = false;
        alipayEnabled = false;
    }
    private void authorize(Platform plat) {
        // An already valid session with a stored user id skips the authorization screen and binds
        // that user at once.
        if(plat.isValid()) {
            // With a stored user id, onComplete is called here directly with null user info, and
            // no SDK callback follows.
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(1, this);
                onComplete(plat, Platform.ACTION_USER_INFOR, null);
                return;
            }
        }
        // Otherwise the SDK asks for the current user with single sign-on allowed, and its result
        // comes back to onComplete, onError or onCancel.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    private void login(String platform, String userId, HashMap<String, Object> userInfo) {
        // Only the platform name is placed in the message, for the login toast.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }
    // 当用户点击授权的时候会回调的方法
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Toasts are posted only for the user-info action, but the binding below runs for every
        // action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(5, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        // Stores the WeChat user id under "auth_openid".
        SharedPrefs.putString2(getApplicationContext(), "auth_openid", platform.getDb().getUserId());

        // This callback only serves WeChat, so the type is always "weixin", with the SDK's user id
        // and name as the account.
        cashType = "weixin";
        account = platform.getDb().getUserId();
        userName = platform.getDb().getUserName();
        try {
            params.put("CashType", cashType);
            params.put("Account", account);
            params.put("UserName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appService = new WXAppService();
        // The request runs on whichever thread delivered this callback, or on the UI thread when
        // authorize calls it directly.
        JSONObject result = appService.CashAccountAdd(String.valueOf(params)).getMsgJsonObject();
        if(result == null) {
            ToastUtil.getInstance().show("请确认网络连接状态");
            return;
        }
        try {
            // getInt throws when status is missing; the exception is caught and printed, and no
            // toast appears.
            if(result.getInt("status") != 1){
                ToastUtil.getInstance().show (result.getString ("errMsg"));
            }else {
                ToastUtil.getInstance().show ("授权成功");
                // Only status 1 closes the page.
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 当授权发生错误的时候会回调的方法
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(4, this);
        }
        // Every error is printed, but only user-info errors show a toast.
        t.printStackTrace();
    }
    // 当用户取消授权的时候会回调的方法
    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlocks the options when the user returns, for example from an authorization screen.
        enableAuthButtons();
    }
    @Override
    protected void onDestroy() {
        // The SDK is stopped before super.onDestroy.
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }
    private void back() {
        finish();
    }


}
