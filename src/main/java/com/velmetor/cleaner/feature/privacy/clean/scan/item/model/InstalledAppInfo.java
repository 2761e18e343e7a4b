/*
 * Data for one app the installed-apps scan lists by its installer.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item.model;

public final class InstalledAppInfo {
    public String label;
    public String packageName;
    public String installer;
    public long installTime;
}
