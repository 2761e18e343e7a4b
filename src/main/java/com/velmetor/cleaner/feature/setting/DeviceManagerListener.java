/*
 * Turns the device admin switch into a request. Checking it starts the system add-admin screen,
 * and unchecking removes admin rights at once through DeviceAdminHelper.
 */
package com.velmetor.cleaner.feature.setting;

import android.content.Intent;

import com.quaroza.baselib.util.IntentUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.setting.model.SettingCallback;

final class DeviceManagerListener implements SettingCallback {
    final SettingsActivity activity;
    /** Toggle device admin permission. */
    @Override
    public void onSwitchChanged(boolean isChecked) {
        if (isChecked) {
            // The explanation passed to the system is the configured description prefixed with "*
            // ".
            Intent intent = DeviceAdminHelper.getInstance().createAddAdminIntent("* " + activity.getString(R.string.device_mgr_config_desc));
            // Request code 111 identifies this request when the activity receives the result.
            IntentUtils.startActivityForResult(activity, intent, 111);
        } else {
            DeviceAdminHelper.getInstance().removeAdmin();
        }
    }

    @Override
    public void onItemClick() {
    }

    DeviceManagerListener(SettingsActivity settingsActivity) {
        activity = settingsActivity;
    }
}
