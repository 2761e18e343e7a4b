/*
 * Feeds WebView chrome events back into PrivateBrowserActivity: received page titles go into the
 * URL input field and the activity's pageTitle, and loading progress drives the activity's
 * progress bar, which is hidden once it reaches the bar's maximum.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient {
    final PrivateBrowserActivity activity;

    BrowserChromeClient(PrivateBrowserActivity privateBrowserActivity) {
        this.activity = privateBrowserActivity;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        // The null check lets a title arrive before the input view exists, and pageTitle is still
        // updated.
        if (this.activity.urlInput != null) {
            this.activity.urlInput.setText(title);
        }
        this.activity.pageTitle = title;
        super.onReceivedTitle(webView, title);
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        this.activity.progressBar.setProgress(newProgress);
        // Compares against getMax rather than a fixed value, e.g. with max 100, progress 100 hides
        // the bar and 99 keeps it shown.
        if (this.activity.progressBar.getProgress() == this.activity.progressBar.getMax()) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
