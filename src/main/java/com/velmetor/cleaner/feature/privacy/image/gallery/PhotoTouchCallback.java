/*
 * Forwards a tap on a gallery image to the adapter's listener, reading it at tap time and skipping
 * it when none is set; zoom changes do nothing.
 */
package com.velmetor.cleaner.feature.privacy.image.gallery;

final class PhotoTouchCallback implements ImageViewTouch.TouchListener {
    final PhotoDetailAdapter adapter;
    final int position;

    PhotoTouchCallback(PhotoDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onZoomChanged() {

    }

    @Override
    public final void onTap() {
        if (adapter.listener != null) {
            adapter.listener.onPhotoTap();
        }
    }
}
