/*
 * Opens a tapped website history row in PrivateBrowserActivity, looking up the entry through the
 * activity's HistoryAdapter by list position and passing its URL under the "url" extra.
 */
package com.velmetor.cleaner.feature.tools.broswer.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmetor.cleaner.feature.tools.broswer.model.WebsiteEntry;

final class WebsiteItemClickListener implements AdapterView.OnItemClickListener {
    final WebsiteHistoryActivity activity;

    WebsiteItemClickListener(WebsiteHistoryActivity websiteHistoryActivity) {
        this.activity = websiteHistoryActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Uses the position, not the id, because the adapter reports id 0 for every row.
        WebsiteEntry item = this.activity.adapter.getItemAt(i);
        Intent intent = new Intent(activity, PrivateBrowserActivity.class);
        intent.putExtra("url", item.url);
        activity.startActivity(intent);
    }
}
