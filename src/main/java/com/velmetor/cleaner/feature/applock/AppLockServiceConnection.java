/*
 * Receives the app-lock service binder for AppLockMainActivity and stores it as the activity's
 * IAppLockCtrl. Only after that does it build the adapters, so they get the live service. A null
 * interface throws; connection failure and disconnect leave the activity's field unchanged.
 */
package com.velmetor.cleaner.feature.applock;

import android.os.IBinder;

import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;

final class AppLockServiceConnection
    implements ServiceBinder.ConnectionListener
{
    final AppLockMainActivity activity;

    AppLockServiceConnection(AppLockMainActivity applockmainactivity)
    {
        activity = applockmainactivity;
    }

    @Override
    public final void onBinderReceived(IBinder ibinder)
    {
        activity.lockRecordStore = IAppLockCtrl.Stub.asInterface(ibinder);
        if(activity.lockRecordStore == null)
        {
            throw new RuntimeException("Can not connect to server");
        } else
        {
            activity.setupAdapters();
            return;
        }
    }

    @Override
    public final void onConnectFailed()
    {
    }

    @Override
    public final void onDisconnected()
    {
    }
}
