/*
 * Base broadcast receiver that splits each broadcast into two steps. The final onReceive runs the
 * subclass's handleIntent on the thread that delivered the broadcast. It then queues the same
 * intent to handleIntentInBackground on LowPriorityWorkThread through a ReceiverTask.
 */
package com.quaroza.baselib.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quaroza.baselib.host.HostProxyManager;

public abstract class NBaseReceiver extends BroadcastReceiver {

    private static final String RECEIVER_TAG = "NBaseReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        long begin = System.currentTimeMillis();
        handleIntent(intent);
        HostProxyManager.checkHostProxy();
        // Logs only when the synchronous part, including checkHostProxy, took more than 100 ms;
        // for example, 150 ms logs "<class> 150ms, <action>".
        if (System.currentTimeMillis() - begin > 100 && intent != null) {
            Log.d(RECEIVER_TAG, getClass().getName() + " " + (System.currentTimeMillis() - begin)
                    + "ms, " + intent.getAction());
        }
        LowPriorityWorkThread.post(new ReceiverTask(this, context, intent));
    }

    public abstract void handleIntent(Intent intent);

    public abstract void handleIntentInBackground(Intent intent);
}
