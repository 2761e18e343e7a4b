package com.velmetor.cleaner.feature.tools.appmanager.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.quaroza.baselib.component.AppLabelCache;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.PackageUtils;
import com.velmetor.cleaner.feature.tools.appmanager.model.AppInfo;
import com.velmetor.cleaner.feature.tools.appmanager.model.AppInfoImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Background loader that fills a caller-supplied list with the installed packages, skipping this
 * app itself. It is a raw AsyncTask, so params, progress and result are all Object.
 */
public final class AppLoadTask extends AsyncTask {

	public interface AppLoadCallback {

		public void onLoadStarted();

		public void onAppsLoaded(int appsCount);

	}

	private AppLoadCallback listener;
	private Context context;
	private PackageManager packageManager;
	long startTime;

	public AppLoadTask(Context context, AppLoadCallback listener) {
		this.context = context;
		packageManager = this.context.getPackageManager();
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object[] objects) {
		HostProxyManager.checkHostProxy();

		// The first execute argument must be an ArrayList of AppInfo. It is filled in place and
		// also returned as the result.
		ArrayList<AppInfo> appList = (ArrayList) objects[0];
		// 从PackageManager中获得所有安装的应用和系统应用
		List<PackageInfo> installedAppList = packageManager.getInstalledPackages(0);

		// If the package list is null, the caller's list is returned without changes.
		if (installedAppList != null) {
			// 遍历所有的应用，保存在列表中
			for (PackageInfo packageInfo : installedAppList) {

				if (packageInfo.packageName.equals(context.getPackageName())) {
					// skip this app
					continue ;
				}

				AppInfo app = new AppInfoImpl();
				app.systemApp = PackageUtils.isSystemApp(context, packageInfo.packageName);
				app.installType = 2;
				app.packageName = packageInfo.packageName;
				app.label = AppLabelCache.getInstance().getLabel(app.packageName);
				app.firstInstallTime = packageInfo.firstInstallTime;
				app.lastUpdateTime = packageInfo.lastUpdateTime;
				app.installerPackage = PackageUtils.queryInstallerPackage(packageManager, packageInfo.packageName);
				app.versionName = packageInfo.versionName;
				appList.add(app);

				publishProgress(app);

			}

		}

		return appList;
	}

	@Override
	protected final void onProgressUpdate(Object[] objects) {

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// Taken on the UI thread before the background work starts, so the millisecond figure
		// built after loading covers the whole load.
		this.startTime = System.currentTimeMillis();
		HostProxyManager.checkHostProxy();
	}

	@Override
	protected final void onPostExecute(Object object) {
		// This is the same list that was passed to execute, now holding every app added in
		// doInBackground.
		ArrayList<AppInfo> appList = (ArrayList) object;

		this.listener.onAppsLoaded(appList.size());
		HostProxyManager.checkHostProxy();
	}
}
