/*
 * Represents one vault entry as a directory whose path is stored in title and which holds a _d
 * data file and a _k file. isLargeFile measures _d and caches its size. getDisplayName prefers the
 * original path that PrivacyFileVault recorded for the entry. deleteFiles removes both files and
 * then the directory.
 */
package com.velmetor.cleaner.media;

import android.text.TextUtils;

import com.velmetor.cleaner.feature.privacy.crypt.PrivacyFileVault;

import java.io.File;

public final class VaultFile extends FileInfoBase
{
    /**
     * Set only by isLargeFile, and 0 until that is called.
     */
    public long size;
    private String displayName;

    public final String getDataFilePath()
    {
        if (this.title == null)
        {
            return null;
        }
        else
        {
            return this.title + File.separator + "_d";
        }
    }

    /**
     * The name is computed once and cached; an empty result is computed again on the next call,
     * because isEmpty treats it as unset.
     */
    public final String getDisplayName()
    {
        if (this.title == null)
        {
            return null;
        }
        else if (TextUtils.isEmpty(displayName))
        {
            // 优先使用记录的原始路径
            String absPath = this.title;
            String originalAbsPath = PrivacyFileVault.readOriginalPath(absPath);
            if (!TextUtils.isEmpty(originalAbsPath))
            {
                absPath = originalAbsPath;
            }
            File file = new File(absPath);
            String name = file.getName().trim();
            this.displayName = name;
        }
        return displayName;
    }

    public final boolean isLargeFile()
    {
        this.size = new File(this.getDataFilePath()).length();
        // The comparison is strict, so a data file of exactly 10240 bytes is not large.
        return 10240L < this.size;
    }

    public final void deleteFiles()
    {
        new File(this.title + File.separator + "_k").delete();
        new File(this.getDataFilePath()).delete();
        // The directory is deleted last because File.delete fails on a non-empty directory; any
        // other file inside it keeps the directory in place.
        new File(this.title).delete();
    }
}
