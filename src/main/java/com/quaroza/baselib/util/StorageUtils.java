/*
 * Finds storage locations and free space. getSecondaryStoragePath resolves removable storage once
 * and caches it in static fields. It tries, in order, the mount command output, a reflective
 * StorageManager volume list, StorageVolumeFinder and DeviceUtils. getWritableExternalDir then
 * probes that root, or its app-specific Android/data folder, by creating and deleting a temp file,
 * and caches the first that is writable. Space figures come from StatFs, and FileUtils.moveFile
 * uses these results to choose where a file can go.
 */
package com.quaroza.baselib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.quaroza.baselib.ContextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 存储工具
 */
public final class StorageUtils {

    /**
     * 获取设备外部扩展存储路径
     *
     * @param command        获取外部存储路径方法
     * @param workDirectory  储存信息目录
     * @return 外部存储路径(未找到返回"")
     */
    public static String getExternalStoragePath(String[] command, String workDirectory) {
        Process process = null;
        InputStream inputStream = null;
        String path = "";
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            processBuilder.directory(new File(workDirectory));
            // Error output is merged into the stream read below, so error text goes through the
            // same pattern scan and needs no separate reader.
            processBuilder.redirectErrorStream(true);
            process = processBuilder.start();
            inputStream = process.getInputStream();

            //读取process输出信息
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String curLine;
            //读取第一行
            curLine = reader.readLine();


            //编译可能的外部存储路径
            Pattern resource0 = Pattern.compile("/mnt/sdcard\\S*?\\s");
            // Together with resource0 above, these are four candidate mount-point patterns;
            // resource0 ends in \s, so its match carries one trailing whitespace character that
            // getSecondaryStoragePath later trims.
            Pattern resource1 = Pattern.compile("/mnt/\\S*?_sd");
            Pattern resource2 = Pattern.compile("/mnt/emmc");
            Pattern resource3 = Pattern.compile("/storage/sdcard1");

            // Every line is scanned, and a later match overwrites an earlier one, so the last
            // matching line wins. Within a line the patterns are tried in order and only the first
            // match counts. Example: a line containing "/mnt/sdcard/external_sd " gives that path
            // with its trailing space.
            while (curLine != null) {
                //查看是否是可能的路径
                Matcher m0 = resource0.matcher(curLine);
                Matcher r1 = resource1.matcher(curLine);
                Matcher r2 = resource2.matcher(curLine);
                Matcher r3 = resource3.matcher(curLine);
                if (m0.find()) {

                    String matched = m0.group();
                    // /mnt/sdcard itself and anything under .android_secure are skipped; on such a
                    // line the other patterns are not tried, because this branch was already
                    // taken.
                    if (!(matched.equals("/mnt/sdcard/.android_secure ")
                            || matched.equals("/mnt/sdcard ")
                            || matched.contains(".android_secure"))) {
                        path = matched;//最好再验证下此目录可读写性
                    }
                } else if (r1.find()) {
                    path = r1.group();
                } else if (r2.find()) {
                    path = r2.group();
                } else if (r3.find()) {
                    path = r3.group();
                }
                curLine = reader.readLine();
            }
            inputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        // Stays "" when no line matches or the command cannot be started.
        return path;
    }

    /**
     * Cached secondary root; "" or null after resolution means none was found.
     */
    private static String secondaryStoragePath;
    /**
     * Set once resolution has run; while it is true, getSecondaryStoragePath returns the cache, so
     * setting it back to false forces a fresh lookup.
     */
    public static boolean secondaryResolved;
    /**
     * Cached result of getWritableExternalDir, set only after a successful write probe.
     */
    private static String externalWritablePath;

    public static boolean hasEnoughSpace(long requiredSpace, String path) {
        // Requires 20 MB of headroom beyond requiredSpace on the volume the path lives on.
        // Example: requiredSpace of 100 MB needs more than 120 MB available; a failed StatFs
        // reports 1 byte, so the answer is false.
        long MB_20 = 20 * 1024 * 1024;
        long availableSpace;
        boolean fromSecondary = isOnSecondaryStorage(path);

        if (fromSecondary) {
            availableSpace = getAvailableBytes(StorageUtils.getSecondaryStoragePath());
        } else {
            availableSpace = getAvailableBytes(StorageUtils.getExternalStoragePath());
        }
        return (requiredSpace + MB_20 < availableSpace);
    }

    public static long getAvailableBytes(String path) {
        long blockSize;
        long availableBlocks;
        // Returns 2 for a null path and 1 when StatFs throws, so callers get a tiny positive
        // number instead of an exception.
        if (path == null) {
            return 2;
        }

        try {
            StatFs stats = new StatFs(path);
            long statSize = stats.getBlockSize();
            blockSize = statSize;
            availableBlocks = stats.getAvailableBlocks();
        } catch (Throwable t) {
            t.printStackTrace();
            return 1;
        }
        // The values are held in long locals, so the product is computed in long and does not
        // overflow past 2 GB. Example: 4096-byte blocks times 1,000,000 free blocks gives
        // 4,096,000,000.
        return blockSize * availableBlocks;
    }

    public static StorageSpace getExternalStorageInfo() {
        // Only removable, mounted primary external storage is measured; otherwise, or when StatFs
        // rejects the path, null is returned.
        boolean mExternalStorageAvailable = Environment.isExternalStorageRemovable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!mExternalStorageAvailable) {
            return null;
        }
        File path = Environment.getExternalStorageDirectory();
        StatFs stat;
        try {
            stat = new StatFs(path.getPath());
        } catch (IllegalArgumentException e) {
            return null;
        }
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        long freeBlocks = stat.getFreeBlocks();


        StorageSpace storageSpace = new StorageSpace();
        // totalBytes counts every block, and availableBytes counts only the blocks open to apps.
        storageSpace.totalBytes = blockSize * totalBlocks;
        storageSpace.availableBytes = availableBlocks * blockSize;
        return storageSpace;
    }

    public static StorageSpace getInternalStorageInfo() {
        // Measures the data partition from Environment.getDataDirectory; unlike
        // getExternalStorageInfo, this method never returns null.
        android.os.StatFs dataStats = new android.os.StatFs(Environment.getDataDirectory().getPath());
        long dataBlockSize = dataStats.getBlockSize();
        long dataBlocks = dataStats.getBlockCount();
        long dataAvailable = dataStats.getAvailableBlocks();

        StorageSpace space = new StorageSpace();
        space.totalBytes = dataBlocks * dataBlockSize;
        space.availableBytes = dataAvailable * dataBlockSize;
        return space;
    }

    public static String getExternalStoragePath() {
        File extStorageDir = Environment.getExternalStorageDirectory();
        String path = extStorageDir.getPath();

        // Falls back to /mnt/sdcard when the primary path is empty, is the literal text "null", or
        // does not exist; the fallback itself is not checked for existence.
        if (TextUtils.isEmpty(path) || path.equalsIgnoreCase("null")) {
            path = "/mnt/sdcard";
        }

        if (!new File(path).exists()) {
            path = "/mnt/sdcard";
        }

        return path;
    }

    public static String getSecondaryStoragePath() {
        // Resolution runs only once; later calls return the cached value, possibly empty, even if
        // a card has since been inserted or removed.
        if (secondaryResolved) {
            return secondaryStoragePath;
        }

        // trim drops the trailing whitespace that the first mount pattern captures.
        secondaryStoragePath = StorageUtils.getExternalStoragePath(new String[]{"mount"}, "/").trim();

        if (TextUtils.isEmpty(secondaryStoragePath)) {
            // Reached only when the mount scan found nothing; ContextHolder.init must have run by
            // then, since getContext throws otherwise.
            secondaryStoragePath = findRemovableVolumePath(ContextHolder.getContext());
        }

        if (TextUtils.isEmpty(secondaryStoragePath)) {
            secondaryStoragePath = new StorageVolumeFinder().getFirstAccessiblePath();
        }

        if (TextUtils.isEmpty(secondaryStoragePath)) {
            secondaryStoragePath = DeviceUtils.getSecondaryStorageEnv();
        }

        if (!TextUtils.isEmpty(secondaryStoragePath)) {
            String ext = getExternalStoragePath();
            // A candidate equal to the primary external path is cleared, so the primary storage is
            // never reported as secondary.
            if (!TextUtils.isEmpty(ext) && ext.equals(secondaryStoragePath)) {
                secondaryStoragePath = "";
            }
        }

        // Marked resolved even when the result is empty, so a failed lookup is not retried.
        secondaryResolved = true;

        return secondaryStoragePath;
    }

    public static boolean isOnSecondaryStorage(String path) {
        // False when there is no secondary root or the path is empty; otherwise a prefix test
        // against the root. Example: root /storage/sdcard1 and path /storage/sdcard1/a/b give
        // true.
        return !TextUtils.isEmpty(getSecondaryStoragePath()) && !TextUtils.isEmpty(path) && path.startsWith(getSecondaryStoragePath());
    }

    public static String getWritableExternalDir() {
        // With no secondary root the method returns null before any probe, and nothing is cached.
        String sdcard = StorageUtils.getSecondaryStoragePath();

        boolean chkPermission = false;
        if (!TextUtils.isEmpty(sdcard)) {
            // A cached writable path is returned before any permission check.
            if (!TextUtils.isEmpty(externalWritablePath)) {
                return externalWritablePath;
            }

            // From Android M on, WRITE_EXTERNAL_STORAGE is checked at run time, and earlier
            // versions count it as granted; the result is only logged and never stops the probes
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                chkPermission = false;
                Context context = ContextHolder.getContext();
                String permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                if (context != null && !TextUtils.isEmpty(permissionName)) {
                    chkPermission = PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(context, permissionName);
                }

            } else {
                chkPermission = true;
            }

            if (!chkPermission) Logger.log("SDCard", "simpleCheckSelfPermission WRITE_EXTERNAL_STORAGE false");

        } else {
            return null;
        }

        // The card root is probed first, then sdcard/Android/data/<package>/files/. The first that
        // passes is cached and returned; when neither passes, null is returned and nothing is
        // cached.
        boolean ret = isDirWritable(sdcard);
        if (ret) {
            externalWritablePath = sdcard;
            Logger.log("SDCard", externalWritablePath + " WriteAble!!!");
            return externalWritablePath;
        }

        String vstore = sdcard + "/Android/data/" + ContextHolder.getContext().getPackageName() + "/files/";
        ret = isDirWritable(vstore);
        if (ret) {
            externalWritablePath = vstore;
            Logger.log("SDCard", externalWritablePath + " WriteAble!!!");
            return vstore;
        }

        Logger.log("SDCard", "No paths writeAble in ext sdcard :(");
        return null;
    }

    public static boolean isExternalWritable() {
        // Runs the full probe on first use, so it may create folders on the card.
        return !TextUtils.isEmpty(getWritableExternalDir());
    }

    public static boolean hasSecondaryStorage() {
        return !TextUtils.isEmpty(StorageUtils.getSecondaryStoragePath());
    }

    private static boolean isDirWritable(String path) {
        try {
            File f = new File(path);
            // Missing folders are created first. The mkdirs result is not checked, because
            // createNewFile below throws IOException when the folder is absent or cannot be
            // written.
            if (!f.exists()) {
                f.mkdirs();
            }
            // The probe file is named from the current time in milliseconds plus "_.tmp" and is
            // deleted right after creation, leaving only any folders that mkdirs made.
            f = new File(f, System.currentTimeMillis() + "_" + ".tmp");
            f.createNewFile();
            f.delete();
            return true;
        } catch (IOException e) {
            Logger.log("SDCard", "SDK: " + Build.VERSION.SDK_INT + ", Not WriteAble, " + e.getMessage() + " " + path);
        }
        return false;
    }

    private static String getRemovableVolumePath(Context mContext) {
        String path = findRemovableVolumePath(mContext);
        return path;
    }

    private static String findRemovableVolumePath(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        String removablevolumepath = null;
        try {
            // StorageManager.getVolumeList and StorageVolume.getPath and isRemovable are reached
            // by reflection. The first removable volume in list order wins. null is returned when
            // no volume is removable or one of the caught reflection exceptions occurs.
            Class<?> mStorageVolume = Class.forName("android.os.storage.StorageVolume");
            Method mMethodGetVolumeList = sm.getClass().getMethod("getVolumeList");
            Method mMethodGetPath = mStorageVolume.getMethod("getPath");
            Method mMethodIsRemovable = mStorageVolume.getMethod("isRemovable");
            Object stV = mMethodGetVolumeList.invoke(sm);
            for (int i = 0; i < Array.getLength(stV); i++) {
                Object storeVolumeElement = Array.get(stV, i);
                String path = (String) mMethodGetPath.invoke(storeVolumeElement);
                boolean removable = (Boolean) mMethodIsRemovable.invoke(storeVolumeElement);
                if (true == removable) {
                    removablevolumepath = path;
                    break;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return removablevolumepath;
    }
}
