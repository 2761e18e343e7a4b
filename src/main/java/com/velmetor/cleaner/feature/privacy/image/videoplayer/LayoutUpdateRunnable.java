/*
 * Sizes the video area and sets its source. It is posted to the layout's view so that getWidth
 * reads the measured width.
 */
package com.velmetor.cleaner.feature.privacy.image.videoplayer;

import android.net.Uri;
import android.view.ViewGroup;

import java.io.File;

import com.quaroza.baselib.util.ScreenUtils;

final class LayoutUpdateRunnable implements Runnable {
    final VideoPlayerActivity activity;

    LayoutUpdateRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int videoLayoutWidth = activity.videoLayout.getWidth();
        // Keeps the screen's aspect ratio at the layout's width: on a 1080×1920 screen with a
        // 540-wide layout, 1920*540/1080 = 960. The value is also used when leaving fullscreen.
        activity.videoHeight = ScreenUtils.getScreenHeight() * videoLayoutWidth / ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams layoutParams = activity.videoLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = activity.videoHeight;
        activity.videoLayout.setLayoutParams(layoutParams);

        // A bare file path is wrapped as a file URI; anything else is parsed as a URI.
        activity.videoView.setVideoURI(activity.videoPath.startsWith("/")
                ? Uri.fromFile(new File(activity.videoPath))
                : Uri.parse(activity.videoPath));

        activity.videoView.requestFocus();
    }
}
