/*
 * Starts a chat with the consultant. It reads the chat username from the "HXUsername" field of the
 * consultant status JSON and passes it as the userId extra.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.view.View;

import org.json.JSONException;

// 咨询按钮立即咨询
class TalkClickListener implements View.OnClickListener {
    final ConsultantDisActivity activity;

    TalkClickListener(ConsultantDisActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId",
                    activity.consultantStatus.getMsgJsonObject().getString("HXUsername")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
