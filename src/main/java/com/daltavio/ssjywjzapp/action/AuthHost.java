/*
 * Writes into the screen's shared params object, so any keys already set there are sent too, and
 * the service call blocks this thread.
 */
package com.daltavio.ssjywjzapp.action;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the Alipay account authorised on the bind screen as the cash account, off the main thread.
 * The server's answer goes to the screen's handler as what = 3, and a saved account closes the
 * screen.
 */
class AuthHost implements Runnable {
    final AlipayAuthTask parent;
    final String account;

    AuthHost(AlipayAuthTask parent, String account) {
        this.parent = parent;
        this.account = account;
    }

    @Override
    public void run() {
        try {
            // JSONObject.put throws only for a null name or a non-finite number, and neither can
            // occur with these string values.
            parent.activity.params.put("CashType", "zhifubao");
            parent.activity.params.put("Account", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject result = parent.activity.appService.CashAccountAdd(String.valueOf(parent.activity.params)).getMsgJsonObject();
        // Posted before the close, so the handler still gets the answer when the screen then
        // finishes.
        parent.activity.handler.obtainMessage(3, result).sendToTarget();
        if (result != null && result.optInt("status") == 1) {
            parent.activity.runOnUiThread(new CloseActivityRunnable(this));
        }
    }
}
