package com.pelvivel.base.ui.ripple;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * After the press highlight, grows the circle slowly while the finger stays down.
 */
final class PulseEndListener implements Animator.AnimatorListener {
    final RippleController owner;

    PulseEndListener(RippleController controller) {
        owner = controller;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A release cancels the pulse, which also ends it; touchCancelled is already set then, so
        // the hold growth starts only while the gesture lasts.
        if (owner.touchCancelled) {
            return;
        }
        // release() shortens its expand by the part of this growth already done.
        owner.radiusAnimator = ValueAnimator.ofFloat(owner.radius, owner.maxRadius)
                .setDuration(owner.holdDuration);
        owner.radiusAnimator.setInterpolator(new LinearInterpolator());
        owner.radiusAnimator.addUpdateListener(new RadiusListener(owner));
        owner.radiusAnimator.start();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
