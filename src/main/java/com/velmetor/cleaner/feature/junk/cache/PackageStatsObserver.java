/*
 * Binder callback for one app's package-stats query: it turns a non-empty cache result into a
 * SysCacheJunkItem for the ItemSink, then counts down a latch that the scanner's waiting thread
 * shares. Label and icon come from the scanner's PackageManager.
 */
package com.velmetor.cleaner.feature.junk.cache;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;

import com.quaroza.baselib.log.Logger;
import com.velmetor.cleaner.feature.junk.model.SysCacheJunkItem;
import com.velmetor.cleaner.feature.junk.scan.ItemSink;

import java.util.concurrent.CountDownLatch;

final class PackageStatsObserver extends IPackageStatsObserver.Stub {

    final PackageScanner scanner;
    final CountDownLatch latch;

    final ApplicationInfo appInfo;

    final ItemSink callback;

    PackageStatsObserver(PackageScanner scanner, ApplicationInfo info, ItemSink sink, CountDownLatch latch) {
        super();

        this.scanner
            = scanner;
        this.appInfo
            = info;
        this.callback
            = sink;
        this.latch
            = latch;
    }


    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
        Logger.debug();

        // Apps with zero cache are dropped, while a failed query still reports the app through the
        // scanner's buildItem fallback.
        if (succeeded && stats.cacheSize > 0) {
			try {
				SysCacheJunkItem item = new SysCacheJunkItem();


				item.packageName = appInfo.packageName;

				// Looked up by stats.packageName; if this throws NameNotFoundException, no item is
				// added, but the latch below is still counted down.
				item.name= scanner.packageManager
						.getApplicationLabel(scanner.packageManager.getApplicationInfo(stats.packageName, PackageManager.GET_META_DATA))
						.toString();


				item.path = appInfo.dataDir;

				item.icon = scanner.packageManager.getApplicationIcon(stats.packageName);

				item.size = stats.cacheSize;

				callback.addItem(item);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}

        } else if (!succeeded) {
            callback.addItem(scanner.buildItem(appInfo));
        }

        // Reached after success, empty cache and failure alike, so the waiter sees one release per
        // queried app.
        synchronized (latch) {
            latch.countDown();
        }
    }


}
