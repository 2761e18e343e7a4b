/*
 * Starts the press pulse, either after the tap timeout or directly from ACTION_UP. The pulse is a
 * 140 ms linear animation of the primary paint's alpha from pulseStartAlpha to pulseEndAlpha (70
 * to 255 by default), stored in pulseAnimator.
 */
package com.pelvivel.base.ui.ripple;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

final class PressRunnable implements Runnable {
    final RippleController owner;

    PressRunnable(RippleController controller) {
        owner = controller;
    }

    @Override
    public final void run() {
        // Cleared first so ACTION_UP, which checks pressed, does not start this pulse a second
        // time.
        owner.pressed = false;
        owner.pulseAnimator = ValueAnimator.ofInt(
                owner.pulseStartAlpha, owner.pulseEndAlpha)
                .setDuration(140L);
        owner.pulseAnimator.setInterpolator(new LinearInterpolator());
        owner.pulseAnimator.addUpdateListener(new PrimaryAlphaListener(owner));
        owner.pulseAnimator.addListener(new PulseEndListener(owner));
        owner.pulseAnimator.start();
    }
}
