/*
 * Row-click handler for the explorer list that opens folder rows through the activity's openDir.
 */
package com.velmetor.cleaner.feature.files;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * A folder row opens that folder; a file row does nothing.
 */
final class OpenDirClickListener implements AdapterView.OnItemClickListener {
    final FileExplorerActivity activity;

    OpenDirClickListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index entries, the adapter's own list; a file row or a vanished path fails
        // isDirectory and nothing happens.
        File file = new File(activity.entries.get(position).getPath());
        if (file.isDirectory()) {
            activity.openDir(file.getAbsolutePath());
        }
    }
}
