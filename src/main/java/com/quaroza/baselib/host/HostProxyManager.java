/*
 * Keeps the host-supplied HostProxy in one static field and gives null-tolerant access to it.
 * checkHostProxy logs an error and returns false when no proxy is set, and checkPermission answers
 * false instead of calling through a null proxy.
 */
package com.quaroza.baselib.host;

import android.util.Log;

import com.quaroza.baselib.HostProxy;

public final class HostProxyManager {

    public static final int VERSION = 1;
    private static HostProxy hostProxy;

    public static void setHostProxy(HostProxy hostProxy) {
        HostProxyManager.hostProxy = hostProxy;
    }

    public static HostProxy getHostProxy() {
        return hostProxy;
    }

    public static boolean checkHostProxy() {
        if (hostProxy != null) {
            return true;
        }
        Log.e("BaseLib", "IHostProxy is null");
        return false;
    }

    public static boolean checkPermission(String s, String pkg) {
        if (hostProxy != null) {
            return hostProxy.checkPermission(s, pkg);
        }
        return false;
    }

}
