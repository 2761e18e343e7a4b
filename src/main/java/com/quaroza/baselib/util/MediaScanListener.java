/*
 * Scan-completion callback that ignores the scanned path and URI and calls
 * HostProxyManager.checkHostProxy after each finished scan.
 */
package com.quaroza.baselib.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.quaroza.baselib.host.HostProxyManager;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        HostProxyManager.checkHostProxy();
    }
}
