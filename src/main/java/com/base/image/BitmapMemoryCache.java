/*
 * Adapts a byte-sized LRU cache to Volley's ImageLoader.ImageCache, so an ImageLoader can look up
 * and store decoded bitmaps by URL in memory.
 */
package com.base.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public final class BitmapMemoryCache implements ImageLoader.ImageCache {

    private LruCache<String, Bitmap> cache;

    public BitmapMemoryCache() {
        cache = new BitmapLruCache(this);
    }

    @Override
    public Bitmap getBitmap(String url) {
        // LruCache.get returns null when the URL was never stored or has been evicted.
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
