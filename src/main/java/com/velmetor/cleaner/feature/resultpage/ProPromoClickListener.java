/*
 * Opens the store page for a fixed package from the result page, passing a second string made of
 * "result_apps_" plus this app's package name, for example result_apps_com.example.app.
 */
package com.velmetor.cleaner.feature.resultpage;

import com.quaroza.baselib.util.MarketUtils;
import com.pelvivel.base.ui.view.ItemLayout;

final class ProPromoClickListener implements ItemLayout.OnItemClickListener {
    final NewResultPageActivity activity;

    ProPromoClickListener(NewResultPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick() {
        MarketUtils.openStorePage(activity.context, "com.velmetor.fastcharger.pro", "result_apps_" + activity.context.getPackageName());
    }
}
