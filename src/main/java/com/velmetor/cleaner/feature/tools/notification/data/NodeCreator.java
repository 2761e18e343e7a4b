/*
 * Rebuilds NotificationNode objects from a Parcel for Android's Parcelable machinery:
 * createFromParcel hands the parcel to the node's Parcel constructor, and newArray allocates an
 * empty node array of the requested size.
 */
package com.velmetor.cleaner.feature.tools.notification.data;

import android.os.Parcel;
import android.os.Parcelable;

final class NodeCreator implements Parcelable.Creator<NotificationNode> {

    private static NotificationNode createNode(Parcel src) {
        return new NotificationNode(src);
    }

    private static NotificationNode[] newNodeArray(int size) {
        return new NotificationNode[size];
    }

    @Override
    public final NotificationNode createFromParcel(Parcel parcel) {
        return createNode(parcel);
    }

    @Override
    public final NotificationNode[] newArray(int size) {
        return newNodeArray(size);
    }
}
