package com.velmetor.cleaner.ads.cache;

/**
 * 广告加载器
 */
public abstract class NativeAdLoader {

    /**
     * 请求指定广告ID的广告
     */
    protected abstract void requestAd(String placementId, AdEventListener listener);

    /**
     * 获取广告，如果缓存中有，使用缓存中的广告
     *
     * @param placementKey   广告位
     * @param adEventListener 广告回调
     * @return 是否有缓存广告
     */
    public abstract boolean fetchAd(int placementKey, AdEventListener adEventListener);

    /**
     * 请求广告
     */
    public abstract void preloadAd(int placementKey, AdEventListener listener);

    /**
     * 是否有可用的缓存
     */
    public abstract boolean hasCachedAd(int placementKey);
}
