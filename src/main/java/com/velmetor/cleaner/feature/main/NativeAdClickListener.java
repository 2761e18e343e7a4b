package com.velmetor.cleaner.feature.main;

import android.view.View;

import com.facebook.ads.NativeAd;

/**
 * Each click builds a new NativeAd that replaces the previous one, and registers the activity as
 * its listener before loading.
 */
final class NativeAdClickListener implements View.OnClickListener {
    final NativeAdSampleActivity activity;
    NativeAdClickListener(NativeAdSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // Creating the NativeAd doesn't request an ad, only loadAd does.

        activity.statusText.setText("Requesting an ad...");

        activity.nativeAd = new com.facebook.ads.NativeAd(activity, "YOUR_PLACEMENT_ID");

        // Set an ad listener to handle the network response.
        activity.nativeAd.setAdListener(activity);
        // Request an ad.
        activity.nativeAd.loadAd(com.facebook.ads.NativeAd.MediaCacheFlag.ALL);
    }
}
