/*
 * A Runnable that shows a long toast for a fixed context and message when run, then calls
 * HostProxyManager.checkHostProxy. Any exception from either call is logged and swallowed.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.widget.Toast;

import com.quaroza.baselib.host.HostProxyManager;

final class ToastTask implements Runnable {
    final Context context;
    final String message;

    ToastTask(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            // A Toast must be created on a thread with a Looper, which is why ToastUtils posts
            // this task to the main thread.
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            HostProxyManager.checkHostProxy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
