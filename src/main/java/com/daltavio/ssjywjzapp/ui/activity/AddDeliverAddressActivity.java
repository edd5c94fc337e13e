/*
 * Lets the user enter a delivery recipient's name, phone and detailed address, and shows a region
 * name stored in SPUtils under "area_name". Tapping the region row opens SelectProvinceActivity,
 * and onResume reloads the stored name on every return. Saving checks the fields in a fixed order
 * and, only if all pass, executes a request carrying the inputs plus province, city and county ids
 * read from SPUtils. The callback's b method toasts and closes the screen, while its a method
 * handles a 401 by logging the user out.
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
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

public class AddDeliverAddressActivity extends BaseActivity {

    /**
     * Protected, not private, and passed to immersionBar in initImmersionBar.
     */
    protected Toolbar toolbar;

    //返回按钮
    private LinearLayout toolbarBack;

    //收件人姓名输入框
    private EditText nameInput;

    //收件人电话输入框
    private EditText phoneInput;

    //省市地区选择按钮
    private LinearLayout zoneSelectLayout;
    /**
     * Shows the region name from SPUtils; the save check reads SPUtils directly, not this text.
     */
    private TextView zoneText;

    //详细地址输入框
    private EditText detailAddressInput;

    //保存信息按钮
    private Button saveButton;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a region saved while SelectProvinceActivity was open appears
        // here on return; an empty string shows when none is stored.
        zoneText.setText(SPUtils.getInstance().getString("area_name", ""));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);

        toolbarBack = findViewById(R.id.toolbar_back);

        nameInput = findViewById(R.id.deliver_name);
        phoneInput = findViewById(R.id.deliver_phone);

        zoneSelectLayout = findViewById(R.id.deliver_zone_select);
        zoneText = findViewById(R.id.deliver_zone);

        detailAddressInput = findViewById(R.id.deliver_detail_address);

        saveButton = findViewById(R.id.deliver_address_save);

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed and then finish, so the screen closes either way.
                onBackPressed();
                finish();
            }
        });

        zoneSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SelectProvinceActivity.class);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means input of only spaces counts as empty.
                String name = nameInput.getText().toString().trim();
                String phone = phoneInput.getText().toString().trim();
                String detail = detailAddressInput.getText().toString().trim();
                // Validation toasts use a black background; the callback's a method later switches
                // it to black_gray.
                ToastUtils.setBgColor(getResources().getColor(R.color.black));
                // Only the first failing check shows its message, e.g. an empty name hides every
                // later error.
                if ("".equals(name)) {
                    ToastUtils.showShort("请填写收件人姓名");
                } else if ("".equals(phone)) {
                    ToastUtils.showShort("请填写收件人手机");
                } else if (!phone.startsWith("1")) {
                    ToastUtils.showShort("请填写正确的手机号码");
                } else if ("".equals(detail)) {
                    ToastUtils.showShort("请填写收件人详细地址");
                } else if ("".equals(SPUtils.getInstance().getString("area_name", ""))) {
                    ToastUtils.showShort("请选择收件人地区");
                } else {
                    // The three ids are read without a default; is_checked is always 1.
                    b_2.<ApiResponse<Void>>f("https://www.shop.example/api/v1/delivery_address_add")
                            .params("province_id", SPUtils.getInstance().getString("action_province_id"))
                            .params("city_id", SPUtils.getInstance().getString("action_city_id"))
                            .params("county_id", SPUtils.getInstance().getString("action_county_id"))
                            .params("area_name", SPUtils.getInstance().getString("area_name"))
                            .params("delivery_name", name)
                            .params("delivery_phone", phone)
                            .params("detail_address", detail)
                            .params("is_checked", 1)
                            .execute(new JsonCallback<ApiResponse<Void>>() {
                                @Override
                                public void a(f_2<ApiResponse<Void>> response) {
                                    // The parent callback runs before the 401 check.
                                    super.a(response);
                                    ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                                    //登录失效时通知退出登录
                                    if (response.b() == 401) {
                                        e.f.a.f_2.a().a(new LogoutEvent());
                                        UserUtils.logout();
                                        loggedIn = false;
                                    }
                                }

                                @Override
                                public void b(f_2<ApiResponse<Void>> response) {
                                    // Closes the screen after the toast; nothing is returned to
                                    // the caller.
                                    ToastUtils.showShort("收件信息添加成功");
                                    finish();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_deliver_address;
    }
}
