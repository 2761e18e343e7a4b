package com.velmetor.cleaner.feature.tools.appmanager.model;

/**
 * One installed app as AppLoadTask reads it from PackageManager. installType 2 marks an app found
 * among the installed packages; times are in milliseconds since the epoch.
 */
public class AppInfo {
    public boolean systemApp;
    public int installType;
    public String packageName;
    public String label;
    public String installerPackage;
    public String versionName;
    public long firstInstallTime;
    public long lastUpdateTime;
}
