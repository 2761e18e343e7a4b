// Stand-in for Google Mobile Ads' old NativeContentAd (the SDK is not served here): the asset
// getters the app reads and the loaded-listener interface. AdLoader supplies the placeholder.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {

    public NativeContentAd() {
    }

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getLogo();

    public abstract CharSequence getCallToAction();

    public interface OnContentAdLoadedListener {

        void onContentAdLoaded(NativeContentAd contentAd);
    }
}
