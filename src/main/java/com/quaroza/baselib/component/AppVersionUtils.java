/*
 * Reads the version code and version name of the package that a given Context belongs to. When
 * that package is not found, it returns -1 or a fixed placeholder name.
 */
package com.quaroza.baselib.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quaroza.baselib.ContextHolder;

public final class AppVersionUtils {

	private static String getCurrentPackageName() {
		Context context = ContextHolder.getContext();
		return context.getPackageName();
	}

	public static int getVersionCode(Context ctx) {
		int versionCode = -1;
		// The ComponentName is built only to take its package name, which is the Context's own
		// package.
		ComponentName comp = new ComponentName(ctx, ctx.getClass());
		try {
			PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(
					comp.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static String getVersionName(Context ctx) {
		String versionName = "Unknow";
		ComponentName comp = new ComponentName(ctx, ctx.getClass());
		try {
			PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(
					comp.getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
}
