/*
 * Handles one cover download started by PreloadCallback. When a bitmap arrives, its URL goes into
 * the AdManager's loadedImageUrls so later loads skip it. A failure records nothing, so the URL
 * can be fetched again.
 */
package com.velmetor.cleaner.ads.cache;

import android.graphics.Bitmap;

import com.base.image.BitmapLoader;
import com.quaroza.baselib.host.HostProxyManager;

final class DownloadCallback implements BitmapLoader.ImageCallback {
    final String imageUrl;
    final PreloadCallback callback;

    DownloadCallback(PreloadCallback callback, String imageUrl) {
        this.callback = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if (bitmap != null) {
            HostProxyManager.checkHostProxy();
            this.callback.thread.manager.loadedImageUrls.add(this.imageUrl);
        }
    }

    @Override
    public final void onError(Exception ex) {
        HostProxyManager.checkHostProxy();
    }
}
