/*
 * Lets a signed-in user withdraw their usable balance to an Alipay or WeChat account, and binds
 * that account first when the cached flag says it is unbound. At setup it requests user_center,
 * which writes the balance into the view and caches profile and binding flags in SPUtils, and
 * updateBindingVisibility then shows or hides the bind hints from those flags. Choosing Alipay
 * while unbound fetches auth order info, runs AuthTask on a worker thread and posts the result to
 * handler as message 2; on success that binds the account on the server and requests user_center
 * again. Choosing WeChat while unbound sends a SendAuth request and closes the screen. The cash
 * button checks the amount, the cached flag and the token, then posts the amount to the endpoint
 * for the selected type.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.AuthTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.AliPayOrderInfo;
import com.daltavio.ssjywjzapp.bean.AuthResult;
import com.daltavio.ssjywjzapp.bean.PayResult;
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.Date;
import java.util.Map;

public class ToCashActivity extends BaseActivity {
    protected Toolbar toolbar;

    private LinearLayout toolbarBack;

    private LinearLayout aliAccountLayout;

    private LinearLayout weChatAccountLayout;

    private TextView aliAuthView;

    private TextView weChatAuthView;

    private TextView cashNumberView;

    private EditText cashAmountInput;

    private ImageView alipaySelectedIcon;

    private ImageView wechatSelectedIcon;

    private Button cashButton;

    /**
     * Created in initBeforeCreate before any listener exists, and read only by bindWechat to send
     * the auth request.
     */
    private IWXAPI wxApi;

    /**
     * Values for payType; updatePayTypeSelection and the cash button both switch on them, so any
     * other value falls to their empty default branch.
     */
    private static final int TYPE_ALIPAY = 1;

    private static final int TYPE_WECHAT = 2;

    /**
     * Starts at Alipay, so tapping the cash button before either account row withdraws to Alipay;
     * only the two row listeners change it, and each then calls updatePayTypeSelection.
     */
    private int payType = TYPE_ALIPAY;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;

            switch (what) {
                case 1:
                    // msg.obj must be the Map of result fields; any other object type throws
                    // ClassCastException at this cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ToCashActivity.this, "支付成功," + "等待确认支付结果", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ToCashActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    // Case 2 carries the map returned by AuthTask.authV2, posted by startAliAuth.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus2 = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus2, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Binding needs a logged-in user: a non-empty token sends the Alipay user
                        // id to bindCashAccount with type AliPay, otherwise the login screen opens
                        // and this auth result is not kept.
                        if (!"".equals(UserUtils.getToken()) && UserUtils.getToken() != null) {
                            bindCashAccount("AliPay", authResult.getAlipayUserId());
                        } else {
                            ActivityUtils.startActivity(LoginActivity.class);
                        }

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(ToCashActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_cash;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        // The WeChat API object is built before the listeners below, so bindWechat can always use
        // it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        toolbar = findViewById(R.id.toolbar);
        toolbarBack = findViewById(R.id.toolbar_back);
        aliAccountLayout = findViewById(R.id.ll_aliAccount);
        weChatAccountLayout = findViewById(R.id.ll_weChatAccount);

        aliAuthView = findViewById(R.id.aliAuth);
        weChatAuthView = findViewById(R.id.weChatAuth);
        cashNumberView = findViewById(R.id.cash_number);

        alipaySelectedIcon = findViewById(R.id.alipay_is_selected);
        wechatSelectedIcon = findViewById(R.id.wechat_is_selected);

        cashButton = findViewById(R.id.cashing);
        cashAmountInput = findViewById(R.id.et_cash_number);
        // Started before the listeners are set; its reply comes later and calls
        // updateBindingVisibility again, so the call at the end of this method shows hints from
        // whatever flags were cached earlier.
        fetchUserInformation();

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        aliAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a row also starts binding when that type's cached flag is 0; see
                // updatePayTypeSelection.
                payType = TYPE_ALIPAY;
                updatePayTypeSelection();
            }
        });

        weChatAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = TYPE_WECHAT;
                updatePayTypeSelection();
            }
        });
        cashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // trim removes surrounding spaces, so input made only of spaces is treated as
                // empty.
                String amount = cashAmountInput.getText().toString().trim();

                if (amount == null || "".equals(amount)) {
                    ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                    ToastUtils.showShort("请输入提现金额");
                    return;
                } else if (parseAmount(amount) < 1) {
                    ToastUtils.showShort("提现金额必须大于1块");
                    return;
                }

                // The amount string as typed, not the parsed number, is sent as the amount param.
                switch (payType) {
                    case TYPE_ALIPAY:
                        // The flag is written by fetchUserInformation; if nothing has been cached
                        // yet, the default 0 makes the account count as unbound.
                        if (SPUtils.getInstance().getInt("is_binding_alipay", 0) == 0) {
                            ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                            ToastUtils.showShort("请先绑定提现到的支付宝账号");
                        } else {
                            // A token that is empty or null opens the login screen instead of
                            // posting.
                            if (!"".equals(UserUtils.getToken()) && UserUtils.getToken() != null) {
                                ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                                // Inside this anonymous listener, this is the click listener
                                // object, so the request is tagged with it and not with the
                                // activity.
                                b_2.f("https://www.app.example/api/v1/userToAliCash")
                                        .tag(this)
                                        .params("amount", amount)
                                        .execute(new JsonCallback<ApiResponse<Void>>() {
                                            @Override
                                            public void a(f_2<ApiResponse<Void>> response) {
                                                // 登录过期
                                                if (response.b() == 401) {
                                                    // When response.b() is 401, the handler posts a
                                                    // LogoutEvent through e.f.a.f_2.a().a, clears the
                                                    // stored login info, sets the inherited loggedIn to
                                                    // false and asks the user to log in; other values of
                                                    // b() show nothing.
                                                    e.f.a.f_2.a().a(new LogoutEvent());
                                                    UserUtils.clearLoginInfo();
                                                    loggedIn = false;
                                                    ToastUtils.showShort("请登录后再试");
                                                }
                                            }

                                            @Override
                                            public void b(f_2<ApiResponse<Void>> response) {
                                                // Server code 1 means the cash-out was accepted; any
                                                // other code shows the server message, or a generic
                                                // failure text when there is none.
                                                if (response.a().code == 1) {
                                                    // The screen closes only on code 1, so after a
                                                    // failure the entered amount stays for another try.
                                                    ToastUtils.showShort("提现成功，请查收");
                                                    ToCashActivity.this.finish();
                                                } else {
                                                    // msg goes through toString, so a non-null msg of
                                                    // any type is shown as text.
                                                    ToastUtils.showShort(response.a().msg != null ? response.a().msg.toString() : "提现失败");
                                                }
                                            }
                                        });
                            } else {
                                ActivityUtils.startActivity(LoginActivity.class);
                            }
                        }
                        break;
                    case TYPE_WECHAT:
                        if (SPUtils.getInstance().getInt("is_binding_wechat", 0) == 0) {
                            ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                            ToastUtils.showShort("请先绑定提现到的微信号");
                        } else {

                            if (!"".equals(UserUtils.getToken()) && UserUtils.getToken() != null) {
                                // Same request shape as the Alipay branch, sent to the WeChat cash
                                // endpoint.
                                b_2.f("https://www.app.example/api/v1/userToWechatCash")
                                        .tag(this)
                                        .params("amount", amount)
                                        .execute(new JsonCallback<ApiResponse<Void>>() {
                                            @Override
                                            public void a(f_2<ApiResponse<Void>> response) {
                                                // 登录过期
                                                if (response.b() == 401) {
                                                    e.f.a.f_2.a().a(new LogoutEvent());
                                                    UserUtils.clearLoginInfo();
                                                    loggedIn = false;
                                                    ToastUtils.showShort("请登录后再试");
                                                }
                                            }

                                            @Override
                                            public void b(f_2<ApiResponse<Void>> response) {
                                                // Unlike the Alipay branch, a code other than 1 with
                                                // a null msg shows no toast.
                                                if (response.a().code == 1) {
                                                    ToastUtils.showShort("提现成功，请查收");
                                                    ToCashActivity.this.finish();
                                                } else if (response.a().msg != null) {
                                                    ToastUtils.showShort(response.a().msg);
                                                }
                                            }
                                        });
                            } else {
                                ActivityUtils.startActivity(LoginActivity.class);
                            }
                        }
                        break;

                    default:
                        break;
                }

            }
        });

        // Sets the bind hints from the flags already cached, until the user_center reply replaces
        // them.
        updateBindingVisibility();
    }

    private void bindWechat() {
        // Stores is_wx_auth as true in SPUtils before the request is sent.
        SPUtils.getInstance().put("is_wx_auth", true);
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the userinfo scope, tagged with the state string app.binding.
        req.scope = "snsapi_userinfo";
        req.state = "app.binding";
        wxApi.sendReq(req);
        // The activity closes right after sending, so this screen does not stay open while the
        // WeChat request is pending.
        finish();
    }

    /**
     * Gets the signed auth string from userAliAuth and passes it to startAliAuth; its 401 handling
     * matches the other requests in this class.
     */
    private void fetchAliPayOrderInfo() {
        b_2.f("https://www.app.example/api/v1/userAliAuth")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<AliPayOrderInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // 登录过期
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // The getOrderInfo string from data becomes the argument that
                        // AuthTask.authV2 receives.
                        AliPayOrderInfo orderInfo = response.a().data;
                        startAliAuth(orderInfo.getOrderInfo());
                    }
                });
    }

    /**
     * Called at setup and again after a successful binding, so cached flags and hints follow the
     * server's current state.
     */
    private void fetchUserInformation() {
        b_2.f("https://www.app.example/api/v1/user_center")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<UserInformation>>() {
                    @Override
                    public void a(f_2<ApiResponse<UserInformation>> response) {
                        // 登录过期
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<UserInformation>> response) {
                        UserInformation userInformation = response.a().data;
                        // The balance is shown exactly as the server's can_use_money value, with
                        // no formatting here.
                        cashNumberView.setText(userInformation.getCan_use_money());
                        SPUtils.getInstance().put("user_uuid", userInformation.getUuid());
                        SPUtils.getInstance().put("can_refer", userInformation.getCan_refer());
                        SPUtils.getInstance().put("name", userInformation.getName());
                        SPUtils.getInstance().put("phone", userInformation.getPhone());
                        SPUtils.getInstance().put("bought_course", userInformation.getBought_course());
                        // These two integer flags drive updateBindingVisibility,
                        // updatePayTypeSelection and the cash button checks, where 0 means
                        // unbound.
                        SPUtils.getInstance().put("is_binding_alipay", userInformation.getIs_binding_alipay());
                        SPUtils.getInstance().put("is_binding_wechat", userInformation.getIs_binding_wechat());

                        // is_vip is true when end_vip, parsed by TimeUtils.string2Date with its
                        // default pattern, is now or later; for example, an end date one day in
                        // the past gives false.
                        if (TimeUtils.string2Date(userInformation.getEnd_vip()).before(new Date())) {
                            SPUtils.getInstance().put("is_vip", false);
                        } else {
                            SPUtils.getInstance().put("is_vip", true);
                        }

                        SPUtils.getInstance().put("level", userInformation.getLevel());

                        // Refreshes the bind hints now that the flags are updated.
                        updateBindingVisibility();
                    }
                });
    }

    /**
     * Shows each bind hint only while its cached flag is 0; a missing flag defaults to 0, so the
     * hint shows.
     */
    private void updateBindingVisibility() {
        if (SPUtils.getInstance().getInt("is_binding_alipay", 0) == 0) {
            aliAuthView.setVisibility(View.VISIBLE);
        } else {
            aliAuthView.setVisibility(View.GONE);
        }

        if (SPUtils.getInstance().getInt("is_binding_wechat", 0) == 0) {
            weChatAuthView.setVisibility(View.VISIBLE);
        } else {
            weChatAuthView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the check and empty-circle icons for the chosen type, then starts binding if that type
     * is unbound: Alipay needs a token and goes through fetchAliPayOrderInfo, while WeChat calls
     * bindWechat with no token check.
     */
    private void updatePayTypeSelection() {
        switch (payType) {
            case TYPE_ALIPAY:
                alipaySelectedIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
                wechatSelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                if (SPUtils.getInstance().getInt("is_binding_alipay", 0) == 0) {
                    if (!"".equals(UserUtils.getToken()) && UserUtils.getToken() != null) {
                        fetchAliPayOrderInfo();
                    } else {
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                }
                break;
            case TYPE_WECHAT:
                wechatSelectedIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
                alipaySelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                if (SPUtils.getInstance().getInt("is_binding_wechat", 0) == 0) {
                    bindWechat();
                }
                break;
            default:
                break;
        }
    }

    private void startAliAuth(String orderInfo) {
        final String orderInfoAuth = orderInfo;
        // authV2 blocks until the user finishes the Alipay flow, so it runs off the UI thread and
        // its result map goes back through handler as what 2.
        Runnable authRunnable = () -> {
            // 构造AuthTask 对象
            AuthTask authTask = new AuthTask(ToCashActivity.this);
            // 调用授权接口，获取授权结果
            Map<String, String> result = authTask.authV2(orderInfoAuth, true);

            Message msg = new Message();
            msg.what = 2;
            msg.obj = result;
            handler.sendMessage(msg);
        };

        // 在子线程中调用授权接口
        Thread authThread = new Thread(authRunnable);
        // Each call starts a new thread, and no reference to it is kept.
        authThread.start();
    }

    /**
     * Returns 0 for anything that Double.parseDouble rejects, so the caller's below-1 test also
     * catches unparsable input.
     */
    private static double parseAmount(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /**
     * Posts the account type and the id from the auth result as openid; the one caller shown
     * passes AliPay as the type.
     */
    private void bindCashAccount(String type, String openId) {
        b_2.f("https://www.app.example/api/v1/bindingCashAccount")
                .tag(this)
                .params("account_type", type)
                .params("openid", openId)
                .execute(new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void a(f_2<ApiResponse<Void>> response) {
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<Void>> response) {
                        // Only an exact "success" message gives feedback; user_center is then
                        // fetched again so the cached binding flags and hints are refreshed.
                        if ("success".equals(response.a().msg)) {
                            ToastUtils.showShort("绑定提现账号成功");
                            fetchUserInformation();
                        }
                    }
                });
    }
}
