/*
 * Reuses the contact picker but overrides what a pick does. The picked user goes into targetUser
 * and a confirm dialog naming them opens. ForwardMessageDialogListener receives this activity, so
 * it can reach targetUser and forwardMessageId.
 */
package com.daltavio.ssjywjzapp.ui;

import android.os.Bundle;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseAlertDialog;

/**
 * Picks the contact to forward a message to (extra "forward_msg_id"); after the user confirms, the
 * chat with that contact opens and sends the message on.
 */
public class ForwardMessageActivity extends PickContactNoCheckboxActivity {
    EaseUser targetUser;
    String forwardMessageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing.
        forwardMessageId = getIntent().getStringExtra("forward_msg_id");
    }

    @Override
    protected void returnSelectedUser(int position) {
        // The adapter is inherited from the picker, so position matches the tapped row.
        targetUser = adapter.getItem(position);
        new EaseAlertDialog(this, null, "发送给 " + targetUser.getNick() + "？", null,
                new ForwardMessageDialogListener(this), true).show();
    }
}
