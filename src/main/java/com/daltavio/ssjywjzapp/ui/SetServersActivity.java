/*
 * Edits the REST and IM server addresses kept in ServerSettings. The fields are filled from the
 * stored values when the screen opens and written back when Back is pressed.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.ServerSettings;

public class SetServersActivity extends BaseActivity{

    EaseTitleBar titleBar;
    EditText restInput, imInput;

    ServerSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_servers);
        restInput = findViewById(R.id.et_rest);
        imInput = findViewById(R.id.et_im);
        titleBar = findViewById(R.id.title_bar);
        settings = new ServerSettings(this);

        // A null value means nothing is stored, so the field stays empty.
        if(settings.getRestServer() != null){
            restInput.setText(settings.getRestServer());
        }

        if(settings.getImServer() != null){
            imInput.setText(settings.getImServer());
        }

        titleBar.setLeftLayoutClickListener(new TitleBarBackListener(this));
    }

    @Override
    public void onBackPressed() {
        // Only non-empty fields are saved, so clearing a field keeps the stored address instead of
        // erasing it.
        if(!TextUtils.isEmpty(restInput.getText())){
            settings.setRestServer(restInput.getText().toString());
        }

        if(!TextUtils.isEmpty(imInput.getText())){
            settings.setImServer(imInput.getText().toString());
        }
        // Runs after saving, so the values are stored before the activity finishes.
        super.onBackPressed();
    }


}
