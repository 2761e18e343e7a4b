// Stand-in for Google Mobile Ads' old formats NativeAdView (the SDK is not served here): the
// FrameLayout base of NativeContentAdView and NativeAppInstallAdView. The app binds the assets into
// its own views; of the views it registers, the stand-in uses only the call-to-action view: once an
// ad is set, a click on it goes to the ad's performClick, which reaches the app's AdListener.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {

    private NativeAd nativeAd;
    private View callToActionView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
        bindCallToAction();
    }

    public void setHeadlineView(View view) {
    }

    public void setImageView(View view) {
    }

    public void setBodyView(View view) {
    }

    public void setCallToActionView(View view) {
        if (callToActionView != null && callToActionView != view) {
            callToActionView.setOnClickListener(null);
        }
        callToActionView = view;
        bindCallToAction();
    }

    private void bindCallToAction() {
        if (callToActionView == null || nativeAd == null) {
            return;
        }
        final NativeAd ad = nativeAd;
        callToActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.performClick(new Bundle());
            }
        });
    }
}
