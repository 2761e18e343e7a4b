/*
 * Handles items chosen from the PIN screen's popup options menu. Item id 1 switches the wallpaper
 * type on the activity, while ids 2 and 3 both show the same settings toast.
 */
package com.velmetor.cleaner.feature.pin.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.quaroza.baselib.util.ToastUtils;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.R;

final class PinOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    final BasePinActivity activity;

    PinOptionsMenuListener(BasePinActivity host) {
        activity = host;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        HostProxyManager.checkHostProxy();

        switch (item.getItemId()) {
            case 1:
                activity.toggleWallpaperType();
                break;
            case 3:
                ToastUtils.showToast(activity.getString(R.string.feature_app_lock_setting_toast));
                break;
            case 2:
                ToastUtils.showToast(activity.getString(R.string.feature_app_lock_setting_toast));
                break;
        }
        // Returns true for every item, unknown ids included, marking the click as consumed.
        return true;
    }
}
