/*
 * Scan item for enabled USB debugging: cleaning opens the settings screen carried in its
 * SettingAction payload.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item;

import android.content.Intent;
import android.provider.Settings;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.IntentUtils;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.model.SettingAction;

public class AdbItem extends ScanItem {
    @Override
    public void clean() {
        // Without a payload there is no screen to open, so clean does nothing.
        if (payload != null) {
            Intent intent = ((SettingAction) payload).intent;
            IntentUtils.startActivity(ContextHolder.getContext(), intent);
        }
    }

    private static boolean isAdbEnabled() {
        // A missing adb_enabled setting reads as 0, so the item counts as empty.
        return Settings.Secure.getInt(ContextHolder.getContext().getContentResolver(), "adb_enabled", 0) > 0;
    }

    @Override
    public boolean isEmpty() {
        return !isAdbEnabled();
    }
}
