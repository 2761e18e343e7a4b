/*
 * Maps a numeric menu view type to the holder that renders it, and exposes one shared instance
 * through a nested holder class. Types 1 and 2 become dividers, 100, 200 and 300 become headers,
 * and any other value becomes a horizontal row.
 */
package com.velmetor.cleaner.feature.main.menu;

import android.view.View;
import android.view.ViewGroup;

import com.velmetor.cleaner.feature.main.menu.holder.DividerHolder;
import com.velmetor.cleaner.feature.main.menu.holder.HeaderHolder;
import com.velmetor.cleaner.feature.main.menu.holder.HorizontalItemHolder;
import com.velmetor.cleaner.feature.main.menu.holder.MenuItemHolder;

public final class MenuViewFactory {
    private static MenuViewFactory getInstance() {
        return Create.INSTANCE;
    }

    private static MenuItemHolder createHolder(
            ViewGroup rootView, int viewType, View.OnClickListener clickListener) {
        switch (viewType) {
            case 1:
            case 2:
                return new DividerHolder(rootView, clickListener);
            case 100:
            case 200:
            case 300:
                return new HeaderHolder(rootView, clickListener);
            default:
                return new HorizontalItemHolder(rootView, clickListener);
        }
    }

    /**
     * The JVM initialises this nested class only when INSTANCE is first read, so the shared
     * instance is built lazily and only once.
     */
    static final class Create {
        public static final MenuViewFactory INSTANCE = new MenuViewFactory();

        private Create() {
        }
    }
}
