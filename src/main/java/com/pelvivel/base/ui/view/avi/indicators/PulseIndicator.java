/*
 * Draws a filled circle centred in the target view, its radius half the shorter side times scale,
 * which the repeating animator sets through onValue.
 */
package com.pelvivel.base.ui.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Type 1: one filled circle that shrinks and grows back, 0.75 s per beat.
 */
public class PulseIndicator extends Indicator {
    private float scale = 1.0F;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // For a 200 x 100 target the radius is 50, so at the smallest scale, 0.3, the circle's
        // radius is 15.
        float radius = Math.min(getWidth(), getHeight()) / 2.0F;
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius * scale, paint);
    }

    @Override
    protected ValueAnimator createAnimator() {
        return repeating(750L, 1.0F, 0.3F, 1.0F);
    }

    @Override
    protected void onValue(float value) {
        scale = value;
    }
}
