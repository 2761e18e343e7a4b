/*
 * Runs on the UI thread after WallpaperLoader has fetched the wallpaper, handing its bitmap and
 * the activity's wallpaperLayout to blurWallpaper.
 */
package com.velmetor.cleaner.feature.pin.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quaroza.baselib.host.HostProxyManager;

final class WallpaperBitmapApplier implements Runnable {
    final WallpaperLoader loader;
    final long startTime;
    final Drawable drawable;

    WallpaperBitmapApplier(WallpaperLoader owner, long time, Drawable wallpaper) {
        loader = owner;
        startTime = time;
        drawable = wallpaper;
    }

    @Override
    public final void run() {
        HostProxyManager.checkHostProxy();

        // A null drawable means no wallpaper was available, so nothing is applied. A non-null one
        // is cast to BitmapDrawable, and any other drawable type makes the cast throw.
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            loader.activity.blurWallpaper(bitmap, loader.activity.wallpaperLayout);
        }

        HostProxyManager.checkHostProxy();
    }
}
