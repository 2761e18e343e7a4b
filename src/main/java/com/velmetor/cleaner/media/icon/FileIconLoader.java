package com.velmetor.cleaner.media.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.ScreenUtils;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads icons and thumbnails off the main thread and sets them on their views. The kind picks the
 * source: "image"/"pri_image" (small picture), "image_hd" (screen-sized picture), "video"/
 * "pri_video" (video frame), "apk" (an installed package's icon). A view that was asked for
 * another path in the meantime keeps the newer one.
 */
public final class FileIconLoader {
    private static final int THUMB_SIZE = 256;

    private final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Map<ImageView, String> requests = new WeakHashMap<>();
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public FileIconLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void load(ImageView view, String pathOrPkg, String kind) {
        synchronized (requests) {
            requests.put(view, pathOrPkg);
        }
        executor.execute(new LoadIconRunnable(this, view, pathOrPkg, kind));
    }

    /**
     * Drops the queued loads; later loads start a fresh queue.
     */
    public void stop() {
        executor.shutdownNow();
        executor = Executors.newSingleThreadExecutor();
        synchronized (requests) {
            requests.clear();
        }
    }

    Object loadIcon(String pathOrPkg, String kind) {
        try {
            if ("apk".equals(kind)) {
                return context.getPackageManager().getApplicationIcon(pathOrPkg);
            } else if ("video".equals(kind) || "pri_video".equals(kind)) {
                return ThumbnailUtils.createVideoThumbnail(pathOrPkg, MediaStore.Images.Thumbnails.MINI_KIND);
            } else if ("image_hd".equals(kind)) {
                return decodeImage(pathOrPkg, Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()));
            } else {
                return decodeImage(pathOrPkg, THUMB_SIZE);
            }
        } catch (Exception e) {
            Logger.log("FileIconLoader", "load failed " + kind + " " + pathOrPkg + " " + e);
            return null;
        }
    }

    /**
     * Decodes a picture scaled down by powers of two until its longer side is near maxSide.
     */
    private static Bitmap decodeImage(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
