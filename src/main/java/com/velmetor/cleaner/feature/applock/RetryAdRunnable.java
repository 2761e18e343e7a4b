/*
 * Posted by AppGateAdCallback two seconds after an ad click, it shows the gate's cached ad
 * whenever an ad controller exists.
 */
package com.velmetor.cleaner.feature.applock;

final class RetryAdRunnable implements Runnable {
    final AppGateAdCallback callback;

    RetryAdRunnable(AppGateAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback.activity.adManager != null) {
            callback.activity.adManager.showCachedAd();
        }
    }
}
