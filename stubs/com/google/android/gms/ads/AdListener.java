// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): the old (pre-20)
// callbacks, all doing nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
