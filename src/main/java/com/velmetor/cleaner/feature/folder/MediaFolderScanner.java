/*
 * Groups MediaStore images or videos larger than 10240 bytes by their parent directory into
 * FolderInfo records. It then hands each folder that holds files to a ScanCallback and always ends
 * with onScanFinished(false). Records live in an instance map keyed by absolute directory path and
 * are never cleared here, so repeated calls on one scanner add into the same records. ScanCache is
 * consulted for each directory and cleared for the scanned media kind at the end; for videos it
 * also receives each file's duration. A helper looks up a thumbnail path by media id.
 */
package com.velmetor.cleaner.feature.folder;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.monitor.NuoApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MediaFolderScanner {
    /**
     * Applied twice: the query keeps rows whose recorded size is strictly greater than this, and
     * the loop keeps files whose on-disk length is at least this.
     */
    private static final long SIZE_THRESHOLD_BYTES = (long) 10240;
    private String[] imageProjection = new String[]{"_id", "_data", "bucket_display_name"};
    private String[] videoProjection = new String[]{"_id", "_data", "duration", "bucket_display_name"};
    /**
     * Keyed by the parent directory's absolute path, so each directory yields exactly one
     * FolderInfo per scanner instance.
     */
    private HashMap<String, FolderInfo> folders = new HashMap<>();
    private String[] imageThumbnailProjection = new String[]{"_data", "image_id"};
    private String[] videoThumbnailProjection = new String[]{"_data", "video_id"};

    public final void scanMediaFolders(boolean image, FolderScanner.ScanCallback scanCallback) {
        File parentFile;
        String path;
        FolderInfo folderInfo;
        // Rows arrive newest-modified first, so each folder's file list is in date_modified
        // descending order; only the video projection includes duration, which is read further
        // down only when image is false.
        Cursor cursor = NuoApplication.getAppContext().getContentResolver().query(image ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, image ? this.imageProjection : this.videoProjection, "_size>?", new String[]{String.valueOf(SIZE_THRESHOLD_BYTES)}, "date_modified DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                File file;
                cursor.getInt(cursor.getColumnIndex("_id"));
                String filePath = cursor.getString(cursor.getColumnIndex("_data"));
                String bucketName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                if (!TextUtils.isEmpty(filePath)) {
                    file = new File(filePath);
                    // Rechecks each row against the file system: a path whose file is missing or
                    // shorter than the threshold is skipped, as is an empty _data value.
                    if (file.exists() && file.length() >= SIZE_THRESHOLD_BYTES) {
                        parentFile = file.getParentFile();
                        if (parentFile != null) {
                            if (!image) {
                                // For videos the duration column is stored in ScanCache under the
                                // file path through putSize.
                                ScanCache.getInstance().putSize(filePath, cursor.getInt(cursor.getColumnIndex("duration")));
                            }
                            path = parentFile.getAbsolutePath();
                            // The first file seen in a directory supplies its display name, and
                            // setFolderPriority runs once per directory.
                            if (!this.folders.containsKey(path)) {
                                folderInfo = new FolderInfo();
                                folderInfo.dirPath = path;
                                folderInfo.dirName = bucketName;
                                FolderScanner.setFolderPriority(folderInfo);
                                this.folders.put(path, folderInfo);
                            } else {
                                folderInfo = this.folders.get(path);
                            }
                            // The decision is per directory and per media kind: a directory known
                            // to ScanCache gets an extra existence check before the file is added,
                            // and any other directory takes the file directly.
                            if (ScanCache.getInstance().containsPath(image, folderInfo.dirPath)) {
                                if (file.exists()) {
                                    folderInfo.files.add(filePath);
                                } else {
                                    StringBuilder sb = new StringBuilder("path is missing : ");
                                    sb.append(filePath);
                                    HostProxyManager.checkHostProxy();
                                }
                            } else {
                                folderInfo.files.add(filePath);
                            }
                        }
                    }
                }
            }
            // HashMap iteration order is unspecified, so folders reach the callback in no fixed
            // order; folders with no files are not reported.
            for (Map.Entry<String, FolderInfo> entry : this.folders.entrySet()) {
                folderInfo = entry.getValue();
                if (folderInfo.files.size() > 0) {
                    scanCallback.onFolderFound(folderInfo);
                }
                StringBuilder sb2 = new StringBuilder("dir =");
                sb2.append(folderInfo.dirPath);
                sb2.append(" ");
                sb2.append(folderInfo.files.size());
                HostProxyManager.checkHostProxy();
            }
            // Runs only when the cursor was non-null, so a failed query leaves the cache for this
            // media kind untouched.
            ScanCache.getInstance().clear(image);
            cursor.close();
        }
        // Reached on both paths, so the caller is told the scan finished even when the query
        // returned no cursor.
        scanCallback.onScanFinished(false);
    }

    /**
     * Builds the selection from the media kind, e.g. isImage true and id 42 give "image_id=?" with
     * argument "42". It returns the _data of the first matching thumbnail row, or the literal
     * "None" when there is no cursor or no row. getColumnIndexOrThrow throws if _data is absent
     * from the result.
     */
    private String queryThumbnailPath(boolean isImage, int id) {
        String selection = new StringBuilder().append(isImage ? "image_id" : "video_id").append("=?").toString();
        String[] selectionArgs = new String[]{String.valueOf(id)};
        Cursor cursor = NuoApplication.getAppContext().getContentResolver().query(
                isImage ? MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI : MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                isImage ? this.imageThumbnailProjection : this.videoThumbnailProjection,
                selection, selectionArgs, null
        );
        String path = "None";
        if (cursor != null && cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        }
        // Closed whether or not a row was found, after the path has been read.
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }
}
