/*
 * Stores each animated float as the ripple radius and requests a throttled redraw. Of the three
 * listeners startExpand attaches, this is the only one that redraws.
 */
package com.pelvivel.base.ui.ripple;

import android.animation.ValueAnimator;

final class RadiusListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleController owner;

    RadiusListener(RippleController controller) {
        owner = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        owner.radius = value;
        owner.invalidator.invalidate(false);
    }
}
