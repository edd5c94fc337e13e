/*
 * Shows activity_other with a toolbar whose navigation icon runs the back action; initImmersionBar
 * also uses that toolbar as the title bar.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;

public class OtherActivity extends BaseActivity {

    protected Toolbar toolbar;

    @Override

    protected void initImmersionBar() {
        super.initImmersionBar();

        immersionBar.titleBar(toolbar).init();
    }

    @Override
    protected void initBeforeCreate() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherActivity.this.onBackPressed();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_other;
    }
}
