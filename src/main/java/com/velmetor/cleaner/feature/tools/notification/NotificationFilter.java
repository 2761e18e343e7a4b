/*
 * Decides whether a posted status-bar notification should be skipped. shouldIgnore runs a fixed
 * chain of checks, and the first match decides. The chain covers missing data, then this app's own
 * package (kept), then ongoing or non-clearable posts, then a listed system package, then
 * progress, then no readable text from NotificationParser.getTexts, and finally a Gmail post with
 * no ticker.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class NotificationFilter {
    /**
     * Matched against the lowercased package name, so entries must be lowercase.
     */
    public static final Set<String> SYSTEM_PACKAGES;

    static {
        Set<String> tmp = new HashSet<>();
        tmp.add("android");
        tmp.add("com.android.systemui");
        tmp.add("com.android.providers.downloads");
        tmp.add("com.sec.android.providers.downloads");
        SYSTEM_PACKAGES = Collections.unmodifiableSet(tmp);
    }

    public static boolean shouldIgnore(StatusBarNotification sbn) {
        // Below KitKat every notification is ignored, which lets the later checks read
        // Notification.extras, a field added in KitKat.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        if (sbn == null || sbn.getNotification() == null
                || TextUtils.isEmpty(sbn.getPackageName())) {
            return true;
        }
        // This runs before the ongoing, system and progress checks, so this app's own
        // notifications are kept even when they are ongoing or carry progress.
        if (sbn.getPackageName().equals(ContextHolder.getContext().getPackageName())) {
            return false;
        }
        if (isOngoing(sbn.getNotification())) {
            return true;
        }
        // The name is lowercased before the lookup; for example, 'com.Android.SystemUI' matches
        // the 'com.android.systemui' entry.
        if (SYSTEM_PACKAGES.contains(sbn.getPackageName().toLowerCase())) {
            return true;
        }
        if (hasProgress(sbn.getNotification())) {
            return true;
        }
        // getTexts returns null when neither a title nor a message can be found, so a notification
        // with nothing to show is skipped.
        if (NotificationParser.getTexts(sbn) == null) {
            return true;
        }

        if (isEmptyGmail(sbn)) {
            return true;
        }

        return false;
    }

    private static boolean isOngoing(Notification notification) {
        if (notification == null) {
            return false;
        }
        // Either flag alone is enough. For example, flags holding only FLAG_ONGOING_EVENT (0x02)
        // give true, and so do flags holding only FLAG_NO_CLEAR (0x20).
        final boolean noClear = (notification.flags & Notification.FLAG_NO_CLEAR) == Notification.FLAG_NO_CLEAR;
        final boolean ongoing = (notification.flags & Notification.FLAG_ONGOING_EVENT) == Notification.FLAG_ONGOING_EVENT;

        return noClear || ongoing;
    }

    private static boolean hasProgress(Notification notification) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        if (notification != null && notification.extras != null) {
            // Bundle.getInt yields 0 for a missing key. A notification without progress extras
            // therefore counts as having no progress unless it is marked indeterminate.
            final int progressMax = notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX);
            final boolean progressIndeterminate = notification.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE);

            return (progressMax != 0 || progressIndeterminate);
        } else {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static boolean isEmptyGmail(StatusBarNotification sbn) {
        // Matches only the Gmail package when getTicker returns null, which covers both a missing
        // ticker and an empty one.
        return sbn != null && sbn != null
                && "com.google.android.gm".equals(sbn.getPackageName()) && TextUtils.isEmpty(NotificationParser.getTicker(sbn));

    }
}
