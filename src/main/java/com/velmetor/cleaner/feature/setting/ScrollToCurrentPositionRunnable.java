/*
 * Scrolls the settings scroll view so that the app lock group's screen Y becomes the vertical
 * offset, keeping x at 0.
 */
package com.velmetor.cleaner.feature.setting;

final class ScrollToCurrentPositionRunnable implements Runnable {
    final SettingsActivity activity;
    /** Scroll to the app lock group. */
    @Override
    public void run() {
        final int y = SettingsActivity.getViewScreenY(activity.applockGroup);
        activity.scrollView.scrollTo(0, y);
    }

    ScrollToCurrentPositionRunnable(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}
