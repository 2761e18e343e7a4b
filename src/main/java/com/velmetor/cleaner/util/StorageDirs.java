package com.velmetor.cleaner.util;

import android.os.Environment;

/**
 * Where the app keeps its files on shared storage. The media vault (.rainboxbox) and the PIN
 * backup sit under this root, outside the app's private folders, so they outlast a reinstall.
 */
public final class StorageDirs {

    private StorageDirs() {
    }

    /**
     * The primary shared storage's root, such as "/storage/emulated/0", with no trailing "/".
     */
    public static String getAppExternalDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
