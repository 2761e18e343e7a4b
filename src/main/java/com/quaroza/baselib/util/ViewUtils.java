package com.quaroza.baselib.util;

import android.content.res.Resources;
import android.view.View;

/**
 * Keeps content clear of the status bar.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The status bar's height in pixels; 0 when the system does not tell it.
     */
    public static int getInset() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : resources.getDimensionPixelSize(id);
    }

    /**
     * Adds the inset plus an adjustment in dp (negative to tuck the content up a little) to the
     * view's top padding.
     */
    public static void applyInset(View view, int inset, int adjustDp) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + inset + DimenUtil.dpToPx(adjustDp),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
