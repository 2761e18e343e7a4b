/*
 * Click listener that AdViewController sets on the action button of type-3 ads; it keeps the
 * controller that created it.
 */
package com.velmetor.cleaner.ads.cache;

import android.view.View;

final class AdButtonClickListener implements View.OnClickListener {
    final AdViewController controller;

    AdButtonClickListener(AdViewController adViewController) {
        controller = adViewController;
    }

    @Override
    public final void onClick(View v) {
    }
}
