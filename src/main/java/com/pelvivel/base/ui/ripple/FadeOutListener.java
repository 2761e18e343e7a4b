/*
 * Reacts to the controller's fade-out animation. On start it stops the pulse, hides the primary
 * paint and, when sendClick is set, schedules the click message. On end it forces a final redraw.
 */
package com.pelvivel.base.ui.ripple;

import android.animation.Animator;

final class FadeOutListener implements Animator.AnimatorListener {
    final RippleController controller;
    final boolean sendClick;

    FadeOutListener(RippleController controller, boolean flag) {
        this.controller = controller;
        sendClick = flag;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (controller.pulseAnimator != null) {
            controller.pulseAnimator.cancel();
        }
        controller.primaryPaint.setAlpha(0);
        controller.invalidator.invalidate(false);
        // Removing any pending message 0 first keeps repeated releases from delivering two clicks.
        // The delay is zero when skipClickDelay is set, otherwise clickDelay.
        if (sendClick) {
            controller.clickHandler.removeMessages(0);
            controller.clickHandler.sendEmptyMessageDelayed(0,
                    controller.skipClickDelay ? 0L : controller.clickDelay);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Forced so the last frame is drawn even if it falls inside the throttle window of the
        // previous update.
        controller.invalidator.invalidate(true);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
