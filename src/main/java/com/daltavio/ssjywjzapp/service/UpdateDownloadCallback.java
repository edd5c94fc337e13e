/*
 * Completes DownLoadService's download. On success it stores the file, stops the service, clears
 * the is_update_loading flag and launches the installer for that file. On failure it only clears
 * the flag.
 */
package com.daltavio.ssjywjzapp.service;

import com.daltavio.ssjywjzapp.utils.DownloadNotifier;
import com.daltavio.ssjywjzapp.utils.SharedPrefs;

import java.io.File;

class UpdateDownloadCallback implements DownloadNotifier.DownloadCallback {
	final DownLoadService service;

	UpdateDownloadCallback(
			DownLoadService service) {
		this.service = service;
	}

	@Override
	public void onSuccess(File data) {
		service.apkFile = data;
		service.stopSelf();
		SharedPrefs.putBoolean2(service.getApplicationContext(), "is_update_loading", false);
		service.installApk(service.apkFile);
	}

	@Override
	public void onFailure(Throwable error, int statusCode,
			String strMsg) {
		SharedPrefs.putBoolean2(service.getApplicationContext(), "is_update_loading", false);
	}

}
