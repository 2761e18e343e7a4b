package com.velmetor.cleaner.feature.tools.base;

import android.graphics.drawable.Drawable;

/**
 * One card of the tools screen. type tells the tools apart (1 notes, 2 clipboard, 3 browser,
 * 4 notifications, 5 fast charger offer); iconDrawable, when set, is shown instead of iconResId.
 */
public final class ToolItem {

    public int type;
    public String title;
    public String description;
    public int iconResId;
    public Drawable iconDrawable;
    public ToolClickListener listener;
}
