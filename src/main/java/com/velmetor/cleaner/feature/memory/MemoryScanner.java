/*
 * Builds the per-app memory list for the cleaner. scanMemoryUsage uses usage stats on Android N
 * and later when usage access is granted: it queries the last hour and splits the currently used
 * memory among packages by foreground time. Otherwise it lists running app processes and reads
 * each one's private dirty memory. Both paths group processes by package into AppMemoryInfo
 * entries whose size sums their processes, and keep only entries whose size is positive. A
 * ProgressCallback hears (0, total) before each loop and then one call per counted item.
 */
package com.velmetor.cleaner.feature.memory;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;
import com.quaroza.baselib.ContextHolder;
import com.quaroza.baselib.util.FileSizeUtil;
import com.quaroza.baselib.util.MemoryUtils;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the activity manager, package manager and context fetched at construction and reuses them
 * for every scan; no results are kept between calls.
 */
public final class MemoryScanner {
    ActivityManager activityManager;
    PackageManager packageManager;
    Context context;

    public MemoryScanner(Context context){
        this.context = context;
        activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Package lookups go through the application context's package manager, while the given
        // context is still used for the own package name, resources and the usage stats service.
        packageManager = context.getApplicationContext().getPackageManager();
    }

    /**
     * Returns one RunningProcessInfo per process with title, icon, memory in bytes and locked set
     * for system apps. On N and later it reads up to 100 running services from ActivityManager;
     * before N it reads app processes through AndroidProcesses. Both branches skip entries of this
     * app's own package.
     */
    private List<RunningProcessInfo> collectRunningProcesses(ProgressCallback callback) {
        List<RunningProcessInfo> processes = new ArrayList<RunningProcessInfo>();
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {

            List< ActivityManager.RunningServiceInfo> runningServices=
                    activityManager.getRunningServices(100);
            // Total is the full list size, including this app's own entries, which are skipped
            // without advancing completed, so the final report can stay below total.
            callback.onProgress(0,runningServices.size());
            ApplicationInfo ai = null;
            int completed = 0;
            for(ActivityManager.RunningServiceInfo service:runningServices){
                Log.i("MemoryScan","N process: " + service.process + " " + service.pid);
                if(service.service.getPackageName().equals(context.getPackageName())){
                    continue;
                }
                ++completed;
                callback.onProgress(completed,runningServices.size());
                RunningProcessInfo processInfo = new RunningProcessInfo(service.process,service.pid, service.uid);
                try {
                    ai = packageManager.getApplicationInfo(service.service.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                    processInfo.locked = true;
                }else{
                    processInfo.locked = false;
                }
                Drawable icon = ai.loadIcon(packageManager);
                String name = ai.loadLabel(packageManager).toString();;
                processInfo.icon = icon;
                processInfo.title = name;
                // The memory query takes an array of pids; only one pid is passed, so its answer
                // sits at index 0.
                android.os.Debug.MemoryInfo[] memoryinfo = activityManager.getProcessMemoryInfo(new int[]{service.pid});
                // getTotalPrivateDirty reports kilobytes, so multiplying by 1024 stores bytes:
                // 2048 KB becomes 2,097,152.
                int temp=memoryinfo[0].getTotalPrivateDirty();
                processInfo.memory = temp*1024;
                processes.add(processInfo);
            }
        }else {
            List<AndroidAppProcess> proList = AndroidProcesses.getRunningAppProcesses();
            callback.onProgress(0,proList.size());
            int completed = 0;
            for (AndroidAppProcess ativity_task : proList) {
                Log.i("MemoryScan","process: " + ativity_task.name + " " + ativity_task.pid);
                if(ativity_task.getPackageName().equals(context.getPackageName())){
                    continue;
                }
                ++completed;
                callback.onProgress(completed,proList.size());
                RunningProcessInfo processInfo = new RunningProcessInfo(ativity_task.name,ativity_task.pid, ativity_task.uid);
                try {
                    // The process name is used as the package name, so a secondary process named
                    // like com.example.app:remote fails this lookup and goes to the catch branch.
                    ApplicationInfo ai = packageManager.getApplicationInfo(ativity_task.name, 0);
                    if((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                        processInfo.locked = true;
                    }else{
                        processInfo.locked = false;
                    }
                    Drawable icon = ai.loadIcon(packageManager);
                    String name = ai.loadLabel(packageManager).toString();;
                    processInfo.icon = icon;
                    processInfo.title = name;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.d("MemoryScan","2process: " + ativity_task.name + " " + ativity_task.pid);
                    // fall back to the icon of the base process for "package:suffix" process names
                    if(ativity_task.name.indexOf(":") != -1){
                        // The part before the colon is matched against installed apps'
                        // processName, so com.example.app:remote borrows the icon of the app whose
                        // main process is com.example.app.
                        ApplicationInfo ai = findAppInfoByProcess(ativity_task.name.split(":")[0]);
                        if(ai != null){
                            processInfo.icon = ai.loadIcon(packageManager);
                        }else {
                            processInfo.icon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
                        }
                    }else {
                        processInfo.icon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
                    }
                    // An unresolved process is always marked locked and titled with its raw
                    // process name.
                    processInfo.locked = true;
                    processInfo.title = ativity_task.name;
                }

                android.os.Debug.MemoryInfo[] memoryinfo = activityManager.getProcessMemoryInfo(new int[]{ativity_task.pid});
                int temp=memoryinfo[0].getTotalPrivateDirty();
                processInfo.memory = temp*1024;
                processes.add(processInfo);
            }
        }
        return processes;
    }

    /**
     * Returns one AppMemoryInfo per package whose summed memory is above zero, with its processes
     * collected in the services list and packageName holding the display label.
     */
    public ArrayList<AppMemoryInfo> scanMemoryUsage(MemoryScanner.ProgressCallback callback){
        HashMap<String, AppMemoryInfo> appMap = new HashMap<String, AppMemoryInfo>();
        // The usage stats estimate needs both N or later and granted usage access; if either is
        // missing, the process path below is used instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && UsageAccessHelper.hasUsageAccess()) {
            Calendar startMINUTE = Calendar.getInstance();
            // The query window starts one hour before now and ends now, using daily intervals.
            startMINUTE.add(Calendar.HOUR_OF_DAY, -1);
            Calendar endMINUTE = Calendar.getInstance();
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            List<UsageStats> mUsageStatsList = mUsageStatsManager.queryUsageStats(mUsageStatsManager.INTERVAL_DAILY, startMINUTE.getTimeInMillis(), endMINUTE.getTimeInMillis());
            callback.onProgress(0,mUsageStatsList.size());
            // Foreground time summed over every non-null entry is the denominator of each
            // package's share below.
            long totalForegroundTime = 0;
            for(UsageStats usageStats : mUsageStatsList) {
                if(usageStats != null) {
                    totalForegroundTime += usageStats.getTotalTimeInForeground();
                }
            }
            int completed = 0;
            long availableMem = MemoryUtils.getAvailableMemory(ContextHolder.getContext());
            ContextHolder.getContext();
            long totalMem = MemoryUtils.getTotalMemory();
            // Used memory, total minus available, is the amount split among packages in proportion
            // to foreground time.
            long currentUsed = totalMem-availableMem;
            for(UsageStats usageStats : mUsageStatsList) {
                try {
                    String mPkgName = usageStats.getPackageName();
                    if(TextUtils.isEmpty(mPkgName) || mPkgName.equals(context.getPackageName())){
                        continue;
                    }
                    ++completed;
                    callback.onProgress(completed,mUsageStatsList.size());
                    // Usage stats carry no pid or uid, so both are 0. For example, with 120
                    // minutes of total foreground time and 2 GB in use, a package with 30 minutes
                    // gets 30 × 2 GB / 120 = 512 MB.
                    RunningProcessInfo processInfo = new RunningProcessInfo(usageStats.getPackageName(), 0, 0);
                    // estimate memory by the app's share of foreground time over the used memory
                    processInfo.memory = usageStats.getTotalTimeInForeground()*currentUsed/totalForegroundTime;
                    // Only the first stats entry of a package creates its AppMemoryInfo; a
                    // repeated package adds another RunningProcessInfo and more memory to the same
                    // entry.
                    if(!appMap.containsKey(mPkgName) ) {
                        // A package that cannot be looked up leaves ai null, and the entry is
                        // dropped below rather than taking the previous app's label and icon.
                        ApplicationInfo ai = null;
                        try {
                            ai = packageManager.getApplicationInfo(mPkgName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                            processInfo.locked = true;
                        }else{
                            processInfo.locked = false;
                        }
                        Drawable icon = ai.loadIcon(packageManager);
                        String name = ai.loadLabel(packageManager).toString();
                        processInfo.icon = icon;
                        processInfo.title = name;

                        AppMemoryInfo runningApp = new AppMemoryInfo();
                        runningApp.processName = mPkgName;
                        runningApp.services = new ArrayList<RunningProcessInfo>();
                        // packageName receives the display label, while processName receives the
                        // package name that keys the map.
                        runningApp.packageName = name;
                        runningApp.icon = icon;
                        runningApp.system = processInfo.locked;
                        appMap.put(mPkgName, runningApp);
                    }
                    AppMemoryInfo mInfoTmp = appMap.get(mPkgName);
                    mInfoTmp.services.add(processInfo);
                    mInfoTmp.size += processInfo.memory;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }else{
            // Process path: per-process memory read from running app processes, keyed by each
            // process's package name, so several processes of one package add up.
            List<AndroidAppProcess> proList = AndroidProcesses.getRunningAppProcesses();
            callback.onProgress(0,proList.size());
            int completed = 0;
            for (AndroidAppProcess ativity_task : proList) {
                if(ativity_task.getPackageName().equals(context.getPackageName())){
                    continue;
                }
                ++completed;
                callback.onProgress(completed,proList.size());
                RunningProcessInfo processInfo = new RunningProcessInfo(ativity_task.name, ativity_task.pid, ativity_task.uid);
                android.os.Debug.MemoryInfo[] memoryinfo = activityManager.getProcessMemoryInfo(new int[]{ativity_task.pid});
                int temp=memoryinfo[0].getTotalPrivateDirty();
                processInfo.memory = temp*1024;

                // Label, icon and system flag are looked up only for a package's first process;
                // later processes of that package keep processInfo's own title and icon but still
                // add their memory.
                if(!appMap.containsKey(ativity_task.getPackageName()) ) {
                    try {
                        ApplicationInfo ai = packageManager.getApplicationInfo(ativity_task.getPackageName(), 0);
                        if ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                            processInfo.locked = true;
                        } else {
                            processInfo.locked = false;
                        }
                        Drawable icon = ai.loadIcon(packageManager);
                        String name = ai.loadLabel(packageManager).toString();
                        processInfo.icon = icon;
                        processInfo.title = name;
                    } catch (PackageManager.NameNotFoundException e) {
                    }

                    // The entry is created even when the lookup failed, taking title, icon and
                    // locked from processInfo as they stand.
                    AppMemoryInfo runningApp = new AppMemoryInfo();
                    runningApp.processName = ativity_task.getPackageName();
                    runningApp.services = new ArrayList<RunningProcessInfo>();
                    runningApp.packageName = processInfo.title;
                    runningApp.icon = processInfo.icon;
                    runningApp.system = processInfo.locked;
                    appMap.put(ativity_task.getPackageName(), runningApp);
                }
                Log.i("MemoryScan","process: " + ativity_task.name + ", pid: " + ativity_task.pid + ", size: " + FileSizeUtil.formatOneDecimal(processInfo.memory));
                AppMemoryInfo mInfoTmp = appMap.get(ativity_task.getPackageName());
                mInfoTmp.services.add(processInfo);
                mInfoTmp.size += processInfo.memory;
            }
        }
        // Entries whose size is zero or below are dropped; list order follows HashMap iteration,
        // so any ordering must be applied by the caller.
        ArrayList<AppMemoryInfo> memList = new ArrayList<AppMemoryInfo>();
        for( AppMemoryInfo info : appMap.values()){
            if(info.size > 0) memList.add(info);
        }
        return memList;
    }
    /**
     * Returns the first installed application whose processName equals the given name, or null for
     * a null name or no match; every call fetches the full installed list, including packages
     * flagged as uninstalled.
     */
    private ApplicationInfo findAppInfoByProcess(String process){
        if(process == null){
            return null;
        }
        List<ApplicationInfo> allApp = context.getApplicationContext().getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for(ApplicationInfo appInfo: allApp){
            if(process.equals(appInfo.processName)){
                return appInfo;
            }
        }
        return null;
    }

    /**
     * Receives the count of processed items and the size of the list being walked.
     */
    public interface ProgressCallback{
        void onProgress(int current, int total);
    }
}
