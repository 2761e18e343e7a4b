/*
 * Reflection helpers that read, swap or invoke members by name after setAccessible, and give null
 * instead of throwing on failure. getFieldValue walks the target's class hierarchy, while
 * swapFieldValue and invokeMethod load the class by name with Class.forName.
 */
package com.quaroza.baselib.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Android ReflectionUtils
 */
public final class ReflectionUtils {

    public static boolean enabled = true;

    /**
     * 慎用此方法  可能会引起严重后果
     *
     * @return 属性的旧值
     */
    private static Object swapFieldValue(String className, String fieldName, Object targetSequence, Object newValue) {
        Object oldValue = null;
        try {
            // A null target works only for a static field. The old value is read before the new
            // one is written, so it is returned even if the write then fails.
            Class<?> clazz = Class.forName(className);
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            oldValue = field.get(targetSequence);
            field.set(targetSequence, newValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oldValue;
    }

    /**
     * 返回属性
     *
     * @return 属性的值
     */
    public static Object getFieldValue(String fieldName, Object target) {
        Class clazz = target.getClass();
        // The search starts at the runtime class and moves up, so a subclass field hides a
        // superclass field of the same name. If nothing matches before Object, null is returned,
        // the same as for a field whose value is null.
        while (clazz != Object.class) {
            try {
                Field field = clazz.getDeclaredField(fieldName);//任意属性
                field.setAccessible(true);//不安全机制： 不和java访问级别关联
                return field.get(target);//返回值
            } catch (Exception e) {
                //这里不需要打印
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * 执行方法
     *
     * @return 方法返回值(失败返回null)
     */
    private static Object invokeMethod(String className, String methodName, Object target,
                                      Class<?>[] parameterTypes, Object[] args) {
        Object result = null;
        try {
            Class<?> clazz = Class.forName(className);
            // getMethod finds public methods only, inherited ones included. A null target suits
            // static methods, and any failure, including an exception thrown by the invoked
            // method, gives null.
            Method method = clazz.getMethod(methodName, parameterTypes);
            method.setAccessible(true);
            result = method.invoke(target, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
