/*
 * Serves per-feature binders behind a single IIPCBinderProxy: a caller names an AIDL interface and
 * gets back the binder that implements it, or null when the name is not registered or the class
 * cannot be built.
 */
package com.velmetor.cleaner.ipc;

import android.os.IBinder;

import androidx.collection.ArrayMap;

import com.velmetor.cleaner.feature.applock.AppLockServiceStub;
import com.velmetor.cleaner.feature.tools.notification.data.NotificationCache;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;
import com.velmetor.cleaner.ipc.aidl.IIPCBinderProxy;
import com.velmetor.cleaner.ipc.aidl.INotificationData;

import java.util.Map;

@SuppressWarnings("unused")
public final class BinderRegistry extends IIPCBinderProxy.Stub {
    /**
     * Keys are interface class names, which callers pass as the name to fetchBinder.
     */
    private static Map<String, Class<?>> classMap = new ArrayMap<>();

    static {
        classMap.put(IAppLockCtrl.class.getName(), AppLockServiceStub.class);
        classMap.put(INotificationData.class.getName(), NotificationCache.class);
    }

    @Override
    public final IBinder fetchBinder(String name) {
        Class<?> clazz = classMap.get(name);
        if (clazz != null) {
            try {
                // NotificationCache is returned as its shared instance. Every other registered
                // class, here AppLockServiceStub, is created afresh on each call and needs an
                // accessible no-argument constructor.
                if (clazz == NotificationCache.class) {
                    return NotificationCache.getInstance();
                }
                return (IBinder) clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
