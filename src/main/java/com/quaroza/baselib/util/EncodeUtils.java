package com.quaroza.baselib.util;

import android.util.Base64;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Text encoding for stored keys, and writing raw bytes to a file.
 */
public final class EncodeUtils {
    private static final String TAG = "EncodeUtils";

    private EncodeUtils() {
    }

    /**
     * The UTF-8 bytes of the text.
     */
    public static byte[] toBytes(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }

    /**
     * Base64 of the text's UTF-8 bytes, on one line.
     */
    public static String encode(String text) {
        return Base64.encodeToString(toBytes(text), Base64.NO_WRAP);
    }

    /**
     * Writes the bytes to the path, replacing what was there.
     *
     * @return whether all bytes were written
     */
    public static boolean writeFile(String path, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger.log(TAG, "write " + path + " failed: " + e);
            return false;
        }
    }
}
