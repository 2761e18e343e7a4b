/*
 * Runs once, half a second after onCreate. It posts the layout and video source setup, then
 * requests an interstitial when an ad object exists.
 */
package com.velmetor.cleaner.feature.privacy.image.videoplayer;

import com.base.preference.AppPreferences;
import com.google.android.gms.ads.AdRequest;

final class AdRequestRunnable implements Runnable {
    final VideoPlayerActivity activity;

    AdRequestRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.videoLayout.post(new LayoutUpdateRunnable(activity));

        // A request is made only if more than 60 000 ms have passed since the saved ad time, so an
        // ad shown 30 s ago blocks it and one shown 61 s ago does not.
        if (System.currentTimeMillis() - AppPreferences.Settings2.AdAward.getVideoAdTime() > 60 * 1000L) {
            if (activity.interstitialAd != null) {
                AdRequest ad = new AdRequest.Builder().build();
                activity.interstitialAd.loadAd(ad);

            }


        }

    }
}
