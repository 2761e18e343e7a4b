package com.velmetor.cleaner.media;

import android.view.View;

/**
 * Not-now button of the rating card, with an empty body; the prompt time was saved when the card
 * was built.
 */
final class RatingNotNowListener implements View.OnClickListener {
    final PrivateMediaAdapter adapter;

    RatingNotNowListener(PrivateMediaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
    }
}
