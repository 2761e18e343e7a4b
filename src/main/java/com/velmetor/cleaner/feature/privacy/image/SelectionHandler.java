/*
 * A Handler bound to the thread that creates it, the UI thread since the adapter is built in
 * onCreate; message 4 calls refreshUi and other codes are ignored.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.os.Handler;
import android.os.Message;

/**
 * Message 4: the selection changed, so the picker redraws.
 */
final class SelectionHandler extends Handler {
    final SelectMediaActivity activity;

    SelectionHandler(SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 4) {
            activity.refreshUi();
        }
    }
}
