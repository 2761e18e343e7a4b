// Stand-in for UniversalVideoView (renamed here; the library is not served): the platform
// VideoView with the callback and fullscreen switch the player screen calls. Fullscreen only
// reports the change; the screen resizes its own layout.
package com.nuovideplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    /**
     * Player events as the player screen receives them.
     */
    public interface VideoViewCallback {
        void onFullscreenChanged(boolean isFullscreen);

        void onVideoPaused();

        void onVideoStarted();

        void onBufferingStarted();

        void onBufferingEnded();
    }

    private VideoViewCallback callback;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaController(UniversalMediaController controller) {
        super.setMediaController(controller.getController(this));
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setFullscreen(boolean fullscreen) {
        if (callback != null) {
            callback.onFullscreenChanged(fullscreen);
        }
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) {
            callback.onVideoStarted();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) {
            callback.onVideoPaused();
        }
    }
}
