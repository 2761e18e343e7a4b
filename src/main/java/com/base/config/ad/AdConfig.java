package com.base.config.ad;

/**
 * Ad switches that a remote config service would serve. None runs here, so they are fixed local
 * values: ads and the sponsor entrance are on.
 */
public final class AdConfig {

    private AdConfig() {
    }

    public static final class Switches {

        private Switches() {
        }

        public static boolean isAdEnabled() {
            return true;
        }

        public static boolean isSponsorEnabled() {
            return true;
        }
    }
}
