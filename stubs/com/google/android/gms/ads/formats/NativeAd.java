// Stand-in for Google Mobile Ads' old formats NativeAd (the SDK is not served here): the common
// base of NativeContentAd and NativeAppInstallAd. performClick is the SDK's own click hook; the
// stand-in ad views call it when their call-to-action view is clicked.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

public abstract class NativeAd {

    public NativeAd() {
    }

    public abstract void performClick(Bundle clickData);

    public abstract static class Image {

        public Image() {
        }

        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
