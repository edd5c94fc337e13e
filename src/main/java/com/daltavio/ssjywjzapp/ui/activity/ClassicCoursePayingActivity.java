/*
 * Lets the user pay for a course by wallet balance, Alipay, WeChat Pay or a listening code, chosen
 * by the integer payType that the option rows set and the commit button reads. initBeforeCreate
 * reads the course uuid, price, shop and catalog ids and month count from the intent extras, binds
 * every view and wires the listeners; initViews then writes the price into the views already
 * bound. On commit with a stored token, payType picks one of four request methods, each tagged
 * with this activity. Alipay alone pays on a worker thread and returns its result map through the
 * main-thread handler, which calls reportAliPayResult on success before finishing.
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
import android.widget.EditText;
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
import com.daltavio.ssjywjzapp.bean.PayResult;
import com.daltavio.ssjywjzapp.bean.WeChatPayOrderInfo;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.Map;

/**
 * 文件描述：普通课程支付界面
 * 工作原理：（本地钱包支付 + 支付宝支付 + 微信支付)
 */

public class ClassicCoursePayingActivity extends BaseActivity {

    protected Toolbar toolbar;
    private LinearLayout toolbarBack;
    //微信支付
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
    private TextView usecodeText;
    // 支付金额
    private TextView totalPriceText;
    private EditText pswEditText;
    // 本地钱包
    private LinearLayout walletLayout;
    // 支付宝支付
    private LinearLayout alipayLayout;
    // 微信支付
    private LinearLayout wechatLayout;
    //听课密码
    private LinearLayout listenPswLayout;
    private ImageView listenPswIcon;
    // 选中的图标
    private ImageView walletSelectedIcon;
    private ImageView alipaySelectedIcon;
    private ImageView wechatSelectedIcon;
    // 立即支付按钮
    private Button payCommitButton;
    // 支付方式 1 余额支付 2 支付宝 3 微信支付 4 听课码
    private int payType = 2;

    /**
     * Message what codes for the handler; for both, handleMessage casts msg.obj unchecked to
     * Map<String, String>, so any sender must put such a map there.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;

    //从前一页面传递过来的课程的uuid
    public static final String UUID_COURSE_LESSON_KEY = "KEY_UUID_COURSELESSON";
    /**
     * Set once from the extras in initBeforeCreate and sent as goods_uuid by the Alipay, wallet
     * and WeChat requests.
     */
    private String goodsUuid;

    public static final String PRICE_COURSE_LESSON_KEY = "KEY_PRICE_COURSELESSON";
    /**
     * Kept as the extra's string and only shown, never sent; initViews and the wallet, Alipay and
     * WeChat listeners format it into the labels.
     */
    private String price;

    // 商城id
    private int shopTypeId;
    //系列
    private int isCatalog;

    //是否是大师课程
    private boolean isPrettyLesson = false;

    /**
     * The shop_type_id, is_catalog and isPrettyLesson extras are read by literal keys in
     * initBeforeCreate, so only the uuid, price and month keys are exposed as constants for
     * callers.
     */
    public static final String BUY_MONTH_KEY = "KEY_BUYMOUTH";
    //购买时长（单位月）
    private int buyMonth = 12;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT: {
                    // 支付宝返回此次支付结果及加签
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // resultInfo is the JSON string that reportAliPayResult parses, so it is taken
                    // from the map before the status check decides whether to report.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //支付成功后，上报给服务器
                        reportAliPayResult(resultInfo);

                        ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                        ToastUtils.showShort("恭喜您报名成功！");

                        // finish runs right after starting the report request, without waiting for
                        // its reply; any status other than 9000 keeps the page open so the user
                        // can commit again.
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(ClassicCoursePayingActivity.this, "支付失败，请重新尝试！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case MSG_AUTH_RESULT: {
                    // Success needs both status 9000 and result code 200, so a 9000 paired with
                    // any other code still shows the failure toast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {

                        ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                        ToastUtils.showShort("授权成功！");
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能授权失败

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


    //获取支付宝的支付订单信息
    private void requestAliPayOrder() {
        // Order fields come from the extras, with enroll_uuid and delivery_address_id sent as
        // empty strings; unlike the wallet and WeChat requests, no referral_code is sent.
        b_2.<ApiResponse<AliPayOrderInfo>>f("https://www.pay-service.example/api/v1/AliPay")
                .tag(this)
                .params("shop_type_id", shopTypeId)
                .params("is_catalog", isCatalog)
                .params("goods_uuid", goodsUuid)
                .params("pay_type", "AliPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("buy_month", buyMonth)
                .execute(new JsonCallback<ApiResponse<AliPayOrderInfo>>() {
                    // 请求成功
                    @Override
                    public void b(f_2<ApiResponse<AliPayOrderInfo>> response) {

                        // The order string from the response data is handed unchanged to PayTask;
                        // nothing else from the reply is used.
                        String orderInfo = response.a().data.getOrderInfo();

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // PayTask.payV2 blocks until the Alipay flow returns, which is why
                                // it runs on a new thread; the true argument asks the SDK to show
                                // its loading view.
                                PayTask alipay = new PayTask(ClassicCoursePayingActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                // The worker thread cannot update the page, so the result map is
                                // wrapped as MSG_PAY_RESULT and handed to the main-thread handler.
                                Message msg = new Message();
                                msg.what = MSG_PAY_RESULT;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }

                    /**
                     * 未登录情况
                     */
                    @Override
                    public void a(f_2<ApiResponse<AliPayOrderInfo>> response) {

                        // Only when response.b() is 401 does anything happen: a LogoutEvent goes
                        // to e.f.a.f_2.a().a, stored login info is cleared, loggedIn is reset and
                        // a login prompt is toasted; other values pass silently. The wallet and
                        // WeChat requests repeat this same block.
                        if (response.b() == 401) {

                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();

                            loggedIn = false;

                            ToastUtils.showShort("请先登录再试");

                        }
                    }
                });
    }


    //更新选择支付类型的图标
    private void updatePayTypeIcons() {
        // Each of the four cases marks exactly one icon checked and the other three unchecked; an
        // unknown payType leaves the icons unchanged. Listeners assign payType first and call this
        // afterwards, so the icons always follow the field.
        switch (payType) {
            case 1:
                //余额支付
                walletSelectedIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
                wechatSelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                listenPswIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                break;
            case 2:
                //支付宝支付
                walletSelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelectedIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
                listenPswIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                break;
            case 3:
                //微信支付
                walletSelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelectedIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
                alipaySelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                listenPswIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                break;
            case 4:
                //听课码
                walletSelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelectedIcon.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                listenPswIcon.setImageResource(R.drawable.ic_check_circle_black_24dp);
                break;
            default:
                break;
        }
    }


    //获取余额支付的支付订单信息
    private void requestAppPay() {
        // Sends the same course fields as the Alipay order plus an empty referral_code, and the
        // reply decides only the toast.
        b_2.<ApiResponse<String>>f("https://www.pay-service.example/api/v1/AppPay")
                .tag(this)
                .params("shop_type_id", shopTypeId)
                .params("is_catalog", isCatalog)
                .params("goods_uuid", goodsUuid)
                .params("pay_type", "AppPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .params("buy_month", buyMonth)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    // 请求成功
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {

                        // The page finishes whether or not msg equals "success"; only the success
                        // toast depends on it.
                        String msg = response.a().msg;
                        if ("success".equals(msg)) {
                            ToastUtils.showShort("支付成功");
                        }
                        finish();
                    }

                    /**
                     * 未登录情况
                     */
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {

                        if (response.b() == 401) {

                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();

                            loggedIn = false;

                            ToastUtils.showShort("请先登录再试");

                        }
                    }
                });
    }

    //获取微信支付的支付订单信息
    private void requestWeChatPay() {
        b_2.<ApiResponse<WeChatPayOrderInfo>>f("https://www.pay-service.example/api/v1/WeChatPay")
                .tag(this)
                .params("shop_type_id", shopTypeId)
                .params("is_catalog", isCatalog)
                .params("goods_uuid", goodsUuid)
                .params("pay_type", "WechatPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .params("buy_month", buyMonth)
                .execute(new JsonCallback<ApiResponse<WeChatPayOrderInfo>>() {
                    // 请求成功
                    @Override
                    public void b(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        // The response data supplies every PayReq field except packageValue, which
                        // is always Sign=WXPay.
                        WeChatPayOrderInfo weChatPayOrderInfo = response.a().data;

                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = weChatPayOrderInfo.getAppid();
                        req.partnerId = weChatPayOrderInfo.getPartnerid();
                        req.prepayId = weChatPayOrderInfo.getPrepayid();
                        req.nonceStr = weChatPayOrderInfo.getNoncestr();
                        req.timeStamp = weChatPayOrderInfo.getTimestamp();
                        req.packageValue = "Sign=WXPay"; // 固定
                        req.sign = weChatPayOrderInfo.getSign();

                        wxApi.sendReq(req);

                        // finish follows sendReq at once, so this page neither waits for nor sees
                        // the WeChat payment result.
                        finish();

                    }

                    /**
                     * 未登录情况
                     */
                    @Override
                    public void a(f_2<ApiResponse<WeChatPayOrderInfo>> response) {

                        if (response.b() == 401) {

                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();

                            loggedIn = false;

                            ToastUtils.showShort("请先登录再试");

                        }
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initBeforeCreate, or those fields stay
        // null and the listener setup fails.
        return R.layout.activity_classiccourse_paying;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Needs price and both text views from initBeforeCreate, so that must run first; with
        // price "99.00" the button reads ￥ 99.00 元/ 确认支付.
        totalPriceText.setText(String.format("支付金额：￥ %s", price));
        payCommitButton.setText(String.format("￥ %s 元/ 确认支付", price));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // toolbar must already be bound by initBeforeCreate for titleBar to pad it under the
        // status bar.
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        // getInt yields 0 for a missing shop_type_id or is_catalog, getBoolean yields false for
        // isPrettyLesson, and the month falls back to 12.
        Bundle bundle = getIntent().getExtras();
        goodsUuid = bundle.getString(UUID_COURSE_LESSON_KEY);
        price = bundle.getString(PRICE_COURSE_LESSON_KEY);
        shopTypeId = bundle.getInt("shop_type_id");
        isCatalog = bundle.getInt("is_catalog");

        buyMonth = bundle.getInt(BUY_MONTH_KEY, 12);

        isPrettyLesson = bundle.getBoolean("isPrettyLesson", false);

        Log.i("Log", "uuid=" + goodsUuid + ";price=" + price + ";商城id=" + shopTypeId + ";系列=" + isCatalog + ":购买月份=" + buyMonth);

        // 关联布局文件
        usecodeText = findViewById(R.id.tv_usecode_activity_paying);
        pswEditText = findViewById(R.id.et_psw_activity_paying);

        totalPriceText = findViewById(R.id.should_paying_total);

        toolbar = findViewById(R.id.toolbar);
        toolbarBack = findViewById(R.id.toolbar_back);


        wechatSelectedIcon = findViewById(R.id.wechat_is_selected);
        alipaySelectedIcon = findViewById(R.id.alipay_is_selected);
        walletSelectedIcon = findViewById(R.id.wallet_is_selected);
        listenPswIcon = findViewById(R.id.iv_listenpsw_activity_paying);

        payCommitButton = findViewById(R.id.pay_commit);

        walletLayout = findViewById(R.id.ll_wallet);
        alipayLayout = findViewById(R.id.ll_alipay);
        wechatLayout = findViewById(R.id.ll_wechat);
        listenPswLayout = findViewById(R.id.ll_listenpsw_activity_paying);

        //仅大师系列课程显示使用码入口
        if (!isPrettyLesson || isCatalog == 0) {

            usecodeText.setVisibility(View.GONE);

        }

        usecodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes this page before opening PayByCodeActivity, which is started here with no
                // extras.
                finish();
                ActivityUtils.startActivity(PayByCodeActivity.class);
            }
        });

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
                finish();
            }
        });

        walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of the three money options restores the price label, because choosing the
                // code option replaces it with 听课码支付.
                payCommitButton.setText(String.format("￥ %s 元/ 确认支付", price));
                payType = 1;

                updatePayTypeIcons();
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payCommitButton.setText(String.format("￥ %s 元/ 确认支付", price));
                payType = 2;

                updatePayTypeIcons();
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payCommitButton.setText(String.format("￥ %s 元/ 确认支付", price));
                payType = 3;

                updatePayTypeIcons();
            }
        });

        listenPswLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payType = 4;
                payCommitButton.setText(String.format("听课码支付"));

                updatePayTypeIcons();
            }
        });

        // Tapping the code field itself selects option 4 exactly as tapping its row does, so the
        // label and icons switch to code payment.
        pswEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payType = 4;
                payCommitButton.setText(String.format("听课码支付"));

                updatePayTypeIcons();
            }
        });

        payCommitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both checks must pass: with a null token, "".equals(null) is false so the first
                // test passes, but the null test fails and LoginActivity opens; an empty token
                // fails the first test.
                if (!"".equals(UserUtils.getToken())&&UserUtils.getToken()!=null) {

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
                        case 4:
                            // The field text is trimmed, so " abc " is sent as abc; an empty field
                            // is still sent as an empty code.
                            activateCourse(pswEditText.getText().toString().trim());
                            break;
                        default:
                            requestAliPayOrder();
                            break;

                    }
                }else{
                    // This page stays open beneath LoginActivity, so after logging in the user can
                    // come back and commit again.
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }
        });

    }

    // 提交听课码
    private void activateCourse(String code) {
        // Sends only activate_code, to a different host from the payment calls; the b override
        // toasts and finishes the page.
        b_2.<ApiResponse<String>>f("https://www.course-app.example/api/v1/activatePrettyCourse")
                .tag(this)
                .params("activate_code", code)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        ToastUtils.showShort("精品课订阅成功");
                        finish();
                    }
                });
    }

    //支付宝支付成功后，上报给服务器
    private void reportAliPayResult(String result) {

        Gson gson = new Gson();
        // result is the resultInfo string from PayResult, parsed as JSON whose
        // alipay_trade_app_pay_response object supplies out_trade_no, trade_no and total_amount
        // for the report.
        AliPayResultInfo resultInfo = gson.fromJson(result, AliPayResultInfo.class);

        String out_trade_no = resultInfo.getAlipay_trade_app_pay_response().getOut_trade_no();

        b_2.<ApiResponse<String>>f("https://www.pay-service.example/api/v1/aliReturn")
                .tag(this)
                .params("out_trade_no", resultInfo.getAlipay_trade_app_pay_response().getOut_trade_no())
                .params("trade_no", resultInfo.getAlipay_trade_app_pay_response().getTrade_no())
                .params("total_amount", resultInfo.getAlipay_trade_app_pay_response().getTotal_amount())
                .execute(new JsonCallback<ApiResponse<String>>() {
                    // 请求成功
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {

                        // The reply's data string is shown as the toast text; the empty a override
                        // below drops every failure without feedback.
                        ToastUtils.showShort(response.a().data);
                    }

                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                    }
                });
    }
}
