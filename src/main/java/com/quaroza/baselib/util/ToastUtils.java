/*
 * Shows a toast from any thread by posting a ToastTask to the main looper with the context from
 * ContextHolder.
 */
package com.quaroza.baselib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quaroza.baselib.ContextHolder;

public final class ToastUtils {
    public static void showToast(String message) {
        Context context = ContextHolder.getContext();
        // The context is captured when this method is called, not when the task runs.
        new Handler(Looper.getMainLooper()).post(new ToastTask(context, message));
    }
}
