// Stand-in for Google Mobile Ads' old NativeAppInstallAd (the SDK is not served here): the asset
// getters the app reads and the loaded-listener interface. AdLoader supplies the placeholder.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {

    public NativeAppInstallAd() {
    }

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract CharSequence getBody();

    public abstract NativeAd.Image getIcon();

    public abstract CharSequence getCallToAction();

    public abstract Double getStarRating();

    public interface OnAppInstallAdLoadedListener {

        void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd);
    }
}
