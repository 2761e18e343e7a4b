/*
 * Runs posted Runnables one at a time on a single, lazily created HandlerThread at background
 * priority. Each entry point takes the class lock and calls ensureStarted first, so the thread and
 * its Handler are created only once and handler is set before it is used.
 */
package com.quaroza.baselib.component;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class LowPriorityWorkThread extends HandlerThread {

    private static LowPriorityWorkThread instance;
    private static Handler handler;

    public LowPriorityWorkThread() {
        super("WorkThreadLowPriority", Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * The caller must hold the class lock. getLooper blocks until the started thread has prepared
     * its Looper, so the Handler is never built on a null Looper.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new LowPriorityWorkThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    private static LowPriorityWorkThread getInstance() {
        synchronized (LowPriorityWorkThread.class) {
            ensureStarted();
            return instance;
        }
    }

    private static Handler getHandler() {
        synchronized (LowPriorityWorkThread.class) {
            ensureStarted();
            return handler;
        }
    }

    public static void post(Runnable runnable) {
        synchronized (LowPriorityWorkThread.class) {
            ensureStarted();
            handler.post(runnable);
        }
    }

    private static void postDelayed(Runnable runnable, long delay) {
        synchronized (LowPriorityWorkThread.class) {
            ensureStarted();
            handler.postDelayed(runnable, delay);
        }
    }
}
