/*
 * UI-thread half of a successful nickname update: it dismisses the progress dialog, shows the
 * success toast and writes the new nickname, taken from the originating task, into the activity's
 * nickname view.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class NicknameUpdateSuccessRunnable implements Runnable {
    final NicknameUpdateRunnable task;

    NicknameUpdateSuccessRunnable(NicknameUpdateRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatenick_success), Toast.LENGTH_SHORT).show();
        task.activity.nicknameView.setText(task.nickname);
    }
}
