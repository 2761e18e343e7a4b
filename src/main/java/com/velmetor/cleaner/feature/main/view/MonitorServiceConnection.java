/*
 * Receives the binder from ServiceBinder, converts it into the notification monitor proxy stored
 * on the fragment, and refreshes the red dot; connect failures and disconnects are ignored.
 */
package com.velmetor.cleaner.feature.main.view;

import android.os.IBinder;

import com.velmetor.cleaner.ipc.ServiceBinder;
import com.velmetor.cleaner.ipc.aidl.INotificationData;

final class MonitorServiceConnection implements ServiceBinder.ConnectionListener {
    final HomeFragment homeFragment;

    MonitorServiceConnection(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onBinderReceived(IBinder binder) {
        homeFragment.monitor = INotificationData.Stub.asInterface(binder);
        // The stub returns null for a null binder, and this turns that into a RuntimeException
        // instead of leaving monitor unset.
        if (homeFragment.monitor == null) {
            throw new RuntimeException("Can not connect to server");
        } else {
            homeFragment.updateRedDot();
        }
    }

    @Override
    public final void onConnectFailed() {
    }

    @Override
    public final void onDisconnected() {
    }
}
