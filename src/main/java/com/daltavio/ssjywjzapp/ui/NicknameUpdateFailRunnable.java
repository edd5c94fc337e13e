/*
 * UI-thread half of a failed nickname update: it shows the failure toast and closes the activity's
 * progress dialog, reaching the activity through the originating NicknameUpdateRunnable.
 */
package com.daltavio.ssjywjzapp.ui;

import android.widget.Toast;

import com.daltavio.ssjywjzapp.R;

class NicknameUpdateFailRunnable implements Runnable {
    final NicknameUpdateRunnable task;

    NicknameUpdateFailRunnable(NicknameUpdateRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText(task.activity, task.activity.getString(R.string.toast_updatenick_fail), Toast.LENGTH_SHORT).show();
        task.activity.progressDialog.dismiss();
    }
}
