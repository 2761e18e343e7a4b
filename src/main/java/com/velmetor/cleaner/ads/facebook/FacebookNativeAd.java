/*
 * Adapts a Facebook NativeAd to the CachedAd contract that AdViewController reads. Each getter
 * reads the wrapped ad when called and falls back to null or 0 when the ad or the requested part
 * is missing. registerView and unregisterView pass the view through to the SDK.
 */
package com.velmetor.cleaner.ads.facebook;

import android.view.View;

import com.facebook.ads.NativeAd;
import com.velmetor.cleaner.ads.cache.CachedAd;

/**
 * FB原生广告
 */
public final class FacebookNativeAd extends CachedAd {
    /**
     * FB广告自身实体
     */
    public NativeAd nativeAd;

    public FacebookNativeAd() {
        super();
        // Type 1 matches neither the Admob (2) nor the smart (3) branch of inflateAdView, so the
        // normal wrapper is used and no own click listeners are set.
        adType = 1;
    }

    @Override
    public final int getAdType() {
        return adType;
    }

    @Override
    public final String getTitle() {
        String title = null;
        if (nativeAd != null) {
            title = nativeAd.getAdTitle();
        }
        return title;
    }

    @Override
    public final String getBody() {
        String body = null;
        if (nativeAd != null) {
            body = nativeAd.getAdBody();
        }
        return body;
    }

    @Override
    public final String getCallToAction() {
        String callToAction = null;
        if (nativeAd != null) {
            callToAction = nativeAd.getAdCallToAction();
        }
        return callToAction;
    }

    @Override
    public final boolean isAppInstallAd() {
        // Always false, so this ad type never selects an install layout.
        return false;
    }

    @Override
    public final String getCoverUrl() {
        String url = null;
        if (nativeAd != null && nativeAd.getAdCoverImage() != null) {
            url = nativeAd.getAdCoverImage().getUrl();
        }
        return url;
    }

    @Override
    public final double getCoverRatio() {
        // Width over height, or 0 with no image or zero height. Example: 1200x628 gives about
        // 1.91, which inflateAdView does not resize because it resizes only ratios below 1.
        double ratio = 0;
        if (nativeAd != null) {
            NativeAd.Image coverImg = nativeAd.getAdCoverImage();
            if (coverImg != null && coverImg.getHeight() != 0) {
                ratio = (double) coverImg.getWidth() / (double) coverImg.getHeight();
            }
        }
        return ratio;
    }

    @Override
    public final String getIconUrl() {
        String url = null;
        if (nativeAd != null && nativeAd.getAdIcon() != null) {
            url = nativeAd.getAdIcon().getUrl();
        }
        return url;
    }

    @Override
    public final double getStarRating() {
        // Value divided by scale, for example 4.5 of 5 gives 0.9; a missing rating gives 0, which
        // inflateAdView's positive check skips.
        double rating = 0;
        if (nativeAd != null) {
            NativeAd.Rating ratingObj = nativeAd.getAdStarRating();
            if (ratingObj != null && ratingObj.getScale() != 0) {
                rating = ratingObj.getValue() / ratingObj.getScale();
            }
        }
        return rating;
    }

    @Override
    public final boolean registerView(View view) {
        if (nativeAd != null) {
            nativeAd.registerViewForInteraction(view);
        }
        // Reports true whether or not a NativeAd is present.
        return true;
    }

    @Override
    public final void unregisterView() {
        if (nativeAd != null) {
            nativeAd.unregisterView();
        }
    }

    @Override
    public final void onResume() {

    }
}
