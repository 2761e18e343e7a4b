package com.velmetor.cleaner.monitor;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.velmetor.cleaner.feature.applock.AppGateManager;
import com.velmetor.cleaner.ipc.BinderRegistry;
import com.velmetor.cleaner.monitor.receivers.InstallReceiver;
import com.velmetor.cleaner.monitor.receivers.ScreenReceiver;

/**
 * Background service of the :protect process. Screens bind it through ServiceBinder and get a
 * BinderRegistry, from which they fetch the binder of the interface they name. It also follows the
 * screen state for the app monitor, and has the app lock's gate follow the foreground app.
 */
public class MonitorService extends Service {
    private ScreenReceiver screenReceiver;
    private InstallReceiver installReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen on/off is only sent to receivers registered at run time.
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
        // Package broadcasts reach a manifest receiver only before Android 8.
        installReceiver = new InstallReceiver();
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme("package");
        registerReceiver(installReceiver, packageFilter);
        AppGateManager.getInstance().registerForegroundListener();
        AppMonitor.getInstance().scheduleCheck();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started by the loading screen, the home screen and the watchdog; kept running.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BinderRegistry();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppGateManager.getInstance().unregisterForegroundListener();
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
        }
    }
}
