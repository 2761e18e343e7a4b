/*
 * Runnable posted by WallpaperCache.preload that fills the cache by calling loadDrawable on the
 * worker thread.
 */
package com.velmetor.cleaner.feature.pin.wallpaper;

import com.quaroza.baselib.host.HostProxyManager;

final class WallpaperLoadTask implements Runnable {
    final WallpaperCache cache;

    WallpaperLoadTask(WallpaperCache wallpaperCache) {
        cache = wallpaperCache;
    }

    @Override
    public final void run() {
        HostProxyManager.checkHostProxy();
        cache.loadDrawable();
    }
}
