/*
 * Entry points for the storage permission. requestPermission hands l the activity, a_2.STORAGE and
 * a PermissionListener wrapping the caller's callback. hasPermission calls l.isGranted with the
 * same constant.
 */
package com.quaroza.baselib.util;

import android.app.Activity;

import com.c.a.l;
import com.c.a.e.a_2;

/**
 * 权限请求帮助类
 */
public final class PermissionRequestUtils {

    private static final String TAG = "PermissionRequestUtils";

    /**
     * 权限请求Callback
     */
    public interface PermissionCallback {

        void onGranted();

        /**
         * Receives the always-denied flag from PermissionListener.onDenied, whatever the parameter
         * name says.
         */
        void onResult(boolean isAllGranted);
    }

    /**
     * 请求写外部存储权限
     *
     * @param act 请求权限者
     */
    public static void requestPermission(Activity act, PermissionCallback permissionCallback) {
        l.with(act).permission(a_2.STORAGE)//设置请求权限
                .request(new PermissionListener(permissionCallback, act));//添加监听
    }

    /**
     * 检查是否具有某个权限
     *
     * @param act 请求权限者
     * @return 是否具有此权限
     */
    public static boolean hasPermission(Activity act) {
        return l.isGranted(act, a_2.STORAGE);//是否有权限
    }

}
