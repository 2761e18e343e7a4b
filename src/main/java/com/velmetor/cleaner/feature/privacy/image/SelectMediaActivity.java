/*
 * Shows one folder's files as a checkable grid, with the counts in the title and a hide button
 * below. FileListManager holds the items and their selected flags. The adapter, the title
 * listener, the item listeners and SelectionHandler change that state and then call refreshUi to
 * redraw from it. hideSelected shows a progress dialog that cannot be cancelled and hands the
 * checked items to HideThread. That thread's UI-thread callbacks remove each hidden item, then
 * open the result page and finish. finish always returns the items left in the manager to the
 * caller.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.base.commons.BaseActivity;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.media.FileInfoBase;
import com.velmetor.cleaner.media.FileListManager;
import com.velmetor.cleaner.media.PrivateFileItem;
import com.velmetor.cleaner.media.icon.FileIconLoader;
import com.velmetor.cleaner.view.IVCheckBox;

import java.util.ArrayList;

/**
 * Picks files of one folder ("path_list") to hide in the vault. The checked files are moved into
 * the vault on a worker thread, then the result page opens (come_from 1 for images, 2 for videos,
 * with "num_encrypt"). The files still in the folder go back to the folder screen as
 * "remain_list".
 */
public class SelectMediaActivity extends BaseActivity {
    /**
     * Read from the "isImage" extra, true when absent; it picks the result page's come_from value
     * and the icon kind given to the loader.
     */
    boolean isImage;
    /**
     * Package-private so the listeners and worker callbacks in this package can read and change
     * the item list directly.
     */
    FileListManager dataManager = new FileListManager();
    private MediaAdapter adapter;
    private CommonTitleLayout titleLayout;
    private BottomButtonLayout bottomButtons;
    private String folderName;
    /**
     * Shown while hiding; HideDoneRunnable dismisses it, and onDestroy dismisses it again.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_media_activity);
        isImage = getIntent().getBooleanExtra("isImage", true);
        folderName = getIntent().getStringExtra("folder_name");
        // The paths must be set before refreshUi below, because refreshUi and the grid's count
        // both read the manager's items.
        dataManager.setPaths(getIntent().getStringArrayListExtra("path_list"));

        titleLayout = findViewById(R.id.select_title);
        titleLayout.setActionListener(new SelectTitleListener(this));
        bottomButtons = findViewById(R.id.bottom_button_layout);
        bottomButtons.setPrimaryText(getString(R.string.imagefolder_addimage));
        bottomButtons.showPrimaryButton();
        bottomButtons.setOnClickListener(new HideClickListener(this));

        adapter = new MediaAdapter(this);
        ((GridView) findViewById(R.id.select_grid)).setAdapter(adapter);
        // Created here, before any tap, so hideSelected and onDestroy always have a dialog to use.
        progressDialog = new ProgressDialog(this);
        refreshUi();
    }

    /**
     * Redraws everything that depends on the selection by reading the manager afresh, so callers
     * only change the manager and then call this.
     */
    final void refreshUi() {
        int selected = dataManager.getSelectedItems().size();
        // The folder name is followed by selected/total, for example "Camera(3/10)"; a missing
        // name leaves just "(3/10)".
        titleLayout.setTitle((folderName != null ? folderName : "") + "(" + selected + "/" + dataManager.getItems().size() + ")");
        // The select-all icon shows only when at least one item is checked and all are; an empty
        // folder (0 of 0) keeps the select-none icon.
        titleLayout.setMenuIcon(selected > 0 && selected == dataManager.getItems().size()
                ? R.drawable.ic_menu_select_all : R.drawable.ic_menu_select_none);
        bottomButtons.setPrimaryHighlighted(selected > 0);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called from HideClickListener on the UI thread.
     */
    void hideSelected() {
        ArrayList<FileInfoBase> items = dataManager.getSelectedItems();
        // With nothing checked a toast is shown and no thread is started.
        if (items.isEmpty()) {
            Toast.makeText(getApplicationContext(), getString(R.string.no_items_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage(getString(R.string.crypt_processing));
        // Back does not close a dialog that cannot be cancelled, so it stays up while the worker
        // is still moving files.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new HideThread(this, items).start();
    }

    /**
     * Reached both from back and from HideDoneRunnable. It collects the title of every item still
     * in the manager, the same value the worker uses as the file path, so after a hide only the
     * files that were not moved are returned.
     */
    @Override
    public void finish() {
        ArrayList<String> remain = new ArrayList<>();
        for (FileInfoBase item : dataManager.getItems()) {
            remain.add(item.title);
        }
        // The result has to be set before super.finish for the caller to receive it.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("remain_list", remain));
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the gallery opened from a tile; selections may have changed meanwhile.
        if (requestCode == 222) {
            refreshUi();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is closed here, so it does not stay attached to a window that is
        // going away.
        progressDialog.dismiss();
        adapter.iconLoader.stop();
        super.onDestroy();
    }

    /**
     * Grid of the folder's files with a check box each. Handler message 4 means the selection
     * changed.
     */
    final class MediaAdapter extends BaseAdapter {
        final SelectMediaActivity activity;
        final Context context;
        /**
         * A SelectionHandler made for the activity, so a message 4 sent to it redraws the picker.
         */
        final Handler handler;
        /**
         * Loads the grid's thumbnails; the activity stops it in onDestroy.
         */
        final FileIconLoader iconLoader;

        final class ViewHolder {
            IVCheckBox checkView;
            ImageView thumbnail;
        }

        MediaAdapter(SelectMediaActivity activity) {
            this.activity = activity;
            this.context = activity;
            this.iconLoader = new FileIconLoader(activity);
            this.handler = new SelectionHandler(activity);
        }

        @Override
        public int getCount() {
            // Reads the manager live, so an item removed by RemoveHiddenItemRunnable is gone after
            // the next notifyDataSetChanged.
            return dataManager.getItems().size();
        }

        @Override
        public Object getItem(int position) {
            return dataManager.getItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so an item's id shifts when an earlier item is
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given; a recycled row carries its
            // ViewHolder as its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.select_media_item, parent, false);
                holder = new ViewHolder();
                holder.checkView = convertView.findViewById(R.id.select_check);
                holder.thumbnail = convertView.findViewById(R.id.select_thumb);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cast needs the manager to hold PrivateFileItem objects.
            PrivateFileItem item = (PrivateFileItem) getItem(position);
            holder.checkView.setChecked(item.selected);
            // The listeners are rebuilt on every bind, so a recycled row never acts on the item it
            // showed before.
            holder.checkView.setOnClickListener(new SelectToggleListener(this, holder, item));
            convertView.setOnClickListener(new SelectItemClickListener(this, position, holder, item));
            convertView.setOnLongClickListener(new SelectItemLongClickListener(this, item));
            // The loader gets the file's title as its path, and "image" or "video" according to
            // isImage.
            iconLoader.load(holder.thumbnail, item.title, isImage ? "image" : "video");
            return convertView;
        }
    }
}
