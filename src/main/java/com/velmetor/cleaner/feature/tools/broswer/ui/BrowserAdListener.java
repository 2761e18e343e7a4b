/*
 * Reacts to interstitial ad loading for PrivateBrowserActivity: a loaded ad is shown only when the
 * activity has one pending, and both success and failure end by calling the activity's
 * resetAdPending.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import com.google.android.gms.ads.AdListener;
import com.quaroza.baselib.host.HostProxyManager;

final class BrowserAdListener extends AdListener {
    final PrivateBrowserActivity activity;

    BrowserAdListener(PrivateBrowserActivity privateBrowserActivity) {
        this.activity = privateBrowserActivity;
    }

    @Override
    public final void onAdLoaded() {
        HostProxyManager.checkHostProxy();
        // An ad that loads while adPending is false is not shown here.
        if (this.activity.adPending) {
            this.activity.interstitialAd.show();
        }
        PrivateBrowserActivity.resetAdPending(this.activity);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        HostProxyManager.checkHostProxy();
        PrivateBrowserActivity.resetAdPending(this.activity);
    }
}
