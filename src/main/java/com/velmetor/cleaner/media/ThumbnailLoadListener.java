package com.velmetor.cleaner.media;

import android.graphics.Bitmap;

import com.quaroza.baselib.util.FileCheck;
import com.quaroza.baselib.util.FileUtils2;
import com.quaroza.baselib.util.Logger;

/**
 * Load callback for one path's thumbnail. Three callbacks create the file when FileCheck reports
 * it missing, and the failure callback falls back to a stock icon.
 */
final class ThumbnailLoadListener implements com.d.a.b.f.a_2 {
    final PrivateMediaAdapter adapter;
    final String path;
    final PrivateMediaAdapter.ViewHolder holder;

    ThumbnailLoadListener(PrivateMediaAdapter adapter, String path, PrivateMediaAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public final void b() {
        if (!FileCheck.exists(path)) {
            FileCheck.create(path);
        }
    }

    @Override
    public final void a(String imageUri, com.d.a.b.a.b_2 reason) {
        Logger.log("onLoadingFailed " + imageUri + " reason: " + reason.a() + ", header：" + FileUtils2.getFileHeader(path));
        // Fallback icon kind: "pri_image" for the encrypted list, "pri_video" otherwise.
        adapter.iconLoader.load(holder.thumbnail, path, adapter.encrypted ? "pri_image" : "pri_video");
    }

    @Override
    public final void a(Bitmap loadedImage) {
        if (!FileCheck.exists(path)) {
            FileCheck.create(path);
        }
    }

    @Override
    public final void c() {
        if (!FileCheck.exists(path)) {
            FileCheck.create(path);
        }
    }
}
