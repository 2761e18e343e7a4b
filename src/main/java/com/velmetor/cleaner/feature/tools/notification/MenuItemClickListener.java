/*
 * Handles the notification screen's popup menu. Item id 1 opens the settings screen with a group
 * and child passed as extras. Item id 2 logs an analytics event and shows an edit dialog whose
 * title comes from the stored custom notification title.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.log.Logger;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.SettingsActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final NotificationSwitchActivity activity;

    MenuItemClickListener(NotificationSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Logger.debug();
        // The ids are compared to the plain numbers 1 and 2, so they must equal the ids given to
        // the popup menu's items. Any other id matches neither case.
        switch (item.getItemId()) {
            case 1:
                Intent intent = new Intent(activity, SettingsActivity.class);
                intent.putExtra("target_group", 2);
                intent.putExtra("target_child", 1);
                activity.startActivity(intent);
                break;
            case 2:
                AnalyticsTracker.getInstance();
                AnalyticsTracker.logFields("feature", "notification_menu_fake_title", "_show");
                EditDialog dialog = new EditDialog(activity);
                EditText editText = new EditText(activity);
                dialog.setView(editText);
                // Only the first '0' in the stored title becomes '#'. For example, a stored title
                // 'Hide 0 of 0' is shown as 'Hide # of 0'.
                dialog.setTitle(AppPreferences.Settings2.Notification.getCustomTitle().replaceFirst("0", "#"));
                dialog.setRightButton(activity.getString(R.string.common_ok), new FakeTitleOkListener(this));
                dialog.setLeftButton(activity.getString(R.string.cancel), new FakeTitleCancelListener(this));
                dialog.showInActivity(activity);
                break;
        }
        // Returning true marks every click as consumed, including ids that match neither case.
        return true;
    }
}
