/*
 * Reports the clipboard's current text as one item when it holds anything besides whitespace. The
 * manager is fetched once in the constructor and passed to the item, which later reads and clears
 * the same clipboard. Whenever a listener is set, every path through scan ends with onEnd.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.scanner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.velmetor.cleaner.feature.privacy.clean.scan.ScanManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.ClipboardItem;
import com.velmetor.cleaner.monitor.NuoApplication;

public final class ClipboardScanner extends BaseScanner {

    private ClipboardManager clipboardManager;

    public ClipboardScanner() {
        super(ScanManager.FLAG_CLIPBOARD);
        // getSystemService can return null, so both scan and the item guard against a null
        // manager.
        clipboardManager = (ClipboardManager) NuoApplication.getAppContext().getSystemService
            (Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void scan() {
        if (listener != null) {
            listener.onStart();
        }
        if (clipboardManager != null) {
            final ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null) {
                // Only the first clip item is examined.
                final ClipData.Item item = clipData.getItemAt(0);
                if (item != null) {
                    CharSequence cs = item.getText();
                    if (!TextUtils.isEmpty(cs)) {
                        // Trimming rejects whitespace-only text: three spaces and a newline trim
                        // to an empty string, so no item is reported.
                        String text = cs.toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            if (listener != null) {
                                ClipboardItem clipboardItem = new ClipboardItem();
                                clipboardItem.setClipboardManager(clipboardManager);
                                clipboardItem.category = 2;
                                clipboardItem.code = 201;
                                // The payload keeps the untrimmed text; trimming only decides
                                // whether to report.
                                clipboardItem.payload = cs.toString();
                                clipboardItem.count = 1;
                                // Unlike the browser items, selected is left at its default false.
                                listener.onItem(clipboardItem);
                            }
                        }
                    }
                }
            }
        }
        if (listener != null) {
            listener.onEnd();
        }
    }

    @Override
    public void finish() {
        if (listener != null) {
            listener.onEnd();
        }
    }

}
