/*
 * Sends the user to this app's store page and at once marks them as having rated, without waiting
 * for a rating; the privacy center leaves out its rate card once that flag is set.
 */
package com.velmetor.cleaner.feature.resultpage;

import com.pelvivel.base.ui.view.ItemLayout;
import com.quaroza.baselib.util.MarketUtils;
import com.base.preference.AppPreferences;

final class RateCardClickListener implements ItemLayout.OnItemClickListener {
    final NewResultPageActivity activity;

    RateCardClickListener(NewResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        MarketUtils.openStorePage(activity.context);
        AppPreferences.Settings2.Rate.setRatedUs();
    }
}
