/*
 * Wraps one AdMob native ad, either a content ad or an app-install ad, behind the CachedAd getters
 * that the rest of the ad code reads. Each getter checks which kind nativeAd holds, casts it and
 * reads the matching asset. It returns null, or 0 for numbers, when nativeAd is neither kind or is
 * unset. The loaded listeners fill nativeAd, key and loadTime after construction, before the ad is
 * cached.
 */
package com.velmetor.cleaner.ads.admob;

import android.view.View;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.velmetor.cleaner.ads.cache.CachedAd;

import java.util.List;

public final class AdmobNativeAd extends CachedAd {
    /**
     * Every getter tolerates this being null, because instanceof is false for null and the code
     * falls through to the null or 0 result.
     */
    public NativeAd nativeAd;

    public AdmobNativeAd() {
        // Tags AdMob ads with type 2, which getAdType returns and toString prints.
        this.adType = CachedAd.TYPE_2;
    }

    @Override
    public final int getAdType() {
        return this.adType;
    }

    @Override
    public final String getTitle() {
        if (this.nativeAd instanceof NativeContentAd) {
            // String.valueOf turns a null headline into the text "null" rather than returning
            // null. Only an ad of neither kind yields a real null.
            return String.valueOf(((NativeContentAd) this.nativeAd).getHeadline());
        }
        if (this.nativeAd instanceof NativeAppInstallAd) {
            return String.valueOf(((NativeAppInstallAd) this.nativeAd).getHeadline());
        }
        return null;
    }

    @Override
    public final String getBody() {
        if (this.nativeAd instanceof NativeContentAd) {
            return String.valueOf(((NativeContentAd) this.nativeAd).getBody());
        }
        if (this.nativeAd instanceof NativeAppInstallAd) {
            return String.valueOf(((NativeAppInstallAd) this.nativeAd).getBody());
        }
        return null;
    }

    @Override
    public final boolean isAppInstallAd() {
        return this.nativeAd instanceof NativeAppInstallAd;
    }

    @Override
    public final String getCallToAction() {
        if (this.nativeAd instanceof NativeContentAd) {
            return String.valueOf(((NativeContentAd) this.nativeAd).getCallToAction());
        }
        if (this.nativeAd instanceof NativeAppInstallAd) {
            return String.valueOf(((NativeAppInstallAd) this.nativeAd).getCallToAction());
        }
        return null;
    }

    @Override
    public final String getCoverUrl() {
        if (this.nativeAd instanceof NativeContentAd) {
            List<NativeAd.Image> images = ((NativeContentAd) this.nativeAd).getImages();
            // Only the first image is used. The size and null checks make an empty or missing list
            // fall through to null instead of throwing.
            if (images != null && images.size() > 0 && images.get(0) != null) {
                return images.get(0).getUri().toString();
            }
        }
        if (this.nativeAd instanceof NativeAppInstallAd) {
            List<NativeAd.Image> images2 = ((NativeAppInstallAd) this.nativeAd).getImages();
            if (images2 != null && images2.size() > 0 && images2.get(0) != null) {
                return images2.get(0).getUri().toString();
            }
        }
        return null;
    }

    @Override
    public final double getCoverRatio() {
        // AdMob supplies no cover ratio here, so callers always get 0 whatever the ad holds.
        return 0.0d;
    }

    @Override
    public final String getIconUrl() {
        if (this.nativeAd instanceof NativeContentAd) {
            // Content ads expose a logo and app-install ads an icon. Either one serves as the icon
            // URL.
            NativeAd.Image image = ((NativeContentAd) this.nativeAd).getLogo();
            if (image != null) {
                return image.getUri().toString();
            }
        }
        if (this.nativeAd instanceof NativeAppInstallAd) {
            NativeAd.Image image2 = ((NativeAppInstallAd) this.nativeAd).getIcon();
            if (image2 != null) {
                return image2.getUri().toString();
            }
        }
        return null;
    }

    @Override
    public final double getStarRating() {
        // Content ads carry no rating, so they report 0, the same as an unrated app.
        if (this.nativeAd instanceof NativeContentAd) {
            return 0.0d;
        }
        if (this.nativeAd instanceof NativeAppInstallAd) {
            // The SDK gives null for an app without a rating, else 0 to 5 stars. The share of 5 is
            // returned, the 0..1 ratio that FacebookNativeAd gives too, so 4 stars give 0.8.
            Double rating = ((NativeAppInstallAd) this.nativeAd).getStarRating();
            return rating != null ? rating / 5 : 0.0d;
        }
        return 0.0d;
    }

    @Override
    public final boolean registerView(View view) {
        // The ad is bound only when the view class matches the ad kind. A content ad given an
        // app-install view, or the reverse, stays unbound.
        if (view instanceof NativeContentAdView) {
            if (this.nativeAd instanceof NativeContentAd) {
                ((NativeContentAdView) view).setNativeAd(this.nativeAd);
                return true;
            }
        }
        if (view instanceof NativeAppInstallAdView && (this.nativeAd instanceof NativeAppInstallAd)) {
            ((NativeAppInstallAdView) view).setNativeAd(this.nativeAd);
        }
        // True on every path, whether or not setNativeAd was called.
        return true;
    }

    /**
     * AdMob ads need no resume or unregister work here, so both methods are empty.
     */
    @Override
    public final void onResume() {
    }

    @Override
    public final void unregisterView() {
    }
}
