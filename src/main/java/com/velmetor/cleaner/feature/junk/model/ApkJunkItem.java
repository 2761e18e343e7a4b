/*
 * APK file junk item typed APK_FILE; its key joins label and path with an underscore, e.g.
 * "App_/x/a.apk".
 */
package com.velmetor.cleaner.feature.junk.model;

public final class ApkJunkItem extends SizedJunkItem {
    public long timestamp;
    public boolean installed;
    public String version;
    public String packageName2;
    
    public ApkJunkItem() {
        this.type = JunkType.APK_FILE;
    }
    
    @Override
    public final String getKey() {
        return this.label + "_" + this.path;
    }
}
