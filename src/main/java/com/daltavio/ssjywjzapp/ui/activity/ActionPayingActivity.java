/*
 * Lets a user pay for an enrolled action by wallet, Alipay or WeChat, then closes the screen.
 * initBeforeCreate reads the action and enroll_uuid from the intent extras, binds the views and
 * wires up the three option rows and the commit button. Each option row sets payType and redraws
 * the check icons. The commit button sends a user with no token to LoginActivity; otherwise it
 * dispatches on payType to one of three order requests, which all send the same goods fields with
 * their own pay_type. Alipay runs its SDK on a worker thread and passes the result map back
 * through handler, which reports a successful trade to the server.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Action;
import com.daltavio.ssjywjzapp.bean.AliPayOrderInfo;
import com.daltavio.ssjywjzapp.bean.AliPayResultInfo;
import com.daltavio.ssjywjzapp.bean.AuthResult;
import com.daltavio.ssjywjzapp.bean.PayResult;
import com.daltavio.ssjywjzapp.bean.WeChatPayOrderInfo;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.Map;

public class ActionPayingActivity extends BaseActivity {

    protected Toolbar toolbar;
    private LinearLayout toolbarBack;
    private LinearLayout walletLayout;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;

    private Button payCommitButton;

    private ImageView actionPicture;
    private TextView actionTitle;
    private TextView shouldPayTotal;
    private TextView willBackNumber;

    private ImageView walletSelected;
    private ImageView alipaySelected;
    private ImageView wechatSelected;

    private Action action;

    private String enrollUuid;

    /**
     * Selected method: 1 is wallet, 2 is Alipay and 3 is WeChat, matching the cases in
     * updatePaySelection and the commit dispatch. It starts at 2, so a commit made before any row
     * is tapped goes to Alipay.
     */
    private int payType = 2;

    /**
     * The what codes that handleMessage switches on; the Alipay worker thread tags its result map
     * with ALIPAY_RESULT_WHAT.
     */
    private static final int ALIPAY_RESULT_WHAT = 1;

    private static final int AUTH_RESULT_WHAT = 2;

    /**
     * Created during field initialisation with this activity as context; requestWeChatPay
     * registers the app id on it before each sendReq.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    /**
     * 使用支付宝支付
     */
    private void requestAliPayOrder() {
        // Requests an Alipay order string for this action and enrollment. shop_type_id 4 and
        // is_catalog 0 are fixed values shared with the other two requests, and
        // delivery_address_id is always sent empty.
        b_2.<ApiResponse<AliPayOrderInfo>>f("https://app.example/api/v1/AliPay")
                .tag(this)
                .params("shop_type_id", 4)
                .params("is_catalog", 0)
                .params("goods_uuid", action.getUuid())
                .params("pay_type", "AliPay")
                .params("enroll_uuid", enrollUuid)
                .params("delivery_address_id", "")
                .execute(new JsonCallback<ApiResponse<AliPayOrderInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // On 401 the stored login is dropped: a LogoutEvent is handed on, user
                        // info is cleared, loggedIn is reset and the user is told to log in first.
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请先登录再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // The server's order string goes to the Alipay SDK unchanged; data must be
                        // non-null here or this line throws.
                        final String orderInfo = response.a().data.getOrderInfo();
                        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own
                        // thread, and its result returns to the UI only through handler.
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(ActionPayingActivity.this);
                                // The true argument asks the SDK to show its loading view during
                                // payment.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                // Tags the raw result map with ALIPAY_RESULT_WHAT so handleMessage
                                // can parse it on handler's thread, where toasts and finish may
                                // run.
                                Message msg = new Message();
                                msg.what = ALIPAY_RESULT_WHAT;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Built during field initialisation on the activity's thread, so messages sent from the pay
     * thread are handled there; it keeps an implicit reference to the activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALIPAY_RESULT_WHAT: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        reportAliPayResult(resultInfo);
                        ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                        ToastUtils.showShort("恭喜您报名成功！");
                        finish();
                    } else {
                        Toast.makeText(ActionPayingActivity.this,
                                "支付失败，请重新尝试！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case AUTH_RESULT_WHAT: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                        ToastUtils.showShort("授权成功！");
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                        ToastUtils.showShort("授权失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Parses the JSON resultInfo of a successful Alipay payment and sends out_trade_no, trade_no
     * and total_amount from alipay_trade_app_pay_response to aliReturn. If that object is absent
     * from the JSON, the getter chain throws a NullPointerException.
     */
    private void reportAliPayResult(String resultInfo) {
        AliPayResultInfo aliPayResultInfo = new Gson().fromJson(resultInfo, AliPayResultInfo.class);
        String outTradeNo = aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no();

        b_2.<ApiResponse<String>>f("https://app.example/api/v1/aliReturn")
                .tag(this)
                .params("out_trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no())
                .params("trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getTrade_no())
                .params("total_amount", aliPayResultInfo.getAlipay_trade_app_pay_response().getTotal_amount())
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // Shows the string the server returns in data. By this point the activity
                        // may already be finished, because handleMessage calls finish right after
                        // starting this request.
                        ToastUtils.showShort((String) response.a().data);
                    }

                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                    }
                });

    }

    /**
     * 钱包支付
     */
    private void requestAppPay() {
        // Wallet payment needs no SDK step: once the server answers, its msg is shown and the
        // screen closes. Unlike the Alipay request, this one also sends an empty referral_code.
        b_2.<ApiResponse<String>>f("https://app.example/api/v1/AppPay")
                .tag(this)
                .params("shop_type_id", 4)
                .params("is_catalog", 0)
                .params("goods_uuid", action.getUuid())
                .params("pay_type", "AppPay")
                .params("enroll_uuid", enrollUuid)
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请先登录再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        ToastUtils.showShort(response.a().msg);
                        ActionPayingActivity.this.finish();
                    }
                });
    }

    /**
     * 使用微信支付
     */
    private void requestWeChatPay() {
        // Asks the server for WeChat prepay parameters, including a signature made on the server,
        // which is copied unchanged into PayReq.
        b_2.<ApiResponse<WeChatPayOrderInfo>>f("https://app.example/api/v1/WeChatPay")
                .tag(this)
                .params("shop_type_id", 4)
                .params("is_catalog", 0)
                .params("goods_uuid", action.getUuid())
                .params("pay_type", "WechatPay")
                .params("enroll_uuid", enrollUuid)
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<WeChatPayOrderInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        if (response.b() == 401) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearUserInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请先登录再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        PayReq request = new PayReq();
                        WeChatPayOrderInfo weChatPayOrderInfo = response.a().data;

                        // The app must be registered with the WeChat API before sendReq for the
                        // WeChat client to accept the request.
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");

                        request.appId = weChatPayOrderInfo.getAppid();
                        request.partnerId = weChatPayOrderInfo.getPartnerid();
                        request.prepayId = weChatPayOrderInfo.getPrepayid();
                        request.nonceStr = weChatPayOrderInfo.getNoncestr();
                        request.timeStamp = weChatPayOrderInfo.getTimestamp();
                        // packageValue is the fixed value WeChat's app payment expects; it is not
                        // read from the server response.
                        request.packageValue = "Sign=WXPay";
                        request.sign = weChatPayOrderInfo.getSign();
                        wxApi.sendReq(request);

                        // The screen closes as soon as the request is handed to WeChat; this class
                        // neither waits for nor checks the payment result.
                        finish();
                    }
                });
    }

    /**
     * Redraws the three radio icons from payType so that exactly one shows as checked; a value
     * outside 1 to 3 leaves the icons unchanged.
     */
    private void updatePaySelection() {
        switch (payType) {
            case 1:
                walletSelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                break;
            case 2:
                walletSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                break;
            case 3:
                walletSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the summary from action, so it depends on action having been read from the extras in
     * initBeforeCreate. With a market price of 99, the button reads "￥ 99 / 确认支付".
     */
    @Override
    protected void initViews() {
        super.initViews();
        actionTitle.setText(action.getName());
        shouldPayTotal.setText(String.format("￥ %s", action.getMarket_price()));
        willBackNumber.setText(String.format("￥ %s可返现", action.getRefund_number()));

        payCommitButton.setText(String.format("￥ %s / 确认支付", action.getMarket_price()));

        // list_pic is appended to the host with no separator added.
        Glide.with(this).load("https://app.example" + action.getList_pic()).into(actionPicture);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_action_paying;
    }


    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        // The extras must hold a parcelable action and an enroll_uuid. If the intent has no
        // extras, getExtras returns null and this line throws.
        Bundle bundle = getIntent().getExtras();
        action = bundle.getParcelable("action");
        enrollUuid = bundle.getString("enroll_uuid");

        actionPicture = findViewById(R.id.paying_action_picture);
        actionTitle = findViewById(R.id.paying_action_title);
        shouldPayTotal = findViewById(R.id.should_paying_total);
        willBackNumber = findViewById(R.id.will_back_number);

        toolbar = findViewById(R.id.toolbar);
        toolbarBack = findViewById(R.id.toolbar_back);

        wechatSelected = findViewById(R.id.wechat_is_selected);
        alipaySelected = findViewById(R.id.alipay_is_selected);
        walletSelected = findViewById(R.id.wallet_is_selected);

        payCommitButton = findViewById(R.id.pay_commit);

        walletLayout = findViewById(R.id.ll_wallet);
        alipayLayout = findViewById(R.id.ll_alipay);
        wechatLayout = findViewById(R.id.ll_wechat);


        // Calls onBackPressed and then finish, so the screen closes even if the back handling does
        // not close it.
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        // Each option row only records its payType and redraws the icons; nothing is sent until
        // the commit button is pressed.
        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                updatePaySelection();
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                updatePaySelection();
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
                updatePaySelection();
            }
        });

        payCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token sends the user to LoginActivity instead of paying, and the
                // chosen payType stays as it was.
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    switch (payType) {
                        case 1:
                            requestAppPay();
                            break;
                        case 2:
                            requestAliPayOrder();
                            break;

                        case 3:
                            requestWeChatPay();
                            break;
                        // An unexpected payType falls back to Alipay, the same as the default of
                        // 2.
                        default:
                            requestAliPayOrder();
                            break;
                    }
                }
            }
        });
    }
}
