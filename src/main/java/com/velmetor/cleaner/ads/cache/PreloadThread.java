/*
 * Background thread that warms the ad cache for one position. It ends at once if any provider
 * already holds a valid cached ad. Otherwise it asks each provider to preload through one
 * LooperQuitListener and runs a Looper until that listener ends it.
 */
package com.velmetor.cleaner.ads.cache;

import android.os.Looper;

import com.quaroza.baselib.host.HostProxyManager;

final class PreloadThread extends Thread {
    final AdManager manager;
    final int position;

    PreloadThread(AdManager manager, String name, int adPosition) {
        super(name);
        this.manager = manager;
        this.position = adPosition;
    }

    @Override
    public final void run() {
        HostProxyManager.checkHostProxy();
        Looper.prepare();
        for (NativeAdLoader provider : this.manager.providers) {
            if (provider != null && provider.hasCachedAd(this.position)) {
                HostProxyManager.checkHostProxy();
                return;
            }
        }
        // One shared callback serves every provider. The Looper quits once all its requests are
        // answered.
        LooperQuitListener callback = new LooperQuitListener(new PreloadCallback(this), Looper.myLooper());
        for (NativeAdLoader prov : this.manager.providers) {
            if (prov != null) {
                prov.preloadAd(this.position, callback);
            }
        }
        // Called after every provider has been asked, so the quit condition sees all the requests.
        callback.onRequestsSent();
        Looper.loop();
    }
}
