package com.velmetor.cleaner.feature.shortcut;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.velmetor.cleaner.feature.tools.broswer.ui.PrivateBrowserActivity;

/**
 * Asks the launcher for a home-screen shortcut: kind 0 opens the app, kind 1 the private browser.
 * Launchers that take no pinned shortcuts are left alone.
 */
public final class ShortcutHelper {
    private ShortcutHelper() {
    }

    public static void createShortcut(Activity activity, String label, int iconRes, int kind) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return;
        }
        Intent intent;
        if (kind == 1) {
            intent = new Intent(activity, PrivateBrowserActivity.class);
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent == null) {
                return;
            }
        }
        // A shortcut intent needs an action.
        intent.setAction(Intent.ACTION_VIEW);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, "shortcut_" + kind)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(activity, iconRes))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(activity, info, null);
    }
}
