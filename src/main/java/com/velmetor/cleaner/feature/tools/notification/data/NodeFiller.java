/*
 * Copies identity, timing, ticker, images and text from a StatusBarNotification into an existing
 * NotificationNode, picking the source for each field by API level. Identity fields are filled
 * first, so the node gets a key even when the notification body is null. The large icon is read
 * from the notification extras first and falls back to the Notification's own large icon. Title
 * and text come from NotificationParser.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.annotation.TargetApi;
import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.BitmapUtils;
import com.velmetor.cleaner.feature.tools.notification.NotificationParser;

public final class NodeFiller {

    @TargetApi(18)
    private static void populateNode(NotificationNode node, StatusBarNotification sbn) {
        if (sbn == null) {
            return;
        }

        node.packageName = sbn.getPackageName();
        node.id = sbn.getId();
        node.tag = sbn.getTag();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            node.key = sbn.getKey();
        } else {
            // Before API 20 there is no getKey, so the key is built as package|id|tag. Java string
            // concatenation turns a null tag into "null", so package "com.example" with id 7 and
            // no tag gives "com.example|7|null".
            node.key = node.packageName + "|" + node.id + "|" + node.tag;
        }

        Notification n = sbn.getNotification();
        if (n != null) {
            node.contentIntent = n.contentIntent;
            node.when = n.when;
            if (n.tickerText != null) {
                node.ticker = n.tickerText.toString();
            } else {
                // An absent ticker is stored as an empty string, so ticker is non-null whenever a
                // Notification is present.
                node.ticker = "";
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Parcelable largeIcon = n.extras.getParcelable(Notification.EXTRA_LARGE_ICON);
                // The extras may hold the large icon as a Bitmap or, from API 23, as an Icon. An
                // Icon is loaded into a drawable with the application context and then converted
                // to a Bitmap.
                if (largeIcon instanceof Bitmap) {
                    node.largeIcon = (Bitmap) largeIcon;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && largeIcon instanceof Icon) {
                    node.largeIcon = BitmapUtils.drawableToBitmap(((Icon) largeIcon).loadDrawable(ContextHolder.getContext()));
                }
                node.picture = ((Bitmap) n.extras.getParcelable(Notification.EXTRA_PICTURE));
            }

            // This fallback runs only when the extras gave no icon. From API 23 it loads
            // Notification.getLargeIcon() if that is set; below API 23 it copies the legacy
            // largeIcon field.
            if (node.largeIcon == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (n.getLargeIcon() != null) {
                        node.largeIcon = BitmapUtils.drawableToBitmap(sbn.getNotification().getLargeIcon().loadDrawable(ContextHolder.getContext()));
                    }
                } else {
                    node.largeIcon = n.largeIcon;
                }
            }

            if (n != null) {
                String[] texts = NotificationParser.getTexts(sbn);
                // getTexts returns title at index 0 and text at index 1; a null result clears both
                // fields.
                if (texts == null) {
                    node.title = null;
                    node.text = null;
                } else {
                    node.title = texts[0];
                    node.text = texts[1];
                }

                if (TextUtils.isEmpty(node.title) && TextUtils.isEmpty(node.text)) {
                    RemoteViews content = n.bigContentView;
                }
            }
        }
    }
}
