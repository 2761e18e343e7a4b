package com.quaroza.baselib.util;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import com.quaroza.baselib.ContextHolder;

import java.io.File;
import java.io.IOException;

/**
 * Deletes a file through the media store, for files that File.delete can't remove, such as those
 * on a removable card since Android 4.4.
 */
final class FileDeleter {
    private final File file;

    FileDeleter(File file) {
        this.file = file;
    }

    /**
     * @return whether the file is gone afterwards
     * @throws IOException when the file's real path can't be worked out
     */
    boolean delete() throws IOException {
        if (!file.exists()) {
            return true;
        }
        String path = file.getCanonicalPath();
        ContentResolver resolver = ContextHolder.getContext().getContentResolver();
        Uri files = MediaStore.Files.getContentUri("external");
        resolver.delete(files, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
        return !file.exists();
    }
}
