package com.base.commons;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. Binds the screen's _ViewBinding class, if it has one, once the content
 * view is set, and calls onExit when the screen finishes.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        onExit();
        super.finish();
    }

    /**
     * Runs as the screen finishes, by back or by finish(); overriders call super.
     */
    protected void onExit() {
    }
}
