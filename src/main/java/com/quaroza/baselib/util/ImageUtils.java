/*
 * Sets a view's layout width and height in pixels.
 */
package com.quaroza.baselib.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes image views.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Sets the view's layout size in pixels.
     */
    public static void setImageSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view without params gets plain ViewGroup ones; existing params keep their own type and
        // margins, with only the size changed.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
