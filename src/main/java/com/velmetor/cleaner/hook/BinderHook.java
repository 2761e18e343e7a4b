/*
 * Puts a Handler.Callback in front of the process's ActivityThread main handler, so that
 * system-scheduled crash messages still run but any exception they throw is saved through
 * CrashHandler instead of escaping. install reads the ActivityThread's mH handler by reflection,
 * takes its current mCallback and swaps in a HandlerCallbackHook that wraps it, so other messages
 * still reach the earlier callback. The hook's message codes are read from ActivityThread$H's
 * static fields when the hook class first loads, with fixed fallbacks when a field cannot be read.
 */
package com.velmetor.cleaner.hook;

import android.app.ActivityManagerNative;
import android.app.ActivityThread;
import android.app.IActivityManager;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Log;

import com.velmetor.cleaner.monitor.CrashHandler;

import java.lang.reflect.Field;

public final class BinderHook {
    private static final String TAG = "HookH";

    /**
     * Captured once when the class loads; every read in getActivityThreadField goes through this
     * instance.
     */
    private static Object activityThread;
    private static boolean installed;

    static {
        activityThread = ActivityThread.currentActivityThread();
        installed = false;
    }

    /**
     * Returns -1 when the class is null or the field is missing or inaccessible, and callers treat
     * that as the signal to use their fallback; a real code of 0 or more passes through unchanged.
     */
    private static int getStaticIntField(Class clazz, String name) {
        if (clazz == null) {
            return -1;
        }
        int result = -1;
        try {
            Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            result = f.getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Once a swap has completed, installed stays true and later calls return at once. If any step
     * throws, the exception is dropped and installed stays false, so a later call tries again.
     */
    public static void install() {
        if (installed) {
            return;
        }
        try {
            Handler h = (Handler) getActivityThreadField(ActivityThreadNames.H_FIELD);
            Object originCallback = ReflectUtil.getField(ActivityThreadNames.HANDLER_CLASS, ActivityThreadNames.CALLBACK_FIELD, h);
            if (ReflectUtil.enabled) {
                Log.e(TAG, " Old binder >>>>>>>>" + originCallback);
            }
            // Wrapping the old callback rather than discarding it keeps any callback already set
            // on mH in the chain; a null old callback is allowed and handled in
            // HandlerCallbackHook.
            ReflectUtil.getAndSetField(ActivityThreadNames.HANDLER_CLASS, ActivityThreadNames.CALLBACK_FIELD, h, new HandlerCallbackHook((Callback) originCallback));
            installed = true;
        } catch (Exception e) {
        }
    }

    private static Object getActivityThreadField(String name) {
        return ReflectUtil.getField(ActivityThreadNames.ACTIVITY_THREAD_CLASS, name, activityThread);
    }

    /**
     * Calls sendFinished(IActivityManager) on the given ReceiverData with the default activity
     * manager; any failure, including one inside ReflectUtil, is swallowed.
     */
    private static void sendReceiverFinished(Object thiz) {
        try {
            IActivityManager mgr = ActivityManagerNative.getDefault();
            Class<?>[] parameterTypes = new Class[]{IActivityManager.class};
            Object[] values = new Object[]{mgr};
            ReflectUtil.invokeMethod(ActivityThreadNames.RECEIVER_DATA_CLASS, ActivityThreadNames.SEND_FINISHED_METHOD, thiz, parameterTypes, values);
        } catch (Exception e) {
        }
    }


    /**
     * Handler.dispatchMessage consults this callback first and runs the handler's own
     * handleMessage only when it returns false, which is how messages other than a crash pass
     * through.
     */
    private static final class HandlerCallbackHook implements Handler.Callback {
        private Callback wrapped;
        private static final int STOP_ACTIVITY_SHOW;
        private static final int STOP_ACTIVITY_HIDE;
        private static final int RECEIVER;
        private static final int CREATE_SERVICE;
        private static final int GC_WHEN_IDLE;
        private static final int LAUNCH_ACTIVITY;
        private static final int DESTROY_ACTIVITY;
        private static final int SCHEDULE_CRASH;
        private static final int ENTER_ANIMATION_COMPLETE;

        static {
            // Each code follows the same pattern: read the static int from ActivityThread$H and,
            // if getStaticIntField returned -1, keep the fixed fallback. For example, if
            // ActivityThread$H cannot be found, the SCHEDULE_CRASH lookup returns -1 and
            // SCHEDULE_CRASH becomes 134.
            Class handlerClass;
            int tmp;
            try {
                // A missing class leaves handlerClass null, so getStaticIntField returns -1 for
                // every code and all nine take their fallbacks.
                handlerClass = Class.forName("android.app.ActivityThread$H");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                handlerClass = null;
            }
            tmp = getStaticIntField(handlerClass, "STOP_ACTIVITY_SHOW");
            if (tmp < 0) {
                tmp = 103;
            }
            STOP_ACTIVITY_SHOW = tmp;

            tmp = getStaticIntField(handlerClass, "STOP_ACTIVITY_HIDE");
            if (tmp < 0) {
                tmp = 104;
            }
            STOP_ACTIVITY_HIDE = tmp;

            tmp = getStaticIntField(handlerClass, "RECEIVER");
            if (tmp < 0) {
                tmp = 113;
            }
            RECEIVER = tmp;

            tmp = getStaticIntField(handlerClass, "CREATE_SERVICE");
            if (tmp < 0) {
                tmp = 114;
            }
            CREATE_SERVICE = tmp;

            tmp = getStaticIntField(handlerClass, "GC_WHEN_IDLE");
            if (tmp < 0) {
                tmp = 120;
            }
            GC_WHEN_IDLE = tmp;

            tmp = getStaticIntField(handlerClass, "LAUNCH_ACTIVITY");
            if (tmp < 0) {
                tmp = 100;
            }
            LAUNCH_ACTIVITY = tmp;

            tmp = getStaticIntField(handlerClass, "DESTROY_ACTIVITY");
            if (tmp < 0) {
                tmp = 109;
            }
            DESTROY_ACTIVITY = tmp;

            tmp = getStaticIntField(handlerClass, "SCHEDULE_CRASH");
            if (tmp < 0) {
                tmp = 134;
            }
            SCHEDULE_CRASH = tmp;

            tmp = getStaticIntField(handlerClass, "ENTER_ANIMATION_COMPLETE");
            if (tmp < 0) {
                tmp = 149;
            }
            ENTER_ANIMATION_COMPLETE = tmp;
        }

        public HandlerCallbackHook(Callback callback) {
            this.wrapped = callback;
        }

        @Override
        public final boolean handleMessage(Message msg) {
            // A null message is left to the handler by returning false.
            if (msg == null) {
                return false;
            }
            // A crash scheduled by the system is passed on, and whatever it throws is recorded instead of killing the app
            if (msg.what == SCHEDULE_CRASH && msg.obj != null && msg.obj instanceof String) {
                try {
                    if (wrapped == null) {
                        // With no earlier callback, the message's target, which is mH itself,
                        // handles it directly inside the try, so its exception is caught here.
                        msg.getTarget().handleMessage(msg);
                    } else {
                        wrapped.handleMessage(msg);
                    }
                } catch (Exception e) {
                    CrashHandler.getInstance();
                    CrashHandler.saveCrash(e, false);
                }
                // Returning true stops Handler.dispatchMessage from running mH.handleMessage a
                // second time, whether the message was handled or its exception was saved.
                return true;
            }
            // Without an earlier callback, returning false lets mH process the message normally.
            if (wrapped == null) {
                return false;
            }
            // Otherwise the earlier callback's own answer decides whether mH also handles the
            // message.
            return wrapped.handleMessage(msg);
        }
    }


}
