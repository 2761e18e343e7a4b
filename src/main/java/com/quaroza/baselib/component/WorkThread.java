/*
 * Runs posted Runnables one at a time on a single, lazily created HandlerThread at default
 * priority. Each entry point takes the class lock and calls ensureStarted first, so only one
 * thread and one Handler are ever created.
 */
package com.quaroza.baselib.component;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class WorkThread extends HandlerThread {

    private static WorkThread instance;
    private static Handler handler;

    public WorkThread() {
        super("WorkThread", Process.THREAD_PRIORITY_DEFAULT);
    }

    /**
     * The caller must hold the class lock. getLooper waits until the new thread's Looper exists
     * before the Handler is built on it.
     */
    private static void ensureStarted() {
        if (instance == null) {
            instance = new WorkThread();
            instance.start();
            handler = new Handler(instance.getLooper());
        }
    }

    private static WorkThread getInstance() {
        synchronized (WorkThread.class) {
            ensureStarted();
            return instance;
        }
    }

    private static Handler getHandler() {
        synchronized (WorkThread.class) {
            ensureStarted();
            return handler;
        }
    }

    public static void post(Runnable runnable) {
        synchronized (WorkThread.class) {
            ensureStarted();
            handler.post(runnable);
        }
    }

    public static void postToFront(Runnable runnable) {
        synchronized (WorkThread.class) {
            ensureStarted();
            // Puts the Runnable ahead of every message already queued, so it runs as soon as the
            // current task finishes.
            handler.postAtFrontOfQueue(runnable);
        }
    }

    private static void postDelayed(Runnable runnable, long delay) {
        synchronized (WorkThread.class) {
            ensureStarted();
            handler.postDelayed(runnable, delay);
        }
    }
}
