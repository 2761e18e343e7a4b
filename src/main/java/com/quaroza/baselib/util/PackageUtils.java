/*
 * Static helpers that look up and act on installed packages through PackageManager. Most methods
 * catch exceptions and return a default instead, such as false, null, INSTALL_UNKNOWN or the
 * package name. getPackageInfo is the shared lookup used by getAppLabel, getAppIcon and
 * getInstallSource. Activities are started either through IntentUtils.startActivitySafely or
 * directly with FLAG_ACTIVITY_NEW_TASK.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;

import java.util.List;

public final class PackageUtils {
    /**
     * Result codes returned by getInstallSource.
     */
    public static int INSTALL_UNKNOWN = 0;

    public static int INSTALL_PRELOADED = 1;
    public static int INSTALL_USER = 2;
    /**
     * ApplicationInfo.FLAG_SYSTEM. getInstallSource reports
     * INSTALL_PRELOADED when this bit is set.
     */
    private static final int PREINSTALLED_FLAG = ApplicationInfo.FLAG_SYSTEM;
    /**
     * Empty means not fetched yet. A null or empty installer name keeps it empty, so
     * getInstallerPackageName queries again on each call until a non-empty name is cached.
     */
    private static String cachedInstallerName = "";

    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean isPackageInstalled = false;
        // Null inputs return false at once. Any exception from the lookup, including an unknown
        // package, also gives false.
        if (context == null || packageName == null) {
            isPackageInstalled = false;
        } else {
            try {
                context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_GIDS);
                isPackageInstalled = true;
            } catch (Exception ignored) {
            }
        }
        return isPackageInstalled;
    }

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            final PackageInfo packageInfo = context
                    .getPackageManager().getPackageInfo(packageName, 0);
            // True for an app on the system image, and also for one whose system copy has been
            // replaced by an update.
            return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    || ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppLabel(String packageName) {
        try {
            Context context = ContextHolder.getContext();
            PackageInfo info = getPackageInfo(context, packageName);
            // If getPackageInfo returned null, this line throws, and the catch below falls back to
            // returning the package name.
            String name = info.applicationInfo
                    .loadLabel(context.getPackageManager()).toString();
            return name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    public static Drawable getAppIcon(String packageName) {
        try {
            Context context = ContextHolder.getContext();
            PackageInfo info = getPackageInfo(context, packageName);
            // Any failure, such as an unknown package, gives null.
            return info.applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PackageInfo getPackageInfo(Context context,
            String packageName) {
        // Stays null when either argument is null or the package cannot be read.
        PackageInfo pi = null;
        if (context != null && packageName != null) {
            try {
                pi = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_GIDS);
            } catch (Exception ignored) {
            }
        }
        return pi;
    }

    private static void launchApp(String packageName) {
        try {
            Context context = ContextHolder.getContext();
            Intent it = context.getPackageManager().getLaunchIntentForPackage(
                    packageName);
            // A package with no launch activity yields a null intent; the exception that follows
            // is swallowed, so nothing starts. NEW_TASK lets startActivity work from a Context
            // that is not an Activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception ignored) {
        }
    }

    /**
     * synchronized, so concurrent first calls do not race on cachedInstallerName. Both Exception
     * and Error are caught and only printed, and the current cached value is returned.
     */
    public static synchronized String getInstallerPackageName() {
        if (TextUtils.isEmpty(cachedInstallerName)) {
            try {
                Context context = ContextHolder.getContext();
                String name = context.getPackageManager()
                        .getInstallerPackageName(context.getPackageName());
                cachedInstallerName = name;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
        return cachedInstallerName;
    }

    public static String queryInstallerPackage(PackageManager pm,
            String packageName) {
        try {
            return pm.getInstallerPackageName(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean openAppSettings(String packageName) {
        Context context = ContextHolder.getContext();
        if (context == null || packageName == null) {
            return false;
        }
        Intent intent = new Intent();
        // CLEAR_TASK clears any existing task that the settings activity would join before it
        // starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", packageName, null);
        intent.setData(uri);
        PackageManager pm = context.getPackageManager();
        // Resolving the intent first means that, when no matching settings activity exists, the
        // method returns false instead of attempting the start.
        List<ResolveInfo> list = pm.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list == null || list.size() == 0) {
            return false;
        } else {
            return IntentUtils.startActivitySafely(context, intent);
        }
    }

    public static void uninstallPackage(Context context, String packageName) {
        // The intent data has the form "package:<name>", for example "package:com.velmetor.cleaner".
        Uri uri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(uri);
        IntentUtils.startActivitySafely(context, intent);
    }

    /**
     * UNKNOWN when the package or its ApplicationInfo is missing. PRELOADED when FLAG_SYSTEM is set.
     * USER otherwise.
     */
    public static int getInstallSource(Context context, String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        if (packageInfo == null) {
            return INSTALL_UNKNOWN;
        }
        ApplicationInfo info = packageInfo.applicationInfo;
        if (info == null) {
            return INSTALL_UNKNOWN;
        }
        // Unlike isSystemApp, only FLAG_SYSTEM is tested here; FLAG_UPDATED_SYSTEM_APP on its own
        // does not make a package PRELOADED.
        if ((info.flags & PREINSTALLED_FLAG) != 0) {
            return INSTALL_PRELOADED;
        }
        return INSTALL_USER;
    }

    public static boolean isFromPlayStore(Context context) {
        // True only when both fixed packages are present. Either lookup failing, or a null
        // context, gives false.
        boolean isVending = isPackageInstalled(context, "com.android.vending");
        return isVending
                && getPackageInfo(context, "com.google.android.gsf") != null;
    }
}
