package com.quaroza.baselib.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a package's page in the Play Store app, or on the Play Store web site when no store app
 * takes the link.
 */
public final class MarketUtils {
    private static final String MARKET_URL = "market://details?id=";
    private static final String WEB_URL = "https://play.google.com/store/apps/details?id=";

    private MarketUtils() {
    }

    /**
     * This app's own page, where users rate it and get updates.
     */
    public static void openStorePage(Context context) {
        openAppInMarket(context, context.getPackageName(), "");
    }

    /**
     * The referrer tells the store where the link was shown, for example
     * "result_apps_com.velmetor.cleaner"; it is sent as utm_source.
     */
    public static void openStorePage(Context context, String packageName, String referrer) {
        openAppInMarket(context, packageName, "&referrer=" + Uri.encode("utm_source=" + referrer));
    }

    /**
     * The query is appended to the link as it stands, so it must already be URL-encoded, for
     * example "&referrer=utm_medium%3Dreferral%26utm_source%3Dpm".
     */
    public static void openAppInMarket(Context context, String packageName, String query) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName + query));
        if (!IntentUtils.startActivitySafely(context, intent)) {
            intent.setData(Uri.parse(WEB_URL + packageName + query));
            IntentUtils.startActivitySafely(context, intent);
        }
    }
}
