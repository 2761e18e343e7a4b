package com.velmetor.cleaner.feature.privacy.image.gallery;

import it.sephiroth.android.library.imagezoom.ImageViewTouch.OnImageViewTouchSingleTapListener;

/**
 * Hands a confirmed single tap on the photo to its TouchListener.
 */
final class PhotoTapListener implements OnImageViewTouchSingleTapListener {
    final ImageViewTouch view;

    PhotoTapListener(ImageViewTouch view) {
        this.view = view;
    }

    @Override
    public final void onSingleTapConfirmed() {
        if (view.touchListener != null) {
            view.touchListener.onTap();
        }
    }
}
