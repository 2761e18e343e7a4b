/*
 * Tracks page navigation for PrivateBrowserActivity. Each started page with a non-empty URL
 * updates the activity's pageUrl and URL input, resets the progress bar and asks the activity
 * whether to show an ad. Each finished page fills the bar and records its URL once in visitedUrls.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaroza.baselib.host.HostProxyManager;

final class BrowserWebViewClient extends WebViewClient {
    final PrivateBrowserActivity activity;
    private boolean firstLoad = true;

    BrowserWebViewClient(PrivateBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false;
}

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (this.firstLoad) {
            this.firstLoad = false;
        }
        this.activity.pageUrl = url;
        this.activity.urlInput.setText(url);
        this.activity.progressBar.setProgress(0);
        HostProxyManager.checkHostProxy();
        // The ad check runs on every started page that has a URL, not only the first.
        PrivateBrowserActivity.maybeShowAdIn(this.activity, url);
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.activity.progressBar.setProgress(100);
        // The contains check keeps visitedUrls free of duplicates, so reloading the same page adds
        // nothing.
        if (!activity.visitedUrls.contains(url)) {
            activity.visitedUrls.add(url);
        }
    }

}
