package com.velmetor.cleaner.media.icon;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Sets a loaded icon on its view, unless the view was asked for another path in the meantime.
 */
final class SetIconRunnable implements Runnable {
    final FileIconLoader loader;
    final ImageView view;
    final String pathOrPkg;
    final Object icon;

    SetIconRunnable(FileIconLoader loader, ImageView view, String pathOrPkg, Object icon) {
        this.loader = loader;
        this.view = view;
        this.pathOrPkg = pathOrPkg;
        this.icon = icon;
    }

    @Override
    public void run() {
        synchronized (loader.requests) {
            if (!pathOrPkg.equals(loader.requests.get(view))) {
                return;
            }
        }
        if (icon instanceof Bitmap) {
            view.setImageBitmap((Bitmap) icon);
        } else {
            view.setImageDrawable((Drawable) icon);
        }
    }
}
