/*
 * Turns each tracking event into one "category / action / label" line and hands it to Logger under
 * the tag Analytics. The two nested classes fix the category and label, so callers name only the
 * feature, or nothing at all.
 */
package com.velmetor.cleaner.util;

import com.quaroza.baselib.util.Logger;

/**
 * Event tracking. No analytics service is joined: events go to the app's log.
 */
public final class AnalyticsTracker {
    private static final String TAG = "Analytics";
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The parts are joined as given, so a null part is logged as the text "null".
     */
    public static void logFields(String category, String action, String label) {
        Logger.log(TAG, category + " / " + action + " / " + label);
    }

    public static final class FeaturePageView {
        private FeaturePageView() {
        }

        public static void logFeature(String feature) {
            logFields("feature_pv", feature, "enter");
        }
    }

    public static final class UiActive {
        private UiActive() {
        }

        public static void logActive() {
            logFields("ui_active", "main", "enter");
        }
    }
}
