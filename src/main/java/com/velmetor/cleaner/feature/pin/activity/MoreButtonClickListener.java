/*
 * Click handler that opens the activity's options menu only when the clicked view is the top_more
 * button; clicks from any other view do nothing.
 */
package com.velmetor.cleaner.feature.pin.activity;

import android.view.View;

import com.velmetor.cleaner.R;

final class MoreButtonClickListener implements View.OnClickListener {
    final BasePinActivity activity;

    MoreButtonClickListener(BasePinActivity host) {
        activity = host;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.top_more) {
            activity.showOptionsMenu();
        }
    }
}
