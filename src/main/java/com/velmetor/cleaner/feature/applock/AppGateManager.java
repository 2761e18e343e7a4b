/*
 * Process-wide singleton that puts AppGateActivity in front of locked apps. After
 * registerForegroundListener, AppMonitor reports each foreground package to ForegroundAppListener.
 * That listener starts the gate for any package LockedAppManager reports as locked that is not in
 * unlockedPackages. AppGatePinCallback adds the package to that list after a successful unlock. It
 * stays there until clearUnlockedPackages runs or, under lock type 1, until another app comes to
 * the front. Access to the list is guarded by synchronizing on the list itself.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Intent;
import android.text.TextUtils;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.IntentUtils;
import com.velmetor.cleaner.feature.applock.data.LockedAppManager;
import com.velmetor.cleaner.monitor.AppMonitor;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.util.ArrayList;

public class AppGateManager {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppGateManager instance;
    private ForegroundAppListener foregroundListener;
    private ArrayList<String> unlockedPackages = new ArrayList<>();
    /**
     * Set to the package whose gate was just launched, before any PIN is entered.
     */
    private String lastUnlockedPkg;

    private AppGateManager() {}

    public static AppGateManager getInstance() {
        if (instance == null) {
            synchronized (AppGateManager.class) {
                if (instance == null) {
                    instance = new AppGateManager();
                }
            }
        }
        return instance;
    }

    private static void startGateForPkg(String pkg) {
        Intent gateIntent = new Intent(NuoApplication.getAppContext(),
                AppGateActivity.class);
        gateIntent.putExtra("launchPkgName", pkg);
        gateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivitySafely(NuoApplication.getAppContext(), gateIntent);
    }

    /**
     * Duplicates are kept, and the listener's remove(Object) drops one occurrence per call.
     */
    public final void addUnlockedPackage(String pkg) {
        synchronized (unlockedPackages) {
            unlockedPackages.add(pkg);
        }
    }

    public final void clearUnlockedPackages() {
        synchronized (unlockedPackages) {
            unlockedPackages.clear();
        }
    }

    /**
     * Each call builds and adds a new listener; unregisterForegroundListener removes only the one
     * from the latest call.
     */
    public final void registerForegroundListener() {
        foregroundListener = new ForegroundAppListener();
        AppMonitor.getInstance().addListener(foregroundListener);
    }

    public final void unregisterForegroundListener() {
        if (foregroundListener != null) {
            AppMonitor.getInstance().removeListener(foregroundListener);
        }
    }

    /**
     * Started from the application context, so FLAG_ACTIVITY_NEW_TASK is required to launch an
     * activity.
     */
    static void launchGate(String pkg) {
        Intent gateIntent = new Intent(NuoApplication.getAppContext(),
                AppGateActivity.class);
        gateIntent.putExtra("launchPkgName", pkg);
        gateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.startActivitySafely(NuoApplication.getAppContext(), gateIntent);
    }

    private final class ForegroundAppListener implements AppMonitor.ForegroundListener {
        private ForegroundAppListener() { }

        @Override
        public final void onForegroundChanged(String pkg) {
            if (TextUtils.isEmpty(pkg)) {
                return;
            }
            // lock type 1: an unlocked app is locked again once another app comes to the front
            if (AppPreferences.Settings2.AppLock.getLockType() == 1
                    && !TextUtils.isEmpty(lastUnlockedPkg)
                    && !lastUnlockedPkg.equals(pkg)) {
                // Example under lock type 1: A was gated and unlocked, and lastUnlockedPkg is A. B
                // comes up, so A is removed from the list, and B gets a gate if it is locked and
                // not yet unlocked. Returning to A later shows A's gate again.
                synchronized (unlockedPackages) {
                    unlockedPackages.remove(lastUnlockedPkg);
                }
            }
            if (LockedAppManager.getInstance().isLocked(pkg)) {
                synchronized (unlockedPackages) {
                    // A package already in the list passes without a gate, so an unlocked app can
                    // change windows freely.
                    if (!unlockedPackages.contains(pkg)) {
                        HostProxyManager.checkHostProxy();
                        launchGate(pkg);
                        lastUnlockedPkg = pkg;
                    }
                }
            }
        }

    }
}
