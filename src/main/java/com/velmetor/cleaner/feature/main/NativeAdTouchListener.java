/*
 * Touch listener for the native ad's views that logs which part was touched. It tells the
 * call-to-action button and the media view apart by view id and groups every other view together.
 */
package com.velmetor.cleaner.feature.main;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.velmetor.cleaner.R;

final class NativeAdTouchListener implements View.OnTouchListener {
    final NativeAdSampleActivity activity;
    NativeAdTouchListener(NativeAdSampleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        final int action = event.getAction();

        // Only ACTION_DOWN logs, so each touch gesture produces a single line however many move or
        // up events follow.
        if (action == MotionEvent.ACTION_DOWN) {
            final int id = view.getId();

            if (id == R.id.nativeAdCallToAction) {
                Log.d(NativeAdSampleActivity.TAG, "Call to action button clicked");
            } else if (id == R.id.nativeAdMedia) {
                Log.d(NativeAdSampleActivity.TAG, "Main image clicked");
            } else {
                Log.d(NativeAdSampleActivity.TAG, "Other ad component clicked");
            }
        }

        // Return false so that the view still processes the event.
        return false;
    }
}
