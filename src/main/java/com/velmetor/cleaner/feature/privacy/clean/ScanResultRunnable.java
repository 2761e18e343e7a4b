/*
 * Applies a scan result on the main thread. It hides and stops the loading indicator, inserts each
 * non-null item at the top of the adapter, then sets pendingRemoval and refreshes the header.
 */
package com.velmetor.cleaner.feature.privacy.clean;

import android.view.View;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.ScanItem;
import com.pelvivel.base.ui.view.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

final class ScanResultRunnable implements Runnable {

    final ScanResultCallback callback;
    final ArrayList results;

    ScanResultRunnable(ScanResultCallback cb, ArrayList result) {
        callback = cb;
        results = result;
    }

    @Override
    public final void run() {
        final AVLoadingIndicatorView loadingIndicatorView = callback.activity.findViewById(R.id.loading_clean);
        loadingIndicatorView.setVisibility(View.GONE);
        loadingIndicatorView.stopAnimation();

        final ArrayList<ScanItem> array = results;
        for (ScanItem item : array) {
            if (item == null)
                continue;

            // addItem inserts at index 0, so the last result ends up first, and scrolling to
            // position 0 keeps the newest row in view.
            callback.activity.adapter.addItem(item);
            callback.activity.itemList.scrollToPosition(0);
        }

        callback.activity.pendingRemoval = true;
        callback.activity.refreshState();
    }
}
