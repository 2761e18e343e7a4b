/*
 * Receives scan output: start, then any mix of directory and item calls, then finish.
 */
package com.velmetor.cleaner.feature.junk.scan;

public interface ItemSink<E, T> {
    void start();
    void addDirectory(E directory);
    void addItem(T item);
    void finish();
}
