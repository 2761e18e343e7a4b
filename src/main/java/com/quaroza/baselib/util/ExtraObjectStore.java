/*
 * Keeps objects that cannot travel inside an Intent in one process-wide map and puts only a
 * generated string key into the Intent. putObjectExtra must run before getObjectExtra on the same
 * Intent, and each stored object can be taken back once, after which its key is free for reuse.
 */
package com.quaroza.baselib.util;

import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * 存放多余的，起始存在与同一个应用内的 Intent 所不能传递的对象，
 * 一般包括在启动外部应用时，
 * 需要在其回调时处理的对象
 */
public final class ExtraObjectStore {

    private static ExtraObjectStore instance;

    public HashMap<String, Object> objects = new HashMap<String, Object>();

    private ExtraObjectStore() {
    }

    public static synchronized ExtraObjectStore getInstance() {
        if (instance == null) {
            instance = new ExtraObjectStore();
        }

        return instance;
    }

    private String storeObject(Object object) {

        synchronized (this) {

            // Picks the smallest unused decimal key: with keys "0" and "2" present, the loop
            // returns "1".
            for (int i = 0;; i++) {
                String key = Integer.toString(i);
                if (!this.objects.containsKey(key)) {

                    this.objects.put(key, object);

                    return key;
                }
            }

        }

    }

    private Object takeObject(String key) {

        synchronized (this) {

            Object object = null;

            if (this.objects.containsKey(key)) {
                object = this.objects.remove(key);
            }

            return object;
        }

    }

    public final void putObjectExtra(String name, Object value, Intent intent) {
        intent.putExtra(name, this.storeObject(value));
    }

    public final Object getObjectExtra(String name, Intent intent) {
        // A missing or empty extra returns null, and a key that was already taken also yields null
        // from takeObject.
        String key = intent.getStringExtra(name);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return this.takeObject(key);
    }


}
