/*
 * A form for adding a child or editing an existing one, chosen by whether the launch extras carry
 * an "Id". Without an Id it builds a blank StudentDate and titles the page for adding. With an Id
 * the save button reads 保存, the title switches to editing, and StudentDate is built for that id.
 * The sex group, both radio buttons and the province spinner each get a listener built from this
 * activity, and the save button gets ChildEditSaveListener. Umeng session tracking runs between
 * onResume and onPause.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.umeng.analytics.MobclickAgent;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.bean.StudentDate;
import com.daltavio.ssjywjzapp.bean.WXAppService;
import com.daltavio.ssjywjzapp.bean.WxTop;

/**
 * 孩子信息编辑
 */
public class ChildEditActivity extends BaseActivity {
    private RadioButton sex1Radio;
    private RadioButton sex0Radio;
    private RadioGroup sexGroup;
    private MaterialSpinner provinceSpinner;
    private WXAppService service;
    String studentId;

    StudentDate student;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_edit);

        provinceSpinner = findViewById(R.id.wxchild_spi_sf);
        sexGroup = findViewById(R.id.wxchild_rdo_sex);
        sex1Radio = findViewById(R.id.wxchild_rb_sex1);
        sex0Radio = findViewById(R.id.wxchild_rb_sex0);
        service = new WXAppService();
        Button btnSave = findViewById(R.id.wxchild_btn_save);
        Bundle bundle = this.getIntent().getExtras();
        // Stays null when the extras are missing or lack "Id", and that null selects add mode
        // below.
        studentId = null;
        if (bundle != null && bundle.containsKey("Id")) {
            studentId = bundle.getString("Id");
        }
        WxTop wxTop = new WxTop(this);
        if (studentId == null) {
            student = new StudentDate(this);
            wxTop.getTitle().setText("添加孩子");
        } else {
            btnSave.setText("保存");
            wxTop.getTitle().setText("修改孩子信息");
            student = new StudentDate(this, studentId);
        }
        wxTop.getRight().setVisibility(View.GONE);
        sexGroup.setOnClickListener(new ChildEditCloseKeyboardListener(this));
        sex0Radio.setOnClickListener(new ChildEditBackKeyboardListener(this));
        sex1Radio.setOnClickListener(new ChildEditDismissKeyboardListener(this));
        provinceSpinner.setOnClickListener(new ChildEditHideKeyboardListener(this));
        btnSave.setOnClickListener(new ChildEditSaveListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so that each period the screen is visible is counted
        // as one page session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
