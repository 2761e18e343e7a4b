/*
 * App-cache junk item typed APP_CACHE whose key is its packageName rather than a path.
 */
package com.velmetor.cleaner.feature.junk.model;

public final class AppCacheJunkItem extends SizedJunkItem {
    public String cachePath;
    
    @Override
    public final String getKey() {
        return this.packageName;
    }
    
    public AppCacheJunkItem() {
        this.type = JunkType.APP_CACHE;
    }
}
