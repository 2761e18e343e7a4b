/*
 * Runs four scanners in parallel on a shared five-thread pool and gathers their items into one
 * list. startScan resets state, builds the scanners and sets a pending counter to their count, and
 * each RealScanTask hands the shared callback to its scanner. Items from any thread are appended
 * under a lock on foundItems. Each onEnd decrements the counter, so the listener fires once, with
 * a copy of the list, when the last scanner ends.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.ScanItem;
import com.velmetor.cleaner.feature.privacy.clean.scan.scanner.BaseScanner;
import com.velmetor.cleaner.feature.privacy.clean.scan.scanner.BrowserScanner;
import com.velmetor.cleaner.feature.privacy.clean.scan.scanner.ClipboardScanner;
import com.velmetor.cleaner.feature.privacy.clean.scan.scanner.InstalledAppsScanner;
import com.velmetor.cleaner.feature.privacy.clean.scan.scanner.SettingsScanner;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 执行扫描操作，最后返回一个结果集合(ArrayList<ScanItem>)
 */
public final class ScanManager {

    /**
     * Single-bit type flags passed to each scanner's constructor: 1, 2, 4 and 8.
     */
    public static final int FLAG_CLIPBOARD = 1;
    public static final int FLAG_BROWSER = 1 << 1;
    public static final int FLAG_APPS = 1 << 2;
    public static final int FLAG_SETTINGS = 1 << 3;
    /**
     * Static, so every ScanManager shares these five threads; one scan's four tasks can all run at
     * once.
     */
    private static Executor executor = Executors.newFixedThreadPool(5,
        new ScanThreadFactory());
    ScanCallback callback = new ScanCallbackImpl();
    ArrayList<ScanItem> foundItems = new ArrayList<>();
    private ResultListener resultListener;
    private AtomicInteger pendingScanners = new AtomicInteger();
    private ArrayList<BaseScanner> scanners = new ArrayList<>();

    public void startScan(ResultListener resultListener) {
        this.resultListener = resultListener;
        scanners.clear();
        foundItems.clear();
        scanners.add(new ClipboardScanner());
        scanners.add(new BrowserScanner());
        scanners.add(new InstalledAppsScanner());
        scanners.add(new SettingsScanner());
        runScanners();
    }

    private void runScanners() {
        // Set before any task is submitted so an early onEnd cannot drive the count to zero while
        // other scanners are still queued.
        pendingScanners.set(scanners.size());
        for (BaseScanner scanner : scanners) {
            executor.execute(new RealScanTask(this, scanner));
        }
    }

    public interface ResultListener {
        void onResult(ArrayList<ScanItem> results);
    }

    private final class ScanCallbackImpl implements ScanCallback {
        @Override
        public void onStart() {
            HostProxyManager.checkHostProxy();
        }

        @Override
        public void onItem(ScanItem item) {
            HostProxyManager.checkHostProxy();
            synchronized (foundItems) {
                foundItems.add(item);
            }
        }

        @Override
        public void onEnd() {
            HostProxyManager.checkHostProxy();
            // decrementAndGet is atomic, so only the thread that reaches 0 reports; with 4
            // scanners, the fourth onEnd does. The listener runs on that pool thread, not the main
            // thread.
            if (pendingScanners.decrementAndGet() == 0) {
                // A copy is passed so a later startScan clearing foundItems does not empty the
                // list the listener holds.
                resultListener.onResult(new ArrayList<>(foundItems));
            }
        }
    }
}
