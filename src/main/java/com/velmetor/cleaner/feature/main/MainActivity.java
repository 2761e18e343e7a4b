/*
 * Main screen that hands its work to a MainController: onCreate inflates the layout, binds the
 * controller to this activity and starts it, and onDestroy releases it once created.
 */
package com.velmetor.cleaner.feature.main;

import android.os.Bundle;

import com.base.MainController;
import com.base.commons.BaseActivity;
import com.velmetor.cleaner.R;

public class MainActivity extends BaseActivity {

    private MainController controller;

    /**
     * Intent extra key for the launch source; SOURCE_DEFAULT and SOURCE_OTHER are the values
     * defined for it.
     */
    public static final String SOURCE_FROM_KEY = "source_from";
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_OTHER = 1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        controller = new MainController();
        controller.bind(this);
        controller.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.release();
        }
    }
}
