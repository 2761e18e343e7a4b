package com.velmetor.cleaner.ipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.velmetor.cleaner.ipc.aidl.IIPCBinderProxy;

@SuppressWarnings("unused")
final class ServiceConnectionAdapter implements ServiceConnection {
    final ServiceBinder owner;
    final ServiceBinder.ConnectionListener listener;
    final String serviceName;

    ServiceConnectionAdapter(ServiceBinder serviceBinder, ServiceBinder.ConnectionListener listener, String serviceName) {
        this.owner = serviceBinder;
        this.listener = listener;
        this.serviceName = serviceName;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        ServiceBinder serviceBinder = owner;
        // Stored before the listener check so the owner keeps the proxy even when no listener was
        // given.
        serviceBinder.remoteBinder = IIPCBinderProxy.Stub.asInterface(service);
        // Now ask for a specific service
        if (listener == null || serviceBinder.remoteBinder == null) {
            return;
        }

        try {
            IBinder binder = serviceBinder.remoteBinder.fetchBinder(serviceName);
            // A null binder, returned for a name the registry does not know, is reported as a
            // failed connection.
            if (binder != null) {
                listener.onBinderReceived(binder);
            } else {
                listener.onConnectFailed();
            }
        } catch (RemoteException e) {
            // A failed remote call is logged and reported to the listener.
            e.printStackTrace();
            listener.onConnectFailed();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
