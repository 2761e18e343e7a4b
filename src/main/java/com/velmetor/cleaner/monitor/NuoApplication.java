package com.velmetor.cleaner.monitor;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.hook.BinderHook;
import com.velmetor.cleaner.host.PlatformBridge;

/**
 * The application of both processes. It sets the process role before any preference or database
 * use, then hands the app context to the base library and registers the host proxy.
 */
public class NuoApplication extends Application {
    private static NuoApplication instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static ApplicationInfo getAppInfo() {
        return instance.getApplicationInfo();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHolder.init(this, getApplicationInfo());
        ProcessUtils.initProcessState();
        HostProxyManager.setHostProxy(new PlatformBridge());
        new Thread(new AppStartTask(this)).start();
    }

    /**
     * Runs off the main thread at start.
     */
    void onAppStarted() {
        BinderHook.install();
    }
}
