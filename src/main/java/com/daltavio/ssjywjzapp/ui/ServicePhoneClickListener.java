/*
 * Opens the dialer prefilled with SERVICE_PHONE; ACTION_DIAL leaves the user to confirm and does
 * not place the call.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service phone number shown on the login screen.
 */
class ServicePhoneClickListener implements View.OnClickListener {
    static final String SERVICE_PHONE = "0000-12345678";

    final LoginActivity activity;

    ServicePhoneClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The number goes into a tel: URI unchanged.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SERVICE_PHONE)));
    }
}
