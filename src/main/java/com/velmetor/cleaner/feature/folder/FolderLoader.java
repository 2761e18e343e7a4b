/*
 * Runs one media folder scan at a time, synchronously on the calling thread, and forwards the
 * scanner's callbacks to the callback given at construction. The running flag, guarded by the
 * lock, makes a load that starts while another runs return at once. The state field marks whether
 * a request is active, so that cancel knows a request exists whose cache type should be cleared.
 */
package com.velmetor.cleaner.feature.folder;

import com.quaroza.baselib.host.HostProxyManager;

public final class FolderLoader {

    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private ScanRequest request;
    FolderScanner.ScanCallback callback;

    /**
     * Read and written only inside the lock.
     */
    private Boolean running = Boolean.FALSE;

    private final Object lock = new Object();

    private int state = STATE_IDLE;

    public static final class ScanRequest {
        /**
         * The activity passes the literals 1 and 2, which match these values.
         */
        public static int TYPE_IMAGE = 1;
        public static int TYPE_VIDEO = 2;

        public String tag = null;
        public int type;

        public ScanRequest(int type) {
            this.type = type;
        }
    }

    public FolderLoader(FolderScanner.ScanCallback callback) {
        this.callback = callback;
        // A null callback is rejected at once, because scan results are only ever delivered
        // through it.
        if (this.callback == null)
            throw new RuntimeException("callback can not be null");
    }

    public final void load(final ScanRequest request) {
        synchronized (lock) {
            // A load that arrives while one is running is dropped without notice.
            if (running.booleanValue()) return;
            this.request = request;
            state = STATE_RUNNING;
            running = Boolean.TRUE;
        }

        MediaFolderScanner scanner = new MediaFolderScanner();
        boolean scanImage = request.type == ScanRequest.TYPE_IMAGE;
        // Blocks until the scanner returns; results reach the callback through ScanCallbackAdapter
        // while this runs.
        scanner.scanMediaFolders(scanImage, new ScanCallbackAdapter(FolderLoader.this));

        // The flags are reset after the scan so that a later load can start.
        synchronized (lock) {
            running = Boolean.FALSE;
            state = STATE_IDLE;
        }
    }

    public final void cancel() {
        synchronized (lock) {
            HostProxyManager.checkHostProxy();
            // The state is not idle only after load has set a request, so request is non-null
            // here.
            if (state != STATE_IDLE) {
                // Only the cache for the request's media type is cleared.
                ScanCache.getInstance().clear(request.type == ScanRequest.TYPE_IMAGE);
            }
            // A load started after this will run even if the earlier scan is still going.
            running = Boolean.FALSE;
        }
    }
}
