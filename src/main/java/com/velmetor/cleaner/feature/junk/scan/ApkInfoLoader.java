/*
 * Reads package name, label, icon and version from an APK file on disk into the given ApkJunkItem.
 * FileScanCallback uses it for APK_FILE items.
 */
package com.velmetor.cleaner.feature.junk.scan;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.quaroza.baselib.ContextHolder;
import com.velmetor.cleaner.feature.junk.model.ApkJunkItem;

public final class ApkInfoLoader {
    /** 解析 APK 文件的包名、标签、图标与版本；解析异常时 installed 置为 false。 */
    public static ApkJunkItem loadApkInfo(ApkJunkItem apkItem) {
        // A null item or path returns null without touching any field.
        if (apkItem == null || apkItem.path == null) {
            return null;
        }
        try {
            PackageManager pm = ContextHolder.getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageArchiveInfo(apkItem.path,
                    0);
            if (packageInfo != null) {
                final ApplicationInfo appInfo = packageInfo.applicationInfo;
                // Pointing both source paths at the archive lets loadLabel and loadIcon read
                // resources from the uninstalled file.
                appInfo.sourceDir=apkItem.path;
                appInfo.publicSourceDir=apkItem.path;
                if (appInfo != null) {
                    apkItem.packageName = appInfo.packageName;
                }
                CharSequence label = appInfo.loadLabel(pm);
                if (label != null) {
                    apkItem.packageName2 = label.toString();
                } else {
                    apkItem.packageName2 = apkItem.packageName;
                }
                Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
                if (icon != null) {
                    apkItem.icon = icon;
                }
                apkItem.version = packageInfo.versionName;
                // timestamp receives the versionCode, not a time.
                apkItem.timestamp = packageInfo.versionCode;
                apkItem.installed=true;
            }
        }catch (Exception e) {
            // installed is set to false only on an Exception. A null parse result or an
            // OutOfMemoryError leaves it as it was.
            apkItem.installed=false;
            e.printStackTrace();
        }catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return apkItem;
    }
}
