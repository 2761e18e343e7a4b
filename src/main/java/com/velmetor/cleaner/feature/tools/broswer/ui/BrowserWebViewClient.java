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
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
            return false;
}

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (this.firstLoad) {
            this.firstLoad = false;
        }
        this.activity.pageTitle = str;
        this.activity.urlInput.setText(str);
        this.activity.progressBar.setProgress(0);
        // Message is built but no longer passed on
        "url = ".concat(String.valueOf(str));
        HostProxyManager.checkHostProxy();
        PrivateBrowserActivity.maybeShowAdIn(this.activity, str);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.activity.progressBar.setProgress(100);
        if (!activity.visitedUrls.contains(str)) {
            activity.visitedUrls.add(str);
        }
    }

}
