package com.velmetor.cleaner.feature.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.velmetor.cleaner.monitor.NuoApplication;

/**
 * Posts the app's own notification (the ongoing summary of kept notifications). prepare creates
 * the channel on Android O and later; show posts or updates; cancel removes the summary.
 */
public final class NotificationPoster {
    private static final String CHANNEL_ID = "notification_protect";
    /**
     * Id of the summary, which NotificationCache shows in :protect; cancel removes it from any
     * process.
     */
    public static final int SUMMARY_ID = 10241024;

    private NotificationPoster() {
    }

    private static NotificationManager getManager() {
        return (NotificationManager) NuoApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The channel is made at the lowest importance, the summary's level; Android keeps a
     * channel's importance once it exists.
     */
    public static void prepare() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    NuoApplication.getAppContext().getString(com.velmetor.cleaner.R.string.feature_notification_protect_title),
                    NotificationManager.IMPORTANCE_MIN);
            channel.setSound(null, null);
            getManager().createNotificationChannel(channel);
        }
    }

    public static void show(NotificationStyle style, NotificationParams params) {
        show(style, params, null);
    }

    /**
     * A non-null view replaces the standard content; the title and subtitle stay set for the
     * ticker and for screens that show no custom views.
     */
    public static void show(NotificationStyle style, NotificationParams params, RemoteViews view) {
        Context context = NuoApplication.getAppContext();
        // Before O the priority carries the importance: 1 (min) is PRIORITY_MIN (-2), 3 is
        // PRIORITY_DEFAULT (0).
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(params.iconRes)
                .setContentTitle(params.title)
                .setContentText(params.subtitle)
                .setTicker(params.ticker)
                .setOngoing(params.ongoing)
                .setOnlyAlertOnce(style.alertOnce)
                .setPriority(style.importance - 3);
        if (params.silent) {
            builder.setSound(null).setVibrate(null);
        }
        if (style.visibility >= Notification.VISIBILITY_SECRET && style.visibility <= Notification.VISIBILITY_PUBLIC) {
            builder.setVisibility(style.visibility);
        }
        if (params.intent != null) {
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            builder.setContentIntent(PendingIntent.getActivity(context, style.notificationId, params.intent, flags));
        }
        if (view != null) {
            builder.setContent(view);
        }
        getManager().notify(style.notificationId, builder.build());
    }

    public static void cancel() {
        getManager().cancel(SUMMARY_ID);
    }

    public static void cancelAll() {
        getManager().cancelAll();
    }
}
