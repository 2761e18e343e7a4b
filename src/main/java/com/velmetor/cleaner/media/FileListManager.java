/*
 * Builds and holds the list of files shown for one of two vault folders. The list is filled either
 * from the vault directories on primary and secondary storage or from a plain list of paths.
 * loadFiles clears the list, scans each existing vault directory and skips the _temp_ entry. It
 * keeps entries whose data file is larger than 10240 bytes and deletes the others from disk. The
 * remaining methods select, measure, remove and return items, and every one of them locks on the
 * list object, so a scan and UI calls on other threads cannot interleave while the list is being
 * updated.
 */
package com.velmetor.cleaner.media;

import com.quaroza.baselib.util.StorageUtils;
import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;
import com.velmetor.cleaner.util.StorageDirs;

import java.io.File;
import java.util.ArrayList;

public final class FileListManager
{
    public static final int TYPE_PUBLIC = 1;
    public static final int TYPE_PRIVATE = 2;
    /**
     * Assigned only in the constructor; every method locks on this object before reading or
     * changing it.
     */
    private ArrayList<FileInfoBase> items;

    public FileListManager()
    {
        this.items = new ArrayList<FileInfoBase>();
    }

    /**
     * Rescans from scratch. The list is cleared first, so a type other than TYPE_PUBLIC or
     * TYPE_PRIVATE leaves it empty, and entries from primary storage always come before those from
     * secondary storage.
     */
    public final void loadFiles(int whichRainbox)
    {
        synchronized (this.items)
        {
            this.items.clear();
        }
        File rainbowDir = null;

        // 先加载内部存储的文件
        switch (whichRainbox)
        {
            case TYPE_PUBLIC:
                // The return value is discarded.
                StorageDirs.getAppExternalDir();
                // TYPE_PUBLIC maps to getRainboxDir(true) and TYPE_PRIVATE to
                // getRainboxDir(false).
                rainbowDir = new File(PrivacyFileVault.getRainboxDir(true));
                break;

            case TYPE_PRIVATE:
                StorageDirs.getAppExternalDir();
                rainbowDir = new File(PrivacyFileVault.getRainboxDir(false));
                break;

            default:
                break;
        }
        if (rainbowDir != null && rainbowDir.exists())
        {
            // File.listFiles returns null when the path is not a readable directory, hence the
            // null check.
            File listFiles[] = rainbowDir.listFiles();
            if (listFiles != null)
            {
                ArrayList<FileInfoBase> newList = new ArrayList<FileInfoBase>();
                for (File file : listFiles)
                {
                    // 跳过Temp文件夹
                    if (!"_temp_".equals(file.getName()))
                    {
                        // Each vault entry is itself a directory. title receives its full path and
                        // filePath only its name, and VaultFile builds the data file path from
                        // title.
                        VaultFile boxedFile = new VaultFile();
                        boxedFile.title = file.getPath();
                        boxedFile.filePath = file.getName();
                        boxedFile.date = file.lastModified();
                        boxedFile.onSdCard = false;
                        // An entry whose _d file is 10240 bytes or smaller is deleted during the
                        // scan instead of listed, and so is one with no _d file, because its
                        // length reads as 0. Loading therefore changes what is on disk.
                        if (boxedFile.isLargeFile())
                        {
                            newList.add(boxedFile);
                        }
                        else
                        {
                            boxedFile.deleteFiles();
                        }
                    }
                }
                // Entries are collected in a local list first, so the lock is held only for the
                // single addAll.
                if (newList.size() > 0)
                {
                    synchronized (this.items)
                    {
                        this.items.addAll(newList);
                    }
                }
            }
        }

        // 再加载外置存储的文件
        if (StorageUtils.hasSecondaryStorage()
                && StorageUtils.isExternalWritable())
        {
            // Reset so that an unknown type does not reuse the primary-storage directory.
            rainbowDir = null;
            switch (whichRainbox)
            {
                // The same vault folders as above, under the secondary storage's root.
                case TYPE_PUBLIC:
                    // This relies on getRainboxDir's path starting with getAppExternalDir(). That
                    // prefix is cut off and the remainder is appended to the secondary root: with
                    // prefix A, vault path A/box and root R, the result is R/box.
                    rainbowDir = new File(StorageUtils.getSecondaryStoragePath()
                            + PrivacyFileVault.getRainboxDir(true).substring(StorageDirs.getAppExternalDir().length()));
                    break;

                case TYPE_PRIVATE:
                    rainbowDir = new File(StorageUtils.getSecondaryStoragePath()
                            + PrivacyFileVault.getRainboxDir(false).substring(StorageDirs.getAppExternalDir().length()));
                    break;

                default:
                    break;
            }
            if (rainbowDir != null && rainbowDir.exists())
            {
                File listFiles[] = rainbowDir.listFiles();
                if (listFiles != null)
                {
                    ArrayList<FileInfoBase> newList = new ArrayList<FileInfoBase>();
                    for (File file : listFiles)
                    {
                        // 跳过Temp文件夹
                        if (!"_temp_".equals(file.getName()))
                        {
                            VaultFile boxedFile = new VaultFile();
                            boxedFile.title = file.getPath();
                            boxedFile.filePath = file.getName();
                            boxedFile.date = file.lastModified();
                            // Flagged as being on secondary storage; otherwise it is built and
                            // filtered exactly like the primary entries.
                            boxedFile.onSdCard = true;
                            if (boxedFile.isLargeFile())
                            {
                                newList.add(boxedFile);
                            }
                            else
                            {
                                boxedFile.deleteFiles();
                            }
                        }
                    }
                    if (newList.size() > 0)
                    {
                        synchronized (this.items)
                        {
                            this.items.addAll(newList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the contents with one PrivateFileItem per path, with no existence or size check; a
     * null list simply empties the list.
     */
    public final void setPaths(ArrayList<String> pathArray)
    {
        synchronized (this.items)
        {
            this.items.clear();
            if (pathArray != null)
            {
                for (String path : pathArray)
                {
                    File file = new File(path);
                    PrivateFileItem boxedFile = new PrivateFileItem();
                    boxedFile.title = path;
                    boxedFile.filePath = file.getName();
                    this.items.add(boxedFile);
                }
            }
        }
    }

    /**
     * The lock only covers reading the reference. The caller receives the live list rather than a
     * copy, so any later iteration happens outside the lock.
     */
    public final ArrayList<FileInfoBase> getItems()
    {
        synchronized (this.items)
        {
            return this.items;
        }
    }

    /**
     * Returns a new list holding the items currently flagged selected. Changing that list leaves
     * this manager's list unchanged, but the item objects are shared.
     */
    public final ArrayList<FileInfoBase> getSelectedItems()
    {
        ArrayList<FileInfoBase> selected = new ArrayList<FileInfoBase>();
        synchronized (this.items)
        {
            for (FileInfoBase video : items)
            {
                if (video.selected)
                {
                    selected.add(video);
                }
            }
        }
        return selected;
    }

    /**
     * Adds up File.length of each selected item's title path, skipping paths that no longer exist,
     * and returns 0 when nothing is selected.
     */
    public final long getSelectedSize()
    {
        long selectedSize = 0L;
        File file = null;
        synchronized (this.items)
        {
            for (FileInfoBase video : items)
            {
                if (video.selected)
                {
                    file = new File(video.title);
                    if (file.exists())
                    {
                        selectedSize += file.length();
                    }
                }
            }
        }
        return selectedSize;
    }

    /**
     * ArrayList.remove(Object) drops only the first entry equal to item.
     */
    public final void removeItem(FileInfoBase item)
    {
        synchronized (this.items)
        {
            items.remove(item);
        }
    }

    /**
     * Sets the same flag that getSelectedItems and getSelectedSize read.
     */
    public final void selectAll(boolean selected)
    {
        synchronized (this.items)
        {
            for (FileInfoBase video : items)
            {
                video.selected = selected;
            }
        }
    }
}
