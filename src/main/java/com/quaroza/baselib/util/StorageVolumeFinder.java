/*
 * Finds a mounted removable storage volume by calling StorageManager's getVolumeList and
 * getVolumeState, and each volume's getPath and isRemovable, through reflection. The constructor
 * looks up the methods once and keeps them in fields. When the context is missing, the API level
 * is below 14 or a lookup throws, fields stay null and later lookups return null.
 * getFirstAccessiblePath then probes each mounted removable path with StatFs and returns the first
 * one that does not throw.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.quaroza.baselib.ContextHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class StorageVolumeFinder {
    private Context context = null;
    private Object storageManager = null;
    private Method getVolumeListMethod = null;
    private Method getVolumePathsMethod = null;
    private Method getVolumeStateMethod = null;

    public StorageVolumeFinder() {
        context = ContextHolder.getContext();
        // Leaving storageManager null here makes every later lookup return null.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }
        storageManager = context.getSystemService(Context.STORAGE_SERVICE);
        try {
            getVolumeListMethod = storageManager.getClass().getMethod("getVolumeList");
            getVolumePathsMethod = storageManager.getClass().getMethod("getVolumePaths");
            // If an earlier getMethod throws, the later fields stay null as well.
            getVolumeStateMethod = storageManager.getClass().getMethod("getVolumeState", new Class[] { String.class });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFirstAccessiblePath() {
        ArrayList<String> xsdcardList = getMountedRemovablePaths();
        int i = 0;
        while (xsdcardList != null && i < xsdcardList.size()) {
            String s = xsdcardList.get(i);
            try {
                // Constructing StatFs serves as a probe: a path that throws is skipped and the
                // first that succeeds is returned, without reading the stats.
                final StatFs stats = new StatFs(s);
                return s;
            } catch (Exception e) {
                i += 1;
            }
        }
        return null;
    }

    private ArrayList<String> getMountedRemovablePaths() {
        ArrayList<String> xsdcardList = new ArrayList<>();
        // Returns null instead of an empty list, both when reflection is unavailable and when no
        // mounted removable volume is found.
        if (storageManager == null || getVolumeListMethod == null || getVolumeStateMethod == null) {
            return null;
        }
        try {
            Object[] getVolumeList_result = (Object[]) getVolumeListMethod.invoke(storageManager);
            if (getVolumeList_result == null || getVolumeList_result.length == 0) {
                return null;
            }
            // The accessor methods are looked up on the first volume's class and reused for every
            // entry.
            Method path_method = getVolumeList_result[0].getClass().getMethod("getPath");
            Method removable_method = getVolumeList_result[0].getClass().getMethod("isRemovable");
            if (path_method == null || removable_method == null) {
                return null;
            }
            for (int i = 0; i < getVolumeList_result.length; i++) {
                if (true == (Boolean) removable_method.invoke(getVolumeList_result[i])) {
                    String path = (String) path_method.invoke(getVolumeList_result[i]);
                    Object vstate = getVolumeStateMethod.invoke(storageManager, path);
                    // Only volumes whose state equals MEDIA_MOUNTED ("mounted") are kept, so
                    // read-only or unmounted removable volumes are skipped.
                    if (vstate.equals(Environment.MEDIA_MOUNTED)) {
                        xsdcardList.add(path);
                    }
                }
            }
        } catch (Exception e) {
            // An exception partway through keeps the paths already collected.
            e.printStackTrace();
        }
        return xsdcardList.isEmpty() ? null : xsdcardList;
    }
}
