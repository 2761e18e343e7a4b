/*
 * Completion callback for the player. It does nothing, so the video simply stops at its end.
 */
package com.velmetor.cleaner.feature.privacy.image.videoplayer;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoPlayerActivity activity;

    CompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

    }
}
