/*
 * Negative-button handler for the update dialog that does nothing, so cancelling only closes the
 * dialog.
 */
package com.velmetor.cleaner.feature.main.view;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
    final HomeFragment homeFragment;

    UpdateCancelListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
