/*
 * Static getters and setters for typed preferences that go through PreferenceProvider instead of a
 * local store. Each getter packs a type code, key and default into ContentValues and calls insert,
 * which here acts as a read: the provider answers with a Uri of CONTENT_URI, a slash, and the
 * value as text. The getter cuts off the first URI_PREFIX_LENGTH characters and parses the rest.
 * Setters pack the same columns and call update. Caught exceptions and a null Uri both return the
 * caller's default.
 */
package com.base.preference;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.velmetor.cleaner.monitor.CrashHandler;
import com.velmetor.cleaner.monitor.NuoApplication;

public final class PreferenceHelper {

    /**
     * These column names must match the ones PreferenceProvider reads back out of ContentValues.
     */
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_VALUE = "value";

    private static ContentResolver getResolver() {
        return NuoApplication.getAppContext().getContentResolver();
    }

    //试着通过 ContentProvider 读取该键，返回是否读取成功
    private static boolean probe(String key) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_LONG);
        cv.put(COLUMN_KEY, key);
        // This is passed as an int, and the provider reads it with getAsLong, which converts any
        // Number.
        cv.put(COLUMN_VALUE,0);
        Uri res = null;
        try {
            res = NuoApplication.getAppContext().getContentResolver().insert(PreferenceProvider.CONTENT_URI, cv);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }

        // Only whether the provider answered is reported, and the value in the Uri is ignored.
        return res != null;
    }


    public static boolean getBoolean(String key, boolean defaultValue) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_BOOLEAN);
        cv.put(COLUMN_KEY, key);
        // The default goes to the provider, which passes it to the store's getter along with the
        // key.
        cv.put(COLUMN_VALUE, defaultValue);
        Uri res = null;
        try {
            res = NuoApplication.getAppContext().getContentResolver().insert(PreferenceProvider.CONTENT_URI, cv);
        } catch (IllegalArgumentException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        }
        if (res == null) {
            return defaultValue;
        }
        // For an answer ending in "/true", the substring is "true". Boolean.valueOf gives true
        // only for "true" in any letter case and false for any other text.
        return Boolean.valueOf(res.toString().substring(PreferenceProvider.URI_PREFIX_LENGTH));
    }

    public static String getString(String key, String defaultValue) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_STRING);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, defaultValue);
        Uri res = null;
        try {
            res = NuoApplication.getAppContext().getContentResolver().insert(PreferenceProvider.CONTENT_URI, cv);
        } catch (IllegalArgumentException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        }
        if (res == null) {
            return defaultValue;
        }
        // The text after the prefix is returned as it is, with no parsing.
        return String.valueOf(res.toString().substring(PreferenceProvider.URI_PREFIX_LENGTH));

    }

    public static int getInt(String key, int defaultValue) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_INT);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, defaultValue);
        Uri res = null;
        try {
            res = NuoApplication.getAppContext().getContentResolver().insert(PreferenceProvider.CONTENT_URI, cv);
        } catch (IllegalArgumentException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        }
        if (res == null) {
            return defaultValue;
        }
        // Integer.valueOf throws NumberFormatException when the text is not a decimal int, and
        // nothing here catches it.
        return Integer.valueOf(res.toString().substring(PreferenceProvider.URI_PREFIX_LENGTH));

    }

    public static long getLong(String key, long defaultValue) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_LONG);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, defaultValue);
        Uri res = null;
        try {
            res = NuoApplication.getAppContext().getContentResolver().insert(PreferenceProvider.CONTENT_URI, cv);
        } catch (IllegalArgumentException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            return defaultValue;
        }
        if (res == null) {
            return defaultValue;
        }
        String _res = res.toString();
        // This getter also checks for a missing value. An answer of exactly CONTENT_URI plus "/"
        // has length URI_PREFIX_LENGTH and returns the default instead of parsing empty text.
        if (TextUtils.isEmpty(_res)) {
            return defaultValue;
        }
        if (_res.length() <= PreferenceProvider.URI_PREFIX_LENGTH) {
            return defaultValue;
        }
        return Long.valueOf(res.toString().substring(PreferenceProvider.URI_PREFIX_LENGTH));
    }

    private static void putBoolean(String key, boolean value) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_BOOLEAN);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, value);
        try {
            // Writes go through update with no selection. Only IllegalStateException is caught, so
            // an IllegalArgumentException reaches the caller.
            NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, cv, null, null);
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            e.printStackTrace();
        }
    }

    private static void putString(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_STRING);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, value);
        try {
            NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, cv, null, null);
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            e.printStackTrace();
        }
    }

    private static void putInt(String key, int value) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_INT);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, value);
        try {
            NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, cv, null, null);
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            e.printStackTrace();
        }
    }

    private static void putLong(String key, long value) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_TYPE, PreferenceProvider.TYPE_LONG);
        cv.put(COLUMN_KEY, key);
        cv.put(COLUMN_VALUE, value);
        try {
            NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, cv, null, null);
        } catch (IllegalStateException e) {
            CrashHandler.getInstance().saveCrash(e, false);
            e.printStackTrace();
        }
    }

}
