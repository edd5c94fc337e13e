/*
 * Opens the device's messaging app, addressed to the consultant's phone number, by sending an
 * ACTION_SENDTO intent with an smsto: URI built from the phone text view.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener implements View.OnClickListener {
    final ConsultantDisActivity activity;

    SmsClickListener(ConsultantDisActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The number is taken from the displayed text as it is; e.g. text "123" becomes smsto:123.
        Uri smsToUri = Uri.parse("smsto:" + activity.telView.getText().toString());

        // 创建描述动作的 Intent

        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);

        activity.startActivity(intent);
    }
}
