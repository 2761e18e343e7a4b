/*
 * Reports whether auto-start is allowed for this app. A device whose Build.BRAND lacks the vendor
 * string counts as allowed. On a matching device, AppOpsManager's checkOpNoThrow is looked up by
 * reflection and called with a fixed op code, this process's uid and the package name.
 */
package com.quaroza.baselib.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;

/**
 * 权限帮助类
 */

public final class MiuiPermissions {

    public static final class AppOpsChecker {
        /**
         * 是否是小米设备
         */
        private static boolean isXiaomiDevice() {
            String deviceType = Build.BRAND;
            // The brand match ignores case, and a null brand counts as no match.
            return deviceType != null && deviceType.toLowerCase().contains("xiaomi");
        }

        /**
         * 是否有小米设备中的自启动权限
         * 对于非小米设备，可保持设备默认有此权限
         */
        public static boolean isAutoStartAllowed(Context context) {
            if (!isXiaomiDevice()) {
                return true;
            }

            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class cls = appOpsManager.getClass();
                Method method = cls.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                // Only a result of 0 counts as allowed; a non-zero result, or any reflection or
                // invocation failure caught below, gives false.
                return ((Integer) method.invoke(appOpsManager, 10021, Process.myUid(), context.getPackageName())) == 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

}
