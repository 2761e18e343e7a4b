/*
 * Does the home screen's startup work, which HomeFragment posts to WorkThread: it binds the
 * notification monitor service, creates the launcher shortcut the first time, and may offer an
 * update dialog before logging entry to the main screen. The bind result arrives later through
 * MonitorServiceConnection.
 */
package com.velmetor.cleaner.feature.main.view;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.shortcut.ShortcutHelper;
import com.velmetor.cleaner.ipc.aidl.INotificationData;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.util.AnalyticsTracker;

final class StartupTask implements Runnable {
    final HomeFragment homeFragment;

    StartupTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setClass(NuoApplication.getAppContext(), MonitorService.class);
            homeFragment.monitorConnector.bindToService(INotificationData.class.getName(), new MonitorServiceConnection(homeFragment));
        }
        // The shortcut flag is saved after creation, so later starts skip this step.
        if (!AppPreferences.Settings2.UserState.hasCreateShortcut()) {
            ShortcutHelper.createShortcut(homeFragment.getActivity(), homeFragment.getString(R.string.app_name), R.mipmap.ic_launcher, 0);
            AppPreferences.Settings2.UserState.markCreateShortcut();
        }
        Intent intent = homeFragment.activity.getIntent();
        // Every condition must hold: a launch intent whose source_from extra is 0 or absent, a
        // password question set or its dialog shown at least three times, more than six days
        // (518400000 ms) since the last update check, and a cloud version newer than the app.
        if (intent != null && intent.getIntExtra("source_from", 0) == 0 && (!TextUtils.isEmpty(AppPreferences.Settings2.Security.getPsdQuestion()) || AppPreferences.Settings2.Security.getQuestionDialogShowCount() >= 3) && System.currentTimeMillis() - AppPreferences.Settings2.UserState.getLastCheckUpdateTime() > 518400000L && homeFragment.isUpdateAvailable()) {
            homeFragment.showUpdateDialog();
        }
        Logger.log("Main", "Enter App Main");
        AnalyticsTracker.UiActive.logActive();
    }
}
