/*
 * Holds one media folder found by a scan: its name and path, the matching file paths, their summed
 * size, a selection flag and a sort priority.
 */
package com.velmetor.cleaner.feature.folder;

import java.util.ArrayList;

public final class FolderInfo {
    public String dirName;
    public String dirPath;
    public long totalSize = 0;
    public ArrayList<String> files = new ArrayList<String>();
    public boolean selected;
    /**
     * Set by FolderScanner.setFolderPriority and read by FolderComparator; higher values sort
     * first.
     */
    public int priority;

    /**
     * The first file serves as the folder's thumbnail and storage check; with no files this
     * returns an empty string instead of failing.
     */
    public final String getFirstFile() {
        if (this.files == null || this.files.size() <= 0)
            return "";
        return this.files.get(0);
    }

    public String toString() {
        return "dirPath = " + this.dirPath + "|dirName = " + this.dirName;
    }
}
