/*
 * Nickname screen for offline push notifications: it binds the input, the save button and the
 * description text, and gives the save button and the input's text watcher their own listener
 * classes built with this activity. progressDialog is declared here but not set in this file.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daltavio.ssjywjzapp.R;

public class OfflinePushNickActivity extends BaseActivity {

    EditText nicknameEdit;
    TextView descText;
    ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.em_activity_offline_push);
        nicknameEdit = findViewById(R.id.et_input_nickname);
        Button btnSave = findViewById(R.id.btn_save);
        descText= findViewById(R.id.tv_nickname_description);
        btnSave.setOnClickListener(new OfflinePushNickClickListener(this));
        nicknameEdit.addTextChangedListener(new OfflinePushNickTextWatcher(this));
    }
}
