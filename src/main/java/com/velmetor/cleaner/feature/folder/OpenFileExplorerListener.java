/*
 * Opens the file explorer from the bottom button, passing the current media mode and a normal mode
 * flag of false.
 */
package com.velmetor.cleaner.feature.folder;

import android.content.Intent;
import android.view.View;

import com.velmetor.cleaner.feature.files.FileExplorerActivity;

final class OpenFileExplorerListener implements View.OnClickListener {
    final MediaFoldersActivity activity;

    OpenFileExplorerListener(final MediaFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final Intent fileExplorer = new Intent(this.activity, FileExplorerActivity.class);
        // The boolean image mode is sent under the file type key.
        fileExplorer.putExtra("file_type", this.activity.imageMode);
        fileExplorer.putExtra("normal_mode", false);
        this.activity.startActivity(fileExplorer);
    }
}
