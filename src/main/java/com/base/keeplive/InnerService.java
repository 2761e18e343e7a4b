package com.base.keeplive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Helper service of KeepAliveManager: once started it goes to the foreground with the same
 * notification id and then stops itself.
 */
public class InnerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KeepAliveManager.keepAlive(this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
