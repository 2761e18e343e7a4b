/*
 * Copies a StatusBarNotification into plain fields and makes them Parcelable so they can travel
 * through NotificationCallback. The constructor reads from the sbn, choosing by API level for the
 * key and the large icon, and takes title and text from NotificationParser. writeToParcel and the
 * Parcel constructor must keep the same field order. Each nullable field there is preceded by a 1
 * or 0 flag. picture is filled only by the sbn constructor and is not written to the parcel, so it
 * is null on the receiving side. The constructor never sets subText.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.BitmapUtils;
import com.velmetor.cleaner.feature.tools.notification.NotificationParser;

/**
 * notification node
 * this is used for saving the notification
 */
public class NotificationNode implements Parcelable {

    public CharSequence packageName;
    public CharSequence title;
    public CharSequence text;
    /** the tag of this notification, may be null */
    public CharSequence tag;
    public CharSequence key;
    public PendingIntent contentIntent;
    public int id;
    public long when;
    public CharSequence ticker;
    public CharSequence subText;
    public Bitmap picture;
    public Bitmap largeIcon;

    public NotificationNode(StatusBarNotification sbn) {
        // A null sbn leaves every field null or zero.
        if (sbn != null) {
            packageName = sbn.getPackageName();
            id = sbn.getId();
            tag = sbn.getTag();

            // From API 20 the system key is used. Earlier versions build package|id|tag, matching
            // NotificationItem.getKey: package "pkg", id 7 and no tag give "pkg|7|null".
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH){
                key = sbn.getKey();//api level >=20
            }else{
                key = packageName + "|" + id + "|" + tag;
            }

            Notification notification = sbn.getNotification();
            if (notification != null) {
                contentIntent = notification.contentIntent;
                when = notification.when;
                // Stored as a String copy, and as "" when the notification has no ticker, so
                // ticker is never null once a notification is present.
                ticker = notification.tickerText != null ? notification.tickerText.toString() : "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat the large icon is read from the extras. A Bitmap is used as is;
                    // from M an Icon is loaded with the application context and converted to a
                    // Bitmap.
                    Object icon = notification.extras.getParcelable(Notification.EXTRA_LARGE_ICON);
                    if (icon instanceof Bitmap) {
                        largeIcon = (Bitmap) icon;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && icon instanceof Icon) {
                        //Get the large icon from the notification
                        largeIcon = BitmapUtils.drawableToBitmap(((Icon) icon).loadDrawable(ContextHolder.getContext()));
                    }
                    picture = notification.extras.getParcelable(Notification.EXTRA_PICTURE);
                }
                // When the extras gave no icon, the notification's own large icon is used: the
                // field before M, getLargeIcon from M.
                if (largeIcon == null) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        largeIcon = notification.largeIcon;
                    } else {
                        if (notification.getLargeIcon() != null) {
                            largeIcon = BitmapUtils.drawableToBitmap(sbn.getNotification().getLargeIcon()
                                    .loadDrawable(ContextHolder.getContext()));
                        }
                    }
                }

                if (notification != null) {
                    // NotificationParser returns title at index 0 and text at index 1; a null
                    // result leaves both null.
                    final String[] data = NotificationParser.getTexts(sbn);
                    if (data == null) {
                        title = null;
                        text = null;
                    } else {
                        title = data[0];
                        text = data[1];
                    }
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(text)) {
                        RemoteViews remoteViews = notification.bigContentView;
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each CharSequence field is written as 1 then its value, or 0 alone;
        // TextUtils.writeToParcel keeps parcelable styling spans.
        if (packageName != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(packageName, dest, flags);
        } else {
            dest.writeInt(0);
        }
        if (title != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(title, dest, flags);
        } else {
            dest.writeInt(0);
        }
        if (text != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(text, dest, flags);
        } else {
            dest.writeInt(0);
        }
        if (tag != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(tag, dest, flags);
        } else {
            dest.writeInt(0);
        }
        if (key != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(key, dest, flags);
        } else {
            dest.writeInt(0);
        }
        if (ticker != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(ticker, dest, flags);
        } else {
            dest.writeInt(0);
        }
        if (subText != null) {
            dest.writeInt(1);
            TextUtils.writeToParcel(subText, dest, flags);
        } else {
            dest.writeInt(0);
        }
        // id and when are written unconditionally, between the strings and the intent, so the
        // reader takes them at the same point.
        dest.writeInt(id);
        dest.writeLong(when);
        if (contentIntent != null) {
            dest.writeInt(1);
            contentIntent.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
        if (largeIcon != null) {
            dest.writeInt(1);
            largeIcon.writeToParcel(dest, 0);
        } else {
            dest.writeInt(0);
        }
    }

    /**
     * Called when reading the Parcelable object.
     * @param in the source parcel
     */
    protected NotificationNode(Parcel in) {
        // Reads in exactly the order writeToParcel writes. A field written as 0 stays null here,
        // and any change in order shifts every field after it.
        if (in.readInt() != 0) {
            packageName = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            tag = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            key = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            ticker = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            subText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        }
        id = in.readInt();
        when = in.readLong();
        if (in.readInt() != 0) {
            contentIntent = PendingIntent.CREATOR.createFromParcel(in);
        }
        if (in.readInt() != 0) {
            largeIcon = Bitmap.CREATOR.createFromParcel(in);
        }
    }

    /**
     * Used by Stub.onTransact and createTypedArrayList to rebuild nodes from a Parcel.
     */
    public static final Parcelable.Creator<NotificationNode> CREATOR = new NodeCreator();
}
