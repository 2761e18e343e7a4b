/*
 * A view that draws an animated loading indicator whose kind and colour come from the
 * indicator_type and indicator_color attributes. Construction reads those attributes, builds one
 * anti-aliased fill Paint, creates the Indicator and hands it this view through setTarget.
 * Measuring falls back to a 45dp square. The first layout pass starts the animation, each onDraw
 * hands the canvas and the shared paint to the indicator, and stopAnimation stops it.
 */
package com.pelvivel.base.ui.view.avi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvivel.base.ui.R;
import com.pelvivel.base.ui.view.avi.indicators.Indicator;
import com.pelvivel.base.ui.view.avi.indicators.PulseIndicator;
import com.pelvivel.base.ui.view.avi.indicators.ScaleIndicator;
import com.pelvivel.base.ui.view.avi.indicators.SpinIndicator;

public class AVLoadingIndicatorView extends View {

    /**
     * Most of these values pick no indicator of their own and fall through to createIndicator's
     * default.
     */
    public static final int INDICATOR_0 = 0;
    public static final int INDICATOR_1 = 1;
    public static final int INDICATOR_2 = 2;
    public static final int INDICATOR_3 = 3;
    public static final int INDICATOR_4 = 4;
    public static final int INDICATOR_5 = 5;
    public static final int INDICATOR_6 = 6;
    public static final int INDICATOR_7 = 7;
    public static final int INDICATOR_8 = 8;
    public static final int INDICATOR_9 = 9;
    public static final int INDICATOR_10 = 10;
    public static final int INDICATOR_11 = 11;
    public static final int INDICATOR_12 = 12;
    public static final int INDICATOR_13 = 13;
    public static final int INDICATOR_14 = 14;
    public static final int INDICATOR_15 = 15;
    public static final int INDICATOR_16 = 16;
    public static final int INDICATOR_17 = 17;
    public static final int INDICATOR_18 = 18;
    public static final int INDICATOR_19 = 19;
    public static final int INDICATOR_20 = 20;
    public static final int INDICATOR_21 = 21;
    public static final int INDICATOR_22 = 22;
    public static final int INDICATOR_23 = 23;
    public static final int INDICATOR_24 = 24;
    public static final int INDICATOR_25 = 25;
    public static final int INDICATOR_26 = 26;
    public static final int INDICATOR_27 = 27;
    public static final int INDICATOR_45 = 45;
    /**
     * Defaults to INDICATOR_3 when the attribute is absent; createIndicator reads it only once, at
     * construction.
     */
    int indicatorType;
    /**
     * Defaults to 0xff000000, opaque black in ARGB.
     */
    int indicatorColor;
    Paint paint;
    Indicator indicator;
    private boolean started;

    public AVLoadingIndicatorView(Context context) {
        super(context);
        initAttributes(null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attr) {
        super(context, attr);
        initAttributes(attr);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        initAttributes(attr);
    }

    @TargetApi(21)
    public AVLoadingIndicatorView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        initAttributes(attr);
    }

    private void initAttributes(AttributeSet attr) {
        TypedArray a = getContext().obtainStyledAttributes(attr, R.styleable.AVLoadingIndicatorView);

        indicatorType = a.getInt(R.styleable.AVLoadingIndicatorView_indicator_type, INDICATOR_3);
        indicatorColor = a.getColor(R.styleable.AVLoadingIndicatorView_indicator_color, 0xff000000);
        // The TypedArray is recycled only after both reads, since values can't be read after
        // recycle.
        a.recycle();

        // The colour is copied into the paint only here, so changing indicatorColor later does not
        // change what is drawn.
        paint = new Paint();
        paint.setColor(indicatorColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        createIndicator();
    }

    private void createIndicator() {
        // Only types 1, 3 and 25 are mapped here; any other type uses the INDICATOR_3 indicator.
        switch (this.indicatorType) {
            case 1: {
                indicator = new PulseIndicator();
                break;
            }
            case 3:
            default: {
                indicator = new SpinIndicator();
                break;
            }
            case 25: {
                indicator = new ScaleIndicator();
                break;
            }
        }
        // Hands this view to the indicator; this runs for every branch above.
        indicator.setTarget(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides use the same default, so an unconstrained view is square, for example 90x90
        // px at density 2.0.
        int width = measureSize(getDefaultSize(), widthMeasureSpec);
        int height = measureSize(getDefaultSize(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at it and UNSPECIFIED keeps the
     * default. For example, with a default of 90, AT_MOST 60 gives 60 and AT_MOST 200 gives 90.
     */
    private static int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        indicator.draw(canvas, paint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // onLayout runs on every layout pass, and the flag limits start to the first one.
        // stopAnimation leaves started true, so a later layout does not restart the indicator.
        if (!started) {
            started = true;
            indicator.start();
        }
    }

    private void drawIndicator(Canvas canvas) {
        indicator.draw(canvas, paint);
    }

    private void startIndicator() {
        indicator.start();
    }

    public final void stopAnimation() {
        indicator.stop();
    }

    private int getDefaultSize() {
        // The int cast truncates, so 45 at density 1.5 gives 67 px.
        return (int) (45 * getContext().getResources().getDisplayMetrics().density);
    }

    public @interface IndicatorType {
    }
}
