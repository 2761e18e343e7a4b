// Stand-in for Google Mobile Ads' NativeAdOptions (the SDK is not served here). The options are
// kept but change nothing: the stand-in placeholder ads look the same either way.
package com.google.android.gms.ads.formats;

public final class NativeAdOptions {

    private final boolean returnUrlsForImageAssets;

    private NativeAdOptions(Builder builder) {
        this.returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
    }

    public static final class Builder {

        private boolean returnUrlsForImageAssets;

        public Builder() {
        }

        public Builder setReturnUrlsForImageAssets(boolean returnUrlsForImageAssets) {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
