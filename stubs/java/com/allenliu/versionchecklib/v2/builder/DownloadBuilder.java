/** Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib, not served). */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * ExecuteMission GETs the version URL on a background thread and hands the answer to the
 * RequestVersionListener on the main thread. When that returns a UIData, it shows the app's own
 * version dialog (CustomVersionDialogListener; its view with id
 * versionchecklib_version_dialog_commit confirms) or else a plain AlertDialog. On confirm it
 * downloads the APK into the app's cache (versionchecklib/), showing progress in the app's
 * downloading dialog (or a ProgressDialog) and the notification, then asks the system installer to
 * open it. Turning a forced update down calls the ForceUpdateListener. When the system property
 * app.server is set (e.g. http://127.0.0.1:8765), requests go there, keeping the URL's path and
 * query.
 */
public class DownloadBuilder {
    private static final String TAG = "versionchecklib";
    private static final int TIMEOUT_MS = 20000;

    private final RequestVersionBuilder request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private NotificationBuilder notificationBuilder;
    private boolean forceRedownload;
    private ForceUpdateListener forceUpdateListener;
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;

    DownloadBuilder(RequestVersionBuilder request) {
        this.request = request;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(
            CustomDownloadingDialogListener listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    /** Starts the check: request, then dialog, then download on confirm. */
    public void executeMission(final Context context) {
        // CheckVersionLib runs the check from its own service and shows its dialogs in its own
        // activity. This stub uses a plain thread and shows the dialog on the given context, and
        // skips it when that activity is finishing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String answer = get(request.requestUrl);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            UIData uiData = request.listener.onRequestVersionSuccess(answer);
                            if (uiData != null && !isGone(context)) {
                                showVersionDialog(context, uiData);
                            }
                        }
                    });
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.listener.onRequestVersionFailure(e.getMessage());
                        }
                    });
                }
            }
        }, "versionchecklib-request").start();
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        final Dialog dialog;
        if (versionDialogListener != null) {
            dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
            View commit = findByName(dialog, "versionchecklib_version_dialog_commit");
            if (commit != null) {
                commit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startDownload(context, uiData);
                    }
                });
            }
            View cancel = findByName(dialog, "versionchecklib_version_dialog_cancel");
            if (cancel != null) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
            }
        } else {
            dialog = new AlertDialog.Builder(context)
                    .setTitle(uiData.getTitle())
                    .setMessage(uiData.getContent())
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            startDownload(context, uiData);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                }
                            })
                    .create();
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        dialog.show();
    }

    private void startDownload(final Context context, final UIData uiData) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir()
                : context.getCacheDir();
        String name = Uri.parse(uiData.getDownloadUrl()).getLastPathSegment();
        final File apk = new File(new File(dir, "versionchecklib"),
                name == null || name.isEmpty() ? "update.apk" : name);
        if (apk.isFile() && !forceRedownload) {
            install(context, apk);
            return;
        }
        final Dialog dialog;
        if (downloadingDialogListener != null) {
            dialog = downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
        } else {
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            dialog = progressDialog;
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (forceUpdateListener != null) {
                    forceUpdateListener.onShouldForceUpdate();
                }
            }
        });
        dialog.show();
        progress(context, dialog, uiData, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(context, dialog, uiData, apk);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish(context, dialog);
                            install(context, apk);
                        }
                    });
                } catch (IOException e) {
                    Log.w(TAG, "download failed", e);
                    apk.delete();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            finish(context, dialog);
                            // A failed download ends with a toast in this stub. CheckVersionLib
                            // instead shows a download-failed dialog that offers a retry.
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }, "versionchecklib-download").start();
    }

    private void download(final Context context, final Dialog dialog, final UIData uiData,
                          File apk) throws IOException {
        HttpURLConnection connection = open(uiData.getDownloadUrl());
        try {
            long count = connection.getContentLengthLong();
            File dir = apk.getParentFile();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            try {
                byte[] buffer = new byte[8192];
                long current = 0;
                int shown = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    current += n;
                    final int percent = count > 0 ? (int) (current * 100 / count) : 0;
                    if (percent > shown) {
                        shown = percent;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progress(context, dialog, uiData, percent);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void progress(Context context, Dialog dialog, UIData uiData, int percent) {
        if (downloadingDialogListener != null) {
            downloadingDialogListener.updateUI(dialog, percent, uiData);
        } else {
            ((ProgressDialog) dialog).setProgress(percent);
        }
        if (notificationBuilder != null) {
            notificationBuilder.show(context, percent);
        }
    }

    private void finish(Context context, Dialog dialog) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (notificationBuilder != null) {
            notificationBuilder.cancel(context);
        }
    }

    /** Hands the APK to the system installer. */
    private static void install(Context context, File apk) {
        // This stub always passes a file URI, whereas CheckVersionLib hands the APK over through
        // its own FileProvider on Android 7 and later.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file URIs may not leave the app (Android 7+).
            Log.w(TAG, "cannot open " + apk, e);
        }
    }

    private static View findByName(Dialog dialog, String idName) {
        Context context = dialog.getContext();
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private static boolean isGone(Context context) {
        return context == null
                || context instanceof Activity && ((Activity) context).isFinishing();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = open(url);
        try {
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /** A GET on url (on app.server, when set), answered with a 2xx status. */
    private static HttpURLConnection open(String url) throws IOException {
        URL target = new URL(url);
        String server = System.getProperty("app.server");
        if (server != null && !server.isEmpty()) {
            // CheckVersionLib fetches the URL as given, but this stub rewrites it. Suppose
            // app.server ends in a slash and the URL's file part is /dl/a.apk?v=2. The regex
            // strips the trailing slashes, so the request goes to app.server followed by
            // /dl/a.apk?v=2 with a single slash between them. A URL with an empty file part gets
            // /.
            String file = target.getFile().isEmpty() ? "/" : target.getFile();
            target = new URL(server.replaceAll("/+$", "") + file);
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        int status = connection.getResponseCode();
        if (status < 200 || status >= 300) {
            connection.disconnect();
            throw new IOException("HTTP " + status + " " + target);
        }
        return connection;
    }
}
