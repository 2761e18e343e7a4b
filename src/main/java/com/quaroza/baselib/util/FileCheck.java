package com.quaroza.baselib.util;

import java.io.File;
import java.io.IOException;

/**
 * Checks for a file at a path and creates an empty one there.
 */
public final class FileCheck {
    private static final String TAG = "FileCheck";

    private FileCheck() {
    }

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Creates the parent folders as needed, then an empty file.
     *
     * @return whether a new file was created
     */
    public static boolean create(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Logger.log(TAG, "create " + path + " failed: " + e);
            return false;
        }
    }
}
