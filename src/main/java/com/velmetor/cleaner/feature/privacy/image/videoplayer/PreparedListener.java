/*
 * Starts VideoViewActivity's player as soon as it is prepared, so the video plays without user
 * input.
 */
package com.velmetor.cleaner.feature.privacy.image.videoplayer;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoViewActivity activity;

    PreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();

    }

}
