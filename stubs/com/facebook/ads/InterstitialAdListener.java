// Stand-in for Facebook Audience Network 4.x's InterstitialAdListener (the SDK is not served
// here): AdListener plus the display and dismiss callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
