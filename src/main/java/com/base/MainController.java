package com.base;

import com.velmetor.cleaner.feature.main.MainActivity;

/**
 * Controller of the main screen, tied to one MainActivity between bind and release. The tab
 * container is declared by the main_activity layout, so the fragment manager creates it with the
 * activity and restores it after recreation; nothing here names the tabs.
 */
public final class MainController {
    private MainActivity activity;

    public MainController() {
    }

    public final void bind(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after setContentView. The layout has already put the tab container in place, so there is
     * nothing left to add.
     */
    public final void start() {
    }

    /**
     * Called from onDestroy; drops the activity so the controller holds no finished screen.
     */
    public final void release() {
        this.activity = null;
    }
}
