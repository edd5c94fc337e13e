/*
 * Shows a course's picture, title and price, lets the user pick one of three payment channels, and
 * buys the course. The price is the VIP or regular one, chosen from the intent extras.
 * initBeforeCreate reads the extras, binds the views and wires the click listeners. The chosen
 * channel lives in payType, which the three option rows set and updatePayTypeIcons draws. The buy
 * button opens LoginActivity when no token is stored; otherwise it calls the order endpoint for
 * that channel: wallet pay ends with a toast, WeChat pay hands a PayReq to the WeChat SDK, and
 * AliPay runs its SDK on a worker thread and returns through resultHandler, which reports a
 * success to the server via saveAliPayResult.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import e.e.a.b_2;
import e.e.a.m.f_2;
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
import com.daltavio.ssjywjzapp.bean.WeChatPayOrderInfo;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * The course, picture and VIP flag come from the launching intent, so the screen can't be opened
 * without those extras.
 */
public class CourseSubscribingActivity extends BaseActivity {
    protected Toolbar toolbar;
    private LinearLayout toolbarBack;
    private ImageView titleImage;
    private TextView titleText;
    private TextView priceText;
    private Button payButton;
    private SimultCourse course;
    private String uuid;
    private Boolean isVip;
    private String topPicture;
    private ImageView walletSelected;
    private ImageView alipaySelected;
    private ImageView wechatSelected;
    private LinearLayout walletLayout;
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;
    private Button buyButton;
    /**
     * Starts at 2, so AliPay is the channel used if the user never taps an option row. The buy
     * click's default branch also falls back to AliPay for any value outside 1 to 3.
     */
    private int payType=2; // 1 AppPay、2 AliPay、3 WechatPay
    private IWXAPI wxApi;
    /**
     * The two message codes resultHandler switches on; payByAliPay's worker thread posts
     * MSG_PAY_RESULT with the SDK's result map.
     */
    private static final int MSG_PAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;

    /**
     * A Handler made with the no-argument constructor is bound to the looper of the thread that
     * creates it, here the activity's main thread. Results posted from the AliPay worker thread
     * are therefore handled where Toasts and further network calls can be made.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // The cast holds because payByAliPay sets msg.obj to the Map returned by payV2
                    // for this message code.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // resultInfo is the raw result string that saveAliPayResult later parses as
                    // JSON, so it is only passed on in the success branch.
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功后向服务器提交支付返回值
                        saveAliPayResult(resultInfo);
                        Toast.makeText(CourseSubscribingActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CourseSubscribingActivity.this, "支付失败，请重新尝试！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case MSG_AUTH_RESULT:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultCode = authResult.getResultCode();

                    // Both checks must pass: a status of "9000" with any result code other than
                    // "200" still falls into the failure toast.
                    if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(resultCode, "200")) {
                        Toast.makeText(CourseSubscribingActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(CourseSubscribingActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
                default:
                    break;
            }
        };
    };


    /**
     * Wallet payment. It sends the same parameters as the AliPay and WeChat requests except
     * pay_type, and needs no SDK step. When the callback's b method runs, it shows the msg field
     * of response.a() on a black toast and closes the page.
     */
    private void payByAppPay() {
        // shop_type_id and is_catalog are fixed values, and goods_uuid comes from the parcelled
        // course. enroll_uuid, delivery_address_id and referral_code go out as empty strings, not
        // left out.
        b_2.<ApiResponse<String>>f("https://www.course-shop.example/api/v1/AppPay")
                .tag(this)
                .params("shop_type_id", 6)
                .params("is_catalog",1)
                .params("goods_uuid", course.getUuid())
                .params("pay_type", "AppPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        ToastUtils.setBgColor(getResources().getColor(R.color.black));
                        ToastUtils.showShort(response.a().msg);
                        // Finishing returns the user to the previous screen right after the
                        // message, whatever that message says.
                        finish();
                    }


                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // Only a 401 is handled here; other failures show nothing. The logout
                        // clears the stored user and the loggedIn flag inherited from
                        // BaseActivity, so the next buy tap goes to LoginActivity.
                        if (response.b() == 401) {
                            // 发送错误退登
                            EventBus.getDefault().post(new LogoutEvent());
                            UserUtils.logout();
                            loggedIn = false;
                            ToastUtils.showShort("请先登录再试");
                        }
                    }
                });



    }

    /**
     * Requests a WeChat order for the course, then copies the returned order fields into a PayReq
     * and passes it to wxApi.sendReq. This activity doesn't read the payment outcome.
     */
    private void payByWeChat(){
        b_2.<ApiResponse<WeChatPayOrderInfo>>f("https://www.course-shop.example/api/v1/WeChatPay")
                .tag(this)
                .params("shop_type_id", 6)
                .params("is_catalog",1)
                .params("goods_uuid", course.getUuid())
                .params("pay_type", "WechatPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<WeChatPayOrderInfo>>() {
                    @Override
                    public void b(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        WeChatPayOrderInfo payOrderInfo = response.a().data;
                        // wxApi must already exist from initBeforeCreate. It is registered with
                        // the same app id that createWXAPI received there before the request is
                        // sent.
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = payOrderInfo.getAppid();
                        req.partnerId = payOrderInfo.getPartnerid();
                        req.prepayId = payOrderInfo.getPrepayid();
                        req.nonceStr = payOrderInfo.getNoncestr();
                        req.timeStamp = payOrderInfo.getTimestamp();
                        // The package value is a fixed literal, not taken from the server reply
                        // like the other PayReq fields.
                        req.packageValue = "Sign=WXPay";
                        req.sign = payOrderInfo.getSign();
                        wxApi.sendReq(req);
                    }

                    @Override
                    public void a(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        if (response.b() == 401) {
                            // 发送错误退登
                            EventBus.getDefault().post(new LogoutEvent());
                            UserUtils.logout();
                            loggedIn = false;
                            ToastUtils.showShort("请重新登录后再试");
                        }
                    }
                });
    }

    /**
     * Gets a signed order string from the server, then runs the AliPay SDK off the main thread.
     * The SDK's result map comes back as MSG_PAY_RESULT to resultHandler, which shows the outcome
     * and calls saveAliPayResult on success.
     */
    private void payByAliPay() {
        b_2.<ApiResponse<AliPayOrderInfo>>f("https://www.course-shop.example/api/v1/AliPay")
                .tag(this)
                .params("shop_type_id", 6)
                .params("is_catalog",1)
                .params("goods_uuid", course.getUuid())
                .params("pay_type", "AliPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .execute(new JsonCallback<ApiResponse<AliPayOrderInfo>>() {
                    @Override
                    public void b(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // The string is final so the anonymous Runnable below can capture it.
                        final String orderInfo = response.a().data.getOrderInfo();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(CourseSubscribingActivity.this);
                                // payV2 blocks until the AliPay flow ends and returns its result
                                // as a map, which is why this runs on the worker thread started
                                // below and not in the callback.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                // The message carries the result map from the worker thread to
                                // resultHandler on the main thread.
                                Message msg = new Message();
                                msg.what = MSG_PAY_RESULT;
                                msg.obj = result;
                                resultHandler.sendMessage(msg);
                            }
                        };

                        // 在子线程中调用支付
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void a(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        // Unlike the wallet and WeChat handlers, this one tests the text from
                        // response.i() rather than response.b() == 401. It only broadcasts
                        // LogoutEvent, without calling UserUtils.logout or clearing loggedIn.
                        if("Unauthorized".equals(response.i())){
                            //通知其它需要退出登录的页面进行退登
                            EventBus.getDefault().post(new LogoutEvent());
                            ToastUtils.showShort("请重新登录后再试");
                        }
                    }
                });
    }

    // 报名（申请报名）
    private void enrollCourse(){
        // Sends the enrollment request with user_uuid and relation_child as empty strings. When b
        // runs it opens ActionPayingActivity; when a runs it shows a retry toast.
        b_2.<ApiResponse<Void>>f("https://www.course-shop.example/api/v1/enroll")
                .params("user_uuid","")
                .params("relation_child","")
                .execute(new JsonCallback<ApiResponse<Void>>() {
                    @Override
                    public void a(f_2<ApiResponse<Void>> response) {
                        // The parent JsonCallback's handling runs first, before this screen's own
                        // logout and toast.
                        super.a(response);
                        if (response.b() == 401) {
                            // 发送错误退登
                            EventBus.getDefault().post(new LogoutEvent());
                            UserUtils.logout();
                            loggedIn = false;
                            ToastUtils.showShort("请重新登录后再试");
                        }
                        // This toast runs on every failure, including right after the 401 branch,
                        // so a 401 shows two messages in a row.
                        ToastUtils.showShort("请重新提交一次："+response.i());
                    }

                    @Override
                    public void b(f_2<ApiResponse<Void>> response) {
                        Intent intent = new Intent(CourseSubscribingActivity.this, ActionPayingActivity.class);
                        Bundle bundle = new Bundle();
                        // The bundle is empty, so ActionPayingActivity receives no course data
                        // through these extras.
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }

    // 根据支付方式更新图标
    private void updatePayTypeIcons(){
        // Exactly one of the three indicators gets the check icon for payType 1, 2 or 3; any other
        // value leaves the icons unchanged.
        switch (payType){
            case 1: // 钱包支付
                walletSelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                break;
            case 2: // 支付宝支付
                walletSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                break;
            case 3: // 微信支付
                walletSelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                wechatSelected.setImageResource(R.drawable.ic_check_circle_black_24dp);
                alipaySelected.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp);
                break;
        }
    }

    private void enrollCourseNow() {
        enrollCourse();
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleText.setText(course.getTitle());
        // Glide loads the picture URL from the top_picture extra asynchronously into the header
        // image.
        Glide.with(this).load(topPicture).into(titleImage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_subscribing;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        // The launching intent must carry extras: "course" as a Parcelable, plus "uuid" and
        // "top_picture" strings. A missing "is_vip" defaults to false, so the regular price is
        // shown.
        Bundle bundle = getIntent().getExtras();
        uuid = bundle.getString("uuid");
        topPicture = bundle.getString("top_picture");
        isVip = bundle.getBoolean("is_vip", false);
        course = bundle.getParcelable("course");

        toolbar = findViewById(R.id.toolbar);
        toolbarBack = findViewById(R.id.toolbar_back);

        titleImage = findViewById(R.id.course_title_picture);
        titleText = findViewById(R.id.course_title);
        priceText = findViewById(R.id.course_price);
        wechatSelected = findViewById(R.id.wechat_is_selected);
        alipaySelected = findViewById(R.id.alipay_is_selected);
        walletSelected = findViewById(R.id.wallet_is_selected);
        buyButton=findViewById(R.id.course_buy_commit);

        walletLayout = findViewById(R.id.ll_wallet);
        alipayLayout = findViewById(R.id.ll_alipay);
        wechatLayout = findViewById(R.id.ll_wechat);

        // isVip is a Boolean boxed from getBoolean, so it is never null here. If the VIP wallet
        // price is 99, the label reads "￥：99元" and the button "99元/立即开通"; non-VIP users see the
        // regular wallet price in the same format.
        if(isVip){
            priceText.setText(String.format("￥：%s元",course.getVip_wallet_price()));
            buyButton.setText(String.format("%s元/立即开通",course.getVip_wallet_price()));
        }else {
            priceText.setText(String.format("￥：%s元",course.getWallet_price()));
            buyButton.setText(String.format("%s元/立即开通",course.getWallet_price()));
        }

        toolbarBack.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // onBackPressed normally finishes the activity itself; finish is called as well so
                // the page closes either way.
                onBackPressed();
                finish();
            }
        });

        walletLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Each option row stores its channel code and redraws all three indicators, so
                // only the last tap counts when the buy button is pressed.
                payType = 1;
                updatePayTypeIcons();
            }
        });
        alipayLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                payType = 2;
                updatePayTypeIcons();
            }
        });
        wechatLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                payType = 3;
                updatePayTypeIcons();
            }
        });

        // Created once per screen; payByWeChat relies on this instance and registers the app on it
        // before each request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // 开通
        buyButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The empty-string test comes first because "".equals(null) is false, so a null
                // token still reaches the == null check and opens LoginActivity. No order request
                // is sent in that case.
                if("".equals(UserUtils.getToken()) || UserUtils.getToken()==null){
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // Dispatches on the channel chosen by the option rows. Each branch starts an
                    // independent network request, so repeated taps can start several orders.
                    switch (payType) {
                        case 1: // 钱包支付
                            payByAppPay();
                            break;
                        case 2: // 支付宝支付
                            payByAliPay();
                            break;
                        case 3: // 微信支付
                            payByWeChat();
                            break;
                        default:
                            payByAliPay();
                            break;
                    }
                }
            }
        });
    }


    /**
     * Called from resultHandler only after AliPay reports "9000". It parses the SDK's result
     * string with Gson into AliPayResultInfo, then posts out_trade_no, trade_no and total_amount
     * from alipay_trade_app_pay_response to the aliReturn endpoint. If resultInfo lacks that
     * nested object, the getter returns null and the next line throws.
     */
    private void saveAliPayResult(String resultInfo) {
        Gson gson = new Gson();
        AliPayResultInfo aliPayResultInfo = gson.fromJson(resultInfo,AliPayResultInfo.class);
        String outTradeNo = aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no();
        // 向服务器提交订单状态信息
        b_2.<ApiResponse<String>>f("https://www.course-shop.example/api/v1/aliReturn")
                .tag(this)
                .params("out_trade_no",aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no())
                .params("trade_no",aliPayResultInfo.getAlipay_trade_app_pay_response().getTrade_no())
                .params("total_amount",aliPayResultInfo.getAlipay_trade_app_pay_response().getTotal_amount())
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // When b runs, the data field of response.a() is shown as the toast text.
                        ToastUtils.showShort(response.a().data);
                    }

                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        // Uses the same "Unauthorized" text check as payByAliPay's failure
                        // handler, and only broadcasts LogoutEvent.
                        if("Unauthorized".equals(response.i())){
                            //通知其它需要退出登录的页面进行退登
                            EventBus.getDefault().post(new LogoutEvent());
                            ToastUtils.showShort("请重新登录后再试");
                        }
                    }
                });
    }
}
