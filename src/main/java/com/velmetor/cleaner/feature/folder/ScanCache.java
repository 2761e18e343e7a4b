/*
 * Process-wide store, made lazily, of media paths and file sizes shared between scans. Paths are
 * kept in two groups chosen by the isImage flag, a HashSet for true and an ArrayList for false,
 * each locked on itself, so the two groups never block each other. Empty or null paths are ignored
 * when added and report false or 0 when queried. clear empties one group and leaves sizes alone;
 * FolderLoader.cancel calls it for the active request's type.
 */
package com.velmetor.cleaner.feature.folder;

import android.text.TextUtils;

import com.quaroza.baselib.host.HostProxyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class ScanCache
{
    /**
     * Volatile so a thread that sees the field set also sees the fully built instance.
     */
    private static volatile ScanCache instance;

    private ScanCache()
    {

    }

    public static ScanCache getInstance()
    {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads both creating one.
        if(instance == null)
        {
            synchronized (ScanCache.class) {

                if(instance == null)
                {
                    instance = new ScanCache();
                }
            }
        }


        return instance;
    }

    private HashSet<String> cachedPaths = new HashSet<String>();

    private ArrayList<String> ignoredPaths = new ArrayList<String>();


    public void addPath(String fullPath,boolean isImage)
    {
        if(TextUtils.isEmpty(fullPath)) return;

        if(isImage)
        {
            synchronized (cachedPaths) {

                // For the set this check changes nothing, as add already ignores duplicates.
                if(!cachedPaths.contains(fullPath))
                {
                    cachedPaths.add(fullPath);
                }

            }
        }
        else
        {
            synchronized (ignoredPaths) {

                // The list would accept duplicates, so this check keeps each path in it once.
                if(!ignoredPaths.contains(fullPath))
                {
                    ignoredPaths.add(fullPath);
                }

            }

        }

        HostProxyManager.checkHostProxy();

    }

    public boolean containsPath(boolean isImage,String fullPath)
    {
        // An empty or null path is never reported as present.
        if(TextUtils.isEmpty(fullPath)) return false;

        if(isImage)
        {
            synchronized (cachedPaths) {

                return cachedPaths.contains(fullPath);
            }
        }
        else
        {
            synchronized (ignoredPaths) {

                return ignoredPaths.contains(fullPath);
            }
        }
    }

    /**
     * Only one path group is emptied; stored sizes remain.
     */
    public void clear(boolean isImage)
    {
        if(isImage)
        {

            synchronized (cachedPaths) {

                cachedPaths.clear();
            }
        }
        else
        {
            synchronized (ignoredPaths) {
                ignoredPaths.clear();
            }

        }
    }


    private HashMap<String,Long> sizes =new HashMap<String, Long>();

    public void putSize(String fullPath,long size)
    {
        if(TextUtils.isEmpty(fullPath)) return;
        synchronized (sizes) {

            // A later put for the same path replaces the earlier size.
            sizes.put(fullPath,size);

        }
    }

    public long getSize(String fullPath)
    {
        if(TextUtils.isEmpty(fullPath)) return 0;
        synchronized (sizes) {
            Long longSize=sizes.get(fullPath);
            // An unknown path gives 0, the same value as an empty path.
            return longSize == null ? 0 : longSize;
        }
    }
}
