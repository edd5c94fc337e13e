/*
 * UI-thread runnable that WeiXinPayRunnable posts when the WeChat pay-parameter request fails. It
 * shows the status message through TastyToaster, reaching the context via WeiXinPayRunnable's
 * PayConfirmListener.
 */
package com.daltavio.ssjywjzapp.emall;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.utils.TastyToaster;

class ShowMessageRunnable implements Runnable {

    final WeiXinPayRunnable parent;
    final ServiceStatus status;

    ShowMessageRunnable(WeiXinPayRunnable parentArg, ServiceStatus statusArg) {
        parent = parentArg;
        status = statusArg;
    }

    public void run() {
        TastyToaster.showToast(parent.parent.activity.getApplicationContext(), status.getMsg(), Toast.LENGTH_SHORT, 2);
    }
}
