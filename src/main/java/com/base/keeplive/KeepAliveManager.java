/*
 * Puts a Service into the foreground with notification id 1 and an empty Notification, then stops
 * the service if it is an InnerService on JELLY_BEAN_MR2 or later; the singleton holds no state,
 * and keepAlive is static.
 */
package com.base.keeplive;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

public class KeepAliveManager {
    private static volatile KeepAliveManager instance;

    /**
     * Double-checked locking, where the volatile field makes a fully constructed instance visible
     * to other threads.
     */
    public static KeepAliveManager getInstance() {
        if (instance == null) {
            synchronized (KeepAliveManager.class) {
                if (instance == null) {
                    instance = new KeepAliveManager();
                }
            }
        }
        return instance;
    }

    private KeepAliveManager() {
    }

    public static void keepAlive(Service service) {
        // Both branches make the same startForeground call, and only the newer-SDK branch goes on
        // to the InnerService check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // Any exception is only printed, so the service simply stays out of the
                // foreground.
                service.startForeground(1, new Notification());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                service.startForeground(1, new Notification());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //InnerService 启动前台后立即停止自身
            if (service instanceof InnerService) {
                service.stopSelf();
            }
        }
    }
}
