/*
 * Handles the interstitial ad that OpenFileTask requests after starting an external player. Once
 * the ad has loaded, it schedules ShowAdTask on the adapter's handler one second later; closing
 * the ad does nothing.
 */
package com.velmetor.cleaner.media;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

final class OpenFileInterstitialAdListener extends AdListener
{
    final InterstitialAd ad;
    final OpenFileTask task;

    OpenFileInterstitialAdListener (OpenFileTask task, InterstitialAd ad)
    {
        this.task = task;
        this.ad = ad;
    }

    @Override
    public void onAdClosed()
    {

    }

    @Override
    public final void onAdLoaded()
    {
        task.owner.handler.postDelayed(new ShowAdTask (this), 1000L);
    }
}
