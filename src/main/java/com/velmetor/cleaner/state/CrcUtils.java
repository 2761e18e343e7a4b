package com.velmetor.cleaner.state;

import java.nio.charset.Charset;
import java.util.zip.CRC32;

/**
 * Short checksums of text, used to name the media vault's item folders.
 */
public final class CrcUtils {

    private CrcUtils() {
    }

    /**
     * The CRC-32 of the text's UTF-8 bytes in lower-case hex without leading zeros, so the same
     * path always gives the same name.
     */
    public static String getCrc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(Charset.forName("UTF-8")));
        return Long.toHexString(crc.getValue());
    }
}
