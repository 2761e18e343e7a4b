/*
 * Scan item for installs from unknown sources: cleaning opens the settings screen held in its
 * SettingAction payload.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item;

import android.content.Intent;
import android.provider.Settings;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.IntentUtils;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.model.SettingAction;

/**
 * 未知来源
 */
public class UnknownSourcesItem extends ScanItem {

    @Override
    public void clean() {
        if (payload != null) {
            Intent intent = ((SettingAction) payload).intent;
            IntentUtils.startActivity(ContextHolder.getContext(), intent);
        }
    }

    @Override
    public boolean isEmpty() {
        // Empty when the install_non_market_apps secure setting is 0 or absent, since the default
        // is 0; the setting is read fresh on each call.
        return Settings.Secure.getInt(ContextHolder.getContext().getContentResolver(),
                "install_non_market_apps", 0) <= 0;
    }

}
