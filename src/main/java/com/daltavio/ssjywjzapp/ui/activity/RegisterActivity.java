/*
 * Drives phone-number registration: the user enters phone, SMS code, password twice and a region,
 * can ask for an SMS code, and submits everything to the register endpoint through ApiClient with
 * RxJava. Network work runs on the io scheduler and results are handled on the main thread. The
 * region ids and name sent are read from SPUtils under register_* keys, and onResume copies
 * register_area_name into the address view, whose text is only checked for emptiness. A reply
 * carrying access_token saves both tokens, opens MainActivity and calls loadUserInfo, whose b
 * callback caches profile fields in SPUtils, passes a TokenEvent on and finishes this screen.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.bean.UserInformation;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.event.TokenEvent;
import com.daltavio.ssjywjzapp.response.ApiClient;
import com.daltavio.ssjywjzapp.response.ApiResponse;

import e.e.a.b_2;
import e.e.a.m.f_2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Collapse threshold, in percent of the app bar's total scroll range, at which isTitleShown
     * flips; see onOffsetChanged.
     */
    private static final int SHOW_TITLE_PERCENT = 20;
    public static final int REQUEST_SCAN = 111;
    public static final int REQUEST_SECONDARY = 112;
    private Button smsCodeButton; //获取短信验证码按钮
    private EditText accountEdit; //用户名/手机号
    private EditText passwordEdit; //密码
    private EditText confirmPasswordEdit; //再次输入密码
    private EditText smsCodeEdit;  //短信验证码
    private LinearLayout homeAddressLayout; //选择地区
    private Button registerButton; //注册按钮
    private TextView loginLink;   //跳转登录

    private TextView homeAddressView;  //选择地区后出现的详细地址
    private Toolbar toolbar;

    /**
     * Cached from the AppBarLayout on the first offset callback; zero means it has not been read
     * yet.
     */
    private int totalScrollRange;
    private boolean isTitleShown;

    private String phoneNumber, password, confirmPassword, smsCode;
    private String extraText;
    private String areaName;

    /**
     * Fetches the profile after a successful registration; both callback methods dismiss the
     * progress that the register request's doOnSubscribe showed.
     */
    private void loadUserInfo(){

        final String url = "https://www.study.example/api/v1/user_center";
        b_2.<ApiResponse<UserInformation>>f(url)
                .tag(this)
                .execute(new JsonCallback<ApiResponse<UserInformation>>() {
                    @Override
                    public void a(f_2<ApiResponse<UserInformation>> response) {
                        // Only the progress is dismissed on this path, so the activity stays open.
                        dismissProgress();
                    }

                    @Override
                    public void b(f_2<ApiResponse<UserInformation>> response) {
                        UserInformation userInformation = response.a().data;
                        // Profile fields are copied one per key into the default SPUtils store.
                        SPUtils.getInstance().put("user_uuid",userInformation.getUuid());
                        SPUtils.getInstance().put("can_refer",userInformation.getCan_refer());
                        SPUtils.getInstance().put("name",userInformation.getName());
                        SPUtils.getInstance().put("phone",userInformation.getPhone());
                        SPUtils.getInstance().put("bought_course",userInformation.getBought_course());
                        SPUtils.getInstance().put("is_binding_alipay",userInformation.getIs_binding_alipay());
                        SPUtils.getInstance().put("is_binding_wechat",userInformation.getIs_binding_wechat());

                        // is_vip is derived, not copied: it is false only when end_vip parses to a
                        // moment strictly before now; e.g. an end_vip one day in the past stores
                        // false, while one an hour ahead stores true.
                        if (TimeUtils.string2Date(userInformation.getEnd_vip()).before(new Date())){     //过期了
                            SPUtils.getInstance().put("is_vip",false);
                        }else {
                            SPUtils.getInstance().put("is_vip",true);
                        }

                        SPUtils.getInstance().put("level",userInformation.getLevel());

                        // Passes a TokenEvent built from the access_token saved by the register
                        // reply to e.f.a.f_2.a().a, then closes this screen; finish runs only on
                        // this path.
                        e.f.a.f_2.a().a(new TokenEvent(SPUtils.getInstance().getString("access_token")));
                        dismissProgress();
                        finish();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_SCAN is handled; other request codes pass through with nothing done.
        switch (requestCode) {
            /**
             * 获取二维码/条码扫描回调
             */
            case REQUEST_SCAN:
                // A cancelled or empty result can bring no Intent or no extras, so both are
                // checked before reading result_type.
                if (data == null) {
                    return;
                }
                Bundle bundle = data.getExtras();
                if (bundle == null)
                    return;

                // result_type 1 shows the success toast; any other value, including a missing key
                // that Bundle.getInt reads as 0, shows the retry toast.
                if (bundle.getInt("result_type") == 1) {
                    bundle.getString("result_string");
                    // The toast background is set before each show, so both branches use the gray
                    // color.
                    ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                    ToastUtils.showShort("解析成功");
                } else {
                    ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                    ToastUtils.showShort("解析失败！请重试");
                }
                break;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // The scroll range is read once and reused for every later offset.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // The offset runs from 0 down to minus the scroll range as the bar collapses, so its
        // absolute value is scaled to 0–100 with integer division; e.g. i = -60 with a range of
        // 200 gives 30, at or above 20, so isTitleShown becomes true, while i = -39 gives 19 and
        // turns it back off.
        int percent = Math.abs(i) * 100 / totalScrollRange;

        // Each check changes isTitleShown only when the percentage crosses the threshold, so
        // repeated offsets on the same side leave it alone.
        if (percent >= SHOW_TITLE_PERCENT && !isTitleShown) {
            isTitleShown = true;
        }

        if (percent < SHOW_TITLE_PERCENT && isTitleShown) {
            isTitleShown = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads register_area_name each time the screen comes to the front, so a region stored
        // while another screen was on top appears here; an unset key shows an empty string, which
        // the register click rejects.
        homeAddressView.setText(SPUtils.getInstance().getString("register_area_name",""));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is handed to the immersion bar as its title bar before init.
        immersionBar.titleBar(toolbar)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initBeforeCreate() {

        smsCodeButton = findViewById(R.id.get_smsCode);
        accountEdit = findViewById(R.id.et_account);
        passwordEdit = findViewById(R.id.et_password);
        confirmPasswordEdit = findViewById(R.id.et_password_confirm);
        smsCodeEdit = findViewById(R.id.register_smsCode);
        registerButton = findViewById(R.id.register);
        loginLink = findViewById(R.id.rgt_toLogin);
        homeAddressLayout = findViewById(R.id.select_home_address);
        homeAddressView  =findViewById(R.id.home_address);

        homeAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The is_register flag travels down the region screens; SelectCityActivity reads
                // it and forwards it to SelectCountyActivity.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_register",true);
                ActivityUtils.startActivity(bundle,SelectProvinceActivity.class);
            }
        });


        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        AppBarLayout appBarLayout = findViewById(R.id.register_appBarLayout);
        // Registers this activity so onOffsetChanged receives each offset change of the app bar.
        appBarLayout.addOnOffsetChangedListener(this);

        //监听点击事件获取验证码
        smsCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumber = accountEdit.getText().toString().trim();
                // Rejects any trimmed input whose length is not 11 before a request is made.
                if(phoneNumber.isEmpty()|| phoneNumber.length() != 11) {
                    new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("请输入正确手机号码", true);
                    return;
                }else{
                    // Requests an SMS code for phoneNumber, with the trailing 1 passed through as
                    // given; the request runs on the io scheduler and onNext on the main thread,
                    // where the button text can be changed.
                    ApiClient.request(new TypeToken<JSONObject>(){}.getType(), "https://www.study.example/api/v1/getSmsCode", phoneNumber, 1)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                }
                            })
                            .map(new Function<JSONObject, JSONObject>() {
                                @Override
                                public JSONObject apply(JSONObject jsonObject) throws Exception {

                                    return jsonObject;
                                }
                            })
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JSONObject>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                    // Each subscription is handed to BaseActivity's addDisposable
                                    // as soon as it starts.
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {


                                    try {

                                        // A status of success marks the button as sent; any other
                                        // status shows the server's result text. A reply missing
                                        // either key makes org.json's get throw JSONException,
                                        // which is only logged.
                                        if( jsonObject.get("status").equals("success")){
                                            smsCodeButton.setText("已发送");
                                        }else {
                                            new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e(jsonObject.get("result").toString(),true);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Network or parse failures are only logged; nothing is shown
                                    // to the user.
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                }

            }
        });

        //注册
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All five inputs are read fresh on each click; the checks below run in order and
                // stop at the first failure, so only one message is shown.
                phoneNumber = accountEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                confirmPassword = confirmPasswordEdit.getText().toString().trim();
                smsCode = smsCodeEdit.getText().toString().trim();
                // The address view is read only for the empty check; the request sends the SPUtils
                // values instead.
                areaName = homeAddressView.getText().toString().trim();

                if (phoneNumber.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("请输入用户名", true);
                    return;
                }

                if (smsCode.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("请输入验证码", true);
                    return;
                }
                if (password.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("请输入密码", true);
                    return;
                }
                if (confirmPassword.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("请再次输入密码", true);
                    return;
                }
                // Both values were trimmed, so passwords differing only in outer spaces count as
                // equal.
                if (!confirmPassword.equals(password)) {
                    new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("两次密码不一致", true);
                    return;
                }
                if (areaName.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("请选择地区", true);
                    return;
                }


                // Sends phone, password and SMS code, then province, city and county ids and area
                // name in that order, all four region values taken from SPUtils register_* keys.
                ApiClient.request(new TypeToken<JSONObject>(){}.getType(), "https://www.study.example/api/v1/user/register",  phoneNumber, password,smsCode,
                        SPUtils.getInstance().getString("register_province_id"),SPUtils.getInstance().getString("register_city_id"),SPUtils.getInstance().getString("register_county_id"),
                        SPUtils.getInstance().getString("register_area_name"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // The progress shown here is dismissed on the error path, in the
                                // catch blocks, by the message check, or by loadUserInfo's
                                // callbacks.
                                showProgress();
                            }
                        })
                        .map(new Function<JSONObject, JSONObject>() {
                            @Override
                            public JSONObject apply(JSONObject jsonObject) throws Exception {

                                return jsonObject;
                            }
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JSONObject>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                                addDisposable(d);
                            }

                            @Override
                            public void onNext(JSONObject jsonObject) {


                                try {

                                    // org.json's get throws JSONException for a missing key, so a
                                    // reply without access_token goes to the catch below, which
                                    // dismisses the progress.
                                    if( jsonObject.get("access_token") != null){
                                        //保存Token
                                        SPUtils.getInstance().put("access_token", jsonObject.get("access_token").toString());
                                        SPUtils.getInstance().put("refresh_token", jsonObject.get("refresh_token").toString());

                                        // Both tokens are saved before this point, which matters
                                        // because loadUserInfo reads access_token back from
                                        // SPUtils for its TokenEvent; this screen finishes only
                                        // once the profile arrives.
                                        ActivityUtils.startActivity(MainActivity.class);

                                        loadUserInfo();

                                    }else {

                                        dismissProgress();

                                        new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e("onNext.没有获取到access_token:" + jsonObject.get("message").toString(), true);

                                    }
                                } catch (JSONException e) {
                                    dismissProgress();
                                    e.printStackTrace();
                                }
                                // This check runs whatever the block above did: when a message key
                                // is present, the progress is dismissed and the message shown,
                                // also after a successful registration; a missing key lands in the
                                // catch.
                                try {
                                    if( jsonObject.get("message") != null){
                                        dismissProgress();
                                        new me.leefeng.promptlibrary.f_2(RegisterActivity.this).e( (String) jsonObject.get("message"), true);

                                    }
                                } catch (JSONException e){
                                    dismissProgress();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failure logs the error and dismisses the progress; no message is
                                // shown.
                                e.printStackTrace();
                                dismissProgress();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });

        //跳转登录页面
        loginLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Finishing after opening the login screen removes this one from the back stack,
                // so Back does not return here.
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
            }
        });


    }
}
