/*
 * Passes scanner callbacks to the FolderLoader's callback field, read on each call, so results
 * reach whatever callback the loader holds then.
 */
package com.velmetor.cleaner.feature.folder;

import com.quaroza.baselib.host.HostProxyManager;

final class ScanCallbackAdapter
        implements
        FolderScanner.ScanCallback {

    final FolderLoader loader;

    ScanCallbackAdapter(FolderLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onFolderFound(FolderInfo folder) {
        loader.callback.onFolderFound(folder);
    }

    @Override
    public final void onScanFinished(boolean flag) {
        HostProxyManager.checkHostProxy();
        // The finish flag is passed on unchanged.
        loader.callback.onScanFinished(flag);
    }
}
