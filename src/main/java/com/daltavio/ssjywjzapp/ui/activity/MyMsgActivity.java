/*
 * Shows the activity_mymsg screen and closes it when either its back image or its back text is
 * tapped, since both views send their clicks to the same onClick, which calls finish for either
 * id.
 */
package com.daltavio.ssjywjzapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.base.BaseActivity;

public class MyMsgActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView backText;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back_activity_mymsg:
            case R.id.tv_back_activity_mymsg:
                finish();
                break;
        }
    }

    @Override
    protected void initBeforeCreate() {
        super.initBeforeCreate();

        // Both views are looked up after super.initBeforeCreate, and both use this activity as
        // their listener, so one switch handles both taps.
        backImage = findViewById(R.id.iv_back_activity_mymsg);
        backText = findViewById(R.id.tv_back_activity_mymsg);
        backImage.setOnClickListener(this);
        backText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mymsg;
    }
}
