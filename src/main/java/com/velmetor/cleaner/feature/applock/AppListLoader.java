/*
 * Builds the list of installed packages for the app-lock screen, one PrivateMediaItem per package,
 * and hands it to an AppListCallback. The constructor takes the PackageManager from the given
 * Context and an optional IAppLockCtrl binder. loadInstalledApps queries every installed package
 * on the caller's thread and fills each item from package data, the static suggestion set and the
 * service's lock state. It then calls onLoaded once with a copy of the result. It makes one
 * blocking binder call per package, and LoadAppsThread runs it on a worker thread.
 */
package com.velmetor.cleaner.feature.applock;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import com.quaroza.baselib.component.AppLabelCache;
import com.velmetor.cleaner.ipc.aidl.IAppLockCtrl;
import com.velmetor.cleaner.media.PrivateMediaItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppListLoader
{
    public static interface AppListCallback
    {

        /**
         * Never called by loadInstalledApps: an empty package list still arrives through onLoaded
         * as an empty list.
         */
        public abstract void onEmpty();

        public abstract void onLoaded(ArrayList<PrivateMediaItem> arraylist);
    }


    public static final int MODE_NONE = 0;
    public static final int MODE_SYSTEM = 1;
    public static final int MODE_USER = 2;
    // Apps suggested for locking; they are sorted near the top of the list
    private static HashSet<String> protectedPackages;
    private Context context;
    private PackageManager packageManager;
    /**
     * May be null; items then keep their default locked value.
     */
    private IAppLockCtrl lockService;

    static 
    {
        protectedPackages = new HashSet<String>();
        protectedPackages.add("com.whatsapp");
        protectedPackages.add("com.bbm");
        protectedPackages.add("com.facebook.katana");
        protectedPackages.add("com.facebook.orca");
        protectedPackages.add("jp.naver.line.android");
        protectedPackages.add("com.android.mms");
        protectedPackages.add("com.instagram.android");
        protectedPackages.add("com.facebook.lite");
        protectedPackages.add("com.tencent.mm");
        protectedPackages.add("com.tencent.mobileqq");
        protectedPackages.add("com.android.email");
        protectedPackages.add("com.google.android.email");
        protectedPackages.add("com.google.android.gm");
        protectedPackages.add("com.sina.weibo");
        protectedPackages.add("com.twitter.android");
        protectedPackages.add("com.instagram.android");
        protectedPackages.add("com.snapchat.android");
        protectedPackages.add("com.skype.rover");
    }

    public AppListLoader(Context context1, IAppLockCtrl iapplockctrl)
    {
        context = context1;
        packageManager = context1.getPackageManager();
        lockService = iapplockctrl;
    }

    /**
     * Item fields are filled as follows: name is the package name, path is the label from
     * AppLabelCache, checked is the system-app flag, size is the first install time, hidden is
     * membership in the suggestion set, and locked is the service state. When getInstalledPackages
     * returns null, neither callback fires.
     */
    public final void loadInstalledApps(AppListCallback applistcallback)
    {
        ArrayList<PrivateMediaItem> arraylist = new ArrayList<PrivateMediaItem>();
        List<PackageInfo> list = packageManager.getInstalledPackages(0);
        if(list != null)
        {
            String s = context.getPackageName();
            Iterator<PackageInfo> iterator = list.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                PackageInfo packageinfo = iterator.next();
                // The app's own package and one other fixed package are skipped, so neither
                // appears in the list.
                if(!packageinfo.packageName.equals(s) && !packageinfo.packageName.equals("com.quaroza.magichat"))
                {
                    PrivateMediaItem privatemediaitem = new PrivateMediaItem();
                    String s1 = packageinfo.packageName;
                    privatemediaitem.name = s1;
                    String s2 = AppLabelCache.getInstance().getLabel(packageinfo.packageName);
                    privatemediaitem.path = s2;
                    boolean flag;
                    // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so checked is true for system apps.
                    // AppLockAdapter shows this as the system/user description and sorts such apps
                    // after user apps.
                    if((packageinfo.applicationInfo.flags & 1) != 0)
                        flag = true;
                    else
                        flag = false;
                    privatemediaitem.checked = flag;
                    long l = packageinfo.firstInstallTime;
                    privatemediaitem.size = l;
                    boolean flag1 = protectedPackages.contains(privatemediaitem.name);
                    privatemediaitem.hidden = flag1;
                    // A RemoteException is only logged; the item is still added with locked left
                    // at its default.
                    if(lockService != null)
                        try
                        {
                            boolean flag2 = lockService.isPackageProtected(packageinfo.packageName);
                            privatemediaitem.locked = flag2;
                        }
                        catch(RemoteException remoteexception)
                        {
                            remoteexception.printStackTrace();
                        }
                    arraylist.add(privatemediaitem);
                }
            } while(true);
            // The callback receives a new list object, so changes it makes do not reach this
            // method's working list.
            ArrayList<PrivateMediaItem> arraylist1 = new ArrayList<PrivateMediaItem>(arraylist);
            applistcallback.onLoaded(arraylist1);
        }
    }
}
