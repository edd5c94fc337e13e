/*
 * Starts DownLoadService with the apk address and version that CheckUpdateTask stored on
 * MainActivity, passed as the download_url and download_version extras. The Intent is built from
 * the application context.
 */
package com.daltavio.ssjywjzapp.fragment;

import android.content.Intent;

import com.daltavio.ssjywjzapp.service.DownLoadService;

class StartDownloadTask implements Runnable {
    final StartDownloadListener parent;

    StartDownloadTask(StartDownloadListener startDownloadListener) {
        parent = startDownloadListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(parent.activity.getApplication(), DownLoadService.class);
        intent.putExtra("download_url", parent.activity.apkUrl);
        intent.putExtra("download_version", parent.activity.updateVersion);
        parent.activity.startService(intent);
    }
}
