/*
 * Static helpers that read and change the enabled setting of the LoadingActivity component through
 * the PackageManager of the context from ContextHolder. Every method that touches the setting
 * swallows any exception, so failures show up only as a false result or a missing log line.
 * Changes use DONT_KILL_APP, so the process keeps running after the switch.
 */
package com.velmetor.cleaner.feature.selfprotect;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.feature.main.LoadingActivity;

import java.util.List;

public final class LauncherIconHelper {

    /**
     * Returns true only when LoadingActivity's enabled setting is exactly
     * COMPONENT_ENABLED_STATE_DISABLED; the default, enabled or any other state, and any
     * exception, all give false.
     */
    public static boolean isIconEnabled() {
        boolean enabled = false;
        try {
            ComponentName name = new ComponentName(ContextHolder.getContext(),
                    LoadingActivity.class);
            PackageManager pm = ContextHolder.getContext().getPackageManager();
            if (pm.getComponentEnabledSetting(name) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                enabled = true;
            }
        } catch (Exception e) {
        }
        return enabled;
    }

    /**
     * Acts only when isIconEnabled is true, that is when the component is currently disabled, and
     * then sets it to enabled and logs; in any other state it does nothing.
     */
    private static void enableIcon() {
        if (isIconEnabled()) {
            try {
                ComponentName name = new ComponentName(ContextHolder.getContext(),
                        LoadingActivity.class);

                PackageManager pm = ContextHolder.getContext().getPackageManager();
                pm.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
                Logger.log("Common", "Enabled self icon");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets LoadingActivity to disabled without first checking its state, so calling it twice is
     * harmless; success is logged under the "Common" tag.
     */
    public static void disableIcon() {
        try {
            ComponentName name = new ComponentName(ContextHolder.getContext(), LoadingActivity.class);

            PackageManager pm = ContextHolder.getContext().getPackageManager();
            pm.setComponentEnabledSetting(name,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            Logger.log("Common", "Disabled self icon");
        } catch (Exception e) {
        }
    }

    /**
     * Queries all activities matching MAIN with the LAUNCHER category and returns a ComponentName
     * for the first one whose package name equals pkgName, or null when none match or the query
     * returns null.
     */
    private static ComponentName findLauncherComponent(String pkgName) {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        PackageManager pm = ContextHolder.getContext().getPackageManager();
        ComponentName componentName;
        List<ResolveInfo> info = pm.queryIntentActivities(intent, 0);
        if (info != null) {
            for (int i = 0; i < info.size(); ++i) {
                ResolveInfo r = info.get(i);
                if (r == null) {
                    continue;
                }
                String findPackageName = r.activityInfo.packageName;
                // Skips entries with an empty package name as well as other packages, so a null or
                // empty pkgName never matches.
                if (TextUtils.isEmpty(findPackageName) || !findPackageName.equals(pkgName)) {
                    continue;
                }

                String className = r.activityInfo.name;
                componentName = new ComponentName(pkgName, className);
                return componentName;
            }
        }
        return null;
    }
}
