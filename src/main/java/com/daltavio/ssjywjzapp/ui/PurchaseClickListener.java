/*
 * Gate for the cash purchase button: a logged-out user gets a short sign-in toast, and a logged-in
 * user gets the activity's payment dialog.
 */
package com.daltavio.ssjywjzapp.ui;

import android.view.View;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.utils.TastyToaster;

class PurchaseClickListener implements View.OnClickListener {
    final AudioUnpayOtherActivity activity;

    PurchaseClickListener(AudioUnpayOtherActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.isLogin) {
            TastyToaster.showToast(activity.getApplicationContext(), "您还没有登录，请登录后再试！", Toast.LENGTH_SHORT, 2);
        } else {
            activity.showPayDialog();
        }
    }
}
