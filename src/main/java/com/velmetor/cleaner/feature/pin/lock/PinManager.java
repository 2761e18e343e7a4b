/*
 * Stores a PIN key and an integer UI type in two places: the app preferences and a one-line file
 * under the app external directory. The preferences take priority whenever their key is non-empty.
 * The file line has the form type_key, and a bare key is also accepted. checkPin and loadRecord
 * both try the preferences first and read the file only when the preference key is empty.
 * saveCredential writes both stores.
 */
package com.velmetor.cleaner.feature.pin.lock;

import android.text.TextUtils;

import com.base.preference.AppPreferences;
import com.quaroza.baselib.host.HostProxyManager;
import com.quaroza.baselib.util.FileUtils;
import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.util.StorageDirs;

import java.io.File;

public final class PinManager {

    /**
     * Pairs a stored key with its UI type; loadRecord builds one from whichever store holds the
     * key.
     */
    public static final class PinRecord {
        public String key;

        public int type;

        public PinRecord(String key, int type) {
            this.key = key;
            this.type = type;
        }
    }

    /**
     * Results of prefState and fileState; only STATE_NOT_SET from prefState lets checkPin fall
     * back to the file.
     */
    public static final byte STATE_EMPTY = 1, STATE_NOT_SET = 2, STATE_MISMATCH = 3, STATE_VALID = 4;

    private static final String pinFilePath = StorageDirs.getAppExternalDir() + "/.rainboxbox/.nsbc";

    /**
     * The file line is not parsed here, so any non-empty first line counts as a PIN, even a
     * malformed one.
     */
    public static boolean hasPin() {
        if (TextUtils.isEmpty(AppPreferences.Settings2.Security.getHelloWorld())) {
            File file = new File(pinFilePath);
            if (!file.exists()) {
                return false;
            }
            String data = FileUtils.readFirstLine(file);
            if (TextUtils.isEmpty(data)) {
                return false;
            }
        }
        return true;
    }

    /**
     * An empty or wrong pin against a set preference key fails without reading the file; with
     * preference key 1234 and file key 5678, only 1234 is accepted.
     */
    public static boolean checkPin(String pin) {
        byte state = prefState(pin);
        if (state == STATE_VALID) {
            return true;
        } else {
            Logger.log("PINx", "check data error "+state);
            if (state == STATE_NOT_SET) {
                byte fs = fileState(pin);
                if (fs == STATE_VALID) {
                    return true;
                } else {
                    Logger.log("PINx", "check sd error "+fs);
                }
            }
        }
        return false;
    }

    /**
     * Returns -1 when the file is absent or its first line is empty, the parsed first field of a
     * two-field line, and 0 for any other field count.
     */
    private static int readStoredType() {
        File file = new File(pinFilePath);
        if (!file.exists()) {
            return -1;
        }
        String data = FileUtils.readFirstLine(file);
        if (TextUtils.isEmpty(data)) {
            return -1;
        }
        String[] d = data.split("_");
        if (d != null && d.length == 2) {
            String type = d[0];
            if (type != null) {
                return Integer.valueOf(type);
            }
        }
        return 0;
    }

    private static byte prefState(String pin) {
        String key = AppPreferences.Settings2.Security.getHelloWorld();

        // The stored key is checked before the pin, so with no key even an empty pin reports
        // STATE_NOT_SET.
        if (TextUtils.isEmpty(key)) {
            return STATE_NOT_SET;
        } else if (TextUtils.isEmpty(pin)) {
            return STATE_EMPTY;
        } else if (pin.trim().equals(key.trim())) {
            return STATE_VALID;
        } else {
            return STATE_MISMATCH;
        }
    }

    private static byte fileState(String pin) {
        File file = new File(pinFilePath);
        if (!file.exists()) {
            return STATE_NOT_SET;
        }
        // An empty pin is reported before the file is read, so a blank file with an empty pin
        // gives STATE_EMPTY rather than STATE_NOT_SET.
        if (TextUtils.isEmpty(pin)) {
            return STATE_EMPTY;
        }
        String data = FileUtils.readFirstLine(file);
        if (TextUtils.isEmpty(data)) {
            return STATE_NOT_SET;
        }
        // split drops trailing empty strings, so "3_" yields one field, and "3" is then compared
        // as the key.
        String[] d = data.split("_");
        if (d != null) {
            if (d.length == 2) {
                String key = d[1];
                if (key != null && key.trim().equals(pin.trim())) {
                    return STATE_VALID;
                }
            } else if (d.length == 1) {
                String key = d[0];
                if (key != null && key.trim().equals(pin.trim())) {
                    return STATE_VALID;
                }
            }
        }
        return STATE_MISMATCH;
    }

    private static void savePref(String key, int type) {
        AppPreferences.Settings2.Security.setHelloWorld(key);
        AppPreferences.Settings2.Security.setPinUiType(type);
    }

    private static boolean writeFile(String key, int type) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String line = type + "_" + key;
        File file = new File(pinFilePath);
        file.delete();
        // The folder is there only once the vault has been used; writeLine does not create it.
        file.getParentFile().mkdirs();
        return FileUtils.writeLine(line.trim(), file);
    }

    public static PinRecord loadRecord() {
        String key = AppPreferences.Settings2.Security.getHelloWorld();
        if (!TextUtils.isEmpty(key)) {
            int type = AppPreferences.Settings2.Security.getPinUiType();
            // A type of -1 is replaced by 0 and saved back, so later loads take the other branch.
            if (type == -1) {
                Logger.log("PINx", "Old version user , key1=valid，type1=invalid ，upgrade to type 0");
                type = 0;
                savePref(key, type);
            } else {
                String msg = "Old version user, key1=valid，type1=valid, type "+type;
                HostProxyManager.checkHostProxy();
            }
            return new PinRecord(key, type);
        }
        // Reached only when the preference key is empty; the key read from the file is not copied
        // into the preferences.
        File file = new File(pinFilePath);
        if (!file.exists()) {
            Logger.log("PINx", "FULL NEW USER");
            return null;
        }
        String data = FileUtils.readFirstLine(file);
        if (!TextUtils.isEmpty(data)) {
            String[] d = data.split("_");
            if (d != null) {
                if (d.length == 2) {
                    key = d[1];
                    int type;
                    try {
                        // A non-numeric type field, as in x_1234, makes the whole record
                        // unreadable instead of defaulting to 0.
                        type = Integer.valueOf(d[0]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.log("PINx", "type2 error "+e.toString());
                        return null;
                    }
                    Logger.log("PINx", "Secondary user1, had clear data or uninstall ever，key2=valid, type2=valid，type2 "+type);
                    // had clear data or uninstall ever
                    if (key != null) {
                        return new PinRecord(key, type);
                    }
                } else if (d.length == 1) {
                    key = d[0];
                    // had clear data or uninstall ever
                    if (key != null) {
                        Logger.log("PINx", "Secondary user2，had clear data or uninstall ever，key2=valid, type2=invalid，convert to type 0");
                        int type = 0;
                        // Rewrites a bare-key line as 0_key; the write result is ignored, and the
                        // record is returned either way.
                        writeFile(key, type);
                        return new PinRecord(key, type);
                    }
                } else {
                    // Three or more fields, as in 1_12_34, are rejected.
                    Logger.log("PINx", "CONFIG2 FORMAT ERROR");
                    return null;
                }
            }
        }
        Logger.log("PINx", "CONFIG2 NOT FOUND");
        return null;
    }

    /**
     * Preferences are written before the file; writeFile skips an empty key, while savePref stores
     * it as given.
     */
    public static void saveCredential(String key, int type) {
        savePref(key, type);
        writeFile(key, type);
    }
}
