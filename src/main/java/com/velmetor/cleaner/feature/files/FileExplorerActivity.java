/*
 * Shows one folder at a time as a list, starting at the folder StorageDirs.getAppExternalDir
 * returns. openDir rebuilds the shared entries list and refreshes the adapter;
 * OpenDirClickListener and the back key both move between folders through it, and the "..." row
 * carries the parent path. Outside normal mode a bottom button hands selection to
 * ImageSelectClickListener, with imageMode choosing images or videos through isMediaFile.
 */
package com.velmetor.cleaner.feature.files;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.commons.BaseActivity;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;
import com.quaroza.baselib.util.FileSizeUtil;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.media.MediaTypes;
import com.velmetor.cleaner.util.StorageDirs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Browses shared storage folder by folder, starting at its root; "..." goes up. Opened from the
 * folder grid ("normal_mode" false) it offers to pick the images ("file_type" true) or videos of
 * the folder shown; from the menu it only browses.
 */
public class FileExplorerActivity extends BaseActivity {

    /**
     * The folder on screen.
     */
    public static final class Directory {
        public String path;
    }

    /**
     * Comes from the "file_type" extra, true by default; isMediaFile reads it.
     */
    boolean imageMode;
    Directory currentDir = new Directory();
    private CommonTitleLayout titleLayout;
    private ArrayAdapter<FileEntry> adapter;
    /**
     * openDir rebuilds this list in place and then notifies the adapter; OpenDirClickListener
     * indexes it by row position.
     */
    final ArrayList<FileEntry> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_explorer_activity);
        imageMode = getIntent().getBooleanExtra("file_type", true);
        boolean normalMode = getIntent().getBooleanExtra("normal_mode", true);

        titleLayout = findViewById(R.id.explorer_title);
        titleLayout.setActionListener(new FileExplorerTitleListener(this));
        BottomButtonLayout bottomButtons = findViewById(R.id.bottom_button_layout);
        // A missing "normal_mode" extra counts as normal mode, which hides the bottom buttons.
        if (normalMode) {
            bottomButtons.setVisibility(View.GONE);
        } else {
            bottomButtons.setPrimaryText(getString(R.string.imagefolder_addimage));
            bottomButtons.showPrimaryButton();
            bottomButtons.setOnClickListener(new ImageSelectClickListener(this));
        }

        adapter = new FileEntryAdapter(this, entries);
        ListView listView = findViewById(R.id.explorer_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OpenDirClickListener(this));
        openDir(StorageDirs.getAppExternalDir());
    }

    boolean isMediaFile(String path) {
        return imageMode ? MediaTypes.isImage(path) : MediaTypes.isVideo(path);
    }

    /**
     * Lists a folder: "..." (unless at the root), then its folders, then its files, each group by
     * name. Files show their size.
     */
    final void openDir(String path) {
        currentDir.path = path;
        titleLayout.setTitle(new File(path).getName());
        entries.clear();
        File dir = new File(path);
        // There is no "..." row at the start folder (exact string match) or at the filesystem
        // root, so back then leaves the activity.
        if (!path.equals(StorageDirs.getAppExternalDir()) && dir.getParent() != null) {
            FileEntry up = new FileEntry();
            up.setName("...");
            up.setPath(dir.getParent());
            entries.add(up);
        }
        // listFiles gives null when the path is not a readable folder; the list then holds at most
        // the "..." row.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Java treats names starting with a dot as hidden on Android, so a real folder
                // named "..." never mixes with the up row.
                if (file.isHidden()) {
                    continue;
                }
                FileEntry entry = new FileEntry();
                entry.setName(file.getName());
                entry.setPath(file.getAbsolutePath());
                // Folders sort first.
                entry.setPriority(file.isDirectory());
                entry.setSubtitle(file.isDirectory() ? "" : FileSizeUtil.formatOneDecimal(file.length()));
                entries.add(entry);
            }
        }
        Collections.sort(entries);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Back follows the "..." row when it is first, going up one level; otherwise the activity
        // handles back normally.
        if (!entries.isEmpty() && "...".equals(entries.get(0).getName())) {
            openDir(entries.get(0).getPath());
        } else {
            super.onBackPressed();
        }
    }
}
