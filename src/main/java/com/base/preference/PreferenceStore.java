/*
 * Declares a typed key-value preference store with a get-with-default and a put for each type,
 * plus commit and clear. The getter and setter names match those PreferenceProvider calls on
 * MultiProcessPreferences.
 */
package com.base.preference;

interface PreferenceStore {

    boolean getBoolean2(String key, boolean defaultValue);

    String getString3(String key, String defaultValue);

    int getInt2(String key, int defaultValue);

    long getLong2(String key, long defaultValue);

    void putInt(String key, int value);

    void putLong(String key, long value);
    void putString(String key, String value);
    void putBoolean(String key, boolean value);

    boolean commit();

    void clear();

}
