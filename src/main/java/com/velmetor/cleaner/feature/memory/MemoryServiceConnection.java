/*
 * Connects the activity to BoostService. On connect it stores the bound service, registers the
 * activity as its listener and asks the activity to rescan if ready.
 */
package com.velmetor.cleaner.feature.memory;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class MemoryServiceConnection implements ServiceConnection {
    final MemoryCleanActivity activity;
    MemoryServiceConnection(MemoryCleanActivity activity){
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.boostService = ((BoostService.LocalBinder)service).getService();
        activity.boostService.setListener(activity);
        activity.rescanIfReady();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The listener is cleared before the field is nulled, because this call needs the service
        // reference.
        activity.boostService.setListener(null);
        activity.boostService = null;
    }
}
