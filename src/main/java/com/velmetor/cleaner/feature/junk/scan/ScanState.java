/*
 * Mutable holder for the package name that owns the current path, shared across FileScanner's
 * recursion.
 */
package com.velmetor.cleaner.feature.junk.scan;

public final class ScanState {
    public String source;
}
