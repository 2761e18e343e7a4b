/*
 * Public mutable holder for page title, URL, label, date and favicon bytes.
 */
package com.velmetor.cleaner.feature.tools.broswer.model;

public final class WebsiteEntry {
    public String title;
    public String url;
    public String label;
    public long date;
    public byte[] favicon;
}
