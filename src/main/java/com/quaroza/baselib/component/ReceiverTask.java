/*
 * Runnable queued by NBaseReceiver.onReceive; when the low-priority work thread runs it, it calls
 * the receiver's handleIntentInBackground with the broadcast intent.
 */
package com.quaroza.baselib.component;

import android.content.Context;
import android.content.Intent;

final class ReceiverTask implements Runnable {

    final NBaseReceiver receiver;
    final Context context;
    final Intent intent;

    ReceiverTask(NBaseReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        receiver.handleIntentInBackground(intent);
    }
}
