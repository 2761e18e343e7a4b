/*
 * Collects folders reported by a folder scan into the folder list of a
 * MediaFoldersActivity.FolderAdapter and notifies the activity. Each found folder is appended
 * once, and the activity's handler is sent message 1. When the scan finishes, the file counts of
 * all collected folders are summed together with the time elapsed since the activity's startTime.
 */
package com.velmetor.cleaner.feature.folder;

import com.quaroza.baselib.host.HostProxyManager;

import java.util.Iterator;

final class FolderScanListener implements FolderScanner.ScanCallback {
    final MediaFoldersActivity.FolderAdapter session;
    final MediaFoldersActivity activity;
    FolderScanListener(MediaFoldersActivity.FolderAdapter session, MediaFoldersActivity activity) {
        this.session = session;
        this.activity = activity;
    }

    @Override
    public final void onFolderFound(FolderInfo folderInfo) {
        // Duplicate detection relies on FolderInfo equality, so a folder reported twice adds only
        // one entry, but the handler is still signalled both times.
        if (!session.folders.contains(folderInfo)) {
            session.folders.add(folderInfo);
        }
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public final void onScanFinished(boolean b) {
        // The sum covers every folder in the shared list, including folders added by earlier
        // scans.
        int total = 0;
        Iterator<FolderInfo> iterator =
                session.folders.iterator();
        while (iterator.hasNext()) {
            FolderInfo folderInfo = iterator.next();
            total += folderInfo.files.size();
        }
        StringBuilder sb = new StringBuilder("Total files : ");
        sb.append(total);
        sb.append(" cost : ");
        sb.append(System.currentTimeMillis() - activity.startTime);
        HostProxyManager.checkHostProxy();
    }
}
