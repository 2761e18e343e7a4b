/*
 * Small reflection helpers that read, swap and call members named by strings. Each prints any
 * exception's stack trace and returns the value obtained so far, which is null when the lookup
 * itself fails.
 */
package com.velmetor.cleaner.hook;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtil {
    /**
     * Read by BinderHook to decide whether to log the old callback.
     */
    public static boolean enabled = true;

    /**
     * Returns the field's previous value, then stores fieldValue. getDeclaredField sees only
     * fields declared by className itself, not inherited ones, so the name must be the declaring
     * class. If the set fails after the get succeeded, the previous value is still returned.
     */
    public static Object getAndSetField(String className, String fieldName, Object obj, Object fieldValue) {
        Object origin = null;
        try {
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            origin = f.get(obj);
            f.set(obj, fieldValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return origin;
    }

    public static Object getField(String className, String fieldName, Object obj) {
        Object ret = null;
        try {
            Field f = Class.forName(className).getDeclaredField(fieldName);
            f.setAccessible(true);
            ret = f.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static Object invokeMethod(String className, String methodName, Object obj, Class<?>[] parameterTypes, Object[] values) {
        Object ret = null;
        try {
            // getMethod finds only public methods, inherited ones included; obj may be null for a
            // static method.
            Method m = Class.forName(className).getMethod(methodName, parameterTypes);
            m.setAccessible(true);
            ret = m.invoke(obj, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
