/*
 * Settings screen with three tap actions: going back, opening an about page in MyWebActivity, and
 * logging out. Logout clears the stored login info, posts a LogoutEvent through f_2.a() and then
 * closes the screen.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;
import com.daltavio.ssjywjzapp.event.LogoutEvent;
import com.daltavio.ssjywjzapp.utils.UserUtils;

import e.f.a.f_2;

public class MySettingActivity extends BaseActivity {

    protected Toolbar toolbar;

    private LinearLayout backLayout;
    private LinearLayout aboutLayout;
    private TextView logoutView;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        // The toolbar field is also used by initImmersionBar as the title bar.
        toolbar = findViewById(R.id.toolbar);

        backLayout = findViewById(R.id.toolbar_back);
        aboutLayout = findViewById(R.id.tv_about_us);
        logoutView = findViewById(R.id.logout);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySettingActivity.this.onBackPressed();
                finish();
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyWebActivity reads the web_url and web_title keys from its extras, so these key
                // names must match the ones it looks up.
                Bundle mBundle = new Bundle();
                mBundle.putString("web_url", "https://www.school.example/parents_school_brief");
                mBundle.putString("web_title", "关于网校");
                ActivityUtils.startActivity(mBundle, MyWebActivity.class);
            }
        });

        logoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login info is cleared before the event is posted, so the stored credentials are
                // already gone by the time anything receives LogoutEvent.
                UserUtils.clearLoginInfo();
                //  发送logout事件
                f_2.a().a(new LogoutEvent());
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }
}
