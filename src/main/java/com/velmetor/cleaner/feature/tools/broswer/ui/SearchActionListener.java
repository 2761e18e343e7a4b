/*
 * Passes an editor action with id 3 from the URL field to the activity's search handler. It
 * returns false, so the event is not consumed and default handling still runs.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.view.KeyEvent;
import android.widget.TextView;

final class SearchActionListener implements TextView.OnEditorActionListener {
    final PrivateBrowserActivity activity;

    SearchActionListener(PrivateBrowserActivity activity) {
        this.activity = activity;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == 3) {
            this.activity.onClick_WebViewSearchButton(textView);
        }
        return false;
    }
}
