/*
 * Plain holder for a volume's total and available sizes in bytes, with no behaviour of its own.
 */
package com.quaroza.baselib.util;

public final class StorageSpace {
    public long totalBytes;
    public long availableBytes;
}
