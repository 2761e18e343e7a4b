/*
 * Contract that FileScanner and PackageScanner fulfil for JunkScanner: scan pushes found entries
 * into a sink, and clean removes what was found.
 */
package com.velmetor.cleaner.feature.junk.cache;

import com.velmetor.cleaner.feature.junk.model.JunkItem;
import com.velmetor.cleaner.feature.junk.scan.ItemSink;

/**
 * 垃圾来源契约：scan 把发现的项经 {@code ItemSink} 推出，clean 负责实际清理。
 */
public interface JunkSource {
    void scan(ItemSink<String, JunkItem> sink);
    void clean(JunkItem selected);
}
