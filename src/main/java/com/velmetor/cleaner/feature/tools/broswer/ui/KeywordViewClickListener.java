/*
 * Takes the text of the tapped keyword view, builds a web search URL from it and starts
 * PrivateBrowserActivity from the history screen, passing the URL in the "url" extra.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Opens a tapped search keyword as a search in the private browser.
 */
final class KeywordViewClickListener implements View.OnClickListener {
    final SearchHistoryActivity activity;

    KeywordViewClickListener(SearchHistoryActivity searchHistoryActivity) {
        this.activity = searchHistoryActivity;
    }

    @Override
    public final void onClick(View view) {
        CharSequence keyword = ((TextView) view).getText();
        // A null or empty text starts nothing.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        Intent intent = new Intent(activity, PrivateBrowserActivity.class);
        // Uri.encode escapes spaces and reserved characters, so "a b&c" is sent as "a%20b%26c" and
        // stays one query value.
        intent.putExtra("url", "https://www.google.com/search?q=" + Uri.encode(keyword.toString()));
        activity.startActivity(intent);
    }
}
