/*
 * Shows the profile stored in SPUtils (phone, name and avatar) and sends an edited name to the
 * user_update endpoint. initImmersionBar needs the toolbar that initBeforeCreate finds, so it
 * depends on that method running first. initViews fills the views and wires the back and save
 * buttons. On success the name is written back to SPUtils and the static avatarChanged flag is
 * raised; on a 401 the stored login is wiped and the login screen opened.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.callback.JsonCallback;
import com.daltavio.ssjywjzapp.response.ApiResponse;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.e.a.b_2;
import e.e.a.m.f_2;

/**
 * The signed-in user's profile: avatar, phone and name; the name can be changed and saved.
 */
public class UserInformationActivity extends BaseActivity {
    /**
     * Set when the profile was saved here, so the settings tab loads it again from the server.
     */
    public static boolean avatarChanged;

    /**
     * Set in initBeforeCreate and read by initImmersionBar; it is still null if the latter runs
     * first.
     */
    private Toolbar toolbar;
    private EditText nameEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_information;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lets the immersion bar fit the toolbar below the status bar.
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);
    }

    @Override
    protected void initViews() {
        LinearLayout backLayout = findViewById(R.id.toolbar_back);
        ImageView avatarView = findViewById(R.id.iv_avatar_user_information);
        TextView phoneView = findViewById(R.id.tv_phone_user_information);
        nameEdit = findViewById(R.id.et_name_user_information);
        Button saveButton = findViewById(R.id.btn_save_user_information);

        // A missing key reads as "", so a signed-out user sees blank fields.
        phoneView.setText(SPUtils.getInstance().getString("phone", ""));
        nameEdit.setText(SPUtils.getInstance().getString("name", ""));
        String avatar = SPUtils.getInstance().getString("avatar", "");
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(R.drawable.ic_avatar);
        // An empty stored path loads null, which leaves the placeholder. Otherwise the stored
        // relative path is appended to the server host; for example "/up/a.png" becomes the host
        // followed by "/up/a.png".
        Glide.with(this).load("".equals(avatar) ? null : "https://www.edu-app.example" + avatar)
                .apply(options).into(avatarView);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a name of only spaces counts as empty and is refused.
                saveName(nameEdit.getText().toString().trim());
            }
        });
    }

    private void saveName(final String name) {
        // An empty name toasts a request for a nickname and sends nothing.
        if ("".equals(name)) {
            ToastUtils.showShort("请输入昵称");
            return;
        }
        // The progress shown here is dismissed in both callbacks, success and failure.
        showProgress();
        b_2.<ApiResponse<Object>>f("https://www.edu-app.example/api/v1/user_update")
                .tag(this)
                .params("name", name)
                .execute(new JsonCallback<ApiResponse<Object>>() {
                    @Override
                    public void b(f_2<ApiResponse<Object>> response) {
                        dismissProgress();
                        // name is the final parameter, so the stored value is exactly what was
                        // sent, even if the field has changed since.
                        SPUtils.getInstance().put("name", name);
                        // The flag is static, so it is still set after this activity finishes, for
                        // other screens to read.
                        avatarChanged = true;
                        // Toasts the msg field of the ApiResponse that response.a() returns.
                        ToastUtils.showShort(response.a().msg);
                        finish();
                    }

                    @Override
                    public void a(f_2<ApiResponse<Object>> response) {
                        super.a(response);
                        dismissProgress();
                        // When response.b() is 401, the whole stored login is cleared and the
                        // login screen opened. Any other failure only toasts that saving failed.
                        if (response.b() == 401) {
                            UserUtils.clearLoginInfo();
                            UserUtils.gotoLoginPage();
                        } else {
                            ToastUtils.showShort("保存失败");
                        }
                    }
                });
    }
}
