/*
 * Reuses LoadingActivity unchanged; onCreate only runs the parent's loading and permission flow.
 */
package com.velmetor.cleaner.feature.main;

import android.os.Bundle;

public class FakeLoadingActivity extends LoadingActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
