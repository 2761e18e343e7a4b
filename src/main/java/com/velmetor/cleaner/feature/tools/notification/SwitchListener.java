/*
 * Reacts to the notification protection switch. The new state is saved to preferences first.
 * Turning protection off also cancels posted notifications and, when the service is connected,
 * clears its data. In both cases the activity then updates which list is shown.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.os.RemoteException;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.feature.notify.NotificationPoster;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class SwitchListener implements SettingCallback {
    final NotificationSwitchActivity activity;

    SwitchListener(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitchChanged(boolean isOpen) {
        AppPreferences.Settings2.Notification.setProtectEnabled(isOpen);

        if (!isOpen) {
            NotificationPoster.cancelAll();
            // A null service skips the clear. A RemoteException is only printed, and the
            // visibility update still runs.
            if (activity.notificationService != null) {
                try {
                    activity.notificationService.clear();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

        activity.updateListVisibility();
    }

    @Override
    public void onItemClick() {

    }
}
