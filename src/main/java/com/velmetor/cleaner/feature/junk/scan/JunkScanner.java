/*
 * Runs both scanners in turn into one caller sink and routes cleaning by category. SYS_CACHE goes
 * to PackageScanner, and every other category goes to FileScanner one item at a time.
 */
package com.velmetor.cleaner.feature.junk.scan;

import com.velmetor.cleaner.feature.junk.model.JunkCategory;
import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.feature.junk.model.JunkItem.JunkType;
import com.velmetor.cleaner.feature.junk.cache.FileScanner;
import com.velmetor.cleaner.feature.junk.cache.PackageScanner;

import java.util.List;

/**
 * 垃圾扫描引擎：串起 {@link FileScanner} 与 {@link PackageScanner}，扫描结果都经传入的 sink 输出。
 */
public final class JunkScanner {

    private FileScanner fileScanner = new FileScanner();
    private PackageScanner packageScanner = new PackageScanner();

    /**
     * 全量扫描：{@code sink.start()} → FileScanner → PackageScanner → {@code sink.finish()}。
     * 阻塞执行：调用方需在后台线程使用（PackageScanner 内部等待异步回调全部完成）。
     */
    public final void scanAll(ItemSink<String, JunkItem> sink) {
        sink.start();
        // Both scanners are rebuilt on each scan, so PackageScanner repeats its reflection
        // lookups.
        fileScanner = new FileScanner();
        fileScanner.scan(sink);
        packageScanner = new PackageScanner();
        // Runs after the file walk and blocks until every package callback has arrived.
        packageScanner.scan(sink);
        sink.finish();
    }

    /**
     * 批量清理：遍历有选中项的分类——系统缓存分类交给 PackageScanner 整体清理
     * （packageScanner.clean(null)）；其余分类的选中项逐个交给 FileScanner 删除。
     */
    public final void cleanSelected(List<JunkCategory> categories) {
        for (JunkCategory category : categories) {
            if (category.getSelectedCount() > 0) {
                // A SYS_CACHE category triggers one whole-storage free; its individual items are
                // not used.
                if (category.getType() == JunkType.SYS_CACHE) {
                    packageScanner.clean(null);
                } else {
                    for (JunkItem item : category.items.values()) {
                        if (item.selected) {
                            // 带子项时只清理子项
                            if (item.children != null) {
                                for (JunkItem child : item.children) {
                                    fileScanner.clean(child);
                                }
                            } else {
                                fileScanner.clean(item);
                            }
                        }
                    }
                }
            }
        }
    }
}
