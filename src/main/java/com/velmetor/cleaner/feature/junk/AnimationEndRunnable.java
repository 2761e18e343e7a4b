/*
 * Deferred final step of the cleaning animation: when run, it calls startResultPageIfReady on the
 * activity its listener holds.
 */
package com.velmetor.cleaner.feature.junk;

final class AnimationEndRunnable implements Runnable {
    final JunkCleanAnimationListener parent;
    AnimationEndRunnable(final JunkCleanAnimationListener parent) {
        this.parent = parent;
    }
    
    @Override
    public final void run() {
        this.parent.activity.startResultPageIfReady();
    }
}
