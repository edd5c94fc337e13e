/*
 * Runs the VIP membership screen: it lists the membership benefits, shows the signed-in user's
 * account and course-power expiry, and lets them buy or renew VIP. initBeforeCreate always starts
 * loadVipPowers; only when loggedIn is set does it call loadUserInfo, which caches profile fields
 * in SPUtils and then calls loadVipGoods. That chain matters because loadVipGoods reads the cached
 * is_vip flag to choose the button: renewal opens a three-way payment dialog, while a first
 * purchase hands vipGoodsInfo to VipBuyingActivity. Alipay payment runs on a worker thread and
 * posts its result to resultHandler, which on the 9000 status reports the trade back to the
 * server. Every request's 401 handling clears the stored login and the shared loggedIn flag.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ListHolder;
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
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.bean.VipGoodsInfo;
import com.daltavio.ssjywjzapp.bean.VipPower;
import com.daltavio.ssjywjzapp.bean.WeChatPayOrderInfo;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.third.StateButton;
import com.daltavio.ssjywjzapp.utils.UserUtils;
import com.daltavio.ssjywjzapp.widget.VipPowerItem;

import e.e.a.b_2;
import e.e.a.m.f_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VIPActivity extends BaseActivity {

    /**
     * Values for Message.what: payWithAliPay's worker thread sends MSG_ALI_PAY, and
     * resultHandler.handleMessage switches on both values.
     */
    private static final int MSG_ALI_PAY = 1;
    private static final int MSG_ALI_AUTH = 2;

    /**
     * Appended to by loadVipPowers' success override and read by addPowerItems; nothing in this
     * class removes entries.
     */
    private ArrayList<VipPower> vipPowers = new ArrayList<>();
    protected Toolbar toolbar;

    private LinearLayout toolbarBackLayout, vipPowerLayout;
    private TextView userAccountText, vipDuringText, vipPriceText;
    private StateButton buyVipButton;
    /**
     * Null until loadVipGoods succeeds. The listeners that reach the three pay methods, or
     * VipBuyingActivity, are attached in that same success override right after this is assigned,
     * so those paths always see a non-null value.
     */
    private VipGoodsInfo vipGoodsInfo;

    private View contentView;
    //添加微信api。
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

    private static final int UNUSED_LIMIT = 20;
    private int unusedCounter;
    private boolean unusedFlag;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar
                .titleBar(toolbar)
                .init();
    }

    /**
     * Adds one full-width, wrap-height VipPowerItem per entry in vipPowers, then a 300-pixel
     * spacer view (LayoutParams sizes are in pixels). For example, 4 powers add 5 children to
     * vipPowerLayout.
     */
    private void addPowerItems(){
        for (int i = 0; i < vipPowers.size(); i++){
            VipPowerItem vipPowerItem = new VipPowerItem(this);
            vipPowerItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            vipPowerItem.setmTitle(vipPowers.get(i).getTitle());
            vipPowerItem.setmDesc(vipPowers.get(i).getDescription());
            vipPowerLayout.addView(vipPowerItem);
        }
        View emptyView = new View(VIPActivity.this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
        emptyView.setLayoutParams(layoutParams);
        vipPowerLayout.addView(emptyView);
    }

    /**
     * Requests an order with pay_type AppPay. The other two pay methods send the same fixed
     * parameter set and differ only in URL and pay_type. There is no client-side payment step
     * here: a successful reply only shows the server's msg and closes the screen.
     */
    private void buyWithAppPay(){
        b_2.<ApiResponse<String>>f("https://www.course-app.example/api/v1/AppPayVip")
                .tag(this)
                .params("shop_type_id", 6)
                .params("is_catalog", 1)
                .params("goods_uuid", vipGoodsInfo.getUuid())
                .params("pay_type", "AppPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .params("gift_shop_type_id", "")
                .params("gift_goods_uuid", "")
                .execute(new JsonCallback<ApiResponse<String>>() {
                    // When response.b() equals 401, passes a LogoutEvent to e.f.a.f_2.a().a,
                    // clears stored login info, resets loggedIn and asks the user to log in; any
                    // other value does nothing. Each request in this class except
                    // reportAliPayResult repeats this pattern.
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        if (response.b() == 401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请先登录再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // Sets a black toast background before showing the server's msg. The
                        // activity then finishes whatever that message says.
                        ToastUtils.setBgColor(VIPActivity.this.getResources().getColor(R.color.black));
                        ToastUtils.showShort(response.a().msg);
                        VIPActivity.this.finish();
                    }
                });
    }

    /**
     * Fetches WeChat prepay fields from the server and copies them unchanged into a PayReq.
     * Nothing in this class waits for the outcome after sendReq.
     */
    private void payWithWeChat(){
        b_2.<ApiResponse<WeChatPayOrderInfo>>f("https://www.course-app.example/api/v1/WeChatPayVip")
                .params("shop_type_id", 6)
                .params("is_catalog", 1)
                .params("goods_uuid", vipGoodsInfo.getUuid())
                .params("pay_type", "WechatPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .params("gift_shop_type_id", "")
                .params("gift_goods_uuid", "")
                .execute(new JsonCallback<ApiResponse<WeChatPayOrderInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        if (response.b() == 401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<WeChatPayOrderInfo>> response) {
                        WeChatPayOrderInfo weChatPayOrderInfo = response.a().data;
                        // registerApp runs on every successful reply, before sendReq, so the
                        // request is always made through a registered IWXAPI.
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");

                        PayReq request = new PayReq();
                        request.appId = weChatPayOrderInfo.getAppid();
                        request.partnerId = weChatPayOrderInfo.getPartnerid();
                        request.prepayId = weChatPayOrderInfo.getPrepayid();
                        request.nonceStr = weChatPayOrderInfo.getNoncestr();
                        request.timeStamp = weChatPayOrderInfo.getTimestamp();
                        // packageValue is not sent by the server; it is the fixed "Sign=WXPay"
                        // value of the WeChat app-pay request.
                        request.packageValue = "Sign=WXPay";
                        request.sign = weChatPayOrderInfo.getSign();
                        wxApi.sendReq(request);
                    }
                });
    }

    /**
     * The server returns a signed orderInfo string that goes straight to the Alipay SDK. payV2
     * blocks until the user finishes in Alipay, so it runs on a new thread, and the result map
     * travels back to the main thread through resultHandler.
     */
    private void payWithAliPay(){
        b_2.<ApiResponse<AliPayOrderInfo>>f("https://www.course-app.example/api/v1/AliPayVip")
                .tag(this)
                .params("shop_type_id", 6)
                .params("is_catalog", 1)
                .params("goods_uuid", vipGoodsInfo.getUuid())
                .params("pay_type", "AliPay")
                .params("enroll_uuid", "")
                .params("delivery_address_id", "")
                .params("referral_code", "")
                .params("gift_shop_type_id", "")
                .params("gift_goods_uuid", "")
                .execute(new JsonCallback<ApiResponse<AliPayOrderInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        if (response.b() == 401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<AliPayOrderInfo>> response) {
                        final String orderInfo = response.a().data.getOrderInfo();
                        //新建任务
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(VIPActivity.this);
                                // The second argument, true, lets the SDK show its own loading
                                // indicator while it starts.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                // Views can't be touched from this worker thread, so the map is
                                // wrapped in a Message tagged MSG_ALI_PAY for resultHandler.
                                Message msg = new Message();
                                msg.what = MSG_ALI_PAY;
                                msg.obj = result;
                                resultHandler.sendMessage(msg);
                            }
                        };

                        //开启线程
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                });
    }

    /**
     * On success, shows the phone number and compares end_vip with the current time. If end_vip is
     * in the past, it shows the not-a-member text and stores is_vip false; otherwise it shows
     * end_course_power (a different field) and stores true. It caches the profile in SPUtils, then
     * calls loadVipGoods last so that is_vip is written before it is read.
     */
    private void loadUserInfo(){
        b_2.<ApiResponse<UserInformation>>f("https://www.course-app.example/api/v1/user_center")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<UserInformation>>() {
                    @Override
                    public void a(f_2<ApiResponse<UserInformation>> response) {
                        if (response.b() == 401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<UserInformation>> response) {
                        UserInformation userInformation = response.a().data;
                        userAccountText.setText(userInformation.getPhone());
                        Date endVipDate = TimeUtils.string2Date(userInformation.getEnd_vip());
                        if (endVipDate.before(TimeUtils.getNowDate())){
                            vipDuringText.setText("您还不是我们的同步课学员");
                        }else {
                            vipDuringText.setText("您的同步课权益截止于：" + userInformation.getEnd_course_power());
                        }
                        SPUtils.getInstance().put("user_uuid", userInformation.getUuid());
                        SPUtils.getInstance().put("can_refer", userInformation.getCan_refer());
                        SPUtils.getInstance().put("name", userInformation.getName());
                        SPUtils.getInstance().put("phone", userInformation.getPhone());
                        SPUtils.getInstance().put("bought_course", userInformation.getBought_course());
                        SPUtils.getInstance().put("is_binding_alipay", userInformation.getIs_binding_alipay());
                        SPUtils.getInstance().put("is_binding_wechat", userInformation.getIs_binding_wechat());
                        if (endVipDate.before(new Date())){
                            SPUtils.getInstance().put("is_vip", false);
                        }else {
                            SPUtils.getInstance().put("is_vip", true);
                        }
                        SPUtils.getInstance().put("level", userInformation.getLevel());
                        loadVipGoods();
                    }
                });
    }

    /**
     * Runs for guests and signed-in users alike. The success override appends the returned list
     * and renders it with addPowerItems.
     */
    private void loadVipPowers(){
        b_2.<ApiResponse<List<VipPower>>>f("https://www.course-app.example/api/v1/getVipPower")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<List<VipPower>>>() {
                    @Override
                    public void a(f_2<ApiResponse<List<VipPower>>> response) {
                        if (response.b() == 401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<List<VipPower>>> response) {
                        vipPowers.addAll(response.a().data);
                        addPowerItems();
                    }
                });
    }

    /**
     * Called only from loadUserInfo's success, so guests never get goods info and their button
     * keeps the login-prompt listener. The is_vip flag cached just before picks one of two
     * branches.
     */
    private void loadVipGoods(){
        b_2.<ApiResponse<VipGoodsInfo>>f("https://www.course-app.example/api/v1/getVip")
                .tag(this)
                .params("page", 1)
                .params("course_type_id",1)
                .execute(new JsonCallback<ApiResponse<VipGoodsInfo>>() {
                    @Override
                    public void a(f_2<ApiResponse<VipGoodsInfo>> response) {
                        if (response.b() == 401){
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLoginInfo();
                            loggedIn = false;
                            ToastUtils.showShort("请登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<VipGoodsInfo>> response) {
                        vipGoodsInfo = response.a().data;
                        // getBoolean defaults to false, so a missing preference is treated as not
                        // VIP.
                        Boolean isVip = SPUtils.getInstance().getBoolean("is_vip", false);
                        if (isVip){
                            // Members see vip_market_price and a renewal label; non-members see
                            // market_price in the else branch.
                            vipPriceText.setText(String.format("价值：￥%s元", vipGoodsInfo.getVip_market_price()));
                            buyVipButton.setText("续费VIP");
                            buyVipButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogPlus dialog = DialogPlus.newDialog(VIPActivity.this)
                                            .setAdapter(new VipPayDialogAdapter(VIPActivity.this))
                                            .setOnItemClickListener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                                    // The token is re-checked on each tap. With no token
                                                    // the login screen opens and the dialog stays open,
                                                    // because dismiss runs only in the else branch.
                                                    if ("".equals(UserUtils.getToken()) || UserUtils.getToken() == null){
                                                        ActivityUtils.startActivity(LoginActivity.class);
                                                    }else {
                                                        // position indexes VipPayDialogAdapter's rows: 0
                                                        // calls buyWithAppPay, 1 payWithAliPay, 2
                                                        // payWithWeChat. Any other index only dismisses the
                                                        // dialog.
                                                        switch (position){
                                                            case 0:
                                                                buyWithAppPay();
                                                                break;
                                                            case 1:
                                                                payWithAliPay();
                                                                break;
                                                            case 2:
                                                                payWithWeChat();
                                                                break;
                                                            default:break;
                                                        }
                                                        dialog.dismiss();
                                                    }
                                                }
                                            })
                                            .setContentHolder(new ListHolder())
                                            .setGravity(Gravity.BOTTOM)
                                            .setCancelable(false)
                                            .create();
                                    dialog.show();
                                }
                            });
                        }else {
                            vipPriceText.setText(String.format("价值：￥%s元", vipGoodsInfo.getMarket_price()));
                            buyVipButton.setText("购买VIP");
                            buyVipButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // A first purchase is not paid on this screen: the goods
                                    // parcelable and isVip=false go to VipBuyingActivity.
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isVip", false);
                                    bundle.putParcelable("vipGoodsInfo", vipGoodsInfo);
                                    ActivityUtils.startActivity(bundle, VipBuyingActivity.class);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);
        toolbarBackLayout = findViewById(R.id.toolbar_back);
        vipPowerLayout = findViewById(R.id.ll_vip_power);
        userAccountText = findViewById(R.id.user_account);
        vipDuringText = findViewById(R.id.vip_during);
        vipPriceText = findViewById(R.id.vip_price);
        buyVipButton = findViewById(R.id.to_buy_vip);

        toolbarBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VIPActivity.this.onBackPressed();
                VIPActivity.this.finish();
            }
        });

        if (!loggedIn){
            userAccountText.setText("您还没有登录");
            vipDuringText.setText("您的同步课权益截止于：游客不可见");
            buyVipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        ToastUtils.showShort("请登录后再试");
                }
            });
        }else {
            loadUserInfo();
        }

        // Runs outside the branch, so the benefits list loads for guests and signed-in users
        // alike.
        loadVipPowers();
    }

    /**
     * Built with the no-argument constructor while the activity is created, so handleMessage runs
     * on that thread's looper and may update views. The anonymous subclass holds a reference to
     * the activity, which the lint suppression covers.
     */
    @SuppressLint("HandlerLeak")
    private Handler resultHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MSG_ALI_PAY:
                    // msg.obj is the Map returned by payV2, so this unchecked cast matches what
                    // payWithAliPay sends.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" reports the result text to the server. The success toast
                    // shows at once, without waiting for that report to finish.
                    if (TextUtils.equals(resultStatus, "9000")){
                        reportAliPayResult(resultInfo);

                        Toast.makeText(VIPActivity.this,
                                "恭喜您购买成功",Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(VIPActivity.this,
                                "支付失败，请重新尝试！",Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Both conditions must hold: status "9000" and result code "200". Both toasts
                // include the auth code.
                case MSG_ALI_AUTH:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();

                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(VIPActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(VIPActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;

                default:break;
            }
        }
    };

    /**
     * Parses the Alipay result JSON with Gson and sends out_trade_no, trade_no and total_amount
     * from alipay_trade_app_pay_response. Unlike the other requests, the override below tests
     * response.i() against "Unauthorized" and only passes a LogoutEvent on, leaving stored login
     * info and loggedIn unchanged.
     */
    private void reportAliPayResult(String result){
        AliPayResultInfo aliPayResultInfo = new Gson().fromJson(result, AliPayResultInfo.class);

        String out_trade_no = aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no();

        b_2.<ApiResponse<String>>f("https://www.course-app.example/api/v1/aliReturn")
                .tag(this)
                .params("out_trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getOut_trade_no())
                .params("trade_no", aliPayResultInfo.getAlipay_trade_app_pay_response().getTrade_no())
                .params("total_amount", aliPayResultInfo.getAlipay_trade_app_pay_response().getTotal_amount())
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        if ("Unauthorized".equals(response.i())){
                            e.f.a.f_2.a().a(new LogoutEvent());
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        ToastUtils.showShort(response.a().data);
                    }
                });
    }
}
