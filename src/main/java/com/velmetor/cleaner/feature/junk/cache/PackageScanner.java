/*
 * Reports per-app system cache items and frees cache storage through two PackageManager methods
 * looked up by reflection in the constructor. scan sends one size request per installed app. Each
 * request gets a PackageStatsObserver holding a CountDownLatch sized to the app count, and scan
 * blocks on that latch. Apps that are skipped or whose request fails count down directly. clean
 * requests a storage free and records the time, which scan reads to skip work for an hour
 * afterwards.
 */
package com.velmetor.cleaner.feature.junk.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.feature.junk.model.SysCacheJunkItem;
import com.velmetor.cleaner.feature.junk.scan.ItemSink;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 系统缓存扫描：遍历已安装应用，经反射调用 getPackageSizeInfo 异步回调产出项；
 * 清理经反射调用 freeStorageAndNotify。
 *
 * <p>扫描为阻塞调用：用 CountDownLatch 等齐所有回调后再返回。
 */
public final class PackageScanner implements JunkSource {

    /**
     * Resolved when the object is built, so ContextHolder must already hold a context.
     */
    PackageManager packageManager = ContextHolder.getContext().getPackageManager();
    private Method sizeInfoMethod;
    private Method freeStorageMethod;

    public PackageScanner() {
        try {
            // If a lookup fails, the field stays null, and scan and clean check for null before
            // using it.
            sizeInfoMethod = packageManager.getClass().getMethod("getPackageSizeInfo", new Class[]{String.class, IPackageStatsObserver.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            freeStorageMethod=packageManager.getClass().getMethod("freeStorageAndNotify", new Class[]{long.class, IPackageDataObserver.class});
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 遍历已安装应用（跳过本应用），把每个包的缓存项写入 sink。
     * 距上次清理不超过 1 小时则不扫描。
     */
    @Override
    public final void scan(final ItemSink<String, JunkItem> sink) {
        // 1 * 60 * 60 * 1000 is 3,600,000 ms. A scan within one hour of the last clean, boundary
        // included, returns without reporting anything.
        if (AppPreferences.Settings2.JunkClean.getLastCleanJunkTime() + 1 * 60 * 60 * 1000 >= System.currentTimeMillis()) {
            return;
        }

        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        // The count includes every installed app, this one too. Each app must count down exactly
        // once or await never returns.
        final CountDownLatch latch = new CountDownLatch(packages.size());
        try {
            for (ApplicationInfo packageInfo : packages) {
                if (!TextUtils.isEmpty(packageInfo.packageName) && packageInfo.packageName.equals(
                        ContextHolder.getApplicationInfo().packageName)) {
                    synchronized (latch) {
                        latch.countDown();
                    }
                    continue;
                }
                // The package name is reported as a directory before its item arrives.
                sink.addDirectory(packageInfo.packageName);
                try {
                    if (sizeInfoMethod != null) {
                        try {
                            // The observer receives this scanner, the app, the sink and the latch,
                            // so its callback completes the work for this app.
                            sizeInfoMethod.invoke(packageManager, packageInfo.packageName,
                                    new PackageStatsObserver(this, packageInfo, sink, latch));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // buildItem may return null, and that value is passed to the sink as
                            // is.
                            sink.addItem(buildItem(packageInfo));
                            synchronized (latch) {
                                latch.countDown();
                            }
                        }
                    } else {
                        sink.addItem(buildItem(packageInfo));
                        synchronized (latch) {
                            latch.countDown();
                        }
                    }
                } catch (Throwable throwable) {
                    throw throwable;
                }
            }
            // Blocks the calling thread until every app has counted down. An interrupt ends the
            // wait and scan returns early.
            latch.await();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 清理：调 freeStorageAndNotify 触发全盘缓存清理（不使用 selected），并记录本次清理时间。
     */
    @Override
    public final void clean(JunkItem selected) {
        HostProxyManager.checkHostProxy();
        final CountDownLatch latch = new CountDownLatch(1);
        // The requested amount is the total size of the data partition. It is cast to long before
        // multiplying: 1,000,000 blocks × 4096 bytes is 4,096,000,000, which would overflow an
        // int.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        try {
            if (freeStorageMethod != null) {
                freeStorageMethod.invoke(packageManager, (long) statFs.getBlockCount() * statFs.getBlockSize(), new PackageDataObserver(this, latch));
                // Waits for PackageDataObserver; clean blocks until that observer releases the
                // latch.
                latch.await();
            }
        } catch (InvocationTargetException | InterruptedException | IllegalAccessException e) {
            //ignore exception
        }
        // The clean time is saved even when the method is missing or the call threw, so the next
        // scan within an hour is skipped either way.
        AppPreferences.Settings2.JunkClean.saveLastCleanJunkTime();
    }


    /** 按 APK 大小的 1/100 构造系统缓存项；大小为 0 或包不存在时返回 null。 */
    SysCacheJunkItem buildItem(
            ApplicationInfo packageInfo) {
        // length is 0 when the APK file is missing, which leads to a null result below.
        long apkSize = new File(packageInfo.publicSourceDir).length();
        HostProxyManager.checkHostProxy();
        // For example, a 25,000,000-byte APK gives 250,000. Any APK under 100 bytes gives 0 and
        // returns null.
        long fakeSize= apkSize/100;

        if (fakeSize <= 0) {
            return null;
        }
        try {
            // Looked up again to get the label. An app that is no longer installed throws
            // NameNotFoundException and returns null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);
            SysCacheJunkItem file = new SysCacheJunkItem();
            file.packageName = packageInfo.packageName;
            file.name = packageManager.getApplicationLabel(applicationInfo).toString();
            file.path = packageInfo.publicSourceDir;
            file.icon = packageManager.getApplicationIcon(packageInfo.packageName);
            file.size=fakeSize;
            return file;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
