package com.quaroza.baselib.util;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * The object's text, or null for null (String.valueOf would give "null").
     */
    public static String valueOf(Object value) {
        return value == null ? null : value.toString();
    }
}
