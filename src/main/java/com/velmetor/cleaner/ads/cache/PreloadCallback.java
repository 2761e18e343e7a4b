/*
 * Listener that PreloadThread hands to the providers while warming the cache. For a loaded ad with
 * a key, it downloads the cover image through BitmapLoader when remote config enables this and the
 * URL is not yet in loadedImageUrls. Clicks go to the listener that AdManager.getAd stored for
 * this thread's position.
 */
package com.velmetor.cleaner.ads.cache;

import android.text.TextUtils;

import com.base.config.remote.RemoteConfig;
import com.base.image.BitmapLoader;
import com.quaroza.baselib.host.HostProxyManager;

final class PreloadCallback implements AdEventListener {
    final PreloadThread thread;

    PreloadCallback(PreloadThread thread) {
        this.thread = thread;
    }

    @Override
    public final void onAdRequested(String placementId) {
        HostProxyManager.checkHostProxy();
    }

    @Override
    public final void onAdLoaded(CachedAd event) {
        if (!(event == null || TextUtils.isEmpty(event.key) || !RemoteConfig.AdConfig.isPreloadImageEnabled())) {
            HostProxyManager.checkHostProxy();
            String coverUrl = event.getCoverUrl();
            // The URL is recorded only after a successful download, so two loads of one cover
            // before the first finishes both download it.
            if (!TextUtils.isEmpty(coverUrl) && !this.thread.manager.loadedImageUrls.contains(coverUrl)) {
                BitmapLoader.load(coverUrl, new DownloadCallback(this, coverUrl));
            }
        }
    }

    @Override
    public final void onAdError(String placementId, int error, String message) {
        HostProxyManager.checkHostProxy();
    }

    @Override
    public final void onAdClicked(String placementId) {
        HostProxyManager.checkHostProxy();
        AdEventListener callback = this.thread.manager.callbacks.get(Integer.valueOf(this.thread.position));
        if (callback != null) {
            callback.onAdClicked(placementId);
        }
    }
}
