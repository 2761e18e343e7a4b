/*
 * Copies a NumView's laid-out size into viewWidth and viewHeight once it is non-zero, then
 * unregisters so the text can be centred.
 */
package com.velmetor.cleaner.feature.junk.view;

import android.view.ViewTreeObserver;

final class NumViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final NumView view;

    NumViewLayoutListener(NumView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // On a zero-size pass the listener stays registered, so a later layout can still supply
        // the size.
        if (view.getWidth() * view.getHeight() == 0) return;
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        view.viewWidth = view.getWidth();
        view.viewHeight = view.getHeight();
    }
}
