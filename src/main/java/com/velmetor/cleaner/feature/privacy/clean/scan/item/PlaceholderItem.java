/*
 * Scan item that never reports empty and whose clean only calls HostProxyManager.checkHostProxy();
 * the installed-apps scanner uses it.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.item;

import com.quaroza.baselib.host.HostProxyManager;

/**
 * 应用安装来源项
 */
public class PlaceholderItem extends ScanItem {

    @Override
    public void clean() {
        HostProxyManager.checkHostProxy();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
