/*
 * Dismiss listener for the rate card that takes no action when the dialog closes and only holds
 * the fragment reference.
 */
package com.velmetor.cleaner.feature.main.view;

import android.content.DialogInterface;

final class RateDismissListener implements DialogInterface.OnDismissListener {
    final HomeFragment homeFragment;

    RateDismissListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
