/*
 * Shows the chat SDK version and lets the user upload the SDK log. onCreate fills the version
 * label and falls back to the Not_Set string when the version cannot be read or is empty.
 * uploadLog2 shows a progress dialog, then hands EMClient.uploadLog a LogUploadCallback that
 * carries this activity and the success text.
 */
package com.daltavio.ssjywjzapp.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.daltavio.ssjywjzapp.R;

public class DiagnoseActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Created on the first upload and reused for later ones.
     */
    ProgressDialog uploadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_diagnose);

        TextView versionView = findViewById(R.id.tv_version);
        Button uploadLogBtn = findViewById(R.id.button_uploadlog);
        uploadLogBtn.setOnClickListener(this);

        String sdkVersion = "";
        // Any exception while reading the version is swallowed, which leaves the empty string and
        // so shows Not_Set.
        try {
            sdkVersion = getSdkVersion();
        } catch (Exception e) {
        }
        if(!TextUtils.isEmpty(sdkVersion))
            versionView.setText("V" + sdkVersion);
        else
            versionView.setText(getResources().getString(R.string.Not_Set));

    }

    @Override
    public void back(View view) {
        finish();
    }

    private String getSdkVersion(){
        return EMClient.getInstance().getChatConfig().getVersion();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the upload button is handled; clicks from any other id are ignored.
        switch (id) {
            case R.id.button_uploadlog:
                uploadLog2();
                break;
            default:
                break;
        }
    }

    public void uploadLog2() {
        if(uploadDialog == null){
            uploadDialog = new ProgressDialog(this);
        }
        String uploadingText = getResources().getString(R.string.Upload_the_log);
        uploadDialog.setMessage(uploadingText);
        // Not cancelable, so back cannot close the dialog; only code outside this method can
        // dismiss it.
        uploadDialog.setCancelable(false);
        uploadDialog.show();

        String uploadedText = getResources().getString(R.string.Log_uploaded_successfully);
        EMClient.getInstance().uploadLog(new LogUploadCallback(this,uploadedText));
    }


}
