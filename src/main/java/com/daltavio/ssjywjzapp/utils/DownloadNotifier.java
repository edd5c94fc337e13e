/*
 * Shows a download in the status bar. downloadAndNotify fills a single NotificationCompat builder
 * and starts a FinalHttp download, and the download's adapter edits that builder on each progress
 * or success event, then calls updateNotification to post it. Nothing is posted until the first
 * such event, and every post uses the same notificationId, so each one replaces the one before.
 * The builder has package access because the adapter writes to it directly.
 */
package com.daltavio.ssjywjzapp.utils;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import net.tsz.afinal.FinalHttp;

import java.io.File;

/**
 * 下载通知功能类
 */

@SuppressLint("NewApi")
public class DownloadNotifier {
    private Context context;
    private int notificationId;
    private Notification notification;
    int requestCode = (int) SystemClock.uptimeMillis();
    /**
     * Created once per notifier and kept across posts, so the settings from showNotification carry
     * into every later build.
     */
    NotificationCompat.Builder builder ;
    private NotificationManager notificationManager;



    /**
     * The caller picks the id; two notifiers given the same id overwrite each other's
     * notification.
     */
    public DownloadNotifier(Context context, int notificationId) {
        this.notificationId = notificationId;
        this.context = context;
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        this.builder = new NotificationCompat.Builder(context);


    }
    /**
     * Only configures the builder; it posts nothing.
     */
    private void showNotification(PendingIntent pintent,
                                  int smallIcon, String ticker, String title, String content, boolean playSound,
                                  boolean vibrator, boolean lights) {

        builder.setContentIntent(pintent);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        // Builds the defaults bitmask, e.g. playSound and lights alone give DEFAULT_SOUND |
        // DEFAULT_LIGHTS, and all three false leave 0: no default sound, vibration or lights.
        int defaults = 0;
        if (playSound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (vibrator) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
    }

    public void downloadAndNotify(PendingIntent pintent,
                                  int smallIcon, String ticker, String title, String content, boolean playSound,
                                  boolean vibrator, boolean lights, String url, String dir,
                                  DownloadCallback listener) {


        showNotification(pintent, smallIcon, ticker, title, content, playSound,
                vibrator, lights);

        // A new FinalHttp on each call; progress and results come back through the adapter, which
        // holds this notifier so it can update it.
        FinalHttp http = new FinalHttp();
        http.download(
                url,
                dir,
                new DownloadListenerAdapter(this, listener));
    }

    public interface DownloadCallback {

        void onSuccess(File file);

        void onFailure(Throwable throwable, int errorNo,
                       String message);
    }

    /**
     * Builds again from the current builder state each time and posts under the same id, replacing
     * the earlier notification.
     */
    final void updateNotification() {
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
    }

}
