/*
 * A small player built on the platform VideoView and MediaController. It reads the VIDEO_PATH
 * extra as a file path, sets it as the source, attaches a controller, and starts playback through
 * PreparedListener once the player is prepared. Unlike VideoPlayerActivity, it has no ads, saved
 * seek position or fullscreen handling.
 */
package com.velmetor.cleaner.feature.privacy.image.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velmetor.cleaner.R;

import java.io.File;

public class VideoViewActivity extends Activity {

    VideoView videoView;
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_view_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status bar
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
        }

        videoView = findViewById(R.id.video_view);

        Intent intent = getIntent();
        // The extra must be present and a plain file path, since new File(null) throws a
        // NullPointerException.
        String videoPath = intent.getStringExtra("VIDEO_PATH");

        videoView.setVideoURI(Uri.fromFile(new File(videoPath)));
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);

        // Without this listener the prepared video would wait for the user to press play.
        videoView.setOnPreparedListener(new PreparedListener(this));

    }



}
