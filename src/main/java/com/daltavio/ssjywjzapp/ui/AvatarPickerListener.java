/*
 * Handles a choice in the avatar dialog: the dialog is always dismissed first, then item 0 only
 * shows a "not supported" toast and item 1 opens the system image picker. Any other index does
 * nothing.
 */
package com.daltavio.ssjywjzapp.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class AvatarPickerListener implements DialogInterface.OnClickListener {
    final UserProfileActivity activity;

    AvatarPickerListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (which) {
            case 0:
                Toast.makeText(activity, activity.getString(R.string.toast_no_support), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The picked image comes back to the activity's onActivityResult with request code
                // 1.
                activity.startActivityForResult(pickIntent, 1);
                break;
            default:
                break;
        }
    }
}
