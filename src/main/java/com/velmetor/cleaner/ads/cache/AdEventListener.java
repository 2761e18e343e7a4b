/*
 * Callbacks a loader fires over one ad request's life: request sent, ad loaded, load failed, and
 * ad clicked.
 */
package com.velmetor.cleaner.ads.cache;

/**
 * 广告事件监听：请求、成功、失败、被点击
 */
public interface AdEventListener {

    /**
     * 广告加载成功
     */
    void onAdLoaded(CachedAd ad);

    void onAdRequested(String adId);

    /**
     * 广告加载失败
     */
    void onAdError(String adId, int errorCode, String message);

    /**
     * 广告被点击了
     */
    void onAdClicked(String adId);
}
