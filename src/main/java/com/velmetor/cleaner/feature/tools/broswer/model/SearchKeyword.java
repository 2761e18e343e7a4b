/*
 * Public mutable holder pairing a keyword string with a long time.
 */
package com.velmetor.cleaner.feature.tools.broswer.model;

public final class SearchKeyword {
    public String keyword;
    public long time;
}
