/*
 * Collects the details for signing a child up for one activity passed in the intent extras: the
 * child's name, a parent's phone, an optional referral code and an area chosen on a separate
 * picker screen. Submitting checks the required fields and that the agreement is ticked, then
 * sends the enrollment with region IDs read from SPUtils. The returned enrollment UUID and the
 * activity are passed to ActionPayingActivity for payment. The agreement link opens the protocol
 * page in MyWebActivity.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.Action;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

public class EnrollingActivity extends BaseActivity {

    private EditText childNameInput;
    private String childName;
    private EditText parentMobileInput;
    private String parentMobile;
    private EditText referralCodeInput;
    private String referralCode;
    private TextView homeAddressText;
    private String homeAddress;
    private LinearLayout homeAddressLayout;
    private ImageView actionPicture;
    private TextView actionTitle;
    private Button commitButton;
    private Action action;
    protected Toolbar toolbar;
    private LinearLayout backLayout;
    private ImageView ruleIcon;
    private TextView ruleTitle;
    /**
     * Starts ticked, which matches the green rule icon set in initBeforeCreate; toggleAgreement
     * keeps the flag and colours in step.
     */
    private Boolean agreedProtocol = true;
    private String selectedAddressCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enrolling;
    }

    /**
     * Re-reads area_name each time the screen is shown. When the user comes back from
     * SelectProvinceActivity, the label shows whatever area is stored at that point, or an empty
     * string if none is.
     */
    @Override
    protected void onResume() {
        super.onResume();
        homeAddressText.setText(SPUtils.getInstance().getString("area_name", ""));
    }

    /**
     * Sends the enrollment: action UUID, the province, city and county IDs and area name read from
     * SPUtils, the child name, phone and referral code. Call it only after validateAndEnroll has
     * filled the three string fields.
     */
    private void submitEnroll() {
        b_2.<ApiResponse<String>>f("https://www.mall-service.example/api/v1/enroll")
                .params("action_uuid", action.getUuid())
                .params("province_id", SPUtils.getInstance().getString("action_province_id"))
                .params("city_id", SPUtils.getInstance().getString("action_city_id"))
                .params("county_id", SPUtils.getInstance().getString("action_county_id"))
                .params("area_name", SPUtils.getInstance().getString("area_name"))
                .params("child_name", childName)
                .params("relation_phone", parentMobile)
                .params("referral_code", referralCode)
                .execute(new JsonCallback<ApiResponse<String>>() {
                    @Override
                    public void a(f_2<ApiResponse<String>> response) {
                        super.a(response);
                        ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                        // On 401 the session is dropped: a LogoutEvent is posted, stored login is
                        // cleared, loggedIn is reset and the user is asked to log in again.
                        if (401 == response.b()) {
                            e.f.a.f_2.a().a(new LogoutEvent());
                            UserUtils.clearLogin();
                            loggedIn = false;
                            ToastUtils.showShort("请重新登录后再试");
                        }
                    }

                    @Override
                    public void b(f_2<ApiResponse<String>> response) {
                        // The server returns the new enrollment's UUID as data;
                        // ActionPayingActivity needs it together with the action to charge for
                        // this enrollment.
                        String enrollUuid = response.a().data;
                        Intent actionPayingIntent = new Intent(EnrollingActivity.this, ActionPayingActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("action", action);
                        bundle.putString("enroll_uuid", enrollUuid);
                        actionPayingIntent.putExtras(bundle);
                        startActivity(actionPayingIntent);
                    }
                });
    }

    /**
     * Trims the inputs and checks them in order: child name, parent phone, address text, then
     * agreement. It stops at the first failure with a toast. The referral code is never checked,
     * so it may be empty.
     */
    private void validateAndEnroll() {
        childName = childNameInput.getText().toString().trim();
        parentMobile = parentMobileInput.getText().toString().trim();
        referralCode = referralCodeInput.getText().toString().trim();
        // The address comes from the label filled in onResume, not from user typing, so it stays
        // empty until an area has been stored.
        homeAddress = homeAddressText.getText().toString().trim();
        if (null == childName || "".equals(childName)) {
            ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
            ToastUtils.showShort("请输入孩子姓名");
            return;
        }
        if (null == parentMobile || "".equals(parentMobile)) {
            ToastUtils.showShort("请输入家长手机号");
            return;
        }
        if (null == parentMobile || "".equals(parentMobile)) {
            ToastUtils.showShort("请输入家长手机号");
            return;
        }
        if (null == homeAddress || "".equals(homeAddress)) {
            ToastUtils.showShort("请输入报名地址");
            return;
        }
        if (!agreedProtocol) {
            ToastUtils.showShort("请阅读并勾选报名须知/协议");
            return;
        }
        submitEnroll();
    }

    @Override
    protected void initViews() {
        super.initViews();
        actionTitle.setText(action.getName());
        Glide.with(this).load("https://www.mall-service.example" + action.getList_pic()).into(actionPicture);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        // The action extra is required; every later use of action dereferences it.
        action = getIntent().getExtras().getParcelable("action");
        actionPicture = findViewById(R.id.enrolling_action_picture);
        FrameLayout.LayoutParams pictureLayoutParams = (FrameLayout.LayoutParams) actionPicture.getLayoutParams();
        // Picture height is 0.424 of the screen width minus 30dp. Example: width 1080px, 30dp
        // becomes 90px at density 3, so (1080 - 90) * 0.424 = 419.76, truncated to 419px.
        pictureLayoutParams.height = (int) ((ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(30)) * 0.424);
        actionPicture.setLayoutParams(pictureLayoutParams);
        actionTitle = findViewById(R.id.enrolling_action_title);
        ruleIcon = findViewById(R.id.enroll_rule_icon);
        ruleTitle = findViewById(R.id.enroll_rule_title);
        homeAddressText = findViewById(R.id.home_address);
        commitButton = findViewById(R.id.enroll_commit);
        childNameInput = findViewById(R.id.child_name);
        parentMobileInput = findViewById(R.id.parent_mobile);
        referralCodeInput = findViewById(R.id.bonus_score_code);
        homeAddressLayout = findViewById(R.id.select_home_address);
        toolbar = findViewById(R.id.toolbar);
        backLayout = findViewById(R.id.toolbar_back);
        ruleIcon.setColorFilter(getResources().getColor(R.color.green));
        // Opens the region picker; the picked area shows up through onResume when the user
        // returns.
        homeAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(SelectProvinceActivity.class);
            }
        });
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                finish();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndEnroll();
            }
        });
        ruleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAgreement();
            }
        });
        ruleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProtocol();
            }
        });
    }

    /**
     * Flips the agreement flag and recolours both the icon and the title, green when agreed and
     * gray when not, so validateAndEnroll blocks submission while gray.
     */
    protected void toggleAgreement() {
        agreedProtocol = !agreedProtocol;
        if (agreedProtocol) {
            ruleIcon.setColorFilter(getResources().getColor(R.color.green));
            ruleTitle.setTextColor(getResources().getColor(R.color.green));
        } else {
            ruleIcon.setColorFilter(getResources().getColor(R.color.gray));
            ruleTitle.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Opens MyWebActivity with the protocol page for this action's UUID and a fixed title.
     */
    protected void openProtocol() {
        Bundle bundle = new Bundle();
        bundle.putString("web_url", "https://www.mall-service.example/EnrollProtocol/" + action.getUuid());
        bundle.putString("web_title", "报名须知/协议");
        ActivityUtils.startActivity(bundle, MyWebActivity.class);
    }
}
