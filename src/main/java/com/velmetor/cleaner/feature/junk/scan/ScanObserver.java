/*
 * Lifecycle callbacks for a scan: start, finish and error. The type parameter is not used by any
 * of its methods.
 */
package com.velmetor.cleaner.feature.junk.scan;

public interface ScanObserver<T> {
    void onStart();
    void onFinish();
    void onError();
}
