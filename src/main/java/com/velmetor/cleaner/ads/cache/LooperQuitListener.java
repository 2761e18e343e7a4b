package com.velmetor.cleaner.ads.cache;

import android.os.Looper;

/**
 * Passes a load thread's ad events on to its listener, and quits that thread's Looper once every
 * request sent from the thread has been answered (loaded or failed). Clicks arrive later and are
 * still passed on after the Looper has quit.
 */
final class LooperQuitListener implements AdEventListener {
    final AdEventListener listener;
    final Looper looper;
    private int pendingRequests;
    private boolean requestsSent;

    LooperQuitListener(AdEventListener listener, Looper looper) {
        this.listener = listener;
        this.looper = looper;
    }

    /**
     * Called by the thread once the providers have sent all their requests. A cache hit sends
     * none, so the Looper quits at once.
     */
    final synchronized void onRequestsSent() {
        requestsSent = true;
        quitWhenAnswered();
    }

    @Override
    public final void onAdRequested(String adId) {
        synchronized (this) {
            pendingRequests++;
        }
        if (listener != null) {
            listener.onAdRequested(adId);
        }
    }

    @Override
    public final void onAdLoaded(CachedAd ad) {
        if (listener != null) {
            listener.onAdLoaded(ad);
        }
        onAnswered();
    }

    @Override
    public final void onAdError(String adId, int errorCode, String message) {
        if (listener != null) {
            listener.onAdError(adId, errorCode, message);
        }
        onAnswered();
    }

    @Override
    public final void onAdClicked(String adId) {
        if (listener != null) {
            listener.onAdClicked(adId);
        }
    }

    private synchronized void onAnswered() {
        if (pendingRequests > 0) {
            pendingRequests--;
        }
        quitWhenAnswered();
    }

    private void quitWhenAnswered() {
        // A cached hit is answered without a request and leaves the count at 0.
        if (requestsSent && pendingRequests <= 0) {
            looper.quitSafely();
        }
    }
}
