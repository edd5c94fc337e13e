/*
 * Turns a tap on a TextView that shows a phone number into the dialer, with that number filled in.
 */
package com.daltavio.ssjywjzapp.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * A tap on the service number opens the dialer with the number shown.
 */
class ServiceNumClickListener implements View.OnClickListener {
    final Activity activity;

    ServiceNumClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Keeps only digits, + and -; for example, "Tel: 400-123 4567" becomes 400-1234567. The
        // view must be a TextView, or the cast throws.
        String number = ((TextView) v).getText().toString().replaceAll("[^0-9+\\-]", "");
        if (!number.isEmpty()) {
            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }
}
