/*
 * Drives a float from a start to an end value over an Android Animation's timeline and invalidates
 * a view so it redraws whenever that value changes. The current value can also be set and read
 * directly through AnimatedValue.
 */
package com.velmetor.cleaner.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ValueAnimation extends Animation implements AnimatedValue {
    
    float value;
    
    View view;
    float from, to;
    
    @SuppressWarnings("unused")
    private ValueAnimation(View view, float from, float to) {
        if (view == null) {
            throw new NullPointerException("ObjectAnimation(), view can't be null");
        }
        this.view = view;
        this.from = from;
        this.to = to;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: with from 10, to 30 and interpolatedTime 0.25, the new value is 10
        // + 20 * 0.25 = 15.
        float newValue = from + (to - from) * interpolatedTime;
        // Invalidates only when the value moved, so frames that land on the same value cause no
        // redraw.
        if (newValue != value) {
        	value = newValue;
        	view.invalidate();
        }
    }
    
    @Override
    public final void setValue(float value) {
    	this.value = value;
    }
    
    @Override
    public final float getValue() {
    	return this.value;
    }
    
    @Override
    public final int getValueType() {
        return 0;
    }
}
