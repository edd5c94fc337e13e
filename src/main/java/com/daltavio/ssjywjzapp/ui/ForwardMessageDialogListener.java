/*
 * Handles the result of the forward-confirmation dialog. When the user confirms and a target user
 * is set, it closes any open chat screen, then opens a chat with that user carrying the forwarded
 * message id, and finishes the forward screen.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.widget.EaseAlertDialog;

class ForwardMessageDialogListener implements EaseAlertDialog.AlertDialogUser {
    final ForwardMessageActivity activity;

    ForwardMessageDialogListener(ForwardMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean confirmed, Bundle bundle) {
        if(confirmed && activity.targetUser != null) {

            // If no chat instance is recorded, the resulting exception is swallowed and the new
            // chat still opens.
            try {
                ChatActivity.activeInstance.finish();
            }catch (Exception e) {}
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("userId", activity.targetUser.getUsername());
            intent.putExtra("forward_msg_id", activity.forwardMessageId);
            activity.startActivity(intent);
            activity.finish();

        }
    }
}
