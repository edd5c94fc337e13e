/*
 * Sells the VIP goods passed in the launching intent and lets the user choose a course as its
 * gift, paid from the wallet, by Alipay or by WeChat. initBeforeCreate reads the extras, binds the
 * views, starts loading the course list and wires each pay button. Each pay button first sends the
 * user to LoginActivity when no token is stored. Picking a course in the dialog sets courseUuid,
 * which all three pay methods require before posting an order whose parameters differ only in
 * pay_type and endpoint. The Alipay payment runs on a worker thread whose result comes back
 * through payHandler, and a success status there triggers reportAlipayResult.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.AliPayOrderInfo;
import com.daltavio.ssjywjzapp.bean.AliPayResultInfo;
import com.daltavio.ssjywjzapp.bean.AuthResult;
import com.daltavio.ssjywjzapp.bean.PayResult;
import com.daltavio.ssjywjzapp.bean.SimultCourse;
import com.daltavio.ssjywjzapp.bean.VipGoodsInfo;
import com.daltavio.ssjywjzapp.bean.WeChatPayOrderInfo;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipBuyingActivity extends BaseActivity {
    /**
     * Values for msg.what that tell payHandler what kind of map msg.obj holds; payByAlipay posts
     * PAY_FLAG.
     */
    private static final int PAY_FLAG = 1;
    private static final int AUTH_FLAG = 2;

    private EditText scoreCodeEdit;
    private Boolean isVip;
    /**
     * Stays null until a course is picked in the dialog, and every pay method refuses to send a
     * request while it is null or empty.
     */
    private String courseUuid;
    /**
     * Re-read from scoreCodeEdit each time a pay method runs, so the value sent is whatever the
     * field holds at that moment.
     */
    private String referralCode;
    private VipGoodsInfo goodsInfo;
    private LinearLayout walletPayLayout, alipayLayout, wechatLayout, selectCourseLayout;
    private LinearLayout toolbarBackLayout;
    private TextView selectedCourseView;
    /**
     * Filled by loadCourseList and indexed by the dialog's item position, so the adapter and this
     * list must stay the same list in the same order.
     */
    private ArrayList<SimultCourse> courseList = new ArrayList<>();
    /**
     * Built when the activity object is constructed; payByWechat registers the app id on it again
     * just before each request is sent.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    protected Toolbar toolbar;
//   支付宝支付
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG:
                    // msg.obj is the Map returned by PayTask.payV2 in payByAlipay; PayResult wraps
                    // it to expose the status code and the result string.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        //将支付成功结果上报给后台
                        reportAlipayResult(resultInfo);
                        // Shown right after the report request is started, without waiting for the
                        // server's answer to it.
                        Toast.makeText(VipBuyingActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(VipBuyingActivity.this, "支付失败，请重新尝试！", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case AUTH_FLAG:
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    // Success needs both conditions; a status of "9000" with any result code other
                    // than "200" still goes to the failure toast, which shows the auth code too.
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(VipBuyingActivity.this, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 授权失败
                        Toast.makeText(VipBuyingActivity.this, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    };
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar field, which is only assigned in initBeforeCreate.
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        // The intent must carry extras with a "vipGoodsInfo" parcelable, because every pay method
        // calls goodsInfo.getUuid(); a missing "isVip" key gives false.
        Bundle bundle = getIntent().getExtras();
        goodsInfo = bundle.getParcelable("vipGoodsInfo");
        isVip = bundle.getBoolean("isVip");

        scoreCodeEdit = findViewById(R.id.vip_buying_score_code);
        selectCourseLayout = findViewById(R.id.select_course);
        selectedCourseView = findViewById(R.id.selected_course);
        toolbar = findViewById(R.id.toolbar);
        toolbarBackLayout = findViewById(R.id.toolbar_back);
        walletPayLayout = findViewById(R.id.ll_wallet_vip_buy);
        alipayLayout = findViewById(R.id.ll_alipay_vip_buy);
        wechatLayout = findViewById(R.id.ll_wechat_vip_buy);

        // Started only after selectCourseLayout and selectedCourseView are bound, because its
        // response sets the click listener on one and the dialog writes into the other.
        loadCourseList();

        toolbarBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        walletPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token opens LoginActivity and returns without starting any
                // payment; the other two pay buttons repeat this exact check.
                if (UserUtils.getToken() == null || "".equals(UserUtils.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                payByAppPay();
            }
        });

        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getToken() == null || "".equals(UserUtils.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                payByAlipay();
            }
        });

        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtils.getToken() == null || "".equals(UserUtils.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                payByWechat();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_buying;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity returns to the foreground and replaces any text the course
        // dialog wrote with the stored "area_name" string, or an empty string when none is stored;
        // courseUuid is left as it was.
        selectedCourseView.setText(SPUtils.getInstance().getString("area_name", ""));
    }

    //加载课程列表
    private void loadCourseList() {
        // Requests only page 1 for course_type_id 1, so the dialog can offer no more than that one
        // page of courses.
        b_2.<ApiResponse<List<SimultCourse>>>f("https://www.app.example/api/v1/getCourseListByType")
                .tag(this)
                .params("page", 1)
                .params("course_type_id", 1)
                .execute(new JsonCallback<ApiResponse<List<SimultCourse>>>() {
                    @Override
                    public void b(f_2<ApiResponse<List<SimultCourse>>> response) {
                        // The selector gets its click listener only here, after the course data
                        // has arrived and been appended to courseList.
                        courseList.addAll(response.a().data);
                        selectCourseLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shows courseList in a centred three-column grid;
                                // setCancelable(false) means the dialog closes only when an item
                                // is clicked.
                                DialogPlus.newDialog(VipBuyingActivity.this)
                                        .setAdapter(new CourseSelectAdapter(VipBuyingActivity.this, courseList))
                                        .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                                // The position indexes courseList directly, which
                                                // works because the adapter was built from this same
                                                // list.
                                                courseUuid = courseList.get(position).getUuid();
                                                selectedCourseView.setText("您选择了：" + courseList.get(position).getTitle());
                                                dialog.dismiss();
                                            }
                                        })
                                        .setContentHolder(new com.orhanobut.dialogplus.GridHolder(3))
                                        .setGravity(Gravity.CENTER)
                                        .setCancelable(false)
                                        .create()
                                        .show();
                            }
                        });
                    }

                    @Override
                    public void a(f_2<ApiResponse<List<SimultCourse>>> response) {

                    }
                });
    }

    // 钱包支付
    private void payByAppPay() {
        // Trimmed, so a field that holds only spaces is sent as an empty referral_code.
        referralCode = scoreCodeEdit.getText().toString().trim();
        // Without a chosen course, no request is sent; a blue toast asks the user to pick a course
        // instead.
        if (courseUuid != null && !"".equals(courseUuid)) {
            // goods_uuid names the VIP goods and gift_goods_uuid the chosen course; enroll_uuid
            // and delivery_address_id are always sent empty.
            b_2.<ApiResponse<String>>f("https://www.app.example/api/v1/AppPay")
                    .tag(this)
                    .params("shop_type_id", 6)
                    .params("is_catalog", 1)
                    .params("goods_uuid", goodsInfo.getUuid())
                    .params("pay_type", "AppPay")
                    .params("enroll_uuid", "")
                    .params("delivery_address_id", "")
                    .params("referral_code", referralCode)
                    .params("gift_shop_type_id", 6)
                    .params("gift_goods_uuid", courseUuid)
                    .execute(new JsonCallback<ApiResponse<String>>() {
                        @Override
                        public void a(f_2<ApiResponse<String>> response) {
                            // Only status 401 is handled: the code passes a new LogoutEvent to
                            // e.f.a.f_2.a().a, clears the stored login, resets the inherited
                            // loggedIn flag and asks the user to log in. Any other status gives no
                            // feedback.
                            if (response.b() == 401) {
                                e.f.a.f_2.a().a(new LogoutEvent());
                                UserUtils.clearLoginInfo();
                                loggedIn = false;
                                ToastUtils.showShort("请先登录再试");
                            }
                        }

                        @Override
                        public void b(f_2<ApiResponse<String>> response) {
                            // setBgColor changes ToastUtils' shared style, so later toasts keep
                            // the black background until something sets it again; the server's msg
                            // is shown and then the activity closes.
                            ToastUtils.setBgColor(getResources().getColor(R.color.black));
                            ToastUtils.showShort(response.a().msg);

                            finish();
                        }
                    });
        } else {
            ToastUtils.setBgColor(getResources().getColor(R.color.Blue));
            ToastUtils.showShort("请选择一个课程");
        }
    }

    //微信支付
    private void payByWechat() {
        referralCode = scoreCodeEdit.getText().toString().trim();
        if (courseUuid != null && !"".equals(courseUuid)) {
            // Same order parameters as the wallet payment except pay_type; the response carries
            // the signed fields that WeChat needs to start payment.
            b_2.<ApiResponse<WeChatPayOrderInfo>>f("https://www.app.example/api/v1/WeChatPay")
                    .params("shop_type_id", 6)
                    .params("is_catalog", 1)
                    .params("goods_uuid", goodsInfo.getUuid())
                    .params("pay_type", "WechatPay")
                    .params("enroll_uuid", "")
                    .params("delivery_address_id", "")
                    .params("referral_code", referralCode)
                    .params("gift_shop_type_id", 6)
                    .params("gift_goods_uuid", courseUuid)
                    .execute(new JsonCallback<ApiResponse<WeChatPayOrderInfo>>() {
                        @Override
                        public void a(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                            if (response.b() == 401) {
                                e.f.a.f_2.a().a(new LogoutEvent());
                                UserUtils.clearLoginInfo();
                                loggedIn = false;
                                ToastUtils.showShort("请登录后再试");
                            }
                        }

                        @Override
                        public void b(f_2<ApiResponse<WeChatPayOrderInfo>> response) {

                            // Each server field is copied into PayReq unchanged, and packageValue
                            // is fixed to "Sign=WXPay", because sign was computed over these
                            // values and must match them exactly.
                            WeChatPayOrderInfo weChatPayOrderInfo = response.a().data;
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            PayReq request = new PayReq();
                            request.appId = weChatPayOrderInfo.getAppid();
                            request.partnerId = weChatPayOrderInfo.getPartnerid();
                            request.prepayId = weChatPayOrderInfo.getPrepayid();
                            request.nonceStr = weChatPayOrderInfo.getNoncestr();
                            request.timeStamp = weChatPayOrderInfo.getTimestamp();
                            request.packageValue = "Sign=WXPay";
                            request.sign = weChatPayOrderInfo.getSign();
                            // Hands the request to the WeChat app; this class never receives the
                            // payment outcome afterwards.
                            wxApi.sendReq(request);

                        }
                    });
        } else {
            ToastUtils.setBgColor(getResources().getColor(R.color.Blue));
            ToastUtils.showShort("请选择一个课程");
        }
    }

    // 支付宝支付
    private void payByAlipay() {
        referralCode = scoreCodeEdit.getText().toString().trim();
        if (courseUuid != null && !"".equals(courseUuid)) {
            // Same order parameters with pay_type "AliPay"; the response data supplies the order
            // string that PayTask needs.
            b_2.<ApiResponse<AliPayOrderInfo>>f("https://www.app.example/api/v1/AliPayVip")
                    .tag(this)
                    .params("shop_type_id", 6)
                    .params("is_catalog", 1)
                    .params("goods_uuid", goodsInfo.getUuid())
                    .params("pay_type", "AliPay")
                    .params("enroll_uuid", "")
                    .params("delivery_address_id", "")
                    .params("referral_code", referralCode)
                    .params("gift_shop_type_id", 6)
                    .params("gift_goods_uuid", courseUuid)
                    .execute(new JsonCallback<ApiResponse<AliPayOrderInfo>>() {
                        @Override
                        public void a(f_2<ApiResponse<AliPayOrderInfo>> response) {
                            if (response.b() == 401) {
                                e.f.a.f_2.a().a(new LogoutEvent());
                                UserUtils.clearLoginInfo();
                                loggedIn = false;
                                ToastUtils.showShort("请登录后再试");
                            }
                        }

                        @Override
                        public void b(f_2<ApiResponse<AliPayOrderInfo>> response) {
                            // Declared final so the anonymous Runnable can capture it.
                            final String orderInfo = response.a().data.getOrderInfo();
                            final Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(VipBuyingActivity.this);
                                    // payV2 blocks until the user finishes in Alipay, which is why
                                    // it runs on payThread and not on the main thread.
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Log.i("msp", result.toString());

                                    // Results cannot be shown from this worker thread, so the map
                                    // is posted to payHandler tagged PAY_FLAG.
                                    Message msg = new Message();
                                    msg.what = PAY_FLAG;
                                    msg.obj = result;
                                    payHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    });
        } else {
            ToastUtils.setBgColor(getResources().getColor(R.color.Blue));
            ToastUtils.showShort("请选择一个课程");
        }
    }

    //支付宝支付结果上报
    private void reportAlipayResult(String resultInfo) {
        // resultInfo is the JSON string from PayResult.getResult(); if it lacks
        // alipay_trade_app_pay_response, Gson leaves that field null and the next line throws.
        AliPayResultInfo aliPayResultInfo = new Gson().fromJson(resultInfo, com.daltavio.ssjywjzapp.bean.AliPayResultInfo.class);
        String outTradeNo = aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no();
        // Sends the merchant order number, the Alipay trade number and the total amount taken from
        // the parsed sync response.
        b_2.<ApiResponse<String>>f("https://www.app.example/api/v1/aliReturn")
                .tag(this)
                .params("out_trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no())
                .params("trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getTrade_no())
                .params("total_amount", aliPayResultInfo.getAlipay_trade_app_pay_response().getTotal_amount())
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // Here the check is on the response text "Unauthorized", not on status
                        // 401. On a match only the LogoutEvent is posted; the stored login is left
                        // in place.
                        String result = response.i();
                        if ("Unauthorized".equals(result)) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // On success the server's data string itself is shown as the toast text.
                        ToastUtils.showShort(response.a().data);
                    }
                });
    }

}
