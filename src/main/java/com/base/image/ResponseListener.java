/*
 * Passes a bitmap decoded by a Volley request to the ImageCallback given at construction; with a
 * null callback the bitmap is dropped.
 */
package com.base.image;

import android.graphics.Bitmap;

import com.android.volley.Response;

final class ResponseListener implements Response.Listener<Bitmap> {

    final BitmapLoader.ImageCallback callback;

    ResponseListener(BitmapLoader.ImageCallback callback) {
        this.callback = callback;
    }

    private void deliver(Bitmap bitmap) {
        BitmapLoader.ImageCallback pendingCallback = callback;
        if (pendingCallback != null) {
            pendingCallback.onSuccess(bitmap);
        }
    }

    @Override
    public void onResponse(Bitmap response) {
        // Volley hands over the decoded bitmap here, and deliver does the null check.
        deliver(response);
    }
}
