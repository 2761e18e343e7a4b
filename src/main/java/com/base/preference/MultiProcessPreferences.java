/*
 * Handles every typed read and write by going either to the app's SharedPreferences file or, from
 * other processes, through a content provider. It chooses on each call with
 * ProcessUtils.isProtectProcess(). The singleton opens the file only when it is built in the
 * owning process, and getSharedPreferences() guards that field. Writes from other processes are
 * packed into ContentValues with a numeric type code, key and value, then sent as an update to
 * PreferenceProvider.CONTENT_URI. Reads from other processes go to PreferenceHelper.
 */
package com.base.preference;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.velmetor.cleaner.monitor.CrashHandler;
import com.velmetor.cleaner.monitor.NuoApplication;
import com.velmetor.cleaner.monitor.ProcessUtils;

/**
 * Preference store that uses SharedPreferences directly in the owning process
 * and goes through PreferenceProvider from any other process.
 */
public class MultiProcessPreferences implements PreferenceStore {
    private static volatile MultiProcessPreferences instance;
    /**
     * Stays null outside the owning process, because only the constructor sets it, and only under
     * the process check.
     */
    private SharedPreferences preferences = null;

    private MultiProcessPreferences() {
        // Only the owning process opens the SharedPreferences file directly.
        if (ProcessUtils.isProtectProcess()) {
            Context context = NuoApplication.getAppContext();
            // The file name is the package name plus "_preferences". MODE_PRIVATE limits access to
            // this app.
            preferences = context.getSharedPreferences(
                    context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking on a volatile field, so only one instance is built per process and
     * other threads see it fully constructed.
     */
    protected static MultiProcessPreferences getInstance() {
        if (instance == null) {
            synchronized (MultiProcessPreferences.class) {
                if (instance == null) {
                    instance = new MultiProcessPreferences();
                }
            }
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        // Outside the owning process the field is null, so this throws instead of returning it.
        if (!ProcessUtils.isProtectProcess()) {
            // Throw exception here.
            throw new RuntimeException("Wrong process on MultiProcessConfig");
        }
        return preferences;
    }

    @Override
    public final String getString3(String key, String defValue) {
        if (ProcessUtils.isProtectProcess()) {
            return getSharedPreferences().getString(key, defValue);
        } else {
            // Reads from other processes are handed to PreferenceHelper with the same key and
            // default.
            return PreferenceHelper.getString(key, defValue);
        }
    }

    @Override
    public final void putString(String key, String value) {
        if (ProcessUtils.isProtectProcess()) {
            // Save config in SharedPreferences
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putString(key, value);
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so the call does not block.
            editor.apply();
        } else {
            // Save config through the content provider
            ContentValues values = new ContentValues();
            // Type code 2 marks a string. The other branches use 1 for boolean, 3 for int and 4
            // for long, together with the same "key" and "value" names.
            values.put("type", 2);
            values.put("key", key);
            values.put("value", value);
            try {
                NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, values, null, null);
            } catch (IllegalStateException e) {
                // An IllegalStateException from the resolver is recorded through CrashHandler and
                // printed. The value is then not stored, and the caller gets no signal.
                CrashHandler.getInstance().saveCrash(e, false);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean getBoolean2(String key, boolean defValue) {
        if (ProcessUtils.isProtectProcess()) {
            return getSharedPreferences().getBoolean(key, defValue);
        } else {
            // Booleans from other processes are read through PreferenceHelper, with the default
            // handed along.
            return PreferenceHelper.getBoolean(key, defValue);
        }
    }

    @Override
    public final void putBoolean(String key, boolean value) {
        if (ProcessUtils.isProtectProcess()) {
            // Save config in SharedPreferences
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putBoolean(key, value);
            editor.apply();
        } else {
            // Save config through the content provider
            ContentValues values = new ContentValues();
            values.put("type", 1);
            values.put("key", key);
            values.put("value", value);
            try {
                NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, values, null, null);
            } catch (IllegalStateException e) {
                CrashHandler.getInstance().saveCrash(e, false);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void putInt(String key, int value) {
        if (ProcessUtils.isProtectProcess()) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putInt(key, value);
            editor.apply();
        } else {
            ContentValues values = new ContentValues();
            values.put("type", 3);
            values.put("key", key);
            // The value is stored as an Integer in the ContentValues, matching type code 3.
            values.put("value", value);
            try {
                NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, values, null, null);
            } catch (IllegalStateException e) {
                CrashHandler.getInstance().saveCrash(e, false);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int getInt2(String key, int defValue) {
        if (ProcessUtils.isProtectProcess()) {
            return getSharedPreferences().getInt(key, defValue);
        } else {
            return PreferenceHelper.getInt(key, defValue);
        }
    }

    @Override
    public final void putLong(String key, long value) {
        if (ProcessUtils.isProtectProcess()) {
            SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putLong(key, value);
            editor.apply();
        } else {
            ContentValues values = new ContentValues();
            values.put("type", 4);
            values.put("key", key);
            // The value is stored as a Long, matching type code 4.
            values.put("value", value);
            try {
                NuoApplication.getAppContext().getContentResolver().update(PreferenceProvider.CONTENT_URI, values, null, null);
            } catch (IllegalStateException e) {
                CrashHandler.getInstance().saveCrash(e, false);
                e.printStackTrace();
            }
        }
    }

    @Override
    public final long getLong2(String key, long defValue) {
        if (ProcessUtils.isProtectProcess()) {
            return getSharedPreferences().getLong(key, defValue);
        } else {
            return PreferenceHelper.getLong(key, defValue);
        }
    }

    @Override
    public final void clear() {
    }

    @Override
    public final boolean commit() {
        // Always returns false. Each put applies its own write, so no batch is left waiting to
        // commit.
        return false;
    }
}
