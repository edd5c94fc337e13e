/*
 * Uploads the avatar bytes through the profile manager on a worker thread and posts the returned
 * URL to the UI thread, where null is treated as failure.
 */
package com.daltavio.ssjywjzapp.ui;

import com.daltavio.ssjywjzapp.AppCache;

class PhotoUploadRunnable implements Runnable {
    final UserProfileActivity activity;
    final byte[] photoBytes;

    PhotoUploadRunnable(UserProfileActivity activity, byte[] photoBytes) {
        this.activity = activity;
        this.photoBytes = photoBytes;
    }

    @Override
    public void run() {
        String avatarUrl = AppCache.getInstance().getUserProfileManager().uploadAvatar(photoBytes);
        activity.runOnUiThread(new PhotoUploadResultRunnable(this, avatarUrl));
    }
}
