package com.velmetor.cleaner.media;

import android.content.DialogInterface;

/**
 * Dismiss callback of the rating card; its body is empty, so closing the card adds nothing to the
 * prompt time already saved.
 */
final class RatingDismissListener implements DialogInterface.OnDismissListener {
    final PrivateMediaAdapter adapter;

    RatingDismissListener(PrivateMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
    }
}
