// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here). A request carries
// nothing: the stand-in ads never go to the network.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
