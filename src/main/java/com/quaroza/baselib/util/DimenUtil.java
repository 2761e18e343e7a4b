package com.quaroza.baselib.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.quaroza.baselib.ContextHolder;

/**
 * Converts dp and sp sizes to pixels with the app's display metrics.
 */
public final class DimenUtil {

    private DimenUtil() {
    }

    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics());
    }

    /**
     * Follows the user's font size setting.
     */
    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getMetrics());
    }

    private static DisplayMetrics getMetrics() {
        return ContextHolder.getContext().getResources().getDisplayMetrics();
    }
}
