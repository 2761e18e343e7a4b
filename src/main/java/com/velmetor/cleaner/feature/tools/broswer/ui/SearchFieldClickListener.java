/*
 * Gives the activity's URL input focus when it is clicked without having it. This in turn fires
 * any focus-change listener on that field.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.view.View;

final class SearchFieldClickListener implements View.OnClickListener {
    final PrivateBrowserActivity activity;

    SearchFieldClickListener(PrivateBrowserActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (!activity.urlInput.hasFocus()) {
            activity.urlInput.requestFocus();
        }
    }
}
