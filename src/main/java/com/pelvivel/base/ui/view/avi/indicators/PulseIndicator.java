package com.pelvivel.base.ui.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Type 1: one filled circle that shrinks and grows back, 0.75 s per beat.
 */
public class PulseIndicator extends Indicator {
    private float scale = 1.0F;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0F;
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius * scale, paint);
    }

    @Override
    protected List<ValueAnimator> createAnimators() {
        List<ValueAnimator> animators = new ArrayList<>();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.3F, 1.0F);
        animator.setDuration(750L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animators.add(animator);
        return animators;
    }

    @Override
    protected void onValue(float value) {
        scale = value;
    }
}
