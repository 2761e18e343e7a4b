/*
 * Runnable posted by CleanCompletionListener that stops the listener's BoostService once the delay
 * has passed.
 */
package com.velmetor.cleaner.feature.memory;

final class StopServiceTask implements Runnable {
    final CleanCompletionListener listener;

    StopServiceTask(final CleanCompletionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.service.stopSelf();
    }
}
