// Stand-in for Facebook Audience Network 4.x's NativeAd (the SDK is not served here). No network:
// loadAd posts onAdLoaded to the main looper, and the ad then holds fixed placeholder assets
// (title, body, call to action, image and icon with an empty URL, a 4.0 of 5 rating).
// registerViewForInteraction makes a click on the view report onAdClicked.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.EnumSet;

public class NativeAd implements Ad {

    private final Context context;
    private final String placementId;
    private AdListener adListener;
    private boolean loaded;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Makes no request: onAdLoaded always follows on the main looper and onError never comes,
     * unlike the SDK, which fetches over the network and can fail.
     */
    public void loadAd(EnumSet<MediaCacheFlag> mediaCacheFlags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return loaded ? "Sample ad" : null;
    }

    public String getAdBody() {
        return loaded ? "This is a placeholder ad; no ad network is used." : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn More" : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image("", 1200, 628) : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image("", 128, 128) : null;
    }

    public Rating getAdStarRating() {
        return loaded ? new Rating(4.0, 5.0) : null;
    }

    /**
     * Only sets a click listener; onLoggingImpression never comes, unlike the SDK, which also
     * reports impressions for a registered view.
     */
    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public enum MediaCacheFlag {
        NONE,
        ICON,
        IMAGE,
        VIDEO;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }

    public static class Image {

        private final String url;
        private final int width;
        private final int height;

        Image(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public static class Rating {

        private final double value;
        private final double scale;

        Rating(double value, double scale) {
            this.value = value;
            this.scale = scale;
        }

        public double getValue() {
            return value;
        }

        public double getScale() {
            return scale;
        }
    }
}
