/*
 * Base for scan results: payload holds scanner-specific data, and each scanner fills in the
 * display fields; clean and isEmpty come from CleanableItem.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item;

import com.velmetor.cleaner.feature.privacy.clean.scan.CleanableItem;

public abstract class ScanItem<T> implements CleanableItem {
    public T payload;
    public int category;
    public int code;
    public boolean selected;
    public boolean expandable;
    public boolean dangerous;
    public int count = 0;

    private T getPayload() {
        return payload;
    }
}
