package com.base;

import androidx.fragment.app.FragmentManager;

import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.main.MainActivity;
import com.velmetor.cleaner.feature.main.view.MainContainerFragment;

/**
 * Controller of the main screen, tied to one MainActivity between bind and release. start() puts
 * the tab container into the activity's main_container.
 */
public final class MainController {
    private MainActivity activity;

    public MainController() {
    }

    public final void bind(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after setContentView. After a recreation the fragment manager has already restored the
     * tab container, so it is added only when the container is empty.
     */
    public final void start() {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentById(R.id.main_container) == null) {
            manager.beginTransaction().add(R.id.main_container, new MainContainerFragment())
                    .commit();
        }
    }

    /**
     * Called from onDestroy; drops the activity so the controller holds no finished screen.
     */
    public final void release() {
        this.activity = null;
    }
}
