// Stand-in for Google Mobile Ads' old AdLoader (the SDK is not served here). No network: loadAd
// posts one placeholder native ad to the main looper. If an app-install listener is registered it
// gets a placeholder NativeAppInstallAd (so with both registered, app-install wins); otherwise the
// content listener gets a placeholder NativeContentAd; with neither, the AdListener hears
// onAdFailedToLoad(3), the SDK's "no fill" code. A click on the placeholder (see NativeAdView)
// reports onAdOpened to the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Collections;
import java.util.List;

public final class AdLoader {

    private static final int ERROR_CODE_NO_FILL = 3;

    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
    private final NativeContentAd.OnContentAdLoadedListener contentListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.appInstallListener = builder.appInstallListener;
        this.contentListener = builder.contentListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The app-install listener always wins when both are set, and a load fails only
                // when neither is set, unlike the SDK, which fetches over the network, may return
                // either format and can fail with other codes.
                if (appInstallListener != null) {
                    appInstallListener.onAppInstallAdLoaded(new PlaceholderAppInstallAd(adListener));
                } else if (contentListener != null) {
                    contentListener.onContentAdLoaded(new PlaceholderContentAd(adListener));
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {

        private final Context context;
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;
        private NativeAdOptions nativeAdOptions;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        /**
         * The options are kept but never read, unlike the SDK, where they change the ads it
         * returns.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** One blank image: an empty Uri (its text is "") and a plain grey drawable. */
    private static final class PlaceholderImage extends NativeAd.Image {

        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.LTGRAY);
        }

        @Override
        public Uri getUri() {
            return Uri.EMPTY;
        }
    }

    private static void reportClick(AdListener listener) {
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    private static final class PlaceholderContentAd extends NativeContentAd {

        private final AdListener listener;

        PlaceholderContentAd(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public CharSequence getHeadline() {
            return "Sample ad";
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.<NativeAd.Image>singletonList(new PlaceholderImage());
        }

        @Override
        public CharSequence getBody() {
            return "This is a placeholder ad; no ad network is used.";
        }

        @Override
        public NativeAd.Image getLogo() {
            return new PlaceholderImage();
        }

        @Override
        public CharSequence getCallToAction() {
            return "Learn more";
        }

        /**
         * A click only reports onAdOpened and opens nothing, unlike the SDK, which opens the ad's
         * destination.
         */
        @Override
        public void performClick(Bundle clickData) {
            reportClick(listener);
        }
    }

    private static final class PlaceholderAppInstallAd extends NativeAppInstallAd {

        private final AdListener listener;

        PlaceholderAppInstallAd(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public CharSequence getHeadline() {
            return "Sample app";
        }

        @Override
        public List<NativeAd.Image> getImages() {
            return Collections.<NativeAd.Image>singletonList(new PlaceholderImage());
        }

        @Override
        public CharSequence getBody() {
            return "This is a placeholder ad; no ad network is used.";
        }

        @Override
        public NativeAd.Image getIcon() {
            return new PlaceholderImage();
        }

        @Override
        public CharSequence getCallToAction() {
            return "Install";
        }

        @Override
        public Double getStarRating() {
            return 4.0;
        }

        @Override
        public void performClick(Bundle clickData) {
            reportClick(listener);
        }
    }
}
