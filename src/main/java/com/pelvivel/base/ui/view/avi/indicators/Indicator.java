package com.pelvivel.base.ui.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One animation drawn into a target view. Subclasses create their float animators, keep the
 * current value and draw the frame; every update redraws the target.
 */
public abstract class Indicator implements ValueAnimator.AnimatorUpdateListener {
    private View target;
    private List<ValueAnimator> animators = new ArrayList<>();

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
     * The animators to run, each repeating until stop.
     */
    protected abstract List<ValueAnimator> createAnimators();

    protected abstract void onValue(float value);

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        onValue((Float) animation.getAnimatedValue());
        target.invalidate();
    }

    public void start() {
        animators = createAnimators();
        for (ValueAnimator animator : animators) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    /**
     * Cancels the animators, so the last drawn frame stays and no further redraw is asked for.
     */
    public void stop() {
        for (ValueAnimator animator : animators) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
