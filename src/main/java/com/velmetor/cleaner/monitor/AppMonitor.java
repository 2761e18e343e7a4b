/*
 * Tracks which app is in the foreground and tells registered listeners when its package changes. A
 * lazily created singleton owns a background HandlerThread. scheduleCheck posts a MonitorTask to
 * that thread, and the task then keeps calling getForegroundComponent. The foreground component
 * comes from usage events when usage access is granted. Without usage access it comes from the
 * accessibility service's last component, if accessibility is on. Before Lollipop it comes from
 * the running-task list. The listener list is shared across threads and guarded by synchronizing
 * on the list itself.
 */
package com.velmetor.cleaner.monitor;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.quaroza.baselib.host.HostProxyManager;
import com.velmetor.cleaner.feature.applock.AccessibilityChecker;
import com.velmetor.cleaner.feature.applock.AppLockAccService;
import com.velmetor.cleaner.feature.usage.UsageAccessHelper;

import java.util.ArrayList;
import java.util.List;

public class AppMonitor {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly constructed
	 * monitor.
	 */
	private static volatile AppMonitor instance = null;
	/**
	 * Starts as this app's own package with class "init", so a first detected component from
	 * another package notifies listeners.
	 */
	private ComponentName lastComponent;
	private ActivityManager activityManager;
	private UsageStatsManager usageStatsManager = null;
	private HandlerThread looperThread;
	/**
	 * Package-private so MonitorTask can repost itself on the same looper.
	 */
	Handler handler = null;
	/**
	 * Set once and never cleared here, so only the first scheduleCheck posts a task; after that
	 * the task reschedules itself.
	 */
	private boolean scheduled;
	private ArrayList<ForegroundListener> listeners;
	private Context context;

	public static interface ForegroundListener {
		void onForegroundChanged(String pkg);
	}

	private static final String USAGE_STATS_SERVICE = "usagestats";

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private AppMonitor() {
		listeners = new ArrayList<>();
		context = NuoApplication.getAppContext();
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			usageStatsManager = (UsageStatsManager) context.getSystemService(USAGE_STATS_SERVICE);
		}

		looperThread = new HandlerThread("app_monitor_looper");
		looperThread.start();
		// Every MonitorTask run executes on this thread's looper, off the caller's thread.
		handler = new Handler(looperThread.getLooper());
		lastComponent = new ComponentName(context.getPackageName(), "init");
	}

	/**
	 * Gets the single instance of AppMonitor.
	 *
	 * @return single instance of AppMonitor
	 */
	public static AppMonitor getInstance() {
		if (instance == null) {
			synchronized (AppMonitor.class) {
				if (instance == null) {
					instance = new AppMonitor();
				}
			}
		}
		return instance;
	}

	public final void addListener(ForegroundListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public final void removeListener(ForegroundListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public final void scheduleCheck() {
		if (scheduled) {
			return;
		}

		scheduled = true;
		// The first check runs one second after scheduling.
		handler.postDelayed(new MonitorTask(this), 1000);
	}

	public final ComponentName getForegroundComponent() {
		ComponentName cn = null;
		boolean queryUsage = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// If usage access is missing and accessibility is off, cn stays null and the previous
			// lastComponent is returned unchanged.
			if (!UsageAccessHelper.hasUsageAccess()) {
				boolean accEnabled = AccessibilityChecker.isAccessibilityEnabled(context);
				if (accEnabled) {
					cn = AppLockAccService.getLastComponent();
				}
			}else{
				queryUsage = true;
			}
		} else {
			List<RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
			if (runningTaskInfos != null && runningTaskInfos.size() > 0) {
				RunningTaskInfo taskInfo = runningTaskInfos.get(0);
				if (taskInfo != null)
					cn = taskInfo.topActivity;
			}
		}

		if (queryUsage) {
			long endTime = System.currentTimeMillis();
			// The window covers the last ten seconds, e.g. endTime 1,000,000 gives beginTime
			// 990,000; if nothing moved to the foreground then, cn is null and lastComponent is
			// kept.
			long beginTime = endTime - 10000;
			cn = queryForegroundComponent(beginTime, endTime);
		}

		// Listeners fire only when the package differs, not when the activity changes inside the
		// same package.
		if (cn != null && lastComponent != null && !lastComponent.getPackageName().equals(cn.getPackageName())) {
			synchronized (listeners) {
				// Callbacks run while the list lock is held, so addListener and removeListener
				// from other threads wait until notification ends.
				for (ForegroundListener listener : listeners) {
					if (listener != null) {
						listener.onForegroundChanged(cn.getPackageName());
						cn.getPackageName();
						HostProxyManager.checkHostProxy();
					}
				}
			}
		}

		if (cn != null) {
			lastComponent = cn;
		}

		return lastComponent;

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private ComponentName queryForegroundComponent(long beginTime, long endTime) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return null;
		}
		ComponentName cn = null;
		if (usageStatsManager != null) {
			String activityName = null;
			String packageName = null;
			UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime, endTime);
			// Each MOVE_TO_FOREGROUND event overwrites the previous one, so the last one read in
			// the window wins.
			while (usageEvents.hasNextEvent()) {
				UsageEvents.Event event = new UsageEvents.Event();
				usageEvents.getNextEvent(event);
				if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
					packageName = event.getPackageName();
					activityName = event.getClassName();
				}
			}

			if (packageName != null && activityName != null) {
				cn = new ComponentName(packageName, activityName);
			}
		}

		return cn;
	}

}
