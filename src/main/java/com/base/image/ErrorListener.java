/*
 * Forwards a Volley request failure to the ImageCallback given at construction; with a null
 * callback the failure is dropped.
 */
package com.base.image;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ErrorListener implements Response.ErrorListener {

    final BitmapLoader.ImageCallback callback;

    ErrorListener(BitmapLoader.ImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BitmapLoader.ImageCallback pendingCallback = callback;
        if (pendingCallback != null) {
            // VolleyError is an Exception, so it goes straight to onError.
            pendingCallback.onError(error);
        }
    }
}
