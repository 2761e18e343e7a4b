/*
 * Reports ad events for a placement to AnalyticsTracker as a category, a placement and an event
 * name. The public methods log under the "ad_data" category and pass the ID through
 * AdPlacements.getPlacementName, so known IDs appear under a readable label and others as given.
 * The two private methods log raw IDs under "ad_perf".
 */
package com.velmetor.cleaner.ads;

import com.velmetor.cleaner.ads.cache.AdPlacements;
import com.velmetor.cleaner.util.AnalyticsTracker;

public final class AdLogger {
    public static void logRequest(String placementId) {
        AnalyticsTracker.getInstance().logFields("ad_data", AdPlacements.getPlacementName(placementId), "Requests");
    }

    public static void logFilled(String placementId) {
        AnalyticsTracker.getInstance().logFields("ad_data", AdPlacements.getPlacementName(placementId), "Filled");
    }

    private static void logFeaturePv(String placementId) {
        AnalyticsTracker.getInstance().logFields("ad_perf", placementId, "feature_pv");
    }

    private static void logAdPv(String placementId) {
        AnalyticsTracker.getInstance().logFields("ad_perf", placementId, "ad_pv");
    }

    public static void logImpression(String placementId) {
        AnalyticsTracker.getInstance().logFields("ad_data", AdPlacements.getPlacementName(placementId), "Impressions");
    }

    public static void logClick(String placementId) {
        AnalyticsTracker.getInstance().logFields("ad_data", AdPlacements.getPlacementName(placementId), "Clicks");
    }

    /**
     * The error text is wrapped into the event name, so a No Fill failure is logged as "Error(No
     * Fill)".
     */
    public static void logError(String placementId, String error) {
        AnalyticsTracker.getInstance().logFields("ad_data", AdPlacements.getPlacementName(placementId), "Error(" + error + ")");
    }
}
