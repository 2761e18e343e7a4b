/*
 * Base fields for a media entry: name, path, modified time, size and a checked flag.
 */
package com.velmetor.cleaner.media;

public abstract class MediaItemBase {
    public String name;
    public String path;
    public long modifiedTime;
    public long size;
    public boolean checked;
}
