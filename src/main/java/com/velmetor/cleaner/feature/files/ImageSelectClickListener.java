/*
 * When the user taps the select button, the listener lists the explorer's current directory, keeps
 * media files larger than 10240 bytes and hands their paths to the media picker, or shows a toast
 * if none qualify.
 */
package com.velmetor.cleaner.feature.files;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.image.SelectMediaActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens SelectMediaActivity for the current directory, passing every media file above 10240 bytes
 * found directly in it, as the folder scanners do. Subdirectories are not searched.
 */
final class ImageSelectClickListener implements View.OnClickListener {
    final FileExplorerActivity activity;

    ImageSelectClickListener(final FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), SelectMediaActivity.class);
        intent.putExtra("isImage", activity.imageMode);
        // The picker gets the full directory path under both the name key and the path key.
        intent.putExtra("folder_name", activity.currentDir.path);
        intent.putExtra("folder_path", activity.currentDir.path);

        File[] files = new File(activity.currentDir.path).listFiles();
        ArrayList<String> arrayList = new ArrayList();
        // listFiles returns null for a path that is not a readable directory, so an empty array
        // keeps the loop below from failing.
        File[] fileArr = files != null ? files : new File[0];
        for (File file : fileArr) {
            if (activity.isMediaFile(file.getPath()) && file.length() > 10240) {
                arrayList.add(file.getPath());
            }
        }
        // The picker is opened only with at least one path; an empty list ends in the toast
        // instead.
        if (arrayList.size() > 0) {
            intent.putStringArrayListExtra("path_list", arrayList);
            activity.startActivity(intent);
            return;
        }
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.imagefolder_nofoundimage), Toast.LENGTH_SHORT).show();
    }
}
