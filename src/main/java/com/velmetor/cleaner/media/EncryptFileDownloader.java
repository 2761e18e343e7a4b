package com.velmetor.cleaner.media;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image downloader that also reads vault data files, named by the "encryptfile://" scheme. The
 * vault keeps the original bytes, so the file is read as it is.
 */
final class EncryptFileDownloader extends BaseImageDownloader {
    static final String SCHEME_ENCRYPT_FILE = "encryptfile://";

    EncryptFileDownloader(Context context) {
        super(context);
    }

    static String wrap(String path) {
        return SCHEME_ENCRYPT_FILE + path;
    }

    @Override
    protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
        if (imageUri.startsWith(SCHEME_ENCRYPT_FILE)) {
            return new FileInputStream(imageUri.substring(SCHEME_ENCRYPT_FILE.length()));
        }
        return super.getStreamFromOtherSource(imageUri, extra);
    }
}
