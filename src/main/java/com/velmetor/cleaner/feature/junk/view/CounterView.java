/*
 * A TextView that animates a number counting up to a target and renders each value through a
 * pluggable SizeFormatter. XML attributes set the prefix, suffix, range, step, delay, auto-start
 * flag and formatter mode. A CounterStepper built from these values is posted on the view's
 * handler and calls showValue on every tick. Setters that change the range, step or delay build a
 * new stepper, which runs on the next call to start.
 */
package com.velmetor.cleaner.feature.junk.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velmetor.cleaner.feature.junk.format.LocaleSizeFormatter;
import com.velmetor.cleaner.feature.junk.format.PlainSizeFormatter;
import com.velmetor.cleaner.feature.junk.format.PreciseSizeFormatter;
import com.velmetor.cleaner.feature.junk.format.ShortSizeFormatter;
import com.velmetor.cleaner.feature.junk.format.SizeFormatter;

/*
 * Counter View
 * 数字滚动控件
 */
public class CounterView extends TextView {

	protected String prefix;
	protected String suffix;
	protected String formattedText;

	protected float step;
	protected float startValue;
	protected float endValue;
	protected long duration;
	protected boolean autoStart;
	protected CounterMode mode;
	protected boolean firstFormat;

	protected CounterStepper stepper;
	protected SizeFormatter formatter;

	public static final float DEFAULT_STEP = 10f;
	/**
	 * This is the delay in milliseconds between steps, handed to postDelayed by the stepper.
	 */
	public static final long DEFAULT_DURATION = 5;

	public CounterView(Context context) {
		super(context);
		initAttributes(context, null, 0, 0);
	}

	public CounterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs, 0, 0);
	}

	public CounterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs, defStyleAttr, 0);
	}

	@TargetApi(21)
	public CounterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs, defStyleAttr, defStyleRes);
	}
	
	private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// Views built in code get defaults here but no stepper or formatter. setEndValue creates a
		// stepper, and initFormatter or setFormatter supplies a formatter.
		if (attrs == null) {
			autoStart = false;
			firstFormat = true;
			prefix = "";
			suffix = "";
			formattedText = "";
			step = DEFAULT_STEP;
			duration = DEFAULT_DURATION;
			startValue = 0;
			endValue = 0;
			mode = CounterMode.NUMBER;
			return;
		}

		TypedArray array = context.obtainStyledAttributes(attrs, com.velmetor.cleaner.R.styleable.CounterView, defStyleAttr, defStyleRes);

		try {

			// Styleable indices are used as raw numbers, so they must match the order of the
			// CounterView attribute declaration.
			CharSequence preText = array.getText(5);
			if (preText != null) {
				prefix = preText.toString();
			} else {
				prefix = "";
			}

			CharSequence sufText = array.getText(7);
			if (sufText != null) {
				suffix = sufText.toString();
			} else {
				suffix = "";
			}

			CharSequence formText = array.getText(0);
			if (formText != null) {
				formattedText = formText.toString();
			} else {
				formattedText = "";
			}

			// The delay is read as a float and truncated to whole milliseconds.
			duration = (long) array.getFloat(8, DEFAULT_DURATION);
			step = array.getFloat(4, DEFAULT_STEP);
			startValue = array.getFloat(6, 0f);
			endValue = array.getFloat(2, 0f);
			autoStart = array.getBoolean(1, true);
			firstFormat = array.getBoolean(3, true);
			int format = array.getInteger(9, 0);
			switch (format) {
				case 0:
					mode = CounterMode.NUMBER;
					break;
				case 1:
					mode = CounterMode.DECIMAL;
					break;
				case 2:
					mode = CounterMode.BOTH;
					break;
			}
		} finally {
			array.recycle();
		}

		// The stepper copies range, step and delay when it is constructed, so it must be built
		// after all attributes have been read.
		stepper = new CounterStepper(this, startValue, endValue, duration, step);

		createFormatter();
	}

	private void createFormatter() {
		switch (mode) {
			case NUMBER:
				formatter = new LocaleSizeFormatter();
				return;
			case DECIMAL:
				formatter = new ShortSizeFormatter();
				return;
			case BOTH:
				formatter = new PreciseSizeFormatter();
				return;
		}
	}

	/**
	 * Runs on the UI thread for each stepper tick; the formatted text is kept in formattedText as
	 * well as displayed.
	 */
	final void showValue(float value) {
		formattedText = formatter.formatSize(prefix, suffix, value);
		setText(formattedText);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Inflated views default to auto-start, so counting begins as soon as the view is
		// attached.
		if (autoStart) {
			start();
		}
	}

	public final void start() {
		// Removing any pending post of this stepper first stops a repeated start from running two
		// chains that advance the same counter.
		removeCallbacks(stepper);
		post(stepper);
	}

	private void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	private void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	private void setDuration(long duration) {
		this.duration = duration;
		stepper = new CounterStepper(this, startValue, endValue, duration, step);
	}

	private void setStep(float step) {
		this.step = step;
		stepper = new CounterStepper(this, startValue, endValue, duration, step);
	}

	/**
	 * Only the start value goes back to zero; end, step and delay stay as they were, and counting
	 * reruns on the next start.
	 */
	public final void reset() {
		startValue = 0f;
		stepper = new CounterStepper(this, startValue, endValue, duration, step);
	}

	public final void setEndValue(float newValue) {
		endValue = newValue;
		// Aims to finish in about 40 ticks: going from 0 to 1000 uses a step of 25, while gaps
		// under 40 step by 1. The step field itself is left unchanged.
		float step = newValue - startValue >= 40 ? (newValue - startValue) /40 : 1;
		stepper = new CounterStepper(this, startValue, endValue, duration, step);
	}

	private void setMode(CounterMode mode) {
		this.mode = mode;
		createFormatter();
	}

	public final void disableAutoStart() {
		this.autoStart = false;
	}

	/**
	 * The first call picks LocaleSizeFormatter in NUMBER mode and ShortSizeFormatter otherwise.
	 * Every later call, or any call when firstFormat was already false, uses PlainSizeFormatter.
	 */
	public final void initFormatter() {
		if (firstFormat) {
			if (mode == CounterMode.NUMBER) {
				formatter = new LocaleSizeFormatter();
			} else {
				formatter = new ShortSizeFormatter();
			}
		} else {
			formatter = new PlainSizeFormatter();
		}
		firstFormat = false;
	}

	public final void setFormatter(SizeFormatter formatter) {
		this.formatter = formatter;
	}
}
