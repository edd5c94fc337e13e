/*
 * Bridges afinal download events to the notification and the caller: progress and completion
 * rewrite the notifier's shared builder and post it again, while failure and success are passed on
 * to the caller's callback.
 */
package com.daltavio.ssjywjzapp.utils;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;

class DownloadListenerAdapter extends AjaxCallBack<File> {
    final DownloadNotifier.DownloadCallback listener;

    DownloadListenerAdapter(DownloadNotifier notifier, DownloadNotifier.DownloadCallback callback) {
        this.notifier = notifier;
        this.listener = callback;
    }

    @Override
    public void onFailure(Throwable throwable, int errorNo,
                          String message) {
        super.onFailure(throwable, errorNo, message);
        this.listener.onFailure(throwable, errorNo, message);
    }

    @Override
    public void onLoading(long count, long current) {
        super.onLoading(count, current);
        // Percent of bytes received, e.g. current 512 of count 2048 gives 25; a count of 0 makes
        // the double division NaN or Infinity, which the int cast turns into 0 or
        // Integer.MAX_VALUE.
        notifier.builder.setProgress(100, (int) ((double) current / count * 100.0), false);
        notifier.updateNotification();
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        // A progress max of 0 removes the bar; the notification is posted again before the
        // caller's onSuccess runs.
        notifier.builder.setContentText("下载完成").setProgress(0, 0, false);
        notifier.updateNotification();
        this.listener.onSuccess(file);
    }

    final DownloadNotifier notifier;
}
