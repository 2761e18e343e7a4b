/*
 * Creates the private-browser home shortcut only while a stored preference flag is unset. It
 * builds the shortcut with the browser label and icon, then records the flag so later runs do
 * nothing.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.shortcut.ShortcutHelper;

final class ShortcutRunnable implements Runnable {
    final PrivateBrowserActivity activity;

    ShortcutRunnable(PrivateBrowserActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        if (!AppPreferences.Settings2.CleanRecord.hasShortcut()) {
            ShortcutHelper.createShortcut(this.activity,
                    this.activity.getString(R.string.feature_browser_private_webview), R.drawable.ic_tool_browser,
                    1);
            AppPreferences.Settings2.CleanRecord.setShortcutCreated();
        }
    }
}
