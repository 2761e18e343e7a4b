/*
 * Runnable that runs one scanner on a pool thread, handing it the manager's shared callback before
 * starting its scan.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan;

import android.os.Looper;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.scanner.BaseScanner;

final class RealScanTask implements Runnable {
    final ScanManager manager;
    final BaseScanner scanner;

    RealScanTask(ScanManager manager, BaseScanner scanner) {
        this.manager = manager;
        this.scanner = scanner;
    }

    @Override
    public void run() {
        // Pool threads are reused, so prepare only when missing; a second Looper.prepare() on one
        // thread throws.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        HostProxyManager.checkHostProxy();
        scanner.setListener(manager.callback);
        scanner.scan();
    }
}
