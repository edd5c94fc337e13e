/*
 * Reads a user name and password from the launch extras and, if either is non-empty, signs in
 * straight away without showing a form. login() shows a progress dialog, resets shared app data,
 * records the user name, then logs into the service as a Family user. On success it saves the
 * returned Id and HXUsername, applies push tags from a second service call, and finally logs into
 * the EMClient chat client with the returned HXUsername and HXPassword. If the reply carries no
 * JSON body, it opens MainActivity directly instead.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.common.Dict;
import com.hyphenate.easeui.common.WXLoginInfo;
import com.daltavio.ssjywjzapp.AppCache;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.data.AppDataManager;
import com.daltavio.ssjywjzapp.fragment.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
public class AutoLoginActivity extends BaseActivity {
    /**
     * Set to true at the start of each login() call; nothing in this class sets it back.
     */
    boolean loggingIn;
    private String userName;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_login);
        Bundle bundle = getIntent().getExtras();
        userName = bundle.getString("UserName");
        password = bundle.getString("password");
        // Login starts when at least one of the two extras is non-empty; with both empty the
        // activity only shows its layout.
        if (!TextUtils.isEmpty(userName) || !TextUtils.isEmpty(password)) {
            login();
        }
    }




    public void login() {
        loggingIn = true;

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCanceledOnTouchOutside(false);
        // Touching outside cannot dismiss the dialog, but a back-press cancel goes to
        // LoginCancelListener, which receives this activity.
        pd.setOnCancelListener(new LoginCancelListener(this));
        pd.setMessage("正在初始化网校数据！");
        pd.show();
        // Shared data is reset before the new user name is recorded as the current user.
        AppDataManager.getInstance().reset();
        AppCache.getInstance().setCurrentUserName(userName);
        WXAppService service = new WXAppService();
        //登录到服务端
        ServiceStatus status = service.login(userName, password, Dict.UserType.Family);
        // A status of zero or below counts as failure: the server message is shown, the dialog is
        // dismissed and the activity stays open.
        if (status.getStatus() <= 0) {
            Toast.makeText(
                    AutoLoginActivity.this.getApplicationContext(),
                    status.getMsg(),
                    Toast.LENGTH_SHORT).show();
            pd.dismiss();
        } else {
            WXLoginInfo info = new WXLoginInfo(getApplication());
            JSONObject json = status.getMsgJsonObject();
            // A successful status without a JSON body skips saving login info, push tags and chat
            // login; MainActivity opens and this screen finishes.
            if(json ==null)
            {
                startActivity(new Intent(getApplication(), MainActivity.class));
                finish();
                return;
            }
            try {
                // Stored login info is cleared first; if "Id" or "HXUsername" is missing, the
                // exception is printed, save is skipped and the info stays cleared.
                info.clear();
                info.save(json.getString("Id"), userName,
                        json.getString("HXUsername"), Dict.UserType.Family);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Tags are looked up by the Id just saved; a failed lookup only shows a toast, and
            // chat login still follows.
            ServiceStatus pstatus = service.getUserJPushTag(info.getId());
            if (pstatus.getStatus() <= 0) {
                Toast.makeText(
                        AutoLoginActivity.this.getApplicationContext(),
                        pstatus.getMsg(), Toast.LENGTH_LONG).show();
            } else {
                // The message is a comma-separated tag list, e.g. "a,b,a" becomes the set {a, b}.
                String[] jtag = pstatus.getMsg().split(",");
                Set<String> tag = new HashSet<String>();
                for (String t : jtag) {
                    tag.add(t);
                }

                JPushInterface.setTags(getApplicationContext(), tag, null);
            }

            // 登录环信客户端
            String username = null;
            // This local shadows the password field: it holds the chat account password from the
            // reply, not the one from the extras.
            String password = null;
            try {
                username = json.getString("HXUsername");
                password = json.getString("HXPassword");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The dialog is still showing at this point and is passed to LoginCallback together
            // with this activity.
            EMClient.getInstance().login(username, password,
                    new LoginCallback(this, pd));
        }
    }

}
