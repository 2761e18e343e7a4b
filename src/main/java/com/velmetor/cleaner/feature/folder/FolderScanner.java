/*
 * Walks a directory tree and collects media files into FolderInfo objects, reporting them through
 * ScanCallback. Both walkers skip directories whose names start with a dot or appear in the skip
 * set, skip files no larger than minFileSize, and skip names without a dot before testing the
 * extension through MediaTypes. The recursive walker folds a whole subtree into the one FolderInfo
 * it is given and reports that same object after every matching file, so a callback sees it grow.
 * The other walker builds a fresh FolderInfo per directory, reports it once after listing and only
 * when it holds files, so each directory stands alone. Image matches mark the folder selected,
 * video matches leave it unselected.
 */
package com.velmetor.cleaner.feature.folder;

import com.velmetor.cleaner.media.MediaTypes;

import java.io.File;
import java.util.HashSet;

public final class FolderScanner {

    public static interface ScanCallback {
        public void onFolderFound(final FolderInfo folder);

        public void onScanFinished(boolean cancel);
    }

    /**
     * 51200 bytes; a file of exactly this size is skipped, since only larger files pass.
     */
    public static int minFileSize = 50 * 1024;

    /**
     * Compared against the bare directory name, so any directory with one of these names is
     * skipped at any depth.
     */
    private static final HashSet<String> skipDirs = new HashSet<String>();

    static {
        skipDirs.add("thumbnails");
        skipDirs.add("theme");
        skipDirs.add("icons");
    }

    private static void scanFolderRecursive(String path,FolderInfo folder, ScanCallback callback, boolean isImageFolder) {
        if (folder == null) return;

        File[] files = new File(path).listFiles();

        // An unreadable path or a plain file yields null and ends this branch quietly.
        if (files == null) return;

        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory()) {
                if (f.getName().startsWith(".") || skipDirs.contains(f.getName())) {
                    continue;
                }

                scanFolderRecursive(f.getPath(), folder, callback, isImageFolder);

            } else {// file
                // Files at or under the threshold are dropped before their names are checked.
                if (f.length() <= minFileSize) continue;
                String name = f.getName();
                if (name.indexOf(".") >= 0)
                    if (isImageFolder && MediaTypes.isImage(name)) {
                        folder.totalSize += f.length();
                        folder.files.add(f.getPath());
                        // Priority is recomputed after each file because the size rules depend on
                        // the growing count and total.
                        setFolderPriority(folder);
                        folder.selected = true;
                        // The same FolderInfo object is reported again for each matching file.
                        callback.onFolderFound(folder);
                    } else if (!isImageFolder && MediaTypes.isVideo(name)) {
                        folder.totalSize += f.length();
                        folder.files.add(f.getPath());
                        setFolderPriority(folder);
                        folder.selected = false;

                        callback.onFolderFound(folder);
                    }
            }
        }
    }

    private static void scanFolder(String path, ScanCallback callback, boolean isImageFolder)
    {
        File file = new File(path);
        File[] files = file.listFiles();
        // The folder is created before listing, but is dropped if the listing fails.
        FolderInfo folder = new FolderInfo();
        folder.dirPath = path;
        folder.dirName = file.getName();
        if (files == null) return;

        for (int i = 0; i < files.length; i++) {
            File f = files[i];
            if (f.isDirectory()) {
                // skip hidden directories and directories in the skip list
                if (f.getName().startsWith(".") || skipDirs.contains(f.getName())) continue;
                // A subdirectory is reported as its own folder; its files never count toward this
                // directory.
                scanFolder(f.getPath(), callback, isImageFolder);
            } else {// file
                if (f.length() <= minFileSize) continue;
                String name = f.getName();
                if (name.indexOf(".") >= 0)
                    if (isImageFolder) {
                        if (MediaTypes.isImage(name)) {
                            folder.totalSize += f.length();
                            folder.files.add(f.getPath());
                            folder.selected = true;
                        }
                    } else if (MediaTypes.isVideo(name)) {
                        folder.totalSize += f.length();
                        folder.files.add(f.getPath());
                        folder.selected = false;
                    }
            }
        }

        // Only directories with at least one matching file are reported, each once.
        if (!folder.files.isEmpty()) {
            setFolderPriority(folder);
            callback.onFolderFound(folder);
        }
    }

    /**
     * Assigns priority from the folder path and its file statistics. The checks run in order and a
     * later match overwrites an earlier one, so a path containing both /DCIM/Camera and
     * /Screenshots ends with 9. No rule sets 0, so a priority already set stays when nothing
     * matches.
     */
    public static void setFolderPriority( FolderInfo info)
    {
        String path = info.dirPath;
        if (path.contains("/DCIM/Camera"))
            info.priority = 10;
        if (path.contains("/Screenshots"))
            info.priority = 9;
        if (path.contains("/WhatsApp/Media/WhatsApp Images"))
            info.priority = 8;
        if (path.contains("/WhatsApp/Media/WhatsApp Videos"))
            info.priority = 8;
        if (path.contains("/Facebook"))
            info.priority = 7;
        // The size rules run last and override any path rule: 25 files totalling 30 MB average
        // about 1.2 MB each, above 1 MB, so even a camera folder drops from 10 to 5.
        long totalSize = info.totalSize;
        int count = info.files.size();
        // Both conditions give the same value 5; the positive total also keeps the division on a
        // non-empty list.
        if (count > 20 && totalSize > 0 && totalSize / count > 1024 * 1024)
            info.priority = 5;
        if (count > 100 && totalSize > 0 && totalSize / count > 200 * 1024)
            info.priority = 5;
    }


}
