// Stand-in for Google Mobile Ads' AdSize (the SDK is not served here). Only the two sizes the
// app uses; sizes are in dp, and a width of -1 means "full width" as for the real SMART_BANNER.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
