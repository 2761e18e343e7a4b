/*
 * Handles a tap on the clipboard card. It starts ClipboardCleanActivity on top of the tools screen
 * and records a tool-entry event tagged "clipboard".
 */
package com.velmetor.cleaner.feature.tools.base;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.clipboard.ClipboardCleanActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class OpenClipboardListener implements ToolClickListener {

    final PrivacyToolsActivity activity;

    OpenClipboardListener(PrivacyToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToolSelected() {
        // The held activity is the launching context, so the intent needs no new-task flag.
        Intent intent = new Intent(activity, ClipboardCleanActivity.class);
        activity.startActivity(intent);
        AnalyticsTracker.getInstance().logFields("feature", "tool_enter", "clipboard");
    }
}
