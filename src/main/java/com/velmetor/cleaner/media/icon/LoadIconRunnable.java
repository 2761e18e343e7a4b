/*
 * Runs on FileIconLoader's worker thread and posts each loaded icon through the loader's
 * main-thread handler.
 */
package com.velmetor.cleaner.media.icon;

import android.widget.ImageView;

/**
 * Loads one icon on the loader's thread and hands it to the main thread.
 */
final class LoadIconRunnable implements Runnable {
    final FileIconLoader loader;
    final ImageView view;
    final String pathOrPkg;
    final String kind;

    LoadIconRunnable(FileIconLoader loader, ImageView view, String pathOrPkg, String kind) {
        this.loader = loader;
        this.view = view;
        this.pathOrPkg = pathOrPkg;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object icon = loader.loadIcon(pathOrPkg, kind);
        // A failed load posts nothing, so the view keeps its current image.
        if (icon == null) {
            return;
        }
        loader.handler.post(new SetIconRunnable(loader, view, pathOrPkg, icon));
    }
}
