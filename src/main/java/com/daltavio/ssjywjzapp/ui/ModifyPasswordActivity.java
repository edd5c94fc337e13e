/*
 * Change-password screen: it sets the title to 修改密码, hides the title bar's right button and routes
 * the save button to ModifyPasswordClickListener.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.WxTop;

public class ModifyPasswordActivity extends BaseActivity {
    /**
     * Created in a field initialiser, so the listener receives this activity before onCreate has
     * set the layout.
     */
    View.OnClickListener saveClickListener =new ModifyPasswordClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);

        WxTop wxTop = new WxTop(this);
        wxTop.getRight().setVisibility(View.GONE);
        wxTop.getTitle().setText("修改密码");

        Button btnSave = findViewById(R.id.btn_save);

        btnSave.setOnClickListener(saveClickListener);
    }

}
