/*
 * Base for listed files; the adapter sorts on date and shows an SD-card icon from onSdCard.
 */
package com.velmetor.cleaner.media;

public abstract class FileInfoBase {
    public String title;
    public String filePath;
    public long date;
    public boolean selected;
    public boolean onSdCard;
}
