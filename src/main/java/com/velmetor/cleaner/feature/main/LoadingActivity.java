/*
 * Splash screen that holds startup until storage permission is held. onCreate shows the app name
 * and calls checkPermission, which either runs initAsync or shows a dialog whose buttons finish
 * the screen or request permission again. Results return through onRequestPermissionsResult (code
 * 321) or onActivityResult (code 1025), which re-check, re-request or continue to initAsync.
 * initAsync posts one task that starts MonitorService, checks the host proxy and runs
 * LaunchMainRunnable.
 */
package com.velmetor.cleaner.feature.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.base.commons.BaseActivity;
import com.quaroza.baselib.component.WorkThread;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.PermissionRequestUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.monitor.MonitorService;

import java.util.Locale;

public class LoadingActivity extends BaseActivity {

    /**
     * Becomes true only through onLoadingDone.
     */
    private boolean initialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams lps = getWindow().getAttributes();
            // ORs in the translucent-status flag while keeping the existing flags; only on KitKat
            // (API 19) and later, where the flag exists.
            lps.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | lps.flags;
        }

        // 显示文字
        final TextView descTxt = findViewById(R.id.center_desc);
        // Locale.US keeps the upper-casing independent of the device locale, e.g. the Turkish
        // dotted i.
        descTxt.setText(getString(R.string.app_name).toUpperCase(Locale.US));

        checkPermission();
    }

    /**
     * Central step of the permission loop: every re-check ends here, so a grant at any point leads
     * to initAsync.
     */
    private void checkPermission() {
        if (!PermissionRequestUtils.hasPermission(this)) {
            showPermissionDialog();
        } else {
            initAsync();
        }
    }

    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.feature_request_storage_permission_msg);
        builder.setNegativeButton(R.string.public_no, new FinishOnClickListener(this));
        builder.setPositiveButton(R.string.common_ok, new PermissionRetryListener(this));
        // Avoids showing a dialog window on an activity that is already going away.
        if (!isFinishing()) {
            builder.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1025 is handled; the result code and data are ignored, and permission is
        // checked again directly.
        if (requestCode == 1025) {
            checkPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 321: storage permission request
        if (requestCode == 321) {
            // Below Android M (API 23) there are no runtime permissions, so a 321 result is
            // ignored there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // With no entries, index 0 can't be read, so permission is re-checked instead.
                if (grantResults.length == 0) {
                    checkPermission();
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Only the first entry is read; on denial the request is made again, and
                    // LoadingPermissionCallback finishes the screen if that one fails too.
                    PermissionRequestUtils.requestPermission(this, new LoadingPermissionCallback(this));
                } else {
                    initAsync();
                }
            }
        }
    }


    /**
     * Starts MonitorService through an explicit component intent, then runs the host proxy check.
     */
    private void startMonitor() {
        final Intent monitorIntent = new Intent();
        monitorIntent.setClass(LoadingActivity.this, MonitorService.class);
        startService(monitorIntent);
        HostProxyManager.checkHostProxy();
    }

    /**
     * Called by LaunchMainRunnable once MainActivity has been started.
     */
    static void onLoadingDone(LoadingActivity activity) {
        activity.initialized = true;
    }

    /**
     * Package-private so the permission callbacks can call it; reached from checkPermission,
     * onRequestPermissionsResult and both callbacks once permission is confirmed.
     */
    final void initAsync() {
        Log.d("PermissionRequestUtils", "async init");
        // The monitor start and LaunchMainRunnable run in one posted task, so the service is
        // requested before this screen is left.
        WorkThread.postToFront(new Runnable() {
            @Override
            public void run() {
                startMonitor();
                // Opens MainActivity, records the first launch and finishes this screen.
                new LaunchMainRunnable(LoadingActivity.this).run();
            }
        });
    }
}
