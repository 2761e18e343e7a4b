/*
 * Backs a grid of private media files, building each cell from a VaultFile, attaching per-cell
 * listeners and loading thumbnails through a universal-image-loader configured with
 * EncryptFileDownloader. Opening a file runs playMedia, then OpenMediaTask on a work thread, then
 * DecryptCopyThread; workers hand results back through postResult, which posts an OpenFileTask on
 * the handler. The item list is shared with the caller and locked on itself for reads and sorts,
 * while the opening flag, guarded by lock, lets only one open be in progress. Selection changes
 * from the cell listeners reach the handler as messages 2 and 3.
 */
package com.velmetor.cleaner.media;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.base.commons.CommonDialog;
import com.base.cloud.config.CloudConfig.FeatureSupport;
import com.base.preference.AppPreferences;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.util.DialogHelper;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.PackageUtils;
import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.feature.privacy.image.PrivateMediaActivity;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.velmetor.cleaner.util.StorageDirs;
import com.velmetor.cleaner.media.icon.FileIconLoader;
import com.velmetor.cleaner.view.IVCheckBox;
import com.velmetor.cleaner.view.SquareLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 媒体库Adapter
 */

@SuppressWarnings("deprecation")
public final class PrivateMediaAdapter extends BaseAdapter {

    /**
     * Caches a cell's child views so getView looks them up once per inflated cell and reuses them
     * when the cell is recycled.
     */
    final class ViewHolder {
        public TextView nameText;
        public TextView tipsText;
        public ImageView sdcardIcon;
        public ImageView thumbnail;
        public IVCheckBox checkBox;
        public SquareLayout clickLayout;

    }

    /**
     * Orders newest first: compare returns 1 when o2's date is later, so of items dated 100 and
     * 200 the one dated 200 sorts ahead. Only the sign of the long difference is used, never a
     * cast of it to int.
     */
    private final class DateComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            if (((VaultFile) o2).date == ((VaultFile) o1).date) {
                return 0;
            } else {
                if (((VaultFile) o2).date - ((VaultFile) o1).date > 0) {
                    return 1;
                }
                return -1;
            }
        }
    }

    /**
     * Same descending order by size: the largest file sorts first.
     */
    private final class SizeComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            if (((VaultFile) o2).size == ((VaultFile) o1).size) {
                return 0;
            } else {
                if (((VaultFile) o2).size - ((VaultFile) o1).size > 0) {
                    return 1;
                }
                return -1;
            }
        }
    }
    /**
     * Shared with the caller, not copied; getCount, getItemAt and both sorts lock on this list, so
     * other threads changing it need the same lock.
     */
    ArrayList<FileInfoBase> items;
    /**
     * Receives selection messages (what 2 and 3) from the cell listeners and runs posted
     * OpenFileTask results on its thread.
     */
    Handler handler;

    PrivateMediaActivity activity;
    private LayoutInflater inflater;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Mode switch: true sends taps to the gallery and leaves name and size text unset; false fills
     * that text and plays the file on tap.
     */
    boolean encrypted;
    FileIconLoader iconLoader;

    /**
     * Elapsed-realtime at construction; isRatingDue needs more than 60 seconds since then.
     */
    private long startTime;
    /**
     * Read through shouldShowCheckBoxes to show or hide each cell's box.
     */
    private boolean showCheckBoxes = true;

    @Override
    public final long getItemId(int i) {
        // The position serves as the id, so an item's id changes after a sort.
        return i;
    }

    @Override
    public final Object getItem(int i) {
        return getItemAt(i);
    }

    public PrivateMediaAdapter(PrivateMediaActivity activity, Handler handler,
                               boolean encrypted, ArrayList<FileInfoBase> items) {
        this.activity = activity;
        this.handler = handler;
        this.encrypted = encrypted;
        this.inflater = LayoutInflater.from(activity.getApplicationContext());
        this.items = items;
        iconLoader = new FileIconLoader(activity.getApplicationContext());
        startTime = SystemClock.elapsedRealtime();
        // Installs EncryptFileDownloader as the image source, so thumbnails come from the paths
        // getView wraps with EncryptFileDownloader.wrap.
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(activity.getApplicationContext())
                .imageDownloader(new EncryptFileDownloader(activity.getApplicationContext())).build();
        ImageLoader.getInstance().init(configuration);
        // RGB_565 uses half the memory of ARGB_8888 by dropping alpha; resetViewBeforeLoading
        // clears a recycled cell's old image while the new one loads.
        displayOptions = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public final int getCount() {
        synchronized (items) {
            return items != null ? items.size() : 0;
        }
    }

    /**
     * Reads under the list's lock; an out-of-range position throws from ArrayList.get.
     */
    private FileInfoBase getItemAt(int i) {
        synchronized (items) {
            return items.get(i);
        }
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches views only for a new cell; a recycled convertView carries its
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.priimage_item, null);
            holder = new ViewHolder();
            holder.checkBox = convertView.findViewById(R.id.cb_image_item);
            holder.clickLayout = convertView.findViewById(R.id.clicklayout);
            holder.nameText = convertView.findViewById(R.id.priimage_item_text);
            holder.tipsText = convertView.findViewById(R.id.media_tips);
            holder.sdcardIcon = convertView.findViewById(R.id.ico_sdcard);
            holder.thumbnail = convertView.findViewById(R.id.image);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each item must be a VaultFile; anything else fails this cast with ClassCastException.
        final VaultFile mediaItem = (VaultFile) getItemAt(i);
        if (!shouldShowCheckBoxes()) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind, so a recycled cell acts on its current item and
        // position rather than those it showed before.
        holder.clickLayout.setOnClickListener(new MediaItemClickListener(this, i, mediaItem));

        holder.clickLayout.setOnLongClickListener(new MediaItemLongClickListener(this, mediaItem, holder));
        holder.checkBox.setOnLongClickListener(new MediaCheckLongClickListener(this, mediaItem, holder));
        holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, holder, mediaItem));
        // Restored from the item's own flag, since a recycled cell still shows the previous item's
        // state.
        holder.checkBox.setChecked(mediaItem.selected);

        String tag = mediaItem.getDataFilePath();
        // Only unencrypted mode sets name and size text; encrypted mode leaves these views as they
        // are.
        if (!encrypted) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(mediaItem.getDisplayName());
            holder.nameText.setTextColor(activity.getResources().getColor(R.color.light_gray));
            holder.tipsText.setVisibility(View.VISIBLE);
            holder.tipsText = convertView.findViewById(R.id.media_tips);
            holder.tipsText.setText(FileSizeUtil.formatOneDecimal(mediaItem.size));
        }
        if (mediaItem.onSdCard) {
            // Shows the SD-card marker only for items flagged onSdCard; the else branch hides it
            // again on recycled cells.
            holder.sdcardIcon.setVisibility(View.VISIBLE);
        } else {
            holder.sdcardIcon.setVisibility(View.GONE);
        }
        // 缩略图
        if (!TextUtils.isEmpty(tag) && !tag.equals(holder.thumbnail.getTag())) {
            // The tag records the path whose load was last started, so rebinding the same item
            // starts no new load, and an empty path loads nothing.
            holder.thumbnail.setTag(tag);
            // wrap marks the path for EncryptFileDownloader; ThumbnailLoadListener substitutes a
            // type icon if loading fails.
            imageLoader.displayImage(EncryptFileDownloader.wrap(tag), holder.thumbnail, displayOptions, new ThumbnailLoadListener(this, tag, holder));
        }

        return convertView;
    }

    /**
     * Sorts the shared list in place, newest first, under its lock; it does not call
     * notifyDataSetChanged, so the grid redraws only when the caller does.
     */
    public final void sortByDate() {
        synchronized (items) {
            Collections.sort(items, new DateComparator());
        }
    }

    /**
     * In-place sort under the list's lock, largest file first, without notifying the grid.
     */
    public final void sortBySize() {
        synchronized (items) {
            Collections.sort(items, new SizeComparator());
        }
    }

    /**
     * Guards the opening flag so two quick taps cannot both start an open.
     */
    Object lock = new Object();

    /**
     * True while an open is in progress; playMedia returns early while it is set. It is cleared on
     * the space-error path and in release.
     */
    Boolean opening = false;

    /**
     * Preselected index in the player chooser: 0 is the built-in player, 1 the third-party one,
     * matching the order of the players array.
     */
    int playerChoice = 0;

    static private final int VIEW_TYPE_HEADER = 1;
    static private final int VIEW_TYPE_NORMAL = 0;
    static private final int VIEW_TYPE_FOOTER = 2;

    /**
     * Starts opening a file: ignores empty paths, claims the opening flag, checks free space and
     * hands the rest to OpenMediaTask on a work thread.
     */
    void playMedia(String path, String title) {
        if ( TextUtils.isEmpty(path)) {
            return;
        }
        // Test-and-set under lock: a second call while an open is in progress returns at once.
        synchronized (lock) {
            if (opening) {
                return;
            } else {
                opening = true;
            }
        }
        // 检测空间是否足够
        long fileSize = new File(path).length();
        // If the file won't fit, clears restored files once and checks again; only a second
        // failure shows the error dialog.
        if (!StorageUtils.hasEnoughSpace(fileSize, path)) {
            PrivacyFileVault.clearRainboxFiles(false);
            if (!StorageUtils.hasEnoughSpace(fileSize, path)) {
                showSpaceError(path);
                synchronized (lock) {
                    // Without this reset every later playMedia call would return early and nothing
                    // could be opened.
                    opening = false;
                }
                return;
            }
        }
        // The opening flag stays set past this point; playMedia does not clear it after handing
        // off.
        WorkThread.post(new OpenMediaTask(this, fileSize, title, path));
    }

    /**
     * Moves a worker's result onto the handler's thread as an OpenFileTask: state 0 comes from
     * OpenMediaTask with the size, state 1 from DecryptCopyThread with the restored path.
     */
    void postResult(int state, Object result, String path) {
        handler.post(new OpenFileTask(this, state, result, path));
    }

    private void showSpaceError(String path) {
        DialogHelper.show(new SpaceErrorDialogInfo(this, path));
    }

    private boolean shouldShowCheckBoxes() {
        if (showCheckBoxes) {
            return true;
        }
        return false;
    }

    /**
     * Set by DecryptCopyThread while it restores a file and read by OpenMediaTask to avoid a
     * second restore; atomic because worker threads write and read it.
     */
    AtomicBoolean decrypting = new AtomicBoolean(false);

    ProgressDialog progressDialog;

    /**
     * Builds a single-choice dialog offering the built-in or a third-party player, with the file
     * size in the title; the play button hands path and name to OpenConfirmListener.
     */
    void showPlayerChooser(final String path, final String name) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.feature_media_select_the_player)
                + "(" + FileSizeUtil.formatOneDecimal(new File(path).length()) + ")");
        String[] players = new String[] {activity.getString(R.string.feature_media_player_built_in),
                activity.getString(R.string.feature_media_player_third_party) };
        builder.setSingleChoiceItems(players, playerChoice, new ChoiceListener(this));
        builder.setPositiveButton(activity.getString(R.string.feature_media_player_play),
                new OpenConfirmListener(this, path, name));
        builder.setNegativeButton(activity.getString(R.string.cancel), new PlayerChoiceCancelListener(this));

        // Skips showing once the activity is finishing, when its window may no longer accept a
        // dialog.
        if (!activity.isFinishing()) {
            builder.show();
        }
    }

    /**
     * Opens counted by OpenMediaTask; isRatingDue needs more than one.
     */
    int openCount;

    /**
     * Every condition must hold: over 60 seconds on this screen, at least two opens, over a day
     * (86,400,000 ms) since the last rating prompt, installed from Play Store, not yet rated,
     * FeatureSupport reporting support, and over six hours (21,600,000 ms) since first use.
     */
    private boolean isRatingDue() {
        long sliceTime = (SystemClock.elapsedRealtime() - startTime) / 1000;
        return sliceTime > 60 && openCount > 1
                && System.currentTimeMillis() - AppPreferences.Settings2.Rate.getRateLastGuideTime() > 86400000
                && PackageUtils.isFromPlayStore(activity.getApplicationContext())
                && !AppPreferences.Settings2.Rate.isRatedUs()
                && FeatureSupport.isSupported()
                && System.currentTimeMillis()
                - AppPreferences.Settings2.UserState.getFirstTime() > 21600000;
    }

    /**
     * Builds the rating card when due and logs it; the return value tells the caller whether a
     * card was set up.
     */
    public final boolean showRatingIfDue() {
        if (isRatingDue()) {
            CommonDialog ratingCard = new CommonDialog(activity);
            ratingCard.attachActivity(activity);
            ratingCard.setTitle(activity.getString(R.string.rating_guide_content));
            ratingCard.setNegativeButton(activity.getString(R.string.not_now).toUpperCase(), new RatingNotNowListener(this));
            ratingCard.setPositiveButton(activity.getString(R.string.result_page_rate_card_button)
                    .toUpperCase(), new RatingClickListener(this));
            ratingCard.setOnDismissListener(new RatingDismissListener(this));
            // Saving the time when the card is built, not on a button, makes any card count toward
            // the one-day gap however it is closed.
            AppPreferences.Settings2.Rate.saveRateLastGuideTime();
            AnalyticsTracker.getInstance().logFields("feature", "media_rate", "show");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops the icon loader, clears the opening flag and calls PrivacyFileVault.clearRainboxFiles
     * with this adapter's mode, the same cleanup playMedia uses to free space.
     */
    public final void release() {
        if (iconLoader != null) {
            iconLoader.stop();
        }
        opening = false;
        StorageDirs.getAppExternalDir();
        PrivacyFileVault.clearRainboxFiles(encrypted);
    }
}
