package com.quaroza.baselib.util;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Tells plain video files from the vault's hidden data files.
 */
public final class VideoFileUtils {
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3g2", "mkv", "webm", "avi", "mov", "wmv", "flv", "ts", "mpg", "mpeg"));

    /**
     * Name of the data file inside each vault item's folder.
     */
    private static final String CRYPTO_DATA_NAME = "_d";

    private VideoFileUtils() {
    }

    /**
     * A file whose name ends in a video extension, such as "clip.mp4".
     */
    public static boolean isNormalVideo(String path) {
        return VIDEO_EXTENSIONS.contains(FileUtils.getFileExtension(new File(path).getName()));
    }

    /**
     * A vault data file: it has no extension and is always named "_d".
     */
    public static boolean isCryptoVideo(String path) {
        return CRYPTO_DATA_NAME.equals(new File(path).getName());
    }
}
