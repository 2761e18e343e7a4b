/*
 * Keeps a map from position to page view, which the adapter fills and empties through
 * onPageInstantiated and onPageDestroyed. PhotoPageListener forwards each page change to
 * onPageSelected. That method resets the zoom of the page being left, records the new position,
 * then tells the listener.
 */
package com.velmetor.cleaner.feature.privacy.image.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Photo pager. It tells the listener which photo is shown, and puts the photo that was left back
 * to its fitted size, so every page opens unzoomed.
 */
public class PhotoDetailViewPager extends ViewPager {
    /**
     * Holds only pages the adapter has created and not yet destroyed; a missing entry makes
     * resetZoom do nothing.
     */
    private final SparseArray<ViewGroup> pages = new SparseArray<>();
    private PhotoDetailAdapter.PhotoDetailListener listener;
    /**
     * Starts at 0 and changes only on page changes, so the first reset after opening always looks
     * at page 0.
     */
    private int shownPosition;

    public PhotoDetailViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PhotoPageListener(this));
    }

    final void onPageSelected(int position) {
        // The reset has to use the old position before the next line overwrites it.
        resetZoom(shownPosition);
        shownPosition = position;
        if (listener != null) {
            listener.onPhotoSelected(position);
        }
    }

    public void setPhotoDetailListener(PhotoDetailAdapter.PhotoDetailListener listener) {
        this.listener = listener;
    }

    public void onPageInstantiated(ViewGroup page, int position) {
        pages.put(position, page);
    }

    public void onPageDestroyed(int position) {
        pages.remove(position);
    }

    private void resetZoom(int position) {
        ViewGroup page = pages.get(position);
        if (page != null) {
            ImageViewTouch image = page.findViewById(com.velmetor.cleaner.R.id.imgView);
            if (image != null) {
                image.resetDisplay();
            }
        }
    }
}
