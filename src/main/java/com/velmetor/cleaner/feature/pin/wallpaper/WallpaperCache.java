/*
 * Lazily created singleton that caches the system wallpaper drawable fetched from
 * WallpaperManager. preload fetches it on a low-priority worker thread, while getDrawable loads on
 * the caller's thread when nothing is cached yet. Both paths go through loadDrawable under the
 * same lock.
 */
package com.velmetor.cleaner.feature.pin.wallpaper;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.component.LowPriorityWorkThread;
import com.quaroza.baselib.host.HostProxyManager;

public class WallpaperCache {
    /**
     * Static cache shared by all callers; it stays null until a fetch returns a non-null drawable.
     */
    private static Drawable drawable;
    private static volatile WallpaperCache instance;
    private Byte[] lock;

    public WallpaperCache() {
        lock = new Byte[1];
    }

    public static WallpaperCache getInstance() {
        // Double-checked locking on the volatile instance field means threads racing here share
        // one fully constructed instance.
        if (instance == null) {
            synchronized (WallpaperCache.class) {
                if (instance == null) {
                    instance = new WallpaperCache();
                }
            }
        }
        return instance;
    }

    public final void loadDrawable() {
        synchronized (lock) {
            HostProxyManager.checkHostProxy();

            WallpaperManager manager = WallpaperManager.getInstance(ContextHolder.getContext());
            Drawable wallpaper = null;
            try {
                wallpaper = manager.getDrawable();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A failed or null fetch keeps any previously cached drawable instead of clearing it.
            if (wallpaper == null) {
                return;
            }

            drawable = wallpaper;
        }
    }

    public final void preload() {
        LowPriorityWorkThread.post(new WallpaperLoadTask(this));
    }

    public final Drawable getDrawable() {
        // Taking this lock and then calling loadDrawable, which takes it again, works because Java
        // monitors are reentrant.
        synchronized (lock) {
            if (drawable == null) {
                HostProxyManager.checkHostProxy();
                loadDrawable();
            }
            return drawable;
        }
    }
}
