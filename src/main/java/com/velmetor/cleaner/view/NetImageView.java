package com.velmetor.cleaner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.base.image.BitmapLoader;

/**
 * An ImageView that shows the image at a URL, loaded through BitmapLoader. recycle() frees the
 * bitmap once the view is no longer shown.
 */
public class NetImageView extends ImageView {

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty or null URL loads nothing and leaves the view as it is. A failed load does the
     * same.
     */
    public void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        BitmapLoader.load(url, new ImageLoadCallback(this));
    }

    /**
     * Clears the view and recycles the bitmap it showed, which only this view holds.
     */
    public void recycle() {
        Drawable drawable = getDrawable();
        setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Shows a loaded bitmap in the view; errors leave it empty.
     */
    static final class ImageLoadCallback implements BitmapLoader.ImageCallback {
        final NetImageView view;

        ImageLoadCallback(NetImageView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }

        @Override
        public void onError(Exception exception) {
        }
    }
}
