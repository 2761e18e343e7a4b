/*
 * Positive-button handler for the update dialog: it opens the app's store page through
 * MarketUtils, using the host activity's application context.
 */
package com.velmetor.cleaner.feature.main.view;

import android.content.DialogInterface;

import com.quaroza.baselib.util.MarketUtils;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    UpdateConfirmListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MarketUtils.openStorePage(homeFragment.activity.getApplicationContext());
    }
}
