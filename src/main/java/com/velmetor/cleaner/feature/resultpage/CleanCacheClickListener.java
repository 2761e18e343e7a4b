/*
 * Item click handler for PrivacyCenterActivity that opens the app's store page through MarketUtils
 * using the activity's context, then records in AppPreferences that the user has rated the app.
 */
package com.velmetor.cleaner.feature.resultpage;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.MarketUtils;
import com.pelvivel.base.ui.view.ItemLayout.OnItemClickListener;

final class CleanCacheClickListener implements OnItemClickListener {

    final PrivacyCenterActivity activity;

    CleanCacheClickListener(PrivacyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        MarketUtils.openStorePage(activity.context);
        // Runs right after the store page is opened, with no check of what the user did there, so
        // the click alone marks the app as rated.
        AppPreferences.Settings2.Rate.setRatedUs();
    }

}
