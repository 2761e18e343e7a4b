// Stand-in for Google Mobile Ads' old NativeAppInstallAdView (the SDK is not served here): a FrameLayout
// (inflatable from XML); see NativeAdView for the views it uses.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconView(View view) {
    }

    public void setStarRatingView(View view) {
    }
}
