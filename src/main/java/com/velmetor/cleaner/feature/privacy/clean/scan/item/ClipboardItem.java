/*
 * Scan item for clipboard text, holding the ClipboardManager the scanner sets.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

public final class ClipboardItem extends ScanItem {

    private ClipboardManager clipboardManager;

    public void setClipboardManager(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void clean() {
        if (clipboardManager != null) {
            // Replaces the primary clip with an empty plain-text clip rather than removing it;
            // isEmpty then reads that zero-length text as empty.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text_label", ""));
        }
    }

    @Override
    public boolean isEmpty() {
        // Without a manager there is nothing to read, so report empty.
        if (clipboardManager == null) {
            return true;
        } else {
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null) {
                // Only the first clip item is checked, and its text is tested for null or zero
                // length without trimming.
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && !TextUtils.isEmpty(item.getText())) {
                    return false;
                }
            }
        }
        return true;
    }
}
