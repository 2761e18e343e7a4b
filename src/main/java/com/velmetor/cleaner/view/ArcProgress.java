/*
 * Draws a gauge in the view's top-left square, sized by the shorter side: a faint full arc as the
 * track, a white arc over it for the clamped progress, the percentage in the middle and the
 * optional text near the bottom. Each setter stores its value and calls invalidate, so onDraw
 * repaints with it.
 */
package com.velmetor.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Usage gauge: a 270 degree arc filled up to the progress (0 to 100), with the percentage in the
 * middle and a text line below it.
 */
public class ArcProgress extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 ends at
     * 45, which leaves the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;
    private String text;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(6 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    /**
     * Values outside 0 to 100 are drawn as the nearest end.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by the full stroke width keeps the round-capped stroke, which is centred on
        // the oval's edge, inside the view.
        float inset = arcPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        int shown = Math.max(0, Math.min(100, progress));

        arcPaint.setColor(0x55FFFFFF);
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.WHITE);
        // The fill's sweep scales with the clamped value: a progress of 40 gives 270 * 40 / 100 =
        // 108 degrees.
        canvas.drawArc(bounds, START_ANGLE, SWEEP_ANGLE * shown / 100f, false, arcPaint);

        float cx = size / 2;
        textPaint.setTextSize(size / 4);
        // Adding a third of the text size to the centre lowers the baseline, so the digits sit
        // about mid-height.
        canvas.drawText(shown + "%", cx, size / 2 + textPaint.getTextSize() / 3, textPaint);
        if (text != null) {
            textPaint.setTextSize(size / 10);
            canvas.drawText(text, cx, size - inset * 2, textPaint);
        }
    }
}
