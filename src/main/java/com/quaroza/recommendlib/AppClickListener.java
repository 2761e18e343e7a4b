package com.quaroza.recommendlib;

import android.view.View;

import com.quaroza.baselib.util.MarketUtils;

/**
 * Opens the clicked item's store page through MarketUtils.openStorePage.
 */
final class AppClickListener implements View.OnClickListener {

    final AppAdapter.AppViewHolder viewHolder;
    final AppAdapter adapter;

    AppClickListener(AppAdapter.AppViewHolder viewHolder, AppAdapter adapter) {
        super();
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The position is read at click time, so it reflects inserts made after binding.
        AppItem item = adapter.items.get(viewHolder.getAdapterPosition());
        // The third argument is "family_apps_" plus the host package, for example
        // "family_apps_com.velmetor.safes".
        MarketUtils.openStorePage(adapter.context,
                item.packageName,
                "family_apps_"+adapter.context.getPackageName());
    }
}
