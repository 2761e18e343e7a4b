package com.pelvivel.base.ui.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

/**
 * Type 3, the default: eight dots on a ring, growing in size clockwise, turning once a second.
 */
public class SpinIndicator extends Indicator {
    private static final int DOTS = 8;
    private float degrees;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float size = Math.min(getWidth(), getHeight());
        float dotRadius = size / 10.0F;
        float ringRadius = size / 2.0F - dotRadius;
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2.0F, getHeight() / 2.0F);
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            // The first dot is the smallest, the last one full size.
            canvas.drawCircle(getWidth() / 2.0F + ringRadius * (float) Math.cos(angle),
                    getHeight() / 2.0F + ringRadius * (float) Math.sin(angle),
                    dotRadius * (i + 1) / DOTS, paint);
        }
        canvas.restore();
    }

    @Override
    protected ValueAnimator createAnimator() {
        ValueAnimator animator = repeating(1000L, 0.0F, 360.0F);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    protected void onValue(float value) {
        degrees = value;
    }
}
