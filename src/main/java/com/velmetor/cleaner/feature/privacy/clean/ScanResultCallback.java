/*
 * Receives the scan result list and logs one analytics event for each recognized finding. It then
 * hands the list to ScanResultRunnable on the main thread, which fills the adapter. The codes
 * checked here are the same view-type codes the adapter binds on.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import com.velmetor.cleaner.feature.privacy.clean.scan.ScanManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.ScanItem;
import com.velmetor.cleaner.util.AnalyticsTracker;

import java.util.ArrayList;

final class ScanResultCallback implements ScanManager.ResultListener {

    final PrivacyCleanActivity activity;

    ScanResultCallback(PrivacyCleanActivity act) {
        activity = act;
    }

    @Override
    public final void onResult(ArrayList<ScanItem> result) {

        if (result.size() > 0) {
            for (ScanItem item : result) {
                // Null entries are skipped here and again in ScanResultRunnable.
                if (item == null)
                    continue;
                // Each known code maps to one label: 201 clipboard, 202 url, 203 search, 101 usb,
                // 102 unknowninstall. Other codes, such as 301, log nothing.
                if (item.code == 201) {
                    AnalyticsTracker.getInstance().logFields("feature",
                            "privacy_scan",
                            "clipboard");
                } else if (item.code == 202) {
                    AnalyticsTracker.getInstance().logFields("feature",
                            "privacy_scan",
                            "url");
                } else if (item.code == 203) {
                    AnalyticsTracker.getInstance().logFields("feature",
                            "privacy_scan",
                            "search");
                } else if (item.code == 101) {
                    AnalyticsTracker.getInstance().logFields("feature",
                            "privacy_scan",
                            "usb");
                } else if (item.code == 102) {
                    AnalyticsTracker.getInstance().logFields("feature",
                            "privacy_scan",
                            "unknowninstall");
                }
            }
        }

        // Dispatched even for an empty list, so the loading indicator still stops and refreshState
        // can route an empty result to the result page; runOnUiThread runs it at once when already
        // on the main thread.
        activity.runOnUiThread(new ScanResultRunnable(this, result));
    }


}
