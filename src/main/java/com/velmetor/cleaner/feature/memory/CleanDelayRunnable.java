/*
 * Posted when the cleaning animation ends; opens the activity's result page with the start time
 * held by the listener.
 */
package com.velmetor.cleaner.feature.memory;

final class CleanDelayRunnable implements Runnable {
    final CleanAnimationListener listener;
    CleanDelayRunnable(CleanAnimationListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.openResultPage(listener.startTime);
    }
}
