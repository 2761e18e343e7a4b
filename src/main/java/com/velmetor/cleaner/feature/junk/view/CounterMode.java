package com.velmetor.cleaner.feature.junk.view;

/*
 * Counter Mode
 * 数字滚动模式
 */
public enum CounterMode {
    /**
     * Declared in the order of format values 0, 1 and 2 read in CounterView.
     */
    NUMBER,
    DECIMAL,
    BOTH
}
