/*
 * Parent sign-in screen: when saved login info already reports a session, it forwards straight to
 * MainActivity; otherwise it builds the phone and password form and attaches helper listener
 * classes, each given this activity. login(View) checks both fields, resets AppDataManager,
 * records the phone in AppCache, then calls WXAppService.login and reads its result straight away.
 * On success it saves the returned account data to WXLoginInfo, registers push tags with JPush,
 * and starts the chat client login. It hands the progress dialog, still showing, to
 * LoginEMCallBack.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.data.AppDataManager;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {
    /**
     * Package-private, unlike the other views, and read by the inner PhoneTextWatcher on every
     * edit.
     */
    EditText phoneEdit;
    EditText passwordEdit;
    private Button loginButton;

    private TextView registerText;
    private TextView wxIntroText;
    private TextView wxNameText;
    private TextView wxTelText;
    private TextView notUseText;
    private TextView findPswText;

    private String phoneNumber;
    private String password;
    /**
     * Starts true and is cleared only when the form is built, so it stays true on the
     * already-logged-in path; onResume reads it.
     */
    private boolean stayOnLogin = true;
    /**
     * Becomes true once an attempt gets past both empty-field checks in login().
     */
    boolean loggingIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 如果已登录，直接进入主页面
        if (checkLoggedIn()) {
            // No content view is set; this activity is finished so it does not stay on the
            // back stack behind MainActivity.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            stayOnLogin = false;
            setContentView(R.layout.activity_login);
            // The layout is shared with ui.activity.LoginActivity: show this screen's title bar and
            // form, hide the other's.
            findViewById(R.id.wx_login_top).setVisibility(View.VISIBLE);
            findViewById(R.id.wx_login_form).setVisibility(View.VISIBLE);
            findViewById(R.id.login_appBarLayout).setVisibility(View.GONE);
            findViewById(R.id.login_form).setVisibility(View.GONE);
            WxTop top = new WxTop(this);
            top.getTitle().setText("注册");
            top.getRight().setVisibility(View.GONE);

            notUseText = findViewById(R.id.text_notuse);
            notUseText.requestFocus();
            phoneEdit = findViewById(R.id.et_usertel);
            passwordEdit = findViewById(R.id.et_password);
            loginButton = findViewById(R.id.btn_login);
            registerText = findViewById(R.id.btn_toRregister);
            wxIntroText = findViewById(R.id.tx_wxintro);
            wxNameText = findViewById(R.id.tx_wxname);
            wxTelText = findViewById(R.id.tx_wxtel);
            findPswText = findViewById(R.id.tv_findpsw);

            loginButton.setEnabled(true);
            // One watcher instance serves both fields, because it rereads both fields on every
            // change rather than using the edited text passed in.
            PhoneTextWatcher textWatcher = new PhoneTextWatcher();
            phoneEdit.addTextChangedListener(textWatcher);
            passwordEdit.addTextChangedListener(textWatcher);
            // Html.fromHtml renders the colour, bold and line breaks; the eight &nbsp; entities
            // indent each paragraph, since plain spaces would be collapsed.
            String wxtx = "<font color='#125d05'><b>温馨提示：</b></font><br /><br />" +
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;尊敬的家长您好！<br />" +
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;网校是根据孩子年龄、年级提供的个性化学习平台，注册登录享全部功能及针对性服务。";
            wxIntroText.setText(Html.fromHtml(wxtx));
            String wxteltx = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;服务电话：<u>0000-12345678</u>（点击拨打）<br />";
            wxTelText.setText(Html.fromHtml(wxteltx));
            wxTelText.setOnClickListener(new ServicePhoneClickListener(this));
            wxNameText.setText(Html.fromHtml("<b>示例学习中心</b>"));
            // A second watcher, on the phone field only; it runs alongside PhoneTextWatcher on
            // each phone edit, and is added before the prefill below so it also sees that text.
            phoneEdit.addTextChangedListener(new LoginTextWatcher(this));
            // login() stores every submitted number in AppCache, failed attempts included, so the
            // field is prefilled with the last number tried.
            if (AppCache.getInstance().getCurrentUserName() != null) {
                phoneEdit.setText(AppCache.getInstance().getCurrentUserName());
            }
            registerText.setOnClickListener(new LoginRegisterClickListener(this));
            findPswText.setOnClickListener(new LoginForgetClickListener(this));
        }
    }


    /**
     * 登录
     */
    public void login(View view) {

        // Checks run in order and only the first empty field is reported; with both fields empty,
        // only the phone-number toast appears.
        phoneNumber = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (phoneNumber.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入手机号码!", Toast.LENGTH_SHORT).show();
        } else if (password.isEmpty()) {
            Toast.makeText(getApplicationContext(), "请输入密码!", Toast.LENGTH_SHORT).show();
        } else {
            loggingIn = true;
            final ProgressDialog pd = new ProgressDialog(this);
            // Touches outside do not dismiss the dialog, but the back key still cancels it and
            // reaches LoginCancelListener2.
            pd.setCanceledOnTouchOutside(false);
            pd.setOnCancelListener(new LoginCancelListener2(this));
            pd.setMessage(LoginActivity.this.getString(R.string.Is_landing));
            pd.show();

            // Any data held from an earlier session is reset before the new account's login
            // starts.
            AppDataManager.getInstance().reset();

            AppCache.getInstance().setCurrentUserName(phoneNumber);

            WXAppService service = new WXAppService();
            // The call is made on the current thread and its result is used straight away; a
            // status of zero or below is a failure, and its message is shown as-is.
            ServiceStatus status = service.login(phoneNumber, password, Dict.UserType.Family);

            if (status.getStatus() <= 0) {

                Toast.makeText(getApplicationContext(), status.getMsg(), Toast.LENGTH_SHORT).show();
                pd.dismiss();

            } else {
                WXLoginInfo info = new WXLoginInfo(getApplicationContext());
                JSONObject obj = status.getMsgJsonObject();

                // A success with no JSON body goes to MainActivity without saving login info,
                // setting push tags or signing in to chat.
                if (obj == null) {
                    startActivity(new Intent(this.getApplication(), MainActivity.class));
                    finish();
                    return;
                }
                // clear() runs before the keys are read, so if Id or HXUsername is missing the old
                // info is already gone and nothing new is saved.
                try {
                    info.clear();
                    info.save(obj.getString("Id"), phoneNumber, obj.getString("HXUsername"), Dict.UserType.Family);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Push tags are looked up by the saved Id; a failure here is only shown and does
                // not stop the chat login below.
                ServiceStatus jpush = service.getUserJPushTag(info.getId());

                if (jpush.getStatus() <= 0) {
                    Toast.makeText(getApplicationContext(), jpush.getMsg(), Toast.LENGTH_LONG).show();
                } else {

                    // The reply is a comma-separated list; "a,b,a" splits into three strings and
                    // the set keeps two. JPush gets the set with no callback.
                    String[] tags = jpush.getMsg().split(",");
                    Set<String> set = new HashSet<>();
                    for (String tag : tags) {
                        set.add(tag);
                    }
                    JPushInterface.setTags(getApplicationContext(), set, null);
                }
                // Each value stays null if its key is missing; HXUsername can be read while
                // HXPassword is not, which leaves only the password null.
                String hxUsername = null;
                String hxpassword = null;
                try {
                    hxUsername = obj.getString("HXUsername");
                    hxpassword = obj.getString("HXPassword");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The chat login finishes asynchronously; LoginEMCallBack receives this activity
                // and the dialog, which is still showing at this point.
                EMClient.getInstance().login(hxUsername, hxpassword, new LoginEMCallBack(this, pd));
            }
        }
    }

    /**
     * Shared by both fields; on each change it rereads both field lengths and treats exactly 11
     * characters as a valid phone number.
     */
    class PhoneTextWatcher implements TextWatcher {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean isPhoneValid, hasPhone, hasPassword;
            isPhoneValid = phoneEdit.getText().length() == 11;
            hasPhone = phoneEdit.getText().length() > 0;
            hasPassword = passwordEdit.getText().length() > 0;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Reports each pause to MobclickAgent, paired with the onResume call below for session
     * tracking.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (stayOnLogin) {
        }
    }


    /**
     * Builds WXLoginInfo from the application context and defers to its isLogin().
     */
    protected boolean checkLoggedIn() {
        WXLoginInfo info = new WXLoginInfo(getApplicationContext());
        return info == null ? false: info.isLogin();
    }

    /**
     * Back opens MainActivity and finishes, instead of only closing this screen.
     */
    @Override
    public void back(View v){
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }
}
