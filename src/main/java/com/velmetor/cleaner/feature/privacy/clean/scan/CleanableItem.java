/*
 * Contract for a scan result that can report emptiness and clear itself.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan;

public interface CleanableItem {
    /**
     * 执行清理操作
     */
    void clean();

    /**
     * 是否没有可清理的内容
     */
    boolean isEmpty();
}
