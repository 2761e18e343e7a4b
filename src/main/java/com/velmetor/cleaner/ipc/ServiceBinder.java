/*
 * Binds to MonitorService through the application context. Once connected,
 * ServiceConnectionAdapter asks the service for the binder registered under serviceName and
 * reports the outcome to the listener.
 */
package com.velmetor.cleaner.ipc;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velmetor.cleaner.ipc.aidl.IIPCBinderProxy;
import com.velmetor.cleaner.monitor.MonitorService;
import com.velmetor.cleaner.monitor.NuoApplication;

/**
 * Bind to different services by using IIPCBinderProxy. It would be used by clients that want to bind service.
 */
public final class ServiceBinder {
    /**
     * Package-private so ServiceConnectionAdapter can store the connected proxy here.
     */
    IIPCBinderProxy remoteBinder;
    private ServiceConnection connection;
    private boolean bound;

    public final void bindToService(String serviceName, ConnectionListener listener) {
        Intent intent = new Intent();
        intent.setClass(NuoApplication.getAppContext(), MonitorService.class);
        connection = new ServiceConnectionAdapter(this, listener, serviceName);
        // bound records whether bindService accepted the request; the same connection object is
        // needed later to unbind.
        bound = NuoApplication.getAppContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public final void unbindFromService() {
        // Skipping when not bound avoids calling unbindService on a connection the system never
        // accepted; resetting the flag makes a second call a no-op.
        if (bound) {
            NuoApplication.getAppContext().unbindService(connection);
            bound = false;
        }
    }

    public interface ConnectionListener {
        void onBinderReceived(IBinder binder);

        void onConnectFailed();

        void onDisconnected();
    }

}
