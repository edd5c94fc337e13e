/*
 * Edits an existing delivery address: the screen is filled from a DeliverAddress passed in the
 * intent, the user changes the fields, and a save posts them to the delivery_address_edit
 * endpoint. The region comes from the "area_name", "action_province_id", "action_city_id" and
 * "action_county_id" values in SPUtils, not from the passed address. The zone row opens
 * SelectProvinceActivity, and onResume shows the stored "area_name" again each time the screen
 * comes back. If nothing has changed, saving just closes the screen without sending a request.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import e.e.a.b_2;
import e.e.a.m.f_2;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.DeliverAddress;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

public class DeliverAddressModifyActivity extends BaseActivity {
    protected Toolbar toolbar;
    private LinearLayout backLayout;
    private TextView uuidText;
    private EditText nameEdit;
    private EditText phoneEdit;
    private LinearLayout zoneLayout;
    private TextView zoneText;
    private EditText detailEdit;
    private Button saveButton;

    /**
     * The address as it was passed in. It supplies the starting field values, the baseline for the
     * unchanged check, and the is_checked flag sent on save.
     */
    private DeliverAddress address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deliver_address_modify;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The zone text is read from the stored "area_name" on every resume, so it can replace the
        // area name set from the passed address. This is the same value the save handler checks
        // and sends.
        zoneText.setText(SPUtils.getInstance().getString("area_name", ""));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {

        // Precondition: the launching intent must carry extras with a DeliverAddress under
        // "address". The field fills below read it with no null check.
        address = getIntent().getExtras().getParcelable("address");

        toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.toolbar_back);
        uuidText = findViewById(R.id.address_uuid);
        nameEdit = findViewById(R.id.deliver_name);
        phoneEdit = findViewById(R.id.deliver_phone);
        zoneLayout = findViewById(R.id.deliver_zone_select);
        zoneText = findViewById(R.id.deliver_zone);
        detailEdit = findViewById(R.id.deliver_detail_address);
        saveButton = findViewById(R.id.deliver_address_save);

        // The uuid goes into a TextView so that the save handler can read it back as the key of
        // the record being edited.
        uuidText.setText(address.getUuid());
        nameEdit.setText(address.getDelivery_name());
        phoneEdit.setText(address.getDelivery_phone());
        zoneText.setText(address.getArea_name());
        detailEdit.setText(address.getDetail_address());

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                finish();
            }
        });

        zoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SelectProvinceActivity.class);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uuid = uuidText.getText().toString().trim();
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                // This local shadows the field of the same name, so the original address is
                // reached below through DeliverAddressModifyActivity.this.address.
                String address = detailEdit.getText().toString().trim();

                // Validation toasts use a black background; the response handler switches the
                // colour to black_gray.
                ToastUtils.setBgColor(DeliverAddressModifyActivity.this.getResources().getColor(R.color.black));

                if ("".equals(name)) {
                    ToastUtils.showShort("请填写收件人姓名");
                    return;
                }

                if ("".equals(phone)) {
                    ToastUtils.showShort("请填写收件人手机");
                    return;
                }

                // Only the first digit is checked, with no length check. For example,
                // "13800000000" passes, and so would "1", while "02112345678" is rejected.
                if (!phone.startsWith("1")) {
                    ToastUtils.showShort("请填写正确的手机号码");
                    return;
                }

                if ("".equals(address)) {
                    ToastUtils.showShort("请填写收件人详细地址");
                    return;
                }

                // The region must come from the stored selection; the area name of the passed
                // address does not satisfy this check.
                if ("".equals(SPUtils.getInstance().getString("area_name", ""))) {
                    ToastUtils.showShort("请选择收件人地区");
                    return;
                }

                // An unchanged address closes the screen without a request
                if (address.equals(DeliverAddressModifyActivity.this.address.getDetail_address())
                        && name.equals(DeliverAddressModifyActivity.this.address.getDelivery_name())
                        && phone.equals(DeliverAddressModifyActivity.this.address.getDelivery_phone())
                        && SPUtils.getInstance().getString("area_name").equals(DeliverAddressModifyActivity.this.address.getArea_name())) {
                    // Closes the screen by class through ActivityUtils rather than with finish().
                    ActivityUtils.finishActivity(DeliverAddressModifyActivity.class);
                    return;
                }

                // The province, city and county ids and the area name come from the stored
                // selection, and the rest from the form. is_checked is copied from the original
                // address, so editing keeps its current flag unchanged.
                b_2.<ApiResponse<Void>>f("https://www.shop-server.example/api/v1/delivery_address_edit")
                        .params("province_id", SPUtils.getInstance().getString("action_province_id"))
                        .params("city_id", SPUtils.getInstance().getString("action_city_id"))
                        .params("county_id", SPUtils.getInstance().getString("action_county_id"))
                        .params("area_name", SPUtils.getInstance().getString("area_name"))
                        .params("detail_address", address)
                        .params("delivery_name", name)
                        .params("delivery_phone", phone)
                        .params("is_checked", DeliverAddressModifyActivity.this.address.getIs_checked())
                        .params("uuid", uuid)
                        .execute(new JsonCallback<ApiResponse<Void>>() {
                            @Override
                            public void a(f_2<ApiResponse<Void>> response) {
                                // The base callback handling runs first, before the 401 check.
                                super.a(response);

                                ToastUtils.setBgColor(DeliverAddressModifyActivity.this.getResources().getColor(R.color.black_gray));

                                // Session expired: announce the logout and clear the stored user
                                if (response.b() == 401) {
                                    EventBus.getDefault().post(new LogoutEvent());

                                    UserUtils.clearUserInfo();
                                    // Clears the logged-in flag kept by BaseActivity, so the
                                    // screen no longer treats the user as signed in.
                                    loggedIn = false;

                                    ToastUtils.showShort("请重新登录后再试");
                                }
                            }

                            @Override
                            public void b(f_2<ApiResponse<Void>> response) {
                                // Shows "information changed successfully" and closes the screen.
                                ToastUtils.showShort("信息修改成功");
                                finish();
                            }
                        });
            }
        });
    }
}
