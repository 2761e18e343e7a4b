/*
 * On a touch-down, hides the soft keyboard if it is active for the URL input. Both paths return
 * false, so the touch is never consumed and the touched view still handles it.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.view.MotionEvent;
import android.view.View;

final class SearchTouchListener implements View.OnTouchListener {
    final PrivateBrowserActivity activity;

    SearchTouchListener(PrivateBrowserActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && (PrivateBrowserActivity.isKeyboardActiveIn(activity, activity.urlInput))) {
            PrivateBrowserActivity.hideKeyboardIn(activity);
            return false;
        }
        return false;
    }
}
