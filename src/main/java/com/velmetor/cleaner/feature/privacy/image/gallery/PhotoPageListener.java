/*
 * Forwards the ViewPager's page-selected event to PhotoDetailViewPager.onPageSelected, which
 * resets the old page's zoom and tells the gallery.
 */
package com.velmetor.cleaner.feature.privacy.image.gallery;

import androidx.viewpager.widget.ViewPager;

final class PhotoPageListener extends ViewPager.SimpleOnPageChangeListener {
    final PhotoDetailViewPager pager;

    PhotoPageListener(PhotoDetailViewPager pager) {
        this.pager = pager;
    }

    @Override
    public final void onPageSelected(int position) {
        pager.onPageSelected(position);
    }
}
