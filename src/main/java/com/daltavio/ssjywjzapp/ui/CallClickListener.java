/*
 * Builds a tel: URI from the text currently shown in the consultant's phone view and starts
 * ACTION_DIAL. That opens the dialer with the number filled in but does not place the call.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the consultant's phone number.
 */
class CallClickListener implements View.OnClickListener {
    final ConsultantDisActivity activity;

    CallClickListener(ConsultantDisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Uri telUri = Uri.parse("tel:" + activity.telView.getText().toString());
        activity.startActivity(new Intent(Intent.ACTION_DIAL, telUri));
    }
}
