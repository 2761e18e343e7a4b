/*
 * Scrolls the settings scroll view to the notification group's screen Y, keeping x at 0.
 */
package com.velmetor.cleaner.feature.setting;

final class ScrollToSavedPositionRunnable implements Runnable {
    final SettingsActivity activity;
    /** Scroll to the notification group, if present. */
    @Override
    public void run() {
        // When the group is null, the scroll position stays as it is.
        if (activity.notificationGroup != null) {
            final int savedPos = SettingsActivity.getViewScreenY(activity.notificationGroup);
            activity.scrollView.scrollTo(0, savedPos);
        }
    }

    ScrollToSavedPositionRunnable(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}
