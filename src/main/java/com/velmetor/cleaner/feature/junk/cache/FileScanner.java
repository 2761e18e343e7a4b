/*
 * Walks external storage recursively from its root and classifies each file by name, size and path
 * as a log, APK, big, empty or app-cache item. Other files are not reported. One ScanState carries
 * the owning package name across the whole walk. Directories and items go through a
 * FileScanCallback, which completes their display fields before they reach the caller's sink.
 * clean deletes the file at an item's path, and getString4 and getTagFromPath are shared with that
 * callback.
 */
package com.velmetor.cleaner.feature.junk.cache;

import android.os.Environment;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.model.ApkJunkItem;
import com.velmetor.cleaner.feature.junk.model.AppCacheJunkItem;
import com.velmetor.cleaner.feature.junk.model.BigFileJunkItem;
import com.velmetor.cleaner.feature.junk.model.EmptyFileJunkItem;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.feature.junk.model.LogFileJunkItem;
import com.velmetor.cleaner.feature.junk.model.SizedJunkItem;
import com.velmetor.cleaner.feature.junk.scan.ItemSink;
import com.velmetor.cleaner.feature.junk.scan.ScanState;

import java.io.File;
import java.util.HashSet;

/**
 * 文件类垃圾扫描：递归遍历外部存储根目录，按文件名/路径归类为日志文件、APK、大文件、空文件、
 * 应用缓存，未命中的文件丢弃。
 */
public final class FileScanner implements JunkSource {

    /**
     * Used both to detect package folders, whose parent ends with this, and to tell whether a path
     * lies inside app data at all.
     */
    private static final String ANDROID_DATA_DIR = "/Android/data";
    /**
     * Matched exactly against each entry's own name. A matching directory is skipped together with
     * its whole subtree.
     */
    private static final HashSet<String> IGNORED_NAMES = new HashSet<>();

    static {
        IGNORED_NAMES.add(".nuobox");
        IGNORED_NAMES.add(".nomedia");
        IGNORED_NAMES.add("com.velmetor.cleaner");
        IGNORED_NAMES.add("com.velmetor.fastcharger.pro");
    }

    /**
     * 扫描外部存储根目录全树（递归），每发现的文件项回调 sink。
     */
    @Override
    public final void scan(ItemSink<String, JunkItem> sink) {
        // Under scoped storage, a scan without all-files access returns before reporting anything
        // to the sink.
        if (com.velmetor.cleaner.util.MediaUtils.isScopedStorageEnabled()) {
            if (!com.velmetor.cleaner.util.MediaUtils.hasAllFilesAccess()) {
                return;
            }
        }
        File rootDir = Environment.getExternalStorageDirectory();
        // One state object is shared by every recursion level, so a source set in one folder
        // persists until a later entry resets it.
        ScanState ctx = new ScanState();
        HostProxyManager.checkHostProxy();
        scanDirectory(rootDir.getPath(), ctx, new FileScanCallback(this, sink));
        HostProxyManager.checkHostProxy();
    }

    /** 用 app context 取格式化字符串。 */
    static String getString4(final int id, final Object... params) {
        // params fill the format placeholders of the string resource with that id.
        return ContextHolder.getContext().getString(id, params);
    }

    /**
     * 清理单项：文件存在时删除。
     */
    @Override
    public final void clean(JunkItem selected) {
        HostProxyManager.checkHostProxy();
        File file = new File(selected.path);
        // The result of delete is ignored, so a failed delete goes unreported.
        if(file.exists()) {
            file.delete();
            HostProxyManager.checkHostProxy();
        }
    }

    private void scanDirectory(String path, ScanState ctx, ItemSink<String, SizedJunkItem> callback) {
        File dir = new File(path);
        // listFiles gives null for an unreadable path or a non-directory, which ends this branch
        // quietly.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        int length = files.length;
        for (int i = 0; i < length; i++) {
            File file = files[i];
            if (IGNORED_NAMES.contains(file.getName())) {
                continue;
            }
            // Direct children of /Android/data are package folders, so the folder name becomes the
            // source for everything beneath it.
            if (file.getParent().endsWith(ANDROID_DATA_DIR)) {
                ctx.source = file.getName();
            }
            // Inside app data, entries under the MicroMsg folder of that one package are skipped
            // unless their path contains /Download. Outside app data, the source is cleared so a
            // file can pick up one from getSourceFromPath.
            if (file.getPath().contains(ANDROID_DATA_DIR)) {
                if (file.getPath().contains("com.tencent.mm/MicroMsg/")) {
                    if (!file.getPath().contains("/Download")) {
                        HostProxyManager.checkHostProxy();
                        continue;
                    }
                }
            } else {
                ctx.source = null;
            }
            if (file.isDirectory()) {
                // The directory is reported relative to the storage root, for example
                // /storage/emulated/0/DCIM/x becomes /DCIM/x, and its subtree is walked before
                // later siblings.
                callback.addDirectory(file.getPath().replace(Environment.getExternalStorageDirectory().getPath(), ""));
                HostProxyManager.checkHostProxy();
                scanDirectory(file.getPath(), ctx, callback);
            } else {
                // A path-based source is only looked up when no package folder has already set
                // one.
                if(ctx.source == null){
                    ctx.source = getSourceFromPath(file.getPath());
                }
                SizedJunkItem item = null;
                final String fileName = file.getName();
                // The order of checks decides the type. A 200 MB .log file is a log item and not a
                // big file, and an empty .apk is an APK item. The cache test runs last, so it only
                // catches non-empty files under 100 MB inside /Android/data/<source>/cache/.
                if (fileName.endsWith(".log") || fileName.endsWith("log.txt") || fileName.endsWith(".xlog")) {
                    item = new LogFileJunkItem();
                } else if (fileName.endsWith(".apk") || fileName.endsWith(".apk.1")) {
                    item = new ApkJunkItem();
                } else if (isBigFile(file)) {
                    item = new BigFileJunkItem();
                } else if (file.length() == 0) {
                    item = new EmptyFileJunkItem();
                } else if (file.getPath().contains(ANDROID_DATA_DIR + "/" + ctx.source + "/cache/")) {
                    item = new AppCacheJunkItem();
                }
                if (item != null) {
                    item.path = file.getPath();
                    item.label = file.getName();
                    item.size = file.length();
                    item.packageName = ctx.source;
                    // The default name is the package name or else the file name, and
                    // FileScanCallback may replace it.
                    item.name = item.packageName != null ? item.packageName : item.label;
                    callback.addItem(item);
                }
            }
        }
    }

    /** 不小于 100 MB 且不是 .db 文件即视为大文件。 */
    private static boolean isBigFile(File file) {
        // 104857600 is 100 × 1024 × 1024 bytes. A file of exactly that size counts as big.
        if (file.length() < 104857600L) {
            return false;
        }
        if (file.getName().endsWith(".db")) {
            return false;
        }
        return true;
    }

    /**
     * Maps three folder layouts to fixed package names, and the first match wins. Any other path
     * gets null.
     */
    private static String getSourceFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.contains("/tencent/MicroMsg/")) {
            return "com.tencent.mm";
        }
        if (path.contains("/com/tencent/mobileqq/") || path.contains("/com.tencent.mobileqq/")) {
            return "com.tencent.mobileqq";
        }
        if (path.contains("/qqmusic/") || path.contains("/com.tencent.qqmusic/")) {
            return "com.tencent.qqmusic";
        }
        return null;
    }

    /**
     * 按路径返回本地化的来源标签，无匹配时返回 null。
     */
    static String getTagFromPath(String path) {
        // The first matching segment wins, so a path with both /DCIM/ and /Download/ is tagged
        // DCIM. Each segment needs slashes on both sides to match.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.contains("/MIUI/")) {
            return getString4(R.string.feature_junk_tag_miui);
        }
        if (path.contains("/DCIM/")) {
            return getString4(R.string.feature_junk_tag_dcim);
        }
        if (path.contains("/autonavi/data/")) {
            return getString4(R.string.feature_junk_tag_map);
        }
        if (path.contains("/Download/")) {
            return getString4(R.string.feature_junk_tag_download);
        }
        return null;
    }
}
