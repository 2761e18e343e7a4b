/*
 * Shows a pageable gallery with one zoomable image per photo, filled in through the icon loader.
 * Page views come from a fixed pool of five, picked by position modulo five, so each
 * instantiateItem and destroyItem pair adds and removes the same pooled view. The custom pager is
 * told about each page it gains or loses. When encrypted is set, each photo is handled as a vault
 * file and the path returned by PrivacyFileVault.getRestoredFile for its data file is loaded
 * instead of its title. Taps on a page reach the listener through a touch callback made for that
 * page.
 */
package com.velmetor.cleaner.feature.privacy.image.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.media.FileInfoBase;
import com.velmetor.cleaner.media.VaultFile;
import com.velmetor.cleaner.media.icon.FileIconLoader;

import java.util.ArrayList;

public final class PhotoDetailAdapter extends PagerAdapter {

    /**
     * Holds the adapter's own copy of the list passed in, so later edits to the caller's list do
     * not change getCount.
     */
    private ArrayList<FileInfoBase> photos;
    private ArrayList<View> pageViews;
    private PhotoDetailViewPager viewPager;
    private Context context;
    private FileIconLoader imageLoader;
    /**
     * Package-private so PhotoTouchCallback can forward taps; it may be null, which the callback
     * checks.
     */
    PhotoDetailListener listener;
    private boolean encrypted;

    public PhotoDetailAdapter(Context context, ArrayList<FileInfoBase> photos,
                              PhotoDetailViewPager viewPager, PhotoDetailListener listener, boolean encrypted) {
        this.photos = new ArrayList<>(photos);
        this.viewPager = viewPager;
        this.context = context;
        this.imageLoader = new FileIconLoader(context);
        this.listener = listener;
        this.viewPager.setPhotoDetailListener(listener);
        this.encrypted = encrypted;
        initPageViews();
    }

    // A small pool of page views, recycled by position
    private void initPageViews() {
        pageViews = new ArrayList<>();
        View view;
        for (int i = 0; i < 5; i++) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.activity_photo_gallery_item, null, false);
            pageViews.add(view);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same pooled view that instantiateItem added for this position, for example
        // position 7 maps to slot 2.
        container.removeView(pageViews.get(position % pageViews.size()));
        viewPager.onPageDestroyed(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FileInfoBase photoInfo = photos.get(position);

        // Positions that differ by five share one view, so positions 0 and 5 both use slot 0.
        View pageView = pageViews.get(position % pageViews.size());
        ImageViewTouch img = pageView.findViewById(R.id.imgView);
        img.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        // A new callback is set on each instantiation, so the image carries the position of the
        // page it now shows.
        img.touchListener = new PhotoTouchCallback(this, position);

        if(encrypted) {
            // When encrypted, every entry must be a VaultFile or this cast throws.
            String path = PrivacyFileVault.getRestoredFile(true, ((VaultFile) photoInfo).getDataFilePath());
            imageLoader.load(img, path, "image_hd");
        } else {
            imageLoader.load(img, photoInfo.title, "image_hd");
        }


        // Detaching first avoids an exception from addView if the pooled view is still attached to
        // this container.
        container.removeView(pageView);
        container.addView(pageView);
        viewPager.onPageInstantiated((ViewGroup) pageView, position);
        return pageView;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    public interface PhotoDetailListener {
        void onPhotoSelected(final int index);

        void onPhotoTap();
    }

}
