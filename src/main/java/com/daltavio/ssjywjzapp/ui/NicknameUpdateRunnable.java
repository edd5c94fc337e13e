/*
 * Performs the nickname update through the profile manager held by AppCache on a worker thread,
 * then posts either the success or the failure runnable to the UI thread.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.AppCache;

class NicknameUpdateRunnable implements Runnable {
    final UserProfileActivity activity;
    final String nickname;


    NicknameUpdateRunnable(UserProfileActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void run() {
        boolean updatenick = AppCache.getInstance().getUserProfileManager().updateCurrentUserNickName(nickname);
        // If the activity is finishing, nothing is posted, so its progress dialog and views are
        // left alone.
        if (activity.isFinishing()) {
            return;
        }
        if (!updatenick) {
            activity.runOnUiThread(new NicknameUpdateFailRunnable(this));
        } else {
            activity.runOnUiThread(new NicknameUpdateSuccessRunnable(this));
        }
    }
}
