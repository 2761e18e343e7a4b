package com.base.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.velmetor.cleaner.monitor.NuoApplication;

public final class BitmapLoader {

    private static RequestQueue sQueue;

    private static synchronized RequestQueue getQueue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(NuoApplication.getAppContext());
        }
        return sQueue;
    }

    /**
     * All calls share one RequestQueue. A max width and height of 0 put no limit on the decoded
     * size, and the result reaches loadCallback through the two listeners.
     */
    public static void load(String url, final ImageCallback loadCallback) {
        RequestQueue queue = getQueue();
        ImageRequest request = new ImageRequest(url, new ResponseListener(loadCallback), 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, new ErrorListener(loadCallback));
        queue.add(request);
    }

    private static void loadIntoView(String url, final ImageView view) {
        RequestQueue queue = Volley.newRequestQueue(NuoApplication.getAppContext());
        // A fresh cache is made on every call, so cached bitmaps are not shared between calls.
        ImageLoader.ImageCache cache = new BitmapMemoryCache();
        ImageLoader helper = new ImageLoader(queue, cache);
        helper.get(url, ImageLoader.getImageListener(view, 0, 0));
    }

    public interface ImageCallback {

        /**
         * Called when the image is successfully loaded.
         */
        void onSuccess(Bitmap bitmap);

        /**
         * Called in case of an error with the exception that occurred.
         */
        void onError(Exception exception);
    }

}
