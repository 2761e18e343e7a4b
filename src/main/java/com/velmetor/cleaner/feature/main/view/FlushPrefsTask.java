/*
 * Clears the slide-menu red-dot preference when it is set; HomeFragment posts it through a Handler
 * with a 100 ms delay after the activity is created.
 */
package com.velmetor.cleaner.feature.main.view;

import com.base.preference.AppPreferences;

final class FlushPrefsTask implements Runnable {
    final HomeFragment homeFragment;

    FlushPrefsTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void run() {
        if (AppPreferences.Settings2.SlideMenuDot.isSlideMenuRedDot()) {
            AppPreferences.Settings2.SlideMenuDot.clearSlideMenuRedDot();
        }
    }
}
