package com.velmetor.cleaner.feature.junk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.base.preference.AppPreferences;
import com.velmetor.cleaner.feature.junk.model.JunkCategory;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.feature.junk.scan.ItemSink;
import com.velmetor.cleaner.feature.junk.scan.JunkScanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Runs JunkScanner on a worker thread, groups what it finds into categories and cleans the
 * selected items. The scan callback is always called on the main thread.
 */
public class JunkService extends Service {

    private final JunkBinder binder = new JunkBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HashMap<JunkItem.JunkType, JunkCategory> categories = new HashMap<>();
    JunkScanner junkScanner;
    JunkScanCallback scanCallback;
    volatile boolean scanning = false;
    volatile boolean cleaning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public final class JunkBinder extends Binder {
        final JunkService service = JunkService.this;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    public void setScanCallback(JunkScanCallback callback) {
        this.scanCallback = callback;
    }

    /**
     * Forgets the last result and scans again; the result arrives in onScanFinished.
     */
    public void startScan() {
        scanning = true;
        synchronized (categories) {
            categories.clear();
        }
        if (junkScanner == null) {
            junkScanner = new JunkScanner();
        }
        // The folder count of the last full scan stands in for the total of this one.
        int totalCount = AppPreferences.Settings2.JunkClean.getJunkFolderNum();
        new Thread(new ScanRunnable(this, new ScanSink(totalCount))).start();
    }

    /**
     * Deletes the selected items of the last scan; onCleanFinished gets the selected size.
     */
    public void startClean() {
        cleaning = true;
        new Thread(new CleanRunnable(this, getCategories(), getSelectedSize())).start();
    }

    public long getTotalSize() {
        long size = 0;
        for (JunkCategory category : getCategories()) {
            size += category.getTotalSize();
        }
        return size;
    }

    public long getSelectedSize() {
        long size = 0;
        for (JunkCategory category : getCategories()) {
            size += category.getSelectedSize();
        }
        return size;
    }

    /**
     * Larger categories first.
     */
    private List<JunkCategory> getCategories() {
        List<JunkCategory> list;
        synchronized (categories) {
            list = new ArrayList<>(categories.values());
        }
        Collections.sort(list);
        return list;
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Results of the scan, all on the main thread.
     */
    public interface JunkScanCallback {
        void onScanStart();
        void onScanProgress(ScanProgress progress);
        void onScanFinished(List<JunkCategory> junkCategories);
        void onCleanStart();
        void onCleanFinished(long cleanedSize);
    }

    /**
     * totalCount is never 0. A negative scannedSize means the size has not changed.
     */
    public static final class ScanProgress {
        public int scannedCount;
        public int totalCount;
        public String currentPath;
        public long scannedSize;
    }

    /**
     * Collects the scanner's output on the worker thread. Items with the same key in one category
     * become one row whose children are all of them, so cleaning deletes every file.
     */
    private final class ScanSink implements ItemSink<String, JunkItem> {
        private final int totalCount;
        private int scannedCount;
        private long scannedSize;
        private String lastDirectory;

        ScanSink(int totalCount) {
            this.totalCount = totalCount;
        }

        @Override
        public void start() {
            post(new ScanStartRunnable(JunkService.this));
        }

        /**
         * Each directory, or each package for the system cache, moves the progress on by one.
         */
        @Override
        public void addDirectory(String directory) {
            scannedCount++;
            lastDirectory = directory;
            postProgress(scannedCount, Math.max(totalCount, 1), directory);
        }

        private void postProgress(int scanned, int total, String path) {
            ScanProgress progress = new ScanProgress();
            progress.scannedCount = scanned;
            progress.totalCount = total;
            progress.currentPath = path;
            progress.scannedSize = scannedSize;
            post(new ScanProgressRunnable(JunkService.this, progress));
        }

        /**
         * The package scanner hands on null when it could not size an app; that adds nothing.
         */
        @Override
        public void addItem(JunkItem item) {
            if (item == null) {
                return;
            }
            scannedSize += item.size;
            synchronized (categories) {
                JunkCategory category = categories.get(item.getType());
                if (category == null) {
                    category = new JunkCategory(item.getType());
                    categories.put(item.getType(), category);
                }
                JunkItem row = category.items.get(item.getKey());
                if (row == null) {
                    category.items.put(item.getKey(), item);
                    return;
                }
                // The first item becomes the row and its own first child.
                if (row.children == null) {
                    row.children = new ArrayList<>();
                    JunkItem first = row;
                    row.children.add(first);
                }
                row.children.add(item);
                row.size += item.size;
            }
        }

        @Override
        public void finish() {
            AppPreferences.Settings2.JunkClean.saveJunkFolderNum(scannedCount);
            // The last progress counts against this scan's own total, so it reads 100%.
            int all = Math.max(scannedCount, 1);
            postProgress(all, all, lastDirectory);
            post(new ScanFinishedRunnable(JunkService.this, getCategories()));
        }
    }
}
