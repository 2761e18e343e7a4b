/*
 * Shows the user's encrypted images or videos in a grid and drives restoring (decrypting) and
 * deleting the selected ones. Setup reads the media kind, builds the views and adapter, starts
 * LoadEncryptedDataThread and opens a PIN screen on top. Worker threads report back through
 * handler, whose messages PrivateMediaHandler runs, or through runOnUiThread. refreshUi then
 * redraws the empty view, title count, menu icons and bottom buttons from dataManager. The
 * decrypting flag stops startDecrypt from launching a second DecryptThread while one is running,
 * and the single progress dialog is reused for every run.
 */
package com.velmetor.cleaner.feature.privacy.image;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.base.commons.BaseActivity;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.MediaScanUtils;
import com.quaroza.baselib.util.ToastUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.folder.MediaFoldersActivity;
import com.velmetor.cleaner.feature.pin.activity.EntryPinActivity;
import com.velmetor.cleaner.feature.pin.activity.SetNewPinActivity;
import com.velmetor.cleaner.feature.pin.lock.PinManager;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.media.FileInfoBase;
import com.velmetor.cleaner.media.FileListManager;
import com.velmetor.cleaner.media.PrivateMediaAdapter;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.util.StorageDirs;
import com.pelvivel.base.ui.view.BottomButtonLayout;
import com.pelvivel.base.ui.view.CommonTitleLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class PrivateMediaActivity extends BaseActivity {

    /**
     * Message codes handled by PrivateMediaHandler. MSG_SHOW_DIALOG expects "dir_path" and
     * "file_name" in the message data; MSG_FINISH_IF_EMPTY is sent when a decryption run ends.
     */
    public static final int MSG_REFRESH = 3;
    public static final int MSG_SHOW_DIALOG = 2;

    public static final int MSG_FINISH_IF_EMPTY = 4;
    private CommonTitleLayout titleLayout;
    private TextView emptyView;
    private GridView gridView;
    private BottomButtonLayout bottomButtons;
    /**
     * Set once from the "Image" intent extra (default true). It picks the title text, the kind the
     * loader fetches, and the kind recorded when decrypted folders are cached.
     */
    boolean isImage;


    long decryptStartTime;
    volatile long decryptEndTime = 0;

    /**
     * Shared by the UI thread, the loader thread and the decrypt thread; the adapter is built over
     * the list getItems returns before any load has run.
     */
    FileListManager dataManager = new FileListManager();
    PrivateMediaAdapter adapter;

     ProgressDialog progressDialog;
     /**
      * Created during construction on the main thread, so the no-argument Handler binds to the
      * main looper and its messages run on the UI thread.
      */
     Handler handler = new PrivateMediaHandler(this);

    /**
     * True from startDecrypt until DecryptThread finishes; while it is set, another restore
     * request only shows a toast.
     */
    AtomicBoolean decrypting = new AtomicBoolean(false);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.private_media_activity);
        // initViews must run first, because it reads isImage and finds gridView, and initAdapter
        // uses both.
        initViews();
        initAdapter();
        // The PIN screen is launched over this activity, either to create a PIN or to enter one,
        // while the list keeps loading underneath.
        if (!PinManager.hasPin()) {
            startActivity(new Intent(getApplicationContext(), SetNewPinActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), EntryPinActivity.class));
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the progress dialog's window from outliving the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }


    @Override
    protected final void onExit() {
        super.onExit();

        // Runs clearRainboxFiles for the current kind, the same call the loader makes before each
        // load.
        StorageDirs.getAppExternalDir();
        PrivacyFileVault.clearRainboxFiles(isImage);
    }
    private void initViews() {
        isImage = getIntent().getBooleanExtra("Image", true);

        titleLayout = findViewById(R.id.layout_relative);
        titleLayout.setTitle(getString(isImage ? R.string.pri_image : R.string.pri_video));
        titleLayout.setMenuIcon(R.drawable.ic_menu_select_none);
        titleLayout.setActionListener(new TitleActionHandler(this));

        emptyView = findViewById(R.id.iv_Null);
        emptyView.setText(getString(R.string.loading));

        gridView = findViewById(R.id.gridview);

        bottomButtons = findViewById(R.id.bottom_button_layout);
        bottomButtons.setPrimaryText(getString(R.string.add));
        bottomButtons.setButtonTexts(getString(R.string.delete), getString(R.string.restore));
        bottomButtons.setOnClickListener(new ButtonClickListener());
        // Hidden until the first refreshUi call, which always makes the bottom bar visible.
        bottomButtons.setVisibility(View.GONE);

        // A single ProgressDialog is reused by every decryption run; startDecrypt reconfigures it
        // each time.
        progressDialog = new ProgressDialog(this);
    }

    /**
     * Reattaches the existing adapter and starts a fresh background load without creating a new
     * adapter.
     */
    private void reloadList() {
        gridView.setAdapter(adapter);
        LoadEncryptedDataThread loadThread = new LoadEncryptedDataThread(this, "load_encrypted_data");
        loadThread.start();
    }

    private void initAdapter() {
        ArrayList<FileInfoBase> allImage = dataManager.getItems();

        // The adapter receives handler, so its messages reach PrivateMediaHandler.
        adapter = new PrivateMediaAdapter(this, handler, isImage, allImage);
        gridView.setAdapter(adapter);
        LoadEncryptedDataThread loadThread = new LoadEncryptedDataThread(this, "load_encrypted_data");
        loadThread.start();
    }

    @Override
    public void onBackPressed() {
        // A back press is consumed when the adapter shows a rating prompt instead.
        if (adapter != null && adapter.showRatingIfDue()) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Must run on the UI thread because it touches views. Example: 4 items with all 4 selected
     * shows the select-all menu icon and the selection buttons. With 0 items it shows the no-items
     * text and sets the menu and sort icons to resource 0.
     */
    public final void refreshUi() {
        if (dataManager.getItems().size() > 0) {
            emptyView.setVisibility(View.GONE);
            if (dataManager.getSelectedItems().size() == dataManager.getItems().size()) {
                titleLayout.setMenuIcon(R.drawable.ic_menu_select_all);
            } else {
                titleLayout.setMenuIcon(R.drawable.ic_menu_select_none);
            }
            if (!isImage) {
                titleLayout.setSortIcon(R.drawable.ic_sort_white);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getString(R.string.no_items_private));
            titleLayout.setMenuIcon(0);
            titleLayout.setSortIcon(0);
        }

        // With any selection the bar switches to showLoadingView; with none it shows the primary
        // add button.
        if (dataManager.getSelectedItems().size() > 0) {
            bottomButtons.showLoadingView();
        } else {
            bottomButtons.showPrimaryButton();
        }

        bottomButtons.setVisibility(View.VISIBLE);


        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        titleLayout.setTitle(getString(isImage ? R.string.pri_image : R.string.pri_video) + "(" + dataManager.getItems().size() + ")");
    }

    /**
     * Lists the options of R.array.private_image_options; ItemOptionClickListener handles the
     * chosen position and keeps filePath for its third option.
     */
    void showItemMenu(String title, final String filePath) {
        new AlertDialog.Builder(this).setTitle(title).setItems(R.array.private_image_options, new ItemOptionClickListener(this, filePath)).create().show();
    }

    final void startDecrypt() {
        // Without an adapter there is nothing to release or restore, so the call is ignored.
        if (adapter == null) {
            return;
        }
        if (decrypting.get()) {
            ToastUtils.showToast(getString(R.string.crypt_processing));
            return;
        }
        // Order matters: the adapter is released and the non-cancelable dialog is shown before the
        // flag is set and the thread starts, so the user cannot dismiss the progress dialog
        // mid-run.
        adapter.release();
        progressDialog.setMessage(getString(R.string.crypt_processing));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        decrypting.set(true);

        //开始解密
        DecryptThread decryptThread = new DecryptThread(this, "decrypt_thread");
        decryptThread.start();
    }

    /**
     * Callable from a worker thread, because the dialog is built inside a runnable posted to the
     * UI thread.
     */
    void showDecryptError(int completed, int failed, PrivacyFileVault.CryptResult.ResultCode errorResult) {
        runOnUiThread(new DecryptErrorDialogRunnable(this, completed, failed, errorResult));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 matches the request code used when SelectItemClickListener opens
        // PhotoGalleryActivity; any result for it, whatever the resultCode, triggers a refresh.
        if (requestCode == 222) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * The positive button runs DeleteConfirmListener, which performs the delete; the negative
     * button only closes the dialog.
     */
    public final void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.warning));
        builder.setMessage(getString(R.string.delete_confirm_content));
        builder.setPositiveButton(getString(R.string.common_ok), new DeleteConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener(this));
        builder.show();
    }

    final void deleteSelected() {
        // Example: 3 selected items post 3 DeleteFileRunnable tasks to WorkThread, and each item
        // is removed from dataManager in the same loop; one MediaStore refresh follows the loop.
        ArrayList<FileInfoBase> items = dataManager.getSelectedItems();
        Logger.log("Media", "start delete file size = " + items.size());
        for (FileInfoBase fileItem : items) {
            //删除加密文件
            WorkThread.post(new DeleteFileRunnable(this, fileItem));

            //从数据管理器中移除文件
            dataManager.removeItem(fileItem);
        }

        MediaScanUtils.refreshMediaStore(NuoApplication.getAppContext());
    }

    public final class ButtonClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            int id = v.getId();
            // The primary button opens the add flow; the right button (labelled restore) restores
            // the selection; the left one (labelled delete) deletes it. Restore and delete both
            // need at least one selected item.
            if(id != R.id.primary_button) {
                if(id != R.id.right_button) {
                    if(id == R.id.left_button) {
                        if (dataManager.getSelectedItems().size() > 0) {
                            confirmDelete();
                        } else {
                            Toast.makeText(getApplicationContext(), getString(R.string.no_items_selected), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (dataManager.getSelectedItems().size() > 0) {
                        startDecrypt();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.no_items_selected), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Opens the folder picker for adding media and passes the kind under "isImage";
                // overridePendingTransition(0, 0) turns off the switch animation.
                Intent intent = new Intent(PrivateMediaActivity.this, MediaFoldersActivity.class);
                intent.putExtra("isImage", isImage);
                startActivity(intent);
                PrivateMediaActivity.this.overridePendingTransition(0, 0);
            }
        }


    }
}
