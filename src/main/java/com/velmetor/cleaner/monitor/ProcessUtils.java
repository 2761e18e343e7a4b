/*
 * Tells whether the current process is the main app process or one whose name contains ":protect".
 * initProcessState reads the process name once and sets exactly one of two flags. Until it runs,
 * both getters return false.
 */
package com.velmetor.cleaner.monitor;

import android.text.TextUtils;

import com.quaroza.baselib.host.HostProxyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public final class ProcessUtils {
	public static String PROTECT_SUFFIX = ":protect";
	private static boolean inProtectProcess = false;
	private static boolean inMainProcess = false;

	public static void initProcessState() {
		String procName = getProcessName();
		HostProxyManager.checkHostProxy();
		if (procName.contains(PROTECT_SUFFIX)) {
			inProtectProcess = true;
		} else {
			inMainProcess = true;
		}
	}

	public static boolean isMainProcess() {
		return inMainProcess;
	}

	public static boolean isProtectProcess() {
		return inProtectProcess;
	}

	public static String getProcessName() {
		// On Linux this file holds the process's command line with NUL separators. trim also
		// strips trailing NULs, because String.trim removes every char up to U+0020.
		File cmdlineFile = new File("/proc/self/cmdline");
		if ((cmdlineFile.exists()) && (!cmdlineFile.isDirectory())) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(cmdlineFile)));
				String processName = reader.readLine();
				if (!TextUtils.isEmpty(processName)) {
					return processName.trim();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Fallback used when the file is missing, unreadable or yields an empty first line.
		return NuoApplication.getAppInfo().processName;
	}
}
