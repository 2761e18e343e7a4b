/*
 * Handles interstitial ad events for the video player. A loaded ad is shown at once unless the
 * activity is finishing, and the show time is saved for AdRequestRunnable's one-minute gap.
 * Closing the ad resumes playback.
 */
package com.velmetor.cleaner.feature.privacy.image.videoplayer;

import com.base.preference.AppPreferences;
import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {

    final VideoPlayerActivity activity;

    AdLoadListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.resumePlayback();
    }

    @Override
    public final void onAdLoaded() {
        activity.adLoaded = true;
        if (!activity.isFinishing() && activity.adLoaded && activity.interstitialAd != null) {
            activity.interstitialAd.show();
            AppPreferences.Settings2.AdAward.saveVideoAdTime();
        }
    }
}
