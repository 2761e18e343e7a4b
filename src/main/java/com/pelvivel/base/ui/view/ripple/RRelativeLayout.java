package com.pelvivel.base.ui.view.ripple;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.pelvivel.base.ui.ripple.RippleController;

/**
 * RelativeLayout with a bounded touch ripple. Its click listener runs once the release animation
 * has started. Subclasses that return false from isRippleEnabled behave as a plain RelativeLayout.
 */
public class RRelativeLayout extends RelativeLayout {
    private RippleController ripple;

    public RRelativeLayout(Context context) {
        super(context);
        initRipple();
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRipple();
    }

    private void initRipple() {
        ripple = new RippleController(this, true);
        // A ViewGroup skips draw() by default, and the ripple is painted there.
        setWillNotDraw(false);
    }

    public boolean isRippleEnabled() {
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (isRippleEnabled()) {
            ripple.setOnClickListener(listener);
        } else {
            super.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isRippleEnabled()) {
            ripple.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ripple.setSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (isRippleEnabled()) {
            ripple.draw(canvas);
        }
    }
}
