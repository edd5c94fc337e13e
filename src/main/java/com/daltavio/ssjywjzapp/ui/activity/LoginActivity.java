/*
 * Logs a user in with a phone number and password, then loads their profile and closes. A tap on
 * login validates the two fields and runs ApiClient.login on an io thread, handling the reply on
 * the main thread. A reply carrying access_token stores both tokens through SPUtils and calls
 * fetchUserInfo. fetchUserInfo stores profile and membership fields, passes on a TokenEvent and
 * finishes the activity. The register and find-password links open their own screens and close
 * this one, and onOffsetChanged keeps isCollapsed in step with how far the app bar has scrolled.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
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

import java.lang.reflect.Type;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    protected Toolbar toolbar;

    /**
     * Becomes true once the app bar has scrolled at least COLLAPSE_THRESHOLD percent of its range.
     * It changes only in onOffsetChanged.
     */
    private boolean isCollapsed;
    /**
     * Stays 0 until the first offset callback fills it in.
     */
    private int totalScrollRange;
    private static final int COLLAPSE_THRESHOLD = 20; // 当位移超过20%时触发 收缩 / 张开 动作
    private String account;

    private String password;
    private EditText accountEdit;
    private EditText smsCodeEdit;
    private Button registerButton;
    private Button loginButton;
    private TextView findPasswordText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        accountEdit = findViewById(R.id.et_account);

        smsCodeEdit = findViewById(R.id.et_smsCode);

        registerButton = findViewById(R.id.toRegister);
        loginButton = findViewById(R.id.login);
        toolbar = findViewById(R.id.toolbar);
        findPasswordText = findViewById(R.id.find_password);


        // This local lookup shadows the toolbar field assigned just above. Both refer to the same
        // view because they look up the same id.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((AppBarLayout) findViewById(R.id.login_appBarLayout)).addOnOffsetChangedListener(this);


        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.startActivity(RegisterActivity.class);
                // finish takes this screen off the back stack, so backing out of RegisterActivity
                // does not return to the login form.
                finish();
            }
        });

        findPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(FindPasswordActivity.class);
                finish();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is recorded before validation, so taps with empty fields are
                // counted as well.
                MobclickAgent.onEvent(LoginActivity.this,"login","phone");

                account = accountEdit.getText().toString().trim();

                // The second input, read from smsCodeEdit, is what gets sent as the password.
                password = smsCodeEdit.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as empty and
                // shows the prompt without sending any request.
                if (account.isEmpty()||password.isEmpty()){
                    new me.leefeng.promptlibrary.f_2(LoginActivity.this).e("请输入手机号和密码", true);
                    return;
                }

                // The TypeToken captures JSONObject as the reply type passed to ApiClient.login.
                Type type = new TypeToken<JSONObject>() {
                }.getType();
                // The request runs on an io thread, and observeOn moves the callbacks to the main
                // thread, because onNext shows toasts and prompts and starts fetchUserInfo.
                ApiClient.login(type, "https://www.course-portal.example/api/v1/user/login", account,password)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                showProgress();
                            }
                        })
                        .map(new Function<JSONObject, JSONObject>() {
                            @Override
                            public JSONObject apply(JSONObject apiResponse) throws Exception {

                                return apiResponse;
                            }
                        })
                        // 处理最终的响应元素
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        // 发起请求
                        .subscribe(new Observer<JSONObject>() {
                            // 监听请求开始
                            @Override
                            public void onSubscribe(Disposable disposable) {

                                // 将 disposable 交给页面管理
                                addDisposable(disposable);
                            }

                            // 监听请求成功
                            @Override
                            public void onNext(JSONObject response) {
                                try {
                                    // A reply holding access_token is expected to carry
                                    // refresh_token as well. Both are saved as strings under the
                                    // keys other screens read, for example access_token in
                                    // LessonActivity.onResume.
                                    if (response.get("access_token") != null) {

                                        SPUtils.getInstance().put("access_token", response.get("access_token").toString());
                                        SPUtils.getInstance().put("refresh_token", response.get("refresh_token").toString());
                                        ToastUtils.setBgColor(getResources().getColor(R.color.black_gray));
                                        ToastUtils.showShort("登录成功");
                                        fetchUserInfo();
                                    } else {
                                        new me.leefeng.promptlibrary.f_2(LoginActivity.this).e(response.get("message").toString(), true);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // Separately from the token branch, any message field in the reply
                                // is shown as a prompt.
                                try {
                                    if (response.get("message") != null) {
                                        new me.leefeng.promptlibrary.f_2(LoginActivity.this).e((String) response.get("message"), true);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                dismissProgress();
                            }

                            // 监听请求失败
                            @Override
                            public void onError(Throwable e) {

                                e.printStackTrace();
                                dismissProgress();
                            }

                            // 监听请求结束
                            @Override
                            public void onComplete() {
                                dismissProgress();
                            }
                        });
            }
        });
    }

    private void fetchUserInfo(){
        b_2.<ApiResponse<UserInformation>>f("https://www.course-portal.example/api/v1/user_center")
                .tag(this)
                .execute(new JsonCallback<ApiResponse<UserInformation>>() {
                    @Override
                    public void b(f_2<ApiResponse<UserInformation>> response) {
                        UserInformation userInformation = response.a().data;

                        SPUtils.getInstance().put("user_uuid", userInformation.getUuid());
                        SPUtils.getInstance().put("can_refer", userInformation.getCan_refer());
                        SPUtils.getInstance().put("name", userInformation.getName());
                        SPUtils.getInstance().put("phone", userInformation.getPhone());

                        SPUtils.getInstance().put("bought_course", userInformation.getBought_course());
                        SPUtils.getInstance().put("is_binding_alipay", userInformation.getIs_binding_alipay());
                        SPUtils.getInstance().put("is_binding_wechat", userInformation.getIs_binding_wechat());


                        // Membership is worked out by comparing end_vip with the current time. An
                        // end date in the past, such as yesterday, stores is_vip false, and a
                        // later date or the exact current moment stores true.
                        if(TimeUtils.string2Date(userInformation.getEnd_vip()).before(new Date())){
                            //非会员

                            SPUtils.getInstance().put("is_vip", false);
                        }else{
                            SPUtils.getInstance().put("is_vip", true);
                        }
                        SPUtils.getInstance().put("level", userInformation.getLevel());

                        // The event carries the token saved earlier in onNext, read back from
                        // SPUtils.
                        e.f.a.f_2.a().a(new TokenEvent(SPUtils.getInstance().getString("access_token")));

                        // The screen closes only after every profile field above has been stored.
                        dismissProgress();
                        finish();

                    }

                    @Override
                    public void a(f_2<ApiResponse<UserInformation>> response) {

                    }
                });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The scroll range is read once, on the first callback, and reused for every later
        // percentage.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // For example, with a total range of 200 and an offset of -50, percent is 50 * 100 / 200 =
        // 25. That reaches the threshold of 20 and marks the bar collapsed, while an offset of -30
        // gives 15 and clears the flag.
        int percent = (Math.abs(verticalOffset) * 100) / totalScrollRange;

        // The two checks flip the flag only when the percentage crosses the threshold, so repeated
        // callbacks on the same side leave it unchanged.
        if (percent >= COLLAPSE_THRESHOLD && !isCollapsed) {
            isCollapsed = true;
        }

        if (percent < COLLAPSE_THRESHOLD && isCollapsed) {
            isCollapsed = false;
        }
    }
}
