/*
 * Handles a tap on the browser card in its fallback form, used when no browser package is
 * detected. It starts PrivateBrowserActivity and logs the same "browser" tool-entry event.
 */
package com.velmetor.cleaner.feature.tools.base;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.broswer.ui.PrivateBrowserActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class OpenPrivateBrowserListener implements ToolClickListener {

    final PrivacyToolsActivity activity;

    OpenPrivateBrowserListener(PrivacyToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToolSelected() {
        Intent intent = new Intent(activity, PrivateBrowserActivity.class);
        activity.startActivity(intent);
        AnalyticsTracker.getInstance().logFields("feature", "tool_enter", "browser");
    }
}
