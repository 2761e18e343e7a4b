/*
 * Image-loader callbacks for one cell's thumbnail. On start, completion or cancel each calls
 * FileCheck.create for the path when FileCheck.exists reports it missing. On failure it logs the
 * failure type and the file's header, then hands the cell's thumbnail view to the adapter's icon
 * loader instead.
 */
package com.velmetor.cleaner.media;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quaroza.baselib.util.FileCheck;
import com.quaroza.baselib.util.FileUtils;
import com.quaroza.baselib.util.Logger;

final class ThumbnailLoadListener implements ImageLoadingListener {
    final PrivateMediaAdapter adapter;
    final String path;
    final PrivateMediaAdapter.ViewHolder holder;

    ThumbnailLoadListener(PrivateMediaAdapter adapter, String path, PrivateMediaAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        if (!FileCheck.exists(path)) {
            FileCheck.create(path);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason) {
        Logger.log("onLoadingFailed " + imageUri + " reason: " + reason.getType() + ", header：" + FileUtils.getFileHeader(path));
        // Icon type follows the adapter's mode: pri_image when encrypted, pri_video otherwise.
        adapter.iconLoader.load(holder.thumbnail, path, adapter.encrypted ? "pri_image" : "pri_video");
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (!FileCheck.exists(path)) {
            FileCheck.create(path);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        if (!FileCheck.exists(path)) {
            FileCheck.create(path);
        }
    }
}
