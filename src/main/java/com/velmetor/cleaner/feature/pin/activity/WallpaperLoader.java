/*
 * Background thread that obtains the wallpaper through WallpaperCache, which reads it from
 * WallpaperManager when nothing is cached. It then posts a WallpaperBitmapApplier, carrying the
 * start time and the drawable, to the activity's UI thread.
 */
package com.velmetor.cleaner.feature.pin.activity;

import android.graphics.drawable.Drawable;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.feature.pin.wallpaper.WallpaperCache;
import com.velmetor.cleaner.monitor.CrashHandler;

final class WallpaperLoader extends Thread {
    final BasePinActivity activity;

    WallpaperLoader(BasePinActivity host, String name) {
        super(name);
        activity = host;
    }

    @Override
    public final void run() {
        try {
            long start = System.currentTimeMillis();
            Drawable drawable = WallpaperCache.getInstance().getDrawable();
            HostProxyManager.checkHostProxy();
            activity.runOnUiThread(new WallpaperBitmapApplier(this, start, drawable));
        } catch (Exception e) {
            e.printStackTrace();
            CrashHandler.getInstance().saveCrash(e, false);
            AppPreferences.Settings2.AppLock.setCoverBgType(0);
        }
    }
}
