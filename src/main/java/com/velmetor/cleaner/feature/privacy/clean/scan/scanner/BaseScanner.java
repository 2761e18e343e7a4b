/*
 * Base for scanners: subclasses implement scan and report through the listener, which RealScanTask
 * sets before calling scan; type holds a ScanManager flag.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.scanner;

import com.velmetor.cleaner.feature.privacy.clean.scan.ScanCallback;

public abstract class BaseScanner {
    private int type = 0;
    protected ScanCallback listener;

    public BaseScanner(int type) {
        this.type = type;
    }

    public abstract void scan();

    public abstract void finish();

    private int getType() {
        return type;
    }

    public final void setListener(ScanCallback listener) {
        this.listener = listener;
    }
}
