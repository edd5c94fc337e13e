/*
 * Reads the nickname typed in the dialog when its button is pressed. Empty input only shows a
 * toast, and any other text is handed to the activity's updateNickname.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class NicknameDialogListener implements DialogInterface.OnClickListener {
    final UserProfileActivity activity;
    final EditText input;

    NicknameDialogListener(UserProfileActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String nickName = input.getText().toString();
        // isEmpty is true for null or "", but the text is not trimmed, so input made only of
        // spaces passes and is sent as typed.
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(activity, activity.getString(R.string.toast_nick_not_isnull), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.updateNickname(nickName);
    }
}
