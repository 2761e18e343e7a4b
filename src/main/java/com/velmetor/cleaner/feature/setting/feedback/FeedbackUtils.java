/*
 * Holds two private static methods with empty bodies and nothing else.
 */
package com.velmetor.cleaner.feature.setting.feedback;

public final class FeedbackUtils {

    private static void resetState() {}

    private static void flushState() {}

}
