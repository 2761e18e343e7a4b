/*
 * An LRU cache of bitmaps keyed by string whose size is counted in pixel bytes, so eviction
 * follows memory use rather than entry count.
 */
package com.base.image;

import android.graphics.Bitmap;
import android.util.LruCache;

final class BitmapLruCache extends LruCache<String, Bitmap> {

    final BitmapMemoryCache owner;

    BitmapLruCache(BitmapMemoryCache owner) {
        // The limit uses the same unit as sizeOf, so the cache holds up to 10485760 bytes of
        // bitmaps.
        super(10485760);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return getBitmapSize(value);
    }

    private static int getBitmapSize(Bitmap bitmap) {
        // For example, a 100-pixel-wide ARGB_8888 bitmap has 400 row bytes, and 50 rows give
        // 20000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
