package com.quaroza.baselib.util;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Recognises media files by their extension.
 */
public final class MediaFileUtils {
    private static final Set<String> IMAGE_EXTENSIONS = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    private MediaFileUtils() {
    }

    /**
     * An image or video file by its extension. A file without one, like the vault's temporary
     * copies, is not.
     */
    public static boolean isSupportedMedia(String path) {
        return IMAGE_EXTENSIONS.contains(FileUtils.getFileExtension(new File(path).getName()))
                || VideoFileUtils.isNormalVideo(path);
    }
}
