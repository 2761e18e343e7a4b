/*
 * Checks and opens this app's Usage Access permission, caching results in static fields paired
 * with elapsed-realtime stamps. hasUsageAccess asks AppOpsManager about the get_usage_stats op for
 * this app's uid and package. openUsageAccessSettings starts the matching settings screen. Below
 * API 21 both public methods return false without doing anything else.
 */
package com.velmetor.cleaner.feature.usage;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.quaroza.baselib.util.IntentUtils;
import com.velmetor.cleaner.monitor.NuoApplication;

@SuppressLint("NewApi")
public final class UsageAccessHelper {
    private static final int STATE_ALLOWED = 1;
    private static final int STATE_DENIED = 0;
    private static final String USAGE_ACCESS_ACTION = "android.settings.USAGE_ACCESS_SETTINGS";
    /**
     * Created on first use from the application context, then reused.
     */
    private static AppOpsManager appOpsManager;
    private static int cachedIntentResult = -1;
    /**
     * -1 until the first check, then 1 for granted or 0 for denied.
     */
    private static int cachedOpState = -1;
    private static long intentCheckTime;
    private static long opCheckTime;

    private static AppOpsManager getAppOpsManager() {
        if (appOpsManager == null) {
            appOpsManager = (AppOpsManager) NuoApplication.getAppContext().getSystemService(Context.APP_OPS_SERVICE);
        }
        return appOpsManager;
    }

    public static boolean openUsageAccessSettings(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        Intent usageAccessIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        // NEW_TASK lets this start from a non-activity context such as the application context.
        // The result is whatever IntentUtils.startActivitySafely reports.
        usageAccessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return IntentUtils.startActivitySafely(context, usageAccessIntent);
    }

    private static boolean canOpenUsageAccessIntent(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        if (intentCheckTime == 0) {
            intentCheckTime = SystemClock.elapsedRealtime();
        }

        // the cached result is reused for one minute
        if (cachedIntentResult == -1 ||
                SystemClock.elapsedRealtime() - intentCheckTime >= 60000L) {
            // The resolve count for the usage-access settings intent is stored with the time of
            // the query.
            cachedIntentResult = IntentUtils.queryResolveCount(context,
                    new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
            intentCheckTime = SystemClock.elapsedRealtime();
            return cachedIntentResult > 0;
        }

        return cachedIntentResult == 1;
    }

    public static boolean hasUsageAccess() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        if (opCheckTime == 0) {
            opCheckTime = SystemClock.elapsedRealtime();
        }
        // a granted state is trusted for one minute
        if (cachedOpState == 1 &&
                SystemClock.elapsedRealtime() - opCheckTime < 60000L) {
            // Example: granted at 5,000 ms; a call at 30,000 ms returns true from the cache, and
            // one at 70,000 ms asks AppOpsManager again. A denied state is never served from the
            // cache, so each call re-checks until access is granted.
            return true;
        }
        if (appOpsManager == null) {
            appOpsManager = (AppOpsManager) NuoApplication.getAppContext().getSystemService(Context.APP_OPS_SERVICE);
        }
        int result = appOpsManager.checkOp("android:get_usage_stats",
                android.os.Process.myUid(), NuoApplication.getAppContext().getPackageName());
        // Mode 0 counts as granted; any other mode counts as denied.
        if (result == 0) {
            cachedOpState = 1;
        } else {
            cachedOpState = 0;
        }
        opCheckTime = SystemClock.elapsedRealtime();
        return result == 0;
    }
}
