/*
 * Handles a tap on the browser card when a browser package was detected. It starts
 * BrowserManagerActivity from the tools screen, then logs a tool-entry event.
 */
package com.velmetor.cleaner.feature.tools.base;

import android.content.Intent;

import com.velmetor.cleaner.feature.tools.broswer.ui.BrowserManagerActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class OpenBrowserListener implements ToolClickListener {

    final PrivacyToolsActivity activity;

    OpenBrowserListener(PrivacyToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToolSelected() {
        Intent intent = new Intent(activity, BrowserManagerActivity.class);
        activity.startActivity(intent);
        // OpenPrivateBrowserListener logs the same "browser" label.
        AnalyticsTracker.getInstance().logFields("feature", "tool_enter", "browser");
    }
}
