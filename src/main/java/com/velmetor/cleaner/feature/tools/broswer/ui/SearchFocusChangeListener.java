/*
 * Swaps the URL input's text by focus: while focused it shows the activity's page URL for editing,
 * and when focus leaves it shows the page title.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.view.View;

final class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final PrivateBrowserActivity activity;

    SearchFocusChangeListener(PrivateBrowserActivity activity) {
        this.activity = activity;
    }

    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.urlInput.setText(activity.pageUrl);
            return;
        }
        activity.urlInput.setText(activity.pageTitle);
    }
}
