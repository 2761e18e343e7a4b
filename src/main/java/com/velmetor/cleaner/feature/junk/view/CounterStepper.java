/*
 * Counts a CounterView from a start value towards an end value. Each run shows the current value,
 * capped at the end value, advances by the step and reposts itself after the delay. It stops once
 * the last value shown has reached the end.
 */
package com.velmetor.cleaner.feature.junk.view;

/*
 * Counter Stepper
 * 数字自增控制器
 */
final class CounterStepper implements Runnable {
    final CounterView view;
    final float step;
    final float startValue;
    final float endValue;
    final long duration;
    float previousValue;
    float currentValue;

    CounterStepper(CounterView view, float startValue, float endValue, long duration, float step) {
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        this.duration = duration;
        this.step = step;
        this.currentValue = startValue;
        // Starting one step behind makes the first run pass hasChanged even when start equals end,
        // so the start value is always shown once.
        this.previousValue = currentValue - step;
    }

    @Override
    public final void run() {
        if (hasChanged()) {
            final float result = currentValue <= endValue ? currentValue : endValue;
            view.showValue(result);
            previousValue = currentValue;
            currentValue += step;
            view.removeCallbacks(this);
            view.postDelayed(this, duration);
        }
    }

    private boolean hasChanged() {
        // For example, with start 0, end 25 and step 10, it shows 0, 10, 20 and then 30 capped to
        // 25. After that previousValue is 30, so no further post is made.
        return step >= 0 ? previousValue < endValue : previousValue > endValue;
    }
}
