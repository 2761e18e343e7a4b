/*
 * Click listener that AdViewController sets on the ad wrapper of type-3 ads; it keeps the creating
 * controller, and a click calls DebugUtils.logd().
 */
package com.velmetor.cleaner.ads.cache;

import android.view.View;

import com.quaroza.baselib.debug.DebugUtils;

final class AdContainerClickListener implements View.OnClickListener {
    final AdViewController controller;

    AdContainerClickListener(AdViewController adViewController) {
        controller = adViewController;
    }

    @Override
    public final void onClick(View v) {
        DebugUtils.logd();
    }
}
