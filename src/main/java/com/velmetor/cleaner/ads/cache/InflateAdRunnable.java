/*
 * Task that AdLoadListener.onAdLoaded posts to the main looper; running it makes the controller
 * inflate whatever ad currentAd holds at that moment.
 */
package com.velmetor.cleaner.ads.cache;

final class InflateAdRunnable implements Runnable {
    final AdViewController.AdLoadListener listener;
    final AdViewController controller;

    InflateAdRunnable(AdViewController.AdLoadListener adLoadListener, AdViewController adViewController) {
        listener = adLoadListener;
        controller = adViewController;
    }

    @Override
    public final void run() {
        controller.inflateAdView();
    }
}
