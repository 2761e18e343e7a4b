package com.base.config.remote;

/**
 * Ad settings that a remote config service would serve. None runs here, so these are fixed local
 * values.
 */
public final class RemoteConfig {

    private RemoteConfig() {
    }

    public static final class AdConfig {

        private AdConfig() {
        }

        /**
         * Hours after the first launch during which no ads are loaded; 24 hours, as AdManager's
         * comment gives.
         */
        public static int getNewUserHours() {
            return 24;
        }

        /**
         * Ad cover images are downloaded ahead of showing.
         */
        public static boolean isPreloadImageEnabled() {
            return true;
        }
    }
}
