/*
 * Runs on a worker thread: it gets the signed auth string from the app service, passes it to
 * Alipay's AuthTask, which blocks until the user answers, and then posts itself to the bind
 * screen's handler. There the handler, and later AuthHost, read the activity and the result from
 * this object. Nothing is posted when the service gives no auth string.
 */
package com.daltavio.ssjywjzapp.action;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.daltavio.ssjywjzapp.bean.ServiceStatus;
import com.daltavio.ssjywjzapp.bean.WXAppService;

import java.util.Map;

import org.json.JSONObject;

/**
 * Alipay authorization for the cash-out account: fetches the signed auth string, runs AuthTask
 * (it blocks) and posts itself, holding the answer, to the activity's handler as what = 2.
 */
class AlipayAuthTask implements Runnable {
    final BindCashAccountActivity activity;
    /** Alipay's answer, read by the activity's handler. */
    Map<String, String> result;

    AlipayAuthTask(BindCashAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stored on the activity, so AuthHost later reuses the same service object.
        activity.appService = new WXAppService();
        ServiceStatus status = activity.appService.AlipayAuthV1Str();
        // Only status 1 counts; any other status, or null, leaves auth null and ends the run
        // without a message.
        JSONObject auth = status.getStatus() != null && status.getStatus() == 1 ? status.getMsgJsonObject() : null;
        String info = auth == null ? null : auth.optString("authInfoStr", null);
        if (info == null) {
            return;
        }
        // The true argument asks Alipay to show its loading view; the call returns only when
        // authorization ends.
        result = new AuthTask(activity).authV2(info, true);
        Message msg = new Message();
        msg.what = 2;
        // The task itself is the payload, so the handler gets both the result and the screen.
        msg.obj = this;
        activity.handler.sendMessage(msg);
    }
}
