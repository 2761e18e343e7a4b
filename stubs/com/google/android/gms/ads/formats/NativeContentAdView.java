// Stand-in for Google Mobile Ads' old NativeContentAdView (the SDK is not served here): a FrameLayout
// (inflatable from XML); see NativeAdView for the views it uses.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoView(View view) {
    }
}
