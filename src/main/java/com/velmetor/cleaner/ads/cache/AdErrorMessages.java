/*
 * Turns numeric ad-load error codes into short labels for logs and listeners. describeError names
 * codes 0 to 3. Any other code, negatives included, becomes "Unknown" plus the number, so 7 gives
 * "Unknown 7".
 */
package com.velmetor.cleaner.ads.cache;

public final class AdErrorMessages {
    public static String describeError(int error) {
        switch (error) {
            case 0:
                return "Internal Error";
            case 1:
                return "Invalid Request";
            case 2:
                return "Network Error";
            case 3:
                return "No Fill";
            default:
                return "Unknown " + String.valueOf(error);
        }
    }

    /**
     * Labels native error codes in the 1000s and 2000s, with the same "Unknown" fallback for the
     * rest.
     */
    private static String describeNativeError(int error) {
        switch (error) {
            case 1000:
                return "Network Error";
            case 1001:
                return "No Fill";
            case 1002:
                return "Ad was re-loaded too frequently";
            case 2000:
                return "Server Error";
            case 2001:
                return "Internal Error";
            case 2002:
                return "Native ad failed to load due to missing properties";
            default:
                return "Unknown " + String.valueOf(error);
        }
    }
}
