/*
 * Implements the baselib HostProxy hooks. getCurrentUser returns the process name, and getVersion
 * labels the process: "uip" for main, checked first, then "servicep", then "default". logEvent
 * forwards to AnalyticsTracker, checkPermission logs its arguments and returns true, and
 * isLoggedIn returns false.
 */
package com.velmetor.cleaner.host;

import com.quaroza.baselib.HostProxy;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.monitor.ProcessUtils;
import com.velmetor.cleaner.util.AnalyticsTracker;

public final class PlatformBridge implements HostProxy {
    @Override
    public final String getCurrentUser() {
        return ProcessUtils.getProcessName();
    }

    @Override
    public final String getVersion() {
        if (ProcessUtils.isMainProcess()) {
            return "uip";
        }
        if (ProcessUtils.isProtectProcess()) {
            return "servicep";
        }
        return "default";
    }

    @Override
    public final void logEvent(String category, String action, String label) {
        AnalyticsTracker.getInstance().logFields(category, action, label);
    }

    @Override
    public final boolean checkPermission(String permission, String feature) {
        HostProxyManager.checkHostProxy();
        Logger.log(permission, feature);
        return true;
    }

    @Override
    public final boolean isLoggedIn() {
        return false;
    }
}
