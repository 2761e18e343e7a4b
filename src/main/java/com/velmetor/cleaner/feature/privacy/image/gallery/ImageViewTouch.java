/*
 * Lets one TouchListener learn of taps and of finished zoom animations. Taps arrive through the
 * PhotoTapListener set in the constructor, and zooms through onZoomAnimationCompleted.
 */
package com.velmetor.cleaner.feature.privacy.image.gallery;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable photo view (imagezoom's ImageViewTouch) that reports taps and finished zooms to one
 * TouchListener.
 */
public class ImageViewTouch extends it.sephiroth.android.library.imagezoom.ImageViewTouch {

    public interface TouchListener {
        void onZoomChanged();

        void onTap();
    }

    /**
     * Public and may be null; both the tap path and the zoom path check it before calling.
     */
    public TouchListener touchListener;

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleTapListener(new PhotoTapListener(this));
    }

    @Override
    protected void onZoomAnimationCompleted(float scale) {
        super.onZoomAnimationCompleted(scale);
        if (touchListener != null) {
            touchListener.onZoomChanged();
        }
    }
}
