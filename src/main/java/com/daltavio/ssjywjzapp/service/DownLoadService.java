/*
 * Downloads an update package named after a supplied version, then opens the system installer for
 * it. onStartCommand reads the URL and version extras and picks the target path. It builds a
 * notification that opens the package when tapped, and hands the download to a DownloadNotifier
 * with an UpdateDownloadCallback, which calls installApk on success. A shared preference flag,
 * is_update_loading, is set just before the download starts, and the callback clears it whether
 * the download succeeds or fails.
 */
package com.daltavio.ssjywjzapp.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.daltavio.ssjywjzapp.R;
import com.daltavio.ssjywjzapp.utils.DownloadNotifier;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import java.io.File;

public class DownLoadService extends Service {

	/**
	 * Taken once per service instance from uptime in milliseconds, cast to int, and used as the
	 * PendingIntent request code; an uptime of 123456 ms gives 123456.
	 */
	private int requestCode = (int)SystemClock.uptimeMillis();
	
	File apkFile;
	
	private DownloadNotifier downloader;
	String downloadUrl;
	String downloadVersion;
	private String filePath;
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

    @Override
    public void onCreate() {
        super.onCreate();
        
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// Both extras are required. A null intent, which the system passes when it restarts a
    	// sticky service, leaves both null and skips the download.
    	downloadUrl = intent != null ? intent.getStringExtra("download_url") : null;
    	downloadVersion = intent != null ? intent.getStringExtra("download_version") : null;
    	if (downloadUrl!=null && downloadVersion!=null) {
			// Mounted external storage gives the Download folder under the external directory,
			// otherwise the data directory root. getName keeps only the last path segment, so a
			// version of 2.1 yields ynwx2.1.apk.
			String pathString = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? Environment
					.getExternalStorageDirectory()+"/Download/"
					: Environment.getDataDirectory()+"/";
			filePath = pathString+new File("ynwx"+downloadVersion+".apk").getName();
			apkFile = new File(filePath);
			// An existing file with the same name is removed so the download writes a fresh copy.
			if (apkFile.exists()) {
				apkFile.delete();
				apkFile = new File(filePath);
			}
			Intent installIntent = new Intent();
			installIntent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.fromFile(apkFile);
			installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
			// FLAG_UPDATE_CURRENT replaces the extras of any pending intent with the same request
			// code, so tapping the notification opens the package at filePath.
			PendingIntent contentIntent = PendingIntent.getActivity(this, requestCode, installIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			String title = "正在更新学习助手";
			String icticker = "学习助手升级程序";
			String info = "正在下载中";
			DownloadNotifier notifier = new DownloadNotifier(this, 7);
			SharedPrefs.putBoolean2(getApplicationContext(), "is_update_loading", true);
			notifier.downloadAndNotify(contentIntent, R.drawable.app_update, title, icticker, info, 
					false, false, false, downloadUrl,filePath,new UpdateDownloadCallback(this));
			downloader = notifier;
		}
        return super.onStartCommand(intent, flags, startId);
    }
    
    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context
     * rather than from an activity.
     */
    final void installApk(File apkFile) {
		// 设置Intent的Action属性
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);// 设置Category属性
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
    
}
