package com.quaroza.baselib.util;

import android.util.DisplayMetrics;

import com.quaroza.baselib.ContextHolder;

/**
 * The screen size in pixels, as the app's resources see it (it follows rotation).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    private static DisplayMetrics getMetrics() {
        return ContextHolder.getContext().getResources().getDisplayMetrics();
    }
}
