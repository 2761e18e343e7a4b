/*
 * Finishes setting up a JunkScanCircleView once its size is known. On the first global layout pass
 * it records width and height, builds a white paint and seeds the particle field from that size.
 * It then starts an endlessly reversing 200 ms pulse animator whose CircleAnimatorListener writes
 * radius and alpha back into the view.
 */
package com.velmetor.cleaner.feature.junk.view;

import android.graphics.Paint;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;

import com.velmetor.cleaner.R;

final class CircleLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final JunkScanCircleView view;

    CircleLayoutListener(JunkScanCircleView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this setup run only once; otherwise each later layout pass
        // would build and start another animator.
        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        view.width = view.getWidth();
        view.height = view.getHeight();

        view.paint = new Paint();
        view.paint.setColor(view.getContext().getResources().getColor(R.color.white));

        // ParticleField.init returns early once its list exists, so the first size recorded here
        // is the one its paths keep.
        view.particles.init(view.colors, view.width, view.height);
        view.animator = ValueAnimator.ofFloat(0.9f, 1.0f).setDuration(200);
        view.animator.setRepeatMode(ValueAnimator.REVERSE);
        view.animator.setRepeatCount(ValueAnimator.INFINITE);
        view.animator.setInterpolator(new OvershootInterpolator());
        view.animator.addUpdateListener(new CircleAnimatorListener(view));
        view.animator.start();
    }
}
