/*
 * Holds the AdMob unit and Facebook placement ID strings and maps an ad position (1 sponsor, 2
 * result, 3 applock, as in AdManager) to the ordered IDs to try. AdMob uses its single default
 * unit for every position. Facebook has an H and an L ID per position, plus a B ID for applock.
 * getPlacementName turns known IDs into readable labels for analytics.
 */
package com.velmetor.cleaner.ads.cache;

import java.util.ArrayList;

public final class AdPlacements {

    public static final class AdMobPlacements {
        public static final String ADMOB_DEFAULT = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
        public static final String ADMOB_SPONSOR_BANNER = "YOUR_ADMOB_SPONSOR_BANNER_AD_UNIT_ID";
        public static final String ADMOB_PLACEMENT_3 = "YOUR_ADMOB_PLACEMENT_3_AD_UNIT_ID";

        /**
         * Positions 1 to 3 each yield just the default unit. Any other position gives an empty
         * list, so the AdMob loader requests nothing.
         */
        public static ArrayList<String> getAdMobPlacementIds(int adPosition) {
            ArrayList<String> ids = new ArrayList();
            switch (adPosition) {
                case 1:
                case 2:
                case 3:
                    ids.add(ADMOB_DEFAULT);
                    break;
            }
            return ids;
        }
    }

    public static final class FacebookPlacements {
        public static final String FB_SPONSOR_H = "YOUR_FB_SPONSOR_H_PLACEMENT_ID";
        public static final String FB_SPONSOR_L = "YOUR_FB_SPONSOR_L_PLACEMENT_ID";
        public static final String FB_RESULT_H = "YOUR_FB_RESULT_H_PLACEMENT_ID";
        public static final String FB_RESULT_L = "YOUR_FB_RESULT_L_PLACEMENT_ID";
        public static final String FB_APPLOCK_H = "YOUR_FB_APPLOCK_H_PLACEMENT_ID";
        public static final String FB_APPLOCK_B = "YOUR_FB_APPLOCK_B_PLACEMENT_ID";
        public static final String FB_APPLOCK_L = "YOUR_FB_APPLOCK_L_PLACEMENT_ID";
        public static final String FB_EXTRA_PLACEMENT = "YOUR_FB_EXTRA_PLACEMENT_ID";

        /**
         * Builds a new list on each call. Position 3 gives H, B and L in that order, and unknown
         * positions give an empty list.
         */
        public static ArrayList<String> getFacebookPlacementIds(int adPosition) {
            ArrayList<String> ids = new ArrayList();
            switch (adPosition) {
                case 1:
                    ids.add(FB_SPONSOR_H);
                    ids.add(FB_SPONSOR_L);
                    break;
                case 2:
                    ids.add(FB_RESULT_H);
                    ids.add(FB_RESULT_L);
                    break;
                case 3:
                    ids.add(FB_APPLOCK_H);
                    ids.add(FB_APPLOCK_B);
                    ids.add(FB_APPLOCK_L);
                    break;
            }
            return ids;
        }
    }

    /**
     * Any ID without a case, such as ADMOB_DEFAULT or FB_EXTRA_PLACEMENT, is returned unchanged. A
     * null ID makes the string switch throw NullPointerException. The case constants must stay
     * distinct compile-time strings, or the switch will not compile.
     */
    public static String getPlacementName(String placementId) {
        String name = placementId;
        switch (placementId) {
            case FacebookPlacements.FB_RESULT_H:
                name = "FB_Result_H";
                break;
            case FacebookPlacements.FB_RESULT_L:
                name = "FB_Result_L";
                break;
            case FacebookPlacements.FB_SPONSOR_H:
                name = "FB_Sponsor_H";
                break;
            case FacebookPlacements.FB_SPONSOR_L:
                name = "FB_Sponsor_L";
                break;
            case FacebookPlacements.FB_APPLOCK_H:
                name = "FB_Applock_H";
                break;
            case FacebookPlacements.FB_APPLOCK_L:
                name = "FB_Applock_L";
                break;
            case FacebookPlacements.FB_APPLOCK_B:
                name = "FB_Applock_B";
                break;
            case AdMobPlacements.ADMOB_SPONSOR_BANNER:
                name = "AB_Sponsor_Banner";
                break;
        }
        return name;
    }

    /**
     * For applock this lists H, L, B, an order different from getFacebookPlacementIds. Every other
     * position returns an empty list.
     */
    private static ArrayList<String> getDefaultPlacementIds(int adPosition) {
        ArrayList<String> ids = new ArrayList();
        switch (adPosition) {
            case 1:
                return ids;
            case 2:
                return ids;
            case 3:
                ids.add(FacebookPlacements.FB_APPLOCK_H);
                ids.add(FacebookPlacements.FB_APPLOCK_L);
                ids.add(FacebookPlacements.FB_APPLOCK_B);
                return ids;
            default:
                return ids;
        }
    }
}
