/*
 * Wraps the caller's sink during a FileScanner walk and fills in display fields on each
 * SizedJunkItem before passing it on. For APK files it parses the archive through ApkInfoLoader.
 * For cache, log, big and empty files it looks up an app label from AppLabelCache and an icon from
 * PackageUtils by packageName, and for some it adds a path tag from FileScanner.getTagFromPath.
 * Directory paths pass through unchanged. start and finish do nothing, so the outer sink's
 * lifecycle is driven by JunkScanner.scanAll.
 */
package com.velmetor.cleaner.feature.junk.cache;

import android.text.TextUtils;

import com.quaroza.baselib.component.AppLabelCache;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.R;
import com.velmetor.cleaner.feature.junk.model.ApkJunkItem;
import com.velmetor.cleaner.feature.junk.model.AppCacheJunkItem;
import com.velmetor.cleaner.feature.junk.model.BigFileJunkItem;
import com.velmetor.cleaner.feature.junk.model.EmptyFileJunkItem;
import com.velmetor.cleaner.feature.junk.model.JunkItem.JunkType;
import com.velmetor.cleaner.feature.junk.model.LogFileJunkItem;
import com.velmetor.cleaner.feature.junk.model.SizedJunkItem;
import com.velmetor.cleaner.feature.junk.scan.ApkInfoLoader;
import com.velmetor.cleaner.feature.junk.scan.ItemSink;

/**
 * FileScanner 的回调：收到扫描出的 {@link SizedJunkItem} 后按类型补全名称、图标与描述，
 * 再转交给外部 sink。
 */
final class FileScanCallback implements ItemSink {

    final FileScanner scanner;
    final ItemSink delegate;

    FileScanCallback(FileScanner scanner, ItemSink delegate) {
        this.scanner = scanner;
        this.delegate = delegate;
    }

    @Override
    public final void addItem(Object item) {
        // A null item is dropped and nothing is forwarded. An object that is not a SizedJunkItem
        // throws ClassCastException here.
        SizedJunkItem file = (SizedJunkItem) item;
        if (file != null) {
            JunkType type = file.getType();
            // A type with no case here is forwarded with the fields scanDirectory set: name is the
            // package name if known, else the file name.
            switch (type) {
                case APK_FILE:
                    final ApkJunkItem apk = (ApkJunkItem) file;
                    // loadApkInfo sets installed to true only when the archive parses. Otherwise
                    // the item is shown with the damaged-APK string.
                    ApkInfoLoader.loadApkInfo(apk);
                    if (apk.installed) {
                        // packageName2 holds the app label read from the archive, or the package
                        // name when the label is null.
                        file.name = apk.packageName2;
                    } else {
                        file.name = FileScanner.getString4(R.string.feature_junk_apk_damaged);
                    }
                    break;
                case APP_CACHE: {
                    final AppCacheJunkItem pkg = (AppCacheJunkItem) file;
                    // cachePath receives the app label, not a path, and name then copies that
                    // label.
                    pkg.cachePath = AppLabelCache.getInstance().getLabel(pkg.packageName);
                    pkg.icon = PackageUtils.getAppIcon(pkg.packageName);
                    pkg.name = pkg.cachePath;
                    // The description becomes a localized tag for MIUI, DCIM, map-data or Download
                    // paths, and null for any other path.
                    file.description= FileScanner.getTagFromPath(file.path);
                    break;
                }
                case LOG_FILE: {
                    final LogFileJunkItem log = (LogFileJunkItem) file;
                    log.logPath = AppLabelCache.getInstance().getLabel(log.packageName);
                    log.icon = PackageUtils.getAppIcon(log.packageName);
                    // If there is no label, the name falls back to the uncategorized string;
                    // otherwise the label is formatted into the log-file string.
                    if (log.logPath != null) {
                        log.name = FileScanner.getString4(R.string.feature_junk_log, log.logPath);
                    } else {
                        log.name = FileScanner.getString4(R.string.feature_junk_file_uncategorized);
                    }
                    file.description= FileScanner.getTagFromPath(file.path);
                    break;
                }
                case BIG_FILE: {
                    final BigFileJunkItem big = (BigFileJunkItem) file;
                    // label is the bare file name set in scanDirectory, so big files are shown by
                    // file name.
                    file.name = file.label;
                    // packageName comes from ScanState.source, so it is only non-empty under
                    // Android/data/<package> or a path that getSourceFromPath recognises.
                    // Otherwise the description falls back to the path tag, and then to the
                    // important-tips string.
                    if (!TextUtils.isEmpty(big.packageName)) {
                        big.description = FileScanner.getString4(R.string.feature_junk_from, AppLabelCache.getInstance().getLabel(big.packageName));
                    } else {
                        String tag = FileScanner.getTagFromPath(file.path);
                        if (tag == null) {
                            file.description = FileScanner.getString4(R.string.feature_junk_scan_important_tips);
                        } else {
                            file.description = FileScanner.getString4(R.string.feature_junk_from, tag);
                        }
                    }
                    big.icon = PackageUtils.getAppIcon(big.packageName);
                    break;
                }
                case EMPTY_FILE: {
                    final EmptyFileJunkItem empty = (EmptyFileJunkItem) file;
                    // The name set by scanDirectory is replaced by the app label, with the
                    // uncategorized string when that label is null.
                    empty.name = AppLabelCache.getInstance().getLabel(empty.packageName);
                    if (empty.name == null) {
                        empty.name = FileScanner.getString4(R.string.feature_junk_file_uncategorized);
                    }
                    empty.icon = PackageUtils.getAppIcon(empty.packageName);
                    break;
                }
            }
            // Forwarding happens only after enrichment, so downstream code sees the final name,
            // icon and description.
            delegate.addItem(file);
        }
    }

    @Override
    public final void addDirectory(Object directory) {
        // The value is the directory path with the storage root prefix already stripped by
        // scanDirectory.
        final String dir = (String) directory;
        delegate.addDirectory(dir);
    }

    private void forwardDirectory(String dir) {
        delegate.addDirectory(dir);
    }

    /**
     * 与 addItem 相同的按类型补全逻辑。
     */
    private void resolveItem(SizedJunkItem file) {
        // Same enrichment rules as addItem. A change to one must be copied to the other to keep
        // both paths equal.
        if (file == null) return;
        JunkType type = file.getType();
        switch (type) {
            case APK_FILE:
                final ApkJunkItem apk = (ApkJunkItem) file;
                ApkInfoLoader.loadApkInfo(apk);
                if (apk.installed) {
                    file.name = apk.packageName2;
                } else {
                    file.name = FileScanner.getString4(R.string.feature_junk_apk_damaged);
                }
                break;
            case APP_CACHE: {
                final AppCacheJunkItem pkg = (AppCacheJunkItem) file;
                pkg.cachePath = AppLabelCache.getInstance().getLabel(pkg.packageName);
                pkg.icon = PackageUtils.getAppIcon(pkg.packageName);
                pkg.name = pkg.cachePath;
                file.description= FileScanner.getTagFromPath(file.path);
                break;
            }
            case LOG_FILE: {
                final LogFileJunkItem log = (LogFileJunkItem) file;
                log.logPath = AppLabelCache.getInstance().getLabel(log.packageName);
                log.icon = PackageUtils.getAppIcon(log.packageName);
                if (log.logPath != null) {
                    log.name = FileScanner.getString4(R.string.feature_junk_log, log.logPath);
                } else {
                    log.name = FileScanner.getString4(R.string.feature_junk_file_uncategorized);
                }
                file.description= FileScanner.getTagFromPath(file.path);
                break;
            }
            case BIG_FILE: {
                final BigFileJunkItem big = (BigFileJunkItem) file;
                file.name = file.label;
                if (!TextUtils.isEmpty(big.packageName)) {
                    big.description = FileScanner.getString4(R.string.feature_junk_from, AppLabelCache.getInstance().getLabel(big.packageName));
                } else {
                    String tag = FileScanner.getTagFromPath(file.path);
                    if (tag == null) {
                        file.description = FileScanner.getString4(R.string.feature_junk_scan_important_tips);
                    } else {
                        file.description = FileScanner.getString4(R.string.feature_junk_from, tag);
                    }
                }
                big.icon = PackageUtils.getAppIcon(big.packageName);
                break;
            }
            case EMPTY_FILE: {
                final EmptyFileJunkItem empty = (EmptyFileJunkItem) file;
                empty.name = AppLabelCache.getInstance().getLabel(empty.packageName);
                if (empty.name == null) {
                    empty.name = FileScanner.getString4(R.string.feature_junk_file_uncategorized);
                }
                empty.icon = PackageUtils.getAppIcon(empty.packageName);
                break;
            }
        }
        delegate.addItem(file);
    }
    /**
     * Lifecycle calls are not forwarded to the delegate; the outer sink receives start and finish
     * from JunkScanner.scanAll.
     */
    @Override
    public final void start() {
    }

    @Override
    public final void finish() {
    }
}
