/*
 * Mutable record for one recommended app: package name, texts, icon resource and view type.
 */
package com.quaroza.recommendlib;

public final class AppItem {
    public static final int TYPE_APP = 1;

    public String packageName;
    public String title;
    public String description;
    public int iconRes;
    public int viewType;
}
