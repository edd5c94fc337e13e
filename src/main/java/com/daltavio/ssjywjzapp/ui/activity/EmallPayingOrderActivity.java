/*
 * Lets the user pick wallet, Alipay or WeChat to pay for one goods item delivered to one address,
 * both taken from the launching intent's extras. Tapping a payment row marks that row and, if a
 * login token exists, immediately asks the server for an order of that type. The Alipay order
 * string is then passed to the Alipay SDK on a background thread. The result comes back through
 * the main-thread handler, which reports a successful trade to the server. The WeChat order fields
 * fill a WeChat pay request, and the wallet path simply shows the server's message and closes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.AliPayOrderInfo;
import com.daltavio.ssjywjzapp.bean.AliPayResultInfo;
import com.daltavio.ssjywjzapp.bean.AuthResult;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.bean.PayResult;
import com.daltavio.ssjywjzapp.bean.WeChatPayOrderInfo;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.Map;

public class EmallPayingOrderActivity extends BaseActivity {
    protected Toolbar toolbar;
    private LinearLayout toolbarBack;
    private ImageView wechatSelected;
    private ImageView alipaySelected;
    private ImageView walletSelected;
    private LinearLayout walletLayout;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private Goods goods;
    private DeliverAddress address;
    private TextView payPrice;
    /**
     * Payment kind chosen by the rows: 1 wallet, 2 Alipay, 3 WeChat. Each click listener sets it
     * just before calling updatePaymentSelection, so the initial 2 never starts a request by
     * itself.
     */
    private int paymentType = 2;
    /**
     * Message codes for handler: MSG_PAY_RESULT carries the Alipay payment result map and
     * MSG_AUTH_RESULT an Alipay authorization result map.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;
    private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    /**
     * Built in a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs there and may show toasts even though the results are produced on a
     * worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // msg.obj is the Map returned by PayTask.payV2 in requestAliPayOrder's worker
                    // thread.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only a 9000 status triggers the server report; any other status,
                        // including a user cancel, just shows the failure toast.
                        reportAliPayResult(resultInfo);
                        Toast.makeText(EmallPayingOrderActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(EmallPayingOrderActivity.this, "支付失败，请重新尝试！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Shows the authorization outcome; success needs both the 9000 status and result
                // code 200, and either toast includes the auth code.
                case MSG_AUTH_RESULT: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(EmallPayingOrderActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(EmallPayingOrderActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Sends the Alipay order call with fixed shop_type_id 3, is_catalog 0, empty enroll_uuid and
     * referral_code, plus the goods and address UUIDs. On success it starts the SDK payment. Needs
     * goods and address to be non-null, as set in initBeforeCreate.
     */
    private void requestAliPayOrder() {
        b_2.<ApiResponse<AliPayOrderInfo>>f("https://www.mall-service.example/api/v1/AliPay")
                .tag(this)
                .params("shop_type_id", 3)
                .params("is_catalog", 0)
                .params("goods_uuid", goods.getUuid())
                .params("pay_type", "AliPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", address.getUuid())
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<AliPayOrderInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // A 401 here means the session is no longer valid: a LogoutEvent is
                        // posted, stored login is cleared and the inherited loggedIn flag is reset
                        // before asking the user to log in again. Other failures produce no
                        // message from this callback.
                        if (401 == response.b()) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLogin();
                            loggedIn = false;
                            ToastUtils.showShort("请重新登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // Final so the Runnable below can capture it.
                        final String orderInfo = response.a().data.getOrderInfo();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(EmallPayingOrderActivity.this);
                                // payV2 blocks until the user leaves the Alipay flow, which is why
                                // it runs on a new thread instead of the UI thread.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = MSG_PAY_RESULT;
                                msg.obj = result;
                                // Hands the result map to handler, moving processing back to the
                                // main thread.
                                handler.sendMessage(msg);
                            }
                        };
                        // 在后台线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * Updates the three radio icons to match paymentType and then starts that payment at once. A
     * missing or empty token opens LoginActivity instead, though the icon is still switched. Any
     * value other than 1, 2 or 3 changes nothing.
     */
    private void updatePaymentSelection() {
        switch (paymentType) {
            case 1:
                walletSelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    requestAppPayOrder();
                }
                break;
            case 2:
                walletSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    requestAliPayOrder();
                }
                break;
            case 3:
                walletSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    requestWeChatPayOrder();
                }
                break;
        }
    }

    /**
     * Wallet payment: same parameters as the other order calls with pay_type AppPay. Success shows
     * the server's msg on a black toast and closes this screen; no SDK step is involved.
     */
    private void requestAppPayOrder() {
        b_2.<ApiResponse<String>>f("https://www.mall-service.example/api/v1/AppPay")
                .tag(this)
                .params("shop_type_id", 3)
                .params("is_catalog", 0)
                .params("goods_uuid", goods.getUuid())
                .params("pay_type", "AppPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", address.getUuid())
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        if (401 == response.b()) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLogin();
                            loggedIn = false;
                            ToastUtils.showShort("请先登录再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        ToastUtils.setBgColor(getResources().getColor(R.color.black));
                        ToastUtils.showShort(response.a().msg);
                        // Closing after success returns the user to the previous screen, so a
                        // second tap cannot resend the order from here.
                        finish();
                    }
                });
    }

    /**
     * Requests WeChat prepay data for the goods and address, then forwards it to the WeChat app
     * through wxApi.
     */
    private void requestWeChatPayOrder() {
        b_2.<ApiResponse<WeChatPayOrderInfo>>f("https://www.mall-service.example/api/v1/WeChatPay")
                .tag(this)
                .params("shop_type_id", 3)
                .params("is_catalog", 0)
                .params("goods_uuid", goods.getUuid())
                .params("pay_type", "WechatPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", address.getUuid())
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<WeChatPayOrderInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        if (401 == response.b()) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLogin();
                            loggedIn = false;
                            ToastUtils.showShort("请重新登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        WeChatPayOrderInfo weChatPayOrder = response.a().data;
                        // The app is registered with the WeChat SDK right before sending, so wxApi
                        // is ready even on the first payment.
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq payReq = new PayReq();
                        payReq.appId = weChatPayOrder.getAppid();
                        payReq.partnerId = weChatPayOrder.getPartnerid();
                        payReq.prepayId = weChatPayOrder.getPrepayid();
                        payReq.nonceStr = weChatPayOrder.getNoncestr();
                        payReq.timeStamp = weChatPayOrder.getTimestamp();
                        // WeChat app payments use this fixed package value; the other fields are
                        // copied as the server signed them, so altering any of them would
                        // invalidate sign.
                        payReq.packageValue = "Sign=WXPay";
                        payReq.sign = weChatPayOrder.getSign();
                        wxApi.sendReq(payReq);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emall_paying_order;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    /**
     * Reads the required goods and address extras and wires the views. A missing extras bundle or
     * goods entry fails here, and a missing address fails on the first order request.
     */
    @Override
    protected void initBeforeCreate() {
        Bundle bundle = getIntent().getExtras();
        goods = bundle.getParcelable("goods");
        address = bundle.getParcelable("address");
        toolbar = findViewById(R.id.toolbar);
        toolbarBack = findViewById(R.id.toolbar_back);
        wechatSelected = findViewById(R.id.wechat_is_selected);
        alipaySelected = findViewById(R.id.alipay_is_selected);
        walletSelected = findViewById(R.id.wallet_is_selected);
        payPrice = findViewById(R.id.pay_order_price);
        walletLayout = findViewById(R.id.ll_wallet);
        alipayLayout = findViewById(R.id.ll_alipay);
        wechatLayout = findViewById(R.id.ll_wechat);

        // The wallet price is shown whichever payment method is later chosen.
        payPrice.setText(goods.getWallet_price());
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });

        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row sets its type and calls updatePaymentSelection, so every tap, even on
                // the already-selected row, sends a new order request.
                paymentType = 1;
                updatePaymentSelection();
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentType = 2;
                updatePaymentSelection();
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentType = 3;
                updatePaymentSelection();
            }
        });
    }

    /**
     * Parses the successful Alipay result string as JSON. It sends the out_trade_no, trade_no and
     * total_amount found under alipay_trade_app_pay_response to the server, then shows the text
     * the server returns. A result without that object makes the getter chain fail.
     */
    private void reportAliPayResult(String resultInfo) {
        Gson gson = new Gson();
        // resultInfo is the JSON text the Alipay SDK returned for a 9000 status.
        AliPayResultInfo aliPayResultInfo = gson.fromJson(resultInfo, AliPayResultInfo.class);
        String outTradeNo = aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no();
        b_2.<ApiResponse<String>>f("https://www.mall-service.example/api/v1/aliReturn")
                .tag(this)
                .params("out_trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no())
                .params("trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getTrade_no())
                .params("total_amount", aliPayResultInfo.getAlipay_trade_app_pay_response().getTotal_amount())
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        if (401 == response.b()) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLogin();
                            loggedIn = false;
                            ToastUtils.showShort("请重新登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // On success data is a plain string, shown directly as a toast.
                        String apiResponse = response.a().data;
                        ToastUtils.showShort(apiResponse);
                    }
                });
    }
}
