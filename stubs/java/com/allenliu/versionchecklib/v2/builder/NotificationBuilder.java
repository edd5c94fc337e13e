/**
 * Stand-in for CheckVersionLib's NotificationBuilder (com.allenliu.versionchecklib, not served).
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The notification that shows the download's progress.
 */
public class NotificationBuilder {
    private static final String CHANNEL = "versionchecklib";
    private static final int ID = 0x7e5c;

    private boolean ringtone;
    private int icon = android.R.drawable.stat_sys_download;
    private String ticker;
    private String contentTitle;
    private String contentText;

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder setRingtone(boolean ringtone) {
        this.ringtone = ringtone;
        return this;
    }

    public NotificationBuilder setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public NotificationBuilder setTicker(String ticker) {
        this.ticker = ticker;
        return this;
    }

    public NotificationBuilder setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
        return this;
    }

    public NotificationBuilder setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /** Shows or updates the notification at progress percent (the ringtone sounds only once). */
    void show(Context context, int progress) {
        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, contentTitle == null
                    ? CHANNEL : contentTitle, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon).setTicker(ticker).setContentTitle(contentTitle)
                .setContentText(contentText).setProgress(100, progress, false)
                .setOnlyAlertOnce(true).setOngoing(true);
        if (ringtone) {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        manager.notify(ID, builder.build());
    }

    void cancel(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(ID);
    }
}
