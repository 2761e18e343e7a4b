package com.base.preference;

import java.lang.reflect.Field;

/**
 * For :protect tests: each Robolectric test has a new application, but MultiProcessPreferences
 * keeps the store of the first; dropping it makes the next read open the current one.
 */
public final class FreshPreferences {
    private FreshPreferences() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field store = MultiProcessPreferences.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }
}
