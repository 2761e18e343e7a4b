/*
 * Draws a pulsing white circle centred in the view with a field of particles around it. Setup
 * waits for the first layout, when CircleLayoutListener records the size, creates the paint and
 * particles and starts the pulse animator. That animator's listener writes radius and alpha into
 * these package-private fields and requests redraws. onDraw paints the circle and advances the
 * particles on each frame, and detaching cancels the animator.
 */
package com.velmetor.cleaner.feature.junk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.Nullable;

import com.velmetor.cleaner.R;

public class JunkScanCircleView extends View {
    private static final int COLOR_FIRST = Color.parseColor("#FFFFFF");
    private static final int COLOR_SECOND = Color.parseColor("#FFFFFF");
    private static final int COLOR_THIRD = Color.parseColor("#FFFFFF");
    ParticleField particles = new ParticleField();
    /**
     * Each particle takes its colour at random from this palette.
     */
    int[] colors = new int[]{COLOR_THIRD, COLOR_FIRST, COLOR_SECOND};
    Paint paint;
    /**
     * width and height stay 0 until layout; onDraw checks them before drawing anything.
     */
    int width, height, alpha;
    float radius;
    ValueAnimator animator;

    public JunkScanCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new CircleLayoutListener(this));
    }

    /**
     * Repeats the steps of CircleLayoutListener.onGlobalLayout, so a change to either needs the
     * same change in the other.
     */
    private void initCircle() {
        width = getWidth();
        height = getHeight();
        paint = new Paint();
        paint.setColor(getContext().getResources().getColor(R.color.white));
        particles.init(colors, width, height);
        animator = ValueAnimator.ofFloat(0.9f, 1.0f).setDuration(200);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new CircleAnimatorListener(this));
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * Builds a new animator with the same settings rather than restarting the cancelled one, and
     * replaces the field.
     */
    private void startAnimation() {
        animator = ValueAnimator.ofFloat(0.9f, 1.0f).setDuration(200);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new CircleAnimatorListener(this));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before layout the paint is still null, so this size check also guards drawCircle.
        if (width != 0 && height != 0) {
            canvas.drawCircle(width / 2, height / 2, radius, paint);
            // Drawing the particles also moves them, so their motion follows the redraw rate that
            // the pulse animator drives.
            particles.draw(canvas);
        }
    }
}
