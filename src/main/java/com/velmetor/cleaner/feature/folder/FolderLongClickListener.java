/*
 * Shows the long-pressed folder's full path in a toast.
 */
package com.velmetor.cleaner.feature.folder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class FolderLongClickListener implements AdapterView.OnItemLongClickListener {
    final MediaFoldersActivity activity;

    FolderLongClickListener(final MediaFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> arg0, final View arg1, final int arg2,
            final long arg3) {
        final MediaFoldersActivity.FolderAdapter adapter1 = (MediaFoldersActivity.FolderAdapter)arg0.getAdapter();

        final String folderPath1 = adapter1.getFolderPath(arg2);
        Toast.makeText(this.activity, folderPath1, Toast.LENGTH_SHORT).show();

        // Returning true consumes the long press, so the item click that opens the picker does not
        // also fire.
        return true;
    }
}
