/*
 * Holds five private trigger methods. Each one only calls HostProxyManager.checkHostProxy, so they
 * differ in name but behave the same.
 */
package com.quaroza.baselib.util;

import com.quaroza.baselib.host.HostProxyManager;

public final class LogBootstrap {

    private static final String LOG_TAG = "NLog";

    private static void triggerStartup() {
        HostProxyManager.checkHostProxy();
    }

    private static void triggerUpload() {
        HostProxyManager.checkHostProxy();
    }

    private static void triggerSync() {
        HostProxyManager.checkHostProxy();
    }

    private static void triggerCleanup() {
        HostProxyManager.checkHostProxy();
    }

    private static void triggerRefresh() {
        HostProxyManager.checkHostProxy();
    }
}
