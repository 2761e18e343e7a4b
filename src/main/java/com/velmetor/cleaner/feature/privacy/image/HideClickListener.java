/*
 * Forwards a tap on the picker's bottom button to SelectMediaActivity.hideSelected, which checks
 * the selection and starts hiding.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.view.View;

final class HideClickListener implements View.OnClickListener {
    final SelectMediaActivity activity;

    HideClickListener(SelectMediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideSelected();
    }
}
