/*
 * Runs memory scans and process kills for the memory cleaner as an Android service and reports to
 * a single BoostListener. Clients bind through LocalBinder, set a listener and call startScan; a
 * ScanTask runs MemoryScanner off the UI thread, forwards its progress, and hands the finished
 * list to onScanFinished. A start intent carrying CLEAN_AND_EXIT_ACTION instead installs a
 * CleanCompletionListener and starts a scan, with no screen involved. CleanTask and the kill
 * helpers use activityManager, which onCreate fetches before any binding or start command arrives.
 */
package com.velmetor.cleaner.feature.memory;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;

public class BoostService extends Service {
    private static final String TAG = "BoostService";
    /**
     * Application context, set in onCreate and passed to MemoryScanner.
     */
    Context context;
    private boolean cleaning = false, scanning = false;
    ActivityManager activityManager = null;
    /**
     * Last scan result, written on the ScanTask background thread.
     */
    List<AppMemoryInfo> runningApps = null;
    PackageManager packageManager = null;

    private LocalBinder binder = new LocalBinder();

    /**
     * The only receiver of scan and clean callbacks; setListener or a CLEAN_AND_EXIT_ACTION start
     * replaces whatever was there before.
     */
    private BoostListener listener;

    public static final String CLEAN_AND_EXIT_ACTION = "com.pelvivel.memory.cleaner.CLEAN_AND_EXIT";

    @Override
    public IBinder onBind( Intent intent) {
        return binder;
    }

    public final class LocalBinder extends Binder {
        BoostService getService() {
            return BoostService.this;
        }
    }

    // We acquire those system services that are required for
    // memory cleaning operations
    @Override
    public void onCreate() {
        context = getApplicationContext();
        // A failure here is swallowed, leaving activityManager or packageManager null for later
        // calls.
        try {
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            packageManager = getApplicationContext().getPackageManager();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if(action != null && action.equals(CLEAN_AND_EXIT_ACTION)) {
            listener = new CleanCompletionListener(this);
            startScan();
        }

        // With START_NOT_STICKY, a service killed by the system is not recreated unless start
        // intents are still pending.
        return Service.START_NOT_STICKY;
    }

    public final void startScan() {
        // When you just call execute the default params are Serial
        ScanTask scanTask = new ScanTask();
        scanTask.execute();
    }

    private void killProcess(String processName) {
        try {
            // killBackgroundProcesses takes a package name, so a process name such as
            // com.example.app:remote is cut at the colon to com.example.app.
            if(processName.indexOf(":") != -1)
                processName = processName.split(":")[0];
            activityManager.killBackgroundProcesses(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void killBackgroundProcess(String name) {
        try {
            // Unlike killProcess, this passes the name through unchanged and drops any Throwable
            // without logging it.
            activityManager.killBackgroundProcesses(name);
        } catch (Throwable t) {}//silent
    }

    private void startClean() {
        CleanTask cleanTask = new CleanTask();
        //When you just call execute the default params are Serial
        cleanTask.execute();
    }

    public final void setListener(BoostListener listener) {
        this.listener= listener;
    }

    public interface BoostListener {
        void onScanStart();
        void onProgress(int current, int max);
        void onScanFinished(List<AppMemoryInfo> result);
        void onCleanStart();
        void onCleanFinished();
    }

    private boolean isCleaning() {
        return cleaning;
    }

    private boolean isScanning() {
        return scanning;
    }

    final class ScanTask extends AsyncTask<Void, Integer, List<AppMemoryInfo>> {
        private int progress = 0;

        @Override
        protected final void onPreExecute() {
            if (listener != null) {
                listener.onScanStart();
            }
        }

        @Override
        protected final List<AppMemoryInfo> doInBackground(Void... voids) {
            return scanProcesses();
        }

        private List<AppMemoryInfo> scanProcesses() {
            MemoryScanner m = new MemoryScanner(context);
            // MemoryScanner calls back on this worker thread; publishProgress hands each (current,
            // max) pair to onProgressUpdate on the UI thread.
            runningApps = m.scanMemoryUsage(new MemoryScanner.ProgressCallback() {
                @Override
                public void onProgress(int current, int max) {
                    publishProgress(current, max);
                }
            });
            return runningApps;
        }

        @Override
        protected final void onProgressUpdate(Integer... values) {
            if (listener != null) {
                // values[0] is current and values[1] is max, in the order publishProgress received
                // them.
                listener.onProgress(values[0], values[1]);
            }
        }

        @Override
        protected final void onPostExecute(List<AppMemoryInfo> result) {
            // Runs on the UI thread, so a listener may update views here.
            if(listener != null) {
                listener.onScanFinished(result);
            }
            cleaning = false;
        }
    }

    private final class CleanTask extends AsyncTask<Void, Void, Long> {
        @Override
        protected final void onPreExecute() {
        }

        @Override
        protected final Long doInBackground(Void... voids) {
            return measureFreedMemory();
        }

        private Long measureFreedMemory() {
            // Available memory is read before and after the kills, so the result is the change in
            // availMem; it is negative if free memory fell in the meantime.
            ActivityManager.MemoryInfo mInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mInfo);
            long prevAvail = mInfo.availMem;
            // killBackgroundProcesses will not kill foreground processes
            List<ActivityManager.RunningAppProcessInfo> processes =
                    activityManager.getRunningAppProcesses();
            // Each listed process goes through killProcess, which reduces it to its package name
            // first.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
                killProcess(runningAppProcessInfo.processName);
            }
            activityManager.getMemoryInfo(mInfo);
            return mInfo.availMem - prevAvail;
        }

        @Override
        protected final void onPostExecute(Long result) {
            // Notifies the listener on the UI thread; the freed amount itself is not passed on.
            reportFreed(result);
        }

        private void reportFreed(Long result) {
            if(listener != null) {
                listener.onCleanFinished();
            }
        }
    }
}
