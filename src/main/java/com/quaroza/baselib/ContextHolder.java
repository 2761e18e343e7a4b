/*
 * Holds one process-wide Context and ApplicationInfo in static fields set by init. Both getters
 * throw a RuntimeException until init has stored a non-null value, so code that calls
 * ContextHolder.getContext, such as AccountUtils and StorageUtils, fails loudly if it runs before
 * init.
 */
package com.quaroza.baselib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 全局Context
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    private static Context context;

    private static ApplicationInfo applicationInfo;

    public static void init(Context context, ApplicationInfo applicationInfo) {
        ContextHolder.context = context;
        ContextHolder.applicationInfo = applicationInfo;
    }

    public static Context getContext() {
        if (context == null) {
            throw new RuntimeException("Context must be init first!!");
        }
        return context;
    }

    public static ApplicationInfo getApplicationInfo() {
        if (applicationInfo == null) {
            throw new RuntimeException("ApplicationInfo must be init first!!");
        }
        return applicationInfo;
    }
}
