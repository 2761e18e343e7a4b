/*
 * Plays one video named by an intent path in a full-screen activity with a custom video view and
 * controller, and loads an interstitial ad for users who are not VIP. onCreate checks the path,
 * wires the views, restores any saved seek position and starts playback. Half a second later
 * AdRequestRunnable posts LayoutUpdateRunnable, which sizes the layout and sets the video source,
 * and then requests the ad if enough time has passed. The package-private fields are shared with
 * those helper classes, while seekPosition carries the playback point across pause, ad closing and
 * recreation.
 */
package com.velmetor.cleaner.feature.privacy.image.videoplayer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import com.base.commons.BaseActivity;
import com.base.subs.SubscriptionStatus;
import com.google.android.gms.ads.InterstitialAd;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.FileUtils;
import com.quaroza.baselib.util.Logger;
import com.quaroza.baselib.util.ToastUtils;
import com.quaroza.baselib.util.VideoFileUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.util.AnalyticsTracker;
import com.nuovideplayer.UniversalMediaController;
import com.nuovideplayer.UniversalVideoView;

public class VideoPlayerActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * Intent extras for the path to play and for the title shown in the controller.
     */
    public static final String EXTRA_VIDEO_PATH = "VIDEO_PATH";
    public static final String EXTRA_VIDEO_NAME = "VIDEO_NAME";

    private static final String TAG = "VideoPlayerActivity";
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    UniversalVideoView videoView;
    UniversalMediaController mediaController;
    View videoLayout;

    /**
     * Either an absolute file path or a URI string; LayoutUpdateRunnable tells them apart by a
     * leading slash.
     */
    String videoPath;

    /**
     * Milliseconds into the video, captured in onPause and saved in the instance state; zero means
     * start from the beginning.
     */
    private int seekPosition;
    /**
     * Set by LayoutUpdateRunnable and reused to restore the inline height after fullscreen.
     */
    int videoHeight;

    /**
     * Mirrors the video view's fullscreen state so that Back can leave fullscreen first.
     */
    private boolean fullscreen;

    /**
     * Stays null for VIP users; each use in these classes checks for null.
     */
    InterstitialAd interstitialAd;
    boolean adLoaded;

    /**
     * Set only for a path recognised as a crypto video, and used only by the log in onDestroy.
     */
    private boolean isEncryptedVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.video_player_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // translucent status bar
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
        }

        Intent intent = getIntent();
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH);

        // A null or empty path ends the activity before any view is looked up.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtils.showToast("No video found");
            finish();
            return;
        } else {
            // The classification only logs and sets the flag, so unknown and temp files still go
            // on to play.
            if (VideoFileUtils.isNormalVideo(videoPath)) {
                Logger.log(TAG, "Ready to play a normal video : " + videoPath);

            } else if (VideoFileUtils.isCryptoVideo(videoPath)) {
                Logger.log(TAG, "Ready to play a crypto video : " + videoPath);
                isEncryptedVideo = true;

            } else {
                if(!videoPath.contains("_temp_")) {
                    Logger.log(TAG, "Ready to play a unknown video : " + videoPath + ", header: "
                            + FileUtils.getFileHeader(videoPath));

                } else {
                    Logger.log(TAG, "Ready to play a temp video : " + videoPath + ", header: "
                            + FileUtils.getFileHeader(videoPath));
                }
            }
        }

        videoLayout = findViewById(R.id.video_layout);
        videoView = findViewById(R.id.videoView);
        mediaController = findViewById(R.id.media_controller);
        mediaController.setTitle(intent.getStringExtra(EXTRA_VIDEO_NAME));
        videoView.setMediaController(mediaController);

        videoView.setVideoViewCallback(this);
        videoView.setOnCompletionListener(new CompletionListener(this));
        // A recreated activity picks up the position saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        }
        // Playback starts here; the same method runs again when an ad is closed.
        resumePlayback();

        // Ads are set up only when the cached subscription status is not VIP.
        if (!SubscriptionStatus.getVipCache()) {
            interstitialAd = new InterstitialAd(ContextHolder.getContext());
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.setImmersiveMode(true);
            interstitialAd.setAdListener(new AdLoadListener(this));
        }

        AnalyticsTracker.getInstance().logFields("feature", "videoplayer", "play");

        // Handler() binds to the main thread here, so the layout update and ad request run on it
        // after 500 ms.
        new Handler().postDelayed(new AdRequestRunnable(this), 500);
    }

    /**
     * Does nothing if the video is already playing. Otherwise it seeks to any saved position and
     * then starts, so a pause at 42 000 ms resumes at 42 000 ms.
     */
    final void resumePlayback() {
        if (videoView.isPlaying()) {
            return;
        }
        if (seekPosition > 0) {
            videoView.seekTo(seekPosition);
        }

        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // The position is captured only while playing, so pausing an already paused video keeps
        // the earlier saved point.
        if (videoView != null && videoView.isPlaying()) {
            seekPosition = videoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + seekPosition);
            videoView.pause();
        }
    }

    /**
     * Posting defers the update until the layout has been measured and its width is known.
     */
    private void scheduleLayoutUpdate() {
        videoLayout.post(new LayoutUpdateRunnable(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Position=" + videoView.getCurrentPosition());
        // Saves the position captured at pause, not the current position logged above.
        outState.putInt(SEEK_POSITION_KEY, seekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate's resumePlayback, which already read the restored position.
        seekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + seekPosition);
    }

    /**
     * Fullscreen makes the layout fill its parent; leaving it restores the height computed by
     * LayoutUpdateRunnable.
     */
    @Override
    public final void onFullscreenChanged(boolean isFullscreen) {
        fullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoLayout.setLayoutParams(layoutParams);

        } else {
            ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.videoHeight;
            videoLayout.setLayoutParams(layoutParams);
        }

        // The action bar is hidden while in fullscreen and shown otherwise.
        showActionBar(!isFullscreen);
    }

    private void showActionBar(boolean show) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    @Override
    public final void onVideoPaused() {
        Log.d(TAG, "onPause UniversalVideoView callback");
    }

    @Override
    public final void onVideoStarted() {
        Log.d(TAG, "onStart UniversalVideoView callback");
    }

    @Override
    public final void onBufferingStarted() {
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public final void onBufferingEnded() {
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, and only a second Back closes the activity.
        if (this.fullscreen) {
            videoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // For a crypto video this step only writes a log entry.
        if (isEncryptedVideo) {
            Logger.log("Encrypt", "video player convert revert " + videoPath);

        }
    }

}
