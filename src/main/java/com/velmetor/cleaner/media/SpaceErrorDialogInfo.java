/*
 * Supplies the texts and callbacks of the error dialog that playMedia shows when a file still
 * doesn't fit after cleanup. The message adds the free space of the volume holding the path; the
 * dialog offers only a cancel label, and its confirm, shown and close callbacks are empty.
 */
package com.velmetor.cleaner.media;

import android.content.Context;

import com.quaroza.baselib.util.DialogHelper;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.R;

final class SpaceErrorDialogInfo implements DialogHelper.DialogInfo {
    final PrivateMediaAdapter adapter;
    final String path;

    SpaceErrorDialogInfo(PrivateMediaAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public final Context getContext() {
        return adapter.activity;
    }

    @Override
    public final String getTitle() {
        return adapter.activity.getString(R.string.public_error);
    }

    @Override
    public final String getMessage() {
        // Uses the secondary storage root when the path lies on it, otherwise the primary external
        // root, so the free space reported belongs to the same volume as the path.
        String base = (StorageUtils.isOnSecondaryStorage(path)) ?
                StorageUtils.getSecondaryStoragePath() : StorageUtils.getExternalStoragePath();
        long size = StorageUtils.getAvailableBytes(base);
        // The free-space figure follows a blank line after the localized error text, formatted
        // with FileSizeUtil.formatOneDecimal.
        return adapter.activity.getString(R.string.feature_decrypt_error_by_space_invalid)
                + "\n\n(Free space: " + FileSizeUtil.formatOneDecimal(size) + ")";
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getNote() {
        return null;
    }

    @Override
    public final String getNegativeText() {
        // Only a negative label is supplied, and onConfirm is empty, so the dialog offers nothing
        // but closing.
        return adapter.activity.getString(R.string.cancel);
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onConfirm() {

    }

    @Override
    public final void onClose() {
    }
}
