package com.pelvivel.base.ui.view.avi.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

/**
 * Type 25: a circle that grows from the center while fading out, once a second.
 */
public class ScaleIndicator extends Indicator {
    private float scale;
    private int alpha = 255;

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0F;
        // The paint is shared with the view, so its own alpha is put back after the circle.
        int paintAlpha = paint.getAlpha();
        paint.setAlpha(alpha);
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius * scale, paint);
        paint.setAlpha(paintAlpha);
    }

    @Override
    protected ValueAnimator createAnimator() {
        ValueAnimator animator = repeating(1000L, 0.0F, 1.0F);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @Override
    protected void onValue(float value) {
        scale = value;
        alpha = (int) (255 * (1.0F - value));
    }
}
