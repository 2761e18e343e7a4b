/*
 * Receives a scanner's start signal, each found item, and its completion.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan;

import com.velmetor.cleaner.feature.privacy.clean.scan.item.ScanItem;

/**
 * 扫描回调
 */
public interface ScanCallback {
    void onStart();

    void onItem(ScanItem item);

    void onEnd();
}
