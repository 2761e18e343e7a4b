/*
 * Base model for a menu row, filled once from a Builder. viewType picks the holder in
 * GridDrawerAdapter, and for feature rows it is the same number MenuPresenter.openItem switches
 * on. The fields stay public and mutable after construction.
 */
package com.velmetor.cleaner.feature.main.menu;

import com.velmetor.cleaner.feature.main.menu.holder.MenuItemHolder;

public abstract class ItemModel<T extends MenuItemHolder> {
    public int viewType;
    public int color;
    public int extraValue;
    public int iconRes;
    public String label;
    public String extraText;
    public String tag;
    public String title;

    /**
     * Copies the builder's values when the model is built, so changing the builder afterwards does
     * not affect models already built.
     */
    protected ItemModel(Builder builder) {
        viewType = builder.viewType;
        title = builder.title;
        color = builder.color;
        label = builder.label;
        extraText = builder.extraText;
        tag = builder.tag;
        extraValue = builder.extraValue;
        iconRes = builder.iconRes;
    }

    /**
     * Any field left unset keeps its Java default, which is 0 for color, icon and extra value and
     * null for the strings; MenuItemProvider's divider rows set only the view type.
     */
    public static final class Builder {
        private int viewType;
        private String title;
        private int color;
        private String label;
        private String extraText;
        private String tag;
        private int extraValue;
        private int iconRes;

        public Builder(int viewType) {
            this.viewType = viewType;
        }

        /**
         * The private setters can be called only from inside ItemModel, so other code can set just
         * color, label and icon.
         */
        private Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        private Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public final Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public final Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        private Builder setExtraText(String extraText) {
            this.extraText = extraText;
            return this;
        }

        private Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        private Builder setExtraValue(int extraValue) {
            this.extraValue = extraValue;
            return this;
        }


        public final Builder setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }
    }
}
