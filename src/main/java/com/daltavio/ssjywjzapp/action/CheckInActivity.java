/*
 * Sign-up form for an event: shows the title picture, fee and cash-back from the extras, an
 * optional referral-code field, a terms toggle and a contact field, then lets the user pay. The
 * pay button checks, in order, that the terms are accepted, that the user is logged in and that a
 * cash account is bound unless the event has no cash-back; a missing binding sends the user to
 * BindCashAccountActivity. The payment dialog pairs PayOptionAdapter with PayHost, which receives
 * this activity, and Alipay's answer arrives on payHandler. isCashAccountBound asks the server
 * synchronously on whatever thread calls it, including the click listener and payHandler.
 */
package com.daltavio.ssjywjzapp.action;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.orhanobut.dialogplus.DialogPlus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.emall.PayResult;
import com.daltavio.ssjywjzapp.emall.shoppingcart.util.ToastUtil;
import com.daltavio.ssjywjzapp.ui.BaseActivity;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckInActivity extends BaseActivity {

    private ImageView actionTitleImage;
    LinearLayout canBackLayout;
    private LinearLayout localLayout;
    private LinearLayout referralCodeLayout;
    /**
     * Starts true, so the terms count as accepted until the icon is tapped.
     */
    boolean agreed = true;
    private String buyTips;
    private String isRequireRecommendCode;
    private String recommendCodeTips;
    private Button payButton;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only message 2 has an effect: it re-creates wxApi through isWechatInstalled.
            switch (msg.what){
                case 0:
                    break;
                case 1:
                    break;
                case 2:
                    isWechatInstalled();
                    break;
                case 3:
                    break;
                default:break;
            }
        }
    };
    /** Alipay's answer from PayRunnable (what = 1): paid opens the sign-up result, else the failure shows. */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (TextUtils.equals(new PayResult((String) msg.obj).a(), "9000")) {
                Bundle bundle = new Bundle();
                bundle.putString("titlePic", titlePic);
                bundle.putString("title", title);
                bundle.putString("userId", userId);
                bundle.putString("isCash", isCash);
                // The binding is asked of the server again at this moment, on the main thread.
                bundle.putBoolean("isBind", isCashAccountBound());
                startActivity(new Intent(CheckInActivity.this, ResultCheckInActivity.class).putExtras(bundle));
                // The form closes after opening the result page, so going back skips it.
                finish();
            } else {
                ToastUtil.getInstance().show("支付失败");
            }
        }
    };
    boolean wxApiRegistered, isLogin;
    EditText mobileEdit, childNameEdit, referralCodeEdit, localEdit;

    private TextView canToCashView;
    private TextView actionTitleView;
    ImageView selectedIcon;
    private TextView buyTipsView;
    private TextView checkInFeeView;
    TextView contractView;
    String userId, username, id, titlePic, title, contract, isCash,pendingFlag, pendingText;
    IWXAPI wxApi;
    float price;

    private String totalMoney;
    int payType;
    WXAppService appService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        initViews();
        // Login state is read once here and is not re-read later in this activity.
        WXLoginInfo loginInfo = new WXLoginInfo(getApplicationContext());
        isLogin = loginInfo.isLogin();
        if(isLogin){
            // userId stays null when the user is not logged in; the pay button rejects that case
            // before isCashAccountBound can use it.
            userId = loginInfo.getId();
            username = loginInfo.getUsername();
        }
        if(NetworkUtils.isConnected()){
            appService = new WXAppService();
            new Thread(new Runnable() {
                @Override
                public void run() {
                }
            }).start();
        }
    }
    private void initViews() {
        WxTop wxTop = new WxTop(this);
        wxTop.getTitle().setText("在线报名");
        wxTop.getRight().setVisibility(View.GONE);

        // Extras are required, and isCash and isRequireRecommendCode must be present because
        // equals is called on them below.
        Bundle bundle = getIntent().getExtras();
        id = bundle.getString("id");
        titlePic = bundle.getString("titlePic");
        title = bundle.getString("title");
        contract = bundle.getString("contract");
        isCash = bundle.getString("isCash");
        // price, payType and TotalMoney come from ActionDesActivity's event details.
        price = bundle.getFloat("price");
        // A missing price or payType reads as 0.
        payType = bundle.getInt("payType");
        totalMoney = bundle.getString("TotalMoney");
        isRequireRecommendCode = bundle.getString("isRequireRecommendCode");
        recommendCodeTips = bundle.getString("recommendCodeTips");
        buyTips = bundle.getString("buyTips");

        canBackLayout = findViewById(R.id.ll_is_can_back);
        // Only "0" hides the cash-back row.
        if(isCash.equals("0")){
            canBackLayout.setVisibility(View.GONE);
        }
        localLayout = findViewById(R.id.ll_local);
        referralCodeLayout = findViewById(R.id.ll_referral_code);
        localEdit = findViewById(R.id.local);
        actionTitleView = findViewById(R.id.action_title);
        buyTipsView = findViewById(R.id.buyTips);
        childNameEdit = findViewById(R.id.child_name);
        mobileEdit = findViewById(R.id.mobile_num);
        referralCodeEdit = findViewById(R.id.referral_code);
        canToCashView = findViewById(R.id.can_to_cash);
        checkInFeeView = findViewById(R.id.check_in_fee);
        payButton = findViewById(R.id.to_pay);
        selectedIcon = findViewById(R.id.is_selected);
        contractView = findViewById(R.id.tv_contract);
        actionTitleImage = findViewById(R.id.action_title_pic);

        // The float is formatted with %s, so 99.5 shows "￥99.5元" and 100 shows "￥100.0元"; a
        // missing TotalMoney shows as "null" in the cash-back text.
        checkInFeeView.setText(String.format("￥%s元", price));
        canToCashView.setText(String.format("返现 : ￥%s元", totalMoney));
        // The literal text "null" counts as no tip, as does a real null.
        if(recommendCodeTips != null && !recommendCodeTips.equals("null")){
            referralCodeEdit.setHint(recommendCodeTips);
        }
        // Only "0" hides the referral-code row.
        if(isRequireRecommendCode.equals("0")){
            referralCodeLayout.setVisibility(View.GONE);
        }else {
            referralCodeLayout.setVisibility(View.VISIBLE);
        }
        // An empty string still shows the view, just without text.
        if(buyTips != null) {
            buyTipsView.setVisibility(View.VISIBLE);
            buyTipsView.setText(buyTips);
        }else {
            buyTipsView.setVisibility(View.GONE);
        }
        Glide.with(this).load(titlePic).placeholder(R.drawable.image_hint).centerCrop().into(actionTitleImage);
        actionTitleView.setText(title);
        selectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users can't change the choice, so agreed keeps its value.
                if(isLogin == false){
                    Toast.makeText(CheckInActivity.this,"亲,你还没有登录哦",Toast.LENGTH_SHORT).show();
                }else if(agreed){
                    selectedIcon.setImageResource(R.drawable.no_selected_icon);
                    agreed = false;
                }else {
                    selectedIcon.setImageResource(R.drawable.selected_icon);
                    agreed = true;
                }
            }
        });
        contractView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("contract", contract);
                // ContractActivity shows the text passed as the "contract" extra.
                Intent intent = new Intent(CheckInActivity.this, ContractActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        localLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the row and the field open the contact picker with request code 0; the
                // field itself is filled from the stored "pct" value in onResume.
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent ,0 );
            }
        });

        localEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent ,0 );
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(agreed) {
                    if(isLogin) {
                        // isCashAccountBound runs first, so the server is asked even for events
                        // whose isCash is "0".
                        if(isCashAccountBound() || isCash.equals("0")){
                            showPayDialog();
                        }
                        else {
                            Toast.makeText(CheckInActivity.this,"本次报名为返现类产品，提交报名需要先绑定提现账号",Toast.LENGTH_SHORT).show();
                            // After binding and coming back, the user must tap pay again.
                            Intent intent1 = new Intent(CheckInActivity.this, BindCashAccountActivity.class);
                            startActivity(intent1);
                        }
                    }else{
                        Toast.makeText(CheckInActivity.this,"亲,您尚未登录,请登录后重试",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(CheckInActivity.this,"亲,您尚未同意报名根据",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        String pct = SharedPrefs.getString2(getApplicationContext(), "pct","");
        // Only a non-empty stored value replaces the field's text; the empty default leaves it as
        // it is.
        if (!pct.isEmpty() && !pct.equals("")) {
            localEdit.setText(pct);
        }
    }

    final void showPayDialog(){
        // DialogPlus shows the two options from PayOptionAdapter, and PayHost receives the tapped
        // item.
        DialogPlus dialog = DialogPlus.newDialog(this)
            .setAdapter(new PayOptionAdapter())
            .setOnItemClickListener(new PayHost(this))
            .create();
        dialog.show();
    }
    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * True only for a result whose status is 1. A null result, a status of 0 or any other value,
     * or a missing status give false; for a missing status the JSONException is caught and status
     * stays 0.
     */
    final boolean isCashAccountBound(){
        int status = 0;
        appService = new WXAppService();
        JSONObject result = appService.IsBindCashAccountByUserId(userId).getMsgJsonObject();
        if(result != null){
            try {
                status = result.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
            }
           if(status != 0){
               if(status == 1){
                   return true;
               }
           }
        }
        return false;
    }
    final boolean isWechatInstalled(){
        // Replaces wxApi on every call; true only when WeChat is installed and supports the API.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
        return wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI();
    }
    /**
     * Payment options for the dialog: position 0 is Alipay and position 1 is WeChat Pay; PayHost
     * acts on the choice.
     */
    private class PayOptionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; with only two rows there is little to reuse.
            convertView = ((LayoutInflater)getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pay_list_item_layout ,null) ;

            ImageView pay_list_item_icon = convertView.findViewById(R.id.pay_list_item_icon);
            TextView pay_list_item_company =  convertView.findViewById(R.id.pay_list_item_company);
            pay_list_item_company.setTextColor(Color.BLACK);
            if(position == 0){
                pay_list_item_icon.setImageResource(R.drawable.ssdk_oks_classic_alipay);
                pay_list_item_company.setText("支付宝支付");
            }
            if(1 == position){
                pay_list_item_icon.setImageResource(R.drawable.ssdk_oks_classic_wechat);
                pay_list_item_company.setText("微信支付");
            }
            return convertView;
        }
    }
}
