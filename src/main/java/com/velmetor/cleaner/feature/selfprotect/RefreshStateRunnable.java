/*
 * Delayed task posted by HideSelfClickListener that calls refreshState on the listener's activity,
 * so the screen redraws after an icon change.
 */
package com.velmetor.cleaner.feature.selfprotect;

final class RefreshStateRunnable implements Runnable {

    final HideSelfClickListener listener;

    RefreshStateRunnable(HideSelfClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.refreshState();
    }

}
