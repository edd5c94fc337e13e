/*
 * Confirms a mall purchase: it shows the goods passed in the intent, loads the user profile and
 * the default delivery address from the server, and sends both the goods and the chosen address to
 * EmallPayingOrderActivity. Both loads start during creation, and onRestart loads the address
 * again, so a change made in DeliverAddressListActivity shows up on return. selectedAddress is the
 * shared state: the address callback sets or clears it, and the buy button will not continue while
 * it is null. The profile callback also caches user fields in SPUtils and shows a warning when the
 * user's usable score is below the goods' score price.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import e.e.a.b_2;
import e.e.a.m.f_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;
import com.daltavio.ssjywjzapp.bean.Goods;
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;

public class EmallOrderConfirmingActivity extends BaseActivity {
    protected Toolbar toolbar;
    private LinearLayout backLayout;
    private FrameLayout addAddressLayout;
    private TextView goodsNameText;
    private TextView marketPriceText;
    private TextView walletPriceText;
    private TextView scorePriceText;
    private TextView scoreLessText;
    private TextView buyGoodsPriceText;
    private TextView toBuyButton;
    private ImageView goodsPicture;
    private TextView deliverNameText;
    private TextView deliverPhoneText;
    private TextView detailAddressText;
    private LinearLayout addressEmptyLayout;
    private LinearLayout addressNoEmptyLayout;

    private String selectedUuid;
    /**
     * Null until the default-address request returns a real address, and reset to null when the
     * server reports none.
     */
    private DeliverAddress selectedAddress;

    private Goods goods;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emall_order_confirming;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadDefaultAddress();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        // Precondition: the intent extras must hold a Goods under "goods". The profile callback
        // reads it too, so it is assigned before loadUserInfo starts.
        goods = getIntent().getExtras().getParcelable("goods");

        toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.toolbar_back);
        addAddressLayout = findViewById(R.id.add_address);
        goodsNameText = findViewById(R.id.goods_name);
        marketPriceText = findViewById(R.id.market_price);
        walletPriceText = findViewById(R.id.wallet_price);
        scorePriceText = findViewById(R.id.score_price);
        scoreLessText = findViewById(R.id.score_less);
        buyGoodsPriceText = findViewById(R.id.buy_goods_price);
        goodsPicture = findViewById(R.id.goods_picture);
        toBuyButton = findViewById(R.id.to_buy);
        deliverNameText = findViewById(R.id.deliver_name);
        deliverPhoneText = findViewById(R.id.deliver_phone);
        detailAddressText = findViewById(R.id.detail_address);
        addressEmptyLayout = findViewById(R.id.address_empty);
        addressNoEmptyLayout = findViewById(R.id.address_no_empty);

        loadUserInfo();
        loadDefaultAddress();

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        goodsNameText.setText(goods.getName());
        marketPriceText.setText(goods.getWallet_price() + "元");
        walletPriceText.setText(goods.getWallet_price() + "元");
        scorePriceText.setText(String.valueOf(goods.getScore_price()) + "学分");
        // The payable amount is the wallet price with a "￥" prefix; the score price appears only
        // in its own row.
        buyGoodsPriceText.setText("￥" + goods.getWallet_price());

        // list_pic is appended straight to the host, so it must start with "/".
        Glide.with(this).load("https://www.shop-server.example" + goods.getList_pic()).into(goodsPicture);

        addAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Managing addresses happens in another activity; the new default is picked up
                // through onRestart when the user comes back.
                ActivityUtils.startActivity(DeliverAddressListActivity.class);
            }
        });

        toBuyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against buying before the default-address request has returned an
                // address, or after it reported none.
                if (null == selectedAddress) {
                    ToastUtils.showShort("请先选择收货地址");

                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putParcelable("address", selectedAddress);
                bundle.putParcelable("goods", goods);

                // The paying screen receives the address under "address" and the goods under
                // "goods".
                ActivityUtils.startActivity(bundle, EmallPayingOrderActivity.class);
            }
        });
    }

    /**
     * Runs at creation and again on every restart, and each call overwrites the address shown and
     * selected.
     */
    private void loadDefaultAddress() {
        b_2.<ApiResponse<DeliverAddress>>f("https://www.shop-server.example/api/v1/delivery_address_checked").execute(new JsonCallback<ApiResponse<DeliverAddress>>() {
            @Override
            public void a(f_2<ApiResponse<DeliverAddress>> response) {
                super.a(response);

                ToastUtils.setBgColor(EmallOrderConfirmingActivity.this.getResources().getColor(R.color.black_gray));

                // Session expired: announce the logout and clear the stored user
                if (response.b() == 401) {
                    EventBus.getDefault().post(new LogoutEvent());

                    UserUtils.clearUserInfo();
                    loggedIn = false;

                    ToastUtils.showShort("请重新登录后再试");
                }
            }

            @Override
            public void b(f_2<ApiResponse<DeliverAddress>> response) {
                // The server answers "empty" when no default address is set
                if (response.a().msg.equals("empty")) {
                    // An earlier selectedAddress is cleared here, so no stale address is sent to
                    // the paying screen.
                    selectedAddress = null;
                    selectedUuid = null;
                    addressEmptyLayout.setVisibility(View.VISIBLE);
                    addressNoEmptyLayout.setVisibility(View.GONE);
                } else {
                    addressEmptyLayout.setVisibility(View.GONE);
                    addressNoEmptyLayout.setVisibility(View.VISIBLE);

                    // The address object from the response becomes the selection that the buy
                    // button passes on.
                    selectedAddress = response.a().data;

                    deliverNameText.setText(selectedAddress.getDelivery_name());
                    deliverPhoneText.setText(selectedAddress.getDelivery_phone());
                    // The area name and detail are joined with no separator; for example, area
                    // "AB" and detail "CD" show as "ABCD".
                    detailAddressText.setText(selectedAddress.getArea_name() + selectedAddress.getDetail_address());

                    selectedUuid = selectedAddress.getUuid();
                }
            }
        });
    }

    private void loadUserInfo() {
        // Tagged with this activity, unlike the address request.
        b_2.<ApiResponse<UserInformation>>f("https://www.shop-server.example/api/v1/user_center").tag(this).execute(new JsonCallback<ApiResponse<UserInformation>>() {
            @Override
            public void a(f_2<ApiResponse<UserInformation>> response) {
                // Unlike the other callbacks in these screens, this override does not call super.a
                // before the 401 handling.
                if (response.b() == 401) {
                    EventBus.getDefault().post(new LogoutEvent());

                    UserUtils.clearUserInfo();
                    loggedIn = false;

                    ToastUtils.showShort("请重新登录后再试");
                }
            }

            @Override
            public void b(f_2<ApiResponse<UserInformation>> response) {
                UserInformation userInformation = response.a().data;

                // The warning shows only when the usable score is strictly lower. For example, 80
                // against a price of 100 shows it, while 100 against 100 hides it.
                if (userInformation.getCan_use_score() < goods.getScore_price()) {
                    scoreLessText.setVisibility(View.VISIBLE);
                } else {
                    scoreLessText.setVisibility(View.GONE);
                }

                // Caches the profile fields in SPUtils for other screens to read from the same
                // default store.
                SPUtils.getInstance().put("user_uuid", userInformation.getUuid());
                SPUtils.getInstance().put("can_refer", userInformation.getCan_refer());
                SPUtils.getInstance().put("name", userInformation.getName());
                SPUtils.getInstance().put("phone", userInformation.getPhone());
                SPUtils.getInstance().put("bought_course", userInformation.getBought_course());
                SPUtils.getInstance().put("is_binding_alipay", userInformation.getIs_binding_alipay());
                SPUtils.getInstance().put("is_binding_wechat", userInformation.getIs_binding_wechat());

                // The VIP flag is false only when the end time is before now; an end time exactly
                // at now still counts as VIP. The result of string2Date is used with no null
                // check.
                if (TimeUtils.string2Date(userInformation.getEnd_vip()).before(new Date())) {
                    SPUtils.getInstance().put("is_vip", false);
                } else {
                    SPUtils.getInstance().put("is_vip", true);
                }

                SPUtils.getInstance().put("level", userInformation.getLevel());
            }
        });
    }
}
