/*
 * Lets a user reset a password with an SMS code, then signs them in with the tokens the reset
 * reply returns. The code button checks the account and asks the server for a code. The reset
 * button validates all four fields, calls the reset endpoint, stores the access and refresh tokens
 * in SPUtils, opens MainActivity, passes on a TokenEvent and calls fetchUserInfo, which caches
 * profile fields and finishes this screen. Both network chains do their work on the io scheduler,
 * deliver on the main thread and hand their subscription to addDisposable. The app bar listener
 * tracks how far the header has scrolled, as a percentage.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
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

public class
FindPasswordActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Scroll percentage at or above which the header counts as collapsed; onOffsetChanged compares
     * against it in both directions.
     */
    private static final int COLLAPSE_THRESHOLD = 20;
    /**
     * Read from the AppBarLayout on the first offset callback and kept; zero means it has not been
     * read yet.
     */
    private int totalScrollRange;
    /**
     * Set and cleared only by onOffsetChanged, and flipped only when the percentage crosses the
     * threshold.
     */
    private boolean isCollapsed;
    private Toolbar toolbar;
    private Button getSmsCodeButton;
    private Button registerButton;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;
    private EditText smsCodeEdit;
    /**
     * These hold trimmed text from the edit fields. They are reassigned at the start of each click
     * handler, so a request always uses the current input.
     */
    private String account;
    private String unusedText;
    private String password;
    private String passwordConfirm;
    private String smsCode;

    /**
     * Requests the user-center endpoint, tagged with this activity, with a JsonCallback whose two
     * overrides close out the reset flow; called from the reset success path after MainActivity
     * has been started.
     */
    private void fetchUserInfo() {
        b_2.<ApiResponse<UserInformation>>f("https://www.service.example/api/v1/user_center").tag(this).execute(new JsonCallback<ApiResponse<UserInformation>>() {
            @Override
            public void a(f_2<ApiResponse<UserInformation>> response) {
                // This override only dismisses the progress that showProgress started when the
                // reset request subscribed.
                dismissProgress();
            }

            @Override
            public void b(f_2<ApiResponse<UserInformation>> response) {
                // Reads the data payload and copies each profile field into the default SPUtils
                // store under its own key.
                UserInformation response_data = response.a().data;
                SPUtils.getInstance().put("user_uuid", response_data.getUuid());
                SPUtils.getInstance().put("can_refer", response_data.getCan_refer());
                SPUtils.getInstance().put("name", response_data.getName());
                SPUtils.getInstance().put("phone", response_data.getPhone());
                SPUtils.getInstance().put("bought_course", response_data.getBought_course());
                SPUtils.getInstance().put("is_binding_alipay", response_data.getIs_binding_alipay());
                SPUtils.getInstance().put("is_binding_wechat", response_data.getIs_binding_wechat());
                // The VIP flag is derived rather than copied. An end time before now stores false,
                // and an end time equal to or after now stores true, so an end time one day in the
                // past gives is_vip false.
                Date end_date = TimeUtils.string2Date(response_data.getEnd_vip());
                Date now = new Date();
                if (end_date.before(now)) {
                    SPUtils.getInstance().put("is_vip", false);
                } else {
                    SPUtils.getInstance().put("is_vip", true);
                }
                SPUtils.getInstance().put("level", response_data.getLevel());

                // Closes this screen only after the profile is cached, which leaves the
                // MainActivity launched before this call.
                finish();
            }
        });
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The scroll range is read lazily on the first callback, once the bar has been laid out,
        // and reused afterwards.
        if (totalScrollRange == 0) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Converts the offset to a percentage of the range. An offset of -30 on a range of 120
        // gives 30*100/120 = 25, which is at least 20, so the header counts as collapsed; -18
        // gives 15 and expands it again. Integer division truncates, so 23.9 becomes 23.
        int mDy = (Math.abs(verticalOffset) * 100) / totalScrollRange;
        if (mDy >= COLLAPSE_THRESHOLD && !isCollapsed) {
            isCollapsed = true;
        }
        if (mDy < COLLAPSE_THRESHOLD && isCollapsed) {
            isCollapsed = false;
        }
    }


    @Override
    protected void initImmersionBar() {

        super.initImmersionBar();
        // Pads the toolbar for the immersive status bar, using the toolbar field found in
        // initBeforeCreate.
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        // Looks up every view and wires all listeners; the layout from getLayoutId is expected to
        // contain each of these ids.
        getSmsCodeButton = findViewById(R.id.get_smsCode);
        accountEdit = findViewById(R.id.et_account);
        passwordEdit = findViewById(R.id.et_password);
        passwordConfirmEdit = findViewById(R.id.et_password_confirm);
        smsCodeEdit = findViewById(R.id.register_smsCode);
        registerButton = findViewById(R.id.register);
        toolbar = findViewById(R.id.toolbar);
        // The navigation icon behaves like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AppBarLayout appBarLayout = findViewById(R.id.register_appBarLayout);
        // Registers this activity so onOffsetChanged receives the header's scroll offset.
        appBarLayout.addOnOffsetChangedListener(this);

        getSmsCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the account is needed to request a code, so it is the only field read here.
                account = accountEdit.getText().toString().trim();
                // Accepts exactly 11 characters after trimming. An account of 10 or 12 characters
                // gets a prompt and no request is sent. The length test also covers the empty
                // case.
                if (account.isEmpty() || account.length() != 11) {
                    new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e("请输入正确手机号码", true);
                } else {
                    // Asks the SMS endpoint for a code for this account; the TypeToken makes the
                    // reply arrive as a JSONObject.
                    ApiClient.sendSmsCode(new TypeToken<JSONObject>() {
                    }.getType(), "https://www.service.example/api/v1/getSmsCode", account, 2)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                }
                            })
                            .map(new Function<JSONObject, JSONObject>() {
                                @Override
                                public JSONObject apply(JSONObject o) throws Exception {
                                    return o;
                                }
                            })
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Observer<JSONObject>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Registers the subscription through addDisposable from
                                    // BaseActivity.
                                    addDisposable(d);
                                }

                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    try {
                                        // A status equal to success relabels the button, and any
                                        // other status shows the server's result text. org.json's
                                        // get throws JSONException when a key is absent; that
                                        // lands in the catch and leaves the button unchanged.
                                        if (jsonObject.get("status").equals("success")) {
                                            getSmsCodeButton.setText("已发送");
                                        } else {
                                            new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e(jsonObject.get("result").toString(), true);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Network or parsing failures are only printed; the button and
                                    // the screen stay as they were.
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four inputs are re-read and trimmed, so a trailing space in a password is
                // dropped before the comparison and before it is sent.
                account = accountEdit.getText().toString().trim();
                password = passwordEdit.getText().toString().trim();
                passwordConfirm = passwordConfirmEdit.getText().toString().trim();
                smsCode = smsCodeEdit.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty account, empty code,
                // empty password, empty confirmation, then a mismatch. A filled form whose two
                // passwords differ passes the first four checks and stops at the mismatch.
                if (account.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e("请输入用户名", true);
                } else if (smsCode.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e("请输入验证码", true);
                } else if (password.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e("请输入密码", true);
                } else if (passwordConfirm.isEmpty()) {
                    new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e("请再次输入密码", true);
                } else if (!passwordConfirm.equals(password)) {
                    new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e("两次密码不一致", true);
                } else {
                    // Sends the account, the new password and the code to the reset endpoint.
                    ApiClient.resetPassword(new TypeToken<JSONObject>() {
                    }.getType(), "https://www.service.example/api/v1/user/resetPassword", account, password, smsCode)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    // Runs when the chain is subscribed on the clicking thread,
                                    // before the work moves to the io scheduler, so progress
                                    // appears right after the click.
                                    showProgress();
                                }
                            })
                            .map(new Function<JSONObject, JSONObject>() {
                                @Override
                                public JSONObject apply(JSONObject o) throws Exception {
                                    return o;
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
                                        // A reply with access_token counts as a successful reset
                                        // and login. Both tokens are stored, MainActivity is
                                        // launched, the profile is fetched, and a TokenEvent with
                                        // the new token is passed to e.f.a.f_2.a().a. If the key
                                        // is absent, get throws JSONException and the catch
                                        // dismisses the progress.
                                        if (jsonObject.get("access_token") != null) {
                                            SPUtils.getInstance().put("access_token", jsonObject.get("access_token").toString());
                                            // refresh_token is also read with get. A reply that
                                            // has access_token but lacks refresh_token throws
                                            // after the access token is already stored, and skips
                                            // the rest of this block.
                                            SPUtils.getInstance().put("refresh_token", jsonObject.get("refresh_token").toString());
                                            ActivityUtils.startActivity(MainActivity.class);
                                            // This path does not dismiss progress here. The a
                                            // override of fetchUserInfo's callback does that, and
                                            // its b override finishes the activity.
                                            fetchUserInfo();
                                            e.f.a.f_2.a().a(new TokenEvent(jsonObject.get("access_token").toString()));
                                        } else {
                                            dismissProgress();
                                            new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e("onNext.没有获取到access_token:" + jsonObject.get("message").toString(), true);
                                        }
                                    } catch (JSONException e) {
                                        dismissProgress();
                                        e.printStackTrace();
                                    }
                                    // Runs after the token block whatever that block did. Any
                                    // message in the reply is shown and the progress dismissed, on
                                    // the token path too; a reply without message throws and is
                                    // only printed.
                                    try {
                                        if (jsonObject.get("message") != null) {
                                            dismissProgress();
                                            new me.leefeng.promptlibrary.f_2(FindPasswordActivity.this).e((String) jsonObject.get("message"), true);
                                        }
                                    } catch (JSONException e) {
                                        dismissProgress();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Transport failures close the progress and print the error;
                                    // no prompt is shown.
                                    dismissProgress();
                                    e.printStackTrace();
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout whose ids initBeforeCreate looks up.
        return R.layout.activity_find_password;
    }
}
