/*
 * Builds a list of installed packages, excluding this app, as PrivateMediaItem records and hands
 * it to a callback. Each record is marked locked according to package names held by the
 * INotificationData service. On the first visit recorded in preferences, it also adds user apps
 * and members of MESSAGING_PACKAGES to the locked list, then clears that first-visit flag.
 * loadApps runs synchronously, so the callback is invoked on the calling thread.
 */
package com.velmetor.cleaner.feature.tools.notification;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.component.AppLabelCache;
import com.quaroza.baselib.log.DebugLog;
import com.velmetor.cleaner.ipc.aidl.INotificationData;
import com.velmetor.cleaner.media.PrivateMediaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class InstalledAppScanner {
  public static final int SCAN_ALL = 0;
  public static final int SCAN_USER = 1;
  public static final int SCAN_SYSTEM = 2;
  /**
   * Package names that are added to the locked list by default on a first visit, matched exactly
   * against each package name.
   */
  private static HashSet<String> MESSAGING_PACKAGES = new HashSet<String>();
  static {
    MESSAGING_PACKAGES.add("com.whatsapp");
    MESSAGING_PACKAGES.add("com.bbm");
    MESSAGING_PACKAGES.add("com.facebook.katana");
    MESSAGING_PACKAGES.add("com.facebook.orca");
    MESSAGING_PACKAGES.add("jp.naver.line.android");
    MESSAGING_PACKAGES.add("com.android.mms");
    MESSAGING_PACKAGES.add("com.instagram.android");
    MESSAGING_PACKAGES.add("com.facebook.lite");
    MESSAGING_PACKAGES.add("jp.naver.line.android");
    MESSAGING_PACKAGES.add("com.tencent.mm");
    MESSAGING_PACKAGES.add("com.tencent.mobileqq");
    MESSAGING_PACKAGES.add("com.android.email");
    MESSAGING_PACKAGES.add("com.google.android.email");
    MESSAGING_PACKAGES.add("com.google.android.gm");
    MESSAGING_PACKAGES.add("com.sina.weibo");
    MESSAGING_PACKAGES.add("com.twitter.android");
    MESSAGING_PACKAGES.add("com.instagram.android");
    MESSAGING_PACKAGES.add("com.snapchat.android");
    MESSAGING_PACKAGES.add("com.skype.rover");
  }


  /**
   * Package names currently locked. It is refilled from the service at the start of each loadApps
   * call and extended during a first visit.
   */
  private ArrayList<String> lockedPackages = new ArrayList<>();
  private Context context;
  private PackageManager packageManager;

  /**
   * Supplies the locked package names. When it is null, no names are loaded and no defaults are
   * locked.
   */
  private INotificationData lockService;


  public InstalledAppScanner(Context context, INotificationData notificationDataBinder) {
    this.context = context;
    this.packageManager = context.getPackageManager();
    this.lockService = notificationDataBinder;
  }


  public void loadApps(ScanCallback callback) {

      if (lockService != null) {
        try {
            // If the remote call fails after the clear, the list stays empty, so every app reports
            // unlocked unless first-visit defaults lock it again.
            lockedPackages.clear();
            lockedPackages
                .addAll(new ArrayList<String>(Arrays.asList(lockService.getPackageNames())));
        } catch (RemoteException e) {
          e.printStackTrace();
        }
      }

      // Read once before scanning, so every package in this pass sees the same value. The flag is
      // cleared only after the loop.
      boolean firstVisit = AppPreferences.Settings2.Notification.isProtectFirstVisit();
      ArrayList<PrivateMediaItem> packageItems = new ArrayList<>();
      // Flags of 0 request only basic package info.
      List<PackageInfo> packages = packageManager
          .getInstalledPackages(0);

      if (packages != null) {
        for (PackageInfo packageInfo : packages) {
          if (packageInfo != null) {
            if (packageInfo.packageName.equals(context.getPackageName())) {
              continue;
            }
          }
          // PrivateMediaItem fields are reused here: name holds the package name, path the display
          // label, size the first install time and modifiedTime the last update time.
          PrivateMediaItem item = new PrivateMediaItem();
          item.name = packageInfo.packageName;
          item.path = AppLabelCache.getInstance().getLabel(packageInfo.packageName);
          item.size = packageInfo.firstInstallTime;
          int flags = packageInfo.applicationInfo.flags;
          // "checked" marks a system app
          item.checked = ((flags & ApplicationInfo.FLAG_SYSTEM) != 0);
          item.modifiedTime = packageInfo.lastUpdateTime;
          // hidden marks membership in MESSAGING_PACKAGES.
          item.hidden = MESSAGING_PACKAGES.contains(item.name);

          if (firstVisit) {
            // Perform default lock apps
            if (lockService != null) {
              // On a first visit, a package is locked when it is not a system app or is in
              // MESSAGING_PACKAGES, so a system app outside that set stays unlocked. A
              // RemoteException from isWhitelisted skips adding that package.
              if (item.checked == false || item.hidden) {
                try {
                  DebugLog.log();
                  lockService.isWhitelisted(packageInfo.packageName);
                  lockedPackages.add(packageInfo.packageName);
                } catch (RemoteException e) {
                  e.printStackTrace();
                }
              }
            }
          }

          // lockedPackages is a list, so contains is a linear scan for each package.
          item.locked = (lockedPackages.contains(packageInfo.packageName));
          packageItems.add(item);
        }
        // The callback receives a fresh copy. It is not called at all when getInstalledPackages
        // returns null.
        callback.onAppsLoaded(new ArrayList<>(packageItems));
      }

    if (firstVisit) {
      AppPreferences.Settings2.Notification.clearProtectFirstVisit();
    }
  }

  public interface ScanCallback {
    void onAppsLoaded(ArrayList<PrivateMediaItem> apps);
  }


}
