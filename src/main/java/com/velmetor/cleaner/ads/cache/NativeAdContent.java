package com.velmetor.cleaner.ads.cache;

import android.view.View;

/**
 * 原生广告内容
 */
public interface NativeAdContent {

    /**
     * 返回广告平台
     */
    int getAdType();

    /**
     * 返回广告标识
     */
    String getPlacementId();

    /**
     * 广告标题
     */
    String getTitle();

    /**
     * 广告描述信息
     */
    String getBody();


    /**
     * 广告是否为安装类(admob可用)
     */
    boolean isAppInstallAd();

    /**
     * Call to Action
     */
    String getCallToAction();

    /**
     * 封面图片URL
     */
    String getCoverUrl();

    /**
     * Cover width divided by height, or 0 when unknown. Covers are resized only for values
     * strictly between 0 and 1.
     */
    double getCoverRatio();

    /**
     * 图标图片URL
     */
    String getIconUrl();
    /**
     * 获取广告评分比例
     */
    double getStarRating();

    /**
     * 恢复显示
     */
    void onResume();

    /**
     * 注册广告显示View
     *
     * @return 是否支持
     */
    boolean registerView(View view);

    /**
     * 反注册广告View
     */
    void unregisterView();
}
