// Stand-in for Google Mobile Ads' old NativeContentAdView (the SDK is not served here): a
// FrameLayout (inflatable from XML) that stores the asset views the app hands it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class NativeContentAdView extends NativeAdView {

    private View headlineView;
    private View imageView;
    private View bodyView;
    private View callToActionView;
    private View logoView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
        storeCallToActionView(view);
    }

    public void setLogoView(View view) {
        this.logoView = view;
    }
}
