/*
 * Handles a tap on the fast charger recommendation card. It opens that package's store listing
 * with a referral query, then logs a tool-entry analytics event.
 */
package com.velmetor.cleaner.feature.tools.base;

import com.quaroza.baselib.util.MarketUtils;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class InstallFastChargerListener implements ToolClickListener {

    final PrivacyToolsActivity activity;

    InstallFastChargerListener(PrivacyToolsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onToolSelected() {
        // The referrer text is already URL-encoded, so it is passed through unchanged.
        MarketUtils.openAppInMarket(activity, "com.velmetor.fastcharger.pro",
                "&referrer=utm_medium%3Dreferral%26utm_source%3Dpm%26utm_campaign%3Dapps");

        AnalyticsTracker.getInstance().logFields("feature", "tool_enter", "fast_charger");
    }
}
