/*
 * Takes its photo list from ExtraObjectStore and puts a PhotoDetailAdapter on the pager, passing
 * itself as the PhotoDetailListener. The pager calls onPhotoSelected on each page change, and
 * onPhotoTap belongs to the same listener. Leaving the screen clears the vault's temporary copies
 * only when the list was encrypted.
 */
package com.velmetor.cleaner.feature.privacy.image.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.commons.BaseActivity;
import com.quaroza.baselib.util.ExtraObjectStore;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.media.FileInfoBase;

import java.util.ArrayList;

/**
 * Full-screen photo pager over the list handed over in ExtraObjectStore ("data_list"), opened at
 * "current_position". Vault photos ("is_encrypted") are shown from temp copies, which are cleared
 * when the screen closes. A tap shows or hides the "n/total" line.
 */
public class PhotoGalleryActivity extends BaseActivity implements PhotoDetailAdapter.PhotoDetailListener {
    private TextView indexText;
    private ArrayList<FileInfoBase> photos;
    private boolean encrypted;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery_activity);
        photos = (ArrayList<FileInfoBase>) ExtraObjectStore.getInstance().getObjectExtra("data_list", getIntent());
        // Without a handed-over list there is nothing to show, so the screen closes before any
        // view is looked up.
        if (photos == null) {
            finish();
            return;
        }
        encrypted = getIntent().getBooleanExtra("is_encrypted", false);
        int position = getIntent().getIntExtra("current_position", 0);

        indexText = findViewById(R.id.photo_index);
        PhotoDetailViewPager pager = findViewById(R.id.photo_pager);
        pager.setAdapter(new PhotoDetailAdapter(this, photos, pager, this, encrypted));
        // No smooth scroll, so the pager opens directly on the chosen photo.
        pager.setCurrentItem(position, false);
        // ViewPager reports no change when it opens at position 0, so this direct call fills the
        // index line in every case; position 2 of 5 shows "3/5".
        onPhotoSelected(position);
    }

    @Override
    public void onPhotoSelected(int index) {
        indexText.setText((index + 1) + "/" + photos.size());
    }

    @Override
    public void onPhotoTap() {
        // Switches between VISIBLE and GONE; an INVISIBLE line would become VISIBLE.
        indexText.setVisibility(indexText.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onExit() {
        super.onExit();
        // Only encrypted lists are shown from temporary copies, so a plain gallery leaves the
        // vault files alone.
        if (encrypted) {
            PrivacyFileVault.clearRainboxFiles(true);
        }
    }
}
