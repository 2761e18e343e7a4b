/*
 * Draws a touch ripple for a host view, which forwards touches to onTouchEvent, its size to
 * setSize and its canvas to draw. A press posts PressRunnable after the tap timeout to pulse the
 * primary alpha. On release the ripple either fades the pulse circle out at once, or first moves
 * its center to the view center and grows its radius to targetRadius, then fades it. Listener
 * classes write back into the package-private fields here, and ThrottledInvalidator turns those
 * writes into view redraws. The click arrives later through TapHandler, once a fade-out created
 * with the click flag starts.
 */
package com.pelvivel.base.ui.ripple;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;

public final class RippleController {

    private static final int STATE_IDLE = 0;
    /**
     * Static, so only one gesture at a time is accepted across every controller in the process.
     * ACTION_DOWN clears it; release without a click or TapHandler after a click sets it again.
     */
    static boolean allowTouch = true;
    /**
     * Set by setSize to the same value as targetRadius.
     */
    public float maxRadius;
    View view = null;
    float radius, centerX, centerY;
    private float targetRadius, width, height;

    private int baseAlpha = 255;
    private int minAlpha = 0;
    private int primaryColor = 0xFFE9EDF2;
    private int secondaryColor = 0xFFD9E0E7;
    private boolean bounded = true;
    /**
     * Set once a gesture has been released, so later MOVE, CANCEL or UP events of the same gesture
     * do not release again. Reset on ACTION_DOWN.
     */
    boolean touchCancelled;

    /**
     * True from ACTION_DOWN until PressRunnable runs; tells ACTION_UP whether the pulse still has
     * to be started.
     */
    boolean pressed = false;
    private boolean touching = false;

    long holdDuration = 1200L;
    private long fadeOutDuration = 500L;
    private long expandDuration = 250L;
    long clickDelay = 150L;
    boolean skipClickDelay = false;
    /**
     * When true, the animated branch of release always expands toward the center, even with no
     * click and no centering animation running.
     */
    private boolean alwaysExpand = true;
    int pulseStartAlpha = 70;
    int pulseEndAlpha = 255;
    private RectF bounds = new RectF();
    Paint primaryPaint;

    Paint pulsePaint;

    ThrottledInvalidator invalidator;
    ValueAnimator radiusAnimator;
    ValueAnimator centerXAnimator;
    ValueAnimator centerYAnimator;
    ValueAnimator fadeOutAnimator;
    ValueAnimator pulseAnimator;
    /**
     * Bound to the main looper, so the click listener runs on the UI thread.
     */
    Handler clickHandler = new TapHandler(this, Looper
            .getMainLooper());
    View.OnClickListener clickListener;
    Runnable pressRunnable = new PressRunnable(this);

    public RippleController(View v, boolean bounded) {
        view = v;
        this.bounded = bounded;
        initPaints();
    }

    /**
     * A negative fraction keeps the current baseAlpha. Otherwise, for example, 0.5 gives (int)
     * 127.5 = 127, which later fades and expansions start from.
     */
    public final void setSecondaryColor(float alphaFraction, int color) {
        secondaryColor = color;
        if (pulsePaint != null) {
            pulsePaint.setColor(secondaryColor);
            if (alphaFraction >= 0) {
                baseAlpha = (int) (255.0F * alphaFraction);
            }
        }
    }

    @SuppressWarnings("unused")
    public final void setDurations() {
        expandDuration = 180L;
        clickDelay = 100L;
        holdDuration = 600L;
        fadeOutDuration = 350L;
    }

    @SuppressWarnings(value = "unused")
    private void setAlwaysExpand(boolean flag) {
        alwaysExpand = flag;
    }

    /**
     * The pulse paint starts fully transparent, so draw() renders nothing until a release raises
     * its alpha.
     */
    private void initPaints() {
        primaryPaint = new Paint();
        primaryPaint.setColor(primaryColor);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setAlpha(255);
        pulsePaint = new Paint();
        pulsePaint.setColor(secondaryColor);
        pulsePaint.setAntiAlias(true);
        pulsePaint.setAlpha(0);
        invalidator = new ViewInvalidator(this);
    }

    /**
     * Must run before touches arrive: bounds gates ACTION_MOVE, and width and height give the
     * expand target. Example: 220 by 100 gives 100 / 2.2 ≈ 45.5 when bounded and 220 / 1.8 ≈ 122.2
     * when not.
     */
    public final void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        targetRadius = bounded ? Math.min(this.width, this.height) / 2.2F : Math.max(this.width,
                this.height) / 1.8F;
        maxRadius = bounded ? Math.min(this.width, this.height) / 2.2F : Math.max(this.width,
                this.height) / 1.8F;
        bounds.set(0.0F, 0.0F, width, height);
        view.invalidate();
    }

    private void enableSkipClickDelay() {
        skipClickDelay = true;
    }

    /**
     * Animates the pulse alpha from baseAlpha to minAlpha after delayMs; FadeOutListener receives
     * the flag and decides from it whether to schedule the click.
     */
    private void startFadeOut(long durationMs, long delayMs, boolean flag) {
        fadeOutAnimator = ValueAnimator.ofInt(baseAlpha, minAlpha).setDuration(durationMs);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.setStartDelay(delayMs);
        fadeOutAnimator.addUpdateListener(new PulseAlphaListener(this));
        fadeOutAnimator.addListener(new FadeOutListener(this, flag));
        fadeOutAnimator.start();
    }

    private void cancelPressCallback() {
        view.removeCallbacks(pressRunnable);
    }

    public final void onTouchEvent(MotionEvent event) {
        // Events are taken only when no gesture holds the shared flag, or when this controller
        // owns the current gesture.
        if (allowTouch || touching) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touching = true;
                    allowTouch = false;
                    touchCancelled = false;
                    radius = 0.0F;
                    if (primaryPaint != null) {
                        primaryPaint.setAlpha(0);
                    }
                    if (pulsePaint != null) {
                        pulsePaint.setAlpha(0);
                    }
                    centerX = event.getX();
                    centerY = event.getY();
                    // Removes a press pulse still pending from an earlier gesture before posting a
                    // new one.
                    if (pressed) {
                        cancelPressCallback();
                    }
                    pressed = true;
                    // The pulse starts only after the system tap timeout, unless ACTION_UP arrives
                    // first.
                    view.postDelayed(pressRunnable, ViewConfiguration.getTapTimeout());
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Leaving the view bounds ends the gesture once, without a click.
                    if (!touchCancelled && !bounds.contains(event.getX(), event.getY())) {
                        cancelPressCallback();
                        touchCancelled = true;
                        release(false);
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    if (pressed) {
                        cancelPressCallback();
                    }
                    if (!touchCancelled) {
                        touchCancelled = true;
                        release(false);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // A tap shorter than the tap timeout still gets its pulse: the posted runnable
                    // is removed and run now, so release sees a running pulseAnimator and takes
                    // the expand path.
                    if (!touchCancelled) {
                        if (pressed) {
                            cancelPressCallback();
                            pressRunnable.run();
                        }
                        touchCancelled = true;
                        release(true);
                    }
                    break;
                }
            }
        }
    }

    @SuppressWarnings(value = "unused")
    private void resetState() {
        touchCancelled = false;
        radius = 0.0F;
        if (primaryPaint != null) {
            primaryPaint.setAlpha(0);
        }
        if (pulsePaint != null) {
            pulsePaint.setAlpha(0);
        }
    }

    /**
     * Same animation as PressRunnable, but with a caller-chosen duration and without clearing
     * pressed.
     */
    private void startPulse(long durationMs) {
        pulseAnimator = ValueAnimator.ofInt(pulseStartAlpha, pulseEndAlpha)
                .setDuration(durationMs);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(new PrimaryAlphaListener(this));
        pulseAnimator.addListener(new PulseEndListener(this));
        pulseAnimator.start();
    }

    /**
     * With neither centering nor pulse running, it fades out at once over fadeOutDuration.
     * Otherwise it stops every animator, expands for the unfinished share of expandDuration, and
     * fades over clickDelay once that time has passed.
     */
    private void release(boolean doClick) {
        float multiplier = 1.0F;
        boolean pulseRunning = false;
        touching = false;
        // Without a click, touches are re-enabled here; with a click, TapHandler re-enables them
        // when the click message arrives.
        if (!doClick) {
            allowTouch = true;
        }
        if (centerXAnimator == null || !centerXAnimator.isRunning()) {
            if (pulseAnimator == null || !pulseAnimator.isRunning()) {
                if (fadeOutAnimator != null) {
                    fadeOutAnimator.cancel();
                }
                if (pulseAnimator != null) {
                    pulseAnimator.cancel();
                }
                if (primaryPaint != null) {
                    primaryPaint.setAlpha(0);
                    invalidator.invalidate(false);
                }
                startFadeOut(fadeOutDuration, 0L, doClick);
                return;
            }
        }
        if ((centerXAnimator != null) && (centerXAnimator.isRunning())) {
            pulseRunning = true;
        }
        if (fadeOutAnimator != null) {
            fadeOutAnimator.cancel();
        }
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        if (centerXAnimator != null) {
            centerXAnimator.cancel();
        }
        if (centerYAnimator != null) {
            centerYAnimator.cancel();
        }
        if (radiusAnimator != null) {
            if (radiusAnimator.isRunning()) {
                // Scales the remaining expand time. If 40% of a 250 ms expansion had elapsed, the
                // multiplier is 0.6, and both the new expansion and the fade's start delay are 150
                // ms.
                multiplier = 1.0F - radiusAnimator.getAnimatedFraction();
            }
            radiusAnimator.cancel();
        }
        if (pulsePaint != null) {
            pulsePaint.setAlpha(baseAlpha);
        }
        // When the expansion is skipped, the fade is still delayed by the computed time.
        if (doClick || pulseRunning || alwaysExpand) {
            startExpand((long) (multiplier * expandDuration));
        }
        startFadeOut(clickDelay, (long) (multiplier * expandDuration), doClick);
    }

    /**
     * Moves the center from the touch point to the view center and grows the radius from its
     * current value to targetRadius, all linearly over the same duration.
     */
    private void startExpand(long duration) {
        pulsePaint.setAlpha(baseAlpha);
        centerXAnimator = ValueAnimator.ofFloat(
                centerX, width / 2.0F).setDuration(duration);
        centerXAnimator.setInterpolator(new LinearInterpolator());
        centerXAnimator.addUpdateListener(new CenterXListener(this));
        centerXAnimator.start();
        centerYAnimator = ValueAnimator.ofFloat(
                centerY, height / 2.0F).setDuration(duration);
        centerYAnimator.setInterpolator(new LinearInterpolator());
        centerYAnimator.addUpdateListener(new CenterYListener(this));
        centerYAnimator.start();
        radiusAnimator = ValueAnimator.ofFloat(radius, targetRadius).setDuration(duration);
        radiusAnimator.setInterpolator(new LinearInterpolator());
        radiusAnimator.addUpdateListener(new RadiusListener(this));
        radiusAnimator.start();
    }

    public final void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only the pulse circle is drawn, and only while its alpha is nonzero.
     */
    public final void draw(Canvas canvas) {
        if (pulsePaint != null && pulsePaint.getAlpha() != 0) {
            canvas.drawCircle(centerX, centerY, radius, pulsePaint);
        }
    }
}
