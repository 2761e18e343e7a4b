/*
 * Sorts folders by descending priority, then by descending file count, then by ascending directory
 * name, for example priority 10 before 5, and 30 files before 12 at equal priority.
 */
package com.velmetor.cleaner.feature.folder;

import java.util.Comparator;

public final class FolderComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        FolderInfo folder1 = (FolderInfo) o1;
        FolderInfo folder2 = (FolderInfo) o2;
        // A null on either side compares as equal rather than throwing.
        if (folder1 == null || folder2 == null) return 0;
        int priorityDiff = folder2.priority - folder1.priority;
        if (priorityDiff != 0) return priorityDiff;

        int fileCountDiff = folder2.files.size() - folder1.files.size();
        if (fileCountDiff != 0)
            return fileCountDiff;

        if (folder1.dirName != null && folder2.dirName != null)
            return folder1.dirName.compareTo(folder2.dirName);

        // Priorities are already equal at this point, so this returns 0 when either name is null.
        return folder2.priority - folder1.priority;
    }
}
