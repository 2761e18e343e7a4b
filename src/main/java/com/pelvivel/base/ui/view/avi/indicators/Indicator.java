package com.pelvivel.base.ui.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * One animation drawn into a target view. Subclasses create their repeating float animator, keep
 * the current value and draw the frame; every update redraws the target.
 */
public abstract class Indicator implements ValueAnimator.AnimatorUpdateListener {
    private View target;
    private ValueAnimator animator;

    public void setTarget(View target) {
        this.target = target;
    }

    protected final int getWidth() {
        return target.getWidth();
    }

    protected final int getHeight() {
        return target.getHeight();
    }

    public abstract void draw(Canvas canvas, Paint paint);

    /**
     * The animator to run; it repeats until stop.
     */
    protected abstract ValueAnimator createAnimator();

    /**
     * An animator through the given values that repeats for ever, each round taking the duration.
     */
    protected static ValueAnimator repeating(long duration, float... values) {
        ValueAnimator animator = ValueAnimator.ofFloat(values);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }

    protected abstract void onValue(float value);

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        onValue((Float) animation.getAnimatedValue());
        target.invalidate();
    }

    public void start() {
        animator = createAnimator();
        animator.addUpdateListener(this);
        animator.start();
    }

    /**
     * Cancels the animator, so the last drawn frame stays and no further redraw is asked for.
     */
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
