/*
 * Lists user apps whose recorded installer is not one of three known installer packages, and
 * reports them as one expandable, selected item whose payload is the app list. The scan runs only
 * when com.android.vending is installed and this app itself has a recorded installer; otherwise
 * only onStart and onEnd are sent. System apps, this app and apps with no recorded installer are
 * skipped.
 */
package com.velmetor.cleaner.feature.privacy.clean.scan.scanner;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.component.AppLabelCache;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.feature.privacy.clean.scan.ScanManager;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.PlaceholderItem;
import com.velmetor.cleaner.feature.privacy.clean.scan.item.model.InstalledAppInfo;

import java.util.ArrayList;
import java.util.List;

public final class InstalledAppsScanner extends BaseScanner {

    private PackageManager packageManager;
    private Context context;

    public InstalledAppsScanner() {
        super(ScanManager.FLAG_APPS);
        context = ContextHolder.getContext();
        packageManager = ContextHolder.getContext().getPackageManager();

    }

    @Override
    public void scan() {
        if (listener != null) {
            listener.onStart();
        }
        if (PackageUtils.isPackageInstalled(context, "com.android.vending") && !TextUtils.isEmpty
            (PackageUtils.queryInstallerPackage(packageManager, ContextHolder.getContext()
                .getPackageName()))) {
            List<InstalledAppInfo> unknownAppList = null;
            // Flags 0 asks for basic PackageInfo only; firstInstallTime is still filled in.
            List<PackageInfo> pakList = packageManager.getInstalledPackages(0);
            // When the package list is null, no list is built and no item is sent.
            if (pakList != null) {
                unknownAppList = new ArrayList<>();
                for (PackageInfo pi : pakList) {
                    // Skip this app so it never lists itself.
                    if (pi.packageName.equals(context.getPackageName())) {
                        continue;
                    }
                    // System apps are left out whatever their installer.
                    boolean isSystem = PackageUtils.isSystemApp(context, pi.packageName);
                    if (!isSystem) {
                        String installerPackageName = PackageUtils.queryInstallerPackage
                            (packageManager, pi.packageName);
                        // Apps with no recorded installer are skipped; an app whose installer is
                        // any package other than these three is kept.
                        if (!TextUtils.isEmpty(installerPackageName) &&
                            !installerPackageName.equals("com.android.vending") &&
                            !installerPackageName.equals("com.xiaomi.market") &&
                            !installerPackageName.equals("com.google.android.packageinstaller")
                            ) {
                            InstalledAppInfo unknownApp = new InstalledAppInfo();
                            unknownApp.packageName = pi.packageName;
                            // The label comes from the shared AppLabelCache rather than a fresh
                            // PackageManager lookup.
                            unknownApp.label = AppLabelCache.getInstance().getLabel(pi.packageName);
                            unknownApp.installer = installerPackageName;
                            unknownApp.installTime = pi.firstInstallTime;
                            unknownAppList.add(unknownApp);
                            // Called once for each app added to the list.
                            HostProxyManager.checkHostProxy();
                        }
                    }
                }
                // An empty list sends no item, for example when every user app came from one of
                // the three installers.
                if (unknownAppList.size() > 0) {
                    PlaceholderItem appsItem = new PlaceholderItem();
                    appsItem.category = 3;
                    appsItem.code = 301;
                    appsItem.expandable = true;
                    appsItem.selected = true;
                    appsItem.payload = unknownAppList;
                    appsItem.count = unknownAppList.size();
                    if (listener != null) {
                        listener.onItem(appsItem);
                    }
                }
            }
        }
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Does nothing; this scanner sends onEnd only from scan.
     */
    @Override
    public void finish() {

    }
}
