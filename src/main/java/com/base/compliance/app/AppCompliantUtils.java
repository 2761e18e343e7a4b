package com.base.compliance.app;

/**
 * Compliance switch that a remote service would serve. None runs here, so it is a fixed local
 * value: on, so the screens that check it preload their ads.
 */
public final class AppCompliantUtils {

    private AppCompliantUtils() {
    }

    public static final class Status {

        private Status() {
        }

        public static boolean isEnabled() {
            return true;
        }
    }
}
