/*
 * Media entry that adds hidden and locked flags to MediaItemBase.
 */
package com.velmetor.cleaner.media;

public final class PrivateMediaItem extends MediaItemBase {

    public boolean hidden;
    public boolean locked;
}
