package com.velmetor.cleaner.ads.cache;

import android.os.Looper;

/**
 * Runs one provider's fetch for getAd on a thread with its own Looper. loop() keeps the thread
 * running after fetchAd returns, until every request it sent has been answered.
 */
final class PrefetchThread extends Thread {
    final AdManager manager;
    final NativeAdLoader provider;
    final int position;
    final AdEventListener callback;

    PrefetchThread(AdManager manager, String name, NativeAdLoader provider, int adPosition, AdEventListener listener) {
        super(name);
        this.manager = manager;
        this.provider = provider;
        this.position = adPosition;
        this.callback = listener;
    }

    @Override
    public final void run() {
        Looper.prepare();
        LooperQuitListener listener = new LooperQuitListener(this.callback, Looper.myLooper());
        this.provider.fetchAd(this.position, listener);
        listener.onRequestsSent();
        Looper.loop();
    }
}
