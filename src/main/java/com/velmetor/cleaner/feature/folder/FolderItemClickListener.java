/*
 * Opens the media picker for a tapped folder. The folder is stored on the activity first so that
 * the picker's result can later replace its file list.
 */
package com.velmetor.cleaner.feature.folder;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velmetor.cleaner.feature.privacy.image.SelectMediaActivity;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {
        final MediaFoldersActivity activity;

        FolderItemClickListener(final MediaFoldersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long arg) {
        final MediaFoldersActivity.FolderAdapter adapter = ((MediaFoldersActivity.FolderAdapter) parent.getAdapter());
        final FolderInfo folder = adapter.getFolder(position);

        // onActivityResult reads this field to know which folder's files to replace.
        this.activity.selectedFolder = folder;

        final Intent openFolder = new Intent(this.activity.getApplicationContext(), SelectMediaActivity.class);

        openFolder.putExtra("isImage", this.activity.imageMode);
        openFolder.putExtra("folder_name", folder.dirName);
        openFolder.putExtra("folder_path", folder.dirPath);
        // The folder's own list object is passed, with every file path that the scan collected.
        openFolder.putStringArrayListExtra("path_list", folder.files);

        // Request code 1000 is the one onActivityResult checks for.
        this.activity.startActivityForResult(openFolder, 1000);
        }
    }
