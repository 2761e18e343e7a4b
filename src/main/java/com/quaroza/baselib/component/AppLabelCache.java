/*
 * Keeps one shared, process-wide map from package name to app label. loadAllLabels fills it from
 * every installed package. getLabel reads the map; on a miss it asks PackageUtils.getAppLabel and
 * stores what it finds. cacheLabel refreshes a single entry. Every read and write of the map locks
 * on labelCache, because HashMap is not thread-safe.
 */
package com.quaroza.baselib.component;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.PackageUtils;

import java.util.HashMap;
import java.util.List;

public class AppLabelCache {

    private PackageManager packageManager;

    public AppLabelCache() {
        packageManager = ContextHolder.getContext().getPackageManager();
        labelCache = new HashMap<String, String>();
    }

    /**
     * volatile, so a thread that reads it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile AppLabelCache instance = null;

    private HashMap<String, String> labelCache;

    public static AppLabelCache getInstance() {
        if (instance == null) {
            synchronized (AppLabelCache.class) {
                // This second check, made under the lock, stops two threads that both saw null
                // from creating two caches.
                if (instance == null) {
                    instance = new AppLabelCache();
                }
            }
        }

        return instance;
    }

    public void loadAllLabels() {
        List<PackageInfo> apps = packageManager.getInstalledPackages(0);
        if (apps != null) {
            for (PackageInfo p : apps) {
                if (p != null) {
                    String packageName = p.packageName;
                    // Appending the loaded CharSequence to an empty string turns the label into a
                    // String.
                    String label = "";
                    label += p.applicationInfo
                            .loadLabel(packageManager);
                    synchronized (labelCache) {
                        labelCache.put(packageName, label);
                    }
                }
            }
        }
    }

    public String getLabel(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        String label = null;
        synchronized (labelCache) {
            label = labelCache.get(packageName);
        }
        // An empty cached value also counts as a miss. PackageUtils.getAppLabel returns the
        // package name itself when the lookup fails, so that name can end up cached as the label.
        if (TextUtils.isEmpty(label)) {
            label = PackageUtils.getAppLabel(packageName);
        }
        if (!TextUtils.isEmpty(label)) {
            synchronized (labelCache) {
                labelCache.put(packageName, label);
                packageName = label;
            }
        }
        // Falls back to the package name when no label is known
        return packageName;
    }

    public void cacheLabel(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            String label = PackageUtils.getAppLabel(packageName);
            if (!TextUtils.isEmpty(label)) {
                synchronized (labelCache) {
                    labelCache.put(packageName, label);
                }
            }
        }
    }

}
