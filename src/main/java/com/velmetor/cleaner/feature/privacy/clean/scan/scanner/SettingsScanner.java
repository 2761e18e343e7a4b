/*
 * Checks two security-related system settings and reports each one that is on as an expandable
 * item. The item's payload is a SettingAction holding a title, a description and the settings
 * screen to open. USB debugging gives code 101 and unknown sources gives code 102, both in
 * category 1; neither item is marked selected.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.scanner;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.quaroza.baselib.ContextHolder;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.clean.scan.ScanManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.AdbItem;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.UnknownSourcesItem;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.model.SettingAction;

public final class SettingsScanner extends BaseScanner {

    public SettingsScanner() {
        super(ScanManager.FLAG_SETTINGS);
    }

    /**
     * A value above 0 counts as on; a missing setting reads as 0.
     */
    private static boolean isAdbKeepOpen() {
        int status = Settings.Secure.getInt(ContextHolder.getContext()
            .getContentResolver(), Settings.Global.ADB_ENABLED, 0);
        return status > 0;
    }

    private static boolean isUnknownSourcesEnabled() {
        // From Android O (API 26) unknown sources is no longer one global switch, so this check
        // reports off on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        }
        int status = Settings.Secure.getInt(ContextHolder.getContext().getContentResolver(),
                Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
        return status > 0;
    }

    @Override
    public void scan() {
        // Reused: it holds the debugging result first, then the unknown-sources result.
        boolean privacyMode;
        if (listener != null) {
            listener.onStart();
        }
        privacyMode = isAdbKeepOpen();
        if (privacyMode && listener != null) {
            AdbItem adbItem = new AdbItem();
            adbItem.category = 1;
            adbItem.code = 101;

            SettingAction usbDebugAction = new SettingAction();
            usbDebugAction.title = ContextHolder.getContext().getString(R.string
                .privacy_clean_feature_use_debug_title);
            usbDebugAction.description = ContextHolder.getContext().getString(R.string
                .privacy_clean_feature_use_debug_desc);
            // Opens developer options, where USB debugging can be switched off.
            usbDebugAction.intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
            adbItem.payload = usbDebugAction;

            adbItem.count = 1;
            adbItem.expandable = true;
            listener.onItem(adbItem);
        }
        privacyMode = isUnknownSourcesEnabled();
        if (privacyMode && listener != null) {
            UnknownSourcesItem unknownSourcesItem = new UnknownSourcesItem();
            unknownSourcesItem.category = 1;
            unknownSourcesItem.code = 102;

            SettingAction unknownSourceAction = new SettingAction();
            unknownSourceAction.title = ContextHolder.getContext().getString(R.string
                .privacy_clean_feature_unknown_source_title);
            unknownSourceAction.description = ContextHolder.getContext().getString(R.string
                .privacy_clean_feature_unknown_source_desc);
            // Opens security settings, which hold the unknown sources switch on the versions this
            // check covers.
            unknownSourceAction.intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);

            unknownSourcesItem.count = 1;
            unknownSourcesItem.payload = unknownSourceAction;
            unknownSourcesItem.expandable = true;
            listener.onItem(unknownSourcesItem);
        }
        // onEnd follows both checks, so ScanManager counts this scanner as done once.
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Does nothing; the end is reported only from scan.
     */
    @Override
    public void finish() {

    }

}
