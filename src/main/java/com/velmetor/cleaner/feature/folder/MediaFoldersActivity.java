/*
 * Shows media folders in a grid and lets the user open one in the media picker. onCreate builds
 * the views, reads the image or video mode, creates the adapter, which also creates the
 * FolderLoader whose callback posts to the handler, and starts the load task. The task's
 * background thread resets the adapter's list and runs the scan, which blocks; each found folder
 * travels as a message to FolderHandler on the UI thread, which appends it, and the done message
 * sorts the list. A folder tap remembers the folder and opens the picker for result; the returned
 * remain list replaces that folder's files. onDestroy cancels the loader, and the bottom button
 * opens the file explorer.
 */
package com.velmetor.cleaner.feature.folder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.commons.CommonTitleActivity;
import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.media.icon.FileIconLoader;
import com.pelvivel.base.ui.view.BottomButtonLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executors;

public class MediaFoldersActivity extends CommonTitleActivity {
    FolderAdapter adapter;

    GridView gridView;

    private BottomButtonLayout bottomLayout;

    boolean imageMode;

    long startTime = 0L;

    private FolderLoader loader;

    private FolderLoadTask loadTask;

    FolderInfo selectedFolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.imgfolder_activity);
        startTime = System.currentTimeMillis();

        initViews();

        // Read before loading starts because the scan request and thumbnails both depend on it; a
        // missing extra means image mode.
        imageMode = this.getIntent().getBooleanExtra("isImage", true);

        // The handler field is already set here, as field initializers run before onCreate.
        setupAdapter(handler);

        startLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {

        if (this.loader != null) {
            this.loader.cancel();
        }

        super.onDestroy();
    }

    private void initViews() {
        this.gridView = findViewById(R.id.gvImgFolder);
        this.bottomLayout = findViewById(R.id.bottom_button_layout);

        // Action bar
        final String title = getString(R.string.imagefolder_addimage);
        initTitle(title, new FolderTitleListener(this));

        // Bottom bar
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.showPrimaryButton();
        bottomLayout.setPrimaryText(getString(R.string.feature_select_folder_activity));
        bottomLayout.setOnClickListener(new OpenFileExplorerListener(MediaFoldersActivity.this));
    }

    /**
     * These values are the cases FolderHandler switches on.
     */
    protected final int MSG_START = 1;
    protected final int MSG_PROGRESS = 2;
    protected final int MSG_DONE = 3;
    /**
     * Created on the UI thread with the activity, so its messages are handled there.
     */
    Handler handler = new FolderHandler(MediaFoldersActivity.this);

    private void setupAdapter(Handler handler) {
        if (this.adapter == null) {
            this.adapter = new FolderAdapter(this, handler);
        }
        // A new task is made per call because an AsyncTask can be executed only once.
        this.loadTask = new FolderLoadTask(this.adapter);

        this.gridView.setAdapter(this.adapter);

        // Before any folder arrives the grid is empty, so the empty title shows from the start.
        if (this.gridView.getAdapter().getCount() == 0) {
            final String title = getString(R.string.imagefolder_addimagenull);
            setTitleText(title);
        }
    }

    private void startLoading() {
        // Each start creates its own cached thread pool for the task.
        this.loadTask.executeOnExecutor(
                Executors.newCachedThreadPool());

        // Listeners are attached after the task starts; the grid may still be empty then.
        this.gridView.setOnItemClickListener(itemClickListener);
        this.gridView.setOnItemLongClickListener(new FolderLongClickListener(MediaFoldersActivity.this));
    }

    AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(MediaFoldersActivity.this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1000 comes from FolderItemClickListener.
        if (requestCode == 1000) {
            if (this.selectedFolder != null && data != null) {
                ArrayList<String> list = data.getStringArrayListExtra("remain_list");
                if (list != null) {
                    // The folder's files become the remaining paths, so its label count updates on
                    // the refresh below.
                    this.selectedFolder.files = list;
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                    // The selection is cleared only when a remain list came back.
                    this.selectedFolder = null;
                }
            }
        }
    }

    /**
     * Holds the scanned folders for the grid. The scan thread hands each folder on in MSG_START,
     * and the handler appends it on the UI thread and refreshes the view.
     */
    final class FolderAdapter
            extends
            BaseAdapter {
        Context context;

        LayoutInflater inflater;
        private FileIconLoader thumbnailLoader;
        ArrayList<FolderInfo> folders = new ArrayList();

        Handler handler;

        public FolderAdapter(Activity activity, Handler handler) {
            this.handler = handler;
            this.context = activity;
            // The inflater builds item views in getView.
            this.inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

            this.thumbnailLoader = new FileIconLoader(activity);

            // The activity's loader field is set here, so it exists only once the adapter does;
            // onDestroy checks for null.
            loader = new FolderLoader(new FolderScanner.ScanCallback() {
                @Override
                public void onFolderFound(FolderInfo folder) {
                    // Runs on the scanning thread; the message moves the folder to the UI thread.
                    handler.obtainMessage(MSG_START, folder).sendToTarget();
                }

                @Override
                public void onScanFinished(boolean cancel) {
                    // The cancel flag is not passed on; any finish posts a done message.
                    handler.sendEmptyMessage(MSG_DONE);
                }
            });
        }

        @Override
        public int getCount() {
            return this.folders.size();
        }

        @Override
        public Object getItem(int position) {
            return getFolder(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public FolderInfo getFolder(int position) {
            return this.folders.get(position);
        }

        public final String getFolderPath(int position) {
            return this.folders.get(position).dirPath;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            FolderInfo folder = getFolder(position);
            LayoutInflater layoutInflater = this.inflater;
            View view = convertView;

            // A recycled view is reused, and every field below is reset so no data is left over
            // from its last folder.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.priimage_folder, null);
            }

            TextView t = view.findViewById(R.id.txtFolder);

            // The label reads as the folder name followed by its file count in brackets, for
            // example Camera(42).
            t.setText(folder.dirName + "(" + folder.files.size() + ")");

            ImageView imageView = view.findViewById(R.id.ivPrv);

            FolderInfo info = this.folders.get(position);

            // The SD card badge follows where the first file lives.
            if (StorageUtils.isOnSecondaryStorage(info.getFirstFile())) {
                view.findViewById(R.id.ico_sdcard).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.ico_sdcard).setVisibility(View.GONE);
            }

            String kind = imageMode ? "image" : "video";
            // The first file's path is the thumbnail source.
            this.thumbnailLoader.load(imageView, info.getFirstFile(), kind);

            return view;
        }

        private void startScan() {
            // Maps the mode to the ScanRequest type codes, 1 for images and 2 for videos; blocks
            // until the scan ends.
            loader.load(new FolderLoader.ScanRequest(imageMode ? 1 : 2));
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        /**
         * Called from the done message once all folders have arrived.
         */
        public void sortFolders() {
            Collections.sort(this.folders, new FolderComparator());
        }
    }

    final class FolderLoadTask extends AsyncTask<String, Void, Void>
    {
        FolderAdapter adapter;

        public FolderLoadTask(FolderAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Runs on the task's background thread: a fresh list drops folders from any earlier load,
         * the scan blocks until it finishes, and the done message that follows lets the handler
         * sort or report an empty result even if the scanner sends none.
         */
        private Void loadFolders() {
            handler.sendEmptyMessage(MSG_PROGRESS);
            this.adapter.folders = new ArrayList();
            this.adapter.startScan();
            handler.sendEmptyMessage(MSG_DONE);
            return null;
        }

        @Override
        protected final Void doInBackground(String[] args) {
            return loadFolders();
        }

    }
}
