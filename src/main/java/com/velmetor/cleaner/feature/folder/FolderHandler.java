/*
 * Runs on the thread that builds the activity, the UI thread, and turns scan messages into grid
 * updates. Codes 1, 2 and 3 match the activity's MSG_START, MSG_PROGRESS and MSG_DONE. Code 1
 * carries one FolderInfo, appends it to the adapter's list and refreshes, so folders appear in the
 * order the scanner reports them. Code 3 either reports that nothing was found or sorts the list
 * with FolderComparator and refreshes. The done message can be sent both by the scan callback and
 * by the load task after the scan returns, and each arrival repeats the toast or the sort.
 */
package com.velmetor.cleaner.feature.folder;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velmetor.cleaner.R;

final class FolderHandler extends Handler {
    FolderHandler(MediaFoldersActivity activity) {
        super();

        this.activity = activity;
    }

    final MediaFoldersActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // Runs once per found folder. It adds the folder, updates the title, hides the empty
            // view and refreshes the grid, which stays unsorted until the scan is done.
            case 1:
                this.activity.adapter.folders.add((FolderInfo) msg.obj);
                // The count is read after the add, so it already includes the folder just added.
                if (this.activity.gridView.getAdapter().getCount() == 0) {
                    final String title = this.activity.getString(R.string.imagefolder_addimagenull);
                    this.activity.setTitleText(title);
                } else {
                    final String title = this.activity.getString(R.string.imagefolder_addimage);
                    this.activity.setTitleText(title);

                    // Hide the empty view
                    this.activity.findViewById(R.id.rl_null).setVisibility(View.GONE);
                }
                this.activity.adapter.notifyDataSetChanged();
                break;
            // Progress messages need no UI change.
            case 2:
                break;
            case 3:
                // An empty grid at the end of the scan gets the empty title, a toast and the
                // not-found text in the centre view.
                if (this.activity.gridView.getAdapter().getCount() == 0) {
                    // Title
                    final String title = this.activity.getString(R.string.imagefolder_addimagenull);
                    this.activity.setTitleText(title);
                    // Toast
                    Toast.makeText(this.activity.getApplicationContext(),
                            this.activity.getString(R.string.imagefolder_nofoundimage), Toast.LENGTH_SHORT).show();
                    // Empty view
                    final TextView emptyView = this.activity.findViewById(R.id.tv_center_info);
                    emptyView.setText(this.activity.getString(R.string.imagefolder_nofoundimage));
                } else {
                    // Sorting happens only here, so the grid shows the final order only after the
                    // scan is done.
                    this.activity.adapter.sortFolders();
                    this.activity.adapter.notifyDataSetChanged();
                }
                break;
        }
    }

}
