/*
 * Handles push-service broadcasts: a custom message is passed on as a local broadcast, a tapped
 * notification brings up MainActivity. Any other action is ignored.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

/**
 * Joins the push service to the main screen: custom messages go to MainActivity.MessageReceiver,
 * a tapped notification opens MainActivity with process "openArticle" and the extras.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // The action string and extra names must match the filter and reads of the receiver in
            // MainActivity, or the message is lost.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.wx.MESSAGE_RECEIVED_ACTION")
                    .putExtra("message", intent.getStringExtra(JPushInterface.EXTRA_MESSAGE))
                    .putExtra("extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA)));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP with
            // SINGLE_TOP reuses a running MainActivity instead of stacking a second one. All push
            // extras are copied onto the new intent.
            context.startActivity(new Intent(context, MainActivity.class).putExtras(intent)
                    .putExtra("process", "openArticle")
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
