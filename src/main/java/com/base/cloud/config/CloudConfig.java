package com.base.cloud.config;

import com.velmetor.cleaner.BuildConfig;

/**
 * Feature flags and the latest version that a cloud config service would serve. None runs here,
 * so these are fixed local values.
 */
public final class CloudConfig {

    private CloudConfig() {
    }

    public static final class FeatureSupport {

        private FeatureSupport() {
        }

        /**
         * The rate cards may be offered.
         */
        public static boolean isSupported() {
            return true;
        }

        /**
         * Cards recommending the company's other apps may be shown.
         */
        public static boolean isRecommendEnabled() {
            return true;
        }
    }

    public static final class Update {

        private Update() {
        }

        /**
         * The latest version code, as a string. It is this build's own, so no update is offered.
         */
        public static String getCloudVersion() {
            return String.valueOf(BuildConfig.VERSION_CODE);
        }
    }
}
